/*
 * Shows a table of key-value options for picking one key or, when multipleSelection is set before
 * the view loads, several keys. Each row shows the pair's value and is marked from selectedKey or
 * selectedKeyList. Tapping a row updates that state and reports it through the matching block. In
 * single mode the screen pops right after reporting. In multiple mode it stays open and gets
 * Select All and Select None footer buttons.
 */
package com.velrivo.invoice

import android.view.View

class KeyValueSelectViewController : TableViewController() {
    var selectedKey = stringEmpty
    var selectedKeyList = mutableListOf<String>()
    var multipleSelection = false

    /**
     * Must be assigned before buildSectionList runs, or the lateinit access throws.
     */
    lateinit var optionList: List<KeyValuePair>

    var keySelectedBlock: ((key: String) -> Unit)? = null
    var keyListSelectedBlock: ((keyList: MutableList<String>) -> Unit)? = null

    override fun viewDidLoad() {
        super.viewDidLoad()

        if (subtitle.isEmpty()) {
            subtitle = Language.settings
        }

        if (multipleSelection) {
            createButtonInTableFooterView()
        }
    }

    override fun buildSectionList() {
        super.buildSectionList()
        buildSingleSection(optionList as MutableList<Any>)
    }

    fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton("Select All", { selectOptionAll() }, "Select None", { selectOptionNone() })
    }

    fun selectOptionAll() {
        selectedKeyList = optionList.map { it.key }.toMutableList()
        reloadTable()
        keyListSelectedBlock?.let { it(selectedKeyList) }
    }

    fun selectOptionNone() {
        selectedKeyList = mutableListOf()
        reloadTable()
        keyListSelectedBlock?.let { it(selectedKeyList) }
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellLabelSelection()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val keyValuePair = item as? KeyValuePair ?: return
        val cell = viewHolder.view as CellLabelSelection
        // Single mode compares against selectedKey and multiple mode checks membership, so each
        // rebind draws the row from the current state.
        val selected =
            if (multipleSelection) selectedKeyList.contains(keyValuePair.key) else keyValuePair.key == selectedKey
        cell.updateView(text = keyValuePair.value, selected = selected, showCheckBoxButton = multipleSelection)
        cell.cellSelectedBlock = {
            if (multipleSelection) {
                // Toggles the key's membership. The same list object is passed to
                // keyListSelectedBlock on each tap until Select All or Select None replaces it.
                if (selectedKeyList.contains(keyValuePair.key)) {
                    selectedKeyList.remove(keyValuePair.key)
                } else {
                    selectedKeyList.add(keyValuePair.key)
                }
                cell.updateView(
                    text = keyValuePair.value,
                    selected = selectedKeyList.contains(keyValuePair.key),
                    showCheckBoxButton = true
                )

                keyListSelectedBlock?.let { it(selectedKeyList) }
            } else {
                selectedKey = keyValuePair.key
                // keySelectedBlock runs before popViewController, so the caller gets the key
                // before the screen leaves.
                cell.updateView(text = keyValuePair.value, selected = keyValuePair.key == selectedKey)

                keySelectedBlock?.let { it(keyValuePair.key) }
                popViewController()
            }
        }
    }
}
