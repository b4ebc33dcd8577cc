/*
 * Shows a gray 11-point title above a 15-point text label, in a layout fixed once at construction.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class CellTitleLabelView : BaseTableViewCell() {

    val labelTitle = UiUtil.labelView
    val labelText = UiUtil.labelView

    init {

        contentView.subviews(labelTitle, labelText)

        // The title is held at 20 points high, and the text fills the rest of the height down to
        // the bottom edge.
        layout(
                0,
                labelTitle.height(20),
                labelText,
                0)

        // Only the text label gets horizontal edges, ending at the accessory when one is set at
        // construction time.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - labelText - I)
        } else {
            layout(I - labelText - accessory)
        }

        labelTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelTitle.fontSize = 11.0
        labelTitle.textColor = Color.gray

        labelText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelText.fontSize = 15.0
        labelText.backgroundColor = 0 // transparent
    }

}
