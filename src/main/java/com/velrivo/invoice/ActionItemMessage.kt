/*
 * Zero-argument callback that calls the receiver's message method on each invocation.
 */
package com.velrivo.invoice

internal class ActionItemMessage(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() = receiver.message()
}
