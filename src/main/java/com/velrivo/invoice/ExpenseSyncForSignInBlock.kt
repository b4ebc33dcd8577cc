/*
 * Invoking it starts Expense.downSync and passes completionBlock on to that call.
 */
package com.velrivo.invoice

class ExpenseSyncForSignInBlock(private val completionBlock: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        Expense.downSync(completionBlock)
    }
}
