/*
 * Edits a document's discount as either a fixed amount or a percentage, chosen by a switch.
 * prepareData edits a clone of the passed document and snapshots its hashText, and
 * hasUnsavedChange compares a freshly filled copy with that snapshot. Save and delete write the
 * clone when its id is stored, copy the three discount fields back to originalDocument, and then
 * call documentUpdatedBlock. The switch decides both which value the text field feeds and which
 * label and hint are shown.
 */
package com.velrivo.invoice

import android.widget.Switch

class DocumentDiscountViewController : EntityEditViewController() {
    var document = Document()
    var documentUpdatedBlock: ((Document, EditType) -> Unit)? = null

    var originalDocument = Document()
    var hashText = stringEmpty

    lateinit var switchDiscountPercentage: Switch
    lateinit var textFieldDiscount: TextField
    lateinit var labelLabelDiscount: LabelView

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceDiscountOnSubtotal, document.documentNumber)
    }

    override val entityName: String get() {
        return Language.invoiceDocumentDiscount
    }

    override val focusedFieldIfNewCreated: TextField? get() {
        return textFieldDiscount
    }

    /**
     * Only both values at 0.0 count as no discount, which is also the state deleteEntity leaves
     * behind.
     */
    override val isNewCreated: Boolean get() {
        return originalDocument.discountAmount == 0.0 && originalDocument.discountPercent == 0.0
    }

    override fun prepareData() {
        originalDocument = document
        document = originalDocument.clone
        hashText = document.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated()) {
            val entity = Document.loadById(document.documentId)
            if (entity.hashText != originalDocument.hashText) {
                if (getHasUnsavedValidChange()) {
                    showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, {}) {
                        applySyncUpdate(entity)
                    }
                } else {
                    applySyncUpdate(entity)
                }
            }
        }
    }

    fun applySyncUpdate(updatedDocument: Document) {
        originalDocument = updatedDocument
        document = originalDocument.clone
        hashText = document.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        documentUpdatedBlock?.invoke(document, editType)
    }

    override fun saveEntity() {
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        // This is read before applyChangesToOriginal, which overwrites the values that
        // isNewCreated checks.
        val editType = (if (isNewCreated()) EditType.Created else EditType.Updated)
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        // Both values are zeroed so that isNewCreated holds again; the discountPercentage flag
        // stays as it was.
        document.discountAmount = 0.0
        document.discountPercent = 0.0
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        applyChangesToOriginal()
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean get() {
        // Copying through the dictionary keeps the edited document untouched while the field
        // values are applied.
        val clone = Document.fromDictionary(document.toDictionary() as Map<String, Any>)
        applyChangesToEntity(clone)
        return clone.hashText != hashText
    }

    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldDiscount.txt = Util.trimText(textFieldDiscount.txt)
        textFieldDiscount.txt = Util.trimText(textFieldDiscount.txt)
        // No validation rules; any input is accepted
        Language.messageInputValidData
        return true
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(document)
    }

    fun applyChangesToEntity(entity: Document = document) {
        // Only the value matching the switch is written, and the other keeps its earlier number.
        // With the switch on and the text "10", the flag is stored as true, discountPercent
        // becomes 10.0, and discountAmount is unchanged.
        if (isInputValid()) {
            entity.discountPercentage = switchDiscountPercentage.isChecked
            if (entity.discountPercentage) {
                entity.discountPercent = TextUtil.doubleValue(Util.trimText(textFieldDiscount.txt))
            } else {
                entity.discountAmount = TextUtil.doubleValue(Util.trimText(textFieldDiscount.txt))
            }
        }
    }

    override fun applyChangesToOriginal() {
        originalDocument.discountPercentage = document.discountPercentage
        originalDocument.discountAmount = document.discountAmount
        originalDocument.discountPercent = document.discountPercent
    }

    override fun updateSingletonCells() {
        switchDiscountPercentage.isChecked = document.discountPercentage
        updateLabelLabelDiscount(document.discountPercentage)
        // The field shows whichever value the stored flag selects, so a 12.5 percent discount
        // displays as "12.5".
        if (document.discountPercentage) {
            textFieldDiscount.txt = document.discountPercent.toString()
        } else {
            textFieldDiscount.txt = document.discountAmount.toString()
        }
    }

    override fun buildSectionList() {
        super.buildSectionList()
        var cell: CellLabelSwitch
        cell = createCellLabelSwitch()
        cell.label.setText(Language.invoiceDiscountTypeAmountPercentage)
        // Toggling the switch only relabels the field; the entered number stays and is applied
        // according to the new switch state on the next apply.
        cell.switchFieldChangedBlock = { switchField ->
            switchFieldPercentageChanged(switchField)
        }
        switchDiscountPercentage = cell.switchField
        addSingleCellSection(cell)
        var cell1: CellLabelText
        cell1 = createCellLabelText()
        cell1.label.setText(Language.invoiceDocumentDiscount)
        cell1.textField.setHint(Language.invoiceDocumentDiscount)
        textFieldDiscount = cell1.textField
        labelLabelDiscount = cell1.label
        textFieldDiscount.setInputType(AppUtil.getInputTypeDecimal())
        addSingleCellSection(cell1)
    }

    fun switchFieldPercentageChanged(switchField: Switch) {
        updateLabelLabelDiscount(switchField.isChecked)
    }

    /**
     * The hint is copied from the label, so both name the same discount type after each call.
     */
    fun updateLabelLabelDiscount(isPercentage: Boolean) {
        if (isPercentage) {
            labelLabelDiscount.setText(Language.invoiceDiscountTypePercentage)
        } else {
            labelLabelDiscount.setText(Language.invoiceDiscountTypeAmount)
        }
        textFieldDiscount.setHint(labelLabelDiscount.getText())
    }
}
