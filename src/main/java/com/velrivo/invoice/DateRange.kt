package com.velrivo.invoice

import java.util.Date

/**
 * dateStart is the first day of the range and dateEnd its last day (both at the start of the
 * day), so callers that aggregate by day cover dateEnd as a whole. An empty date leaves that side
 * open. date is the reference date a range was built around.
 */
class DateRange {
    var dateStart: Date = dateEmpty
    var dateEnd: Date = dateEmpty
    var date: Date = dateEmpty

    companion object {

        /**
         * The range of the given type around today. All, Range and Custom start at earliestDate
         * (open when it is empty) and have no end.
         */
        fun dateRangeByDateRangeType(dateRangeType: DateRangeType, earliestDate: Date = dateEmpty): DateRange {
            val dateRange = DateRange()
            val today = Util.dateToday()
            dateRange.date = today
            when (dateRangeType) {
                DateRangeType.All, DateRangeType.Range, DateRangeType.Custom -> {
                    dateRange.dateStart = if (Util.isDateEmpty(earliestDate)) dateEmpty else Util.dateDay(earliestDate)
                    dateRange.dateEnd = dateEmpty
                }
                DateRangeType.Daily -> {
                    dateRange.dateStart = today
                    dateRange.dateEnd = today
                }
                DateRangeType.Weekly -> {
                    dateRange.dateStart = Util.dateWeek(today)
                    dateRange.dateEnd = Util.datetimeAddDay(dateRange.dateStart, 6)
                }
                DateRangeType.Biweekly -> {
                    // The previous week and this week.
                    val dateWeekThisWeek = Util.dateWeek(today)
                    dateRange.dateStart = Util.dateWeek(Util.datetimeAddDay(dateWeekThisWeek, -1))
                    dateRange.dateEnd = Util.datetimeAddDay(dateWeekThisWeek, 6)
                }
                DateRangeType.Monthly, DateRangeType.ThisMonth -> {
                    dateRange.dateStart = Util.dateMonth(today)
                    dateRange.dateEnd = Util.datetimeAddDay(Util.datetimeAddMonth(dateRange.dateStart, 1), -1)
                }
                DateRangeType.LastMonth -> {
                    val dateMonthThisMonth = Util.dateMonth(today)
                    dateRange.dateStart = Util.datetimeAddMonth(dateMonthThisMonth, -1)
                    dateRange.dateEnd = Util.datetimeAddDay(dateMonthThisMonth, -1)
                }
                DateRangeType.Quarterly, DateRangeType.ThisQuarter -> {
                    dateRange.dateStart = Util.dateQuarter(today)
                    dateRange.dateEnd = Util.datetimeAddDay(Util.datetimeAddMonth(dateRange.dateStart, 3), -1)
                }
                DateRangeType.LastQuarter -> {
                    val dateQuarterThisQuarter = Util.dateQuarter(today)
                    dateRange.dateStart = Util.datetimeAddMonth(dateQuarterThisQuarter, -3)
                    dateRange.dateEnd = Util.datetimeAddDay(dateQuarterThisQuarter, -1)
                }
                DateRangeType.Yearly, DateRangeType.ThisYear -> {
                    dateRange.dateStart = Util.dateYear(today)
                    dateRange.dateEnd = Util.datetimeAddDay(Util.datetimeAddYear(dateRange.dateStart, 1), -1)
                }
                DateRangeType.LastYear -> {
                    val dateYearThisYear = Util.dateYear(today)
                    dateRange.dateStart = Util.datetimeAddYear(dateYearThisYear, -1)
                    dateRange.dateEnd = Util.datetimeAddDay(dateYearThisYear, -1)
                }
                // The rolling ranges end today and include it.
                DateRangeType.Last7Days -> {
                    dateRange.dateStart = Util.datetimeAddDay(today, -6)
                    dateRange.dateEnd = today
                }
                DateRangeType.Last30Days -> {
                    dateRange.dateStart = Util.datetimeAddDay(today, -29)
                    dateRange.dateEnd = today
                }
                DateRangeType.Last90Days -> {
                    dateRange.dateStart = Util.datetimeAddDay(today, -89)
                    dateRange.dateEnd = today
                }
            }
            return dateRange
        }

        fun text(dateRangeType: DateRangeType): String {
            return DateRangeType.text(dateRangeType)
        }

        /**
         * The choices for the home settings. Keys are the stored codes as text, read back with
         * toInt().
         */
        val dateRangeRecentKeyValueList: List<KeyValuePair>
            get() {
                return listOf(
                    DateRangeType.All,
                    DateRangeType.Last7Days,
                    DateRangeType.Last30Days,
                    DateRangeType.Last90Days,
                    DateRangeType.ThisMonth,
                    DateRangeType.LastMonth,
                    DateRangeType.ThisQuarter,
                    DateRangeType.LastQuarter,
                    DateRangeType.ThisYear,
                    DateRangeType.LastYear
                ).map {
                    KeyValuePair(String.format("%d", it.value), text(it))
                }
            }
    }
}
