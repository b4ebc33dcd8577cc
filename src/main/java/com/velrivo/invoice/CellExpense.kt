/*
 * Shows one expense as a two-line row: summary and amount on top, with date and client name in
 * small gray text below. init stacks the labels vertically and styles them. layoutSubviews chains
 * each line horizontally, stopping at the accessory when one is shown, and sizes the start column
 * by a ratio. updateView fills the labels from an Expense.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class CellExpense : BaseTableViewCell() {
    val labelSummary = UiUtil.labelView
    val labelAmount = UiUtil.labelView
    val labelDate = UiUtil.labelView
    val labelClient = UiUtil.labelView

    var alignment = LeftRightAlignment.Even
    var leftRightRatio = 0.0

    init {
        contentView.subviews(labelSummary, labelAmount, labelDate, labelClient)
        // Stacks summary over date between the top and bottom edges. The next call does the same
        // for amount over client, and both lower labels are later fixed at 13 high.
        layout(
                0,
                I - labelSummary - I,
                I - labelDate - I,
                0
        )
        layout(
                0,
                I - labelAmount - I,
                I - labelClient - I,
                0
        )

        labelDate.height(13)
        labelClient.height(13)

        labelSummary.gravity = Gravity.CENTER_VERTICAL
        labelSummary.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelSummary.setFontSize(17.0)
        labelSummary.setMaxLines(1)

        labelAmount.gravity = Gravity.CENTER_VERTICAL
        labelAmount.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelAmount.setFontSize(17.0)
        labelAmount.setMaxLines(2)

        labelDate.gravity = Gravity.CENTER_VERTICAL
        labelDate.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDate.setFontSize(11.0)
        labelDate.setTextColor(Color.grayColor)

        labelClient.gravity = Gravity.CENTER_VERTICAL
        labelClient.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelClient.setFontSize(11.0)
        labelClient.setTextColor(Color.grayColor)
    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - labelSummary - labelAmount - I)
            layout(I - labelDate - labelClient - I)
        }
        else {
            layout(I - labelSummary - labelAmount - 0 - accessory - I)
            layout(I - labelDate - labelClient - 0 - accessory - I)
        }

        // 0.0 means "derive from alignment"; the result overwrites it, so it is computed once.
        if (leftRightRatio == 0.0) {
            when (alignment) {
                LeftRightAlignment.Even -> {
                    leftRightRatio = 0.5
                }

                LeftRightAlignment.LongLeft -> {
                    leftRightRatio = 5.0 / 7.0
                }

                LeftRightAlignment.LongRight -> {
                    leftRightRatio = 2.0 / 7.0
                }
            }
        }

        // Both start-column labels get the same share so summary and date line up. For example,
        // LongRight gives each of them 2/7 of the width, and amount and client take what is left.
        labelSummary.percentWidth(leftRightRatio.toFloat())
        labelDate.percentWidth(leftRightRatio.toFloat())
    }

    fun updateView(expense: Expense) {
        labelSummary.text = expense.summary
        // The total is formatted in the currency of Company.currentCompany as it stands when this
        // runs.
        labelAmount.text = Currency.currencyText(expense.total, Company.currentCompany.currency)
        labelDate.text = dateFormatterByFormat("MM/dd/yyyy").format(expense.date)
        // An empty clientId is treated as no client. The label is then cleared explicitly, so it
        // never keeps a name from an earlier updateView call.
        if (expense.client.clientId.length > 0) {
            labelClient.text = expense.client.name
        } else {
            labelClient.text = stringEmpty
        }
    }
}
