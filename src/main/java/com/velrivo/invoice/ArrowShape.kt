package com.velrivo.invoice

import android.graphics.Path

/**
 * A line with an open arrow head at endPoint.
 */
class ArrowShape : LineShape() {

    override fun buildShape() {
        super.buildShape()

        // Two 12 point strokes at 30 degrees either side of the line, pointing back from the end.
        val angle = getPointAngle(endPoint, startPoint)
        val headLength = pixelUnit(12.0)
        for (side in listOf(-1, 1)) {
            val headAngle = angle + side * Math.PI / 6
            moveTo(path, endPoint)
            lineTo(path, CGPointMake(endPoint.x + Math.cos(headAngle) * headLength, endPoint.y + Math.sin(headAngle) * headLength))
        }
        tappablePath = wrapPath(path)
    }
}
