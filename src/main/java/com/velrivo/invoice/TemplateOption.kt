/*
 * Stores and loads template options (a named, per-user choice of template plus a JSON `content`
 * string of layout settings) in the SQLite table `templateOption`, and keeps process-wide caches
 * of them in the companion object. Rows are read through `find`/`findSql`/`populateList` into
 * instances, and written as `INSERT OR REPLACE` value tuples built by `sqlValueText` in the same
 * column order as `sqlColumnText`. Every write goes through `execSqlUpdate`, which starts an
 * upward sync, and most writes end with `instanceReset` so the cached lists match the table.
 * Report rendering parses `content` into a `ReportLayoutOption`, merges in the template's
 * available options, and dispatches on the template's type to the matching loader and renderer.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * A plain mutable record whose persisted fields mirror the table columns; `template` is derived
 * from `templateId` and must be filled by `expand` or a loader before report code reads it.
 */
class TemplateOption {
    var timestamp = 0.0
    var sequence = 0.0
    /**
     * 1 marks a live row; `delete` writes 2, and `find` only ever returns rows with `state`=1.
     */
    var state = 1
    var created = dateEmpty
    var updated = dateEmpty
    var userId = stringEmpty
    var templateOptionId = stringEmpty
    var templateId = stringEmpty
    var name = stringEmpty
    var content = stringEmpty

    /**
     * Not persisted and not set by `fromDictionary`, so it stays an empty `Template()` until
     * `expand`, `loadByIdExtra` or a builder assigns it.
     */
    var template: Template = Template()
    var layoutRender: LayoutRender = LayoutRender()

    /**
     * Gives a new, unsaved option its own id and the current user through `applyImplicitFields`,
     * then points it at template id "001", the same id the placeholder uses.
     */
    fun applyDefaultFields() {
        applyImplicitFields(this)
        templateId = "001"
    }

    /**
     * Re-resolves `template` from `templateId`; call it again after changing `templateId`, or
     * `template` keeps pointing at the old one.
     */
    fun expand() {
        template = Template.templateById(templateId)
    }

    /**
     * Cache of parsed layout options keyed by the MD5 of `content`, so `content` is parsed once
     * per distinct value; entries for earlier contents stay in the map.
     */
    val reportLayoutOptionDictionary: MutableMap<String, ReportLayoutOption> = mutableMapOf()
    val reportLayoutOption: ReportLayoutOption
        get() {
            val hash = TextUtil.md5(content)
            var o = reportLayoutOptionDictionary[hash]
            if (o != null) {
                return o
            }

            o = ReportLayoutOption.jsonToOption(content)
            reportLayoutOptionDictionary[hash] = o
            return o
        }

    /**
     * Cache of merged report options, also keyed only by the MD5 of `content`; replacing
     * `template` while `content` stays the same returns the merge already cached for that content.
     */
    val reportOptionDictionary: MutableMap<String, ReportLayoutOption> = mutableMapOf()
    val reportOption: ReportLayoutOption
        get() {
            val hash = TextUtil.md5(content)
            var o = reportOptionDictionary[hash]
            if (o != null) {
                return o
            }

            o = buildMergedReportOption()
            reportOptionDictionary[hash] = o
            return o
        }

    /**
     * Works on a clone so that setting properties here never changes the instance cached in
     * `reportLayoutOptionDictionary`.
     */
    fun buildMergedReportOption(): ReportLayoutOption {
        val ret = reportLayoutOption.clone
        // Template entries override same-named properties of the parsed layout; a null entry is
        // skipped, so the value parsed from `content` stays in place.
        for ((key, value) in template.availableOptionDictionary) {
            if (value == null) {
                continue
            }
            instancePropertySet(ret, key, value)
        }
        return ret
    }

