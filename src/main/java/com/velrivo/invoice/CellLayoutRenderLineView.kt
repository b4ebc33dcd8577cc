/*
 * Wraps a LayoutRenderLineView in an adaptive-height cell with no bottom separator. Callers set
 * layoutRenderList, selectedLayoutRender, countPerLine, gap and layoutRenderClicked, then call
 * updateView. updateView assigns them all to the inner view before asking it to update, so
 * changing a property without that call does not reach the inner view.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

open class CellLayoutRenderLineView : BaseTableAdaptiveCell() {
	val layoutRenderLineView: LayoutRenderLineView =
		LayoutRenderLineView()
	init {
		actionWidth = 1
		separatorBottom.isHidden = true
		contentView!!.subviews(layoutRenderLineView)
		layout(0, I - layoutRenderLineView - I)
		UiUtil.adaptiveHeight(layoutRenderLineView)
	}

	var layoutRenderList: MutableList<LayoutRender> = mutableListOf<LayoutRender>()
	var selectedLayoutRender: LayoutRender = LayoutRender()
	open fun updateView() {
		layoutRenderLineView.layoutRenderList = layoutRenderList
		layoutRenderLineView.selectedLayoutRender =
			selectedLayoutRender
		layoutRenderLineView.countPerLine = countPerLine
		layoutRenderLineView.gap = gap
		layoutRenderLineView.layoutRenderClicked = layoutRenderClicked
		layoutRenderLineView.updateView()
	}

	var countPerLine: Int = 1
	var gap: Int = 10
	var layoutRenderClicked: ((LayoutRender) -> Unit)? =
		null
}
