/*
 * Lists the sides that get an extra margin by stored code; fromInt turns any unknown code into
 * None.
 */
package com.velrivo.invoice

enum class ExtraMarginType(val value: Int) {
    None(1),
    Both(2),
    Left(3),
    Right(4);

    companion object {
        fun fromInt(value: Int) = ExtraMarginType.values().firstOrNull { it.value == value } ?: None
    }
}
