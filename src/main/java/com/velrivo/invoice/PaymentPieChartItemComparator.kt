/*
 * Sorts KeyDoubleItem entries by value, largest first, by swapping the operands.
 */
package com.velrivo.invoice

class PaymentPieChartItemComparator<T> : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int {
        return compareValues((rhs as KeyDoubleItem).value, (lhs as KeyDoubleItem).value)
    }
}
