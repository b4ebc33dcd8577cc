/*
 * Keeps application settings as rows of the sqlite table "appSetting" and exposes them as one
 * global map in the companion's `setting`, keyed by row id, with each row's content decoded from
 * JSON. The companion builds SQL text by hand. `find` always limits reads to rows with state 1,
 * `update` and `updateList` stamp rows and write them with INSERT OR REPLACE, and `delete` only
 * flags rows with state 2. Down-sync turns server records into instances, writes them in batches
 * without the timestamp column, then reloads `setting` through `updateExtra`. The text lookup
 * helpers read only from `setting`, so they go stale until a reload runs.
 */
package com.velrivo.invoice

import android.database.Cursor
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * the setting model for the app
 */
class AppSetting {
    /**
     * Row status: `find` returns only rows with 1, `delete` sets 2, and `updateRequiredFields`
     * forces 1 again on every save.
     */
    var state: Int = 0
    /**
     * Set to the current time by `updateRequiredFields`; sync batches leave this column out of the
     * write.
     */
    var timestamp: Double = 0.0
    /**
     * Default sort key for `find`; a value of 0.0 is replaced by the timestamp on the first save.
     */
    var sequence: Double = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var appSettingId: String = stringEmpty
    var version: String = stringEmpty
    var type: String = stringEmpty
    var content: String = stringEmpty

    /**
     * MD5 of the JSON form of `toDictionary`, so a change to any of the nine fields gives a
     * different hash.
     */
    val hashText: String get() = TextUtil.md5(Util.jsonEncode(toDictionary()))

    /**
     * Copies every field by a round trip through the dictionary form, then resets identity and
     * sync fields so the copy is saved as a new live row under a fresh id.
     */
    fun duplicate() : AppSetting {
        val item = AppSetting.fromDictionary(toDictionary())
        item.appSettingId = SqliteUtil.newId
        item.timestamp = 0.0
        item.state = 1
        item.sequence = 0.0
        item.created = Util.now
        item.updated = Util.now
        return item
    }

    /**
     * Dates are stored as numbers from `Util.timestamp`, and the id goes under the key "id";
     * `fromDictionary` reads back these same keys.
     */
    fun toDictionary() : JsonObject {
        val dic = JsonObject()
        dic["state"] = state
        dic["timestamp"] = timestamp
        dic["sequence"] = sequence
        dic["created"] = Util.timestamp(created)
        dic["updated"] = Util.timestamp(updated)
        dic["id"] = appSettingId
        dic["version"] = version
        dic["type"] = type
        dic["content"] = content
        return dic
    }

