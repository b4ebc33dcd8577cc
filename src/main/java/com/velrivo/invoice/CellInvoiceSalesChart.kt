/*
 * Shows a titled chart of invoice totals in a table cell. The title label is stacked above a
 * DocumentSumChartView. updateView loads invoices for the home-chart date range, groups them by
 * day and hands the groups and range bounds to the chart before reloading it. The constructor
 * calls updateView once, and syncUpdated calls it again.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellInvoiceSalesChart : BaseTableViewCell {
    /**
     * Read only by updateView, so assigning it after construction shows nothing until updateView
     * runs again.
     */
    var title: String = stringEmpty
    val labelTitle: LabelView = UiUtil.labelView
    val documentSumChartViewSaleView: DocumentSumChartView = DocumentSumChartView()

    constructor() {
        setCellHeight(120)
        accessoryViewType = AccessoryViewType.None

        contentView.subviews(labelTitle, documentSumChartViewSaleView)
        layout(1, I-labelTitle-I, 1, I-documentSumChartViewSaleView-I, 2)
        labelTitle.height(13)
        labelTitle.fontSize = 11.0
        labelTitle.setTextColor(android.graphics.Color.GRAY)

        documentSumChartViewSaleView.sumField = DocumentSumField.Total

        updateView()
    }

    fun syncUpdated(notification: Notification) {
        updateView()
    }

    fun updateView() {
        val dateType = DateType.Day
        // The setting is read afresh on every call, so a changed range takes effect on the next
        // refresh.
        val dateRangeType = DateRangeType.fromInt(Setting.instance.dateRangeTypeHomeChart)
        val dateRange = DateRange.dateRangeByDateRangeType(dateRangeType)
        val dateStart = dateRange.dateStart
        val dateEnd = dateRange.dateEnd

        labelTitle.text = title

        val documentList: List<Document> = Document.loadInvoices(dateStart, dateEnd, dateType)
        // The flat invoice list becomes per-day groups, which the chart reads together with
        // dateFrom, dateTo and dateType set below.
        val dateDocumentListList = Document.dateDocumentList(documentList, dateType, "date", false)
        documentSumChartViewSaleView.dateDocumentListList = dateDocumentListList
        documentSumChartViewSaleView.dateFrom = dateStart
        documentSumChartViewSaleView.dateTo = dateEnd
        documentSumChartViewSaleView.dateType = dateType
        documentSumChartViewSaleView.reloadData()
    }
}
