/*
 * Builds a two-row hint: a small arrow label stacked over a text label, both centered in one
 * color. The animator is configured in init, but it is started and cancelled only by the window
 * attach and detach callbacks.
 */
package com.velrivo.invoice

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

/**
 * A hint with an arrow above it that bobs up and down, pointing at the row to tap.
 */
class AnimatedArrowLabel : LayoutView() {
    val labelArrow = UiUtil.labelView
    val label = UiUtil.labelView

    /**
     * The arrow travels from its rest position to 6 units above it, converted to pixels; a
     * negative translationY moves it up.
     */
    val arrowAnimator: ObjectAnimator = ObjectAnimator.ofFloat(labelArrow, "translationY", 0f, -UiUtil.toPixelFloat(6.0))

    init {
        subviews(labelArrow, label)
        layout(
                0,
                I - labelArrow - I,
                0,
                I - label - I,
                0)
        labelArrow.height(20)
        label.height(30)

        labelArrow.text = "\u25B2"
        labelArrow.setFontSize(14.0)
        labelArrow.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelArrow.gravity = Gravity.CENTER
        labelArrow.textColor = -11627312

        label.setFontSize(15.0)
        label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        label.gravity = Gravity.CENTER
        label.textColor = -11627312

        arrowAnimator.duration = 600
        // With REVERSE and INFINITE repeats, each 600 ms pass alternates direction, so the arrow
        // rises and falls until cancelled.
        arrowAnimator.repeatMode = ValueAnimator.REVERSE
        arrowAnimator.repeatCount = ValueAnimator.INFINITE
    }

    /**
     * The arrow moves only while the view is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        arrowAnimator.start()
    }

    override fun onDetachedFromWindow() {
        // The cancel call is needed because INFINITE repeats never end on their own.
        arrowAnimator.cancel()
        super.onDetachedFromWindow()
    }
}
