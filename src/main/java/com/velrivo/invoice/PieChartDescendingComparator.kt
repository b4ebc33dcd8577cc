/*
 * Orders KeyDoubleItem entries from largest value to smallest by passing o2 before o1.
 */
package com.velrivo.invoice

class PieChartDescendingComparator : Comparator<KeyDoubleItem> {
    override fun compare(o1: KeyDoubleItem, o2: KeyDoubleItem): Int = compareValues(o2.value, o1.value)
}
