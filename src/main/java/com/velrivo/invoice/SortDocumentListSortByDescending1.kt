/*
 * Orders Document items by descending date, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending1<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).date, (a as Document).date)
  }
}
