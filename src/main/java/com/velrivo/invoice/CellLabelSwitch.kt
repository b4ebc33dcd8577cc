package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.Switch
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * A start-aligned label and a 56-wide switch in one row, reporting switch taps through
 * switchFieldChangedBlock.
 */
class CellLabelSwitch : BaseTableViewCell() {
    @set:JvmName("setSwitchFieldChangedBlockProperty")
    var switchFieldChangedBlock: ((Switch) -> Unit)? = null

    val label = UiUtil.labelView
    val switchField = UiUtil.switch

    init {
        accessoryViewType = AccessoryViewType.None
        // The switch takes the taps; the row itself does not react.
        isClickable = false

        contentView.subviews(label, switchField)
        layout(
            I - label - switchField - I
        )

        label.fillVertically()
        switchField.fillVertically()
        switchField.width(56)

        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL

        // A click listener fires only on user taps, not on programmatic isChecked changes; the
        // block receives the switch to read its new state.
        switchField.setOnClickListener { switchFieldChangedBlock?.invoke(switchField) }
    }

    fun setSwitchFieldChangedBlock(block: ((Switch) -> Unit)?) {
        switchFieldChangedBlock = block
    }
}
