/*
 * Shows an AutoScrollTabView that fills a 42-high row, with a small gray caption label over its
 * top edge and no accessory view.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellAutoScrollTabView : BaseTableViewCell(){

    val label = UiUtil.getLabelView()
    val autoScrollTabView = AutoScrollTabView()

    init{

        accessoryViewType = AccessoryViewType.None
        setCellHeight(42)

        contentView.subviews(label, autoScrollTabView)

        layout(0, I - autoScrollTabView - I, 0)
        // The caption is pinned to the top and to both sides at 13 high, so it shares its area
        // with the top of the tab view.
        layout(0, I - label - I)

        label.height(13)
        label.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        label.setFontSize(10.0)
        label.setTextColor(Color.gray)

        autoScrollTabView.setFillWidth(true)
    }
}
