package com.velrivo.invoice

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One button of the bottom toolbar: an icon and a transparent button above it. BottomToolbar
 * chains the buttons with equal widths.
 */
class ToolbarItem(val iconResId: Int, val onClick: () -> Unit) {

    val iconLabel: IconLabelView = UiUtil.iconLabelView
    val button: View = UiUtil.view

    init {
        iconLabel.updateByImageId(iconResId)
        button.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        button.setOnClickListener { onClick() }
    }
}
