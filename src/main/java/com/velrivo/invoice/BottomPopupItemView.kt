/*
 * One cell of the bottom popup grid: a 23-unit square icon followed by a single-line label, built
 * in the constructor so both children exist before a row view fills them.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class BottomPopupItemView : LayoutView() {
    val iconLabel : IconLabelView
    val label : LabelView

    init {
        iconLabel = UiUtil.getIconLabelView()
        label = UiUtil.getLabelView()
        subviews(iconLabel, label)
        // Horizontal chain with 12 units of margin at each outer edge and no gap between icon and
        // label.
        layout(
            I - 12 - iconLabel - 0 - label - 12 - I
        )

        // Pins the label to the top and bottom with zero margin so it spans the cell height while
        // the icon stays vertically centred.
        layout(0, label, 0)
        iconLabel.width(23)
        iconLabel.height(23)
        iconLabel.centerVertically()
        label.maxLines = 1
        label.setFontSize(12.0)
        label.setTextColor(color = Color.darkGray)
        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        label.gravity = Gravity.CENTER_VERTICAL
    }
}
