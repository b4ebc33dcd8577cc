/*
 * Orders Document items by descending updated value, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending2<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).updated, (a as Document).updated)
  }
}
