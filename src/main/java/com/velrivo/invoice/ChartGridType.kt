/*
 * Tells ChartDrawing.drawChart how to treat the grid: Normal draws the grid and then the series,
 * GridOnly stops after the grid, and Hidden draws the series only. fromInt maps a code back,
 * defaulting to Normal.
 */
package com.velrivo.invoice

import androidx.annotation.Keep

@Keep
enum class ChartGridType(val value: Int) {
    Normal(1),
    Hidden(2),
    GridOnly(3);

    companion object {
        fun fromInt(value: Int): ChartGridType {
            var result: ChartGridType = Normal
            for (type in ChartGridType.entries) {
                if (type.value == value) {
                    result = type
                    break
                }
            }
            return result
        }
    }
}
