/*
 * Shows a label beside a 48 by 26 rounded colour swatch. updateView stores the colour and repaints
 * the swatch at once. layoutSubviews repaints the swatch from the stored colour on every pass and
 * pins it to the trailing edge or beside the accessory.
 */
package com.velrivo.invoice

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellLabelColor : BaseTableViewCell() {
    val label: LabelView = UiUtil.labelView
    val viewColor: LayoutView = UiUtil.view
    /**
     * Kept so each layout pass can rebuild the swatch with the last colour given to updateView.
     */
    var color: Int = 0

    init {
        contentView.subviews(label, viewColor)
        layout(I-label-viewColor)
        label.fillVertically()
        viewColor.width(48)
        viewColor.height(26)
        viewColor.centerVertically()

        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
        label.fontSize = 17.0
        label.maxLines = 2
    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        if (accessoryViewType == AccessoryViewType.None) {
            layout(viewColor-I)
        } else {
            layout(viewColor-5-accessory)
        }

        // A new drawable is built on every pass, with a corner radius of 3 converted by
        // UiUtil.toPixelFloat, the stored fill colour and a 1 pixel lightGray border.
        val shape = GradientDrawable()
        shape.cornerRadius = UiUtil.toPixelFloat(3)
        shape.setColor(color)
        shape.setStroke(1, Color.lightGray)
        viewColor.background = shape
    }

    /**
     * Also repaints the swatch here, so the new colour shows even before the next layout pass.
     */
    fun updateView(text: String, color: Int) {
        this.color = color
        label.text = text

        val shape = GradientDrawable()
        shape.cornerRadius = UiUtil.toPixelFloat(3)
        shape.setColor(color)
        shape.setStroke(1, Color.lightGray)
        viewColor.background = shape
    }

}
