package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * A caption on the left, a slider in the middle and a value label on the right. The owner sets
 * the slider's range and listener and writes the value label.
 */
class LeftRightSlider : LayoutView() {

    val labelLeft = UiUtil.labelView
    val slider = SeekBar(UiUtil.ctx)
    val labelRight = UiUtil.labelView

    init {
        subviews(labelLeft, slider, labelRight)
        layout(
            I - 13 - labelLeft - 5 - slider - 5 - labelRight - 13 - I
        )

        labelLeft.fillVertically()
        slider.centerVertically()
        labelRight.fillVertically()

        labelLeft.width(100)
        labelRight.width(40)

        labelLeft.setFontSize(13.0)
        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

        labelRight.setFontSize(13.0)
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.setTextColor(Color.gray)
    }
}
