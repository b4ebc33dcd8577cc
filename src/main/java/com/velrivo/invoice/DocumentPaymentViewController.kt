/*
 * Shows one document's balance and its payments as a two-section table, with footer, toolbar and
 * action buttons that add, edit or remove payments or mark the document paid. reloadData reloads
 * the document by its id, expands it, rebuilds the table and refreshes the balance cell. It runs
 * on every resume and on every downSyncUpdated notification. Changes are reported outward through
 * documentUpdatedBlock. The sync observer is added in viewDidLoad, then removed and cleared in
 * viewDidUnload.
 */
package com.velrivo.invoice

import android.view.View

class DocumentPaymentViewController: TableViewController() {
    enum class SectionType(val value: Int) {
        Balance(1),
        Payments(2);

        companion object {
            /**
             * Any code other than 1 or 2 is treated as Balance.
             */
            fun fromInt(value: Int) = SectionType.values().firstOrNull { it.value == value } ?: Balance
        }
    }

    var documentUpdatedBlock: ((Document)->Unit)? = null
    var selectedDocumentPayment: DocumentPayment? = null
    /**
     * Callers set this before showing the screen; reloadData replaces it with the result of
     * loading by its documentId.
     */
    var document = Document();

    val cellDocumentBalance = CellDocumentBalance()
    var notificationObserver: NotificationObserver? = NotificationObserver({downSyncUpdated(it)})

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceDocumentPayment, document.documentNumber)
    }

    override fun viewDidLoad(){
        super.viewDidLoad()
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)

        createButtonInTableFooterView()
        updateSingletonCells()
    }

    override fun viewDidUnload(){
        super.viewDidUnload()
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    override fun viewDidResume(){
        super.viewDidResume()
        reloadData()
    }

    fun reloadData() {
        document = Document.loadById(document.documentId)
        document.expand()

        buildReloadTable()
        updateSingletonCells()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView(){
        tableFooterView.createLeftRightButton(TextUtil.textPrefixAdd(Language.invoiceDocumentPayment), {showDocumentPaymentEditViewController()}, Language.invoicePaymentMarkAsPaid, {markAsPaid()})
    }

    fun documentUpdated(){
        documentUpdatedBlock?.invoke(document)
    }

    fun markAsPaid(){
        // Records one cash payment for the whole balance due, dated now; a zero or negative
        // balance does nothing and the screen stays open.
        val paymentAmount = document.balanceDue
        if (paymentAmount > 0) {
            val documentPayment = DocumentPayment()
            documentPayment.documentPaymentId = SqliteUtil.newId
            documentPayment.userId = User.currentUserId
            documentPayment.documentId = document.documentId
            documentPayment.amount = paymentAmount
            documentPayment.paymentMethod = DocumentPaymentMethod.Cash
            documentPayment.date = Util.time()

            DocumentPayment.update(documentPayment)
            // Besides saving, the payment is appended to the in-memory list so the document passed
            // to documentUpdatedBlock already includes it.
            document.documentPaymentList.add(documentPayment)
            documentUpdated()

            popViewController()
        }
    }

    /**
     * The add buttons pass null and the editor gets no payment assigned; a row tap passes its
     * payment for editing.
     */
    fun showDocumentPaymentEditViewController(documentPayment: DocumentPayment? = null){
        val documentPaymentEditViewController = DocumentPaymentEditViewController()
        if (documentPayment != null) {
            documentPaymentEditViewController.documentPayment = documentPayment
        }
        documentPaymentEditViewController.document = this.document
        // For any edit type, the document is reloaded from storage before it is reported, so the
        // receiver gets the stored state.
        documentPaymentEditViewController.documentPaymentUpdatedBlock = {updatedDocumentPayment, editType ->
            reloadData()
            documentUpdated()
        }
        pushViewController(documentPaymentEditViewController)
    }

    override fun buildSectionList(){
        super.buildSectionList()

        // The balance cell is reused across rebuilds, so each rebuild points it at the current
        // document object, which reloadData has just replaced.
        cellDocumentBalance.apply{
            preferredHeight = this.cellHeight
            document = this@DocumentPaymentViewController.document
        }
        addSingleCellSection(SectionType.Balance.value, cellDocumentBalance)

        // The cast passes the document's own payment list, not a copy.
        addListSection(SectionType.Payments.value, "Payments", document.documentPaymentList as MutableList<Any>)
    }

    fun updateSingletonCells(){
        cellDocumentBalance.updateView()
    }

    override fun buildActionItemList() : List<ActionItem> {
        return arrayListOf(
            ActionItem.create("Add DocumentPayment", R.drawable.icon_gray_add, {showDocumentPaymentEditViewController()}),
            ActionItem.create("Edit DocumentPayment", R.drawable.icon_gray_remove, {toggleTableEditing()})
        )
    }

    override fun initBottomToolbar(){
        val toolbarItemList = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove, {toggleTableEditing()}),
            ToolbarItem(R.drawable.icon_gray_add, {showDocumentPaymentEditViewController()})
        )
        buildBottomToolbar(toolbarItemList)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        // Because fromInt maps unknown types to Balance, every section that is not Payments gets
        // the shared balance cell, while payment rows get a new cell each time.
        if (SectionType.fromInt(section.typeId) == SectionType.Balance) {
            return cellDocumentBalance
        } else {
            return CellDocumentPayment()
        }
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        if (SectionType.fromInt(section.typeId) == SectionType.Payments) {
            // Rows whose item is not a DocumentPayment are left unbound.
            val documentPayment = section.list[row] as? DocumentPayment ?: return
            val cellDocumentPayment = viewHolder.view as CellDocumentPayment
            cellDocumentPayment.updateView(documentPayment)
            // The tap handler is set on every bind so a reused cell opens the payment it now
            // shows.
            cellDocumentPayment.cellSelectedBlock = {showDocumentPaymentEditViewController(documentPayment)}
        }
    }

    override fun canEditRow(section: TableSection, row: Int) : Boolean{
        return SectionType.fromInt(section.typeId) == SectionType.Payments
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any){
        if (SectionType.fromInt(section.typeId) == SectionType.Payments) {
            val documentPayment = item as? DocumentPayment ?: return
            // The deletion is stored and posted as documentUpdated; documentUpdatedBlock is not
            // called here, and this controller observes only downSyncUpdated.
            DocumentPayment.delete(documentPayment)
            NotificationCenter.postNotification("documentUpdated")
        }
    }

    override fun canDrag() : Boolean {
        return false
    }
}
