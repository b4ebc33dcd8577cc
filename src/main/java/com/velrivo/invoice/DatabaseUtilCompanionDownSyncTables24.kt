/*
 * Callback that posts the "tableAllSyncCompleted" notification, then runs the optional completion
 * block if it is non-null.
 */
package com.velrivo.invoice

class DatabaseUtilCompanionDownSyncTables24(private val completionBlock: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        NotificationCenter.postNotification("tableAllSyncCompleted")
        completionBlock?.invoke()
    }
}
