/*
 * Groups document payments under one payment method with counters and money totals, and offers
 * sort fields and a deduplicated list of the documents paid.
 */
package com.velrivo.invoice

class MethodDocumentPaymentList: SortingObject()
{
    companion object
    {
        // A single shared instance held by the companion object.
        val instance = MethodDocumentPaymentList()
    }

    var paymentMethod: DocumentPaymentMethod = DocumentPaymentMethod.Cash
    var documentPaymentList: MutableList<DocumentPayment> = mutableListOf()
    var documentPaymentCount = 0
    var clientCount = 0
    var total = 0.0
    var tax = 0.0

    /**
     * Each inner list pairs a sort key with its display text, for example "tax" with "Tax".
     */
    override val sortingIndexFieldText: MutableList<MutableList<String>> = mutableListOf(mutableListOf("total", "Total"), mutableListOf("tax", "Tax"), mutableListOf("quantity", "Quantity"), mutableListOf("paymentMethod", "Payment Method"))

    // Distinct documents referenced by the payments, in payment order
    fun documentList(): MutableList<Document>
    {
        val docList = mutableListOf<Document>()
        for (docPayment in documentPaymentList)
            // indexOf compares with equals and scans the whole list, so the loop grows
            // quadratically with the payment count.
            if (docList.indexOf(docPayment.document) == -1)
                docList.add(docPayment.document)
        return docList
    }
}
