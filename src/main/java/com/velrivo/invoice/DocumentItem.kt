/*
 * Models one line of an invoice document and everything done with it: discount, tax and total
 * arithmetic, building lines from items, expenses and time entries, SQLite storage, JSON
 * conversion, sync, and sales-by-item reports. Instance fields hold the stored columns. Computed
 * properties derive discount, subtotal, taxes and total from those columns plus the attached
 * document's tax settings. Companion functions read rows through find, which builds a SELECT
 * limited to live rows. Most writes go through execSqlUpdate, which records a local change and
 * starts an upload after each successful statement. Reports first group items from many documents
 * by summary, then turn the groups into table rows and pie slices.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * Instances are plain mutable records. The computed money properties read the document field, so a
 * document with the right tax types and rates must be assigned before subtotal, tax or total mean
 * anything.
 */
class DocumentItem {

    companion object {

        /**
         * Captured once, when the companion is first touched, from the company current at that
         * moment. Switching companies later does not refresh this value or the texts built from it
         * below.
         */
        val label: LabelMapping = Company.currentCompany.label

        /**
         * Display names for the fields a pie chart can be sized by. They are read through
         * sumFiledText, which turns a missing key into non-nil text.
         */
        val sumFieldTextDictionary: Map<DocumentItemSumField, String> = mutableMapOf(
                Pair(DocumentItemSumField.Total, label.total),
                Pair(DocumentItemSumField.Tax, label.tax),
                Pair(DocumentItemSumField.Quantity, label.quantity),
                Pair(DocumentItemSumField.AverageRate, label.averageRate)
        )

        /**
         * Deep-copies a list. Each element goes through the clone property, so the result holds
         * new DocumentItem and Document objects, and edits to it do not touch the input.
         */
        fun cloneDocumentItemList(documentItemList: List<DocumentItem>): List<DocumentItem> {
            val ret: MutableList<DocumentItem> = mutableListOf()
            for (documentItemItem in documentItemList) {
                ret.add(documentItemItem.clone)
            }
            return ret
        }

        fun sumFiledText(sumField: DocumentItemSumField): String {
            return TextUtil.nonNilText(sumFieldTextDictionary[sumField])
        }

        /**
         * Builds the sales-by-item table as rows of strings: a header row, one row per group in
         * the order given, and a closing total row. The same formatted totals also feed the
         * four-row summaryInfo list, so the table footer and the summary show identical text.
         */
        fun reportSalesItemData(itemDocumentItemListList: List<ItemDocumentItemList>, dateType: DateType): Map<String, Any> {
            val currency = Company.currentCompany.currency
            var tableData: MutableList<List<String>> = mutableListOf(
                    mutableListOf(label.item, label.quantity, label.averageRate,
                            label.subtotal, label.tax, label.total)
            )
            var totalQuantity = 0.0
            var totalTotal = 0.0
            var totalSubtotal = 0.0
            var totalTax = 0.0
            for (itemGroupItem in itemDocumentItemListList) {
                val quantity = itemGroupItem.quantity
                val averageRate = itemGroupItem.averageRate
                val subtotal = itemGroupItem.subtotal
                val tax = itemGroupItem.tax
                val total = itemGroupItem.total
                val pieChartItem = mutableListOf(
                        TextUtil.nonNilText(itemGroupItem.documentItemName),
                        Util.trimmedNumberFormat(quantity),
                        Currency.currencyText(averageRate, currency),
                        Currency.currencyText(subtotal, currency),
                        Currency.currencyText(tax, currency),
                        Currency.currencyText(total, currency)
                )
                tableData.add(pieChartItem)
                // Running sums across groups. Average rate is not summed because rates cannot be
                // added; it is rebuilt below from the sums.
                totalQuantity += quantity
                totalSubtotal += subtotal
                totalTax += tax
                totalTotal += total
            }
            val quantityText = Util.trimmedNumberFormat(totalQuantity)
            // The overall average rate is total money divided by total quantity, which weights
            // each group by its quantity. Groups of 2 units for 20 and 8 units for 40 give 60 / 10
            // = 6, not the mean of their rates (10 and 5, mean 7.5).
            val averageRateText = Currency.currencyText(totalTotal / totalQuantity, currency)
            val subtotalText = Currency.currencyText(totalSubtotal, currency)
            val taxText = Currency.currencyText(totalTax, currency)
            val totalText = Currency.currencyText(totalTotal, currency)
            tableData.add(mutableListOf(
                    label.total,
                    quantityText,
                    averageRateText,
                    subtotalText,
                    taxText,
                    totalText
                            ))
            val summaryInfo: MutableList<List<String>> =
                    mutableListOf(mutableListOf(label.quantity, quantityText),
                            mutableListOf(label.subtotal, subtotalText),
                            mutableListOf(label.tax, taxText),
                            mutableListOf(label.total, totalText))

            // Callers read the two lists back by the keys tableData and summaryInfo.
            return mutableMapOf("tableData" to tableData, "summaryInfo" to summaryInfo)
        }

        /**
         * Assembles a render job. The sales-by-item template JSON goes into json. dataSource
         * carries the title, date range, company info, rows and pie slices under data, plus the
         * template's report options under option.
         */
        fun layoutRenderReportSalesItem(itemDocumentItemListList: List<ItemDocumentItemList>, dateType: DateType, dateFrom: Date, dateTo: Date): LayoutRender {
            var ret = LayoutRender()
            // Slices are sized by group total, with the default limit of eight slices.
            val pieChartDate = pieChartItemList(itemDocumentItemListList, DocumentItemSumField.Total)
            val reportDate = reportSalesItemData(itemDocumentItemListList, dateType)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportSalesItem)
            ret.json = templateOption.template.content
            val data = mutableMapOf(
                    "title" to Template.templateTypeName(TemplateType.ReportSalesItem),
                    "dateRange" to Document.dateRangeText(dateType, dateFrom, dateTo),
                    "companyInfo" to Document.reportCompanyInfo(),
                    "summaryInfo" to reportDate["summaryInfo"],
                    "tableData" to reportDate["tableData"],
                    "pieChartData" to pieChartDate
            )
            ret.dataSource = mutableMapOf(
                    "data" to data,
                    "option" to templateOption.reportOption.toDictionary()
            )
            return ret
        }

