/*
 * Holds the red, green, blue and alpha channels of a color as doubles.
 */
package com.velrivo.invoice

class CGColor {
    var red: Double = 0.0
    var green: Double = 0.0
    var blue: Double = 0.0
    var alpha: Double = 0.0
}
