/*
 * Maps invoice line items between in-memory objects, dictionaries or JSON, and rows of the SQLite
 * `item` table, and starts an upload after each local write. Local saves go through update or
 * updateList. These stamp state, timestamp, sequence and dates, then build one INSERT OR REPLACE
 * statement from sqlColumnText and sqlValueText, whose column orders must match. Reads build a
 * SELECT limited to live rows (state 1), and populateList turns the cursor into objects.
 * Downloaded rows come in through downSync and syncUpdateList, which write in batches without the
 * timestamp column and without starting an upload. The empty *Extra hooks are called at fixed
 * points along these paths.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * One mutable row of the `item` table; each field maps to the column of the same name, except
 * itemId, which maps to `id`.
 */
class Item {
    var userId: String = stringEmpty
    /**
     * 1 marks a live row and delete writes 2; find and count only see rows with state 1.
     */
    var state = 1
    var timestamp = 0.0
    /**
     * Ordering key for find. 0 means unset, and updateRequiredFields then fills it with the save
     * timestamp.
     */
    var sequence = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var itemId: String = stringEmpty
    var companyId: String = stringEmpty
    var summary : String = stringEmpty
    var code : String = stringEmpty
    var rate = 0.0
    var taxable = true

    /**
     * Round-trips through toDictionary, so the copy is a separate object that keeps the same
     * itemId, unlike duplicate.
     */
    val clone: Item
        get() {
            val item: Item = fromDictionary(toDictionary())
            cloneExtra(item)
            return item
        }
    /**
     * Hashes the JSON form of every field, so any change, including timestamp or updated, gives a
     * different hash.
     */
    fun getHashText(): String
        = TextUtil.md5(Util.jsonEncode(toDictionary()))
    /**
     * Always empty; filteredList builds its own search text from summary and code instead.
     */
    val searchText: String
        get() = stringEmpty

    /**
     * Changes only `updated` and `timestamp` for this id, leaving other columns as stored. Because
     * it goes through execSqlUpdate, it also starts an upload.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        execSqlUpdate(
            "UPDATE `item` SET `updated`=?, `timestamp`=? WHERE `id`=?",
            Util.timestampDouble(updated), timestamp, itemId
        )
    }

    /**
     * Copies every field, then gives the copy a new id and zeroes its sequence. Its first update
     * therefore sets sequence to that save's timestamp, which sorts it after the existing items in
     * ascending order.
     */
    fun duplicate(): Item {
        val item: Item = fromDictionary(toDictionary())
        item.itemId = SqliteUtil.newId
        item.timestamp = 0.0
        item.state = 1
        item.sequence = 0.0
        item.created = Date()
        item.updated = Date()
        return item
    }

    /**
     * Copies from this object into the argument, not the other way round, then lets assignExtra
     * copy anything extra.
     */
    fun assign(item: Item) {
        item.userId = userId
        item.state = state
        item.timestamp = timestamp
        item.sequence = sequence
        item.created = created
        item.updated = updated
        item.itemId = itemId
        item.companyId = companyId
        item.summary = summary
        item.code = code
        item.rate = rate
        item.taxable = taxable
        assignExtra(item)
    }

    fun assignExtra(item: Item) {}
    fun cloneExtra(item: Item) {}