        fun exportReportSalesItem(itemDocumentItemListList: List<ItemDocumentItemList>, filename: String) {
            // Reuses only the table rows; the cast matches the MutableList built in
            // reportSalesItemData. The header and total rows are exported along with the item
            // rows.
            val tableData = reportSalesItemData(itemDocumentItemListList, DateType.Day)["tableData"] ?: return
            Document.exportTableData(tableData as MutableList<List<String>>, filename)
        }

        fun itemGroupDocumentItemList(documentList: List<Document>): List<ItemDocumentItemList> {
            // Default grouping, sorted by the total field with the largest first.
            return itemGroupDocumentItemList(documentList, "total", false)
        }

        /**
         * Groups every item of every document by its exact summary text, so equal summaries from
         * different documents merge into one ItemDocumentItemList. Summaries that differ only in
         * case or spacing stay separate groups.
         */
        fun itemGroupDocumentItemList(documentList: List<Document>, sortField: String, ascending: Boolean): List<ItemDocumentItemList> {
            var itDocument = mutableListOf<ItemDocumentItemList>()
            // mutableMapOf keeps insertion order, so before sorting the groups appear in
            // first-seen order.
            val documentItemDictionary: MutableMap<String, MutableList<DocumentItem>> = mutableMapOf()
            for (documentItem in documentList) {
                val documentItemItemList = documentItem.documentItemList
                for (documentItemItem in documentItemItemList) {
                    val documentItemName = documentItemItem.summary
                    var documentItemList = documentItemDictionary[documentItemName]
                    if (documentItemList == null) {
                        documentItemList = mutableListOf()
                        documentItemDictionary[documentItemName] = documentItemList
                    }
                    documentItemList.add(documentItemItem)
                }
            }

            for ((k, l) in documentItemDictionary) {
                val itemDocumentItem = ItemDocumentItemList()
                itemDocumentItem.documentItemName = k
                itemDocumentItem.documentItemList = l
                itDocument.add(itemDocumentItem)
            }
            for (itemDocumentItem in itDocument) {
                itemDocumentItem.quantity = documentItemListQuantity(itemDocumentItem.documentItemList)
                itemDocumentItem.subtotal = documentItemListSubtotal(itemDocumentItem.documentItemList)
                itemDocumentItem.tax = documentItemListTax(itemDocumentItem.documentItemList)
                itemDocumentItem.total = documentItemListTotal(itemDocumentItem.documentItemList)
                // Average rate is derived from the summed total, which already includes discounts
                // and exclusive tax, not from the item rates. Two untaxed items, 1 x 10 and 3 x
                // 10, give 40 / 4 = 10.
                itemDocumentItem.averageRate = itemDocumentItem.total / itemDocumentItem.quantity

            }
            // Sorting happens after the sums are filled in, so numeric fields such as total can
            // serve as the sort key.
            Util.sortList(itDocument, sortField, ascending)
            return itDocument
        }

