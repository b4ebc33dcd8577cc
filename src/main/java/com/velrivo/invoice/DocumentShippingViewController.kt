/*
 * Edits the shipping fields of a Document: fee, date, number, via, FOB and three address lines.
 * The host sets document, then prepareData keeps that instance as originalDocument, edits its
 * clone and records a hash as the unchanged baseline. buildSectionList creates the text fields, so
 * it must run before updateSingletonCells fills them or any other method reads them. saveEntity
 * and deleteEntity write through Document.update, reset the baseline hash and report Created,
 * Updated or Deleted to documentUpdatedBlock. A down-sync reloads the stored document and replaces
 * the edit state, asking first when valid edits are unsaved.
 */
package com.velrivo.invoice

import java.util.Date

class DocumentShippingViewController : EntityEditViewController() {

    /**
     * Working copy that the form reads from and writes to; after prepareData it is the clone of
     * the instance the host set.
     */
    var document = Document()
    /**
     * Instance as loaded before editing; saveEntity reads its fee to choose Created or Updated,
     * and downSyncUpdated compares its hash with the stored one.
     */
    var originalDocument = Document()
    lateinit var textFieldShippingFee: TextField
    lateinit var textFieldShippingNumber: TextField
    lateinit var textFieldShippingVia: TextField
    lateinit var textFieldShippingFob: TextField
    lateinit var textFieldShippingAddress1: TextField
    lateinit var textFieldShippingAddress2: TextField
    lateinit var textFieldShippingAddress3: TextField
    lateinit var labelShippingDate: LabelView
    /**
     * Hash of the state last loaded, saved or synced; hasUnsavedChange compares the form's current
     * values against it.
     */
    var hashText: String = stringEmpty

