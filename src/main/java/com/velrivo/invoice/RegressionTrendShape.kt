/*
 * Extends the channel shape and replaces its drawing with two filled bands. The outline is cut at
 * the vertical midpoints of its left and right edges. The half containing the top edge is filled
 * with `upperColor` and the half containing the bottom edge with `lowerColor`.
 */
package com.velrivo.invoice

import android.graphics.Paint
import android.graphics.Path

class RegressionTrendShape : ParallelChannelShape() {

    var upperColor : Int = 0
    var lowerColor : Int = 0

    override fun initialize() {
        super.initialize()

        drawingMode = ShapeDrawingMode.ByNode
        strokeColor = 0xFFED8937.toInt()
        fillColor = 0x33D0C7D0
        upperColor = 0x33247414
        lowerColor = 0x33B20000
    }

    override fun drawShapePath() {


        paint.strokeWidth = lineWidth.toFloat()
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor

        var upperPath = Path()
        moveTo(upperPath, topLeftPoint)
        lineTo(upperPath, topRightPoint)
        // Midpoint of the right edge: with TR.y 100 and BR.y 200, this point is at (TR.x, 150);
        // the left edge uses TL.x and its own midpoint.
        lineTo(upperPath, CGPointMake(topRightPoint.x,
            topRightPoint.y + (bottomRightPoint.y - topRightPoint.y) / 2))
        lineTo(upperPath, CGPointMake(topLeftPoint.x,
            topLeftPoint.y + (bottomLeftPoint.y - topLeftPoint.y) / 2))
        upperPath.close()

        paint.color = upperColor
        paint.style = Paint.Style.FILL
        context.drawPath(upperPath, paint)

        // The lower band runs from the bottom edge up to the same two midpoints, so the bands meet
        // along the midline without a gap.
        var lowerPath = Path()
        moveTo(lowerPath, bottomLeftPoint)
        lineTo(lowerPath, bottomRightPoint)
        lineTo(lowerPath, CGPointMake(bottomRightPoint.x,
            topRightPoint.y + (bottomRightPoint.y - topRightPoint.y) / 2))
        lineTo(lowerPath, CGPointMake(bottomLeftPoint.x,
            topLeftPoint.y + (bottomLeftPoint.y - topLeftPoint.y) / 2))
        lowerPath.close()

        paint.color = lowerColor
        paint.style = Paint.Style.FILL
        context.drawPath(lowerPath, paint)
    }
}
