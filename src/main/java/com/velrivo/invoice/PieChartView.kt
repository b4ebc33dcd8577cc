package com.velrivo.invoice

import android.graphics.Canvas

/**
 * Shows a PieChartDrawing in the largest square that fits, centred. Set pieChartItemList, then
 * call loadChart.
 */
class PieChartView : LayoutView() {

    val chartDrawing = PieChartDrawing()
    var pieChartItemList: List<PieChartItem> = listOf()

    init {
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false)
    }

    fun loadChart() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = UiUtil.toPointDouble(width)
        val viewHeight = UiUtil.toPointDouble(height)
        // PieChartDrawing draws its arcs in a width x width box, so it is given a square.
        val side = Math.min(viewWidth, viewHeight)
        if (side <= 0) return

        canvas.save()
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)
        canvas.translate(((viewWidth - side) / 2).toFloat(), ((viewHeight - side) / 2).toFloat())
        chartDrawing.size = CGSizeMake(side, side)
        chartDrawing.chartDataList = pieChartItemList
        chartDrawing.context = canvas
        chartDrawing.drawChart()
        canvas.restore()
    }
}
