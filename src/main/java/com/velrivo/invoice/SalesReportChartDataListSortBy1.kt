/*
 * Orders DateDocumentList items by ascending date; any other type throws ClassCastException.
 */
package com.velrivo.invoice

class SalesReportChartDataListSortBy1<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int = compareValues((a as DateDocumentList).date, (b as DateDocumentList).date)
}
