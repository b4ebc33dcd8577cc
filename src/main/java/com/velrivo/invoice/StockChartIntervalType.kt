/*
 * Chart bar intervals coded 1 to 8, from OneMinute up to Month; fromInt falls back to OneMinute,
 * so fromInt(0) and fromInt(1) give the same result.
 */
package com.velrivo.invoice

enum class StockChartIntervalType(val value: Int) {
    OneMinute(1),
    FiveMinute(2),
    FifteenMinute(3),
    ThirtyMinute(4),
    Hour(5),
    Day(6),
    Week(7),
    Month(8);

    companion object {
        fun fromInt(value: Int): StockChartIntervalType = StockChartIntervalType.values().find { it.value == value } ?: OneMinute
    }
}
