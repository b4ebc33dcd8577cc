/*
 * Supplies a start-up sync callback whose invocation does nothing.
 */
package com.velrivo.invoice

object StartUpSyncBlock : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
