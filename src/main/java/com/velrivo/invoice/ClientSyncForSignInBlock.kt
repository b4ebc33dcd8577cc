package com.velrivo.invoice

/**
 * completionBlock may be null and goes to Client.downSync unchanged.
 */
internal class ClientSyncForSignInBlock(private val completionBlock: (() -> Unit)?) : () -> Unit {

    /**
     * Down sync server data.
     */
    override fun invoke() {
        Client.downSync(completionBlock)
    }
}
