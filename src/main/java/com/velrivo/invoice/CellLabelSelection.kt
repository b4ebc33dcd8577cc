package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * One line of text with a tick at the right end when selected.
 */
class CellLabelSelection : BaseTableViewCell() {
    val label = UiUtil.labelView
    val labelIconSelected = UiUtil.iconLabelView

    init {
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(label, labelIconSelected)

        layout(0, label, 0)
        layout(I - label - 6 - labelIconSelected - I)

        labelIconSelected.width(23)
        labelIconSelected.height(23)
        labelIconSelected.centerVertically()

        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
        labelIconSelected.iconSizeFactor = 0.8
        labelIconSelected.setTextColor(Color.parseColor("#64DD17"))
    }

    /**
     * With showCheckBoxButton the tick sits in a box, so unselected rows of a multiple selection
     * show an empty box.
     */
    fun updateView(text: String, selected: Boolean, showCheckBoxButton: Boolean = false) {
        label.text = text
        // icon font glyph shown for the selected state
        labelIconSelected.text = if (selected) "\uED72" else stringEmpty
        labelIconSelected.background = if (showCheckBoxButton) DrawableUtil.roundBorder(Color.lightGray, 0, 2) else null
    }
}
