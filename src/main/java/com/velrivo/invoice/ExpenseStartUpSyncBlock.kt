package com.velrivo.invoice

/**
 * Start-up hook for expenses; invoking it has no effect.
 */
object ExpenseStartUpSyncBlock: (() -> Unit) {
	override fun invoke() {
		// Intentionally does nothing.
	}
}
