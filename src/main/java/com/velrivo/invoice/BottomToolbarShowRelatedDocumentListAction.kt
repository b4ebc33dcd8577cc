/*
 * Callback that asks the held controller to show its related document list.
 */
package com.velrivo.invoice

internal class BottomToolbarShowRelatedDocumentListAction(private val controller: DocumentViewController) : () -> Unit {
    override fun invoke() {
        controller.showRelatedDocumentListViewController()
    }
}
