/*
 * Shows a three-column invoice summary for the home-stats date range: sales, outstanding and paid,
 * each with a count and a currency amount, under a small date-range caption. init lays out the
 * subviews and routes each column's tap to one of the three public blocks. viewDidLoad colours two
 * amount labels and hides the paid column's separator. updateView reloads invoices and rewrites
 * every label, and syncUpdated simply calls it.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class InvoiceSummaryView: LayoutView() {
    val labelDateRange = UiUtil.getLabelView()
    val invoicePaymentStatViewSale = InvoicePaymentStatView()
    val invoicePaymentStatViewOutstanding = InvoicePaymentStatView()
    val invoicePaymentStatViewPaid = InvoicePaymentStatView()
    var saleClickedBlock: (() -> Unit)? = null
    var overdueClickedBlock: (() -> Unit)? = null
    var paidClickedBlock: (() -> Unit)? = null

    /**
     * The notification's contents are ignored; any sync triggers a full reload through updateView.
     */
    fun syncUpdated(notification: Notification) {
        updateView()
    }

    override fun viewDidLoad() {
        // The hex literals exceed Int's range as written, so toInt() is needed to pass them as
        // ARGB colour ints.
        invoicePaymentStatViewOutstanding.labelAmount.textColor = 0xFFB20000.toInt()
        invoicePaymentStatViewPaid.labelAmount.textColor = 0xFF247414.toInt()
        // Paid is the rightmost column in the row laid out in init, and only its separator is
        // hidden.
        invoicePaymentStatViewPaid.viewSeperator.setHidden(true)
    }

    init {
        subviews(invoicePaymentStatViewSale, invoicePaymentStatViewOutstanding, invoicePaymentStatViewPaid, labelDateRange)
        layout(
                0,
                I - labelDateRange - I
        )
        layout(
                10,
                I - invoicePaymentStatViewSale - 0 - invoicePaymentStatViewOutstanding - 0 - invoicePaymentStatViewPaid - I
        )
        labelDateRange.height(12)
        // Both columns copy the sale column's width value as it stands after the layout calls
        // above, so these lines must stay after them.
        invoicePaymentStatViewOutstanding.layoutParams.width = invoicePaymentStatViewSale.layoutParams.width
        invoicePaymentStatViewPaid.layoutParams.width = invoicePaymentStatViewSale.layoutParams.width
        invoicePaymentStatViewSale.fillVertically()
        invoicePaymentStatViewOutstanding.fillVertically()
        invoicePaymentStatViewPaid.fillVertically()

        labelDateRange.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDateRange.setFontSize(9.0)
        labelDateRange.textColor = Color.lightGrayColor
        labelDateRange.adjustsFontSizeToFitWidth = true

        // Each tap reads the public block at tap time, so blocks assigned after init still fire,
        // and a null block makes the tap do nothing. The outstanding column calls
        // overdueClickedBlock.
        invoicePaymentStatViewSale.selectedBlock = {
            saleClickedBlock?.invoke()
        }
        invoicePaymentStatViewOutstanding.selectedBlock = {
            overdueClickedBlock?.invoke()
        }
        invoicePaymentStatViewPaid.selectedBlock = {
            paidClickedBlock?.invoke()
        }
    }

    fun updateView() {
        // The stored setting is an int, converted here to a range type, and the earliest document
        // date is passed to build the range.
        val dateRangeType = DateRangeType.fromInt(Setting.instance.dateRangeTypeHomeStats)
        val dateRange = DateRange.dateRangeByDateRangeType(dateRangeType, Document.getEarliestDate())

        // All three columns derive from this one list: sales sums invoice totals over every loaded
        // invoice, and the other two filter it by paid status.
        val invoiceList = Document.loadInvoices(dateRange.dateStart, dateRange.dateEnd, DateType.Day)
        val outstandingInvociceList = Document.filteredList(invoiceList, InvoicePaidStatus.Outstanding)
        // Paid holds the fully paid invoices, as the Paid list it opens, and sums amounts paid,
        // while outstanding sums balance due, not invoice totals.
        val paidInvociceList = Document.filteredList(invoiceList, InvoicePaidStatus.Paid)

        labelDateRange.text = DateRange.text(dateRangeType)
        invoicePaymentStatViewSale.labelLabel.text = Language.invoiceSales
        // For example, five loaded invoices show "5".
        invoicePaymentStatViewSale.labelCount.text = String.format("%d", invoiceList.size)
        invoicePaymentStatViewSale.labelAmount.text = Currency.currencyText(Document.documentListTotal(invoiceList), Company.currentCompany.currency)
        invoicePaymentStatViewOutstanding.labelLabel.text = Language.invoiceOutstanding
        invoicePaymentStatViewOutstanding.labelCount.text = String.format("%d", outstandingInvociceList.size)
        invoicePaymentStatViewOutstanding.labelAmount.text = Currency.currencyText(Document.documentListBalanceDue(outstandingInvociceList), Company.currentCompany.currency)
        invoicePaymentStatViewPaid.labelLabel.text = Language.invoicePaid
        invoicePaymentStatViewPaid.labelCount.text = String.format("%d", paidInvociceList.size)
        invoicePaymentStatViewPaid.labelAmount.text = Currency.currencyText(Document.documentListPaid(paidInvociceList), Company.currentCompany.currency)
    }

}
