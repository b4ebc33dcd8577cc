/*
 * Forwards a simplified-mode switch state to the controller's toggleSimplifiedMode.
 */
package com.velrivo.invoice

internal class SimplifiedModeToggleAction(
    private val controller: DocumentTemplateOptionViewController
) : (Boolean) -> Unit {
    override fun invoke(simplified: Boolean) {
        controller.toggleSimplifiedMode(simplified)
    }
}
