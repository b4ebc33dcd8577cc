/*
 * Hosts an ExpenseReportChartView in a non-clickable row that is 230 high, inset 1 vertically and
 * 5 on each side. Callers set the data, date range, date type and callbacks on the cell, then call
 * updateView. It copies each of these onto the chart view before telling the chart to refresh, so
 * changes made afterwards are not seen until updateView runs again.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellExpenseReportChartView : BaseTableViewCell() {
    var dateTypeChangedBlock : ((DateType) -> Unit)? = null
    var chartClickedBlock : ((ExpenseSumField) -> Unit)? = null

    val expenseReportChartView = ExpenseReportChartView()

    var dateExpenseListList = mutableListOf<DateExpenseList>()
    var dateType = DateType.Day
    var dateFrom = dateEmpty
    var dateTo = dateEmpty
    init {
        cellHeight = 230
        accessoryViewType = AccessoryViewType.None
        isClickable = false

        contentView.subviews(expenseReportChartView)
        layout(
                1,
                I - 5 - expenseReportChartView - 5 - I,
                1
        )
    }

    fun updateView() {
        expenseReportChartView.dateExpenseListList = dateExpenseListList
        expenseReportChartView.dateFrom = dateFrom
        expenseReportChartView.dateTo = dateTo
        expenseReportChartView.dateType = dateType
        expenseReportChartView.dateTypeChangedBlock = dateTypeChangedBlock
        expenseReportChartView.chartClickedBlock = chartClickedBlock
        expenseReportChartView.updateView()
    }
}
