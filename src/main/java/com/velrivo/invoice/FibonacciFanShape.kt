/*
 * Draws a Fibonacci fan of three lines from startPoint, at 0.382, 0.5 and 0.6181 of the
 * start-to-end angle, each extended to the edge of the drawing frame. drawShapePath derives the
 * three angles, drawFibFanLineForAngle strokes one line per angle, and fibFanLineEndPoint finds
 * where that line meets the frame.
 */
package com.velrivo.invoice

import android.graphics.Paint
import android.graphics.Path
import kotlin.math.tan

class FibonacciFanShape : LineShape() {
    override fun initialize() {
        super.initialize()
        strokeColor = 0x99247414.toInt()
        fillColor = 0x99247414.toInt()
    }

    override fun drawShapePath() {
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor

        val fanAngle = getPointAngle(startPoint, endPoint)
        var fanAngle1: Double
        var fanAngle2: Double
        var fanAngle3: Double

        // On the left half the angle is scaled by its distance from π, not from 0, so the lines
        // fan between the horizontal and the start-end line. For example, 0.75π gives π −
        // 0.25π·0.382 ≈ 0.9045π; on the right, 0.4 rad gives 0.1528, 0.2 and about 0.2472.
        if (fanAngle >= Math.PI * 0.5 && fanAngle <= Math.PI) { //90 to 180
            fanAngle1 = Math.PI - (Math.PI - fanAngle) * 0.382
            fanAngle2 = Math.PI - (Math.PI - fanAngle) * 0.5
            fanAngle3 = Math.PI - (Math.PI - fanAngle) * 0.6181
        } else if (fanAngle >= -Math.PI && fanAngle <= -Math.PI * 0.5) { //-180 to -90
            fanAngle1 = 0.382 * (fanAngle + Math.PI) - Math.PI
            fanAngle2 = 0.5 * (fanAngle + Math.PI) - Math.PI
            fanAngle3 = 0.6181 * (fanAngle + Math.PI) - Math.PI
        } else { //-90 to 90
            fanAngle1 = 0.382 * fanAngle
            fanAngle2 = 0.5 * fanAngle
            fanAngle3 = 0.6181 * fanAngle
        }

        drawFibFanLineForAngle(fanAngle1)
        drawFibFanLineForAngle(fanAngle2)
        drawFibFanLineForAngle(fanAngle3)
    }

    fun drawFibFanLineForAngle(angle: Double) {
        val p0 = startPoint
        val p1 = fibFanLineEndPoint(angle)

        val path = Path()
        path.moveTo(p0)
        path.lineTo(p1)

        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        context.drawPath(path, paint)
    }

    fun fibFanLineEndPoint(angle: Double): CGPoint {
        //Pixel align
        val frame0 = rectAtPoint?.invoke(this, rect.origin) ?: CGRectZero
        val frame = CGRectMake(pixelUnit(frame0.origin.x), pixelUnit(frame0.origin.y),
            pixelUnit(frame0.size.width), pixelUnit(frame0.size.height))

        var x1: Double
        var y1: Double

        //Right Hand Side
        if (endPoint.x > startPoint.x) {
            // Worked example: start (100,100), frame width 500 at origin 0, angle 0.2. Then x1 =
            // 500 and y1 = 100 + tan(0.2)·400 ≈ 181.1. Only a y past the frame height is pulled
            // back to the bottom edge and x is solved again.
            x1 = frame.origin.x + frame.size.width
            y1 = startPoint.y + tan(angle) * (x1 - startPoint.x)

            if (y1 > frame.size.height) {
                y1 = frame.origin.y + frame.size.height
                x1 = startPoint.x + (y1 - startPoint.y) / tan(angle)
            }
        }
        //Left Hand Side
        else {
            x1 = 0.0
            y1 = startPoint.y + tan(angle) * (x1 - startPoint.x)

            if (y1 > frame.size.height) {
                y1 = frame.origin.y + frame.size.height
                x1 = startPoint.x + (y1 - startPoint.y) / tan(angle)
            }
        }

        return CGPointMake(x1, y1)
    }
}
