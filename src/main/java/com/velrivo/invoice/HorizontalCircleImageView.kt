/*
 * Lays out one clickable icon per PopupItem. A tap reports the item to popupItemClicked.
 */
package com.velrivo.invoice

import android.view.View
import android.widget.ImageView

/**
 * A row of round icons, one per popup item, spread over the width.
 */
class HorizontalCircleImageView : LayoutView() {

    var popupItemList: MutableList<PopupItem> = mutableListOf()
        set(value) {
            field = value
            // Assigning a new list rebuilds the icons; editing the current list in place does not.
            buildImageViewList()
        }

    var popupItemClicked: ((PopupItem) -> Unit)? = null

    fun buildImageViewList() {
        // Old icons are removed first so repeated assignments do not stack.
        removeAllViews()
        val padding = UiUtil.toPixelInt(5)
        val imageViewList = mutableListOf<View>()
        for (popupItem in popupItemList) {
            val imageView = UiUtil.imageView
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setPadding(padding, padding, padding, padding)
            // An icon of 0 leaves the view without an image, but it still takes a slot and still
            // responds to taps.
            if (popupItem.icon != 0) {
                imageView.setImageResource(popupItem.icon)
            }
            // popupItemClicked is read at tap time, so it may be set after the list.
            imageView.setOnClickListener { popupItemClicked?.invoke(popupItem) }
            imageViewList.add(imageView)
        }
        UiUtil.tileHorizontalViewList(imageViewList, this)
    }
}
