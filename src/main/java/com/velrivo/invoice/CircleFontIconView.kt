package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * An icon-font glyph in white on a circle of the icon's colour.
 */
class CircleFontIconView : LayoutView() {
    val circleView = CircleColorView()
    val labelIcon = UiUtil.iconLabelView

    init {
        subviews(circleView, labelIcon)

        circleView.fillVertically()
        circleView.fillHorizontally()
        // A 6 inset keeps the glyph inside the circle.
        layout(
                6,
                I - 6 - labelIcon - 6 - I,
                6)

        labelIcon.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelIcon.gravity = Gravity.CENTER
        labelIcon.setTextColor(Color.white)
    }

    fun updateView(iconText: String, iconColor: Int) {
        circleView.color = iconColor
        circleView.invalidate()
        labelIcon.text = iconText
    }
}
