/*
 * Expandable row whose header shows a label with a color swatch on its right. Setting color alone
 * changes nothing on screen; the swatch is repainted only through applySubviewProperty or
 * applyViewColor.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellExpandLabelColor : CellExpandBase {

    val viewColor = UiUtil.view
    val label = UiUtil.labelView
    /**
     * Starts at 0; it reaches the swatch only through the two methods below.
     */
    var color:Int = 0

    constructor() : super() {

        contentViewTop.subviews(label, viewColor)

        // The label takes the remaining width, and the swatch sits at the right end of
        // contentViewTop, just left of the base arrow.
        layout(
            I - label - viewColor - I
        )

        label.fillVertically()

        viewColor.width(48)
        viewColor.height(26)
        viewColor.centerVertically()

        label.setFontSize(17.0)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL

    }

    /**
     * Adds the swatch color to the base's arrow sync.
     */
    override fun applySubviewProperty() {
        super.applySubviewProperty()
        viewColor.backgroundColor = color
    }

    /**
     * Repaints only the swatch and leaves the arrow as it is.
     */
    fun applyViewColor() {
        viewColor.backgroundColor = color
    }
}
