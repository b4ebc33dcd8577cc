/*
 * Callback that posts "tableAllSyncCompleted" first, then calls the completion block, skipping it
 * when null.
 */
package com.velrivo.invoice

class DatabaseUtilCompanionDownSyncTables3(private val completionBlock: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        NotificationCenter.postNotification("tableAllSyncCompleted")
        completionBlock?.invoke()
    }
}
