/*
 * Screen for editing one document, where invoices get terms, due date and purchase order cells and
 * every other type gets a status cell. prepareData keeps the caller's instance as
 * originalDocument, edits a clone and records its hash as the baseline. hasUnsavedChange compares
 * the on-screen values against that baseline. buildSectionList must run before the label and field
 * helpers, because it assigns the lateinit views they write to. Save, delete and down-sync
 * refreshes update the original and the baseline, then report through documentUpdatedBlock.
 */
package com.velrivo.invoice

import java.util.Date

class DocumentEditViewController: EntityEditViewController() {

    //MARK: - Properties

    lateinit var labelDate: LabelView

    lateinit var labelDueDate: LabelView

    lateinit var labelStatus: LabelView

    lateinit var labelTerms: LabelView

    /**
     * Working copy that the pickers and selectors change directly; after prepareData it is a
     * clone, separate from originalDocument.
     */
    var document = Document()

    /**
     * After prepareData this is the instance the caller assigned to document; an empty documentId
     * here marks the screen as creating a new document.
     */
    var originalDocument = Document()

    /**
     * Hash of the working copy at the last load, save or sync, used as the baseline for
     * hasUnsavedChange.
     */
    var hashText = stringEmpty

    lateinit var textFieldDocumentNumber: TextField

    lateinit var textFieldPurchaseOrderNumber: TextField

    /**
     * Receives the working copy and whether it was created, updated or deleted.
     */
    var documentUpdatedBlock: ((Document, EditType)->Unit)? = null

