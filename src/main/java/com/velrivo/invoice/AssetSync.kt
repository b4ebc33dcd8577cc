/*
 * Tracks, for each user and asset id, whether a local asset file has been uploaded, storing one
 * row per pair in the SQLite table assetSync and sending files through AssetUtil. Saving an asset
 * first writes a row with up false, and the upload callback rewrites it with up true on success.
 * Later, startUpSyncCurrentUserNonSyncAssets retries every row still at up 0 or NULL whose file
 * exists. Reads go through populateList, which turns cursor rows into instances, and writes go
 * through sqlValueText and sqlUpdate, which build INSERT OR REPLACE statements. Other helpers move
 * or clear rows kept under "DefaultUserId" and convert instances to and from Klaxon JSON objects.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.io.File
import java.util.Locale

/**
 * One row of the table; an instance only carries values and converts itself to JSON, while every
 * database step lives in the companion.
 */
class AssetSync {
    var userId: String = stringEmpty
    var asset: String = stringEmpty
    /**
     * up becomes true only after an upload callback reports success; a row read back with NULL or
     * any value other than 1 loads as false.
     */
    var up: Boolean = false
    var down: Boolean = false

    companion object {
        /**
         * The row is written before the login and empty-id checks, so an asset saved while signed
         * out is still recorded as not uploaded and findNonSyncedAssetList can return it later.
         * completionBlock runs either at the early return or from the upload callback.
         */
        fun upSyncAssetFile(file: File, assetId: String, existingAssetId: String, completionBlock: (() -> Unit)? = null) {
            val assetSync = AssetSync()
            assetSync.userId = User.currentUserId
            assetSync.asset = assetId
            update(assetSync)

            if (User.isLogedIn() == false || assetId.isEmpty()) {
                completionBlock?.invoke()
                return
            }

            AssetUtil.uploadAssetImageByFile(file, assetId, existingAssetId, User.currentUserId) {
                uploadSuccess ->
                if (uploadSuccess) {
                    assetSync.up = true
                    update(assetSync)
                }
                if ( null != completionBlock ) completionBlock.invoke()
            }
        }

        /**
         * Signed-out users and demo users skip uploading and get completionBlock at once.
         * Otherwise each unsynced row of the current user starts an upload, and completionBlock is
         * handed to the group's notify instead of being called inside the loop.
         */
        fun startUpSyncCurrentUserNonSyncAssets(completionBlock: () -> Unit) {
            if (User.isLogedIn() == false) {
                completionBlock.invoke()
                return
            }

            if (User.isDemoUser()) {
                completionBlock.invoke()
                return
            }

            val assetSyncList = findNonSyncedAssetList(User.currentUserId)
            if (assetSyncList.isEmpty()) {
                completionBlock.invoke()
                return
            }

            val s3Group = DispatchGroup()

            for (assetSync in assetSyncList) {
                // Each enter is matched by exactly one leave, either just below when the file is
                // gone or in the upload callback, so the group stays balanced whether or not
                // uploads succeed.
                s3Group.enter()

                val assetId = assetSync.asset
                // A row whose local file is missing is left unchanged, still at up false.
                if (AssetUtil.currentUserAssetFileExists(assetId) == false) {
                    s3Group.leave()
                    continue
                }

                val file = AssetUtil.currentUserAssetFile(assetId)
                AssetUtil.uploadFile(file, assetId, User.currentUserId) {
                    uploadSuccess ->
                    if (uploadSuccess) {
                        assetSync.up = true
                        AssetSync.update(assetSync)
                    }
                    s3Group.leave()
                }
            }

            s3Group.notify() {
                completionBlock.invoke()
            }
        }

        fun findNonSyncedAssetList(userId: String): List<AssetSync> {
            // Rows with up NULL count as not uploaded, in line with populateList, which loads NULL
            // as false. userId is bound as a parameter rather than pasted into the SQL.
            val sql = String.format(Locale.ROOT, "SELECT * FROM `%s` WHERE `userId`=? AND (`up`=0 OR `up` IS NULL)", tableName)
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, arrayOf(userId))
            val rows = populateList(cursor)
            cursor.close()
            return rows
        }

