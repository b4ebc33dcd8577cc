package com.velrivo.invoice

/**
 * completionBlock goes to Client.upSync unchanged.
 */
internal class ClientSyncBlock(private val completionBlock: () -> Unit) : () -> Unit {

    /**
     * Up sync local changes.
     */
    override fun invoke() {
        Client.upSync(completionBlock)
    }
}
