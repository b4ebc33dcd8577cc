/*
 * Shows a label with a small check icon after it, shown or hidden by updateCheckIndicator. All
 * layout, sizing, label styling and the tinted icon are applied in layoutSubviews, so they are
 * redone on every layout pass rather than once.
 */
package com.velrivo.invoice

import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellLabelCheckBox : BaseTableViewCell() {
    val label: LabelView = UiUtil.labelView
    val imageView: ImageView = UiUtil.imageView

    init {
        contentView.subviews(label, imageView)
    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        // Without an accessory the icon sits at the trailing edge; otherwise it sits 5 before the
        // accessory, with the label 8 ahead of it in both cases.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I-label-8-imageView)
            layout(0, imageView-I, 0)
        } else {
            layout(I-label-8-imageView)
            layout(0, label, 0)
            layout(imageView-5-accessory)
        }
        imageView.width(14)
        imageView.height(14)
        imageView.centerVertically()

        label.fontSize = 17.0
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL

        // SRC_IN keeps the icon's shape but paints it entirely in the tint colour.
        imageView.setColorFilter(0xFF7DB1F9.toInt(), PorterDuff.Mode.SRC_IN)
        imageView.setImage(R.drawable.icon_gray_confirm)
    }

    fun updateCheckIndicator(checked: Boolean) {
        imageView.isHidden = !checked
    }
}
