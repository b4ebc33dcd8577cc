/*
 * A disclosure row with a start-aligned label and a 48×36 image at its end. The constraints are
 * applied in layoutSubviews, so with accessoryViewType set to None the image moves to the row's
 * edge. Otherwise it stops 5 before the accessory.
 */
package com.velrivo.invoice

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

/**
 * A label with a small image at the right end, in front of the disclosure accessory.
 */
class CellLabelImage : BaseTableViewCell() {
    val label: LabelView = UiUtil.labelView
    val imageView: ImageView = UiUtil.imageView

    init {
        accessoryViewType = AccessoryViewType.Disclosure
        contentView.subviews(label, imageView)

        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
        // CENTER_CROP fills the 48×36 box and cuts off whatever overflows it.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun layoutSubviews() {
        super.layoutSubviews()
        layout(0, label, 0)
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - label - 8 - imageView - I)
        } else {
            layout(I - label - 8 - imageView - 5 - accessory)
        }
        imageView.width(48)
        imageView.height(36)
        imageView.centerVertically()
    }
}
