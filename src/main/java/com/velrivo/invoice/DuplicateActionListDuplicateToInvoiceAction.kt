/*
 * Callback that forwards each invocation to the controller's duplicateToInvoice method.
 */
package com.velrivo.invoice

internal class DuplicateActionListDuplicateToInvoiceAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.duplicateToInvoice()
    }
}
