/*
 * Builds a non-clickable row with a label filling the space left of a 110-wide toggle, and passes
 * each toggle change on to toggleViewChangedBlock.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

open class CellLabelToggle : BaseTableViewCell() {
	val label: LabelView = UiUtil.labelView
	val toggleView: ToggleView = ToggleView()
	init {
		actionWidth = 6
		isClickable = false
		contentView!!.subviews(label, toggleView)
		layout(3, I - label - toggleView - I, 3)
		label.setFontSize(17.0)
		label.textAlignment = 2
		label.gravity = 16
		toggleView.width(110)
		// The block is looked up on each change, so it can be assigned after construction.
		toggleView.toggleChanged = {
			toggleViewChangedBlock?.invoke(it)
		}
	}

	var toggleViewChangedBlock: ((Boolean) -> Unit)? = null
}
