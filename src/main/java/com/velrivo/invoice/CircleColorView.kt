/*
 * Draws a filled circle in color, centred and with a diameter equal to the shorter side of the
 * view. Setting color invalidates, so the view repaints itself.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint

/**
 * A filled circle; CircleView is the outlined twin.
 */
class CircleColorView : DrawingView() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var color: Int = Color.gray
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        paint.color = color
        paint.style = Paint.Style.FILL

        // Example: a 40 by 30 view gets radius 15 at (20, 15).
        canvas.drawCircle(w / 2, h / 2, minOf(w, h) / 2, paint)
    }
}
