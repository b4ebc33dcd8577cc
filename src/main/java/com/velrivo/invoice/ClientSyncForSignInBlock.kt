package com.velrivo.invoice

/**
 * completionBlock goes to Client.downSync unchanged.
 */
internal class ClientSyncForSignInBlock(private val completionBlock: () -> Unit) : () -> Unit {

    /**
     * Down sync server data.
     */
    override fun invoke() {
        Client.downSync(completionBlock)
    }
}
