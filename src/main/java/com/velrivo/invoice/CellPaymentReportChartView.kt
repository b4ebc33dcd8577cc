/*
 * A fixed-height, non-clickable cell wrapping a payment report chart. The date range, date
 * granularity, grouped payment lists and two callbacks are only stored by the setters. updateView
 * copies all of them into the chart together and then redraws it, so callers set values first and
 * call updateView last.
 */
package com.velrivo.invoice

import java.util.Date
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellPaymentReportChartView : BaseTableViewCell() {
    private var dateDocumentPaymentListList: List<DateDocumentPaymentList> = arrayListOf()
    /**
     * Both range ends start as dateEmpty until the setters are used.
     */
    private var dateFrom= dateEmpty
    private var dateTo= dateEmpty
    private var dateType = DateType.Day

    private val paymentReportChartView = PaymentReportChartView()

    init {
        setCellHeight(230)
        setAccessoryViewType(AccessoryViewType.None)
        isClickable = false

        getContentView().subviews(paymentReportChartView)

        // Chart inset 5 on each side and 1 from the top and bottom.
        layout(
            1,
            I - 5 - paymentReportChartView - 5 - I,
            1
        )
    }

    fun getDateDocumentPaymentListList(): List<DateDocumentPaymentList> = dateDocumentPaymentListList
    fun setDateDocumentPaymentListList(value: List<DateDocumentPaymentList>) {dateDocumentPaymentListList = value }

    fun getDateFrom(): Date = dateFrom
    fun setDateFrom(value: Date) { dateFrom = value }

    fun getDateTo(): Date = dateTo
    fun setDateTo(value: Date) { dateTo = value }

    fun getDateType(): DateType = dateType
    fun setDateType(value: DateType) { dateType = value }

    fun getPaymentReportChartView(): PaymentReportChartView = paymentReportChartView


    ///////////////////////////////////////////////////////////////////////////
    // Property - dateTypeChangedBlock: ((DateType) -> Unit)?                //
    ///////////////////////////////////////////////////////////////////////////

    private var dateTypeChangedBlock: ((DateType) -> Unit)? = null

    /**
     * Like the data, this block reaches the chart only in updateView. A block set after the last
     * call is unused until the next one.
     */
    fun getDateTypeChangedBlock(): ((DateType) -> Unit)? = dateTypeChangedBlock;
    fun setDateTypeChangedBlock(value: ((DateType) -> Unit)?) { dateTypeChangedBlock = value }

    ///////////////////////////////////////////////////////////////////////////
    // Property - chartClickedBlock: ((DocumentPaymentSumField) -> Unit)?    //
    ///////////////////////////////////////////////////////////////////////////

    private var chartClickedBlock: ((DocumentPaymentSumField) -> Unit)? = null

    fun getChartClickedBlock(): ((DocumentPaymentSumField) -> Unit)? = chartClickedBlock;
    fun setChartClickedBlock(value: ((DocumentPaymentSumField) -> Unit)?) { chartClickedBlock = value }

    /**
     * Every field is assigned before the chart's own updateView. The redraw therefore sees a
     * consistent set of data, range, type and callbacks.
     */
    fun updateView() {
        paymentReportChartView.dateDocumentPaymentListList = this.dateDocumentPaymentListList
        paymentReportChartView.dateFrom = this.dateFrom
        paymentReportChartView.dateTo = this.dateTo
        paymentReportChartView.dateType = this.dateType
        paymentReportChartView.dateTypeChangedBlock = this.dateTypeChangedBlock
        paymentReportChartView.chartClickedBlock = this.chartClickedBlock

        paymentReportChartView.updateView()
    }
}
