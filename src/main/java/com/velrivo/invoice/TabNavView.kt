/*
 * Draws a segmented tab bar: one equal-width label per title in a horizontal LinearLayout inside a
 * rounded border. Assigning tabTitleList rebuilds the labels. Both the rebuild and any change to
 * selectedIndex repaint every label by comparing its position with selectedIndex. A tap remembers
 * the old index, moves the selection and then reports both indexes to tabSelectedBlock.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A segmented control: the titles share the width equally and the selected one is filled.
 */
class TabNavView : LayoutView() {
    val stackView = LinearLayout(UiUtil.ctx)
    /**
     * Matches tabTitleList after reloadView: position i holds the label of title i.
     */
    val labelList: MutableList<LabelView> = mutableListOf()

    var tabTitleList: MutableList<String> = mutableListOf()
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

    var tabSelectedBlock: ((index: Int, previous: Int) -> Unit)? = null

    init {
        subviews(stackView)
        layout(0, I - stackView - I, 0)
        stackView.orientation = LinearLayout.HORIZONTAL
        background = DrawableUtil.roundBorder(tintColor, 1, 4)
    }

    /**
     * The JvmName keeps these explicit setters from clashing on the JVM with the setters Kotlin
     * generates for the properties of the same names.
     */
    @JvmName("setTabTitleListValue")
    fun setTabTitleList(list: MutableList<String>) {
        tabTitleList = list
    }

    @JvmName("setSelectedIndexValue")
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    @JvmName("setTabSelectedBlockValue")
    fun setTabSelectedBlock(block: (index: Int, previous: Int) -> Unit) {
        tabSelectedBlock = block
    }

    fun reloadView() {
        stackView.removeAllViews()
        labelList.clear()
        // The index is captured for each label, so each click handler reports its own position.
        for ((index, title) in tabTitleList.withIndex()) {
            val label = UiUtil.labelView
            label.text = title
            label.setFontSize(13.0)
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            label.gravity = Gravity.CENTER
            label.maxLines = 1
            label.setOnClickListener {
                tabClicked(index)
            }
            // Width 0 with weight 1 gives every label an equal share, e.g. 3 titles across 300 px
            // get 100 px each.
            stackView.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            labelList.add(label)
        }
        // Applies the current selectedIndex to the new labels. An index past the end highlights no
        // label.
        updateSelection()
    }

    fun tabClicked(index: Int) {
        // The old index is read before the setter overwrites it. Tapping the tab that is already
        // selected still calls the block, with index equal to previous.
        val previous = selectedIndex
        selectedIndex = index
        tabSelectedBlock?.invoke(index, previous)
    }

    fun updateSelection() {
        for ((index, label) in labelList.withIndex()) {
            if (index == selectedIndex) {
                label.background = DrawableUtil.roundBackground(tintColor, 4)
                label.setTextColor(Color.white)
            } else {
                label.background = null
                label.setTextColor(tintColor)
            }
        }
    }

    companion object {
        val tintColor = -11627312
    }
}
