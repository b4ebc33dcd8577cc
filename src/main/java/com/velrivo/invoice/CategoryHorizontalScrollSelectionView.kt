/*
 * Puts a horizontal LinearLayout inside a HorizontalScrollView that fills the view. Items added to
 * stackView line up in one row and scroll sideways once they are wider than the view.
 */
package com.velrivo.invoice

import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A horizontally scrolling strip for category items.
 */
class CategoryHorizontalScrollSelectionView : LayoutView() {
    val scrollView = HorizontalScrollView(UiUtil.ctx)
    val stackView = LinearLayout(UiUtil.ctx)

    init {
        subviews(scrollView)
        layout(0, I - scrollView - I, 0)
        // Only the scrollbar is hidden; the strip still scrolls by touch.
        scrollView.isHorizontalScrollBarEnabled = false
        stackView.orientation = LinearLayout.HORIZONTAL
        scrollView.addView(stackView)
    }
}