    /**
     * Stores itemId under "id" to match the column and fromDictionary. Dates are stored through
     * Util.timestamp.
     */
    fun toDictionary(): JsonObject {
        val result = JsonObject()
        (result as MutableMap<String, Any?>)["userId"] = userId
        (result as MutableMap<String, Any?>)["state"] = state
        (result as MutableMap<String, Any?>)["timestamp"] = timestamp
        (result as MutableMap<String, Any?>)["sequence"] = sequence
        (result as MutableMap<String, Any?>)["created"] = Util.timestamp(created)
        (result as MutableMap<String, Any?>)["updated"] = Util.timestamp(updated)
        (result as MutableMap<String, Any?>)["id"] = itemId
        (result as MutableMap<String, Any?>)["companyId"] = companyId
        (result as MutableMap<String, Any?>)["summary"] = summary
        (result as MutableMap<String, Any?>)["code"] = code
        (result as MutableMap<String, Any?>)["rate"] = rate
        (result as MutableMap<String, Any?>)["taxable"] = taxable
        return result
    }

    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    companion object {
        val tableName: String
            get() = "item"
        /**
         * True when the current user and company have at least one live row.
         */
        val hasItem: Boolean
            get() = count() > 0

        fun instanceResetExtra() {}
        fun updateRequiredFieldsExtra(item: Item) {}
        fun populateExtra(item: Item): Item {
            return item
        }

        fun cascadeDeleteExtra(item: Item) {}
        fun loadByIdExtra(item: Item) {}
        /**
         * Soft-deletes through delete, so the row stays in the table with state 2 before the hook
         * runs.
         */
        fun cascadeDelete(item: Item) {
            delete(item)
            cascadeDeleteExtra(item)
        }
        val count: Int
            get() = count()

        /**
         * Unlike find, this count is scoped to the current user, the current company and live
         * rows.
         */
        fun count(condition: String? = null): Int {
            var sql: String = String.format(
                "SELECT COUNT(*) FROM `%s` WHERE" +
                        "`userId`='%s' AND `companyId`='%s' AND `state`=1 ",
                tableName,
                User.currentUserId,
                Company.currentCompany.companyId
            )
            // The condition is appended verbatim after AND, so it must be a complete SQL boolean
            // expression.
            if (condition != null) {
                sql = String.format("%s AND %s", sql, condition)
            }
            val count: Int = SqliteUtil.intForQuery(sql)
            return count
        }

        /**
         * Sets a new id, owner and current company, then marks the item taxable.
         */
        fun applyDefaultFields(item: Item) {
            applyImplicitFields(item)
            item.taxable = true
        }

        /**
         * Always assigns a fresh id, so calling this on an already saved item makes its next
         * update write a second row.
         */
        fun applyImplicitFields(item: Item) {
            item.itemId = SqliteUtil.newId
            item.userId = User.currentUserId
            item.companyId = Company.currentCompany.companyId
        }

        /**
         * The company comes from the document rather than the current company, and update stamps
         * and saves the new row at once.
         */
        fun createItemByDocumentItem(documentItem: DocumentItem, document: Document) {
            val item: Item = documentItem.toItem()
            item.itemId = SqliteUtil.newId
            item.userId = User.currentUserId
            item.companyId = document.companyId
            update(item)
        }

        /**
         * Each item is matched on "summary code"; for example, summary "Labour" and code "L01"
         * give "Labour L01". KeyObjectItem does the matching.
         */
        fun filteredList(itemList: List<Item>, key: String): List<Item> {
            val pairs: MutableList<KeyObjectItem> = ArrayList()
            for (item in itemList) {
                val text = String.format(
                    Locale.ROOT, "%s %s",
                    item.summary,
                    item.code
                )
                pairs.add(KeyObjectItem.createWithKey(text, item))
            }
            return KeyObjectItem.filteredTextObjectList(pairs, key) as MutableList<Item>
        }

        fun updatePrepare(item: Item) {}
        /**
         * updateRequiredFields must run first so the SQL carries the stamped state, timestamp and
         * dates. The placeholder save and updatePrepare run before the row is written.
         */
        fun update(item: Item) {
            updateRequiredFields(item)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            updatePrepare(item)
            // INSERT OR REPLACE overwrites any existing row that conflicts on a unique key;
            // otherwise it inserts a new row.
            execSqlUpdate(sqlUpdate(sqlValueText(item)))
            updateExtra(item)
        }

        /**
         * Writes all items in one multi-row statement, and only the argument-less updateExtra hook
         * runs; per-item hooks are skipped. An empty list returns before touching the database.
         */
        fun updateList(itemList: List<Item>) {
            if (itemList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            for (item in itemList) {
                updateRequiredFields(item)
            }
            execSqlUpdate(sqlUpdate(sqlValueListText(itemList)))
            updateExtra()
        }

        fun deleteExtra(item: Item) {}

        fun updateExtra(item: Item) {}

        fun updateExtra() {}

        /**
         * Only state and timestamp change, so the row can still be reached through changeUserId
         * and deleteUserData.
         */
        fun delete(item: Item) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            // Soft delete: the row is kept and marked with state 2
            execSqlUpdate(
                String.format(
                    Locale.ROOT,
                    "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?",
                    tableName
                ), Util.timestampDouble(), item.itemId
            )
            deleteExtra(item)
        }

        /**
         * Splits the list into batches of 300 rows; 650 items become three statements of 300, 300
         * and 50.
         */
        fun syncUpdateList(itemList: List<Item>) {
            if (itemList.isEmpty()) {
                return
            }
            val sliceList: List<List<Item>> = itemList.chunked(300)
            for (slice in sliceList) {
                syncUpdateListBatch(slice)
            }
            updateExtra()
        }

        /**
         * Calls execSQL directly instead of execSqlUpdate, so errors are not caught and no upload
         * starts. updateRequiredFields is not applied, so server values are stored as received,
         * and the timestamp column is left out of the statement.
         */
        fun syncUpdateListBatch(itemList: List<Item>) {
            val sql: String = sqlUpdate(sqlValueListText(itemList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        /**
         * Forces state to 1, so saving a deleted item makes it live again. Sequence and created
         * are only filled when unset, so a swapped sequence or the original creation date survives
         * later saves.
         */
        fun updateRequiredFields(item: Item) {
            item.state = 1
            item.timestamp = Util.timestampDouble()
            if (item.sequence == 0.0) {
                item.sequence = item.timestamp
            }
            if (Util.isDateEmpty(item.created)) {
                item.created = Util.time()
            }
            item.updated = Util.time()
            updateRequiredFieldsExtra(item)
        }

        fun toDictionaryList(itemList: List<Item>): JsonArray<JsonObject> {
            val result = JsonArray<JsonObject>()
            for (item in itemList) {
                result.add(item.toDictionary())
            }
            return result
        }

        /**
         * Reads the same keys toDictionary writes, taking itemId from "id".
         */
        fun fromDictionary(dictionary: Map<String, Any?>): Item {
            val item = Item()
            item.userId = Util.dictionaryString(dictionary, "userId")
            item.state = Util.dictionaryInt(dictionary, "state")
            item.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            item.sequence = Util.dictionaryDouble(dictionary, "sequence")
            item.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            item.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            item.itemId = Util.dictionaryString(dictionary, "id")
            item.companyId = Util.dictionaryString(dictionary, "companyId")
            item.summary = Util.dictionaryString(dictionary, "summary")
            item.code = Util.dictionaryString(dictionary, "code")
            item.rate = Util.dictionaryDouble(dictionary, "rate")
            item.taxable = Util.dictionaryBoolean(dictionary, "taxable")
            return item
        }

        fun fromDictionaryList(objectList: List<Map<String, Any?>>): List<Item> {
            val dataList: MutableList<Item> = ArrayList()
            for (dictionary in objectList) {
                dataList.add(fromDictionary(dictionary))
            }
            return dataList
        }

        fun fromJson(json: String): Item {
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findByCompanyId(companyId: String): List<Item> {
            // Single quotes are doubled for the SQL literal; for example, O'Neil becomes
            // 'O''Neil'.
            val condition = String.format(Locale.ROOT, "`companyId`='%s'", companyId.replace("'", "''"))
            return find(condition)
        }

        fun findByUserId(userId: String): List<Item> {
            val condition = String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''"))
            return find(condition)
        }

        /**
         * Asks find for at most one live row and returns null when none matches.
         */
        fun findById(key: String): Item? {
            val condition = String.format(Locale.ROOT, "`id`='%s'", key.replace("'", "''"))
            val itemList: List<Item> = find(condition, null, false, 1)
            return if (!itemList.isEmpty()) {
                itemList.first()
            } else {
                null
            }
        }

        /**
         * Joins the escaped ids into one IN list; for example, ["a", "b"] gives `id` IN ('a',
         * 'b').
         */
        fun findByIdList(keyList: List<String>): List<Item> {
            val condition = String.format(
                Locale.ROOT,
                "`id` IN ('%s')",
                keyList.joinToString("', '") { it.replace("'", "''") }
            )
            return find(condition)
        }

        /**
         * Returns a new blank Item instead of null when nothing is found, and calls loadByIdExtra
         * only for a found item.
         */
        fun loadById(key: String): Item {
            val item: Item? = findById(key)
            if (item == null) {
                return Item()
            }
            loadByIdExtra(item)
            return item
        }

        /**
         * Not scoped to user or company; only state 1 is always added. For example, condition
         * "`code`='X'", orderField "`code`", descending and limit 1 give "SELECT * FROM item WHERE
         * `state`=1 AND `code`='X' ORDER BY `code` DESC, `sequence` LIMIT 1".
         */
        fun find(
            condition: String,
            orderField: String? = null,
            orderDescending: Boolean = false,
            limit: Int = 0
        ): List<Item> {
            var sql: String = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
            if (condition.isNotEmpty()) {
                sql = String.format(
                    Locale.ROOT, "%s WHERE `state`=1 AND %s",
                    sql,
                    condition
                )
            } else {
                sql = String.format(Locale.ROOT, "%s WHERE `state`=1", sql)
            }
            // When an order field is given, sequence is an ascending tie-breaker even for a
            // descending sort; without one, sequence itself is the sort key.
            if (orderField != null && orderField.isNotEmpty()) {
                if (orderDescending) {
                    sql = String.format(
                        Locale.ROOT, "%s ORDER BY %s DESC, `sequence`",
                        sql,
                        orderField
                    )
                } else {
                    sql = String.format(
                        Locale.ROOT, "%s ORDER BY %s, `sequence`",
                        sql,
                        orderField
                    )
                }
            } else if (orderDescending) {
                sql = String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sql)
            } else {
                sql = String.format(Locale.ROOT, "%s ORDER BY `sequence`", sql)
            }
            // A limit of 0 or below adds no LIMIT clause.
            if (limit > 0) {
                sql = String.format(Locale.ROOT, "%s LIMIT %d", sql, limit)
            }
            return findSql(sql)
        }

        fun findSql(sql: String): List<Item> {
            var cursor: Cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val itemList: List<Item> = populateList(cursor)
            cursor.close()
            return itemList
        }

        /**
         * Column indexes are looked up once per query. A column missing from the result gives -1,
         * and that field keeps its default, so partial SELECTs still work. NULL text columns
         * become stringEmpty, and each row passes through populateExtra before it is added.
         */
        fun populateList(cursor: Cursor): List<Item> {
            val itemList: MutableList<Item> = ArrayList()
            val userIdContentIndex: Int = cursor.getColumnIndex("userId")
            val stateContentIndex: Int = cursor.getColumnIndex("state")
            val timestampContentIndex: Int = cursor.getColumnIndex("timestamp")
            val sequenceContentIndex: Int = cursor.getColumnIndex("sequence")
            val createdContentIndex: Int = cursor.getColumnIndex("created")
            val updatedContentIndex: Int = cursor.getColumnIndex("updated")
            val itemIdContentIndex: Int = cursor.getColumnIndex("id")
            val companyIdContentIndex: Int = cursor.getColumnIndex("companyId")
            val summaryContentIndex: Int = cursor.getColumnIndex("summary")
            val codeContentIndex: Int = cursor.getColumnIndex("code")
            val rateContentIndex: Int = cursor.getColumnIndex("rate")
            val taxableContentIndex: Int = cursor.getColumnIndex("taxable")
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = Item()
                    var value: String?
                    if (userIdContentIndex >= 0) {
                        value = cursor.getString(userIdContentIndex)
                        if (value == null) {
                            value = stringEmpty
                        }
                        item.userId = value
                    }
                    if (stateContentIndex >= 0) {
                        item.state = cursor.getInt(stateContentIndex)
                    }
                    if (timestampContentIndex >= 0) {
                        item.timestamp = cursor.getDouble(timestampContentIndex)
                    }
                    if (sequenceContentIndex >= 0) {
                        item.sequence = cursor.getDouble(sequenceContentIndex)
                    }
                    if (createdContentIndex >= 0) {
                        item.created = Util.dateFromTimestamp(cursor.getLong(createdContentIndex))
                    }
                    if (updatedContentIndex >= 0) {
                        item.updated = Util.dateFromTimestamp(cursor.getLong(updatedContentIndex))
                    }
                    if (itemIdContentIndex >= 0) {
                        value = cursor.getString(itemIdContentIndex)
                        if (value == null) {
                            value = stringEmpty
                        }
                        item.itemId = value
                    }
                    if (companyIdContentIndex >= 0) {
                        value = cursor.getString(companyIdContentIndex)
                        if (value == null) {
                            value = stringEmpty
                        }
                        item.companyId = value
                    }
                    if (summaryContentIndex >= 0) {
                        value = cursor.getString(summaryContentIndex)
                        if (value == null) {
                            value = stringEmpty
                        }
                        item.summary = value
                    }
                    if (codeContentIndex >= 0) {
                        value = cursor.getString(codeContentIndex)
                        if (value == null) {
                            value = stringEmpty
                        }
                        item.code = value
                    }
                    if (rateContentIndex >= 0) {
                        item.rate = cursor.getDouble(rateContentIndex)
                    }
                    if (taxableContentIndex >= 0) {
                        // Only 1 counts as taxable; any other stored value, including NULL read as
                        // 0, gives false.
                        item.taxable = cursor.getInt(taxableContentIndex) == 1
                    }
                    itemList.add(populateExtra(item))
                    cursor.moveToNext()
                }
            }
            // Closes the cursor it was given, so callers must not read from it afterwards.
            cursor.close()
            return itemList
        }

        fun sqlValueListText(itemList: List<Item>): String {
            return sqlValueListText(itemList, true)
        }

        /**
         * Joins one parenthesised tuple per item with ", " for a multi-row VALUES clause.
         */
        fun sqlValueListText(itemList: List<Item>, includeTimestamp: Boolean): String {
            val valueList = ArrayList<String>()
            for (item in itemList) {
                valueList.add(sqlValueText(item, includeTimestamp))
            }
            return String.format("%s", valueList.joinToString(", "))
        }

        /**
         * Values must be in the same order as sqlColumnText for the same includeTimestamp flag;
         * timestamp goes second only when it is included. Text goes through TextUtil.sqlTextValue,
         * taxable is written as 1 or 0, and dates are written as Util.timestampDouble values.
         */
        fun sqlValueText(item: Item, includeTimestamp: Boolean = true): String {
            val valueList = ArrayList<String>()
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(item.userId)))
            if (includeTimestamp) {
                valueList.add(Util.doubleValueText(item.timestamp))
            }
            valueList.add(Util.doubleValueText(item.sequence))
            valueList.add(String.format(Locale.ROOT, "%d", item.state))
            valueList.add(Util.doubleValueText(Util.timestampDouble(item.created)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(item.updated)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(item.itemId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(item.companyId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(item.summary)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(item.code)))
            valueList.add(Util.doubleValueText(item.rate))
            valueList.add(String.format(Locale.ROOT, "%d", if (item.taxable) 1 else 0))
            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
        }

        fun sqlColumnText(): String {
            return sqlColumnText(true)
        }

        /**
         * The two lists differ only in `timestamp`, which must match the value tuples from
         * sqlValueText.
         */
        fun sqlColumnText(includeTimestamp: Boolean): String {
            return if (includeTimestamp) {
                "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `summary`, `code`, `rate`, `taxable`"
            } else {
                "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `summary`, `code`, `rate`, `taxable`"
            }
        }

        fun sqlUpdate(valueText: String): String {
            return sqlUpdate(valueText, true)
        }

        /**
         * Produces, for example, "INSERT OR REPLACE INTO `item` (`userId`, ...) VALUES (...),
         * (...)".
         */
        fun sqlUpdate(valueText: String, includeTimestamp: Boolean): String {
            val text = String.format(
                Locale.ROOT,
                "INSERT OR REPLACE INTO `%s` (%s) VALUES %s",
                tableName,
                sqlColumnText(includeTimestamp),
                valueText
            )
            return text
        }

        /**
         * Swaps the two sequences, for example 10 and 20, then saves both together.
         * updateRequiredFields leaves a nonzero sequence alone, so the swap is stored and the two
         * items trade places in find order.
         */
        fun exchangeSequenceWith(data: Item, purposeData: Item) {
            val tempId = data.sequence
            data.sequence = purposeData.sequence
            purposeData.sequence = tempId
            updateList(arrayListOf(data, purposeData))
        }

        /**
         * Moves rows owned by the "DefaultUserId" placeholder to the signed-in user.
         */
        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(originUserId: String) {
            changeUserId(originUserId, "DefaultUserId")
        }

        /**
         * Affects every row of that user, including deleted rows and rows from all companies.
         */
        fun changeUserId(fromUserId: String, toUserId: String) {
            val sql = String.format(
                Locale.ROOT,
                "UPDATE `%s` SET `userId`=? WHERE `userId`=?",
                tableName
            )
            execSqlUpdate(sql, toUserId, fromUserId)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /**
         * Removes the rows for good, unlike the soft delete in delete.
         */
        fun deleteUserData(userId: String) {
            val sql = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName)
            execSqlUpdate(sql, userId)
        }

        /**
         * With no arguments, or a null first argument, the SQL runs without bindings; otherwise
         * the vararg array is bound to the ? placeholders. An upload starts only after a
         * successful write. Exceptions are logged and swallowed, so callers get no error.
         */
        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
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

        /**
         * Records the local change for this table, then starts an upload whose completion does
         * nothing.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {
            }
        }

        /**
         * Downloads first and uploads in the download's completion, so the upload runs after
         * downloaded rows are handled.
         */
        fun sync(completionBlock: () -> Unit) {
            downSync {
                upSync(completionBlock)
            }
        }

        /**
         * Reverses the order of sync: local changes are uploaded first, then remote rows are
         * downloaded.
         */
        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync {
                downSync(completionBlock)
            }
        }

        /**
         * Non-empty results are written through syncUpdateList, which starts no upload of its own.
         * completionBlock is passed to DatabaseSync as its final callback.
         */
        fun downSync(completionBlock: () -> Unit) {
            DatabaseSync.userDownSync(tableName, { resultList: List<Map<String, Any?>> ->
                if (!resultList.isEmpty()) {
                    syncUpdateList(fromDictionaryList(resultList))
                }
            }) {
                completionBlock()
            }
        }

        fun upSync(completionBlock: () -> Unit) {
            // The completion runs when DatabaseSync calls back after uploading this table.
            DatabaseSync.userUpSync(tableName) {
                completionBlock()
            }
        }
    }
}
