/*
 * Relays three integer arguments, unchanged and in order, to the controller's
 * documentViewTypeSelected.
 */
package com.velrivo.invoice

internal class ViewTypeTabDocumentViewTypeSelectedAction(private val controller: DocumentViewController) : (Int, Int, Int) -> Unit {
    override fun invoke(arg1: Int, arg2: Int, arg3: Int) {
        controller.documentViewTypeSelected(arg1, arg2, arg3)
    }
}
