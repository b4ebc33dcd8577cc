/*
 * Draws a rectangle-based shape as one line of text centred on the shape, and draws its nodes when
 * it is selected.
 */
package com.velrivo.invoice

import android.graphics.Canvas

class TextShape : RectangleShape() {

    override fun initialize() {
        super.initialize()

        drawingMode = ShapeDrawingMode.ByNode
        strokeColor = -1719958400
        text = "sample text"
    }

    override fun drawShape(context: Canvas) {

        val textCenter = this.shapeCenter
        val textSize = textSizeWithFont(text, fontName(), nodeValueTextFontSize, paint)
        // The text is measured first so its rect can be centred: width 80 at centre x 100 starts
        // at x 60.
        val textRect = CGRectMake(textCenter.x - textSize.width / 2, textCenter.y - textSize.height / 2, textSize.width, textSize.height)
        paintFont = (nodeValueTextFontSize)
        drawText(text, textRect, context, paint)

        drawNodesIfSelected()

    }
}
