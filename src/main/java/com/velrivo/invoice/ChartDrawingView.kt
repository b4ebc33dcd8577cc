/*
 * Android view that draws its ChartDrawing list stacked vertically on one canvas. onDraw scales by
 * screen density so drawings work in points, and gives any drawing of height 0 the whole view
 * size. It hands each drawing the canvas, draws it, then moves down by the height read at the
 * start of that iteration. The final translate undoes the total shift. loadChart and clearChart
 * request a redraw only when the list is non-empty.
 */
package com.velrivo.invoice

import android.graphics.Canvas

class ChartDrawingView : LayoutView() {
    var chartDrawingList: MutableList<ChartDrawing> = ArrayList<ChartDrawing>()

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)

        val viewSize = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
        var totalY = 0.0

        for (chartDrawing in chartDrawingList) {
            val chartHeight = chartDrawing.size.height
            if (chartHeight == 0.0) {
                chartDrawing.size = viewSize
            }
            chartDrawing.context = canvas
            chartDrawing.drawChart()
            canvas.translate(0f, chartHeight.toFloat())
            totalY += chartHeight
        }

        canvas.translate(0f, -totalY.toFloat())
    }

    // Load Chart
    fun loadChart() {
        if (chartDrawingList.isNotEmpty()) {
            this.invalidate()
        }
    }

    // Clear Chart
    fun clearChart() {
        if (chartDrawingList.isNotEmpty()) {
            chartDrawingList.clear()
            this.invalidate()
        }
    }
}