        /**
         * Turns groups into pie slices sized by the chosen field. Values are sorted largest first,
         * and positive values each take their own slice until limit - 1 slices exist. All
         * remaining value then goes into one final Other slice, and a limit of 0 means no
         * grouping. With limit 8 and ten positive groups, groups 0 to 6 get slices and groups 7 to
         * 9 share the eighth.
         */
        fun pieChartItemList(itemDocumentItemListList: List<ItemDocumentItemList>, sumField: DocumentItemSumField, limit: Int = 8): List<PieChartItem> {
            var ret = mutableListOf<PieChartItem>()
            val chartColorList = ChartDrawing.defaultChartColorList
            val keyValueList = mutableListOf<KeyDoubleItem>()
            var total = 0.0
            for (itemDocumentItem in itemDocumentItemListList) {
                var value = 0.0
                val keyDouble = KeyDoubleItem()
                when (sumField) {
                    DocumentItemSumField.Total -> value = itemDocumentItem.total
                    DocumentItemSumField.Tax -> value = itemDocumentItem.tax
                    DocumentItemSumField.Quantity -> value = itemDocumentItem.quantity
                    DocumentItemSumField.AverageRate -> value = itemDocumentItem.averageRate
                }
                // The share base includes every group, even ones skipped below for being zero or
                // less.
                total += value
                keyDouble.key = itemDocumentItem.documentItemName
                keyDouble.value = value
                keyValueList.add(keyDouble)
            }
            // Sorting puts zero and negative values last, so once they are reached no further
            // slices are made.
            if (keyValueList.count() > 1) {
                keyValueList.sortByDescending { it.value }
            }
            var prevValue = 0.0
            var prevPercentage = 0.0
            val keyValueCount = keyValueList.count()

            for (i in 0 until keyValueCount) {
                val keyValueItem = keyValueList[i]
                val value = keyValueItem.value
                if (value > 0) {
                    if ((limit == 0) || (i < (limit - 1))) {
                        val chartItem = PieChartItem()
                        chartItem.text = keyValueItem.key
                        chartItem.value = value
                        // Share of the grand total. Values 50, 30 and 20 give 50, 30 and 20
                        // percent.
                        val percent = chartItem.value / total * 100
                        chartItem.percentage = percent
                        // Color is picked by sorted position, wrapping every eight positions.
                        chartItem.color = chartColorList[i % 8]
                        ret.add(chartItem)
                        prevValue += value
                        prevPercentage += percent
                    }
                    else {
                        val chartItem = PieChartItem()
                        chartItem.text = Language.other
                        // Other gets whatever the named slices did not cover, taken from the grand
                        // total and from 100 percent rather than re-summed. Slice values therefore
                        // still add up to total, and percentages to 100.
                        chartItem.value = total - prevValue
                        chartItem.percentage = 100 - prevPercentage
                        chartItem.color = chartColorList[i % 8]
                        ret.add(chartItem)
                        // Stops at the first Other slice, so at most one is ever added.
                        break
                    }
                }
            }

            return ret
        }

        /**
         * Sums computed subtotals, so each item's discount and its document's tax settings take
         * part. The three helpers below work the same way on total, tax and quantity.
         */
        fun documentItemListSubtotal(documentItemList: List<DocumentItem>): Double {
            var ret = 0.0
            for (documentItemItem in documentItemList) {
                ret += documentItemItem.subtotal
            }
            return ret
        }

        fun documentItemListTotal(documentItemList: List<DocumentItem>): Double {
            var ret = 0.0
            for (documentItemItem in documentItemList) {
                ret += documentItemItem.total
            }
            return ret
        }

        fun documentItemListTax(documentItemList: List<DocumentItem>): Double {
            var ret = 0.0
            for (documentItemItem in documentItemList) {
                ret += documentItemItem.tax
            }
            return ret
        }

        fun documentItemListQuantity(documentItemList: List<DocumentItem>): Double {
            var ret = 0.0
            for (documentItemItem in documentItemList) {
                ret += documentItemItem.quantity
            }
            return ret
        }

        // Returns the list of document items given document
        fun findByDocumentId(documentId: String): List<DocumentItem> {
            // Single quotes in the id are doubled so the value stays inside the SQL string
            // literal.
            return find(String.format("`documentId`='%s'", documentId.replace("'", "''")))
        }

        fun findByDocumentIdList(documentIdList: List<String>): List<DocumentItem> {
            // Builds an IN list by joining the escaped ids with quote-comma-quote, so ids a and b
            // become IN ('a', 'b'). An empty list yields IN ('').
            return find(String.format("`documentId` IN ('%s')", documentIdList.joinToString("', '") { it.replace("'", "''") }))
        }

        // Maps item to document item
        fun fromItem(item: Item): DocumentItem {
            val ret = DocumentItem()
            ret.summary = item.summary
            ret.code = item.code
            ret.rate = item.rate
            ret.taxable = item.taxable
            // New lines start at one unit. Tax rates come later from the document the line is
            // attached to.
            ret.quantity = 1.0
            return ret
        }

        // Maps expense to document item
        fun fromExpense(expense: Expense): DocumentItem {
            val ret = DocumentItem()
            ret.summary = expense.summary
            // Expense lines carry the expense label as code and are never taxed. The whole expense
            // total becomes the rate of a single unit.
            ret.code = Language.invoiceExpense
            ret.rate = expense.total
            ret.taxable = false
            ret.quantity = 1.0
            // When the expense has no summary, a fallback is built from the label, quantity and
            // rate, so the line never shows empty text.
            if (ret.summary.isEmpty()) {
                ret.summary = String.format("%s: %s%s", Language.invoiceExpense,
                        Util.trimmedNumberFormat(ret.quantity), Util.trimmedNumberFormat(ret.rate))
            }
            return ret
        }

        // Maps time to document item
        fun fromTime(time: Time): DocumentItem {
            val ret = DocumentItem()
            ret.summary = time.summary
            ret.code = Language.invoiceTime
            ret.rate = time.rate
            ret.taxable = false
            // Time lines bill the duration as quantity, at the time entry's rate.
            ret.quantity = time.duration.toDouble()
            if (ret.summary.isEmpty()) {
                ret.summary = String.format("%s: %s%s", Language.invoiceTime,
                        Util.trimmedNumberFormat(ret.quantity), Util.trimmedNumberFormat(ret.rate))
            }
            return ret
        }

        // Find
        fun findByCompanyId(companyId: String): List<DocumentItem> {
            // The subquery limits items to documents of the given company. find applies the state
            // filter to the item table only, not to the document table.
            return find(String.format("`documentId` IN (SELECT `id` FROM `document` WHERE `companyId`='%s')", companyId.replace("'", "''")))
        }

