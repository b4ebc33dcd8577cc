/*
 * Orders Document items by descending tax, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending4<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).tax, (a as Document).tax)
  }
}
