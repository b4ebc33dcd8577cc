/*
 * Shows the current company's items, expenses or time entries, one kind at a time, chosen with a
 * tab strip, with a search bar filtering the visible list. reloadData fetches only the selected
 * kind into its original list. filterData then derives the displayed list from it and the search
 * text, and buildSectionList places a control section holding the tab cell above a list section
 * for that kind. Tapping a row or an add control pushes a DocumentItemEditViewController bound to
 * document, and any DocumentItem it returns goes to documentItemSelectedBlock. Data reloads on
 * every resume and on each "downSyncUpdated" notification.
 */
package com.velrivo.invoice

import android.view.View

class ItemExpenseTimeListViewController : SearchbarTableViewController() {

    /**
     * Values start at 1 so a zero-based tab index plus one maps onto them; fromInt falls back to
     * Item for any other number, for example 0 or 4.
     */
    enum class ItemSearchType(val value: Int) {
        Item(1),
        Expense(2),
        Time(3);

        companion object {
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Item
        }
    }

    /**
     * These values are the section typeIds given to addSingleCellSection and addListSection, and
     * read back through fromInt, which treats an unknown id as Control.
     */
    enum class SectionType(val value: Int) {
        Control(1),
        List(2);

        companion object {
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Control
        }
    }

    var document = Document()
    var itemList: List<Item> = mutableListOf()
    /**
     * The original lists hold the last fetch per kind, and the unprefixed lists hold what is
     * displayed after filtering; a reload refreshes only the selected kind, so the others keep
     * whatever was fetched earlier.
     */
    var originalItemList: List<Item> = mutableListOf()
    var expenseList: List<Expense> = mutableListOf()
    var originalExpenseList: List<Expense> = mutableListOf()
    var timeList: List<Time> = mutableListOf()
    var originalTimeList: List<Time> = mutableListOf()
    var itemSearchType = ItemSearchType.Item
    val cellAutoScrollTabView = CellAutoScrollTabView()
    /**
     * Nullable so viewDidUnload can drop it after unregistering it.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver { downSyncUpdated(it) }
    /**
     * Receives the DocumentItem from every edit screen this controller opens, whether adding or
     * editing; while null those results go nowhere.
     */
    var documentItemSelectedBlock: ((DocumentItem) -> Unit)? = null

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
        // The name must match the one passed to removeObserver in viewDidUnload, or the observer
        // stays registered.
        NotificationCenter.addObserver(
            "downSyncUpdated",
            notificationObserver
        )
        // The tab titles and selection handler are set up before reloadData builds the table that
        // contains this cell.
        createCellAutoScrollTabView()
        createButtonInTableFooterView()
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        NotificationCenter.removeObserver(
            "downSyncUpdated",
            notificationObserver
        )
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()
        reloadData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {
        tableFooterView.createButton(TextUtil.textPrefixAdd(Language.invoiceItem)) {
            showDocumentItemAddViewController()
        }
    }

    /**
     * Fetches by Company.currentCompany.companyId for the selected kind only; filterData already
     * calls buildReloadTable, so the table is rebuilt twice per reload.
     */
    fun reloadData() {
        when (itemSearchType) {
            ItemSearchType.Item -> originalItemList = Item.findByCompanyId(Company.currentCompany.companyId)
            ItemSearchType.Expense -> originalExpenseList =
                Expense.findByCompanyId(
                    Company.currentCompany.companyId
                )
            ItemSearchType.Time -> originalTimeList =
                Time.findByCompanyId(
                    Company.currentCompany.companyId
                )
        }
        filterData()
        buildReloadTable()
    }

    override fun searchTextChanged() {
        filterData()
    }


