/*
 * Orders Document items by descending total, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending3<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).total, (a as Document).total)
  }
}
