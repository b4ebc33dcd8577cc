/*
 * Converts time entries between objects, dictionaries ready for JSON, and rows of the local SQLite
 * table named by tableName, and sends local changes to a sync layer. Reads go through find, which
 * builds a SELECT that only matches rows with state 1 and hands it to findSql and populateList.
 * Writes go through update or updateList: they stamp the required fields, build an INSERT OR
 * REPLACE from sqlColumnText and sqlValueText, and run it through execSqlUpdate, which also starts
 * an upload. Deletion is soft: delete sets state to 2 rather than removing the row. The empty
 * *Extra, updatePrepare and populateExtra methods are hooks called at fixed points in these flows.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * One entry of the time table: the stored fields map one-to-one onto columns, while client is a
 * loaded companion that is never written.
 */
class Time {

    var userId = stringEmpty   // assigned
    /**
     * A value of 1 marks a live row and 2 a soft-deleted one: find only returns 1, delete writes
     * 2, and updateRequiredFields sets it back to 1 on every save.
     */
    var state = 1   // assigned
    /**
     * Restamped with the current time on every save and delete; the rows that syncUpdateListBatch
     * writes leave this column out.
     */
    var timestamp = 0.0   // assigned
    /**
     * The sort key for every ordering that find produces; a value of 0.0 counts as unset and is
     * replaced by the timestamp on save.
     */
    var sequence = 0.0   // assigned
    /**
     * created and updated start as dateEmpty; updateRequiredFields fills created only while it is
     * empty and overwrites updated on every save.
     */
    var created = dateEmpty   // assigned
    var updated = dateEmpty   // assigned
    /**
     * Written to the `id` column and under the dictionary key "id".
     */
    var timeId = stringEmpty   // assigned
    var companyId = stringEmpty   // assigned
    /**
     * An empty clientId means no linked client, so expand and expandTimeList leave client alone.
     */
    var clientId = stringEmpty   // assigned
    var documentNumber = stringEmpty   // assigned
    var summary = stringEmpty   // assigned
    var duration = 0   // assigned
    var rate = 0.0   // assigned
    var note = stringEmpty   // assigned
    var status = 1   // assigned
    var date = dateEmpty   // assigned
    // Extra
    var client = Client()   // extra

    /**
     * Runs at the end of assign; it is empty, so assign leaves dest.client unchanged.
     */
    open fun assignExtra(dest: Time) {
        // hook for assigning extra fields
    }

    open fun cloneExtra(dest: Time) {
        // The clone shares this same Client object rather than receiving a separate one.
        dest.client = client  // extra
    }

    /**
     * Loads the client through Client.loadById only when clientId is non-empty; otherwise client
     * keeps its current value.
     */
    open fun expand() {
        if (clientId.count() > 0) {
            client = Client.loadById(clientId)   // extra
        }
    }

    /**
     * Each read builds a new object by a round trip through toDictionary and fromDictionary, so
     * only the dictionary fields carry over, and dates pass through Util.timestamp and back;
     * cloneExtra then restores client.
     */
    val clone: Time
        get() {
            val cloned = fromDictionary(this.toDictionary())
            cloneExtra(cloned)
            return cloned
        }

    val hashText: String
        get() {
            // Hashes only what toDictionary writes, so changing client never changes this value.
            return TextUtil.md5(Util.jsonEncode(this.toDictionary()))
        }

