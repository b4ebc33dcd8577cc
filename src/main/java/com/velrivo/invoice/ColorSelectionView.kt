package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A horizontally scrolling row of colour swatches, one of them selected. It has the tab API of
 * AutoScrollTabView: tabSelectedBlock receives the new index, the previous index and 0.
 */
class ColorSelectionView : LayoutView() {
    val scrollView = HorizontalScrollView(UiUtil.ctx)
    val stackView = LinearLayout(UiUtil.ctx)
    val swatchList: MutableList<View> = mutableListOf()

    var colorList: List<Int> = arrayListOf()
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
        layout(0, I - scrollView - I, 0)
        scrollView.isHorizontalScrollBarEnabled = false
        stackView.orientation = LinearLayout.HORIZONTAL
        stackView.gravity = Gravity.CENTER_VERTICAL
        scrollView.addView(stackView)
    }

    @JvmName("setColorListValue")
    fun setColorList(list: List<Int>) {
        colorList = list
    }

    @JvmName("setSelectedIndexValue")
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun reloadView() {
        stackView.removeAllViews()
        swatchList.clear()
        val size = UiUtil.toPixelInt(28)
        val margin = UiUtil.toPixelInt(4)
        for (index in colorList.indices) {
            val swatch = View(UiUtil.ctx)
            swatch.setOnClickListener {
                tabClicked(index)
            }
            val layoutParams = LinearLayout.LayoutParams(size, size)
            layoutParams.setMargins(margin, 0, margin, 0)
            stackView.addView(swatch, layoutParams)
            swatchList.add(swatch)
        }
        updateSelection()
    }

    fun tabClicked(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        tabSelectedBlock?.invoke(index, previous, 0)
    }

    /**
     * The selected swatch is drawn as a ring, the others as filled circles.
     */
    fun updateSelection() {
        for ((index, swatch) in swatchList.withIndex()) {
            val color = colorList[index]
            swatch.background = if (index == selectedIndex) DrawableUtil.roundBorder(color, 4, 14) else DrawableUtil.roundBackground(color, 14)
        }
    }
}
