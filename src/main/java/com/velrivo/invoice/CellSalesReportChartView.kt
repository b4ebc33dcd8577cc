/*
 * Wraps a SalesReportChartView in a table row that is 330 tall and not clickable. Callers set the
 * data, date range, grouping and callbacks on this cell, then call updateView, which copies them
 * all into the chart and asks it to redraw. Changes made to these fields without that call never
 * reach the chart.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellSalesReportChartView: BaseTableViewCell() {
    var dateDocumentListList: List<DateDocumentList> = mutableListOf()
    var dateFrom = dateEmpty
    var dateTo = dateEmpty
    var dateType = DateType.Day
    var dateTypeChangedBlock: ((DateType) -> Unit)? = null
    var chartClickedBlock: ((DocumentSumField) -> Unit)? = null
    val salesReportChartView = SalesReportChartView()

    init {
        cellHeight = 330
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        contentView.subviews(salesReportChartView)
        // Insets the chart 1 from each side and 5 from the top, flush with the bottom.
        layout(5, I - 1 - salesReportChartView - 1 - I, 0)
    }

    fun updateView() {
        salesReportChartView.dateDocumentListList = dateDocumentListList
        salesReportChartView.dateFrom = dateFrom
        salesReportChartView.dateTo = dateTo
        salesReportChartView.dateType = dateType
        salesReportChartView.dateTypeChangedBlock = dateTypeChangedBlock
        salesReportChartView.chartClickedBlock = chartClickedBlock
        salesReportChartView.updateView()
    }
}
