/*
 * Wraps a summary view of a list of document payments in a non-clickable cell, and resizes the
 * cell to fit that view after each update.
 */
package com.velrivo.invoice

import android.view.ViewGroup
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellDocumentPaymentListSummary : BaseTableViewCell() {
    var documentPaymentList: List<DocumentPayment> = ArrayList()

    val documentPaymentListSummaryView = DocumentPaymentListSummaryView()

    init {
        accessoryViewType = AccessoryViewType.None
        isClickable = false

        val contentView = contentView as ViewGroup

        contentView.subviews(documentPaymentListSummaryView)

        layout(0, I - documentPaymentListSummaryView - I, 0)
    }

    fun updateView() {
        // toMutableList hands the view a new list, so later changes to documentPaymentList do not
        // reach it until the next updateView.
        documentPaymentListSummaryView.documentPaymentList = documentPaymentList.toMutableList()
        documentPaymentListSummaryView.invalidate()

        updateCellHeight()
    }

    fun updateCellHeight() {
        // Not laid out yet: retry shortly until the cell has a height
        if (height == 0) {
            UiUtil.delay(10) { updateCellHeight() }
            return
        }
        // Adds 8 to the content height; for example, a computed 120 gives a cell height of 128.
        height(documentPaymentListSummaryView.calculateHeight() + 8)
    }
}
