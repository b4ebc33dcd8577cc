package com.velrivo.invoice

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the custom views. Subclasses build their subviews in init. viewDidLoad and then
 * layoutSubviews run once, when the view is first attached, after the creator has set its
 * properties.
 */
open class LayoutView : ConstraintLayout(UiUtil.ctx) {

    private var isViewLoaded = false

    // size and position in points
    val frame: CGRect
        get() = CGRectMake(
            UiUtil.toPointDouble(left),
            UiUtil.toPointDouble(top),
            UiUtil.toPointDouble(width),
            UiUtil.toPointDouble(height)
        )

    open fun viewDidLoad() {
    }

    open fun layoutSubviews() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isViewLoaded) {
            isViewLoaded = true
            viewDidLoad()
            layoutSubviews()
        }
    }
}
