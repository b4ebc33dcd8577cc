/*
 * Shows the current company's items in a searchable, editable table, and can also act as a picker.
 * reloadData loads every item of the company into originalItemList, and filterData narrows that by
 * the search text into itemList before rebuilding the table. buildSectionList then puts itemList
 * into a single section. The list reloads on load, on resume, on each down-sync notification and
 * after the pushed editor reports a change. When an item-selected block is set, tapping a row
 * hands that item back and pops the screen; otherwise the tap opens the item in
 * ItemEditViewController.
 */
package com.velrivo.invoice

import android.view.View

class ItemListViewController : SearchbarTableViewController() {

    /**
     * When set, the list is in selection mode: tapping a row passes that item here and pops this
     * screen instead of opening the editor.
     */
    private var itemSelectedBlock: ((Item) -> Unit)? = null
    /**
     * Receives each item and edit type reported by the pushed editor, after this list has already
     * reloaded.
     */
    private var itemUpdatedBlock: ((Item, EditType) -> kotlin.Unit)? = null
    /**
     * Rows actually shown, which is originalItemList narrowed by the current search text;
     * filterData replaces it.
     */
    var itemList: List<Item> = ArrayList()
    /**
     * Full list for the company as last loaded; filtering always starts from this, so widening the
     * search brings rows back without a new query.
     */
    var originalItemList: List<Item> = ArrayList()
    /**
     * In selection mode the row whose itemId matches this one gets the check box.
     */
    var selectedItem: Item = Item()
    /**
     * Bound to downSyncUpdated, added in viewDidLoad and removed and cleared in viewDidUnload.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(::downSyncUpdated)

    override fun viewDidCreate() {
        super.viewDidCreate()

        setSearchBarHidden(false)
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        setNavigationTitle(Language.invoiceItems, Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)

        this.createButtonInTableFooterView()

        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        // Removal uses the same instance that was added, so it must run before the field is
        // cleared.
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()

        // Reloading on resume picks up changes made while another screen, such as the editor, was
        // on top.
        reloadData()
    }

    fun reloadData() {
        // find by company.
        originalItemList = Item.findByCompanyId(Company.currentCompany.companyId)
        // Reapplies the current search text to the freshly loaded list.
        filterData()
    }

    fun filterData() {
        itemList = Item.filteredList(originalItemList, filterText)
        // itemList is assigned before the rebuild because buildSectionList reads it.
        buildReloadTable()
    }

    override fun searchTextChanged() {
        filterData()
    }


    /**
     * The notification's contents are not used; any down-sync update reloads the whole list.
     */
    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {
        // The left button toggles table editing and the right one opens the editor for a new item,
        // the same actions offered by the action items and the bottom toolbar.
        getTableFooterView().createLeftRightButton(TextUtil.textPrefixEdit(Language.invoiceItem),
                {
                    toggleTableEditing() // left

                }, TextUtil.textPrefixAdd(Language.invoiceItem),
                {
                    showItemEditViewController(null) // right
                }
        )
    }

    fun getItemSelectedBlock(): ((Item) -> Unit)? {
        return itemSelectedBlock
    }

    fun setItemSelectedBlock(block: ((Item) -> Unit)?) {
        itemSelectedBlock = block
    }
    fun getItemUpdatedBlock(): ((Item, EditType) -> Unit)? {
        return itemUpdatedBlock
    }
    fun setItemUpdatedBlock(block: ((Item, EditType) -> Unit)?) {
        itemUpdatedBlock = block
    }
    /**
     * With null, vc.item is never assigned, so the editor keeps its own item and this acts as Add;
     * a non-null item is edited in place.
     */
    fun showItemEditViewController(item: Item? = null) {
        val vc = ItemEditViewController()

        if (item != null) {
            vc.item = item
        }
        // The lambda's item parameter shadows the method's item. This list reloads first, and then
        // the caller's block hears of the change.
        vc.itemUpdatedBlock = { item, editType ->
            reloadData()
            itemUpdatedBlock?.invoke(item, editType)
        }

        pushViewController(vc)
    }

