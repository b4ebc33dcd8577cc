/*
 * Chart element kinds coded 1 to 3; fromInt yields Indicator for any code outside that range.
 */
package com.velrivo.invoice

enum class StockChartType(val value: Int) {
    Indicator(1),
    Overlay(2),
    CandlestickPattern(3);

    companion object {
        fun fromInt(value: Int): StockChartType = StockChartType.values().find { it.value == value } ?: Indicator
    }
}
