/*
 * Shows an editable list of strings in one table section and lets the user pick one, edit it, add
 * to it, delete from it or reorder it. Setting textSelectedBlock makes a tap pick the row's text
 * and leave the screen; without it, a tap opens the editor. Every change goes through textList:
 * edits come back from TextEditViewController's textChangedBlock, which updates textList, reloads
 * the table and passes the list to textListUpdatedBlock. The footer is built once in viewDidLoad,
 * so textSelectedBlock and showSelectEmptyButton must be set before the view loads.
 */
package com.velrivo.invoice

import android.view.View

class TextListViewController : TableViewController() {

    /**
     * Picks the adaptive cell class in viewForItemInSection. cellViewBindItem casts to the
     * matching class, so the flag must not change between creating rows and binding them.
     */
    var autoCellHeight: Boolean = false
    /**
     * Has an effect only in single selection, and is read only when viewDidLoad builds the footer.
     */
    var showSelectEmptyButton: Boolean = false

    /**
     * Receives textList itself, not a copy, after each add, edit, delete or move.
     */
    var textListUpdatedBlock: ((List<String>) -> Unit)? = null
    /**
     * Setting this switches selectionType to Single. It is called with the chosen text, or with
     * stringEmpty from the footer's empty-selection button.
     */
    var textSelectedBlock: ((String) -> Unit)? = null

    /**
     * Handed to buildSingleSection as the section's list, so deleting or moving rows in the table
     * changes this same list.
     */
    var textList: MutableList<String> = ArrayList()

    /**
     * Each row whose text equals this value is drawn as selected, so duplicate entries all show as
     * selected.
     */
    var selectedText: String = stringEmpty
    var selectedTextList: List<String> = ArrayList()

    override fun viewDidLoad() {
        super.viewDidLoad()

        // Reads selectionType and showSelectEmptyButton now, so setting them later does not
        // rebuild the footer.
        createButtonInTableFooterView()
        if (subtitle.isEmpty()) {
            subtitle = Language.settings
        }
    }

    /**
     * For example, a caller that sets textSelectedBlock gets Single; with no block the result is
     * None.
     */
    val selectionType: ListViewSelectionType
        get() = if (textSelectedBlock != null)
            ListViewSelectionType.Single
        else
            ListViewSelectionType.None

    override fun buildSectionList() {
        super.buildSectionList()
        buildSingleSection(textList as MutableList<Any>)
    }


    fun createButtonInTableFooterView() {
        if (selectionType != ListViewSelectionType.None && showSelectEmptyButton) {
            (tableFooterView).createLeftRightBottomButton(
                    TextUtil.textPrefixEdit(this.title), { toggleTableEditing() },
                    TextUtil.textPrefixAdd(this.title), { showTextEditViewController() },
                    Language.textListSelectEmptyText, {
                // Reports stringEmpty as the selection, then leaves the screen.
                textSelectedBlock?.invoke(stringEmpty)
                (popViewController())
            }
            )
        } else {
            (tableFooterView).createLeftRightButton(
                    TextUtil.textPrefixEdit(this.title), { toggleTableEditing() },
                    TextUtil.textPrefixAdd(this.title), { showTextEditViewController() })
        }
    }

    /**
     * With the defaults, the editor opens empty and its result is appended; a valid index replaces
     * that row instead.
     */
    fun showTextEditViewController(text: String = "", index: Int = -1) {
        val vc = TextEditViewController()
        vc.text = text
        vc.title = this.title
        vc.subtitle = this.subtitle
        vc.textChangedBlock = { text ->
            // index -1 means a new entry is appended
            if (index != -1) {
                // An index outside the list changes nothing, but the table is still reloaded and
                // the listener is still called.
                if (index >= 0 && index < textList.size) {
                    textList[index] = text
                }

            } else {
                (textList.add(text))
            }
            reloadTable()
            textListUpdatedBlock?.invoke(textList)
        }
        pushViewController(vc)
    }


    /**
     * Gives the same add and edit actions as the footer buttons.
     */
    override fun buildActionItemList(): List<ActionItem>? {
        return arrayListOf(
                ActionItem.create(TextUtil.textPrefixAdd(Language.title), R.drawable.icon_gray_add,
                        { showTextEditViewController() }),
                ActionItem.create(TextUtil.textPrefixEdit(Language.title), R.drawable.icon_gray_remove,
                        { toggleTableEditing() })
        )
    }

    override fun initBottomToolbar() {

        val list = arrayListOf(
                ToolbarItem(R.drawable.icon_gray_remove, { toggleTableEditing() }),
                ToolbarItem(R.drawable.icon_gray_add, { showTextEditViewController() })
        )
        buildBottomToolbar(list)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        if (autoCellHeight) {
            return CellAdaptiveLabelSelection()
        } else {
            return CellLabelSelection()
        }
    }

    /**
     * Items that are not Strings are skipped, and their cell is left unbound.
     */
    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val txt = item as? String ?: return
        if (autoCellHeight) {
            val cell = viewHolder.view as CellAdaptiveLabelSelection
            cell.updateView(txt, txt == selectedText)
            (cell.setCellSelectedBlock({
                // In Single mode a tap picks the text and pops the screen. While the table is
                // editing, the tap opens the editor for that row instead.
                when (selectionType) {
                    ListViewSelectionType.Single -> {
                        if (isTableEditing) {
                            showTextEditViewController(txt, row)
                        } else {
                            textSelectedBlock?.invoke(txt)
                            popViewController()
                        }
                    }
                    ListViewSelectionType.None -> {
                        showTextEditViewController(txt, row)
                    }
                    else -> {
                    }
                }
            }))
        } else {

            val cell = viewHolder.view as CellLabelSelection
            cell.updateView(txt, txt == selectedText)
            (cell.setCellSelectedBlock({
                when (selectionType) {
                    ListViewSelectionType.Single -> {
                        if (isTableEditing) {
                            showTextEditViewController(txt, row)
                        } else {
                            textSelectedBlock?.invoke(txt)
                            popViewController()
                        }
                    }
                    ListViewSelectionType.None -> {
                        showTextEditViewController(txt, row)
                    }
                    else -> {
                    }
                }
            }))
        }

    }

    /**
     * Rows can be dragged only while table editing is on.
     */
    override fun canDrag(): Boolean {
        return isTableEditing
    }

    /**
     * Nothing is removed here; this only passes textList to textListUpdatedBlock.
     */
    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        textListUpdatedBlock?.invoke(textList)
    }

    override fun rowDeleteMessage(section: TableSection, row: Int): String? {
        return Language.confirmRemoveRecord
    }

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // The table has already moved the row in textList, which the section shares.
        textListUpdatedBlock?.invoke(textList)
    }

    /**
     * Every row can be deleted and moved to any position.
     */
    override fun canEditRow(section: TableSection, row: Int): Boolean {
        return true
    }

    override fun canMoveRow(section: TableSection, row: Int): Boolean {
        return true
    }

    override fun canMoveRowTo(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int): Boolean {
        return true
    }


}
