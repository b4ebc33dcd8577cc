/*
 * Shows a budget in three rows, amount, spent and available, each a NameLeftRightView with a name
 * label, a percentage label and a value label. updateView fills the values and colors from a
 * Budget. The amount row never gets a percentage, and its text colors are never set here.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews

class BudgetDetailView : LayoutView() {
    val viewAmount = NameLeftRightView()
    val viewSpent = NameLeftRightView()
    val viewAvailable = NameLeftRightView()

    val labelLabelAmount = viewAmount.labelName
    val labelAmount = viewAmount.labelRight

    val labelLabelSpent = viewSpent.labelName
    val labelSpentPercent = viewSpent.labelLeft
    val labelSpent = viewSpent.labelRight

    val labelLabelAvailable = viewAvailable.labelName
    val labelAvailablePercent = viewAvailable.labelLeft
    val labelAvailable = viewAvailable.labelRight

    init {
        subviews(viewAmount, viewSpent, viewAvailable)
        layout(0,
                I - viewAmount.height(22) - I,
                I - viewSpent.height(22) - I,
                I - viewAvailable.height(22) - I)

        labelLabelAmount.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLabelSpent.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLabelAvailable.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

        labelLabelAmount.text = Language.amount
        labelLabelSpent.text = Language.budgetSpent
        labelLabelAvailable.text = Language.budgetAvailable

        viewAmount.updateFontSize(15.0)
        viewSpent.updateFontSize(15.0)
        viewAvailable.updateFontSize(15.0)
    }

    fun updateView(budget: Budget) {
        val spent = budget.currentAmount
        labelAmount.text = Currency.currencyText(budget.amount, budget.currency)
        labelSpent.text = Currency.currencyText(spent, budget.currency)
        // Percentages need a positive amount to divide by; with amount 0 or less, both percentage
        // labels get getStringEmpty(). With amount 200 and spent 150, percentageText receives 75
        // here and 25 for available, and the available value is 50.
        labelSpentPercent.text = if (budget.amount > 0.0) Util.percentageText(spent/budget.amount*100) else getStringEmpty()
        labelAvailable.text = Currency.currencyText(budget.amount - spent, budget.currency)
        // Overspending gives negative results: amount 200 and spent 250 pass 125 for spent, -25
        // here and -50 as the available value.
        labelAvailablePercent.text = if (budget.amount > 0.0) Util.percentageText(100.0 - spent/budget.amount*100) else getStringEmpty()

        // All four spent and available labels take one of two colors, chosen only by
        // budget.isOverspent and not by the computed numbers.
        labelSpent.setTextColor(if (budget.isOverspent) 0xffb20000.toInt() else 0xff247414.toInt())
        labelSpentPercent.setTextColor(if (budget.isOverspent) 0xffb20000.toInt() else 0xff247414.toInt())
        labelAvailable.setTextColor(if (budget.isOverspent) 0xffb20000.toInt() else 0xff247414.toInt())
        labelAvailablePercent.setTextColor(if (budget.isOverspent) 0xffb20000.toInt() else 0xff247414.toInt())
    }
}
