/*
 * Renders a list row with a title of up to two lines, a gray single-line middle label and a gray
 * bottom line split into left and right labels, plus a small gray dot to the left of the text that
 * marks unread items. The constructor adds the views and fixes the row height. layoutSubviews then
 * rebuilds the constraints and reapplies fonts, colors and line limits on every pass, choosing the
 * right-hand edge by whether an accessory is shown. updateReadIndicator is the only state change,
 * and it just toggles the dot.
 */
package com.velrivo.invoice

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellReadTopMiddleBottomLeftRight: BaseTableViewCell() {
    val labelTop = UiUtil.labelView
    val labelMiddle = UiUtil.labelView
    val labelBottomLeft = UiUtil.labelView
    val labelBottomRight = UiUtil.labelView
    val viewReadIndicator = UiUtil.view

    init {
        contentView.subviews(labelTop, labelMiddle, labelBottomLeft, labelBottomRight, viewReadIndicator)
        this.height(56)
        labelTop.setMaxLines(2)
        labelBottomLeft.setMaxLines(1)
    }

    override fun layoutSubviews() {
        super.layoutSubviews()
        // With no accessory, the bottom-right label runs to the cell's trailing margin; otherwise
        // the top and bottom-right labels stop 5 before the accessory view. The first four
        // constraints are the same in both branches.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - viewReadIndicator - 8 - labelTop)
            layout(I - viewReadIndicator - 8 - labelMiddle)
            layout(I - viewReadIndicator - 8 - labelBottomLeft - 0 - labelBottomRight)
            // Stacks the three text rows from the top edge to the bottom edge with no outer gap.
            // labelTop has no fixed height, so it takes whatever space the two 13-tall rows below
            // it leave.
            layout(0, labelTop, labelMiddle, labelBottomLeft, 0)
            layout(labelBottomRight - I)
        } else {
            layout(I - viewReadIndicator - 8 - labelTop)
            layout(I - viewReadIndicator - 8 - labelMiddle)
            layout(I - viewReadIndicator - 8 - labelBottomLeft - 0 - labelBottomRight)
            layout(0, labelTop, labelMiddle, labelBottomLeft, 0)
            layout(labelTop - 5 - accessory)
            layout(labelBottomRight - 5 - accessory)
        }

        labelMiddle.height(13)
        labelBottomLeft.height(13)
        labelBottomRight.height(13)
        viewReadIndicator.width(8)
        viewReadIndicator.height(8)
        viewReadIndicator.centerVertically()
        val shape = GradientDrawable()
        // A radius of 4 on the 8 by 8 view rounds it into a dot.
        shape.cornerRadius = UiUtil.toPixelFloat(4)
        shape.setColor(Color.Companion.gray)
        viewReadIndicator.background = shape

        labelTop.setFontSize(17.0)
        labelTop.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelTop.setGravity(Gravity.CENTER_VERTICAL)

        labelMiddle.setFontSize(12.0)
        labelMiddle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelMiddle.setGravity(Gravity.CENTER_VERTICAL)
        labelMiddle.textColor = Color.Companion.gray
        labelMiddle.setMaxLines(1)

        labelBottomLeft.setFontSize(11.0)
        labelBottomLeft.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelBottomLeft.setGravity(Gravity.CENTER_VERTICAL)
        labelBottomLeft.textColor = Color.Companion.gray
        labelBottomLeft.setMaxLines(1)

        labelBottomRight.setFontSize(11.0)
        labelBottomRight.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelBottomRight.setGravity(Gravity.CENTER_VERTICAL)
        labelBottomRight.textColor = Color.Companion.gray
        labelBottomRight.setMaxLines(1)
    }

    /**
     * Passing true hides the dot, so only rows for unread items show it.
     */
    fun updateReadIndicator(isRead: Boolean) {
        viewReadIndicator.setHidden(isRead)
    }
}
