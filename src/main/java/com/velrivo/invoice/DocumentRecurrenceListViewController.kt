/*
 * Lists the current company's recurring documents in one table section whose rows can be deleted
 * and reordered, with add and edit controls in the footer, the action menu and the bottom toolbar.
 * The list is fetched again from Document.findDocumentRecurrenceList on load, on resume and on
 * each "downSyncUpdated" notification, and each fetch rebuilds the table. A row tap or an add
 * control pushes DocumentRecurrenceViewController, whose callback is passed on to this
 * controller's documentUpdatedBlock before the list reloads. The observer is added in viewDidLoad
 * and removed, then set to null, in viewDidUnload.
 */
package com.velrivo.invoice

import android.view.View

class DocumentRecurrenceListViewController : TableViewController() {
    /**
     * Keeps one observer instance, so the object given to addObserver is the same one given to
     * removeObserver.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(::downSyncUpdated)
    var selectedDocument: Document? = null
    /**
     * Set by whoever pushes this screen; it receives each document and edit type that a pushed
     * editor reports.
     */
    var documentUpdatedBlock: ((Document, EditType) -> Unit)? = null

    override fun updateNavigationTitle() {
        setNavigationTitle(Language.invoiceDocumentUtilRecurrences, Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        NotificationCenter.addObserver("downSyncUpdated", notificationObserver!!)

        createButtonInTableFooterView()
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver!!)
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()

        reloadData()
    }

    /**
     * Backs the table's single section; reloadData replaces the whole list, and rowMoved reorders
     * it in place.
     */
    var documentList: MutableList<Document> = mutableListOf<Document>()
    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton(
                TextUtil.textPrefixEdit(Language.invoiceDocumentRecurrence),
                { -> toggleTableEditing() },
                TextUtil.textPrefixAdd(Language.invoiceDocumentRecurrence),
                { -> showDocumentViewController() })
    }

    fun reloadData() {
        documentList = Document.findDocumentRecurrenceList().toMutableList()

        buildReloadTable()
    }

    /**
     * With no argument, the editor opens without a recurrence set, which is how the add controls
     * use it; a row tap passes the tapped item.
     */
    fun showDocumentViewController(recurrence: DocumentRecurrence? = null) {
        val documentRecurrenceViewController =  DocumentRecurrenceViewController()
        if (recurrence != null) {
            documentRecurrenceViewController.recurrence = recurrence
        }

        // The callback is passed on first, so the parent hears of the change before this list is
        // fetched again.
        documentRecurrenceViewController.documentUpdatedBlock = { documentUpdated, editType ->
            documentUpdatedBlock?.invoke(documentUpdated, editType)
            reloadData()
        }
        pushViewController(documentRecurrenceViewController)
    }

    // TableViewController
    override fun buildSectionList() {
        super.buildSectionList()

        // The unchecked cast hands over the same list object, not a copy.
        buildSingleSection(documentList as MutableList<Any>)
    }

    override fun buildActionItemList(): MutableList<ActionItem> {
        return arrayListOf<ActionItem>(
                ActionItem.create("Add Document", R.drawable.icon_gray_add, { -> showDocumentViewController() }),
                ActionItem.create("Edit Document", R.drawable.icon_gray_remove, { -> toggleTableEditing() }))
    }

    override fun initBottomToolbar() {
        val itemList = arrayListOf<ToolbarItem>(
                ToolbarItem(R.drawable.icon_gray_remove, { -> toggleTableEditing() }),
                ToolbarItem(R.drawable.icon_gray_add, { -> showDocumentViewController() }))

        buildBottomToolbar(itemList)
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellDocumentUtil()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // Rows that are not a DocumentRecurrence are left unbound.
        val document = section.list[row] as? DocumentRecurrence ?: return
        val cellDocumentUtil = viewHolder.view as CellDocumentUtil
        cellDocumentUtil.document = document
        cellDocumentUtil.updateView()
        // The closure captures this row's document, so a reused cell opens the item it shows now.
        cellDocumentUtil.cellSelectedBlock = {
            showDocumentViewController(document)
        }
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        // Items that are not a Document are ignored, and deleting does not reload the list here.
        val document = item as? Document ?: return
        Document.delete(document)
    }

    override fun rowDeleteMessage(section: TableSection, row: Int): String? {
        return Language.confirmRemoveRecord
    }

    override fun canEditRow(section: TableSection, row: Int) : Boolean {
        return true
    }

    override fun canMoveRow(section: TableSection, row: Int) : Boolean {
        return true
    }

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // The single section is built straight from documentList, so table rows index it
        // one-to-one.
        documentList.exchangeMovedSequence(rowFrom, rowTo) { document1, document2 -> Document.exchangeSequenceWith(document1, document2) }
    }

    /**
     * Moves are accepted for any source and destination row.
     */
    override fun canMoveRowTo(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) : Boolean {
        return true
    }
}
