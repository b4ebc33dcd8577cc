/*
 * Callback that forwards each invocation to the controller's showTemplateOptionListViewController
 * method, nothing more.
 */
package com.velrivo.invoice

internal class PreviewSectionShowTemplateOptionListAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.showTemplateOptionListViewController()
    }
}
