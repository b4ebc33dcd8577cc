/*
 * A no-op completion block: invoking it does nothing and returns at once.
 */
package com.velrivo.invoice

internal object StartUpSyncBlock : () -> Unit {
    override fun invoke() {
    }
}
