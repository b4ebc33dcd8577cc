/*
 * Maps integer codes to edit modes, and any unrecognised code falls back to Hide.
 */
package com.velrivo.invoice

enum class ShapeEditMode(val value: Int) {
    Hide(0x1), Disabled(0x02), Enabled(0x03);
    companion object {
        fun fromInt(value: Int) = values()
            .firstOrNull { it.value == value } ?: Hide
    }
}
