/*
 * Creates a plain view whose background is set once, at construction, to a left-to-right two-color
 * gradient with square corners.
 */
package com.velrivo.invoice

import android.graphics.drawable.GradientDrawable
import android.view.View

class ColorGradientView : View(UiUtil.ctx) {
    init {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(0xD0B20000.toInt(), 0xD0247414.toInt())
        )
        gradientDrawable.cornerRadius = 0f
        background = gradientDrawable
    }
}
