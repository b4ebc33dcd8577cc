/*
 * Callback that forwards each invocation to the controller's navToPreviousDocument method.
 */
package com.velrivo.invoice

internal class ButtonPreviousNavToPreviousDocumentAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.navToPreviousDocument()
    }
}
