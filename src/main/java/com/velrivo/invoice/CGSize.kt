/*
 * A mutable width and height pair, both zero by default.
 */
package com.velrivo.invoice

class CGSize(var width: Double = 0.0, var height: Double = 0.0)

fun CGSizeMake(width: Double, height: Double): CGSize {
    return CGSize(width, height)
}
