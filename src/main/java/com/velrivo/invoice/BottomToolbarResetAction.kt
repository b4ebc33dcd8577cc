/*
 * Wraps the controller's reset-to-default alert as a no-argument toolbar callback.
 */
package com.velrivo.invoice

internal class BottomToolbarResetAction(
    private val controller: DocumentTemplateOptionViewController
) : () -> Unit {
    override fun invoke() {
        controller.resetToDefaultAlert()
    }
}
