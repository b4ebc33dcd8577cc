/*
 * Orders DateDocumentPaymentList items from earliest to latest by their date.
 */
package com.velrivo.invoice

class DateAscendingComparator : Comparator<DateDocumentPaymentList> {
    override fun compare(o1: DateDocumentPaymentList, o2: DateDocumentPaymentList): Int = compareValues(o1.date, o2.date)
}
