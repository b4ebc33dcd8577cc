/*
 * Callback from the preview section that asks the controller for its quick-look preview.
 */
package com.velrivo.invoice

internal class PreviewSectionShowQuickLookPreviewAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.showQuickLookPreviewController()
    }
}
