/*
 * Hosts a single LeftCenterRightActionView stretched across the content width, with a margin of 1
 * above and below.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

open class CellLeftCenterRightActionView : BaseTableViewCell() {
	val leftCenterRightActionView: LeftCenterRightActionView = LeftCenterRightActionView()
	init {
		contentView!!.subviews(leftCenterRightActionView)
		layout(1, I - leftCenterRightActionView - I, 1)
	}
}