    /**
     * Receives the working document and the kind of edit after each save or delete.
     */
    var documentUpdatedBlock: ((Document, EditType) -> Unit)? = null

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceDocumentShipping, document.documentNumber)
    }

    // A document without a shipping fee has no shipping info yet
    override val isNewCreated: Boolean get() {
        // The comparison is exact, so saving a fee of 0 leaves the document counted as new, and
        // the next prepareData sets its shipping date to now again.
        return document.shippingFee == 0.0
    }

    override val entityName: String get() {
        return Language.invoiceDocumentShipping
    }

    override val focusedFieldIfNewCreated: TextField? get() {
        return textFieldShippingFee
    }

    override fun prepareData() {
        // The host assigns document before this runs; the instance it gave becomes the original,
        // and editing continues on its clone.
        originalDocument = document
        document = originalDocument.clone
        if (isNewCreated()) {
            document.shippingDate = Util.getNow()
        }
        // Taken after the default date is set, so that default alone does not count as an unsaved
        // change.
        hashText = document.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        // New shipping info has nothing stored to compare against, so syncs are ignored until a
        // fee exists.
        if (!isNewCreated()) {
            val document = Document.loadById(this.document.documentId)
            val newHashText = document.hashText
            // Compared with the original rather than the working copy, so local edits alone never
            // trigger a refresh.
            if (newHashText != originalDocument.hashText) {
                if (hasUnsavedValidChange) {
                    // The first callback does nothing and keeps the user's edits; the second
                    // discards them for the reloaded document.
                    showYesNoAlertMessage(
                        Language.dataSync,
                        Language.dataSyncMessage,
                        {},
                        { applySyncUpdate(document) })
                } else {
                    applySyncUpdate(document)
                }
            }
        }
    }

    fun applySyncUpdate(updatedDocument: Document) {
        originalDocument = updatedDocument
        document = updatedDocument.clone
        hashText = document.hashText
        // The baseline hash is reset before reloading, so the freshly loaded values count as
        // unchanged.
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        documentUpdatedBlock?.invoke(document, editType)
    }

    override fun saveEntity() {
        // The write happens only when the document is already stored; otherwise nothing is
        // persisted, yet the hash reset and callback still run.
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        // This is evaluated from the fee loaded before editing, so only a first save reports
        // Created.
        val editType = if (originalDocument.shippingFee == 0.0) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        // Deleting zeroes only the fee, which makes isNewCreated true again; the other shipping
        // fields keep their values.
        document.shippingFee = 0.0
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        applyChangesToOriginal()
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean get() {
        // Round-trips through a dictionary to get a separate Document, so applying the form's
        // values here leaves the working copy untouched.
        val entity = Document.fromDictionary(document.toDictionary())
        applyChangesToEntity(entity)
        return entity.hashText != hashText
    }

    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldShippingFee.txt = Util.trimText(textFieldShippingFee.txt)
        textFieldShippingNumber.txt = Util.trimText(textFieldShippingNumber.txt)
        textFieldShippingVia.txt = Util.trimText(textFieldShippingVia.txt)
        textFieldShippingFob.txt = Util.trimText(textFieldShippingFob.txt)
        textFieldShippingAddress1.txt = Util.trimText(textFieldShippingAddress1.txt)
        textFieldShippingAddress2.txt = Util.trimText(textFieldShippingAddress2.txt)
        textFieldShippingAddress3.txt = Util.trimText(textFieldShippingAddress3.txt)

        // No shipping field is rejected; every input is accepted
        Language.messageInputValidData
        return true
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(document)
    }

    fun applyChangesToEntity(entity: Document = document) {
        // When input is invalid the entity keeps its previous values and nothing from the form is
        // copied.
        if (isInputValid()) {
            entity.shippingFee = TextUtil.doubleValue(Util.trimText(textFieldShippingFee.txt))
            entity.shippingNumber = Util.trimText(textFieldShippingNumber.txt)
            entity.shippingVia = Util.trimText(textFieldShippingVia.txt)
            entity.shippingFob = Util.trimText(textFieldShippingFob.txt)
            entity.shippingAddress1 = Util.trimText(textFieldShippingAddress1.txt)
            entity.shippingAddress2 = Util.trimText(textFieldShippingAddress2.txt)
            entity.shippingAddress3 = Util.trimText(textFieldShippingAddress3.txt)
        }
    }

    override fun applyChangesToOriginal() {
        document.assign(originalDocument)
    }

    override fun updateSingletonCells() {
        // Double.toString shows a fee of 12.5 as "12.5" and a zero fee as "0.0".
        textFieldShippingFee.txt = document.shippingFee.toString()
        textFieldShippingNumber.txt = document.shippingNumber
        textFieldShippingVia.txt = document.shippingVia
        textFieldShippingFob.txt = document.shippingFob
        textFieldShippingAddress1.txt = document.shippingAddress1
        textFieldShippingAddress2.txt = document.shippingAddress2
        textFieldShippingAddress3.txt = document.shippingAddress3
        updateLabelShippingDate()
    }

    fun updateLabelShippingDate() {
        labelShippingDate.txt = dateFormatterByFormat("MM/dd/yyyy").format(document.shippingDate)
    }

    override fun buildSectionList() {
        // The order of the calls below is the order of the cells on screen; each lateinit text
        // field is bound here and stays uninitialized until this runs.
        super.buildSectionList()

        val cellSectionShippingInfo = CellSection()
        cellSectionShippingInfo.label.text = Language.invoiceLabelShippingInfo
        addSingleCellSection(cellSectionShippingInfo)

        val cellShippingFee = createCellLabelText()
        cellShippingFee.label.text = Language.invoiceShippingFee
        cellShippingFee.textField.hint = Language.invoiceShippingFee
        textFieldShippingFee = cellShippingFee.textField
        textFieldShippingFee.inputType = AppUtil.getInputTypeDecimal()
        addSingleCellSection(cellShippingFee)

        val cellSelectDate = CellLeftRight()
        cellSelectDate.alignment = LeftRightAlignment.LongRight
        cellSelectDate.accessoryViewType = AccessoryViewType.Disclosure
        cellSelectDate.labelLeft.text = Language.date
        // The picker takes its starting value from datetimePickerCurrentDate and reports the
        // choice to datetimePickerDateChanged.
        cellSelectDate.setCellSelectedBlock {
            showDatePicker()
        }
        labelShippingDate = cellSelectDate.labelRight
        addSingleCellSection(cellSelectDate)

        val cellShippingNumber = createCellLabelText()
        cellShippingNumber.label.text = Language.invoiceShippingNumber
        cellShippingNumber.textField.hint = Language.invoiceShippingNumber
        textFieldShippingNumber = cellShippingNumber.textField
        addSingleCellSection(cellShippingNumber)

        val cellShippingVia = createCellLabelText()
        cellShippingVia.label.text = Language.invoiceShippingVia
        cellShippingVia.textField.hint = Language.invoiceShippingVia
        textFieldShippingVia = cellShippingVia.textField
        addSingleCellSection(cellShippingVia)

        val cellShippingFob = createCellLabelText()
        cellShippingFob.label.text = Language.invoiceLabelFob
        cellShippingFob.textField.hint = Language.invoiceLabelFob
        textFieldShippingFob = cellShippingFob.textField
        addSingleCellSection(cellShippingFob)

        val cellSectionShippingAddress = CellSection()
        cellSectionShippingAddress.label.text = Language.invoiceShippingAddress
        addSingleCellSection(cellSectionShippingAddress)

        val cellAddress1 = createCellTextField()
        cellAddress1.textField.hint = Language.address1
        textFieldShippingAddress1 = cellAddress1.textField
        addSingleCellSection(cellAddress1)

        val cellAddress2 = createCellTextField()
        cellAddress2.textField.hint = Language.address2
        textFieldShippingAddress2 = cellAddress2.textField
        addSingleCellSection(cellAddress2)

        val cellAddress3 = createCellTextField()
        cellAddress3.textField.hint = Language.address3
        textFieldShippingAddress3 = cellAddress3.textField
        addSingleCellSection(cellAddress3)
    }

    override fun datetimePickerCurrentDate(): Date {
        return document.shippingDate
    }

    override fun datetimePickerDateChanged(date: Date) {
        // The date goes straight into the working copy because no text field holds it for
        // applyChangesToEntity to read.
        document.shippingDate = date
        updateLabelShippingDate()
        entityUpdated()
    }
}
