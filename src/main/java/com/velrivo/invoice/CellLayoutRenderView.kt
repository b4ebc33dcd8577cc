/*
 * Shows a tappable preview of a LayoutRender under a small title, with a 15-high spacer beneath
 * it. updateView sizes the preview so that its height keeps the page's aspect ratio at the current
 * preview width, then hands it the render and redraws it.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class CellLayoutRenderView : BaseTableAdaptiveCell() {
	val labelTitle = UiUtil.labelView
	val layoutRenderView: LayoutRenderView = LayoutRenderView()
	val extraView = UiUtil.view
	init {
		isClickable = false
		actionWidth = 2
		bottomMargin = 5
		contentView!!.subviews(labelTitle, layoutRenderView, extraView)
		layout(
			18,
			I - 8 - layoutRenderView - 8 - I,
			I - extraView - I,
		)
		layout(1, I - 4 - labelTitle - I)
		labelTitle.height(12)
		layoutRenderView.backgroundColor = Color.lightGrayColor
		layoutRenderView.elevation = 8.0f
		labelTitle.setFontSize(8.0)
		labelTitle.textAlignment = 2
		labelTitle.gravity = 16
		labelTitle.text = "PDF ${Language.preview}"
		labelTitle.textColor = Color.lightGray
		extraView.height(15)
		layoutRenderView.setOnClickListener {
			layoutRenderViewClickedBlock?.invoke()
		}
	}

	var layoutRenderViewClickedBlock: (() -> Unit)? = null
	fun updateView(layoutRender: LayoutRender) {
		// Before the first layout the cell width is zero, so the call retries through post instead
		// of computing a zero preview height.
		if (width == 0) {
			post { updateView(layoutRender) }
			return
		} else {
			// For example, a 300-wide preview of a 600×800 page gets 300*800/600 = 400, which
			// UiUtil.toPoint then converts.
			val height: Double =
				(layoutRenderView.width * layoutRender.pageSize.height / layoutRender.pageSize.width)
			layoutRenderView.height(
				UiUtil.toPoint(height)
			)
		}
		layoutRenderView.layoutRender = layoutRender
		layoutRenderView.backgroundColor = -1
		layoutRenderView.invalidate()
	}
}
