package com.velrivo.invoice

/**
 * Accessor-style forms of TabNavView's properties, for callers that use them.
 */
fun TabNavView.setTabTitleList(list: MutableList<String>) {
    tabTitleList = list
}

fun TabNavView.setSelectedIndex(index: Int) {
    selectedIndex = index
}

fun TabNavView.setTabSelectedBlock(block: ((index: Int, previousIndex: Int) -> Unit)?) {
    tabSelectedBlock = block
}
