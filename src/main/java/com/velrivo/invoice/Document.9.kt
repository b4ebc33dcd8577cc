package com.velrivo.invoice

import java.util.Date
import java.util.Locale

open class Document() {

    private var timestamp : Double = 0.0

    companion object {

        fun loadClientInvoices(clientId:String, dateFrom:Date?, dateTo:Date,  aggregatedDateType: DateType):List<Document> {

            val whereItemList = getCurrentCompanyWhereItemList()

            // The end date is widened to the end of its aggregated period, and the filter below
            // keeps it exclusive with `<`.
            val dateTo = Util.dateAggregatedEnd(dateTo, aggregatedDateType)

            whereItemList.add(String.format(Locale.ROOT, "`documentType`=%d", DocumentType.Invoice.value))
            // Single quotes in the client id are doubled so it stays inside the SQL literal. For
            // example, O'Hara becomes O''Hara.
            whereItemList.add(String.format(Locale.ROOT, "`clientId`='%s'", escapeSqlText(clientId)))
            // A null dateFrom leaves the range open at the start, so every invoice before dateTo
            // matches.
            if (dateFrom != null) {
                whereItemList.add(
                    String.format(
                        Locale.ROOT,
                        "`date`>=%f",
                        Util.timestampDouble(dateFrom)
                    )
                )
            }
            whereItemList.add(
                String.format(
                    Locale.ROOT,
                    "`date`<%f",
                    Util.timestampDouble(dateTo)
                )
            )

            // Newest first. Each row is expanded before it is returned.
            val list = Document.find(whereItemListStatement(whereItemList), "date DESC")
            expandDocumentList(list)

            return list
        }

        fun loadInvoiceList():List<Document> {

            val list = Document.findDocuments(DocumentType.Invoice)
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocumentList():List<Document> {

            val list = Document.findDocuments()
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocumentList(documentType:DocumentType):List<Document> {

            val list = Document.findDocuments(documentType)
            Document.expandDocumentList(list)

            return list
        }

        fun loadInvoices(dateFrom:Date, dateTo:Date, aggregatedDateType: DateType):List<Document> {

            val list = Document.findDocuments(DocumentType.Invoice, dateFrom, dateTo, aggregatedDateType)
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocuments(documentType: DocumentType, dateFrom:Date, dateTo:Date, aggregatedDateType: DateType):List<Document> {

            val list = Document.findDocuments(documentType, dateFrom, dateTo, aggregatedDateType)
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocuments(documentType: DocumentType, dateFrom: Date, dateTo: Date):List<Document> {

            val list = Document.findDocuments(documentType, dateFrom, dateTo)
            Document.expandDocumentList(list)

            return list
        }

        fun findOne(where: String): Document {

            val list = find(where, null, false, 1)

            // Throws NoSuchElementException when no row matches. Callers must be sure a match
            // exists.
            return list.first()
        }

        fun latestPreviewInvoice(): Document {
            val wherePart = String.format(Locale.ROOT, "`companyId`='%s' AND util=0 AND `documentType`=%d",
                Company.getCurrentCompany().companyId, DocumentType.Invoice.value)

            val invoiceList = Document.find(where=wherePart, orderBy="date DESC", desc=true)
            // Any count other than exactly one row falls back to a fresh default document, which
            // is also expanded.
            val invoice = if (invoiceList.size == 1) invoiceList.first() else Document.defaultDocument()

            invoice.expand()

            return invoice
        }

        fun defaultDocument(): Document {

            val document = Document()

            Document.applyImplicitFields(document)

            return document
        }

        fun newDocumentNumber(documentType: DocumentType):String {
            // The next number is one past the highest existing suffix. If the highest Invoice
            // number is INV-41, this returns "INV-42".
            return documentNumberByPrefixNumber(documentNumberPrefix(documentType),
                maxExistingDocumentNumber(documentType)+1)
        }

        // Highest numeric suffix among the current user's active documents of the given type
        fun maxExistingDocumentNumber(documentType: DocumentType): Int {

            // Strips the "PREFIX-" text and casts the rest to an integer, so "EST-7" counts as 7.
            // Only rows for the current user and company with util=0 and state=1 take part.
            val sql = String.format(Locale.ROOT, "SELECT MAX(CAST(REPLACE(documentNumber, '%s', '') AS INTEGER)) FROM Document WHERE "+
                "`userId`='%s' AND companyId='"+Company.getCurrentCompany().companyId+"' AND util=0 AND `state`=1 AND `documentType`=%d",
                String.format(Locale.ROOT, "%s-", documentNumberPrefix(documentType)),
                User.getCurrentUserId(),
                documentType.value)

            return SqliteUtil.intForQuery(sql)
        }

        fun documentNumberByPrefixNumber(prefix: String, number:Int):String {
            // Joins the prefix and number with a hyphen, which is the form the MAX query strips.
            // For example, ("PO", 3) gives "PO-3".
            return String.format("%s-%d", prefix, number)
        }

        fun documentNumberPrefix(documentType: DocumentType):String {

            // There is no else branch, so adding a DocumentType value will not compile until it
            // gets a prefix here.
            return when(documentType) {
                DocumentType.Invoice -> "INV"
                DocumentType.Estimate -> "EST"
                DocumentType.PurchaseOrder -> "PO"
                DocumentType.CreditMemo -> "CM"
            }
        }

        /**
         * These list totals add each document's own figure. An empty list gives 0.0.
         */
        fun documentListDiscount(documentList:List<Document>):Double {

            var reve = 0.0
            for(item in documentList) {
                reve += item.getDiscount()
            }

            return reve
        }

        fun documentListSubtotal(documentList:List<Document>):Double {

            var subt = 0.0
            for(item in documentList) {
                subt += item.getSubtotal()
            }
            return subt
        }

        fun documentListTax(documentList:List<Document>):Double {

            var tax = 0.0
            for(item in documentList) {
                tax += item.getTax()
            }
            return tax
        }

        fun documentListTax1(documentList:List<Document>):Double {

            var tax = 0.0
            for(item in documentList) {
                tax += item.getTax1()
            }
            return tax
        }

        fun documentListTax2(documentList:List<Document>):Double {

            var tax = 0.0
            for(item in documentList) {
                tax += item.getTax2()
            }
            return tax
        }

        fun documentListTotal(documentList:List<Document>):Double {

            var total = 0.0
            for(item in documentList) {
                total += item.getTotal()
            }

            return total
        }

        fun documentListPaid(documentList:List<Document>):Double {

            var paid = 0.0
            for(item in documentList)
                paid += item.getPaid()
            return paid
        }

        fun documentListBalanceDue(documentList:List<Document>):Double {

            var balanceDue = 0.0
            for(item in documentList)
                balanceDue += item.getBalanceDue()
            return balanceDue
        }

        fun companyWhere(companyId: String):String {

            // An empty companyId drops the company filter, so only util=0 restricts rows.
            if(companyId.length > 0)
                return String.format(Locale.ROOT, "`companyId`='%s' AND util=0",
                    escapeSqlText(companyId))
            return "util=0"
        }

        private fun escapeSqlText(value: String): String {
            return value.replace("'", "''")
        }

        /**
         * The returned list always holds one item, so joining it always gives a non-empty WHERE
         * clause.
         */
        fun getCurrentCompanyWhereItemList(): MutableList<String> {

            return companyWhereItemList(Company.getCurrentCompany().companyId)
        }

        fun companyWhereItemList(companyId: String): MutableList<String> {
            val whereItemList = mutableListOf<String>()

            val whereItem = companyWhere(companyId)
            if(whereItem.length > 0)
                whereItemList.add(whereItem)
            return whereItemList
        }

        fun whereItemListStatement(whereItemList: List<String>):String {
            return whereItemList.joinToString(" AND ")
        }

        fun getCurrentInvoiceCount():Int {

            val whereItemList = getCurrentCompanyWhereItemList()

            whereItemList.add(String.format(Locale.ROOT, "`userId`='%s'", User.getCurrentUserId()))
            whereItemList.add(String.format(Locale.ROOT, "`documentType`=%d", DocumentType.Invoice.value))
            // Only documents with state=1 are counted.
            whereItemList.add("`state`=1")

            return SqliteUtil.intForQuery(String.format(Locale.ROOT, "SELECT COUNT(*) FROM document WHERE %s",
                whereItemListStatement(whereItemList)))
        }

        fun getEarliestDate(): Date {

            val whereItemList = getCurrentCompanyWhereItemList()
            whereItemList.add(String.format(Locale.ROOT, "`userId`='%s'", User.getCurrentUserId()))

            val list = Document.find(whereItemListStatement(whereItemList), "date", desc=false, limit=1)

            // With no documents for this user and company, the current time stands in as the
            // earliest date.
            if (list.isEmpty())
                return Util.time()

            return list[0].getDate()
        }

        /**
         * Returns true as soon as any document falls on a day before the given date's day, meaning
         * the list reaches past that day. An empty list gives false.
         */
        fun containsAllDataOfDate(documentList: List<Document>, date: Date): Boolean {

            if (documentList.isNotEmpty()) {

                for (idx in documentList.indices) {

                    val document = documentList[idx]

                    val documentDate = Util.dateDay(document.getDate())

                    if (documentDate < Util.dateDay(date))
                        return true
                }
            }

            return false
        }

        fun findByDateRange(dateStart: Date, dateEnd: Date, eventFilter: EventFilter = EventFilter()): List<Document> {
            val whereItemList = getCurrentCompanyWhereItemList()

            if(Util.isDateNotEmpty(dateStart))
                // The start is inclusive and the end exclusive. An empty date leaves that side of
                // the range open.
                whereItemList.add(String.format(Locale.ROOT, "date>=%d", Util.timestamp(dateStart)))

            if(Util.isDateNotEmpty(dateEnd))
                whereItemList.add(String.format(Locale.ROOT, "date<%d", Util.timestamp(dateEnd)))

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            return Document.find(where=whereItemList.joinToString(" AND "), orderBy="date", desc=true)
        }

        fun findBeforeDate(date: Date? = null, eventFilter: EventFilter, limit: Int = 0): List<Document> {
            val whereItemList = getCurrentCompanyWhereItemList()

            if (date != null) {
                // A null or empty date means there is no upper bound.
                if(Util.isDateNotEmpty(date))
                    whereItemList.add(String.format(Locale.ROOT, "date<%d", Util.timestamp(date)))
            }

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            return Document.find(where=whereItemList.joinToString(" AND "), orderBy="date", desc=true, limit=limit)
        }

        fun loadCount(eventFilter: EventFilter): Int {

            val whereItemList = getCurrentCompanyWhereItemList()

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            // Only rows with state=1 are counted, on top of the company and filter conditions.
            val sql = String.format(Locale.ROOT, "SELECT COUNT(*) FROM `%s` WHERE `state`=1 AND %s",
                Document.getTableName(),
                whereItemList.joinToString(" AND "))

            return SqliteUtil.intForQuery(sql)
        }

        fun findTillDate(date: Date, eventFilter: EventFilter): List<Document> {
            val whereItemList = getCurrentCompanyWhereItemList()

            if(Util.isDateNotEmpty(date)) {
                whereItemList.add(String.format(Locale.ROOT, "date>=%d", Util.timestamp(date)))
            }

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            val list = Document.find(where=whereItemList.joinToString(" AND "), orderBy="date", desc=true)

            // When nothing falls on or after the date, this falls back to documents before it.
            if (list.size > 0)
                return list
            return findBeforeDate(date, eventFilter)
        }

        fun findByEventFilter(eventFilter: EventFilter): List<Document> {

            val whereItemList = getCurrentCompanyWhereItemList()

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            return find(whereItemListStatement(whereItemList), "date", true, 0)
        }

        fun findDocumentTemplateList(): List<Document> {

            val whereItemList = ArrayList<String>()

            whereItemList.add(String.format(Locale.ROOT, "`companyId`='%s'",
                Company.getCurrentCompany().companyId))
            // util=1 selects template rows. Regular documents elsewhere use util=0.
            whereItemList.add("util=1")

            val list = find(whereItemListStatement(whereItemList), "date")
            expandDocumentList(list)

            return list
        }

        fun findDocumentRecurrenceList(): List<Document> {

            val whereItemList = ArrayList<String>()

            whereItemList.add(String.format(Locale.ROOT, "`companyId`='%s'",
                Company.getCurrentCompany().companyId))
            // util=2 selects recurrence rows.
            whereItemList.add("util=2")

            val list = find(whereItemListStatement(whereItemList), "date")
            expandDocumentList(list)

            return list
        }
    }

}
