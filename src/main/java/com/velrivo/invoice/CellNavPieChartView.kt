/*
 * A fixed-height, non-clickable cell stacking a tab bar above a pie chart detail view. Tab
 * selections are passed outward as an index through tabSelectedBlock. Setting the item list alone
 * changes nothing on screen. The list reaches the chart only when updateView is called.
 */
package com.velrivo.invoice

import java.util.ArrayList
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellNavPieChartView : BaseTableViewCell() {
    private var tabNavView = TabNavView()
    private var pieChartDetailView = PieChartDetailView()
    /**
     * Held here until updateView hands it to the detail view.
     */
    private var pieChartItemList: List<PieChartItem> = ArrayList()

    init {
        setCellHeight(165)
        setAccessoryViewType(AccessoryViewType.None)
        isClickable = false

        getContentView().subviews(tabNavView, pieChartDetailView)

        // Vertical stack: tab bar flush at the top, 8 gap, detail view flush at the bottom, both
        // spanning the full width.
        layout(
            0,
            I - tabNavView - I,
            8,
            I - pieChartDetailView - I,
            0
        )

        tabNavView.height(28)

        // Only the first Int from the tab view is forwarded; the second is ignored.
        tabNavView.setTabSelectedBlock { index: Int, _: Int -> tabNavViewTabSelected(index) }
    }

    fun getTabNavView(): TabNavView = tabNavView
    fun setTabNavView(value: TabNavView) { tabNavView = value }

    fun getPieChartDetailView(): PieChartDetailView = pieChartDetailView
    fun setPieChartDetailView(value: PieChartDetailView) { pieChartDetailView = value }

    fun getPieChartItemList(): List<PieChartItem> = pieChartItemList
    fun setPieChartItemList(value: List<PieChartItem>) { pieChartItemList = value }


    ///////////////////////////////////////////////////////////////////////////
    // Property - tabSelectedBlock: ((Int) -> Unit)?                          //
    ///////////////////////////////////////////////////////////////////////////

    private var tabSelectedBlock: ((Int) -> Unit)? = null

    fun getTabSelectedBlock(): ((Int) -> Unit)? = tabSelectedBlock;
    fun setTabSelectedBlock (value: ((Int) -> Unit)?) { tabSelectedBlock = value }

    /**
     * Does nothing when no block is set.
     */
    fun tabNavViewTabSelected(index: Int) {
        tabSelectedBlock?.invoke(index)
    }

    /**
     * Call this after setPieChartItemList. It assigns the list before refreshing, so the refresh
     * draws the new items.
     */
    fun updateView() {
        pieChartDetailView.pieChartItemList = this.pieChartItemList
        pieChartDetailView.updateView()
    }
}
