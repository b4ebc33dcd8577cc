/*
 * Groups one date's documents with their total, tax, paid, unpaid and subtotal sums and client and
 * document counts. Each pair in sortingIndexFieldText gives a property name and its display label
 * for SortingObject.
 */
package com.velrivo.invoice

import java.util.ArrayList

class DateDocumentList : SortingObject() {
    var date = dateEmpty
    var documentList: MutableList<Document> = ArrayList()
    var total = 0.0
    var tax = 0.0
    var paid = 0.0
    var unpaid = 0.0
    var subtotal = 0.0
    var clientCount = 0
    var documentCount = 0


    companion object {
        /**
         * One shared object in the companion, so every caller using instance reads and changes the
         * same fields.
         */
        val instance: DateDocumentList = DateDocumentList()
    }
    override val sortingIndexFieldText: MutableList<MutableList<String>> =
        mutableListOf(mutableListOf("date", "Date"), mutableListOf("total", "Total"), mutableListOf("tax", "Tax"), mutableListOf("paid", "Paid"), mutableListOf("unpaid", "Unpaid"))
}
