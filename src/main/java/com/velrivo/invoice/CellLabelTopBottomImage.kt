/*
 * Builds a row with a title of up to two lines above a 15-high caption, both to the left of an
 * image that spans the row's height. layoutSubviews pins the image's right edge either to the
 * margin or 8 before the accessory, depending on the accessory type.
 */
package com.velrivo.invoice

import android.widget.ImageView
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellLabelTopBottomImage : BaseTableViewCell() {
	val labelTop = UiUtil.labelView
	val labelBottom = UiUtil.labelView
	val imageView: ImageView = UiUtil.imageView
	init {
		contentView!!.subviews(labelTop, labelBottom, imageView)
		layout(0, I - labelTop - imageView, I - labelBottom - imageView, 0)
		layout(0, imageView, 0)
		labelBottom.height(15)
		labelTop.textAlignment = 2
		labelTop.setFontSize(17.0)
		labelTop.maxLines = 2
		labelBottom.textAlignment = 2
		labelBottom.setFontSize(12.0)
	}

	override fun layoutSubviews() {
		super.layoutSubviews()
		if (AccessoryViewType.None === accessoryViewType) {
			layout(imageView - I)
		} else {
			layout(imageView - 8 - accessory)
		}
	}

	fun updateImage(image: Int) {
		// Zero leaves the current image unchanged.
		if (image == 0) return
		imageView.setImage(image)
	}

	fun updateImageUrl(url: String) {
		if (url.isEmpty()) return
	}
}
