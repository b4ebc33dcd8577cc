/*
 * Turns received record maps into expenses and applies them; an empty batch is skipped.
 */
package com.velrivo.invoice

object ExpenseSyncUpdateBlock: ((List<Map<String, Any>>) -> Unit) {
	override fun invoke(recordList: List<Map<String, Any>>) {
		if (recordList.isNotEmpty()) {
			val expenseList = Expense.fromDictionaryList(recordList)
			Expense.syncUpdateList(expenseList)
		}
	}
}
