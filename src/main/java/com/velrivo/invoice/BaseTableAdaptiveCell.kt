/*
 * Makes the row's height follow its content. The init detaches contentView from the row's bottom
 * and chains it above bottomGapView, packed to the top. It then hands the row to
 * UiUtil.adaptiveHeight. bottomMargin later changes only the gap's bottom margin.
 */
package com.velrivo.invoice

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A row whose height follows its content: contentView wraps its subviews, bottomGapView (height 0
 * until a cell sets it) follows it, and bottomMargin is left below both.
 */
open class BaseTableAdaptiveCell : BaseTableViewCell() {
    val bottomGapView: View = View(UiUtil.ctx)

    /**
     * In points.
     */
    var bottomMargin: Int = 0
        set(value) {
            field = value
            // The cast relies on the ConstraintLayout params that init gives bottomGapView.
            val layoutParams = bottomGapView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = UiUtil.toPixelInt(value)
            bottomGapView.layoutParams = layoutParams
        }

    init {
        bottomGapView.id = View.generateViewId()

        val gapLayoutParams = ConstraintLayout.LayoutParams(0, 0)
        gapLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        gapLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        gapLayoutParams.topToBottom = contentView.id
        gapLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(bottomGapView, gapLayoutParams)

        val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // UNSET drops the parent-bottom constraint set in BaseTableViewCell. That lets
        // contentView's bottom link to the gap's top, which together with the gap's topToBottom
        // forms a vertical chain.
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        layoutParams.bottomToTop = bottomGapView.id
        layoutParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        // A bias of 0 keeps the packed chain at the top of the row instead of centring it.
        layoutParams.verticalBias = 0f
        contentView.layoutParams = layoutParams

        UiUtil.adaptiveHeight(this)
    }
}
