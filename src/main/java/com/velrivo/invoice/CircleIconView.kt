package com.velrivo.invoice

import android.graphics.PorterDuff
import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A small icon on a filled circle, sized by its parent.
 */
class CircleIconView : LayoutView() {

    val circleView = CircleColorView()
    val imageView: ImageView = UiUtil.imageView

    init {
        subviews(circleView, imageView)

        circleView.fillVertically()
        circleView.fillHorizontally()
        circleView.color = colorAction

        // A 6 inset keeps the icon inside the circle.
        layout(
            6,
            I - 6 - imageView - 6 - I,
            6
        )

        imageView.setColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_IN)
    }
}
