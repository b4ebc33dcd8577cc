/*
 * A 38-unit row holding a TabNavView inset 4 units from each side, centered vertically at a fixed
 * height of 30, which leaves 4 units above and below it.
 */
package com.velrivo.invoice

import android.annotation.SuppressLint
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

@SuppressLint("ViewConstructor")
class CellTabNav : BaseTableViewCell() {

    val tabNavView = TabNavView()

    init {
        cellHeight = 38
        actionWidth = 2
        contentView.subviews(tabNavView)
        layout(
            I - 4 - tabNavView - 4 - I
        )
        tabNavView.centerVertically()
        tabNavView.height(30)
    }
}
