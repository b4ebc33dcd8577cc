package com.velrivo.invoice

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.Gravity
import android.view.View
import java.util.Calendar
import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * A range picker bar: the range type (tap to choose another), the dates it covers (tap to pick
 * them when the type is Custom) and arrows that move a period range back or forward.
 * dateRangeSelectedBlock is called after every change made here, never for values set in code.
 */
class DateRangeView : LayoutView() {

    val labelPrevious = UiUtil.labelView
    val labelDateRangeType = UiUtil.labelView
    val labelDateRange = UiUtil.labelView
    val labelNext = UiUtil.labelView
    val separatorBottom = UiUtil.view

    var dateStart: Date = dateEmpty
    var dateEnd: Date = dateEmpty
    /**
     * Start of the open ranges (All, Custom) when no dates are set.
     */
    var earliestDate: Date = dateEmpty
    var dateRangeType = DateRangeType.ThisYear
    var dateRangeSelectedBlock: ((dateStart: Date, dateEnd: Date, dateRangeType: DateRangeType) -> Unit)? = null

    init {
        subviews(labelPrevious, labelDateRangeType, labelDateRange, labelNext, separatorBottom)
        layout(
            I - labelPrevious - 0 - labelDateRangeType - 5 - labelDateRange - 0 - labelNext - I,
            I - separatorBottom.height(1) - I,
            0
        )

        labelPrevious.fillVertically()
        labelDateRangeType.fillVertically()
        labelDateRange.fillVertically()
        labelNext.fillVertically()

        labelPrevious.width(40)
        labelDateRangeType.width(120)
        labelNext.width(40)

        separatorBottom.backgroundColor = Color.lightGray

        labelPrevious.text = "<"
        labelNext.text = ">"
        for (label in listOf(labelPrevious, labelNext)) {
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            label.gravity = Gravity.CENTER_VERTICAL
            label.setFontSize(17.0)
            label.setTextColor(colorAction)
            label.setTextBold(true)
        }

        labelDateRangeType.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDateRangeType.gravity = Gravity.CENTER_VERTICAL
        labelDateRangeType.setFontSize(15.0)
        labelDateRangeType.setTextColor(colorAction)
        labelDateRangeType.maxLines = 1

        labelDateRange.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelDateRange.gravity = Gravity.CENTER_VERTICAL
        labelDateRange.setFontSize(14.0)
        labelDateRange.setTextColor(Color.gray)
        labelDateRange.maxLines = 1

        labelPrevious.setOnClickListener { moveDateRange(-1) }
        labelNext.setOnClickListener { moveDateRange(1) }
        labelDateRangeType.setOnClickListener { showDateRangeTypeSelection() }
        labelDateRange.setOnClickListener {
            if (dateRangeType == DateRangeType.Custom || dateRangeType == DateRangeType.Range) {
                showCustomDateRangeSelection()
            }
        }
    }

    /**
     * Fills in the dates of dateRangeType when none are set, then refreshes the labels. Dates that
     * are already set are kept, so a range moved with the arrows survives a refresh.
     */
    fun updateView() {
        if (Util.isDateEmpty(dateStart) && Util.isDateEmpty(dateEnd)) {
            val dateRange = DateRange.dateRangeByDateRangeType(dateRangeType, earliestDate)
            dateStart = dateRange.dateStart
            dateEnd = dateRange.dateEnd
        }

        labelDateRangeType.text = DateRange.text(dateRangeType)
        // An open range shows only the side that is set; a range with no dates shows none.
        labelDateRange.text = if (Util.isDateEmpty(dateStart) && Util.isDateEmpty(dateEnd)) stringEmpty
            else String.format("%s - %s", Util.dateTextWithEmpty(dateStart), Util.dateTextWithEmpty(dateEnd))

        val movable = periodMonthCount(dateRangeType) > 0 || periodDayCount(dateRangeType) > 0
        labelPrevious.isHidden = !movable
        labelNext.isHidden = !movable
    }

    fun dateRangeChanged() {
        updateView()
        dateRangeSelectedBlock?.invoke(dateStart, dateEnd, dateRangeType)
    }

