/*
 * Gives the view an oval outline and clips drawing to it. The oval fills the bounds, so it is a
 * circle only when width equals height.
 */
package com.velrivo.invoice

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * An ImagePlaceholderView clipped to a circle.
 */
class ImageCircleView : ImagePlaceholderView() {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }
}
