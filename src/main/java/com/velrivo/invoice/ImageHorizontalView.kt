/*
 * Builds one ImageView per url in a horizontal LinearLayout inside a HorizontalScrollView, and
 * rebuilds the whole row each time imageUrlList is set. The selection is kept only as an index.
 * Setting it repaints the borders. A tap goes through tabClicked, which also reports to
 * tabSelectedBlock. changeTabToIndex adds a scroll to the selected image. That scroll is posted,
 * so it runs after layout has given the image its position.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A horizontally scrolling row of images, one of them selected. It has the tab API of
 * AutoScrollTabView: tabSelectedBlock receives the new index, the previous index and 0.
 */
class ImageHorizontalView : LayoutView() {
    /**
     * Sizes are in points and are converted with UiUtil.toPixelInt while reloadView builds the
     * row. Changing them affects only the next rebuild.
     */
    var itemWidth: Int = 60
    var itemHeight: Int = 32
    var itemPadding: Int = 5

    val scrollView = HorizontalScrollView(UiUtil.ctx)
    val stackView = LinearLayout(UiUtil.ctx)
    val imageViewList: MutableList<ImageView> = mutableListOf()

    var imageUrlList: List<String> = arrayListOf()
        set(value) {
            field = value
            reloadView()
        }

    /**
     * Setting the index only redraws; tabSelectedBlock runs for taps alone.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            updateSelection()
        }

    var tabSelectedBlock: ((index: Int, previous: Int, tag: Int) -> Unit)? = null

    init {
        subviews(scrollView)
        // Pins the scroll view to all four edges with no margins.
        layout(0, I - scrollView - I, 0)
        scrollView.isHorizontalScrollBarEnabled = false
        stackView.orientation = LinearLayout.HORIZONTAL
        stackView.gravity = Gravity.CENTER_VERTICAL
        scrollView.addView(stackView)
    }

    @JvmName("setImageUrlListValue")
    fun setImageUrlList(list: List<String>) {
        imageUrlList = list
    }

    @JvmName("setSelectedIndexValue")
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    @JvmName("setTabSelectedBlockValue")
    fun setTabSelectedBlock(block: (index: Int, previous: Int, tag: Int) -> Unit) {
        tabSelectedBlock = block
    }

    /**
     * Selects and scrolls to the index without calling tabSelectedBlock.
     */
    fun changeTabToIndex(index: Int) {
        selectedIndex = index
        scrollToSelected()
    }

    fun reloadView() {
        stackView.removeAllViews()
        imageViewList.clear()
        val padding = UiUtil.toPixelInt(itemPadding)
        // Each click listener captures its own index, so a tap reports the image's position in
        // imageUrlList as it was when the row was built.
        for ((index, imageUrl) in imageUrlList.withIndex()) {
            val imageView = UiUtil.imageView
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setPadding(2, 2, 2, 2)
            imageView.loadImage(imageUrl)
            imageView.setOnClickListener {
                tabClicked(index)
            }
            val layoutParams = LinearLayout.LayoutParams(UiUtil.toPixelInt(itemWidth), UiUtil.toPixelInt(itemHeight))
            layoutParams.setMargins(padding, 0, padding, 0)
            stackView.addView(imageView, layoutParams)
            imageViewList.add(imageView)
        }
        // Repaints and scrolls after rebuilding, because selectedIndex may have been set before
        // the list arrived. An index past the end highlights nothing and skips the scroll.
        updateSelection()
        scrollToSelected()
    }

    fun tabClicked(index: Int) {
        // The old index is read before the setter runs, so the callback gets both values. Tapping
        // the image that is already selected reports the same index twice.
        val previous = selectedIndex
        selectedIndex = index
        tabSelectedBlock?.invoke(index, previous, 0)
    }

    fun updateSelection() {
        for ((index, imageView) in imageViewList.withIndex()) {
            imageView.background = if (index == selectedIndex) DrawableUtil.roundBorder(TabNavView.tintColor, 2, 2) else null
        }
    }

    fun scrollToSelected() {
        val imageView = imageViewList.getOrNull(selectedIndex) ?: return
        scrollView.post {
            // Centres the image in the scroll view. For example, with left 300, a scroll view 200
            // wide and an image 60 wide, the offset is 300 - 70 = 230. It is clamped at 0 for the
            // first items.
            scrollView.smoothScrollTo(maxOf(0, imageView.left - (scrollView.width - imageView.width) / 2), 0)
        }
    }
}