    fun selectDateRangeType(type: DateRangeType) {
        dateRangeType = type
        val dateRange = DateRange.dateRangeByDateRangeType(type, earliestDate)
        dateStart = dateRange.dateStart
        dateEnd = dateRange.dateEnd
        dateRangeChanged()
    }

    fun showDateRangeTypeSelection() {
        val typeList = DateRange.dateRangeRecentKeyValueList.map { DateRangeType.fromInt(it.key.toInt()) } + DateRangeType.Custom
        val titleList = typeList.map { DateRange.text(it) }.toTypedArray()

        val builder = AlertDialog.Builder(UiUtil.ctx)
        builder.setItems(titleList) { _, which ->
            if (typeList[which] == DateRangeType.Custom) {
                showCustomDateRangeSelection()
            } else {
                selectDateRangeType(typeList[which])
            }
        }
        builder.show()
    }

    /**
     * Asks for the start date, then the end date. The range changes only when both are picked.
     */
    fun showCustomDateRangeSelection() {
        showDatePicker(if (Util.isDateEmpty(dateStart)) Util.dateToday() else dateStart) { dateStartPicked ->
            showDatePicker(if (Util.isDateEmpty(dateEnd)) dateStartPicked else dateEnd) { dateEndPicked ->
                dateRangeType = DateRangeType.Custom
                dateStart = dateStartPicked
                // An end before the start is taken as a one-day range.
                dateEnd = if (dateEndPicked < dateStartPicked) dateStartPicked else dateEndPicked
                dateRangeChanged()
            }
        }
    }

    fun showDatePicker(date: Date, datePickedBlock: (Date) -> Unit) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val dialog = DatePickerDialog(UiUtil.ctx, { _, year, month, dayOfMonth ->
            datePickedBlock(Util.buildDate(year, month, dayOfMonth))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        dialog.show()
    }

    /**
     * Moves the range by its own length. A named range that moves becomes its period type, so
     * "This Month" moved back reads as a month; a moved rolling range becomes Custom.
     */
    fun moveDateRange(direction: Int) {
        val monthCount = periodMonthCount(dateRangeType)
        val dayCount = periodDayCount(dateRangeType)
        if (monthCount > 0) {
            dateStart = Util.datetimeAddMonth(dateStart, monthCount * direction)
            dateEnd = Util.datetimeAddDay(Util.datetimeAddMonth(dateStart, monthCount), -1)
        } else if (dayCount > 0) {
            dateStart = Util.datetimeAddDay(dateStart, dayCount * direction)
            dateEnd = Util.datetimeAddDay(dateEnd, dayCount * direction)
        } else {
            return
        }

        dateRangeType = when (dateRangeType) {
            DateRangeType.ThisMonth, DateRangeType.LastMonth -> DateRangeType.Monthly
            DateRangeType.ThisQuarter, DateRangeType.LastQuarter -> DateRangeType.Quarterly
            DateRangeType.ThisYear, DateRangeType.LastYear -> DateRangeType.Yearly
            DateRangeType.Last7Days, DateRangeType.Last30Days, DateRangeType.Last90Days -> DateRangeType.Custom
            else -> dateRangeType
        }
        dateRangeChanged()
    }

    /**
     * Length in months of the calendar-period types, 0 for the others.
     */
    fun periodMonthCount(type: DateRangeType): Int {
        return when (type) {
            DateRangeType.Monthly, DateRangeType.ThisMonth, DateRangeType.LastMonth -> 1
            DateRangeType.Quarterly, DateRangeType.ThisQuarter, DateRangeType.LastQuarter -> 3
            DateRangeType.Yearly, DateRangeType.ThisYear, DateRangeType.LastYear -> 12
            else -> 0
        }
    }

    /**
     * Length in days of the day-based types, 0 for the others.
     */
    fun periodDayCount(type: DateRangeType): Int {
        return when (type) {
            DateRangeType.Daily -> 1
            DateRangeType.Weekly -> 7
            DateRangeType.Biweekly -> 14
            DateRangeType.Last7Days -> 7
            DateRangeType.Last30Days -> 30
            DateRangeType.Last90Days -> 90
            else -> 0
        }
    }
}
