/*
 * Shows a row of layout previews that the user can pick from, one LayoutRenderSelectionView per
 * entry of layoutRenderList. The caller sets layoutRenderList, selectedLayoutRender and
 * countPerLine, then calls updateView. updateView waits until this view has a width, replaces the
 * old tiles, tiles the new ones horizontally, and hands off to
 * layoutLayoutRenderSelectionViewList. That method polls every 100 ms until all tiles are sized,
 * then fills each tile once its render's local images are ready. Taps are reported through
 * layoutRenderClicked.
 */
package com.velrivo.invoice

import android.view.View
import com.velrivo.invoice.UiUtil.Companion.adaptiveHeight
import com.velrivo.invoice.UiUtil.Companion.delay
import com.velrivo.invoice.UiUtil.Companion.tileHorizontalTopViewList
import com.velrivo.invoice.UiUtil.Companion.toPixelInt
import com.velrivo.invoice.UiUtil.Companion.toPoint
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.height

class LayoutRenderLineView : LayoutView() {
    override fun viewDidLoad() {
        adaptiveHeight(this)
    }

    /**
     * Called with the render whose tile was tapped; while null, taps do nothing.
     */
    var layoutRenderClicked: ((LayoutRender) -> Unit)? = null
    var layoutRenderList = mutableListOf<LayoutRender>()
    var selectedLayoutRender = LayoutRender()
    /**
     * Minimum tile count: updateView pads layoutRenderList with blank renders until it has at
     * least this many entries.
     */
    var countPerLine = 1
    /**
     * Used as both spacing arguments of tileHorizontalTopViewList.
     */
    var gap = 10
    /**
     * Rebuilt on each updateView, and index i always pairs with layoutRenderList[i].
     */
    var layoutRenderSelectionViewList = mutableListOf<LayoutRenderSelectionView>()

    fun updateView() {
        // retry until this view has been laid out
        if (width == 0) {
            delay(100) { updateView() }
            return
        }
        // Detach the previous tiles first; otherwise repeated calls would stack extra tiles in
        // this view.
        if (layoutRenderSelectionViewList.size > 0) {
            for (layoutRenderSelectionView in layoutRenderSelectionViewList) {
                layoutRenderSelectionView.removeFromParent()
            }
            layoutRenderSelectionViewList = mutableListOf<LayoutRenderSelectionView>()
        }
        // Pads the caller's own list: with countPerLine 3 and one render, two blank LayoutRender
        // entries are appended.
        if (layoutRenderList.size < countPerLine) {
            val toAdd = countPerLine - layoutRenderList.size
            for (i in 0 until toAdd) {
                layoutRenderList.add(LayoutRender())
            }
        }
        for (layoutRender in layoutRenderList) {
            val layoutRenderSelectionView = LayoutRenderSelectionView()
            layoutRenderSelectionViewList.add(layoutRenderSelectionView)
        }
        tileHorizontalTopViewList(layoutRenderSelectionViewList as MutableList<View>, this, gap, gap)
        layoutLayoutRenderSelectionViewList()
    }

    fun layoutLayoutRenderSelectionViewList() {
        // retry until every selection view has been laid out
        for (layoutRenderSelectionView in layoutRenderSelectionViewList) {
            if (layoutRenderSelectionView.width == 0) {
                delay(100) { layoutLayoutRenderSelectionViewList() }
                return
            }
        }
        // The index pairing below needs equal sizes, so a mismatch just waits and checks again.
        if (layoutRenderList.size != layoutRenderSelectionViewList.size) {
            delay(100) { layoutLayoutRenderSelectionViewList() }
            return
        }
        for (i in 0 until layoutRenderList.size) {
            val layoutRender = layoutRenderList[i] ?: continue
            val layoutRenderSelectionView = layoutRenderSelectionViewList[i]
            // A render with empty json keeps its tile slot, but the tile is hidden and does not
            // respond to input.
            if (layoutRender.json.length == 0) {
                layoutRenderSelectionView.setHidden(true)
                layoutRenderSelectionView.enabled = false
                continue
            }
            layoutRenderSelectionView.setHidden(false)
            layoutRenderSelectionView.enabled = true
            // Text, click handler and height are set only in the prepareLocalImages callback, so
            // each tile fills in once its images are ready.
            layoutRender.prepareLocalImages {
                layoutRenderSelectionView.labelTitle.setText(layoutRender.title)
                layoutRenderSelectionView.labelSubtitle.setText(layoutRender.subtitle)
                // Only the render equal to selectedLayoutRender shows the icon; every other tile
                // gets an empty string.
                layoutRenderSelectionView.labelIconSelected.setText(if (layoutRender == selectedLayoutRender) "\ued72" else "")
                layoutRenderSelectionView.layoutRenderView.layoutRender = layoutRender
                layoutRenderSelectionView.layoutRenderView.backgroundColor = android.graphics.Color.WHITE
                layoutRenderSelectionView.setOnClickListener { _ -> layoutRenderClicked?.invoke(layoutRender) }
                val pageSize = layoutRender.pageSize
                var h = 0
                // The tile height follows the page aspect ratio across the preview's inner width.
                // For example, an inner width of 300 and a 600 by 800 page give 400, which toPoint
                // converts before 49 is added. A zero page width leaves h at 0 and avoids dividing
                // by zero.
                if (pageSize.width > 0) {
                    h = (49 + (
                            toPoint(
                                (
                                        (layoutRenderSelectionView.width - toPixelInt(6)) * pageSize.height / pageSize.width
                                        )
                            )
                            ))
                }
                layoutRenderSelectionView.height(h)
            }
        }
    }
}
