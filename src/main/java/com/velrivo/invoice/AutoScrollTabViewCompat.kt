package com.velrivo.invoice

/**
 * Accessor-style forms of AutoScrollTabView's properties, for callers that use them.
 */
fun AutoScrollTabView.setTabTitleList(list: MutableList<String>) {
    tabTitleList = list
}

fun AutoScrollTabView.setFillWidth(fill: Boolean) {
    fillWidth = fill
}

fun AutoScrollTabView.setSelectedIndex(index: Int) {
    selectedIndex = index
}

fun AutoScrollTabView.setTabSelectedBlock(block: ((selectedIndex: Int, previousIndex: Int, tag: Int) -> Unit)?) {
    tabSelectedBlock = block
}
