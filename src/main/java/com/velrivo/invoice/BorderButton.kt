/*
 * Button given a thin one-pixel outline with 3.8-unit rounded corners, a regular typeface and a
 * fixed text color, all applied at construction.
 */
package com.velrivo.invoice

import android.graphics.drawable.GradientDrawable
import yummypets.com.stevia.setTextColor

class BorderButton : PadButton() {
    init {
        GradientDrawable().apply {
            cornerRadius = UiUtil.toPixelFloat(3.8)
            setStroke(UiUtil.toPixelInt(1), -8539655)
            background = this
        }
        typeface = UiUtil.typefaceRegular
        setTextColor(color = -11627312)
    }
}
