/*
 * Static helper whose loadCacheDataFromServer runs the completion block at once, on the calling
 * thread.
 */
package com.velrivo.invoice

class StockSnapshotUtil {

    companion object {

        fun loadCacheDataFromServer(completionBlock: () -> Unit) {
            completionBlock.invoke()
        }

    }
}
