package com.velrivo.invoice

/**
 * Stateless, so a single object instance serves every caller.
 */
internal object DownSyncUpdatedAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
