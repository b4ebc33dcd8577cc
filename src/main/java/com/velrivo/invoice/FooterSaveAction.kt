/*
 * Wraps the controller's save handler as a no-argument footer callback.
 */
package com.velrivo.invoice

internal class FooterSaveAction(
    private val controller: DocumentTemplateOptionViewController
) : () -> Unit {
    override fun invoke() {
        controller.saveButtonClicked()
    }
}
