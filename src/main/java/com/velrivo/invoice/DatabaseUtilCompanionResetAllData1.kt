/*
 * Callback that forwards each invocation straight to the non-null completion block it wraps.
 */
package com.velrivo.invoice

class DatabaseUtilCompanionResetAllData1(private val completionBlock: () -> Unit) : () -> Unit {
    override fun invoke() {
        completionBlock.invoke()
    }
}
