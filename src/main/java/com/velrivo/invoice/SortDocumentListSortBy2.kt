/*
 * Orders Document items by ascending updated value; a null value sorts first.
 */
package com.velrivo.invoice

class SortDocumentListSortBy2<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).updated, (b as Document).updated)
  }
}
