package com.velrivo.invoice

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of every table row. Subclasses add their views to contentView, which is inset from the
 * row's left and right edges by actionWidth. The accessory sits at contentView's right edge, so
 * chains such as `label - 5 - accessory` link views of the same parent.
 */
open class BaseTableViewCell : LayoutView() {
    val contentView: LayoutView = LayoutView()
    val accessory: ImageView = ImageView(UiUtil.ctx)
    val separatorBottom: View = View(UiUtil.ctx)

    var cellSelectedBlock: (() -> Unit)? = null
    var hideForSimplified: Boolean = false

    var accessoryViewType: AccessoryViewType = AccessoryViewType.None
        set(value) {
            // Cells that set their accessory inside layoutSubviews would otherwise loop.
            if (field == value) return
            field = value
            updateAccessoryView()
        }

    /**
     * In points. The row height is preferredHeight when it is set, cellHeight otherwise.
     */
    var cellHeight: Int = TableViewCellDefault.cellHeight
        set(value) {
            field = value
            applyCellHeight()
        }

    var preferredHeight: Int = 0
        set(value) {
            field = value
            applyCellHeight()
        }

    /**
     * Left and right inset of contentView, in points.
     */
    var actionWidth: Int = 15
        set(value) {
            field = value
            val layoutParams = contentView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = UiUtil.toPixelInt(value)
            layoutParams.rightMargin = UiUtil.toPixelInt(value)
            contentView.layoutParams = layoutParams
            val separatorLayoutParams = separatorBottom.layoutParams as ConstraintLayout.LayoutParams
            separatorLayoutParams.leftMargin = UiUtil.toPixelInt(value)
            separatorBottom.layoutParams = separatorLayoutParams
        }

    init {
        id = View.generateViewId()
        contentView.id = View.generateViewId()
        accessory.id = View.generateViewId()
        separatorBottom.id = View.generateViewId()

        addView(contentView, contentViewLayoutParams())

        val separatorLayoutParams = ConstraintLayout.LayoutParams(0, 1)
        separatorLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        separatorLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        separatorLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        separatorLayoutParams.leftMargin = UiUtil.toPixelInt(actionWidth)
        addView(separatorBottom, separatorLayoutParams)
        separatorBottom.setBackgroundColor(Color.ultraLightGray)

        val accessoryLayoutParams = ConstraintLayout.LayoutParams(UiUtil.toPixelInt(14), UiUtil.toPixelInt(14))
        accessoryLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        accessoryLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        accessoryLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        contentView.addView(accessory, accessoryLayoutParams)
        accessory.scaleType = ImageView.ScaleType.FIT_CENTER

        setBackgroundColor(Color.white)
        applyCellHeight()
        updateAccessoryView()

        // The click listener makes the row clickable; cells that must not react set
        // isClickable = false after this.
        setOnClickListener {
            cellSelectedBlock?.invoke()
        }
    }

    /**
     * contentView fills the row between the insets.
     */
    private fun contentViewLayoutParams(): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.leftMargin = UiUtil.toPixelInt(actionWidth)
        layoutParams.rightMargin = UiUtil.toPixelInt(actionWidth)
        return layoutParams
    }

    /**
     * Shows the image of accessoryViewType (none hides the accessory) and lays the subviews out
     * again, since several cells chain their labels to the accessory only when it shows.
     */
    fun updateAccessoryView() {
        val imageId = when (accessoryViewType) {
            AccessoryViewType.None -> 0
            AccessoryViewType.Disclosure -> R.drawable.icon_gray_arrow_right
            AccessoryViewType.CheckBox -> R.drawable.icon_gray_confirm
            AccessoryViewType.More -> R.drawable.icon_gray_ellipsis
            AccessoryViewType.Add -> R.drawable.icon_gray_add
        }
        if (imageId == 0) {
            accessory.setImageDrawable(null)
            accessory.visibility = View.GONE
        } else {
            accessory.setImageResource(imageId)
            accessory.visibility = View.VISIBLE
        }
        if (isAttachedToWindow) {
            layoutSubviews()
            requestLayout()
        }
    }

    private fun applyCellHeight() {
        val height = if (preferredHeight > 0) preferredHeight else cellHeight
        val layoutParams = this.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        layoutParams.height = UiUtil.toPixelInt(height)
        this.layoutParams = layoutParams
    }
}
