/*
 * Models one client record of the invoicing app and moves it between three forms: in-memory
 * fields, JSON-style dictionaries (toDictionary and fromDictionary) and rows of the SQLite
 * `client` table (populateList reads cursors, while sqlValueText, sqlColumnText and sqlUpdate
 * build INSERT OR REPLACE statements). Local writes go through execSqlUpdate, which runs the SQL
 * on the shared database and then marks the table changed and starts an up-sync. Rows arriving
 * from a down-sync are stored in batches by syncUpdateList without that trigger. Rows are
 * soft-deleted with state 2, and find, the id, user and company finders, and count read only state
 * 1, ordered by sequence. The companion also groups documents and payments per client and turns
 * those groups into report tables, summary rows, pie-chart slices and layout render data. Saving
 * expects updateRequiredFields to run before the values text is built.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

class Client {

    /**
     * Modification time as a Double; updateRequiredFields, touchMetaUpdated and the soft delete
     * SQL each set it to the current Util.timestampDouble(), and syncUpdateListBatch leaves its
     * column out of the statement.
     */
    var timestamp: Double = 0.0
    /**
     * Row status: 1 is live and delete writes 2; find, findWithArgs and count only match 1, and
     * updateRequiredFields forces it back to 1 on every save.
     */
    var state: Int = 1
    /**
     * Sort key for every finder's ORDER BY; it stays 0.0 until the first save, when
     * updateRequiredFields copies the save timestamp into it, so new clients sort by creation time
     * unless exchangeSequenceWith swaps them.
     */
    var sequence: Double = 0.0
    /**
     * Stays at dateEmpty until updateRequiredFields sees Util.isDateEmpty and sets the current
     * time; later saves keep it.
     */
    var created: Date = dateEmpty
    /**
     * Overwritten with the current time by every updateRequiredFields call and by
     * touchMetaUpdated.
     */
    var updated: Date = dateEmpty
    /**
     * Owner of the row; applyImplicitFields sets it to User.currentUserId, and changeUserId
     * rewrites it in bulk.
     */
    var userId: String = stringEmpty

    /**
     * Row key, stored in the `id` column and under the "id" dictionary key rather than "clientId".
     */
    var clientId: String = stringEmpty

    /**
     * Company scope; count filters on Company.currentCompany.companyId, and applyImplicitFields
     * sets it from the same company.
     */
    var companyId: String = stringEmpty

    var name: String = stringEmpty

    var billingAddress1: String = stringEmpty
    var billingAddress2: String = stringEmpty
    var billingAddress3: String = stringEmpty

    /**
     * When true, shippingAddress returns the billing text and the three shipping lines are ignored
     * for display, though they are still stored and serialized. sqlValueText stores it as 1 or 0,
     * and populateList reads it back as true only for 1.
     */
    var shippingAddressSame: Boolean = true

    var shippingAddress1: String = stringEmpty
    var shippingAddress2: String = stringEmpty
    var shippingAddress3: String = stringEmpty

    var email: String = stringEmpty
    var contact: String = stringEmpty

    var phone: String = stringEmpty
    var mobile: String = stringEmpty
    var fax: String = stringEmpty

    var website: String = stringEmpty

    /**
     * Payment terms as an Int; applyDefaultFields fills it from the company default through
     * toInt().
     */
    var terms: Int = 0

    var note: String = stringEmpty

    /**
     * Display text for the billing block.
     */
    val billingAddress: String
        get() = Company.addressText(billingAddress1, billingAddress2, billingAddress3)

    /** Shipping block text; falls back to [billingAddress] when same-as-billing. */
    val shippingAddress: String
        get() {
            // Example: with the flag true and billing lines set, the shipping text equals
            // billingAddress even when shippingAddress1 holds a different line.
            if (shippingAddressSame) return billingAddress
            return Company.addressText(shippingAddress1, shippingAddress2, shippingAddress3)
        }

    fun assignExtra(client: Client) {}

    fun cloneExtra(client: Client) {}

    /**
     * Exposes the same map toDictionary builds, typed for layout rendering, so templates see the
     * dictionary keys such as "id" and "billingAddress1", with date fields as Util.timestamp
     * values.
     */
    val layoutDatasource: Map<String, Any>
        get() = toDictionary() as Map<String, Any>

    /** Clone preserving id. */
    val clone: Client get() = fromDictionary(toDictionary() as Map<String, Any>).also { cloneExtra(it) }

    /**
     * The digest input is the JSON of toDictionary, so a change to any serialized field, including
     * timestamp, sequence or state, changes the text being hashed.
     */
    val hashText: String
        get() = TextUtil.md5(Util.jsonEncode(toDictionary()))

    val searchText: String
        get() = stringEmpty

    /**
     * Writes only `updated` and `timestamp` for this id without running updateRequiredFields, so
     * other edited fields stay unsaved. The two values come from separate clock reads, and
     * `updated` is stored through Util.timestampDouble. Because the write goes through
     * execSqlUpdate, a successful one also starts an up-sync.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        execSqlUpdate(
            "UPDATE `client` SET `updated`=?, `timestamp`=? WHERE `id`=?",
            Util.timestampDouble(updated),
            timestamp,
            clientId,
        )
    }

    /** Copy with a new id and reset meta fields. */
    fun duplicate(): Client {
        // Round-trips through the dictionary so every serialized field is copied. The following
        // lines then give the copy a new id and clear the meta fields, and a sequence of 0.0 makes
        // the next update assign a fresh sequence from its timestamp. Nothing is written to the
        // database here.
        val client = fromDictionary(toDictionary() as Map<String, Any>)
        client.clientId = SqliteUtil.newId
        client.timestamp = 0.0
        client.state = 1
        client.sequence = 0.0
        client.created = Date()
        client.updated = Date()
        return client
    }

    /**
     * Copies from this client into the argument, not the other way round, and includes clientId,
     * so the target ends up describing the same row; assignExtra runs last.
     */
    fun assign(client: Client) {
        client.userId = userId
        client.state = state
        client.timestamp = timestamp
        client.sequence = sequence
        client.created = created
        client.updated = updated

        client.clientId = clientId
        client.companyId = companyId
        client.name = name
        client.billingAddress1 = billingAddress1
        client.billingAddress2 = billingAddress2
        client.billingAddress3 = billingAddress3
        client.shippingAddressSame = shippingAddressSame
        client.shippingAddress1 = shippingAddress1
        client.shippingAddress2 = shippingAddress2
        client.shippingAddress3 = shippingAddress3
        client.email = email
        client.contact = contact
        client.phone = phone
        client.mobile = mobile
        client.fax = fax
        client.website = website
        client.terms = terms
        client.note = note
        assignExtra(client)
    }

    /**
     * These keys must stay identical to the ones fromDictionary reads, because clone, duplicate,
     * hashText, toJson and the sync path all depend on that round trip. clientId goes under "id",
     * and dates go through Util.timestamp.
     */
    fun toDictionary(): JsonObject {
        val dict = JsonObject()
        dict["userId"] = userId
        dict["state"] = state
        dict["timestamp"] = timestamp
        dict["sequence"] = sequence

        dict["created"] = Util.timestamp(created)
        dict["updated"] = Util.timestamp(updated)

        dict["id"] = clientId
        dict["companyId"] = companyId
        dict["name"] = name
        dict["billingAddress1"] = billingAddress1
        dict["billingAddress2"] = billingAddress2
        dict["billingAddress3"] = billingAddress3
        dict["shippingAddressSame"] = shippingAddressSame
        dict["shippingAddress1"] = shippingAddress1
        dict["shippingAddress2"] = shippingAddress2
        dict["shippingAddress3"] = shippingAddress3
        dict["email"] = email
        dict["contact"] = contact
        dict["phone"] = phone
        dict["mobile"] = mobile
        dict["fax"] = fax
        dict["website"] = website
        dict["terms"] = terms
        dict["note"] = note
        return dict
    }

    /**
     * Serialized text of toDictionary; fromJson reads it back through Util.jsonDecode and
     * fromDictionary.
     */
    fun toJson(): String = Util.jsonEncode(toDictionary())

    companion object {
        // Recomputed on each read, so hasClient and hasMultiClient each run a COUNT query.
        val count: Int
            get() = count()

        // Counts live rows (state 1) for the current user and the current company; an extra
        // condition is appended verbatim after AND. Example: count("`terms`=30") runs the base
        // query followed by "AND `terms`=30".
        fun count(where: String? = null): Int {
            var sql =
                "SELECT COUNT(*) FROM `$tableName` WHERE`userId`='${User.currentUserId}' AND `companyId`='${Company.currentCompany.companyId}' AND `state`=1 "
            if (where != null) {
                sql = "$sql AND $where"
            }
            return SqliteUtil.intForQuery(sql)
        }

        val hasClient: Boolean
            get() = count > 0

        val hasMultiClient: Boolean
            get() = count > 1

        // Builds the per-client sales table: a header row of labels, one row per group in input
        // order and a final total row, plus label/value summary rows. Counts go through
        // Util.trimmedNumberFormat, and money goes through Currency.currencyText in the company
        // currency. Example: two groups with totals 100 and 50 give a total row and a total
        // summary of 150. An empty list yields the header, a zero total row and zero summaries.
        fun reportSalesClientData(clientDocumentListList: List<ClientDocumentList>): Map<String, List<List<Any>>> {
            val currency = Company.currentCompany.currency
            val label = Company.currentCompany.label
            val tableRowList =
                mutableListOf(
                    mutableListOf(
                        label.client,
                        label.count,
                        label.subtotal,
                        label.tax,
                        label.total,
                        label.paid,
                        label.unpaid,
                    ),
                )

            val summaryRowList = mutableListOf<MutableList<Any>>()

            var documentCount = 0
            var subtotalSum = 0.0
            var totalSum = 0.0
            var taxSum = 0.0
            var paidSum = 0.0
            var unpaidSum = 0.0

            // The sums add the raw Double values of each group, not the formatted cells, and are
            // formatted only once when the total row is built.
            for (clientDocumentList in clientDocumentListList) {
                val dCount = clientDocumentList.documentCount
                val subtotal = clientDocumentList.subtotal
                val tax = clientDocumentList.tax
                val total = clientDocumentList.total
                val paid = clientDocumentList.paid
                val unpaid = clientDocumentList.unpaid

                tableRowList.add(
                    mutableListOf(
                        TextUtil.nonNilText(clientDocumentList.client.name),
                        Util.trimmedNumberFormat(dCount),
                        Currency.currencyText(subtotal, currency),
                        Currency.currencyText(tax, currency),
                        Currency.currencyText(total, currency),
                        Currency.currencyText(paid, currency),
                        Currency.currencyText(unpaid, currency),
                    ),
                )

                documentCount += dCount
                subtotalSum += subtotal
                totalSum += total
                taxSum += tax
                paidSum += paid
                unpaidSum += unpaid
            }

            tableRowList.add(
                mutableListOf(
                    label.total,
                    Util.trimmedNumberFormat(documentCount),
                    Currency.currencyText(subtotalSum, currency),
                    Currency.currencyText(taxSum, currency),
                    Currency.currencyText(totalSum, currency),
                    Currency.currencyText(paidSum, currency),
                    Currency.currencyText(unpaidSum, currency),
                ),
            )

            // Summary rows are label/value pairs in the order count, subtotal, tax, total, paid,
            // unpaid.
            summaryRowList.add(mutableListOf(label.count, Util.trimmedNumberFormat(documentCount)))
            summaryRowList.add(mutableListOf(label.subtotal, Currency.currencyText(subtotalSum, currency)))
            summaryRowList.add(mutableListOf(label.tax, Currency.currencyText(taxSum, currency)))
            summaryRowList.add(mutableListOf(label.total, Currency.currencyText(totalSum, currency)))
            summaryRowList.add(mutableListOf(label.paid, Currency.currencyText(paidSum, currency)))
            summaryRowList.add(mutableListOf(label.unpaid, Currency.currencyText(unpaidSum, currency)))

            // Both keys are always filled, and the layout and export methods read them back by
            // these names.
            return mutableMapOf("tableData" to tableRowList, "summaryInfo" to summaryRowList)
        }

        // Packs the sales-by-client report for the layout engine. It combines the template JSON
        // from the ReportSalesClient option with a data source holding the title, the date range
        // text, the company info, the summary and table from reportSalesClientData, and a pie
        // chart of totals with the default limit of eight slices.
        fun layoutRenderReportSalesClient(
            clientDocumentListList: List<ClientDocumentList>,
            dateType: DateType,
            dateFrom: Date,
            dateTo: Date,
        ): LayoutRender {
            val render = LayoutRender()

            val pieChartItemList = salesPieChartItemList(clientDocumentListList, DocumentSumField.Total)
            val reportData = reportSalesClientData(clientDocumentListList)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportSalesClient)

            // render.json carries the template content, and dataSource holds the values the
            // template reads under "data" and "option".
            render.json = templateOption.template.content
            render.dataSource =
                mutableMapOf(
                    "data" to
                        mutableMapOf(
                            "title" to Template.templateTypeName(TemplateType.ReportSalesClient),
                            "dateRange" to Document.dateRangeText(dateType, dateFrom, dateTo),
                            "companyInfo" to Document.reportCompanyInfo(),
                            "summaryInfo" to reportData["summaryInfo"],
                            "tableData" to reportData["tableData"],
                            "pieChartData" to pieChartItemList,
                        ),
                    "option" to templateOption.reportOption.toDictionary(),
                )

            return render
        }

        fun exportReportSalesClient(clientDocumentListList: List<ClientDocumentList>, filename: String) {
            val reportData = reportSalesClientData(clientDocumentListList)
            // The map lookup is nullable by type; reportSalesClientData always sets "tableData",
            // so this return only satisfies the compiler.
            val tableData = reportData["tableData"] ?: return

            Document.exportTableData(tableData, filename)
        }

        /** Sales by client pie chart. */
        fun salesPieChartItemList(
            clientDocumentListList: List<ClientDocumentList>,
            sumField: DocumentSumField,
            limit: Int = 8,
        ): List<PieChartItem> {
            // Builds pie slices for the chosen sum field. Values are sorted from high to low, and
            // the first limit-1 positive values become named slices. Anything from position
            // limit-1 onwards is merged into one "other" slice, and a limit of 0 disables the
            // merging.
            val pieChartItemList = mutableListOf<PieChartItem>()

            val colorList = ChartDrawing.defaultChartColorList

            val keyDoubleItemList = mutableListOf<KeyDoubleItem>()
            val clientMap = mutableMapOf<String, Client>()

            // Grand total over every group, including groups with empty client ids and
            // non-positive values; named slice percentages are measured against it.
            var sumTotal = 0.0

            for (clientDocumentList in clientDocumentListList) {
                val keyDoubleItem = KeyDoubleItem()

                var total = 0.0
                when (sumField) {
                    DocumentSumField.Total -> total += clientDocumentList.total
                    DocumentSumField.Tax -> total += clientDocumentList.tax
                    DocumentSumField.Paid -> total += clientDocumentList.paid
                    DocumentSumField.Unpaid -> total += clientDocumentList.unpaid
                }

                sumTotal += total

                // A group whose client id is empty gets no map entry, so it never becomes a named
                // slice, though its value still counts in sumTotal.
                if (clientDocumentList.client.clientId.isNotEmpty()) {
                    clientMap[clientDocumentList.client.clientId] = clientDocumentList.client
                }

                keyDoubleItem.key = clientDocumentList.client.clientId
                keyDoubleItem.value = total

                keyDoubleItemList.add(keyDoubleItem)
            }

            if (keyDoubleItemList.size > 1) {
                // compareByDescending puts the largest value first. After sorting, once a
                // non-positive value is reached every later value is non-positive too, so all of
                // them are skipped by the loop below.
                keyDoubleItemList.sortWith(compareByDescending { it.value })
            }

            var valueSum = 0.0
            var percentageSum = 0.0
            for ((index, keyDoubleItem) in keyDoubleItemList.withIndex()) {
                if (keyDoubleItem.value > 0.0) {
                    // Example with the default limit of 8 and ten clients worth 10 each: sumTotal
                    // is 100, and indices 0 to 6 become named 10% slices, giving a valueSum of 70
                    // and a percentageSum of 70. At index 7 an "other" slice of 30 and 30% is
                    // added, and the loop stops. The remainder is computed from the sums, so it
                    // also absorbs positive values that got no named slice.
                    if (limit != 0 && index >= (limit - 1)) {
                        val pieChartItem = PieChartItem()

                        pieChartItem.text = Language.other
                        pieChartItem.value = sumTotal - valueSum
                        pieChartItem.percentage = 100 - percentageSum
                        // The color index follows the sorted position, not the number of slices
                        // already added, and wraps every eight.
                        pieChartItem.color = colorList[index % 8]

                        pieChartItemList.add(pieChartItem)
                        break
                    }

                    // The lookup misses only for keys that were empty ids, since those were never
                    // put in the map; such a value is skipped here and not added to valueSum.
                    val client = clientMap[keyDoubleItem.key]
                    if (client != null) {
                        val pieChartItem = PieChartItem()
                        pieChartItem.text = client.name
                        pieChartItem.value = keyDoubleItem.value
                        pieChartItem.percentage = (keyDoubleItem.value / sumTotal) * 100

                        pieChartItem.color = colorList[index % 8]

                        pieChartItemList.add(pieChartItem)

                        valueSum += pieChartItem.value
                        percentageSum += pieChartItem.percentage
                    }
                }
            }

            return pieChartItemList
        }

        // Default grouping, sorted by "clientName" with ascending set to false.
        fun clientGroupDocumentList(documentList: List<Document>): List<ClientDocumentList> {
            return clientGroupDocumentList(documentList, "clientName", false)
        }

        // Groups documents by clientId and drops documents with an empty id. It then fills each
        // group's count, subtotal, tax, total, paid and unpaid from the Document list helpers and
        // sorts the groups by the named field. The client object kept for a group is the one from
        // the last document seen with that id.
        fun clientGroupDocumentList(
            documentList: List<Document>,
            sortField: String,
            ascending: Boolean,
        ): List<ClientDocumentList> {
            val clientDocumentListList = mutableListOf<ClientDocumentList>()

            val clientMap = mutableMapOf<String, Client>()
            // mutableMapOf keeps insertion order, so before sorting the groups appear in the order
            // of each client's first document.
            val listMap = mutableMapOf<String, MutableList<Document>>()
            for (document in documentList) {
                val key = document.clientId

                val client = document.client

                if (key.isNotEmpty()) {
                    clientMap[key] = client
                    var list = listMap[key]
                    if (list == null) {
                        list = mutableListOf()
                        listMap[key] = list
                    }

                    list.add(document)
                }
            }

            for ((key, list) in listMap) {
                val client = clientMap[key]
                if (client == null) continue

                val clientDocumentList = ClientDocumentList()

                clientDocumentList.client = client
                clientDocumentList.documentList = list
                clientDocumentListList.add(clientDocumentList)
            }

            // clientName must be set here before Util.sortList runs, because the default sort
            // field is "clientName". unpaid is the summed balance due.
            for (clientDocumentList in clientDocumentListList) {
                clientDocumentList.documentCount = clientDocumentList.documentList.size
                clientDocumentList.subtotal = Document.documentListSubtotal(clientDocumentList.documentList)
                clientDocumentList.tax = Document.documentListTax(clientDocumentList.documentList)
                clientDocumentList.total = Document.documentListTotal(clientDocumentList.documentList)

                clientDocumentList.paid = Document.documentListPaid(clientDocumentList.documentList)
                clientDocumentList.unpaid = Document.documentListBalanceDue(clientDocumentList.documentList)
                clientDocumentList.clientName = clientDocumentList.client.name
            }

            Util.sortList(clientDocumentListList, sortField, ascending)

            return clientDocumentListList
        }

        // Default payment grouping, sorted by "clientName" with ascending set to false.
        fun clientGroupDocumentPaymentList(documentPaymentList: List<DocumentPayment>): List<ClientDocumentPaymentList> {
            return clientGroupDocumentPaymentList(documentPaymentList, "clientName", false)
        }

        // Same grouping as clientGroupDocumentList, but keyed by the clientId of each payment's
        // document. Each group gets its payment count, total and tax from the DocumentPayment
        // helpers, and clientName is set before sorting.
        fun clientGroupDocumentPaymentList(
            documentPaymentList: List<DocumentPayment>,
            sortField: String,
            ascending: Boolean,
        ): List<ClientDocumentPaymentList> {
            val clientDocumentPaymentListList = mutableListOf<ClientDocumentPaymentList>()

            val clientMap = mutableMapOf<String, Client>()
            val listMap = mutableMapOf<String, MutableList<DocumentPayment>>()
            for (documentPayment in documentPaymentList) {
                val key = documentPayment.document.clientId

                val client = documentPayment.document.client

                if (key.isNotEmpty()) {
                    clientMap[key] = client
                    var list = listMap[key]
                    if (list == null) {
                        list = mutableListOf()
                        listMap[key] = list
                    }

                    list.add(documentPayment)
                }
            }

            for ((key, list) in listMap) {
                val client = clientMap[key]
                if (client == null) continue

                val clientDocumentPaymentList = ClientDocumentPaymentList()

                clientDocumentPaymentList.client = client
                clientDocumentPaymentList.documentPaymentList = list
                clientDocumentPaymentListList.add(clientDocumentPaymentList)
            }

            for (clientDocumentPaymentList in clientDocumentPaymentListList) {
                clientDocumentPaymentList.documentPaymentCount = clientDocumentPaymentList.documentPaymentList.size
                clientDocumentPaymentList.total = DocumentPayment.documentPaymentListTotal(clientDocumentPaymentList.documentPaymentList)
                clientDocumentPaymentList.tax = DocumentPayment.documentPaymentListTax(clientDocumentPaymentList.documentPaymentList)
                clientDocumentPaymentList.clientName = clientDocumentPaymentList.client.name
            }

            Util.sortList(clientDocumentPaymentListList, sortField, ascending)

            return clientDocumentPaymentListList
        }

        // Builds the per-client payment table (client, count, total, tax), a total row and three
        // summary rows, in the same shape as reportSalesClientData.
        fun reportPaymentClientData(
            clientDocumentPaymentListList: List<ClientDocumentPaymentList>,
            dateType: DateType,
        ): Map<String, List<List<Any>>> {
            val currency = Company.currentCompany.currency
            val label = Company.currentCompany.label
            val tableRowList =
                mutableListOf(
                    mutableListOf(
                        label.client,
                        label.count,
                        label.total,
                        label.tax,
                    ),
                )

            val summaryRowList = mutableListOf<MutableList<Any>>()

            var documentPaymentCount = 0.0
            var totalSum = 0.0
            var taxSum = 0.0

            for (clientDocumentPaymentList in clientDocumentPaymentListList) {
                val paymentCount = clientDocumentPaymentList.documentPaymentCount
                val total = clientDocumentPaymentList.total
                val tax = clientDocumentPaymentList.tax
                documentPaymentCount += paymentCount
                totalSum += total
                taxSum += tax

                tableRowList.add(
                    mutableListOf(
                        TextUtil.nonNilText(clientDocumentPaymentList.client.name),
                        Util.trimmedNumberFormat(paymentCount),
                        Currency.currencyText(total, currency),
                        Currency.currencyText(tax, currency),
                    ),
                )
            }

            tableRowList.add(
                mutableListOf(
                    label.total,
                    Util.trimmedNumberFormat(documentPaymentCount),
                    Currency.currencyText(totalSum, currency),
                    Currency.currencyText(taxSum, currency),
                ),
            )

            summaryRowList.add(
                mutableListOf(
                    label.count,
                    Util.trimmedNumberFormat(documentPaymentCount),
                ),
            )
            summaryRowList.add(
                mutableListOf(
                    label.total,
                    Currency.currencyText(totalSum, currency),
                ),
            )
            summaryRowList.add(
                mutableListOf(
                    label.tax,
                    Currency.currencyText(taxSum, currency),
                ),
            )

            return mutableMapOf("tableData" to tableRowList, "summaryInfo" to summaryRowList)
        }

        // Packs the payment-by-client report the same way as the sales layout, with pie slices of
        // payment totals from paymentPieChartItemList at the default limit.
        fun layoutRenderReportPaymentClient(
            clientDocumentPaymentListList: List<ClientDocumentPaymentList>,
            dateType: DateType,
            dateFrom: Date,
            dateTo: Date,
        ): LayoutRender {
            val render = LayoutRender()

            val reportData = reportPaymentClientData(clientDocumentPaymentListList, dateType)
            val pieChartItemList =
                paymentPieChartItemList(clientDocumentPaymentListList, DocumentPaymentSumField.Total)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportPaymentClient)

            render.json = templateOption.template.content
            render.dataSource =
                mutableMapOf(
                    "data" to
                        mutableMapOf(
                            "title" to Template.templateTypeName(TemplateType.ReportPaymentClient),
                            "dateRange" to Document.dateRangeText(dateType, dateFrom, dateTo),
                            "companyInfo" to Document.reportCompanyInfo(),
                            "summaryInfo" to reportData["summaryInfo"],
                            "tableData" to reportData["tableData"],
                            "pieChartData" to pieChartItemList,
                        ),
                    "option" to templateOption.reportOption.toDictionary(),
                )

            return render
        }

        fun exportReportPaymentClient(clientDocumentPaymentListList: List<ClientDocumentPaymentList>, filename: String) {
            val reportData = reportPaymentClientData(clientDocumentPaymentListList, DateType.Day)
            // The lookup is nullable only by type; reportPaymentClientData always fills
            // "tableData".
            val tableData = reportData["tableData"] ?: return

            Document.exportTableData(tableData, filename)
        }

        fun paymentPieChartItemList(
            clientDocumentPaymentListList: List<ClientDocumentPaymentList>,
            sumField: DocumentPaymentSumField,
            limit: Int = 8,
        ): List<PieChartItem> {
            // Uses the same slicing rule as salesPieChartItemList, choosing between payment total
            // and tax. The top limit-1 positive values become named slices, followed by one
            // "other" slice holding the remaining value and percentage.
            val pieChartItemList = mutableListOf<PieChartItem>()

            val colorList = ChartDrawing.defaultChartColorList

            val keyDoubleItemList = mutableListOf<KeyDoubleItem>()
            val clientMap = mutableMapOf<String, Client>()

            var sumTotal = 0.0

            for (clientDocumentPaymentList in clientDocumentPaymentListList) {
                val keyDoubleItem = KeyDoubleItem()

                var total = 0.0
                when (sumField) {
                    DocumentPaymentSumField.Total -> total += clientDocumentPaymentList.total
                    DocumentPaymentSumField.Tax -> total += clientDocumentPaymentList.tax
                }

                sumTotal += total

                if (clientDocumentPaymentList.client.clientId.isNotEmpty()) {
                    clientMap[clientDocumentPaymentList.client.clientId] = clientDocumentPaymentList.client
                }

                keyDoubleItem.key = clientDocumentPaymentList.client.clientId
                keyDoubleItem.value = total

                keyDoubleItemList.add(keyDoubleItem)
            }

            if (keyDoubleItemList.size > 1) {
                keyDoubleItemList.sortWith(compareByDescending { it.value })
            }

            var valueSum = 0.0
            var percentageSum = 0.0
            for ((index, keyDoubleItem) in keyDoubleItemList.withIndex()) {
                if (keyDoubleItem.value > 0.0) {
                    if (limit != 0 && index >= (limit - 1)) {
                        val pieChartItem = PieChartItem()

                        pieChartItem.text = Language.other
                        pieChartItem.value = sumTotal - valueSum
                        pieChartItem.percentage = 100 - percentageSum
                        // Example with limit 3 and values 50, 30 and 20 (sumTotal 100): the slices
                        // are 50 at 50% and 30 at 30%, then index 2 becomes "other" with 20 and
                        // 20%.
                        pieChartItem.color = colorList[index % 8]

                        pieChartItemList.add(pieChartItem)
                        break
                    }

                    val client = clientMap[keyDoubleItem.key]
                    if (client != null) {
                        val pieChartItem = PieChartItem()
                        pieChartItem.text = client.name
                        pieChartItem.value = keyDoubleItem.value
                        pieChartItem.percentage = (keyDoubleItem.value / sumTotal) * 100

                        pieChartItem.color = colorList[index % 8]

                        pieChartItemList.add(pieChartItem)

                        valueSum += pieChartItem.value
                        percentageSum += pieChartItem.percentage
                    }
                }
            }

            return pieChartItemList
        }

        // Groups documents by client like clientGroupDocumentList and also sorts each group's
        // unpaid documents into aging buckets by overdueDays. Documents with no positive balance
        // stay in documentList for the totals but fall into no bucket.
        fun clientGroupDueDocumentList(
            documentList: List<Document>,
            sortField: String,
            ascending: Boolean,
        ): List<ClientDueDocumentList> {
            val clientDueDocumentListList = mutableListOf<ClientDueDocumentList>()

            val clientMap = mutableMapOf<String, Client>()
            val listMap = mutableMapOf<String, MutableList<Document>>()
            for (document in documentList) {
                val key = document.clientId

                val client = document.client

                if (key.isNotEmpty()) {
                    clientMap[key] = client
                    var list = listMap[key]
                    if (list == null) {
                        list = mutableListOf()
                        listMap[key] = list
                    }

                    list.add(document)
                }
            }

            for ((key, list) in listMap) {
                val client = clientMap[key]
                if (client == null) continue

                val currentDueDocumentList = mutableListOf<Document>()
                val overdueThirtyDocumentList = mutableListOf<Document>()
                val overdueSixtyDocumentList = mutableListOf<Document>()
                val overdueNinetyDocumentList = mutableListOf<Document>()
                val overdueMoreDocumentList = mutableListOf<Document>()

                for (document in list) {
                    // Bucket bounds: an overdueDays of 0 or less is current, 1 to 30 is thirty, 31
                    // to 60 is sixty, 61 to 90 is ninety, and 91 and up is more. Example: 30 goes
                    // to thirty, 31 to sixty and 91 to more.
                    if (document.balanceDue > 0) {
                        val overdueDays = document.overdueDays
                        if (overdueDays <= 0) {
                            currentDueDocumentList.add(document)
                        } else if (overdueDays < 31) {
                            overdueThirtyDocumentList.add(document)
                        } else if (overdueDays < 61) {
                            overdueSixtyDocumentList.add(document)
                        } else if (overdueDays < 91) {
                            overdueNinetyDocumentList.add(document)
                        } else {
                            overdueMoreDocumentList.add(document)
                        }
                    }
                }

                val clientDocumentList = ClientDueDocumentList()

                clientDocumentList.client = client
                clientDocumentList.documentList = list
                clientDocumentList.currentDueDocumentList = currentDueDocumentList
                clientDocumentList.overdueThirtyDocumentList = overdueThirtyDocumentList
                clientDocumentList.overdueSixtyDocumentList = overdueSixtyDocumentList
                clientDocumentList.overdueNinetyDocumentList = overdueNinetyDocumentList
                clientDocumentList.overdueMoreDocumentList = overdueMoreDocumentList
                clientDueDocumentListList.add(clientDocumentList)
            }

            // Each bucket amount is the balance due of its documents, while total is the full
            // document total, so total can exceed the sum of the buckets when part has been paid.
            for (clientDueDocumentList in clientDueDocumentListList) {
                clientDueDocumentList.clientName = clientDueDocumentList.client.name
                clientDueDocumentList.documentCount = clientDueDocumentList.documentList.size
                clientDueDocumentList.subtotal = Document.documentListSubtotal(clientDueDocumentList.documentList)
                clientDueDocumentList.tax = Document.documentListTax(clientDueDocumentList.documentList)
                clientDueDocumentList.total = Document.documentListTotal(clientDueDocumentList.documentList)
                clientDueDocumentList.paid = Document.documentListPaid(clientDueDocumentList.documentList)
                clientDueDocumentList.unpaid = Document.documentListBalanceDue(clientDueDocumentList.documentList)

                clientDueDocumentList.currentDue =
                    Document.documentListBalanceDue(
                        clientDueDocumentList.currentDueDocumentList,
                    )
                clientDueDocumentList.overdueThirty =
                    Document.documentListBalanceDue(
                        clientDueDocumentList.overdueThirtyDocumentList,
                    )
                clientDueDocumentList.overdueSixty =
                    Document.documentListBalanceDue(
                        clientDueDocumentList.overdueSixtyDocumentList,
                    )
                clientDueDocumentList.overdueNinety =
                    Document.documentListBalanceDue(
                        clientDueDocumentList.overdueNinetyDocumentList,
                    )
                clientDueDocumentList.overdueMore =
                    Document.documentListBalanceDue(
                        clientDueDocumentList.overdueMoreDocumentList,
                    )
            }

            // Sorting happens after clientName is filled, so a "clientName" sort field sees the
            // values.
            Util.sortList(clientDueDocumentListList, sortField, ascending)

            return clientDueDocumentListList
        }

        // Builds the aging table: for each client, the document total and the five bucket
        // balances, then a total row and six summary rows. Example: one client with a total of
        // 500, 100 current and 200 overdue sixty gives summary rows of 500, 100, 0, 200, 0 and 0.
        fun reportClientAgingData(clientDueDocumentListList: List<ClientDueDocumentList>): Map<String, List<List<Any>>> {
            val currency = Company.currentCompany.currency
            val label = Company.currentCompany.label
            val tableRowList =
                mutableListOf(
                    mutableListOf(
                        label.client,
                        label.total,
                        label.currentDue,
                        label.overdueThirty,
                        label.overdueSixty,
                        label.overdueNinety,
                        label.overdueMore,
                    ),
                )

            val summaryRowList = mutableListOf<MutableList<Any>>()

            var totalSum = 0.0

            var currentDueSum = 0.0

            var overdueThirtySum = 0.0
            var overdueSixtySum = 0.0
            var overdueNinetySum = 0.0
            var overdueMoreSum = 0.0

            for (clientDueDocumentList in clientDueDocumentListList) {
                val total = clientDueDocumentList.total
                val currentDue = clientDueDocumentList.currentDue
                val overdueThirty = clientDueDocumentList.overdueThirty
                val overdueSixty = clientDueDocumentList.overdueSixty
                val overdueNinety = clientDueDocumentList.overdueNinety
                val overdueMore = clientDueDocumentList.overdueMore

                tableRowList.add(
                    mutableListOf(
                        TextUtil.nonNilText(clientDueDocumentList.client.name),
                        Currency.currencyText(total, currency),
                        Currency.currencyText(currentDue, currency),
                        Currency.currencyText(overdueThirty, currency),
                        Currency.currencyText(overdueSixty, currency),
                        Currency.currencyText(overdueNinety, currency),
                        Currency.currencyText(overdueMore, currency),
                    ),
                )

                totalSum += total

                currentDueSum += currentDue
                overdueThirtySum += overdueThirty
                overdueSixtySum += overdueSixty
                overdueNinetySum += overdueNinety
                overdueMoreSum += overdueMore
            }

            tableRowList.add(
                mutableListOf(
                    label.total,
                    Currency.currencyText(totalSum, currency),
                    Currency.currencyText(currentDueSum, currency),
                    Currency.currencyText(overdueThirtySum, currency),
                    Currency.currencyText(overdueSixtySum, currency),
                    Currency.currencyText(overdueNinetySum, currency),
                    Currency.currencyText(overdueMoreSum, currency),
                ),
            )

            summaryRowList.add(
                mutableListOf(
                    label.total,
                    Currency.currencyText(totalSum, currency),
                ),
            )
            summaryRowList.add(
                mutableListOf(
                    label.currentDue,
                    Currency.currencyText(currentDueSum, currency),
                ),
            )
            summaryRowList.add(
                mutableListOf(
                    label.overdueThirty,
                    Currency.currencyText(overdueThirtySum, currency),
                ),
            )
            summaryRowList.add(
                mutableListOf(
                    label.overdueSixty,
                    Currency.currencyText(overdueSixtySum, currency),
                ),
            )
            summaryRowList.add(
                mutableListOf(
                    label.overdueNinety,
                    Currency.currencyText(overdueNinetySum, currency),
                ),
            )
            summaryRowList.add(
                mutableListOf(
                    label.overdueMore,
                    Currency.currencyText(overdueMoreSum, currency),
                ),
            )

            return mutableMapOf("tableData" to tableRowList, "summaryInfo" to summaryRowList)
        }

        // Packs the aging report for the layout engine; unlike the sales and payment layouts, it
        // adds no pie chart data.
        fun layoutRenderReportClientAging(
            clientDueDocumentListList: List<ClientDueDocumentList>,
            dateType: DateType,
            dateFrom: Date,
            dateTo: Date,
        ): LayoutRender {
            val render = LayoutRender()

            val reportData = reportClientAgingData(clientDueDocumentListList)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportClientAging)

            render.json = templateOption.template.content
            render.dataSource =
                mutableMapOf(
                    "data" to
                        mutableMapOf(
                            "title" to Template.templateTypeName(TemplateType.ReportClientAging),
                            "dateRange" to Document.dateRangeText(dateType, dateFrom, dateTo),
                            "companyInfo" to Document.reportCompanyInfo(),
                            "summaryInfo" to reportData["summaryInfo"],
                            "tableData" to reportData["tableData"],
                        ),
                    "option" to templateOption.reportOption.toDictionary(),
                )

            return render
        }

        fun exportReportClientAging(clientDueDocumentListList: List<ClientDueDocumentList>, filename: String) {
            val reportData = reportClientAgingData(clientDueDocumentListList)
            val tableData = reportData["tableData"] ?: return

            Document.exportTableData(tableData, filename)
        }

        // Builds one client's statement from three parts: the sales journal table of all the
        // client's documents from Document.reportSalesJournalData, the summary rows of
        // reportClientAgingData run on a one-element list, and the paid/aging pie. The aging table
        // rows themselves are not passed on.
        fun layoutRenderReportClientStatement(
            clientDueDocumentList: ClientDueDocumentList,
            dateType: DateType,
            dateFrom: Date,
            dateTo: Date,
        ): LayoutRender {
            val render = LayoutRender()

            val documentList = clientDueDocumentList.documentList

            val reportData = Document.reportSalesJournalData(documentList)
            val agingReportData = reportClientAgingData(mutableListOf(clientDueDocumentList))
            val pieChartItemList = statementPieChartItemList(clientDueDocumentList)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportClientStatement)

            render.json = templateOption.template.content
            render.dataSource =
                mutableMapOf(
                    "data" to
                        mutableMapOf(
                            "title" to Template.templateTypeName(TemplateType.ReportClientStatement),
                            "dateRange" to Document.dateRangeText(dateType, dateFrom, dateTo),
                            "companyInfo" to Document.reportCompanyInfo(),
                            "summaryInfo" to agingReportData["summaryInfo"],
                            "tableSalesJournalData" to reportData["tableData"],
                            "pieChartData" to pieChartItemList,
                        ),
                    "option" to templateOption.reportOption.toDictionary(),
                )

            return render
        }

        // Always returns six slices in a fixed order with colors 0 to 5: paid, current, thirty,
        // sixty, ninety and more, each as a share of the group's total. A zero total gives 0% for
        // every slice instead of dividing by zero. Example: a total of 1000 with 400 paid and 600
        // current gives 40% and 60%, and 0% for the rest.
        fun statementPieChartItemList(clientDueDocumentList: ClientDueDocumentList): List<PieChartItem> {
            val itemList = mutableListOf<PieChartItem>()

            val colorList = ChartDrawing.defaultChartColorList

            var item: PieChartItem

            val label = Company.currentCompany.label

            item = PieChartItem()
            item.text = label.paid
            item.value = clientDueDocumentList.paid
            item.percentage = if (clientDueDocumentList.total == 0.0) 0.0 else (item.value / clientDueDocumentList.total) * 100
            item.color = colorList[0]
            itemList.add(item)

            item = PieChartItem()
            item.text = label.currentDue
            item.value = clientDueDocumentList.currentDue
            item.percentage = if (clientDueDocumentList.total == 0.0) 0.0 else (item.value / clientDueDocumentList.total) * 100
            item.color = colorList[1]
            itemList.add(item)

            item = PieChartItem()
            item.text = label.overdueThirty
            item.value = clientDueDocumentList.overdueThirty
            item.percentage = if (clientDueDocumentList.total == 0.0) 0.0 else (item.value / clientDueDocumentList.total) * 100
            item.color = colorList[2]
            itemList.add(item)

            item = PieChartItem()
            item.text = label.overdueSixty
            item.value = clientDueDocumentList.overdueSixty
            item.percentage = if (clientDueDocumentList.total == 0.0) 0.0 else (item.value / clientDueDocumentList.total) * 100
            item.color = colorList[3]
            itemList.add(item)

            item = PieChartItem()
            item.text = label.overdueNinety
            item.value = clientDueDocumentList.overdueNinety
            item.percentage = if (clientDueDocumentList.total == 0.0) 0.0 else (item.value / clientDueDocumentList.total) * 100
            item.color = colorList[4]
            itemList.add(item)

            item = PieChartItem()
            item.text = label.overdueMore
            item.value = clientDueDocumentList.overdueMore
            item.percentage = if (clientDueDocumentList.total == 0.0) 0.0 else (item.value / clientDueDocumentList.total) * 100
            item.color = colorList[5]
            itemList.add(item)

            return itemList
        }

        /** Implicit fields, then terms from company defaults. */
        fun applyDefaultFields(client: Client) {
            // Order matters: applyImplicitFields sets a new id, the current user and the current
            // company, and then terms come from the company default converted with toInt().
            applyImplicitFields(client)

            client.terms = Company.currentCompany.defaut.terms.toInt()
        }

        fun filteredList(
            clientList: List<Client>,
            filterText: String,
        ): List<Client> {
            // Each client is paired with one text of name, email, contact, phone, mobile, fax and
            // note, joined by single spaces under Locale.ROOT.
            // KeyObjectItem.filteredTextObjectList decides which pairs match filterText. Addresses
            // and website are not in the text, so they cannot match.
            val itemList = mutableListOf<KeyObjectItem>()
            for (client in clientList) {
                val text = String.format(
                    Locale.ROOT,
                    "%s %s %s %s %s %s %s",
                    client.name,
                    client.email,
                    client.contact,
                    client.phone,
                    client.mobile,
                    client.fax,
                    client.note,
                )
                itemList.add(KeyObjectItem.createWithKey(text, client))
            }
            val resultList = KeyObjectItem.filteredTextObjectList(itemList, filterText)

            return resultList as MutableList<Client>
        }

        fun applyImplicitFields(client: Client) {
            // Gives the client a fresh SqliteUtil.newId, so the next save goes under the new id
            // instead of any old one.
            client.clientId = SqliteUtil.newId
            client.userId = User.currentUserId
            client.companyId = Company.currentCompany.companyId
        }

        // Returns only live rows (state 1) of that company, ordered by sequence, through
        // findWithArgs with a bound parameter.
        fun findByCompanyId(companyId: String): List<Client> {
            val where = "`companyId`=?"

            return findWithArgs(where, arrayOf(companyId))
        }

        // Never returns null: an unknown or soft-deleted id yields a new default Client, and
        // loadByIdExtra runs only for a found row.
        fun loadById(clientId: String): Client {
            val instance = findById(clientId)
            if (instance == null) {
                return Client()
            }
            loadByIdExtra(instance)
            return instance
        }

        // Soft-deletes the row first, then runs cascadeDeleteExtra on the same object.
        fun cascadeDelete(client: Client) {
            delete(client)
            cascadeDeleteExtra(client)
        }

        /** Every row owned by [userIdFrom] becomes [userIdTo]. */
        fun changeUserId(
            userIdFrom: String,
            userIdTo: String,
        ) {
            // Affects rows in every state and company, not only live ones. The bound parameters
            // are the new id and then the old id, matching the order of SET and WHERE.
            val sql = "UPDATE `$tableName` SET `userId`=? WHERE `userId`=?"

            execSqlUpdate(sql, userIdTo, userIdFrom)
        }

        fun changeToCurrentUserFromLocalUser() {
            // Moves rows saved under the "DefaultUserId" owner to the signed-in user.
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            // Moves the given user's rows back to the "DefaultUserId" owner.
            changeUserId(userId, "DefaultUserId")
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /** Physically deletes all rows of [userId]. */
        fun deleteUserData(userId: String) {
            // Unlike delete, this removes the rows outright and skips ensureMajorPlaceholderSaved
            // and deleteExtra. It still triggers an up-sync through execSqlUpdate when it
            // succeeds.
            val sql = "DELETE FROM `$tableName` WHERE `userId`=?"

            execSqlUpdate(sql, userId)
        }

        // Reads each key that toDictionary writes. created and updated are read as Long and turned
        // into Date through Util.dateFromTimestamp, and clientId comes from "id". Dictionaries
        // from the down-sync pass through here before syncUpdateList stores them.
        fun fromDictionary(dictionary: Map<String, Any>): Client {
            val client = Client()

            client.userId = Util.dictionaryString(dictionary, "userId")
            client.state = Util.dictionaryInt(dictionary, "state")
            client.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            client.sequence = Util.dictionaryDouble(dictionary, "sequence")

            client.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            client.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))

            client.clientId = Util.dictionaryString(dictionary, "id")
            client.companyId = Util.dictionaryString(dictionary, "companyId")
            client.name = Util.dictionaryString(dictionary, "name")
            client.billingAddress1 = Util.dictionaryString(dictionary, "billingAddress1")
            client.billingAddress2 = Util.dictionaryString(dictionary, "billingAddress2")
            client.billingAddress3 = Util.dictionaryString(dictionary, "billingAddress3")
            client.shippingAddressSame = Util.dictionaryBoolean(dictionary, "shippingAddressSame")
            client.shippingAddress1 = Util.dictionaryString(dictionary, "shippingAddress1")
            client.shippingAddress2 = Util.dictionaryString(dictionary, "shippingAddress2")
            client.shippingAddress3 = Util.dictionaryString(dictionary, "shippingAddress3")
            client.email = Util.dictionaryString(dictionary, "email")
            client.contact = Util.dictionaryString(dictionary, "contact")
            client.phone = Util.dictionaryString(dictionary, "phone")
            client.mobile = Util.dictionaryString(dictionary, "mobile")
            client.fax = Util.dictionaryString(dictionary, "fax")
            client.website = Util.dictionaryString(dictionary, "website")
            client.terms = Util.dictionaryInt(dictionary, "terms")
            client.note = Util.dictionaryString(dictionary, "note")
            return client
        }

        // Serializes each client with toDictionary, in list order.
        fun toDictionaryList(clientList: List<Client>): JsonArray<JsonObject> {
            val array = JsonArray<JsonObject>()
            for (client in clientList) {
                array.add(client.toDictionary())
            }
            return array
        }

        // Maps each item through fromDictionary in order; downSync uses this to turn received
        // items into clients.
        fun fromDictionaryList(clientItemList: List<Map<String, Any>>): MutableList<Client> {
            val clientList = mutableListOf<Client>()
            for (clientItem in clientItemList) {
                clientList.add(fromDictionary(clientItem))
            }
            return clientList
        }

        fun fromJson(json: String): Client {
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findByUserId(userId: String): List<Client> {
            val where = "`userId`=?"
            return findWithArgs(where, arrayOf(userId))
        }

        // Limit 1 with ORDER BY sequence returns the first live row in sequence order; a
        // soft-deleted or unknown id gives null.
        fun findById(clientId: String): Client? {
            val where = "`id`=?"
            val instanceList = findWithArgs(where, arrayOf(clientId), 1)
            return if (instanceList.isNotEmpty()) instanceList.first() else null
        }

        fun findByIdList(idList: List<String>): List<Client> {
            // Keeps at least one placeholder in the IN list. Example: three ids give "`id` IN (?,
            // ?, ?)" with the ids bound in order.
            val ids = idList.ifEmpty { listOf(stringEmpty) }
            val where = "`id` IN (${ids.joinToString(", ") { "?" }})"
            return findWithArgs(where, ids.toTypedArray())
        }

        // Shared path for the finders that bind arguments: only state 1 rows, the caller's
        // condition after AND, ORDER BY sequence, and a LIMIT only when limit is positive, so the
        // default of 0 means no limit.
        private fun findWithArgs(
            where: String,
            args: Array<String>,
            limit: Int = 0,
        ): MutableList<Client> {
            var sql = "SELECT * FROM $tableName WHERE `state`=1 AND $where ORDER BY `sequence`"
            if (limit > 0) {
                sql = "$sql LIMIT $limit"
            }
            // Values are bound by rawQuery, so the where text from the callers above holds only ?
            // placeholders.
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, args)
            val list = populateList(cursor)
            cursor.close()
            return list
        }

        // Builds a live-row query from raw SQL fragments: where and orderBy are inserted as given,
        // and sequence always ends the ORDER BY as a tie-breaker. Example: find("`terms`=30",
        // "`name`", true, 5) gives "SELECT * FROM client WHERE `state`=1 AND `terms`=30 ORDER BY
        // `name` DESC, `sequence` LIMIT 5"; DESC applies only to the orderBy column.
        fun find(
            where: String,
            orderBy: String? = null,
            desc: Boolean = false,
            limit: Int = 0,
        ): MutableList<Client> {
            var sql = "SELECT * FROM $tableName"

            sql =
                if (where.isNotEmpty()) {
                    "$sql WHERE `state`=1 AND $where"
                } else {
                    "$sql WHERE `state`=1"
                }

            sql =
                if (orderBy.isNullOrEmpty()) {
                    // With no orderBy, desc reverses the sequence order itself.
                    if (desc) {
                        "$sql ORDER BY `sequence` DESC"
                    } else {
                        "$sql ORDER BY `sequence`"
                    }
                } else {
                    if (desc) {
                        "$sql ORDER BY $orderBy DESC, `sequence`"
                    } else {
                        "$sql ORDER BY $orderBy, `sequence`"
                    }
                }

            if (limit > 0) {
                sql = "$sql LIMIT $limit"
            }

            return findSql(sql)
        }

        // Runs the SQL exactly as given, with no state filter added, and maps every row through
        // populateList.
        fun findSql(sql: String): MutableList<Client> {
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val list = populateList(cursor)
            cursor.close()
            return list
        }

        // Looks up every column index once before reading any rows. The indexes are stored by
        // position and the reads below use the same positions, so a column added here must be read
        // at its matching index. A column missing from the result gives -1 and is skipped, leaving
        // the field at its default.
        fun populateList(cursor: Cursor): MutableList<Client> {
            val list = mutableListOf<Client>()
            var columnIndex: Int
            val indexArray = mutableListOf<Int>()

            columnIndex = cursor.getColumnIndex("userId")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("state")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("timestamp")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("sequence")
            indexArray.add(columnIndex)

            columnIndex = cursor.getColumnIndex("created")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("updated")
            indexArray.add(columnIndex)

            columnIndex = cursor.getColumnIndex("id")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("companyId")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("name")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("billingAddress1")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("billingAddress2")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("billingAddress3")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("shippingAddressSame")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("shippingAddress1")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("shippingAddress2")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("shippingAddress3")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("email")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("contact")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("phone")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("mobile")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("fax")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("website")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("terms")
            indexArray.add(columnIndex)
            columnIndex = cursor.getColumnIndex("note")
            indexArray.add(columnIndex)

            // moveToFirst is false on an empty result, so the list is returned empty; otherwise
            // rows are read until isAfterLast.
            if (cursor.moveToFirst()) {
                var client: Client
                var i: Int
                var string: String?
                while (!cursor.isAfterLast()) {
                    client = Client()

                    i = indexArray[0]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        // SQL NULL text is stored as stringEmpty, so the non-null String fields
                        // stay valid.
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.userId = string
                    }
                    i = indexArray[1]
                    if (i >= 0) {
                        client.state = cursor.getInt(i)
                    }
                    i = indexArray[2]
                    if (i >= 0) {
                        client.timestamp = cursor.getDouble(i)
                    }
                    i = indexArray[3]
                    if (i >= 0) {
                        client.sequence = cursor.getDouble(i)
                    }

                    i = indexArray[4]
                    if (i >= 0) {
                        // Dates are stored as numbers and turned back into Date through
                        // Util.dateFromTimestamp.
                        client.created = Util.dateFromTimestamp(cursor.getLong(i))
                    }
                    i = indexArray[5]
                    if (i >= 0) {
                        client.updated = Util.dateFromTimestamp(cursor.getLong(i))
                    }

                    i = indexArray[6]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.clientId = string
                    }
                    i = indexArray[7]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.companyId = string
                    }
                    i = indexArray[8]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.name = string
                    }
                    i = indexArray[9]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.billingAddress1 = string
                    }
                    i = indexArray[10]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.billingAddress2 = string
                    }
                    i = indexArray[11]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.billingAddress3 = string
                    }
                    i = indexArray[12]
                    if (i >= 0) {
                        // Only 1 counts as true; 0 and any other number give false.
                        client.shippingAddressSame = cursor.getInt(i) == 1
                    }
                    i = indexArray[13]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.shippingAddress1 = string
                    }
                    i = indexArray[14]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.shippingAddress2 = string
                    }
                    i = indexArray[15]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.shippingAddress3 = string
                    }
                    i = indexArray[16]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.email = string
                    }
                    i = indexArray[17]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.contact = string
                    }
                    i = indexArray[18]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.phone = string
                    }
                    i = indexArray[19]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.mobile = string
                    }
                    i = indexArray[20]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.fax = string
                    }
                    i = indexArray[21]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.website = string
                    }
                    i = indexArray[22]
                    if (i >= 0) {
                        client.terms = cursor.getInt(i)
                    }
                    i = indexArray[23]
                    if (i >= 0) {
                        string = cursor.getString(i)
                        if (string == null) {
                            string = stringEmpty
                        }
                        client.note = string
                    }

                    // Each client passes through populateExtra before it is added.
                    list.add(populateExtra(client))
                    cursor.moveToNext()
                }
            }
            // The cursor is closed here, after the loop.
            cursor.close()
            return list
        }

        // The default overload includes the timestamp column.
        fun sqlValueListText(clientList: List<Client>): String = sqlValueListText(clientList, true)

        // Joins each client's parenthesized tuple with ", ", giving the VALUES list for a
        // multi-row insert. Example: two clients give "(…), (…)".
        fun sqlValueListText(clientList: List<Client>, timestamp: Boolean): String {
            val valueList = mutableListOf<String>()
            for (instance in clientList) {
                valueList.add(sqlValueText(instance, timestamp))
            }

            return valueList.joinToString(", ")
        }

        // Emits values in the exact column order of sqlColumnText with the same timestamp flag:
        // userId, timestamp when requested, sequence, state, created, updated, id, then the data
        // columns. Text goes through TextUtil.sqlTextValue, numbers through Util.doubleValueText
        // or %d under Locale.ROOT, and the boolean as 1 or 0.
        fun sqlValueText(client: Client, timestamp: Boolean = true): String {
            val valueList = mutableListOf<Any>()
            var value: Any?

            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.userId))
            valueList.add(value)
            if (timestamp) {
                value = Util.doubleValueText(client.timestamp)
                valueList.add(value)
            }
            value = Util.doubleValueText(client.sequence)
            valueList.add(value)
            value = String.format(Locale.ROOT, "%d", client.state)
            valueList.add(value)

            // Dates are written as Util.timestampDouble values, which populateList later reads
            // back with getLong.
            value = Util.doubleValueText(Util.timestampDouble(client.created))
            valueList.add(value)
            value = Util.doubleValueText(Util.timestampDouble(client.updated))
            valueList.add(value)

            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.clientId))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.companyId))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.name))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.billingAddress1))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.billingAddress2))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.billingAddress3))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%d", if (client.shippingAddressSame) 1 else 0)
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.shippingAddress1))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.shippingAddress2))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.shippingAddress3))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.email))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.contact))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.phone))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.mobile))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.fax))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.website))
            valueList.add(value)
            value = String.format(Locale.ROOT, "%d", client.terms)
            valueList.add(value)
            value = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(client.note))
            valueList.add(value)

            // Wraps the joined values in one pair of parentheses, forming a single row tuple.
            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
        }

        fun sqlColumnText(): String = sqlColumnText(true)

        // Table name used by every statement and by the sync calls, which pass it to DatabaseSync.
        val tableName: String
            get() = "client"

        fun instanceResetExtra() {}

        fun loadByIdExtra(client: Client) {}

        // Column list with timestamp second or left out entirely. It must match sqlValueText value
        // for value, or values land in the wrong columns.
        fun sqlColumnText(timestamp: Boolean): String {
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `name`, `billingAddress1`, `billingAddress2`, `billingAddress3`, `shippingAddressSame`, `shippingAddress1`, `shippingAddress2`, `shippingAddress3`, `email`, `contact`, `phone`, `mobile`, `fax`, `website`, `terms`, `note`"
            } else {
                return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `name`, `billingAddress1`, `billingAddress2`, `billingAddress3`, `shippingAddressSame`, `shippingAddress1`, `shippingAddress2`, `shippingAddress3`, `email`, `contact`, `phone`, `mobile`, `fax`, `website`, `terms`, `note`"
            }
        }

        fun sqlUpdate(valuesText: String): String = sqlUpdate(valuesText, true)

        fun sqlUpdate(
            valuesText: String,
            timestamp: Boolean,
        ): String {
            // INSERT OR REPLACE handles new and existing clients with one statement: SQLite
            // deletes a row that conflicts on a uniqueness constraint before inserting the new
            // one.
            return String.format(
                Locale.ROOT,
                "INSERT OR REPLACE INTO `%s` (%s) VALUES %s",
                tableName,
                sqlColumnText(timestamp),
                valuesText,
            )
        }

        // Prepares a client for saving: it marks the client live even if it was deleted, stamps
        // timestamp and updated with the current time, and fills sequence and created only when
        // they are still unset. Example: a new client saved at timestamp T gets sequence T, and
        // saving it again later keeps sequence T.
        fun updateRequiredFields(client: Client) {
            client.state = 1
            client.timestamp = Util.timestampDouble()
            if (client.sequence == 0.0) {
                client.sequence = client.timestamp
            }

            if (Util.isDateEmpty(client.created)) {
                client.created = Util.time()
            }
            client.updated = Util.time()
            updateRequiredFieldsExtra(client)
        }

        fun updateRequiredFieldsExtra(client: Client) {}

        // Swaps the two sequence values and saves both in one statement. updateRequiredFields
        // keeps non-zero sequences, so the swap survives the save, but a zero sequence would be
        // replaced by the save timestamp.
        fun exchangeSequenceWith(client: Client, clientWith: Client) {
            val sequence = client.sequence
            client.sequence = clientWith.sequence
            clientWith.sequence = sequence
            updateList(arrayListOf(client, clientWith))
        }

        // updateRequiredFields must run before sqlValueText so the written row carries the new
        // timestamp, state and dates. The statement has no bound arguments, so execSqlUpdate runs
        // it directly and then starts an up-sync.
        fun update(client: Client) {
            updateRequiredFields(client)

            DatabaseUtil.ensureMajorPlaceholderSaved()

            updatePrepare(client)
            val sql = sqlUpdate(sqlValueText(client))
            execSqlUpdate(sql)
            updateExtra(client)
        }

        // Writes all clients in one multi-row INSERT OR REPLACE after preparing each one; the
        // empty check avoids a statement with no VALUES tuples.
        fun updateList(clientList: List<Client>) {
            if (clientList.isEmpty()) return

            DatabaseUtil.ensureMajorPlaceholderSaved()

            for (instance in clientList) {
                updateRequiredFields(instance)
            }
            val sql = sqlUpdate(sqlValueListText(clientList))
            execSqlUpdate(sql)
            updateExtra()
        }

        fun updateExtra() {}

        fun updateExtra(client: Client) {}

        fun updatePrepare(client: Client) {}

        /** Soft delete: marks the row with state 2. */
        fun delete(client: Client) {
            // Finders and count match only state 1, so a deleted client drops out of every list.
            // Saving the same object again would run updateRequiredFields and set state back to 1.
            DatabaseUtil.ensureMajorPlaceholderSaved()

            val sql = "UPDATE `$tableName` SET `state`=2, `timestamp`=? WHERE `id`=?"
            execSqlUpdate(sql, Util.timestampDouble(), client.clientId)
            deleteExtra(client)
        }

        fun deleteExtra(client: Client) {}

        fun cascadeDeleteExtra(client: Client) {}

        // Stores rows received from the server in chunks of 300 per statement. Example: 650
        // clients run three statements of 300, 300 and 50, then updateExtra once.
        fun syncUpdateList(clientList: List<Client>) {
            if (clientList.isEmpty()) return

            val stepCount = 300

            val toSaveListList = clientList.chunked(stepCount).map { it.toMutableList() }

            for (batch in toSaveListList) {
                syncUpdateListBatch(batch)
            }
            updateExtra()
        }

        fun syncUpdateListBatch(clientList: List<Client>) {
            // Leaves the timestamp column out of both the column list and the values, and skips
            // updateRequiredFields, so the received fields are stored as they arrived. It calls
            // execSQL directly instead of execSqlUpdate, so no up-sync is started and exceptions
            // are not caught here.
            val sql = sqlUpdate(sqlValueListText(clientList, false), false)

            val sqliteDatabase = SqliteUtil.sharedSqliteDatabase
            sqliteDatabase.execSQL(sql)
        }

        // Central write path: it runs the statement on the shared database and, only after that
        // succeeds, marks the table updated and starts an up-sync. Exceptions are logged and
        // swallowed, so callers receive no error, and no sync starts for a failed write.
        fun execSqlUpdate(
            sql: String,
            vararg args: Any?,
        ) {
            try {
                // No arguments, or a null first argument, runs the SQL without binding; otherwise
                // the whole vararg array is bound in order.
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }
                startUpSync()
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }

        // Records the table's last local update with DatabaseSync before pushing, with an empty
        // completion.
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)

            upSync { }
        }

        // Pulls remote changes first and pushes local ones after they are stored, then calls the
        // completion.
        fun sync(completionBlock: () -> Unit) {
            downSync { upSync(completionBlock) }
        }

        // For sign-in the order is reversed: local rows are pushed first, then remote rows are
        // pulled.
        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync { downSync(completionBlock) }
        }

        fun downSync(completionBlock: () -> Unit) {
            // Received item maps become clients through fromDictionaryList and are saved in
            // batches by syncUpdateList.
            val syncUpdateBlock: (List<Map<String, Any>>) -> Unit = { itemList ->
                syncUpdateList(fromDictionaryList(itemList))
            }
            DatabaseSync.userDownSync(tableName, syncUpdateBlock, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }

        fun populateExtra(client: Client): Client = client
    }
}
