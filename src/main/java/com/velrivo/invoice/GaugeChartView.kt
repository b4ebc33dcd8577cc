/*
 * Shows the gauge by giving GaugeChartDrawing the canvas on each onDraw, scaled by screen density
 * so it draws in points, along with the current size and bands; setValue writes to the drawing
 * directly, and loadChart only asks for a redraw.
 */
package com.velrivo.invoice

import android.graphics.Canvas

/**
 * Shows a GaugeChartDrawing. Set gaugeChartItemList and the value, then call loadChart.
 */
class GaugeChartView : LayoutView() {

    val chartDrawing = GaugeChartDrawing()
    var gaugeChartItemList: MutableList<GaugeChartItem> = mutableListOf()

    init {
        // Without this the layout skips onDraw, and the gauge never appears.
        setWillNotDraw(false)
    }

    /**
     * Needle position from -1 to 1.
     */
    fun setValue(value: Double) {
        chartDrawing.value = value
    }

    fun loadChart() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.scale(UiUtil.screenDensity, UiUtil.screenDensity)
        chartDrawing.size = CGSizeMake(UiUtil.toPointDouble(width), UiUtil.toPointDouble(height))
        chartDrawing.gaugeChartItemList = gaugeChartItemList
        chartDrawing.context = canvas
        chartDrawing.drawChart()
        canvas.restore()
    }
}
