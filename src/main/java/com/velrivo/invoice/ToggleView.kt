/*
 * Draws a sliding two-state switch with a small knob and two labels, by default Language.simple
 * and Language.all. A tap on the knob or on either label flips `on`, moves the knob and labels to
 * the matching side, swaps the background and reports the new state through toggleChanged.
 * layoutSubviews applies the texts and widths and snaps to the current state without animation.
 * updateToggle waits until the view has a width before it computes any position.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.constrainLeftToLeftOf
import yummypets.com.stevia.constrainRightToRightOf
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.unaryMinus
import yummypets.com.stevia.width

class ToggleView: LayoutView() {

    val labelOn = UiUtil.labelView
    val labelOff = UiUtil.labelView
    val toggle = UiUtil.view

    var toggleChanged : ((Boolean)->Unit)? = null

    /**
     * Replaced in init and copied to the labels by layoutSubviews and updateView.
     */
    var textOn: String = stringEmpty
    var textOff: String = stringEmpty

    var on = false

    init {
        subviews(labelOn, labelOff, toggle)
        // The labels sit side by side with no vertical inset, while the knob is inset by 3 at the
        // top and bottom.
        layout(
                0,
                -labelOn-labelOff,
                0
        )
        layout(
                3,
                toggle,
                3
        )
        toggle.width(10.0)

        labelOn.constrainRightToRightOf(toggle, 3)
        labelOff.constrainLeftToLeftOf(toggle, 3)

        labelOn.setFontSize(13.0)
        labelOn.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelOn.gravity = Gravity.CENTER_VERTICAL
        labelOn.setTextColor(Color.white)

        labelOff.setFontSize(13.0)
        labelOff.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelOff.gravity = Gravity.CENTER_VERTICAL
        labelOff.setTextColor(Color.white)

        toggle.background = DrawableUtil.roundBackground(Color.white, 5)

        textOn = Language.simple
        textOff = Language.all


        toggle.setOnClickListener {
            toggleClicked()
        }

        labelOn.setOnClickListener {
            toggleClicked()
        }

        labelOff.setOnClickListener {
            toggleClicked()
        }

    }

    override fun layoutSubviews() {
        super.layoutSubviews()
        labelOn.text = textOn
        labelOff.text = textOff

        // Each label is as wide as the whole view, so they move together with the knob.
        labelOn.layoutParams.width = layoutParams.width
        labelOff.layoutParams.width = layoutParams.width

        // Without animation, so the saved state is shown at once after layout.
        updateToggle(false)

    }

    fun toggleClicked() {
        on = !on
        updateView()

        // The callback runs after the view has been updated and receives the new value.
        toggleChanged?.invoke(on)

    }

    fun updateView(){
        updateToggle()
        labelOn.text = textOn
        labelOff.text = textOff

    }

    fun updateToggle(animation: Boolean = true){
        // Not laid out yet: retry once the view has a width
        if(width == 0) {
            UiUtil.delay(100) {
                updateToggle(animation)
            }
            return
        }

        // Off keeps the knob 10 from the left edge; on, with a view width of 100 and a knob width
        // of 10, gives 100 - 10 - 10 = 80, so the knob ends 10 from the right edge.
        var translationX: Float = 10f
        if(on) {
            translationX = width.toFloat() - 10f - toggle.width
            background = DrawableUtil.roundBackground(0xFF4169E1.toInt(), 5)
        }
        else {
            background = DrawableUtil.roundBackground(0xFF247414.toInt(), 5)
        }

        // All three views move by the same offset over 300 ms, so the labels stay aligned with the
        // knob.
        if(animation){
            toggle.animate().translationX(translationX).duration = 300L
            labelOn.animate().translationX(translationX).duration = 300L
            labelOff.animate().translationX(translationX).duration = 300L
        }
        else{
            toggle.translationX = translationX
            labelOn.translationX = translationX
            labelOff.translationX = translationX
        }

    }
}
