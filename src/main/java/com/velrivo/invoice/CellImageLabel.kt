/*
 * Places an icon and a vertically centred, start-aligned label side by side. layoutSubviews picks
 * how the label ends. With no accessory, the label runs to contentView's right edge. Otherwise the
 * label stops 5 before the accessory. The base class calls layoutSubviews again whenever
 * accessoryViewType changes on an attached cell.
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
 * A 22-point icon followed by a label.
 */
open class CellImageLabel : BaseTableViewCell() {
    val imageView: ImageView = UiUtil.imageView
    val label: LabelView = UiUtil.labelView

    init {
        contentView.subviews(imageView, label)

        imageView.width(22)
        imageView.height(22)
        imageView.centerVertically()
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        label.fontSize = 17.0
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Called again by updateAccessoryView, so switching the accessory re-chains the label instead
     * of leaving a stale end.
     */
    override fun layoutSubviews() {
        super.layoutSubviews()

        if (accessoryViewType == AccessoryViewType.None) {
            layout(0, I - imageView - 12 - label - I, 0)
        } else {
            // With no trailing I, the label's end comes from the next line, where the accessory is
            // pinned to contentView's right edge.
            layout(0, I - imageView - 12 - label, 0)
            layout(label - 5 - accessory)
        }
    }
}
