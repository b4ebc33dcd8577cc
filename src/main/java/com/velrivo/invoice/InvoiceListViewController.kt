/*
 * Invoice document list that sets its type before calling the base setup.
 */
package com.velrivo.invoice

class InvoiceListViewController : DocumentListViewController() {

    override fun viewDidCreate() {
        documentType = DocumentType.Invoice
        super.viewDidCreate()
    }
}
