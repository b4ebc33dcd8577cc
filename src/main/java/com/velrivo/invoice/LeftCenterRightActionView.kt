/*
 * Lays out three one-line labels in a row, each with centred text. Each label forwards taps to its
 * own optional block. A label whose block is null does nothing when tapped.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews

/**
 * Three tappable labels side by side, a third of the width each.
 */
class LeftCenterRightActionView : LayoutView() {
    val labelLeft = UiUtil.labelView
    val labelCenter = UiUtil.labelView
    val labelRight = UiUtil.labelView

    var buttonLeftClickedBlock: (() -> Unit)? = null
    var buttonCenterClickedBlock: (() -> Unit)? = null
    var buttonRightClickedBlock: (() -> Unit)? = null

    init {
        subviews(labelLeft, labelCenter, labelRight)
        // Chains the labels edge to edge, with no gaps between them or at the sides.
        layout(I - labelLeft - 0 - labelCenter - 0 - labelRight - I)
        for (label in listOf(labelLeft, labelCenter, labelRight)) {
            label.fillVertically()
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            label.gravity = Gravity.CENTER_VERTICAL
            label.maxLines = 1
            label.setTextColor(-11627312)
        }
        // Only the outer labels get a percent width. The centre label, chained between them, takes
        // the remaining third.
        labelLeft.percentWidth(1f / 3)
        labelRight.percentWidth(1f / 3)

        // Blocks are read at tap time, so they can be set or replaced after construction.
        labelLeft.setOnClickListener {
            buttonLeftClickedBlock?.invoke()
        }
        labelCenter.setOnClickListener {
            buttonCenterClickedBlock?.invoke()
        }
        labelRight.setOnClickListener {
            buttonRightClickedBlock?.invoke()
        }
    }
}
