/*
 * Orders items by value, largest first, for use in descending sorts.
 */
package com.velrivo.invoice

class ExpensePieChartItemComparator : Comparator<KeyDoubleItem> {
	override fun compare(o1: KeyDoubleItem, o2: KeyDoubleItem): Int {
		return o2.value.compareTo(o1.value)
	}
}
