package com.velrivo.invoice

/**
 * Client needs no start-up work, so invoking this does nothing.
 */
internal object ClientStartUpSyncBlock : () -> Unit {

    // Nothing to do on start-up sync.
    override fun invoke() {
    }
}
