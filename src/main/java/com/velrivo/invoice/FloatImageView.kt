/*
 * Holds one image inset by 5 on every side over a rounded light-gray background, and reports its
 * centre in points so callers can place things relative to the button.
 */
package com.velrivo.invoice

import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A round image button of a FloatingButtonView.
 */
class FloatImageView : LayoutView() {

    val imageView: ImageView = UiUtil.imageView

    /**
     * Centre in its parent, in points.
     */
    val center: CGPoint
        get() = CGPointMake(UiUtil.toPointDouble(left + width / 2), UiUtil.toPointDouble(top + height / 2))

    init {
        subviews(imageView)
        layout(
            5,
            I - 5 - imageView - 5 - I,
            5
        )
        // The corner radius is fixed at 20 whatever size the parent gives the view.
        background = DrawableUtil.roundBackground(Color.ultraLightGray, 20)
    }
}
