package com.velrivo.invoice

/**
 * Returns Color.toColorText's text form of an Int colour.
 */
fun colorToString(color: Int): String {
    return Color.toColorText(color)
}
