/*
 * Holds one client's payment total and count together with the payments behind them.
 */
package com.velrivo.invoice

class ClientDocumentPaymentList: SortingObject() {

    /**
     * Each pair names a property below and its label; tax is not offered for sorting.
     */
    override val sortingIndexFieldText: List<List<String>> = mutableListOf(
        mutableListOf("total", "Total"),
        mutableListOf("documentPaymentCount", "Invoice Count"),
        mutableListOf("clientName", "Client Name"),
    )

    var clientName: String = getStringEmpty()
    var client: Client = Client()
    var tax: Double = 0.0
    var total: Double = 0.0
    var documentPaymentCount: Int = 0
    var documentPaymentList = mutableListOf<DocumentPayment>()

    companion object {

        val instance = ClientDocumentPaymentList()

    }

}
