/*
 * Callback that forwards each invocation to the controller's duplicateToCreditMemo method, nothing
 * more.
 */
package com.velrivo.invoice

internal class DuplicateActionListDuplicateToCreditMemoAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.duplicateToCreditMemo()
    }
}
