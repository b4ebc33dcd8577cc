/*
 * Table cell showing a centered 80 by 80 circle icon plus two tappable links, edit color and edit
 * icon, that are visible only while editing. Tapping the cell flips isEditing, and updateEditView
 * turns that flag into the links' visibility; updateView redraws the icon and then reapplies it.
 * The owner reacts to the links through editColorClickedBlock and editIconClickedBlock.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerInParent
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellCircleFontIcon : BaseTableViewCell() {
    val circleFontIconView = CircleFontIconView()
    val labelEditColor: LabelView = UiUtil.labelView
    val labelEditIcon: LabelView = UiUtil.labelView
    var editColorClickedBlock: (() -> Unit)? = null
    var editIconClickedBlock: (() -> Unit)? = null

    init {
        cellHeight = 120
        accessoryViewType = AccessoryViewType.None

        contentView.subviews(circleFontIconView, labelEditColor, labelEditIcon)
        // The two links share one row with 1 between them; the icon is placed on its own, centered
        // in the cell.
        layout(
                I - labelEditColor - 1 - labelEditIcon - I
        )

        circleFontIconView.width(80)
        circleFontIconView.height(80)
        circleFontIconView.centerInParent()

        labelEditColor.fillVertically()
        labelEditIcon.fillVertically()
        // Copies the edit icon label's width so both links end up the same width.
        labelEditColor.layoutParams.width = labelEditIcon.layoutParams.width

        labelEditColor.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelEditColor.setTextColor(0xFF4e94d0.toInt())
        labelEditColor.fontSize = 15.0
        labelEditColor.gravity = Gravity.CENTER_VERTICAL
        labelEditColor.text = "edit color"
        labelEditColor.setOnClickListener { editColorClickedBlock?.invoke() }

        labelEditIcon.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelEditIcon.setTextColor(0xFF4e94d0.toInt())
        labelEditIcon.fontSize = 15.0
        labelEditIcon.gravity = Gravity.CENTER_VERTICAL
        labelEditIcon.text = "edit icon"
        labelEditIcon.setOnClickListener { editIconClickedBlock?.invoke() }

        // A tap on the cell body toggles edit mode, while taps on the clickable links go to their
        // own callbacks.
        setOnClickListener { toggleEdit() }
        // isEditing still reads false at this point, so both links start hidden.
        updateEditView()
    }

    fun updateView(iconText: String, iconColor: Int) {
        circleFontIconView.updateView(iconText, iconColor)
        updateEditView()
    }

    var isEditing: Boolean = false

    fun updateEditView() {
        if (isEditing) {
            labelEditColor.hidden = false
            labelEditIcon.hidden = false
        } else {
            labelEditColor.hidden = true
            labelEditIcon.hidden = true
        }
    }

    fun toggleEdit() {
        isEditing = !isEditing
        updateEditView()
    }
}
