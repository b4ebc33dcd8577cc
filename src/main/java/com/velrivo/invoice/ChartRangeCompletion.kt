/*
 * Ignores the requested StockChartRangeType and calls the completion block right away with the
 * chart data list fixed at construction.
 */
package com.velrivo.invoice

internal class ChartRangeCompletion(private val chartDataList: List<ChartData>) : (StockChartRangeType, (List<ChartData>) -> Unit) -> Unit {
    override fun invoke(type: StockChartRangeType, completionBlock: (List<ChartData>) -> Unit) {
        completionBlock(chartDataList)
    }
}
