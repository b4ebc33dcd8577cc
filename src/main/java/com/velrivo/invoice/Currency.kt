/*
 * Keeps per-user currency records in the SQLite table "currency", converts them to and from JSON
 * dictionaries, and caches them in companion lists and maps. Reads go through find, which only
 * returns rows with state 1. update, updateList and delete first persist the bundled default list
 * if the user has nothing saved, then write their own rows, then rebuild the caches with
 * instanceReset. Local writes made through execSqlUpdate mark the table changed and start an
 * upload. downSync instead writes received rows straight to the database in batches, so they are
 * not sent back.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Each field maps to one column of the `currency` table and one key of the dictionary form;
 * toDictionary, fromDictionary, populateList, sqlValueText and sqlColumnText must all change
 * together when a field is added.
 */
class Currency  {

    var userId = stringEmpty

    /**
     * 1 marks a live row and 2 a soft-deleted one; find filters on `state`=1 and delete writes 2.
     */
    var state: Int = 1

    /**
     * Stamped with the current time by updateRequiredFields, touchMetaUpdated and delete; sync
     * batches leave this column out of their INSERT.
     */
    var timestamp: Double = 0.0

    /**
     * Default sort key for find; when it is still 0.0 on save, updateRequiredFields copies the
     * save timestamp into it, so new rows sort in save order.
     */
    var sequence: Double = 0.0

    var created: Date = dateEmpty

    var updated: Date = dateEmpty

    /**
     * Stored in the `id` column under the dictionary key "id"; currencySymbolById looks symbols up
     * by it, and applyDefaultFields can fill it with a currency code such as "USD".
     */
    var currencyId = stringEmpty

    var symbol = stringEmpty

    /**
     * The copy is built through the dictionary form, so it keeps the same id and only holds fields
     * that toDictionary writes; cloneExtra is an empty hook.
     */
    fun getClone(): Currency {
        val duplicate : Currency = fromDictionary(this.toDictionary() as Map<String, Any>)
        cloneExtra(duplicate)
        return duplicate
    }

    /**
     * MD5 of the JSON form, so it changes whenever any serialized field changes, including
     * timestamp and updated.
     */
    fun getHashText(): String {
        return TextUtil.md5(Util.jsonEncode(toDictionary()))
    }

    val searchText: String
        get() = stringEmpty

    /**
     * Writes only `updated` and `timestamp` for this id. It skips ensureDefaultCurrencyListSaved
     * and instanceReset, so the cached objects keep their old values until the next reset.
     */
    fun touchMetaUpdated() {
        this.timestamp = Util.timestampDouble()
        this.updated = Util.time()
        execSqlUpdate(
            "UPDATE `currency` SET `updated`=?, `timestamp`=? WHERE `id`=?",
            Util.timestampDouble(this.updated),
            this.timestamp,
            this.currencyId
            )
    }

    /**
     * The copy gets a new id and a zero sequence, so its first update gives it a fresh sequence;
     * nothing is saved here.
     */
    fun duplicate(): Currency {
        val duplicate : Currency = Currency.fromDictionary(this.toDictionary() as Map<String, Any>)
        duplicate.currencyId = SqliteUtil.newId
        duplicate.timestamp = 0.0
        duplicate.state = 1
        duplicate.sequence = 0.0
        duplicate.created = Date()
        duplicate.updated = Date()
        return duplicate
    }

    /**
     * Copies from this object into the argument, not the other way round.
     */
    fun assign(currency: Currency) {
        currency.userId = this.userId
        currency.state = this.state
        currency.timestamp = this.timestamp
        currency.sequence = this.sequence
        currency.created = this.created
        currency.updated = this.updated
        currency.currencyId = this.currencyId
        currency.symbol = this.symbol
        assignExtra(currency)
    }

    /**
     * Dates are written through Util.timestamp, and fromDictionary reads them back with
     * dateFromTimestamp; both must agree on the unit.
     */
    fun toDictionary(): JsonObject {
        val obj = JsonObject()
        obj["userId"] = this.userId
        obj["state"] = this.state
        obj["timestamp"] = this.timestamp
        obj["sequence"] = this.sequence
        obj["created"] = Util.timestamp(this.created)
        obj["updated"] = Util.timestamp(this.updated)
        obj["id"] = this.currencyId
        obj["symbol"] = this.symbol
        return obj
    }

    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    fun assignExtra(currency: Currency) {}

    fun cloneExtra(currency: Currency) {}

