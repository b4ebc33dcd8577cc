/*
 * Table cell holding one bordered button that forwards taps to an optional callback set by the
 * owner.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellButton : BaseTableViewCell() {
    var buttonClickedBlock: ((() -> Unit))? = null
    val button: BorderButton = BorderButton()

    init {
        contentView.subviews(button)
        button.setOnClickListener { buttonClicked() }
    }

    /**
     * Constraints are reapplied on every layout pass: 28 on each side and a height of 32.
     */
    override fun layoutSubviews() {
        super.layoutSubviews()
        layout(
                I - 28 - button.height(32) - 28 - I,
                0
        )
    }

    fun buttonClicked() {
        buttonClickedBlock?.invoke()
    }
}
