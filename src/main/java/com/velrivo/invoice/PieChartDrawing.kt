/*
 * Paints a donut chart onto the canvas held in context. Each item becomes a filled ring segment
 * whose sweep follows its percentage, laid end to end from angle 0, with an optional name and
 * percentage label at the middle of the segment. With no items, one light-gray full ring is
 * painted instead. Callers set context, size and chartDataList before calling drawChart. The
 * single paint object is shared by the fills and the text, so its colour, size and typeface are
 * overwritten as each piece is drawn.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface

class PieChartDrawing {
    var context: Canvas = Canvas()
    var chartDataList = listOf<PieChartItem>()
    var size = CGSizeMake(0.0, 0.0)
    var showValue = true

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun drawChart() {
        val centerX = size.width / 2
        val centerY = size.height / 2
        val centerPoint = CGPointMake(centerX, centerY)
        // Subtracting 1 keeps the outer edge one unit inside the smaller half-dimension.
        val radius = Math.min(centerX, centerY) - 1
        val innerDiskRadiusRate = 0.268
        // The hole is 0.268 of the radius, and labels sit at 0.268 + 0.732/2 = 0.634 of it,
        // halfway across the ring. For a radius of 100, the hole is 26.8 and labels are placed at
        // 63.4.
        val innerDiskRadiusNewRate = innerDiskRadiusRate + (1 - innerDiskRadiusRate)/2
        val innerDiskRadius = radius * innerDiskRadiusRate
        val innerDiskRadiusNew = radius * innerDiskRadiusNewRate
        var lastAngle = 0.0

        // Text scales with the chart, so a width of 230 gives a font size of 10.
        val fontSize = size.width / 23;

        if (chartDataList.count() > 0)  {
            for (i in chartDataList.indices) {
                val answerVotedObject = chartDataList[i]

                // The angle is passed to Math.cos and Math.sin, so it is in radians; a 25% item
                // spans a quarter turn.
                val itemAngle = DEGREES_TO_RADIANS(answerVotedObject.percentage / 100 * 360)
                // Slivers of 0.02 radians or less, about 0.32% of the circle, are skipped. Because
                // lastAngle does not advance for them, the next segment starts where the last
                // drawn one ended.
                if (itemAngle <= 0.02) continue;
                val itemMiddleAngle = lastAngle + itemAngle / 2.0

                val startAngle = lastAngle
                val endAngle = lastAngle + itemAngle

                // a full circle must end slightly short of its start so the arc isn't empty
                var lastEndAngle: Double
                if (answerVotedObject.percentage == 100.0) {
                    lastEndAngle = endAngle - 0.000001
                } else {
                    lastEndAngle = endAngle
                }

                val startAnglePoint = CGPointMake(centerPoint.x + Math.cos(startAngle)*innerDiskRadius, centerPoint.y + Math.sin(startAngle)*innerDiskRadius)
                val lastEndAnglePoint = CGPointMake(centerPoint.x + Math.cos(lastEndAngle)*innerDiskRadius, centerPoint.y + Math.sin(lastEndAngle)*innerDiskRadius)

                val startAnglePointOut = CGPointMake(centerPoint.x + Math.cos(startAngle)*radius, centerPoint.y + Math.sin(startAngle)*radius)

                val toolTipPoint = CGPointMake(centerPoint.x + Math.cos(itemMiddleAngle)*innerDiskRadiusNew, centerPoint.y + Math.sin(itemMiddleAngle)*innerDiskRadiusNew)

                // Traces a ring segment: out from the inner start point to the rim, along the
                // outer arc, in to the inner end point, and back along the inner arc in reverse.
                // Both arcs take their bounds from width and centerPoint.x only, so they line up
                // with the computed centre and radius only when size is square.
                val path = Path()
                path.moveTo(startAnglePoint)
                path.lineTo(startAnglePointOut)
                path.arcTo(0.0, 0.0, size.width, size.width, startAngle, lastEndAngle - startAngle, false)
                path.lineTo(lastEndAnglePoint)
                path.arcTo(centerPoint.x - innerDiskRadius, centerPoint.x - innerDiskRadius, centerPoint.x + innerDiskRadius, centerPoint.x + innerDiskRadius, lastEndAngle, startAngle - lastEndAngle, false)

                path.close()

                paint.style = Paint.Style.FILL
                paint.color = answerVotedObject.color
                context.drawPath(path, paint)

                // Labels appear only for slices above 3%. A name longer than 12 characters is cut
                // to 12 and gets "..", so "Entertainment" becomes "Entertainmen..".
                if (showValue && answerVotedObject.percentage > 3)
                {
                    var text = answerVotedObject.text
                    if (text.length > 12)
                    {
                        text = String.format("%s..", text.substring(0,12))
                    }

                    paint.color = Color.black
                    var textSize = textSizeWithFont(text, fontSize)
                    // The name is drawn just above the label point and the percentage just below
                    // it, each centred on its measured width.
                    drawText(text,
                        CGRectMake(toolTipPoint.x - textSize.width / 2, toolTipPoint.y - textSize.height, textSize.width, textSize.height),
                        this.context, paint)

                    text = answerVotedObject.percentageText
                    textSize = textSizeWithFont(text, fontSize)
                    drawText(text,
                        CGRectMake(toolTipPoint.x - textSize.width / 2, toolTipPoint.y, textSize.width, textSize.height),
                        this.context, paint)
                }

                // Advancing from lastEndAngle places the next segment flush against this one.
                lastAngle = lastEndAngle
            }
        } else {
            val path = Path()

            val startAngle = 0.0
            // The same small shortfall as in a 100% slice keeps this full-ring arc from being
            // empty.
            val endAngle = 2*Math.PI - 0.000001

            val startAnglePoint = CGPointMake(centerPoint.x + Math.cos(startAngle)*innerDiskRadius, centerPoint.y + Math.sin(startAngle)*innerDiskRadius)
            val endAnglePoint = CGPointMake(centerPoint.x + Math.cos(endAngle)*innerDiskRadius, centerPoint.y + Math.sin(endAngle)*innerDiskRadius)

            val startAnglePointOut = CGPointMake(centerPoint.x + Math.cos(startAngle)*radius, centerPoint.y + Math.sin(startAngle)*radius)

            path.moveTo(startAnglePoint)
            path.lineTo(startAnglePointOut)
            path.arcTo(0.0, 0.0, size.width, size.width, startAngle, endAngle - startAngle, false)
            path.lineTo(endAnglePoint)
            path.arcTo(centerPoint.x - innerDiskRadius, centerPoint.x - innerDiskRadius, centerPoint.x + innerDiskRadius, centerPoint.x + innerDiskRadius, endAngle, startAngle - endAngle, false)

            path.close()

            paint.style = Paint.Style.FILL
            paint.color = 0xffeeeeee.toInt()
            context.drawPath(path, paint)
        }
    }

    /**
     * Sets the typeface and text size on the shared paint as a side effect. The width comes from
     * measureText, and the height is simply the font size.
     */
    fun textSizeWithFont(text: String, fontSize: Double): CGSize {
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        paint.textSize = fontSize.toFloat();
        return CGSizeMake(paint.measureText(text).toDouble(), fontSize)
    }
}
