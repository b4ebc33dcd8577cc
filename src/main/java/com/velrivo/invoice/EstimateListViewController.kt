/*
 * Reuses the document list screen with its document type set to estimates.
 */
package com.velrivo.invoice

class EstimateListViewController : DocumentListViewController() {
    override fun viewDidCreate() {
        documentType = DocumentType.Estimate
        super.viewDidCreate()
    }
}
