/*
 * Callback from the emails section that asks the controller for its quick-look preview.
 */
package com.velrivo.invoice

internal class EmailsSectionShowQuickLookPreviewAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.showQuickLookPreviewController()
    }
}
