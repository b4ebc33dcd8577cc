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
 * A filled circle behind a white-tinted image, like CircleSolidImageView, with the image inset by
 * imageMargin on every side.
 */
class FloatCircleImageView : LayoutView() {

    val circleView = CircleColorView()
    val imageView: ImageView = UiUtil.imageView

    var imageMargin: Int = 7
        set(value) {
            field = value
            layoutImageView()
        }

    init {
        subviews(circleView, imageView)

        circleView.fillVertically()
        circleView.fillHorizontally()
        circleView.color = 0xFF3A6CC6.toInt()

        layoutImageView()

        imageView.setColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_IN)
    }

    fun layoutImageView() {
        layout(
            imageMargin,
            I - imageMargin - imageView - imageMargin - I,
            imageMargin
        )
    }
}
