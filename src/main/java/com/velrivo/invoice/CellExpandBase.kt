/*
 * Base row with a tappable header (contentViewTop plus an arrow image) stacked above a
 * viewExpanded area that subclasses fill. A tap on the header only calls buttonClickedBlock. The
 * row expands or collapses only when the owner calls toggleExpandCell. That method sets the row
 * height, turns the arrow and then reports the new state through toggleExpandBlock.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

open class CellExpandBase : BaseTableViewCell {

    var expanded:Boolean = false
    var buttonClickedBlock:(()->Unit)? = null
    var toggleExpandBlock:((expanded:Boolean)->Unit)? = null

    val viewTopContainer = UiUtil.view
    var viewExpanded = UiUtil.view
    val imageViewExpand = UiUtil.imageView
    val button = UiUtil.view

    var viewTopExpandedHeight:Int = 56
    /**
     * The full row height used when expanded; it starts at 0, so it must be set before
     * toggleExpandCell(true).
     */
    var viewExpandedHeight = 0
    var contentViewTop = UiUtil.view

    constructor() : super() {

        // Taps are handled by the header's own listener, not by the row.
        setClickable(false)
        setAccessoryViewType(AccessoryViewType.None)

        contentView.subviews(
            viewTopContainer.subviews(
                contentViewTop,
                imageViewExpand
            ),
            viewExpanded
        )

        layout(
            I - contentViewTop - 3 - imageViewExpand - I
        )

        // The header sits above the expanded area, both span the full width, and both are pinned
        // top and bottom with margin 0.
        layout(
            0,
            I - viewTopContainer - I,
            I - viewExpanded - I,
            0
        )
        viewTopContainer.height(42);
        contentViewTop.fillVertically()
        imageViewExpand.width(12)
        imageViewExpand.height(12)
        imageViewExpand.centerVertically()

        imageViewExpand.setImage(R.drawable.icon_gray_forward)
        imageViewExpand.alpha = 0.5f

        // This only notifies the owner; `expanded` is left unchanged until the owner calls
        // toggleExpandCell.
        viewTopContainer.setOnClickListener {
            buttonClickedBlock?.invoke()
        }
    }

    /**
     * Syncs the arrow with `expanded` without changing the height: 90 degrees when expanded, 0
     * when collapsed.
     */
    open fun applySubviewProperty() {
        if (expanded) {
            imageViewExpand.rotation = 90f
        } else {
            imageViewExpand.rotation = 0f
        }
    }

    /**
     * Order: store the state, resize (viewExpandedHeight, or 42 to match the header), turn the
     * arrow, request layout, and only then notify.
     */
    fun toggleExpandCell(expand:Boolean) {

        expanded = expand
        if (expand) {
            this.height(viewExpandedHeight)
            imageViewExpand.rotation = 90f
        } else {
            this.height(42);
            imageViewExpand.rotation = 0f
        }
        requestLayout()

        toggleExpandBlock?.invoke(expanded)
    }

}
