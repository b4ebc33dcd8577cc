package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * Two tappable labels sharing the width, the left one aligned left and the right one aligned
 * right.
 */
class LeftRightActionView : LayoutView() {

    val labelLeft = UiUtil.labelView
    val labelRight = UiUtil.labelView

    private var actionLeftClickedBlock: (() -> Unit)? = null
    private var actionRightClickedBlock: (() -> Unit)? = null

    init {
        subviews(labelLeft, labelRight)
        layout(
            I - 13 - labelLeft - 5 - labelRight - 13 - I
        )

        labelLeft.fillVertically()
        labelRight.fillVertically()

        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLeft.setTextColor(colorAction)
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.setTextColor(colorAction)

        labelLeft.setOnClickListener { actionLeftClickedBlock?.invoke() }
        labelRight.setOnClickListener { actionRightClickedBlock?.invoke() }
    }

    fun setActionLeftClickedBlock(block: (() -> Unit)?) {
        actionLeftClickedBlock = block
    }

    fun setActionRightClickedBlock(block: (() -> Unit)?) {
        actionRightClickedBlock = block
    }
}
