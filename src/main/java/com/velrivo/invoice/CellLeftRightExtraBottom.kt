/*
 * Adds a small bottom label under the left/right layout inherited from CellLeftRight. Its trailing
 * edge is set again in each layout pass, following whether an accessory is shown.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellLeftRightExtraBottom : CellLeftRight() {

    private val labelBottom = UiUtil.getLabelView()

    init {
        getContentView().subviews(labelBottom)

        // Leading edge pinned, with the trailing 1 keeping the label one unit above the bottom
        // edge.
        layout(
            I - labelBottom,
            1
        )

        labelBottom.height(13)
        labelBottom.setFontSize(11.0)

        labelBottom.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelBottom.gravity = Gravity.CENTER_VERTICAL
    }

    fun getLabelBottom() = labelBottom

    override fun layoutSubviews() {
        super.layoutSubviews()

        // With no accessory the label runs to the trailing edge; otherwise it stops 5 before the
        // accessory view.
        when {
            getAccessoryViewType() == AccessoryViewType.None -> {
                layout(labelBottom- I)
            }
            else -> {
                layout(labelBottom - 5 - getAccessory())
            }
        }

    }
}
