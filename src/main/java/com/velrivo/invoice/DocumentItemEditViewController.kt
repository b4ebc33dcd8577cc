/*
 * Edits one line item of a document through a form of seven single-cell sections, reading from and
 * writing back to a DocumentItem. prepareData keeps the incoming item as originalDocumentItem and
 * edits a clone, seeding new items from baseItem and the owning document. hashText stores the
 * clone's hash when loaded, saved or synced, and hasUnsavedChange compares the current form values
 * against that hash. The lateinit widget fields are set only in buildSectionList, so it must run
 * before any method that reads or writes them.
 */
package com.velrivo.invoice

import android.view.View
import android.widget.Switch

class DocumentItemEditViewController : EntityEditViewController() {
    
    var document: Document = Document()
    var documentItem: DocumentItem = DocumentItem()
    
    var baseItem: Item = Item()
    var baseExpense: Expense = Expense()
    var baseTime: Time = Time()
    
    /**
     * Holds the item as it was handed in or last synced; documentItem is a clone of it, so form
     * edits do not reach it until applyChangesToOriginal runs.
     */
    var originalDocumentItem: DocumentItem = DocumentItem()
    
    /**
     * Hash of documentItem at load, save or sync time, used as the baseline for hasUnsavedChange.
     */
    var hashText: String = stringEmpty
    
    lateinit var textFieldSummary: TextField
    lateinit var textFieldCode: TextField
    lateinit var textFieldRate: TextField
    lateinit var textFieldQuantity: TextField
    lateinit var switchDiscountPercentage: Switch
    lateinit var labelDiscount: LabelView
    lateinit var textFieldDiscount: TextField
    lateinit var switchTaxable: Switch
    
    /**
     * Called after a save or delete with the edited item and whether it was created, updated or
     * deleted.
     */
    var documentItemUpdatedBlock: ((DocumentItem, EditType) -> Unit)? = null
    
    /**
     * An item counts as new while the original has no id, so this value can change once the
     * original is updated after a first save.
     */
    override val isNewCreated: Boolean
        get() = originalDocumentItem.documentItemId.isEmpty()
    
    override val entityName: String
        get() = Language.invoiceDocumentItem
    
    override val focusedFieldIfNewCreated: TextField
        get() {
            // Focuses the first field that still lacks a usable value: an empty summary comes
            // first, then a zero rate, and otherwise quantity.
            return when {
                documentItem.summary.isEmpty() -> textFieldSummary
                documentItem.rate == 0.0 ->  textFieldRate
                else -> textFieldQuantity
            }
        }
    
