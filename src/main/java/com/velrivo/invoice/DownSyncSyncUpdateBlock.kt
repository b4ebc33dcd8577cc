/*
 * Turns a non-empty list of record maps into Documents and applies them through syncUpdateList;
 * empty lists are ignored.
 */
package com.velrivo.invoice

internal object DownSyncSyncUpdateBlock : Function1<List<Map<String, Any?>>, Unit> {
  override fun invoke(recordList: List<Map<String, Any?>>) {
    if (!recordList.isEmpty()) {
        val list= Document.fromDictionaryList(recordList)
        Document.syncUpdateList(list)
    }
  }
}
