/*
 * Builds a two-line table cell: a large top label over a small grey bottom label, with a
 * fixed-size icon label to their right that marks selection. The constructor fixes layout and
 * styling once. Callers then feed content through updateView, which can be called many times on
 * the same cell.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.height
import yummypets.com.stevia.width
import yummypets.com.stevia.centerVertically

open class CellTopBottomSelection : BaseTableViewCell() {

    /* fix height 30 for top, 12 for bottom labels */

    val labelTop = UiUtil.labelView
    val labelBottom = UiUtil.labelView
    val labelIconSelected = UiUtil.iconLabelView

    init {
        (contentView as ViewGroup).subviews(labelTop, labelBottom, labelIconSelected)
        // The trailing anchor is picked once, from accessoryViewType as it stands during
        // construction. Both rows end 1 unit before the icon, and the icon ends 1 unit before the
        // cell edge or the accessory view.
        if (accessoryViewType == AccessoryViewType.None) {
                layout(1,
                        I - labelTop - labelIconSelected - 1 - I,
                       I - labelBottom - labelIconSelected - 1 - I, 1)
        } else {
                layout(1,
                        I - labelTop - labelIconSelected - 1 - accessory,
                        I - labelBottom - labelIconSelected - 1 - accessory, 1)
        }
        labelTop height 30.0
        labelBottom height 12.0

        labelTop.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelTop.gravity = Gravity.CENTER_VERTICAL
        labelTop.setFontSize(17.0)
        labelTop.maxLines = 2

        labelBottom.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelBottom.setFontSize(11.0)
        labelBottom.setTextColor(Color.gray)

        labelIconSelected width 23
        labelIconSelected height 23
        labelIconSelected.centerVertically()
        labelIconSelected.iconSizeFactor = 0.8
        labelIconSelected.setTextColor(Color.parseColor("#64DD17"))

    }

    fun updateView(text: String, bottomText: String, isSelected: Boolean, showBox: Boolean = false) {

        labelTop.text = text
        labelBottom.text = bottomText
        // icon font glyph shown for the selected state
        labelIconSelected.text = if (isSelected) "\uED72" else stringEmpty
        // The border is only ever set here and never removed, so passing false keeps whatever
        // background an earlier call left on the icon.
        if (showBox) {
            labelIconSelected.background =
                DrawableUtil.roundBorder(Color.lightGray, 0, 2)
        }
    }

}
