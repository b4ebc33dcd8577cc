/*
 * Orders Document items by descending overdueDays, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending7<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).overdueDays, (a as Document).overdueDays)
  }
}
