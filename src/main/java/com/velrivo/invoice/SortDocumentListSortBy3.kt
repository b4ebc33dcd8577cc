/*
 * Orders Document items by ascending total; any non-Document argument throws ClassCastException.
 */
package com.velrivo.invoice

class SortDocumentListSortBy3<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).total, (b as Document).total)
  }
}
