/*
 * Hosts a single chart drawing view that fills the layout with no margins and draws payment sums
 * as one chart. Callers set the payment lists, sum field, date range and date type, then call
 * loadSubviews or reloadData. buildPaymentChartDraw turns those fields into chart data and
 * legends, and reloadData hands that drawing to the chart view and tells it to draw.
 */
package com.velrivo.invoice

import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class DocumentPaymentSumChartView: LayoutView() {
    var dateDocumentPaymentListList: List<DateDocumentPaymentList> = arrayListOf()
    var sumField = DocumentPaymentSumField.Total
    var dateFrom: Date = dateEmpty
    var dateTo: Date = dateEmpty
    var dateType = DateType.Day
    val chartDrawingView = ChartDrawingView()

    init{
        subviews(chartDrawingView)
        layout(
            0,
            I - chartDrawingView - I,
            0
        )
    }

    fun loadSubviews(){
        reloadData()
    }

    fun reloadData() {
        // Nothing is drawn while there are neither payments nor a range start, so the chart keeps
        // its previous content; an empty end is an open range.
        if(dateDocumentPaymentListList.isNotEmpty() || !Util.isDateEmpty(dateFrom)){
            val chartData = buildPaymentChartDraw()
            chartDrawingView.chartDrawingList = arrayListOf(chartData)
            chartDrawingView.loadChart()
        }
    }

    fun buildPaymentChartDraw() : ChartDrawing {
        val chartDrawing = ChartDrawing()
        // toMutableList passes a new list, so the chart code never receives this property's own
        // list.
        chartDrawing.chartDataList = DocumentPayment.paymentReportChartDataList(dateDocumentPaymentListList.toMutableList(), dateType, dateFrom, dateTo, sumField)
        // Legends are derived from the chart data set just above, so this line must come after it.
        chartDrawing.chartLegendList = ChartData.extractChartLegendList(chartDrawing.chartDataList).toMutableList()
        chartDrawing.showAxisLabelX = true
        chartDrawing.fontSizeRatio = 0.03
        chartDrawing.lineWidthRatio = 0.00418
        chartDrawing.horizontalTopOffsetRatio = 0.0
        chartDrawing.allowNegativeValue = true
        return chartDrawing
    }
}
