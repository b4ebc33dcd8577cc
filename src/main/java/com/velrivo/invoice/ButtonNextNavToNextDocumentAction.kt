/*
 * Callback that forwards each invocation to the controller's navToNextDocument method.
 */
package com.velrivo.invoice

internal class ButtonNextNavToNextDocumentAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.navToNextDocument()
    }
}
