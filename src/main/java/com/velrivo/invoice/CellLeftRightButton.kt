/*
 * A table cell with two bordered buttons side by side, each forwarding clicks to an optional
 * callback. Layout runs in layoutSubviews, so the button positions are set again on every layout
 * pass.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellLeftRightButton : BaseTableViewCell() {

    private val buttonLeft = BorderButton()
    private val buttonRight = BorderButton()

    private var buttonLeftClickedBlock: (() -> Unit)? = null
    private var buttonRightClickedBlock: (() -> Unit)? = null

    init {
        getContentView().subviews(buttonLeft, buttonRight)

        // The listeners call through these methods rather than capturing the blocks, so a block
        // set or replaced after construction is the one that runs on click.
        buttonLeft.setOnClickListener { buttonLeftClicked() }
        buttonRight.setOnClickListener { buttonRightClicked() }
    }

    fun getButtonLeft() = buttonLeft
    fun getButtonRight() = buttonRight

    fun getButtonLeftClickedBlock(): (() -> Unit)? = buttonLeftClickedBlock;
    fun setButtonLeftClickedBlock(value: (() -> Unit)?) { buttonLeftClickedBlock = value }

    fun getButtonRightClickedBlock(): (() -> Unit)? = buttonRightClickedBlock;
    fun setButtonRightClickedBlock(value: (() -> Unit)?) { buttonRightClickedBlock = value }

    override fun layoutSubviews() {
        super.layoutSubviews()

        // Horizontal chain: 28 margin, left button, 20 gap, right button, 28 margin, with both
        // buttons 32 high.
        layout(
            I - 28 - buttonLeft.height(32) - 20 - buttonRight.height(32) - 28 - I
        )
        // Each button gets the same top offset of 28, so the two stay aligned in one row.
        layout(28, buttonLeft)
        layout(28, buttonRight)
    }

    /**
     * Does nothing while no block is set.
     */
    fun buttonLeftClicked() {
        buttonLeftClickedBlock?.invoke()
    }

    fun buttonRightClicked() {
        buttonRightClickedBlock?.invoke()
    }
}
