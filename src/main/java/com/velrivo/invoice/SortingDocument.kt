/*
 * Holds the one shared list of fields that documents can be sorted by.
 */
package com.velrivo.invoice

class SortingDocument : SortingObject() {

    // 单例对象
    companion object {
        val instance: SortingDocument = SortingDocument()
    }

    /**
     * Each entry is a pair of field key and display label; sortField reads the key and
     * sortFieldText the label by position.
     */
    override val sortingIndexFieldText: MutableList<MutableList<String>> = mutableListOf(
        mutableListOf("date", "Date"),
        mutableListOf("updated", "Updated Date"),
        mutableListOf("total", "Total"),
        mutableListOf("tax", "Tax"),
        mutableListOf("paid", "Paid"),
        mutableListOf("unpaid", "Unpaid"),
        mutableListOf("overdue", "Overdue"),
        mutableListOf("client.name", "Client Name"),
    )


}
