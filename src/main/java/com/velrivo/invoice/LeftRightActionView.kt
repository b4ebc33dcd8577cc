/*
 * Builds a row of two centred labels that act as buttons. The left label takes half the width with
 * no gap and the right fills the rest. A tap on either runs its stored block if one is set. The
 * blocks can be assigned directly or through the two setter methods, which carry JVM names so they
 * do not clash with the property setters of the same signature.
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
 * Two tappable labels side by side, sharing the width.
 */
class LeftRightActionView : LayoutView() {
    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView

    var actionLeftClickedBlock: (() -> Unit)? = null
    var actionRightClickedBlock: (() -> Unit)? = null

    init {
        subviews(labelLeft, labelRight)
        layout(I - labelLeft - 0 - labelRight - I)
        labelLeft.fillVertically()
        labelRight.fillVertically()
        // Only the left label gets a width share; with both labels pinned to the edges and a zero
        // gap, the right label takes the other half.
        labelLeft.percentWidth(0.5f)

        for (label in listOf(labelLeft, labelRight)) {
            label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            label.gravity = Gravity.CENTER_VERTICAL
            label.setTextColor(-11627312)
        }
        labelLeft.setOnClickListener {
            // A tap does nothing until a block is set, because the call is null-safe.
            actionLeftClickedBlock?.invoke()
        }
        labelRight.setOnClickListener {
            actionRightClickedBlock?.invoke()
        }
    }

    @JvmName("setActionLeftClickedBlockValue")
    fun setActionLeftClickedBlock(block: () -> Unit) {
        actionLeftClickedBlock = block
    }

    @JvmName("setActionRightClickedBlockValue")
    fun setActionRightClickedBlock(block: () -> Unit) {
        actionRightClickedBlock = block
    }
}
