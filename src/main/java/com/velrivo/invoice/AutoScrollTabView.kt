/*
 * Keeps a row of tab labels in step with tabTitleList and the selection. Changing tabTitleList or
 * fillWidth calls reloadView, which rebuilds one label per title in tabLabelList and the
 * container, then restyles and scrolls. Setting selectedIndex only restyles the existing labels
 * and scrolls. A tap goes through tabClicked, which sets selectedIndex before calling
 * tabSelectedBlock, so the block sees the new styling in place.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A horizontally scrolling row of text tabs. The selected tab is underlined and scrolled into
 * view. With fillWidth the tabs share the width equally instead of scrolling.
 * Only taps call tabSelectedBlock; setting selectedIndex in code does not.
 */
open class AutoScrollTabView : LayoutView() {
    /**
     * Setting the same titles again keeps the tabs already built.
     */
    var tabTitleList: MutableList<String> = mutableListOf()
        set(value) {
            // The size check catches a list changed in place and assigned again: built with
            // ["A","B"], the same list given "C" compares equal but has 3 titles against 2 labels,
            // so it reloads.
            val unchanged = value == field && tabLabelList.size == value.size
            field = value
            if (!unchanged) {
                reloadView()
            }
        }

    var fillWidth: Boolean = false
        set(value) {
            val unchanged = value == field
            field = value
            if (!unchanged) {
                reloadView()
            }
        }

    /**
     * -1 means no tab is selected: every label is gray and no scroll happens. An out-of-range
     * index is stored as it is and likewise highlights nothing.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            updateTabs()
            scrollToSelectedTab()
        }

    /**
     * Called with the tapped index, the index selected before and the tapped tab's tag (its
     * index).
     */
    var tabSelectedBlock: ((selectedIndex: Int, previousIndex: Int, tag: Int) -> Unit)? = null

    val scrollView: HorizontalScrollView = HorizontalScrollView(UiUtil.ctx)
    val tabContainerView: LinearLayout = LinearLayout(UiUtil.ctx)
    /**
     * Holds the labels in the same order as tabContainerView's children, so a title's index is
     * also its label's position here.
     */
    val tabLabelList: MutableList<LabelView> = mutableListOf()

    private val selectedColor: Int = 0xFF3A6CC6.toInt()

    init {
        id = View.generateViewId()
        scrollView.id = View.generateViewId()
        scrollView.isHorizontalScrollBarEnabled = false

        // A size of 0 with all four edges tied to the parent makes the scroll view fill this view.
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(scrollView, layoutParams)

        tabContainerView.orientation = LinearLayout.HORIZONTAL
        // The wrapped width lets the tabs grow wider than the scroll view. reloadView replaces
        // these params.
        scrollView.addView(tabContainerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Builds one tab per title.
     */
    fun reloadView() {
        tabContainerView.removeAllViews()
        tabLabelList.clear()

        // With fillViewport on, the container is stretched to the scroll view's width, and the
        // zero-width, weight-1 labels split it equally.
        scrollView.isFillViewport = fillWidth
        // HorizontalScrollView is a FrameLayout, so its child takes FrameLayout params.
        tabContainerView.layoutParams = FrameLayout.LayoutParams(if (fillWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        tabTitleList.forEachIndexed { index, title ->
            val label = UiUtil.labelView
            label.text = title
            label.setFontSize(14.0)
            label.gravity = Gravity.CENTER
            label.maxLines = 1
            label.tag = index
            val padding = UiUtil.toPixelInt(12)
            label.setPadding(padding, 0, padding, 0)
            label.setOnClickListener {
                tabClicked(index)
            }
            val labelLayoutParams = if (fillWidth) {
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            } else {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            tabContainerView.addView(label, labelLayoutParams)
            tabLabelList.add(label)
        }

        // Restyles the new labels so that the current selectedIndex survives a reload.
        updateTabs()
        scrollToSelectedTab()
    }

    /**
     * Selects the tab and scrolls it into view, without calling tabSelectedBlock.
     */
    fun changeTabToIndex(index: Int) {
        selectedIndex = index
    }

    private fun tabClicked(index: Int) {
        // This is read before the setter overwrites it. Tapping the selected tab again gives the
        // same value for both indexes.
        val previousIndex = selectedIndex
        selectedIndex = index
        tabSelectedBlock?.invoke(index, previousIndex, index)
    }

    private fun updateTabs() {
        tabLabelList.forEachIndexed { index, label ->
            if (index == selectedIndex) {
                label.setTextColor(selectedColor)
                label.background = DrawableUtil.bottomSeparator(selectedColor, 0)
            } else {
                label.setTextColor(Color.gray)
                label.background = null
            }
        }
    }

    private fun scrollToSelectedTab() {
        // With fillWidth every tab is already visible.
        if (fillWidth || selectedIndex !in 0 until tabLabelList.size) return
        val label = tabLabelList[selectedIndex]
        // Posted so that it runs after layout, when the label's left and width are known.
        scrollView.post {
            // This centres the label. With a view 400 wide and a label at left 500, width 100, it
            // scrolls to 350. A label at left 50 gives -100, which maxOf clamps to 0.
            val left = label.left - (scrollView.width - label.width) / 2
            scrollView.smoothScrollTo(maxOf(0, left), 0)
        }
    }
}
