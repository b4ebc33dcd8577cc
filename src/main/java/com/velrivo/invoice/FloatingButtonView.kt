/*
 * Builds one FloatImageView per FloatingItem inside a LinearLayout and hands each item the button
 * made for it. Setting itemList or vertical triggers a full rebuild through reloadView.
 */
package com.velrivo.invoice

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A row, or a column when vertical, of round image buttons, one per item. A tap calls the item's
 * block with its id and button.
 */
class FloatingButtonView : LayoutView() {

    var itemList: MutableList<FloatingItem> = mutableListOf()
        set(value) {
            field = value
            // Swapping the whole list rebuilds; changing items inside the existing list does not.
            reloadView()
        }

    var vertical = false
        set(value) {
            field = value
            reloadView()
        }

    val imageViewList = mutableListOf<FloatImageView>()
    val itemContainerView = LinearLayout(UiUtil.ctx)

    init {
        // The container wraps its buttons and is pinned to the top-left corner.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(itemContainerView, layoutParams)
    }

    fun reloadView() {
        // Both the container and imageViewList are emptied first, so a rebuild replaces the
        // buttons rather than adding to them.
        itemContainerView.removeAllViews()
        imageViewList.clear()
        itemContainerView.orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL

        // Each button is a 40-point square with 3 points on every side, so it takes 46 points
        // along the row or column.
        val itemSize = UiUtil.toPixelInt(40)
        val margin = UiUtil.toPixelInt(3)
        for (item in itemList) {
            val floatImageView = FloatImageView()
            floatImageView.imageView.setImage(item.imageId)
            floatImageView.setOnClickListener {
                item.clickedBlock(item.itemTypeId, floatImageView)
            }
            // Lets the item's owner reach its button, for example to place something next to it.
            item.floatImageView = floatImageView

            val itemLayoutParams = LinearLayout.LayoutParams(itemSize, itemSize)
            itemLayoutParams.setMargins(margin, margin, margin, margin)
            itemContainerView.addView(floatImageView, itemLayoutParams)
            // imageViewList keeps the same order as itemList.
            imageViewList.add(floatImageView)
        }
    }
}
