/*
 * Renders a list of ChartData series onto an Android Canvas. drawChart first calls initialize,
 * which fills unset settings with defaults and then computes firstValue, the padded axis maxValue
 * and minValue, lineWidth and gridRect, in that order because each step reads earlier ones. If
 * isDataValid passes, drawChart draws background, horizontal and vertical grids, baseline and
 * legends, then sends each series to a routine chosen by its drawing type. X positions come from
 * horizontalSpacing and itemCenterX. Y positions come from ordinateOrigin, which applies
 * chartValue's percentage scaling and then a linear or logarithmic scale. The routines share one
 * Paint, so paint settings carry into the next routine unless reset.
 */
package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

const val CHART_FONT_DARK_COLOR = 4292532954L
const val CHART_DOWN_DARK_COLOR = 4293614891L
const val CHART_UP_DARK_COLOR = 4284204089L

const val IPAD_CHART_LINE_WIDTH = 1.3
const val IPAD_CHART_FONT_SIZE = 11.8
const val IPAD_CHART_ASSET_IMAGE_WIDTH = 11.8

/**
 * ChartDrawing's methods write these default numbers as literals rather than reading these names.
 * A change here therefore does not reach initialize, itemWidth, horizontalLabelSize,
 * chartTitleRect or drawDotChart.
 */
const val ASSET_IMAGE_WIDTH_RATIO = 0.0158
const val AXIS_LABEL_WIDTH_RATIO_MIN = 0.018
const val CHART_ITEM_MAX_WIDTH_RATIO = 0.021
const val LEGEND_MARGIN_TOP_RATIO = 0.0078
const val LEGEND_MARGIN_LEFT_RATIO = 0.008
const val CHART_ITEM_SPACING_RATIO_DEFAULT = 0.12
const val HORIZONTAL_OFFSET_TOP_RATIO_DEFAULT = 0.058
const val HORIZONTAL_OFFSET_BOTTOM_RATIO_DEFAULT = 0.058
const val VERTICAL_LEFT_MARGIN_RATIO_DEFAULT = 0.011
const val HORIZONTAL_GRID_COUNT_DEFAULT = 5
const val VERTICAL_GRID_MAX_COUNT_DEFAULT = 15
const val CHART_PADDING = 2.0

const val LINE_WIDTH_RATIO_BASE = 0.00058
const val FONT_SIZE_RATIO_DEFAULT = 0.0148
const val LINE_WIDTH_RATIO_PATTERN = 0.58
const val FIXED_ITEM_WIDTH_COUNT = 158
const val LINE_WIDTH_RATIO_DEFAULT = 0.00418

const val CHART_FONT_COLOR = 0xFF555555

const val CHART_DOWN_COLOR = 0xFFB20000

const val CHART_UP_COLOR = 0xFF247414

const val CHART_GRID_COLOR = 0xFFD7E2EB
const val CHART_GRID_DARK_COLOR = 0xFFD7E2EB

const val CHART_BACKGROUND_COLOR = 0

const val CHART_CLIP_COLOR = 0x4C9ED3FF

const val CHART_CLIP_DOWN_COLOR = 0x26FF7373

const val CHART_CLIP_UP_COLOR = 0x2664FF6C

class ChartDrawing {
    /**
     * Axis top and bottom in chart units, that is after chartValue, including the padding added by
     * the offset ratios. initialize recomputes both on every drawChart, and isDataValid may raise
     * maxValue.
     */
    var maxValue: Double = 0.0
    var minValue: Double = 0.0
    /**
     * Pixel stroke width, equal to size.width × lineWidthRatio. Strokes, minimum body heights and
     * the grid inset all scale with it.
     */
    var lineWidth: Double = 0.0
    /**
     * Placeholder canvas. ChartDrawingView.onDraw assigns the real one before each drawChart, and
     * clone does not copy it.
     */
    var context = Canvas()
    var gridRect = CGRectMake(0.0, 0.0, 0.0, 0.0)
    /**
     * Height of gridRect. Every ordinate function maps the axis range onto 0 to gridHeight.
     */
    var gridHeight: Double = 0.0
    var firstValue: Double = 0.0
    /**
     * Set by isDataValid when the data range is flat, so that drawHorizontalGrid shows two
     * decimals.
     */
    var maxMinSame = false
    var size = CGSizeMake(0.0, 0.0)
    /**
     * Series are drawn in list order, later ones over earlier ones. The first is the main series,
     * used for the grid, touch lookup, range text and the up/down clip colour.
     */
    var chartDataList = mutableListOf<ChartData>()
    var chartLegendList = mutableListOf<ChartLegendItem>()
    var comparisonLegendList = mutableListOf<ChartLegendItem>()
    /**
     * Optional fixed grid values. When non-empty, drawHorizontalGrid uses them as given and both
     * range calculations widen to include them. calculateMaxValue reads the last element as the
     * largest and the first as the smallest.
     */
    var horizontalValueList = mutableListOf<Double>()

    var chartGridType = ChartGridType.Normal
    /**
     * A non-zero value draws a dashed line at that value and becomes firstValue and the reference
     * for the range-change text. A positive value also widens the axis range.
     */
    var baseValue: Double = 0.0
    var backgroundColor: Int = 0
    var gridColor: Int = 0
    var clipColor = 0
    var fontColor: Int = 0
    var upColor: Int = 0
    var downColor: Int = 0
    var gradientClip = false
    var upDownClip = false
    /**
     * Swaps the two fill colours drawChartClip picks for a rising or a falling main series.
     */
    var revertUpDownClip = false
    var lineWidthRatio: Double = 0.0
    var title = stringEmpty

    /**
     * A zero in any of the settings from here on that initialize checks means unset, and
     * initialize replaces it with a default.
     */
    var horizontalGridCount: Int = 0
    var verticalGridMaxCount: Int = 0
    var horizontalTopOffsetRatio: Double = 0.0
    var horizontalBottomOffsetRatio: Double = 0.0
    var verticalLeftMarginRatio: Double = 0.0
    var dateType = DateType.Minute
    /**
     * Reserves label height below the grid in calculateGridRect and draws date or index labels in
     * the vertical grid.
     */
    var showAxisLabelX = false
    /**
     * Reserves label width to the right of the grid and draws the value labels.
     */
    var showAxisLabelY = true

    var showBrandName = false
    var showRangeChange = false
    var showFirstAxisDate = false
    var showAllVerticalLine = false
    var fontSizeRatio: Double = 0.0
    var boldFont = false

    var assetImageWidthRatio: Double = 0.0
    var chartItemSpacingRatio: Double = 0.0
    var allowNegativeValue = false
    /**
     * Maps values through the natural log, so both axis ends must be positive for isDataValid to
     * pass.
     */
    var semiLogOrdinateAxis = false
    /**
     * Divides every value by firstValue; drawHorizontalGrid then labels each line by its percent
     * change from 1.
     */
    var percentageOrdinateAxis = false
    /**
     * Appends a percent sign to value labels without rescaling them.
     */
    var percentageValue = false
    var isHorizontalValueInt = false
    var isHorizontalValueTime = false
    var isHorizontalValueDuration = false
    /**
     * Makes labels use Util.round with the computed accuracy. drawHorizontalGrid also turns it on
     * when Util.abbrStepValue is negative and never turns it off.
     */
    var horizontalFullValue = false
    /**
     * When positive, replaces the computed accuracy for abbreviated value labels.
     */
    var horizontalValueDecimal: Int = 0
    var horizontalValueDecimalPoint: Int = 0
    /**
     * When non-zero, overrides the width drawBarChart uses for every bar.
     */
    var barWidth: Double = 0.0
    var axisPaddingWidth: Double = 0.0
    var dateFormat = stringEmpty
    /**
     * Gives each item its own block of width gridWidth / n with the point at the block centre,
     * instead of placing the first and last points on the grid edges.
     */
    var dateBlock = false
    /**
     * The first two choose the sample text horizontalLabelSize measures. axisLabelLeft moves the
     * value labels to the left side.
     */
    var axisLabelShort = false
    var axisLabelLong = false
    var axisLabelLeft = false
    /**
     * Builds the vertical grid from buckets of item.index instead of from dates.
     */
    var isIndexAxisX = false
    /**
     * When positive, itemWidth returns spacing × this ratio, bypassing the single-item and
     * maximum-width rules.
     */
    var itemWidthRatio: Double = 0.0
    /**
     * Every routine except drawHorizontalBaseLine draws with this paint, so typeface, textAlign,
     * strokeWidth and strokeCap persist from one routine to the next.
     */
    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Last point added by pathForLineChart; bottomClipPathFromDataInRect reads it.
     */
    var pathPoint = CGPointMake(0.0, 0.0)

    /**
     * Reading this property has side effects. In linear mode a flat range, where max equals min,
     * raises maxValue by 0.000001 and sets maxMinSame; drawChart reads the property right after
     * initialize, before any drawing. In log mode both logarithms must pass isValidFloat and max
     * must exceed min. A minValue of 0 makes ln give negative infinity, and a negative minValue
     * makes it give NaN.
     */
    val isDataValid: Boolean
        get() = if (semiLogOrdinateAxis) {
            val maxLogValue = ln(maxValue)
            val minLogValue = ln(minValue)

            if (!minLogValue.isValidFloat || !maxLogValue.isValidFloat) {
                false
            } else if (maxLogValue <= minLogValue) {
                false
            } else {
                true
            }

        } else {
            if (!minValue.isValidFloat || !maxValue.isValidFloat) {
                false
            } else if (maxValue < minValue) {
                false
            } else {
                if (maxValue == minValue) {
                    maxValue = minValue + 0.000001
                    maxMinSame = true
                }
                true
            }
        }.let {
            if (!it) {
                false
            } else if (chartDataList.size == 0) {
                false
            } else {
                if (!gridRect.isValidRect) {
                    false
                } else {
                    true
                }
            }
        }

    /**
     * Each setting still at 0 gets its default, so 0 cannot be chosen explicitly for any of them.
     * size must be set before this runs.
     */
    fun initialize() {
        if (horizontalGridCount == 0) {
            horizontalGridCount = 5
        }
        if (verticalGridMaxCount == 0) {
            verticalGridMaxCount = 15
        }
        if (horizontalTopOffsetRatio == 0.0) {
            horizontalTopOffsetRatio = 0.058
        }
        if (horizontalBottomOffsetRatio == 0.0) {
            horizontalBottomOffsetRatio = 0.058
        }
        if (verticalLeftMarginRatio == 0.0) {
            verticalLeftMarginRatio = 0.011
        }
        if (lineWidthRatio == 0.0) {
            lineWidthRatio = 0.00418
        }
        if (fontSizeRatio == 0.0) {
            fontSizeRatio = 0.0148
        }
        if (chartItemSpacingRatio == 0.0) {
            chartItemSpacingRatio = 0.12
        }
        if (assetImageWidthRatio == 0.0) {
            assetImageWidthRatio = 0.0158
        }
        if (backgroundColor == 0) {
            backgroundColor = 0x0
        }

        if (gridColor == 0) {
            gridColor = (-2628885).toInt()
        }
        if (fontColor == 0) {
            fontColor = (-11184811).toInt()
        }
        if (upColor == 0) {
            upColor = (-14388204).toInt()
        }
        if (downColor == 0) {
            downColor = (-5111808).toInt()
        }

        // Above 800 wide, the ratios are replaced so that line width, font size and image width
        // come out as fixed sizes whatever ratios were set. At width 1000, lineWidth is 1000 × 1.3
        // / 1000 = 1.3 and the font size is 13.18.
        if (size.width > 800) {
            lineWidthRatio = 1.3 / size.width
            fontSizeRatio = 13.18 / size.width
            assetImageWidthRatio = 11.8 / size.width
        }
        // In dark mode these three colours are replaced even if the caller already set them.
        if (Color.isDarkMode()) {
            backgroundColor = Color.background
            gridColor = Color.lightGray
            fontColor = (-2434342).toInt()
        }
        // The order matters. chartValue divides by firstValue, calculateMinValue's log branch
        // reads the maxValue just computed, and calculateGridRect insets by lineWidth.
        firstValue = calculateFirstValue()
        maxValue = calculateMaxValue()
        minValue = calculateMinValue()
        lineWidth = calculateLineWidth()
        gridRect = calculateGridRect()
        gridHeight = gridRect.size.height
    }

    /**
     * initialize runs on every call. Derived values and default colours are recomputed on each
     * draw, and any earlier manual change to maxValue, minValue or gridRect is overwritten.
     */
    fun drawChart() {
        initialize()
        if (!isDataValid) {
            return
        }
        // Hidden skips straight to the series. The grid also needs a non-empty first series, and
        // GridOnly stops early only when the grid was actually drawn.
        if (chartGridType == ChartGridType.Normal || chartGridType == ChartGridType.GridOnly) {
            val chartData = chartDataList[0]
            if (chartData.chartItemList.isNotEmpty()) {
                fillBackgroundColor()
                drawHorizontalGrid()
                drawVerticalGrid(chartData)
                drawHorizontalBaseLine()
                drawMainLegend()
                drawChartLegendList()
                if (showBrandName) {
                    drawBrandName()
                }
                if (chartGridType == ChartGridType.GridOnly) {
                    return
                }
            }
        }
        // Series with no items are skipped. A series' clip fill is drawn right after its own
        // shape, before the next series.
        chartDataList.forEach { chartData ->
            if (chartData.chartItemList.size == 0) {
                return@forEach
            }
            when (chartData.chartDrawingType) {
                ChartDrawingType.Image -> drawChartImage(chartData)
                ChartDrawingType.Line -> drawLineChart(chartData)
                ChartDrawingType.Candle -> drawCandleChart(chartData)
                ChartDrawingType.Ohlc -> drawOhlcChart(chartData)
                ChartDrawingType.HeikinAshi -> drawHeikinAshiChart(chartData)
                ChartDrawingType.Bar -> drawBarChart(chartData)
                ChartDrawingType.Volume -> drawVolumeChart(chartData)
                ChartDrawingType.Dot -> drawDotChart(chartData)
                ChartDrawingType.Ellipse -> drawEllipseChart(chartData)
                ChartDrawingType.Triangle -> drawTriangleChart(chartData)
                ChartDrawingType.Histogram -> drawHistogramChart(chartData)
                ChartDrawingType.CandlestickPattern -> drawCandlestickPatternChart(chartData)
                ChartDrawingType.CircledChar -> drawCircledCharChart(chartData)
                ChartDrawingType.Chevron -> drawChevronChart(chartData)
                ChartDrawingType.BarRange -> drawBarRangeChart(chartData)
                ChartDrawingType.Span -> drawSpanChart(chartData)
                ChartDrawingType.Circle -> drawCircleChart(chartData)
                ChartDrawingType.ZigZag -> drawZigZagChart(chartData)
                ChartDrawingType.PivotPoint -> drawPivotPointChart(chartData)
                else -> {}
            }
            if (chartData.clipChart) {
                drawChartClip(chartData)
            }
        }
    }

    /**
     * Skipped when backgroundColor is 0, which leaves the canvas as it is.
     */
    fun fillBackgroundColor() {
        if (backgroundColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = backgroundColor
            drawRect(
                0.0,
                0.0,
                size.width,
                size.height,
                context,
                paint
            )
        }
    }

