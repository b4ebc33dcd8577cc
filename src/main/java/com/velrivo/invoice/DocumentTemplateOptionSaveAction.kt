/*
 * Wraps the controller's save handler as a no-argument callback.
 */
package com.velrivo.invoice

internal class DocumentTemplateOptionSaveAction(
    private val controller: DocumentTemplateOptionViewController
) : () -> Unit {
    override fun invoke() {
        controller.saveButtonClicked()
    }
}
