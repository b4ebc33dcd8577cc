/*
 * Describes one action entry with a label, an image id, a selection flag and a click callback.
 * Items can also carry an action id and a selection block that takes an Int. The shorter create
 * overloads fall back to image 0 and not selected.
 */
package com.velrivo.invoice

class ActionItem(
    val text: String,
    val imageId: Int,
    val selected: Boolean,
    val buttonClicked: () -> Unit) {
    var actionId: Int = 0

    var itemSelectedBlock: ((Int) -> Unit)? = null

    companion object {
        fun create(text: String, imageId: Int, selected: Boolean, buttonClicked: () -> Unit) = ActionItem(text, imageId, selected, buttonClicked)
        fun create(text: String, imageId: Int, buttonClicked: () -> Unit) =
            create(text, imageId, false, buttonClicked)
        fun create(text: String, buttonClicked: () -> Unit) =
            create(text, 0, buttonClicked)
        /**
         * The click callback is left empty here, and the id and selection block are assigned after
         * construction.
         */
        fun create(actionId: Int, text: String, imageId: Int, itemSelected: (Int) -> Unit): ActionItem{
            val item = ActionItem(text, imageId, false) {}
            item.actionId = actionId
            item.itemSelectedBlock = itemSelected
            return item
        }
    }
}
