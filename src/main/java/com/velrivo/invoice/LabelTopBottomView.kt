/*
 * Stacks two centered gray labels that fill the view's width: an 18-point top line over a small
 * 8-point bottom line.
 */
package com.velrivo.invoice

import android.widget.TextView
import yummypets.com.stevia.I
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class LabelTopBottomView : LayoutView(){
    val labelTop: LabelView = UiUtil.labelView
    val labelBottom: LabelView = UiUtil.labelView

    init {
        subviews(labelTop, labelBottom)
        // The zeros pin the top label to the view's top edge and the bottom label to its bottom
        // edge. Only the bottom label gets a fixed height, 11.
        layout(
            0,
            I - labelTop - I,
            I - labelBottom - I,
            0
        )
        labelBottom.height(11)
        labelTop.fillHorizontally()
        labelBottom.fillHorizontally()

        labelTop.setFontSize(18.0)
        labelTop.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        labelTop.gravity = android.view.Gravity.CENTER_VERTICAL

        labelTop.setTextColor(Color.gray)

        labelBottom.setFontSize(8.0)
        labelBottom.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        labelBottom.gravity = android.view.Gravity.CENTER_VERTICAL

        labelBottom.setTextColor(Color.gray)
    }
}
