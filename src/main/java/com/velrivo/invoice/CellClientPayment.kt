/*
 * Shows one payment as a cell with two rows and two columns: the client name and amount on top,
 * and the invoice number and payment date beneath, with the left column start-aligned and the
 * right column end-aligned. The init block adds the four labels to contentView, pins them with
 * Stevia constraints and styles them. The horizontal chains depend on accessoryViewType at
 * construction time. updateView only fills in text, so one cell can be reused for different
 * DocumentPayment values without rebuilding its layout.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.minus
import yummypets.com.stevia.layout
import yummypets.com.stevia.subviews
import yummypets.com.stevia.setTextColor

/**
 * sub views of cell like image view, label, button, accessory etc for client payment
 */

class CellClientPayment : BaseTableViewCell() {
    val labelClientName = UiUtil.labelView
    val labelAmount = UiUtil.labelView
    val labelInvoiceNumber = UiUtil.labelView
    val labelMethod = UiUtil.labelView

    var alignment: LeftRightAlignment = LeftRightAlignment.Even
    var leftRightRatio = 1.0
    /**
     * to adjust the layout for cell after initialising views
     */
    init {
        alignment = LeftRightAlignment.Even
        contentView.subviews(labelClientName, labelAmount, labelInvoiceNumber, labelMethod)
        // Stacks the client name above the invoice number so the left column spans the full cell
        // height, with no top or bottom margin.
        layout(
            0,
            I - labelClientName - I, I - labelInvoiceNumber - I,
            0
        )
        // Does the same for the right column, with the amount above labelMethod.
        layout(
            0, I - labelAmount - I,
            I - labelMethod - I,
            0
        )
        // The init block runs once, so the accessory type in effect at construction decides
        // whether each row ends at the accessory view (0 gap) or at the default margin.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - labelClientName - labelAmount - I)
            layout(I - labelInvoiceNumber - labelMethod - I)
        } else {
            layout(I - labelClientName - labelAmount - 0 - accessory - I)
            layout(I - labelInvoiceNumber - labelMethod - 0 - accessory - I)
        }

        if (leftRightRatio == 0.0) {
            when (alignment) {
                LeftRightAlignment.Even -> {
                    leftRightRatio = 0.5
                }
                LeftRightAlignment.LongLeft -> {
                    leftRightRatio = 5.0/7.0
                }
                LeftRightAlignment.LongRight -> {
                    leftRightRatio = 2.0/7.0
                }
            }
        }
        // Top-row labels use 17-point text and may wrap to 2 lines; the lower row uses 11-point
        // gray text.
        labelClientName.gravity = Gravity.CENTER_VERTICAL
        labelClientName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelClientName.setFontSize(17.0)
        labelClientName.maxLines = 2

        labelAmount.gravity = Gravity.CENTER_VERTICAL
        labelAmount.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelAmount.setFontSize(17.0)
        labelAmount.maxLines = 2

        labelInvoiceNumber.gravity = Gravity.CENTER_VERTICAL
        labelInvoiceNumber.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelInvoiceNumber.setFontSize(11.0)
        labelInvoiceNumber.setTextColor(Color.grayColor)

        labelMethod.gravity = Gravity.CENTER_VERTICAL
        labelMethod.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelMethod.setFontSize(11.0)
        labelMethod.setTextColor(Color.grayColor)
    }

    fun updateView(documentPayment: DocumentPayment) {
        labelClientName.text = documentPayment.document.client.name
        // The currency comes from Company.currentCompany, not from the payment or its document.
        labelAmount.text = Currency.currencyText(documentPayment.amount, Company.currentCompany.currency)
        labelInvoiceNumber.text = documentPayment.document.documentNumber
        // labelMethod receives the payment date formatted month/day/year, and a new formatter is
        // built on each call.
        labelMethod.text = dateFormatterByFormat("MM/dd/yyyy").format(documentPayment.date)
    }
}
