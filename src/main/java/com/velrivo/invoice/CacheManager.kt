package com.velrivo.invoice

import java.util.concurrent.ConcurrentHashMap

/// 内存缓存管理，与 SqliteCacheManager 相同的过期规则，数据只保存在内存中
class CacheManager(val ttl: Int) {

    private val cacheDictionary: MutableMap<String, CacheItem> = ConcurrentHashMap()

    /**
     * Expired items are skipped but stay until cleanupExpiredData or reset runs.
     */
    fun objectForKey(key: String): Any? {
        val cacheItem = cacheDictionary[key] ?: return null
        if (cacheItem.expireAt > Util.now) {
            return cacheItem.value
        }
        return null
    }

    // The item expires ttl seconds from now; adding the same key again replaces it.
    fun addItem(key: String, value: Any) {
        if (key.isNotEmpty()) {
            cacheDictionary[key] = CacheItem(value, Util.datetimeAddSecond(Util.now, ttl))
        }
    }

    fun cleanupExpiredData() {
        val now = Util.now
        for ((key, cacheItem) in cacheDictionary) {
            if (cacheItem.expireAt <= now) {
                cacheDictionary.remove(key)
            }
        }
    }

    fun reset() {
        cacheDictionary.clear()
    }

    companion object {

        /**
         * Instances are keyed by the id string, so the first call for an id fixes its ttl.
         */
        private val appCacheDictionary: MutableMap<String, CacheManager> = ConcurrentHashMap()

        private fun appCache(seconds: Int, cacheId: String): CacheManager {
            return appCacheDictionary.getOrPut(cacheId) { CacheManager(seconds) }
        }

        /// 默认缓存过期时间180秒
        fun getAppCacheThreeMinute(): CacheManager {
            return appCache(180, "60*3")
        }

        fun cleanupAllInstance() {
            for (entry in appCacheDictionary) {
                entry.value.cleanupExpiredData()
            }
        }

        fun resetAllInstance() {
            for (entry in appCacheDictionary) {
                entry.value.reset()
            }
        }
    }
}
