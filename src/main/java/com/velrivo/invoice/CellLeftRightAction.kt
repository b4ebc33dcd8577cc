/*
 * Hosts a single LeftRightActionView stretched across the content width, with a margin of 1 above
 * and below.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellLeftRightAction : BaseTableViewCell() {
	val leftRightActionView: LeftRightActionView = LeftRightActionView()
	init {
		contentView!!.subviews(leftRightActionView)
		layout(1, I - leftRightActionView - I, 1)
	}
}
