/*
 * A row holding one transparent, start-aligned text field. The row itself is not clickable, and it
 * has no accessory unless one is set later.
 */
package com.velrivo.invoice

import android.annotation.SuppressLint
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.subviews

@SuppressLint("ViewConstructor")
class CellTextField : BaseTableViewCell() {

    val textField = UiUtil.textField

    init {
        contentView.subviews(textField)
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        textField.fontSize = 17.0
        textField.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        textField.backgroundColor = android.graphics.Color.TRANSPARENT
    }

    /**
     * The field's position is recomputed on every layout pass, so changing accessoryViewType
     * changes its placement.
     */
    override fun layoutSubviews() {
        super.layoutSubviews()
        if (accessoryViewType === AccessoryViewType.None) {
            layout(0, I - textField - I, 0)
        } else {
            // With an accessory, the field starts at the left edge, spans the full height and ends
            // 5 units before the accessory.
            layout(I - textField)
            layout(0, textField, 0)
            layout(textField - 5 - accessory)
        }
    }

}
