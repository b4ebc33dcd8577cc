/*
 * Invoice list variant that hides per-cell date ranges. It offers a single Refresh action, which
 * calls emptyRefresh, and a bottom toolbar with one refresh button, which calls buildReloadTable.
 */
package com.velrivo.invoice

class InvoiceResultListViewController : DocumentListViewController() {

    override fun viewDidCreate() {
        documentType = DocumentType.Invoice
        hideCellDateRange = true
        super.viewDidCreate()
    }

    override fun buildActionItemList(): MutableList<ActionItem> = arrayListOf(
            ActionItem.create(Language.refresh, R.drawable.icon_gray_refresh, this::emptyRefresh)
    )

    override fun initBottomToolbar() {
        val itemList = arrayListOf(
                ToolbarItem(R.drawable.icon_gray_refresh, this::buildReloadTable)
        )
        buildBottomToolbar(itemList)
    }
}
