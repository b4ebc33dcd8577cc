package com.velrivo.invoice

import android.graphics.Canvas

/**
 * The page a Table draws on: its size, the page being drawn, and the canvas (none when only measuring).
 * A pageBottom above 0 lets a table go on to the next page (currentPage + 1, from pageTop) where a row
 * passes it; only the rows on forPage are drawn. fontScale scales every text size.
 */
class Layout {
    var pageSize: CGSize = CGSizeMake(0.0, 0.0)
    var forPage: Int = 1
    var currentPage: Int = 1
    var context: Canvas? = null
    var pageTop: Double = 0.0
    var pageBottom: Double = 0.0
    var fontScale: Double = 1.0

    /** The canvas to draw on, when the current page is the one being drawn. */
    val drawingContext: Canvas? get() = if (currentPage == forPage) context else null
}
