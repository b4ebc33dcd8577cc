/*
 * Holds one chart series: its drawing type, display attributes, a list of ChartItem points and
 * startIndex, the first item the drawing code treats as shown. maxValue and minValue scan the
 * items, choose per drawing type which field counts (high and low for candle-like types, r3 and s3
 * for pivot points, volume for volume) and skip the ±9.99999999999E11 sentinels; ChartDrawing
 * feeds both results into its axis range. The companion builds and reshapes series: it slices
 * sub-ranges, rebuilds one series so its items line up by index or date with another, and collects
 * legend entries and trend items across drawings.
 */
package com.velrivo.invoice

import java.util.Date

class ChartData {
    // Define chart drawing type
    var chartDrawingType = ChartDrawingType.Line

    // Define start index of chart data
    var startIndex = 0

    // Define name
    var name = stringEmpty

    // Define color
    var color = 0

    // Define clip chart
    var clipChart = false

    // Define lengthRatio
    var lengthRatio = 0.0

    // ChartItem list
    var chartItemList: List<ChartItem> = ArrayList<ChartItem>()

    /**
     * ChartDrawing.drawBarChart reads this to move each bar sideways by whole bar widths. A value
     * n > 0 shifts the centre right by (n − 1) widths and n < 0 shifts it left by |n| widths. A
     * value of 1 leaves bars centred as 0 does, except that 0 pins a single-item series to the
     * grid's left edge.
     */
    var barShiftCount = 0

    var tag = 0

    // Define max value of chart
    fun maxValue(): Double {
        // Starting at the negative sentinel lets any real value replace it. With no usable value,
        // and not exactly one item, the sentinel itself is returned.
        var maxValue = -9.99999999999E11
        for (chartItem in chartItemList) {
            var value = chartItem.value
            // A plain item contributes one number. The type-specific field replaces value only
            // when it is positive, so a candle with high 0 falls back to its value.
            if (chartItem.chartItemList.isEmpty()) {
                if (((chartDrawingType == ChartDrawingType.Candle || chartDrawingType == ChartDrawingType.Ohlc || chartDrawingType == ChartDrawingType.HeikinAshi) && chartItem.high > 0)) {
                    value = chartItem.high
                } else if (chartDrawingType == ChartDrawingType.PivotPoint && chartItem.r3 > 0) {
                    value = chartItem.r3
                } else if (chartDrawingType == ChartDrawingType.Volume && chartItem.volume > 0) {
                    value = chartItem.volume
                }
            } else {
                // Items with sub-items, as BarRange series use, contribute every sub-item's value
                // instead. After this loop value holds the last sub-item's value, so the check
                // below re-tests a number already counted.
                for (itemData in chartItem.chartItemList) {
                    value = itemData.value
                    // Both sentinels are excluded, so a missing sub-item never becomes the
                    // maximum.
                    if (value != 9.99999999999E11 && value != -9.99999999999E11 && value > maxValue) {
                        maxValue = value
                    }
                }
            }
            if (value != 9.99999999999E11 && value != -9.99999999999E11 && value > maxValue) {
                maxValue = value
            }
        }
        // With exactly one item the scan result is discarded. The maximum becomes that item's
        // value, raised to 0 if negative, and high, r3 and volume are ignored. Value -3 gives 0;
        // value 5 gives 5.
        if (chartItemList.size == 1) {
            val chartItem = chartItemList[0]
            maxValue = if (chartItem.value < 0) 0.0 else chartItem.value
        }
        return maxValue
    }

    // Define min value of chart
    fun minValue(): Double {
        // Mirrors maxValue. It starts at the positive sentinel and lowers it, and low, s3 or
        // volume replace value only when positive.
        var minValue = 9.99999999999E11
        for (chartItem in chartItemList) {
            var value = chartItem.value
            if (chartItem.chartItemList.isEmpty()) {
                if (((chartDrawingType == ChartDrawingType.Candle || chartDrawingType == ChartDrawingType.Ohlc || chartDrawingType == ChartDrawingType.HeikinAshi) && chartItem.low > 0)) {
                    value = chartItem.low
                } else if (chartDrawingType == ChartDrawingType.PivotPoint && chartItem.s3 > 0) {
                    value = chartItem.s3
                } else if (chartDrawingType == ChartDrawingType.Volume && chartItem.volume > 0) {
                    value = chartItem.volume
                }
            } else {
                for (itemData in chartItem.chartItemList) {
                    value = itemData.value
                    if (value != 9.99999999999E11 && value != -9.99999999999E11 && value < minValue) {
                        minValue = value
                    }
                }
            }
            if (value != 9.99999999999E11 && value != -9.99999999999E11 && value < minValue) {
                minValue = value
            }
        }
        // With exactly one item, the minimum is 0 unless the value is negative and not empty. Value 5
        // gives min 0 and max 5, so the axis spans from zero.
        if (chartItemList.size == 1) {
            val chartItem = chartItemList[0]
            minValue = if (chartItem.value > 0 || chartItem.value == -9.99999999999E11) 0.0 else chartItem.value
        }
        return minValue
    }

