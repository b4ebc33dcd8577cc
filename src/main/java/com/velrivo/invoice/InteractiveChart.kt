/*
 * Groups a chart's frame, its drawing object and three floating overlay views, each created with
 * defaults.
 */
package com.velrivo.invoice

class InteractiveChart {
    var frame = CGRectMake(0.0, 0.0, 0.0, 0.0)
    var chartDrawing = ChartDrawing()
    var floatingDataView = FloatingDataView()
    var floatingTrendView = FloatingTrendView()
    var floatingEventView = FloatingEventView()
}
