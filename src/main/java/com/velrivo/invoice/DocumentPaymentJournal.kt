/*
 * Single shared sorting setup that offers date and total as sort fields, each paired with its
 * display label.
 */
package com.velrivo.invoice

class DocumentPaymentJournal private constructor() : SortingObject() {
    companion object {
        val instance: DocumentPaymentJournal = DocumentPaymentJournal()
    }

    override val sortingIndexFieldText: MutableList<MutableList<String>> =
        mutableListOf(mutableListOf("date", "Date"), mutableListOf("total", "Total"))
}
