/*
 * Builds an input row with a leading label, an editable text field, and a tappable unit label that
 * has a small dropdown icon at the right edge. Subviews and styling are set once in init.
 * layoutSubviews places the views on every layout pass and sizes the label from leftRightRatio, or
 * from alignment when no ratio is set. A tap on the unit label is forwarded to
 * labelUnitClickedBlock.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellAmountUnit : BaseTableViewCell()
{
    val label = UiUtil.getLabelView()
    val textField = UiUtil.getTextField()
    val labelUnit = UiUtil.getLabelView()
    val imageViewDropdown = UiUtil.getImageView()

    var alignment = LeftRightAlignment.Even
    var leftRightRatio = 0.0
    /**
     * Runs when the unit label is tapped; if it is left null, a tap does nothing.
     */
    var labelUnitClickedBlock:(() -> Unit)? = null

    fun labelUnitClicked(){

        if(labelUnitClickedBlock != null)
            labelUnitClickedBlock!!()
    }

    init{

        contentView.subviews(label,textField, labelUnit,imageViewDropdown)
        accessoryViewType = AccessoryViewType.None

        setClickable(false)

        label.setFontSize(17.0)
        label.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        label.setGravity(Gravity.CENTER_VERTICAL)

        textField.setFontSize(17.0)
        textField.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
        textField.setBackgroundColor(color = 0)

        labelUnit.setFontSize(16f.toDouble())
        labelUnit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        labelUnit.setGravity(Gravity.CENTER_VERTICAL)
        labelUnit.setTextColor(-11627312)

        labelUnit.setBackground(DrawableUtil.leftSeparator())

        labelUnit.setOnClickListener {

            labelUnitClicked()
        }
    }

    override fun layoutSubviews(){

        super.layoutSubviews()

        // Horizontal order is label, an 8 gap, the text field, a 5 gap, then the unit label at the
        // edge; the unit label is 52 wide and the label gets a percentage of the width.
        layout(I - label - 8 - textField - 5 - labelUnit - I)
        layout(0, label, 0)
        layout(0, textField, 0)
        // The 6 inset at top and bottom keeps the unit label and its left separator clear of the
        // row edges.
        layout(6, labelUnit, 6)
        layout(imageViewDropdown - 2 - I)

        labelUnit.width(52)

        // Without an explicit ratio, derive it from the alignment
        if(leftRightRatio == 0.0) {

            // The derived ratio is stored back into the field, so a later change to alignment has
            // no effect until leftRightRatio is set to 0.0 again; for example, LongLeft gives the
            // label 5/7, about 0.714, of the width.
            when(alignment)
            {
                LeftRightAlignment.Even     -> { leftRightRatio = 1.0 / 2 }
                LeftRightAlignment.LongLeft ->{leftRightRatio = 5.0 / 7}
                LeftRightAlignment.LongRight ->{leftRightRatio = 2.0 / 7.0}
            }
        }

        label.percentWidth(leftRightRatio.toFloat())

        imageViewDropdown.width(6)
        imageViewDropdown.height(6)
        imageViewDropdown.centerVertically()
        imageViewDropdown.setImage(R.drawable.icon_gray_dropdown)
    }
}
