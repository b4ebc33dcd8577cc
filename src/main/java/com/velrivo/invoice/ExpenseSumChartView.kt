/*
 * Draws one chart for a single expense sum field over a date range. Callers set the data list,
 * sumField, dates and dateType, then call reloadData. That call builds one ChartDrawing from
 * Expense.expenseReportChartDataList and hands it to the drawing view, which fills this whole
 * view.
 */
package com.velrivo.invoice

import java.util.ArrayList
import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class ExpenseSumChartView : LayoutView() {
    var dateExpenseListList: List<DateExpenseList> = ArrayList()
    var sumField: ExpenseSumField = ExpenseSumField.Total
    var dateFrom: Date = dateEmpty
    var dateTo: Date = dateEmpty
    var dateType: DateType = DateType.Day

    val chartDrawingView: ChartDrawingView = ChartDrawingView()

    init {
        subviews(
            chartDrawingView
        )

        layout(
            0,
            I - chartDrawingView - I, 0
        )
    }

    fun loadSubviews() {
        reloadData()
    }

    fun reloadData() {
        // While dateTo is still empty nothing is rebuilt, so the drawing view keeps whatever chart
        // it last had.
        if (Util.isDateEmpty(dateTo)) {
            return
        }
        chartDrawingView.chartDrawingList = arrayListOf<ChartDrawing>(buildExpenseChartDraw())
        chartDrawingView.loadChart()
    }

    fun buildExpenseChartDraw(): ChartDrawing {
        val chartDrawing = ChartDrawing()
        chartDrawing.chartDataList = Expense.expenseReportChartDataList(
            dateExpenseListList,
            dateType,
            dateFrom,
            dateTo,
            sumField
        )

        // The legends come from the computed data list, so this line must run after chartDataList
        // is set.
        chartDrawing.chartLegendList = ChartData.extractChartLegendList(chartDrawing.chartDataList).toMutableList()
        chartDrawing.showAxisLabelX = true
        chartDrawing.fontSizeRatio = 0.03
        chartDrawing.lineWidthRatio = 0.00418
        chartDrawing.horizontalTopOffsetRatio = 0.00
        chartDrawing.allowNegativeValue = true
        return chartDrawing
    }
}