    // sync updated, reload the global setting
    fun syncUpdated(tableName: String) {
        // Sync finishes for many tables; only this table's sync reloads the global map.
        if (tableName == AppSetting.tableName) {
            AppSetting.setting = AppSetting.loadSetting()
        }
    }

    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    companion object {

        const val tableName = "appSetting"
        /**
         * Global map from setting id to decoded content (a map or a list), loaded when the
         * companion is first initialized and replaced on each reload.
         */
        var setting = AppSetting.loadSetting()

        // load the app setting
        fun loadSetting(): MutableMap<String, Any> {
            var setting = Util.emptyDictionary()
            val settingList = AppSetting.findAll()
            for (item in settingList) {
                // Content that starts with "{" is decoded as an object; anything else, such as
                // "[{...}]", goes through the list decoder.
                if (item.content.startsWith("{")) {
                    setting[item.appSettingId] = Util.jsonDecode(item.content)
                }
                else {
                    setting[item.appSettingId] = Util.jsonListDecode(item.content)
                }
            }

            return setting
        }

        // reset the global variable
        fun instanceReset() {
            AppSetting.setting = AppSetting.loadSetting()

            // The reload happens first, so the notification sees the fresh map.
            DatabaseUtil.appSettingSynced()
        }

        // get the text list by app setting id
        fun textListByAppSettingId(settingId: String) : MutableList<String> {
            var textList = mutableListOf<String>()
            // When the entry is missing or is not a list, the `as?` cast gives null and the loop
            // runs over an empty list, so the result is empty.
            val textItemList = AppSetting.setting[settingId] as? MutableList<Map<String, Any?>> ?: listOf()
            for (textItem in textItemList) {
                for ((key, value) in textItem) {
                    // Every value of every map is added in order, so [{"a":"Paid"},{"b":"Due"}]
                    // gives ["Paid","Due"]; a non-String value makes the cast throw.
                    textList.add(value as String)
                }
            }

            return textList
        }

        // get the text id mapping
        fun textIdMappingByAppSettingId(settingId: String): MutableMap<String, String> {
            val textId = mutableMapOf<String, String>()
            val textItemList = AppSetting.setting[settingId] as? MutableList<Map<String, Any?>> ?: listOf()
            for (textItem in textItemList) {
                for ((key, value) in textItem) {
                    // Reverse lookup from text to key; when two keys share the same text, the key
                    // seen last wins.
                    textId[value as String] = key
                }
            }

            return textId
        }

        // update extra field
        fun updateExtra() {
            AppSetting.instanceReset()
        }

        fun fromDictionary(dictionary: Map<String, Any?>): AppSetting {
            val item = AppSetting()
            item.state = Util.dictionaryInt(dictionary, "state")
            item.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            item.sequence = Util.dictionaryDouble(dictionary, "sequence")
            // Timestamps may arrive as doubles from JSON, so they are read as Double and truncated
            // to Long.
            item.created = Util.dateFromTimestamp(Util.dictionaryDouble(dictionary, "created").toLong())
            item.updated = Util.dateFromTimestamp(Util.dictionaryDouble(dictionary, "updated").toLong())
            item.appSettingId = Util.dictionaryString(dictionary, "id")
            item.version = Util.dictionaryString(dictionary, "version")
            item.type = Util.dictionaryString(dictionary, "type")
            item.content = Util.dictionaryString(dictionary, "content")

            return item
        }

        fun toDictionaryList(appSettingList: List<AppSetting>) : JsonArray<JsonObject> {
            val dicList = JsonArray<JsonObject>()
            for (item in appSettingList) {
                dicList.add(item.toDictionary())
            }

            return dicList
        }

        fun fromDictionaryList(appSettingItemList: List<Map<String, Any?>>) : MutableList<AppSetting> {
            val list = mutableListOf<AppSetting>()
            for (item in appSettingItemList) {
                list.add(fromDictionary(item))
            }

            return list
        }

        fun fromJson(json: String) : AppSetting {
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findById(appSettingId: String): AppSetting? {
            // Single quotes are doubled so the id stays inside the SQL literal: o'k becomes
            // 'o''k'.
            val where = String.format(Locale.ROOT, "`id`='%s'", appSettingId.replace("'", "''"))
            val appSettingList = find(where, limit=1)
            if (appSettingList.isNotEmpty()) {
                return appSettingList.first()
            }
            else {
                return null
            }
        }

        fun findByIdList(idList: List<String>) : List<AppSetting> {
            // Each id is escaped and joined, so [a, b] gives `id` IN ('a', 'b'); an empty list
            // gives `id` IN ('').
            val where = String.format(Locale.ROOT, "`id` IN ('%s')", idList.joinToString("', '") { it.replace("'", "''") })

            return find(where)
        }

        /**
         * Builds the query in stages, always requiring state 1. orderBy is inserted as raw SQL
         * with `sequence` as the tie-break, and a limit of 0 or less means no LIMIT. For example,
         * where "`type`='x'", orderBy "`updated`", desc true and limit 5 give: SELECT * FROM
         * `appSetting` WHERE `state`=1 AND `type`='x' ORDER BY `updated` DESC, `sequence` LIMIT 5.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0) : List<AppSetting> {
            val selectSql = String.format(Locale.ROOT, "SELECT * FROM `%s`", tableName)
            var whereSql = selectSql
            if (where.isNotEmpty()) {
                whereSql = String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", selectSql, where)
            }
            else {
                whereSql = String.format(Locale.ROOT, "%s WHERE `state`=1", selectSql)
            }

            var orderBySql = whereSql
            if (orderBy != null && orderBy.isNotEmpty()) {
                if (desc) {
                    orderBySql = String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", whereSql, orderBy)
                }
                else {
                    orderBySql = String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", whereSql, orderBy)
                }
            }
            else {
                if (desc) {
                    orderBySql = String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", whereSql)
                }
                else {
                    orderBySql = String.format(Locale.ROOT, "%s ORDER BY `sequence`", whereSql)
                }
            }

            if (limit > 0) {
                val sql = String.format(Locale.ROOT, "%s LIMIT %d", orderBySql, limit)

                return findSql(sql)
            }
            else {

                return findSql(orderBySql)
            }
        }

        fun findAll(): List<AppSetting> {
            return find("")
        }

        fun findSql(sql: String): List<AppSetting> {
            // A null cursor from the query yields an empty list instead of failing.
            val cursor = SqliteUtil.execQuery(sql) ?: return mutableListOf()

            val list = populateList(cursor)
            cursor.close()

            return list
        }

        fun populateList(cursor: Cursor): MutableList<AppSetting> {
            val list = mutableListOf<AppSetting>()
            // Column indexes are looked up once by name, so the SELECT * column order does not
            // matter.
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")
            val appSettingIdIndex = cursor.getColumnIndex("id")
            val versionIndex = cursor.getColumnIndex("version")
            val typeIndex = cursor.getColumnIndex("type")
            val contentIndex = cursor.getColumnIndex("content")

            // moveToFirst returns false for an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = AppSetting()
                    item.state = cursor.getInt(stateIndex)
                    item.timestamp = cursor.getDouble(timestampIndex)
                    item.sequence = cursor.getDouble(sequenceIndex)
                    item.created = Util.dateFromTimestamp(cursor.getLong(createdIndex))
                    item.updated = Util.dateFromTimestamp(cursor.getLong(updatedIndex))
                    item.appSettingId = cursor.getString(appSettingIdIndex)
                    item.version = cursor.getString(versionIndex)
                    item.type = cursor.getString(typeIndex)
                    item.content = cursor.getString(contentIndex)

                    list.add(item)

                    cursor.moveToNext()
                }
            }
            cursor.close()

            return list
        }

        @JvmOverloads
        fun sqlValueListText(appSettingList: List<AppSetting>, timestamp: Boolean = true): String {
            var textList = mutableListOf<String>()
            for (item in appSettingList) {
                textList.add(sqlValueText(item, timestamp))
            }

            return textList.joinToString(", ")
        }

        @JvmOverloads
        fun sqlValueText(appSetting: AppSetting, timestamp: Boolean = true): String {
            var textList = mutableListOf<String>()
            if (timestamp) {
                textList.add(Util.doubleValueText(appSetting.timestamp))
            }
            textList.add(Util.doubleValueText(appSetting.sequence))
            textList.add(String.format(Locale.ROOT, "%d", appSetting.state))
            // Dates are written as integers, the same form `populateList` reads back with getLong.
            textList.add(String.format(Locale.ROOT, "%d", Util.timestamp(appSetting.created)))
            textList.add(String.format(Locale.ROOT, "%d", Util.timestamp(appSetting.updated)))
            textList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(appSetting.appSettingId)))
            textList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(appSetting.version)))
            textList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(appSetting.type)))
            textList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(appSetting.content)))

            return String.format(Locale.ROOT, "(%s)", textList.joinToString(", "))
        }

        @JvmOverloads
        fun sqlColumnText(timestamp: Boolean = true) : String {
            if (timestamp) {

                return "`timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `version`, `type`, `content`"
            }
            else {

                return "`sequence`, `state`, `created`, `updated`, `id`, `version`, `type`, `content`"
            }
        }

        @JvmOverloads
        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {
            val columnText = AppSetting.sqlColumnText(timestamp)
            // INSERT OR REPLACE lets one statement both insert new rows and overwrite a row that
            // clashes on a unique key.
            val sql = String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, columnText, valuesText)
            return sql
        }

        /**
         * Prepares a row for a local save: it forces state 1, which also brings back a deleted
         * row. It sets a new timestamp, and a sequence of 0.0 takes that timestamp (12345 becomes
         * 12345.0). It keeps an existing created date and always refreshes updated.
         */
        fun updateRequiredFields(appSetting: AppSetting) {
            appSetting.state = 1
            appSetting.timestamp = Util.timestamp().toDouble()
            if (appSetting.sequence == 0.0) {
                appSetting.sequence = appSetting.timestamp
            }

            if (Util.isDateEmpty(appSetting.created)) {
                appSetting.created = Util.now
            }
            appSetting.updated = Util.now
        }

        // update the app setting
        fun update(appSetting: AppSetting) {
            // Required fields are set before the value text is built, so the fresh timestamp and
            // dates are the ones written.
            updateRequiredFields(appSetting)
            val text = sqlValueText(appSetting)
            val sql = sqlUpdate(text)
            SqliteUtil.execSQL(sql)
        }

        // batch update
        fun updateList(appSettingList: List<AppSetting>) {
            // An empty list would leave VALUES with nothing after it, so the method returns before
            // building SQL.
            if (appSettingList.isEmpty()) {
                return
            }

            for (item in appSettingList) {
                updateRequiredFields(item)
            }
            val text = sqlValueListText(appSettingList)
            val sql = sqlUpdate(text)
            SqliteUtil.execSQL(sql)
        }

        /**
         * Soft delete: the row stays in the table with state 2 and a new timestamp, and `find`
         * then skips it.
         */
        fun delete(appSetting: AppSetting) {
            val sql = String.format(
                Locale.ROOT,
                "UPDATE `%s` SET `state`=2, `timestamp`=%d WHERE `id`='%s'",
                tableName,
                Util.timestamp(),
                appSetting.appSettingId.replace("'", "''")
            )
            SqliteUtil.execSQL(sql)
        }

        // cascade delete
        fun cascadeDelete(appSetting: AppSetting) {
        }

        // always null for this table
        fun loadById(appSettingId: String): AppSetting? {
            return null
        }

        // -------- sync -------//

        fun syncUpdateList(appSettingList: MutableList<AppSetting>) {
            if (appSettingList.isEmpty()) {
                return
            }

            // split into the batch
            val batchList = appSettingList.chunked(300).map{it.toMutableList()}
            for (batch in batchList) {
                syncUpdateListBatch(batch)
            }

            // The global map is reloaded once, after all batches are written.
            updateExtra()
        }

        fun syncUpdateListBatch(appSettingList: MutableList<AppSetting>) {
            // Rows from sync are not passed through `updateRequiredFields`, so their state,
            // sequence and dates are written as received, and the timestamp column is left out of
            // both the column list and the values.
            val text = sqlValueListText(appSettingList, false)
            val sql = sqlUpdate(text, false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        fun startUpSync() {
            // Passes this table's name to DatabaseSync's last-local-update record.
            DatabaseSync.updateLastLocalUpdate(tableName)
        }

        fun sync(completionBlock: () -> Unit) {
            // Syncing this table is only a down-sync; there is no upload step here.
            downSync {
                completionBlock()
            }
        }

        fun downSync(completionBlock: () -> Unit) {
            // Decodes each nonempty batch of server records and writes it; an empty batch changes
            // nothing.
            val recordListBlock = { recordList: List<Map<String, Any?>> ->
                if (recordList.isNotEmpty()) {
                    val appSettingList = AppSetting.fromDictionaryList(recordList)

                    AppSetting.syncUpdateList(appSettingList)
                }
            }

            // DatabaseSync decides when the record block and completion block run; this method
            // only passes them along with the table name.
            DatabaseSync.appDownSync(tableName, recordListBlock, completionBlock)
        }
    }
}
