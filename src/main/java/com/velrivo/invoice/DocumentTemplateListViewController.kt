/*
 * Shows stored document templates in one table section and lets the user add, edit, delete and
 * reorder them, or pick one when a selection callback is set. The list is fetched again from
 * Document.findDocumentTemplateList on load, on every resume, on each "downSyncUpdated"
 * notification and after the pushed editor reports a change. Footer buttons, action items and
 * toolbar items all lead to the same two actions: toggling edit mode or opening the editor.
 */
package com.velrivo.invoice

import android.view.View

open class DocumentTemplateListViewController:TableViewController() {
    override fun updateNavigationTitle() {
        setNavigationTitle(
            Language.invoiceDocumentUtilTemplates,
            Company.currentCompany.name
        )
    }

    /**
     * When set, tapping a row hands that document to this block and pops this screen instead of
     * opening the editor; isSelectionMode is derived from it.
     */
    var documentSelectedBlock:((Document)->Unit)? = null
    /**
     * Each pushed editor forwards its changes to this block, so a caller hears about template
     * edits made from this list.
     */
    var documentUpdatedBlock:((Document,EditType)->Unit)? = null

    var selectedDocument:Document? = null

    var notificationObserver: NotificationObserver? = NotificationObserver({
        downSyncUpdated(it)
    })

    override fun viewDidLoad() {
        super.viewDidLoad()
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        createButtonInTableFooterView()
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        // The observer is removed before the field is cleared, so the instance unregistered is the
        // same one added in viewDidLoad.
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

    fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton(
            buttonLeftTitle = TextUtil.textPrefixEdit(Language.invoiceDocumentTemplate),

            buttonLeftClicked = {
                toggleTableEditing()
            },
            buttonRightTitle = TextUtil.textPrefixAdd(Language.invoiceDocumentTemplate),
            buttonRightClicked = {
                showDocumentViewController()
            }
        )
    }

    var documentList:List<Document> = ArrayList()

    fun reloadData() {
        documentList = Document.findDocumentTemplateList()
        buildReloadTable()
    }

    /**
     * With no argument the editor keeps its own documentTemplate, which is the add path; passing a
     * template opens it for editing.
     */
    fun showDocumentViewController(documentTemplate: DocumentTemplate? = null) {
        DocumentTemplateViewController().apply{
            if (documentTemplate != null) this.documentTemplate = documentTemplate
            // The qualified this@ reaches this list's block; unqualified, the name would resolve
            // to the editor's own documentUpdatedBlock that is being assigned here. The reload
            // that follows keeps the table current after the edit.
            documentUpdatedBlock = { document, editType ->
                this@DocumentTemplateListViewController.documentUpdatedBlock?.
                invoke(document, editType)
                this@DocumentTemplateListViewController.reloadData()
            }

        }.let { pushViewController(it) }

    }

    val isSelectionMode get() = documentSelectedBlock != null


    override fun buildSectionList() {
        super.buildSectionList()
        buildSingleSection(documentList as MutableList<Any>)
    }

    override fun buildActionItemList():List<ActionItem> = arrayListOf(
        ActionItem.create(
            "Add Document",
            R.drawable.icon_gray_add, {
                showDocumentViewController()
            } as (()->Unit)),
        ActionItem.create(
            "Edit Document",
            R.drawable.icon_gray_remove, {
                toggleTableEditing()
            } as (()->Unit))
    )



    override fun initBottomToolbar() {
        buildBottomToolbar(arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove, this::toggleTableEditing),
            ToolbarItem(R.drawable.icon_gray_add, {
                showDocumentViewController()
            })
        ))
    }


    override fun viewForItemInSection(section:TableSection): View = CellDocumentUtil()

    override fun cellViewBindItem(viewHolder:ItemViewHolder, item: Any, section:TableSection, row:Int) {
        // Rows that are not DocumentTemplate instances are left unbound.
        val document =  section.list[row] as? DocumentTemplate ?: return

        (viewHolder.view as CellDocumentUtil).apply {
            this.document = document
            updateView()
            // Selection mode is checked when the cell is tapped, so setting documentSelectedBlock
            // after binding still changes what a tap does.
            cellSelectedBlock = {
                if (isSelectionMode) {
                    documentSelectedBlock?.invoke(document)
                    popViewController()
                } else {
                    showDocumentViewController(document)
                }
            }
        }
    }


    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val document = item as? Document ?: return

        // Deletes the stored record; documentList itself is not changed here and is fetched again
        // on the next reload.
        Document.delete(document)
    }

    override fun rowDeleteMessage (section: TableSection, row: Int) =
        Language.confirmRemoveRecord

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // There is one section, so row numbers index documentList directly.
        documentList.exchangeMovedSequence(rowFrom, rowTo) { documentFrom, documentTo -> Document.exchangeSequenceWith(documentFrom, documentTo) }
    }

    override fun canEditRow (section: TableSection, row: Int): Boolean = true
    override fun canMoveRow (section: TableSection, row: Int): Boolean = true
    override fun canMoveRowTo (sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) = true

}
