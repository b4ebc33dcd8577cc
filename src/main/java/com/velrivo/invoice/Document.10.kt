package com.velrivo.invoice

import java.util.Date
import java.util.Locale

open class Document {

    private var timestamp: Double = 0.0

    private var date: Date = dateEmpty

    //Default fields for new document
    private var company: Company = Company()
    private var client: Client = Client()

    companion object {

        fun findDocumentListByTemplateId(recurrenceId: String, desc: Boolean = false): List<Document> {
            // Doubling single quotes keeps the id inside the SQL string literal.
            val where = String.format(Locale.ROOT, "util=0 and templateId='%s'", recurrenceId.replace("'", "''"))
            val orderBy = "date"
            val descValue = desc
            // Sorted by date, ascending unless desc is true. Related data is then expanded into
            // each document in place.
            val documentList = find(where, orderBy, descValue)
            expandDocumentList(documentList)
            return documentList
        }

        fun dayValueByDateRange(
            dateStart: Date,
            dateEnd: Date,
            eventFilter: EventFilter = EventFilter()
        ): List<DateValue> {
            // `%%` survives String.format as a single `%`, so SQLite receives '%Y-%m-%d'. Rows are
            // grouped by local calendar day rather than by UTC day.
            var sql = String.format(
                Locale.ROOT,
                "SELECT STRFTIME('%%Y-%%m-%%d', DATETIME(date, 'unixepoch'), 'localtime') as 'aggregatedDate', COUNT(*) AS count FROM `%s`",
                tableName
            )
            val whereItemList = currentCompanyWhereItemList
            if (Util.isDateNotEmpty(dateStart)){
                // The start bound is midnight of dateStart, so the whole first day is counted.
                val timestamp = Util.timestamp(Util.dateDay(dateStart)) // date day time zero.
                val itemSql = String.format(Locale.ROOT,"date>=%d", timestamp)
                whereItemList += itemSql
            }
            if (Util.isDateNotEmpty(dateEnd)){
                // The end bound is strict (`<`) against the last-minute timestamp of dateEnd.
                val timestamp = Util.timestamp(Util.dateDayLastMinute(dateEnd)) // date day last minute.
                val itemSql = String.format(Locale.ROOT,"date<%d", timestamp)
                whereItemList += itemSql
            }
            if (eventFilter.sqlText.isNotEmpty()) {
                whereItemList += eventFilter.sqlText
            }
            sql += String.format(Locale.ROOT, " WHERE `state`=1 AND %s GROUP BY aggregatedDate ORDER BY aggregatedDate", whereItemList.joinToString(" AND "))
            val cursor = SqliteUtil.getSharedSqliteDatabase().rawQuery(sql, null)
            val result = ArrayList<DateValue>()
            val dateCol = cursor.getColumnIndex("aggregatedDate")
            val countCol = cursor.getColumnIndex("count")
            cursor.getColumnIndex("sum")
            // Each row becomes one DateValue. Its date is parsed back from the 'yyyy-MM-dd' group
            // key and its value is that day's row count.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val dateText = cursor.getString(dateCol)
                    val date = Util.dateFromString(dateText, "yyyy-MM-dd")
                    val value = cursor.getDouble(countCol)
                    result += DateValue(date, value)
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return result
        }

        // Without an order and with limit 1, which row wins when numbers are duplicated is left to
        // SQLite.
        fun findByDocumentNumber(documentNumber: String): Document? {
            // Quotes are doubled so the number stays inside the SQL string literal
            val where = String.format(Locale.ROOT, "`documentNumber`='%s'", documentNumber.replace("'", "''"))
            val orderBy = null
            val desc = false
            val limit = 1
            val list = find(where, orderBy, desc, limit)
            return if (list.isNotEmpty()) list[0] else null
        }

        // A bare findDocuments() call resolves to this overload, so it returns only invoices, not
        // every document type.
        fun findDocuments(): List<Document> {
            return findDocuments(DocumentType.Invoice)
        }

        fun findDocuments(documentType: DocumentType? = null): List<Document> {
            return findDocuments(documentType, null, null, null)
        }

        fun findDocuments(
            documentType: DocumentType? = null,
            dateFrom: Date? = null,
            dateTo: Date? = null,
            aggregatedDateType: DateType? = null,
        ): List<Document> {
            return findDocuments(
                documentType,
                dateFrom,
                dateTo,
                aggregatedDateType,
                null,
                false,
                0
            )
        }

        fun findDocuments(
            documentType: DocumentType? = null,
            dateFrom: Date? = null,
            dateTo: Date? = null,
            aggregatedDateType: DateType? = null,
            sortField: String? = null,
            ascending: Boolean = false,
            limit: Int = 0
        ): List<Document> {
            return findDocuments(
                null,
                documentType,
                dateFrom,
                dateTo,
                aggregatedDateType,
                sortField,
                ascending,
                limit,
            )
        }

        fun findDocuments(
            client: Client? = null,
            documentType: DocumentType? = null,
            dateFrom: Date? = null,
            dateTo: Date? = null,
            aggregatedDateType: DateType? = null,
            sortField: String? = null,
            ascending: Boolean = false,
            limit: Int = 0
        ): List<Document> {
            var dateTo = dateTo
            // With an aggregation type, a non-empty dateTo is moved to the end of its period, so
            // the exclusive `date<` bound below covers that whole period.
            if (dateTo != null && !Util.isDateEmpty(dateTo) && aggregatedDateType != null) {
                // dateTo for aggregated date type in real time means the last moment of the date at aggregated position
                dateTo = Util.dateAggregatedEnd(dateTo, aggregatedDateType)
            }
            val whereItemList = currentCompanyWhereItemList
            whereItemList += String.format(
                Locale.ROOT,
                "`userId`='%s'", User.getCurrentUserId())
            if (null != client && client.clientId.isNotEmpty()) {
                whereItemList += String.format(
                    Locale.ROOT,
                    "`clientId`='%s'",
                    client.clientId.replace("'", "''")
                )
            }
            if (null != documentType) {
                // Filter by document type
                whereItemList += String.format(Locale.ROOT, "`documentType`=%d", documentType.value)
            }
            // Filter by date
            if (!Util.isDateEmpty(dateFrom) && !Util.isDateEmpty(dateTo)) {
                whereItemList += String.format(Locale.ROOT, "`date`>=%f", Util.timestampDouble(dateFrom))
                whereItemList += String.format(Locale.ROOT, "`date`<%f", Util.timestampDouble(dateTo))
            } else if (!Util.isDateEmpty(dateFrom)) {
                whereItemList += String.format(Locale.ROOT, "`date`>=%f", Util.timestampDouble(dateFrom))
            } else if (!Util.isDateEmpty(dateTo)) {
                whereItemList += String.format(Locale.ROOT, "`date`<%f", Util.timestampDouble(dateTo))
            }
            val where = whereItemListStatement(whereItemList)
            // ascending is inverted into find's desc flag, so the default ascending=false sorts
            // descending. A limit of 0 is passed through as given.
            val list = find(where, sortField, !ascending, limit)
            return list
        }


        // applyImplicitFields runs first, so the document gets a fresh id, the current user and
        // the current company before any defaults are copied.
        fun applyDefaultFields(document: Document) {
            applyImplicitFields(document)

            // Terms come from whatever client the document holds at this point, which is Client()
            // for a freshly constructed document.
            document.terms = document.client.terms
            document.date = Util.getNow()
            val company = Company.getCurrentCompany()
            document.companyId = company.companyId
            document.currency = company.currency
            document.taxLabel1 = company.taxLabel1
            document.taxRate1 = company.taxRate1
            document.taxType1 = company.taxType1
            document.taxLabel2 = company.taxLabel2
            document.taxRate2 = company.taxRate2
            document.taxType2 = company.taxType2
            document.withholdingTaxRate = company.withholdingTaxRate

            // Payment info, terms & conditions and comment are taken from the company's defaults,
            // not from the client.
            document.paymentInfo = company.defaut.paymentInfo
            document.termCondition = company.defaut.termCondition
            document.comment = company.defaut.comment

            document.company = company

            val templateOption = TemplateOption.getCurrentTemplateOption()
            document.templateOptionId = templateOption.templateOptionId
            document.templateOption = templateOption
        }

        // Returns the derived object, not the argument, so callers must use the return value. With
        // DocumentUtil.None, or a util with no case here, the input is returned unchanged.
        fun populateExtra(document: Document): Document {
            if (document.util == DocumentUtil.None) return document
            // Populate extra data
            val data: String = document.data
            val util = document.util
            val derived: Document = when (util) {
                DocumentUtil.Recurrence -> DocumentRecurrence.fromJson(data)
                DocumentUtil.Template -> DocumentTemplate.fromJson(data)
                else -> return document
            }

            // Assign all fields of the derived object to the base document
            document.assign(derived)
            return derived
        }

        fun updateRequiredFieldsExtra(document: Document) {
            if (document.util == DocumentUtil.None) return
            // For util documents the whole document is serialised into `data`, which populateExtra
            // later reads back.
            document.data = document.toJson()
        }

        fun updateExtra(document: Document) {
            if (document.util == DocumentUtil.None) return
            // After a util document changes, the mapping is rebuilt from storage rather than
            // patched for this one document.
            setUtilDocumentIdTypeMapping(buildUtilDocumentIdTypeMapping())
        }

        fun deleteExtra(document: Document) {
            if (document.util == DocumentUtil.None) return
            setUtilDocumentIdTypeMapping(buildUtilDocumentIdTypeMapping())
        }

        // Each child list is loaded from the database only when it is empty in memory. A filled
        // list is taken as the full set and is not reloaded.
        fun cascadeDeleteExtra(document: Document) {
            if (document.documentItemList.isEmpty()) {
                document.documentItemList = DocumentItem.findByDocumentId(document.documentId)
            }
            document.documentItemList.forEach { item ->
                DocumentItem.cascadeDelete(item)
            }
            if (document.documentAttachmentList.isEmpty()) {
                document.documentAttachmentList = DocumentAttachment.findByDocumentId(document.documentId)
            }
            document.documentAttachmentList.forEach { attachment ->
                DocumentAttachment.cascadeDelete(attachment)
            }

            if (document.documentPaymentList.isEmpty()) {
                document.documentPaymentList = DocumentPayment.findByDocumentId(document.documentId)
            }
            document.documentPaymentList.forEach{ itemPayment ->
                DocumentPayment.cascadeDelete(itemPayment)
            }

            if (document.documentNotificationList.isEmpty()) {
                document.documentNotificationList = DocumentNotification.findByDocumentId(document.documentId)
            }
            document.documentNotificationList.forEach{ itemNotification ->
                DocumentNotification.cascadeDelete(itemNotification)
            }
        }

        // The search key joins the text fields with spaces, so filterText can match any of them.
        // Null-valued fields would appear as "null".
        fun filteredList(documentList: List<Document>, filterText: String): List<Document> {
            val keyObjectItemList: MutableList<KeyObjectItem> = mutableListOf()
            documentList.forEach { document ->
                val key = String.format(Locale.ROOT, "%s %s %s %s %s %s %s",
                    document.documentNumber,
                    document.paymentInfo,
                    document.termCondition,
                    document.comment,
                    document.note,
                    document.company.name,
                    document.client.name
                )
                val item = KeyObjectItem.createWithKey(key, document)
                keyObjectItemList += item
            }
            return KeyObjectItem.filteredTextObjectList(keyObjectItemList, filterText) as MutableList<Document>
        }

        fun applyImplicitFields(document: Document) {
            document.documentId = SqliteUtil.getNewId()
            document.userId = User.getCurrentUserId()
            document.companyId = Company.getCurrentCompany().companyId
        }


        fun findByCompanyId(companyId: String): List<Document> {
            val where = String.format(Locale.ROOT, "`companyId`='%s' AND util=0", companyId.replace("'", "''"))
            val result = find(where)
            expandDocumentList(result)
            return result
        }

        fun companyIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, Company> {
            val result = LinkedHashMap<String, Company>()
            val companyIdList = ArrayList<String>()

            // Ids are collected in first-seen order, with empty ids and duplicates skipped. The
            // duplicate check scans the list, so it costs O(n²) for many documents.
            documentList.forEach { item ->
                if (item.companyId.isNotEmpty() && !companyIdList.contains(item.companyId))
                    companyIdList.add(item.companyId)
            }
            val companyList = Company.findByIdList(companyIdList)
            // Ids with no stored company simply do not appear in the map, so lookups on it can
            // return null.
            companyList.forEach { comp ->
                if (comp.companyId.isNotEmpty())
                    result[comp.companyId] = comp
            }
            return result
        }

        fun clientIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, Client> {
            val result = LinkedHashMap<String, Client>()
            val clientIdList = ArrayList<String>()

            // Collects ids in the same way as for companies; clients that are not found are left
            // out of the map.
            documentList.forEach { item ->
                if (item.clientId.isNotEmpty() && !clientIdList.contains(item.clientId))
                    clientIdList.add(item.clientId)
            }
            val list: List<Client> = Client.findByIdList(clientIdList)
            list.forEach { client ->
                if (client.clientId.isNotEmpty())
                    result[client.clientId] = client
            }
            return result
        }

        fun templateOptionIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, TemplateOption> {
            val result = LinkedHashMap<String, TemplateOption>()
            val objIdList = ArrayList<String>()

            // Collects ids in the same way; template options that are not found are left out of
            // the map.
            documentList.forEach { item ->
                if (item.templateOptionId.isNotEmpty() && !objIdList.contains(item.templateOptionId))
                    objIdList.add(item.templateOptionId)
            }
            val list = TemplateOption.loadByIdList(objIdList)
            list.forEach { templateOption ->
                if (templateOption.templateOptionId.isNotEmpty())
                    result[templateOption.templateOptionId] = templateOption
            }
            return result
        }


    }

}
