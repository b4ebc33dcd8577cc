package com.velrivo.invoice

class UpSyncBlock(
    private val completionBlock: (() -> Unit)? = null
) : () -> Unit {
    /**
     * Completion defaults to null; DocumentPayment.upSync then gets an empty block.
     */
    override fun invoke() {
        DocumentPayment.upSync(completionBlock ?: {})
    }
}
