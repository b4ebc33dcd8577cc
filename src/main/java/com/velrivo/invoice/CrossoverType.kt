/*
 * Maps stored integer codes to crossover directions.
 */
package com.velrivo.invoice

enum class CrossoverType(val value: Int) {
    Up(1),
    Down(2);

    companion object
    {
        // Unknown codes fall back to Up, so fromInt(3) returns Up.
        fun fromInt(value: Int) = CrossoverType.values().firstOrNull{ it.value == value } ?: CrossoverType.Up
    }
}
