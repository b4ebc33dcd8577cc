package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A horizontally scrolling row of colour swatches with the selected one ringed. Only taps call
 * tabSelectedBlock; setSelectedIndex does not. An index outside the list selects nothing.
 */
class ColorSelectionView : LayoutView() {

    private var colorList: List<Int> = listOf()
    private var selectedIndex = -1

    /**
     * Called with the tapped index, the index selected before and the tapped swatch's tag (its
     * index).
     */
    var tabSelectedBlock: ((selectedIndex: Int, previousIndex: Int, tag: Int) -> Unit)? = null

    val scrollView = HorizontalScrollView(UiUtil.ctx)
    val itemContainerView = LinearLayout(UiUtil.ctx)
    val itemViewList = mutableListOf<FrameLayout>()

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

    fun setColorList(list: List<Int>) {
        colorList = list
        reloadView()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        updateItems()
    }

    fun reloadView() {
        itemContainerView.removeAllViews()
        itemViewList.clear()

        val itemSize = UiUtil.toPixelInt(32)
        val circleSize = UiUtil.toPixelInt(24)
        colorList.forEachIndexed { index, color ->
            val itemView = FrameLayout(UiUtil.ctx)
            itemView.tag = index
            val circleView = CircleColorView()
            circleView.color = color
            itemView.addView(circleView, FrameLayout.LayoutParams(circleSize, circleSize, Gravity.CENTER))
            itemView.setOnClickListener {
                tabClicked(index)
            }
            val itemLayoutParams = LinearLayout.LayoutParams(itemSize, itemSize)
            itemLayoutParams.leftMargin = UiUtil.toPixelInt(3)
            itemLayoutParams.rightMargin = UiUtil.toPixelInt(3)
            itemContainerView.addView(itemView, itemLayoutParams)
            itemViewList.add(itemView)
        }

        updateItems()
    }

    fun tabClicked(index: Int) {
        val previousIndex = selectedIndex
        setSelectedIndex(index)
        tabSelectedBlock?.invoke(index, previousIndex, index)
    }

    fun updateItems() {
        itemViewList.forEachIndexed { index, itemView ->
            itemView.background = if (index == selectedIndex) DrawableUtil.roundBorder(colorAction, 16, 2) else null
        }
        if (selectedIndex !in 0 until itemViewList.size) return
        val itemView: View = itemViewList[selectedIndex]
        scrollView.post {
            val left = itemView.left - (scrollView.width - itemView.width) / 2
            scrollView.smoothScrollTo(maxOf(0, left), 0)
        }
    }
}
