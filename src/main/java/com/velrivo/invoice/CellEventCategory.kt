/*
 * Shows an event category as a 58-high cell with a round icon, a name above a summary line, and an
 * Edit label on the right whose tap calls editClickedBlock. Layout is fixed in init, and
 * updateView fills the content from an EventCategory each time it is called.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.width
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews

class CellEventCategory : BaseTableViewCell() {

    var editClickedBlock: (() -> Unit)? = null

    val circleFontIconView = CircleFontIconView()
    val viewContainerLeft = UiUtil.view
    val labelName = UiUtil.labelView
    val labelSummary = UiUtil.labelView
    val labelEdit = UiUtil.labelView
    /**
     * Also assigned to cellHeight; the 40-high icon centered in it leaves 9 above and below.
     */
    val visibleCellHeight = 58

    init {
        cellHeight = visibleCellHeight
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(
            circleFontIconView,
            viewContainerLeft.subviews(labelName, labelSummary),
            labelEdit
        )
        // The text container stops 55 from the right edge, leaving 5 between it and the 50-wide
        // labelEdit.
        layout(
            I - circleFontIconView - 5 - viewContainerLeft - 55 - I
        )
        layout(
            2, circleFontIconView, 2
        )
        layout(
            2, viewContainerLeft, 2
        )
        // The name gets the remaining height: 58 minus the 2+2 outer margins is 54, and taking
        // away 2, 2 and the 22-high summary leaves 28.
        layout(
            2,
            I - labelName - I,
            2,
            I - labelSummary - I,
            0
        )
        // Pinned 15 from top and bottom, labelEdit is 28 high.
        layout(
            15, labelEdit - I, 15
        )
        circleFontIconView.width(40)
        circleFontIconView.height(40)
        circleFontIconView.centerVertically()
        labelSummary.height(22)
        labelEdit.width(50)

        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.gravity = Gravity.CENTER_VERTICAL
        labelName.textColor = Color.black
        labelName.setFontSize(18.0)

        labelSummary.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelSummary.textColor = Color.black
        labelSummary.setFontSize(13.0)
        labelSummary.textColor = Color.gray

        labelEdit.gravity = Gravity.CENTER_VERTICAL
        labelEdit.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelEdit.textColor = 0xFF4E94D0.toInt()
        labelEdit.setFontSize(14.0)
        labelEdit.background = DrawableUtil.leftSeparator()
        labelEdit.text = Language.edit

        labelEdit.setOnClickListener {
            editClickedBlock?.invoke()
        }
    }

    fun updateView(eventCategory: EventCategory, showParentCategoryName: Boolean) {
        circleFontIconView.updateView(eventCategory.iconText, eventCategory.iconColor)
        labelName.text = eventCategory.name
        // The summary either names the parent category or counts subcategories; a list of 3 gives
        // "3 Subcategories".
        if (showParentCategoryName) {
            labelSummary.text = eventCategory.parentCategory.name
        } else {
            labelSummary.text = "%s Subcategories".format(eventCategory.subCategoryList.size)
        }
    }
}
