/*
 * Shows the shared event tag list in a one-section table where tags can be added, edited, deleted
 * and reordered. What a tap does depends on selectionType, which comes from the callbacks the
 * caller set: with none set the tag opens for editing, with eventTagSelectedBlock set the tag is
 * reported and the screen pops, and with eventTagListUpdatedBlock set the tag is toggled in
 * selectedEventTagList and the whole list is reported. The list is re-read from
 * EventTag.eventTagList on load, on resume, after an edit screen reports a change, and on each
 * downSyncUpdated notification while the observer is registered.
 */
package com.velrivo.invoice

import android.view.View

open class EventTagListViewController : TableViewController() {
	/**
	 * Setting this puts the list in single selection, and it wins over eventTagListUpdatedBlock.
	 */
	var eventTagSelectedBlock: ((EventTag) -> Unit)? = null
	/**
	 * Setting this (with eventTagSelectedBlock unset) puts the list in multiple selection; it gets
	 * selectedEventTagList itself after each toggle.
	 */
	var eventTagListUpdatedBlock: ((MutableList<EventTag>) -> Unit)? = null
	/**
	 * Passed on from the edit screen after each add or edit, once this list has reloaded.
	 */
	var eventTagUpdatedBlock: ((EventTag, EditType) -> Unit)? = null

	var readonlyEventTagList: List<EventTag>? = null
	var document:Document? = null
	var eventTagList: List<EventTag> = mutableListOf<EventTag>()
	var selectedEventTagList:MutableList<EventTag> = mutableListOf<EventTag>()
	/**
	 * Used only to mark the checked row in single selection; taps here never change it.
	 */
	var selectedEventTag: EventTag? = null

	override fun updateNavigationTitle() {
		super.updateNavigationTitle()
		setNavigationTitle(Language.tags, Language.settings)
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
		// Nulling it drops the closure, which holds this controller, once it is unregistered.
		notificationObserver = null
	}

	override fun viewDidResume() {
		super.viewDidResume()
		reloadData()
	}

	var notificationObserver: NotificationObserver? = NotificationObserver {
		downSyncUpdated(it)
	}

	fun downSyncUpdated(notification: Notification) {
		reloadData()
	}

	fun createButtonInTableFooterView() {
		tableFooterView.createLeftRightButton(TextUtil.textPrefixEdit(Language.tag), {
			toggleTableEditing()
		}, TextUtil.textPrefixAdd(Language.tag), {
			showEventTagEditViewController()
		})
	}

	open fun reloadData() {
		eventTagList = EventTag.eventTagList
		buildReloadTable()
	}

	open fun showEventTagDetailViewController(eventTag: EventTag) {
		showEventTagEditViewController(eventTag)
	}

	/**
	 * With null the edit screen keeps its own default tag, so it works as an add screen.
	 */
	fun showEventTagEditViewController(eventTag: EventTag? = null) {
		val controller = EventTagEditViewController()
		if (eventTag != null) {
			controller.eventTag = eventTag
		}
		// Reloading first means the table already shows the change when the caller's callback
		// runs.
		controller.eventTagUpdatedBlock = { updatedEventTag, editType ->
			reloadData()
			eventTagUpdatedBlock?.invoke(updatedEventTag, editType)
		}
		pushViewController(controller)
	}

	fun toggleIncludedEventTag(eventTag: EventTag) {
		// A second toggle with the same tag removes what the first one added.
		if (EventTag.tagListContainsTag(selectedEventTagList, eventTag)) {
			selectedEventTagList.remove(eventTag)
		} else {
			selectedEventTagList.add(eventTag)
		}
	}

	override fun buildSectionList() {
		super.buildSectionList()
		// All tags go into one section, and the cast needs eventTagList to hold a mutable list.
		buildSingleSection(eventTagList as MutableList<Any>)
	}

