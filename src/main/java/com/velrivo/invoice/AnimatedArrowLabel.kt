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

/**
 * A hint with an arrow above it that bounces up and down while the view is shown.
 */
class AnimatedArrowLabel : LayoutView() {

    val labelArrow = UiUtil.labelView
    val label = UiUtil.labelView

    // Null until init has run; visibility callbacks can arrive earlier.
    private var arrowAnimator: ObjectAnimator? = null

    init {
        subviews(labelArrow, label)
        layout(
            0,
            I - labelArrow - I,
            I - label - I,
            0
        )
        labelArrow.height(20)

        labelArrow.text = "\u25B2"
        labelArrow.setFontSize(16.0)
        labelArrow.gravity = Gravity.CENTER
        labelArrow.setTextColor(colorAction)

        label.setFontSize(15.0)
        label.gravity = Gravity.CENTER
        label.maxLines = 1
        label.setTextColor(colorAction)

        val animator = ObjectAnimator.ofFloat(labelArrow, "translationY", 0f, -UiUtil.toPixelFloat(8))
        animator.duration = 600
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        arrowAnimator = animator
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        arrowAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    /**
     * The arrow only moves while the hint can be seen.
     */
    fun updateAnimation() {
        val animator = arrowAnimator ?: return
        if (isAttachedToWindow && isShown) {
            if (!animator.isStarted) animator.start()
        } else if (animator.isStarted) {
            animator.cancel()
            labelArrow.translationY = 0f
        }
    }
}