    /**
     * A light save that writes only `updated` and `timestamp` for this timeId, with bound
     * parameters. It skips updateRequiredFields and the update hooks, but because it goes through
     * execSqlUpdate it still starts an upload.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        Time.execSqlUpdate("UPDATE `time` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, timeId)
    }

    val searchText: String
        get() {
            // Always returns stringEmpty; filteredList builds its own search key instead.
            return stringEmpty
        }

    /**
     * Keys match the column names, except that timeId goes under "id"; dates become Util.timestamp
     * values, which fromDictionary reads back with dictionaryLong. client is left out.
     */
    open fun toDictionary(): JsonObject {
        val dict = JsonObject()
        dict["userId"] = userId   // assigned
        dict["state"] = state   // assigned
        dict["timestamp"] = timestamp   // assigned
        dict["sequence"] = sequence   // assigned
        dict["created"] = Util.timestamp(created)   // assigned
        dict["updated"] = Util.timestamp(updated)   // assigned
        dict["id"] = timeId   // assigned
        dict["companyId"] = companyId   // assigned
        dict["clientId"] = clientId   // assigned
        dict["documentNumber"] = documentNumber   // assigned
        dict["summary"] = summary   // assigned
        dict["duration"] = duration   // assigned
        dict["rate"] = rate   // assigned
        dict["note"] = note   // assigned
        dict["status"] = status   // assigned
        dict["date"] = Util.timestamp(date)   // assigned
        return dict
    }

    /**
     * Copies the stored fields, gives the copy a fresh id from SqliteUtil.newId, and clears the
     * sync metadata. Because timestamp and sequence are set to 0.0, the first update of the copy
     * restamps both, and its sequence takes the new timestamp. The copy is not saved, and its
     * client is a blank Client.
     */
    fun duplicate(): Time {
        val copy = fromDictionary(this.toDictionary())
        copy.timeId = SqliteUtil.newId
        copy.timestamp = 0.0
        copy.state = 1
        copy.sequence = 0.0
        copy.created = Date()
        copy.updated = Date()
        return copy
    }

    /**
     * Overwrites every stored field of an existing object; the Date fields are assigned by
     * reference, so source and dest then share the same Date objects.
     */
    fun assign(dest: Time) {
        dest.userId = userId   // assigned
        dest.state = state   // assigned
        dest.timestamp = timestamp   // assigned
        dest.sequence = sequence   // assigned
        dest.created = created   // assigned
        dest.updated = updated   // assigned
        dest.timeId = timeId   // assigned
        dest.companyId = companyId   // assigned
        dest.clientId = clientId   // assigned
        dest.documentNumber = documentNumber   // assigned
        dest.summary = summary   // assigned
        dest.duration = duration   // assigned
        dest.rate = rate   // assigned
        dest.note = note   // assigned
        dest.status = status   // assigned
        dest.date = date   // assigned
        assignExtra(dest)
    }


    fun toJson(): String {
        return Util.jsonEncode(this.toDictionary())
    }


