/*
 * Draws a calendar heat map on the view: each column is one week and each of its seven rows is a
 * day, filled with a rounded square whose colour depends on that day's value. onDraw rebuilds
 * paddedDateValueList and itemWidth on every draw, and onTouchEvent and rectOfDate read both. So
 * taps and rect lookups reflect the geometry from the most recent draw. A strip of bottomHeight at
 * the bottom holds a label under each column that contains a marked day.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import java.util.Date
import kotlin.math.abs

class DateValueGrid : LayoutView() {
    var dateValueList: List<DateValue> = mutableListOf()
    var dateStart: Date = dateEmpty
    var dateEnd: Date = dateEmpty
    var paddedDateValueList: MutableList<DateValue> = mutableListOf()
    var itemWidth = 0.0
    var color: Int = -8539655

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val bottomHeight = 12.0

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas);

        canvas.scale(UiUtil.screenDensity.toFloat(), UiUtil.screenDensity.toFloat());

        // Cells are square and seven fit down the height above the label strip, e.g. a height of
        // 96 gives (96 - 12) / 7 = 12 per cell.
        itemWidth = (CGSizeMake(UiUtil.toPointDouble(getWidth()), UiUtil.toPointDouble(getHeight())).height - bottomHeight) / 7

        // The extremes skip zeros and the outside-range sentinel, and fall back to 0.0 when
        // nothing qualifies. They scale positive values against the maximum and negative values
        // against the minimum.
        val maximum = dateValueList.fold(-999999999999.0) { r, a -> if (a.value != -999999999999.0 && a.value != 0.0 && a.value > r) a.value else r }.let { if (it == -999999999999.0) 0.0 else it }
        val minimum = dateValueList.fold(999999999999.0) { r, a -> if (a.value != -999999999999.0 && a.value != 0.0 && a.value < r) a.value else r }.let { if (it == 999999999999.0) 0.0 else it }

        // When dates repeat, associate keeps the last entry. Lookups below only hit when a key
        // equals the Date produced by Util.dateWeek and Util.datetimeAddDay exactly.
        val dateValueListMap = dateValueList.associate { it.date to it }

        // Missing days get 999999999999.0 inside the date range and -999999999999.0 outside it
        paddedDateValueList = mutableListOf()
        // Padding runs from the Util.dateWeek of dateStart to six days past the Util.dateWeek of
        // dateEnd, so chunked(7) below can treat every seven entries as one column.
        var date = Util.dateWeek(dateStart)
        var datetime2End = Util.datetimeAddDay(Util.dateWeek(dateEnd), 6)
        while (date <= datetime2End) {
            var dateValue = dateValueListMap[date]
            if (dateValue == null) {
                val value = if (date >= dateStart && date <= dateEnd) 999999999999.0 else -999999999999.0
                dateValue = DateValue(date,value)
                dateValue.date = date
            }
            date = Util.datetimeAddDay(date, 1)
            paddedDateValueList.add(dateValue)
        }

        val firstDayOfMonthColor = UiUtil.colorWithAlpha(-1210057, 0.6)

        // weekId selects the column (x) and dayId the row (y), matching the index arithmetic in
        // onTouchEvent and rectOfDate.
        paddedDateValueList.chunked(7).forEachIndexed { weekId, dateValueListSlice ->
            val hasFirstDayOfMonth = hasFirstDayOfMonth(dateValueListSlice)
            dateValueListSlice.forEachIndexed { dayId, dateValue ->
                if (dateValue.value != -999999999999.0) {
                    paint.color = if (dateValue.value == 0.0) {
                        Color.grayColor
                    } else if (dateValue.value == 999999999999.0) {
                        Color.ultraLightGrayColor
                    } else {
                        var length = if (dateValue.value > 0.0) {
                            abs(dateValue.value / maximum) * 8
                        } else {
                            abs(dateValue.value / minimum) * 8
                        }
                        // Alpha ranges from 0.08 to 1.0; e.g. value 50 with maximum 100 gives
                        // length 4, then 0.08 + 0.5 * 0.92 = 0.54, so alpha is (0.54 *
                        // 255).toInt() = 137.
                        length = if (length > 8) 1.0 else (0.08 + length / 8 * 0.92)
                        val rgbColor = if (dateValue.value >= 0.0) -14388204 else -12490271
                        // Keep the RGB part, alpha grows with the magnitude
                        rgbColor.and(0x00FFFFFF) or (length * 0xFF).toInt().shl(24)
                    }
                    canvas.drawRoundRect(RectFFromCGRect(CGRectMake(weekId * itemWidth + 1, dayId * itemWidth + 1, itemWidth - 2, itemWidth - 2)), 2.toFloat(), 2f, paint)
                    if (hasFirstDayOfMonth) {
                        paint.color = firstDayOfMonthColor
                        val day = Util.dateDay(dateValue.date)
                        val month = Util.dateMonth(dateValue.date)
                        // The !! below holds because firstDayOfMonth uses the same predicate as
                        // hasFirstDayOfMonth, which was true for this slice.
                        firstDayOfMonth(dateValueListSlice).let {
                            // The cell whose Util.dateDay equals its Util.dateMonth gets a line
                            // along its top edge. Cells before it get a line on their right edge,
                            // and the rest get one on their left edge.
                            if (day == month) {
                                drawRect(CGRectMake(weekId * itemWidth + 1 - 1, dayId * itemWidth + 1 - 1, itemWidth + 1, 1.0), canvas, paint)
                            }
                            if (dateValue.date < it!!) {
                                drawRect(CGRectMake(weekId * itemWidth + 1 - 1 + itemWidth, dayId * itemWidth + 1 - 1, 1.0, itemWidth), canvas, paint)
                            } else {
                                drawRect(CGRectMake(weekId * itemWidth + 1 - 1, dayId * itemWidth + 1 - 1, 1.0, itemWidth), canvas, paint)
                            }
                        }
                    }
                }
            }
            if (hasFirstDayOfMonth(dateValueListSlice)) {
                firstDayOfMonth(dateValueListSlice)?.let { date ->
                    val text = Util.dateFormat(date, if (Util.dateYear(date) == date) "yyyy" else "MMM")
                    drawText(
                        text,
                        CGRectMake(
                            weekId * itemWidth,
                            UiUtil.toPointDouble(height) - bottomHeight,
                            30.0,
                            bottomHeight
                        ),
                        canvas,
                        paint.apply {
                            // This mutates the shared paint; the next column's cells reset its
                            // colour before they draw.
                            color = Color.gray
                            textSize = 10f
                        }
                    )
                }
            }
        }
    }

    /**
     * True when any day in the slice has equal Util.dateMonth and Util.dateDay results.
     */
    fun hasFirstDayOfMonth(dateValueList: List<DateValue>): Boolean {
        return dateValueList.any {dateValue -> Util.dateMonth(dateValue.date) == Util.dateDay(dateValue.date)}
    }

    /**
     * Returns the first such day in slice order, or null when there is none.
     */
    fun firstDayOfMonth(dateValueList: List<DateValue>): Date? {
        dateValueList.asSequence().forEach { dateValue ->
            if (Util.dateMonth(dateValue.date) == Util.dateDay(dateValue.date)) {
                return dateValue.date
            }
        }
        return null
    }

    /**
     * Called on a tap with the padded entry under the finger, which may be a placeholder carrying
     * a sentinel value.
     */
    var dateValueSelectedBlock : ((dateValue:DateValue) -> Unit)? = null

    /**
     * Counts the distinct Util.dateWeek values across the days from dateStart to dateEnd
     * inclusive; returns 0 unless dateStart is before dateEnd.
     */
    fun getColumnCount() : Int {
        if (dateStart < dateEnd) {
            val set = mutableSetOf<Date>()
            var date = Util.dateDay(dateStart)
            val datetime = Util.dateDay(dateEnd)
            while (date <= datetime) {
                val datetimeWeek = Util.dateWeek(date)
                if (!set.contains(datetimeWeek)) {
                    set.add(datetimeWeek)
                }
                date = Util.datetimeAddDay(date, 1)
            }
            return set.count()
        } else {
            return 0
        }
    }

    /**
     * Returning true for every action keeps the gesture delivered to this view, so ACTION_UP
     * arrives.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_UP) {
            val x = UiUtil.toPointDouble(e.x.toDouble())
            val y = UiUtil.toPointDouble(e.y.toDouble())
            // Taps inside the bottom label strip are ignored.
            if (y < UiUtil.toPointDouble(this.height) - bottomHeight) {
                val weekId = (x / itemWidth).toInt()
                val dayId = (y / itemWidth).toInt()
                // For example, with itemWidth 12, x = 30 and y = 15 give weekId 2 and dayId 1, so
                // the index is 15.
                val id = weekId * 7 + dayId
                if (id < paddedDateValueList.size) {
                    val dateValue = paddedDateValueList[id]
                    this.dateValueSelectedBlock?.let { it(dateValue) }
                }
            }
        }
        return true
    }

    /**
     * Normalises the date with Util.dateDay and maps its padded index back to a cell, e.g. index
     * 17 gives column 2, row 3. Returns CGRectZero when the day is not in the last drawn range.
     */
    fun rectOfDate(date: Date) : CGRect {
        val dateDay = Util.dateDay(date)
        val index = paddedDateValueList.indexOfFirst {
            it.date == dateDay
        }
        return if (index == -1) CGRectZero else {
            val weekId = index / 7
            val dayId = index % 7
            CGRectMake(weekId * itemWidth, dayId * itemWidth, itemWidth, itemWidth)
        }
    }
}
