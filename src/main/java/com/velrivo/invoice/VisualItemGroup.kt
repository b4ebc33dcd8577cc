/*
 * Wraps a list of VisualItem entries, empty until another list is assigned.
 */
package com.velrivo.invoice

class VisualItemGroup {
    var visualItemList: List<VisualItem> = ArrayList()
}
