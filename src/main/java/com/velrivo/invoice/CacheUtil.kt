package com.velrivo.invoice

class CacheUtil {

    companion object {

        /**
         * Looks the request up in the memory cache, then in the sqlite cache, and asks the server
         * only when both miss. Only successful responses are cached. processingBlock runs once, with
         * the response of whichever source answered.
         */
        fun cachedApiResponseProcess(
            httpRequest: MutableMap<String, Any?>,
            cm: CacheManager,
            scm: SqliteCacheManager,
            processingBlock: (Map<String, Any>) -> Unit
        ) {
            // apistamp is part of the request, so a new apistamp misses every cached response.
            val cacheKey = TextUtil.md5(Util.jsonEncode(httpRequest))

            val memoryJson = cm.objectForKey(cacheKey) as? String
            if (memoryJson != null) {
                processingBlock(Util.jsonDecode(memoryJson))
                return
            }

            val sqliteJson = scm.objectForKey(cacheKey)
            if (sqliteJson != null) {
                cm.addItem(cacheKey, sqliteJson)
                processingBlock(Util.jsonDecode(sqliteJson))
                return
            }

            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                if (Util.dictionaryString(responseDictionary, "result") == "success") {
                    val json = Util.jsonEncode(responseDictionary)
                    cm.addItem(cacheKey, json)
                    scm.addItem(cacheKey, json)
                }
                processingBlock(responseDictionary)
            }
        }
    }
}
