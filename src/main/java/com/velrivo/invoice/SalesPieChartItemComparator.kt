/*
 * Sorts KeyDoubleItem entries by value, largest first, by comparing rhs before lhs.
 */
package com.velrivo.invoice

class SalesPieChartItemComparator<T> : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        return compareValues((rhs as KeyDoubleItem).value, (lhs as KeyDoubleItem).value)
    }
}
