/*
 * A multiline text entry row with a small gray 12-unit header label above an editable field. The
 * header is hidden while the field is empty and shown once it has text, but only if the header has
 * text of its own. textChanged is hooked to field edits and animates that switch over 250 ms only
 * when the visibility actually has to change. layoutSubviews places the header and the field
 * either edge to edge or ending at the accessory, then reapplies the header state.
 */
package com.velrivo.invoice

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews

@SuppressLint("ViewConstructor")
class CellTextView : BaseTableViewCell() {

    val labelHeader = UiUtil.labelView
    val textField = UiUtil.textField

    init {
        contentView.subviews(labelHeader, textField)
        layout(
            0, labelHeader, textField, 0
        )
        labelHeader.height(12)
        labelHeader.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelHeader.fontSize = 11.0
        labelHeader.textColor = Color.gray

        textField.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        textField.gravity = Gravity.TOP
        textField.overScrollMode = View.OVER_SCROLL_ALWAYS
        textField.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        textField.isVerticalScrollBarEnabled = true
        textField.isVerticalFadingEdgeEnabled = true
        // The field starts with room for 10 lines and grows to at most 20 before it scrolls inside
        // itself.
        textField.setLines(10)
        textField.maxLines = 20
        textField.setBackgroundResource(android.R.color.transparent)
        textField.setTextViewChanged(::textChanged)
    }

    override fun layoutSubviews() {
        super.layoutSubviews()
        if (accessoryViewType === AccessoryViewType.None) {
            // Without an accessory, the header sits 4 units from the top and the field starts 8
            // units below the header.
            layout(4, I - labelHeader - I)
            layout(8, I - textField - I, 0)
        } else {
            layout(I - labelHeader - accessory)
            layout(0, I - textField - accessory, 0)
        }
        labelHeader.height(12)
        updateLabelHeaderAppearance()
        // Multiline mode is set again on every layout pass.
        textField.setSingleLine(false)
    }

    fun textChanged() {
        // Animate only when the header's visibility has to change
        val len = textField.text!!.length
        // Example: typing "a" into an empty field while the header is hidden animates the header
        // in; further typing skips the transition because the header is already shown.
        if (len == 0 && !labelHeader.hidden || textField.text!!.isNotEmpty() && labelHeader.hidden) {
            UiUtil.beginTransitionAccelerateDecelerate(contentView as ViewGroup, 250)
            updateLabelHeaderAppearance()
        }
    }

    fun updateLabelHeaderAppearance() {
        // When the header has no text, its hidden state is left unchanged.
        if (labelHeader.text.length > 0) {
            labelHeader.hidden = textField.text!!.isEmpty()
        }
    }
}
