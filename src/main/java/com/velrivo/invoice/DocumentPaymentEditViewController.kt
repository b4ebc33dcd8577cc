/*
 * Edits one payment of a document as a form with amount, payment method, date and note cells.
 * prepareData splits the passed payment into originalDocumentPayment and a working clone, and
 * records hashText as the baseline that hasUnsavedChange compares against. The method selector and
 * date picker write straight into the clone, while amount and note are copied from the text fields
 * through applyChangesToEntity. saveEntity stores the clone and notifies
 * documentPaymentUpdatedBlock, and downSyncUpdated reloads the stored payment and replaces the
 * clone when a sync changed it.
 */
package com.velrivo.invoice

import java.util.Date

class DocumentPaymentEditViewController : EntityEditViewController() {
    var documentPaymentUpdatedBlock: ((DocumentPayment, EditType) -> Unit)? = null
    var document = Document()
    var documentPayment = DocumentPayment()
    var originalDocumentPayment = DocumentPayment()
    lateinit var textFieldAmount: TextField
    lateinit var labelViewMethodId: LabelView
    lateinit var labelDate: LabelView
    lateinit var textFieldNote: TextField
    var hashText = stringEmpty
    /**
     * A payment counts as new while the original has an empty id; this decides whether defaults
     * are applied, which edit type a save reports and whether sync updates are checked.
     */
    override val isNewCreated: Boolean get() = originalDocumentPayment.documentPaymentId.isEmpty()
    override val entityName: String get() = Language.invoiceDocumentPayment
    override val focusedFieldIfNewCreated: TextField? get() = textFieldAmount

