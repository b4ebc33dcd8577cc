/*
 * Shows an event tag as a table row with a fixed icon glyph tinted in the tag's color, its name
 * and a selection marker. The constructor only sizes and styles the views. The horizontal chain is
 * built in layoutSubviews, which first picks the accessory from selectionType and then lays out
 * the row with or without that accessory. updateView binds the tag and marks the selection.
 * selectionType has to be set before a layout pass for it to take effect.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

class CellEventTag : BaseTableViewCell {

    /**
     * The default None shows a disclosure accessory and leaves the marker unsized.
     */
    var selectionType: ListViewSelectionType = ListViewSelectionType.None

    val label = UiUtil.labelView
    val labelIcon = UiUtil.iconLabelView
    val labelIconSelected = UiUtil.iconLabelView
    constructor() {
        contentView.subviews(label, labelIcon, labelIconSelected)

        labelIcon.width(23)
        labelIcon.height(23)
        labelIcon.centerVertically()
        label.fillVertically()
        labelIconSelected.centerVertically()

        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
        // The glyph is the same for every tag; only labelIcon's color changes per tag in
        // updateView.
        labelIcon.text = "\uecb7"
        labelIconSelected.setIconSizeFactor(0.8)
        labelIconSelected.textColor = Color.parseColor("#64DD17")
    }

    /**
     * Runs on every layout pass, so the accessory, the marker size and the border are applied
     * again each time; the accessory type must be set before the chain below reads it.
     */
    override fun layoutSubviews() {
        when (selectionType) {
            ListViewSelectionType.None -> {
                setAccessoryViewType(AccessoryViewType.Disclosure)
            }
            ListViewSelectionType.Single -> {
                setAccessoryViewType(AccessoryViewType.None)
                labelIconSelected.width(23)
                labelIconSelected.height(23)
            }
            ListViewSelectionType.Multiple -> {
                setAccessoryViewType(AccessoryViewType.None)
                labelIconSelected.width(23)
                labelIconSelected.height(23)
                // Only Multiple gives the marker a rounded border, which marks a multi-select box
                // even while it is empty.
                labelIconSelected.background = DrawableUtil.roundBorder(Color.lightGray, 0, 2)
            }
        }
        super.layoutSubviews()
        // With no accessory the marker ends the row; otherwise a gap of 5 and the accessory view
        // follow it.
        if (getAccessoryViewType() == AccessoryViewType.None) {
            layout(I - labelIcon - 6 - label - 6 - labelIconSelected - I)
        } else {
            layout(I - labelIcon - 6 - label - 6 - labelIconSelected - 5 - getAccessory() - I)
        }
    }

    /**
     * selected defaults to false, so callers that leave it out get a blank marker.
     */
    fun updateView(eventTag:EventTag, selected:Boolean = false) {
        label.text = eventTag.name
        labelIcon.textColor = eventTag.iconColor
        labelIconSelected.text = if (selected) "\ued72" else stringEmpty
        // The marker text changed, so this asks for a new layout pass, which runs layoutSubviews
        // again.
        labelIconSelected.requestLayout()
    }
}
