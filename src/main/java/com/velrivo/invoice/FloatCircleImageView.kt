package com.velrivo.invoice

import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A filled circle with an image inside it, raised with a shadow. imageMargin is the inset of the
 * image from the circle's edge.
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
        elevation = UiUtil.toPixelFloat(4.0)
        layoutImageView()
    }

    @JvmName("setImageMarginValue")
    fun setImageMargin(margin: Int) {
        imageMargin = margin
    }

    fun layoutImageView() {
        layout(
                imageMargin,
                I - imageMargin - imageView - imageMargin - I,
                imageMargin)
    }
}
