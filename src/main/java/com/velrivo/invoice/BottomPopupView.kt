/*
 * Builds a quick-actions panel stacked top to bottom: a title bar with an edit link, a grid of
 * popup items two per row, a user profile row and a strip of circular icons. Each clickable part
 * reports a PopupItem through popupItemClickedBlock. The edit link and grid rows also call
 * closeClickedBlock afterwards, but the profile row and icon strip do not. The panel height is
 * computed in init from the fixed section heights and applied in viewDidLoad.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.constrainBottomToTopOf
import yummypets.com.stevia.constrainTopToBottomOf
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.top

class BottomPopupView : LayoutView() {
    val labelTitle = UiUtil.getLabelView()
    val labelEdit = UiUtil.getLabelView()
    val popupItemContainerView = UiUtil.getView()
    val userProfileView = UserProfileView()
    val horizontalCircleImageView = HorizontalCircleImageView()

    var popupItemClickedBlock: ((PopupItem) -> Unit)? = null
    var closeClickedBlock: (() -> Unit)? = null

    var calculatedHeight = 0

    init {
        subviews(labelTitle, labelEdit, popupItemContainerView, userProfileView, horizontalCircleImageView)
        // Stacks the four sections vertically from the top, each spanning the full width; their
        // heights are set further down.
        layout(0, I - labelTitle - I, I - popupItemContainerView - I, I - userProfileView - I,
                I - horizontalCircleImageView - I)
        // Also placed at the top, so the edit label overlays the 20-high title bar and its
        // end-aligned text sits at that bar's trailing edge.
        layout(0, I - labelEdit - I)

        alpha = 0.98f
        background = DrawableUtil.topBottomSeparator(Color.lightGray, Color.ultraLightGray)

        // Label Title
        labelTitle.apply {
            height(20)
            background = DrawableUtil.bottomSeparator(Color.lightGray)
            maxLines = 1
            setFontSize(10.0)
            setTextBold(true)
            setTextColor(Color.darkGray)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER_VERTICAL
            text = Language.quickActions
        }

        // Label Edit
        labelEdit.apply {
            height(20)
            setFontSize(10.0)
            setTextBold(true)
            setTextColor(0xff4e94d0.toInt())
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            gravity = Gravity.CENTER_VERTICAL
            text = Language.edit + "  "
            // Emits a "custom" item first and only then requests closing, so listeners get the
            // selection before the close.
            setOnClickListener {
                val popupItem = PopupItem.create("custom", R.drawable.icon_gray_expand)
                popupItemClickedBlock?.run { this(popupItem) }
                closeClickedBlock?.run { this() }
            }
        }

        // Container
        val popupItemList = PopupItem.instanceAll

        popupItemContainerView.background = DrawableUtil.bottomSeparator(Color.lightGray)

        // Two items per row
        (0 until popupItemList.size / 2 + if (popupItemList.size % 2 == 0) 0 else 1).map {
            BottomPopupRowView().apply {
                this.popupItemList = popupItemList
                this.row = it
                // Each row forwards its item to this view's callback and then requests a close, in
                // the same order as the edit link.
                popupItemClickedBlock = { popupItem ->
                    this@BottomPopupView.popupItemClickedBlock?.run { this(popupItem) }
                    this@BottomPopupView.closeClickedBlock?.run { this() }
                }
            }
        }.apply {
            popupItemContainerView.subviews(*this.toTypedArray())

            // With no rows, the fallback view is never added to the container, so these settings
            // show nothing and the container height below becomes 0.
            var previousView: LayoutView = firstOrNull() ?: UiUtil.getView()
            previousView.apply {
                top(0)
                height(42)
                fillHorizontally()
            }
            // Chains each further row below the previous one with constraints in both directions,
            // so the rows stack 42 apart under the first row pinned to the top.
            if (this.size > 1) {
                this.slice(IntRange(1, this.size - 1)).run {
                    for (view in this) {
                        view.constrainTopToBottomOf(previousView)
                        previousView.constrainBottomToTopOf(view)
                        previousView = view

                        view.height(42)
                        view.fillHorizontally()
                    }
                }
            }
            // Must equal the row count times the 42 given to each row; 3 rows give 126.
            popupItemContainerView.height(42 * size)
        }


        // User Account
        userProfileView.apply {
            height(50)
            background = DrawableUtil.bottomSeparator(Color.lightGray)
            setOnClickListener {
                // Unlike the grid, this click sends a "profile" item without calling
                // closeClickedBlock.
                popupItemClickedBlock?.run { this(PopupItem.create("profile")) }
            }
        }
        userProfileView.updateView()

        // Extra Icons
        horizontalCircleImageView.apply {
            height(32)
            this.popupItemList = mutableListOf<PopupItem>().also {
                it.add(PopupItem.create("settings", R.drawable.icon_gray_settings))
                it.add(PopupItem.create("inapp", R.drawable.icon_gray_notes))
                it.add(PopupItem.create("featureRequest", R.drawable.icon_gray_email))
                it.add(PopupItem.create("rateApp", R.drawable.icon_gray_favorite))
                it.add(PopupItem.create("home", R.drawable.icon_gray_home))
                it.add(PopupItem.create("menu", R.drawable.icon_gray_column))
                it.add(PopupItem.create("hide", R.drawable.icon_gray_arrow_down))
            }
            background = DrawableUtil.bottomSeparator(Color.lightGray)
            // Icon strip clicks are forwarded unchanged, again without requesting a close.
            popupItemClicked = {
                popupItemClickedBlock?.run { this(it) }
            }
        }
        horizontalCircleImageView.background = DrawableUtil.bottomSeparator(Color.lightGray)

        // Sums the fixed heights set above: title 20, rows × 42, profile 50, icon strip 32. With 5
        // items that is 20 + 126 + 50 + 32 = 228, so changing any of those heights needs the same
        // change here.
        calculatedHeight = 20 + (popupItemList.size / 2 + if (popupItemList.size % 2 == 0) 0 else 1) * 42 + 50 + 32
    }

    override fun viewDidLoad() {
        height(calculatedHeight)
    }

    fun clearSubviews() {
        removeAllViews()
    }

    fun free() {
    }
}
