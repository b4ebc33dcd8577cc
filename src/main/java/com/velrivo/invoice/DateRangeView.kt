package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

/**
 * A bar showing the chosen range type and its dates. A tap lists the range types; picking one
 * recomputes the dates and reports them through dateRangeSelectedBlock.
 */
class DateRangeView : LayoutView() {
    val labelType = UiUtil.labelView
    val labelDates = UiUtil.labelView
    val separatorBottom = UiUtil.view

    var dateStart: Date = dateEmpty
    var dateEnd: Date = dateEmpty
    /**
     * The start of ranges that run from the first record, such as all dates.
     */
    var earliestDate: Date = dateEmpty
    var dateRangeType: DateRangeType = DateRangeType.ThisYear

    var dateRangeSelectedBlock: ((Date, Date, DateRangeType) -> Unit)? = null

    init {
        subviews(labelType, labelDates, separatorBottom)
        layout(
                I - 8 - labelType - 8 - labelDates - 8 - I,
                I - separatorBottom.height(1) - I,
                0)
        labelType.fillVertically()
        labelDates.fillVertically()
        separatorBottom.backgroundColor = Color.lightGray

        labelType.setFontSize(15.0)
        labelType.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelType.gravity = Gravity.CENTER_VERTICAL
        labelType.textColor = -11627312
        labelType.maxLines = 1
        labelDates.setFontSize(13.0)
        labelDates.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelDates.gravity = Gravity.CENTER_VERTICAL
        labelDates.textColor = Color.gray
        labelDates.maxLines = 1

        setOnClickListener {
            showDateRangeTypeMenu()
        }
    }

    @JvmName("setDateRangeSelectedBlockValue")
    fun setDateRangeSelectedBlock(block: (Date, Date, DateRangeType) -> Unit) {
        dateRangeSelectedBlock = block
    }

    /**
     * Recomputes the dates from dateRangeType, unless keepDates. A type that yields no dates keeps
     * the dates already set, except All, which then runs without bounds.
     */
    fun updateView(keepDates: Boolean = false) {
        val dateRange = DateRange.dateRangeByDateRangeType(dateRangeType, earliestDate)
        if (!keepDates && (dateRangeType == DateRangeType.All || dateRange.dateStart != dateEmpty || dateRange.dateEnd != dateEmpty)) {
            dateStart = dateRange.dateStart
            dateEnd = dateRange.dateEnd
        }
        labelType.text = DateRange.text(dateRangeType)
        labelDates.text = Util.dateTextWithEmpty(dateStart) + " - " + Util.dateTextWithEmpty(dateEnd)
    }

    fun showDateRangeTypeMenu() {
        val keyValueList = DateRange.dateRangeRecentKeyValueList
        val popupMenu = PopupMenu(context, labelType)
        for ((index, keyValue) in keyValueList.withIndex()) {
            popupMenu.menu.add(0, index, index, keyValue.value)
        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            val keyValue = keyValueList[menuItem.itemId]
            dateRangeTypeSelected(DateRangeType.fromInt(keyValue.key.toInt()))
            true
        }
        popupMenu.show()
    }

    fun dateRangeTypeSelected(type: DateRangeType) {
        dateRangeType = type
        updateView()
        dateRangeSelectedBlock?.invoke(dateStart, dateEnd, dateRangeType)
    }
}
