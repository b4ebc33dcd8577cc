/*
 * Four insets (top, left, bottom, right), each 0 by default, with a positional builder.
 */
package com.velrivo.invoice

class UIEdgeInsets(var top: Double = 0.0, var left: Double = 0.0, var bottom: Double = 0.0, var right: Double = 0.0)

fun UIEdgeInsetsMake(top: Double, left: Double, bottom: Double, right: Double): UIEdgeInsets {
    return UIEdgeInsets(top, left, bottom, right)
}
