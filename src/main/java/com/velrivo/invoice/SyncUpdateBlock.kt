/*
 * Sync update callback that turns a non-empty record list into companies and writes them through
 * Company.syncUpdateList; an empty list does nothing.
 */
package com.velrivo.invoice

internal object SyncUpdateBlock : (List<MutableMap<String, Any?>>) -> Unit {
    override fun invoke(recordList: List<MutableMap<String, Any?>>) {
        if (!recordList.isEmpty()) {
            val companies = Company.fromDictionaryList(recordList);
            Company.syncUpdateList(companies)
        }
    }
}
