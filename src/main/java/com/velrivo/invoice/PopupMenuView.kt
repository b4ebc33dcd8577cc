/*
 * Shows a popup menu: a full-screen dimmed view holding a 260-wide rounded container, pinned to
 * the bottom-right corner, with one 44-high row per ActionItem. Assigning actionItemList rebuilds
 * the rows, and each row is stacked under the one before by constraints. Every tap, on a row or on
 * the background, goes through buttonCloseClicked, so the menu closes only if the owner sets it.
 */
package com.velrivo.invoice

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID

/**
 * A list of actions over a dimmed background. Tapping an action closes the view and then runs it;
 * tapping the background only closes it. Closing is left to buttonCloseClicked.
 */
class PopupMenuView : LayoutView() {

    /**
     * Only assigning a new list triggers a rebuild. The field is stored first so buildItemViewList
     * reads the new items.
     */
    var actionItemList: List<ActionItem> = listOf()
        set(value) {
            field = value
            buildItemViewList()
        }

    var buttonCloseClicked: (() -> Unit)? = null

    /**
     * Rows go into this container, not into the dimmed view itself.
     */
    val containerView: LayoutView = UiUtil.view

    init {
        setBackgroundColor(UiUtil.colorWithAlpha(android.graphics.Color.BLACK, 0.3))
        setOnClickListener { buttonCloseClicked?.invoke() }

        containerView.id = View.generateViewId()
        containerView.background = DrawableUtil.roundBackground(Color.white, 8)
        // Being clickable, the container consumes taps that fall between or around the rows, so
        // they do not reach the background listener that closes the menu.
        containerView.isClickable = true
        containerView.clipToOutline = true
        val margin = UiUtil.toPixelInt(8)
        // Sizes are converted by UiUtil.toPixelInt. The height wraps the rows, which needs the
        // last row to be tied to the bottom in buildItemViewList.
        addView(containerView, ConstraintLayout.LayoutParams(UiUtil.toPixelInt(260), ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            rightToRight = PARENT_ID
            bottomToBottom = PARENT_ID
            rightMargin = margin
            bottomMargin = margin
        })
    }

    fun buildItemViewList() {
        // Clearing first keeps repeated assignments from stacking duplicate rows. An empty list
        // leaves the container with no rows.
        containerView.removeAllViews()
        val rowHeight = UiUtil.toPixelInt(44)
        var previousView: View? = null
        for (actionItem in actionItemList) {
            val itemView = PopupMenuItemView()
            itemView.id = View.generateViewId()
            itemView.label.text = actionItem.text
            itemView.label.setTextBold(actionItem.selected)
            if (actionItem.imageId != 0) {
                itemView.circleIconView.updateView(actionItem.imageId)
            }
            // closed first, so an action may open another menu
            itemView.setOnClickListener {
                buttonCloseClicked?.invoke()
                actionItem.buttonClicked()
                actionItem.itemSelectedBlock?.invoke(actionItem.actionId)
            }
            // A width of 0 with both sides tied to the parent makes each row span the container's
            // width.
            val layoutParams = ConstraintLayout.LayoutParams(0, rowHeight)
            layoutParams.leftToLeft = PARENT_ID
            layoutParams.rightToRight = PARENT_ID
            // The first row hangs from the container's top and each later row from the previous
            // row's bottom, so three items sit at 0, 44 and 88 converted units down.
            if (previousView == null) {
                layoutParams.topToTop = PARENT_ID
            } else {
                layoutParams.topToBottom = previousView.id
            }
            containerView.addView(itemView, layoutParams)
            previousView = itemView
        }
        // the last row closes the container so it wraps the rows
        previousView?.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = PARENT_ID
            it.layoutParams = layoutParams
        }
    }
}
