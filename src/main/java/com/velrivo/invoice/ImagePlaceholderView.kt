/*
 * Holds one ImageView stretched over the ConstraintLayout and chooses its content by url. An empty
 * url shows the placeholder resource, or nothing when the id is 0. Any other url goes to loadImage
 * with the placeholder id passed along.
 */
package com.velrivo.invoice

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * An image loaded from a url, showing placeholderImageId while the url is empty or the image
 * cannot be loaded.
 */
open class ImagePlaceholderView : LayoutView() {
    val imageView: ImageView = UiUtil.imageView

    @set:JvmName("setPlaceholderImageIdProperty")
    var placeholderImageId: Int = 0

    init {
        // Ids are generated because ConstraintLayout constraints refer to views by id.
        id = View.generateViewId()
        imageView.id = View.generateViewId()
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        // Zero sizes mean match-constraint, so with all four edges tied to the parent the image
        // fills the view.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(imageView, layoutParams)
    }

    fun setPlaceholderImageId(imageId: Int) {
        placeholderImageId = imageId
    }

    fun updateView(imageUrl: String) {
        if (imageUrl.isEmpty()) {
            if (placeholderImageId != 0) {
                imageView.setImage(placeholderImageId)
            } else {
                imageView.setImageDrawable(null)
            }
        } else {
            imageView.loadImage(imageUrl, 1.0, false, placeholderImageId)
        }
    }
}
