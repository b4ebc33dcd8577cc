package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint

/**
 * A line from a chart point to a label showing the chart value at that point.
 */
class ValueTextShape : LineShape() {

    override fun drawShape(context: Canvas) {
        super.drawShape(context)
        val value = valueAtPoint?.invoke(this, startPoint) ?: return
        val valueText = String.format("%.2f", value)
        paintFont = nodeValueTextFontSize
        val textSize = textSizeWithFont(valueText, fontName(), nodeValueTextFontSize, paint)
        paint.style = Paint.Style.FILL
        paint.color = strokeColor
        drawText(valueText, CGRectMake(endPoint.x, endPoint.y - textSize.height, textSize.width, textSize.height), context, paint)
    }
}
