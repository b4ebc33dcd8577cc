/*
 * Callback that forwards each invocation to the controller's showPopupMenuView method.
 */
package com.velrivo.invoice

internal class SwitchToDocumentShowPopupMenuAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.showPopupMenuView()
    }
}
