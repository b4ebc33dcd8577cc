/*
 * Zero-argument callback that calls the receiver's print method on each invocation.
 */
package com.velrivo.invoice

internal class ActionItemPrint(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() = receiver.print()
}
