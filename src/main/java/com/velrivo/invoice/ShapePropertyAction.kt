/*
 * Maps integer codes to shape property actions, and any code that matches none of them resolves to
 * Delete rather than failing.
 */
package com.velrivo.invoice

enum class ShapePropertyAction(val value: Int) {
    Delete(1), LineType(2), LineWidth(3), StrokeColor(4), FillColor(5), Text(6);
    companion object {
        fun fromInt(value: Int) = values()
            .firstOrNull { it.value == value } ?: Delete
    }
}
