/*
 * Builds a disclosure table cell that shows one date's payment totals. The left column stacks the
 * formatted date above the invoice count, and the right column stacks the sales total above the
 * client count. The init block adds, lays out and styles the four labels once. updateView then
 * fills their text from a DateDocumentPaymentList and must be called again each time the row shows
 * other data.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class CellDatePayment : BaseTableViewCell() {
    // MARK: Properties
    val labelDate = UiUtil.labelView
    val labelSales = UiUtil.labelView
    val labelInvoiceCount = UiUtil.labelView
    val labelClientCount = UiUtil.labelView

    /**
     * This is read in init to choose leftRightRatio when that ratio is 0.
     */
    var alignment = LeftRightAlignment.Even
    var leftRightRatio = 1.0

    init {
        accessoryViewType = AccessoryViewType.Disclosure
        contentView.apply {
            subviews(labelDate, labelSales, labelInvoiceCount, labelClientCount)
        }
        contentView.apply {
            // Stacks the date above the invoice count with no margin at the top or bottom of the
            // content view; the next call does the same for the right column.
            layout(
                    0,
                    labelDate,
                    labelInvoiceCount,
                    0
            )
            layout(0,
                    labelSales,
                    labelClientCount,
                    0
            )
            // Without an accessory, each pair runs between the content edges; otherwise the two
            // labels touch and end 5 units before the accessory view.
            if (accessoryViewType == AccessoryViewType.None) {
                layout(
                        I - labelDate - labelSales - I
                )
                layout(
                        I - labelInvoiceCount - labelClientCount - I)
            } else {
                layout(
                        I - labelDate - 0 - labelSales - 5 - accessory - I
                )
                layout(I - labelInvoiceCount - 0 - labelClientCount - 5 - accessory - I
                )
            }
        }

        // A ratio of 0 means "derive it from the alignment"
        if (leftRightRatio == 0.0) {
            // Worked values: Even gives 0.5, LongLeft 10/14 ≈ 0.714 and LongRight 4/14 ≈ 0.286, so
            // the long side gets the same share whichever way it points.
            when (alignment) {
                LeftRightAlignment.Even -> {
                    leftRightRatio = 0.5
                }
                LeftRightAlignment.LongLeft -> {
                    leftRightRatio = 10.0 / 14.0
                }
                LeftRightAlignment.LongRight -> {
                    leftRightRatio = 4.0 / 14.0
                }
            }
        }

        // Copies each right label's width setting to its left partner, so each row's pair shares
        // one width value.
        labelDate.layoutParams.width = labelSales.layoutParams.width
        labelInvoiceCount.layoutParams.width = labelClientCount.layoutParams.width

        // The small count rows have a fixed height of 13 units (10 + 3).
        labelInvoiceCount.height(10 + 3)
        labelClientCount.height(10 + 3)

        labelDate.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 18.0
        }

        labelInvoiceCount.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 11.0
            textColor = Color.grayColor
        }

        // End alignment keeps the totals flush with the right side of the row, mirroring the
        // start-aligned date.
        labelSales.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            fontSize = 18.0
        }

        labelClientCount.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            fontSize = 11.0
            textColor = Color.grayColor
        }
    }

    /**
     * The date text uses a formatter chosen by dateType, and the sales text uses the current
     * company's currency. Each count is written as "label: n", where %d needs an integer count, so
     * a count of 12 gives "…: 12".
     */
    fun updateView(dateDocumentPaymentList: DateDocumentPaymentList, dateType: DateType) {
        val dateFormat = Document.dateFormatByDateType(dateType)
        labelDate.text = dateFormatterByFormat(dateFormat).format(dateDocumentPaymentList.date)
        labelSales.text =
                Currency.currencyText(dateDocumentPaymentList.total, Company.currentCompany.currency)
        labelInvoiceCount.text = "%s: %d".format(Language.invoiceInvoices, dateDocumentPaymentList.documentPaymentCount)
        labelClientCount.text = "%s: %d".format(Language.invoiceClients, dateDocumentPaymentList.clientCount)
    }
}
