/*
 * Callback that forwards each invocation to the controller's showClientListViewController method.
 */
package com.velrivo.invoice

internal class EditSectionShowClientListAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.showClientListViewController()
    }
}