    /**
     * Maps `template.type` text to a `TemplateType` and picks one loader, grouping step and
     * renderer for that type. Sales, journal and aging reports load invoices, payment reports load
     * document payments, and expense reports load expenses, all within the given date range and
     * date type.
     */
    fun layoutRenderReport(dateType: DateType, dateFrom: Date, dateTo: Date): LayoutRender? {
        // Starts as an empty `LayoutRender`, so a document or client-statement type, or a type
        // text missing from the dictionary, returns this empty render and not null.
        var layoutRender: LayoutRender? = LayoutRender()
        val templateType = Template.templateTextTypeDictionary[template.type]

        if (templateType == TemplateType.Document || templateType == TemplateType.ReportClientStatement) {
            // documents and client statements are not rendered as reports here
        } else if (templateType == TemplateType.ReportSalesDate) {
            val sourceList = Document.loadInvoices(dateFrom, dateTo, dateType)
            val documentList = Document.dateDocumentList(sourceList, dateType, "date", false)

            layoutRender = Document.layoutRenderReportSalesDate(documentList.toMutableList(), dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportSalesClient) {
            val sourceList = Document.loadInvoices(dateFrom, dateTo, dateType)
            // The grouping and its sort order come from the first sort field of the shared list
            // instance; the final `false` is passed unchanged to every grouping call in this
            // method.
            val clientList = Client.clientGroupDocumentList(sourceList, ClientDocumentList.instance.sortField(0), false)

            layoutRender = Client.layoutRenderReportSalesClient(clientList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportSalesItem) {
            val sourceList = Document.loadInvoices(dateFrom, dateTo, dateType)
            val itemList = DocumentItem.itemGroupDocumentItemList(sourceList, ItemDocumentItemList.instance.sortField(0), false)

            layoutRender = DocumentItem.layoutRenderReportSalesItem(itemList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportSalesJournal) {
            val sourceList = Document.loadInvoices(dateFrom, dateTo, dateType)

            layoutRender = Document.layoutRenderReportSalesJournal(sourceList, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportPaymentDate) {
            val sourceList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)
            val documentPaymentList = DocumentPayment.dateDocumentPaymentList(sourceList, dateType, DateDocumentPaymentList.instance.sortField(0), false)

            layoutRender = DocumentPayment.layoutRenderReportPaymentDate(documentPaymentList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportPaymentClient) {
            val sourceList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)
            val clientList = Client.clientGroupDocumentPaymentList(sourceList, ClientDocumentPaymentList.instance.sortField(0), false)

            layoutRender = Client.layoutRenderReportPaymentClient(clientList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportPaymentMethod) {
            val sourceList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)
            val methodList = DocumentPayment.methodDocumentPaymentList(sourceList, MethodDocumentPaymentList.instance.sortField(0), false)

            layoutRender = DocumentPayment.layoutRenderReportPaymentMethod(methodList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportPaymentJournal) {
            val sourceList = DocumentPayment.loadDocumentPaymentList(dateFrom, dateTo, dateType)

            layoutRender = DocumentPayment.layoutRenderReportPaymentJournal(sourceList, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportClientAging) {
            // Aging works on invoices, grouped by client into due information and not into plain
            // document lists.
            val sourcedocumentList = Document.loadInvoices(dateFrom, dateTo, dateType)
            val clientDueInfoList = Client.clientGroupDueDocumentList(sourcedocumentList, ClientDocumentList.instance.sortField(0), false)

            layoutRender = Client.layoutRenderReportClientAging(clientDueInfoList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportExpenseDate) {
            val sourceList = Expense.loadExpenseList(dateFrom, dateTo, dateType)
            val dateExpenseList = Expense.dateExpenseList(sourceList, dateType, DateExpenseList.instance.sortField(0), false)

            layoutRender = Expense.layoutRenderReportExpenseDate(dateExpenseList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportExpenseCategory) {
            val sourceList = Expense.loadExpenseList(dateFrom, dateTo, dateType)
            val categoryExpenseList = Expense.categoryGroupExpenseList(sourceList, CategoryExpenseList.instance.sortField(0), false)

            layoutRender = Expense.layoutRenderReportExpenseCategory(categoryExpenseList, dateType, dateFrom, dateTo)
        } else if (templateType == TemplateType.ReportExpenseJournal) {
            val sourceList = Expense.loadExpenseList(dateFrom, dateTo, dateType)
            layoutRender = Expense.layoutRenderReportExpenseJournal(sourceList, dateFrom, dateTo)
        }

        return layoutRender
    }

    /**
     * An option counts as used when at least one document row has this `templateOptionId`; single
     * quotes are doubled so an id containing `'` still forms a valid literal.
     */
    fun isBeingUsed(): Boolean {
        val query: String = String.format("`templateOptionId`='%s'", templateOptionId.replace("'", "''"))

        return Document.findOne(query) != null
    }

    /**
     * Copies what the dictionary round trip loses: the resolved `template`, shared by reference.
     * The parse caches and `layoutRender` start empty in the copy.
     */
    fun cloneExtra(templateOption: TemplateOption) {
        templateOption.template = template
    }

    val clone: TemplateOption
        get() {
            // Goes through `toDictionary`/`fromDictionary`, so exactly the persisted fields are
            // copied, including the same `templateOptionId`.
            val templateOption = fromDictionary(toDictionary())
            cloneExtra(templateOption)

            return templateOption
        }

    /**
     * MD5 over all persisted fields, with `content` re-encoded with sorted field names, so two
     * options whose JSON differs only in key order hash alike. Metadata such as `timestamp` and
     * `updated` is part of the hash, so touching an option changes it.
     */
    val hashText: String
        get() {
            val dictionary = toDictionary()

            val contentDictionary = Util.jsonDecode(content)
            dictionary["content"] = Util.jsonEncodeFieldNameSorted(Util.dictionaryToJsonObject(contentDictionary))

            return TextUtil.md5(Util.jsonEncode(dictionary))
        }

    fun getSearchText(): String? {
        var text = stringEmpty

        return text
    }

    /**
     * Refreshes only the in-memory and stored `updated` and `timestamp` of this row, then starts a
     * sync through `execSqlUpdate`; the cached lists are not rebuilt here.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()

        execSqlUpdate("UPDATE `templateOption` SET `updated`=?, `timestamp`=? WHERE `id`=?",
            Util.timestampDouble(updated),
            timestamp,
            templateOptionId)
    }

    /**
     * Yields an unsaved copy under a new id. Sequence 0 makes `updateRequiredFields` set sequence
     * to the save timestamp, which places the copy after existing rows. `template` is not copied,
     * so call `expand` before rendering with it.
     */
    fun duplicate(): TemplateOption {
        val templateOptionTo = fromDictionary(toDictionary())
        templateOptionTo.templateOptionId = SqliteUtil.newId
        templateOptionTo.timestamp = 0.0
        templateOptionTo.state = 1
        templateOptionTo.sequence = 0.0
        templateOptionTo.created = Date()
        templateOptionTo.updated = Date()

        return templateOptionTo
    }

    /**
     * Copies every persisted field from this option into the given one, including the id, so the
     * target then stands for the same row; `assignExtra` is the hook for additional fields.
     */
    fun assign(templateOption: TemplateOption) {
        templateOption.userId = userId
        templateOption.state = state
        templateOption.timestamp = timestamp
        templateOption.sequence = sequence
        templateOption.created = created
        templateOption.updated = updated

        templateOption.templateOptionId = templateOptionId
        templateOption.templateId = templateId
        templateOption.name = name
        templateOption.content = content

        assignExtra(templateOption)
    }

    /**
     * Keys match the column names, except that `templateOptionId` is stored under "id";
     * `fromDictionary` reads the same keys, so the two stay symmetric.
     */
    fun toDictionary(): JsonObject {
        val dictionary = JsonObject()

        dictionary["userId"] = userId
        dictionary["state"] = state
        dictionary["timestamp"] = timestamp
        dictionary["sequence"] = sequence
        // Dates leave as numeric timestamps, and `fromDictionary` turns them back through
        // `Util.dateFromTimestamp`.
        dictionary["created"] = Util.timestamp(created)
        dictionary["updated"] = Util.timestamp(updated)

        dictionary["id"] = templateOptionId
        dictionary["templateId"] = templateId
        dictionary["name"] = name
        dictionary["content"] = content

        return dictionary
    }

    fun assignExtra(templateOption: TemplateOption) {
    }

    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    companion object {
        /**
         * Id shared by every placeholder option; `currentTemplateOption` looks it up in the
         * dictionary before building a new one.
         */
        val placeholderTemplateOptionId: String = "default15"

        /**
         * Companion properties initialise in declaration order; `buildTemplateOptionList` can
         * return `defaultTemplateOptionList` and the dictionary reads `templateOptionList`, so the
         * defaults must stay declared before both.
         */
        var templateTemplateOptionList: MutableList<TemplateOption> = buildTemplateTemplateOptionList()
        val defaultTemplateOptionList: MutableList<TemplateOption> = buildDefaultTemplateOptionList()
        /**
         * Holds the current user's live rows, or the unsaved defaults when there are none;
         * `instanceReset` rebuilds it and the dictionary after writes.
         */
        var templateOptionList: MutableList<TemplateOption> = buildTemplateOptionList()
        var templateOptionDictionary: Map<String, TemplateOption> = buildTemplateOptionDictionary()

        /**
         * True when the current user has at least one live row; this decides whether the in-memory
         * defaults still need to be written.
         */
        val hasSavedTemplateOption: Boolean
            get() {
                val query: String = String.format(Locale.ROOT, "SELECT COUNT(*) AS count FROM `%s` WHERE `state`=1 AND userId='%s'", tableName, User.currentUserId.replace("'", "''"))

                return SqliteUtil.intForQuery(query) > 0
            }

        /**
         * Falls back in order: the option saved under the last-used id, then the user's most
         * recently updated row, then the cached placeholder, then a new placeholder. Only that
         * fallback path stores the chosen id back into settings.
         */
        val currentTemplateOption: TemplateOption
            get() {
                var templateOption = findById(Setting.instance.lastTemplateOptionId)
                if (templateOption == null) {
                    templateOption = findOne()
                    if (templateOption == null) {
                        templateOption = templateOptionDictionary[placeholderTemplateOptionId]
                        if (templateOption == null) {
                            templateOption = createPlaceholderTemplateOption()
                        }
                    }
                    Setting.instance.lastTemplateOptionId = templateOption.templateOptionId
                    templateOption.template = Template.templateById(templateOption.templateId)

                    return templateOption
                }

                templateOption.template = Template.templateById(templateOption.templateId)

                // A stored option whose template has empty content is swapped for a new
                // placeholder, and the saved last-used id is left unchanged.
                if (templateOption.template.content.isEmpty()) {
                    return createPlaceholderTemplateOption()
                }

                return templateOption
            }

        /**
         * Builds one unsaved option per template, each taking the template's id as its own
         * `templateOptionId` and `templateId`.
         */
        fun buildTemplateTemplateOptionList(): MutableList<TemplateOption> {
            val templateOptionList: MutableList<TemplateOption> = mutableListOf()
            for (template in Template.templateList) {
                val templateOption = createPlaceholderTemplateOption()
                templateOption.name = template.name
                templateOption.templateOptionId = template.templateId
                templateOption.templateId = template.templateId
                templateOption.template = template
                templateOptionList.add(templateOption)
            }

            return templateOptionList
        }

        fun buildDefaultTemplateOptionList(): MutableList<TemplateOption> {
            val templateOptionList: MutableList<TemplateOption> = mutableListOf()
            val dictionaryList = templateOptionItemList()
            // Sequence is the list index plus one shared timestamp, which keeps the source order;
            // with timestamp 1000, three items get 1000, 1001 and 1002.
            val timestamp: Double = Util.timestamp().toDouble()
            for ((index, dictionary) in dictionaryList.withIndex()) {
                val templateOption: TemplateOption = TemplateOption.fromDictionary(dictionary)
                templateOption.userId = User.currentUserId
                templateOption.template = Template.templateById(templateOption.templateId)
                templateOption.sequence = index + timestamp
                templateOptionList.add(templateOption)
            }

            return templateOptionList
        }

        fun createPlaceholderTemplateOption(): TemplateOption {
            val templateOption = TemplateOption()
            templateOption.userId = User.currentUserId
            templateOption.templateOptionId = placeholderTemplateOptionId
            templateOption.templateId = "001"
            templateOption.name = "Default"
            templateOption.template = Template.templateById(templateOption.templateId)

            return templateOption
        }

        /**
         * An empty table for this user yields the shared default list itself rather than a copy,
         * so changes to those objects are visible in both properties.
         */
        fun buildTemplateOptionList(): MutableList<TemplateOption> {
            val templateOptionList: MutableList<TemplateOption> = loadAll()
            if (templateOptionList.isNotEmpty()) {
                return templateOptionList
            }

            return defaultTemplateOptionList
        }

        fun buildTemplateOptionDictionary(): MutableMap<String, TemplateOption> {
            val templateOptionDictionary: MutableMap<String, TemplateOption> = mutableMapOf()
            for (templateOption in templateOptionList) {
                templateOptionDictionary.put(templateOption.templateOptionId, templateOption)
            }

            return templateOptionDictionary
        }

        fun instanceReset() {
            templateOptionList = buildTemplateOptionList()
            templateOptionDictionary = buildTemplateOptionDictionary()

            instanceResetExtra()
        }

        /**
         * Reads only the in-memory dictionary, never the database; an unknown id yields a new
         * placeholder instead of null.
         */
        fun templateOptionById(templateOptionId: String): TemplateOption {
            val templateOption = templateOptionDictionary[templateOptionId]
            if (templateOption != null) {
                return templateOption
            }

            return createPlaceholderTemplateOption()
        }

        /**
         * Prefers the list stored in app settings; when that value is missing, not a list, or
         * empty, it reads the bundled asset file. The cast checks only that the value is a list,
         * not the element types.
         */
        fun templateOptionItemList(): MutableList<MutableMap<String, Any?>> {
            var dictionaryList = AppSetting.setting.get("defaultTemplateOptionList")
                .let { it as? MutableList<MutableMap<String, Any?>> } ?: mutableListOf()

            if (dictionaryList.size == 0) {
                dictionaryList = templateOptionItemListFromAsset()
            }

            return dictionaryList
        }

        fun templateOptionItemListFromAsset(): MutableList<MutableMap<String, Any?>> {
            val defaultJson = AppUtil.loadJsonFromAsset("json/templateOption.json")
            val itemList = Util.jsonListDecode(defaultJson)
                .let { it as? MutableList<MutableMap<String, Any?>> } ?: mutableListOf()

            return itemList
        }

        val tableName: String
            get() {
                return "templateOption"
            }

        /**
         * Checks the cached list first, then the table by id without a user filter, and finally
         * falls back to a placeholder; only the table path resolves `template` here, since cached
         * entries were expanded when loaded.
         */
        fun loadById(templateOptionId: String): TemplateOption {
            for (templateOption in templateOptionList) {
                if (templateOptionId == templateOption.templateOptionId) {
                    return templateOption
                }
            }

            val templateOption = findById(templateOptionId)
            if (templateOption == null) {
                return createPlaceholderTemplateOption()
            }

            loadByIdExtra(templateOption)

            return templateOption
        }

        fun loadByIdExtra(templateOption: TemplateOption) {
            templateOption.template = Template.templateById(templateOption.templateId)
        }

        /**
         * Loads the current user's live rows ordered by sequence and resolves each one's template.
         */
        fun loadAll(): MutableList<TemplateOption> {
            val templateOptionList: MutableList<TemplateOption> = findByUserId(User.currentUserId)

            expandTemplateOptionList(templateOptionList)

            return templateOptionList
        }

        /**
         * Filters the cached list, so ids that are only in the table are not returned; the result
         * keeps the cached order, not the order of `idList`.
         */
        fun loadByIdList(idList: MutableList<String>): MutableList<TemplateOption> {
            val returnList: MutableList<TemplateOption> = mutableListOf()
            for (item in templateOptionList) {
                if (idList.contains(item.templateOptionId)) {
                    returnList.add(item)
                }
            }

            return returnList
        }

        /**
         * The option whose template has this type, or a new option on that type's template.
         */
        fun templateOptionByTemplateType(templateType: TemplateType): TemplateOption {
            val type = Template.templateTypeText(templateType)
            // When no cached option matches, a bare `TemplateOption()` is used, whose empty
            // `templateId` triggers the lookup below.
            val option = templateOptionList.firstOrNull { Template.templateById(it.templateId).type == type } ?: TemplateOption()
            if (option.templateId.isEmpty()) {
                // Uses the first template of that type, or the type text itself as the id when
                // none exists.
                option.templateId = Template.findTemplateListByType(templateType).firstOrNull()?.templateId ?: type
            }
            // templateById holds document templates only, so a report's template is read by its id.
            option.template = Template.findById(option.templateId) ?: Template()
            return option
        }

        fun findByUserId(userId: String): MutableList<TemplateOption> {
            val query: String = String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''"))

            return find(query)
        }

        /**
         * Most recently updated live row of the current user; ties on `updated` fall back to
         * sequence order.
         */
        fun findOne(): TemplateOption? {
            val query: String = String.format("`userId`='%s'", User.currentUserId.replace("'", "''"))
            val templateOptionList = find(query, "updated", true, 1)
            if (templateOptionList.isNotEmpty()) {
                return templateOptionList.get(0)
            }

            return null
        }

        /**
         * Both overloads and `deleteExtra` only rebuild the caches, so `update` and `updateList`
         * end up resetting twice.
         */
        fun updateExtra() {
            instanceReset()
        }

        fun updateExtra(templateOption: TemplateOption) {
            instanceReset()
        }

        fun deleteExtra(templateOption: TemplateOption) {
            instanceReset()
        }

        fun expandTemplateOptionList(templateOptionList: MutableList<TemplateOption>) {
            for (templateOption in templateOptionList) {
                templateOption.expand()
            }
        }

        /**
         * Each option is keyed by its name for the text filter; the cast relies on
         * `filteredTextObjectList` returning the stored objects themselves.
         */
        fun filteredList(templateOptionList: MutableList<TemplateOption>, filterText: String): MutableList<TemplateOption> {
            val objectItemList: MutableList<KeyObjectItem> = mutableListOf()
            for (templateOption in templateOptionList) {
                objectItemList.add(KeyObjectItem.createWithKey(String.format(Locale.ROOT, "%s", templateOption.name), templateOption))
            }

            return KeyObjectItem.filteredTextObjectList(objectItemList, filterText) as MutableList<TemplateOption>
        }

        /**
         * Sets a fresh id and the current user; any other fields are left unchanged.
         */
        fun applyImplicitFields(templateOption: TemplateOption) {
            templateOption.templateOptionId = SqliteUtil.newId
            templateOption.userId = User.currentUserId
        }

        /**
         * Matches by id across all users, but only among live rows, because `find` always adds
         * `state`=1.
         */
        fun findById(templateOptionId: String): TemplateOption? {
            val query: String = String.format(Locale.ROOT, "`id`='%s'", templateOptionId.replace("'", "''"))
            val templateOptionList = find(query, null, false, 1)
            if (templateOptionList.isNotEmpty()) {
                return templateOptionList.first()
            }

            return null
        }

        fun findByIdList(idList: MutableList<String>): MutableList<TemplateOption> {
            // Builds a quoted IN list with single quotes doubled; ["a", "b"] gives `id` IN ('a',
            // 'b').
            val query: String = String.format(Locale.ROOT, "`id` IN ('%s')", idList.joinToString("', '") { it.replace("'", "''") })

            return find(query)
        }

        /**
         * `where` is inserted as raw SQL after the `state`=1 filter, so callers must escape their
         * own values. Sequence always breaks ties: find("`userId`='u'", "updated", true, 1) gives
         * SELECT * FROM templateOption WHERE `state`=1 AND `userId`='u' ORDER BY updated DESC,
         * `sequence` LIMIT 1.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): MutableList<TemplateOption> {
            var query: String = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
            query = if (where.isNotEmpty()) {
                String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", query, where)
            } else {
                String.format(Locale.ROOT, "%s WHERE `state`=1", query)
            }

            query = if (orderBy != null && orderBy.isNotEmpty()) {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", query, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", query, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", query)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", query)
                }
            }

            // A limit of 0 or below means no LIMIT clause.
            if (limit > 0) {
                query = String.format(Locale.ROOT, "%s LIMIT %d", query, limit)
            }

            return findSql(query)
        }

        fun findSql(sql: String): MutableList<TemplateOption> {
            val cursor: Cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val itemList: MutableList<TemplateOption> = populateList(cursor)

            cursor.close()
            return itemList
        }

        /**
         * Column indexes are looked up once per cursor; a column missing from the result gives -1,
         * and that field keeps its constructor default. Null text becomes `stringEmpty`.
         */
        fun populateList(cursor: Cursor): MutableList<TemplateOption> {
            val templateOptionList: MutableList<TemplateOption> = mutableListOf()

            val userIdIndex: Int = cursor.getColumnIndex("userId")
            val stateIndex: Int = cursor.getColumnIndex("state")
            val timestampIndex: Int = cursor.getColumnIndex("timestamp")
            val sequenceIndex: Int = cursor.getColumnIndex("sequence")
            val createdIndex: Int = cursor.getColumnIndex("created")
            val updatedIndex: Int = cursor.getColumnIndex("updated")

            val templateOptionIdIndex: Int = cursor.getColumnIndex("id")
            val templateIdIndex: Int = cursor.getColumnIndex("templateId")
            val nameIndex: Int = cursor.getColumnIndex("name")
            val contentIndex: Int = cursor.getColumnIndex("content")

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val templateOption = TemplateOption()

                    if (userIdIndex >= 0) {
                        templateOption.userId = cursor.getString(userIdIndex) ?: stringEmpty
                    }
                    if (stateIndex >= 0) {
                        templateOption.state = cursor.getInt(stateIndex)
                    }
                    if (timestampIndex >= 0) {
                        templateOption.timestamp = cursor.getDouble(timestampIndex)
                    }
                    if (sequenceIndex >= 0) {
                        templateOption.sequence = cursor.getDouble(sequenceIndex)
                    }
                    if (createdIndex >= 0) {
                        // Stored times are read as longs, so any fractional part written by
                        // `sqlValueText` is dropped on load.
                        templateOption.created = Util.dateFromTimestamp(cursor.getLong(createdIndex))
                    }
                    if (updatedIndex >= 0) {
                        templateOption.updated = Util.dateFromTimestamp(cursor.getLong(updatedIndex))
                    }

                    if (templateOptionIdIndex >= 0) {
                        templateOption.templateOptionId = cursor.getString(templateOptionIdIndex) ?: stringEmpty
                    }
                    if (templateIdIndex >= 0) {
                        templateOption.templateId = cursor.getString(templateIdIndex) ?: stringEmpty
                    }
                    if (nameIndex >= 0) {
                        templateOption.name = cursor.getString(nameIndex) ?: stringEmpty
                    }
                    if (contentIndex >= 0) {
                        templateOption.content = cursor.getString(contentIndex) ?: stringEmpty
                    }

                    // `populateExtra` may return a different object, and its result is what gets
                    // added to the list.
                    templateOptionList.add(populateExtra(templateOption))
                    cursor.moveToNext()
                }
            }

            cursor.close()
            return templateOptionList
        }

        fun populateExtra(templateOption: TemplateOption): TemplateOption {
            return templateOption
        }

        fun instanceResetExtra() {
        }

        fun sqlValueListText(templateOptionList: MutableList<TemplateOption>): String {
            return sqlValueListText(templateOptionList, true)
        }

        fun sqlValueListText(templateOptionList: MutableList<TemplateOption>, timestamp: Boolean): String {
            val sqlValueList: MutableList<String> = mutableListOf()
            for (item in templateOptionList) {
                sqlValueList.add(sqlValueText(item, timestamp))
            }

            return sqlValueList.joinToString(", ")
        }

        /**
         * Values must appear in exactly the order of `sqlColumnText` with the same `timestamp`
         * flag; turning the flag off drops both the timestamp value and its column. Text goes
         * through `TextUtil.sqlTextValue`, because the result is spliced straight into SQL.
         */
        fun sqlValueText(templateOption: TemplateOption, timestamp: Boolean = true): String {
            val valueList: MutableList<String> = mutableListOf()

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(templateOption.userId)))
            if (timestamp) {
                valueList.add(Util.doubleValueText(templateOption.timestamp))
            }
            valueList.add(Util.doubleValueText(templateOption.sequence))
            valueList.add(String.format(Locale.ROOT, "%d", templateOption.state))
            valueList.add(Util.doubleValueText(Util.timestampDouble(templateOption.created)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(templateOption.updated)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(templateOption.templateOptionId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(templateOption.templateId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(templateOption.name)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(templateOption.content)))

            val valueText = String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
            return valueText
        }

        fun sqlColumnText(): String {
            return sqlColumnText(true)
        }

        fun sqlColumnText(timestamp: Boolean): String {
            var text: String
            if (timestamp) {
                text = "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `templateId`, `name`, `content`"
            } else {
                text = "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `templateId`, `name`, `content`"
            }

            return text
        }

        fun sqlUpdate(valuesText: String): String {
            return sqlUpdate(valuesText, true)
        }

        /**
         * INSERT OR REPLACE removes any row that conflicts on a unique key and inserts the new
         * one, so one statement serves both insert and update.
         */
        fun sqlUpdate(valuesText: String, timestamp: Boolean): String {
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, sqlColumnText(timestamp), valuesText)
        }

        /**
         * Prepares an option for saving: forces it live and stamps `timestamp` and `updated` with
         * now. Sequence 0 takes the new timestamp, which puts new rows last. An existing `created`
         * is kept.
         */
        fun updateRequiredFields(templateOption: TemplateOption) {
            templateOption.state = 1
            templateOption.timestamp = Util.timestampDouble()
            if (templateOption.sequence == 0.0) {
                templateOption.sequence = templateOption.timestamp
            }
            if (Util.isDateEmpty(templateOption.created)) {
                templateOption.created = Util.time()
            }
            templateOption.updated = Util.time()

            updateRequiredFieldsExtra(templateOption)
        }

        fun updateRequiredFieldsExtra(templateOption: TemplateOption) {
        }

        fun updatePrepare(templateOption: TemplateOption) {
        }

        /**
         * Swaps the two sequences (5.0 and 9.0 become 9.0 and 5.0) and saves both in one
         * statement; `updateList` also refreshes their timestamps.
         */
        fun exchangeSequenceWith(templateOption: TemplateOption, templateOptionWith: TemplateOption) {
            val sequence = templateOption.sequence
            templateOption.sequence = templateOptionWith.sequence
            templateOptionWith.sequence = sequence

            updateList(arrayListOf(templateOption, templateOptionWith))
        }

        /**
         * Any unsaved defaults are written before this row. Otherwise, once this row is saved,
         * `hasSavedTemplateOption` becomes true and the defaults would never be written.
         */
        fun update(templateOption: TemplateOption) {
            updateRequiredFields(templateOption)

            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultTemplateOptionListSaved()

            updatePrepare(templateOption)

            execSqlUpdate(sqlUpdate(sqlValueText(templateOption)))

            updateExtra(templateOption)
            instanceReset()
        }

        /**
         * An empty list returns before any database work, so neither the defaults check nor a sync
         * runs.
         */
        fun updateList(templateOptionList: MutableList<TemplateOption>) {
            if (templateOptionList.isEmpty()) {
                return
            }

            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultTemplateOptionListSaved()

            for (templateOption in templateOptionList) {
                updateRequiredFields(templateOption)
            }

            execSqlUpdate(sqlUpdate(sqlValueListText(templateOptionList)))

            instanceReset()
            updateExtra()
        }

        /**
         * Soft delete: the row stays with `state`=2 and a new timestamp, so sync can still carry
         * the deletion, while `find` stops returning it.
         */
        fun delete(templateOption: TemplateOption) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultTemplateOptionListSaved()

            execSqlUpdate(String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName),
                Util.timestampDouble(),
                templateOption.templateOptionId)

            deleteExtra(templateOption)
            instanceReset()
        }

        /**
         * Writes whatever `templateOptionList` currently holds, which is the default list when the
         * user has no live rows. It also stamps those in-memory objects through
         * `updateRequiredFields`.
         */
        fun ensureDefaultTemplateOptionListSaved() {
            if (!hasSavedTemplateOption) {
                val defaultTemplateOptionList: MutableList<TemplateOption> = templateOptionList
                if (defaultTemplateOptionList.isNotEmpty()) {
                    for (templateOption in defaultTemplateOptionList) {
                        updateRequiredFields(templateOption)
                    }
                    execSqlUpdate(sqlUpdate(sqlValueListText(defaultTemplateOptionList)))
                }
            }
        }

        /**
         * When no first bind argument is passed, the statement runs without bind arguments.
         * Exceptions are caught and logged, so callers never see a failure, and a failed statement
         * starts no sync.
         */
        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }

                startUpSync()
            } catch (exception: Exception) {
                Log.i(" ---------------- ", exception.toString())
            }
        }

