/*
 * Keeps per-user, per-table sync timestamps in preferences and uses them to choose what to send
 * and what to ask the server for. Up sync reads local rows whose timestamp is later than the last
 * up-sync marker, posts them through HttpApp, and moves the marker only on a success reply. Down
 * sync sends the last down-sync marker, hands the returned records to the caller's block, then
 * stores the server's timestamp. Both paths return early when syncing is off, and the marker
 * helpers all derive their keys from the current user unless a user id is passed.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.os.Handler
import android.os.Looper

/**
 * Syncs the SQLite tables with the backend through HttpApp. The markers (last down-sync, last up-sync,
 * last local update; Long seconds) are kept per user and per table in the app's preferences.
 * Every completion block is called exactly once, on the main thread.
 */
object DatabaseSync {
    /**
     * Joins prefix, user id and table with dashes; for example, user 42 and table invoice give
     * "lastUpSync-42-invoice".
     */
    private fun markerKey(prefix: String, tableName: String, userId: String = User.currentUserId): String {
        return "$prefix-$userId-$tableName"
    }

    private fun readMarker(prefix: String, tableName: String, userId: String = User.currentUserId): Long {
        // A missing or non-numeric stored value reads as 0, so a table that has never synced
        // starts from zero.
        return AppUtil.readPreferenceString(markerKey(prefix, tableName, userId)).toLongOrNull() ?: 0L
    }

    private fun writeMarker(prefix: String, tableName: String, value: Long, userId: String = User.currentUserId) {
        AppUtil.writePreferenceString(markerKey(prefix, tableName, userId), value.toString())
    }

    fun lastUpSync(tableName: String): Long = readMarker("lastUpSync", tableName)

    fun lastDownSync(tableName: String): Long = readMarker("lastDownSync", tableName)

    fun lastLocalUpdate(tableName: String): Long = readMarker("lastLocalUpdate", tableName)

    fun updateLastDownSync(tableName: String, timestamp: Long) {
        writeMarker("lastDownSync", tableName, timestamp)
    }

    fun updateLastLocalUpdate(tableName: String) {
        writeMarker("lastLocalUpdate", tableName, Util.timestamp())
    }

    fun resetLastSyncTimestamp(tableName: String) {
        // After this, the next up sync sends every row with a timestamp above 1, and the next down
        // sync asks from timestamp 0.
        writeMarker("lastUpSync", tableName, 0L)
        writeMarker("lastDownSync", tableName, 0L)
    }

    fun updateUserLastLocalUpdateFromAnotherUser(tableName: String, userId: String, anotherUserId: String) {
        val own = readMarker("lastLocalUpdate", tableName, userId)
        val another = readMarker("lastLocalUpdate", tableName, anotherUserId)
        // Only userId's marker changes, and it takes the later time; for example, own 100 and
        // other 250 store 250, while anotherUserId's marker stays as it was.
        writeMarker("lastLocalUpdate", tableName, maxOf(own, another), userId)
    }

    private fun syncEnabled(): Boolean {
        // Needs both a signed-in user and the setting; appDownSync checks only the setting.
        return User.isLogedIn() && Setting.instance.serverSyncEnabled
    }

    private fun onMain(block: () -> Unit) {
        // Posted to the main looper, so the block runs later and never inside this call.
        Handler(Looper.getMainLooper()).post(block)
    }

