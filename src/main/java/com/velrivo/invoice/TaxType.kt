/*
 * Maps stored integer codes to tax modes; unknown codes give Exclusive.
 */
package com.velrivo.invoice

enum class TaxType(val value:Int) {
    Exclusive(1),
    Inclusive(2);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Exclusive
    }
}
