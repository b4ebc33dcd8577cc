/*
 * Builds a two-row item cell: the item summary on top, and beneath it a taxable or nontaxable
 * caption on the left with the formatted rate on the right. init fixes the layout once, and
 * updateView fills the three labels from an Item and can be called again to rebind the cell.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellItem : BaseTableViewCell() {
    val labelTitle: LabelView = UiUtil.labelView
    val labelSummary: LabelView = UiUtil.labelView
    val labelRate: LabelView = UiUtil.labelView

    init {
        contentView.subviews(labelTitle, labelSummary, labelRate)

        // Stacking the title over both the summary and the rate places those two side by side in
        // one row under the title.
        layout(0, labelTitle, labelSummary, 0)
        layout(0, labelTitle, labelRate, 0)

        // Checked only once, during init, so later changing accessoryViewType does not move the
        // labels toward or away from the accessory.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I-labelTitle-I)
            layout(I-labelSummary-labelRate-I)
        } else {
            layout(I-labelTitle-5-accessory)
            layout(I-labelSummary-labelRate-5-accessory)
        }
        labelSummary.height(15)
        labelRate.height(15)
        labelSummary.layoutParams.width = labelRate.layoutParams.width

        labelTitle.gravity = Gravity.CENTER_VERTICAL
        labelTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelTitle.fontSize = 17.0
        labelTitle.maxLines = 2

        labelSummary.gravity = Gravity.CENTER_VERTICAL
        labelSummary.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelSummary.fontSize = 15.0
        labelSummary.setTextColor(Color.grayColor)

        labelRate.gravity = Gravity.CENTER_VERTICAL
        labelRate.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRate.fontSize = 15.0
        labelRate.setTextColor(Color.grayColor)
    }

    fun updateView(item: Item) {
        labelTitle.text = item.summary
        labelSummary.text = if (item.taxable) {
            Language.invoiceDocumentItemTaxable
        } else {
            Language.invoiceDocumentItemNontaxable
        }

        // The rate is shown with digit grouping via Util.groupingNumberFormat.
        labelRate.text = Util.groupingNumberFormat(item.rate)
    }

}
