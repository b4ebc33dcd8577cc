/*
 * Wraps the controller's rename alert as a no-argument callback.
 */
package com.velrivo.invoice

internal class UpdateNameAlertAction(
    private val controller: DocumentTemplateOptionViewController
) : () -> Unit {
    override fun invoke() {
        controller.showUpdateNameAlert()
    }
}
