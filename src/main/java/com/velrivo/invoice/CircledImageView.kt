/*
 * Shows an image inside a gray circle outline: the outline is inset 3 from each edge and the image
 * 8, leaving a gap of 5 between them.
 */
package com.velrivo.invoice

import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CircledImageView : LayoutView() {

    val circleView     = CircleView()
    val imageView: ImageView = UiUtil.imageView

    init {
        // The circle is added first, so the image is drawn over it.
        subviews(circleView, imageView)

        circleView.fillVertically()
        circleView.fillHorizontally()

        layout(
            3,
            I - 3 - circleView - 3 - I,
            3,
        )

        layout(
            8,
            I - 8 - imageView - 8 - I,
            8,
        )

        circleView.color = Color.gray

        UiUtil.adaptDarkMode(imageView)

    }

}
