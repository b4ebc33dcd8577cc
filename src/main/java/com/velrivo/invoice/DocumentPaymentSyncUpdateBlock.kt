/*
 * Callback that turns a non-empty batch of raw record maps into DocumentPayment objects and passes
 * them to DocumentPayment.syncUpdateList.
 */
package com.velrivo.invoice

object DocumentPaymentSyncUpdateBlock : (List<MutableMap<String, Any?>>) -> Unit {
    override fun invoke(recordList: List<MutableMap<String, Any?>>) {
        if (recordList.isNotEmpty()) {
            val upsertList: List<DocumentPayment> = DocumentPayment.fromDictionaryList(recordList)
            DocumentPayment.syncUpdateList(upsertList)
        }
    }
}
