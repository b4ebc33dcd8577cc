/*
 * Callable wrapper whose invocation calls leave on the held DispatchGroup.
 */
package com.velrivo.invoice

internal class UpSyncLeave4(private val dispatchGroup: DispatchGroup) : () -> Unit {
    override fun invoke() {
        dispatchGroup.leave()
    }
}
