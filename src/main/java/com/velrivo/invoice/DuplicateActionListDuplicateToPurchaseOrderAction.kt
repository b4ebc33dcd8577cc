/*
 * Callback that forwards each invocation to the controller's duplicateToPurchaseOrder method,
 * nothing more.
 */
package com.velrivo.invoice

internal class DuplicateActionListDuplicateToPurchaseOrderAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.duplicateToPurchaseOrder()
    }
}
