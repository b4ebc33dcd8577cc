package com.velrivo.invoice

import android.util.TypedValue
import android.view.Gravity
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.subviews

/**
 * An icon-font glyph in white on a circle of the icon's colour. The glyph is half the view's
 * height.
 */
class CircleFontIconView : LayoutView() {

    val circleView = CircleColorView()
    val labelIcon = UiUtil.labelView

    init {
        subviews(circleView, labelIcon)

        circleView.fillVertically()
        circleView.fillHorizontally()
        labelIcon.fillVertically()
        labelIcon.fillHorizontally()

        labelIcon.typeface = UiUtil.getTypefaceIcoMoon()
        labelIcon.gravity = Gravity.CENTER
        labelIcon.setTextColor(Color.whiteColor)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        labelIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) / 2f)
    }

    fun updateView(iconText: String, iconColor: Int) {
        circleView.color = iconColor
        labelIcon.text = iconText
    }
}
