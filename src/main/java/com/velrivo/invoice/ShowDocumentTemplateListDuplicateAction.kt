/*
 * Passes the controller's current document and the selected document to
 * Document.duplicateDocument, then reloads the controller's view.
 */
package com.velrivo.invoice

internal class ShowDocumentTemplateListDuplicateAction(private val controller: DocumentViewController, private val documentSelected: Document) : () -> Unit {
    override fun invoke() {
        Document.duplicateDocument(controller.document, documentSelected)
        controller.reloadDocumentAndUpdateView()
    }
}
