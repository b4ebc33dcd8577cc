/*
 * Drives the screen for editing a single invoice Item: it copies the incoming item, binds its
 * summary, rate, code and taxable flag to cells, and writes them back when saving. prepareData has
 * to run before the other methods, because it sets originalItem, the working clone and the
 * hashText baseline. Unsaved changes are found by comparing item hashes against that baseline.
 * Saving or deleting passes the item and an EditType to itemUpdatedBlock, and sync notifications
 * can replace the item being edited.
 */
package com.velrivo.invoice

import android.widget.Switch

class ItemEditViewController : EntityEditViewController() {

    // out flow
    var itemUpdatedBlock: ((Item, EditType) -> Unit)? = null

    // original
    var originalItem: Item = Item()

    // in flow
    var item: Item = Item()

    // UI
    lateinit var textFieldSummary: TextField
    lateinit var textFieldCode: TextField
    lateinit var textFieldRate: TextField
    lateinit var switchTaxable: Switch

    var hashText: String = getStringEmpty()

    override val isNewCreated: Boolean get() {
        return originalItem.itemId.isEmpty()
    }

    override val entityName: String get() {
        return Language.invoiceItem
    }

    override val focusedFieldIfNewCreated: TextField? get() {
        return textFieldRate
    }

    /**
     * The incoming item becomes the original and edits go to a clone. Default fields are applied
     * only when the original has an empty itemId.
     */
    override fun prepareData() {
        originalItem = item

        item = originalItem.clone

        if (isNewCreated()) Item.applyDefaultFields(item)

        hashText = item.getHashText()
    }

    /**
     * Only items that already exist react to a sync, and only when the stored copy's hash differs
     * from originalItem's. If there are valid unsaved edits, the user is asked first: one callback
     * applies the synced item and the other does nothing.
     */
    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated()) {
            val syncItem = Item.loadById(item.itemId)

            if (syncItem.getHashText() != originalItem.getHashText()) {
                if (getHasUnsavedValidChange()) {
                    showYesNoAlertMessage(
                        Language.dataSync, Language.dataSyncMessage, {}, { applySyncUpdate(syncItem) })
                } else applySyncUpdate(syncItem)
            }
        }
    }

    /**
     * The working copy, its hash baseline and the cells are all reset from the synced item, so any
     * local edits are dropped.
     */
    fun applySyncUpdate(updatedItem: Item) {
        originalItem = updatedItem
        item = originalItem.clone
        hashText = item.getHashText()
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        itemUpdatedBlock?.invoke(item, editType)
    }

    override fun saveEntity() {
        Item.update(item)

        hashText = item.getHashText()

        // The edit type is chosen before applyChangesToOriginal runs, because isNewCreated reads
        // originalItem's itemId.
        val editType: EditType = if (isNewCreated()) EditType.Created else EditType.Updated

        applyChangesToOriginal()

        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        Item.delete(item)

        invokeUpdatedBlock(EditType.Deleted)
    }

    /**
     * The field values are applied to a dictionary copy rather than to item itself, so checking
     * for changes leaves the item being edited untouched.
     */
    override val hasUnsavedChange: Boolean get() {
        val checkInvoiceItem = Item.fromDictionary(item.toDictionary())

        applyChangesToEntity(checkInvoiceItem)

        return checkInvoiceItem.getHashText() != hashText
    }

    /**
     * Whitespace is trimmed in place first. Only the first failing field gets the keyboard:
     * summary is checked before rate. A rate of "0" or "-3" parses to 0.0 or less and fails.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldSummary.txt = Util.trimText(textFieldSummary.txt)
        textFieldCode.txt = Util.trimText(textFieldCode.txt)
        textFieldRate.txt = Util.trimText(textFieldRate.txt)

        val messageInputValidData: String = Language.messageInputValidData
        var result = true

        // Summary is required and the rate must be a positive number
        if (textFieldSummary.txt.isEmpty()) {
            result = false
            if (alert) textFieldSummary.showKeyboard()
        } else if (textFieldRate.txt.isEmpty() || TextUtil.doubleValue(textFieldRate.txt) <= 0.0) {
            result = false
            if (alert) textFieldRate.showKeyboard()
        }

        if (!result && alert) showSimpleAlertMessage(messageInputValidData)

        return result
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(item)
    }

    /**
     * If the input is invalid, the entity keeps its previous values.
     */
    fun applyChangesToEntity(entity: Item = item) {
        if (isInputValid()) {
            entity.summary = Util.trimText(textFieldSummary.txt)
            entity.code = Util.trimText(textFieldCode.txt)
            entity.rate = TextUtil.doubleValue(Util.trimText(textFieldRate.txt))
            entity.taxable = switchTaxable.isChecked
        }
    }

    override fun applyChangesToOriginal() {
        item.assign(originalItem)
    }

    override fun updateSingletonCells() {
        textFieldSummary.txt = item.summary
        textFieldCode.txt = item.code
        // A rate of 12.5 is shown as "12.5".
        textFieldRate.txt = item.rate.toString()
        switchTaxable.isChecked = item.taxable
    }

    /**
     * Sections are added in this order: summary, rate, code, taxable. The summary cell also writes
     * each text change straight into item.summary.
     */
    override fun buildSectionList() {
        super.buildSectionList()

        val cellAdaptiveTextView: CellTitleTextAdaptiveView = createCellAdaptiveTextView { changedText: String ->
            item.summary = changedText
        }

        cellAdaptiveTextView.labelTitle.text = Language.summary

        textFieldSummary = cellAdaptiveTextView.textView

        addSingleCellSection(cellAdaptiveTextView)

        val cellLabelTextRate: CellLabelText = createCellLabelText()
        cellLabelTextRate.label.text = Language.invoiceItemUnitCost
        cellLabelTextRate.textField.hint = Language.invoiceItemUnitCost
        textFieldRate = cellLabelTextRate.textField
        textFieldRate.setInputType(AppUtil.inputTypeDecimal)

        addSingleCellSection(cellLabelTextRate)

        val cellLabelTextCode: CellLabelText = createCellLabelText()
        cellLabelTextCode.label.text = Language.invoiceLabelCode
        cellLabelTextCode.textField.hint = Language.invoiceLabelCode
        textFieldCode = cellLabelTextCode.textField

        addSingleCellSection(cellLabelTextCode)

        val cellLabelSwitchTaxable = createCellLabelSwitch()
        cellLabelSwitchTaxable.label.text = Language.invoiceDocumentItemTaxable
        switchTaxable = cellLabelSwitchTaxable.switchField

        addSingleCellSection(cellLabelSwitchTaxable)
    }
}
