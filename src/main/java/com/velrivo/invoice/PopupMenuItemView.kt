/*
 * Builds one popup menu row with Stevia: a 30 by 30 circular icon 8 from the leading edge, a
 * single-line label 8 after it reaching to the trailing edge, and a thin light gray separator
 * along the bottom.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View

import yummypets.com.stevia.I
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class PopupMenuItemView: LayoutView(){

    val circleIconView = CircleIconView()
    val label = UiUtil.getLabelView()
    val separator = UiUtil.getView()


    override fun layoutSubviews(){

        // Subviews must be added before the layout calls, which constrain views inside this
        // container.
        subviews(circleIconView, label, separator)

        layout(I - 8 - circleIconView - 8 - label)

        layout(0, label - I, 0)
        layout(separator.height(1), 0)

        circleIconView.width(30)
        circleIconView.height(30)
        circleIconView.centerVertically()

        label.maxLines = 1
        label.setFontSize(16.0)
        label.setTextColor(Color.black)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL

        separator.fillHorizontally()
        // Shifts the 1-high separator down by UiUtil.getSingleLineWidth() from its bottom-pinned
        // position.
        separator.translationY = UiUtil.getSingleLineWidth()
        separator.setBackgroundColor(Color.lightGray)
    }



}