        /**
         * Records the local change time for this table, then pushes with an empty completion.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync(completionBlock = {})
        }

        /**
         * Normal sync pulls remote changes first and pushes afterwards; `syncForSignIn` does the
         * reverse, so local rows are sent before remote ones are merged.
         */
        fun sync(completionBlock: () -> Unit) {
            downSync {
                upSync(completionBlock)
            }
        }

        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync {
                downSync(completionBlock)
            }
        }

        fun downSync(completionBlock: () -> Unit) {
            // Converts each received batch of records and writes it locally; an empty batch is
            // ignored.
            val f: (MutableList<MutableMap<String, Any?>>) -> Unit = { recordList ->
                if (recordList.isNotEmpty()) {
                    val itemList: MutableList<TemplateOption> = fromDictionaryList(recordList)

                    syncUpdateList(itemList)
                }
            }

            DatabaseSync.userDownSync(tableName, f, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }

        /**
         * Writes in chunks of 300 rows per statement, so 650 records become statements of 300, 300
         * and 50; caches are rebuilt once at the end.
         */
        fun syncUpdateList(templateOptionList: MutableList<TemplateOption>) {
            if (templateOptionList.isEmpty()) {
                return
            }

            for (itemList in templateOptionList.chunked(300)) {
                val itemList: MutableList<TemplateOption> = itemList.toMutableList()

                syncUpdateListBatch(itemList)
            }

            updateExtra()
            instanceReset()
        }

        /**
         * Leaves out the `timestamp` column and calls `execSQL` directly, bypassing
         * `execSqlUpdate`, so incoming rows start no upward sync and an exception here reaches the
         * caller.
         */
        fun syncUpdateListBatch(templateOptionList: MutableList<TemplateOption>) {
            val addQuery = sqlUpdate(sqlValueListText(templateOptionList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(addQuery)
        }

        fun cascadeDeleteExtra(templateOption: TemplateOption) {
        }

        /**
         * The row is soft-deleted first, and then the cascade hook runs for the same option.
         */
        fun cascadeDelete(templateOption: TemplateOption) {
            delete(templateOption)
            cascadeDeleteExtra(templateOption)
        }

        /**
         * Moves rows stored under the literal user id "DefaultUserId" to the signed-in user;
         * `changeToLocalUserFromUser` moves them back the other way.
         */
        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            val query: String = String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName)

            execSqlUpdate(query, userIdTo, userIdFrom)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /**
         * Hard delete of every row of that user, live or soft-deleted, unlike `delete`, which only
         * marks rows.
         */
        fun deleteUserData(userId: String) {
            val query: String = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName)

            execSqlUpdate(query, userId)
        }

        /**
         * Reads the keys `toDictionary` writes and leaves `template` unresolved; values are read
         * through the `Util.dictionary*` helpers.
         */
        fun fromDictionary(dictionary: MutableMap<String, Any?>): TemplateOption {
            val templateOption = TemplateOption()

            templateOption.userId = Util.dictionaryString(dictionary, "userId")
            templateOption.state = Util.dictionaryInt(dictionary, "state")
            templateOption.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            templateOption.sequence = Util.dictionaryDouble(dictionary, "sequence")
            templateOption.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            templateOption.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))

            templateOption.templateOptionId = Util.dictionaryString(dictionary, "id")
            templateOption.templateId = Util.dictionaryString(dictionary, "templateId")
            templateOption.name = Util.dictionaryString(dictionary, "name")
            templateOption.content = Util.dictionaryString(dictionary, "content")

            return templateOption
        }

        fun toDictionaryList(templateOptionList: MutableList<TemplateOption>): JsonArray<JsonObject> {
            val dictionaryList = JsonArray<JsonObject>()
            for (item in templateOptionList) {
                dictionaryList.add(item.toDictionary())
            }

            return dictionaryList
        }

        fun fromDictionaryList(templateOptionItemList: MutableList<MutableMap<String, Any?>>): MutableList<TemplateOption> {
            val itemList: MutableList<TemplateOption> = mutableListOf()
            for (dictionary in templateOptionItemList) {
                val item: TemplateOption = TemplateOption.fromDictionary(dictionary)
                itemList.add(item)
            }

            return itemList
        }

        /**
         * Decodes the JSON into a dictionary and builds the option through `fromDictionary`, so
         * `template` still needs `expand`.
         */
        fun fromJson(json: String): TemplateOption {
            return fromDictionary(Util.jsonDecode(json))
        }
    }
}
