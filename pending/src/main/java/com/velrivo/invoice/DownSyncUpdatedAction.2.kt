package com.velrivo.invoice

// Completion callback that intentionally does nothing.
internal object DownSyncUpdatedAction : () -> Unit {
    /**
     * A single shared object serves every caller, since it holds no state.
     */
    override fun invoke() {}
}
