package com.velrivo.invoice

/**
 * A single stateless instance, handed to asset sync as its completion.
 */
object DatabaseUtilCompanionSyncAndReload11 : () -> Unit {
    override fun invoke() {
        // No-op completion callback
    }
}
