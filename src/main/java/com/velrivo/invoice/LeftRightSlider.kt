/*
 * Stacks a row of two gray 13-point labels, each 20 points high, over a 30-point SeekBar that
 * spans the full width. The labels sit side by side with 8-point margins and gap between them. The
 * view only builds and styles these parts; the label text and the slider's behaviour are left to
 * the caller.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

/**
 * A title on the left and the value on the right, over a slider. Callers set the slider's range
 * and listener.
 */
class LeftRightSlider : LayoutView() {
    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView
    val slider = SeekBar(UiUtil.ctx)

    init {
        subviews(labelLeft, labelRight, slider)
        // The zeros are the vertical gaps: the label row touches the top, the slider follows it
        // directly and ends at the bottom.
        layout(
                0,
                I - 8 - labelLeft - 8 - labelRight - 8 - I,
                0,
                I - slider - I,
                0)
        labelLeft.height(20)
        labelRight.height(20)
        slider.height(30)

        labelLeft.setFontSize(13.0)
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.textColor = Color.gray
        labelRight.setFontSize(13.0)
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.textColor = Color.gray
    }
}
