/*
 * Wraps the controller's reset-to-default alert as a no-argument callback.
 */
package com.velrivo.invoice

internal class DocumentTemplateOptionResetAction(
    private val controller: DocumentTemplateOptionViewController
) : () -> Unit {
    override fun invoke() {
        controller.resetToDefaultAlert()
    }
}
