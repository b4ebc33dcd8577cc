package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

/**
 * Three tappable labels in a row sharing the width: left aligned, centred and right aligned.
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
        layout(
            I - 13 - labelLeft - 5 - labelCenter - 5 - labelRight - 13 - I
        )

        labelLeft.fillVertically()
        labelCenter.fillVertically()
        labelRight.fillVertically()

        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelCenter.gravity = Gravity.CENTER_VERTICAL
        labelCenter.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

        labelLeft.setTextColor(colorAction)
        labelCenter.setTextColor(colorAction)
        labelRight.setTextColor(colorAction)

        labelLeft.setOnClickListener { buttonLeftClickedBlock?.invoke() }
        labelCenter.setOnClickListener { buttonCenterClickedBlock?.invoke() }
        labelRight.setOnClickListener { buttonRightClickedBlock?.invoke() }
    }
}
