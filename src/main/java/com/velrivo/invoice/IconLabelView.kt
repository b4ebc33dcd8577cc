package com.velrivo.invoice

import android.util.TypedValue
import android.view.Gravity
import androidx.core.content.ContextCompat

/**
 * Shows one glyph of the icon font, sized to the view's height, or a drawable given by
 * updateByImageId.
 */
class IconLabelView : LabelView() {

    // glyph size as a part of the view's height
    var iconSizeFactor: Double = 1.0
        set(value) {
            field = value
            updateIconSize()
        }

    init {
        typeface = UiUtil.getTypefaceIcoMoon()
        gravity = Gravity.CENTER
        maxLines = 1
        setTextColor(Color.darkGray)
    }

    @JvmName("setIconSizeFactorFunction")
    fun setIconSizeFactor(factor: Double) {
        iconSizeFactor = factor
    }

    fun updateByImageId(imageId: Int) {
        text = stringEmpty
        background = if (imageId != 0) ContextCompat.getDrawable(context, imageId) else null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateIconSize()
    }

    private fun updateIconSize() {
        val size = Math.min(width, height)
        if (size > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (size * iconSizeFactor * 0.8).toFloat())
        }
    }
}
