/*
 * Holds one item's aggregated figures for a sortable report row, together with the document items
 * behind them.
 */
package com.velrivo.invoice

class ItemDocumentItemList : SortingObject() {
    companion object {
        val instance = ItemDocumentItemList()
    }

    var documentItemName = stringEmpty
    var quantity = 0.0
    var subtotal = 0.0
    var tax = 0.0
    var total = 0.0
    var averageRate = 0.0



    var documentItemList: MutableList<DocumentItem> = arrayListOf()

    /**
     * Collects each item's parent document once, in first-seen order, using equality. For example,
     * items from A, A and B give [A, B].
     */
    val documentList: List<Document>
        get()
        {
            val newList: MutableList<Document> = arrayListOf()
            for (documentItem in documentItemList)
            {
                if (newList.indexOf(documentItem.document) == -1)
                {
                    newList += documentItem.document
                }
            }
            return newList
        }

    /**
     * Each entry pairs a sort key with its display title.
     */
    override val sortingIndexFieldText: MutableList<MutableList<String>> = mutableListOf(
            mutableListOf("total", "Total"),
            mutableListOf("tax", "Tax"),
            mutableListOf("quantity", "Quantity"),
            mutableListOf("itemName", "Item Name")
    )

}
