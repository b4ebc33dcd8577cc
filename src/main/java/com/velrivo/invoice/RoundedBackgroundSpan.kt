/*
 * Replaces the spanned text with a rounded box. getSize reserves the text width plus cornerRadius,
 * and draw paints the box over that width with the text inset by half the radius on the left.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text on a rounded rectangle of backgroundColor, in textColor.
 */
class RoundedBackgroundSpan(private val backgroundColor: Int, private val textColor: Int, private val cornerRadius: Float) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // cornerRadius is extra width, half on each side of the text. The font metrics are left
        // unchanged.
        return Math.round(paint.measureText(text, start, end) + cornerRadius)
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        val rect = RectF(x, top.toFloat(), x + width + cornerRadius, bottom.toFloat())
        // The paint is shared with the rest of the line, so its colour is put back after drawing.
        val oldColor = paint.color
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius / 2, cornerRadius / 2, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + cornerRadius / 2, y.toFloat(), paint)
        paint.color = oldColor
    }
}
