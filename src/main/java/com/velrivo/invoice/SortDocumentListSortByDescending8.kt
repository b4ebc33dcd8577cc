/*
 * Orders Document items by descending client name, because the arguments are swapped.
 */
package com.velrivo.invoice

class SortDocumentListSortByDescending8<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((b as Document).client.name, (a as Document).client.name)
  }
}
