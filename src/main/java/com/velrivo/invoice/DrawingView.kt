package com.velrivo.invoice

import android.view.View

/**
 * Base of the views that draw themselves in onDraw.
 */
open class DrawingView : View(UiUtil.ctx) {

    // size and position in points
    val frame: CGRect
        get() = CGRectMake(
            UiUtil.toPointDouble(left),
            UiUtil.toPointDouble(top),
            UiUtil.toPointDouble(width),
            UiUtil.toPointDouble(height)
        )
}
