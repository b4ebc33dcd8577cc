package com.velrivo.invoice

import android.content.pm.ActivityInfo
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * A full-screen chart. The data comes from loadChartDataListBlock for the range picked in the
 * range tab above the chart, and is drawn by the drawing buildChartDrawing returns (a default one
 * without it). The screen is held in portrait or landscape while it is shown.
 */
class DataChartViewController : BaseViewController() {

    private var name = stringEmpty
    private var orientationPortrait = false

    var hideChartRangeView = false
    var loadChartDataListBlock: ((rangeType: StockChartRangeType, intervalType: StockChartIntervalType) -> List<ChartData>)? = null
    var buildChartDrawing: (() -> ChartDrawing?)? = null

    var chartRangeType = StockChartRangeType.OneYear
    val chartRangeTypeList = listOf(
        StockChartRangeType.OneMonth,
        StockChartRangeType.ThreeMonth,
        StockChartRangeType.SixMonth,
        StockChartRangeType.OneYear,
        StockChartRangeType.TwoYear,
        StockChartRangeType.FiveYear,
        StockChartRangeType.Max
    )

    val chartRangeView = TabNavView()
    val chartDrawingView = ChartDrawingView()

    fun setName(name: String) {
        this.name = name
    }

    fun setOrientationPortrait(portrait: Boolean) {
        orientationPortrait = portrait
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        contentView.subviews(chartRangeView, chartDrawingView)
        if (hideChartRangeView) {
            chartRangeView.isHidden = true
            layout(
                0,
                I - chartDrawingView - I,
                0
            )
        } else {
            layout(
                5,
                I - 8 - chartRangeView - 8 - I,
                5,
                I - chartDrawingView - I,
                0
            )
            chartRangeView.height(28)
        }

        chartRangeView.tabTitleList = chartRangeTypeList.map { rangeText(it) }.toMutableList()
        chartRangeView.selectedIndex = chartRangeTypeList.indexOf(chartRangeType)
        chartRangeView.tabSelectedBlock = { index, _ ->
            chartRangeType = chartRangeTypeList[index]
            loadChart()
        }

        loadChart()
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(name, stringEmpty)
    }

    override fun viewDidResume() {
        super.viewDidResume()
        activity?.requestedOrientation = if (orientationPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun viewDidUnload() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.viewDidUnload()
    }

    /**
     * Loads the data of the current range into a fresh or the supplied drawing and redraws.
     */
    fun loadChart() {
        val drawing = buildChartDrawing?.invoke() ?: ChartDrawing()
        val chartDataList = loadChartDataListBlock?.invoke(chartRangeType, intervalType(chartRangeType))
        if (chartDataList != null) {
            drawing.chartDataList = chartDataList.toMutableList()
            drawing.chartLegendList = ChartData.extractChartLegendList(chartDataList).toMutableList()
        }
        // A zero size makes ChartDrawingView fit the drawing to the view again.
        drawing.size = CGSizeMake(0.0, 0.0)

        chartDrawingView.chartDrawingList = mutableListOf(drawing)
        chartDrawingView.loadChart()
    }

    /**
     * Bar size for each range: days up to three months, weeks up to a year, months beyond.
     */
    fun intervalType(rangeType: StockChartRangeType): StockChartIntervalType {
        return when (rangeType) {
            StockChartRangeType.OneMonth, StockChartRangeType.ThreeMonth -> StockChartIntervalType.Day
            StockChartRangeType.SixMonth, StockChartRangeType.OneYear -> StockChartIntervalType.Week
            else -> StockChartIntervalType.Month
        }
    }

    fun rangeText(rangeType: StockChartRangeType): String {
        return when (rangeType) {
            StockChartRangeType.OneMonth -> "1M"
            StockChartRangeType.ThreeMonth -> "3M"
            StockChartRangeType.SixMonth -> "6M"
            StockChartRangeType.OneYear -> "1Y"
            StockChartRangeType.TwoYear -> "2Y"
            StockChartRangeType.FiveYear -> "5Y"
            else -> "Max"
        }
    }
}
