package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A horizontally scrolling row of images, one per url, with the selected one framed and scrolled
 * into view. An empty url shows an empty frame. Only taps call tabSelectedBlock; setSelectedIndex
 * and changeTabToIndex do not.
 */
class ImageHorizontalView : LayoutView() {

    var itemWidth = 60
    var itemHeight = 32
    var itemPadding = 5

    var imageUrlList: List<String> = listOf()
        set(value) {
            field = value
            reloadView()
        }

    var selectedIndex: Int = 0
        set(value) {
            field = value
            updateItems()
        }

    /**
     * Called with the tapped index, the index selected before and the tapped item's tag (its
     * index).
     */
    var tabSelectedBlock: ((selectedIndex: Int, previousIndex: Int, tag: Int) -> Unit)? = null

    val scrollView = HorizontalScrollView(UiUtil.ctx)
    val itemContainerView = LinearLayout(UiUtil.ctx)
    val imageViewList = mutableListOf<ImageView>()

    init {
        scrollView.isHorizontalScrollBarEnabled = false
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(scrollView, layoutParams)

        itemContainerView.orientation = LinearLayout.HORIZONTAL
        itemContainerView.gravity = Gravity.CENTER_VERTICAL
        scrollView.addView(itemContainerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun reloadView() {
        itemContainerView.removeAllViews()
        imageViewList.clear()

        val padding = UiUtil.toPixelInt(2)
        imageUrlList.forEachIndexed { index, imageUrl ->
            val imageView = UiUtil.imageView
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setPadding(padding, padding, padding, padding)
            imageView.tag = index
            imageView.loadImage(imageUrl)
            imageView.setOnClickListener {
                tabClicked(index)
            }
            val itemLayoutParams = LinearLayout.LayoutParams(UiUtil.toPixelInt(itemWidth), UiUtil.toPixelInt(itemHeight))
            itemLayoutParams.leftMargin = UiUtil.toPixelInt(itemPadding)
            itemLayoutParams.rightMargin = UiUtil.toPixelInt(itemPadding)
            itemContainerView.addView(imageView, itemLayoutParams)
            imageViewList.add(imageView)
        }

        updateItems()
    }

    /**
     * Selects the item and scrolls it into view, without calling tabSelectedBlock.
     */
    fun changeTabToIndex(index: Int) {
        selectedIndex = index
        scrollToSelectedItem()
    }

    fun tabClicked(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index
        tabSelectedBlock?.invoke(index, previousIndex, index)
    }

    fun updateItems() {
        imageViewList.forEachIndexed { index, imageView ->
            imageView.background = if (index == selectedIndex) {
                DrawableUtil.roundBorder(colorAction, 3, 2)
            } else {
                DrawableUtil.roundBorder(Color.lightGray, 3, 1)
            }
        }
        scrollToSelectedItem()
    }

    fun scrollToSelectedItem() {
        if (selectedIndex !in 0 until imageViewList.size) return
        val imageView: View = imageViewList[selectedIndex]
        scrollView.post {
            val left = imageView.left - (scrollView.width - imageView.width) / 2
            scrollView.smoothScrollTo(maxOf(0, left), 0)
        }
    }
}
