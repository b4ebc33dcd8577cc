/*
 * Lays out six labels as two rows of three columns: large left, centre and right text over small
 * grey captions aligned the same way. The constructor stacks each column and chains each row from
 * the leading edge. layoutSubviews then anchors the right column and applies the width ratios on
 * every layout pass.
 */
package com.velrivo.invoice

import android.view.View
import android.view.ViewGroup

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.height
import yummypets.com.stevia.percentWidth

class CellTopLeftCenterRightBottomLeftCenterRight : BaseTableViewCell() {

    val labelTopLeft = UiUtil.labelView
    val labelTopCenter = UiUtil.labelView
    val labelTopRight = UiUtil.labelView
    val labelBottomLeft = UiUtil.labelView
    val labelBottomCenter = UiUtil.labelView
    val labelBottomRight = UiUtil.labelView
    var leftRatio: Double = 0.30
    var rightRatio: Double = 0.30
    init {
        (contentView as ViewGroup).subviews(labelTopLeft, labelTopCenter, labelTopRight,
            labelBottomLeft, labelBottomCenter, labelBottomRight)
        // Each column is a top label over a 13-high bottom label, with 1 unit above and below, so
        // the top label takes the remaining height.
        layout(1, labelTopLeft, labelBottomLeft, 1)
        layout(1, labelTopCenter, labelBottomCenter, 1)
        layout(1, labelTopRight, labelBottomRight, 1)
        layout(I - labelTopLeft - 0 - labelTopCenter - 0 - labelTopRight)
        layout(I - labelBottomLeft - 0 - labelBottomCenter - 0 - labelBottomRight)
        labelBottomLeft height 13
        labelBottomCenter height 13
        labelBottomRight height 13

        labelTopLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelTopLeft.setFontSize(17.0)
        labelTopCenter.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelTopCenter.setFontSize(17.0)
        labelTopRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelTopRight.setFontSize(17.0)

        labelBottomLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelBottomLeft.setFontSize(11.0)
        labelBottomLeft.setTextColor(Color.gray)
        labelBottomCenter.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelBottomCenter.setFontSize(11.0)
        labelBottomCenter.setTextColor(Color.gray)
        labelBottomRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelBottomRight.setFontSize(11.0)
        labelBottomRight.setTextColor(Color.gray)

    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        // Rows end at the cell edge when there is no accessory, and otherwise touch the accessory
        // view with no gap.
        if (accessoryViewType == AccessoryViewType.None) {
            layout( labelTopRight - I )
            layout( labelBottomRight - I )
        } else {
            layout( labelTopRight - 0 - accessory )
            layout( labelBottomRight - 0 - accessory )
        }
        // Left and right columns take fixed shares of the width, and the centre column fills what
        // is left. With the default 0.30 and 0.30 and no accessory, the centre gets about 0.40.
        // New ratio values apply on the next layout pass.
        labelTopLeft percentWidth  leftRatio
        labelBottomLeft percentWidth  leftRatio
        labelTopRight percentWidth  rightRatio
        labelBottomRight percentWidth  rightRatio

    }
}