	override fun buildActionItemList(): List<ActionItem> {
		val actionItemList = mutableListOf<ActionItem>()
		actionItemList.add(ActionItem.create(TextUtil.textPrefixAdd(Language.tag), R.drawable.icon_gray_add, {
			showEventTagEditViewController()
		}))
		actionItemList.add(ActionItem.create(TextUtil.textPrefixEdit(Language.tag), R.drawable.icon_gray_remove, {
			toggleTableEditing()
		}))
		return actionItemList
	}

	override fun initBottomToolbar() {
		val toolbarItemList = mutableListOf<ToolbarItem>()
		toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_remove, {
			toggleTableEditing()
		}))
		toolbarItemList.add(ToolbarItem(R.drawable.icon_gray_add, {
			showEventTagEditViewController()
		}))
		buildBottomToolbar(toolbarItemList)
	}

	override fun viewForItemInSection(section: TableSection): View {
		return CellEventTag()
	}

	override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
		// Rows that do not hold an EventTag are left unbound.
		val eventTag = section.list[row] as? EventTag ?: return
		val cellEventTag = viewHolder.view as CellEventTag
		cellEventTag.selectionType = selectionType
		// The mode is read at tap time, and in every mode an editing table opens the tag's edit
		// screen instead.
		cellEventTag.cellSelectedBlock = {
			when (selectionType) {
				ListViewSelectionType.None -> {
					if (isTableEditing) {
						showEventTagEditViewController(eventTag)
					} else {
						showEventTagDetailViewController(eventTag)
					}
				}
				ListViewSelectionType.Single -> {
					if (isTableEditing) {
						showEventTagEditViewController(eventTag)
					} else {
						eventTagSelectedBlock?.invoke(eventTag)
						popViewController()
					}
				}
				ListViewSelectionType.Multiple -> {
					if (isTableEditing) {
						showEventTagEditViewController(eventTag)
					} else {
						toggleIncludedEventTag(eventTag)
						// Only this cell is redrawn with its new check state; the table is not
						// reloaded.
						cellEventTag.updateView(eventTag, EventTag.tagListContainsTag(selectedEventTagList, eventTag))
						eventTagListUpdatedBlock?.invoke(selectedEventTagList)
					}
				}
			}
		}

		// Sets the check state on bind: Single compares with selectedEventTag, Multiple looks in
		// selectedEventTagList, and None shows no check.
		when (selectionType) {
			ListViewSelectionType.None -> {
				cellEventTag.updateView(eventTag)
			}
			ListViewSelectionType.Single -> {
				cellEventTag.updateView(eventTag, eventTag == selectedEventTag)
			}
			ListViewSelectionType.Multiple -> {
				cellEventTag.updateView(eventTag, EventTag.tagListContainsTag(selectedEventTagList, eventTag))
			}
		}
		setupCellEdit(cellEventTag, viewHolder, section, row)
	}

	override fun rowDeleted(section: TableSection, row: Int, item: Any) {
		// Items that are not EventTag are ignored and nothing is deleted.
		val eventTag = item as? EventTag ?: return
		EventTag.delete(eventTag)
	}

	override fun rowDeleteMessage(section: TableSection, row: Int): String {
		return Language.confirmRemoveRecord
	}

	/**
	 * Row indexes map straight into eventTagList, which works because the table has one section.
	 */
	override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
		// Each pair of tags that exchangeMovedSequence yields goes to
		// EventTag.exchangeSequenceWith.
		eventTagList.exchangeMovedSequence(rowFrom, rowTo) { fromTag, toTag -> EventTag.exchangeSequenceWith(fromTag, toTag) }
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

	/**
	 * Example: if both callbacks are set, the first check matches and the list acts as Single.
	 */
	val selectionType: ListViewSelectionType
		get() {
			if (eventTagSelectedBlock != null) {
				return ListViewSelectionType.Single
			}
			if (eventTagListUpdatedBlock != null) {
				return ListViewSelectionType.Multiple
			}
			return ListViewSelectionType.None
		}
}