    // Define first chart item
    fun firstChartItem(): ChartItem? {
        // Returns null for an empty list or for a startIndex outside 0 until size.
        if (!chartItemList.isEmpty() && startIndex >= 0 && startIndex < chartItemList.size) {
            for (i in startIndex..<chartItemList.size) {
                val chartItem = chartItemList[i]
                // Only the negative sentinel counts as missing here; an item holding the positive
                // sentinel is returned.
                if (chartItem.value != -9.99999999999E11) {
                    return chartItem
                }
            }
        }
        return null
    }

    /**
     * Scans backwards from the last item and stops at startIndex, with the same bounds check as
     * firstChartItem. For size 5 and startIndex 2 it tries items 4, 3 and 2, then gives null.
     */
    fun lastChartItem(): ChartItem? {
        if (!chartItemList.isEmpty() && startIndex >= 0 && startIndex < chartItemList.size) {
            var i = chartItemList.size - 1
            while (i >= startIndex) {
                val chartItem = chartItemList[i]
                if (chartItem.value != -9.99999999999E11) {
                    return chartItem
                }
                i--
            }
        }
        return null
    }

    // Move the start index past leading empty items
    fun ensureStartIndex() {
        // The range is fixed when the loop starts, so raising startIndex inside it does not
        // shorten the loop, and each increment keeps startIndex equal to the next i. Values
        // [sentinel, sentinel, 7] from startIndex 0 end with startIndex 2. If every remaining
        // value is the sentinel, startIndex ends equal to the list size and firstChartItem then
        // returns null.
        for (i in startIndex..<chartItemList.size) {
            if (chartItemList[i].value == -9.99999999999E11) {
                startIndex++
            } else {
                break
            }
        }
    }

