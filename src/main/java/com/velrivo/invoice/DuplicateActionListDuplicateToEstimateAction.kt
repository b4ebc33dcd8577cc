/*
 * Callback that forwards each invocation to the controller's duplicateToEstimate method.
 */
package com.velrivo.invoice

internal class DuplicateActionListDuplicateToEstimateAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.duplicateToEstimate()
    }
}
