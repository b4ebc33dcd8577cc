/*
 * Callable that starts DocumentPayment.downSync with its stored completion callback.
 */
package com.velrivo.invoice

class DownSyncBlock(private val completionBlock: () -> Unit) : () -> Unit {

    override fun invoke() {
        DocumentPayment.downSync(completionBlock)
    }

}
