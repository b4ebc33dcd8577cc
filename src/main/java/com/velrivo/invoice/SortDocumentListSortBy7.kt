/*
 * Orders Document items by ascending overdueDays; any non-Document argument throws
 * ClassCastException.
 */
package com.velrivo.invoice

class SortDocumentListSortBy7<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).overdueDays, (b as Document).overdueDays)
  }
}
