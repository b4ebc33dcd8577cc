/*
 * Chart ranges coded 1 to 17: codes 1 to 10 run from OneDay to Max, and 11 to 17 are
 * interval-named entries. fromInt scans values() in order and returns OneDay when no code matches,
 * e.g. 18.
 */
package com.velrivo.invoice

enum class StockChartRangeType(val value: Int) {
    OneDay(1),
    FiveDay(2),
    OneMonth(3),
    ThreeMonth(4),
    SixMonth(5),
    YearToDate(6),
    OneYear(7),
    TwoYear(8),
    FiveYear(9),
    Max(10),
    MinutelyOne(11),
    MinutelyFive(12),
    MinutelyFifteen(13),
    MinutelyThirty(14),
    Hourly(15),
    Daily(16),
    Weekly(17);

    companion object {
        fun fromInt(value: Int): StockChartRangeType = StockChartRangeType.values().find { it.value == value } ?: OneDay
    }
}