        // Sets implicit (application generated) attributes and the default quantity
        fun applyDefaultFields(documentItem: DocumentItem) {
            // applyImplicitFields runs first, giving the item a fresh id and the current user;
            // quantity is then set to one.
            applyImplicitFields(documentItem)
            documentItem.quantity = 1.0
        }

        // Sets implicit (application generated) attributes
        fun applyImplicitFields(documentItem: DocumentItem) {
            documentItem.documentItemId = SqliteUtil.newId
            documentItem.userId = User.currentUserId
        }

        // Loads a document item by id, or an empty one if not found
        fun loadById(documentItemId: String): DocumentItem {
            // A missing row yields a new empty DocumentItem instead of null, so callers get a
            // blank item with an empty id.
            val ret = findById(documentItemId) ?: return DocumentItem()
            loadByIdExtra(ret)
            return ret
        }

        fun loadByIdExtra(documentItem: DocumentItem) {
        }

        // Deletes the document item
        fun cascadeDelete(documentItem: DocumentItem) {
            // Soft-deletes through delete, so the row stays in the table with state 2.
            delete(documentItem)
            cascadeDeleteExtra(documentItem)
        }

        fun cascadeDeleteExtra(documentItem: DocumentItem) {
        }

        /*
         * User data management
         */

        fun changeToCurrentUserFromLocalUser() {
            // "DefaultUserId" marks rows owned by the local user; this hands all of them to the
            // signed-in user.
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            // Values are bound as arguments, userIdTo for SET and userIdFrom for WHERE, so they
            // need no quoting. Only the table name is formatted into the text.
            execSqlUpdate(String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName), userIdTo, userIdFrom)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        fun deleteUserData(userId: String) {
            // Removes the rows outright rather than marking them deleted.
            execSqlUpdate(String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName), userId)
        }

        // Builds a document item from a dictionary
        fun fromDictionary(dictionary: Map<String, Any?>): DocumentItem {
            // Reads the keys written by toDictionary, including id for documentItemId and
            // timestamp numbers for created and updated. The document field is not in the
            // dictionary, so the result holds a default Document.
            val item = DocumentItem()
            item.userId = Util.dictionaryString(dictionary, "userId")
            item.state = Util.dictionaryInt(dictionary, "state")
            item.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            item.sequence = Util.dictionaryDouble(dictionary, "sequence")
            item.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            item.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            item.documentItemId = Util.dictionaryString(dictionary, "id")
            item.documentId = Util.dictionaryString(dictionary, "documentId")
            item.summary = Util.dictionaryString(dictionary, "summary")
            item.code = Util.dictionaryString(dictionary, "code")
            item.rate = Util.dictionaryDouble(dictionary, "rate")
            item.quantity = Util.dictionaryDouble(dictionary, "quantity")
            item.discountPercentage = Util.dictionaryBoolean(dictionary, "discountPercentage")
            item.discountAmount = Util.dictionaryDouble(dictionary, "discountAmount")
            item.discountPercent = Util.dictionaryDouble(dictionary, "discountPercent")
            item.taxable = Util.dictionaryBoolean(dictionary, "taxable")
            return item
        }

        // Returns the list of dictionaries of document item objects
        fun toDictionaryList(documentItemList: List<DocumentItem>): JsonArray<JsonObject> {
            val ret = JsonArray<JsonObject>()
            for (documentItemItem in documentItemList) {
                ret.add(documentItemItem.toDictionary())
            }
            return ret
        }

        // Returns the list of document item objects built from dictionaries
        fun fromDictionaryList(documentItemItemList : List<Map<String, Any?>>): List<DocumentItem> {
            val ret = mutableListOf<DocumentItem>()
            for (dictionaryItemItem in documentItemItemList) {
                ret.add(fromDictionary(dictionaryItemItem))
            }
            return ret
        }

        fun fromJson(json: String): DocumentItem {
            // Decodes the JSON text to a map, then maps it like any other dictionary.
            val dictionary = Util.jsonDecode(json)
            return fromDictionary(dictionary)
        }

        fun findByUserId(userId: String): List<DocumentItem> {
            return find(String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''")))
        }

        fun findById(documentItemId: String): DocumentItem? {
            // Asks find for at most one row. It returns the first live row with that id, or null
            // when none is live.
            val list = find(String.format(Locale.ROOT, "`id`='%s'", documentItemId.replace("'", "''")), null, false, 1)
            if (list.isNotEmpty()) {
                return list[0]
            }
            return null
        }

        fun findByIdList(idList: List<String>): List<DocumentItem> {
            return find(String.format(Locale.ROOT, "`id` IN ('%s')", idList.joinToString("', '") { it.replace("'", "''") }))
        }

        /**
         * Builds the SELECT text, and every query is limited to state 1, so items marked deleted
         * (state 2) never come back. The where text is inserted as is, so callers must escape
         * their own values. Rows are ordered by orderBy with sequence as tie-breaker, or by
         * sequence alone, and desc applies only to the first sort key. A limit of 0 or less adds
         * no LIMIT clause.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<DocumentItem> {

            var sql: String = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)

            sql = if (where.count() > 0) {
                String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sql, where)
            } else {
                String.format(Locale.ROOT, "%s WHERE `state`=1", sql)
            }

            sql = if ((orderBy?.count() ?: 0) > 0) {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", sql, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", sql, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sql)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", sql)
                }
            }

            if (limit > 0) {
                sql = String.format(Locale.ROOT, "%s LIMIT %d", sql, limit)
            }

            return findSql(sql)
        }

        fun populateExtra(documentItem: DocumentItem): DocumentItem {
            return documentItem
        }

        fun findSql(sql: String): List<DocumentItem> {
            // The query text is complete, so no bind arguments are passed.
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val ret = populateList(cursor)
            cursor.close()
            return ret
        }

        /**
         * Column indexes are looked up once per cursor. A column absent from the result has index
         * -1, and the matching field keeps its default. Null text becomes stringEmpty, and integer
         * flags count as true only when equal to 1.
         */
        fun populateList(cursor: Cursor): List<DocumentItem> {
            val ret = mutableListOf<DocumentItem>()
            val iUserId: Int = cursor.getColumnIndex("userId")
            val iState: Int = cursor.getColumnIndex("state")
            val iTimestamp: Int = cursor.getColumnIndex("timestamp")
            val iSequence: Int = cursor.getColumnIndex("sequence")
            val iCreated: Int = cursor.getColumnIndex("created")
            val iUpdated: Int = cursor.getColumnIndex("updated")
            val iDocumentItemId: Int = cursor.getColumnIndex("id")
            val iDocumentId: Int = cursor.getColumnIndex("documentId")
            val iSummary: Int = cursor.getColumnIndex("summary")
            val iCode: Int = cursor.getColumnIndex("code")
            val iRate: Int = cursor.getColumnIndex("rate")
            val iQuantity: Int = cursor.getColumnIndex("quantity")
            val iDiscountPercentage: Int = cursor.getColumnIndex("discountPercentage")
            val iDiscountAmount: Int = cursor.getColumnIndex("discountAmount")
            val iDiscountPercent: Int = cursor.getColumnIndex("discountPercent")
            val iTaxable: Int = cursor.getColumnIndex("taxable")

            // moveToFirst returns false on an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = DocumentItem()
                    if (iUserId >= 0) {
                        item.userId = cursor.getString(iUserId) ?: stringEmpty
                    }
                    if (iState >= 0) {
                        item.state = cursor.getInt(iState)
                    }
                    if (iTimestamp >= 0) {
                        item.timestamp = cursor.getDouble(iTimestamp)
                    }
                    if (iSequence >= 0) {
                        item.sequence = cursor.getDouble(iSequence)
                    }
                    if (iCreated >= 0) {
                        item.created = Util.dateFromTimestamp(cursor.getLong(iCreated))
                    }
                    if (iUpdated >= 0) {
                        item.updated = Util.dateFromTimestamp(cursor.getLong(iUpdated))
                    }
                    if (iDocumentItemId >= 0) {
                        item.documentItemId = cursor.getString(iDocumentItemId) ?: stringEmpty
                    }
                    if (iDocumentId >= 0) {
                        item.documentId = cursor.getString(iDocumentId) ?: stringEmpty
                    }
                    if (iSummary >= 0) {
                        item.summary = cursor.getString(iSummary) ?: stringEmpty
                    }
                    if (iCode >= 0) {
                        item.code = cursor.getString(iCode) ?: stringEmpty
                    }
                    if (iRate >= 0) {
                        item.rate = cursor.getDouble(iRate)
                    }
                    if (iQuantity >= 0) {
                        item.quantity = cursor.getDouble(iQuantity)
                    }
                    if (iDiscountPercentage >= 0) {
                        item.discountPercentage = cursor.getInt(iDiscountPercentage) == 1
                    }
                    if (iDiscountAmount >= 0) {
                        item.discountAmount = cursor.getDouble(iDiscountAmount)
                    }
                    if (iDiscountPercent >= 0) {
                        item.discountPercent = cursor.getDouble(iDiscountPercent)
                    }
                    if (iTaxable >= 0) {
                        item.taxable = cursor.getInt(iTaxable) == 1
                    }

                    // populateExtra is the per-row hook and returns the item it receives.
                    ret.add(populateExtra(item))

                    cursor.moveToNext()
                }
            }
            cursor.close()
            return ret
        }

        // Return the SQL value list text of document item list
        fun sqlValueListText(documentItemList: List<DocumentItem>): String {
            return sqlValueListText(documentItemList, true)
        }

        // Return the SQL value list text of document item list
        fun sqlValueListText(documentItemList: List<DocumentItem>, timestamp: Boolean): String {
            val ret = mutableListOf<String>()
            for (documentItemItem in documentItemList) {
                ret.add(sqlValueText(documentItemItem, timestamp))
            }
            return ret.joinToString(", ")
        }

        // Returns the SQL value text of document item
        fun sqlValueText(documentItem: DocumentItem, timestamp: Boolean = true): String {
            // Values are emitted in exactly the order of sqlColumnText, and the timestamp flag
            // must match the one given there, or values land in the wrong columns. Text goes
            // through TextUtil.sqlTextValue, booleans become 1 or 0, and dates become timestamp
            // doubles.
            val ret = mutableListOf<String>()

            ret.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentItem.userId)))
            if (timestamp) {
                ret.add(Util.doubleValueText(documentItem.timestamp))
            }
            ret.add(Util.doubleValueText(documentItem.sequence))
            ret.add(String.format(Locale.ROOT, "%d", documentItem.state))
            ret.add(Util.doubleValueText(Util.timestampDouble(documentItem.created)))
            ret.add(Util.doubleValueText(Util.timestampDouble(documentItem.updated)))
            ret.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentItem.documentItemId)))
            ret.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentItem.documentId)))
            ret.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentItem.summary)))
            ret.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentItem.code)))
            ret.add(Util.doubleValueText(documentItem.rate))
            ret.add(Util.doubleValueText(documentItem.quantity))
            ret.add(String.format(Locale.ROOT, "%d", if (documentItem.discountPercentage) 1 else 0))
            ret.add(Util.doubleValueText(documentItem.discountAmount))
            ret.add(Util.doubleValueText(documentItem.discountPercent))
            ret.add(String.format(Locale.ROOT, "%d", if (documentItem.taxable) 1 else 0))

            return String.format(Locale.ROOT, "(%s)", ret.joinToString(", "))
        }

        // columns for insert
        fun sqlColumnText(): String {
            return sqlColumnText(true)
        }

        // columns for insert
        fun sqlColumnText(timestamp: Boolean): String {
            // Without the timestamp flag the column is left out, so a row written by INSERT OR
            // REPLACE does not take the item's timestamp from these values.
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `documentId`, `summary`, `code`, `rate`, `quantity`, `discountPercentage`, `discountAmount`, `discountPercent`, `taxable`"
            }
            return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `documentId`, `summary`, `code`, `rate`, `quantity`, `discountPercentage`, `discountAmount`, `discountPercent`, `taxable`"
        }

        // sql for update
        fun sqlUpdate(valuesText: String): String {
            return sqlUpdate(valuesText, true)
        }

        // sql for update
        fun sqlUpdate(valuesText: String, timestamp: Boolean): String {
            // INSERT OR REPLACE lets one statement serve both new and existing rows. A row
            // clashing on a unique key is replaced as a whole.
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, sqlColumnText(timestamp), valuesText)
        }

        // Update Application generated values
        fun updateRequiredFields(documentItem: DocumentItem) {
            // Every save marks the row live and stamps the current time. An item without a
            // sequence gets that timestamp as its first one, so new items sort after older ones.
            // created is kept once set, while updated always moves.
            documentItem.state = 1
            documentItem.timestamp = Util.timestampDouble()
            if (documentItem.sequence == 0.0) {
                documentItem.sequence = documentItem.timestamp
            }
            if (Util.isDateEmpty(documentItem.created)) {
                documentItem.created = Util.time()
            }
            documentItem.updated = Util.time()
            updateRequiredFieldsExtra(documentItem)

        }

        fun updateRequiredFieldsExtra(documentItem: DocumentItem) {
        }

        /**
         * Swaps the two sort positions and saves both in one statement. If either sequence was 0,
         * updateRequiredFields inside updateList replaces that 0 with the new timestamp, so the
         * swap is exact only for items that already have sequences.
         */
        fun exchangeSequenceWith(documentItem: DocumentItem, documentItemWith: DocumentItem) {
            val sequence = documentItem.sequence
            documentItem.sequence = documentItemWith.sequence
            documentItemWith.sequence = sequence
            updateList(arrayListOf(documentItem, documentItemWith))
        }

        // Saves the document item
        fun update(documentItem: DocumentItem) {
            // Required fields are set before the value text is built, so the saved row carries the
            // new state, timestamp and sequence.
            updateRequiredFields(documentItem)

            // Called before the item is written, as also in updateList and delete.
            DatabaseUtil.ensureMajorPlaceholderSaved()
            updatePrepare(documentItem)
            execSqlUpdate(sqlUpdate(sqlValueText(documentItem)))
            updateExtra(documentItem)
        }

        fun updatePrepare(documentItem: DocumentItem) {
        }

        fun updateExtra(documentItem: DocumentItem) {
        }

        fun updateExtra() {
        }

        // Saves the list of document items
        fun updateList(documentItemList: List<DocumentItem>) {
            // An empty list would produce an INSERT with no value rows, so the method returns
            // early.
            if (documentItemList.isEmpty()) return

            DatabaseUtil.ensureMajorPlaceholderSaved()

            for (documentItem in documentItemList) {
                updateRequiredFields(documentItem)
            }

            // All items go into one INSERT OR REPLACE statement through execSqlUpdate, which
            // starts one upload for the whole list.
            execSqlUpdate(sqlUpdate(sqlValueListText(documentItemList)))
            updateExtra()
        }

        // Marks the document item as deleted
        fun delete(documentItem: DocumentItem) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            // Soft delete: state 2 hides the row from find, and the new timestamp records the
            // change. The id is a bound argument.
            execSqlUpdate(String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName), Util.timestampDouble(), documentItem.documentItemId)
            deleteExtra(documentItem)
        }

        fun deleteExtra(documentItem: DocumentItem) {
        }

        // Stores synced document items in batches of 300
        fun syncUpdateList(documentItemList: List<DocumentItem>) {
            // Rows are written 300 at a time, one multi-row statement per batch, so 650 items
            // become batches of 300, 300 and 50.
            if (documentItemList.isEmpty()) return

            var batchCount = 300

            val batches: MutableList<MutableList<DocumentItem>> = mutableListOf()
            var x = documentItemList
            while (x.isNotEmpty()) {
                batches.add(x.take(batchCount).toMutableList())
                x = x.drop(batchCount)
            }

            for (batchItem in batches) {
                syncUpdateListBatch(batchItem)
            }

            updateExtra()
        }

        // Stores one batch of synced document items, keeping their timestamps
        fun syncUpdateListBatch(documentItemList: List<DocumentItem>) {
            // Writes server records as they are, without updateRequiredFields and without the
            // timestamp column. It calls execSQL directly rather than execSqlUpdate, so storing
            // downloaded rows neither registers a local update nor starts an upload. A failing
            // batch throws to the caller instead of being logged.
            val sql = sqlUpdate(sqlValueListText(documentItemList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        // Execute SQL update command with args and register local update timestamp
        fun execSqlUpdate(sql: String, vararg args: Any) {
            try {
                // With no arguments, or a null first argument, the plain execSQL is used.
                // Otherwise the values are bound to the ? placeholders in order.
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }

                // Reached only when the statement succeeded. A failure is caught and logged, so
                // the caller gets no error and no upload starts.
                startUpSync()
            } catch (e: Exception) {
                Log.i(" ---------------- ", "$e")
            }
        }

        // Update timestamp and starts sync operation
        fun startUpSync() {
            // Records a local change for this table, then starts an upload whose completion is
            // ignored.
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {
            }
        }

        /* Checks for change in server and local database and synchronizes the same */

        fun sync(completionBlock: () -> Unit) {
            // Server changes are downloaded and stored first, then local changes are uploaded;
            // completionBlock runs after the upload.
            downSync {
                upSync(completionBlock)
            }
        }

        /* Synchronize sign-in data - local data up, then server data down */

        fun syncForSignIn(completionBlock: () -> Unit) {
            // For sign-in the order is reversed: local rows go up first, then server rows come
            // down, and completionBlock runs after the download.
            upSync {
                downSync(completionBlock)
            }
        }

        /* Synchronize down sync server data to local database */
        fun downSync(completionBlock: () -> Unit) {

            // Receives server records as maps, converts them and stores them through
            // syncUpdateList. An empty batch writes nothing.
            fun resultsCallback(recordList: List<Map<String, Any?>>) {
                if (recordList.isNotEmpty()) {
                    val list = fromDictionaryList(recordList)
                    syncUpdateList(list)
                }
            }

            DatabaseSync.userDownSync(tableName, ::resultsCallback, completionBlock)
        }

        /* Synchronize up sync local changes to server */
        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)

        }

        fun instanceResetExtra() {
        }

        val tableName: String
            get() = "documentItem"
    }

    var userId: String = stringEmpty
    /**
     * state 1 means live and 2 means deleted, as written by delete and filtered by find.
     */
    var state: Int = 1
    var timestamp: Double = 0.0
    /**
     * Sort key for items. A value of 0 means not yet assigned, and it is replaced by the save
     * timestamp.
     */
    var sequence: Double = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var documentItemId: String = stringEmpty // Unique Id
    var documentId: String = stringEmpty // Document association
    var summary: String = stringEmpty
    var code: String = stringEmpty
    var rate: Double = 0.0
    var quantity: Double = 0.0
    var discountPercentage: Boolean = false
    var discountAmount: Double = 0.0
    var discountPercent: Double = 0.0
    var taxable: Boolean = true
    /**
     * A percentage discount applies to quantity times rate, so 2 x 50 at 10 percent gives 10.
     * Otherwise the fixed amount is used as is.
     */
    val discount: Double
        get() {
            val ret: Double = if (discountPercentage) {
                (quantity * rate) * (discountPercent / 100)
            } else {
                discountAmount
            }
            return Util.round(ret)
        }
    /**
     * Price after discount. Any inclusive tax is still inside this figure.
     */
    val subtotal: Double
        get() {
            return quantity * rate - discount
        }
    /**
     * Takes inclusive tax out of the subtotal, so subtotal 90 with 10 percent inclusive gives 90 /
     * 1.1, about 81.82. Non-taxable lines give 0, which zeroes every tax below.
     */
    val taxableAmount: Double
        get() {
            val ret = if (taxable) subtotal/ (1 + inclusiveTaxRate / 100) else 0.0
            return  Util.round(ret)
        }
    /**
     * Sums whichever of the document's two rates have type Inclusive; a rate of another type adds
     * nothing here. exclusiveTaxRate below does the same for Exclusive.
     */
    val inclusiveTaxRate: Double
        get() {
            var ret = 0.0
            if (document.taxType1 == TaxType.Inclusive) {
                ret += document.taxRate1
            }
            if (document.taxType2 == TaxType.Inclusive) {
                ret += document.taxRate2
            }
            return Util.round(ret)
        }
    val exclusiveTaxRate: Double
    get() {
        var ret = 0.0
        if (document.taxType1 == TaxType.Exclusive) {
            ret += document.taxRate1
        }
        if (document.taxType2 == TaxType.Exclusive) {
            ret += document.taxRate2
        }
        return Util.round(ret)
    }
    /**
     * inclusiveTax and exclusiveTax split the tax on taxableAmount by type. Only exclusiveTax is
     * added in total, because inclusive tax is already part of the subtotal.
     */
    val inclusiveTax: Double
        get() {
            return Util.round(taxableAmount * (inclusiveTaxRate / 100))
        }
    val exclusiveTax: Double
        get() {
            return Util.round(taxableAmount * (exclusiveTaxRate / 100))
        }
    /**
     * Both rates apply to taxableAmount whatever their type, and each part is rounded before the
     * sum.
     */
    val tax: Double
        get() {
            return Util.round(tax1 + tax2)
        }
    val tax1: Double
        get() {
            var ret = 0.0
            if (taxable) {
                ret = taxableAmount * (document.taxRate1 / 100)
            }
            return Util.round(ret)
        }
    val tax2: Double
        get() {
            var ret = 0.0
            if (taxable) {
                ret = taxableAmount * (document.taxRate2 / 100)
            }
            return Util.round(ret)
        }
    /**
     * Withholding applies the document's withholding rate to taxableAmount and is not part of
     * total.
     */
    val withholding: Double
        get() {
            var ret = 0.0
            if (taxable) {
                ret = taxableAmount * (document.withholdingTaxRate / 100)
            }
            return Util.round(ret)
        }
    /**
     * Subtotal plus exclusive tax. With 10 percent exclusive, subtotal 90 gives taxableAmount 90
     * and total 99. With 10 percent inclusive, total stays 90 and tax is about 8.18.
     */
    val total: Double
    get() {
        return Util.round(subtotal + exclusiveTax)
    }
    val summaryText: String
    get() {
        // Quantity, then x, then the rate in the document's currency.
        return String.format("%s x %s", Util.trimmedNumberFormat(quantity), Currency.currencyText(rate, document.currency))
    }
    val searchText: String
    get() {
        return stringEmpty
    }
    /**
     * Source of tax types, rates and currency for the computed properties. A new item holds a
     * default Document until one is assigned.
     */
    var document: Document = Document()

    /**
     * Copies the catalogue fields back to an Item; quantity and discounts are left out.
     */
    fun toItem(): Item {
        val item = Item()
        item.summary = summary
        item.code = code
        item.rate = rate
        item.taxable = taxable
        return item
    }

    fun assignExtra(documentItem: DocumentItem) {
    }

    fun cloneExtra(documentItem: DocumentItem) {
        // Gives the copy its own Document, which the dictionary round trip in clone does not
        // carry.
        documentItem.document = document.clone
    }

    // Copy of this document item with a cloned document
    val clone: DocumentItem
    get() {
        // Copies the stored fields through toDictionary and fromDictionary, keeping the same id.
        val clone = fromDictionary(toDictionary())
        cloneExtra(clone)
        return clone
    }

    val hashText: String
    get()  {
        // MD5 of the JSON of the stored fields, so a change to any column, including timestamp or
        // updated, changes the hash. Document settings do not affect it.
        return TextUtil.md5(Util.jsonEncode(toDictionary()))
    }

    /**
     * Refreshes only updated and timestamp, in memory and in the row. It writes through
     * execSqlUpdate, so an upload starts; other fields are not saved.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        execSqlUpdate("UPDATE `documentItem` SET `updated`=?, `timestamp`=? WHERE `id`=?",
                Util.timestampDouble(updated), timestamp, documentItemId)
    }

    // Copy with a new id and reset sync metadata
    fun duplicate(): DocumentItem {
        // The round trip copies the content. The new id, timestamp 0, state 1 and sequence 0 make
        // the next save insert a separate row with a new sequence. The document field stays the
        // default Document.
        val item = fromDictionary(toDictionary())
        item.documentItemId = SqliteUtil.newId
        item.timestamp = 0.0
        item.state = 1
        item.sequence = 0.0
        item.created = Date()
        item.updated = Date()
        return item
    }

    // Copies all fields of this document item into documentItem
    fun assign(documentItem: DocumentItem) {
        // Copies every stored column including the id, so the target becomes the same row. The
        // document field is not copied.
        documentItem.userId = userId
        documentItem.state = state
        documentItem.timestamp = timestamp
        documentItem.sequence = sequence
        documentItem.created = created
        documentItem.updated = updated
        documentItem.documentItemId = documentItemId
        documentItem.documentId = documentId
        documentItem.summary = summary
        documentItem.code = code
        documentItem.rate = rate
        documentItem.quantity = quantity
        documentItem.discountPercentage = discountPercentage
        documentItem.discountAmount = discountAmount
        documentItem.discountPercent = discountPercent
        documentItem.taxable = taxable
        assignExtra(documentItem)
    }

    fun toDictionary(): JsonObject {
        // Keys here must match those read in fromDictionary, and dates are stored as timestamps.
        val ret = JsonObject()
        ret["userId"] = userId
        ret["state"] = state
        ret["timestamp"] = timestamp
        ret["sequence"] = sequence
        ret["created"] = Util.timestamp(created)
        ret["updated"] = Util.timestamp(updated)
        ret["id"] = documentItemId
        ret["documentId"] = documentId
        ret["summary"] = summary
        ret["code"] = code
        ret["rate"] = rate
        ret["quantity"] = quantity
        ret["discountPercentage"] = discountPercentage
        ret["discountAmount"] = discountAmount
        ret["discountPercent"] = discountPercent
        ret["taxable"] = taxable
        return ret
    }

    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }
}
