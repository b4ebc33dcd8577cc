/*
 * Orders Document items by descending paid amount, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending5<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).paid, (a as Document).paid)
  }
}
