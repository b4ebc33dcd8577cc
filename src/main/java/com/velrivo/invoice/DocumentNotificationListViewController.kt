/*
 * Shows the email notifications of one document as a single table section. The list reloads when
 * the view loads, when it resumes, and when a "downSyncUpdated" notification arrives. Tapping a
 * row either passes its notification to documentNotificationSelectedBlock, when a caller has set
 * one, or calls showDocumentNotificationEditViewController with it. The observer is registered in
 * viewDidLoad and removed in viewDidUnload.
 */
package com.velrivo.invoice

import android.view.View

class DocumentNotificationListViewController : TableViewController() {
    var selectedDocumentNotification : DocumentNotification? = null
    var document =Document()
    var documentNotificationSelectedBlock: ((DocumentNotification  ) -> Unit)? =null

    /**
     * The observer is bound to downSyncUpdated and lives from viewDidLoad until viewDidUnload
     * clears it.
     */
    var notificationObserver : NotificationObserver? = NotificationObserver(::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        // The subtitle joins the document number and client name, for example "1001 - client
        // name".
        val numberCustomer = String.format("%s - %s", document.documentNumber, document.client.name)
        setNavigationTitle( "Email History", numberCustomer)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        // Removal comes before the field is cleared so the same observer instance that was added
        // is the one taken off.
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)

        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()
        reloadData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun reloadData() {
        buildReloadTable()
    }



    fun showDocumentNotificationEditViewController(documentNotification: DocumentNotification? = null) {
    }

    /**
     * Selection mode is simply whether a caller has supplied the selection block.
     */
    fun isSelectionMode(): Boolean {
        return documentNotificationSelectedBlock != null
    }


    override fun buildSectionList() {
        super.buildSectionList()

        // Rows are read from the current document each time sections are built, so later changes
        // appear on the next reload.
        val list = document.documentNotificationList

        buildSingleSection(list as MutableList<Any>)
    }

    /**
     * The menu offers the same add and edit actions as the bottom toolbar.
     */
    override fun buildActionItemList(): List<ActionItem> =
        mutableListOf(
            ActionItem.create("Add DocumentNotification", R.drawable.icon_gray_add) { showDocumentNotificationEditViewController() },
            ActionItem.create("Edit DocumentNotification", R.drawable.icon_gray_remove) { toggleTableEditing() },
        )

    override fun initBottomToolbar() {
        // The toolbar lists the editing toggle first and add second.
        val list = mutableListOf(
            ToolbarItem(R.drawable.icon_gray_remove)  { toggleTableEditing() },
            ToolbarItem(R.drawable.icon_gray_add) { showDocumentNotificationEditViewController() }
        )

        buildBottomToolbar(list)
    }

    override fun viewForItemInSection(section: TableSection): View {

        // A fresh cell is made for each call, and the data is bound later in cellViewBindItem.
        val cell= CellDocumentNotification()
        return cell
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        // The row is read from section.list by index rather than from the item parameter, and
        // items that are not DocumentNotification are left unbound.
        when (val itemTmp = section.list[row]) {
            else -> {
                (itemTmp as? DocumentNotification) ?.let { documentNotification ->
                    val cell= viewHolder.view as CellDocumentNotification
                    cell.updateView(documentNotification)
                    // Selection mode is checked when the cell is tapped, not when it is bound.
                    cell.cellSelectedBlock = {
                        if (isSelectionMode()) {
                            documentNotificationSelectedBlock?.invoke(documentNotification)
                        } else {
                            showDocumentNotificationEditViewController(documentNotification)
                        }
                    }
                }
            }
        }
    }

}
