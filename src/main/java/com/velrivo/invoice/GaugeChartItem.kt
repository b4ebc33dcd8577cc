/*
 * One gauge band; color is the ARGB paint colour of its arc.
 */
package com.velrivo.invoice

class GaugeChartItem {
    var text = stringEmpty
    var color = 0
}
