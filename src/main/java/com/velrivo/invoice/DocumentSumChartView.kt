/*
 * Shows one chart built from date-grouped documents. Callers set dateDocumentListList, dateType,
 * sumField and the date range, then call reloadData or loadSubviews; changing a field alone does
 * not redraw. reloadData builds a single ChartDrawing, hands it to chartDrawingView and has it
 * draw through loadChart.
 */
package com.velrivo.invoice

import java.util.Date

import yummypets.com.stevia.I
import yummypets.com.stevia.minus
import yummypets.com.stevia.layout
import yummypets.com.stevia.subviews

class DocumentSumChartView : LayoutView() {

    val chartDrawingView = ChartDrawingView()

    var dateType: DateType = DateType.Day
    var sumField = DocumentSumField.Total
    var dateFrom: Date = dateEmpty
    var dateTo: Date = dateEmpty

    var dateDocumentListList = listOf<DateDocumentList>()

    init {
        subviews(chartDrawingView)
        // Zero spacing at top and bottom, with the chart stretched between the left and right
        // edges.
        layout(
                0,
                I - chartDrawingView - I,
                0
        )
    }

    fun loadSubviews() {
        reloadData()
    }

    fun reloadData() {
        // Empty dates are open ends: the chart then starts or ends at the first or last group.
        chartDrawingView.chartDrawingList = arrayListOf(buildSalesChartDraw())
        chartDrawingView.loadChart()
    }

    fun buildSalesChartDraw(): ChartDrawing {
        val chartDrawing = ChartDrawing()
        chartDrawing.chartDataList = Document.salesReportChartDataList(dateDocumentListList.toMutableList(), dateType, dateFrom, dateTo, sumField).toMutableList()
        // The legend is derived from the data list, so it must be set after chartDataList.
        chartDrawing.chartLegendList = ChartData.extractChartLegendList(chartDrawing.chartDataList).toMutableList()
        chartDrawing.showAxisLabelX = true
        chartDrawing.axisLabelLeft = true
        chartDrawing.fontSizeRatio = 0.02
        chartDrawing.verticalGridMaxCount = 20
        chartDrawing.lineWidthRatio = 0.00418
        chartDrawing.allowNegativeValue = true
        // On tablets wider than 500 points, sizes become fixed amounts divided by the width: at
        // width 1000, fontSizeRatio is 0.0118 instead of 0.02.
        if (UiUtil.isTablet() && frame.size.width > 500) {
            chartDrawing.lineWidthRatio = 1.3 / frame.size.width
            chartDrawing.fontSizeRatio = 11.8 / frame.size.width
            chartDrawing.assetImageWidthRatio = 11.8 / frame.size.width
        }
        return chartDrawing
    }
}
