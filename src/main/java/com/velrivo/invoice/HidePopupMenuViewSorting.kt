/*
 * Zero-argument callback that calls the receiver's hidePopupMenuViewSorting on each invocation.
 */
package com.velrivo.invoice

internal class HidePopupMenuViewSorting(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() = receiver.hidePopupMenuViewSorting()
}
