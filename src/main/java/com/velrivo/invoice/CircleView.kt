/*
 * Draws an outlined circle in color, its stroke lineWidth wide.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint

class CircleView  : DrawingView() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var color: Int = Color.gray
    var lineWidth = 3.0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Width alone gives center and radius: width 60, lineWidth 3 means center (30,30), radius
        // 27.
        val w = width.toFloat()

        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth.toFloat()

        //not using rectangles
        canvas.drawCircle(w/2, w/2, w/2 - lineWidth.toFloat(), paint)

    }

}
