package com.velrivo.invoice

/**
 * Accessor-style forms of ImageHorizontalView's properties, for callers that use them.
 */
fun ImageHorizontalView.setImageUrlList(list: List<String>) {
    imageUrlList = list
}

fun ImageHorizontalView.setSelectedIndex(index: Int) {
    selectedIndex = index
}

fun ImageHorizontalView.setTabSelectedBlock(block: ((selectedIndex: Int, previousIndex: Int, tag: Int) -> Unit)?) {
    tabSelectedBlock = block
}
