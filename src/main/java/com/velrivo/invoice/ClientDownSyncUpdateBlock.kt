package com.velrivo.invoice

/**
 * Takes downloaded client records; an empty list is skipped without parsing or syncing.
 */
internal object ClientDownSyncUpdateBlock  : (List<Map<String, Any>>) -> Unit {

    /**
     * Parse record and sync update.
     */
    override fun invoke(recordList: List<Map<String, Any>>) {

        // 1. Validate record list
        if (recordList.isNotEmpty()) {

            // 2. Parse server data
            val list = Client.fromDictionaryList(recordList)

            // 3. Sync update
            Client.syncUpdateList(list)
        }
    }

}
