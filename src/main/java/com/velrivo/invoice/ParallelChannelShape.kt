/*
 * Fills the shape's path with a translucent colour, then strokes only the top and bottom edges at
 * lineWidth. The two sides of the channel get no outline.
 */
package com.velrivo.invoice

import android.graphics.Paint

/**
 * Two parallel edges, top-left to top-right and bottom-left to bottom-right, with the channel
 * between them filled.
 */
open class ParallelChannelShape : RectangleShape() {

    override fun initialize() {
        super.initialize()
        drawingMode = ShapeDrawingMode.ByNode
        strokeColor = 0xFFED8937.toInt()
        fillColor = 0x33D0C7D0
    }

    override fun drawShapePath() {
        // The fill comes first, so the stroked edges are drawn on top of it rather than covered.
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        context.drawPath(path, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth.toFloat()
        paint.color = strokeColor
        drawLine(topLeftPoint.x, topLeftPoint.y, topRightPoint.x, topRightPoint.y, context, paint)
        drawLine(bottomLeftPoint.x, bottomLeftPoint.y, bottomRightPoint.x, bottomRightPoint.y, context, paint)
    }
}
