/*
 * A non-clickable-accessory cell, 130 high, that shows only a pie chart detail view. It stores an
 * item list and hands it to the chart when updateView is called.
 */
package com.velrivo.invoice

import java.util.ArrayList
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellPieChartDetailView : BaseTableViewCell() {
    private var pieChartItemList: List<PieChartItem> = ArrayList()

    private val pieChartDetailView = PieChartDetailView()

    init {
        setAccessoryViewType(AccessoryViewType.None)
        setCellHeight(130)

        getContentView().subviews(pieChartDetailView)

        // The chart fills the content view with no margins on any side.
        layout(

            0,
            I - pieChartDetailView - I,
            0

        )
    }

    fun getPieChartItemList(): List<PieChartItem> = pieChartItemList
    fun setPieChartItemList(value: List<PieChartItem>) { pieChartItemList = value }

    fun getPieChartDetailView(): PieChartDetailView = pieChartDetailView

    /**
     * Must follow setPieChartItemList for new items to be drawn.
     */
    fun updateView() {
        pieChartDetailView.pieChartItemList = this.pieChartItemList

        pieChartDetailView.updateView()
    }

}
