/*
 * Maps integer codes to trading signals; any unknown code gives Neutral.
 */
package com.velrivo.invoice

enum class TechnicalAnalysisAction(val value:Int) {
    Neutral(0),
    Buy(1),
    Sell(2);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Neutral
    }
}
