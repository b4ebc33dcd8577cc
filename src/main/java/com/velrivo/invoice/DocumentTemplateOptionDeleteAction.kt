/*
 * Wraps the controller's delete-confirmation alert as a no-argument callback.
 */
package com.velrivo.invoice

internal class DocumentTemplateOptionDeleteAction(
    private val controller: DocumentTemplateOptionViewController
) : () -> Unit {
    override fun invoke() {
        controller.alertDeleteTemplateOption()
    }
}
