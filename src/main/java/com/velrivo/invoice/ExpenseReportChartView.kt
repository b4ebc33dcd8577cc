/*
 * Stacks an interval tab bar above three expense charts for total, tax and tip: each chart is 100
 * high, with a 1-unit gap between views. The owner sets dateExpenseListList, dateFrom, dateTo and
 * dateType, then calls updateView, which copies those four values into each chart and reloads it.
 * Choosing a tab pushes the new date type straight to the charts and reports it through
 * dateTypeChangedBlock. Tapping a chart reports its ExpenseSumField through chartClickedBlock.
 */
package com.velrivo.invoice

import java.util.ArrayList
import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class ExpenseReportChartView : LayoutView() {
    /**
     * Receives the sum field of the chart that was tapped; taps do nothing while it is null.
     */
    var chartClickedBlock: ((ExpenseSumField) -> Unit)? = null
    var dateTypeChangedBlock: ((DateType) -> Unit)? = null
    var dateExpenseListList: List<DateExpenseList> = ArrayList()
    /**
     * Both dates start as dateEmpty, and each chart skips drawing in reloadData until dateTo is
     * set.
     */
    var dateFrom: Date = dateEmpty
    var dateTo: Date = dateEmpty
    var dateType: DateType = DateType.Day

    val tabNavViewInterval = TabNavView()
    val expenseSumChartViewTotal = ExpenseSumChartView()
    val expenseSumChartViewTax = ExpenseSumChartView()
    val expenseSumChartViewTip = ExpenseSumChartView()

    init {
        subviews(
            tabNavViewInterval,
            expenseSumChartViewTotal,
            expenseSumChartViewTax,
            expenseSumChartViewTip
        )

        layout(
            0,
            I - tabNavViewInterval - I,
            1,
            I - expenseSumChartViewTotal - I,
            1,
            I - expenseSumChartViewTax - I,
            1,
            I - expenseSumChartViewTip - I
        )

        height(tabNavViewInterval, 28)
        height(expenseSumChartViewTotal, 100)
        height(expenseSumChartViewTax, 100)
        height(expenseSumChartViewTip, 100)

        // Index 3 is the Day title in the list below, which matches the default Day in dateType.
        tabNavViewInterval.selectedIndex = 3
        tabNavViewInterval.tabSelectedBlock = { index, selectedBlock ->
            tabNavViewIntervalTabSelected(index)
        }
        tabNavViewInterval.tabTitleList = mutableListOf(Language.year, Language.quarter, Language.month, Language.day)

        expenseSumChartViewTotal.sumField = ExpenseSumField.Total
        expenseSumChartViewTax.sumField = ExpenseSumField.Tax
        expenseSumChartViewTip.sumField = ExpenseSumField.Tip

        expenseSumChartViewTotal.setOnClickListener { v ->
            chartClickedBlock?.invoke(ExpenseSumField.Total)
        }

        expenseSumChartViewTax.setOnClickListener { v ->
            chartClickedBlock?.invoke(ExpenseSumField.Tax)
        }

        expenseSumChartViewTip.setOnClickListener { v ->
            chartClickedBlock?.invoke(ExpenseSumField.Tip)
        }
    }

    fun tabNavViewIntervalTabSelected(index: Int) {
        // Maps the tab position to a DateType in the same order as tabTitleList, so index 1 gives
        // Quarter; any index outside 0 to 3 falls back to Day.
        val dateType: DateType = when (index) {
            0 -> DateType.Year
            1 -> DateType.Quarter
            2 -> DateType.Month
            3 -> DateType.Day
            else -> DateType.Day
        }
        // Sets the charts' date type without reloading them, so they redraw with it only at their
        // next reloadData.
        expenseSumChartViewTotal.dateType = dateType
        expenseSumChartViewTip.dateType = dateType
        expenseSumChartViewTax.dateType = dateType

        dateTypeChangedBlock?.invoke(dateType)
    }

    /**
     * Call this after changing the public data fields, because the charts keep only the values
     * assigned here and never read this view's fields themselves.
     */
    fun updateView() {
        expenseSumChartViewTotal.dateExpenseListList = dateExpenseListList
        expenseSumChartViewTotal.dateFrom = dateFrom
        expenseSumChartViewTotal.dateTo = dateTo
        expenseSumChartViewTotal.dateType = dateType
        expenseSumChartViewTotal.reloadData()

        expenseSumChartViewTax.dateExpenseListList = dateExpenseListList
        expenseSumChartViewTax.dateFrom = dateFrom
        expenseSumChartViewTax.dateTo = dateTo
        expenseSumChartViewTax.dateType = dateType
        expenseSumChartViewTax.reloadData()

        expenseSumChartViewTip.dateExpenseListList = dateExpenseListList
        expenseSumChartViewTip.dateFrom = dateFrom
        expenseSumChartViewTip.dateTo = dateTo
        expenseSumChartViewTip.dateType = dateType
        expenseSumChartViewTip.reloadData()
    }

    /**
     * Reports the same field as the click listener that init sets on the Total chart; the Tax and
     * Tip methods below do the same for their charts.
     */
    fun tapGestureExpenseRecognized() {
        chartClickedBlock?.invoke(ExpenseSumField.Total)
    }

    fun tapGestureTaxRecognized() {
        chartClickedBlock?.invoke(ExpenseSumField.Tax)
    }

    fun tapGestureTipRecognized() {
        chartClickedBlock?.invoke(ExpenseSumField.Tip)
    }
}