    /**
     * Property order matters. buildCurrencyList may return defaultCurrencyList, and both
     * dictionaries iterate currencyList, so each must be initialized before the one that reads it.
     */
    companion object {

        val defaultCurrencyList = buildDefaultCurrencyList()

        var currencyList = buildCurrencyList()

        var currencyDictionary = buildCurrencyDictionary()

        var currencySymbolDictionary = buildCurrencySymbolDictionary()

        /**
         * The sign goes before the symbol. For -12.5 with code "EUR" and a saved symbol "€", the
         * result is "-", then "€", then the grouped text of the rounded 12.5. An amount of 0.0
         * gets no sign.
         */
        fun currencyText(amount: Double, currencyCode: String, abbr: Boolean = false): String {
            val prefix = if (amount >= 0.0) stringEmpty else "-"
            val currnecySign = currencySymbolById(currencyCode)
            val absoluteValue = abs(amount)
            val absoluteValueText = if(abbr) Util.abbrTextOfFloat(Util.round(absoluteValue)) else Util.groupingNumberFormat(Util.round(absoluteValue))
            return prefix + currnecySign + absoluteValueText
        }

        /**
         * The list is rebuilt before the id map, and the symbol map is rebuilt last in
         * instanceResetExtra, because both maps read currencyList. defaultCurrencyList is never
         * reloaded.
         */
        fun instanceReset() {
            currencyList = buildCurrencyList()
            currencyDictionary = buildCurrencyDictionary()
            instanceResetExtra()
        }

        /**
         * The user id is taken when the asset is first loaded. Because the result is held in a
         * val, later sign-ins still see the first user's id on these objects.
         */
        fun buildDefaultCurrencyList(): List<Currency> {
            val currencyList = mutableListOf<Currency>()
            val json = AppUtil.loadJsonFromAsset("json/currency.json")
            val list = Util.jsonListDecode(json)
            list.forEach { item ->
                val currency = fromDictionary(item)
                currency.userId = User.currentUserId
                currencyList.add(currency)
            }
            return currencyList
        }

        /**
         * When the user has no saved rows, the caches hold the unsaved bundled defaults instead.
         */
        fun buildCurrencyList(): List<Currency> {
            val currencyList = findAll()
            if (currencyList.isNotEmpty()) {
                return currencyList
            } else {
                return defaultCurrencyList
            }
        }

        fun buildCurrencyDictionary(): Map<String, Currency> {
            val map = linkedMapOf<String, Currency>()
            currencyList.forEach { currency ->
                map[currency.currencyId] = currency
            }
            return map
        }

        /**
         * An unknown id yields a blank Currency, never null.
         */
        fun currencyById(currencyId: String): Currency {
            return currencyDictionary[currencyId] ?: Currency()
        }

        fun findAll(): List<Currency> {
            return findByUserId(User.currentUserId)
        }

        fun getHasSavedCurrency(): Boolean {
            return findAll().isNotEmpty()
        }

        /**
         * With no saved rows, currencyList is normally the default list, because buildCurrencyList
         * falls back to it. Those shared objects are stamped in place and inserted in a single
         * multi-row INSERT OR REPLACE.
         */
        fun ensureDefaultCurrencyListSaved() {
            if (!getHasSavedCurrency()) {
                val defaultCurrencyList = Currency.currencyList
                if (defaultCurrencyList.isNotEmpty()) {
                    defaultCurrencyList.forEach{ item ->
                        Currency.updateRequiredFields(item)
                    }
                    Currency.execSqlUpdate(Currency.sqlUpdate(Currency.sqlValueListText(defaultCurrencyList)))
                }
            }
        }

        fun buildCurrencySymbolDictionary() : Map<String, String> {
            var currencySymbolDictionary = linkedMapOf<String, String>()
            currencyList.forEach { currency ->
                currencySymbolDictionary[currency.currencyId] = currency.symbol
            }
            return currencySymbolDictionary
        }

        /**
         * Looks first in the saved symbols, then in CurrencyUtil's code-to-symbol mapping, and
         * returns "$" when neither has the id.
         */
        fun currencySymbolById(currencyId: String): String {
            var result = currencySymbolDictionary[currencyId]
            if (result != null) {
                return result
            } else {
                result = CurrencyUtil.currencyCodeSymbolMapping[currencyId]
                if (result != null) {
                    return result
                } else {
                    return "$"
                }
            }
        }

        /**
         * Scans the cached list, not the database, so it reflects the state after the last
         * instanceReset.
         */
        fun isCurrencyIdUsed(currencyId: String): Boolean {
            currencyList.forEach { item ->
                if (item.currencyId == currencyId) {
                    return true
                }
            }
            return false
        }

        fun isCurrencySymbolUsed(symbol: String): Boolean {
            currencyList.forEach { item ->
                if (item.symbol == symbol) {
                    return true
                }
            }
            return false
        }

        /**
         * applyImplicitFields gives a new id, and the next line overwrites it with the default
         * currency code.
         */
        fun applyDefaultFields(currency: Currency) {
            applyImplicitFields(currency)
            currency.currencyId = getDefaultCurrencySymbol()
        }

        /**
         * Uses the device's currency only when CurrencyUtil lists it; otherwise it returns "USD".
         */
        fun getDefaultCurrencySymbol(): String {
            val systemCurrency = AppUtil.getCurrentCurrencySymbol()
            if (systemCurrency in CurrencyUtil.currencySymbolList) {
                return systemCurrency
            } else {
                return "USD"
            }
        }

         /**
          * Must run after currencyList has been rebuilt, as instanceReset arranges.
          */
         fun instanceResetExtra() {
             currencySymbolDictionary = buildCurrencySymbolDictionary()
        }

        fun applyImplicitFields(currency: Currency) {
            currency.currencyId = SqliteUtil.newId
            currency.userId = User.currentUserId
        }

        /**
         * A missing id gives a blank Currency, and loadByIdExtra is then not called.
         */
        fun loadById(currencyId: String): Currency {
            val currency = findById(currencyId)
            if (currency == null) {
                return Currency()
            }
            loadByIdExtra(currency)
            return currency
        }

        fun cascadeDelete(currency: Currency) {
            delete(currency)
            cascadeDeleteExtra(currency)
        }

        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        /**
         * There is no state filter, so soft-deleted rows move to the new user as well.
         * "DefaultUserId" is the id used for the local, signed-out user.
         */
        fun changeUserId(userIdFrom: String, userIdTo: String) {
            val sql = "UPDATE `%s` SET `userId`=? WHERE `userId`=?".format(Locale.ROOT, tableName)
            execSqlUpdate(sql, *arrayOf(userIdTo, userIdFrom))
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /**
         * Physically removes every row of the user, unlike delete, which only sets state 2.
         */
        fun deleteUserData(userId: String) {
            val sql = "DELETE FROM `%s` WHERE `userId`=?".format(Locale.ROOT, tableName)
            execSqlUpdate(sql, userId)
        }

        fun fromDictionary(dictionary: Map<String, Any>): Currency {
            val currency = Currency()
            currency.userId = Util.dictionaryString(dictionary, "userId")
            currency.state = Util.dictionaryInt(dictionary, "state")
            currency.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            currency.sequence = Util.dictionaryDouble(dictionary, "sequence")
            currency.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            currency.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            currency.currencyId = Util.dictionaryString(dictionary, "id")
            currency.symbol = Util.dictionaryString(dictionary, "symbol")
            return currency
        }

        fun toDictionaryList(currencyList: List<Currency>): JsonArray<JsonObject> {
            val itemList = JsonArray<JsonObject>()
            currencyList.forEach {currency ->
                itemList.add(currency.toDictionary())
            }
            return itemList
        }

        fun fromDictionaryList(currencyItemList: List<Map<String, Any>>): List<Currency> {
            var currencyList = mutableListOf<Currency>()
            currencyItemList.forEach { map ->
                currencyList.add(this.fromDictionary(map))
            }
            return currencyList
        }

        fun fromJson(json: String): Currency {
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findByUserId(userId: String): List<Currency> {
            // Quotes are doubled so the value stays inside the SQL string literal
            var whereClause = "`userId`='%s'".format(Locale.ROOT, userId.replace("'", "''"))
            return find(whereClause)
        }

        /**
         * Limited to one row, and like every find it only matches live rows.
         */
        fun findById(currencyId: String): Currency? {
            var whereClause = "`id`='%s'".format(Locale.ROOT, currencyId.replace("'", "''"))
            val currencyList = find(whereClause, null, false, 1)
            if (currencyList.isNotEmpty()) {
                return currencyList.first()
            } else {
                return null
            }
        }

        /**
         * Ids are joined with "', '" and wrapped in quotes, so ["a", "b"] becomes `id` IN ('a',
         * 'b'); an empty list becomes IN ('').
         */
        fun findByIdList(idList: List<String>): List<Currency> {
            val valueText = idList.joinToString("', '") { it.replace("'", "''") }
            val whereClause = "`id` IN ('%s')".format(Locale.ROOT, valueText)
            return find(whereClause)
        }

        /**
         * where and orderBy are pasted in as raw SQL. For example, find("`id`='x'", null, false,
         * 1) builds SELECT * FROM currency WHERE `state`=1 AND `id`='x' ORDER BY `sequence` LIMIT
         * 1. desc applies only to the first sort key, so the `sequence` tie-breaker stays
         * ascending. A limit of 0 means no limit.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<Currency> {
            var sql = "SELECT * FROM %s".format(Locale.ROOT, tableName)
            if (where.isNotEmpty()) {
                sql = "$sql WHERE `state`=1 AND $where"
            } else {
                sql = "$sql WHERE `state`=1"
            }
            if (orderBy == null || orderBy.isEmpty()) {
                if (desc) {
                    sql = "$sql ORDER BY `sequence` DESC"
                } else {
                    sql = "$sql ORDER BY `sequence`"
                }
            } else {
                if (desc) {
                    sql = "$sql ORDER BY $orderBy DESC, `sequence`"
                } else {
                    sql = "$sql ORDER BY $orderBy, `sequence`"
                }
            }
            if (limit > 0) {
                sql = "$sql LIMIT $limit"
            }
            return findSql(sql)
        }

        fun findSql(sql: String): List<Currency> {
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql,null)
            val itemList = this.populateList(cursor)
            cursor.close()
            return itemList
        }

        /**
         * Column indexes are looked up once. A column that is absent (index -1) leaves the field
         * at its default, and a NULL text column becomes an empty string.
         */
        fun populateList(cursor: Cursor): List<Currency> {
            val itemList = mutableListOf<Currency>()

            val indexUserId = cursor.getColumnIndex("userId")
            val indexState = cursor.getColumnIndex("state")
            val indexTimestamp = cursor.getColumnIndex("timestamp")
            val indexSequence = cursor.getColumnIndex("sequence")
            val indexCreated = cursor.getColumnIndex("created")
            val indexUpdated = cursor.getColumnIndex("updated")
            val indexId = cursor.getColumnIndex("id")
            val indexSymbol = cursor.getColumnIndex("symbol")
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    val item = Currency()
                    if (indexUserId >= 0) {
                        item.userId = cursor.getString(indexUserId) ?: stringEmpty
                    }
                    if (indexState >= 0) {
                        item.state = cursor.getInt(indexState)
                    }
                    if (indexTimestamp >= 0) {
                        item.timestamp = cursor.getDouble(indexTimestamp)
                    }
                    if (indexSequence >= 0) {
                        item.sequence = cursor.getDouble(indexSequence)
                    }
                    if (indexCreated >= 0) {
                        item.created = Util.dateFromTimestamp(cursor.getLong(indexCreated))
                    }
                    if (indexUpdated >= 0) {
                        item.updated = Util.dateFromTimestamp(cursor.getLong(indexUpdated))
                    }
                    if (indexId >= 0) {
                        item.currencyId = cursor.getString(indexId) ?: stringEmpty
                    }
                    if (indexSymbol >= 0) {
                        item.symbol = cursor.getString(indexSymbol) ?: stringEmpty
                    }
                    itemList.add(populateExtra(item))
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return itemList
        }

        /**
         * Produces the tuples for a multi-row VALUES clause, separated by ", ".
         */
        fun sqlValueListText(currencyList: List<Currency>, timestamp: Boolean = true): String {
            val list = mutableListOf<String>()
            currencyList.forEach { currency ->
                list.add(sqlValueText(currency, timestamp))
            }
            return list.joinToString(", ")
        }

        /**
         * Values must follow the order of sqlColumnText with the same timestamp flag, because
         * sqlUpdate pairs them by position. Dates are stored as doubles from timestampDouble.
         */
        fun sqlValueText(currency: Currency, timestamp: Boolean = true): String {
            val list = mutableListOf<String>()
            list.add("%s".format(Locale.ROOT,TextUtil.sqlTextValue(currency.userId)))
            if (timestamp) {
                list.add(Util.doubleValueText(currency.timestamp))
            }
            list.add(Util.doubleValueText(currency.sequence))
            list.add("%d".format(Locale.ROOT, currency.state))
            list.add(Util.doubleValueText(Util.timestampDouble(currency.created)))
            list.add(Util.doubleValueText(Util.timestampDouble(currency.updated)))
            list.add("%s".format(Locale.ROOT,TextUtil.sqlTextValue(currency.currencyId)))
            list.add("%s".format(Locale.ROOT,TextUtil.sqlTextValue(currency.symbol)))
            return "(%s)".format(Locale.ROOT, list.joinToString(", "))
        }

        fun sqlColumnText(timestamp: Boolean = true): String {
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `symbol`"
            } else {
                return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `symbol`"
            }
        }

        /**
         * SQLite's INSERT OR REPLACE deletes any row that conflicts on a unique key, then inserts
         * the new one. This serves both inserts and updates.
         */
        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {
            return "INSERT OR REPLACE INTO `%s` (%s) VALUES %s".format(Locale.ROOT, tableName, sqlColumnText(timestamp), valuesText)
        }

        /**
         * Every save marks the row live and restamps it. For example, with sequence 0.0 and a save
         * time T, sequence becomes T; a nonzero sequence is kept.
         */
        fun updateRequiredFields(currency: Currency) {
            currency.state = 1
            currency.timestamp = Util.timestampDouble()
            if (currency.sequence == 0.0) {
                currency.sequence = currency.timestamp
            }
            if (Util.isDateEmpty(currency.created)) {
                currency.created = Util.time()
            }
            currency.updated = Util.time()
            updateRequiredFieldsExtra(currency)
        }

        /**
         * Swaps the two sort keys and then saves both through updateList, which also restamps
         * their timestamps.
         */
        fun exchangeSequenceWith(currency: Currency, currencyWith: Currency) {
            val sequence = currency.sequence
            currency.sequence = currencyWith.sequence
            currencyWith.sequence = sequence
            val itemList = arrayListOf<Currency>(currency, currencyWith)
            updateList(itemList)
        }

        /**
         * The defaults must be saved before this row. Once this row exists, getHasSavedCurrency is
         * true, and the defaults would never be written. Caches are rebuilt only after the write.
         */
        fun update(currency: Currency) {
            updateRequiredFields(currency)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultCurrencyListSaved()
            updatePrepare(currency)
            execSqlUpdate(sqlUpdate(sqlValueText(currency)))
            updateExtra(currency)
            instanceReset()
        }

        /**
         * Unlike update, this calls the hook after the caches are rebuilt, and it does not call
         * updatePrepare.
         */
        fun updateList(currencyList: List<Currency>) {
            if (currencyList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultCurrencyListSaved()
            currencyList.forEach { currency ->
                updateRequiredFields(currency)
            }
            execSqlUpdate(sqlUpdate(sqlValueListText(currencyList)))
            instanceReset()
            updateExtra()
        }

        /**
         * A soft delete: `state` becomes 2 and the timestamp is bumped, so the change is recorded.
         * instanceReset then drops the row from the cached list, because find skips state 2.
         */
        fun delete(currency: Currency) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultCurrencyListSaved()
            val sql = "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?".format(Locale.ROOT, tableName)
            execSqlUpdate(sql, *arrayOf<Any>(Util.timestampDouble(), currency.currencyId))
            deleteExtra(currency)
            instanceReset()
        }

        /**
         * Writes in chunks of 300 rows per INSERT statement. It bypasses execSqlUpdate, so
         * received rows do not start another upload.
         */
        fun syncUpdateList(currencyList: List<Currency>) {
            if (currencyList.isEmpty()) {
                return
            }
            currencyList.chunked(300).map { it.toMutableList() }.forEach { batch ->
                syncUpdateListBatch(batch)
            }
            updateExtra()
            instanceReset()
        }

        /**
         * The `timestamp` column is left out of both the column list and the values.
         */
        fun syncUpdateListBatch(currencyList: List<Currency>) {
            val sql = sqlUpdate(sqlValueListText(currencyList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        /**
         * Parameters are bound only when the first argument is non-null. Any exception is logged
         * and swallowed, and then no upload starts.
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
         * Records the local change time for the table before uploading, with an empty completion.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {}
        }

        /**
         * Downloads first and uploads afterwards. syncForSignIn uses the reverse order.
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
            // Each page of received dictionaries is turned into objects and saved through
            // syncUpdateList; empty pages are ignored.
            val processBlock = fun (itemList: List<Map<String, Any>>) {
                if (itemList.isNotEmpty()) {
                    val objList = fromDictionaryList(itemList)
                    syncUpdateList(objList)
                }
            }
            DatabaseSync.userDownSync(tableName, processBlock, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }

        val tableName: String
            get() = "currency"

        /**
         * populateList adds whatever this returns, which is the item it was given.
         */
        fun populateExtra(currency: Currency): Currency {
            return currency
        }

        fun updateRequiredFieldsExtra(currency: Currency) {}

        fun updateExtra() {}

        fun updateExtra(currency: Currency) {}

        fun updatePrepare(currency: Currency) {}

        fun deleteExtra(currency: Currency) {}

        fun loadByIdExtra(currency: Currency) {}

        fun cascadeDeleteExtra(currency: Currency) {}
    }
}
