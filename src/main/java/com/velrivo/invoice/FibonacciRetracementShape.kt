/*
 * Draws horizontal retracement lines between startPoint and endPoint at six fixed fractions of
 * their vertical gap, and labels each line with a value interpolated between the values at the two
 * points. drawShapePath must refresh maxValue and minValue before the strokes, because
 * strokePathAtOffset reads them for the labels.
 */
package com.velrivo.invoice

import android.graphics.Paint
import android.graphics.Path

class FibonacciRetracementShape : LineShape() {
    var maxValue = 0.0
    var minValue = 0.0

    override fun initialize() {
        super.initialize()
        strokeColor = 0x99247414.toInt()
        fillColor = 0x99247414.toInt()
        fontSize = pixelUnit(10.0)
    }

    override fun drawShapePath() {
        maxValue = valueAtPoint?.invoke(this, startPoint)?.toDouble() ?: 0.0
        minValue = valueAtPoint?.invoke(this, endPoint)?.toDouble() ?: 0.0

        strokePathAtOffset(1.0)
        strokePathAtOffset(0.618)
        strokePathAtOffset(0.5)
        strokePathAtOffset(0.3819)
        strokePathAtOffset(0.236)
        strokePathAtOffset(0.0)
    }

    fun strokePathAtOffset(percentage: Double) {
        //Draw line
        val positionY = (endPoint.y - startPoint.y) * percentage

        // Example: start y 100, end y 300, percentage 0.618 puts the line at y 223.6. With max 50
        // and min 30 it is labelled "37.64 (38.20%)" in the default locale's number format.
        val p0 = CGPointMake(startPoint.x, startPoint.y + positionY)
        val p1 = CGPointMake(endPoint.x, startPoint.y + positionY)

        val path = Path()
        path.moveTo(p0)
        path.lineTo(p1)

        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        context.drawPath(path, paint)

        //Draw text
        val labelText = String.format("%.2f (%.2f%%)", maxValue - (maxValue - minValue) * percentage, (1 - percentage) * 100)

        var offsetY = pixelUnit(2.0)
        val textSize = textSizeWithFont(labelText, fontName(), fontSize, paint)
        val labelRect = CGRectMake(p0.x, p0.y + offsetY, textSize.width, textSize.height)

        paint.color = textColor
        setPaintFont(fontSize)
        drawText(labelText, labelRect, context, paint)
    }
}
