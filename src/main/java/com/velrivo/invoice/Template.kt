/*
 * Stores templates in the SQLite table "template" and converts them between cursor rows, JSON
 * dictionaries and Template objects. Reads go through find, which builds the SELECT; findSql runs
 * it and populateList turns the rows into objects. Writes go through update, updateList or delete,
 * then through execSqlUpdate. After the write, updateExtra or deleteExtra calls instanceReset,
 * which reloads the companion's cached document-template list and dictionaries. Deleted rows are
 * kept with state 2, and every find query filters to state 1. Sync moves rows through
 * DatabaseSync: downloaded records are written in batches by syncUpdateList.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

class Template {
    /**
     * Row status: 1 for a live row, 2 after delete(). find only returns rows with state 1.
     */
    var state: Int = 1
    var timestamp: Double = 0.0
    /**
     * Sort key used by every find query. When it is zero at save time, updateRequiredFields sets
     * it to the save timestamp.
     */
    var sequence: Double = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var templateId: String = stringEmpty
    var name: String = stringEmpty
    var type: String = stringEmpty
    var content: String = stringEmpty
    /**
     * Stored in the database as the integer 1 or 0 and read back as true only when the column
     * holds 1.
     */
    var active: Boolean = true

    // local use
    val availableOptionDictionary: Map<String, Any?>
        get() {
            // The cache key is the TextUtil.md5 digest of content, so editing content leads to a
            // fresh build under a new key. Entries stored under older keys stay in this instance's
            // map.
            val key = TextUtil.md5(content)
            if (reportOptionDictionaryCache[key] != null) {
                return reportOptionDictionaryCache[key] ?: mapOf()
            }
            // The result is built only on a cache miss, so the JSON in content is parsed at most
            // once per distinct content for this object.
            val result = buildAvailableOptionDictionary()
            reportOptionDictionaryCache[key] = result
            return result
        }

    // local use
    val reportOptionDictionaryCache: MutableMap<String, Map<String, Any?>> = mutableMapOf()

    /**
     * Collects the option names a template's content refers to and maps each one to the text in
     * front of its marker. Entries under "defaultOptions" are copied first. The scan that follows
     * can then overwrite any of them with the same name.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildAvailableOptionDictionary(): Map<String, Any?> {
        val result = JsonObject()
        val contentDictionary = Util.jsonDecode(content)
        // defaultOptions must be a JSON object; any other value fails the cast on the next line.
        if (contentDictionary["defaultOptions"] != null) {
            val defaultOptions = contentDictionary["defaultOptions"]
            result.putAll(defaultOptions as MutableMap<String, Any?>)
        }
        // The scan starts from the whole decoded content, so it also walks the defaultOptions
        // object again, along with every other nested value.
        recursiveOptionDictionary(contentDictionary, result)
        return result
    }

    /**
     * Walks maps and lists depth-first and records each string value that contains the option
     * marker. Numbers, booleans and nulls are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    fun recursiveOptionDictionary(dictionary: Map<String, Any?>, optionDictionary: MutableMap<String, Any?>) {
        for ((_, value) in dictionary) {
            if (value is String) {
                if (value.contains("|kvc:option.")) {
                    // For "Total|kvc:option.showTotal" the key is "Total" and the option is
                    // "showTotal", so the map gets showTotal -> "Total". If a string holds the
                    // marker twice, only the first two pieces are used. When two strings name the
                    // same option, the one visited later wins.
                    val key = value.split("|kvc:option.")[0]
                    val option = value.split("|kvc:option.")[1]
                    optionDictionary[option] = key
                }
            } else if (value is List<*>) {
                for (item in value) {
                    // Every list element must be a JSON object; a list of plain strings or numbers
                    // fails this cast.
                    recursiveOptionDictionary(item as MutableMap<String, Any?>, optionDictionary)
                }
            } else if (value is Map<*, *>) {
                recursiveOptionDictionary(value as MutableMap<String, Any?>, optionDictionary)
            }
        }
    }

    val clone: Template
        get() {
            // The copy is made by a round trip through toDictionary and fromDictionary, so it
            // keeps the same id, state, sequence and timestamps as this object.
            val duplicate = Template.fromDictionary(this.toDictionary())
            this.cloneExtra(duplicate)
            return duplicate
        }

    fun cloneExtra(template: Template) {}

    /**
     * A digest of the JSON form of all ten stored fields. Any change to a field, including
     * timestamp or sequence, gives a different value.
     */
    val hashText: String
        get() = TextUtil.md5(Util.jsonEncode(this.toDictionary()))

    val searchText: String
        get() {
            // The builder is never appended to, so this getter always returns an empty string.
            val match = StringBuilder()
            return match.toString()
        }

    /**
     * Writes only the updated and timestamp columns for this id and skips update(). Because of
     * that, updateExtra does not run and the companion's cached lists keep their earlier copies.
     */
    fun touchMetaUpdated() {
        this.timestamp = Util.timestampDouble()
        this.updated = Util.time()
        Template.execSqlUpdate("UPDATE `template` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, templateId)
    }

    fun duplicate(): Template {
        val duplicate = Template.fromDictionary(this.toDictionary())
        // Unlike clone, the copy gets a fresh id, so saving it inserts a new row instead of
        // replacing this one.
        duplicate.templateId = SqliteUtil.newId
        duplicate.timestamp = 0.0
        duplicate.state = 1
        // A zero sequence makes updateRequiredFields give the copy its save timestamp as its
        // sequence, so it sorts after existing templates.
        duplicate.sequence = 0.0
        duplicate.created = Date()
        duplicate.updated = Date()
        return duplicate
    }

    fun assignExtra(template: Template) {}

    /**
     * Copies in the direction from this object into the argument, not the reverse, and then runs
     * the assignExtra hook on the target.
     */
    fun assign(template: Template) {
        template.state = this.state
        template.timestamp = this.timestamp
        template.sequence = this.sequence
        template.created = this.created
        template.updated = this.updated
        template.templateId = this.templateId
        template.name = this.name
        template.type = this.type
        template.content = this.content
        template.active = this.active
        this.assignExtra(template)
    }

    /**
     * Builds the dictionary form used by JSON export, hashText, clone and duplicate.
     * fromDictionary reads back the same keys, so the two must change together.
     */
    fun toDictionary(): JsonObject {
        val result = JsonObject()
        result["state"] = this.state
        result["timestamp"] = this.timestamp
        result["sequence"] = this.sequence
        result["created"] = Util.timestamp(this.created)
        result["updated"] = Util.timestamp(this.updated)
        // The key is "id", not "templateId", matching the database column and the key
        // fromDictionary reads.
        result["id"] = this.templateId
        result["name"] = this.name
        result["type"] = this.type
        result["content"] = this.content
        result["active"] = this.active
        return result
    }

    fun toJson(): String {
        return Util.jsonEncode(this.toDictionary())
    }

    companion object {
        val tableName = "template"
        fun cascadeDeleteExtra(item: Template) {}

        /**
         * Maps each TemplateType to the text stored in the type column.
         * buildTemplateTextTypeDictionary inverts it, and find queries match on these texts.
         */
        val templateTypeTextDictionary: Map<TemplateType, String> = mutableMapOf(
                TemplateType.Document to "document"
                ,
                TemplateType.ReportSalesDate to "salesDate"
                , TemplateType.ReportSalesClient to "salesClient"
                , TemplateType.ReportSalesItem to "salesItem"
                , TemplateType.ReportSalesJournal to "salesJournal"
                ,
                TemplateType.ReportPaymentDate to "paymentDate"
                , TemplateType.ReportPaymentClient to "paymentClient"
                , TemplateType.ReportPaymentMethod to "paymentMethod"
                , TemplateType.ReportPaymentJournal to "paymentJournal"
                ,
                TemplateType.ReportExpenseDate to "expenseDate"
                , TemplateType.ReportExpenseCategory to "expenseCategory"
                , TemplateType.ReportExpenseJournal to "expenseJournal"
                ,
                TemplateType.ReportClientAging to "clientAging"
                , TemplateType.ReportClientStatement to "clientStatement"
        )

        /**
         * Display names per TemplateType. templateTypeName reads them, and
         * emailBodyTextByTemplateType puts them in place of [ReportName].
         */
        val templateTypeNameDictionary: Map<TemplateType, String> = mutableMapOf(
                TemplateType.Document to "Document"
                ,
                TemplateType.ReportSalesDate to "Sales Report - by Date"
                , TemplateType.ReportSalesClient to "Sales Report - by Client"
                , TemplateType.ReportSalesItem to "Sales Report - by Item"
                , TemplateType.ReportSalesJournal to "Sales Journal"
                ,
                TemplateType.ReportPaymentDate to "Payment Report - by Date"
                , TemplateType.ReportPaymentClient to "Payment Report - by Client"
                , TemplateType.ReportPaymentMethod to "Payment Report - by Method"
                , TemplateType.ReportPaymentJournal to "Payment Journal"
                ,
                TemplateType.ReportExpenseDate to "Expense Report - by Date"
                , TemplateType.ReportExpenseCategory to "Expense Report - by Category"
                , TemplateType.ReportExpenseJournal to "Expense Journal"
                ,
                TemplateType.ReportClientAging to "Client Aging"
                , TemplateType.ReportClientStatement to "Client Statement"
        )

        /**
         * A type missing from the name map is passed to TextUtil.nonNilText as null instead of
         * failing.
         */
        fun templateTypeName(templateType: TemplateType): String {
            return TextUtil.nonNilText(templateTypeNameDictionary[templateType])
        }



        /**
         * Runs a database query the first time the companion object is initialised. The
         * declaration order matters: templateDictionary on the next line is built from this list.
         */
        var templateList: List<Template> = Template.findTemplateListByType(TemplateType.Document)
        var templateDictionary: Map<String, Template> = this.buildTemplateDictionary()
        /**
         * The inverse of templateTypeTextDictionary, for example "salesDate" ->
         * TemplateType.ReportSalesDate. It is built once and never refreshed.
         */
        val templateTextTypeDictionary: Map<String, Any> = this.buildTemplateTextTypeDictionary()
        /**
         * The setter is private, so only instanceReset can replace this map.
         */
        var availableDocumentTemplateDictionary: Map<String, Template> = this.buildAvailableDocumentTemplateDictionary()
            private set

        /**
         * Never returns null: an unknown id yields a new blank Template instead of an error.
         */
        fun templateById(templateId: String): Template {
            return templateDictionary[templateId] ?: Template()
        }
        fun templateTypeText(templateType: TemplateType): String {
            return TextUtil.nonNilText(templateTypeTextDictionary[templateType])
        }

        fun buildTemplateTextTypeDictionary(): Map<String, Any> {
            val result: MutableMap<String, Any> = mutableMapOf()
            for ((key, value) in templateTypeTextDictionary) {
                result[value] = key
            }
            return result
        }

        /**
         * Both updateExtra overloads and deleteExtra reload the caches, so every write path
         * through update, updateList, delete or syncUpdateList refreshes templateList and both
         * dictionaries.
         */
        fun updateExtra() {
            instanceReset()
        }

        fun updateExtra(template: Template) {
            instanceReset()
        }

        fun deleteExtra(template: Template) {
            instanceReset()
        }

        fun instanceResetExtra() {}

        /**
         * templateList, templateDictionary and availableDocumentTemplateDictionary are refreshed
         * here. The list must be reloaded first, because the dictionary is built from it.
         */
        fun instanceReset() {
            templateList = findTemplateListByType(TemplateType.Document)
            templateDictionary = buildTemplateDictionary()
            availableDocumentTemplateDictionary = buildAvailableDocumentTemplateDictionary()
            instanceResetExtra()
        }

        fun buildTemplateDictionary(): Map<String, Template> {
            val result: MutableMap<String, Template> = mutableMapOf()
            for (item in templateList) {
                result[item.templateId] = item
            }
            return result
        }

        /**
         * Runs its own query instead of reading templateList. Rows with an empty id are left out,
         * so they can never be looked up here.
         */
        fun buildAvailableDocumentTemplateDictionary(): Map<String, Template> {
            val dictionary: MutableMap<String, Template> = mutableMapOf()
            val templateList = Template.findTemplateListByType(TemplateType.Document)
            for (template in templateList) {
                if (template.templateId.isNotEmpty()){
                    dictionary[template.templateId] = template
                }
            }
            return dictionary
        }

        fun emailBodyTextByTemplateType(templateType: TemplateType): String {
            // Each value falls back through TextUtil.nonNilText, so a missing company field is
            // passed through that helper instead of leaving a placeholder unreplaced.
            val companyGreeting = TextUtil.nonNilText(Company.currentCompany.defaut.greeting)
            val companyContact = TextUtil.nonNilText(Company.currentCompany.contact)
            val emailBody = TextUtil.nonNilText(Company.currentCompany.defaut.reportEmailBody)
            val companyName = TextUtil.nonNilText(Company.currentCompany.name)
            val templateName = Template.templateTypeName(templateType)
            // Replacements are literal, case-sensitive and applied to every occurrence, in this
            // order. A greeting that itself contains "[ContactName]" is replaced again by the next
            // step. The greeting is the bare word "Greeting"; the names stand in brackets.
            var bodyText = emailBody.replace("Greeting", companyGreeting, false)
            bodyText = bodyText.replace("[ContactName]", companyContact, false)
            bodyText = bodyText.replace("[ReportName]", templateName, false)
            bodyText = bodyText.replace("[CompanyName]", companyName, false)
            return bodyText
        }

        /**
         * Matches on the stored type text; for example, TemplateType.Document gives the condition
         * `type`='document'. find adds the state filter and the sequence order.
         */
        fun findTemplateListByType(templateType: TemplateType): List<Template> {
            val where = String.format("`type`='%s'", this.templateTypeText(templateType))
            return find(where)
        }

        /**
         * Looks up a row whose id equals the type text, for example id "salesDate" for
         * ReportSalesDate. It returns that row's content, or "" when no such live row exists.
         */
        fun templateJsonBy(templateType: TemplateType): String {
            val item = Template.findById(Template.templateTypeText(templateType))
            return item?.content ?: ""
        }

        fun findByCompanyId(companyId: String): List<Template> {
            // Single quotes are doubled so the value stays inside the SQL string literal; for
            // example, O'Hara becomes 'O''Hara'.
            val where = String.format("`companyId`='%s'", companyId.replace("'", "''"))
            return find(where)
        }

        fun applyImplicitFields(item: Template) {
            // Gives the item a new id from SqliteUtil.newId and overwrites any id it already had.
            item.templateId = SqliteUtil.newId
        }

        fun applyDefaultFields(item: Template) {
            applyImplicitFields(item)
        }

        fun loadByIdExtra(item: Template) {
        }

        fun loadById(itemId: String): Template {
            // Falls back in order: the requested id, then the row with id "001", then a blank
            // Template. The result is therefore never null.
            val item = Template.findById(itemId) ?: Template.findById("001") ?: Template()
            Template.loadByIdExtra(item)
            return item
        }

        fun cascadeDelete(item: Template) {
            // This is a soft delete through delete(), followed by the cascade hook.
            Template.delete(item)
            Template.cascadeDeleteExtra(item)
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            // The user ids are bound as arguments, so no quoting is needed here, unlike the find
            // helpers.
            Template.execSqlUpdate(String.format(Locale.ROOT,"UPDATE `%s` SET `userId`=? WHERE `userId`=?", Template.tableName), userIdTo, userIdFrom)
        }

        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        fun deleteUserData(userId: String) {
            // Removes the rows outright, unlike delete(), which only marks them with state 2.
            Template.execSqlUpdate(String.format(Locale.ROOT,"DELETE FROM `%s` WHERE `userId`=?", Template.tableName), userId)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /**
         * Reverses toDictionary. The dates come back from the "created" and "updated" values
         * through Util.dateFromTimestamp.
         */
        fun fromDictionary(dictionary: Map<String, Any?>): Template {
            val result = Template()
            result.state = Util.dictionaryInt(dictionary, "state")
            result.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            result.sequence = Util.dictionaryDouble(dictionary, "sequence")
            result.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            result.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            result.templateId = Util.dictionaryString(dictionary, "id")
            result.name = Util.dictionaryString(dictionary, "name")
            result.type = Util.dictionaryString(dictionary, "type")
            result.content = Util.dictionaryString(dictionary, "content")
            result.active = Util.dictionaryBoolean(dictionary, "active")
            return result
        }

        fun toDictionaryList(itemList: List<Template>): JsonArray<JsonObject> {
            val jsonArray: JsonArray<JsonObject> = JsonArray<JsonObject>()
            for (item in itemList) {
                jsonArray.add(item.toDictionary())
            }
            return jsonArray
        }

        fun fromDictionaryList(dictionaryArray: List<Map<String, Any>>): List<Template> {
            val itemList: MutableList<Template> = mutableListOf()
            for (itemDictionary in dictionaryArray) {
                itemList.add(Template.fromDictionary(itemDictionary))
            }
            return itemList
        }

        fun fromJson(jsonText: String): Template {
            return Template.fromDictionary(Util.jsonDecode(jsonText))
        }

        fun findByUserId(userId: String): List<Template> {
            val where = String.format(Locale.ROOT,"`userId`='%s'", userId.replace("'", "''"))
            return find(where)
        }

        fun findById(itemId: String): Template? {
            // Builds the condition with the quote-doubling escape, so an id containing ' still
            // matches exactly. LIMIT 1 returns at most the row with the lowest sequence.
            val where = String.format(Locale.ROOT,"`id`='%s'", itemId.replace("'", "''"))
            val list = Template.find(where, limit = 1)
            return if (list.isNotEmpty()) list.first() else null
        }

        fun findByIdList(itemIdList: List<String>): List<Template> {
            // For ["a", "b"] this gives `id` IN ('a', 'b'). An empty list gives `id` IN ('')
            // instead of invalid SQL.
            val where = String.format(Locale.ROOT,"`id` IN ('%s')", itemIdList.joinToString("', '") { it.replace("'", "''") })
            return Template.find(where)
        }

        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<Template> {
            // The where text is inserted as is, so callers must escape any values inside it.
            // Soft-deleted rows are always excluded by the state filter.
            var sql = String.format(Locale.ROOT,"SELECT * FROM %s", Template.tableName)
            if (where.isNotEmpty()) {
                sql = String.format(Locale.ROOT,"%s WHERE `state`=1 AND %s", sql, where)
            } else {
                sql = String.format(Locale.ROOT,"%s WHERE `state`=1", sql)
            }
            // For where "`type`='document'", orderBy "`name`", desc true and limit 1, the result
            // is SELECT * FROM template WHERE `state`=1 AND `type`='document' ORDER BY `name`
            // DESC, `sequence` LIMIT 1. Ties fall back to sequence in ascending order.
            if (orderBy != null && orderBy.isNotEmpty()) {
                if (desc) {
                    sql = String.format(Locale.ROOT,"%s ORDER BY %s DESC, `sequence`", sql, orderBy)
                } else {
                    sql = String.format(Locale.ROOT,"%s ORDER BY %s, `sequence`", sql, orderBy)
                }
            } else {
                if (desc) {
                    sql = String.format(Locale.ROOT,"%s ORDER BY `sequence` DESC", sql)
                } else {
                    sql = String.format(Locale.ROOT,"%s ORDER BY `sequence`", sql)
                }
            }
            // A limit of zero or below adds no LIMIT clause, so every matching row is returned.
            if (limit > 0) sql = String.format(Locale.ROOT,"%s LIMIT %d", sql, limit)
            return Template.findSql(sql)
        }

        fun findSql(sql: String): List<Template> {
            var itemList = listOf<Template>()
            val db = SqliteUtil.sharedSqliteDatabase
            // No arguments are bound; all values must already be inside the sql text.
            val cursor: Cursor = db.rawQuery(sql, null)
            itemList = Template.populateList(cursor)
            // close
            cursor.close()
            return itemList
        }

        fun populateList(cursor: Cursor): List<Template> {
            val itemList: MutableList<Template> = mutableListOf()

            // columnIndex
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")
            val templateIdIndex = cursor.getColumnIndex("id")
            val nameIndex = cursor.getColumnIndex("name")
            val typeIndex = cursor.getColumnIndex("type")
            val contentIndex = cursor.getColumnIndex("content")
            val activeIndex = cursor.getColumnIndex("active")
            // Column indices are looked up once before the loop. A column missing from the result
            // has index -1, so that field keeps the default set by the Template constructor.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = Template()
                    if (stateIndex >= 0) item.state = cursor.getInt(stateIndex)

                    if (timestampIndex >= 0) item.timestamp = cursor.getDouble(timestampIndex)

                    if (sequenceIndex >= 0) item.sequence = cursor.getDouble(sequenceIndex)

                    if (createdIndex >= 0) item.created = Util.dateFromTimestamp(cursor.getLong(createdIndex))

                    if (updatedIndex >= 0) item.updated = Util.dateFromTimestamp(cursor.getLong(updatedIndex))

                    // A NULL text column becomes stringEmpty instead of a null value.
                    if (templateIdIndex >= 0) item.templateId = cursor.getString(templateIdIndex) ?: stringEmpty

                    if (nameIndex >= 0) item.name = cursor.getString(nameIndex) ?: stringEmpty

                    if (typeIndex >= 0) item.type = cursor.getString(typeIndex) ?: stringEmpty

                    if (contentIndex >= 0) item.content = cursor.getString(contentIndex) ?: stringEmpty

                    // Only the stored integer 1 counts as active; 0, NULL and any other number
                    // read back as false.
                    if (activeIndex >= 0) item.active = cursor.getInt(activeIndex) == 1

                    itemList.add(Template.populateExtra(item))
                    cursor.moveToNext()
                }
            }
            // close
            cursor.close()
            return itemList
        }

        fun populateExtra(item: Template): Template {
            return item
        }

        fun sqlValueListText(itemList: List<Template>): String {
            return Template.sqlValueListText(itemList, true)
        }

        fun sqlValueListText(itemList: List<Template>, includeTimestamp: Boolean): String {
            var result: MutableList<String> = mutableListOf()
            for (item in itemList) {
                result.add(Template.sqlValueText(item, includeTimestamp))
            }
            return result.joinToString(", ")
        }

        /**
         * The value order must match sqlColumnText with the same flag. With includeTimestamp
         * false, both lists drop the timestamp and start at sequence.
         */
        fun sqlValueText(item: Template, includeTimestamp: Boolean = true): String {
            var fields: MutableList<String> = mutableListOf()
            if (includeTimestamp)
                fields.add(Util.doubleValueText(item.timestamp))
            fields.add(Util.doubleValueText(item.sequence))
            fields.add(String.format(Locale.ROOT,"%d", item.state))
            fields.add(Util.doubleValueText(Util.timestampDouble(item.created)))
            fields.add(Util.doubleValueText(Util.timestampDouble(item.updated)))
            // Text fields go through TextUtil.sqlTextValue, while numbers are written in
            // Locale.ROOT so the decimal separator does not depend on the device locale.
            fields.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(item.templateId)))
            fields.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(item.name)))
            fields.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(item.type)))
            fields.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(item.content)))
            fields.add(String.format(Locale.ROOT,"%d", if (item.active) 1 else 0))
            return String.format(Locale.ROOT,"(%s)", fields.joinToString(", "))
        }

        fun sqlColumnText(): String {
            return Template.sqlColumnText(true)
        }

        fun sqlColumnText(includeTimestamp: Boolean): String {
            if (includeTimestamp)
                // These column lists must stay in the same order as the values produced by
                // sqlValueText.
                return "`timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `name`, `type`, `content`, `active`"
            else
                return "`sequence`, `state`, `created`, `updated`, `id`, `name`, `type`, `content`, `active`"
        }

        fun sqlUpdate(valuesText: String): String {
            return sqlUpdate(valuesText, true)
        }

        fun sqlUpdate(valuesText: String, includeTimestamp: Boolean): String {
            // The whole row is written with INSERT OR REPLACE. When timestamp is left out,
            // SQLite's replace removes the old row first, so the column gets its default value
            // instead of the old one.
            return String.format(Locale.ROOT,"INSERT OR REPLACE INTO `%s` (%s) VALUES %s", Template.tableName, Template.sqlColumnText(includeTimestamp), valuesText)
        }

        fun updatePrepare(item: Template) {
        }

        fun updateRequiredFieldsExtra(item: Template) {
        }

        fun updateRequiredFields(item: Template) {
            // Forcing state to 1 means saving an item that was soft-deleted brings it back into
            // find results.
            item.state = 1
            item.timestamp = Util.timestampDouble()
            // For example, a new item with sequence 0.0 saved at timestamp 1500.0 gets sequence
            // 1500.0, so later saves sort after earlier ones.
            if (item.sequence == 0.0) {
                item.sequence = item.timestamp
            }
            // created is set only when it is empty, while updated is reset on every save.
            if (Util.isDateEmpty(item.created)) item.created = Util.time()
            item.updated = Util.time()
            Template.updateRequiredFieldsExtra(item)
        }

        fun exchangeSequenceWith(item1: Template, item2: Template) {
            // Sequences of 10.0 and 20.0 become 20.0 and 10.0, which reverses the two items' order
            // in find results.
            val sequence = item1.sequence
            item1.sequence = item2.sequence
            item2.sequence = sequence
            // Both rows are saved in one statement through updateList, which also refreshes their
            // timestamps.
            Template.updateList(arrayListOf(item1, item2))
        }

        fun update(item: Template) {
            // The order matters: the fields are filled before the row is written, and the caches
            // are reloaded only after the write, so instanceReset reads the new row.
            Template.updateRequiredFields(item)
            Template.updatePrepare(item)
            Template.execSqlUpdate(Template.sqlUpdate(Template.sqlValueText(item)))
            Template.updateExtra(item)
        }

        fun updateList(itemList: List<Template>) {
            // The early return avoids building an INSERT with an empty VALUES list and skips a
            // needless cache reload.
            if (itemList.isEmpty()) return
            for (item in itemList) {
                Template.updateRequiredFields(item)
            }
            // All items go into one multi-row INSERT OR REPLACE, and the caches are reloaded once
            // afterwards instead of once per item.
            Template.execSqlUpdate(Template.sqlUpdate(Template.sqlValueListText(itemList)))
            Template.updateExtra()
        }

        fun delete(item: Template) {
            // This marks the row with state 2 and a new timestamp instead of removing it, so it
            // disappears from find but stays in the table.
            Template.execSqlUpdate(String.format(Locale.ROOT,"UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", Template.tableName), Util.timestampDouble(), item.templateId)
            Template.deleteExtra(item)
        }

        fun syncUpdateList(itemList: List<Template>) {
            if (itemList.isEmpty()) return
            // Writes in batches of 300 rows per statement; for example, 650 records take three
            // statements of 300, 300 and 50.
            val itemListList = itemList.chunked(300)
            for (itemList in itemListList) {
                Template.syncUpdateListBatch(itemList)
            }
            Template.updateExtra()
        }

        fun syncUpdateListBatch(itemList: List<Template>) {
            // updateRequiredFields is not applied, so state, sequence, created and updated are
            // stored as received. This runs execSQL directly, so an error here reaches the caller
            // instead of being caught by execSqlUpdate.
            val sql = Template.sqlUpdate(Template.sqlValueListText(itemList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        fun execSqlUpdate(sql: String, vararg values: Any?) {
            try {
                // Whether arguments are bound depends only on the first value: with no values it
                // runs the statement as is, and otherwise the values fill the ? placeholders in
                // order.
                if (values.firstOrNull() == null){
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                }else{
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, values)
                }
            }catch (e:Exception){
                // Exceptions are logged and swallowed, so callers of update, delete and
                // touchMetaUpdated get no signal when a write fails.
                Log.i(" ---------------- ", e.toString())
            }
        }

        fun startUpSync() {
            // Records the local change for this table through DatabaseSync before uploading, and
            // passes an empty completion block.
            DatabaseSync.updateLastLocalUpdate(Template.tableName)
            Template.upSync {

            }
        }

        fun sync(completionBlock: () -> Unit) {
            // sync and syncForSignIn both only run downSync with the caller's completion block.
            downSync(completionBlock = completionBlock)
        }

        fun syncForSignIn(completionBlock: () -> Unit) {
            downSync(completionBlock = completionBlock)
        }

        fun downSync(completionBlock: () -> Unit) {
            // Downloaded records are converted with fromDictionaryList and stored by
            // syncUpdateList. An empty download writes nothing and does not reload the caches.
            DatabaseSync.appDownSync(Template.tableName, { recordList ->
                if (recordList.isNotEmpty()) {
                    val itemList = Template.fromDictionaryList(recordList)
                    Template.syncUpdateList(itemList)
                }
            }, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            // Hands the table name and completion block to DatabaseSync.appUpSync.
            DatabaseSync.appUpSync(Template.tableName, completionBlock)
        }
    }
}
