/*
 * Holds one client's document totals and the documents behind them, with the fields they can be
 * sorted by.
 */
package com.velrivo.invoice

class ClientDocumentList: SortingObject() {

    /**
     * Each pair names a property of this class and its label; subtotal and documentList are not
     * offered.
     */
    override val sortingIndexFieldText: List<List<String>> = mutableListOf(
        mutableListOf("total", "Total"),
        mutableListOf("tax", "Tax"),
        mutableListOf("paid", "Paid"),
        mutableListOf("unpaid", "Unpaid"),
        mutableListOf("documentCount", "Invoice Count"),
        mutableListOf("clientName", "Client Name"),
    )

    var clientName: String = getStringEmpty()
    var client: Client = Client()
    var subtotal: Double = 0.0
    var tax: Double = 0.0
    var total: Double = 0.0
    var unpaid: Double = 0.0
    var paid: Double = 0.0
    var documentCount: Int = 0
    var documentList = mutableListOf<Document>()

    companion object {

        val instance = ClientDocumentList()

    }

}
