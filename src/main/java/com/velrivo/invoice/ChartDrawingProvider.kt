/*
 * Returns the ChartDrawing fixed at construction and ignores the chart data list it receives.
 */
package com.velrivo.invoice

internal class ChartDrawingProvider(private val chartDrawing: ChartDrawing) : (List<ChartData>) -> ChartDrawing {
    override fun invoke(chartData: List<ChartData>) = chartDrawing
}
