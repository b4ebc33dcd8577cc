/*
 * A 120-high row with a small grey title above a WeekValueView. The fields are plain values;
 * updateView copies the title, date range and daily values into the child and asks it to redraw,
 * so all of them should be assigned before updateView is called.
 */
package com.velrivo.invoice

import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

/**
 * Daily values of the range as a week grid, under a small title.
 */
class CellWeekValueView : BaseTableViewCell() {
    var title: String = ""
    var dateStart: Date = dateEmpty
    var dateEnd: Date = dateEmpty
    var dateValueList: List<DateValue> = mutableListOf()

    val labelTitle: LabelView = UiUtil.labelView
    val weekValueView: WeekValueView = WeekValueView()

    init {
        cellHeight = 120
        accessoryViewType = AccessoryViewType.None

        contentView.subviews(labelTitle, weekValueView)
        layout(1, I - labelTitle - I, 1, I - weekValueView - I, 2)
        labelTitle.height(13)
        labelTitle.fontSize = 11.0
        labelTitle.setTextColor(android.graphics.Color.GRAY)
    }

    fun updateView() {
        labelTitle.text = title

        // The range and list go in before weekValueView.updateView, which draws from them.
        weekValueView.dateStart = dateStart
        weekValueView.dateEnd = dateEnd
        weekValueView.dateValueList = dateValueList
        weekValueView.updateView()
    }
}
