/*
 * Orders Document items by ascending paid amount; a null amount sorts first.
 */
package com.velrivo.invoice

class SortDocumentListSortBy5<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).paid, (b as Document).paid)
  }
}
