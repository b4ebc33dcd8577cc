/*
 * Builds a table cell that summarises expenses for one date period, with date and total on the top
 * row and an invoice count and a category count beneath them. The constructor places the four
 * labels in two columns. It picks one of two horizontal arrangements from the accessory type in
 * effect while init runs. updateView fills the labels from a DateExpenseList, and a DateType
 * selects how the date is formatted.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellDateExpense: BaseTableViewCell() {
    val labelDate: LabelView = UiUtil.getLabelView()
    val labelExpense: LabelView = UiUtil.getLabelView()
    val labelInvoiceCount: LabelView = UiUtil.getLabelView()
    val labelCategoryCount: LabelView = UiUtil.getLabelView()
    var alignment: LeftRightAlignment = LeftRightAlignment.Even
    var leftRightRatio: Double = 1.0

    init {
        alignment = LeftRightAlignment.Even

        contentView.subviews(
                labelDate,
                labelExpense,
                labelInvoiceCount,
                labelCategoryCount
        )
        // Each call stacks a top label over its second-row label, flush to the top and bottom.
        // This gives two columns: date over invoice count, and expense over category count.
        layout(0, labelDate, labelInvoiceCount, 0)
        layout(0, labelExpense, labelCategoryCount, 0)

        // With an accessory, both rows end at the accessory view instead of the cell edge, so the
        // right column does not run under it.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - labelDate - labelExpense - I)
            layout(I - labelInvoiceCount - labelCategoryCount - I)
        }else {
            layout(I - labelDate - 0 - labelExpense - 0 - accessory - I)
            layout(I - labelInvoiceCount - 0 - labelCategoryCount - 0 - accessory - I)
        }

        if (leftRightRatio == 0.0) {
            when (alignment) {
                LeftRightAlignment.Even -> leftRightRatio = 0.5
                LeftRightAlignment.LongLeft -> leftRightRatio = 5 / 7.0
                LeftRightAlignment.LongRight -> leftRightRatio = 2 / 7.0
                else -> {}
            }
        }

        labelDate.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelDate.setFontSize(18.0)
        labelInvoiceCount.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelInvoiceCount.setFontSize(11.0)
        labelInvoiceCount.setTextColor(Color.grayColor)

        // The right column is end-aligned so amounts line up against that column's trailing edge.
        labelExpense.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
        labelExpense.setFontSize(18.0)
        labelCategoryCount.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
        labelCategoryCount.setFontSize(11.0)
        labelCategoryCount.setTextColor(Color.grayColor)
    }

    fun updateView(dateExpenseList: DateExpenseList, dateType: DateType) {
        // The formatter comes from the DateType, so the same date renders differently for each
        // grouping type.
        val dateFormat = Document.dateFormatByDateType(dateType)

        labelDate.setText(dateFormat.dateFormatterByFormat().format(dateExpenseList.date))
        // The total is formatted in the current company's currency, not in a currency held by the
        // list.
        labelExpense.setText(Currency.currencyText(dateExpenseList.total, Company.currentCompany.currency))
        // With count 3, this produces the invoiceInvoices text, a colon, a space and 3.
        labelInvoiceCount.setText(String.format("%s: %d", Language.invoiceInvoices, dateExpenseList.count))
    }
}
