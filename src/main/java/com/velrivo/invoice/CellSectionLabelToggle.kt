package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * A section header with a simple / all toggle at its right end. The toggle switches the edit
 * screen between its simplified and full forms.
 */
class CellSectionLabelToggle : CellSection() {
    val toggleView: ToggleView = ToggleView()

    /**
     * Called with the toggle's new state. The block is read at each change, so it may be set
     * after init; while null, changes are dropped.
     */
    var toggleSimplifiedChanged: ((Boolean) -> Unit)? = null

    init {
        cellHeight = 36
        contentView.subviews(toggleView)
        layout(4, toggleView - I, 4)
        toggleView.width(110)
        toggleView.toggleChanged = {
            toggleSimplifiedChanged?.invoke(it)
        }
    }

    @JvmName("setToggleSimplifiedChangedBlock")
    fun setToggleSimplifiedChanged(block: (Boolean) -> Unit) {
        toggleSimplifiedChanged = block
    }
}
