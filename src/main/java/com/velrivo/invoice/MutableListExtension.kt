package com.velrivo.invoice

import java.util.Collections

/**
 * Swaps two elements, found by value (the first occurrence of each), not by index. Nothing
 * changes when either is missing.
 */
fun <T> MutableList<T>.swap(a: T, b: T) {
    val indexA = indexOf(a)
    val indexB = indexOf(b)
    if (indexA < 0 || indexB < 0) return
    Collections.swap(this, indexA, indexB)
}

@JvmName("swapInList")
fun <T> swap(list: MutableList<T>, a: T, b: T) {
    list.swap(a, b)
}

/**
 * For a list the table has already moved one row in, from rowFrom to rowTo: exchanges the moved
 * element's sequence with each row it passed, nearest first, so the stored order is the shown one.
 */
fun <T> List<T>.exchangeMovedSequence(rowFrom: Int, rowTo: Int, exchange: (T, T) -> Unit) {
    val rows = if (rowFrom < rowTo) rowFrom until rowTo else rowFrom downTo rowTo + 1
    for (row in rows) exchange(this[rowTo], this[row])
}
