/*
 * Models one expense and manages the `expense` table that holds it. Instances move between JSON
 * dictionaries (`toDictionary`/`fromDictionary`), cursor rows (`populateList`) and inline SQL
 * value text (`sqlValueText`), and those key lists and column orders must be changed together.
 * Local writes go through `execSqlUpdate`, which starts an upload after every successful
 * statement; downloaded rows are written by `syncUpdateList`, which calls the database directly
 * and so starts no upload. Rows from `find*` carry only ids, so `expand`/`expandExpenseList` must
 * run before anything reads client or category names, such as filtering, grouping or the category,
 * date and journal reports built at the end.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.database.DatabaseUtils
import android.text.SpannableString
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class Expense {
    /**
     * Owner of the row; `changeUserId` rewrites it in bulk when data moves between the local
     * placeholder user and a signed-in user.
     */
    var userId: String = stringEmpty
    /**
     * Row status: `find` only returns rows with 1, `delete` writes 2 and `updateRequiredFields`
     * resets it to 1 on every save.
     */
    var state: Int = 1
    /**
     * Set to the current time on each save and soft delete. `syncUpdateListBatch` leaves this
     * column out of its inserts.
     */
    var timestamp: Double = 0.0
    /**
     * Ordering key, used as the default sort and as a tie-breaker. `updateRequiredFields` seeds it
     * with the save timestamp when it is still 0.0.
     */
    var sequence: Double = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var expenseId: String = stringEmpty
    var companyId: String = stringEmpty
    var categoryId: String = stringEmpty
    var clientId: String = stringEmpty
    /**
     * Free text like `merchant`, `summary` and `note`. Unlike those three, it is not part of the
     * text that `filteredList` searches.
     */
    var documentNumber: String = stringEmpty
    /**
     * Stored per expense, but the report builders format amounts with the current company's
     * currency instead of this value.
     */
    var currency: String = stringEmpty
    var total: Double = 0.0
    var tax: Double = 0.0
    var tip: Double = 0.0
    var merchant: String = stringEmpty
    var summary: String = stringEmpty
    var assetId: String = stringEmpty
    /**
     * JSON-encoded list of tag ids, decoded by `eventTagList` and rewritten by `setEventTagList`
     * and `toggleIncludedEventTag`.
     */
    var tags: String = stringEmpty
    var note: String = stringEmpty
    var date: Date = dateEmpty
    /**
     * Not persisted or serialized. It stays a default object until `expand` or `expandExpenseList`
     * fills it from `clientId`.
     */
    var client: Client = Client()
    /**
     * Not persisted or serialized; filled from `categoryId` by `expand`, `expandExpenseList` or
     * `applyDefaultFields`.
     */
    var category: EventCategory = EventCategory()

    val assetImageUrl: String
        get() = AssetUtil.userAssetUrl(assetId)

    val eventTagList: List<EventTag>
        get() {
            // Ids are resolved in the order they appear in `tags`, each against the global tag
            // list. An id with no matching tag is dropped, and an id listed twice gives the tag
            // twice. Example: tags listing ids b, x, a, where only a and b exist, returns [b, a].
            val eventTagListList = ArrayList<EventTag>()
            val eventIdList = Util.jsonStringListDecode(tags)
            for (eventId in eventIdList) {
                for (eventTag in EventTag.eventTagList) {
                    if (eventTag.eventTagId == eventId) {
                        eventTagListList.add(eventTag)
                        break
                    }
                }
            }
            return eventTagListList
        }

    val eventTagListAttributedText: SpannableString
        get() {
            // Built from the resolved list, so ids without a known tag add nothing to the styled
            // text.
            return EventTag.tagListAttributedText(eventTagList)
        }

    val eventTagListText: String
        get() {
            // Example: resolved tags named "Travel" and "Food" give "Travel, Food"; no resolved
            // tags give an empty string.
            val eventTagListList = eventTagList
            val list = ArrayList<String>()
            for (eventTag in eventTagListList) {
                list.add(eventTag.name)
            }
            return list.joinToString(", ")
        }

    fun containsEventTag(eventTag: EventTag): Boolean {
        // Checks the resolved tags, not the raw `tags` text, so an id that no known tag matches is
        // never reported as contained.
        return eventTagList.map { it.eventTagId }.contains(eventTag.eventTagId)
    }

    fun setEventTagList(eventTagList: List<EventTag>) {
        // Tags with an empty id are filtered out before encoding. The whole `tags` value is
        // replaced, and unlike the toggle, an empty input list is still encoded by `listToJson`.
        val eventIdList = eventTagList
            .filter { it.eventTagId.isNotEmpty() }
            .map { it.eventTagId }
        tags = Util.listToJson(eventIdList as MutableList<Any>)
    }

    fun toggleIncludedEventTag(eventTag: EventTag) {
        // An empty id would be stored as a real entry, so the toggle ignores it.
        if (eventTag.eventTagId.isEmpty()) return
        // The list starts from the resolved tags, so any stale ids in `tags` that match no known
        // tag are dropped the first time a tag is toggled.
        val eventIdList = eventTagList.map { it.eventTagId }.toMutableList()
        if (eventIdList.contains(eventTag.eventTagId)) {
            eventIdList.remove(eventTag.eventTagId)
        } else {
            eventIdList.add(eventTag.eventTagId)
        }
        // When the last tag is removed, `tags` becomes `stringEmpty` instead of an encoded empty
        // list.
        if (eventIdList.isNotEmpty()) {
            tags = Util.stringListToJson(eventIdList.toMutableList())
        } else {
            tags = stringEmpty
        }
    }

    val clone: Expense
        get() {
            // The copy goes through a dictionary round trip, so it has every persisted field but
            // default client and category, which `cloneExtra` then restores.
            val obj = fromDictionary(toDictionary())
            cloneExtra(obj)
            return obj
        }

    /**
     * Hashes only the persisted dictionary, so changes to the attached client or category objects
     * leave the hash unchanged.
     */
    val hashText: String
        get() = TextUtil.md5(Util.jsonEncode(toDictionary()))

    val searchText: String
        get() = stringEmpty

    fun cloneExtra(expense: Expense) {
        // The client and category objects are shared, not copied, so editing one through the clone
        // also changes this instance.
        expense.client = client
        expense.category = category
    }

    fun duplicate(): Expense {
        // Copies the persisted fields and gives the copy a new id, state 1, zero timestamp and
        // sequence, and current created/updated dates. The client and category objects are not
        // carried over, so callers must expand the copy before reading them. `update` then seeds
        // the sequence from its save time because it is 0.0.
        val schedule = Expense.fromDictionary(this.toDictionary())
        schedule.expenseId = SqliteUtil.newId
        schedule.timestamp = 0.0
        schedule.state = 1
        schedule.sequence = 0.0
        schedule.created = Date()
        schedule.updated = Date()
        return schedule
    }

    /**
     * Copies from this instance into the argument, not the other way round. The client and
     * category objects are not copied; only their ids are.
     */
    fun assign(expense: Expense) {
        expense.userId = this.userId
        expense.state = this.state
        expense.timestamp = this.timestamp
        expense.sequence = this.sequence
        expense.created = this.created
        expense.updated = this.updated
        expense.expenseId = this.expenseId
        expense.companyId = this.companyId
        expense.categoryId = this.categoryId
        expense.clientId = this.clientId
        expense.documentNumber = this.documentNumber
        expense.currency = this.currency
        expense.total = this.total
        expense.tax = this.tax
        expense.tip = this.tip
        expense.merchant = this.merchant
        expense.summary = this.summary
        expense.assetId = this.assetId
        expense.tags = this.tags
        expense.note = this.note
        expense.date = this.date
        assignExtra(expense)
    }

    /**
     * Empty hook called last by `assign`.
     */
    fun assignExtra(expense: Expense) {}

    fun touchMetaUpdated() {
        // Only `updated` and `timestamp` are written, and only for this id; other edits to the
        // object stay unsaved. Because this goes through `execSqlUpdate`, it also starts an
        // upload.
        this.timestamp = Util.timestampDouble()
        this.updated = Util.time()
        execSqlUpdate("UPDATE `expense` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(this.updated), this.timestamp, this.expenseId)
    }

    /**
     * An empty id leaves the current client or category as it is. Each call runs its own client
     * load; the category comes from EventCategory's list, which falls back to the bundled ones.
     */
    fun expand() {
        // Loads the client by id each time. For many expenses, `expandExpenseList` batches the
        // client lookups instead.
        if (this.clientId.isNotEmpty()) {
            this.client = Client.loadById(this.clientId)
        }
        if (this.categoryId.isNotEmpty()) {
            this.category = EventCategory.eventCategoryById(this.categoryId)
        }
    }

    fun toDictionary(): JsonObject {
        // Keys here must match `fromDictionary`. The id is stored under "id", and dates are stored
        // as `Util.timestamp` values, which `fromDictionary` reads back with `dictionaryLong`.
        val dict = JsonObject()
        dict["userId"] = this.userId
        dict["state"] = this.state
        dict["timestamp"] = this.timestamp
        dict["sequence"] = this.sequence
        dict["created"] = Util.timestamp(this.created)
        dict["updated"] = Util.timestamp(this.updated)
        dict["id"] = this.expenseId
        dict["companyId"] = this.companyId
        dict["categoryId"] = this.categoryId
        dict["clientId"] = this.clientId
        dict["documentNumber"] = this.documentNumber
        dict["currency"] = this.currency
        dict["total"] = this.total
        dict["tax"] = this.tax
        dict["tip"] = this.tip
        dict["merchant"] = this.merchant
        dict["summary"] = this.summary
        dict["assetId"] = this.assetId
        dict["tags"] = this.tags
        dict["note"] = this.note
        dict["date"] = Util.timestamp(this.date)
        return dict
    }

    fun toJson(): String {
        // Serializes the same dictionary that `hashText` hashes.
        return Util.jsonEncode(toDictionary())
    }

    companion object {
        /**
         * Reverse of `toDictionary`: each key is read with a typed `Util.dictionary*` helper.
         * Client and category stay default until the object is expanded.
         */
        fun fromDictionary(dictionary: Map<String, Any?>): Expense {
            val obj = Expense()
            obj.userId = Util.dictionaryString(dictionary, "userId")
            obj.state = Util.dictionaryInt(dictionary, "state")
            obj.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            obj.sequence = Util.dictionaryDouble(dictionary, "sequence")
            obj.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            obj.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            obj.expenseId = Util.dictionaryString(dictionary, "id")
            obj.companyId = Util.dictionaryString(dictionary, "companyId")
            obj.categoryId = Util.dictionaryString(dictionary, "categoryId")
            obj.clientId = Util.dictionaryString(dictionary, "clientId")
            obj.documentNumber = Util.dictionaryString(dictionary, "documentNumber")
            obj.currency = Util.dictionaryString(dictionary, "currency")
            obj.total = Util.dictionaryDouble(dictionary, "total")
            obj.tax = Util.dictionaryDouble(dictionary, "tax")
            obj.tip = Util.dictionaryDouble(dictionary, "tip")
            obj.merchant = Util.dictionaryString(dictionary, "merchant")
            obj.summary = Util.dictionaryString(dictionary, "summary")
            obj.assetId = Util.dictionaryString(dictionary, "assetId")
            obj.tags = Util.dictionaryString(dictionary, "tags")
            obj.note = Util.dictionaryString(dictionary, "note")
            obj.date = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "date"))
            return obj
        }

        fun toDictionaryList(expenseList: List<Expense>): JsonArray<JsonObject> {
            // Produces one dictionary per expense in list order; an empty list gives an empty
            // array.
            val array = JsonArray<JsonObject>()
            for (obj in expenseList) {
                array.add(obj.toDictionary())
            }
            return array
        }

        fun fromDictionaryList(expenseItemList: List<Map<String, Any?>>): List<Expense> {
            // Mirrors `toDictionaryList`. `downSync` uses it to turn downloaded dictionaries into
            // expenses.
            val objList = ArrayList<Expense>()
            for (dict in expenseItemList) {
                objList.add(fromDictionary(dict))
            }
            return objList
        }

        fun fromJson(json: String): Expense {
            // Decodes the text to a dictionary and then follows the same path as `fromDictionary`.
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findByUserId(userId: String): List<Expense> {
            // The id is escaped with `sqlEscapeString` because `find` pastes the where clause
            // straight into the SQL. `Locale.ROOT` keeps the formatting independent of the device
            // language.
            val whereClause = java.lang.String.format(Locale.ROOT, "`userId`=%s", DatabaseUtils.sqlEscapeString(userId))
            return find(whereClause)
        }

        fun findById(expenseId: String): Expense? {
            val whereClause = java.lang.String.format(Locale.ROOT, "`id`=%s", DatabaseUtils.sqlEscapeString(expenseId))
            // A limit of 1 ends the query at the first match, sorted by `sequence`; a soft-deleted
            // row is not found.
            val objList = find(whereClause, null, false, 1)
            if (objList.isNotEmpty()) {
                return objList.first()
            }
            return null
        }

        fun findByIdList(idList: List<String>): List<Expense> {
            // Each id is quoted and escaped. An empty id list is replaced by a one-element list so
            // the statement stays a valid `IN (...)`, which matches no real expense id.
            val str = idList.ifEmpty { listOf(stringEmpty) }.joinToString(", ") { DatabaseUtils.sqlEscapeString(it) }
            val whereClause = java.lang.String.format(Locale.ROOT, "`id` IN (%s)", str)
            return find(whereClause)
        }

        val tableName: String
            get() = "expense"

        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<Expense> {
            // The where text is inserted unescaped, so callers must escape values themselves, as
            // the `find*` helpers do. The `state`=1 filter is always added, which hides
            // soft-deleted rows.
            var sql = java.lang.String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
            if (where.isNotEmpty()) {
                sql = java.lang.String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sql, where)
            } else {
                sql = java.lang.String.format(Locale.ROOT, "%s WHERE `state`=1", sql)
            }
            // Example: find("`userId`='u'", "date DESC") builds SELECT * FROM expense WHERE
            // `state`=1 AND `userId`='u' ORDER BY date DESC, `sequence`. `sequence` settles ties,
            // and a limit greater than 0 adds LIMIT n.
            if (orderBy != null && orderBy.isNotEmpty()) {
                sql = if (desc) {
                    java.lang.String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", sql, orderBy)
                } else {
                    java.lang.String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", sql, orderBy)
                }
            } else {
                sql = if (desc) {
                    java.lang.String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sql)
                } else {
                    java.lang.String.format(Locale.ROOT, "%s ORDER BY `sequence`", sql)
                }
            }
            if (limit > 0) {
                sql = java.lang.String.format(Locale.ROOT, "%s LIMIT %d", sql, limit)
            }
            return findSql(sql)
        }

        fun findSql(sql: String): List<Expense> {
            // Runs the query with no bind arguments, so the SQL text must already contain escaped
            // values.
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val objList = populateList(cursor)
            cursor.close()
            return objList
        }

        fun populateList(cursor: Cursor): List<Expense> {
            val objList = ArrayList<Expense>()
            // Column positions are looked up once per cursor. A column missing from the result
            // gives -1 and leaves that field at its default, so partial SELECTs still build
            // objects.
            val userIdCol = cursor.getColumnIndex("userId")
            val stateCol = cursor.getColumnIndex("state")
            val timestampCol = cursor.getColumnIndex("timestamp")
            val sequenceCol = cursor.getColumnIndex("sequence")
            val createdCol = cursor.getColumnIndex("created")
            val updatedCol = cursor.getColumnIndex("updated")
            val expenseIdCol = cursor.getColumnIndex("id")
            val companyIdCol = cursor.getColumnIndex("companyId")
            val categoryIdCol = cursor.getColumnIndex("categoryId")
            val clientIdCol = cursor.getColumnIndex("clientId")
            val documentNumberCol = cursor.getColumnIndex("documentNumber")
            val currencyCol = cursor.getColumnIndex("currency")
            val totalCol = cursor.getColumnIndex("total")
            val taxCol = cursor.getColumnIndex("tax")
            val tipCol = cursor.getColumnIndex("tip")
            val merchantCol = cursor.getColumnIndex("merchant")
            val summaryCol = cursor.getColumnIndex("summary")
            val assetIdCol = cursor.getColumnIndex("assetId")
            val tagsCol = cursor.getColumnIndex("tags")
            val noteCol = cursor.getColumnIndex("note")
            val dateCol = cursor.getColumnIndex("date")
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val obj = Expense()
                    if (userIdCol >= 0) {
                        // SQL NULL text comes back as null and is mapped to `stringEmpty`, which
                        // keeps the non-null field types intact.
                        obj.userId = cursor.getString(userIdCol) ?: stringEmpty
                    }
                    if (stateCol >= 0) {
                        obj.state = cursor.getInt(stateCol)
                    }
                    if (timestampCol >= 0) {
                        obj.timestamp = cursor.getDouble(timestampCol)
                    }
                    if (sequenceCol >= 0) {
                        obj.sequence = cursor.getDouble(sequenceCol)
                    }
                    if (createdCol >= 0) {
                        // Dates are read as longs and converted with `dateFromTimestamp`, the same
                        // decoding that `fromDictionary` uses.
                        obj.created = Util.dateFromTimestamp(cursor.getLong(createdCol))
                    }
                    if (updatedCol >= 0) {
                        obj.updated = Util.dateFromTimestamp(cursor.getLong(updatedCol))
                    }
                    if (expenseIdCol >= 0) {
                        obj.expenseId = cursor.getString(expenseIdCol) ?: stringEmpty
                    }
                    if (companyIdCol >= 0) {
                        obj.companyId = cursor.getString(companyIdCol) ?: stringEmpty
                    }
                    if (categoryIdCol >= 0) {
                        obj.categoryId = cursor.getString(categoryIdCol) ?: stringEmpty
                    }
                    if (clientIdCol >= 0) {
                        obj.clientId = cursor.getString(clientIdCol) ?: stringEmpty
                    }
                    if (documentNumberCol >= 0) {
                        obj.documentNumber = cursor.getString(documentNumberCol) ?: stringEmpty
                    }
                    if (currencyCol >= 0) {
                        obj.currency = cursor.getString(currencyCol) ?: stringEmpty
                    }
                    if (totalCol >= 0) {
                        obj.total = cursor.getDouble(totalCol)
                    }
                    if (taxCol >= 0) {
                        obj.tax = cursor.getDouble(taxCol)
                    }
                    if (tipCol >= 0) {
                        obj.tip = cursor.getDouble(tipCol)
                    }
                    if (merchantCol >= 0) {
                        obj.merchant = cursor.getString(merchantCol) ?: stringEmpty
                    }
                    if (summaryCol >= 0) {
                        obj.summary = cursor.getString(summaryCol) ?: stringEmpty
                    }
                    if (assetIdCol >= 0) {
                        obj.assetId = cursor.getString(assetIdCol) ?: stringEmpty
                    }
                    if (tagsCol >= 0) {
                        obj.tags = cursor.getString(tagsCol) ?: stringEmpty
                    }
                    if (noteCol >= 0) {
                        obj.note = cursor.getString(noteCol) ?: stringEmpty
                    }
                    if (dateCol >= 0) {
                        obj.date = Util.dateFromTimestamp(cursor.getLong(dateCol))
                    }
                    // Each row passes through the `populateExtra` hook, which currently returns
                    // the object unchanged.
                    objList.add(populateExtra(obj))
                    cursor.moveToNext()
                }
            }
            // The cursor is closed here, after the last row, so the caller must not read from it
            // again.
            cursor.close()
            return objList
        }

        fun sqlColumnText(timestamp: Boolean = true): String {
            // The column order must match the value order in `sqlValueText`. The flag drops
            // `timestamp` from both lists together.
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `categoryId`, `clientId`, `documentNumber`, `currency`, `total`, `tax`, `tip`, `merchant`, `summary`, `assetId`, `tags`, `note`, `date`"
            } else {
                return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `categoryId`, `clientId`, `documentNumber`, `currency`, `total`, `tax`, `tip`, `merchant`, `summary`, `assetId`, `tags`, `note`, `date`"
            }
        }

        fun sqlValueListText(expenseList: List<Expense>, timestamp: Boolean = true): String {
            // Joins each row's parenthesized tuple with commas, so one INSERT writes many rows.
            // Example: two expenses give "(…), (…)".
            val valueList = ArrayList<String>()
            for (obj in expenseList) {
                val value = sqlValueText(obj, timestamp)
                valueList.add(value)
            }
            return valueList.joinToString(", ")
        }

        fun sqlValueText(expense: Expense, timestamp: Boolean = true): String {
            val cols = ArrayList<String>()
            var col: String
            // `sqlTextValue` quotes each text value inline, because these statements are run
            // without bind arguments.
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.userId))
            cols.add(col)
            // With the flag off, `timestamp` is left out so the value count matches
            // `sqlColumnText(false)`.
            if (timestamp) {
                col = Util.doubleValueText(expense.timestamp)
                cols.add(col)
            }
            col = Util.doubleValueText(expense.sequence)
            cols.add(col)
            col = String.format(Locale.ROOT, "%d", expense.state)
            cols.add(col)
            // Dates are written as `timestampDouble` numbers, which is the same scale the date
            // range filters in `findExpenseList` compare against.
            col = Util.doubleValueText(Util.timestampDouble(expense.created))
            cols.add(col)
            col = Util.doubleValueText(Util.timestampDouble(expense.updated))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.expenseId))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.companyId))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.categoryId))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.clientId))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.documentNumber))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.currency))
            cols.add(col)
            col = Util.doubleValueText(expense.total)
            cols.add(col)
            col = Util.doubleValueText(expense.tax)
            cols.add(col)
            col = Util.doubleValueText(expense.tip)
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.merchant))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.summary))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.assetId))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.tags))
            cols.add(col)
            col = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(expense.note))
            cols.add(col)
            col = Util.doubleValueText(Util.timestampDouble(expense.date))
            cols.add(col)
            // Example: an expense gives one tuple "(userId, timestamp, sequence, state, created,
            // …, date)" in the column order of `sqlColumnText`.
            val valueText = String.format(Locale.ROOT, "(%s)", cols.joinToString(", "))
            return valueText
        }

        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {
            // INSERT OR REPLACE deletes any row that conflicts on a unique key and inserts the new
            // one. Columns left out of the list, such as `timestamp` when the flag is off, take
            // their defaults instead of keeping the old values.
            val sql = String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", this.tableName, sqlColumnText(timestamp), valuesText)
            return sql
        }

        fun updateRequiredFields(expense: Expense) {
            // Every save marks the row active again, so saving a soft-deleted object brings it
            // back.
            expense.state = 1
            expense.timestamp = Util.timestampDouble()
            // A sequence of 0.0 means "never ordered". Example: a first save at time T sets both
            // timestamp and sequence to T; later saves keep that sequence.
            if (expense.sequence == 0.0) {
                expense.sequence = expense.timestamp
            }
            if (Util.isDateEmpty(expense.created)) {
                expense.created = Util.time()
            }
            expense.updated = Util.time()
            updateRequiredFieldsExtra(expense)
        }

        /**
         * Empty hook that `updateRequiredFields` calls after its fields are set.
         */
        fun updateRequiredFieldsExtra(expense: Expense) {}

        fun exchangeSequenceWith(expense: Expense, expenseWith: Expense) {
            // Swaps the two ordering keys and saves both in one statement. Example: sequences 5
            // and 9 become 9 and 5. If one was 0.0, `updateRequiredFields` replaces that 0.0 with
            // the save time.
            val sequence = expense.sequence
            expense.sequence = expenseWith.sequence
            expenseWith.sequence = sequence
            updateList(arrayListOf(expense, expenseWith))
        }

        fun update(expense: Expense) {
            // The required fields are set before the SQL text is built, so the stored row contains
            // the new timestamp, state and dates.
            updateRequiredFields(expense)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            updatePrepare(expense)
            val valueText = sqlValueText(expense)
            // Values are inlined, so `execSqlUpdate` gets no bind arguments and runs the statement
            // as plain SQL.
            execSqlUpdate(sqlUpdate(valueText))
            updateExtra(expense)
        }

        fun updateList(expenseList: List<Expense>) {
            // An empty list returns before any SQL runs; `sqlValueListText` would otherwise give
            // an empty VALUES clause.
            if (expenseList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            for (obj in expenseList) {
                updateRequiredFields(obj)
            }
            val valueText = sqlValueListText(expenseList)
            // All rows go into one INSERT OR REPLACE statement, and one upload starts afterwards.
            execSqlUpdate(sqlUpdate(valueText))
            updateExtra()
        }

        // Soft delete: the row is kept with state 2 so the deletion can be synced.
        fun delete(expense: Expense) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            // The `updated` column is left alone; only `state` and `timestamp` change. `find`
            // filters on `state`=1, so the row stops showing up in every `find*` result.
            val sql = java.lang.String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", this.tableName)
            // Passes bind arguments, so `execSqlUpdate` uses the bound form of `execSQL`.
            execSqlUpdate(sql, Util.timestampDouble(), expense.expenseId)
            deleteExtra(expense)
        }

        fun loadById(expenseId: String): Expense {
            // Unlike `findById`, this never returns null: a missing or soft-deleted id gives a
            // fresh default `Expense`.
            val obj = findById(expenseId) ?: return Expense()
            // Fills client and category before the hook runs, so `loadByIdExtra` can rely on them.
            obj.expand()
            loadByIdExtra(obj)
            return obj
        }

        fun loadByIdExtra(expense: Expense) {}

        /**
         * Identity hook applied to each row read by `populateList`. A replacement object returned
         * here goes into the result list instead.
         */
        fun populateExtra(expense: Expense): Expense {
            return expense
        }

        fun cascadeDelete(expense: Expense) {
            // Soft-deletes the row, then runs the cascade hook, which is currently empty.
            this.delete(expense)
            cascadeDeleteExtra(expense)
        }

        fun deleteExtra(expense: Expense) {}

        fun cascadeDeleteExtra(expense: Expense) {}

        fun changeToCurrentUserFromLocalUser() {
            // "DefaultUserId" is the owner used for data created without a signed-in user. Signing
            // in moves those rows to the current user.
            this.changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            this.changeUserId(userId, "DefaultUserId")
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            // Every row with the old owner changes, whatever its `state`, soft-deleted rows
            // included.
            val sql = java.lang.String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", this.tableName)
            execSqlUpdate(sql, userIdTo, userIdFrom)
        }

        fun deleteLocalUserData() {
            this.deleteUserData("DefaultUserId")
        }

        fun deleteUserData(userId: String) {
            // A hard delete, unlike `delete`, which removes every row of that owner. It still goes
            // through `execSqlUpdate`, so an upload starts afterwards.
            val sql = java.lang.String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", this.tableName)
            execSqlUpdate(sql, userId)
        }

        fun applyDefaultFields(expense: Expense) {
            // Runs the implicit fields first, so a new expense gets a new id, owner, company and
            // current date before the currency and category are set.
            applyImplicitFields(expense)
            expense.currency = Setting.instance.defaultCurrency
            // Sets both the id and the object, so the new expense shows its category without
            // calling `expand`.
            val category = EventCategory.getFrequentlyUsedCategory()
            expense.categoryId = category.eventCategoryId
            expense.category = category
        }

        fun applyImplicitFields(expense: Expense) {
            // Assigns a new id every time, so calling this on a saved expense makes the next save
            // write a separate row.
            expense.expenseId = SqliteUtil.newId
            expense.userId = User.currentUserId
            expense.companyId = Company.currentCompany.companyId
            expense.date = Util.now
        }

        /**
         * Empty hook called after list writes and sync batches; `update` calls the one-argument
         * overload instead.
         */
        fun updateExtra() {}

        fun updateExtra(expense: Expense) {}

        /**
         * Empty hook that `update` calls after the required fields are set and before the SQL text
         * is built.
         */
        fun updatePrepare(expense: Expense) {}

        fun syncUpdateList(expenseList: List<Expense>) {
            if (expenseList.isEmpty()) {
                return
            }
            // Writes the rows in statements of at most 300 rows each. Example: 650 downloaded rows
            // make three statements of 300, 300 and 50.
            val chunkList = expenseList.chunked(300)
            for (chunkedList in chunkList) {
                syncUpdateListBatch(chunkedList.toMutableList())
            }
            updateExtra()
        }

        fun syncUpdateListBatch(expenseList: List<Expense>) {
            // Runs `execSQL` directly, not `execSqlUpdate`, so storing downloaded rows starts no
            // upload and skips `updateRequiredFields`. State, sequence and dates stay as received,
            // and the `timestamp` column is not written.
            val sql = sqlUpdate(sqlValueListText(expenseList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
                // Bind arguments are only passed when the first one is present.
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }
                // Runs only after a successful statement, so a failed write starts no upload.
                startUpSync()
            } catch (ex: Exception) {
                // A failure is logged and not rethrown, so the caller carries on as if the write
                // had happened.
                Log.i(" ---------------- ", ex.toString())
            }
        }

        fun startUpSync() {
            // Records the local change for this table before the upload starts. The upload's
            // completion block does nothing.
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {}
        }

        fun instanceResetExtra() {}

        /**
         * Downloads, then uploads. syncForSignIn uploads first.
         */
        fun sync(completionBlock: () -> Unit) {
            downSync { upSync(completionBlock) }
        }

        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync { downSync(completionBlock) }
        }

        fun downSync(completionBlock: () -> Unit) {
            // Each downloaded page is converted to expenses and stored by `syncUpdateList`, which
            // starts no upload of its own.
            val syncUpdateBlock: (List<Map<String, Any?>>) -> Unit = { dictionaryList ->
                syncUpdateList(fromDictionaryList(dictionaryList))
            }
            DatabaseSync.userDownSync(tableName, syncUpdateBlock, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }

        fun sumFiledText(sumField: ExpenseSumField): String {
            // A field without an entry in the dictionary gives the `nonNilText` fallback instead
            // of null.
            return TextUtil.nonNilText(sumFieldTextDictionary[sumField])
        }

        /**
         * The labels are read once, when the companion object is first initialized, so later
         * changes to the `Language` values are not reflected here.
         */
        val sumFieldTextDictionary: MutableMap<ExpenseSumField, String> = mutableMapOf(
            Pair(ExpenseSumField.Total, Language.invoiceSales),
            Pair(ExpenseSumField.Tax, Language.invoiceLabelTax),
            Pair(ExpenseSumField.Tip, Language.invoiceLabelTip)
        )

        fun filteredList(expenseList: List<Expense>, filterText: String): List<Expense> {
            // The search key joins merchant, summary, note, client name and category name with
            // spaces. Expenses that were not expanded have default client and category objects, so
            // only their own text can match.
            val textObjectList = expenseList.map { KeyObjectItem.createWithKey(String.format(Locale.ROOT, "%s %s %s %s %s", it.merchant, it.summary, it.note, it.client.name, it.category.name), it) }
            return KeyObjectItem.filteredTextObjectList(textObjectList, filterText) as MutableList<Expense>
        }

        fun expenseListTotal(expenseList: List<Expense>): Double {
            // Example: totals 10.0, 2.5 and 7.5 sum to 20.0; an empty list gives 0.0.
            return expenseList.sumOf { it.total }
        }

        fun expenseListTax(expenseList: List<Expense>): Double {
            return expenseList.sumOf { it.tax }
        }

        fun expenseListTip(expenseList: List<Expense>): Double {
            return expenseList.sumOf { it.tip }
        }

        fun colorBySumField(sumField: ExpenseSumField): Int {
            // Gives one fixed color value per sum field. The `when` covers every field, so adding
            // a new field will not compile until it gets a color here.
            return when (sumField) {
                ExpenseSumField.Total -> -14388204
                ExpenseSumField.Tax -> -5111808
                ExpenseSumField.Tip -> -11290891
            }
        }

        /**
         * Loads all referenced clients with one batched query instead of one per expense; categories
         * come from EventCategory's list, which falls back to the bundled categories. An id that
         * cannot be found gets a fresh default object; an empty id keeps the current one.
         */
        fun expandExpenseList(expenseList: List<Expense>) {
            val clientDictionary = clientIdDictionaryOfExpenseList(expenseList)
            val categoryDictionary = categoryIdDictionaryOfExpenseList(expenseList)
            for (expense in expenseList) {
                if (expense.clientId.isNotEmpty()) {
                    expense.client = clientDictionary[expense.clientId] ?: Client()
                }
                if (expense.categoryId.isNotEmpty()) {
                    expense.category = categoryDictionary[expense.categoryId] ?: EventCategory()
                }
            }
        }

        fun findByExpenseCategoryId(categoryId: String): List<Expense> {
            // Filters on category only, not on owner, unlike the date-based loaders below.
            val expenseList = find(String.format("`categoryId`=%s", DatabaseUtils.sqlEscapeString(categoryId)))
            expandExpenseList(expenseList)
            return expenseList
        }

        fun loadExpenseList(dateFrom: Date, dateTo: Date, aggregatedDateType: DateType): List<Expense> {
            // Same query as `findExpenseList`, followed by one batched client lookup and per-id
            // category lookups.
            val expenseList = findExpenseList(dateFrom, dateTo, aggregatedDateType)
            expandExpenseList(expenseList)
            return expenseList
        }

        fun loadCategoryExpenseList(categoryId: String, dateFrom: Date?, dateTo: Date, aggregatedDateType: DateType): List<Expense> {
            // The upper bound moves to the end of the period that contains `dateTo`, and the range
            // is half-open: `date`>=from and `date`<end. With `Locale.ROOT`, `%f` always writes a
            // decimal point, never a locale comma, so the numbers stay valid SQL.
            val aggregatedDateTo = Util.dateAggregatedEnd(dateTo, aggregatedDateType)
            val whereClause = if (dateFrom != null) {
                String.format(Locale.ROOT, "`userId`=%s AND `categoryId`=%s AND `date`>=%f AND `date`<%f", DatabaseUtils.sqlEscapeString(User.currentUserId), DatabaseUtils.sqlEscapeString(categoryId), Util.timestampDouble(dateFrom), Util.timestampDouble(aggregatedDateTo))
            } else {
                String.format(Locale.ROOT, "`userId`=%s AND `categoryId`=%s AND `date`<%f", DatabaseUtils.sqlEscapeString(User.currentUserId), DatabaseUtils.sqlEscapeString(categoryId), Util.timestampDouble(aggregatedDateTo))
            }
            // The raw order text "date DESC" goes straight into ORDER BY, with `sequence` breaking
            // ties. The `desc` flag stays false so that no second DESC is added.
            val expenseList = find(whereClause, "date DESC")
            expandExpenseList(expenseList)
            return expenseList
        }

        fun findExpenseList(dateFrom: Date?, dateTo: Date, aggregatedDateType: DateType): List<Expense> {
            val aggregatedDateTo = Util.dateAggregatedEnd(dateTo, aggregatedDateType)
            // A null start drops the lower bound, so everything of the current user before the end
            // of the aggregated period is returned.
            val whereClause = if (dateFrom != null) {
                String.format(Locale.ROOT, "`userId`=%s AND `date`>=%f AND `date`<%f", DatabaseUtils.sqlEscapeString(User.currentUserId), Util.timestampDouble(dateFrom), Util.timestampDouble(aggregatedDateTo))
            } else {
                String.format(Locale.ROOT, "`userId`=%s AND `date`<%f", DatabaseUtils.sqlEscapeString(User.currentUserId), Util.timestampDouble(aggregatedDateTo))
            }
            return find(whereClause, "date DESC")
        }

        fun expensePieChartItemList(categoryExpenseListList: List<CategoryExpenseList>, sumField: ExpenseSumField, limit: Int = 8): List<PieChartItem> {
            val pieChartItemList = ArrayList<PieChartItem>()
            val colorList: List<Int> = ChartDrawing.defaultChartColorList
            val keyValueItemList = ArrayList<KeyDoubleItem>()
            val categoryDictionary = mutableMapOf<String, EventCategory>()
            // One pass gathers both the grand total and one key/value item per group. Groups with
            // an empty category id still count toward the total but are left out of the category
            // map.
            val total = categoryExpenseListList.sumOf {
                val keyValueItem = KeyDoubleItem()
                val category = it.category
                val sum = when (sumField) {
                    ExpenseSumField.Total -> it.total
                    ExpenseSumField.Tax -> it.tax
                    ExpenseSumField.Tip -> it.tip
                }
                if (category.eventCategoryId.isNotEmpty()) {
                    categoryDictionary[category.eventCategoryId] = category
                }
                keyValueItem.key = category.eventCategoryId
                keyValueItem.value = sum
                keyValueItemList.add(keyValueItem)
                sum
            }
            // Sorted by descending value, so the biggest categories get the first slots and the
            // first colors.
            val sortedKeyValueList: MutableList<KeyDoubleItem> = if (keyValueItemList.size > 1) {
                (keyValueItemList.sortedByDescending { it.value }).toMutableList()
            } else {
                keyValueItemList
            }
            var subTotal = 0.0
            var subPercentage = 0.0
            for (idx in sortedKeyValueList.indices) {
                val keyValueItem = sortedKeyValueList[idx]
                // Groups with a value of 0 or less get no slice.
                if (keyValueItem.value > 0) {
                    // Everything from the last allowed slot on is grouped as "other".
                    if (limit != 0 && idx >= limit - 1) {
                        val pieChartItem = PieChartItem()
                        pieChartItem.text = Language.other
                        pieChartItem.value = total - subTotal
                        pieChartItem.percentage = 100 - subPercentage
                        pieChartItem.color = colorList[idx % 8]
                        pieChartItemList.add(pieChartItem)
                        break
                    }
                    // A group whose category is not in the map gets no slice, and its value is not
                    // added to the subtotal.
                    val category = categoryDictionary[keyValueItem.key] ?: continue
                    val pieChartItem = PieChartItem()
                    pieChartItem.text = category.name
                    pieChartItem.value = keyValueItem.value
                    pieChartItem.percentage = keyValueItem.value / total * 100
                    pieChartItem.color = colorList[idx % 8]
                    pieChartItemList.add(pieChartItem)
                    subTotal += pieChartItem.value
                    subPercentage += pieChartItem.percentage
                }
            }
            return pieChartItemList
        }

        fun categoryGroupExpenseList(expenseList: List<Expense>, sortField: String, ascending: Boolean = false): List<CategoryExpenseList> {
            val categoryExpenseListList = ArrayList<CategoryExpenseList>()
            val categoryDictionary: MutableMap<String, EventCategory> = mutableMapOf()
            val expenseListDictionary: MutableMap<String, MutableList<Expense>> = mutableMapOf()
            // Groups by the raw `categoryId`, so expenses with an empty id form one group of their
            // own. When several expenses share an id, the category object of the last one is used.
            for (expense in expenseList) {
                val categoryId = expense.categoryId
                categoryDictionary[categoryId] = expense.category
                expenseListDictionary.getOrPut(categoryId) { mutableListOf() }.add(expense)
            }
            expenseListDictionary.forEach { (categoryId, list) ->
                val category = categoryDictionary[categoryId] ?: return@forEach
                val categoryExpenseList = CategoryExpenseList()
                categoryExpenseList.category = category
                categoryExpenseList.expenseList = list
                categoryExpenseListList.add(categoryExpenseList)
            }
            // Count and sums are computed after grouping, so each figure covers exactly its
            // group's expenses.
            for (categoryExpenseList in categoryExpenseListList) {
                categoryExpenseList.count = categoryExpenseList.expenseList.count()
                categoryExpenseList.total = Expense.expenseListTotal(categoryExpenseList.expenseList)
                categoryExpenseList.tax = Expense.expenseListTax(categoryExpenseList.expenseList)
                categoryExpenseList.tip = Expense.expenseListTip(categoryExpenseList.expenseList)
                categoryExpenseList.categoryName = categoryExpenseList.category.name
            }
            // Sorted in place by the named field through `Util.sortList`; for example,
            // "categoryName" uses the name set just above.
            Util.sortList(categoryExpenseListList as MutableList<Any>, sortField, ascending)
            return categoryExpenseListList
        }

        fun dateExpenseListDictionary(expenseList: List<Expense>, dateType: DateType): Map<Date, MutableList<Expense>> {
            val dateExpenseListDictionary = mutableMapOf<Date, MutableList<Expense>>()
            for (expense in expenseList) {
                var date = dateEmpty
                // For a date type not handled below, the key stays `dateEmpty`, so all expenses
                // fall into one group.
                if (dateType == DateType.Day) {
                    date = Util.dateDay(expense.date)
                }
                else if (dateType == DateType.Month) {
                    date = Util.dateMonth(expense.date)
                }
                else if (dateType == DateType.Quarter) {
                    date = Util.dateQuarter(expense.date)
                }
                else if (dateType == DateType.Year) {
                    date = Util.dateYear(expense.date)
                }
                // Expenses are grouped by their truncated date. Example: with `Month`, expenses on
                // two different days of March share one key.
                dateExpenseListDictionary.getOrPut(date) { mutableListOf() }.add(expense)
            }
            return dateExpenseListDictionary
        }

        fun dateExpenseList(expenseList: List<Expense>, dateType: DateType, sortField: String, ascending: Boolean): List<DateExpenseList> {
            val dateExpenseListList = ArrayList<DateExpenseList>()
            val dateExpenseListDictionary = Expense.dateExpenseListDictionary(expenseList, dateType)
            // One `DateExpenseList` per period key. The order before the `sortList` call below
            // comes from map iteration order.
            dateExpenseListDictionary.forEach { (date, list) ->
                val dateExpenseList = DateExpenseList()
                dateExpenseList.date = date
                dateExpenseList.expenseList = list
                dateExpenseListList.add(dateExpenseList)
            }
            for (dateExpenseList in dateExpenseListList) {
                dateExpenseList.count = dateExpenseList.expenseList.count()
                dateExpenseList.total = Expense.expenseListTotal(dateExpenseList.expenseList)
                dateExpenseList.tax = Expense.expenseListTax(dateExpenseList.expenseList)
                dateExpenseList.tip = Expense.expenseListTip(dateExpenseList.expenseList)
            }
            Util.sortList(dateExpenseListList as MutableList<Any>, sortField, ascending)
            return dateExpenseListList
        }

        fun reportExpenseCategoryData(categoryExpenseListList: List<CategoryExpenseList>): Map<String, List<List<Any?>>> {
            // All amounts use the current company's currency, whatever currency each expense has.
            val currency = Company.currentCompany.currency
            // Rows are a header, then one row per group in input order, then a total row; each row
            // has five cells.
            val tableData: MutableList<List<Any?>> = mutableListOf(
                mutableListOf(Language.invoiceExpenseCategory, Language.invoiceLabelCount, Language.invoiceLabelTotal, Language.invoiceLabelTax, Language.invoiceLabelTip)
            )
            var totalCount = 0
            var totalValue = 0.0
            var taxValue = 0.0
            var tipValue = 0.0
            for (categoryExpenseList in categoryExpenseListList) {
                val count = categoryExpenseList.count
                val total = categoryExpenseList.total
                val tax = categoryExpenseList.tax
                val tip = categoryExpenseList.tip
                val row = mutableListOf(
                    TextUtil.nonNilText(categoryExpenseList.category.name),
                    Util.trimmedNumberFormat(count),
                    Currency.currencyText(total, currency),
                    Currency.currencyText(tax, currency),
                    Currency.currencyText(tip, currency)
                )
                tableData.add(row)
                totalCount += count
                totalValue += total
                taxValue += tax
                tipValue += tip
            }
            val totalRow = mutableListOf(
                Language.invoiceLabelTotal,
                Util.trimmedNumberFormat(totalCount),
                Currency.currencyText(totalValue, currency),
                Currency.currencyText(taxValue, currency),
                Currency.currencyText(tipValue, currency)
            )
            tableData.add(totalRow)

            // Four label/value pairs, in the order count, total, tax, tip.
            val summaryInfo: MutableList<List<Any?>> = mutableListOf()
            val summaryItem1 = mutableListOf(Language.invoiceLabelCount, Util.trimmedNumberFormat(totalCount))
            summaryInfo.add(summaryItem1)
            val summaryItem2 = mutableListOf(Language.invoiceLabelTotal, Currency.currencyText(totalValue, currency))
            summaryInfo.add(summaryItem2)
            val summaryItem3 = mutableListOf(Language.invoiceLabelTax, Currency.currencyText(taxValue, currency))
            summaryInfo.add(summaryItem3)
            val summaryItem4 = mutableListOf(Language.invoiceLabelTip, Currency.currencyText(tipValue, currency))
            summaryInfo.add(summaryItem4)

            return mutableMapOf(
                Pair("tableData", tableData),
                Pair("summaryInfo", summaryInfo)
            )
        }

        fun exportReportExpenseCategory(categoryExpenseListList: List<CategoryExpenseList>, filename: String) {
            val reportData = Expense.reportExpenseCategoryData(categoryExpenseListList)
            val tableData = reportData["tableData"] ?: return
            // The exported table includes the header and total rows.
            Document.exportTableData(tableData, filename)
        }

        fun layoutRenderReportExpenseCategory(categoryExpenseListList: List<CategoryExpenseList>, dateType: DateType, dateFrom: Date, dateTo: Date): LayoutRender {
            val layoutRender = LayoutRender()
            // The pie chart always uses `Total`, grouping beyond the default limit of 8 slices.
            val pieChartItemList = Expense.expensePieChartItemList(categoryExpenseListList, ExpenseSumField.Total)
            val reportData = Expense.reportExpenseCategoryData(categoryExpenseListList)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportExpenseCategory)
            layoutRender.json = templateOption.template.content
            // The layout gets "data" (title, date range, company info, summary, table and pie
            // slices) and "option" from the template's report settings.
            layoutRender.dataSource = mutableMapOf(
                Pair("data", mutableMapOf<String, Any?>(
                    Pair("title", Template.templateTypeName(TemplateType.ReportExpenseCategory)),
                    Pair("dateRange", Document.dateRangeText(dateType, dateFrom, dateTo)),
                    Pair("companyInfo", Document.reportCompanyInfo()),
                    Pair("summaryInfo", reportData["summaryInfo"]),
                    Pair("tableData", reportData["tableData"]),
                    Pair("pieChartData", pieChartItemList)
                )),
                Pair("option", templateOption.reportOption.toDictionary())
            )
            return layoutRender
        }

        fun reportExpenseDateData(dateExpenseListList: List<DateExpenseList>, dateType: DateType): Map<String, List<List<Any?>>> {
            val currency = Company.currentCompany.currency
            // The date cell format depends on `dateType`, so monthly rows show months, yearly rows
            // show years, and so on.
            val dateFormatter = dateFormatterByFormat(Document.dateFormatByDateType(dateType))
            val tableData: MutableList<List<Any?>> = mutableListOf(
                mutableListOf(Language.invoiceLabelDate, Language.invoiceLabelCount, Language.invoiceLabelTotal, Language.invoiceLabelTax, Language.invoiceLabelTip)
            )
            var totalCount = 0.0
            var totalValue = 0.0
            var taxValue = 0.0
            var tipValue = 0.0
            for (dateExpenseList in dateExpenseListList) {
                val dateString = dateFormatter.format(dateExpenseList.date)
                val count = dateExpenseList.count
                val tax = dateExpenseList.tax
                val total = dateExpenseList.total
                val tip = dateExpenseList.tip
                val row = mutableListOf(
                    dateString,
                    Util.trimmedNumberFormat(count),
                    Currency.currencyText(total, currency),
                    Currency.currencyText(tax, currency),
                    Currency.currencyText(tip, currency)
                )
                tableData.add(row)
                totalCount += count
                taxValue += tax
                totalValue += total
                tipValue += tip
            }
            val totalRow = mutableListOf(
                Language.invoiceLabelTotal,
                Util.trimmedNumberFormat(totalCount),
                Currency.currencyText(totalValue, currency),
                Currency.currencyText(taxValue, currency),
                Currency.currencyText(tipValue, currency)
            )
            tableData.add(totalRow)

            val summaryInfo: MutableList<List<Any?>> = mutableListOf()
            val summaryItem1 = mutableListOf(Language.invoiceLabelCount, Util.trimmedNumberFormat(totalCount))
            summaryInfo.add(summaryItem1)
            val summaryItem2 = mutableListOf(Language.invoiceLabelTotal, Currency.currencyText(totalValue, currency))
            summaryInfo.add(summaryItem2)
            val summaryItem3 = mutableListOf(Language.invoiceLabelTax, Currency.currencyText(taxValue, currency))
            summaryInfo.add(summaryItem3)
            val summaryItem4 = mutableListOf(Language.invoiceLabelTip, Currency.currencyText(tipValue, currency))
            summaryInfo.add(summaryItem4)

            return mutableMapOf(
                Pair("tableData", tableData),
                Pair("summaryInfo", summaryInfo)
            )
        }

        fun exportReportExpenseDate(dateExpenseListList: List<DateExpenseList>, dateType: DateType, filename: String) {
            val reportData = Expense.reportExpenseDateData(dateExpenseListList, dateType)
            val tableData = reportData["tableData"] ?: return
            Document.exportTableData(tableData, filename)
        }

        fun expenseReportChartDataList(dateExpenseListList: List<DateExpenseList>, dateType: DateType, dateFrom: Date?, dateTo: Date, sumField: ExpenseSumField): MutableList<ChartData> {
            val chartDataList = ArrayList<ChartData>()
            // Without `dateFrom`, the chart starts at the date of the last group in the list.
            val dateStart = dateFrom ?: dateExpenseListList.last().date ?: Util.dateFromTimestamp(0)
            val dateExpenseListDictionary = mutableMapOf<Date, DateExpenseList>()
            for (dateExpenseList in dateExpenseListList) {
                val date = dateExpenseList.date
                dateExpenseListDictionary[date] = dateExpenseList
            }
            val chartItemList = ArrayList<ChartItem>()
            // Both ends are normalized to the period start before stepping, and a group's value
            // shows only when its date equals the step date exactly. Example: monthly from January
            // to March gives three items; a month with no group keeps the default value.
            val end = Util.dateByDateType(dateTo, dateType)
            var date = Util.dateByDateType(dateStart, dateType)
            while (date <= end) {
                val chartItem = ChartItem()
                chartItem.date = date
                val dateExpenseList = dateExpenseListDictionary[date]
                if (dateExpenseList != null) {
                    chartItem.value = when (sumField) {
                        ExpenseSumField.Total -> dateExpenseList.total
                        ExpenseSumField.Tax -> dateExpenseList.tax
                        ExpenseSumField.Tip -> dateExpenseList.tip
                    }
                }
                chartItemList.add(chartItem)
                date = Util.dateAdd(date, 1, dateType)
            }
            val chartData = ChartData()
            // The chart name is the sum field label plus the date type text, e.g. "<label> - by
            // <date type>".
            val name = String.format("%s - by %s", Expense.sumFiledText(sumField), Util.dateTypeText(dateType))
            chartData.name = name
            chartData.chartDrawingType = ChartDrawingType.Bar
            chartData.chartItemList = chartItemList
            chartData.color = Expense.colorBySumField(sumField)
            chartDataList.add(chartData)
            return chartDataList
        }

        fun layoutRenderReportExpenseDate(dateExpenseListList: List<DateExpenseList>, dateType: DateType, dateFrom: Date, dateTo: Date): LayoutRender {
            val layoutRender = LayoutRender()
            val reportData = Expense.reportExpenseDateData(dateExpenseListList, dateType)
            // The bar chart covers `dateFrom` to `dateTo` for `Total`, whatever the table's sort
            // order.
            val chartDataList = Expense.expenseReportChartDataList(dateExpenseListList, dateType, dateFrom, dateTo, ExpenseSumField.Total)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportExpenseDate)
            layoutRender.json = templateOption.template.content
            layoutRender.dataSource = mutableMapOf(
                Pair("data", mutableMapOf<String, Any?>(
                    Pair("title", Template.templateTypeName(TemplateType.ReportExpenseDate)),
                    Pair("dateRange", Document.dateRangeText(dateType, dateFrom, dateTo)),
                    Pair("companyInfo", Document.reportCompanyInfo()),
                    Pair("summaryInfo", reportData["summaryInfo"]),
                    Pair("tableData", reportData["tableData"]),
                    Pair("chartData", chartDataList)
                )),
                Pair("option", templateOption.reportOption.toDictionary())
            )
            return layoutRender
        }

        fun reportExpenseJournalData(expenseList: List<Expense>): Map<String, List<List<Any?>>> {
            val currency = Company.currentCompany.currency
            val tableData = mutableListOf(
                mutableListOf<Any?>(Language.invoiceLabelDate, Language.invoiceExpenseCategory, Language.invoiceLabelTotal, Language.invoiceLabelTax, Language.invoiceLabelTip)
            )
            var totalValue = 0.0
            var taxValue = 0.0
            var tipValue = 0.0
            for (expense in expenseList) {
                // Every row uses the fixed "MMM dd, yyyy" pattern, one row per expense in the
                // given order.
                val date = dateFormatterByFormat("MMM dd, yyyy").format(expense.date)
                val tax = expense.tax
                val total = expense.total
                val tip = expense.tip
                // An expense that was never expanded shows its default category's name here.
                val category = TextUtil.nonNilText(expense.category.name)
                val row = mutableListOf<Any?>(
                    date,
                    category,
                    Currency.currencyText(total, currency),
                    Currency.currencyText(tax, currency),
                    Currency.currencyText(tip, currency)
                )
                tableData.add(row)
                totalValue += total
                taxValue += tax
                tipValue += tip
            }
            // The total row has no count, and its category cell is left blank.
            val totalRow = mutableListOf<Any?>(
                Language.invoiceLabelTotal,
                "",
                Currency.currencyText(totalValue, currency),
                Currency.currencyText(taxValue, currency),
                Currency.currencyText(tipValue, currency)
            )
            tableData.add(totalRow)

            // The summary here is tax, total, tip, in that order, and has no count entry.
            val summaryInfo = mutableListOf<List<Any?>>()
            val summaryItem1 = mutableListOf<Any?>(Language.invoiceLabelTax, Currency.currencyText(taxValue, currency))
            summaryInfo.add(summaryItem1)
            val summaryItem2 = mutableListOf<Any?>(Language.invoiceLabelTotal, Currency.currencyText(totalValue, currency))
            summaryInfo.add(summaryItem2)
            val summaryItem3 = mutableListOf<Any?>(Language.invoiceLabelTip, Currency.currencyText(tipValue, currency))
            summaryInfo.add(summaryItem3)

            return mutableMapOf(
                Pair("tableData", tableData),
                Pair("summaryInfo", summaryInfo)
            )
        }

        fun exportReportExpenseJournal(expenseList: List<Expense>, filename: String) {
            val reportData = Expense.reportExpenseJournalData(expenseList)
            val tableData = reportData["tableData"] ?: return
            Document.exportTableData(tableData, filename)
        }

        fun layoutRenderReportExpenseJournal(expenseList: List<Expense>, dateFrom: Date, dateTo: Date): LayoutRender {
            val layoutRender = LayoutRender()
            val reportData = Expense.reportExpenseJournalData(expenseList)
            val templateOption = TemplateOption.templateOptionByTemplateType(TemplateType.ReportExpenseJournal)
            // The journal uses day granularity for its date range text, whatever range the caller
            // chose.
            layoutRender.json = templateOption.template.content
            layoutRender.dataSource = mutableMapOf(
                Pair("data", mutableMapOf<String, Any?>(
                    Pair("title", Template.templateTypeName(TemplateType.ReportExpenseJournal)),
                    Pair("dateRange", Document.dateRangeText(DateType.Day, dateFrom, dateTo)),
                    Pair("companyInfo", Document.reportCompanyInfo()),
                    Pair("summaryInfo", reportData["summaryInfo"]),
                    Pair("tableData", reportData["tableData"])
                )),
                Pair("option", templateOption.reportOption.toDictionary())
            )
            return layoutRender
        }

        fun clientIdDictionaryOfExpenseList(expenseList: List<Expense>): Map<String, Client> {
            val clientDictionary = mutableMapOf<String, Client>()
            val clientIdList = mutableListOf<String>()
            for (expense in expenseList) {
                // Empty ids are skipped, and `indexOf` removes duplicates, so each client id is
                // queried once.
                if (expense.clientId.isNotEmpty() && clientIdList.indexOf(expense.clientId) == -1) {
                    clientIdList.add(expense.clientId)
                }
            }
            // One `IN` query fetches all the clients; ids with no active row are simply missing
            // from the map.
            for (client in Client.findByIdList(clientIdList)) {
                if (client.clientId.isNotEmpty()) {
                    clientDictionary[client.clientId] = client
                }
            }
            return clientDictionary
        }

        fun categoryIdDictionaryOfExpenseList(expenseList: List<Expense>): Map<String, EventCategory> {
            val categoryDictionary = mutableMapOf<String, EventCategory>()
            val categoryIdList = mutableListOf<String>()
            for (expense in expenseList) {
                if (expense.categoryId.isNotEmpty() && categoryIdList.indexOf(expense.categoryId) == -1) {
                    categoryIdList.add(expense.categoryId)
                }
            }
            // Each distinct id is resolved on its own. Results with an empty id are left out, so
            // `expandExpenseList` falls back to a new `EventCategory`.
            for (category in categoryIdList.map { EventCategory.eventCategoryById(it) }) {
                if (category.eventCategoryId.isNotEmpty()) {
                    categoryDictionary[category.eventCategoryId] = category
                }
            }
            return categoryDictionary
        }

        fun findByCompanyId(companyId: String): List<Expense> {
            // Filters by company only, across all owners, then expands the results like the other
            // loaders.
            val expenseList = find(String.format(Locale.ROOT, "`companyId`=%s", DatabaseUtils.sqlEscapeString(companyId)))
            expandExpenseList(expenseList)
            return expenseList
        }
    }
}
