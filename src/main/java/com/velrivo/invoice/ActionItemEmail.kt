/*
 * Zero-argument callback that forwards each invocation to the receiver's email method.
 */
package com.velrivo.invoice

internal class ActionItemEmail(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() = receiver.email()
}