    fun createCellAutoScrollTabView() {
        cellAutoScrollTabView.autoScrollTabView.tabTitleList = mutableListOf(
            Language.invoiceItem,
            Language.invoiceExpense,
            Language.invoiceTime
        )

        cellAutoScrollTabView.autoScrollTabView.fillWidth = true
        // Tab index 0, 1 or 2 becomes 1, 2 or 3, selecting Item, Expense or Time; the data is
        // reloaded for the new kind before the footer button's label is changed to match it.
        cellAutoScrollTabView.autoScrollTabView.tabSelectedBlock = { index, title, tabButton ->
            itemSearchType = ItemSearchType.fromInt(index + 1)
            reloadData()
            when (itemSearchType) {
                ItemSearchType.Item -> tableFooterView.button.setText(TextUtil.textPrefixAdd(Language.invoiceItem))
                ItemSearchType.Expense -> tableFooterView.button.setText(TextUtil.textPrefixAdd(Language.invoiceExpense))
                ItemSearchType.Time -> tableFooterView.button.setText(TextUtil.textPrefixAdd(Language.invoiceTime))
            }
        }
    }

    fun filterData() {
        // With empty search text all three displayed lists are reset to their originals; otherwise
        // only the selected kind is filtered, and the other displayed lists keep their last
        // result.
        if (filterText.isEmpty()) {
            itemList = originalItemList
            expenseList = originalExpenseList
            timeList = originalTimeList
        } else {
            when (itemSearchType) {
                ItemSearchType.Item -> itemList = Item.filteredList(originalItemList, filterText)
                ItemSearchType.Expense -> expenseList =
                    Expense.filteredList(originalExpenseList, filterText)
                ItemSearchType.Time -> timeList = Time.filteredList(originalTimeList, filterText)
            }
        }

        buildReloadTable()
    }

    /**
     * Opens the editor with no base entry, so a new entry is entered from scratch; the editor is
     * told to remove the previous controller from the stack.
     */
    fun showDocumentItemAddViewController() {
        val documentItemEditViewController = DocumentItemEditViewController()
        documentItemEditViewController.document = document
        documentItemEditViewController.shouldRemovePreviousViewController = true
        // The result is first forwarded to documentItemSelectedBlock; only when editType is
        // Created is it also saved as a company Item via createItemByDocumentItem, so an added
        // line also appears in the item list.
        documentItemEditViewController.documentItemUpdatedBlock =
            { documentItem: DocumentItem, editType: EditType ->
                documentItemSelectedBlock?.invoke(documentItem)
                if (editType == EditType.Created) {
                    Item.createItemByDocumentItem(documentItem, document)
                }
            }

        pushViewController(documentItemEditViewController)
    }

    /**
     * Opens the editor prefilled from the tapped Item; unlike the add flow, the callback only
     * forwards the result and stores nothing as an Item.
     */
    fun showDocumentItemEditViewController(item: Item) {
        val documentItemEditViewController = DocumentItemEditViewController()
        documentItemEditViewController.document = document
        documentItemEditViewController.baseItem = item
        documentItemEditViewController.shouldRemovePreviousViewController = true
        documentItemEditViewController.documentItemUpdatedBlock =
            { documentItem: DocumentItem, editType: EditType ->
                documentItemSelectedBlock?.invoke(documentItem)
            }
        pushViewController(documentItemEditViewController)
    }

    /**
     * Same as the Item edit flow, but the editor starts from an Expense through baseExpense.
     */
    fun showDocumentExpenseEditViewController(expense: Expense) {
        val documentItemEditViewController = DocumentItemEditViewController()
        documentItemEditViewController.document = document
        documentItemEditViewController.baseExpense = expense
        documentItemEditViewController.shouldRemovePreviousViewController = true
        documentItemEditViewController.documentItemUpdatedBlock =
            { documentItem: DocumentItem, editType: EditType ->
                documentItemSelectedBlock?.invoke(documentItem)
            }
        pushViewController(documentItemEditViewController)
    }

