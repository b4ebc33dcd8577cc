/*
 * Invoking it starts Expense.upSync and passes completionBlock on to that call.
 */
package com.velrivo.invoice

class ExpenseSyncBlock(private val completionBlock: () -> Unit) : (() -> Unit) {
	override fun invoke() {
		Expense.upSync(completionBlock)
	}
}
