package com.velrivo.invoice

/**
 * A font by family name and point size.
 */
class Font(val name: String, val size: Double, val bold: Boolean = false)
