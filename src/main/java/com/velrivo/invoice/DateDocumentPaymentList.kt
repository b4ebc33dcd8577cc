/*
 * Groups one date's document payments with total, tax and counts. Its sort options are
 * property-name and label pairs, and they include the payment and client counts.
 */
package com.velrivo.invoice

import java.util.ArrayList

class DateDocumentPaymentList : SortingObject() {
    var date = dateEmpty
    var documentPaymentList: MutableList<DocumentPayment> = ArrayList()
    var total = 0.0
    var tax = 0.0
    var clientCount = 0
    var documentPaymentCount = 0

    companion object {
        val instance: DateDocumentPaymentList = DateDocumentPaymentList()
    }

    override val sortingIndexFieldText: MutableList<MutableList<String>> =
        mutableListOf(mutableListOf("date", "Date"), mutableListOf("total", "Total"), mutableListOf("documentPaymentCount", "Invoice Count"), mutableListOf("clientCount", "Client Count"))
}
