/*
 * Lays out two labels side by side, with the right one pinned either to the margin or 5 before the
 * accessory. In layoutSubviews the left label takes the leftRightRatio share of the width. That
 * ratio comes from alignment only while it is still zero, so an explicit ratio overrides
 * alignment.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews

open class CellLeftRight : BaseTableViewCell() {
	val labelLeft = UiUtil.labelView
	val labelRight = UiUtil.labelView
	init {
		contentView!!.subviews(labelLeft, labelRight)
		layout(I - labelLeft - 8 - labelRight)
		layout(0, labelRight, 0)
		layout(0, labelLeft, 0)
		labelLeft.setFontSize(17.0)
		labelLeft.textAlignment = 2
		labelLeft.gravity = 16
		labelRight.setFontSize(17.0)
		labelRight.textAlignment = 3
		labelRight.gravity = 16
	}

	override fun layoutSubviews() {
		super.layoutSubviews()
		if (AccessoryViewType.None === accessoryViewType) {
			layout(labelRight - I)
		} else {
			layout(labelRight - 5 - accessory)
		}
		if (leftRightRatio == 0.0) {
			when (alignment) {
				LeftRightAlignment.Even -> leftRightRatio = 0.5
				LeftRightAlignment.LongLeft -> leftRightRatio = 5.0 / 7
				// For example, LongRight leaves the left label 2/7 ≈ 0.29 of the width.
				LeftRightAlignment.LongRight -> leftRightRatio = 2.0 / 7
				else -> {}
			}
		}
		labelLeft.percentWidth(leftRightRatio.toFloat())
	}

	var leftRightRatio: Double = 0.0
	var alignment: LeftRightAlignment =
		LeftRightAlignment.Even
}
