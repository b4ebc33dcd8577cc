/*
 * Lists the stored budgets as one table section of summary cells. Add and edit actions sit in the
 * table footer, the action menu and the bottom toolbar. The list is a copy of Budget.budgetList
 * taken by reloadData, which runs on load, on every resume, on the "downSyncUpdated" notification,
 * and after the edit screen reports a change. Tapping a cell opens BudgetEditViewController for
 * that budget. In editing mode, rows can be deleted through Budget.delete or dragged to change the
 * stored sequence.
 */
package com.velrivo.invoice

import android.view.View

class BudgetListViewController : TableViewController() {

    /**
     * In this file it is read only by isSelectionMode. Cell taps open the editor whether or not it
     * is set.
     */
    var budgetSelectedBlock : ((budget: Budget)->Unit)? = null
    var budgetUpdatedBlock : ((budget: Budget, type: EditType)->Unit)? = null
    var selectedBudget: Budget? = null
    var budgetList: MutableList<Budget> = mutableListOf()

    /**
     * Holds a bound reference to downSyncUpdated. It is registered in viewDidLoad, then removed
     * and nulled in viewDidUnload so the notification center stops calling into this controller.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(this::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        setNavigationTitle(Language.budgets, Language.settings);
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        NotificationCenter.addObserver("downSyncUpdated", notificationObserver);

        createButtonInTableFooterView()

        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver);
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
        tableFooterView.createLeftRightButton(TextUtil.textPrefixEdit(Language.budget), { toggleTableEditing() }, TextUtil.textPrefixAdd(Language.budget), { showBudgetEditViewController() })
    }

    fun reloadData() {
        // Works on a new list so that table edits to budgetList do not change Budget.budgetList
        // itself. The table is then rebuilt from the copy.
        budgetList = Budget.budgetList.toMutableList()
        buildReloadTable()
    }

    /**
     * With no budget, the editor keeps its own default budget and acts as an add screen. Otherwise
     * it edits the given one.
     */
    fun showBudgetEditViewController(budget: Budget? = null) {
        val vc = BudgetEditViewController()
        if (budget != null) {
            vc.budget = budget
        }
        // Reloads before forwarding, so the outer callback runs after this table shows the change.
        vc.budgetUpdatedBlock = { budgetUpdated, editType ->
            reloadData()
            budgetUpdatedBlock?.invoke(budgetUpdated, editType)
        }
        pushViewController(vc)
    }

    val isSelectionMode: Boolean
        get() { return budgetSelectedBlock != null }

    override fun buildSectionList() {
        super.buildSectionList()

        buildSingleSection(budgetList as MutableList<Any>)
    }

    override fun buildActionItemList(): MutableList<ActionItem> {
        val actionItemList: MutableList<ActionItem> = arrayListOf(
            ActionItem.create(TextUtil.textPrefixAdd(Language.budget), R.drawable.icon_gray_add, {
                showBudgetEditViewController()
            }),
            ActionItem.create(TextUtil.textPrefixEdit(Language.budget), R.drawable.icon_gray_remove, {
                toggleTableEditing()
            })
        )
        return actionItemList
    }

    override fun initBottomToolbar() {
        val items : MutableList<ToolbarItem> = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove, {
                toggleTableEditing() }),
            ToolbarItem(R.drawable.icon_gray_add, {
                showBudgetEditViewController() })
        )
        buildBottomToolbar(items)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellBudgetSummary()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // Reads the row from the section list and skips binding if it is not a Budget.
        val budget: Budget = section.list.get(row) as? Budget ?: return
        val cell = viewHolder.view as CellBudgetSummary
        cell.updateView(budget)
        cell.cellSelectedBlock = {
            showBudgetEditViewController(budget)
        }
    }

    /**
     * Rows can be dragged only while the table is in editing mode, even though canMoveRow allows
     * every row.
     */
    override fun canDrag(): Boolean {
        return isTableEditing
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        // Removes the budget from storage. A non-Budget item is ignored.
        val budget: Budget = item as? Budget ?: return
        Budget.delete(budget)
    }

    override fun rowDeleteMessage(section: TableSection, row: Int): String {
        return Language.confirmRemoveRecord
    }

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // Reorders the local copy and passes Budget.exchangeSequenceWith as the callback for
        // budget pairs, so the stored sequence follows the drag.
        budgetList.exchangeMovedSequence(rowFrom, rowTo) { budgetFrom, budgetTo -> Budget.exchangeSequenceWith(budgetFrom, budgetTo) }
    }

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
