package com.velrivo.invoice

/**
 * Declared from the shortest period to the longest; code compares entries by this order. value is
 * stored in settings (timelineDateAggregateType, default 5 = Day).
 */
enum class DateType(val value: Int) {
    Minute(1),
    Hour(2),
    TwoHour(3),
    FourHour(4),
    Day(5),
    Week(6),
    Month(7),
    Quarter(8),
    Year(9),
    FiveYear(10),
    TenYear(11);

    companion object {
        /**
         * An unknown value gives Day.
         */
        fun fromInt(value: Int): DateType {
            return values().firstOrNull { it.value == value } ?: Day
        }

        fun text(dateType: DateType): String {
            return when (dateType) {
                Minute -> Language.minute
                Hour -> Language.hour
                TwoHour -> String.format("%d %s", 2, Language.hours)
                FourHour -> String.format("%d %s", 4, Language.hours)
                Day -> Language.day
                Week -> Language.week
                Month -> Language.month
                Quarter -> Language.quarter
                Year -> Language.year
                FiveYear -> String.format("%d %s", 5, Language.years)
                TenYear -> String.format("%d %s", 10, Language.years)
            }
        }
    }
}
