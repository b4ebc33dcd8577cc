package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws a half-ring gauge onto context: one band per item from left to right, and a needle at
 * value, which runs from -1 (left end) to 1 (right end). Set size, gaugeChartItemList, value and
 * context before calling drawChart.
 */
class GaugeChartDrawing {
    var context: Canvas = Canvas()
    var gaugeChartItemList = listOf<GaugeChartItem>()
    var size = CGSizeMake(0.0, 0.0)
    var value = 0.0
    /**
     * The needle takes the up colour above the middle and the down colour below it; reverseColor
     * swaps them, for gauges where a high value is bad (budgets).
     */
    var reverseColor = false
    var upColor = CHART_UP_COLOR.toInt()
    var downColor = CHART_DOWN_COLOR.toInt()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun drawChart() {
        val centerX = size.width / 2
        // The needle's pivot hangs 0.08 of the radius below the centre, so the height allows for
        // it.
        val radius = Math.min(centerX - CHART_PADDING, (size.height - CHART_PADDING * 2) / 1.08)
        if (radius <= 0) return
        val centerY = CHART_PADDING + radius
        val bandWidth = radius * 0.3

        // Bands are drawn as thick arcs on the ring's middle line.
        val bandRadius = radius - bandWidth / 2
        val bandRect = RectF((centerX - bandRadius).toFloat(), (centerY - bandRadius).toFloat(), (centerX + bandRadius).toFloat(), (centerY + bandRadius).toFloat())
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = bandWidth.toFloat()
        paint.strokeCap = Paint.Cap.BUTT
        if (gaugeChartItemList.isEmpty()) {
            paint.color = 0xffeeeeee.toInt()
            context.drawArc(bandRect, 180f, 180f, false, paint)
        } else {
            val sweepAngle = 180.0 / gaugeChartItemList.size
            for (i in gaugeChartItemList.indices) {
                paint.color = gaugeChartItemList[i].color
                // A 1 degree gap separates neighbouring bands.
                val gap = if (gaugeChartItemList.size > 1) 1.0 else 0.0
                context.drawArc(bandRect, (180 + i * sweepAngle + gap / 2).toFloat(), (sweepAngle - gap).toFloat(), false, paint)
            }
        }

        // The needle angle runs from 180 (value -1) over the top to 360 (value 1).
        val clampedValue = Math.max(-1.0, Math.min(1.0, value))
        val needleAngle = DEGREES_TO_RADIANS(180 + (clampedValue + 1) / 2 * 180)
        val needleLength = radius * 0.85
        val isUp = if (reverseColor) clampedValue < 0 else clampedValue >= 0
        paint.color = if (isUp) upColor else downColor
        paint.strokeWidth = 2f
        paint.strokeCap = Paint.Cap.ROUND
        drawLine(centerX, centerY, centerX + Math.cos(needleAngle) * needleLength, centerY + Math.sin(needleAngle) * needleLength, context, paint)

        paint.style = Paint.Style.FILL
        context.drawCircle(centerX.toFloat(), centerY.toFloat(), (radius * 0.08).toFloat(), paint)
    }
}
