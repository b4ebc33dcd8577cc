/*
 * Callback that forwards each invocation to the controller's toggleEditingItem method.
 */
package com.velrivo.invoice

internal class EditSectionToggleEditingItemAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.toggleEditingItem()
    }
}
