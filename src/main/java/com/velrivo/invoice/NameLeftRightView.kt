package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * A name, then a short value (e.g. a percentage) and a right-aligned amount, in one row.
 */
class NameLeftRightView : LayoutView() {

    val labelName = UiUtil.labelView
    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView

    init {
        subviews(labelName, labelLeft, labelRight)
        layout(
            I - 13 - labelName - 5 - labelLeft - 5 - labelRight - 13 - I
        )

        labelName.fillVertically()
        labelLeft.fillVertically()
        labelRight.fillVertically()

        labelLeft.width(60)

        labelName.gravity = Gravity.CENTER_VERTICAL
        labelName.maxLines = 1
        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.maxLines = 1
    }

    fun updateFontSize(points: Double) {
        labelName.setFontSize(points)
        labelLeft.setFontSize(points)
        labelRight.setFontSize(points)
    }
}
