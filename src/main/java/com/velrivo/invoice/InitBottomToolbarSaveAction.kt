/*
 * Adapts the controller's save handler into a plain no-argument callback.
 */
package com.velrivo.invoice

internal class InitBottomToolbarSaveAction(private val controller: LabelMappingEditViewController) : () -> Unit {
    override fun invoke() {
        controller.saveButtonClicked()
    }
}
