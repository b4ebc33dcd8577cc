package com.velrivo.invoice

import android.graphics.Canvas

/** The page a Table draws on: its size, the page being drawn, and the canvas (none when only measuring). */
class Layout {
    var pageSize: CGSize = CGSizeMake(0.0, 0.0)
    var forPage: Int = 1
    var currentPage: Int = 1
    var context: Canvas? = null
}
