package com.velrivo.invoice

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A segmented control: the titles share the width equally and the selected one is filled. Only
 * taps call tabSelectedBlock; setting selectedIndex in code does not.
 */
class TabNavView : LayoutView() {

    var tabTitleList: MutableList<String> = mutableListOf()
        set(value) {
            field = value
            reloadView()
        }

    var selectedIndex: Int = 0
        set(value) {
            field = value
            updateTabs()
        }

    /**
     * Called with the tapped index and the index selected before.
     */
    var tabSelectedBlock: ((index: Int, previousIndex: Int) -> Unit)? = null

    val tabContainerView = LinearLayout(UiUtil.ctx)
    val tabLabelList = mutableListOf<LabelView>()
    private val tintColor = colorAction

    init {
        tabContainerView.orientation = LinearLayout.HORIZONTAL
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(tabContainerView, layoutParams)

        background = DrawableUtil.roundBorder(tintColor, 5)
    }

    fun reloadView() {
        tabContainerView.removeAllViews()
        tabLabelList.clear()

        tabTitleList.forEachIndexed { index, title ->
            val label = UiUtil.labelView
            label.text = title
            label.setFontSize(13.0)
            label.gravity = Gravity.CENTER
            label.maxLines = 1
            label.setOnClickListener {
                tabClicked(index)
            }
            tabContainerView.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            tabLabelList.add(label)
        }

        updateTabs()
    }

    fun tabClicked(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index
        tabSelectedBlock?.invoke(index, previousIndex)
    }

    fun updateTabs() {
        tabLabelList.forEachIndexed { index, label ->
            if (index == selectedIndex) {
                label.setTextColor(Color.whiteColor)
                label.background = DrawableUtil.roundBackground(tintColor, 5)
            } else {
                label.setTextColor(tintColor)
                label.background = null
            }
        }
    }
}
