/*
 * Zero-argument callback that opens the receiver's quick look preview on each invocation.
 */
package com.velrivo.invoice

internal class SectionQuickLookPreview(private val receiver: ReportViewController) : () -> Unit {
    override fun invoke() = receiver.showQuickLookPreviewController()
}
