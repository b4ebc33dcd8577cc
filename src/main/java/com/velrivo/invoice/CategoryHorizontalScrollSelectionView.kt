package com.velrivo.invoice

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A horizontally scrolling strip that fills its cell. Nothing fills it yet: its only cell,
 * CellCategoryHorizontalScrollSelection, is used by no screen.
 */
class CategoryHorizontalScrollSelectionView : LayoutView() {

    val scrollView = HorizontalScrollView(UiUtil.ctx)
    val itemContainerView = LinearLayout(UiUtil.ctx)

    init {
        scrollView.isHorizontalScrollBarEnabled = false
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(scrollView, layoutParams)

        itemContainerView.orientation = LinearLayout.HORIZONTAL
        scrollView.addView(itemContainerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
