package com.velrivo.invoice

class UpSyncBlock(
    private val completionBlock: (() -> Unit)? = null
) : () -> Unit {
    /**
     * Completion defaults to null and is handed unchanged to DocumentPayment.upSync.
     */
    override fun invoke() {
        DocumentPayment.upSync(completionBlock)
    }
}