    override fun prepareData() {
        // The incoming item becomes the original, and editing then works on a clone of it.
        originalDocumentItem = documentItem

        documentItem = originalDocumentItem.clone

        if (isNewCreated) {
            // A new item is built from baseItem only if baseItem has an id; otherwise the blank
            // clone is kept before the default fields and documentId are applied.
            if (baseItem.itemId.isNotEmpty()) {
                documentItem = DocumentItem.fromItem(baseItem)
            }
            DocumentItem.applyDefaultFields(documentItem)
            documentItem.documentId = document.documentId
        }

        // Taken after the defaults are applied, so those defaults alone do not count as unsaved
        // changes.
        hashText = documentItem.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
            val latestDocumentItem = DocumentItem.loadById(documentItem.documentItemId)
            // Compares against the original rather than the edited clone, so a server change is
            // detected even while the user has local edits.
            if (latestDocumentItem.hashText != originalDocumentItem.hashText) {
                // With valid unsaved edits the user is asked before the synced item replaces them;
                // otherwise the sync is applied at once.
                if (hasUnsavedValidChange) {
                    showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, {

                    }) {
                        applySyncUpdate(latestDocumentItem)
                    }
                }
                else {
                    applySyncUpdate(latestDocumentItem)
                }

            }
        }
    }

    fun applySyncUpdate(updatedDocumentItem: DocumentItem) {
        // The synced item becomes the new original, any local edits are dropped, and the baseline
        // hash and the form are reset from it.
        originalDocumentItem = updatedDocumentItem
        documentItem = updatedDocumentItem.clone

        hashText = documentItem.hashText

        reloadData()
    }
    
    override fun invokeUpdatedBlock(editType: EditType) {
        documentItemUpdatedBlock?.invoke(documentItem, editType)
    }
    
    override fun saveEntity() {
        DocumentItem.update(documentItem)
        // The baseline is reset to the saved state, so hasUnsavedChange is false right after
        // saving.
        hashText = documentItem.hashText
        // This is decided before applyChangesToOriginal, because isNewCreated reads
        // originalDocumentItem, which that call passes to assign.
        val type = if(isNewCreated) EditType.Created else EditType.Updated
        
        applyChangesToOriginal()
        
        invokeUpdatedBlock(type)
    }
    
    override fun deleteEntity() {
        DocumentItem.delete(documentItem)
        invokeUpdatedBlock(EditType.Deleted)
    }
    
    override val hasUnsavedChange: Boolean
        get() {
            // The dictionary round trip gives a separate copy, so reading the form into it leaves
            // documentItem untouched.
            val newDocumentItem = DocumentItem.fromDictionary(documentItem.toDictionary())
            applyChangesToEntity(newDocumentItem)
            // applyChangesToEntity writes nothing when input is invalid, so invalid form contents
            // leave the copy unchanged and do not count as a change by themselves.
            return newDocumentItem.hashText != hashText
        }
    
    override fun checkInputValid(alert: Boolean): Boolean {
        var OK = false
        
        // trim first
        textFieldSummary.txt = Util.trimText(textFieldSummary.txt)
        // The trimmed text is written back to each field, so the user sees the same values that
        // are checked.
        textFieldCode.txt = Util.trimText(textFieldCode.txt)
        textFieldRate.txt = Util.trimText(textFieldRate.txt)
        textFieldQuantity.txt = Util.trimText(textFieldQuantity.txt)
        textFieldDiscount.txt = Util.trimText(textFieldDiscount.txt)
        textFieldDiscount.txt = Util.trimText(textFieldDiscount.txt)
        
        val invalidTitle = Language.messageInputValidData
        
        // The rules are checked in order and only the first failure is reported: a non-empty
        // summary, a rate above 0, a quantity above 0, a discount of at least 0, and at most 100
        // when the discount is a percentage.
        if (textFieldSummary.txt.isEmpty()) {
            if (alert) textFieldSummary.showKeyboard()
            
        }
        else if (TextUtil.doubleValue(textFieldRate.txt) <= 0.0) {
            if (alert) textFieldRate.showKeyboard()
            
        }
        else if (TextUtil.doubleValue(textFieldQuantity.txt) <= 0.0) {
            if (alert) textFieldQuantity.showKeyboard()
            
        }
        else if (TextUtil.doubleValue(textFieldDiscount.txt) < 0.0) {
            if (alert) textFieldDiscount.showKeyboard()
        }
        else if (switchDiscountPercentage.isChecked && TextUtil.doubleValue(textFieldDiscount.txt) > 100.0) {
            if (alert) textFieldDiscount.showKeyboard()
        }
        else {
            OK = true
        }
        
        // Only one alert is shown however many fields are wrong, and only when alert is true.
        if (OK.not() && alert) {
            showSimpleAlertMessage(invalidTitle)
        }
        
        return OK
    }
    
    override fun applyChangesToEntity() {
        applyChangesToEntity(documentItem)
    }
    
    fun applyChangesToEntity(entity: DocumentItem = documentItem) {
        
        // Nothing is written unless the whole form passes validation.
        if (isInputValid()) {
            
            with(entity) {
                summary = Util.trimText(textFieldSummary.txt)
                code = Util.trimText(textFieldCode.txt)
                rate = TextUtil.doubleValue(Util.trimText(textFieldRate.txt))
                quantity = TextUtil.doubleValue(Util.trimText(textFieldQuantity.txt))
                
                discountPercentage = switchDiscountPercentage.isChecked
                // Only one discount field is written, and the other keeps its earlier value; for
                // example, switching to percent and entering 10 sets discountPercent to 10 and
                // leaves discountAmount as it was.
                if (entity.discountPercentage) {
                    discountPercent = TextUtil.doubleValue(Util.trimText(textFieldDiscount.txt))
                }
                else {
                    discountAmount = TextUtil.doubleValue(Util.trimText(textFieldDiscount.txt))
                }
    
                taxable = switchTaxable.isChecked
            }
        }
    }
    
    override fun applyChangesToOriginal() {
        documentItem.assign(originalDocumentItem)
    }
    
    override fun updateSingletonCells() {
        // Numbers are shown with Double.toString, so a quantity of 2 appears as "2.0".
        textFieldSummary.txt = documentItem.summary
        textFieldCode.txt = documentItem.code
        textFieldRate.txt = documentItem.rate.toString()
        textFieldQuantity.txt = documentItem.quantity.toString()
        
        switchDiscountPercentage.isChecked = documentItem.discountPercentage
        // The one discount field shows the percent or the amount depending on the switch, matching
        // how applyChangesToEntity reads it back.
        if (documentItem.discountPercentage) {
            textFieldDiscount.txt = documentItem.discountPercent.toString()
        }
        else {
            textFieldDiscount.txt = documentItem.discountAmount.toString()
        }
    
        switchTaxable.isChecked = documentItem.taxable
    }
    
    override fun buildSectionList() {
        super.buildSectionList()
        
        // Sections are added in this order, which sets the order of rows on screen.
        run {
            // row 1: summary
            val cell = createCellAdaptiveTextView {changedText ->
                this.documentItem.summary = changedText
            }
            
            cell.labelTitle.text = Language.summary
    
            textFieldSummary = cell.textView
            
            addSingleCellSection(cell as View)
        }
    
        run {
            // row 2: rate
            val cell = createCellLabelText()

            cell.label.text = Language.invoiceItemUnitCost
            cell.textField.hint = Language.invoiceItemUnitCost
    
            textFieldRate = cell.textField
            textFieldRate.inputType = AppUtil.inputTypeDecimal
            
            addSingleCellSection(cell as View)
        }
        
        run {
            // row 3: quantity
            val cell = createCellLabelText()
            
            cell.label.text = Language.invoiceLabelQuantity
            cell.textField.hint = Language.invoiceLabelQuantity
            
            textFieldQuantity = cell.textField
            textFieldQuantity.inputType = AppUtil.inputTypeDecimal
            
            addSingleCellSection(cell as View)
        }
    
        run {
            // row 4: code
            val cell = createCellLabelText()
    
            cell.label.text = Language.invoiceLabelCode
            cell.textField.hint = Language.invoiceLabelCode
    
            textFieldCode = cell.textField
           
            addSingleCellSection(cell as View)
        }
    
        run {
            // row 5: discount percentage
            val cell = createCellLabelSwitch()
        
            cell.label.text = Language.invoiceDiscountPercentage
    
        
            // Toggling the switch only relabels the discount row; the number in the field is read
            // as a percent or an amount when changes are applied.
            cell.setSwitchFieldChangedBlock { switchField ->
                changeDiscountPercentage(switchField)
            }
        
            switchDiscountPercentage = cell.switchField
        
            addSingleCellSection(cell as View)
        }
    
        run {
            // row 6: discount
            val cell = createCellLabelText()
        
            cell.label.text = Language.invoiceDiscountAmount
            cell.textField.hint = Language.invoiceDiscountAmount
        
            textFieldDiscount = cell.textField
            textFieldDiscount.inputType = AppUtil.inputTypeDecimal
        
            labelDiscount = cell.label
        
            addSingleCellSection(cell as View)
        }
        
        run {
            // row 7: taxable
            val cell = createCellLabelSwitch()
            
            cell.label.text = Language.invoiceDocumentItemTaxable
            
            switchTaxable = cell.switchField
        
            addSingleCellSection(cell as View)
        }
    }
    
    /**
     * Changes only the label text; it does not convert or clear the discount value already
     * entered.
     */
    fun changeDiscountPercentage(sender: Switch) {
        if (sender.isChecked) {
            labelDiscount.text = Language.invoiceDiscountPercent
        }
        else {
            labelDiscount.text = Language.invoiceDiscountAmount
        }
    }
}
