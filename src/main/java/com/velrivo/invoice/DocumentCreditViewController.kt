/*
 * Edits a document's credit amount in a one-field form. prepareData keeps the passed document as
 * originalDocument, edits a clone of it, and records the clone's hashText as the saved state,
 * which hasUnsavedChange compares against. Saving and deleting write the clone only when a stored
 * document with the same id exists. They then copy the credit back onto originalDocument and
 * report the change through documentUpdatedBlock.
 */
package com.velrivo.invoice

class DocumentCreditViewController : EntityEditViewController() {
    var document = Document()
    var documentUpdatedBlock: ((Document, EditType) -> Unit)? = null

    var originalDocument = Document()
    var hashText = stringEmpty

    lateinit var textFieldCredit: TextField

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceDocumentCredit, document.documentNumber)
    }

    override val entityName: String get() {
        return Language.invoiceDocumentCredit
    }

    override val focusedFieldIfNewCreated: TextField? get() {
        return textFieldCredit
    }

    /**
     * A zero credit counts as no credit yet, so after deleteEntity resets it to 0.0, the next save
     * reports Created again.
     */
    override val isNewCreated: Boolean get() {
        return originalDocument.credit == 0.0
    }

    override fun prepareData() {
        originalDocument = document
        document = originalDocument.clone
        hashText = document.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        // When a sync brings a stored copy whose hash differs, valid unsaved edits trigger a
        // yes/no prompt before they are replaced; otherwise the reload happens at once.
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
        // The edit type is chosen before applyChangesToOriginal because that call changes the
        // credit that isNewCreated reads: an original of 0.0 with 25 entered gives Created, and
        // later saves give Updated.
        val editType = (if (isNewCreated()) EditType.Created else EditType.Updated)
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        // Deleting clears the credit to 0.0 and updates the document rather than removing it.
        document.credit = 0.0
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        applyChangesToOriginal()
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean get() {
        // Rebuilds a separate copy from the dictionary so that applying the field's text leaves
        // the edited document untouched.
        val clone = Document.fromDictionary(document.toDictionary() as Map<String, Any>)
        applyChangesToEntity(clone)
        return clone.hashText != hashText
    }

    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldCredit.txt = Util.trimText(textFieldCredit.txt)
        // No validation rules; any input is accepted
        Language.messageInputValidData
        return true
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(document)
    }

    fun applyChangesToEntity(entity: Document = document) {
        if (isInputValid()) {
            // The trimmed text is parsed to a double only when input is valid; otherwise the
            // entity keeps its credit.
            entity.credit = TextUtil.doubleValue(Util.trimText(textFieldCredit.txt))
        }
    }

    override fun applyChangesToOriginal() {
        originalDocument.credit = document.credit
    }

    override fun updateSingletonCells() {
        textFieldCredit.txt = document.credit.toString()
    }

    override fun buildSectionList() {
        super.buildSectionList()
        var cell: CellLabelText
        cell = createCellLabelText()
        cell.label.setText(Language.invoiceLabelCredit)
        cell.textField.setHint(Language.invoiceLabelCredit)
        textFieldCredit = cell.textField
        textFieldCredit.setInputType(AppUtil.getInputTypeDecimal())
        addSingleCellSection(cell)
    }
}
