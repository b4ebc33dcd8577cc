/*
 * Lays out a start-aligned label and an end-aligned label in the top content area of an expandable
 * cell. The init block fixes their order, gap and vertical fill. layoutSubviews anchors the right
 * label's trailing edge and sets the left label's share of the row width.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews

class CellExpandLeftRight : CellExpandBase() {
    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView
    var alignment = LeftRightAlignment.Even
    /**
     * Fraction of the row width given to labelLeft. The default 0.0 makes layoutSubviews derive
     * the ratio from alignment.
     */
    var leftRightRatio = 0.0

    init {
        contentViewTop.subviews(labelLeft, labelRight)
        layout(I - labelLeft - 8 - labelRight)
        layout(0, labelRight, 0)
        layout(0, labelLeft, 0)

        labelLeft.setFontSize(17.0)
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLeft.gravity = Gravity.CENTER_VERTICAL

        labelRight.setFontSize(17.0)
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.gravity = Gravity.CENTER_VERTICAL
    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        // Where the right label ends depends on whether an accessory is shown, so this runs on
        // every layout pass instead of once in init.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(labelRight - I)
        }
        else {
            layout(labelRight - 5 - accessory)
        }

        // Once derived, the ratio is stored and no longer 0.0, so later changes to alignment are
        // ignored. For example, LongLeft gives labelLeft 5/7 of the width, about 71%.
        if (leftRightRatio == 0.0) {
            when (alignment) {
                LeftRightAlignment.Even -> {
                    leftRightRatio = 0.5
                }

                LeftRightAlignment.LongLeft -> {
                    leftRightRatio = 5.0 / 7.0
                }

                LeftRightAlignment.LongRight -> {
                    leftRightRatio = 2.0 / 7.0
                }
            }
        }

        labelLeft.percentWidth(leftRightRatio.toFloat())
    }
}
