package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

/**
 * A name, then a small value in the middle (such as a percentage), then the main value at the
 * right end.
 */
class NameLeftRightView : LayoutView() {
    val labelName = UiUtil.labelView
    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView

    init {
        subviews(labelName, labelLeft, labelRight)
        layout(I - labelName - 4 - labelLeft - 4 - labelRight - I)
        labelName.fillVertically()
        labelLeft.fillVertically()
        labelRight.fillVertically()
        labelName.percentWidth(0.4f)
        labelRight.percentWidth(0.35f)

        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.gravity = Gravity.CENTER_VERTICAL
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.textColor = Color.gray
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.gravity = Gravity.CENTER_VERTICAL
        for (label in listOf(labelName, labelLeft, labelRight)) {
            label.maxLines = 1
        }
    }

    /**
     * The middle value is drawn 2 points smaller than the name and the main value.
     */
    fun updateFontSize(points: Double) {
        labelName.setFontSize(points)
        labelLeft.setFontSize(points - 2)
        labelRight.setFontSize(points)
    }
}
