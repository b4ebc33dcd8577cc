/*
 * Wraps a DocumentBalanceView in a rounded, tinted container and resizes the cell to fit what the
 * view computes. Callers set document and then call updateView, which hands the document to the
 * view, redraws it and recomputes the cell height. Any tap on the cell invokes the optional
 * callback.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellDocumentBalance: BaseTableViewCell() {
    var documentBalanceViewClickedBlock: (()->Unit)? = null

    val containerView = UiUtil.view
    val documentBalanceView = DocumentBalanceView()

    var document: Document = Document()

    init {
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        setCellHeight(110)

        contentView.subviews(containerView.subviews(documentBalanceView))

        layout(3, I - containerView - I, 3)

        layout(2, I - 2 - documentBalanceView - 2 - I, 2)
        containerView.background = DrawableUtil.roundBackground(0x33B6C1E9, 5)

        setOnClickListener {
            documentBalanceViewClickedBlock?.invoke()
        }
    }

    fun updateCellHeight() {
        // The cell is 12 taller than the view's computed height, e.g. 200 gives 212.
        val newHeight = documentBalanceView.calculateHeight() + 12
        // Only resizes and relayouts when the set height in points actually changes.
        if (newHeight != UiUtil.toPoint(layoutParams.height)) {
            height(newHeight)
            requestLayout()
        }
    }

    fun updateView() {
        // A width of 0 means the cell has not been laid out yet, so the call reschedules itself
        // every 100 until the width is nonzero.
        if (width == 0) {
            // Retry once the cell has been laid out
            UiUtil.delay(100) {
                updateView()
            }
            return
        }

        documentBalanceView.document = document
        documentBalanceView.invalidate()
        updateCellHeight()
    }
}
