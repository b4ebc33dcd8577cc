/*
 * Orders Document items by ascending tax; any non-Document argument throws ClassCastException.
 */
package com.velrivo.invoice

class SortDocumentListSortBy4<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).tax, (b as Document).tax)
  }
}
