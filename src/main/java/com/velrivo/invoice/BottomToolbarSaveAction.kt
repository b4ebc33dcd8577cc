/*
 * Wraps the controller's save handler as a no-argument toolbar callback.
 */
package com.velrivo.invoice

internal class BottomToolbarSaveAction(
    private val controller: DocumentTemplateOptionViewController
) : () -> Unit {
    override fun invoke() {
        controller.saveButtonClicked()
    }
}
