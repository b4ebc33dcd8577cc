package com.velrivo.invoice

import android.text.InputType
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

/**
 * A small grey title on top of a multi-line text field. The cell grows with the text.
 */
open class CellTitleTextAdaptiveView : BaseTableAdaptiveCell() {
    val labelTitle = UiUtil.labelView
    val textView: TextField = UiUtil.textField

    /**
     * Called with the whole text after every change, typed or set in code.
     */
    var textChangedBlock: ((String) -> Unit)? = null

    init {
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        contentView.subviews(labelTitle, textView)

        layout(
                1,
                I - labelTitle - I,
                I - textView - I,
                1)

        labelTitle.height(20)
        UiUtil.adaptiveHeight(textView)
        labelTitle.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 11.0
            textColor = Color.gray
        }
        textView.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            gravity = Gravity.TOP or Gravity.START
            fontSize = 15.0
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            setSingleLine(false)
            minLines = 1
            maxLines = Int.MAX_VALUE
            // 0 is fully transparent, so the cell background shows through the field.
            backgroundColor = 0
        }
        textView.setTextViewChanged {
            textChangedBlock?.invoke(textView.txt)
        }
    }

    /**
     * Hidden collapses the row to height 0; shown gives it back its adaptive height.
     */
    fun toggleCellShowHide(hidden: Boolean) {
        if (hidden) {
            height(0)
        } else {
            UiUtil.adaptiveHeight(this)
        }
        requestLayout()
    }
}
