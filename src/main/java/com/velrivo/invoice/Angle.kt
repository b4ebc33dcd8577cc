package com.velrivo.invoice

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

fun RADIANS_TO_DEGREES(radians: Double): Double {
    return radians * 180.0 / PI
}

fun DEGREES_TO_RADIANS(degrees: Double): Double {
    return degrees * PI / 180.0
}

/**
 * Angle of the line from a to b, in radians.
 */
fun getPointAngle(a: CGPoint, b: CGPoint): Double {
    return atan2(b.y - a.y, b.x - a.x)
}

/**
 * Distance between a and b.
 */
fun getHypotenuse(a: CGPoint, b: CGPoint): Double {
    val dx = b.x - a.x
    val dy = b.y - a.y
    return sqrt(dx * dx + dy * dy)
}
