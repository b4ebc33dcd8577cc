/*
 * Shows one payment of a document as a table cell with four labels: the payment method and amount
 * as the upper pair in larger type, and the date and tax as the lower pair in smaller gray type.
 * The constructor builds and styles the layout once, and updateView only replaces the label text.
 * A reused cell can therefore be refilled by calling updateView with another payment.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class CellDocumentPayment : BaseTableViewCell() {

    val labelPaymentMethod = UiUtil.labelView
    val labelAmount = UiUtil.labelView
    val labelDate = UiUtil.labelView
    val labelTax = UiUtil.labelView

    var alignment = LeftRightAlignment.Even

    var leftRightRatio = 1.0

    init {
        if (leftRightRatio == 0.0) {
            leftRightRatio = when (alignment) {
                LeftRightAlignment.Even -> { 0.5 }
                LeftRightAlignment.LongLeft -> { 5.0 / 7.0 }
                LeftRightAlignment.LongRight -> { 2.0 / 7.0 }
            }
        }
        val contentView = contentView as ViewGroup

        contentView.subviews(labelPaymentMethod, labelAmount, labelDate, labelTax)

        layout(0, I - labelAmount - I, I - labelDate - I, 0)
        layout(0, I - labelPaymentMethod - I, I - labelTax - I, 0)
        // accessoryViewType is read only here, during construction, so the row layout follows its
        // value at that moment. With an accessory, both rows end flush against the accessory view
        // instead of at the trailing margin.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - labelPaymentMethod - labelAmount - I)
            layout(I - labelDate - labelTax - I)
        } else {
            layout(I - labelPaymentMethod - 0 - labelAmount - 0 - accessory - I)
            layout(I - labelDate - 0 - labelTax - 0 - accessory - I)
        }

        labelPaymentMethod.gravity = Gravity.CENTER_VERTICAL
        labelPaymentMethod.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelPaymentMethod.fontSize = 17.0
        labelPaymentMethod.maxLines = 2

        labelAmount.gravity = Gravity.CENTER_VERTICAL
        labelAmount.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelAmount.fontSize = 17.0
        labelAmount.maxLines = 2

        labelDate.gravity = Gravity.CENTER_VERTICAL
        labelDate.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDate.fontSize = 11.0
        labelDate.textColor = Color.grayColor

        labelTax.gravity = Gravity.CENTER_VERTICAL
        labelTax.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelTax.fontSize = 11.0
        labelTax.textColor = Color.grayColor
    }

    /**
     * Each label is formatted from the payment. The amount uses the currency of the payment's
     * parent document, and the date always uses the fixed month/day/year pattern.
     */
    fun updateView(documentPayment: DocumentPayment) {
        labelPaymentMethod.text = DocumentPayment.documentPaymentMethodText(documentPayment.paymentMethod)
        labelAmount.text = Currency.currencyText(documentPayment.amount, documentPayment.document.currency)
        labelDate.text = dateFormatterByFormat("MM/dd/yyyy").format(documentPayment.date)
        labelTax.text = Util.groupingNumberFormat(documentPayment.tax)
    }

}
