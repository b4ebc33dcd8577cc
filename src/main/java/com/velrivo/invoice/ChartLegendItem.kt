/*
 * Name and colour of one chart legend entry; create fills both in one call.
 */
package com.velrivo.invoice

class ChartLegendItem {
    var name = stringEmpty
    var color = 0

    companion object {
        fun create(name: String, color: Int): ChartLegendItem {
            val item = ChartLegendItem()
            item.name = name
            item.color = color
            return item
        }
    }
}
