/*
 * Orders Document items by descending balanceDue, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending6<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).balanceDue, (a as Document).balanceDue)
  }
}
