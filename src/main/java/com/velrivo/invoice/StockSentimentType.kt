/*
 * Sentiment is signed as -1, 0 and 1; fromInt returns Neutral for any other value, e.g. 2.
 */
package com.velrivo.invoice

enum class StockSentimentType(val value: Int) {
    Neutral(0),
    Bullish(1),
    Bearish(-1);

    companion object {
        fun fromInt(value: Int): StockSentimentType = StockSentimentType.values().find { it.value == value } ?: Neutral
    }
}