        /**
         * Does nothing when no user is signed in; otherwise it removes only the current user's row
         * for this asset.
         */
        fun delete(assetId: String) {
            if (User.isLogedIn() == false) {
                return
            }

            val assetSync = AssetSync()
            assetSync.userId = User.currentUserId
            assetSync.asset = assetId
            delete(assetSync)
        }

        /**
         * Moves every row kept under "DefaultUserId" to the current user id; asset files are not
         * touched by this call.
         */
        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            val sql = String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql, arrayOf(userIdTo, userIdFrom))
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /**
         * Deletes the user's rows and then clears the folder AssetUtil gives for that user id.
         */
        fun deleteUserData(userId: String) {
            val sql = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql, arrayOf(userId))
            val assetFolder = AssetUtil.userAssetFolderByUserId(userId)
            AppUtil.clearFolder(assetFolder)
        }

        val tableName: String
            get() = "assetSync"

        /**
         * The column order must match the value order in sqlValueText, since the INSERT pairs
         * columns and values by position.
         */
        fun sqlColumnText(): String {
            return "`userId`, `asset`, `up`, `down`"
        }

        fun fromDictionary(dictionary: Map<String, Any>): AssetSync {
            val assetSync = AssetSync()
            assetSync.userId = Util.dictionaryString(dictionary, "userId")
            assetSync.asset = Util.dictionaryString(dictionary, "asset")
            assetSync.up = Util.dictionaryBoolean(dictionary, "up")
            assetSync.down = Util.dictionaryBoolean(dictionary, "down")
            return assetSync
        }

        fun fromDictionaryList(dictionaryList: List<Map<String, Any>>): MutableList<AssetSync> {
            val itemList: MutableList<AssetSync> = mutableListOf()
            for (dictionary in dictionaryList) {
                val item = fromDictionary(dictionary)
                itemList.add(item)
            }
            return itemList
        }

        fun toDictionaryList(assetSyncList: List<AssetSync>): JsonArray<JsonObject> {
            val newList = JsonArray<JsonObject>()
            for (item in assetSyncList) {
                newList.add(item.toDictionary())
            }
            return newList
        }

        fun fromJson(json: String): AssetSync {
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findByUserId(userId: String): MutableList<AssetSync> {
            // Quotes are doubled so the id stays a single SQL literal
            val whereClause = String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''"))
            return find(whereClause)
        }

        /**
         * where is pasted into the SQL as it stands, so callers must pass an already escaped
         * clause, as findByUserId does. `sequence` is always appended to ORDER BY as the last sort
         * key. For example, where "`userId`='u1'", no orderBy, desc false and limit 5 give SELECT
         * * FROM `assetSync` WHERE `userId`='u1' ORDER BY `sequence` LIMIT 5. A limit of 0 or less
         * adds no LIMIT.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): MutableList<AssetSync> {
            var sql = String.format(Locale.ROOT, "SELECT * FROM `%s`", tableName)

            if (where.isNotEmpty()) {
                sql = String.format(Locale.ROOT, "%s WHERE %s", sql, where)
            }

            sql = if (null != orderBy && orderBy.isNotEmpty()) {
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

        fun findSql(sql: String): MutableList<AssetSync> {
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val rows = populateList(cursor)
            cursor.close()
            return rows
        }

        /**
         * Walks the cursor from its first row to its last and closes the cursor itself before
         * returning. Column indexes are looked up once by name before the loop, and an empty
         * cursor yields an empty list.
         */
        fun populateList(cursor: Cursor): MutableList<AssetSync> {
            val rows: MutableList<AssetSync> = mutableListOf()

            val userIdIndex = cursor.getColumnIndex("userId")
            val assetIndex = cursor.getColumnIndex("asset")
            val upIndex = cursor.getColumnIndex("up")
            val downIndex = cursor.getColumnIndex("down")

            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast == false) {
                    val assetSync = AssetSync()
                    assetSync.userId = cursor.getString(userIdIndex)
                    assetSync.asset = cursor.getString(assetIndex)

                    // Only a stored 1 reads as true; NULL, 0 or, for example, 2 all give false.
                    assetSync.up = if (cursor.isNull(upIndex) == false) { cursor.getInt(upIndex) == 1 } else { false }
                    assetSync.down = if (cursor.isNull(downIndex) == false) { cursor.getInt(downIndex) == 1 } else { false }

                    rows.add(assetSync)
                    cursor.moveToNext()
                }
            }

            cursor.close()
            return rows
        }

        /**
         * The tuples are joined with ", ", so a list of two rows becomes "(…), (…)" and a single
         * INSERT writes both.
         */
        fun sqlValueListText(assetSyncList: List<AssetSync>): String {
            val rowValueTextList: MutableList<String> = mutableListOf()

            for (assetSync in assetSyncList) {
                rowValueTextList.add(sqlValueText(assetSync))
            }

            return rowValueTextList.joinToString(", ")
        }

        /**
         * The text columns pass through TextUtil.sqlTextValue and the two flags become 1 or 0, so
         * up true and down false end the tuple with "1, 0".
         */
        fun sqlValueText(assetSync: AssetSync): String {
            val valueList: MutableList<String> = mutableListOf()
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(assetSync.userId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(assetSync.asset)))
            valueList.add(String.format(Locale.ROOT, "%d", if (assetSync.up) 1 else 0))
            valueList.add(String.format(Locale.ROOT, "%d", if (assetSync.down) 1 else 0))
            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
        }

        /**
         * INSERT OR REPLACE lets one statement serve both a new row and a rewrite of an existing
         * one; which rows count as the same depends on the table's keys.
         */
        fun sqlUpdate(valuesText: String): String {
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, sqlColumnText(), valuesText)
        }

        /**
         * A row with an empty userId is filled with the current user's id before it is saved.
         */
        fun updateRequiredFields(assetSync: AssetSync) {
            if (assetSync.userId.isEmpty()) {
                assetSync.userId = User.currentUserId
            }
        }

        /**
         * The statement carries all four columns, so a replaced row takes its up and down values
         * from assetSync as well as its ids.
         */
        fun update(assetSync: AssetSync) {
            updateRequiredFields(assetSync)

            val valuesText = sqlValueText(assetSync)
            val sql = sqlUpdate(valuesText)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        fun updateList(assetSyncList: List<AssetSync>) {
            // An empty list returns early, since otherwise nothing would follow VALUES in the
            // statement.
            if (assetSyncList.isEmpty()) {
                return
            }

            for (assetSync in assetSyncList) {
                updateRequiredFields(assetSync)
            }

            val valuesText = sqlValueListText(assetSyncList)
            val sql = sqlUpdate(valuesText)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        /**
         * Matches on both userId and asset, so the same asset id kept under another user is left
         * alone.
         */
        fun delete(assetSync: AssetSync) {
            val sql = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=? AND `asset`=?", tableName)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql, arrayOf(assetSync.userId, assetSync.asset))
        }

        /**
         * Saves a test row for the current user and logs how many rows match it.
         */
        fun unitTest() {
            val assetSync = AssetSync()
            assetSync.userId = User.currentUserId
            assetSync.asset = "testAssetId"
            AssetSync.update(assetSync)

            val sql = String.format(Locale.ROOT, "SELECT * FROM `%s` WHERE `userId`='%s' AND `asset`='%s'", tableName, User.currentUserId, "testAssetId")
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val rows = populateList(cursor)
            cursor.close()
            val total = rows.size

            Log.i(" ---------------- ", String.format(Locale.ROOT, "%d", total))
        }

        /**
         * Logs each of the current user's rows, with the two flags shown as Yes or No.
         */
        fun printCurrentUserAssetSyncList() {
            val sql = String.format(Locale.ROOT, "SELECT * FROM `%s` WHERE `userId`='%s'", tableName, User.currentUserId)
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val rows = populateList(cursor)
            cursor.close()

            for (row in rows) {
                val label = String.format(Locale.ROOT, "%s, %s, %s, %s", row.userId, row.asset, if (row.up) "Yes" else "No", if (row.down) "Yes" else "No")
                Log.i(" ---------------- ", label)
            }
        }
    }

    /**
     * The flags are written as 1 or 0 rather than as booleans, the same form they take in SQLite.
     */
    fun toDictionary(): JsonObject {
        val dictionary = JsonObject()
        dictionary["userId"] = userId
        dictionary["asset"] = asset
        dictionary["up"] = if (up) 1 else 0
        dictionary["down"] = if (down) 1 else 0
        return dictionary
    }

    fun toJson(): String {
        return toDictionary().toJsonString()
    }
}
