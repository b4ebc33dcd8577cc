/*
 * Caches string values in the shared SQLite `cache` table, with a lifetime in seconds for each
 * instance. Keys are hashed with a version prefix, and each value is stored with an expiry
 * timestamp computed at write time. Reads ignore rows whose expiry has passed. The companion hands
 * out one instance per cache id, and all instances write to the same table.
 */
package com.velrivo.invoice

import android.database.Cursor

/// SQlite 数据库缓存管理，实现一个可以设置过期时间的缓存模块
class SqliteCacheManager(val ttl: Int) { // 类似swift的init函数

    fun cleanupExpiredData() {
        val nowTimestamp = Util.timestamp()
        // Removes expired rows of every lifetime, not just this instance's, because the filter is
        // only on expiry.
        val sql = "DELETE FROM `cache` WHERE `expire`<$nowTimestamp"
        SqliteUtil.execSQL(sql)

    }

    fun addItem(key: String, value: String) {
        if (!key.isEmpty()) {
            val now = Util.now
            // Expiry is fixed at write time: with ttl 180, an item written at time T expires at T
            // plus 180 seconds.
            val expire = Util.datetimeAddSecond(now, ttl)
            SqliteUtil.execSQL("INSERT OR REPLACE INTO `cache` VALUES(?, ?, ?)",
                versionCacheKey(key), value, Util.timestamp(expire).toString())
        }
    }

    fun removeItem(key: String) {
        if (!key.isEmpty()) {
            SqliteUtil.execSQL("DELETE FROM `cache` WHERE `key`=?", versionCacheKey(key))
        }
    }

    /**
     * Returns the first unexpired value for the hashed key. An empty key, a failed query, no row
     * or only expired rows all give null, and expired rows stay in place until cleanupExpiredData
     * removes them.
     */
    fun objectForKey(key: String): String? {
        if (!key.isEmpty()) {
            var resultString: String? = null
            val cursor: Cursor? = SqliteUtil.execQuery("SELECT `value`, `expire` FROM `cache` WHERE `key`=?", versionCacheKey(key))
            if (cursor == null) {
                return null
            }
            if (cursor.moveToFirst() == true) {
                while (cursor.isAfterLast == false) {
                    val index1 = cursor.getColumnIndex("value")
                    val index2 = cursor.getColumnIndex("expire")
                    val expire = Util.timestampToDate(cursor.getInt(index2))
                    val result = expire > Util.now
                    if (result) {
                        resultString = cursor.getString(index1)
                        break
                    } else {
                        // 过期了, 可以考虑在此删除过期内容
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return resultString
        }
        return null
    }

    fun reset() {
        SqliteUtil.execSQL("DELETE FROM `cache`")
    }

    // 伴生对象是kotlin中的“静态”属性值
    companion object {

        /**
         * Only instances obtained through appCache are in the dictionary, and each one runs the
         * same table-wide delete.
         */
        fun cleanupAllInstance() {
            for (entry in appCacheDictionary) {
                entry.value.cleanupExpiredData()
            }
        }

        /// 一般应用内的the default cache is 180 seconds; 单位是秒
        val appCache: SqliteCacheManager
            get() {
                // Uses the same id as appCacheThreeMinute, so both properties return one shared
                // instance.
                return appCache(180, "60*3")
            }

        /// 默认缓存过期时间60秒
        val appCacheOneMinute: SqliteCacheManager
            get() = appCache(60, "60*1")

        /// 默认缓存过期时间180秒
        val appCacheThreeMinute: SqliteCacheManager
            get() = appCache(180, "60*3")

        /// 默认缓存过期时间300秒
        val appCacheFiveMinute: SqliteCacheManager
            get() = appCache(300, "60*5")

        /// 默认缓存过期时间600秒
        val appCacheTenMinute: SqliteCacheManager
            get() = appCache(600, "60*10")

        /// 默认缓存过期时间3600秒
        val appCacheOneHour: SqliteCacheManager
            get() = appCache(3600, "60*60")

        /// 默认缓存过期时间43200秒
        val appCacheHalfDay: SqliteCacheManager
            get() = appCache(43200, "60*60*12")

        /// 默认缓存过期时间86400秒
        val appCacheOneDay: SqliteCacheManager
            get() = appCache(86400, "60*60*24")

        /// 两天是172800秒
        val appCacheTwoDay: SqliteCacheManager
            get() = appCache(172800, "60*60*24*2")

        /// 默认缓存过期时间一周
        val appCacheOneWeek: SqliteCacheManager
            get() = appCache(604800, "60*60*24*7")

        /// 默认缓存过期时间一月
        val appCacheOneMonth: SqliteCacheManager
            get() = appCache(86400 * 30, "60*60*24*30")

        val appCacheDictionary: MutableMap<String, SqliteCacheManager> = mutableMapOf()

        /**
         * Looks up by cacheId, not by seconds: the first call for an id fixes its ttl, and a later
         * call with the same id but different seconds returns the existing instance.
         */
        fun appCache(seconds: Int, cacheId: String): SqliteCacheManager {
            var cache: SqliteCacheManager? = appCacheDictionary[cacheId]
            if (cache == null) {
                cache = SqliteCacheManager(seconds)
                appCacheDictionary[cacheId] = cache
            }
            return cache
        }

        /**
         * Lookups hash "v1:" plus the key, so a different prefix would leave every existing row
         * unreachable.
         */
        fun versionCacheKey(key: String): String {
            return TextUtil.sha1("v1:$key")
        }

        fun resetCache() { // 重置所有键值对都要清空
            SqliteUtil.execSQL("DELETE FROM `cache`")
        }

    }

}
