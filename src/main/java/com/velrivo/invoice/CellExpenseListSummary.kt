/*
 * Wraps an ExpenseListSummaryView in a non-clickable row with no accessory. Callers set
 * expenseList and then call updateView, which hands the list to the view and asks it to redraw.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellExpenseListSummary : BaseTableViewCell() {
    val expenseBalanceView = ExpenseListSummaryView()
    var expenseList = mutableListOf<Expense>()

    init {
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        contentView.subviews(expenseBalanceView)
        layout(
                0,
                I - expenseBalanceView - I,
                0
        )
    }

    fun updateView() {
        expenseBalanceView.expenseList = expenseList
        expenseBalanceView.invalidate()
    }
}
