package com.velrivo.invoice

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The last row of a table, scrolling with it. It is empty (height 0) until a create* call adds
 * buttons; controllers may also add their own views to it.
 */
class TableFooterView : LayoutView() {
    @get:JvmName("getButtonProperty")
    val button: PadButton = BorderButton()
    val buttonLeft: PadButton = BorderButton()
    val buttonRight: PadButton = BorderButton()

    init {
        id = View.generateViewId()
        button.id = View.generateViewId()
        buttonLeft.id = View.generateViewId()
        buttonRight.id = View.generateViewId()
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun getButton(): PadButton {
        return button
    }

    /**
     * One full-width button.
     */
    fun createButton(title: String, buttonClicked: () -> Unit) {
        removeButtons()
        button.text = title
        button.setOnClickListener { buttonClicked() }
        addView(button, buttonLayoutParams(ConstraintLayout.LayoutParams.PARENT_ID, true, ConstraintLayout.LayoutParams.PARENT_ID, true, topMargin))
    }

    /**
     * Two buttons of equal width side by side.
     */
    fun createLeftRightButton(buttonLeftTitle: String, buttonLeftClicked: () -> Unit, buttonRightTitle: String, buttonRightClicked: () -> Unit) {
        removeButtons()
        addLeftRightButton(buttonLeftTitle, buttonLeftClicked, buttonRightTitle, buttonRightClicked)
    }

    /**
     * Two buttons side by side with a full-width button below them.
     */
    fun createLeftRightBottomButton(buttonLeftTitle: String, buttonLeftClicked: () -> Unit, buttonRightTitle: String, buttonRightClicked: () -> Unit,
                                    buttonBottomTitle: String, buttonBottomClicked: () -> Unit) {
        removeButtons()
        addLeftRightButton(buttonLeftTitle, buttonLeftClicked, buttonRightTitle, buttonRightClicked)

        button.text = buttonBottomTitle
        button.setOnClickListener { buttonBottomClicked() }
        val layoutParams = buttonLayoutParams(ConstraintLayout.LayoutParams.PARENT_ID, true, ConstraintLayout.LayoutParams.PARENT_ID, true, buttonGap)
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        layoutParams.topToBottom = buttonLeft.id
        addView(button, layoutParams)
    }

    private fun addLeftRightButton(buttonLeftTitle: String, buttonLeftClicked: () -> Unit, buttonRightTitle: String, buttonRightClicked: () -> Unit) {
        buttonLeft.text = buttonLeftTitle
        buttonLeft.setOnClickListener { buttonLeftClicked() }
        buttonRight.text = buttonRightTitle
        buttonRight.setOnClickListener { buttonRightClicked() }

        addView(buttonLeft, buttonLayoutParams(ConstraintLayout.LayoutParams.PARENT_ID, true, buttonRight.id, false, topMargin))
        addView(buttonRight, buttonLayoutParams(buttonLeft.id, false, ConstraintLayout.LayoutParams.PARENT_ID, true, topMargin))
    }

    /**
     * A 40-high button between the given left and right anchors (the parent's edges or the
     * neighbouring button), sideMargin from the parent's edges and buttonGap from a neighbour.
     */
    private fun buttonLayoutParams(leftId: Int, leftIsParent: Boolean, rightId: Int, rightIsParent: Boolean, top: Int): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(0, UiUtil.toPixelInt(buttonHeight))
        if (leftIsParent) {
            layoutParams.leftToLeft = leftId
            layoutParams.leftMargin = UiUtil.toPixelInt(sideMargin)
        } else {
            layoutParams.leftToRight = leftId
            layoutParams.leftMargin = UiUtil.toPixelInt(buttonGap)
        }
        if (rightIsParent) {
            layoutParams.rightToRight = rightId
            layoutParams.rightMargin = UiUtil.toPixelInt(sideMargin)
        } else {
            layoutParams.rightToLeft = rightId
        }
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topMargin = UiUtil.toPixelInt(top)
        return layoutParams
    }

    /**
     * The buttons are detached before a new arrangement, so the create calls can be repeated. The
     * bottom padding leaves room below the buttons.
     */
    private fun removeButtons() {
        removeView(button)
        removeView(buttonLeft)
        removeView(buttonRight)
        setPadding(0, 0, 0, UiUtil.toPixelInt(bottomMargin))
    }

    companion object {
        const val buttonHeight = 40
        const val sideMargin = 15
        const val buttonGap = 10
        const val topMargin = 20
        const val bottomMargin = 20
    }
}
