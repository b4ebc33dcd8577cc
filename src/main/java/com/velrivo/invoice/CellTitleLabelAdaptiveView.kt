/*
 * Stacks a small gray title above a larger text label with adaptive heights, all arranged in the
 * init block, so the cell has no layout pass of its own.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class CellTitleLabelAdaptiveView : BaseTableAdaptiveCell() {
    val labelTitle = UiUtil.labelView
    val labelText = UiUtil.labelView

    init {
        contentView.subviews(labelTitle, labelText)

        // Places the title 1 point below the top with the text stacked under it; the next call
        // adds the horizontal edges.
        layout(1, labelTitle, labelText)

        // accessoryViewType is read only once, here at construction, so both labels end either at
        // the margin or at the accessory depending on its value at that moment.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(
                    0,
                    I - labelTitle - I,
                    I - labelText - I)
        } else {
            layout(
                    0,
                    I - labelTitle - accessory,
                    I - labelText - accessory)
        }

        labelTitle.height(20)
        UiUtil.adaptiveHeight(labelTitle)
        UiUtil.adaptiveHeight(labelText)
        labelTitle.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 11.0
            textColor = Color.gray
        }
        labelText.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 15.0
            backgroundColor = 0 // transparent
        }

    }
}
