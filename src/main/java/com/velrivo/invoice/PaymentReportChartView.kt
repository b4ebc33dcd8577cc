/*
 * Shows a four-tab interval selector above two payment sum charts, one for totals and one for tax.
 * The owner sets the data list, date range and date type, then calls updateView, which copies them
 * into both charts and reloads each. Picking a tab only sets the charts' date type and reports it
 * through dateTypeChangedBlock; it does not reload the charts. A tap on either chart reports the
 * sum field that chart shows through chartClickedBlock.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class PaymentReportChartView : LayoutView() {
	var chartClickedBlock:((DocumentPaymentSumField)->Unit)? = null
	var dateTypeChangedBlock:((DateType)->Unit)? = null
	var dateDocumentPaymentListList: List<DateDocumentPaymentList> = mutableListOf()
	var dateFrom = dateEmpty
	var dateTo = dateEmpty
	var dateType: DateType = DateType.Day

	val tabNavViewInterval = TabNavView()
	val documentSumChartViewSale = DocumentPaymentSumChartView()
	val documentSumChartViewTax = DocumentPaymentSumChartView()

	/**
	 * Maps tab positions in title order (year, quarter, month, day) to date types, so index 1
	 * gives Quarter; any other index falls back to Day. The dateType field is left unchanged, so a
	 * later updateView sets both charts back to that field's value.
	 */
	fun tabNavViewIntervalTabSelected(index: Int) {
		val type = when(index) {
			0 -> DateType.Year
			1 -> DateType.Quarter
			2 -> DateType.Month
			3 -> DateType.Day
			else -> DateType.Day
		}
		documentSumChartViewSale.dateType = type
		documentSumChartViewTax.dateType = type
		dateTypeChangedBlock?.invoke(type)
	}

	/**
	 * Both charts get the same data, range and type; they differ only in the sum field set in
	 * init.
	 */
	fun updateView() {
		documentSumChartViewSale.dateDocumentPaymentListList = dateDocumentPaymentListList
		documentSumChartViewSale.dateFrom = dateFrom
		documentSumChartViewSale.dateTo = dateTo
		documentSumChartViewSale.dateType = dateType
		documentSumChartViewSale.reloadData()

		documentSumChartViewTax.dateDocumentPaymentListList = dateDocumentPaymentListList
		documentSumChartViewTax.dateFrom = dateFrom
		documentSumChartViewTax.dateTo = dateTo
		documentSumChartViewTax.dateType = dateType
		documentSumChartViewTax.reloadData()
	}

	init {
		subviews(tabNavViewInterval,documentSumChartViewSale,documentSumChartViewTax)
		// Stacks the tab bar flush at the top, then each chart after a 1-unit gap, each pinned to
		// both side margins.
		layout(0,I - tabNavViewInterval - I,1,I - documentSumChartViewSale - I,1,I - documentSumChartViewTax - I)
		tabNavViewInterval.height(28)
		documentSumChartViewSale.height(100)
		documentSumChartViewTax.height(100)

		// Index 3 is Day, which matches the default dateType.
		tabNavViewInterval.setSelectedIndex(3)
		tabNavViewInterval.tabSelectedBlock = { index, tab -> tabNavViewIntervalTabSelected(index) }
		tabNavViewInterval.setTabTitleList(mutableListOf(Language.year,Language.quarter,Language.month,Language.day))

		documentSumChartViewSale.sumField = DocumentPaymentSumField.Total
		documentSumChartViewTax.sumField = DocumentPaymentSumField.Tax
		documentSumChartViewSale.setOnClickListener {
			this.chartClickedBlock?.invoke(DocumentPaymentSumField.Total)
		}
		documentSumChartViewTax.setOnClickListener {
			this.chartClickedBlock?.invoke(DocumentPaymentSumField.Tax)
		}
	}
}
