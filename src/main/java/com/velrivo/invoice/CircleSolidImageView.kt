/*
 * Shows an image tinted white over a blue filled circle that spans the whole view; the circle is
 * added first, so the image is drawn on top.
 */
package com.velrivo.invoice

import android.graphics.PorterDuff
import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CircleSolidImageView : LayoutView() {

    val circleView     = CircleColorView()
    val imageView: ImageView = UiUtil.imageView

    init {
        subviews(circleView, imageView)

        circleView.fillVertically()
        circleView.fillHorizontally()
        circleView.color = 0xFF3A6CC6.toInt()

        // Insets the image 7 from every edge, so the blue shows around it.
        layout(
            7,
            I - 7 - imageView - 7 - I,
            7,
        )

        //style of the image
        imageView.setColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_IN)

    }

}
