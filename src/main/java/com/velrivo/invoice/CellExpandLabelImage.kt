/*
 * Expandable row whose header shows a label and a 48 by 30 image. updateImage takes a resource id
 * and updateImageUrl takes a URL. Each one ignores empty input (0 or an empty string) and keeps
 * whatever image is already shown.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellExpandLabelImage : CellExpandBase {

    val label = UiUtil.labelView
    val imageView = UiUtil.imageView

    constructor() : super() {

        contentViewTop.subviews(label, imageView)

        layout(
            I - label - imageView - I
        )

        // The label fills the header height, while the image is pinned 4 from the top rather than
        // centered.
        layout(
            0,
            label,
            0
        )

        layout(4, imageView)

        imageView.width(48)
        imageView.height(30)

        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
        // CENTER_INSIDE shrinks the picture to fit 48 by 30 without cropping and never enlarges
        // it.
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

    }

    fun updateImage(image:Int) {
        // A resource id of 0 counts as no image, so the call leaves the current image unchanged.
        if (image == 0) {
            return
        }
        imageView.setImage(image, 2.0)
    }

    fun updateImageUrl(url:String) {
        // An empty URL is skipped in the same way, leaving any earlier image in place.
        if (url.length == 0) {
            return
        }
        imageView.loadImage(url, 2.0)
    }
}
