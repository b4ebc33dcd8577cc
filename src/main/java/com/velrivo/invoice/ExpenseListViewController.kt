/*
 * Lists the current company's expenses with search, add, edit and delete. reloadData fetches every
 * expense into originalExpenseList. filterData narrows that list by filterText into expenseList
 * and rebuilds the table, which puts expenseList into a single section. Reloads run on load, on
 * resume, after an edit and when a downSyncUpdated notification arrives. Setting
 * expenseSelectedBlock turns a row tap from opening the editor into picking that expense and
 * popping back.
 */
package com.velrivo.invoice

import android.view.View

class ExpenseListViewController : SearchbarTableViewController() {

    /**
     * When this is set, the screen acts as a picker; isSelectionMode depends on it alone.
     */
    var expenseSelectedBlock: ((_: Expense) -> Unit)? = null
    val isSelectionMode: Boolean
        get() = expenseSelectedBlock != null

    var expenseUpdatedBlock: ((Expense, EditType) -> Unit)? = null

    /**
     * Wraps downSyncUpdated so the same instance can be added in viewDidLoad and removed in
     * viewDidUnload. The field is cleared only after removal has been given that instance.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(this::downSyncUpdated)

    var expenseList: List<Expense> = arrayListOf()
    /**
     * The unfiltered source for search; expenseList is assigned only from this list, through
     * filterData.
     */
    var originalExpenseList: List<Expense> = arrayListOf()
    var selectedExpense: Expense = Expense()

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceExpenses, Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        createButtonInTableFooterView()

        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()

        reloadData()
    }

    /**
     * Fetches by the current company's id, then reapplies the current search text so a reload
     * keeps the filter.
     */
    fun reloadData() {
        originalExpenseList = Expense.findByCompanyId(Company.currentCompany.companyId)
        filterData()
    }

    fun filterData() {
        expenseList = Expense.filteredList(originalExpenseList, filterText)

        buildReloadTable()
    }

    override fun searchTextChanged() {
        filterData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    /**
     * The footer offers the same edit toggle and add actions as the action items and the bottom
     * toolbar.
     */
    fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton(TextUtil.textPrefixEdit(Language.invoiceExpense), { toggleTableEditing() },
            TextUtil.textPrefixAdd(Language.invoiceExpense), { showExpenseEditViewController() }
        )
    }

    fun showExpenseEditViewController(expense: Expense? = null) {
        val controller = ExpenseEditViewController()
        if (expense != null) {
            controller.expense = expense
        }

        // After a save, the list reloads first so it shows the change. Then the outer listener, if
        // any, gets the same expense and edit type.
        controller.expenseUpdatedBlock = { updatedExpense: Expense, editType: EditType ->
            reloadData()

            expenseUpdatedBlock?.invoke(updatedExpense, editType)
        }

        pushViewController(controller)
    }

    override fun buildSectionList() {
        super.buildSectionList()

        buildSingleSection(expenseList as MutableList<Any>)
    }

    override fun buildActionItemList(): MutableList<ActionItem> {
        return mutableListOf(
                ActionItem.create(TextUtil.textPrefixAdd(Language.invoiceExpense), R.drawable.icon_gray_add, { showExpenseEditViewController() }),
                ActionItem.create(TextUtil.textPrefixEdit(Language.invoiceExpense), R.drawable.icon_gray_remove, { toggleTableEditing() })
        )
    }

    override fun initBottomToolbar() {
        val toolbarItemList: MutableList<ToolbarItem> = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove, { toggleTableEditing() }),
            ToolbarItem(R.drawable.icon_gray_add, { showExpenseEditViewController() }),
            ToolbarItem(R.drawable.icon_gray_search, { toggleShowSearchBar() })
        )

        buildBottomToolbar(toolbarItemList)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellExpense()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // A row whose item is not an Expense is left unbound.
        val currentExpense = section.list[row] as? Expense ?: return

        val view = viewHolder.view as CellExpense

        view.accessoryViewType = AccessoryViewType.Disclosure
        view.updateView(currentExpense)

        // The default accessory is a disclosure. In selection mode, the row whose id matches
        // selectedExpense gets a checkbox instead, and every other row gets no accessory.
        if (isSelectionMode) {
            if (currentExpense.expenseId == selectedExpense.expenseId) {
                view.accessoryViewType = AccessoryViewType.CheckBox
            } else {
                view.accessoryViewType = AccessoryViewType.None
            }

            view.updateAccessoryView()
        }

        // In selection mode, a tap hands the expense to expenseSelectedBlock and returns to the
        // previous screen; otherwise it opens the editor on that expense.
        view.cellSelectedBlock = {
            if (isSelectionMode) {
                expenseSelectedBlock?.invoke(currentExpense)
                popViewController()
            }
            else {
                showExpenseEditViewController(currentExpense)
            }
        }
        setupCellEdit(view, viewHolder, section, row)
    }

    /**
     * Deletes the record and drops it by id from originalExpenseList, so a later filterData does
     * not bring it back. expenseList is not changed here.
     */
    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val obj = item as? Expense ?: return

        Expense.delete(obj)
        originalExpenseList = originalExpenseList.filter { it.expenseId != obj.expenseId }
    }

    override fun rowDeleteMessage(section: TableSection, row: Int): String {
        return Language.confirmRemoveRecord
    }

    /**
     * Rows can't be reordered by dragging, though canEditRow lets every row be edited.
     */
    override fun canDrag(): Boolean {
        return false
    }

    override fun canEditRow(section: TableSection,  row: Int): Boolean {
        return true
    }

}
