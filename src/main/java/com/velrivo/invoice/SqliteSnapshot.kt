/*
 * Stores string snapshots in the SQLite `snapshot` table with no expiry, keyed by a hash of a
 * version prefix and the caller's key. Writes insert or replace, and reads return the value of the
 * first matching row or null.
 */
package com.velrivo.invoice

import android.database.Cursor

// SQlite 数据库快照管理

class SqliteSnapshot {

    companion object {

        // 将传入的key值进行版本控制
        fun versionCacheKey(key: String): String {
            // Gives the same hash as SqliteCacheManager.versionCacheKey for the same key, but
            // these rows live in a separate table.
            return TextUtil.sha1(String.format("%s:%s", "v1", key))
        }

        // 添加一条数据
        fun addItem(key: String, value: String) {
            if (!key.isEmpty()) {
                SqliteUtil.execSQL("INSERT OR REPLACE INTO `snapshot` VALUES(?, ?, 0)",
                    versionCacheKey(key),
                    value)
            }
        }

        // 根据key值删除一条数据
        fun removeItem(key: String) {
            if (!key.isEmpty()) {
                SqliteUtil.execSQL("DELETE FROM `snapshot` WHERE `key`=?", versionCacheKey(key))
            }
        }

        // 传递一个key，得到其对应的value
        fun valueForKey(key: String): String? {
            // An empty key, a failed query or no matching row all return null.
            if (!key.isEmpty()) {
                // 根据key取出value
                var resultString: String? = null
                val cursor: Cursor? = SqliteUtil.execQuery("SELECT `value` FROM `snapshot` WHERE `key`=?", versionCacheKey(key))
                if (cursor == null) {
                    return null
                }
                if (cursor.moveToFirst() == true) {
                    if (cursor.isAfterLast == false) {
                        val index1 = cursor.getColumnIndex("value")
                        resultString = cursor.getString(index1)
                        cursor.moveToNext()
                    }
                }
                cursor.close()
                return resultString
            }
            return null
        }

    }

}
