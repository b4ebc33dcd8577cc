package com.velrivo.invoice

import android.view.Gravity
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * One colour slot of CellFloatColorRow: a label whose background shows the colour, inset by 8.
 */
class FloatColor : LayoutView() {

    val labelColor = UiUtil.labelView

    init {
        subviews(labelColor)
        layout(
            8,
            I - 8 - labelColor - 8 - I,
            8
        )

        labelColor.gravity = Gravity.CENTER
        labelColor.setTextColor(Color.whiteColor)
    }
}
