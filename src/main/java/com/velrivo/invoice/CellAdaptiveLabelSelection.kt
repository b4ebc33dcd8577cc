/*
 * A selection row whose label wraps to any number of lines. The tick is pinned 10 below the top
 * instead of centered, so it stays beside the first line as the row grows.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.top
import yummypets.com.stevia.width

/**
 * Like CellLabelSelection, but the text wraps and the row grows with it.
 */
class CellAdaptiveLabelSelection : BaseTableAdaptiveCell() {
    val label = UiUtil.labelView
    val labelIconSelected = UiUtil.iconLabelView

    init {
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(label, labelIconSelected)

        layout(10, label, 10)
        layout(I - label - 6 - labelIconSelected - I)

        labelIconSelected.width(23)
        labelIconSelected.height(23)
        labelIconSelected.top(10)

        // adaptiveHeight and unlimited maxLines let the label decide the row height, framed by the
        // 10 margins above and below.
        UiUtil.adaptiveHeight(label)
        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
        label.maxLines = Int.MAX_VALUE
        labelIconSelected.iconSizeFactor = 0.8
        labelIconSelected.setTextColor(Color.parseColor("#64DD17"))
    }

    /**
     * An unselected row shows no glyph, but the icon keeps its 23-wide slot, so the label wraps at
     * the same width either way.
     */
    fun updateView(text: String, selected: Boolean) {
        label.text = text
        // icon font glyph shown for the selected state
        labelIconSelected.text = if (selected) "\uED72" else stringEmpty
    }
}
