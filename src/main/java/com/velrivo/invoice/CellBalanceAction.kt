/*
 * Shows a non-clickable row of four equal tap targets for credit, discount, shipping and tax. Each
 * target is a centered label filling its own container. All layout, styling and text are set once
 * in init. A tap on a label calls the matching nullable block, so the owner wires behaviour by
 * assigning those blocks after construction.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.View.OnClickListener
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellBalanceAction : BaseTableViewCell()
{
    val containerCredit = UiUtil.getView()
    val containerDiscount = UiUtil.getView()
    val containerTax = UiUtil.getView()
    val containerShipping = UiUtil.getView()

    val buttonCredit = UiUtil.getLabelView()
    val buttonDiscount = UiUtil.getLabelView()
    val buttonShipping = UiUtil.getLabelView()
    val buttonTax = UiUtil.getLabelView()

    var buttonCreditClickedBlock:(() -> Unit)? = null
    var buttonDiscountClickedBlock:(() -> Unit)? = null
    var buttonShippingClickedBlock:(() -> Unit)? = null
    var buttonTaxClickedBlock:(() -> Unit)? = null

    init
    {
        setClickable(false)

        accessoryViewType = AccessoryViewType.None
        // ACTION_CELL_PREFERRED_HEIGHT is truncated by toInt, so a fractional value is rounded
        // down.
        setCellHeight(ACTION_CELL_PREFERRED_HEIGHT.toInt())

        contentView.subviews(containerCredit.subviews(buttonCredit) ,
            containerDiscount.subviews(buttonDiscount),
            containerShipping.subviews(buttonShipping),
            containerTax.subviews(buttonTax)
        )

        // The containers sit side by side with no gaps in the order credit, discount, shipping,
        // tax, which differs from the order of the styling code below.
        layout(I - containerCredit - 0 - containerDiscount -  0 - containerShipping - 0 - containerTax - I)


        // Discount, tax and shipping copy the width value that credit's layout params hold at this
        // point, so all four share one width rule.
        containerDiscount.layoutParams.width = containerCredit.layoutParams.width
        containerTax.layoutParams.width = containerCredit.layoutParams.width
        containerShipping.layoutParams.width = containerCredit.layoutParams.width

        containerCredit.fillVertically()
        containerDiscount.fillVertically()
        containerShipping.fillVertically()
        containerTax.fillVertically()

        buttonCredit.fill()
        buttonDiscount.fill()
        buttonShipping.fill()
        buttonTax.fill()

        // Only the first three containers get a right separator, because tax is last and meets the
        // row edge.
        containerCredit.addRightSeparator()
        containerDiscount.addRightSeparator()
        containerShipping.addRightSeparator()

        buttonCredit.setGravity(Gravity.CENTER_VERTICAL)
        buttonCredit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        buttonCredit.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonCredit.setTextColor(-11627312)
        // Each label acts as a button; with its block still null, a tap does nothing.
        buttonCredit.setOnClickListener(OnClickListener {

            buttonCreditClickedBlock?.invoke()
        })


        buttonDiscount .setGravity(Gravity.CENTER_VERTICAL)
        buttonDiscount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        buttonDiscount.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonDiscount.setTextColor(-11627312)
        buttonDiscount.setOnClickListener{

            buttonDiscountClickedBlock?.invoke()
        }

        buttonTax .setGravity(Gravity.CENTER_VERTICAL)
        buttonTax.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        buttonTax.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonTax.setTextColor(-11627312)
        buttonTax.setOnClickListener{

            buttonTaxClickedBlock ?.invoke()
        }

        buttonShipping .setGravity(Gravity.CENTER_VERTICAL)
        buttonShipping.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        buttonShipping.setFontSize(ACTION_CELL_TEXT_SIZE)
        buttonShipping.setTextColor(-11627312)
        buttonShipping.setOnClickListener{

            buttonShippingClickedBlock?.invoke()
        }

        // Texts come from Language, so the labels show whatever strings it holds when the cell is
        // built.
        buttonCredit.setText(Language.invoiceDocumentCredit)
        buttonDiscount.setText(Language.invoiceDocumentDiscount)

        buttonTax.setText(Language.invoiceDocumentTax)
        buttonShipping.setText(Language.invoiceDocumentShipping)
    }

}
