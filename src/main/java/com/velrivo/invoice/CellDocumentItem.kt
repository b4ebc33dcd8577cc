/*
 * Renders one document item as a row 60 high. A thin colour bar runs down the left, a summary of
 * up to two lines sits at the top, and a line with quantity and unit price, discount and subtotal
 * sits under it. updateView stores the item and fills every label. Amounts are formatted with the
 * currency of the document the item belongs to.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellDocumentItem: BaseTableViewCell() {
    val viewColor = UiUtil.labelView
    val labelSummary = UiUtil.labelView
    val labelCountUnitPrice = UiUtil.labelView
    val labelDiscount = UiUtil.labelView
    val labelSubtotle = UiUtil.labelView

    var documentItem: DocumentItem = DocumentItem()

    init {
        setCellHeight(60)
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(viewColor, labelSummary, labelCountUnitPrice, labelDiscount, labelSubtotle)
        layout(I - 2 - viewColor - 3 - labelSummary - I)
        // In the bottom row, count/unit price and subtotal are fixed at 150 wide, and the centered
        // discount label takes whatever width is left between them.
        layout(viewColor - 3 - labelCountUnitPrice - 0 - labelDiscount - 0 - labelSubtotle - I)

        // Each of the three bottom labels is placed under the summary, so the summary gets the
        // height left above the 20-high bottom row.
        layout(0, labelSummary, labelCountUnitPrice, 0)
        layout(0, labelSummary, labelDiscount, 0)
        layout(0, labelSummary, labelSubtotle, 0)

        viewColor.width(2)
        viewColor.fillVertically()
        labelCountUnitPrice.width(150)
        labelSubtotle.width(150)

        labelCountUnitPrice.height(20)
        labelDiscount.height(20)
        labelSubtotle.height(20)

        labelSummary.setFontSize(15.0)
        labelSummary.maxLines = 2
        labelCountUnitPrice.setFontSize(16.0)
        labelDiscount.setFontSize(16.0)
        labelDiscount.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelSubtotle.gravity = Gravity.CENTER_VERTICAL
        labelSubtotle.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelSubtotle.setFontSize(18.0)
    }

    fun updateView(documentItem: DocumentItem) {
        this.documentItem = documentItem

        // The bar colour marks taxability: orange for a taxable item, blue otherwise.
        if (documentItem.taxable) {
            viewColor.setBackgroundColor(0xFFED8937.toInt())
        } else {
            viewColor.setBackgroundColor(0xFF4169E1.toInt())
        }

        labelSummary.text = documentItem.summary
        labelCountUnitPrice.text = documentItem.summaryText

        // The discount is shown negated and only when positive, e.g. 5.0 displays as the currency
        // text for -5.0; zero or a negative value sets the empty string, which clears text set by
        // an earlier call.
        if (documentItem.discount > 0.0) {
            labelDiscount.text = Currency.currencyText(-documentItem.discount, documentItem.document.currency)
        } else {
            labelDiscount.text = stringEmpty
        }

        labelSubtotle.text = Currency.currencyText(documentItem.subtotal, documentItem.document.currency)
    }
}
