/*
 * Lists the sort choices for the document journal as pairs of field key and display label, with
 * one shared instance kept in the companion.
 */
package com.velrivo.invoice

class DocumentJournal : SortingObject() {
    override val sortingIndexFieldText: MutableList<MutableList<String>> = mutableListOf(
        mutableListOf("date", "Date"),
        mutableListOf("total", "Total"),
        mutableListOf("tax", "Tax"),
        mutableListOf("paid", "Paid"),
        mutableListOf("unpaid", "Unpaid")

    )

    companion object {
        val instance = DocumentJournal()
    }
}
