/*
 * Enumerates alert field kinds with integer codes 1 to 8 plus 100 for StockIndicatorTrend; fromInt
 * maps an unknown code such as 9 to Price.
 */
package com.velrivo.invoice

enum class StockAlertFieldType(val value: Int) {
    Price(1),
    DailyPriceChange(2),
    DailyPriceChangePercent(3),
    DailyVolume(4),
    PriceChange(5),
    PriceChangePercent(6),
    TrailingPriceChange(7),
    TrailingPriceChangePercent(8),
    StockIndicatorTrend(100);

    companion object {
        fun fromInt(value: Int): StockAlertFieldType = StockAlertFieldType.values().find { it.value == value } ?: Price
    }
}