    companion object {

        /**
         * Each field comes from the Util.dictionary* helpers, so missing keys get whatever those
         * helpers return and not the constructor defaults; client stays a blank Client.
         */
        fun fromDictionary(dictionary: Map<String, Any?>): Time {
            val instance = Time()
            instance.userId = Util.dictionaryString(dictionary, "userId")
            instance.state = Util.dictionaryInt(dictionary, "state")
            instance.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            instance.sequence = Util.dictionaryDouble(dictionary, "sequence")
            instance.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            instance.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            instance.timeId = Util.dictionaryString(dictionary, "id")
            instance.companyId = Util.dictionaryString(dictionary, "companyId")
            instance.clientId = Util.dictionaryString(dictionary, "clientId")
            instance.documentNumber = Util.dictionaryString(dictionary, "documentNumber")
            instance.summary = Util.dictionaryString(dictionary, "summary")
            instance.duration = Util.dictionaryInt(dictionary, "duration")
            instance.rate = Util.dictionaryDouble(dictionary, "rate")
            instance.note = Util.dictionaryString(dictionary, "note")
            instance.status = Util.dictionaryInt(dictionary, "status")
            instance.date = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "date"))
            return instance
        }


        /**
         * Keeps the order of the input list; fromDictionaryList below does the same in the
         * opposite direction.
         */
        fun toDictionaryList(instanceList: List<Time>): JsonArray<JsonObject> {
            val dictionaryList = JsonArray<JsonObject>()
            for (instance in instanceList) {
                dictionaryList.add(instance.toDictionary())
            }
            return dictionaryList
        }


        fun fromDictionaryList(dictionaryList: List<Map<String, Any?>>): List<Time> {
            val instanceList = ArrayList<Time>()
            for (dictionary in dictionaryList) {
                val instance = Time.Companion.fromDictionary(dictionary)
                instanceList.add(instance)
            }
            return instanceList
        }


        fun fromJson(json: String): Time {
            return fromDictionary(Util.jsonDecode(json))
        }


        fun findByUserId(userId: String): List<Time> {
            // Doubling single quotes keeps the value inside the quoted SQL literal; for example
            // O'Neil becomes 'O''Neil'. The other find-by helpers escape in the same way.
            val conditionsText = String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''"))
            return find(conditionsText)
        }


        fun findById(timeId: String): Time? {
            val conditionsText = String.format(Locale.ROOT, "`id`='%s'", timeId.replace("'", "''"))
            // Limit 1 with the default `sequence` ordering; a soft-deleted entry is not found, so
            // the result is null.
            val instanceList = find(conditionsText, null, false, 1)
            return if (instanceList.isNotEmpty()) instanceList.first() else null
        }


        fun findByIdList(timeIdList: List<String>): List<Time> {
            // Example: ids a and b'c produce `id` IN ('a', 'b''c'). An empty list produces IN
            // (''), which can only match a row whose id is the empty string.
            val valueListText = timeIdList.joinToString(separator = "', '") { it.replace("'", "''") }
            val conditionsText = String.format(Locale.ROOT, "`id` IN ('%s')", valueListText)
            return find(conditionsText)
        }


        /**
         * Unlike findById, this never returns null: a missing or soft-deleted id gives a new Time
         * with default fields. Only an entry that is found gets expand and loadByIdExtra.
         */
        fun loadById(timeId: String): Time {
            val instance = findById(timeId)
            if (instance == null) {
                return Time()
            }
            instance.expand()
            loadByIdExtra(instance)
            return instance
        }


        /**
         * conditionsText goes in verbatim after `state`=1 AND, so callers escape any values
         * themselves. Example: find("`clientId`='c1'", "`date`", true, 10) builds SELECT * FROM
         * time WHERE `state`=1 AND `clientId`='c1' ORDER BY `date` DESC, `sequence` LIMIT 10. DESC
         * applies only to orderBy; the `sequence` tie-break stays ascending. A limit of 0 or less
         * adds no LIMIT.
         */
        fun find(conditionsText: String, orderBy: String?=null, desc: Boolean=false, limit: Int=0): List<Time> {
            var queryString = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
            queryString = if (conditionsText.count() > 0) {
                String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", queryString, conditionsText)
            } else {
                String.format(Locale.ROOT, "%s WHERE `state`=1", queryString)
            }
            queryString = if (orderBy != null && orderBy.count() > 0) {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", queryString, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", queryString, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", queryString)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", queryString)
                }
            }
            if (limit > 0) {
                queryString = String.format(Locale.ROOT, "%s LIMIT %d", queryString, limit)
            }
            return findSql(queryString)
        }


        /**
         * Runs the SQL as given, with no added state filter, so the query itself decides whether
         * soft-deleted rows are excluded.
         */
        fun findSql(sql: String): List<Time> {
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val instanceList = populateList(cursor)
            cursor.close()
            return instanceList
        }


        /**
         * Looks up each column index once. getColumnIndex gives -1 for a column that is absent
         * from the result, and that field then keeps its constructor default, so a SELECT of only
         * some columns still fills the rest with defaults. NULL text columns become stringEmpty.
         * The cursor is closed here before the list is returned.
         */
        fun populateList(cursor: Cursor): List<Time> {
            val instanceList = ArrayList<Time>()
            val columnUserId = cursor.getColumnIndex("userId")
            val columnState = cursor.getColumnIndex("state")
            val columnTimestamp = cursor.getColumnIndex("timestamp")
            val columnSequence = cursor.getColumnIndex("sequence")
            val columnCreated = cursor.getColumnIndex("created")
            val columnUpdated = cursor.getColumnIndex("updated")
            val columnTimeId = cursor.getColumnIndex("id")
            val columnCompanyId = cursor.getColumnIndex("companyId")
            val columnClientId = cursor.getColumnIndex("clientId")
            val columnDocumentNumber = cursor.getColumnIndex("documentNumber")
            val columnSummary = cursor.getColumnIndex("summary")
            val columnDuration = cursor.getColumnIndex("duration")
            val columnRate = cursor.getColumnIndex("rate")
            val columnNote = cursor.getColumnIndex("note")
            val columnStatus = cursor.getColumnIndex("status")
            val columnDate = cursor.getColumnIndex("date")
            // moveToFirst is false for an empty result, so the loop is skipped and an empty list
            // is returned.
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    val instance = Time()
                    if (columnUserId >= 0) {
                        instance.userId = if (cursor.getString(columnUserId) != null) cursor.getString(columnUserId) else stringEmpty
                    }
                    if (columnState >= 0) {
                        instance.state = cursor.getInt(columnState)
                    }
                    if (columnTimestamp >= 0) {
                        instance.timestamp = cursor.getDouble(columnTimestamp)
                    }
                    if (columnSequence >= 0) {
                        instance.sequence = cursor.getDouble(columnSequence)
                    }
                    if (columnCreated >= 0) {
                        instance.created = Util.dateFromTimestamp(cursor.getLong(columnCreated))
                    }
                    if (columnUpdated >= 0) {
                        instance.updated = Util.dateFromTimestamp(cursor.getLong(columnUpdated))
                    }
                    if (columnTimeId >= 0) {
                        instance.timeId = if (cursor.getString(columnTimeId) != null) cursor.getString(columnTimeId) else stringEmpty
                    }
                    if (columnCompanyId >= 0) {
                        instance.companyId = if (cursor.getString(columnCompanyId) != null) cursor.getString(columnCompanyId) else stringEmpty
                    }
                    if (columnClientId >= 0) {
                        instance.clientId = if (cursor.getString(columnClientId) != null) cursor.getString(columnClientId) else stringEmpty
                    }
                    if (columnDocumentNumber >= 0) {
                        instance.documentNumber = if (cursor.getString(columnDocumentNumber) != null) cursor.getString(columnDocumentNumber) else stringEmpty
                    }
                    if (columnSummary >= 0) {
                        instance.summary = if (cursor.getString(columnSummary) != null) cursor.getString(columnSummary) else stringEmpty
                    }
                    if (columnDuration >= 0) {
                        instance.duration = cursor.getInt(columnDuration)
                    }
                    if (columnRate >= 0) {
                        instance.rate = cursor.getDouble(columnRate)
                    }
                    if (columnNote >= 0) {
                        instance.note = if (cursor.getString(columnNote) != null) cursor.getString(columnNote) else stringEmpty
                    }
                    if (columnStatus >= 0) {
                        instance.status = cursor.getInt(columnStatus)
                    }
                    if (columnDate >= 0) {
                        instance.date = Util.dateFromTimestamp(cursor.getLong(columnDate))
                    }
                    // The object that populateExtra returns is the one stored, so the hook may
                    // replace the instance.
                    instanceList.add(populateExtra(instance))
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return instanceList
        }


        fun sqlValueListText(instanceList: List<Time>): String {
            // Joins the per-entry tuples with ", " to form a VALUES list that one statement
            // inserts as several rows.
            return sqlValueListText(instanceList, true)
        }


        fun sqlValueListText(instanceList: List<Time>, includeTimestamp: Boolean): String {
            val valueList = ArrayList<String>()
            for (instance in instanceList) {
                val valueText = sqlValueText(instance, includeTimestamp)
                valueList.add(valueText)
            }
            return valueList.joinToString(", ")
        }


        /**
         * Values are emitted in exactly the column order of sqlColumnText(includeTimestamp), so
         * the two must change together; timestamp is left out only when includeTimestamp is false.
         * Dates are written as Util.timestampDouble numbers, and text goes through
         * TextUtil.sqlTextValue. The result is one parenthesised tuple, for example (…, 1, …).
         */
        fun sqlValueText(instance: Time, includeTimestamp: Boolean = true): String {
            val valueList = ArrayList<String>()
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(instance.userId)))   // assigned
            if (includeTimestamp) {
                valueList.add(Util.doubleValueText(instance.timestamp))
            }
            valueList.add(Util.doubleValueText(instance.sequence))
            valueList.add(String.format(Locale.ROOT, "%d", instance.state))
            valueList.add(Util.doubleValueText(Util.timestampDouble(instance.created)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(instance.updated)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(instance.timeId)))   // assigned
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(instance.companyId)))   // assigned
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(instance.clientId)))   // assigned
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(instance.documentNumber)))   // assigned
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(instance.summary)))   // assigned
            valueList.add(String.format(Locale.ROOT, "%d", instance.duration))
            valueList.add(Util.doubleValueText(instance.rate))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(instance.note)))   // assigned
            valueList.add(String.format(Locale.ROOT, "%d", instance.status))
            valueList.add(Util.doubleValueText(Util.timestampDouble(instance.date)))
            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
        }


        fun sqlColumnText(): String {
            return sqlColumnText(true)
        }


        /**
         * The column order userId, timestamp, sequence, state … date must match the value order in
         * sqlValueText.
         */
        fun sqlColumnText(includeTimestamp: Boolean): String {
            return if (includeTimestamp) {
                "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `clientId`, `documentNumber`, `summary`, `duration`, `rate`, `note`, `status`, `date`"
            } else {
                "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `clientId`, `documentNumber`, `summary`, `duration`, `rate`, `note`, `status`, `date`"
            }
        }


        fun sqlUpdate(valueListText: String): String {
            return sqlUpdate(valueListText, true)
        }


        fun sqlUpdate(valueListText: String, includeTimestamp: Boolean): String {
            // With INSERT OR REPLACE, a row that conflicts with a unique constraint of the table
            // is deleted and the new row inserted, so the same statement serves both new and
            // existing entries.
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, sqlColumnText(includeTimestamp), valueListText)
        }


        /**
         * Forces state back to 1, stamps timestamp and updated with the current time, and fills
         * sequence and created only when they are unset. Example: a new entry with sequence 0.0,
         * saved when Util.timestampDouble() returns T, gets timestamp T and sequence T; on a later
         * save its sequence stays T.
         */
        fun updateRequiredFields(instance: Time) {
            instance.state = 1
            instance.timestamp = Util.timestampDouble()
            if (instance.sequence == 0.0) {
                instance.sequence = instance.timestamp
            }
            if (Util.isDateEmpty(instance.created)) {
                instance.created = Util.time()
            }
            instance.updated = Util.time()
            updateRequiredFieldsExtra(instance)
        }


        /**
         * Swaps the two sequence values and saves both in one updateList call, which also restamps
         * their timestamp and updated. If one side held 0.0, updateRequiredFields replaces that
         * value with the new timestamp instead of keeping the swapped 0.0.
         */
        fun exchangeSequenceWith(instance: Time, withInstance: Time) {
            val sequence = instance.sequence
            instance.sequence = withInstance.sequence
            withInstance.sequence = sequence
            updateList( arrayListOf(instance, withInstance) )
        }


        /**
         * The order matters: required fields are stamped first, so updatePrepare sees final values
         * and can still change any of them before sqlValueText serialises the entry. updateExtra
         * runs only after the row has been written.
         */
        fun update(instance: Time) {
            updateRequiredFields(instance)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            updatePrepare(instance)
            execSqlUpdate(sqlUpdate(sqlValueText(instance)))
            updateExtra(instance)
        }


        /**
         * An empty list returns before anything is touched. Every entry is stamped, then all rows
         * are written in one statement; updatePrepare is not called here, and only the no-argument
         * updateExtra runs.
         */
        fun updateList(instanceList: List<Time>) {
            if (instanceList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            for (instance in instanceList) {
                updateRequiredFields(instance)
            }
            execSqlUpdate(sqlUpdate(sqlValueListText(instanceList)))
            updateExtra()
        }


        /**
         * A soft delete that changes only `state` to 2 and `timestamp`, with bound parameters; the
         * row stays in the table, and find stops returning it.
         */
        fun delete(instance: Time) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            val queryString = String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName)
            execSqlUpdate(queryString, Util.timestampDouble(), instance.timeId)
            deleteExtra(instance)
        }


        /**
         * Writes downloaded records in statements of at most 300 rows; for example, 650 records
         * become statements of 300, 300 and 50 rows. updateExtra runs once at the end.
         */
        fun syncUpdateList(instanceList: List<Time>) {
            if (instanceList.isEmpty()) {
                return
            }
            val batches = instanceList.chunked(300).map { it.toMutableList() }
            for (batch in batches) {
                syncUpdateListBatch(batch)
            }
            updateExtra()
        }


        /**
         * Leaves timestamp out and calls execSQL directly instead of execSqlUpdate. As a result it
         * does not stamp required fields, does not mark a local update and does not start an
         * upload; an exception here is also not caught.
         */
        fun syncUpdateListBatch(instanceList: List<Time>) {
            val queryString = sqlUpdate(sqlValueListText(instanceList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(queryString)
        }


        /**
         * Overwrites id, owner, company and date unconditionally, giving the entry a new identity.
         */
        fun applyImplicitFields(instance: Time) {
            instance.timeId = SqliteUtil.newId   // implicit
            instance.userId = User.currentUserId   // implicit
            instance.companyId = Company.currentCompany.companyId   // implicit
            instance.date = Util.now   // implicit
        }


        fun applyDefaultFields(instance: Time) {
            applyImplicitFields(instance)
        }


        fun instanceResetExtra() {
            // reset any static variables
        }


        /**
         * Called by loadById after expand, and only for entries that were found.
         */
        fun loadByIdExtra(instance: Time) {
            // extra work after loading by id
        }


        /**
         * Called once after updateList and after syncUpdateList, not once per entry.
         */
        fun updateExtra() {
            // extra work after updating
        }


        /**
         * Called by update after the row has been written.
         */
        fun updateExtra(instance: Time) {
            // extra work after updating instance
        }


        /**
         * Called by update after updateRequiredFields and before the entry is serialised.
         */
        fun updatePrepare(instance: Time) {
            // assign defaults and check values before saving instance
        }


        /**
         * Runs at the end of updateRequiredFields, so it is reached from update, updateList and
         * exchangeSequenceWith.
         */
        fun updateRequiredFieldsExtra(instance: Time) {
            // fill in required fields before updating
        }


        /**
         * The cascade covers only this entry's soft delete followed by cascadeDeleteExtra.
         */
        fun cascadeDelete(instance: Time) {
            Time.delete(instance)
            cascadeDeleteExtra(instance)
        }


        fun cascadeDeleteExtra(instance: Time) {
            // extra work deleting instance
        }


        /**
         * Called by delete after the soft-delete statement.
         */
        fun deleteExtra(instance: Time) {
            // extra work deleting instance
        }


        /**
         * Called by populateList for each row; the return value replaces the instance in the list.
         */
        fun populateExtra(instance: Time): Time {
            // optional - extra work for after populating instance
            return instance
        }


        /**
         * The key text joins summary, note and client.name with spaces. Entries whose client was
         * never expanded contribute the blank Client's name.
         */
        fun filteredList(instanceList: List<Time>, filterText: String): List<Time> {
            val keyTextObjectList = ArrayList<KeyObjectItem>()
            for (instance in instanceList) {
                val keyText = String.format(Locale.ROOT, "%s %s %s", instance.summary, instance.note, instance.client.name)
                keyTextObjectList.add(KeyObjectItem.createWithKey(keyText, instance))
            }
            return KeyObjectItem.filteredTextObjectList(keyTextObjectList, filterText) as MutableList<Time>
        }


        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }


        fun changeToLocalUserFromUser(fromUserId: String) {
            changeUserId(fromUserId, "DefaultUserId")
        }


        /**
         * Has no state filter, so soft-deleted rows change owner too; both ids are bound
         * parameters.
         */
        fun changeUserId(fromUserId: String, toUserId: String) {
            val queryFormatText = "UPDATE `%s` SET `userId`=? WHERE `userId`=?"
            val queryString = String.format(Locale.ROOT, queryFormatText, tableName)
            execSqlUpdate(queryString, toUserId, fromUserId)
        }


        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }


        /**
         * A hard delete of every row with this owner, including soft-deleted ones; because it goes
         * through execSqlUpdate, it also starts an upload.
         */
        fun deleteUserData(userId: String) {
            val queryFormatText = "DELETE FROM `%s` WHERE `userId`=?"
            val queryString = String.format(Locale.ROOT, queryFormatText, tableName)
            execSqlUpdate(queryString, userId)
        }


        /**
         * Collects the distinct non-empty client ids in first-seen order and fetches them with a
         * single Client.findByIdList call. Example: clientIds c1, empty, c1, c2 query c1 and c2
         * once. Ids that return no client are simply absent from the map.
         */
        fun clientIdDictionaryOfTimeList(instanceList: List<Time>): Map<String, Client>   {
            val clientDictionary = LinkedHashMap<String, Client>()
            val clientIdList = ArrayList<String>()
            for (instance in instanceList) {
                if (instance.clientId.count() > 0 && clientIdList.indexOf(instance.clientId) == -1) {
                    clientIdList.add(instance.clientId)
                }
            }
            val clientList = Client.findByIdList(clientIdList)
            for (client in clientList) {
                if (client.clientId.count() > 0) {
                    clientDictionary[client.clientId] = client
                }
            }
            return clientDictionary
        }


        /**
         * Fills client for a whole list from one lookup instead of calling expand for each entry.
         * Entries with an empty clientId keep their current client, while entries whose client was
         * not returned get a blank Client.
         */
        fun expandTimeList(instanceList: List<Time>) {
            val clientDictionary = clientIdDictionaryOfTimeList(instanceList)
            for (instance in instanceList) {
                if (instance.clientId.count() > 0) {
                    val query = clientDictionary[instance.clientId]
                    if (query != null) {
                        instance.client = query
                    } else {
                        instance.client = Client()
                    }
                }
            }
        }


        fun findByCompanyId(companyId: String): List<Time> {
            val conditionsText = String.format(Locale.ROOT, "`companyId`='%s'", companyId.replace("'", "''"))
            val instanceList = find(conditionsText)
            // Unlike the other finders, this one returns entries whose clients are already loaded.
            expandTimeList(instanceList)
            return instanceList
        }


        /**
         * With no parameters, the statement runs unbound; otherwise the parameters are bound to
         * the ? placeholders in order. Any exception is logged and swallowed, and startUpSync runs
         * only when the statement completed.
         */
        fun execSqlUpdate(queryString: String, vararg sqlParameters: Any?) {
            try {
                if (sqlParameters.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(queryString)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(queryString, sqlParameters)
                }
                startUpSync()
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }


        /**
         * Records the local change time for this table, then starts an upload with an empty
         * completion, without waiting for it.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync() {
            }
        }


        /**
         * Downloads first and then uploads; syncForSignIn below runs the same two steps in the
         * opposite order.
         */
        fun sync(completionBlock: () -> Unit) {
            downSync() {
                upSync(completionBlock)
            }
        }


        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync() {
                downSync(completionBlock)
            }
        }


        fun downSync(completionBlock: () -> Unit) {
            // Downloaded records are saved through syncUpdateList, and an empty batch is skipped;
            // completionBlock is handed to DatabaseSync.userDownSync.
            val function: (List<Map<String, Any?>>) -> Unit = { recordList ->
                if (recordList.isNotEmpty()) {
                    val instanceList = Time.fromDictionaryList(recordList)
                    syncUpdateList(instanceList)
                }
            }
            DatabaseSync.userDownSync(tableName, function, completionBlock)
        }


        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }


        /**
         * Used in every SQL statement built here and as the table key passed to DatabaseSync.
         */
        val tableName = "time"
    }
}
