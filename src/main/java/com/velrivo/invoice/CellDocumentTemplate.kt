/*
 * Builds a table cell with one full-height row: a caption on the left and a template value on the
 * right, plus two small gray captions over its top edge. All constraints are set in init, and
 * tapping the left caption calls editClickedBlock, which the owner assigns after construction.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.height
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews

open class CellDocumentTemplate : BaseTableViewCell() {

    /**
     * While this is null, a tap on labelLabel does nothing.
     */
    var editClickedBlock: (() -> Unit)? = null

    val labelEdit = UiUtil.labelView
    val labelSelect = UiUtil.labelView
    val labelLabel = UiUtil.labelView
    val labelTemplate = UiUtil.labelView

    init {
        contentView.subviews(labelEdit, labelSelect, labelLabel, labelTemplate)

        layout(
            I - labelLabel - 8 - labelTemplate - 5 - accessory - I
        )
        // The small captions share a row pinned to the top. labelSelect ends 5 before the
        // accessory, the same margin labelTemplate gets, so their right edges line up.
        layout(
            I - labelEdit - 8 - labelSelect,
            0
        )
        layout(
            labelSelect - 5 - accessory - I
        )
        // Both large labels span the full cell height, so the 12-high captions overlap their upper
        // part.
        layout(0, labelTemplate, 0)
        layout(0, labelLabel, 0)
        labelEdit.height(12)
        labelSelect.height(12)

        labelEdit.also {
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            it.textColor = Color.lightGray
            it.setFontSize(9.0)
            it.gravity = Gravity.CENTER_VERTICAL
        }
        labelSelect.also {
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            it.textColor = Color.lightGray
            it.setFontSize(9.0)
            it.gravity = Gravity.CENTER_VERTICAL
        }
        labelLabel.also {
            it.setFontSize(17.0)
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            it.gravity = Gravity.CENTER_VERTICAL
            it.textColor = 0xFF4E94D0.toInt()
        }
        labelTemplate.also {
            it.setFontSize(17.0)
            it.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            it.gravity = Gravity.CENTER_VERTICAL
            it.textColor = 0xFF4E94D0.toInt()
        }
        labelLabel.text = Language.invoiceTemplate
        labelEdit.text = Language.customize
        labelSelect.text = Language.customize

        labelLabel.setOnClickListener {
            editClickedBlock?.invoke()
        }
    }
}
