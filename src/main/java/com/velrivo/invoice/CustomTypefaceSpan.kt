package com.velrivo.invoice

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Draws the spanned text with the given typeface, such as an icon font from the assets.
 */
class CustomTypefaceSpan(family: String, private val customTypeface: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(textPaint: TextPaint) {
        applyCustomTypeface(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyCustomTypeface(textPaint)
    }

    private fun applyCustomTypeface(paint: Paint) {
        // Keep the bold or italic asked for by the old typeface by faking what the new one lacks.
        val oldStyle = paint.typeface?.style ?: 0
        val fake = oldStyle and customTypeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = customTypeface
    }
}
