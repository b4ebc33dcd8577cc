/*
 * User groups for sentiment, coded 1 to 3; fromInt falls back to All when nothing matches.
 */
package com.velrivo.invoice

enum class StockSentimentUserType(val value: Int) {
    All(1),
    Followed(2),
    Friend(3);

    companion object {
        fun fromInt(value: Int): StockSentimentUserType = StockSentimentUserType.values().find { it.value == value } ?: All
    }
}