    /**
     * Returns baseValue when it is set. Otherwise it returns the value of the main series' first
     * item with data at or after startIndex, e.g. 50 for values [sentinel, 50, 55]. With no such
     * item it returns -999999999999.0.
     */
    fun calculateFirstValue(): Double {
        var firstValue = this.baseValue
        if (firstValue == 0.0) {
            if (chartDataList.isNotEmpty()) {
                val chartData = chartDataList.get(0)
                if (chartData.chartItemList.size > chartData.startIndex) {
                    val chartItem = chartData.firstChartItem()
                    if (chartItem != null) {
                        return chartItem.value
                    }
                }
            }
            firstValue = -999999999999.0
        }
        return firstValue
    }

    /**
     * At width 400 with the default ratio 0.00418 this gives 1.672.
     */
    fun calculateLineWidth(): Double {
        return size.width * lineWidthRatio
    }

    fun axisFontSize(): Double {
        return size.width * fontSizeRatio
    }

    /**
     * One unit smaller than the axis font; used for ZigZag labels.
     */
    fun textFontSize(): Double {
        return axisFontSize() - 1
    }

    /**
     * The data top is the largest of each series' maxValue, the last fixed grid value and a
     * positive baseValue, converted by chartValue. The result extends it by a share of the range
     * so the data stops short of the grid top. With data 10 to 90 and both ratios 0.058, (90 −
     * 5.22 − 0.58) / 0.884 ≈ 95.25, which equals 90 + 0.058 × 80 / 0.884.
     */
    fun calculateMaxValue(): Double {
        var listMaxValue = -999999999999.0
        var listMinValue = 999999999999.0
        if (horizontalValueList.isNotEmpty()) {
            listMaxValue = horizontalValueList[horizontalValueList.size - 1]
            listMinValue = horizontalValueList[0]
        }
        chartDataList.forEach { chartData ->
            val chartDataMaxValue = chartData.maxValue()
            val chartDataMinValue = chartData.minValue()
            if (chartDataMaxValue > listMaxValue) {
                listMaxValue = chartDataMaxValue
            }
            if (chartDataMinValue < listMinValue) {
                listMinValue = chartDataMinValue
            }
        }
        // A baseValue of 0 or below is left out of the range.
        if (baseValue > 0) {
            if (baseValue > listMaxValue) {
                listMaxValue = baseValue
            } else {
                if (baseValue < listMinValue) {
                    listMinValue = baseValue
                }
            }
        }
        val max = chartValue(listMaxValue)
        val min = chartValue(listMinValue)
        return (max - max * this.horizontalBottomOffsetRatio - min * this.horizontalTopOffsetRatio) / (1 - this.horizontalBottomOffsetRatio - this.horizontalTopOffsetRatio)
    }

    /**
     * Here listMinValue gathers the largest value and listMaxValue the smallest. After chartValue,
     * max and min hold the data top and bottom, as in calculateMaxValue.
     */
    fun calculateMinValue(): Double {
        var listMinValue = -999999999999.0
        var listMaxValue = 999999999999.0
        if (horizontalValueList.isNotEmpty()) {
            listMinValue = if (horizontalValueList.maxOrNull() != null) horizontalValueList.maxOrNull() !! else -999999999999.0
            listMaxValue = if (horizontalValueList.minOrNull() != null) horizontalValueList.minOrNull() !! else 999999999999.0
        }
        chartDataList.forEach {
            var chartDataMaxValue = it.maxValue()
            var chartDataMinValue = it.minValue()
            if (chartDataMaxValue > listMinValue) {
                listMinValue = chartDataMaxValue
            }
            if (chartDataMinValue < listMaxValue) {
                listMaxValue = chartDataMinValue
            }
        }
        if (baseValue > 0) {
            if (baseValue > listMinValue) {
                listMinValue = baseValue
            } else {
                if (baseValue < listMaxValue) {
                    listMaxValue = baseValue
                }
            }
        }
        val max = chartValue(listMinValue)
        val min = chartValue(listMaxValue)

        // Linear mode mirrors the top padding: data 10 to 90 with both ratios 0.058 gives (10 −
        // 5.22 − 0.58) / 0.884 ≈ 4.75. Log mode pads in log space, scaling the top padding already
        // in maxValue by bottomRatio / topRatio, so maxValue must be computed first.
        var minAxis =
            if (semiLogOrdinateAxis) {
                if (min < 0) {
                    0.0
                } else {
                    exp(
                        ln(min) - (horizontalBottomOffsetRatio / horizontalTopOffsetRatio) *
                                (ln(maxValue) - ln(max))
                    )
                }
            } else {
                (min - max * horizontalBottomOffsetRatio - min * horizontalTopOffsetRatio) / (1 - horizontalBottomOffsetRatio - horizontalTopOffsetRatio)
            }
        // The axis bottom is clamped to 0 unless negatives are allowed. A log axis that ends at 0
        // uses 0.01 instead, since ln(0) has no finite value.
        if (!allowNegativeValue && minAxis < 0) {
            minAxis = 0.0
        }
        if (semiLogOrdinateAxis && minAxis == 0.0) {
            return 0.01
        }
        return minAxis
    }

    /**
     * With a percentage axis every value becomes a ratio to firstValue: 55 with firstValue 50
     * gives 1.1. maxValue and minValue are already in these units, so every ordinate function
     * passes its input through here.
     */
    fun chartValue(itemValue: Double): Double {
        return if (percentageOrdinateAxis) {
            itemValue / firstValue
        } else {
            itemValue
        }
    }

    /**
     * Pixel distance down from the top of the axis range, since y grows downward. ordinateValue
     * measures up from the bottom instead.
     */
    fun ordinateOrigin(itemValue: Double): Double {
        return if (semiLogOrdinateAxis) {
            logarithmicOrdinateOrigin(itemValue)
        } else {
            linearOrdinateOrigin(itemValue)
        }
    }

    fun ordinateValue(itemValue: Double): Double {
        return if (semiLogOrdinateAxis) {
            logarithmicOrdinateValue(itemValue)
        } else {
            linearOrdinateValue(itemValue)
        }
    }

    /**
     * Absolute pixel height between two values; the drawing routines use it as a rectangle height.
     */
    fun ordinateDistance(itemValueFrom: Double, itemValueTo: Double): Double {
        return if (semiLogOrdinateAxis) {
            logarithmicOrdinateDistance(itemValueFrom, itemValueTo)
        } else {
            linearOrdinateDistance(itemValueFrom, itemValueTo)
        }
    }

    /**
     * With max 100, min 0 and gridHeight 200, value 25 maps to (100 − 25) / 100 × 200 = 150.
     */
    fun linearOrdinateOrigin(itemValue: Double): Double {
        return (maxValue - chartValue(itemValue)) / (maxValue - minValue) * gridHeight
    }

    /**
     * In the same example, 25 maps to 50, measured up from minValue.
     */
    fun linearOrdinateValue(itemValue: Double): Double {
        return (chartValue(itemValue) - minValue) / (maxValue - minValue) * gridHeight
    }

    fun linearOrdinateDistance(itemValueFrom: Double, itemValueTo: Double): Double {
        return abs(linearOrdinateValue(itemValueTo) - linearOrdinateValue(itemValueFrom))
    }

    /**
     * With max 100, min 1 and gridHeight 200, value 10 maps to (ln 100 − ln 10) / ln 100 × 200 =
     * 100, halfway down.
     */
    fun logarithmicOrdinateOrigin(itemValue: Double): Double {
        return (ln(maxValue) - ln(chartValue(itemValue))) / (ln(maxValue) - ln(minValue)) * gridHeight
    }

    fun logarithmicOrdinateValue(itemValue: Double): Double {
        return (ln(chartValue(itemValue)) - ln(minValue)) / (ln(maxValue) - ln(minValue)) * gridHeight
    }

    fun logarithmicOrdinateDistance(itemValueFrom: Double, itemValueTo: Double): Double {
        return abs(logarithmicOrdinateValue(itemValueTo) - logarithmicOrdinateValue(itemValueFrom))
    }

    /**
     * Inverse of ordinateOrigin: in the linear example, y 150 gives back 25. The result stays in
     * chart units, so on a percentage axis it is a ratio to firstValue.
     */
    fun valueAtOrdinateOrigin(ordinateValue: Double): Double {
        return if (semiLogOrdinateAxis) {
            logarithmicValueAtOrdinateOrigin(ordinateValue)
        } else {
            linearValueAtOrdinateOrigin(ordinateValue)
        }
    }

    /**
     * Interpolates in log space and then exponentiates. In the log example, y 100 gives e^(ln 100
     * − 100 × ln 100 / 200) = 10.
     */
    fun logarithmicValueAtOrdinateOrigin(ordinateValue: Double): Double {
        return exp(
            (ln(maxValue) - ordinateValue * (ln(maxValue) - ln(minValue)) / gridHeight)
        )
    }

    fun linearValueAtOrdinateOrigin(ordinateValue: Double): Double {
        return maxValue - ordinateValue * (maxValue - minValue) / gridHeight
    }

    /**
     * The path starts at the first item with data, placed at the x of startIndex, and then runs
     * from index 0. Each item with data and a valid point adds a lineTo, so a missing item is
     * bridged by a straight segment rather than breaking the line. pathPoint ends at the last
     * point added, which bottomClipPathFromDataInRect relies on.
     */
    fun pathForLineChart(chartData: ChartData): Path {
        val path = Path()
        val horizontalSpacing = horizontalSpacing(chartData)
        if (chartData.startIndex < chartData.chartItemList.size) {
            val chartItem = chartData.firstChartItem()

            // -999999999999.0 marks a missing value
            if (chartItem == null || chartItem.value == -999999999999.0 || !chartItem.value.isValidFloat) {
                return path
            }

            val gridRect_minX = CGRectGetMinX(gridRect)
            val originY = ordinateOrigin(chartItem.value)
            val value = CGPointMake(
                gridRect_minX + chartData.startIndex * horizontalSpacing,
                originY
            )
            if (!value.isValidPoint) {
                return path
            }
            path.moveTo(value)

            val size = chartData.chartItemList.size
            for (i in 0 until size) {
                val chartItem1 = chartData.chartItemList[i]

                val originY1 = ordinateOrigin(chartItem1.value)
                val value1 = CGPointMake(
                    gridRect_minX + i * horizontalSpacing,
                    originY1
                )

                if (chartItem1.value == -999999999999.0 || !value1.isValidPoint) {
                    continue
                }

                path.lineTo(value1.x.toFloat(), value1.y.toFloat())
                pathPoint = value1
            }
        }
        return path
    }

    /**
     * Calls pathForLineChart first so that pathPoint is fresh. From the last data point the path
     * drops to the grid bottom, runs left along the bottom, climbs the left edge to the grid top
     * and closes back to its first point.
     */
    fun bottomClipPathFromDataInRect(
        chartData: ChartData
    ): Path {
        var path = pathForLineChart(chartData)
        path.lineTo(pathPoint.x, CGRectGetMaxY(gridRect))
        path.lineTo(CGRectGetMinX(gridRect), CGRectGetMaxY(gridRect))
        path.lineTo(CGRectGetMinX(gridRect), CGRectGetMinY(gridRect))
        path.close()
        return path
    }

    /**
     * Picks the fill colour, then fills the shape from bottomClipPathFromDataInRect. With
     * upDownClip, the main series decides: its first and last items with data must be in date
     * order and both real. The first item's open, or its value when open is the sentinel, is then
     * compared with the last item's value. A rise gives one fixed colour and a fall the other, and
     * revertUpDownClip swaps them. An equal pair or any failed check keeps clipColor.
     */
    fun drawChartClip(
        chartData: ChartData
    ) {
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND

        var path = bottomClipPathFromDataInRect(chartData)
        var clipColor = this.clipColor
        if (upDownClip) {
            var mainChartData = mainChartData()
            if (mainChartData != null) {
                var firstChartItem = mainChartData.firstChartItem()
                var lastChartItem = mainChartData.lastChartItem()
                if (firstChartItem != null && lastChartItem != null) {
                    if (firstChartItem.date.compareTo(lastChartItem.date) < 0) {
                        if (firstChartItem.value != -999999999999.0 && lastChartItem.value != -999999999999.0) {
                            var firstValue = firstChartItem.value
                            if (firstChartItem.open != -999999999999.0) {
                                firstValue = firstChartItem.open
                            }
                            if (firstValue == lastChartItem.value) {
                                clipColor = this.clipColor
                            } else {
                                if (firstValue < lastChartItem.value) {
                                    if (!revertUpDownClip) {
                                        clipColor = 644153196;
                                    } else {
                                        clipColor = 654275443;
                                    }
                                } else {
                                    if (revertUpDownClip) {
                                        clipColor = 644153196;
                                    } else {
                                        clipColor = 654275443;
                                    }
                                }
                            }
                        } else {
                            clipColor = this.clipColor;
                        }
                    }
                }
            }
        }
        // The gradient runs from clipColor at y 0 to a faint version of it at gridHeight, mirrored
        // beyond that. The shader is cleared after drawing so that later fills on the shared paint
        // are solid.
        if (gradientClip) {
            paint.setShader(LinearGradient(
                0f,
                0f,
                0f,
                gridHeight.toFloat(),
                clipColor,
                colorGradient(clipColor),
                Shader.TileMode.MIRROR
            ))
            paint.style = Paint.Style.FILL
        } else {
            paint.style = Paint.Style.FILL
            paint.color = clipColor
        }
        context.drawPath(path, paint)
        paint.shader = null
    }

    /**
     * Each image is centred on its item. Its width is a fixed share of the grid width and its
     * height keeps the bitmap's aspect ratio: grid width 600 and ratio 0.0158 give width 9.48, and
     * a 40 × 20 bitmap then gets height 4.74. Items without data or without a bitmap are skipped.
     */
    fun drawChartImage(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val gridRect_minX = CGRectGetMinX(gridRect)

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            var chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }
            var bitmap = chartItem.bitmap
            if (bitmap == null) {
                continue
            }
            val width = gridRect.size.width * assetImageWidthRatio
            val height = width / (bitmap.getWidth().toDouble() / bitmap.getHeight())
            val originY = ordinateOrigin(chartItem.value)