    /**
     * Same as the Item edit flow, but the editor starts from a Time entry through baseTime.
     */
    fun showDocumentTimeEditViewController(time: Time) {
        val documentItemEditViewController = DocumentItemEditViewController()
        documentItemEditViewController.document = document
        documentItemEditViewController.baseTime = time
        documentItemEditViewController.shouldRemovePreviousViewController = true
        documentItemEditViewController.documentItemUpdatedBlock =
            { documentItem: DocumentItem, editType: EditType ->
                documentItemSelectedBlock?.invoke(documentItem)
            }
        pushViewController(documentItemEditViewController)
    }

    override fun buildSectionList() {
        super.buildSectionList()
        // The tab control is always the first section, so it stays visible above whichever list is
        // shown.
        addSingleCellSection(SectionType.Control.value, cellAutoScrollTabView)

        // Only the displayed list for the selected kind becomes the list section; the other two
        // displayed lists are not shown.
        when (itemSearchType) {
            ItemSearchType.Item -> {
                addListSection(
                    SectionType.List.value,
                    itemList as MutableList<Any>
                )
            }
            ItemSearchType.Expense -> {
                addListSection(
                    SectionType.List.value,
                    expenseList as MutableList<Any>
                )
            }
            ItemSearchType.Time -> {
                addListSection(
                    SectionType.List.value,
                    timeList as MutableList<Any>
                )
            }
        }
    }

    /**
     * The single action item toggles the table's editing mode, the same as the toolbar's remove
     * icon.
     */
    override fun buildActionItemList(): List<ActionItem> {
        return arrayListOf(
            ActionItem.create(
                TextUtil.textPrefixEdit(Language.invoiceItem),
                R.drawable.icon_gray_remove
            ) { toggleTableEditing() }
        )
    }

    override fun initBottomToolbar() {
        // Toolbar order is editing toggle, add, then search bar toggle; the add button opens the
        // same flow as the footer button.
        val items: List<ToolbarItem> = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove) { toggleTableEditing() },
            ToolbarItem(R.drawable.icon_gray_add) { showDocumentItemAddViewController() },
            ToolbarItem(R.drawable.icon_gray_search) { toggleShowSearchBar() },
        )
        buildBottomToolbar(items)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        val sectionType = SectionType.fromInt(section.typeId)

        return when (sectionType) {
            // The control section reuses the one tab view instance instead of creating a new view.
            SectionType.Control -> cellAutoScrollTabView
            // Every list row gets a CellLabel, which cellViewBindItem then casts viewHolder.view
            // back to.
            SectionType.List -> CellLabel()
        }
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val sectionType = SectionType.fromInt(section.typeId)

        when (sectionType) {
            SectionType.List -> {
                val cellLabel = viewHolder.view as CellLabel
                cellLabel.accessoryViewType = AccessoryViewType.Disclosure

                when (itemSearchType) {
                    ItemSearchType.Item -> {
                        // If the row's object is not an Item, the safe cast returns early and
                        // leaves the cell unbound instead of throwing.
                        val subItem = section.list[row] as? Item ?: return
                        cellLabel.label.text = subItem.summary
                        // Each bound cell captures its own entry, so a tap opens the editor for
                        // that exact Item.
                        cellLabel.setCellSelectedBlock {
                            showDocumentItemEditViewController(subItem)
                        }
                    }
                    ItemSearchType.Expense -> {
                        // Same binding as the Item case, using the Expense's summary and the
                        // expense editor.
                        val subItem = section.list[row] as? Expense ?: return
                        cellLabel.label.text = subItem.summary
                        cellLabel.setCellSelectedBlock {
                            showDocumentExpenseEditViewController(subItem)
                        }
                    }
                    ItemSearchType.Time -> {
                        // Same binding as the Item case, using the Time entry's summary and the
                        // time editor.
                        val subItem = section.list[row] as? Time ?: return
                        cellLabel.label.text = subItem.summary
                        cellLabel.setCellSelectedBlock {
                            showDocumentTimeEditViewController(subItem)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
