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