    //MARK: - Override

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Document.documentTypeText(document.documentType), document.documentNumber)
    }

    override val isNewCreated: Boolean get() {
        return originalDocument.documentId.isEmpty()
    }

    override val entityName: String get() {
        return Language.invoiceDocument
    }

    override val focusedFieldIfNewCreated: TextField? get() {
        return textFieldDocumentNumber
    }

    /**
     * Order matters: the original is captured before cloning, and defaults are applied before
     * hashing, so defaults alone never count as an unsaved change.
     */
    override fun prepareData() {
        originalDocument = document
        document = originalDocument.clone
        if (isNewCreated()) {
            Document.applyDefaultFields(document)
        }
        hashText = document.hashText
    }

    /**
     * A sync reloads the stored record and acts only when its hash differs from the original. With
     * valid unsaved edits the user is asked first, and one choice leaves the screen alone.
     */
    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated()) {
            val doc = Document.loadById(document.documentId)
            if (doc.hashText != originalDocument.hashText) {
                if (hasUnsavedValidChange) {
                    showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, {}, {
                        applySyncUpdate(doc)
                    })
                } else {
                    applySyncUpdate(doc)
                }
            }
        }
    }

    /**
     * Replaces both copies and resets the baseline, so the screen reads as unchanged afterwards.
     */
    fun applySyncUpdate(updatedDocument: Document) {
        originalDocument = updatedDocument
        document = updatedDocument.clone
        hashText = document.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        documentUpdatedBlock?.invoke(document, editType)
    }

    /**
     * The record is written only when a document with this id already exists. The baseline is
     * reset before the callback, so the screen is clean when listeners run.
     */
    override fun saveEntity() {
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        val editType = if (isNewCreated()) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        Document.delete(document)
        invokeUpdatedBlock(EditType.Deleted)
    }

    /**
     * Round-trips the working copy through a dictionary to get a separate instance, then applies
     * the text field values to it, so checking never changes document. For example, editing the
     * number field from 100 to 101 changes the copy's hash and gives true.
     */
    override val hasUnsavedChange: Boolean get() {
        val doc2 = Document.fromDictionary(document.toDictionary())
        applyChangesToEntity(doc2)
        return doc2.hashText != hashText
    }

    /**
     * For invoices, trims the purchase order field in place before validation; the result is true
     * for every input.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        if (document.documentType == DocumentType.Invoice) {
            setTxt(textFieldPurchaseOrderNumber, Util.trimText(getTxt(textFieldPurchaseOrderNumber)))
        }
        Language.messageInputValidData
        return true
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(document)
    }

    //MARK: - Changes

    fun applyChangesToEntity(entity: Document = document) {
        // Text field values are copied only when input is valid. The purchase order is copied only
        // when the working document is an invoice, even when a different entity is passed.
        if (isInputValid()) {
            entity.documentNumber = getTxt(textFieldDocumentNumber)
            if (document.documentType == DocumentType.Invoice) {
                entity.purchaseOrderNumber = Util.trimText(getTxt(textFieldPurchaseOrderNumber))
            }
        }
    }

    /**
     * Copies only these six fields into the caller's instance; id and type stay as they were.
     */
    override fun applyChangesToOriginal() {
        originalDocument.documentNumber = document.documentNumber
        originalDocument.date = document.date
        originalDocument.terms = document.terms
        originalDocument.dueDate = document.dueDate
        originalDocument.purchaseOrderNumber = document.purchaseOrderNumber
        originalDocument.documentStatus = document.documentStatus
    }

    //MARK: - UI

    override fun updateSingletonCells() {
        setTxt(textFieldDocumentNumber,  document.documentNumber)
        if (document.documentType == DocumentType.Invoice) {
            updateLabelTerms()
            updateLabelDueDate()
            setTxt(textFieldPurchaseOrderNumber,  document.purchaseOrderNumber)
        } else {
            updateLabelStatus()
        }
        updateLabelDate()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        // Field captions come from the current company's label set.
        val label = Company.currentCompany.label

        var cellLabelText = createCellLabelText()
        // The number caption and hint read as the type name followed by " #".
        cellLabelText.label.text = String.format("%s #", Document.documentTypeText(document.documentType))
        cellLabelText.textField.hint = cellLabelText.label.text
        textFieldDocumentNumber = cellLabelText.textField
        addSingleCellSection(cellLabelText)

        var cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.text = label.date
        // Tag 1 tells the date picker callbacks to use the document date.
        cellLeftRight.cellSelectedBlock = {
            showDatePicker(1)
        }
        labelDate = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)

        // Exactly one branch runs, so either the terms, due date and purchase order views or the
        // status view are assigned, never both sets.
        if (document.documentType == DocumentType.Invoice) {
            cellLeftRight = CellLeftRight()
            cellLeftRight.alignment = LeftRightAlignment.LongRight
            cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
            cellLeftRight.labelLeft.text = label.terms
            cellLeftRight.cellSelectedBlock = {
                showTermsSelectionViewController()
            }
            labelTerms = cellLeftRight.labelRight
            addSingleCellSection(cellLeftRight)

            cellLeftRight = CellLeftRight()
            cellLeftRight.alignment = LeftRightAlignment.LongRight
            cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
            cellLeftRight.labelLeft.text = label.dueDate
            // Tag 2 selects the due date; the picker callbacks treat any tag other than 1 the same
            // way.
            cellLeftRight.cellSelectedBlock = {
                showDatePicker(2)
            }
            labelDueDate = cellLeftRight.labelRight
            addSingleCellSection(cellLeftRight)

            cellLabelText = createCellLabelText()
            cellLabelText.label.text = Language.templateOptionPurchaseOrderNumber
            cellLabelText.textField.hint = Language.templateOptionPurchaseOrderNumber
            textFieldPurchaseOrderNumber = cellLabelText.textField
            addSingleCellSection(cellLabelText)
        } else {
            cellLeftRight = CellLeftRight()
            cellLeftRight.alignment = LeftRightAlignment.LongRight
            cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
            cellLeftRight.labelLeft.text = Language.status
            cellLeftRight.cellSelectedBlock = {
                showStatusViewController()
            }
            labelStatus = cellLeftRight.labelRight
            addSingleCellSection(cellLeftRight)
        }
    }

    override fun datetimePickerCurrentDate(tag: Int): Date? {
        if (tag == 1) {
            return document.date
        } else {
            // An empty due date opens the picker at the current time instead.
            if (Util.isDateEmpty(document.dueDate)) return Util.getNow() else return document.dueDate
        }
    }

    override fun datetimePickerDateChanged(date: Date, tag: Int) {
        if (tag == 1) {
            document.date = date
            updateLabelDate()
        } else {
            document.dueDate = date
            // Picking a due date by hand replaces any chosen term with -1, and both labels are
            // refreshed to match.
            document.terms = -1
            updateLabelTerms()
            updateLabelDueDate()
        }
        // entityUpdated runs after the model and labels have changed.
        entityUpdated()
    }

    fun updateLabelTerms() {
        labelTerms.text = Document.termText(document.terms)

    }

    fun updateLabelDueDate() {
        // Shows the due date only when isTermsNone() holds and a date is set; otherwise the label
        // is blanked.
        if (document.isTermsNone() && !Util.isDateEmpty(document.dueDate)) {
            val dateText = dateFormatterByFormat("MM/dd/yyyy").format(document.dueDate)
            setTxt(labelDueDate, dateText)
        } else {
            labelDueDate.text = stringEmpty
        }
    }

    fun updateLabelDate() {
        val dateText = dateFormatterByFormat("MM/dd/yyyy").format(document.date)
        setTxt(labelDate, dateText)
    }


    fun updateLabelStatus() {
        setTxt(labelStatus, Document.documentStatusText(document.documentStatus))
    }

    //MARK: Action

    fun showStatusViewController() {
        // Each option's key is the status enum value, so keySelectedBlock can map it back with
        // fromInt.
        val optionList = arrayListOf<IntTextItem>(
                IntTextItem(DocumentStatus.Issued.value, Document.documentStatusText(DocumentStatus.Issued)),
                IntTextItem(DocumentStatus.Approved.value, Document.documentStatusText(DocumentStatus.Approved)),
                IntTextItem(DocumentStatus.Pending.value, Document.documentStatusText(DocumentStatus.Pending)),
                IntTextItem(DocumentStatus.Withdrawn.value, Document.documentStatusText(DocumentStatus.Withdrawn))
        )
        val viewController = IntTextSelectViewController()
        viewController.optionList = optionList
        // Preselects the current status.
        viewController.selectedKey = document.documentStatus.value
        viewController.title = TextUtil.textPrefixSelect(Language.status)
        viewController.subtitle = document.documentNumber
        viewController.keySelectedBlock = {
            document.documentStatus = DocumentStatus.fromInt(it)
            updateLabelStatus()
            entityUpdated()
        }
        pushViewController(viewController)
    }

    fun showTermsSelectionViewController() {
        val termsSelectionVC = TermsSelectionViewController()
        // Choosing a term clears the explicit due date, so the due date label goes blank unless
        // isTermsNone() still holds with a date set.
        termsSelectionVC.keySelectedBlock = {
            document.dueDate = dateEmpty
            document.terms = it.toInt()
            updateLabelTerms()
            updateLabelDueDate()
            entityUpdated()
        }
        pushViewController(termsSelectionVC)
    }

}
