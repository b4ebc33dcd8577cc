/*
 * Orders Document items by ascending client name; a null name sorts first.
 */
package com.velrivo.invoice

class SortDocumentListSortBy8<T> : Comparator<Any> {
  override fun compare(a: Any?, b: Any?): Int {
    return compareValues((a as Document).client.name, (b as Document).client.name)
  }
}
