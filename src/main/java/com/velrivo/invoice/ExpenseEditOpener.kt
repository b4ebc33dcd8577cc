/*
 * Each call creates a new ExpenseEditViewController, gives it the captured expense and pushes it
 * onto the report controller.
 */
package com.velrivo.invoice

internal class ExpenseEditOpener(
        private val expense: Expense,
        private val reportController: ReportViewController
) : () -> Unit {
    override fun invoke() {
        ExpenseEditViewController().apply {
            // The qualifier is needed because inside apply a plain expense means the controller's
            // own property.
            this.expense = this@ExpenseEditOpener.expense
        }.also {
            reportController.pushViewController(it)
        }
    }
}