            drawImage(
                bitmap,
                CGRectMake(
                    gridRect_minX + i * horizontalSpacing - width / 2,
                    originY - height / 2,
                    width,
                    height
                ),
                context,
                paint
            )
        }
    }

    /**
     * A single item is handed to drawBarChart, which draws it as one bar from the grid's left edge
     * across the full grid width unless barWidth is set. Otherwise the line is a round-capped
     * stroke of lineWidth.
     */
    fun drawLineChart(chartData: ChartData) {
        if (chartData.chartItemList.size == 1) {
            drawBarChart(chartData)
        } else {
            paint.color = (chartData.color)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = (this.lineWidth.toFloat())
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeJoin = Paint.Join.ROUND
            val path = pathForLineChart(chartData)
            context.drawPath(path, paint)
        }
    }

    /**
     * Connects consecutive items with data by straight segments and labels each point with its
     * text. A segment's colour depends on whether its end point is higher than the previous point,
     * using the same literals as CHART_UP_COLOR and CHART_DOWN_COLOR rather than upColor and
     * downColor. value0 starts at the sentinel, so the first point counts as rising and no segment
     * leads into it.
     */
    fun drawZigZagChart(chartData: ChartData) {
        val font = fontName()
        val fontSize = textFontSize()
        val horizontalSpacing = horizontalSpacing(chartData)

        var pointa = CGPointZero
        if (chartData.startIndex < chartData.chartItemList.size) {
            var chartItem = chartData.firstChartItem()

            if (chartItem == null || chartItem.value == -999999999999.0 || !chartItem.value.isValidFloat) {
                return
            }

            val gridRect_minX = CGRectGetMinX(gridRect)

            var value0 = -999999999999.0
            val size = chartData.chartItemList.size
            for (i in 0 until size) {
                val chartItem1 = chartData.chartItemList[i]

                val originY1 = ordinateOrigin(chartItem1.value)
                val value1 = CGPointMake(
                    gridRect_minX + i * horizontalSpacing,
                    originY1
                )

                if (chartItem1.value == -999999999999.0 || !value1.isValidPoint) {
                    continue
                }
                val colorInt =
                    (if (chartItem1.value > value0) 0xFF247414 else 0xFFB20000).toInt()
                paint.color = colorInt
                paint.style = Paint.Style.FILL
                if (value0 != -999999999999.0) {
                    drawLine(
                        pointa.x,
                        pointa.y,
                        value1.x,
                        value1.y,
                        context,
                        paint
                    )
                }
                val labelText = chartItem1.text
                if (labelText.length > 0) {
                    val realFontSize = textSizeWithFontSize(labelText, font, fontSize)
                    // Labels for rising points sit above the point and labels for falling points
                    // below it. With text height 12 the offset is −18 or +6.
                    val y =
                        (if (chartItem1.value > value0)
                            -(realFontSize.height + realFontSize.height / 2)
                        else
                            realFontSize.height / 2) as Double
                    val textRect = CGRectMake(
                        value1.x - realFontSize.width / 2,
                        value1.y + y,
                        realFontSize.width,
                        realFontSize.height
                    )
                    // textSizeWithFontSize has just set the paint's font while measuring, so the
                    // typeface is set again here before drawing.
                    paint.typeface = fontValue(font, fontSize)
                    drawText(
                        labelText,
                        textRect,
                        context,
                        paint
                    )
                }
                value0 = chartItem1.value
                pointa = value1
            }
        }
    }

    /**
     * Writes the label just above the line at its left end. It then draws the line as a filled
     * rectangle whose height is lineWidth scaled by level: 0.6 for level 0, falling to 0.3 for
     * level 3, and 0 for any other level.
     */
    fun drawPivotPointLine(
        startX: Double, endX: Double, originY: Double,
        color: Int, font: String, text: String, level: Int
    ) {
        // Pivot labels use 70% of the legend font size.
        val fontSize =  getLegendFontSize() * 0.7
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTypeface(fontValue(font, fontSize));
        var realFontSize =  textSizeWithFontSize(text, font, fontSize)
        drawText(
            text,
            CGRectMake(startX, originY - realFontSize.height, realFontSize.width, realFontSize.height), context, paint
        );
        var alphaValue = 0.0
        when(level) {
            0 -> {
                alphaValue = 0.6
            }
            1 -> {
                alphaValue = 0.5
            }
            2 -> {
                alphaValue = 0.4
            }
            3 -> {
                alphaValue = 0.3
            }
        }
        drawRect(CGRectMake(startX, originY, endX - startX, lineWidth * alphaValue), context, paint);
    }

    /**
     * An item with count > 0 opens a pivot period covering itself and the next count items. Its
     * lines run from half a spacing before it to half a spacing after item i + count, clipped at
     * the grid's right edge. P uses the series colour, the R levels upColor and the S levels
     * downColor. For i 3 and count 4 the lines span items 3 to 7 and the scan resumes at item 8.
     * Items with count 0 draw nothing.
     */
    fun drawPivotPointChart(chartData: ChartData) {
        val font = fontName()
        val horizontalSpacing = horizontalSpacing(chartData)

        val gridRect_minX = CGRectGetMinX(gridRect)
        var i = 0
        while (i < chartData.chartItemList.size) {

            val chartItem = chartData.chartItemList[i]
            if (chartItem.count > 0) {
                val startX = gridRect_minX + i * horizontalSpacing - horizontalSpacing / 2
                var endX =  gridRect_minX + (chartItem.count + i) * horizontalSpacing + horizontalSpacing / 2;
                if (endX > CGRectGetMaxX(gridRect)) {
                    endX = CGRectGetMaxX(gridRect)
                }
                var originY = ordinateOrigin(chartItem.p)
                // String.format uses the default locale, so the decimal separator in these labels
                // follows the device locale.
                drawPivotPointLine(
                    startX, endX, originY, chartData.color, font, String.format("P = %.2f", chartItem.p), 0
                );
                originY = ordinateOrigin(chartItem.r1);
                drawPivotPointLine(
                    startX, endX, originY, upColor, font, String.format("R1 = %.2f", chartItem.r1), 1
                );
                originY = ordinateOrigin(chartItem.r2);
                drawPivotPointLine(
                    startX, endX, originY, upColor, font, String.format("R2 = %.2f", chartItem.r2), 2
                );
                originY = ordinateOrigin(chartItem.r3);
                drawPivotPointLine(
                    startX, endX, originY, upColor, font, String.format("R3 = %.2f", chartItem.r3), 3
                );
                originY = ordinateOrigin(chartItem.s1);
                drawPivotPointLine(
                    startX, endX, originY, downColor, font, String.format("S1 = %.2f", chartItem.s1), 1
                );
                originY = ordinateOrigin(chartItem.s2);
                drawPivotPointLine(
                    startX, endX, originY, downColor, font, String.format("S2 = %.2f", chartItem.s2), 2
                );
                originY = ordinateOrigin(chartItem.s3);
                drawPivotPointLine(
                    startX, endX, originY, downColor, font, String.format("S3 = %.2f", chartItem.s3), 3
                );

                // skip the items covered by this pivot period
                i += chartItem.count
            }
            i++
        }
    }

    /**
     * First draws a thin base line at value 0 across the grid. Each item then becomes a bar
     * between its value and 0: 5 gives a bar from 5 down to 0, and −3 gives a bar from 0 down to
     * −3.
     */
    fun drawHistogramChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)
        val gridRect_minX = CGRectGetMinX(gridRect)

        val baseLineRect = CGRectMake(
            gridRect_minX - this.lineWidth / 4,
            ordinateOrigin(0.0),
            CGRectGetMaxX(gridRect) - CGRectGetMinX(gridRect),
            this.lineWidth / 2
        )

        paint.style = Paint.Style.FILL
        paint.color = chartData.color
        drawRect(
            baseLineRect.origin.x,
            baseLineRect.origin.y,
            baseLineRect.size.width,
            baseLineRect.size.height,
            context,
            paint
        )
        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            var mainValue = if (chartItem.value > 0) chartItem.value else 0.0;
            var firstValue = if (chartItem.value > 0) 0.0 else chartItem.value;

            val originY = ordinateOrigin(mainValue)
            val distance = ordinateDistance(mainValue, firstValue)

            paint.style = Paint.Style.FILL
            paint.color = chartData.color
            drawRect(
                itemCenterX(horizontalSpacing, i) - itemWidth / 2,
                originY,
                itemWidth,
                distance,
                context,
                paint
            )
        }
    }

    /**
     * Each candle has a body from max(open, close) down to min(open, close) and a wick from high
     * to low, both in one colour: downColor when close < open, otherwise upColor. The wick is a
     * third of the spacing wide, capped at 2. A body or wick thinner than lineWidth is drawn
     * lineWidth tall, centred on the original: with lineWidth 2, a height of 0.5 moves the top up
     * by 0.75. A part whose top lies at or below the view's bottom edge is skipped.
     */
    fun drawCandleChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)
        var highLowLineWidth = horizontalSpacing * 0.33
        if (highLowLineWidth > 2) {
            highLowLineWidth = 2.0
        }

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            val openValue = chartItem.open
            val highValue = chartItem.high
            val lowValue = chartItem.low
            val closeValue = chartItem.close

            val mainValue = min(openValue, closeValue)
            val firstValue = max(openValue, closeValue)
            var color = candlestickItemColor(openValue, closeValue)
            paint.style = Paint.Style.FILL
            paint.color = color
            val mainY = ordinateOrigin(firstValue)
            if (mainY < this.size.height) {
                var mainHeight = ordinateDistance(firstValue, mainValue)
                var topY = mainY
                if (mainHeight < lineWidth) {
                    topY = mainY - (lineWidth / 2 - mainHeight / 2)
                    mainHeight = lineWidth
                }
                drawRect(
                    itemCenterX(horizontalSpacing, i) - itemWidth / 2,
                    topY,
                    itemWidth,
                    mainHeight,
                    context,
                    paint
                )
            }
            val highY = ordinateOrigin(highValue)
            if (highY < this.size.height) {
                val highLowHeight = ordinateDistance(highValue, lowValue)

                var highLowTopY = highY
                var highLowHeight_ = highLowHeight
                if (highLowHeight_ < lineWidth) {
                    highLowTopY = highY - (lineWidth / 2 - highLowHeight / 2)
                    highLowHeight_ = lineWidth
                }
                drawRect(
                    itemCenterX(horizontalSpacing, i) - highLowLineWidth / 2,
                    highLowTopY,
                    highLowLineWidth,
                    highLowHeight_,
                    context,
                    paint
                )
            }
        }
    }

    /**
     * Draws each bar as three filled rectangles of thickness lineWidth. An open tick reaches left
     * of the centre, a close tick reaches right of it, and a vertical stroke spans the ordinates
     * of low and high. The colour comes from chartItemColor, which compares close with the
     * previous item's close.
     */
    fun drawOhlcChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)
        val barWidth = this.lineWidth
        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            val color = chartItemColor(chartData, i)

            paint.setStyle(Paint.Style.FILL)
            paint.setColor(color);
            val centerX =  itemCenterX(horizontalSpacing, i)
            val barStartX = centerX - itemWidth / 2

            val open = ordinateOrigin(chartItem.open)
            drawRect(
                barStartX + barWidth / 2,
                open - barWidth / 2,
                itemWidth / 2,
                barWidth,
                context,
                paint
            )
            val close = ordinateOrigin(chartItem.close)
            drawRect(
                centerX - barWidth / 2,
                close - barWidth / 2,
                itemWidth / 2,
                barWidth,
                context,
                paint
            )
            val low = ordinateOrigin(chartItem.low)
            val high = ordinateOrigin(chartItem.high)
            drawRect(
                centerX - barWidth / 2,
                low - barWidth / 2,
                barWidth,
                high - low,
                context,
                paint
            )
        }
    }

    /**
     * Computes each candle from the current item and the previous computed candle, then draws it
     * like drawCandleChart. heikinAshiClose averages the previous candle's stored open and close,
     * or the item's own open and close for the first candle. heikinAshiOpen averages the item's
     * four prices. The new candle stores heikinAshiClose as open and heikinAshiOpen as close for
     * the next step. Example: open 10, high 14, low 8 and close 12 give 11 and 11, so the next
     * item reads open 11 and close 11. The colour is downColor when heikinAshiOpen <
     * heikinAshiClose.
     */
    fun drawHeikinAshiChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)
        var highLowLineWidth = horizontalSpacing * 0.33
        if (highLowLineWidth > 2) {
            highLowLineWidth = 2.0
        }

        var lastHeikinAshi: ChartItem? = null

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            val open = if (lastHeikinAshi == null) chartItem.open else lastHeikinAshi!!.open
            val close = if (lastHeikinAshi == null) chartItem.close else lastHeikinAshi!!.close

            val heikinAshiClose = (open + close) / 2
            val heikinAshiOpen =
                (chartItem.open + chartItem.high + chartItem.low + chartItem.close) / 4
            val heikinAshiHigh = max(max(chartItem.open, chartItem.close), chartItem.high)
            val heikinAshiLow = min(min(chartItem.open, chartItem.close), chartItem.low)

            var newHeikinAshi = ChartItem();
            newHeikinAshi.open = heikinAshiClose
            newHeikinAshi.close = heikinAshiOpen
            newHeikinAshi.high = heikinAshiHigh
            newHeikinAshi.low = heikinAshiLow
            lastHeikinAshi = newHeikinAshi

            val mainValue = min(heikinAshiClose, heikinAshiOpen)
            val firstValue = max(heikinAshiClose, heikinAshiOpen)

            var color = candlestickItemColor(heikinAshiClose, heikinAshiOpen)
            paint.style = Paint.Style.FILL
            paint.color = color
            var mainY = ordinateOrigin(firstValue)
            if (mainY < this.size.height) {
                var mainHeight = ordinateDistance(firstValue, mainValue)
                var topY = mainY
                if (mainHeight < lineWidth) {
                    topY = mainY - (lineWidth / 2 - mainHeight / 2)
                    mainHeight = lineWidth
                }

                drawRect(
                    itemCenterX(horizontalSpacing, i) - itemWidth / 2,
                    topY,
                    itemWidth,
                    mainHeight,
                    context,
                    paint
                )
            }
            val highY = ordinateOrigin(heikinAshiHigh)
            if (highY < this.size.height) {
                val highLowHeight = ordinateDistance(heikinAshiHigh, heikinAshiLow)

                var highLowTopY = highY
                var highLowHeight_ = highLowHeight
                if (highLowHeight_ < lineWidth) {
                    highLowTopY = highY - (lineWidth / 2 - highLowHeight / 2)
                    highLowHeight_ = lineWidth
                }
                drawRect(
                    itemCenterX(horizontalSpacing, i) - highLowLineWidth / 2,
                    highLowTopY,
                    highLowLineWidth,
                    highLowHeight_,
                    context,
                    paint
                )
            }
        }
    }

    /**
     * The bar width is barWidth when set, otherwise itemWidth. Series colour -1 compares each bar
     * with the previous bar drawn: equal or higher is up, and the first bar is up. Colour 0
     * colours each bar by its sign. Any other colour is used as is.
     */
    fun drawBarChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)

        var itemWidth = this.barWidth
        if (itemWidth == 0.0) {
            itemWidth = this.itemWidth(chartData)
        }
        val color = chartData.color
        val upDownColor = chartData.color == -1

        var lastChartItem: ChartItem? = null

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]
            if (chartItem.value == -999999999999.0) {
                continue
            }

            var startX: Double
            // Without a shift, a series with a single item starts at the grid's left edge instead
            // of being centred on its item.
            if (chartData.barShiftCount == 0) {
                if (chartData.chartItemList.size == 1) {
                    startX = CGRectGetMinX(gridRect)
                } else {
                    startX = itemCenterX(horizontalSpacing, i) - itemWidth / 2
                }
            } else {
                var centerX: Double
                if (chartData.barShiftCount > 0) {
                    centerX = itemCenterX(
                        horizontalSpacing,
                        i
                    ) + (chartData.barShiftCount - 1) * itemWidth
                } else {
                    centerX = itemCenterX(
                        horizontalSpacing,
                        i
                    ) - (-chartData.barShiftCount) * itemWidth
                }
                startX = centerX - itemWidth / 2
            }

            var startY: Double
            var distance: Double
            // When the axis is all positive or all negative, bars hang from the value down to the
            // bottom of the grid. With axis 20 to 120, gridHeight 200 and value 70, the bar's top
            // is at 100 and its height is 100. Otherwise each bar runs between its value and 0,
            // and an axis that starts at 0 takes this second branch.
            if ((maxValue > 0 && minValue > 0) || (maxValue < 0 && minValue < 0)) {
                startY = ordinateOrigin(chartItem.value)
                distance = abs(ordinateValue(chartItem.value))
            } else {
                var mainValue = if (chartItem.value > 0) chartItem.value else 0.0;
                var firstValue = if (chartItem.value > 0) 0.0 else chartItem.value;
                startY = ordinateOrigin(mainValue)
                distance = ordinateDistance(mainValue, firstValue)
            }
            if (upDownColor) {
                if (lastChartItem != null) {
                    if (chartItem.value >= lastChartItem.value) {
                        paint.style = Paint.Style.FILL
                        paint.color = upColor
                    } else {
                        paint.style = Paint.Style.FILL
                        paint.color = downColor
                    }
                } else {
                    paint.style = Paint.Style.FILL
                    paint.color = upColor
                }
            } else {
                if (color != 0) {
                    paint.style = Paint.Style.FILL
                    paint.color = color
                } else {
                    if (chartItem.value >= 0) {
                        paint.style = Paint.Style.FILL
                        paint.color = upColor
                    } else {
                        paint.style = Paint.Style.FILL
                        paint.color = downColor
                    }
                }
            }
            // A zero-height bar, such as value 0 on a zero-based axis, draws nothing.
            if (distance > 0.0) {
                drawRect(
                    startX,
                    startY,
                    itemWidth,
                    distance,
                    context,
                    paint
                )
            }

            if (upDownColor) {
                lastChartItem = chartItem
            }
        }
    }

    /**
     * Each item, or each of its sub-items when it has any, becomes a bar from high to low in the
     * series colour. Entries whose low is the sentinel are skipped, and value is not read.
     */
    fun drawBarRangeChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)
        val color = chartData.color

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (!chartItem.chartItemList.isEmpty()) {
                for (rangeItem in chartItem.chartItemList) {
                    if (rangeItem.low == -999999999999.0) {
                        continue
                    }
                    val startX = itemCenterX(horizontalSpacing, i) - itemWidth / 2
                    val startY = ordinateOrigin(rangeItem.high)
                    val distance = ordinateDistance(rangeItem.high, rangeItem.low)

                    paint.style = Paint.Style.FILL
                    paint.color = color
                    drawRect(
                        startX,
                        startY,
                        itemWidth,
                        distance,
                        context,
                        paint
                    )
                }
            } else {
                if (chartItem.low == -999999999999.0) {
                    continue
                }

                val startX = itemCenterX(horizontalSpacing, i) - itemWidth / 2
                val startY = ordinateOrigin(chartItem.high)
                val distance = ordinateDistance(chartItem.high, chartItem.low)

                paint.style = Paint.Style.FILL
                paint.color = color
                drawRect(
                    startX,
                    startY,
                    itemWidth,
                    distance,
                    context,
                    paint
                )
            }
        }
    }

    /**
     * Items with value > 0 get a stripe one item wide covering the grid's full height from y 0.
     * The value only switches the stripe on; 0, negative values and the sentinel draw nothing.
     */
    fun drawSpanChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)
        val color = chartData.color

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value <= 0) {
                continue
            }

            val startX = itemCenterX(horizontalSpacing, i) - itemWidth / 2
            paint.style = Paint.Style.FILL
            paint.color = color
            drawRect(
                startX,
                0.0,
                itemWidth,
                gridRect.size.height,
                context,
                paint
            )
        }
    }

    /**
     * The diameter is the spacing, or lengthRatio × grid width when lengthRatio is positive. The
     * circle's box subtracts half the item width as well as the radius, so the centre sits half an
     * item width left of itemCenterX, at the value's height.
     */
    fun drawCircleChart(chartData: ChartData) {
        paint.style = Paint.Style.FILL
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)
        val color = chartData.color

        var width = horizontalSpacing
        if (chartData.lengthRatio > 0) {
            width = gridRect.size.width * chartData.lengthRatio
        }

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            paint.setColor(color)

            val centerX =  itemCenterX(horizontalSpacing, i)
            val originY = ordinateOrigin(chartItem.value)
            val circleRect = CGRectMake(
                centerX - itemWidth / 2 - width / 2,
                originY - width / 2,
                width,
                width
            )
            context.drawOval(RectFFromCGRect(circleRect), paint)
        }
    }

    /**
     * Each item marks a pattern spanning volume items and ending at the item. With i 10 and volume
     * 3 the rectangle runs from 7.5 to 10.5 spacings, covering items 8 to 10. Vertically it covers
     * high to low, widened on each side by 10% of that range. trend > 0 uses upColor, otherwise
     * downColor.
     */
    fun drawCandlestickPatternChart(chartData: ChartData) {
        paint.setStrokeWidth(lineWidth.toFloat() / 2);
        val chartSpace = horizontalSpacing(chartData)

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            val chartRange = (chartItem.high - chartItem.low) * 0.1
            val lowValue = chartItem.low - chartRange
            val highValue = chartItem.high + chartRange

            val colorInt =
                (if (chartItem.trend > 0) upColor else downColor)
            paint.color = colorInt
            val barRect =  CGRectMake(
                CGRectGetMinX(gridRect) + (i - chartItem.volume + 0.5) * chartSpace,
                ordinateOrigin(highValue),
                chartSpace * chartItem.volume,
                ordinateDistance(highValue, lowValue)
            );
            paint.style = Paint.Style.FILL;

            drawRect(
                barRect.origin.x,
                barRect.origin.y,
                barRect.size.width,
                barRect.size.height,
                context,
                paint
            );
        }
    }

    /**
     * Bars run from the item's volume, not its value, down to the bottom of the grid, coloured by
     * close against the previous close. A sentinel value skips the item even when volume is set.
     */
    fun drawVolumeChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val itemWidth = itemWidth(chartData)

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            val color = chartItemColor(chartData, i)
            val originY = ordinateOrigin(chartItem.volume)
            val distance = abs(ordinateValue(chartItem.volume))

            paint.style = Paint.Style.FILL
            paint.color = color
            drawRect(
                itemCenterX(horizontalSpacing, i) - itemWidth / 2,
                originY,
                itemWidth,
                distance,
                context,
                paint
            )
        }
    }

    /**
     * Dots are filled squares. With fewer than 158 items they have a fixed size of grid width /
     * 157, so a 628-wide grid gives 4. Otherwise the size is the spacing minus the item margins.
     */
    fun drawDotChart(chartData: ChartData) {
        paint.strokeWidth = 0.0f
        val horizontalSpacing = horizontalSpacing(chartData)
        var width = (1 - 2 * chartItemSpacingRatio) * horizontalSpacing
        if (chartData.chartItemList.size < 158) {
            width = CGRectGetWidth(gridRect) / 157
        }
        val color = chartData.color

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            paint.style = Paint.Style.FILL
            paint.color = color
            val fillRect = CGRectMake(
                itemCenterX(horizontalSpacing, i) - width / 2,
                ordinateOrigin(chartItem.value) - width / 2,
                width,
                width
            )
            drawRect(
                fillRect.origin.x,
                fillRect.origin.y,
                fillRect.size.width,
                fillRect.size.height,
                context,
                paint
            )
        }
    }

    /**
     * Draws outlined ovals one spacing wide, starting where drawCandlestickPatternChart starts its
     * span, over high to low widened by 10%. When high does not exceed low after widening, as when
     * both are 0, the oval is one spacing tall and centred on the value.
     */
    fun drawEllipseChart(chartData: ChartData) {
        paint.setStrokeWidth(lineWidth.toFloat());
        paint.style = Paint.Style.STROKE
        val chartSpace = horizontalSpacing(chartData)

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            val chartRange = (chartItem.high - chartItem.low) * 0.1
            val lowValue = chartItem.low - chartRange
            val highValue = chartItem.high + chartRange

            val colorInt =
                (if (chartItem.trend > 0) upColor else downColor)
            paint.color = colorInt
            var startY: Double
            var distance: Double
            if (highValue > lowValue) {
                startY = ordinateOrigin(highValue);
                distance = ordinateDistance(highValue, lowValue);
            } else {
                startY = ordinateOrigin(chartItem.value) - chartSpace * 0.5;
                distance = chartSpace;
            }

            val barRect = CGRectMake(
                CGRectGetMinX(gridRect) + (i - chartItem.volume + 0.5) * chartSpace,
                startY,
                chartSpace,
                distance
            );
            context.drawOval(RectFFromCGRect(barRect), paint);
        }
    }

    /**
     * Each item with data and a non-empty char gets a filled circle of radius 6 in the item's own
     * colour, with the char drawn in white at fixed pixel offsets. The bold typeface is 3 smaller
     * than the axis font.
     */
    fun drawCircledCharChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)
        val fontName = fontName()
        val fontSize = axisFontSize()

        paint.typeface = fontValue(fontName, fontSize - 3, true)


        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }
            if (chartItem.char.length <= 0) {
                continue
            }

            val char = chartItem.char

            var point =
                CGPointMake(
                    itemCenterX(horizontalSpacing, i),
                    ordinateOrigin(chartItem.value)
                )

            paint.style = Paint.Style.FILL
            paint.color = chartItem.color
            context.drawCircle(point.x.toFloat(), point.y.toFloat(), 6f, paint)

            paint.style = Paint.Style.FILL_AND_STROKE
            paint.color = Color.white

            val fillRect = CGRectMake(
                point.x - 3.5,
                point.y - 1,
                6.0,
                6.0
            )

            drawText(char, fillRect, context, paint)
        }
    }


    /**
     * The triangle is 6 wide, or the spacing if that is smaller, and width / 0.8 tall, so 6 gives
     * 7.5. The apex sits on the value. trend > 0 puts the base below it, pointing up in upColor;
     * otherwise the base is above it, pointing down in downColor.
     */
    fun drawTriangleChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            var triangleWidth = 6.0
            var triangleHeight = 6.0
            if (triangleWidth > horizontalSpacing) {
                triangleWidth = horizontalSpacing
            }
            triangleHeight = triangleWidth / 0.8

            var value0 = CGPointMake(
                itemCenterX(horizontalSpacing, i),
                ordinateOrigin(chartItem.value)
            )
            var value1: CGPoint
            var value2: CGPoint

            if (chartItem.trend > 0) {
                value1 = CGPointMake(
                    value0.x - triangleWidth / 2,
                    value0.y + triangleHeight
                )
                value2 = CGPointMake(
                    value0.x + triangleWidth / 2,
                    value0.y + triangleHeight
                )
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = upColor
            } else {
                value1 = CGPointMake(
                    value0.x - triangleWidth / 2,
                    value0.y - triangleHeight
                )
                value2 = CGPointMake(
                    value0.x + triangleWidth / 2,
                    value0.y - triangleHeight
                )
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = downColor
            }

            val path = Path()
            path.moveTo(value0)
            path.lineTo(value0)
            path.lineTo(value1)
            path.lineTo(value2)
            path.close()
            context.drawPath(path, paint)
        }
    }

    /**
     * Uses the same width rule, with height width / 1.5 (6 gives 4) plus a stem of 1.3 × that
     * height (5.2). The five points form an arrow with its tip on the value: the body lies below
     * the tip for trend > 0 in upColor, and above it otherwise in downColor.
     */
    fun drawChevronChart(chartData: ChartData) {
        val horizontalSpacing = horizontalSpacing(chartData)

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (chartItem.value == -999999999999.0) {
                continue
            }

            var triangleWidth = 6.0
            var triangleHeight = 6.0
            if (triangleWidth > horizontalSpacing) {
                triangleWidth = horizontalSpacing
            }

            triangleHeight = triangleWidth / 1.5
            val symbolHeight = triangleHeight * 1.3

            var value0 = CGPointMake(
                itemCenterX(horizontalSpacing, i),
                ordinateOrigin(chartItem.value)
            )
            var value1: CGPoint
            var value2: CGPoint
            var value3: CGPoint
            var value4: CGPoint

            if (chartItem.trend > 0) {
                value1 = CGPointMake(
                    value0.x - triangleWidth / 2,
                    value0.y + triangleHeight
                )
                value2 = CGPointMake(
                    value0.x + triangleWidth / 2,
                    value0.y + triangleHeight
                )

                value3 = CGPointMake(
                    value0.x - triangleWidth / 2,
                    value0.y + triangleHeight + symbolHeight
                )
                value4 = CGPointMake(
                    value0.x + triangleWidth / 2,
                    value0.y + triangleHeight + symbolHeight
                )
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = upColor
            } else {
                value1 = CGPointMake(
                    value0.x - triangleWidth / 2,
                    value0.y - triangleHeight
                )
                value2 = CGPointMake(
                    value0.x + triangleWidth / 2,
                    value0.y - triangleHeight
                )

                value3 = CGPointMake(
                    value0.x - triangleWidth / 2,
                    value0.y - triangleHeight - symbolHeight
                )
                value4 = CGPointMake(
                    value0.x + triangleWidth / 2,
                    value0.y - triangleHeight - symbolHeight
                )
                paint.style = Paint.Style.FILL_AND_STROKE
                paint.color = downColor
            }

            val path = Path()
            path.moveTo(value0)
            path.lineTo(value1)
            path.lineTo(value3)
            path.lineTo(value4)
            path.lineTo(value2)
            path.close()
            context.drawPath(path, paint)

        }
    }

    /**
     * The first series, or null when there are none.
     */
    fun mainChartData(): ChartData? {
        var mainChartData: ChartData? = null;
        if (chartDataList.isNotEmpty()) {
            mainChartData = chartDataList.get(0)
        }
        return mainChartData
    }

    /**
     * Returns the point for the item under the touch, with x measured from the grid's left edge.
     * The spacing is grid width / (n − 1), using at least one gap, so with 5 items and width 400,
     * index 2 lies at 200. y uses volume for Volume series and value otherwise. Any failed lookup
     * returns (0, 0).
     */
    fun valuePointAtTouchPoint(touchPoint: CGPoint): CGPoint {
        var mainChartData = mainChartData()
        var index = indexAtTouchPoint(touchPoint);
        if (index < 0) {
            return CGPointMake(0.0, 0.0);
        }
        if (mainChartData == null) {
            return CGPointMake(0.0, 0.0);
        }
        if (index >= mainChartData!!.chartItemList.size) {
            return CGPointMake(0.0, 0.0);
        }
        var itemSpacing = CGRectGetWidth(gridRect) / max(mainChartData!!.chartItemList.size - 1, 1);
        var chartItem = mainChartData.chartItemList[index];
        return CGPointMake(itemSpacing * index, ordinateOrigin(if(mainChartData.chartDrawingType === ChartDrawingType.Volume) chartItem.volume else chartItem.value));
    }

    /**
     * Maps touch x to an index by its share of the grid width: width 400, 8 items and x 130 give
     * floor(2.6) = 2. x is used as given, without subtracting the grid's left edge. The result is
     * clamped to 0 to n − 1, and a missing or empty main series gives 0.
     */
    fun indexAtTouchPoint(touchPoint: CGPoint): Int {
        var mainChartData = mainChartData()
        if (mainChartData == null) {
            return 0;
        }
        var index = kotlin.math.floor(touchPoint.x / CGRectGetWidth(gridRect) * mainChartData.chartItemList.size).toInt();
        if (index >= mainChartData.chartItemList.size) {
            index = mainChartData.chartItemList.size - 1;
        }
        if (index < 0) {
            return 0;
        }
        return index;
    }

    /**
     * Passes the shared paint to the top-level fontValue.
     */
    fun fontValue(font:String, fontSize: Double, bold: Boolean = false) : Typeface {
        return fontValue(font, fontSize, bold, paint);
    }
    
    /**
     * Sets the shared paint's font before measuring, so measuring also changes the font of the
     * next text drawn. Callers set the typeface again before drawing.
     */
    fun textSizeWithFontSize(text: String, font: String, fontSize: Double): CGSize {
        setPaintFont(font, fontSize, false, paint)
        return textSizeWithFont(text, font, fontSize, paint)
    }

    /**
     * Reserves axis-label space by measuring a sample string chosen for the label style, widened
     * to at least 1.8% of the view width (9 at width 500).
     */
    fun horizontalLabelSize(): com.velrivo.invoice.CGSize {
        var longText = "888.88"
        if (axisLabelLong) {
            longText = "8888-8-8"
        } else if (axisLabelShort) {
            longText = "888"
        }
        var size = textSizeWithFontSize(longText, fontName(), axisFontSize())
        var minLableWiddth = this.size.width * 0.018
        if (size.width < minLableWiddth) {
            size.width = minLableWiddth
        }

        return size
    }

    /**
     * The left margin is a share of the view width. The third argument, the rect's width, is the
     * view width minus that share, and minus the label width when value labels are shown. Width
     * 500 with ratio 0.011 and label width 30 gives left 5.5 and width 464.5. axisLabelLeft moves
     * the left edge right by the label width. The rect is then inset by half a line width on every
     * side.
     */
    fun calculateGridRect(): CGRect {
        var labelSize = horizontalLabelSize()
        var horizontalLabelHeight = if (showAxisLabelX) labelSize.height else 0.0
        var totalHeight = size.height - horizontalLabelHeight
        var offset = 0.0;
        var leftMargin = size.width * verticalLeftMarginRatio
        var rightMargin = size.width - size.width * verticalLeftMarginRatio
        if (showAxisLabelY) {
            rightMargin -= (labelSize.width)
        }

        if (axisLabelLeft) {
            leftMargin += labelSize.width
        }
        var offsetRect = CGRectMake(leftMargin, offset, rightMargin, totalHeight - offset)
        return (CGRectInset(offsetRect, lineWidth / 2, lineWidth / 2))
    }

    /**
     * An empty title gives a zero-height rect, so the legends below it start just under the top
     * margin.
     */
    fun chartTitleRect(): CGRect {
        val fontName = fontName()
        val fontSize = axisFontSize()
        val textInsetLeft = gridRect.size.width * 0.008
        val textSize = textSizeWithFontSize(title, fontName, fontSize)
        val textMarginTop = gridRect.size.height * 0.0078

        var fontHeight = textSize.height
        if (title.length == 0) {
            fontHeight = 0.0
        }
        return CGRectMake(
            CGRectGetMinX(gridRect) + textInsetLeft,
            textMarginTop,
            textSize.width,
            fontHeight
        )
    }

    /**
     * Draws the bold title, then "vs" and the comparison legends to its right when there are any.
     * With showRangeChange it adds a second line under the title: the date span of the main series
     * and the change from baseValue to the last value. When baseValue is 0, the first item's open
     * is used, or its value if open is the sentinel. The change shows + in upColor when the last
     * value is not lower, and − in downColor otherwise.
     */
    fun drawMainLegend() {
        val axisFontName = fontName()
        var axisFontSize = axisFontSize()

        val titleRect = chartTitleRect()

        paint.typeface = fontValue(axisFontName, axisFontSize, true)
        paint.style = Paint.Style.FILL
        paint.color = fontColor
        paint.textAlign = Paint.Align.LEFT
        drawText(title, titleRect, context, paint)

        if (comparisonLegendList.isNotEmpty()) {

            var vsSize = textSizeWithFontSize("vs", axisFontName, axisFontSize)
            var verticalMargin = titleRect.size.height * 0.88
            var vsRect = CGRectMake(
                titleRect.origin.x + titleRect.size.width + verticalMargin,
                titleRect.origin.y,
                vsSize.width,
                vsSize.height
            )
            drawText(
                "vs",
                vsRect,
                context,
                paint
            )

            drawHorizontalChartLegendList(
                comparisonLegendList,
                vsRect.origin.x + vsRect.size.width + verticalMargin
            )
        }

        if (showRangeChange) {
            val rightAxisFontName = fontName()
            val rightAxisFontSize = axisFontSize() - 1

            paint.typeface = fontValue(rightAxisFontName, rightAxisFontSize)
            paint.style = Paint.Style.FILL
            paint.color = fontColor

            val mainChartData = mainChartData()
            if (mainChartData != null) {
                val firstChartItem = mainChartData.firstChartItem()
                val lastChartItem = mainChartData.lastChartItem()
                if (firstChartItem != null && lastChartItem != null) {
                    if (firstChartItem.date.compareTo(lastChartItem.date) < 0) {
                        if (firstChartItem.value != -999999999999.0 && lastChartItem.value != -999999999999.0) {
                            var verticalMargin = titleRect.size.height * 0.98

                            val thisYear = Util.dateYear(Util.time())
                            val firstItemYear = Util.dateYear(firstChartItem.date)
                            val lastItemYear = Util.dateYear(lastChartItem.date)
                            // Dates use "MMM d" when both ends fall in the current year and
                            // "y-M-d" otherwise. When both ends fall on the same day, a single
                            // date is shown.
                            var dateTitleFormat = "y-M-d"
                            if (firstItemYear == thisYear && lastItemYear == thisYear) {
                                dateTitleFormat = "MMM d"
                            }

                            var dateTitle: String
                            if (Util.dateDay(firstChartItem.date) == Util.dateDay(lastChartItem.date)) {
                                dateTitle = Util.dateFormat(firstChartItem.date, dateTitleFormat)
                            } else {
                                dateTitle =
                                    Util.dateFormat(
                                        firstChartItem.date,
                                        dateTitleFormat
                                    ) + " - " + Util.dateFormat(lastChartItem.date, dateTitleFormat)
                            }

                            val textSize = textSizeWithFontSize(
                                dateTitle,
                                rightAxisFontName,
                                axisFontSize
                            )

                            var dateTitleRect = CGRectMake(
                                titleRect.origin.x,
                                titleRect.origin.y + verticalMargin,
                                textSize.width,
                                textSize.height
                            )

                            paint.style = Paint.Style.FILL
                            paint.color = fontColor
                            drawText(dateTitle, dateTitleRect, context, paint)


                            var baseValue = this.baseValue
                            if (baseValue == 0.0) {
                                baseValue =
                                    if (firstChartItem.open != -999999999999.0) firstChartItem.open else firstChartItem.value;
                            }
                            // Util.smartRound receives the absolute change and the absolute
                            // percentage: base 100 and last value 105 give 5 and 5.
                            val changeValue = Util.smartRound(abs(lastChartItem.value - baseValue), 2);
                            val rangeValue =
                                Util.smartRound(abs((lastChartItem.value - baseValue) / baseValue * 100));
                            var textContent: String
                            val textColor: Int = if (lastChartItem.value >= baseValue) {
                                textContent = "+${changeValue} (+${rangeValue}%)"
                                upColor;
                            } else {
                                textContent = "-${changeValue} (-${rangeValue}%)"
                                downColor;
                            }

                            val changeTextSize =
                                textSizeWithFontSize(textContent, rightAxisFontName, axisFontSize)
                            dateTitleRect = CGRectMake(
                                titleRect.origin.x + textSize.width * 1.058,
                                titleRect.origin.y + verticalMargin,
                                changeTextSize.width,
                                changeTextSize.height
                            )

                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(textColor);
                            drawText(textContent, dateTitleRect, context, paint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists chartLegendList vertically from chartLegendMarginTop. Each row is a swatch half the
     * text height wide and 0.8 of it tall, followed by the name in a fixed colour rather than
     * fontColor. Rows advance by chartLegendVerticalHeight.
     */
    fun drawChartLegendList() {
        var marginLeft = chartLegendMarginLeft()
        var marginTop = chartLegendMarginTop()

        val chartLegendList = this.chartLegendList
        if (chartLegendList.size == 0) {
            return
        }

        val fontName = getChartLegendFont()
        val fontSize = getLegendFontSize()

        var verticalHeight = chartLegendVerticalHeight()
        
        chartLegendList.forEach {
            var axisTitle = it.name

            var axisTitleRect =  textSizeWithFontSize(axisTitle, fontName, fontSize)


            var rectWidth = axisTitleRect.height * 0.5
            var rectHeight = axisTitleRect.height * 0.8
            var rect = CGRectMake(
                marginLeft,
                marginTop + (axisTitleRect.height * 0.86 - rectHeight) / 2,
                rectWidth,
                rectHeight
            )


            paint.setStyle(Paint.Style.FILL);
            paint.setColor(it.color);
            drawRect(
                rect.origin.x,
                rect.origin.y,
                rect.size.width,
                rect.size.height,
                context,
                paint
            );

            var titleRect = CGRectMake(marginLeft + rectWidth + axisTitleRect.height * 0.36, marginTop, axisTitleRect.width, axisTitleRect.height);


            paint.setStyle( Paint.Style.FILL);
            paint.color = (-8355712);
            paint.typeface = fontValue(fontName, fontSize);
            drawText(axisTitle, titleRect, context, paint);
            marginTop += verticalHeight
        }
    }

    fun chartLegendMarginLeft(): Double {
        var chartTitleRect = chartTitleRect()
        var marginLeft = chartTitleRect.origin.x
        return marginLeft
    }

    /**
     * Legends start below the title: the title's bottom edge × 2.18 with showRangeChange, leaving
     * room for the date line, otherwise × 1.1. A title bottom of 20 gives 43.6 or 22.
     */
    fun chartLegendMarginTop(): Double {
        var chartTitleRect = chartTitleRect()
        var marginTop = (chartTitleRect.origin.y + chartTitleRect.size.height) * if(showRangeChange) 2.18 else 1.1
        return marginTop
    }

    /**
     * Returns the right end of the longest legend name plus a tenth of its text height, using the
     * same swatch and gap sizes as drawChartLegendList. Empty names are ignored, and an empty
     * legend list gives 0.
     */
    fun chartLegendValueMarginLeft(): Double {
        
        val fontName = getChartLegendFont()
        val fontSize = axisFontSize()
        
        var resultMaxValue = 0.0;

        var marginLeft = chartLegendMarginLeft()
        var marginTop = chartLegendMarginTop()

        chartLegendList.forEach {
            var axisTitle = it.name
            if (axisTitle.length <= 0) {
                return@forEach
            }

            var axisTitleRect =  textSizeWithFontSize(axisTitle, fontName, fontSize)

            var titleRect = CGRectMake(marginLeft + axisTitleRect.height * 0.5 + axisTitleRect.height * 0.36, marginTop, axisTitleRect.width, axisTitleRect.height);
            var maxValue = titleRect.origin.x + titleRect.size.width + axisTitleRect.height * 0.1;
            if (maxValue > resultMaxValue) {
                resultMaxValue = maxValue
            }
        }
        
        return resultMaxValue
    }

    fun chartLegendVerticalHeight(): Double {
        
        val fontName = getChartLegendFont()
        val fontSize = axisFontSize()

        var resultHeight = textSizeWithFontSize(stringEmpty, fontName, fontSize).height * 1

        return resultHeight
    }

    fun getChartLegendFont(): String {
        return fontName()
    }

    /**
     * Legend text is 86% of the axis font size.
     */
    fun getLegendFontSize(): Double {
        return axisFontSize() * 0.86
    }

    /**
     * Lays legends out left to right. Each swatch is centred on the current position, the name
     * starts 0.36 text heights to its right, and the position then advances by the name's width
     * plus 0.9 text heights. All positions are offset by the grid's left edge.
     */
    fun drawHorizontalChartLegendList(legendList: MutableList<ChartLegendItem>, marginLeftValue: Double) {
        var marginLeft = marginLeftValue;

        val fontName = fontName()
        val fontSize = axisFontSize()

        val marginTop = gridRect.size.height * 0.0078
        legendList.forEach {
            var axisTitle = it.name
            if (axisTitle.length <= 0) {
                return@forEach
            }

            var axisTitleRect =  textSizeWithFontSize(axisTitle, fontName, getLegendFontSize())

            var titleRect = CGRectMake(CGRectGetMinX(gridRect) + marginLeft + axisTitleRect.height * 0.36, marginTop, axisTitleRect.width, axisTitleRect.height);

            paint.setTypeface(fontValue(fontName, fontSize));
            paint.setStyle( Paint.Style.FILL)
            paint.color = fontColor
            drawText(axisTitle, titleRect, context, paint)


            var rectWidth = axisTitleRect.height * 0.5
            var rectHeight = axisTitleRect.height * 0.7
            var rect = CGRectMake(
                CGRectGetMinX(gridRect) + marginLeft - rectWidth / 2,
                marginTop + (axisTitleRect.height - rectHeight) / 2,
                rectWidth,
                rectHeight
            )


            paint.style = Paint.Style.FILL;
            paint.color = it.color;
            drawRect(
                rect.origin.x,
                rect.origin.y,
                rect.size.width,
                rect.size.height,
                context,
                paint
            );

            
            marginLeft += axisTitleRect.width + axisTitleRect.height * 0.9
        }
    }

    fun drawBrandName() {
        var fontName = fontName()
        var fontSize = axisFontSize() * 1.2
        var text = "\u00a9 ${Util.yearOfDate(Util.now)} Sample Charts"

        var textInsetLeft = gridRect.size.width * 0.008

        var textSize = textSizeWithFontSize(text, fontName, fontSize)

        var drawRect = CGRectMake(
            CGRectGetMinX(gridRect) + textInsetLeft,
            CGRectGetMaxY(gridRect) - textSize.height,
            textSize.width,
            textSize.height
        )

        paint.typeface = fontValue(fontName, fontSize)
        paint.textAlign = Paint.Align.LEFT
        paint.style = Paint.Style.FILL
        paint.color = (-439299888).toInt()


        drawText(text, drawRect, context, paint)
    }

    /**
     * A baseValue of 0 means no baseline. The line has its own Paint so the dash effect does not
     * leak into the shared paint. y is the ordinate of baseValue from the top, shifted by the grid
     * rect's half-line inset. Example: axis max 110, baseValue 60, scale 2 and lineWidth 4 give y 102.
     */
    fun drawHorizontalBaseLine() {
        if (baseValue == 0.0) {
            return
        }
        val originY = ordinateOrigin(baseValue) + lineWidth / 2
        val paint = Paint(Paint.ANTI_ALIAS_FLAG);
        paint.style = Paint.Style.STROKE;
        // Dashes of 5 drawn, then 3 skipped.
        var intervals = floatArrayOf(5.0f, 3.0f);
        paint.pathEffect = DashPathEffect(intervals, 0.0f);
        paint.color = (-5505024).toInt();

        paint.strokeCap = Paint.Cap.ROUND;
        paint.strokeWidth = lineWidth.toFloat() / 2;
        var path = Path()
        path.moveTo(CGRectGetMinX(gridRect), originY)
        path.lineTo(CGRectGetMaxX(gridRect), originY)
        context.drawPath(path, paint)
    }


    /**
     * Builds descending grid values for durations in seconds. The rough step, range /
     * preferredCount, picks a unit of second, minute, hour or day. Four candidate steps are each
     * expanded by stepValueList: one unit, half a unit, and the rough step rounded up and down to
     * whole units. The first list whose size falls in the count window wins. Example: 0 to 3000
     * with count 5 gives step 600 in minutes, candidates 60, 30, 600 and 600, and the 600 list
     * [3000, 2400, 1800, 1200, 600] has 5 values, so it is returned.
     */
    fun durationHorizontalValueList(
        preferredCount: Int,
        maxValue: Double,
        minValue: Double,
        isIntValue: Boolean,
        forceValue: Double
    ): MutableList<Double> {

        val minMaxValueRange = maxValue - minValue
        if (!minMaxValueRange.isSignificantFloat) {
            return mutableListOf<Double>()
        }

        var minCount: Int
        var maxCount: Int
        // The window runs from preferredCount − 1 to preferredCount + 4, since maxCount is
        // exclusive. With a preferred count of 2 or less the range 2 until 2 is empty, and an
        // empty list results.
        if (preferredCount > 2) {
            minCount = preferredCount - 1
            maxCount = preferredCount + 5
        } else {
            minCount = 2
            maxCount = 2
        }
        val stepSize = minMaxValueRange / preferredCount
        var magnitude = 1.0

        // Integer data whose step is below 1 gets every whole number from floor(min) to ceil(max),
        // in ascending order, whatever the count.
        if (isIntValue && stepSize < 1) {
            var result = mutableListOf<Double>()
            val minValue = Math.floor(minValue).toInt()
            val maxValue = Math.ceil(maxValue).toInt()
            for (value in minValue..maxValue) {
                result.add(value * 1.0)
            }
            return result
        }

        if (1 <= stepSize && stepSize <= 60) {
            magnitude = 1.0
        } else {
            if (60 <= stepSize && stepSize <= 3600) {
                magnitude = 60.0 * 1.0 * 1.0
            } else {
                if (60 * 60 <= stepSize && stepSize <= 60 * 60 * 24) {
                    magnitude = 60.0 * 60.0 * 1.0
                } else {
                    magnitude = 60.0 * 60.0 * 24.0
                }
            }
        }
        val normalizedstepSizeInt = stepSize / magnitude
        val normalized = normalizedstepSizeInt;

        val stepSize_ceil = ceil(normalized) * magnitude
        val stepSize_floor = floor(normalized) * magnitude

        var stepTemplateList = mutableListOf<Double>()
        stepTemplateList.add(magnitude)
        stepTemplateList.add(magnitude / 2)
        stepTemplateList.add(stepSize_ceil)
        stepTemplateList.add(stepSize_floor)
        var testStepValueList = mutableListOf<MutableList<Double>>()

        stepTemplateList.forEach {
            testStepValueList.add(stepValueList(it, maxValue, minValue))
        }

        for (currentCount in minCount until maxCount) {
            testStepValueList.forEachIndexed { index, valueList ->
                if (valueList.size == currentCount) {
                    // A forced value, 1.0 on a percentage axis, is merged in before the list is
                    // returned.
                    if (forceValue == -999999999999.0) {
                        return valueList
                    } else {
                        ensureValue(forceValue, valueList)
                        return valueList
                    }
                }
            }
        }

        return mutableListOf<Double>()
    }

    /**
     * Picks round grid values. The rough step's power of ten sets the magnitude, and the
     * candidates are ten times that power, half of it, and the step rounded up and down at that
     * power. The window is preferredCount − 1 to preferredCount. Axis 4.75 to 95.25 with count 5
     * gives step 18.1, magnitude 1 and candidates 100, 50, 20 and 10. Their lists have 1, 1, 4 and
     * 9 values, so the 20 list [80, 60, 40, 20] wins at size 4.
     */
    fun significantValueList(
        preferredCount: Int,
        maxValue: Double,
        minValue: Double,
        isIntValue: Boolean,
        forceValue: Double
    ): MutableList<Double> {

        val minMaxValueRange = maxValue - minValue
        if (!minMaxValueRange.isSignificantFloat) {
            return mutableListOf<Double>()
        }

        var minCount: Int
        var maxCount: Int
        // With a preferred count of 2 or less both windows are empty, and the rough step is used
        // directly.
        if (preferredCount > 2) {
            minCount = preferredCount - 1
            maxCount = preferredCount + 1
        } else {
            minCount = 2
            maxCount = 2
        }
        val stepSize = minMaxValueRange / preferredCount

        if (isIntValue && stepSize < 1) {
            var result = mutableListOf<Double>()
            val minValue = Math.floor(minValue).toInt()
            val maxValue = Math.ceil(maxValue).toInt()
            for (value in minValue..maxValue) {
                result.add(value * 1.0)
            }
            return result
        }

        var magnitude = floor(log10(stepSize))
        // Integer axes never step by less than 1.
        if (isIntValue && magnitude < 0) {
            magnitude = 0.0
        }

        val normalizedstepSizeInt = stepSize / 10.0.pow(magnitude)
        val normalized = normalizedstepSizeInt;

        val stepSize_ceil = ceil(normalized) * 10.0.pow(magnitude)
        val stepSize_floor = floor(normalized) * 10.0.pow(magnitude)

        var stepTemplateList = mutableListOf<Double>()
        stepTemplateList.add(10.0.pow(magnitude + 1))
        stepTemplateList.add(10.0.pow(magnitude + 1) / 2)
        stepTemplateList.add(stepSize_ceil)
        stepTemplateList.add(stepSize_floor)
        val testStepValueList = mutableListOf<MutableList<Double>>()

        stepTemplateList.forEach {
            testStepValueList.add(stepValueList(it, maxValue, minValue))
        }

        for (currentCount in minCount until maxCount) {
            testStepValueList.forEachIndexed { index, valueList ->
                if (valueList.size == currentCount) {
                    if (forceValue == -999999999999.0) {
                        return valueList
                    } else {
                        ensureValue(forceValue, valueList)
                        return valueList
                    }
                }
            }
        }

        // When no candidate fits, the method tries steps a half, three quarters and a quarter of a
        // power below the rounded-up step (20 gives 15, 12.5 and 17.5). After that it uses the
        // rough step itself with no count check.
        val quarterTemplateList = mutableListOf<Double>()
        quarterTemplateList.add(stepSize_ceil - 10.0.pow(magnitude) / 2)
        quarterTemplateList.add(stepSize_ceil - 10.0.pow(magnitude) / 4 * 3)
        quarterTemplateList.add(stepSize_ceil - 10.0.pow(magnitude) / 4 * 1)
        var quarterStepValueList = mutableListOf<MutableList<Double>>()

        quarterTemplateList.forEach {
            quarterStepValueList.add(stepValueList(it, maxValue, minValue))
        }

        for (currentCount in minCount until maxCount) {
            quarterStepValueList.forEachIndexed { index, valueList ->
                if (valueList.size == currentCount) {
                    if (forceValue == -999999999999.0) {
                        return valueList
                    } else {
                        ensureValue(forceValue, valueList)
                        return valueList
                    }
                }
            }
        }

        return stepValueList(stepSize, maxValue, minValue)
    }

    /**
     * Lists multiples of step in descending order, from the largest one not above max down to the
     * last one still above min. Only the first value can fall at or below min, as with step 100 on
     * 4.75 to 95.25, which gives [0]. A step of 0 or less gives an empty list.
     */
    fun stepValueList(step: Double, maxValue: Double, minValue: Double): MutableList<Double> {
        var stepValueList = mutableListOf<Double>()
        if (step > 0) {
            var startValue = Math.floor(maxValue / step) * step
            stepValueList.add(startValue)
            while (startValue - step > minValue) {
                startValue -= step
                stepValueList.add(startValue)
            }
        }
        return stepValueList
    }

    /**
     * Makes value one of the grid values. The tolerance is 5.8% of the average gap. A grid value
     * within the tolerance is replaced by value; otherwise value is inserted before the first
     * smaller element, keeping the descending order, or appended. [1.2, 1.1, 0.9] with value 1.0
     * has tolerance 0.0058 and becomes [1.2, 1.1, 1.0, 0.9]. Lists with fewer than two elements
     * are left unchanged.
     */
    fun ensureValue(value: Double, stepValueList: MutableList<Double>) {
        if (stepValueList.size < 2) {
            return
        }
        val stepSize = (stepValueList[0] - stepValueList[stepValueList.size - 1]) / stepValueList.size
        val minValidValue = stepSize * 0.058

        stepValueList.forEachIndexed { index, value_ ->
            if (value_ > value - minValidValue && value_ < value + minValidValue) {
                stepValueList[index] = value
                return
            }
        }

        stepValueList.forEachIndexed { i, v ->
            if (v < value) {
                stepValueList.add(i, value)
                return
            }
        }

        stepValueList.add(value)
    }

    /**
     * Draws the value lines and their labels across the grid. Without fixed values it generates
     * them, forcing 1.0 onto a percentage axis so that the line for no change appears.
     */
    fun drawHorizontalGrid() {
        var horizontalValueList = horizontalValueList
        if  (horizontalValueList.size == 0) {
            if (isHorizontalValueDuration) {
                horizontalValueList = durationHorizontalValueList(
                    horizontalGridCount,
                    maxValue,
                    minValue,
                    isHorizontalValueInt,
                    if (this.percentageOrdinateAxis) 1.0 else -999999999999.0
                )
            }
            else {
                horizontalValueList = significantValueList(
                    horizontalGridCount,
                    maxValue,
                    minValue,
                    isHorizontalValueInt,
                    if (this.percentageOrdinateAxis) 1.0 else -999999999999.0
                )
            }
        }

        // number of decimals shown in the axis labels
        var accuracy = 0
        // Derived from the step between grid values: 0.05 gives 2, and any step from 1 upward
        // gives 0. When Util.abbrStepValue returns a negative step, horizontalFullValue is turned
        // on and the step becomes range / count.
        if (horizontalValueList.size > 0) {
            if (maxMinSame) {
                accuracy = 2
            } else {
                var step = Util.abbrStepValue(minValue, maxValue, horizontalValueList.size)
                if (step < 0) {
                    horizontalFullValue = true
                }
                if(horizontalFullValue){
                    step = (maxValue - minValue) / horizontalValueList.size
                }
                if (step < 0.000000001) {accuracy = 10}
                else if (step < 0.00000001) {accuracy = 9}
                else if (step < 0.0000001) { accuracy = 8}
                else if (step < 0.000001) { accuracy = 7 }
                else if (step < 0.00001) { accuracy = 6 }
                else if (step < 0.0001) { accuracy = 5 }
                else if (step < 0.001) { accuracy = 4 }
                else if (step < 0.01) { accuracy = 3 }
                else if (step < 0.1) { accuracy = 2 }
                else if (step < 1) { accuracy = 1 }
            }
        }

        val font = fontName()
        val gridRect = gridRect
        val size = size
        val gridHeight = gridHeight
        val lineWidth = lineWidth
        val gridColor = gridColor
        val horizontalLabelSize = horizontalLabelSize()

        paint.strokeWidth = (lineWidth / 2).toFloat()
        paint.color = gridColor
        // Top line of the grid, drawn at lineWidth / 4.
        drawLine(
            CGRectGetMinX(gridRect),
            lineWidth / 2 / 2,
            CGRectGetMaxX(gridRect),
            lineWidth / 2 / 2,
            context,
            paint
        )


        val horizontalLabelMaxWidth = horizontalLabelSize.width

        for (value in horizontalValueList.indices) {
            var originY: Double
            var text = stringEmpty
            val value = horizontalValueList[value]
            // The value is multiplied by firstValue because ordinateOrigin divides by firstValue
            // again. Value 1.1 therefore lands where 1.1 × firstValue would, and it is labelled
            // from (1.1 − 1) × 100 = 10 followed by a percent sign.
            if (percentageOrdinateAxis) {
                originY = ordinateOrigin(firstValue * value)
                text = Util.abbrTextOfFloat((value - 1) * 100, accuracy) + "%"
            } else if (percentageValue) {
                originY = ordinateOrigin(value)
                text = Util.abbrTextOfFloat(value) + "%"
            } else if (isHorizontalValueInt) {
                originY = ordinateOrigin(value)
                text = value.toInt().toString()
            } else if (isHorizontalValueTime) {
                // Time labels add 86400 − value seconds to the day returned by Util.dateDay for
                // the current time, so value 3600 gives 82800 seconds later, formatted as hours
                // and minutes.
                originY = ordinateOrigin(value)

                var shortTime = Util.dateDay(Util.time())
                shortTime = Util.datetimeAddSecond(shortTime, 86400 - value.toInt())
                text = Util.dateFormat(shortTime, "h:mm a")
            } else if (isHorizontalValueDuration) {
                originY = ordinateOrigin(value)

                // Durations use the largest unit that keeps the number at least 1: 45 shows 45s,
                // 120 shows 2m, 7200 shows 2h and 172800 shows 2d.
                if (1 <= value && value <= 59.999) {
                    text = String.format("%.0fs".toString(), value / 1.0)
                }
                else if (60 <= value && value <= 59 * 60 + 59.999) {
                    text = String.format("%.0fm", value / 60.0)
                }
                else if (60*60 <= value && value <= 60*60*23 + 59*60 + 59.999) {
                    text = String.format("%.0fh", value / 3600.0)
                }
                else {
                    text = String.format("%.0fd", value / 86400.0)
                }
            } else {
                originY = ordinateOrigin(value)
                // In this branch a value outside the grid gets empty text. In every branch, the
                // line and label below are drawn only when originY lies between 0 and the grid
                // bottom.
                if (originY < 0 || originY > CGRectGetMaxY(gridRect)) {
                    text = ""
                } else {
                    if (horizontalFullValue) {
                        text = Util.round(value, accuracy).toString()
                    } else {
                        if(horizontalValueDecimal > 0) {
                            text = Util.abbrTextOfFloat(value, horizontalValueDecimal)
                        } else {
                            text = Util.abbrTextOfFloat(value, accuracy)
                        }
                    }
                }
            }

            val textSize =
                textSizeWithFontSize(text, font, axisFontSize())


            if (originY >= 0 && originY <= CGRectGetMaxY(gridRect)) {
                paint.color = gridColor
                drawLine(
                    CGRectGetMinX(gridRect),
                    originY,
                    CGRectGetMaxX(gridRect),
                    originY,
                    context,
                    paint
                )
                // Labels are centred on their line, but a label that would straddle the grid top
                // or bottom is clamped inside it. Horizontally a label is centred in the space
                // right of the grid, or right-aligned to the label width when axisLabelLeft is
                // set.
                if (showAxisLabelY) {
                    var textOrigin = originY - textSize.height / 2
                    if (textOrigin < 0 && (textOrigin + textSize.height) > 0) {
                        textOrigin = 0.0
                    } else if ((textOrigin < CGRectGetMaxY(gridRect)) && (textOrigin + textSize.height) > CGRectGetMaxY(gridRect)
                    ) {
                        textOrigin = CGRectGetMaxY(gridRect) - textSize.height
                    }
                    var drawRect = CGRectMake(
                        CGRectGetMaxX(gridRect) + (size.width - CGRectGetMaxX(gridRect) - textSize.width) / 2,
                        textOrigin,
                        textSize.width,
                        textSize.height
                    )

                    if (axisLabelLeft) {
                        drawRect = CGRectMake(
                            horizontalLabelMaxWidth - textSize.width,
                            textOrigin,
                            textSize.width,
                            textSize.height
                        )
                    }

                    paint.typeface = fontValue(fontName(), axisFontSize())
                    paint.style = Paint.Style.FILL
                    paint.color = fontColor
                    drawText(text, drawRect, context, paint)
                }
            }
        }

        paint.color = gridColor
        // Closing line at the grid bottom.
        drawLine(
            CGRectGetMinX(gridRect),
            gridHeight + lineWidth / 2,
            CGRectGetMaxX(gridRect),
            gridHeight + lineWidth / 2,
            context,
            paint
        )
    }

    fun drawVerticalGrid(chartData: ChartData) {
        if (isIndexAxisX) {
            drawVerticalGridByIndex(chartData)
        } else {
            drawVerticalGridByDate(chartData)
        }
    }

    /**
     * Draws the left edge, optionally a line at every item boundary, a line and label at the start
     * of each date block, and the right edge. Block starts accumulate counts: counts [0, 3, 4]
     * with spacing 10 give lines at 0, 30 and 70 from the grid's left edge. Labels are centred on
     * the line, or half a spacing to its right with dateBlock. textAlign CENTER stays set on the
     * shared paint afterwards.
     */
    fun drawVerticalGridByDate(chartData: ChartData) {
        val lineWidth = (lineWidth / 2).toFloat()
        val gridColor = gridColor
        val font = fontName()
        val fontSize = axisFontSize()
        paint.setStrokeWidth(lineWidth);
        paint.setColor(gridColor);
        paint.setStrokeCap(Paint.Cap.ROUND);


        val dateCountList = dateCountList(chartData)

        var labelX = CGRectGetMinX(gridRect)
        var startX = CGRectGetMinX(gridRect)

        val horizontalSpacing = horizontalSpacing(chartData)
        drawLine(
            startX,
            CGRectGetMinY(gridRect),
            startX,
            CGRectGetMaxY(gridRect),
            context,
            paint
        )

        if (showAllVerticalLine) {
            val size = chartData.chartItemList.size
            for (i in 0 until size) {
                val startX =
                    itemCenterX(horizontalSpacing, i) - horizontalSpacing / 2
                paint.setStrokeWidth(lineWidth);
                paint.setColor(gridColor);
                drawLine(
                    startX,
                    CGRectGetMinY(gridRect),
                    startX,
                    CGRectGetMaxY(gridRect),
                    context,
                    paint
                );
            }
        }

        dateCountList.forEach {
            labelX += (it.count) * horizontalSpacing
            startX = labelX

            if (!showAllVerticalLine) {
                paint.setStrokeWidth(lineWidth);
                paint.setColor(gridColor);
                drawLine(
                    startX,
                    CGRectGetMinY(gridRect),
                    startX,
                    CGRectGetMaxY(gridRect),
                    context,
                    paint
                );
            }

            if (showAxisLabelX) {
                var axisTitle = dateAxisText(it)

                var axisTitleRect =  textSizeWithFontSize(axisTitle, font, fontSize)

                var titleRect =
                    CGRectMake(
                        if (dateBlock) startX + horizontalSpacing / 2 else startX,
                        CGRectGetMaxY(gridRect),
                        axisTitleRect.width,
                        axisTitleRect.height
                    );

                paint.typeface = fontValue(font, fontSize);
                paint.style = Paint.Style.FILL
                paint.color = fontColor
                paint.textAlign= Paint.Align.CENTER
                drawText(axisTitle, titleRect, context, paint);
            }
        }

        startX = CGRectGetMaxX(gridRect)
        paint.setStrokeWidth(lineWidth);
        paint.setColor(gridColor);
        drawLine(
            startX,
            CGRectGetMinY(gridRect),
            startX,
            CGRectGetMaxY(gridRect),
            context,
            paint
        );
    }

    /**
     * Same layout as drawVerticalGridByDate, with blocks from indexCountList and labels from the
     * IndexCount form of dateAxisText.
     */
    fun drawVerticalGridByIndex(chartData: ChartData) {
        val lineWidth = (lineWidth / 2).toFloat()
        val gridColor = gridColor

        paint.setStrokeWidth(lineWidth);
        paint.setColor(gridColor);
        paint.setStrokeCap( Paint.Cap.ROUND);

        val indexCountList = indexCountList(chartData)

        var labelX = CGRectGetMinX(gridRect)
        var startX = CGRectGetMinX(gridRect)

        val horizontalSpacing = horizontalSpacing(chartData)
        drawLine(
            startX,
            CGRectGetMinY(gridRect),
            startX,
            CGRectGetMaxY(gridRect),
            context,
            paint
        )

        if (showAllVerticalLine) {
            val size = chartData.chartItemList.size
            for (i in 0 until size) {
                val startX =
                    itemCenterX(horizontalSpacing, i) - horizontalSpacing / 2
                paint.setStrokeWidth(lineWidth);
                paint.setColor(gridColor);
                drawLine(
                    startX,
                    CGRectGetMinY(gridRect),
                    startX,
                    CGRectGetMaxY(gridRect),
                    context,
                    paint
                );
            }
        }

        indexCountList.forEach {
            labelX += (it.count) * horizontalSpacing
            startX = labelX

            if(!showAllVerticalLine) {
                paint.setStrokeWidth(lineWidth);
                paint.setColor(gridColor);
                drawLine(
                    startX,
                    CGRectGetMinY(gridRect),
                    startX,
                    CGRectGetMaxY(gridRect),
                    context,
                    paint
                );
            }

            if (showAxisLabelX) {
                var axisTitle = dateAxisText(it)
                var axisTitleRect =  textSizeWithFontSize(axisTitle, fontName(), axisFontSize())

                var titleRect =
                    CGRectMake(
                        if (dateBlock) startX + horizontalSpacing / 2 else startX,
                        CGRectGetMaxY(gridRect),
                        axisTitleRect.width,
                        axisTitleRect.height
                    );

                paint.typeface = fontValue(fontName(), axisFontSize());
                paint.style = Paint.Style.FILL
                paint.color = fontColor
                paint.textAlign = Paint.Align.CENTER
                drawText(axisTitle, titleRect, context, paint);
            }
        }

        startX = CGRectGetMaxX(gridRect)
        paint.setStrokeWidth(lineWidth);
        paint.setColor(gridColor);
        drawLine(
            startX,
            CGRectGetMinY(gridRect),
            startX,
            CGRectGetMaxY(gridRect),
            context,
            paint
        );
    }

    /**
     * With dateBlock, each item gets an equal block (width 300 and 4 items give 75). Otherwise the
     * first and last items sit on the grid edges (300 / 3 = 100), and a single item gets the full
     * width.
     */
    fun horizontalSpacing(chartData: ChartData): Double {
        if (dateBlock) {
            return (gridRect.size.width / chartData.chartItemList.size)
        }

        if (chartData.chartItemList.size == 1) {
            return gridRect.size.width
        }
        return (gridRect.size.width / (chartData.chartItemList.size - 1))
    }

    /**
     * With dateBlock, moves the point to the middle of its block.
     */
    fun itemCenterX(
        horizontalSpacing: Double,
        index: Int
    ): Double {
        var centerX = CGRectGetMinX(gridRect) + index * horizontalSpacing
        if (dateBlock) {
            centerX += (horizontalSpacing * 0.5)
        }
        return centerX
    }

    /**
     * With the default spacing ratio 0.12, an item takes 76% of the spacing, capped at 2.1% of the
     * grid width. Width 600 with 31 items gives spacing 20 and a width of 15.2, which the cap
     * reduces to 12.6.
     */
    fun itemWidth(chartData: ChartData): Double {
        val horizontalSpacing = horizontalSpacing(chartData)
        if (itemWidthRatio > 0) {
            return horizontalSpacing * itemWidthRatio
        }
        if (chartData.chartItemList.size == 1) {
            return CGRectGetWidth(gridRect)
        }
        val itemWidth = (horizontalSpacing * (1 - 2 * chartItemSpacingRatio))
        var maxWidth = CGRectGetWidth(gridRect) * 0.021
        if (itemWidth > maxWidth) {
            return maxWidth
        }
        return itemWidth
    }

    /**
     * Pixels per chart unit on a linear axis.
     */
    fun verticalScale(): Double {
        return gridRect.size.height / (maxValue - minValue)
    }

    /**
     * Equal open and close count as up; all three candlestick colour methods share this rule.
     */
    fun candlestickItemColor(chartData: ChartData, index: Int): Int {
        var chartItem = chartData.chartItemList[index]
        if (chartItem.close < chartItem.open) {
            return downColor
        }
        return upColor
    }

    fun candlestickItemColor(open: Double, close: Double): Int {
        if (close < open) {
            return downColor
        }
        return upColor
    }

    fun candlestickItemColorAtIndex(chartData: ChartData, index: Int): Int {
        var chartItem = chartData.chartItemList[index]
        if (chartItem.close < chartItem.open) {
            return downColor
        }
        return upColor
    }

    /**
     * The first item compares its own open and close. Later items compare close with the previous
     * item's close, whether or not that previous item has data.
     */
    fun chartItemColor(chartData: ChartData, index: Int): Int {
        if (index == 0) {
            return candlestickItemColor(chartData, index)
        } else {
            var chartItem = chartData.chartItemList[index]
            var lastChartItem = chartData.chartItemList[index - 1]
            if (chartItem.close < lastChartItem.close) {
                return downColor
            }
            return upColor
        }
    }

    /**
     * Turns bucket counts into a list ordered by date, each entry tagged with dateType.
     */
    fun sortedDateCountList(
        dictionary: MutableMap<Date, Int>,
        dateType: DateType
    ): MutableList<DateCount> {
        var dateCountList = mutableListOf<DateCount>()
        var dateList = dictionary.keys.sorted()

        dateList.forEach {
            var dateCount = dictionary[it]
            if (dateCount != null) {
                dateCountList.add(DateCount.create(it, dateCount, dateType))
            }
        }
        return dateCountList
    }

    /**
     * For each date in anotherDateCountList that also appears in dateCountList, the entry just
     * before the match takes the other list's dateType. shiftDateOfDateCountList later moves each
     * date one entry back, so that entry ends up showing the matching date in the coarser format.
     * With days [Jan 30, Jan 31, Feb 1] and months [Jan 1, Feb 1], the Jan 31 entry becomes a
     * Month entry and is labelled with Feb 1.
     */
    fun mergeDateCountList(
        dateCountList: MutableList<DateCount>,
        anotherDateCountList: MutableList<DateCount>
    ) {
        var lastDateCount: DateCount? = null
        anotherDateCountList.forEach {
            val anotherDateCount = it
            dateCountList.forEach {
                if (it.date == anotherDateCount.date) {
                    if (lastDateCount != null) {
                        lastDateCount!!.dateType = anotherDateCount.dateType
                    }
                }
                lastDateCount = it
            }
        }
    }

    /**
     * Moves each date one entry earlier and drops the last entry, so each entry's date names the
     * block that begins where its count ends. [A:3, B:4, C:2] becomes [B:3, C:4], giving lines at
     * 3 and 7 labelled B and C. When showFirstAxisDate is on and the first block is non-empty, or
     * when that block holds exactly one item, an entry for A with count 0 goes in front and labels
     * the grid's left edge. Lists with one entry or none are left as they are.
     */
    fun shiftDateOfDateCountList(dateCountList: MutableList<DateCount>) {
        if (dateCountList.size <= 1) {
            return
        }
        val firstDate = dateCountList[0];
        val date = firstDate.date;
        for (i in 0 until dateCountList.size - 1) {
            dateCountList[i].date = dateCountList[i + 1].date;
        }

        if (firstDate.count > 0 && showFirstAxisDate) {
            // add a dummy date, has the offset of duration between start and end date of the first axis block
            val dateCount: DateCount = DateCount();
            dateCount.date = date;
            dateCount.dateType = firstDate.dateType;
            dateCount.count = 0;
            dateCountList.add(0, dateCount)
        } else if (firstDate.count == 1) {
            // add a dummy date, has the offset of duration between start and end date of the first axis block
            val dateCount: DateCount = DateCount();
            dateCount.date = date;
            dateCount.dateType = firstDate.dateType;
            dateCount.count = 0;
            dateCountList.add(0, dateCount)
        }
        dateCountList.removeAt(dateCountList.size - 1)
    }

    /**
     * These index methods mirror sortedDateCountList, mergeDateCountList and
     * shiftDateOfDateCountList, keyed by bucket number instead of date, with the same rules.
     */
    fun sortedIndexCountList(dictionary: MutableMap<Int, Int>, dateType: DateType): MutableList<IndexCount> {
        var indexCountList = mutableListOf<IndexCount>()
        var indexList = dictionary.keys.sorted()

        indexList.forEach {
            var indexCount = dictionary[it]
            if (indexCount != null) {
                indexCountList.add(IndexCount.create(it, indexCount, dateType))
            }
        }
        return indexCountList
    }

    fun mergeIndexCountList(
        indexCountList: MutableList<IndexCount>,
        anotherIndexCountList: MutableList<IndexCount>
    ) {
        var lastIndexCount: IndexCount? = null
        anotherIndexCountList.forEach {
            val anotherIndexCount = it
            indexCountList.forEach {
                if (it.index == anotherIndexCount.index) {
                    if (lastIndexCount != null) {
                        lastIndexCount!!.dateType = anotherIndexCount.dateType
                    }
                }
                lastIndexCount = it
            }
        }
    }

    fun shiftIndexOfIndexCountList(indexCountList: MutableList<IndexCount>) {
        if (indexCountList.size <= 1) {
            return
        }
        val firstIndex = indexCountList[0];
        val index = firstIndex.index;
        for (i in 0 until indexCountList.size - 1) {
            indexCountList[i].index = indexCountList[i + 1].index;
        }

        if (firstIndex.count > 0 && showFirstAxisDate) {
            // add a dummy index, has the offset of duration between start and end index of the first axis block
            val indexCount: IndexCount = IndexCount();
            indexCount.index = index;
            indexCount.dateType = firstIndex.dateType;
            indexCount.count = 0;
            indexCountList.add(0, indexCount)
        } else if (firstIndex.count == 1) {
            // add a dummy index, has the offset of duration between start and end index of the first axis block
            val indexCount: IndexCount = IndexCount();
            indexCount.index = index;
            indexCount.dateType = firstIndex.dateType;
            indexCount.count = 0;
            indexCountList.add(0, indexCount)
        }
        indexCountList.removeAt(indexCountList.size - 1)
    }

    /**
     * A custom dateFormat overrides everything. Otherwise the pattern follows the block type, and
     * Quarter and Month keep "MMM".
     */
    fun dateAxisText(dateCount: DateCount): String {
        if (dateFormat.length == 0) {
            var dateTypeFormat = "MMM"
            when (dateCount.dateType) {
                DateType.Minute -> dateTypeFormat = "H:s"
                DateType.Hour -> dateTypeFormat = "ha"
                DateType.TwoHour -> dateTypeFormat = "ha"
                DateType.FourHour -> dateTypeFormat = "ha"
                DateType.Day -> dateTypeFormat = "d"
                DateType.Week -> dateTypeFormat = "d"
                DateType.Quarter -> {}
                DateType.Month -> {}
                DateType.Year -> dateTypeFormat = "y"
                DateType.FiveYear -> dateTypeFormat = "y"
                DateType.TenYear -> dateTypeFormat = "y"
            }
            return Util.dateFormat(dateCount.date, dateTypeFormat)
        } else {
            return Util.dateFormat(dateCount.date, dateFormat)
        }
    }

    /**
     * An index label is the bucket number plus a unit suffix, e.g. 2 with Month gives "2mo". With
     * a custom dateFormat only the number is shown, and the format itself is not applied.
     */
    fun dateAxisText(indexCount: IndexCount): String {
        if (dateFormat.length == 0) {
            var dateTypeFormat = "d"
            when (indexCount.dateType) {
                DateType.Minute -> dateTypeFormat = "m"
                DateType.Hour -> dateTypeFormat = "h"
                DateType.TwoHour -> dateTypeFormat = "h"
                DateType.FourHour -> dateTypeFormat = "h"
                DateType.Day -> dateTypeFormat = "d"
                DateType.Week -> dateTypeFormat = "d"
                DateType.Quarter -> dateTypeFormat = "q"
                DateType.Month -> dateTypeFormat = "mo"
                DateType.Year -> dateTypeFormat = "y"
                DateType.FiveYear -> dateTypeFormat = "y"
                DateType.TenYear -> dateTypeFormat = "y"
            }
            return indexCount.index.toString() + dateTypeFormat
        } else {
            return indexCount.index.toString()
        }
    }

    /**
     * Buckets items by index / 30, tagged Month, and by index / 365, tagged Year, using integer
     * division, so index 65 falls in bucket 2 and bucket 0. The 30-item buckets are used when
     * there are at most verticalGridMaxCount of them, with the year types merged in; otherwise the
     * 365-item buckets are used.
     */
    fun indexCountList(chartData: ChartData): MutableList<IndexCount> {
        val dayDateCountDictionary = mutableMapOf<Int, Int>()
        val yearDateCountDictionary = mutableMapOf<Int, Int>()

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            increaseIndexCount(dayDateCountDictionary, (chartItem.index/30))
            increaseIndexCount(yearDateCountDictionary, (chartItem.index/365))
        }

        val dayDateCountList = sortedIndexCountList(dayDateCountDictionary, DateType.Month)
        val yearDateCountList = sortedIndexCountList(yearDateCountDictionary, DateType.Year)

        var result = dayDateCountList

        if (result.size <= verticalGridMaxCount) {
            mergeIndexCountList(result, yearDateCountList)
        } else {
            result = yearDateCountList
        }

        shiftIndexOfIndexCountList(result)
        return result
    }


    /**
     * Counts items per hour, two hours, day, week, month, quarter, year, five years and ten years.
     * It then chooses the finest grouping with between 1 and verticalGridMaxCount buckets and
     * marks coarser boundaries in it through mergeDateCountList; ten-year buckets are the final
     * fallback. Finer groupings are counted only when dateType comes before Day, or before
     * Quarter, in DateType's order. Example: 20 daily items within one month with the default
     * maximum 15 skip every grouping with 20 buckets and use weeks.
     */
    fun dateCountList(chartData: ChartData): MutableList<DateCount> {
        val hourDateCountDictionary = mutableMapOf<Date, Int>()
        val twoHourDateCountDictionary = mutableMapOf<Date, Int>()
        val dayDateCountDictionary = mutableMapOf<Date, Int>()
        val weekDateCountDictionary = mutableMapOf<Date, Int>()
        val monthDateCountDictionary = mutableMapOf<Date, Int>()
        val quarterDateCountDictionary = mutableMapOf<Date, Int>()
        val yearDateCountDictionary = mutableMapOf<Date, Int>()
        val fiveYearDateCountDictionary = mutableMapOf<Date, Int>()
        val tenYearDateCountDictionary = mutableMapOf<Date, Int>()

        val size = chartData.chartItemList.size
        for (i in 0 until size) {
            val chartItem = chartData.chartItemList[i]

            if (dateType < DateType.Day) {
                increaseDateCount(hourDateCountDictionary, Util.dateHour(chartItem.date))
                increaseDateCount(twoHourDateCountDictionary, Util.dateTwoHour(chartItem.date))
            }

            if (dateType < DateType.Quarter) {
                increaseDateCount(dayDateCountDictionary, Util.dateDay(chartItem.date))
                increaseDateCount(weekDateCountDictionary, Util.dateWeek(chartItem.date))
                increaseDateCount(monthDateCountDictionary, Util.dateMonth(chartItem.date))
            }

            increaseDateCount(quarterDateCountDictionary, Util.dateQuarter(chartItem.date))
            increaseDateCount(yearDateCountDictionary, Util.dateYear(chartItem.date))
            increaseDateCount(fiveYearDateCountDictionary, Util.dateFiveYear(chartItem.date))
            increaseDateCount(tenYearDateCountDictionary, Util.dateTenYear(chartItem.date))
        }

        val hourDateCountList = sortedDateCountList(hourDateCountDictionary, DateType.Hour)
        val twoHourDateCountList =
            sortedDateCountList(twoHourDateCountDictionary, DateType.TwoHour)
        val dayDateCountList = sortedDateCountList(dayDateCountDictionary, DateType.Day)
        val weekDateCountList = sortedDateCountList(weekDateCountDictionary, DateType.Day)
        val monthDateCountList = sortedDateCountList(monthDateCountDictionary, DateType.Month)
        val quarterDateCountList = sortedDateCountList(quarterDateCountDictionary, DateType.Quarter)
        val yearDateCountList = sortedDateCountList(yearDateCountDictionary, DateType.Year)
        val fiveYearDateCountList =
            sortedDateCountList(fiveYearDateCountDictionary, DateType.FiveYear)
        val tenYearDateCountList = sortedDateCountList(tenYearDateCountDictionary, DateType.FiveYear)

        var result: MutableList<DateCount> = mutableListOf()
        if (hourDateCountList.size > 0 && hourDateCountList.size <= verticalGridMaxCount) {
            result = hourDateCountList
            mergeDateCountList(result, dayDateCountList)
        } else if (twoHourDateCountList.size > 0 && twoHourDateCountList.size <= verticalGridMaxCount) {
            result = twoHourDateCountList
            mergeDateCountList(result, dayDateCountList)
        } else if (dayDateCountList.size > 0 && dayDateCountList.size <= verticalGridMaxCount) {
            result = dayDateCountList
            mergeDateCountList(result, monthDateCountList)
            mergeDateCountList(result, yearDateCountList)
        } else if (weekDateCountList.size > 0 && weekDateCountList.size <= verticalGridMaxCount && dayDateCountList.size <= 30) {
            result = weekDateCountList

            // move each week start onto the first day of that week that has data
            val overlapDateCountDictionary = mutableMapOf<Date, Date>()
            // Only the week start and the five days after it are checked, and a week with no data
            // on those days keeps its key.
            weekDateCountDictionary.forEach {
                val date = it.key
                for (i in 0..5) {
                    val nextDate = Util.datetimeAddDay(date, i)
                    if (dayDateCountDictionary.get(nextDate) != null) {
                        overlapDateCountDictionary.set(date, nextDate)
                        break
                    }
                }
            }

            if (overlapDateCountDictionary.isNotEmpty()) {
                overlapDateCountDictionary.forEach {
                    val date = it.key
                    val nextDate = it.value
                    val weekDateCount_count = weekDateCountDictionary.get(date)
                    var count = 0
                    if (weekDateCount_count != null) {
                        count = weekDateCount_count
                    }
                    weekDateCountDictionary.remove(date)
                    weekDateCountDictionary[nextDate] = count
                }
                result = sortedDateCountList(weekDateCountDictionary, DateType.Day)
            } else {
                result = weekDateCountList
            }

            mergeDateCountList(result, monthDateCountList)
            mergeDateCountList(result, yearDateCountList)
        } else if (monthDateCountList.size > 0 && monthDateCountList.size <= verticalGridMaxCount) {
            result = monthDateCountList
            mergeDateCountList(result, yearDateCountList)
        } else if (quarterDateCountList.size > 0 && quarterDateCountList.size <= verticalGridMaxCount) {
            result = quarterDateCountList
            mergeDateCountList(result, yearDateCountList)
        } else if (yearDateCountList.size > 0 && yearDateCountList.size <= verticalGridMaxCount) {
            result = yearDateCountList
            mergeDateCountList(result, fiveYearDateCountList)
            mergeDateCountList(result, tenYearDateCountList)
        } else if (fiveYearDateCountList.size > 0 && fiveYearDateCountList.size <= verticalGridMaxCount) {
            result = fiveYearDateCountList
            mergeDateCountList(result, tenYearDateCountList)
        } else {
            result = tenYearDateCountList
        }

        shiftDateOfDateCountList(result)
        
        return result
    }

    fun drawChartToImage(){}

    /**
     * Every measurement and typeface request in this class uses this fixed family name.
     */
    fun fontName(): String {
        return "Helvetica"
    }

    /**
     * Copies every setting and then calls initialize, so derived values are recomputed and unset
     * defaults are filled. The lists are the same objects as the original's, so a change to a
     * series list through either drawing shows in both. context, paint and pathPoint are not
     * copied, so the clone draws on its own placeholder canvas until context is set.
     */
    fun clone(): ChartDrawing {
        val drawing = ChartDrawing()
        drawing.maxValue = maxValue
        drawing.minValue = minValue
        drawing.lineWidth = lineWidth
        drawing.gridRect = gridRect
        drawing.gridHeight = gridHeight
        drawing.firstValue = firstValue
        drawing.maxMinSame = maxMinSame
        drawing.size = size
        drawing.chartDataList = chartDataList
        drawing.chartLegendList = chartLegendList
        drawing.comparisonLegendList = comparisonLegendList
        drawing.horizontalValueList = horizontalValueList
        drawing.chartGridType = chartGridType
        drawing.baseValue = baseValue
        drawing.backgroundColor = backgroundColor
        drawing.gridColor = gridColor
        drawing.clipColor = clipColor
        drawing.fontColor = fontColor
        drawing.upColor = upColor
        drawing.downColor = downColor
        drawing.gradientClip = gradientClip
        drawing.upDownClip = upDownClip
        drawing.revertUpDownClip = revertUpDownClip
        drawing.lineWidthRatio = lineWidthRatio
        drawing.title = title
        drawing.horizontalGridCount = horizontalGridCount
        drawing.verticalGridMaxCount = verticalGridMaxCount
        drawing.horizontalTopOffsetRatio = horizontalTopOffsetRatio
        drawing.horizontalBottomOffsetRatio = horizontalBottomOffsetRatio
        drawing.verticalLeftMarginRatio = verticalLeftMarginRatio
        drawing.dateType = dateType
        drawing.showAxisLabelX = showAxisLabelX
        drawing.showAxisLabelY = showAxisLabelY

        drawing.showBrandName = showBrandName
        drawing.showRangeChange = showRangeChange
        drawing.showFirstAxisDate = showFirstAxisDate
        drawing.showAllVerticalLine = showAllVerticalLine
        drawing.fontSizeRatio = fontSizeRatio
        drawing.boldFont = boldFont

        drawing.assetImageWidthRatio = assetImageWidthRatio
        drawing.chartItemSpacingRatio = chartItemSpacingRatio
        drawing.allowNegativeValue = allowNegativeValue
        drawing.semiLogOrdinateAxis = semiLogOrdinateAxis
        drawing.percentageOrdinateAxis = percentageOrdinateAxis
        drawing.percentageValue = percentageValue
        drawing.isHorizontalValueInt = isHorizontalValueInt
        drawing.isHorizontalValueTime = isHorizontalValueTime
        drawing.isHorizontalValueDuration = isHorizontalValueDuration
        drawing.horizontalFullValue = horizontalFullValue
        drawing.horizontalValueDecimal = horizontalValueDecimal
        drawing.horizontalValueDecimalPoint = horizontalValueDecimalPoint
        drawing.barWidth = barWidth
        drawing.axisPaddingWidth = axisPaddingWidth
        drawing.dateFormat = dateFormat
        drawing.dateBlock = dateBlock
        drawing.axisLabelShort = axisLabelShort
        drawing.axisLabelLong = axisLabelLong
        drawing.axisLabelLeft = axisLabelLeft
        drawing.isIndexAxisX = isIndexAxisX
        drawing.itemWidthRatio = itemWidthRatio
        drawing.initialize()
        return drawing
    }

    fun saveImage() {
    }

    /**
     * Adds one to the count for the date, starting a new key at 1.
     */
    private fun increaseDateCount(map: MutableMap<Date, Int>, date: Date) {
        map[date] = (map[date] ?: 0) + 1
    }

    private fun increaseIndexCount(map: MutableMap<Int, Int>, index: Int) {
        map[index] = (map[index] ?: 0) + 1
    }

    // The same colour, nearly transparent, ends the gradient.
    private fun colorGradient(color: Int): Int {
        // Keeps the colour's low 24 bits and sets alpha to 0x20, so 0xFF336699 becomes 0x20336699.
        return (color and 0x00FFFFFF) or 0x20000000
    }

    companion object {
        var defaultChartColorList = listOf(
            (-11290891).toInt(),
            (-4974894).toInt(),
            (-9536804).toInt(),
            (-13604576).toInt(),
            (-10984778).toInt(),
            (-10832264).toInt(),
            (-6794).toInt(),
            (-9445767).toInt(),
            (-3113610).toInt(),
            (-9482644).toInt(),
            (-2740633).toInt()
        )

        var chartCompareColorList = listOf(
            (-27136).toInt(),
            (-9536804).toInt(),
            (-4974894).toInt(),
            (-10832264).toInt(),
            (-14671732).toInt(),
            (-9445767).toInt(),
            (-10984778).toInt(),
            (-6794).toInt()
        )
        /**
         * Wraps around the 11 colours, so index 12 gives the second colour. A negative index gives
         * a negative remainder and the lookup fails.
         */
        fun defaultChartColorByIndex(index: Int): Int {
            return defaultChartColorList[index % defaultChartColorList.size]
        }
    }
}
