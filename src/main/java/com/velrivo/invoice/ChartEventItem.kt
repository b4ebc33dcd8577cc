/*
 * Plain holder for a text and an integer image value, with the same fields as ChartEvent.
 */
package com.velrivo.invoice

class ChartEventItem {
    var text = stringEmpty
    var image = 0
}
