/*
 * Builds one selectable tile: a title, a subtitle, a selection-mark icon at the top right, and a
 * LayoutRenderView preview below them. Everything is positioned with stevia constraints in init.
 * LayoutRenderLineView fills the labels and the preview and sets the tile height.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.widget.TextView
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.height
import yummypets.com.stevia.width

class LayoutRenderSelectionView : LayoutView() {
    val labelTitle = UiUtil.labelView
    val labelSubtitle = UiUtil.labelView
    val labelIconSelected = UiUtil.iconLabelView
    var layoutRenderView = LayoutRenderView()

    init {
        subviews(labelTitle, labelSubtitle, labelIconSelected, layoutRenderView)
        // Pins the icon 3 from the top and 1 from the right edge.
        layout(3, labelIconSelected - 1 - I)
        // The title runs from the left edge to 6 short of the icon, so long text never overlaps
        // the mark.
        layout(I - labelTitle - 6 - labelIconSelected)
        layout(I - labelSubtitle - 6 - labelIconSelected)
        // Vertical chain: 1 from the top, then title, subtitle and preview, with 10 at the bottom.
        // The preview's 3 margins on each side match the toPixelInt(6) that LayoutRenderLineView
        // subtracts when sizing it.
        layout(1, labelTitle, labelSubtitle, I - 3 - layoutRenderView - 3 - I, 10)
        labelTitle.height(20)
        labelSubtitle.height(18)
        labelIconSelected.width(23)
        labelIconSelected.height(23)
        labelTitle.setFontSize(14.0)
        labelTitle.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START)
        labelTitle.setGravity(Gravity.CENTER_VERTICAL)
        labelSubtitle.setFontSize(11.0)
        labelSubtitle.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START)
        labelSubtitle.setGravity(Gravity.CENTER_VERTICAL)
        labelIconSelected.setIconSizeFactor(0.8)
        labelIconSelected.textColor = Color.parseColor("#64DD17")
        layoutRenderView.backgroundColor = Color.lightGrayColor
        // Elevation casts a shadow that sets the preview apart from the tile.
        layoutRenderView.setElevation(8f)
    }

}
