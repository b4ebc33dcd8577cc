/*
 * Shows the IntTextItem options as label cells in one section and puts a checkbox on the row whose
 * key equals selectedKey. Tapping a row passes its key to keySelectedBlock and then pops this
 * screen. optionList must be assigned before the section list is built.
 */
package com.velrivo.invoice

import android.view.View

class IntTextSelectViewController : TableViewController() {
    lateinit var optionList : List<IntTextItem>
    var multipleSelection : Boolean = false
    var selectedKey: Int = 0
    var keySelectedBlock: ((key : Int)-> Unit)? = null
    var selectedKeyList : MutableList<Int> = mutableListOf()
    var keyListSelectedBlock: ((keyList : List<Int>)-> Unit)? = null

    override fun updateNavigationTitle() {
        // Uses the shared settings text only when no subtitle was set before the title is updated.
        if (subtitle.isEmpty()) {
            subtitle = Language.settings
        }

        super.updateNavigationTitle()
    }

    override fun buildSectionList() {
        super.buildSectionList()
        // optionList is lateinit, so reading it here before it is assigned throws
        // UninitializedPropertyAccessException.
        buildSingleSection(optionList as MutableList<Any>)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellLabel()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // Items that are not IntTextItem leave the cell unbound.
        val item = item as? IntTextItem ?: return
        val cell = viewHolder.view as CellLabel
        cell.label.text = item.text
        if (item.key == selectedKey) {
            cell.accessoryViewType = AccessoryViewType.CheckBox
        } else {
            cell.accessoryViewType = AccessoryViewType.None
        }
        cell.updateAccessoryView()

        // The listener is set again on every bind, so a reused cell always reports the key of the
        // item it currently shows.
        cell.setOnClickListener {
            keySelectedBlock?.invoke(item.key)
            popViewController()
        }
    }
}
