/*
 * Orders Document items by ascending balanceDue; a null value sorts first.
 */
package com.velrivo.invoice

class SortDocumentListSortBy6<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).balanceDue, (b as Document).balanceDue)
  }
}
