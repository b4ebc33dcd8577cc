/*
 * A rounded light-gray box holding a SeekBar that picks a line width in half steps from 0 to
 * MAX_WIDTH. Assigning frame converts points to pixels, applies the origin as a translation and
 * applies the size through the layout params. The slider reports only user changes, through
 * widthChangedBlock.
 */
package com.velrivo.invoice

import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A small line-width picker placed at frame (points) in its parent. It is not a LayoutView, because
 * its frame is set, not only read.
 */
class LineWidthView : ConstraintLayout(UiUtil.getCtx()) {

    val widthSelectView = WidthSelectView()

    var frame: CGRect = CGRectZero
        set(value) {
            field = value
            translationX = UiUtil.toPixelFloat(value.origin.x)
            translationY = UiUtil.toPixelFloat(value.origin.y)
            // Reuses existing layout params, so constraints set by the parent are kept; otherwise
            // new ones with no constraints are made.
            val layoutParams = layoutParams ?: ConstraintLayout.LayoutParams(0, 0)
            layoutParams.width = UiUtil.toPixelFloat(value.size.width).toInt()
            layoutParams.height = UiUtil.toPixelFloat(value.size.height).toInt()
            this.layoutParams = layoutParams
        }

    init {
        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(widthSelectView, layoutParams)
        background = DrawableUtil.roundBackground(Color.ultraLightGray, 5)
    }

    /**
     * A slider for widths from 0 to MAX_WIDTH in steps of 0.5.
     */
    class WidthSelectView : SeekBar(UiUtil.getCtx()) {
        var widthChangedBlock: ((width: Double) -> Unit)? = null

        /**
         * Progress holds twice the width, so 2.5 is progress 5; setting truncates, so 2.7 also
         * becomes 5 and reads back as 2.5.
         */
        var value: Double
            get() = progress / 2.0
            set(value) {
                progress = (value * 2).toInt()
            }

        init {
            // With MAX_WIDTH 10.0 this gives 20 steps.
            max = (MAX_WIDTH * 2).toInt()
            setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Setting value from code also triggers this listener, but fromUser is then
                    // false, so widthChangedBlock does not run.
                    if (fromUser) widthChangedBlock?.invoke(value)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }

    companion object {
        const val MAX_WIDTH = 10.0
    }
}
