/*
 * Adds a small right-aligned select hint inside a fixed 50 by 48 box at the top-right corner of
 * the inherited adaptive title cell.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.top
import yummypets.com.stevia.width

class CellTitleAdaptiveTextSelection : CellTitleTextAdaptiveView() {
    val viewSelection = UiUtil.view
    val labelSelect = UiUtil.labelView

    init {
        viewSelection.subviews(labelSelect)
        contentView.subviews(viewSelection)

        // The label fills the box vertically and keeps the default side margins inside it; the box
        // itself is pinned by the top, right, width and height calls below.
        layout(
                0,
                I - labelSelect - I,
                0)
        viewSelection.top(0)
        viewSelection.right(0)
        viewSelection.width(50)
        viewSelection.height(48)

        labelSelect.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelSelect.fontSize = 8.0
        labelSelect.textColor = Color.lightGray
        labelSelect.gravity = Gravity.CENTER_VERTICAL
        labelSelect.text = Language.select
    }
}
