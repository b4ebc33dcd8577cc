/*
 * Shows an interval tab bar stacked above three charts of document sums (total, paid and unpaid)
 * and passes data and user actions between them. Callers set dateDocumentListList, dateFrom,
 * dateTo and dateType, then call updateView, which copies those values into each chart and has it
 * reload. Picking a tab turns the index into a DateType, pushes it into the three charts and
 * reports it through dateTypeChangedBlock. Tapping a chart reports that chart's sum field through
 * chartClickedBlock.
 */
package com.velrivo.invoice

import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class SalesReportChartView: LayoutView() {

    /**
     * Shared input for all three charts, read only by updateView, so assigning it changes nothing
     * on screen until updateView runs.
     */
    var dateDocumentListList: List<DateDocumentList> = arrayListOf()

    /**
     * Both bounds start as dateEmpty and are handed unchanged to every chart in updateView.
     */
    var dateFrom: Date = dateEmpty
    var dateTo: Date = dateEmpty
    /**
     * Tab selection never writes this field, so updateView puts this stored value back into every
     * chart and replaces any type a tab tap set there.
     */
    var dateType = DateType.Day

    /**
     * Gets the DocumentSumField of the tapped chart; while null, taps do nothing.
     */
    var chartClickedBlock: ((documentSumField: DocumentSumField)->Unit)? = null
    var dateTypeChangedBlock: ((dateType: DateType)->Unit)? = null

    val tabNavViewInterval = TabNavView()
    val documentSumChartViewSale = DocumentSumChartView()
    val documentSumChartViewPaid = DocumentSumChartView()
    val documentSumChartViewUnpaid = DocumentSumChartView()

    init {
        subviews(tabNavViewInterval, documentSumChartViewSale, documentSumChartViewPaid, documentSumChartViewUnpaid)
        // Stacks the views top to bottom in this order, each stretched between the side edges; the
        // bare numbers are the vertical gaps before the tab bar and before the first chart.
        layout(
            0,
            I - tabNavViewInterval - I,
            1,
            I - documentSumChartViewSale - I,
            I - documentSumChartViewPaid - I,
            I - documentSumChartViewUnpaid - I
        )

        height(tabNavViewInterval, 28)
        height(documentSumChartViewSale, 100)
        height(documentSumChartViewPaid, 100)
        height(documentSumChartViewUnpaid, 100)

        // Index 0 maps to DateType.Day in tabNavViewIntervalTabSelected, which matches the
        // starting value of dateType.
        tabNavViewInterval.selectedIndex = 0
        tabNavViewInterval.tabSelectedBlock = { index, _ ->
            tabNavViewIntervalTabSelected(index)
        }
        // The order of the titles must follow the index mapping in tabNavViewIntervalTabSelected:
        // day, month, quarter, year.
        tabNavViewInterval.tabTitleList = mutableListOf(
            Language.day,
            Language.month,
            Language.quarter,
            Language.year
        )

        // Each chart's sumField matches the field its click listener below reports.
        documentSumChartViewSale.sumField = DocumentSumField.Total
        documentSumChartViewPaid.sumField = DocumentSumField.Paid
        documentSumChartViewUnpaid.sumField = DocumentSumField.Unpaid

        documentSumChartViewSale.setOnClickListener {
            chartClickedBlock?.invoke(DocumentSumField.Total)
        }
        documentSumChartViewPaid.setOnClickListener {
            chartClickedBlock?.invoke(DocumentSumField.Paid)
        }
        documentSumChartViewUnpaid.setOnClickListener {
            chartClickedBlock?.invoke(DocumentSumField.Unpaid)
        }
    }

    /**
     * Maps a tab index to a DateType, for example 2 to Quarter, and sets it on all three charts
     * without calling reloadData; an index outside 0 to 3 falls back to Day.
     */
    fun tabNavViewIntervalTabSelected(index: Int) {
        val dateType = when(index) {
            0 -> DateType.Day
            1 -> DateType.Month
            2 -> DateType.Quarter
            3 -> DateType.Year
            else -> DateType.Day
        }
        documentSumChartViewSale.dateType = dateType
        documentSumChartViewPaid.dateType = dateType
        documentSumChartViewUnpaid.dateType = dateType

        // Lets the owner load data for the new interval; this view's own dateType field stays as
        // it was.
        dateTypeChangedBlock?.invoke(dateType)
    }

    /**
     * For each chart every input is assigned before reloadData, so the reload sees the complete
     * new set of values.
     */
    fun updateView() {
        documentSumChartViewSale.dateDocumentListList = dateDocumentListList
        documentSumChartViewSale.dateFrom = dateFrom
        documentSumChartViewSale.dateTo = dateTo
        documentSumChartViewSale.dateType = dateType
        documentSumChartViewSale.reloadData()

        documentSumChartViewPaid.dateDocumentListList = dateDocumentListList
        documentSumChartViewPaid.dateFrom = dateFrom
        documentSumChartViewPaid.dateTo = dateTo
        documentSumChartViewPaid.dateType = dateType
        documentSumChartViewPaid.reloadData()

        documentSumChartViewUnpaid.dateDocumentListList = dateDocumentListList
        documentSumChartViewUnpaid.dateFrom = dateFrom
        documentSumChartViewUnpaid.dateTo = dateTo
        documentSumChartViewUnpaid.dateType = dateType
        documentSumChartViewUnpaid.reloadData()
    }
}