    companion object {
        // Extract a sub range of each chart data
        fun extractChartDataList(
            chartDataList: List<ChartData>, index: Int, length: Int
        ): List<ChartData> {
            // One result per input series, in the same order, each sliced with the same index and
            // length.
            val newChartDataList = ArrayList<ChartData>()
            for (chartData in chartDataList) {
                newChartDataList.add(extractChartData(chartData, index, length))
            }

            return newChartDataList
        }

        /**
         * Copies only the drawing type, name, color and clipChart; lengthRatio, barShiftCount and
         * tag keep their defaults. The slice holds the same ChartItem objects as the source, so a
         * change to its items, such as the ZigZag step below, also shows in the source series.
         */
        fun extractChartData(chartData: ChartData, index: Int, length: Int): ChartData {
            val newChartData = ChartData()
            // The input series itself, not a copy, is returned when the range is invalid or covers
            // the whole list. With 10 items, (0, 10) and (8, 5) return the input, while (2, 5)
            // gives items 2 to 6.
            if (index >= 0 && length > 0 && length <= chartData.chartItemList.size && index + length <= chartData.chartItemList.size && (index != 0 || length != chartData.chartItemList.size)) {
                newChartData.chartDrawingType = chartData.chartDrawingType
                newChartData.name = chartData.name
                newChartData.color = chartData.color
                newChartData.clipChart = chartData.clipChart
                newChartData.chartItemList = chartData.chartItemList.subList(index, index + length)
                // startIndex is re-based onto the slice. Source startIndex 4 with index 2 gives 2.
                // With index 6 it gives 0, because the slice already starts past the skipped
                // items.
                newChartData.startIndex =
                    if (index > chartData.startIndex) 0 else (chartData.startIndex - index)

                // A ZigZag slice that opens on a missing item gets that item's currentValue, so
                // the slice has a start point at index 0 rather than at the next item with data.
                if (chartData.chartDrawingType == ChartDrawingType.ZigZag) {
                    val chartItem = newChartData.chartItemList[0]
                    if (chartItem.value == -9.99999999999E11) {
                        chartItem.value = chartItem.currentValue
                    }
                }

                return newChartData
            }

            return chartData
        }

        /**
         * Only types accepted by isLegendChartDrawingType get a legend entry. Names are
         * de-duplicated with the first series winning, and a color of 0 is replaced by a fixed
         * default color.
         */
        fun extractChartLegendList(chartDataList: List<ChartData>): List<ChartLegendItem> {
            val chartLegendItemList = ArrayList<ChartLegendItem>()
            for (chartData in chartDataList) {
                if (isLegendChartDrawingType(chartData.chartDrawingType)) {
                    var existFlag = false
                    for (chartLegendItem in chartLegendItemList) {
                        if (chartLegendItem.name == chartData.name) {
                            existFlag = true
                            break
                        }
                    }
                    if (!existFlag) {
                        val color = if (chartData.color == 0) -14388204 else chartData.color
                        chartLegendItemList.add(
                            ChartLegendItem.Companion.create(
                                chartData.name, color
                            )
                        )
                    }
                }
            }

            return chartLegendItemList
        }

        /**
         * Gathers the items with non-zero trend from every series of every drawing and orders them
         * newest date first.
         */
        fun extractTrendChartItemList(chartDrawingList: List<ChartDrawing>): List<ChartItem> {
            val chartItemList: MutableList<ChartItem> = ArrayList<ChartItem>()
            for (chartDrawing in chartDrawingList) {
                for (chartData in chartDrawing.chartDataList) {
                    for (chartItem in chartData.chartItemList) {
                        if (chartItem.trend != 0.0) {
                            chartItemList.add(chartItem)
                        }
                    }
                }
            }
            if (chartItemList.size > 1) {
                chartItemList.sortByDescending { it.date }
            }
            return chartItemList
        }

        fun isLegendChartDrawingType(chartDrawingType: ChartDrawingType): Boolean {
            return chartDrawingType == ChartDrawingType.Line || chartDrawingType == ChartDrawingType.Dot || chartDrawingType == ChartDrawingType.Bar || chartDrawingType == ChartDrawingType.Volume || chartDrawingType == ChartDrawingType.Histogram || chartDrawingType == ChartDrawingType.BarRange || chartDrawingType == ChartDrawingType.ZigZag
        }

        /**
         * Rebuilds chartData's items in anotherChartData's order, matched by index. An index found
         * in both keeps chartData's first item for it, so later duplicates drop out. An index
         * found only in anotherChartData gets a new placeholder item holding the sentinel value.
         * Items whose index appears only in chartData are dropped. Example: indices [1, 3] padded
         * against [1, 2, 3] become [item1, placeholder2, item3].
         */
        fun padIndexChartDataWithAnother(chartData: ChartData, anotherChartData: ChartData) {
            val newItemList = chartData.chartItemList
            val padChartItemList = ArrayList<ChartItem>()

            val chartItemMap = HashMap<Int?, MutableList<ChartItem?>>()
            for (item in newItemList) {
                var itemList = chartItemMap[item.index]
                if (itemList == null) {
                    itemList = ArrayList()
                    chartItemMap[item.index] = itemList
                }
                itemList.add(item)
            }

            for (chartItem in anotherChartData.chartItemList) {
                val itemList = chartItemMap[chartItem.index]
                if (itemList == null) {
                    val newChartItem = ChartItem()
                    newChartItem.index = chartItem.index
                    newChartItem.value = -9.99999999999E11
                    padChartItemList.add(newChartItem)
                } else {
                    // firstOrNull is never null here, because each map entry is created together
                    // with its first item.
                    itemList.firstOrNull()?.let { padChartItemList.add(it) }
                }
            }

            chartData.chartItemList = padChartItemList
        }

        /**
         * Same as padIndexChartDataWithAnother, but matched by date. java.util.Date equality
         * compares millisecond time, so dates must match exactly to pair up.
         */
        fun padDateChartDataWithAnother(chartData: ChartData, anotherChartData: ChartData) {
            val newItemList = chartData.chartItemList
            val padChartItemList = ArrayList<ChartItem>()

            val chartItemMap = HashMap<Date?, MutableList<ChartItem?>>()
            for (item in newItemList) {
                var itemList = chartItemMap[item.date]
                if (itemList == null) {
                    itemList = ArrayList()
                    chartItemMap[item.date] = itemList
                }
                itemList.add(item)
            }

            for (chartItem in anotherChartData.chartItemList) {
                val itemList = chartItemMap[chartItem.date]
                if (itemList == null) {
                    val newChartItem = ChartItem()
                    newChartItem.date = chartItem.date
                    newChartItem.value = -9.99999999999E11
                    padChartItemList.add(newChartItem)
                } else {
                    itemList.firstOrNull()?.let { padChartItemList.add(it) }
                }
            }

            chartData.chartItemList = padChartItemList
        }

        // Create a ChartData
        fun create(
            name: String, color: Int, initialChartItemList: List<ChartItem>,
            chartDrawingType: ChartDrawingType
        ): ChartData {
            // The given list is stored as is, not copied. startIndex, clipChart and the other
            // fields keep their defaults.
            val chartData = ChartData()
            chartData.name = name
            chartData.color = color
            chartData.chartDrawingType = chartDrawingType
            chartData.chartItemList = initialChartItemList
            return chartData
        }
    }
}
