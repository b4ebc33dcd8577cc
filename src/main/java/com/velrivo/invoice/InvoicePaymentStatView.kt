/*
 * A tappable summary tile. labelLabel and labelCount share the top row, labelAmount sits on its
 * own row in a larger bold font, and a thin light-gray separator runs down the right edge. All
 * layout is set once in init with the Stevia DSL. A tap anywhere on the view calls selectedBlock
 * if one is set.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.height
import yummypets.com.stevia.width
import yummypets.com.stevia.percentHeight
import yummypets.com.stevia.right
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.setBackgroundColor
import yummypets.com.stevia.setTextColor

class InvoicePaymentStatView : LayoutView() {
    var selectedBlock: (() -> Unit)? = null

    val labelLabel = UiUtil.labelView
    val labelCount = UiUtil.labelView
    val labelAmount = UiUtil.labelView
    val viewSeperator = UiUtil.view

    init {
        subviews(labelLabel, labelCount, labelAmount, viewSeperator)
        // The caption and count sit side by side, with 6 of inset at the outer edges.
        layout(
                I - 6 - labelLabel - labelCount - 6 - I
        )

        layout(
                I - labelAmount - I
        )

        layout(11, labelLabel)
        layout(11, labelCount)
        layout(23, labelAmount, 0)

        labelLabel.height(13)
        labelCount.height(13)
        // Gives the caption the count's current width parameter so that the two labels split the
        // row alike.
        labelLabel.layoutParams.width = labelCount.layoutParams.width

        viewSeperator.width(1)
        viewSeperator.right(1)
        viewSeperator.centerVertically()
        // The separator spans 60 percent of the tile's height and is centered vertically.
        viewSeperator.percentHeight(0.6f)
        viewSeperator.setBackgroundColor(Color.lightGray)
        // Moves the separator left by one hairline width, on top of its right margin of 1.
        viewSeperator.translationX = -UiUtil.singleLineWidth

        labelLabel.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLabel.setFontSize(12.0)
        labelLabel.setTextColor(Color.lightGrayColor)
        // Long text shrinks to fit the label instead of overflowing the shared row.
        labelLabel.adjustsFontSizeToFitWidth = true

        labelCount.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelCount.setFontSize(12.0)
        labelCount.setTextColor(Color.lightGrayColor)
        labelCount.adjustsFontSizeToFitWidth = true

        labelAmount.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelAmount.setFontSize(18.0)
        labelAmount.setTextBold(true)
        labelAmount.adjustsFontSizeToFitWidth = true

        setOnClickListener {
            selectedBlock?.invoke()
        }
    }
}
