/*
 * Shows a label and a date label side by side, 8 apart and both filling the height. Each layout
 * pass pins the date label to the trailing edge or beside the accessory. It then sets the left
 * label's share of the width, deriving it from alignment while leftRightRatio is still zero.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews

class CellLabelDate : BaseTableViewCell {
    val label: LabelView = UiUtil.labelView
    val labelDate: LabelView = UiUtil.labelView

    /**
     * Fraction of the width given to the left label; 0.0 means unset. Once derived from alignment
     * it stays non-zero, so later alignment changes have no effect. For example, LongLeft gives
     * 5/7, about 0.71 of the width.
     */
    var leftRightRatio = 0.0

    var alignment: LeftRightAlignment = LeftRightAlignment.Even

    override fun layoutSubviews() {
        super.layoutSubviews()
        if (accessoryViewType == AccessoryViewType.None) {
            layout(labelDate-I)
        } else {
            layout(labelDate-5-accessory)
        }
        // no explicit ratio set: derive it from the alignment
        if (leftRightRatio == 0.0) {
            when (alignment) {
                LeftRightAlignment.Even -> leftRightRatio = 0.5
                LeftRightAlignment.LongLeft -> leftRightRatio = 5.0 / 7.0
                LeftRightAlignment.LongRight -> leftRightRatio = 2.0 / 7.0
                else -> {}
            }
        }

        label.percentWidth(leftRightRatio.toFloat())
    }

    constructor() {
        // The row itself does not respond to taps.
        isClickable = false
        contentView.subviews(label, labelDate)
        layout(I-label-8-labelDate)
        layout(0, label, 0)
        layout(0, labelDate, 0)

        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.fontSize = 17.0
        label.maxLines = 2

        labelDate.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelDate.fontSize = 17.0
        labelDate.maxLines = 2
    }

}
