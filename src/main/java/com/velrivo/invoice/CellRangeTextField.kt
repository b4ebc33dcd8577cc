/*
 * A non-clickable table cell with a label followed by two bordered text fields for a from/to
 * range. The fields have fixed sizes and are vertically centred. The last field's trailing edge is
 * set in each layout pass, depending on whether an accessory is shown.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellRangeTextField : BaseTableViewCell() {

    private val label = UiUtil.getLabelView()
    private val textFieldFrom = UiUtil.getTextField()
    private val textFieldTo = UiUtil.getTextField()

    init {
        setAccessoryViewType(AccessoryViewType.None)
        isClickable = false

        getContentView().subviews(label, textFieldFrom, textFieldTo)

        // Label, then the from field directly after it, then an 8 gap before the to field. Both
        // fields are fixed at 78 wide, so the label has no set width and takes the space they
        // leave.
        layout(
            I - label - 0 - textFieldFrom - 8 - textFieldTo
        )
        label.fillVertically()
        textFieldFrom.width(78)
        textFieldFrom.height(32)
        textFieldFrom.centerVertically()
        textFieldTo.width(78)
        textFieldTo.height(32)
        textFieldTo.centerVertically()

        label.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        label.gravity = Gravity.CENTER_VERTICAL
        label.setFontSize(17.0)
        label.maxLines = 2

        textFieldFrom.setFontSize(17.0)
        textFieldFrom.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        // With a transparent background, the light gray border outlines each field.
        textFieldFrom.backgroundColor = android.graphics.Color.TRANSPARENT
        textFieldFrom.border(1, 1, Color.lightGray)
        textFieldTo.setFontSize(17.0)
        textFieldTo.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        textFieldTo.backgroundColor = android.graphics.Color.TRANSPARENT
        textFieldTo.border(1, 1, Color.lightGray)
    }

    fun getLabel() = label
    fun getTextFieldFrom() = textFieldFrom
    fun getTextFieldTo() = textFieldTo

    override fun layoutSubviews() {
        super.layoutSubviews()

        // With no accessory the to field sits at the trailing edge; otherwise it stops 8 before
        // the accessory.
        when {
            getAccessoryViewType() == AccessoryViewType.None -> {
                layout(textFieldTo- I)
            }
            else -> {
                layout(textFieldTo - 8 - getAccessory())
            }
        }
    }
}
