/*
 * Zero-argument callback that calls the receiver's share method on each invocation.
 */
package com.velrivo.invoice

internal class ActionItemShare(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() = receiver.share()
}
