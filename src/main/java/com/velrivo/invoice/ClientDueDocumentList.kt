/*
 * Holds one client's document totals split into due buckets, each bucket pairing an amount with
 * the documents that make it up, plus the fields they can be sorted by.
 */
package com.velrivo.invoice

class ClientDueDocumentList: SortingObject() {

    /**
     * Each pair names a property below and its display label; clientName and documentCount are not
     * offered, unlike in ClientDocumentList.
     */
    override val sortingIndexFieldText: List<List<String>> = mutableListOf(
        mutableListOf("subtotal", "Subtotal"),
        mutableListOf("tax", "Tax"),
        mutableListOf("total", "Total"),
        mutableListOf("paid", "Paid"),
        mutableListOf("unpaid", "Unpaid"),

        mutableListOf("currentDue", "CurrentDue"),
        mutableListOf("overdueThirty", "1-30 Days Overdue"),
        mutableListOf("overdueSixty", "31-60 Days Overdue"),
        mutableListOf("overdueNinety", "61-90 Days Overdue"),
        mutableListOf("overdueMore", "90+ Days Overdue"),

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

    //current due
    var currentDue: Double = 0.0
    var currentDueDocumentList = mutableListOf<Document>()

    //overdue (1-30) days
    var overdueThirty: Double = 0.0
    var overdueThirtyDocumentList = mutableListOf<Document>()

    //overdue (31-60) days
    var overdueSixty: Double = 0.0
    var overdueSixtyDocumentList = mutableListOf<Document>()

    //overdue (61-90) days
    var overdueNinety: Double = 0.0
    var overdueNinetyDocumentList = mutableListOf<Document>()

    //overdue (90+) days
    var overdueMore: Double = 0.0
    var overdueMoreDocumentList = mutableListOf<Document>()

    companion object {

        // A single shared object, created once, so every caller that uses instance sees the same
        // fields.
        val instance = ClientDueDocumentList()

    }

}