    val isSelectionMode: Boolean
        get() {
            return getItemSelectedBlock() != null
        }

    override  fun buildSectionList() {

        super.buildSectionList()
        // All rows go into one section, and cellViewBindItem reads them back from section.list by
        // row index.
        buildSingleSection(itemList as MutableList<Any>)
    }

    override  fun buildActionItemList(): MutableList<ActionItem> {
        return arrayListOf(
                ActionItem.create(TextUtil.textPrefixAdd(Language.invoiceItem), R.drawable.icon_gray_add)
                {
                    showItemEditViewController(null)
                },
                ActionItem.create(TextUtil.textPrefixEdit(Language.invoiceItem), R.drawable.icon_gray_remove)
                {
                    toggleTableEditing()
                })
    }
    /**
     * Three buttons in order: edit toggle, add, and search-bar toggle.
     */
    override  fun initBottomToolbar() {
        val items = ArrayList<ToolbarItem>()
        val item1 = ToolbarItem(R.drawable.icon_gray_remove, {
            this.toggleTableEditing()
        })

        val item2 = ToolbarItem(R.drawable.icon_gray_add, {
            this.showItemEditViewController(null)
        })

        val item3 = ToolbarItem(R.drawable.icon_gray_search, {
            this.toggleShowSearchBar()
        })

        items.add(item1)
        items.add(item2)
        items.add(item3)

        this.buildBottomToolbar(items)
    }
    override fun viewForItemInSection(section: TableSection): View {
        return CellItem()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // Rows that are not Item are left unbound.
        val childItem: Item = section.list[row] as? Item ?: return

        val cellItem = viewHolder.view as CellItem
        cellItem.setCellHeight(70)
        cellItem.setAccessoryViewType(AccessoryViewType.Disclosure)
        cellItem.labelTitle.setText(childItem.summary)
        cellItem.labelSummary.setText(if (childItem.taxable) "Taxable" else "Nontaxable")
        // Rate is shown with two decimals, e.g. 12.5 becomes "12.50".
        cellItem.labelRate.setText(String.format("%.2f", childItem.rate))

        // In selection mode the disclosure arrow is replaced: the chosen item gets a check box and
        // every other row gets no accessory.
        if (isSelectionMode) {
            if (childItem.itemId == this.selectedItem.itemId) {
                cellItem.setAccessoryViewType(AccessoryViewType.CheckBox)
            } else {
                cellItem.setAccessoryViewType(AccessoryViewType.None)
            }
            cellItem.updateAccessoryView()
        }

        cellItem.setCellSelectedBlock()
        {
            if (isSelectionMode) {
                getItemSelectedBlock()?.invoke(childItem)
                popViewController()
            } else {
                showItemEditViewController(childItem)
            }
        }
        setupCellEdit(cellItem, viewHolder, section, row)
    }

    /**
     * Deletes from storage and drops the same instance (compared by identity) from
     * originalItemList, so a later filterData does not bring it back.
     */
    override  fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val vi: Item? = item as? Item
        if (vi != null)
        {
            Item.delete(vi)
            originalItemList = originalItemList.filter { it !== vi }
        }
    }
    override  fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // The new order is stored through Item.exchangeSequenceWith, called on the item pairs that
        // exchangeMovedSequence passes to the lambda.
        itemList.exchangeMovedSequence(rowFrom, rowTo) { item1, item2 -> Item.exchangeSequenceWith(item1, item2) }
    }

    override fun canEditRow(section: TableSection, row: Int): Boolean {
        return true
    }

    override  fun canMoveRow(section: TableSection, row: Int): Boolean {
        return true
    }

    override  fun canMoveRowTo(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int): Boolean {
        return true
    }
}
