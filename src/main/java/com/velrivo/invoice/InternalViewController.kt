/*
 * An internal screen with two actions: one wipes the local database and fills it with generated
 * sample data, the other wipes the local tables and resets their down-sync markers. Generating
 * sample data runs in a fixed order: resetRelatedTables, then createCompanies, then for each
 * company found for the current user, createClients and createItems, then many calls to
 * createDocument. createDocument writes a document's line items, payments and notifications to the
 * database at once, but returns the Document itself unsaved. generateSample gives all of a
 * company's documents sequence numbers and saves them in one batch. It then posts a notification
 * and closes the screen.
 */
package com.velrivo.invoice

import android.view.View
import java.util.Date

/**
 * Table screen whose sections are each a single tappable label cell that runs one of the database
 * actions below.
 */
class InternalViewController: TableViewController() {
    /**
     * Calls the base implementation first, then sets this screen's own pair of title strings on
     * top of whatever it set.
     */
    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle("Internal Console", "Internal")
    }
    /**
     * Rebuilds the table through the base class's buildReloadTable.
     */
    fun reloadData() {
        buildReloadTable()
    }
    /**
     * Adds two single-cell sections after the base sections, in this order: generate, then clear.
     */
    override fun buildSectionList() {
        super.buildSectionList()
        // Tapping this cell runs rebuildDatabaseWithSampleData through the cell's
        // cellSelectedBlock closure.
        CellLabel().also {
            it.label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            it.label.text = "Generate Sample Data"
            it.cellSelectedBlock = {
                rebuildDatabaseWithSampleData()
            }
            addSingleCellSection(it)
        }
        // Tapping this cell runs clearLocalSqlForCurrentUser, which empties the tables without
        // creating new rows.
        CellLabel().also {
            it.label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            it.label.text = "Clear Sample Data"
            it.cellSelectedBlock = {
                clearLocalSqlForCurrentUser()
            }
            addSingleCellSection(it)
        }
    }

    /**
     * Clears first so generated rows are not mixed with existing ones, then generates.
     */
    fun rebuildDatabaseWithSampleData() {
        // Only the eight tables listed in resetRelatedTables are emptied here; rows in the other
        // tables that the clear action handles stay.
        resetRelatedTables()
        generateSample()
    }
    /**
     * Deletes every row in twelve tables, with no filter on user, then sets the stored down-sync
     * value of each of the same twelve tables to 0.
     */
    fun clearLocalSqlForCurrentUser() {
        // Each table name is quoted in backticks here. The same twelve names are passed to
        // updateLastDownSync below, so a table added to one list needs adding to the other.
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `company`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `client`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `item`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `signature`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `templateOption`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `expense`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `expenseCategory`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `time`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `document`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `documentItem`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `documentAttachment`")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `documentPayment`")
        // The down-sync value is reset only after the rows are gone, so each emptied table has its
        // marker back at 0 as well.
        DatabaseSync.updateLastDownSync("company", 0L)
        DatabaseSync.updateLastDownSync("client", 0L)
        DatabaseSync.updateLastDownSync("item", 0L)
        DatabaseSync.updateLastDownSync("signature", 0L)
        DatabaseSync.updateLastDownSync("templateOption", 0L)
        DatabaseSync.updateLastDownSync("expense", 0L)
        DatabaseSync.updateLastDownSync("expenseCategory", 0L)
        DatabaseSync.updateLastDownSync("time", 0L)
        DatabaseSync.updateLastDownSync("document", 0L)
        DatabaseSync.updateLastDownSync("documentItem", 0L)
        DatabaseSync.updateLastDownSync("documentAttachment", 0L)
        DatabaseSync.updateLastDownSync("documentPayment", 0L)
    }
    /**
     * Creates two companies, writes each with Company.update, and then reloads the current company
     * so later code reads the new rows.
     */
    fun createCompanies() {
        // Clears the placeholder flag on the in-memory current company before the new companies
        // are written.
        Company.currentCompany.isPlaceholder = false
        // Each company starts from a placeholder, receives the implicit fields, and then gets a
        // fresh id from SqliteUtil.newId so the two rows do not share a key.
        createCompany().also {
            it.companyId = SqliteUtil.newId
            it.name = "Sampleworks Ltd"
            it.logo = "6MYrWlmg7CUuJ7zNAt.jpg"
            it.address1 = "100 Example Street"
            it.address2 = "Unit 108"
            it.address3 = "Santa Monica, CA 90401"
            Company.update(it)
        }
        createCompany().also {
            it.companyId = SqliteUtil.newId
            it.name = "Brightfield Ltd"
            it.logo = "B5FWodf7LfPB5RlrxI.jpg"
            it.address1 = "200 Sample Road"
            it.address2 = "204B"
            it.address3 = "Great Falls, VA 22066"
            Company.update(it)
        }
        // Runs after both writes so Company.currentCompany comes from the database again;
        // createDocument later copies its tax fields from it.
        Company.reloadCurrentCompany()
    }
    /**
     * Builds a placeholder company and applies Company.applyImplicitFields to it; the caller sets
     * the id and the visible fields.
     */
    fun createCompany(): Company {
        return Company.createPlaceholderCompany().also {
            Company.applyImplicitFields(it)
        }
    }
    /**
     * Writes seven clients, each with its own new id, linked to the current user and to the given
     * company's id.
     */
    fun createClients(company: Company) {
        Client().also {
            it.clientId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.name = "Comcast Inc"
            it.billingAddress1 = "247 Centre Street"
            it.billingAddress2 = "Unit 101"
            it.billingAddress3 = "New York, NY 10021"
            it.shippingAddress1 = "101 Wilshire Blvd"
            it.shippingAddress2 = "Unit 100"
            it.shippingAddress3 = "Santa Monica, CA 90401"
            Client.update(it)
        }
        Client().also {
            it.clientId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.name = "Dell Inc"
            it.billingAddress1 = "100 Example Street"
            it.billingAddress2 = "Santa Monica, CA, 40046"
            it.shippingAddress1 = "10740 California State Route 2"
            it.shippingAddress2 = "Unit 108"
            it.shippingAddress3 = "Los Angeles, CA 90025"
            Client.update(it)
        }
        Client().also {
            it.clientId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.name = "Walmart Inc"
            it.billingAddress1 = "100 Example Street"
            it.billingAddress2 = "Santa Monica, CA, 40046"
            it.shippingAddress1 = "10740 California State Route 2"
            it.shippingAddress2 = "Unit 108"
            it.shippingAddress3 = "Los Angeles, CA 90025"
            Client.update(it)
        }
        Client().also {
            it.clientId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.name = "Amazon Inc"
            it.billingAddress1 = "100 Example Street"
            it.billingAddress2 = "Santa Monica, CA, 40046"
            it.shippingAddress1 = "10740 California State Route 2"
            it.shippingAddress2 = "Unit 108"
            it.shippingAddress3 = "Los Angeles, CA 90025"
            Client.update(it)
        }
        Client().also {
            it.clientId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.name = "AT&T Inc"
            it.billingAddress1 = "100 Example Street"
            it.billingAddress2 = "Santa Monica, CA, 40046"
            it.shippingAddress1 = "10740 California State Route 2"
            it.shippingAddress2 = "Unit 108"
            it.shippingAddress3 = "Los Angeles, CA 90025"
            Client.update(it)
        }
        Client().also {
            it.clientId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.name = "Costco Inc"
            it.billingAddress1 = "100 Example Street"
            it.billingAddress2 = "Santa Monica, CA, 40046"
            it.shippingAddress1 = "10740 California State Route 2"
            it.shippingAddress2 = "Unit 108"
            it.shippingAddress3 = "Los Angeles, CA 90025"
            Client.update(it)
        }
        Client().also {
            it.clientId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.name = "Anthem Inc"
            it.billingAddress1 = "100 Example Street"
            it.billingAddress2 = "Santa Monica, CA, 40046"
            it.shippingAddress1 = "10740 California State Route 2"
            it.shippingAddress2 = "Unit 108"
            it.shippingAddress3 = "Los Angeles, CA 90025"
            Client.update(it)
        }
    }
    /**
     * Writes eight items linked to the given company, each with a summary and a rate; no code is
     * set, so DocumentItem.code copies whatever default Item has.
     */
    fun createItems(company: Company) {
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "Flexible Long Arms Stand Clip Holder,Universal Adjustable Cell Phone Bracket Flexible Long Arms Clip"
            it.rate = 8.99
            Item.update(it)
        }
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "Invisible Ink Pen (12 Pack) Latest Spy Pen + 6 Flexible Bendy Pencils, with UV Light Fun Activity"
            it.rate = 18.99
            Item.update(it)
        }
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "MOSISO Compatible with MacBook Air 13 inch Case"
            it.rate = 15.99
            Item.update(it)
        }
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "Folgers Classic Roast Instant Coffee Crystals - 16 Oz"
            it.rate = 23.42
            Item.update(it)
        }
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "Roxio Easy CD & DVD Burning 2 | Disc Burner & Video Capture"
            it.rate = 11.99
            Item.update(it)
        }
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "External CD DVD Drive USB C Ultra Slim CD DVD Burner"
            it.rate = 11.99
            Item.update(it)
        }
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "Ultra Soft Facial Tissues, 8 Flat Boxes, 120 Tissues per Box"
            it.rate = 11.99
            Item.update(it)
        }
        Item().also {
            it.itemId = SqliteUtil.newId
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.summary = "Colgate Total Whitening Toothpaste with Stannous Fluoride and Zinc, Exclusive, Whitening Mint"
            it.rate = 11.99
            Item.update(it)
        }
    }
    /**
     * Builds 320 days of documents for each of the current user's companies, ending on the current
     * day, with a random number of documents per day.
     */
    fun generateSample() {
        createCompanies()
        // Number of days in the window, counted back from today.
        val totalSampleCount = 320
        // One running serial per document type, starting at 1. The map is created outside the
        // company loop, so serial numbers keep counting across companies instead of restarting for
        // each one.
        val documentSerialNumberMap = mutableMapOf<DocumentType, Int>(
            Pair(DocumentType.Invoice, 1),
            Pair(DocumentType.Estimate, 1),
            Pair(DocumentType.PurchaseOrder, 1),
            Pair(DocumentType.CreditMemo, 1),
        )
        // The reference time is taken once, so every document's date is an offset from the same
        // moment.
        val date = Util.time()
        // Companies are read back from the database rather than taken from createCompanies, so
        // this loop covers every company stored for the user.
        val companyList = Company.findByUserId(User.currentUserId)
        for (company in companyList) {
            createClients(company)
            createItems(company)
            // Clients and items are read back by company id right after being written, so each
            // company's documents use only its own clients and items.
            val clientList = Client.findByCompanyId(company.companyId)
            val itemList = Item.findByCompanyId(company.companyId)
            val documentList = mutableListOf<Document>()
            for (i in 0 until totalSampleCount) {
                // Offset in days is -(320 - i - 1): i = 0 gives -319 days and i = 319 gives 0, so
                // day by day the loop moves forward to today.
                val documentDate = Util.datetimeAddDay(date, -(totalSampleCount - i - 1))
                // This value sets how many documents are made for this day; when it is 0 the day
                // has none.
                val itemCount = Util.getRandomIndex(10)
                for (j in 0 until itemCount) {
                    // Spread documents over the day before documentDate
                    val minuteInterval = -1440f * Util.getRandomFloat()
                    val documentDatetime = Util.datetimeAddMinute(documentDate, minuteInterval.toInt())
                    val clientIndex = Util.getRandomIndex(clientList.size)
                    val client = clientList[clientIndex]
                    // The same random value picks the type and, through the serial map, which
                    // counter advances.
                    val documentType = DocumentType.fromInt(Util.getRandomCount(4))
                    val sampleItemList = randomItemList(itemList, Util.getRandomCount(3))
                    // The fallback 1 is used only if a type is missing from the map, such as one
                    // outside the four seeded types.
                    val serialNumber = documentSerialNumberMap[documentType] ?: 1
                    val document = createDocument(company, client, sampleItemList, documentType, documentDatetime, serialNumber)
                    // The counter is bumped only after createDocument has used it. With two
                    // invoices, the first gets serial 1 and the second gets 2.
                    documentSerialNumberMap[documentType] = serialNumber + 1
                    documentList.add(document)
                }
            }
            // Sequence values start at today's timestamp and go up by one per document in the
            // order the documents were made. Index 0 gets the timestamp and index 5 gets the
            // timestamp plus 5; the start resets for each company.
            var index = Util.timestampDouble(Util.dateToday())
            for (document in documentList) {
                document.sequence = index++
            }
            // Saves the documents themselves in one batch; their items, payments and notifications
            // were already written inside createDocument.
            Document.updateList(documentList)
        }
        // Posted once, after every company is done, and then the screen is popped.
        NotificationCenter.postNotification("currentCompanyUpdated", null)
        popViewController()
    }

    /**
     * Returns count distinct items in random order. With 8 items, count 3 gives 3 of them, count 8
     * gives all of them shuffled, and count 9 gives an empty list rather than fewer items.
     */
    fun randomItemList(itemList: List<Item>, count: Int): MutableList<Item> {
        // An empty input or a count above the size yields an empty list, so the document is made
        // with no items.
        if (itemList.isEmpty() || count > itemList.size) { return mutableListOf() }
        return itemList.shuffled().subList(0, count).toMutableList()
    }
    /**
     * Same selection rule as randomItemList, applied to document items.
     */
    fun randomDocumentItemList(itemList: List<DocumentItem>, count: Int): MutableList<DocumentItem> {
        if (itemList.isEmpty() || count > itemList.size) { return mutableListOf() }
        return itemList.shuffled().subList(0, count).toMutableList()
    }
    /**
     * Returns an unsaved Document, but writes its document items, and for invoices any payments
     * and notifications, to the database before returning.
     */
    fun createDocument(company: Company, client: Client, itemList: List<Item>, documentType: DocumentType, date: Date, documentSerialNumber: Int): Document {
        return Document().also {
            it.documentId = SqliteUtil.newId
            it.documentType = documentType
            // Number is the type's prefix, a hyphen and the serial, so serial 7 becomes the prefix
            // followed by -7.
            it.documentNumber = "%s-%d".format(Document.documentNumberPrefix(documentType), documentSerialNumber)
            // Status is random and independent of type, payments or notifications.
            it.documentStatus = DocumentStatus.fromInt(Util.getRandomCount(4))
            it.userId = User.currentUserId
            it.companyId = company.companyId
            it.clientId = client.clientId
            // Template and tax fields come from the current template option and
            // Company.currentCompany, not from the company parameter, so documents for both
            // companies share the same tax values.
            it.templateOptionId = TemplateOption.currentTemplateOption.templateOptionId
            it.taxRate1 = Company.currentCompany.taxRate1
            it.taxType1 = Company.currentCompany.taxType1
            it.taxLabel1 = Company.currentCompany.taxLabel1
            it.taxRate2 = Company.currentCompany.taxRate2
            it.taxType2 = Company.currentCompany.taxType2
            it.taxLabel2 = Company.currentCompany.taxLabel2
            // Empty unless randomEventTags chooses some tags.
            it.tags = randomEventTags()
            // A comment is added only when getRandomCount(9) returns 1 or less; otherwise the
            // comment is left blank.
            it.comment = if (Util.getRandomCount(9) > 1) "" else randomText()
            it.date = date
            val documentItemList = mutableListOf<DocumentItem>()
            // Each chosen item is copied into a new DocumentItem with its own id, keeping the
            // item's summary, code and rate; quantity and taxable are random.
            for (item in itemList) {
                DocumentItem().also { documentItem ->
                    documentItem.documentItemId = SqliteUtil.newId
                    documentItem.userId = User.currentUserId
                    documentItem.documentId = it.documentId
                    documentItem.summary = item.summary
                    documentItem.code = item.code
                    documentItem.rate = item.rate
                    documentItem.quantity = Util.getRandomInt(3)
                    documentItem.taxable = Util.getRandomCount(9) > 1
                    documentItemList.add(documentItem)
                }
            }
            // The items are written before the document row, which is saved later in
            // generateSample.
            DocumentItem.updateList(documentItemList)
            // Assigned before the payment block, which reads the subtotal from this document.
            it.documentItemList = documentItemList
            // Only invoices get payments and notifications; the other three types get line items
            // only.
            if (documentType == DocumentType.Invoice) {
                val paymentCount = Util.getRandomIndex(3)
                if (paymentCount > 0) {
                    val documentPaymentList = mutableListOf<DocumentPayment>()
                    val subtotal = it.getSubtotal()
                    // With two or more payments, each payment is partialSubtotal times a random
                    // float. With subtotal 100 and a float of 0.6, partialSubtotal is 30, and each
                    // payment is 30 times another float.
                    val partialSubtotal = if (paymentCount > 1) {
                        Util.getRandomFloat() / 2f * subtotal
                    } else {
                        0.0
                    }
                    for (j in 0 until paymentCount) {
                        DocumentPayment().also { documentPayment ->
                            documentPayment.documentPaymentId = SqliteUtil.newId
                            documentPayment.userId = User.currentUserId
                            documentPayment.documentId = it.documentId
                            documentPayment.paymentMethod = DocumentPaymentMethod.fromInt(Util.getRandomCount(DocumentPaymentMethod.Paypal.value))
                            // A single payment is the full subtotal, and zero payments means none
                            // is written.
                            documentPayment.amount = if (paymentCount == 1) {
                                subtotal
                            } else {
                                partialSubtotal * Util.getRandomFloat()
                            }
                            documentPayment.date = date
                            documentPaymentList.add(documentPayment)
                        }
                    }
                    DocumentPayment.updateList(documentPaymentList)
                }
                val deliveryCount = Util.getRandomIndex(3)
                if (deliveryCount > 0) {
                    val documentNotificationList = mutableListOf<DocumentNotification>()
                    for (j in 0 until deliveryCount) {
                        DocumentNotification().also { documentNotification ->
                            documentNotification.documentNotificationId = SqliteUtil.newId
                            documentNotification.userId = User.currentUserId
                            documentNotification.documentId = it.documentId
                            // Method is drawn from a range whose upper bound is Web's value. Every
                            // notification is marked Sent and carries the document's date.
                            documentNotification.method = DocumentNotificationMethod.fromInt(Util.getRandomCount(DocumentNotificationMethod.Web.value))
                            documentNotification.status = DocumentNotificationStatus.Sent
                            documentNotification.date = date
                            documentNotificationList.add(documentNotification)
                        }
                    }
                    DocumentNotification.updateList(documentNotificationList)
                }
            }
        }
    }
    /**
     * Returns a JSON list of event tag ids taken from EventTag.defaultEventTagList, or stringEmpty
     * when no tags are picked.
     */
    fun randomEventTags(): String {
        val addEventTagRate = 0.3
        // Tags are considered only when the random float is above 0.3.
        if (Util.getRandomFloat() > addEventTagRate) {
            val eventTagCount = Util.getRandomIndex(3)
            if (eventTagCount > 0) {
                // After shuffling, the first eventTagCount tags are taken, so the ids are
                // distinct.
                val eventTagList = EventTag.defaultEventTagList.shuffled().subList(0, eventTagCount).map {
                    it.eventTagId
                }.toMutableList()
                return Util.stringListToJson(eventTagList)
            }
        }
        // Reached when the float is at most 0.3 or the tag count comes out as 0.
        return stringEmpty
    }
    /**
     * Empties eight tables, including eventTag and eventFilter, but leaves the down-sync markers
     * and the tables outside this list as they are.
     */
    fun resetRelatedTables() {
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM company")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM client")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM item")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM document")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM documentItem")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM documentAttachment")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM eventTag")
        SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM eventFilter")
    }
    /**
     * Sets timestamp to 0.0 on every company and client of the current user, and writes each list
     * back in one batch.
     */
    fun simulateTableUpdated() {
        val companyList = Company.findByUserId(User.currentUserId)
        for (company in companyList) {
            company.timestamp = 0.0
        }
        Company.updateList(companyList)
        val clientList = Client.findByUserId(User.currentUserId)
        for (client in clientList) {
            client.timestamp = 0.0
        }
        Client.updateList(clientList)
    }
    /**
     * Picks a sentence for the current language code; any code not listed falls back to English.
     */
    fun randomText(): String {
        return when (AppUtil.currentLanguageCode) {
            "en" -> randomEnglishText()
            "zh-Hans-CN" -> randomChineseSimplifiedText()
            "zh-Hant-TW" -> randomChineseTraditionalText()
            else -> randomEnglishText()
        }
    }
    /**
     * Returns one sentence picked at random from this fixed list.
     */
    fun randomEnglishText(): String {
        return listOf(
            "Invoice payment terms are the contractually-agreed terms of payment between a business and a customer.",
            "Commonly, invoice payment terms - or just payment terms - refers to when payment is due.",
            "Relative to the date in which goods or services were delivered, or when an invoice was delivered.",
            "Invoices are paid late, according to the Export-Import Bank of the United States (EXIM). ",
            "That creates a significant cash flow deficit for many businesses",
            "It is not a positive sign for long-term growth, prosperity, or profitability.",
            "To combat late payment, it\u2019s essential to clearly define when you expect your customers to pay you, and make this a contractual element of your invoices. ",
            "This, in a nutshell, is the function of payment terms.",
            "Your payment terms should be included in any contract your draw up with a customer",
            "It should be clearly visible on every invoice you send out. ",
            "Your terms should outline."
        ).let {
            // The list size is the bound for the index, so the pick depends on
            // Util.getRandomIndex.
            it[Util.getRandomIndex(it.size)]
        }
    }
    /**
     * The list has a single entry, so that entry is returned as long as the index is 0.
     */
    fun randomChineseSimplifiedText(): String {
        return listOf(
            "\u53ea\u8981\u5b9d\u5b9d\u7684\u4f53\u91cd\u6b63\u5e38\u589e\u52a0\uff0c\u5373\u662f\u6b63\u5e38\u72b6\u51b5\u3002"
        ).let {
            it[Util.getRandomIndex(it.size)]
        }
    }
    /**
     * The list has a single entry, so the same rule as the simplified version applies.
     */
    fun randomChineseTraditionalText(): String {
        return listOf(
            "\u4ee5\u4e0b\u7684\u65b9\u6cd5\u53ef\u4ee5\u6e1b\u5c11\u5410\u5976\u6216\u6ea2\u5976\u7684\u767c\u751f\uff1a\u9935\u5976\u9935\u5230\u4e00\u534a\u5c31\u62cd\u80cc\u5e6b\u5bf6\u5bf6\u6392\u6c23\uff1b"
        ).let {
            it[Util.getRandomIndex(it.size)]
        }
    }
    /**
     * Returns the first element of the section's list as the view; this relies on each section
     * built above holding its cell at position 0.
     */
    override fun viewForItemInSection(section: TableSection): View {
        return section.list.first() as BaseTableViewCell
    }
}