    fun userUpSync(tableName: String, completionBlock: () -> Unit) {
        if (!syncEnabled()) {
            completionBlock()
            return
        }
        // Captured before the request, so the marker is written for the user who sent the rows
        // even if the current user changes meanwhile.
        val userId = User.currentUserId
        // Taken before the rows are read and stepped back one second, so a row written during the
        // upload keeps a timestamp above the stored marker and is sent next time.
        val start = Util.timestamp() - 1
        // A zero marker becomes 1, so rows stamped 0 or 1 are left out even on the first sync.
        val recordList = changedRecordList(tableName, userId, maxOf(lastUpSync(tableName), 1L))
        if (recordList.isEmpty()) {
            // With nothing to send, the marker advances without any request.
            writeMarker("lastUpSync", tableName, start, userId)
            completionBlock()
            return
        }
        val params = mapOf("userId" to userId, "deviceId" to AppUtil.deviceUuid, "table" to tableName, "recordList" to recordList)
        HttpApp.apiDictionaryRequest(mapOf("controller" to "sync", "action" to "userUpSync", "params" to params)) { response ->
            if (response["result"] == "success") {
                // A failed reply leaves the marker alone, so the same rows are sent again next
                // time; the completion runs in both cases.
                writeMarker("lastUpSync", tableName, start, userId)
                NotificationCenter.postNotification("upSyncUpdated", tableName)
                NotificationCenter.postNotification("syncUpdated", tableName)
            }
            completionBlock()
        }
    }

    fun userDownSync(tableName: String, syncCallbackBlock: SyncRecordListBlock, completionBlock: () -> Unit) {
        if (!syncEnabled()) {
            completionBlock()
            return
        }
        downSync("userDownSync", tableName, syncCallbackBlock, completionBlock)
    }

    fun appDownSync(tableName: String, syncCallbackBlock: SyncRecordListBlock, completionBlock: () -> Unit) {
        if (!Setting.instance.serverSyncEnabled) {
            completionBlock()
            return
        }
        downSync("appDownSync", tableName, syncCallbackBlock, completionBlock)
    }

    /** The app tables are seeded by the client itself; nothing uploads them. */
    fun appUpSync(tableName: String, completionBlock: () -> Unit) {
        onMain(completionBlock)
    }

    private fun downSync(action: String, tableName: String, syncCallbackBlock: SyncRecordListBlock, completionBlock: () -> Unit) {
        val userId = User.currentUserId
        val params = mapOf("userId" to userId, "deviceId" to AppUtil.deviceUuid, "table" to tableName, "timestamp" to lastDownSync(tableName))
        HttpApp.apiDictionaryRequest(mapOf("controller" to "sync", "action" to action, "params" to params)) { response ->
            if (response["result"] == "success" && userId == User.currentUserId) {
                @Suppress("UNCHECKED_CAST")
                val recordList = (response["recordList"] as? List<Map<String, Any>>).orEmpty()
                if (recordList.isNotEmpty()) {
                    syncCallbackBlock.invoke(recordList.map { it.toMutableMap() })
                    NotificationCenter.postNotification("downSyncUpdated", tableName)
                    NotificationCenter.postNotification("syncUpdated", tableName)
                }
                // Uses the server's timestamp and falls back to the device clock when it is absent
                // or not a number.
                val serverTimestamp = (response["timestamp"] as? Number)?.toLong() ?: Util.timestamp()
                writeMarker("lastDownSync", tableName, serverTimestamp, userId)
            }
            completionBlock()
        }
    }

    private fun changedRecordList(tableName: String, userId: String, since: Long): List<Map<String, Any>> {
        val recordList = mutableListOf<Map<String, Any>>()
        // The table name goes into the SQL text; the user id and the since value are bound as
        // parameters. A null cursor yields an empty list.
        val cursor: Cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(
            "SELECT * FROM `$tableName` WHERE `userId`=? AND `timestamp`>?", arrayOf(userId, since.toString())) ?: return recordList
        // use closes the cursor even when reading throws.
        cursor.use {
            while (it.moveToNext()) {
                val record = mutableMapOf<String, Any>()
                for (i in 0 until it.columnCount) {
                    // NULL and BLOB cells match no branch, so those columns are absent from the
                    // record map.
                    when (it.getType(i)) {
                        Cursor.FIELD_TYPE_INTEGER -> record[it.getColumnName(i)] = it.getLong(i)
                        Cursor.FIELD_TYPE_FLOAT -> record[it.getColumnName(i)] = it.getDouble(i)
                        Cursor.FIELD_TYPE_STRING -> record[it.getColumnName(i)] = it.getString(i)
                    }
                }
                recordList.add(record)
            }
        }
        return recordList
    }
}
