package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * A selectable row with an edit action at its right end. Tapping the row selects; tapping the
 * action runs editClickedBlock.
 */
class CellLabelSelectionEdit : BaseTableViewCell() {
    val labelIconSelected = UiUtil.iconLabelView
    val label = UiUtil.labelView
    val labelEdit = UiUtil.labelView

    /**
     * Read at tap time; with no block set, a tap on the action does nothing.
     */
    var editClickedBlock: (() -> Unit)? = null

    init {
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(labelIconSelected, label, labelEdit)

        layout(I - labelIconSelected - 6 - label - 6 - labelEdit - I)
        layout(0, label, 0)
        labelIconSelected.width(23)
        labelIconSelected.height(23)
        labelIconSelected.centerVertically()
        labelEdit.width(60)
        labelEdit.fillVertically()

        labelIconSelected.iconSizeFactor = 0.8
        labelIconSelected.setTextColor(Color.parseColor("#64DD17"))

        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL

        labelEdit.setFontSize(15.0)
        labelEdit.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelEdit.gravity = Gravity.CENTER_VERTICAL
        labelEdit.setTextColor(-11627312)
        labelEdit.text = Language.edit
        labelEdit.setOnClickListener {
            editClickedBlock?.invoke()
        }
    }

    fun updateView(name: String, isSelected: Boolean) {
        label.text = name
        // icon font glyph shown for the selected state
        labelIconSelected.text = if (isSelected) "\uED72" else stringEmpty
    }
}