    override fun prepareData() {
        // The received payment becomes the original and all later edits go to a clone of it.
        originalDocumentPayment = documentPayment
        documentPayment = originalDocumentPayment.getClone()
        if (isNewCreated) {
            DocumentPayment.applyDefaultFields(documentPayment)
            documentPayment.documentId = document.documentId
        }
        // Taken after defaults are applied, so a fresh payment holding only its defaults is not
        // reported as changed.
        hashText = documentPayment.getHashText()
    }

    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
            val updatedDocumentPayment = DocumentPayment.loadById(documentPayment.documentPaymentId)
            // The stored copy is compared with the original, not the clone, so local edits alone
            // never lead into this branch.
            if (updatedDocumentPayment.getHashText() != originalDocumentPayment.getHashText()) {
                // With valid pending edits the user is asked first; one answer does nothing and
                // keeps the edits, the other replaces them with the synced values.
                if (hasUnsavedValidChange) {
                    showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, {}) {
                        this.applySyncUpdate(updatedDocumentPayment)
                    }
                } else {
                    applySyncUpdate(updatedDocumentPayment)
                }
            }
        }
    }

    fun applySyncUpdate(updatedDocumentPayment: DocumentPayment) {
        originalDocumentPayment = updatedDocumentPayment
        // Original, clone and hash baseline are reset together, so the form shows the synced
        // payment with no pending change.
        documentPayment = updatedDocumentPayment.getClone()
        hashText = documentPayment.getHashText()
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        documentPaymentUpdatedBlock?.invoke(documentPayment, editType)
    }

    override fun saveEntity() {
        DocumentPayment.update(documentPayment)
        hashText = documentPayment.getHashText()
        // Chosen before applyChangesToOriginal runs, because isNewCreated reads the original's id.
        val editType = if (isNewCreated) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        DocumentPayment.delete(documentPayment)
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean
        get() {
            // The dictionary round trip gives a separate object, so reading the fields for this
            // comparison does not write them into the clone.
            val valueDocumentPayment = DocumentPayment.fromDictionary(documentPayment.toDictionary())
            applyChangesToEntity(valueDocumentPayment)
            // Only amount and note come from the fields here; method and date changes are already
            // in the clone and so in this hash too.
            return valueDocumentPayment.getHashText() != hashText
        }

    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldAmount.txt = Util.trimText(textFieldAmount.txt)
        textFieldNote.txt = Util.trimText(textFieldNote.txt)
        Language.messageInputValidData
        return true
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(documentPayment)
    }

    fun applyChangesToEntity(entity: DocumentPayment = documentPayment) {
        // When the input is not valid nothing is copied, and the entity keeps its previous amount
        // and note.
        if (isInputValid()) {
            entity.amount = TextUtil.doubleValue(Util.trimText(textFieldAmount.txt))
            entity.note = Util.trimText(textFieldNote.txt)
        }
    }

    override fun applyChangesToOriginal() {
        documentPayment.assign(originalDocumentPayment)
    }

    override fun updateSingletonCells() {
        // The amount is shown through Double.toString, so 12.5 shows as 12.5 and 12 shows as 12.0.
        textFieldAmount.txt = documentPayment.amount.toString()
        textFieldNote.txt = documentPayment.note
        updateLabelPaymentMethod()
        updateLabelDate()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        var cl = createCellLabelText()
        cl.label.text = Language.invoiceLabelAmount
        cl.textField.hint = Language.invoiceLabelAmount
        // The field is kept so the fill and read methods can reach it; the other lateinit views
        // are set the same way, so buildSectionList has to run before any of them is used.
        textFieldAmount = cl.textField
        textFieldAmount.inputType = AppUtil.inputTypeDecimal
        addSingleCellSection(cl)

        var cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.text = Language.invoiceLabelPaymentMethod
        cellLeftRight.cellSelectedBlock = {
            showPaymentMethodSelectionViewController()
        }
        labelViewMethodId = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)

        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.text = Language.date
        cellLeftRight.cellSelectedBlock = {
            showDatePicker()
        }
        labelDate = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)

        // The callback writes the note into the clone on every edit, in addition to the copy made
        // in applyChangesToEntity.
        val cellNote = createCellAdaptiveTextView { newValue: String -> documentPayment.note = newValue }
        cellNote.labelTitle.text = Language.note
        textFieldNote = cellNote.textView
        addSingleCellSection(cellNote)
    }

    fun showPaymentMethodSelectionViewController() {
        val factMethods = arrayListOf(
            IntTextItem(DocumentPaymentMethod.Cash.value, DocumentPayment.documentPaymentMethodText(DocumentPaymentMethod.Cash)),
            IntTextItem(DocumentPaymentMethod.Check.value, DocumentPayment.documentPaymentMethodText(DocumentPaymentMethod.Check)),
            IntTextItem(DocumentPaymentMethod.BankTransfer.value, DocumentPayment.documentPaymentMethodText(DocumentPaymentMethod.BankTransfer)),
            IntTextItem(DocumentPaymentMethod.CreditCard.value, DocumentPayment.documentPaymentMethodText(DocumentPaymentMethod.CreditCard)),
            IntTextItem(DocumentPaymentMethod.Paypal.value, DocumentPayment.documentPaymentMethodText(DocumentPaymentMethod.Paypal))
        )

        val controller = IntTextSelectViewController()
        controller.optionList = factMethods
        // Preselects the current method by its Int value; the chosen key maps back through
        // fromInt.
        controller.selectedKey = documentPayment.paymentMethod.value
        controller.title = Language.invoiceLabelPaymentMethod
        controller.subtitle = document.documentNumber

        controller.keySelectedBlock = { key: Int ->
            documentPayment.paymentMethod = DocumentPaymentMethod.fromInt(key)
            updateLabelPaymentMethod()
            entityUpdated()
        }

        pushViewController(controller)
    }

    override fun datetimePickerCurrentDate(): Date {
        return documentPayment.date
    }

    override fun datetimePickerDateChanged(date: Date) {
        // Date changes bypass applyChangesToEntity and go straight into the clone before the label
        // refresh.
        documentPayment.date = date
        updateLabelDate()
        entityUpdated()
    }

    fun updateLabelDate() {
        // Month and day come first with two digits each, so the 7th of March shows as 03/07
        // followed by the year.
        val s: String = dateFormatterByFormat("MM/dd/yyyy").format(documentPayment.date)
        labelDate.txt = s
    }

    fun updateLabelPaymentMethod() {
        labelViewMethodId.text = DocumentPayment.documentPaymentMethodText(documentPayment.paymentMethod)
    }
}
