/*
 * Lays out a label followed by a fixed 68 by 32 bordered button and reports button taps through
 * buttonClickedBlock. init builds the views, and layoutSubviews pins the button to the trailing
 * edge or beside the accessory on each pass.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellLabelButton : BaseTableViewCell() {
    val label: LabelView = UiUtil.labelView
    val button: BorderButton = BorderButton()

    init {
        accessoryViewType = AccessoryViewType.None
        isClickable = false

        contentView.subviews(label, button)
        layout(I-label-0-button)
        label.fillVertically()
        button.width(68)
        button.height(32)

        button.centerVertically()

        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.fontSize = 17.0
        label.maxLines = 2
        // The block is read when the tap happens, so it can be assigned after construction; while
        // it is null a tap does nothing.
        button.setOnClickListener { v -> buttonClickedBlock?.invoke() }
    }

    var buttonClickedBlock: (() -> Unit)? = null
    override fun layoutSubviews() {
        super.layoutSubviews()

        if (accessoryViewType == AccessoryViewType.None) {
            layout(button-I)
        } else {
            layout(button-5-accessory)
        }
    }

}
