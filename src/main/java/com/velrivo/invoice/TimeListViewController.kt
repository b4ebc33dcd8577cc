/*
 * Shows a searchable list of Time records for the current company and opens an editor for a row or
 * a new record. reloadData loads the full list into originalTimeList, and filterData narrows it by
 * the search text into timeList before rebuilding the table. The list reloads on load, on resume,
 * on each "downSyncUpdated" notification and after any edit. When timeSelectedBlock is set the
 * screen works as a picker: tapping a row hands that Time back and pops the screen, and the row
 * matching selectedTime shows a checkbox.
 */
package com.velrivo.invoice

import android.view.View

class TimeListViewController: SearchbarTableViewController() {

    var timeList: List<Time> = ArrayList<Time>()
    /**
     * Unfiltered list for the current company; timeList is the filtered subset the table actually
     * shows.
     */
    var originalTimeList: List<Time> = ArrayList<Time>()

    /**
     * Setting this switches the screen into selection mode (see isSelectionMode).
     */
    var timeSelectedBlock: ((Time)->Unit)? = null
    var timeUpdatedBlock: ((Time, EditType)->Unit)? = null

    /**
     * In selection mode, the row whose timeId equals this record's timeId is marked with a
     * checkbox.
     */
    var selectedTime = Time()

    /**
     * Registered in viewDidLoad and removed, then cleared, in viewDidUnload, so the same instance
     * must be used for both calls.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceTime, Company.currentCompany.name)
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

    fun reloadData() {
        // Always re-reads from the store and discards any earlier list before filtering again.
        originalTimeList = Time.findByCompanyId(Company.currentCompany.companyId)
        filterData()
    }

    fun filterData(){
        timeList = Time.filteredList(originalTimeList, filterText)
        buildReloadTable()
    }

    override fun searchTextChanged() {
        filterData()
    }

    fun downSyncUpdated(notification: Notification){
        reloadData()
    }

    fun createButtonInTableFooterView(){
        tableFooterView.createLeftRightButton(TextUtil.textPrefixEdit(Language.invoiceTime), ::toggleTableEditing,
            TextUtil.textPrefixAdd(Language.invoiceTime), {showTimeEditViewController()})
    }

    fun showTimeEditViewController(time: Time? = null){
        val controller = TimeEditViewController()

        if(time != null)
            controller.time = time

        // After an edit the list is refreshed first and the change is then forwarded to this
        // screen's own caller.
        controller.timeUpdatedBlock = { updatedTime, editType ->
            reloadData()
            (timeUpdatedBlock)?.invoke(updatedTime, editType)
        }

        pushViewController(controller)
    }

    fun isSelectionMode(): Boolean{
        return timeSelectedBlock != null
    }

    override fun buildSectionList() {
        super.buildSectionList()
        buildSingleSection(timeList as MutableList<Any>)
    }

    override fun buildActionItemList(): List<ActionItem> {
        val actionItemList = arrayListOf(
            ActionItem.create(TextUtil.textPrefixAdd(Language.invoiceTime), R.drawable.icon_gray_add) {
                showTimeEditViewController()
            },
            ActionItem.create(TextUtil.textPrefixEdit(Language.invoiceTime), R.drawable.icon_gray_remove, ::toggleTableEditing)
        )

        return actionItemList
    }

    override fun initBottomToolbar() {
        val toolbarItems = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove, ::toggleTableEditing),
            ToolbarItem(R.drawable.icon_gray_add) { showTimeEditViewController() },
            ToolbarItem(R.drawable.icon_gray_search, ::toggleShowSearchBar)
        )
        buildBottomToolbar(toolbarItems)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellTime()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // Rows that are not a Time are left unbound.
        val time = section.list[row] as? Time ?: return

        val cell = viewHolder.view as CellTime
        // Disclosure is the default; selection mode replaces it with a checkbox or no accessory.
        cell.accessoryViewType = AccessoryViewType.Disclosure
        cell.updateView(time)

        if(isSelectionMode()){
            if(time.timeId == selectedTime.timeId)
                cell.accessoryViewType = AccessoryViewType.CheckBox
            else
                cell.accessoryViewType = AccessoryViewType.None

            cell.updateAccessoryView()
        }

        cell.setCellSelectedBlock {
            if(isSelectionMode()){
                timeSelectedBlock?.invoke(time)
                popViewController()
            }
            else{
                showTimeEditViewController(time)
            }
        }
        setupCellEdit(cell, viewHolder, section, row)
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val time = item as? Time ?: return
        Time.delete(time)
        // Removes the record from the unfiltered list by identity, so a later filterData does not
        // bring it back; timeList is not changed here.
        originalTimeList = originalTimeList.filter { it !== time }
    }

    override fun rowDeleteMessage(section: TableSection, row: Int): String {
        return Language.confirmRemoveRecord
    }

    override fun canDrag(): Boolean{
        return false
    }

    override fun canEditRow(section: TableSection, row: Int): Boolean{
        return true
    }
}
