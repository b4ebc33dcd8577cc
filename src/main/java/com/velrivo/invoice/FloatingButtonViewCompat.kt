package com.velrivo.invoice

/**
 * Accessor-style form of FloatingButtonView.itemList, for callers that use it.
 */
fun FloatingButtonView.setItemList(list: MutableList<FloatingItem>) {
    itemList = list
}
