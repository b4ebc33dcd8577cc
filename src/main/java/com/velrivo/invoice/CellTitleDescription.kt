/*
 * Shows a title over a smaller gray description. The init block stacks the two labels top to
 * bottom, and layoutSubviews sets the description's right edge based on whether an accessory is
 * present.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class CellTitleDescription : BaseTableViewCell() {
    val labelTitle = UiUtil.labelView
    val labelDescription = UiUtil.labelView

    init {
        subviews(labelTitle, labelDescription)

        layout(
                0,
                I - labelTitle - I,
                I - labelDescription - I,
                0)

        // Only the title gets a fixed 20-point height; the description takes the remaining height
        // down to the bottom edge.
        labelTitle.height(20)

        labelTitle.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 17.0
            maxLines = 0
        }

        labelDescription.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 11.0
            textColor = Color.gray
            maxLines = 0
        }
    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        if (accessoryViewType == AccessoryViewType.None) {
            layout((labelDescription) - I)
        } else {
            // With an accessory, the description stops 5 points before it instead of at the
            // default margin.
            layout((labelDescription) - 5 - accessory)
        }
    }
}
