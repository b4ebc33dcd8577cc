/*
 * Maps stored integers to filter modes; fromInt returns Simple for any unknown value.
 */
package com.velrivo.invoice

enum class FilterMode(val value: Int) {
    Simple(1),
    Advanced(2);

    companion object {
        fun fromInt(value: Int) = FilterMode.values().firstOrNull { it.value == value } ?: Simple
    }
}
