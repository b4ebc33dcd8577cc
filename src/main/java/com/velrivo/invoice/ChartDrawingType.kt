/*
 * Lists the ways ChartDrawing can draw a series, each with a stable integer code. drawChart picks
 * its routine by entry, and fromInt maps a code back, returning Line for any unknown code.
 */
package com.velrivo.invoice

import androidx.annotation.Keep

@Keep
enum class ChartDrawingType(val value: Int) {
    Line(1),
    Candle(2),  // Candlestick
    Ohlc(3), // Bar stick
    HeikinAshi(4), // Candlestick Heikin
    Bar(5), // Histogram
    Volume(6),
    Dot(7),
    Ellipse(8),
    Triangle(9),
    Histogram(10),
    Image(11),
    CandlestickPattern(12),
    CircledChar(13),
    Chevron(14),
    BarRange(15),
    Span(16),
    Circle(17),
    ZigZag(18),
    PivotPoint(19);

    companion object {
        fun fromInt(value: Int): ChartDrawingType {
            var result: ChartDrawingType = Line
            for (type in ChartDrawingType.entries) {
                if (type.value == value) {
                    result = type
                    break
                }
            }
            return result
        }
    }
}
