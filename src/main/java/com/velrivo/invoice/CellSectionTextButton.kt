/*
 * A section header row with a start-aligned title label and an end-aligned action label side by
 * side, both filling the row height between 6-unit side insets on a header background. Tapping the
 * action label runs buttonClicked, if one has been assigned.
 */
package com.velrivo.invoice

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews

@SuppressLint("ViewConstructor")
class CellSectionTextButton : BaseTableViewCell() {

    val labelText = UiUtil.labelView
    val labelAction = UiUtil.labelView

    var buttonClicked: (() -> Unit)? = null

    init {
        cellHeight = 28
        actionWidth = 1
        contentView.subviews(labelText, labelAction)
        layout(
            I - 6 - labelText - 0 - labelAction - 6 - I
        )
        labelText.fillVertically()
        labelAction.fillVertically()
        // labelText copies the width value labelAction's layout params hold at this point, so both
        // labels get the same width setting.
        labelText.layoutParams.width = labelAction.layoutParams.width
        backgroundColor = Color.cellHeader
        labelText.fontSize = 17.0
        labelText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelText.textColor = TableViewCellDefault.sectionTextColor
        labelText.gravity = Gravity.CENTER_VERTICAL

        labelAction.fontSize = 17.0
        labelAction.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelAction.textColor = -11627312
        labelAction.gravity = Gravity.CENTER_VERTICAL

        // buttonClicked is read at tap time, so it can be assigned after construction; while it is
        // null a tap does nothing.
        labelAction.setOnClickListener {
            buttonClicked?.invoke()
        }
    }

}
