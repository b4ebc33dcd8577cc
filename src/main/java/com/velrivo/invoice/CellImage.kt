package com.velrivo.invoice

import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * One image over the whole row, with a placeholder while there is none. Callers set cellHeight.
 */
class CellImage : BaseTableViewCell() {
    val imageView = ImagePlaceholderView()

    init {
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(imageView)
        layout(
                4,
                I - imageView - I,
                4)
    }

    /**
     * Shows the whole image inside the row.
     */
    fun updateView(url: String) {
        imageView.updateView(url)
        updateScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    /**
     * Fills the row with the image, cutting off what does not fit.
     */
    fun updateViewImageFill(url: String) {
        imageView.updateView(url)
        updateScaleType(ImageView.ScaleType.CENTER_CROP)
    }

    fun updateScaleType(scaleType: ImageView.ScaleType) {
        for (i in 0 until imageView.childCount) {
            (imageView.getChildAt(i) as? ImageView)?.scaleType = scaleType
        }
    }
}
