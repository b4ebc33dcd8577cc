/*
 * Holds one entry's text, percentage, value and optional attached object, all freely reassignable.
 */
package com.velrivo.invoice

class VisualItem {
    var text = stringEmpty
    var percentage = 0.0
    var valueVisual = 0.0
    var item: Any? = null
}
