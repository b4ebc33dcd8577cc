/*
 * Table cell with one start-aligned label of up to two lines; tapping the label, not the cell,
 * calls buttonClickedBlock.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellClickableLabel : BaseTableViewCell() {
    var buttonClickedBlock: ((() -> Unit))? = null
    val label: LabelView = UiUtil.labelView

    init {
        accessoryViewType = AccessoryViewType.None
        // The cell itself is made non-clickable, so only the label reacts to taps.
        isClickable = false

        contentView.subviews(label)
        layout(
                0,
                I - label,
                0
        )

        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.fontSize = 17.0
        label.maxLines = 2
        label.setOnClickListener { buttonClickedBlock?.invoke() }
    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        // The trailing edge depends on the accessory: flush with the edge when none, otherwise 5
        // before accessory.
        when (accessoryViewType) {
            AccessoryViewType.None -> layout(label - I)
            else -> layout(
                    label - 5 - accessory
            )
        }
    }
}
