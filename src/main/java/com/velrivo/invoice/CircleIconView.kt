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
 * A small image tinted white on a filled circle, as used in front of popup menu rows.
 */
class CircleIconView : LayoutView() {
    val circleView = CircleColorView()
    val imageView: ImageView = UiUtil.imageView

    init {
        subviews(circleView, imageView)

        circleView.fillVertically()
        circleView.fillHorizontally()
        circleView.color = 0xFF3A6CC6.toInt()
        // A 6 inset keeps the image inside the circle.
        layout(
                6,
                I - 6 - imageView - 6 - I,
                6)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_IN)
    }

    fun updateView(imageId: Int) {
        imageView.setImage(imageId)
    }
}
