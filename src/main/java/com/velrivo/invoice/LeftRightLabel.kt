/*
 * Lays out two single-line labels 8 points apart, both filling the height. The left label is
 * pinned to the leading edge with its text aligned to the start, and the right label is pinned to
 * the trailing edge with its text aligned to the end.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A key on the left and its value on the right, in one line.
 */
class LeftRightLabel : LayoutView() {
    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView

    init {
        subviews(labelLeft, labelRight)
        layout(I - labelLeft - 8 - labelRight - I)
        labelLeft.fillVertically()
        labelRight.fillVertically()

        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.maxLines = 1
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.maxLines = 1
    }
}
