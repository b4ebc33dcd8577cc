/*
 * Shows the stored event filters as a single-section table. The list is reloaded from
 * EventFilter.eventFilterList on load, on resume and whenever a "downSyncUpdated" notification
 * arrives. The footer buttons, action items and bottom toolbar each offer the same two actions:
 * toggle table editing, or push an EventFilterEditViewController. When that editor reports a
 * change, the list reloads and the change is passed on through eventFilterUpdatedBlock. Deletes
 * and row moves are saved through EventFilter's static methods.
 */
package com.velrivo.invoice

import android.view.View

class EventFilterListViewController : TableViewController() {
    /**
     * A non-null value switches the screen into selection mode (see isSelectionMode).
     */
    var eventFilterSelectedBlock: ((EventFilter) -> Unit)? = null
    var eventFilterUpdatedBlock: ((EventFilter, EditType) -> Unit)? = null

    var selectedEventFilter: EventFilter? = null
    var eventFilterList: List<EventFilter> = ArrayList()
    /**
     * Holds a bound reference to downSyncUpdated. It is registered in viewDidLoad, then removed
     * and cleared in viewDidUnload.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(this::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.filters, Language.settings)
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

    @Suppress("UNUSED_PARAMETER")
    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton(TextUtil.textPrefixEdit(Language.filter), { toggleTableEditing() },
                TextUtil.textPrefixAdd(Language.filter), { showEventFilterEditViewController() })
    }

    fun reloadData() {
        // Takes a fresh snapshot of the shared list. buildReloadTable then rebuilds the sections
        // from it through buildSectionList.
        eventFilterList = EventFilter.eventFilterList
        buildReloadTable()
    }

    fun showEventFilterEditViewController(eventFilter: EventFilter? = null) {
        val controller = EventFilterEditViewController()
        if (eventFilter != null) {
            controller.eventFilter = eventFilter
        }
        // Reloads first, so whoever receives the forwarded callback sees this table already
        // updated.
        controller.eventFilterUpdatedBlock = { eventFilterUpdated, editType ->
            reloadData()
            eventFilterUpdatedBlock?.invoke(eventFilterUpdated, editType)
        }
        pushViewController(controller)
    }

    fun isSelectionMode(): Boolean {
        return eventFilterSelectedBlock != null
    }

    override fun buildSectionList() {
        super.buildSectionList()

        // The whole filter list is the table's only section, so row indices map straight onto
        // eventFilterList.
        val eventFilterList = eventFilterList as MutableList<Any>
        buildSingleSection(eventFilterList)
    }

    override fun buildActionItemList(): List<ActionItem> {
        return arrayListOf(
                ActionItem.create(TextUtil.textPrefixAdd(Language.filter), R.drawable.icon_gray_add, { showEventFilterEditViewController() }),
                ActionItem.create(TextUtil.textPrefixEdit(Language.filter), R.drawable.icon_gray_remove, { toggleTableEditing() })
        )
    }

    override fun initBottomToolbar() {
        val toolbarItems = arrayListOf(
                ToolbarItem(R.drawable.icon_gray_remove, { toggleTableEditing() }),
                ToolbarItem(R.drawable.icon_gray_add, { showEventFilterEditViewController() })
        )
        buildBottomToolbar(toolbarItems)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellLabelSelectionEdit()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val eventFilter = section.list[row] as? EventFilter ?: return
        // Marks the row whose id matches selectedEventFilter. With no selection, no row is marked.
        val isSelected = if (selectedEventFilter == null) false else (eventFilter.eventFilterId == selectedEventFilter?.eventFilterId)
        val cellView = viewHolder.view as CellLabelSelectionEdit
        cellView.updateView(eventFilter.name, isSelected)
        // Tapping a row passes the filter to eventFilterSelectedBlock when it is set, and then
        // always pops this screen.
        cellView.cellSelectedBlock = { -> eventFilterSelectedBlock?.invoke(eventFilter); popViewController() }
        cellView.editClickedBlock = { -> showEventFilterEditViewController(eventFilter) }
    }

    override fun canEditRow(section: TableSection, row: Int): Boolean {
        // Default filters cannot be deleted or moved. The row indexes eventFilterList directly,
        // which relies on the single section built from it.
        return !eventFilterList[row].isDefault
    }

    override fun canMoveRow(section: TableSection, row: Int): Boolean {
        return !eventFilterList[row].isDefault
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val eventFilter = item as? EventFilter ?: return
        EventFilter.delete(eventFilter)
    }

    override fun rowDeleteMessage(section: TableSection, row: Int): String {
        return Language.confirmRemoveRecord
    }

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // Each pair of filters that exchangeMovedSequence passes to the lambda has its stored
        // sequence swapped by EventFilter.exchangeSequenceWith.
        eventFilterList.exchangeMovedSequence(rowFrom, rowTo) { eventFilterFrom, eventFilterTo -> EventFilter.exchangeSequenceWith(eventFilterFrom, eventFilterTo) }
    }
}
