/*
 * Lists the current company's signatures in one table section, reloading them from
 * Signature.findByCompanyId on load, on resume and whenever a "downSyncUpdated" notification
 * arrives. The screen has two modes. When signatureSelectedBlock is set, tapping a row reports
 * that signature and pops back, and the row whose id matches selectedSignature gets a checkbox.
 * Otherwise tapping opens SignatureEditViewController. Add and edit-toggle actions sit in the
 * footer, the action items and the bottom toolbar, while deletes and moves go straight to
 * Signature storage.
 */
package com.velrivo.invoice

import android.view.View

class SignatureListViewController : TableViewController() {

    var signatureList: MutableList<Signature> = arrayListOf()
    var selectedSignature: Signature = Signature()
    /**
     * A non-null value switches the screen into selection mode (see isSelectionMode).
     */
    var signatureSelectedBlock: ((Signature) -> Unit?)? = null
    /**
     * Called with edits made on the edit screen, only after this list has been reloaded.
     */
    var signatureUpdatedBlock: ((Signature, EditType) -> Unit?)? = null
    /**
     * Kept in a field so that viewDidUnload removes the same observer instance that viewDidLoad
     * registered.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver { notification -> downSyncUpdated(notification) }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceDocumentSignatures, Company.currentCompany.name)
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
        // Replaces the list wholesale rather than merging, so the row indices used later by
        // rowMoved refer to this latest load.
        signatureList = Signature.findByCompanyId(Company.currentCompany.companyId).toMutableList()

        buildReloadTable()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton(
                TextUtil.textPrefixEdit(Language.invoiceSignature),
                {
                    toggleTableEditing()
                },
                TextUtil.textPrefixAdd(Language.invoiceSignature),
                {
                    showSignatureEditViewController()
                }
        )
    }

    /**
     * With null, the edit screen keeps its own default signature (a new entry). Otherwise the
     * given signature is handed over for editing.
     */
    fun showSignatureEditViewController(signature: Signature? = null) {
        val signatureEditViewController: SignatureEditViewController = SignatureEditViewController()
        if (signature != null) {
            signatureEditViewController.signature = signature
        }

        // Reloads first, so the table already shows the change when outer listeners are told about
        // it.
        signatureEditViewController.signatureUpdatedBlock = { newSignature, editType ->

            reloadData()

            signatureUpdatedBlock?.invoke(newSignature, editType)
        }
        pushViewController(signatureEditViewController)
    }

    val isSelectionMode: Boolean
        get() = signatureSelectedBlock != null

    override fun buildSectionList() {
        super.buildSectionList()
        // Every signature goes into one section, so a row index in that section equals its index
        // in signatureList.
        buildSingleSection(signatureList as MutableList<Any>)
    }

    override fun buildActionItemList(): List<ActionItem> {
        return arrayListOf(
                ActionItem.create(
                        TextUtil.textPrefixAdd(Language.invoiceSignature),
                        R.drawable.icon_gray_add,
                        {
                            showSignatureEditViewController()
                        }
                ),

                ActionItem.create(
                        TextUtil.textPrefixEdit(Language.invoiceSignature),
                        R.drawable.icon_gray_remove,
                        {
                            toggleTableEditing()
                        }
                )

        )
    }

    override fun initBottomToolbar() {
        val toolbarList = arrayListOf(
                ToolbarItem(
                        R.drawable.icon_gray_remove,
                        onClick = {
                            toggleTableEditing()
                        }
                ),

                ToolbarItem(
                        R.drawable.icon_gray_add,
                        onClick = {
                            showSignatureEditViewController()
                        }
                )
        )

        buildBottomToolbar(toolbarList)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        return CellLabel()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val signature = section.list[row] as? Signature ?: return

        val cellLabel = viewHolder.view as CellLabel

        // Disclosure is the normal accessory. Selection mode overrides it below.
        cellLabel.accessoryViewType = AccessoryViewType.Disclosure
        cellLabel.label.text = signature.name

        if (isSelectionMode) {
            // For example, if selectedSignature has id 5, the row with id 5 shows a checkbox and
            // every other row shows no accessory.
            if (signature.signatureId == selectedSignature.signatureId) {
                cellLabel.accessoryViewType = AccessoryViewType.CheckBox
            } else {
                cellLabel.accessoryViewType = AccessoryViewType.None
            }

            cellLabel.updateAccessoryView()
        }

        cellLabel.cellSelectedBlock = {
            if (isSelectionMode) {
                signatureSelectedBlock?.invoke(signature)

                // In selection mode a tap ends the screen right after the callback has received
                // the choice.
                popViewController()
            } else {
                showSignatureEditViewController(signature)
            }
        }
        setupCellEdit(cellLabel, viewHolder, section, row)
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        // Items that are not Signatures are ignored, and nothing is deleted.
        val unit = item as? Signature ?: return

        Signature.delete(unit)
    }

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // The indices refer to signatureList as last loaded.
        signatureList.exchangeMovedSequence(rowFrom, rowTo) { signature, signatureTo -> Signature.exchangeSequenceWith(signature, signatureTo) }
    }

    /**
     * Every row can be deleted or reordered, in both selection and browsing mode.
     */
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
