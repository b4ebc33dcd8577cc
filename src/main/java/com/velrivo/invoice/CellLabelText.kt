/*
 * Builds a table row with a caption label on the left and an editable text field beside it, and
 * the row itself is not clickable. The horizontal constraints are set in layoutSubviews, so they
 * follow the current accessory type.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews

class CellLabelText : BaseTableViewCell() {
	val label: LabelView = UiUtil.labelView
	val textField: TextField = UiUtil.getTextField()
	init {
		contentView!!.subviews(label, textField)
		accessoryViewType = AccessoryViewType.None
		isClickable = false
		label.setFontSize(17.0)
		label.textAlignment = 2
		label.gravity = 16
		textField.setFontSize(17.0)
		textField.textAlignment = 3
		textField.backgroundColor = 0
	}

	override fun layoutSubviews() {
		super.layoutSubviews()
		if (AccessoryViewType.None === accessoryViewType) {
			layout(I - label - 8 - textField)
			layout(0, textField - I, 0)
		} else {
			layout(I - label - 8 - textField)
			layout(0, textField, 0)
			layout(textField - 5 - accessory)
		}
		layout(0, label, 0)
		// The ratio is derived from alignment only while it is still zero, so a ratio set by the
		// caller wins. For example, LongLeft gives the label 5/7 ≈ 0.71 of the width.
		if (leftRightRatio == 0.0) {
			when (alignment) {
				LeftRightAlignment.Even -> leftRightRatio = 0.5
				LeftRightAlignment.LongLeft -> leftRightRatio = 5.0 / 7
				LeftRightAlignment.LongRight -> leftRightRatio = 2.0 / 7
				else -> {}
			}
		}
		label.percentWidth(leftRightRatio.toFloat())
	}

	var leftRightRatio: Double = 0.0
	var alignment: LeftRightAlignment =
		LeftRightAlignment.Even
}
