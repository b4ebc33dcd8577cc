package com.velrivo.invoice

import java.util.Date
import java.util.Locale

open class Document {

    private var sequence : Double = 0.0

    companion object {
        // data
        val termTextDictionary : Map<Int, String>
        val invoicePaidStatusTextDictionary : Map<InvoicePaidStatus, String>
        val documentTypeTextDictionary : Map<DocumentType, String>
        val documentTypeListTextDictionary : Map<DocumentType, String>
        val documentStatusTextDictionary : Map<DocumentStatus, String>
        val emailStatusTextDictionary : Map<EmailStatus, String>

        // text and label
        val sumFieldTextDictionary : Map<DocumentSumField, String>

        // text
        fun documentTypeText(documentType : DocumentType) : String {
            // A type with no entry yields the text from nonNilText rather than null.
            return TextUtil.nonNilText( documentTypeTextDictionary[documentType] )
        }

        fun exportReportSalesJournal(documentList: List<Document>, filename: String) {
            val result = reportSalesJournalData(documentList)
            // If the report has no "tableData" entry, or it is not a list, nothing is written and
            // no error is raised.
            val tableData = result["tableData"] as? MutableList<List<Any>>

            if (tableData == null) {
                return
            }

            exportTableData(tableData, filename)
        }

        val LEFT : Int
        val RIGHT : Int



        /**
         * Every cell is a String, so exportTableData keeps all of them. The rows are, in order:
         * company name, current time, then three address lines.
         */
        fun reportCompanyInfo() : List<List<Any?>> {
            val tableData = mutableListOf<List<Any?>>()

            var row : MutableList<Any>

            val company = Company.currentCompany
            row = mutableListOf(TextUtil.nonNilText(company.name))
            tableData.add(row)

            val dateFormat = "MMM dd, yyyy h:m a"
            val dateFormatter = dateFormatterByFormat(dateFormat)
            val dateText = dateFormatter.format(Util.time())
            row = mutableListOf(dateText)
            tableData.add(row)

            row = mutableListOf(TextUtil.nonNilText(company.address1))
            tableData.add(row)

            row = mutableListOf(TextUtil.nonNilText(company.address2))
            tableData.add(row)

            row = mutableListOf(TextUtil.nonNilText(company.address3))
            tableData.add(row)

            return tableData
        }


        // writes the rows as CSV; text cells holding a quote, comma or line break are quoted, other cells are left out
        fun exportTableData(tableData: List<List<Any?>>, filename: String) {

            val rowText = mutableListOf<String>()
            for (row in tableData) {
                val columnText = mutableListOf<Any>()
                for (cell in row) {
                    if (cell is String) {
                        if (cell.contains(",") || cell.contains("\"") || cell.contains("\n")) {
                            // Embedded quotes are doubled before wrapping, so the cell a"b,c is
                            // written as "a""b,c".
                            val cellText = String.format(Locale.ROOT, "\"%s\"", cell.replace("\"", "\"\""))
                            columnText.add(cellText)
                        } else {
                            columnText.add(cell)
                        }
                    }
                }
                // A row with no String cells still produces a line, which is empty.
                rowText.add(columnText.joinToString(","))
            }

            val tableText = rowText.joinToString("\n")

            FileUtil.writeTextFile(filename, tableText)
        }
        val l : LabelMapping
        val columnIdDictionary : Map<String, Any>



        fun dateDefaultFrom(dateType: DateType) : Date {

            val base = dateDefaultTo(dateType)
            var interval = 0
            if (dateType == DateType.Day)
                interval = 30
            else if (dateType == DateType.Month || dateType == DateType.Quarter)
                interval = 12
            else if (dateType == DateType.Year)
                interval = 10

            // Steps back interval - 1 units of dateType, so the default range spans interval units
            // and includes the one dateDefaultTo returns. For Day that is today and the 29 days
            // before it.
            return Util.dateAdd(base,  1 - interval, dateType)
        }

        fun dateDefaultTo(dateType: DateType) : Date {

            // Any other DateType falls back to today, the same as Day.
            return if (dateType == DateType.Day)
                Util.dateToday()
            else if (dateType == DateType.Month)
                Util.dateMonth(Util.time())
            else if (dateType == DateType.Quarter)
                Util.dateQuarter(Util.time())
            else if (dateType == DateType.Year)
                Util.dateYear(Util.time())
            else
                Util.dateToday()
        }

        fun colorBySumField(sumField: DocumentSumField) : Int {
            // There is no else branch, so adding a DocumentSumField value fails to compile until
            // it gets a color here.
            return when (sumField) {
                DocumentSumField.Unpaid -> -5111808
                DocumentSumField.Total -> -14388204
                DocumentSumField.Tax -> -11290891
                DocumentSumField.Paid -> -10984778
            }
        }



        fun dateRangeText(dateType: DateType, dateFrom: Date, dateTo: Date) : String {
            // Quarter shares the month pattern, so quarter ranges print as month and year.
            val dateFormat = dateFormatByDateType(dateType)
            val dateFormatter = dateFormatterByFormat(dateFormat)
            val fromText = dateFormatter.format(dateFrom)
            val toText = dateFormatter.format(dateTo)

            // Locale.ROOT here only affects the join; the dates are already formatted.
            return String.format(Locale.ROOT, "%s - %s", fromText, toText)
        }

        fun dateFormatByDateType(dateType: DateType) : String {
            return when (dateType) {
                DateType.Month         -> "MMM, yyyy"
                DateType.Quarter         -> "MMM, yyyy"
                DateType.Year          -> "yyyy"
                else -> "MMM dd, yyyy"
            }
        }


        fun sumFiledText(sumField: DocumentSumField) : String {
            return TextUtil.nonNilText(sumFieldTextDictionary[sumField])
        }

        fun invoicePaidStatusText(invoicePaidStatus: InvoicePaidStatus) : String {
            return TextUtil.nonNilText(invoicePaidStatusTextDictionary[invoicePaidStatus])
        }

        fun documentTypeListText(documentType: DocumentType) : String {
            return TextUtil.nonNilText(documentTypeListTextDictionary[documentType])
        }

        fun documentStatusText(documentStatus: DocumentStatus) : String {
            return TextUtil.nonNilText(documentStatusTextDictionary[documentStatus])
        }

        fun emailStatusText(emailStatus: EmailStatus) : String {
            return TextUtil.nonNilText(emailStatusTextDictionary[emailStatus])
        }

        fun termText(term: Int) : String {
            val savedTermText = termTextDictionary[term]

            // A dictionary entry takes precedence. Otherwise the term is rendered as a count,
            // singular only for 1: 1 gives "1 day" and 7 gives "7 days".
            if (savedTermText == null) {
                if (term == 1)
                    return String.format(Locale.ROOT, "%s day", term)
                else
                    return String.format(Locale.ROOT, "%s days", term)
            }

            return savedTermText
        }

        // sort
        fun sortDocumentList(documentList : MutableList<Document>, fieldName : String, ascending : Boolean = true) {
            // An unknown fieldName leaves the list in its current order. sortBy and
            // sortByDescending are stable, so equal keys keep their relative order.
            if (ascending) {
                when (fieldName) {
                    "date" -> documentList.sortBy { it.date }
                    "total" -> documentList.sortBy { it.total }
                    "tax" -> documentList.sortBy { it.tax }
                    "paid" -> documentList.sortBy { it.paid }
                    "unpaid" -> documentList.sortBy { it.unpaid }
                    "client.name" -> documentList.sortBy { it.client.name }
                    "overdue" -> documentList.sortBy { it.overdue }
                    "updated" -> documentList.sortBy { it.updated }
                }
            } else {
                when (fieldName) {
                    "date" -> documentList.sortByDescending { it.date }
                    "total" -> documentList.sortByDescending { it.total }
                    "tax" -> documentList.sortByDescending { it.tax }
                    "paid" -> documentList.sortByDescending { it.paid }
                    "unpaid" -> documentList.sortByDescending { it.unpaid }
                    "client.name" -> documentList.sortByDescending { it.client.name }
                    "overdue" -> documentList.sortByDescending { it.overdue }
                    "updated" -> documentList.sortByDescending { it.updated }
                }
            }

        }

        fun filteredList(documentList: List<Document>, documentType : DocumentType? = null) : List<Document> {
            // A null documentType returns the same list instance, not a copy.
            if (documentType != null) {
                val filteredList = mutableListOf<Document>()
                for (document in documentList) {
                    if (document.documentType == documentType) {
                        filteredList.add(document)
                    }
                }
                return filteredList

            } else {
                return documentList
            }
        }

        fun filteredList(documentList: List<Document>, documentStatus : DocumentStatus? = null) : List<Document> {
            // A null documentStatus returns the same list instance, not a copy.
            if (documentStatus != null) {
                val filteredList = mutableListOf<Document>()
                for (document in documentList) {
                    if (document.documentStatus == documentStatus) {
                        filteredList.add(document)
                    }
                }
                return filteredList

            } else {
                return documentList
            }
        }

        fun filteredPartialPaidList(documentList: List<Document>) : List<Document> {
            val filteredList = mutableListOf<Document>()
            for (document in documentList) {
                // Only documents where isPartialPaid() is true are kept, in their original order.
                if (document.isPartialPaid()) {
                    filteredList.add(document)
                }
            }

            return filteredList
        }

        fun filteredList(documentList: List<Document>, invoicePaidStatus: InvoicePaidStatus) : List<Document> {
            val filteredList = mutableListOf<Document>()

            when (invoicePaidStatus) {
                // All returns the caller's list itself, not a filtered copy.
                InvoicePaidStatus.All -> {
                    return documentList
                }

                InvoicePaidStatus.Outstanding -> {
                    for (document in documentList) {
                        if (document.isUnpaid()) {
                            filteredList.add(document)
                        }
                    }
                }

                InvoicePaidStatus.Paid -> {
                    for (document in documentList) {
                        if (document.isPaid()) {
                            filteredList.add(document)
                        }
                    }
                }
            }

            return filteredList
        }

        // data

        fun findDocumentByTemplateOption(templateOption: TemplateOption) : Document {
            val whereItemList = Document.currentCompanyWhereItemList
            // Single quotes are doubled so the id stays inside the SQL string literal.
            whereItemList.add(String.format(Locale.ROOT, "`templateOptionId`='%s'", templateOption.templateOptionId.toString().replace("'", "''")))
            val whereStatement = Document.whereItemListStatement(whereItemList)
            val sortStatement = "date DESC"
            val documentList = Document.find(whereStatement, sortStatement)
            // Picks the newest document by date that uses this template option. If there is none,
            // a placeholder is used so the caller always gets a document.
            val document = if (documentList.isNotEmpty()) { documentList.first() } else { Document.placeholderDocument() }
            document.templateOptionId = templateOption.templateOptionId
            document.templateOption = templateOption
            document.expand()
            return document
        }

        fun getTempalteViewDocument() : Document {
            var document = Document.loadRecentDocument()

            // An empty documentId is taken to mean no recent invoice was loaded. A placeholder for
            // the current company is shown instead.
            if (document.documentId.isEmpty()) {
                document = Document.placeholderDocument()
                document.company = Company.currentCompany
                document.expand()
            }

            return document
        }

        fun loadRecentDocument() : Document {
            val dateType = DateType.Day
            val dateFrom : Date? = null
            val dateTo : Date? = null
            val sortBy = "date"
            val ascending = false
            val itemCount = 1

            // Null bounds, a descending date sort and itemCount 1 request only the single newest
            // invoice.
            val documentList = findDocuments(DocumentType.Invoice, dateFrom, dateTo, dateType, sortBy, ascending, itemCount)

            if (documentList.isNotEmpty()) {
                val document = documentList.first()
                document.expand()
                return document
            } else {
                // An empty list yields a bare Document() without calling expand().
                return Document()
            }

        }


        fun loadClientDocuments(clientId: String) : List<Document> {
            val orderBy = "date DESC"

            val whereItemList = currentCompanyWhereItemList
            // Single quotes in clientId are doubled to keep it a single SQL string literal.
            whereItemList.add(String.format(Locale.ROOT, "`clientId`='%s'", clientId.replace("'", "''")))
            val whereStatement = whereItemListStatement(whereItemList)

            val documentList = find(whereStatement, orderBy)
            expandDocumentList(documentList)

            return documentList
        }

        fun loadClientInvoices(clientId: String) : List<Document> {
            val orderBy = "date DESC"

            val whereItemList = currentCompanyWhereItemList
            // Matches on the stored numeric value of the enum, not its name.
            whereItemList.add(String.format(Locale.ROOT, "`documentType`=%d", DocumentType.Invoice.value))
            whereItemList.add(String.format(Locale.ROOT, "`clientId`='%s'", clientId.replace("'", "''")))
            val whereStatement = whereItemListStatement(whereItemList)

            val documentList = find(whereStatement, orderBy)
            expandDocumentList(documentList)

            return documentList
        }


    }
}
