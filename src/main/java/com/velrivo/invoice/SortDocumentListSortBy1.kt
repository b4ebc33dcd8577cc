/*
 * Orders Document items by ascending date; a null date sorts first.
 */
package com.velrivo.invoice

class SortDocumentListSortBy1<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).date, (b as Document).date)
  }
}
