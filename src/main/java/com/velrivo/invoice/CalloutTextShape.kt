/*
 * Draws the rectangle with the stroke and fill colors set in initialize, then writes the text
 * centered in the standardized rect at the node value font size. initialize calls the parent
 * first, so these colors and the by-node mode replace its defaults.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Text in a filled box.
 */
class CalloutTextShape : RectangleShape() {

    override fun initialize() {
        super.initialize()
        drawingMode = ShapeDrawingMode.ByNode
        strokeColor = 0x993A44C6.toInt()
        fillColor = 0x33768ABC
        textColor = Color.blackColor
    }

    override fun drawShape(context: Canvas) {
        super.drawShape(context)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.textAlign = Paint.Align.CENTER
        paintFont = nodeValueTextFontSize
        drawText(text, standardRect(rect), context, paint)
        // Puts the alignment back to LEFT for later drawing with this paint.
        paint.textAlign = Paint.Align.LEFT
    }
}
