/*
 * Fills the view's bounds with a solid rectangle that has rounded corners, using a configurable
 * color. Each onDraw rebuilds one shared Path and paints it with a reused anti-aliased Paint.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

open class RoundCornerView : DrawingView() {
    /**
     * ARGB fill color; it is read on each draw, so a change shows at the next onDraw.
     */
    var color = 0xFF4169E1.toInt()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toDouble()
        val h = height.toDouble()
        val margin = UiUtil.toPixelFloat(4.0)
        val marginAdded2 = 2.0 * margin
        // Filled outline with a rounded corner of radius `margin` at each corner
        path.reset()
        // The path starts on the left edge at margin above the bottom. Each arc is a quarter
        // circle inside a 2 * margin square. For example, with margin 4 px and height 40, the path
        // starts at (0, 36).
        path.moveTo(CGPointMake(0.0, h - margin))
        path.arcTo(RectFFromCGRect(CGRectMake(0.0, h - marginAdded2, marginAdded2, marginAdded2)), 180f, -90f)
        path.lineTo(CGPointMake(w - margin, h))
        path.arcTo(RectFFromCGRect(CGRectMake(w - marginAdded2, h - marginAdded2, marginAdded2, marginAdded2)), 90f, -90f)
        path.lineTo(CGPointMake(w, margin.toDouble()))
        path.arcTo(RectFFromCGRect(CGRectMake(w - marginAdded2, 0.0, marginAdded2, marginAdded2)), 0f, -90f)
        // No lineTo comes before this arc. Path.arcTo adds the straight top edge from (w - margin,
        // 0) to the start of the arc at (margin, 0).
        path.arcTo(RectFFromCGRect(CGRectMake(0.0, 0.0, marginAdded2, marginAdded2)), 270f, -90f)
        path.close()
        paint.apply {
            // The qualifier is required because inside apply a bare color resolves to Paint.color.
            color = this@RoundCornerView.color
            style = Paint.Style.FILL
        }
        canvas.drawPath(path, paint)
    }
}
