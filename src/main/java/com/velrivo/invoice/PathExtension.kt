/*
 * Lets Path take CGPoint or Double coordinates by narrowing them to the Float values Path's own
 * methods expect. The two JVM-named top-level functions take the path as their first argument.
 * arcTo also converts its angles from radians to degrees.
 */
package com.velrivo.invoice

import android.graphics.Path

fun Path.moveTo(point: CGPoint) {
    moveTo(point.x.toFloat(), point.y.toFloat())
}

fun Path.lineTo(point: CGPoint) {
    lineTo(point.x.toFloat(), point.y.toFloat())
}

fun Path.moveTo(x: Double, y: Double) {
    moveTo(x.toFloat(), y.toFloat())
}

fun Path.lineTo(x: Double, y: Double) {
    lineTo(x.toFloat(), y.toFloat())
}

@JvmName("moveToPoint")
fun moveTo(path: Path, point: CGPoint) {
    path.moveTo(point)
}

@JvmName("lineToPoint")
fun lineTo(path: Path, point: CGPoint) {
    path.lineTo(point)
}

/**
 * Angles in radians, as everywhere in the CG geometry; Path.arcTo takes degrees.
 */
fun Path.arcTo(left: Double, top: Double, right: Double, bottom: Double, startAngle: Double, sweepAngle: Double, forceMoveTo: Boolean) {
    arcTo(
        left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(),
        RADIANS_TO_DEGREES(startAngle).toFloat(), RADIANS_TO_DEGREES(sweepAngle).toFloat(), forceMoveTo
    )
}
