/*
 * Credit memo document list: documentType is set before super.viewDidCreate() so the base setup
 * sees it.
 */
package com.velrivo.invoice

class CreditMemoListViewController : DocumentListViewController() {

    override fun viewDidCreate() {
        documentType = DocumentType.CreditMemo

        super.viewDidCreate()
    }
}
