package com.velrivo.invoice

class CGPoint(var x: Double = 0.0, var y: Double = 0.0)

fun CGPointMake(x: Double, y: Double): CGPoint {
    return CGPoint(x, y)
}

/**
 * A new point on every read, since callers change the point they get.
 */
val CGPointZero: CGPoint
    get() = CGPoint(0.0, 0.0)

/**
 * The first two values of a mapped point array (Matrix.mapPoints).
 */
fun CGPointFromArrayPoint(pts: FloatArray): CGPoint {
    return CGPoint(pts[0].toDouble(), pts[1].toDouble())
}

val CGPoint.isValidPoint: Boolean
    get() = x.isValidFloat && y.isValidFloat
