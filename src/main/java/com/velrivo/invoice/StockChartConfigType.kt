/*
 * Chart configuration kinds coded 0 to 5; fromInt returns Unknown, code 0, whenever no constant
 * matches the given code.
 */
package com.velrivo.invoice

enum class StockChartConfigType(val value: Int) {
    Unknown(0),
    SystemGeneric(1),
    SystemRange(2),
    User(3),
    Backtesting(4),
    TechnicalAnalysis(5);

    companion object {
        fun fromInt(value: Int): StockChartConfigType = StockChartConfigType.values().find { it.value == value } ?: Unknown
    }
}
