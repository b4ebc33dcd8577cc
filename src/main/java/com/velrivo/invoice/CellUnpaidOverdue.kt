package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * Home's sales, outstanding and paid summary. The panels take the taps, so the row itself does
 * not react.
 */
class CellUnpaidOverdue : BaseTableViewCell() {
    val invoiceSummaryView: InvoiceSummaryView = InvoiceSummaryView()

    init {
        cellHeight = 80
        accessoryViewType = AccessoryViewType.None
        isClickable = false

        contentView.subviews(invoiceSummaryView)
        layout(6, I - invoiceSummaryView - I, 4)
    }

    fun updateView() {
        invoiceSummaryView.updateView()
    }
}
