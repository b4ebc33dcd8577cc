/*
 * Shows a single left-aligned, vertically centered label that fills the row, except for the room
 * the accessory view needs when one is set.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellAttributedLabel : BaseTableViewCell()
{
    val label = UiUtil.getLabelView()

    init
    {
        contentView.subviews(label)

        label.setFontSize(17.0)
        label.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        label.setGravity(Gravity.CENTER_VERTICAL)
    }

    override fun layoutSubviews(){

        super.layoutSubviews()

        // With no accessory, the label spans edge to edge; otherwise it starts at the left edge
        // and the accessory sits 5 after it.
        if(accessoryViewType == AccessoryViewType.None)
        {
            layout(0, I - label - I, 0)
        }
        else
        {
            layout(0, I - label, 0)
            layout(label - 5 - accessory)
        }
    }
}
