/*
 * Two trend directions coded 1 and 2; fromInt returns Bullish for any other code.
 */
package com.velrivo.invoice

enum class StockAlertTrendType(val value: Int) {
    Bullish(1),
    Bearish(2);

    companion object {
        fun fromInt(value: Int): StockAlertTrendType = StockAlertTrendType.values().find { it.value == value } ?: Bullish
    }
}
