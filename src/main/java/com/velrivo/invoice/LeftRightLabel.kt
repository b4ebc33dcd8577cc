package com.velrivo.invoice

import android.view.Gravity
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * Two labels sharing the width equally, e.g. a key on the left and its value on the right.
 */
class LeftRightLabel : LayoutView() {

    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView

    init {
        subviews(labelLeft, labelRight)
        layout(
            I - 13 - labelLeft - 5 - labelRight - 13 - I
        )

        labelLeft.fillVertically()
        labelRight.fillVertically()

        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.maxLines = 1
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.maxLines = 1
    }
}
