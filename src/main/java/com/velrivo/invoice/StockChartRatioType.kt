/*
 * Two ratio modes coded 1 and 2; fromInt maps any unknown code to Fixed.
 */
package com.velrivo.invoice

enum class StockChartRatioType(val value: Int) {
    Fixed(1),
    Flexiable(2);

    companion object {
        fun fromInt(value: Int): StockChartRatioType = StockChartRatioType.values().find { it.value == value } ?: Fixed
    }
}
