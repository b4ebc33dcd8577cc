package com.velrivo.invoice

class PurchaseOrderListViewController : DocumentListViewController() {

    override fun viewDidCreate() {
        // Set before super.viewDidCreate so the base setup sees the purchase order type.
        documentType = DocumentType.PurchaseOrder
        super.viewDidCreate()
    }
}
