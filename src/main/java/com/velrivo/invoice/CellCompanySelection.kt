/*
 * Builds a 60-point table cell for choosing a company, with name and address stacked on the left
 * and a small bordered marker on the right that shows a mark only for the selected entry. The
 * constructor lays out and styles the views once, and updateView is called for each row with the
 * company and whether it is the selected one.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellCompanySelection: BaseTableViewCell() {
    val viewContainerLeft: LayoutView = UiUtil.getView()
    val labelName: LabelView = UiUtil.getLabelView()
    val labelAddress: LabelView = UiUtil.getLabelView()
    val labelIconSelected: IconLabelView = UiUtil.getIconLabelView()

    init {
        cellHeight = 60
        accessoryViewType = AccessoryViewType.None

        contentView.subviews(
                viewContainerLeft.subviews(labelName, labelAddress),
                labelIconSelected
        )

        // The left container gets whatever width is left after the 23-point marker, a 6-point gap
        // and a 1-point end margin.
        layout(
                I - viewContainerLeft - 6 - labelIconSelected - 1 - I
                )

        layout(
                0,
                viewContainerLeft,
                0
        )

        // Spacing is 2 + 30 (name) + 1 + address + 2. The address has no fixed height, so it takes
        // the rest of the container's height.
        layout(
                2,
                I - labelName - I,
                1,
                I - labelAddress - I,
                2
        )

        viewContainerLeft.fillVertically()
        labelName.height(30)
        labelName.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelName.setFontSize(18.0)
        labelAddress.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelAddress.setFontSize(20.0)

        labelIconSelected.width(23).height(23).centerVertically()
        labelIconSelected.setIconSizeFactor(0.8)
        labelIconSelected.setBackground(DrawableUtil.roundBorder(Color.lightGray, 0, 2))
        labelIconSelected.setTextColor(Color.parseColor("#64DD17"))
    }

    fun updateView(company: Company, isSelected: Boolean) {
        labelName.setText(company.name)
        labelAddress.setText(company.address())
        // An empty string clears the marker, so a reused cell does not keep the mark from a
        // previous row.
        labelIconSelected.setText(if (isSelected) "\ued72" else "")
    }
}
