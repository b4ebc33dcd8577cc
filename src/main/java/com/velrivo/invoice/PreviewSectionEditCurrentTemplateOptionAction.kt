/*
 * Callback that forwards each invocation to the controller's editCurrentTemplateOption method,
 * nothing more.
 */
package com.velrivo.invoice

internal class PreviewSectionEditCurrentTemplateOptionAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.editCurrentTemplateOption()
    }
}
