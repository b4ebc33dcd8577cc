/*
 * Edits a document's tax settings (main tax, secondary tax and withholding rate) in a table form.
 * Edits go to a clone of the document held in `document`, while `originalDocument` stays untouched
 * until a save or delete copies the tax fields back onto it. Unsaved changes are found by
 * comparing hash texts against the `hashText` baseline. `prepareData` must run before editing so
 * the two documents and the baseline agree. Sync notifications reload the stored document and ask
 * before replacing an edit that has unsaved changes, and simplified mode shrinks the flagged cells
 * to zero height.
 */
package com.velrivo.invoice

import yummypets.com.stevia.height

class DocumentTaxViewController : EntityEditViewController() {
    /**
     * Working copy that the fields and the tax-type pickers write into.
     */
    var document = Document()
    /**
     * The instance handed to the controller, updated in place on save or delete so other holders
     * of it see the saved tax values.
     */
    var originalDocument = Document()
    /**
     * Hash of the working copy at load, sync or save, used as the baseline for `hasUnsavedChange`.
     */
    var hashText = stringEmpty
    var isSimplifiedMode = true
    /**
     * Receives the working copy and the kind of edit after a save or delete, if a block was set.
     */
    var documentUpdatedBlock: ((document_: Document, editType_: EditType) -> Unit)? = null
    /**
     * The lateinit views are assigned only in `buildSectionList`, so reading them before it runs
     * throws.
     */
    lateinit var textFieldTaxLabel1: TextField
    lateinit var textFieldTaxRate1: TextField
    lateinit var labelTaxType1: LabelView
    lateinit var textFieldTaxLabel2: TextField
    lateinit var textFieldTaxRate2: TextField
    lateinit var labelTaxType2: LabelView
    lateinit var textFieldWithholdingTaxRate: TextField
    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.invoiceDocumentTax, document.documentNumber)
    }

    /**
     * A zero main rate counts as nothing set yet, so an original rate of 0.0 gives true and 7.5
     * gives false, even if zero was chosen on purpose.
     */
    override val isNewCreated: Boolean
        get() = originalDocument.taxRate1 == 0.0 /*empty*/
    override val entityName: String
        get() = Language.invoiceDocumentTax
    override val focusedFieldIfNewCreated: TextField?
        get() = textFieldTaxLabel1

    /**
     * Whatever the caller put in `document` becomes the original, and editing moves to its clone.
     */
    override fun prepareData() {
        originalDocument = document
        document = originalDocument.clone
        hashText = document.hashText
    }

    /**
     * Compares the freshly loaded document with the original rather than the working copy, so
     * local edits alone never trigger a reload.
     */
    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
            val updatedDoc = Document.loadById(document.documentId)
            if (updatedDoc.hashText != originalDocument.hashText) {
                // With unsaved valid edits the user is asked: the trailing callback applies the
                // update, and the other one keeps the edit as it is.
                if (hasUnsavedValidChange) {
// warning
                    showYesNoAlertMessage(
                        Language.dataSync,
                        Language.dataSyncMessage
                        ,
                        {
// do nothing
                        }) { // apply sync update
                        applySyncUpdate(updatedDoc)
                    }
                } else {
                    applySyncUpdate(updatedDoc)
                }
            }
        }
    }

    /**
     * The baseline hash is reset along with the copy, so the reloaded state counts as unchanged
     * before `reloadData` refills the fields.
     */
    fun applySyncUpdate(updatedDocument: Document) {
        originalDocument = updatedDocument
        document = updatedDocument.clone
        hashText = document.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
// push update data
        if (documentUpdatedBlock != null) documentUpdatedBlock!!.invoke(document, editType)
    }

    /**
     * The document is written only if it already exists in storage, but the baseline, the original
     * and the callback are updated either way.
     */
    override fun saveEntity() {
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        // isNewCreated reads the rate loaded before editing, so only a first save reports Created.
        val editType = if (isNewCreated) EditType.Created else EditType.Updated
        // This must come after the edit type is chosen, because it overwrites the original's
        // `taxRate1`.
        applyChangesToOriginal()
// push update data
        invokeUpdatedBlock(editType)
    }

    /**
     * Clears the tax fields to zero and Exclusive instead of removing the document, then stores
     * them the same way a save does. Afterwards `isNewCreated` is true again.
     */
    override fun deleteEntity() {
        document.taxRate1 = 0.0
        document.taxType1 = TaxType.Exclusive
        document.taxRate2 = 0.0
        document.taxType2 = TaxType.Exclusive
        document.withholdingTaxRate = 0.0
        if (Document.findById(document.documentId) != null) Document.update(document)
        hashText = document.hashText
        applyChangesToOriginal()
// push update data
        invokeUpdatedBlock(EditType.Deleted)
    }

    /**
     * The dictionary round trip gives a separate copy, so the field values are applied without
     * touching the working copy. For example, changing the rate field from 5 to 8 gives the copy a
     * `taxRate1` of 8.0, so its hash differs from the baseline. Tax types picked in the pop-up are
     * already on the working copy and are carried into the copy.
     */
    override val hasUnsavedChange: Boolean
        get() {
            val editDoc = Document.fromDictionary(document.toDictionary())
            applyChangesToEntity(editDoc)
            return editDoc.hashText != hashText
        }

    /**
     * Trims the three rate fields in place so later parsing sees no surrounding blanks. The
     * returned value does not depend on what the fields contain.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldTaxRate1.txt = Util.trimText(textFieldTaxRate1.txt)
        textFieldTaxRate2.txt = Util.trimText(textFieldTaxRate2.txt)
        textFieldWithholdingTaxRate.txt = Util.trimText(textFieldWithholdingTaxRate.txt)
        val valid = true
        Language.messageInputValidData
        return valid
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(document)
    }

    /**
     * Copies labels and parsed rates only when `isInputValid`. Tax types are not copied here
     * because the selection callbacks set them directly on the document.
     */
    fun applyChangesToEntity(entity: Document = document) {
        if (isInputValid) {
            entity.taxLabel1 = Util.trimText(textFieldTaxLabel1.txt)
            entity.taxRate1 = TextUtil.doubleValue(Util.trimText(textFieldTaxRate1.txt))
            entity.taxLabel2 = Util.trimText(textFieldTaxLabel2.txt)
            entity.taxRate2 = TextUtil.doubleValue(Util.trimText(textFieldTaxRate2.txt))
            entity.withholdingTaxRate = TextUtil.doubleValue(Util.trimText(textFieldWithholdingTaxRate.txt))
        }
    }

    /**
     * Copies exactly the seven tax fields, leaving every other field of the original as it was.
     */
    override fun applyChangesToOriginal() {
        originalDocument.taxLabel1 = document.taxLabel1
        originalDocument.taxRate1 = document.taxRate1
        originalDocument.taxType1 = document.taxType1
        originalDocument.taxLabel2 = document.taxLabel2
        originalDocument.taxRate2 = document.taxRate2
        originalDocument.taxType2 = document.taxType2
        originalDocument.withholdingTaxRate = document.withholdingTaxRate
    }

    /**
     * Fills the views from the working copy, formatting rates with `trimmedNumberFormat`.
     */
    override fun updateSingletonCells() {
        textFieldTaxLabel1.txt = document.taxLabel1
        textFieldTaxRate1.txt = Util.trimmedNumberFormat(document.taxRate1)
        labelTaxType1.text = Company.taxTypeText(document.taxType1)
        textFieldTaxLabel2.txt = document.taxLabel2
        textFieldTaxRate2.txt = Util.trimmedNumberFormat(document.taxRate2)
        labelTaxType2.text = Company.taxTypeText(document.taxType2)
        textFieldWithholdingTaxRate.txt = Util.trimmedNumberFormat(document.withholdingTaxRate)
    }

    /**
     * Builds the rows in display order and assigns each lateinit view along the way.
     */
    override fun buildSectionList() {
        super.buildSectionList()
// main-tax
        val toggle = CellSectionLabelToggle()
        toggle.label.text = Language.companyMainTax
        toggle.toggleView.isOn = isSimplifiedMode
        // The toggle reports each change to `toggleSimplifiedMode`.
        toggle.setToggleSimplifiedChanged(this::toggleSimplifiedMode)
        addSingleCellSection(toggle)
        var cell = createCellLabelText()
        cell.label.text = Language.companyTaxRatePercent
        cell.textField.hint = Language.companyTaxRatePercent
        textFieldTaxRate1 = cell.textField
        textFieldTaxRate1.inputType = AppUtil.inputTypeDecimal
        addSingleCellSection(cell)
        cell = createCellLabelText()
        // `cellViewBindItem` reads this flag to collapse the cell in simplified mode.
        cell.hideForSimplified = true
        cell.label.text = Language.companyTaxLabel
        cell.textField.hint = Language.companyTaxLabel
        textFieldTaxLabel1 = cell.textField
        addSingleCellSection(cell)
        var cellSelection = CellLeftRight()
        cellSelection.hideForSimplified = true
        cellSelection.alignment = LeftRightAlignment.LongRight
        cellSelection.accessoryViewType = AccessoryViewType.Disclosure
        cellSelection.labelLeft.text = Language.companyTaxType
        cellSelection.setCellSelectedBlock { showTaxTypeSelectionViewController1() }
        labelTaxType1 = cellSelection.labelRight
        addSingleCellSection(cellSelection)
// secondary-tax
        var section = CellSection()
        section.hideForSimplified = true
        section.label.text = Language.companySecondaryTax
        addSingleCellSection(section)
        cell = createCellLabelText()
        cell.hideForSimplified = true
        cell.label.text = Language.companyTaxRatePercent
        cell.textField.hint = Language.companyTaxRatePercent
        textFieldTaxRate2 = cell.textField
        textFieldTaxRate2.inputType = AppUtil.inputTypeDecimal
        addSingleCellSection(cell)
        cell = createCellLabelText()
        cell.hideForSimplified = true
        cell.label.text = Language.companyTaxLabel
        cell.textField.hint = Language.companyTaxLabel
        textFieldTaxLabel2 = cell.textField
        addSingleCellSection(cell)
        cellSelection = CellLeftRight()
        cellSelection.hideForSimplified = true
        cellSelection.alignment = LeftRightAlignment.LongRight
        cellSelection.accessoryViewType = AccessoryViewType.Disclosure
        cellSelection.labelLeft.text = Language.companyTaxType
        cellSelection.setCellSelectedBlock { showTaxTypeSelectionViewController2() }
        labelTaxType2 = cellSelection.labelRight
        addSingleCellSection(cellSelection)
// withholding-tax
        section = CellSection()
        section.hideForSimplified = true
        section.label.text = Language.companyWithholdingTax
        addSingleCellSection(section)
        cell = createCellLabelText()
        cell.hideForSimplified = true
        cell.label.text = Language.companyTaxRatePercent
        cell.textField.hint = Language.companyTaxRatePercent
        textFieldWithholdingTaxRate = cell.textField
        textFieldWithholdingTaxRate.inputType = AppUtil.inputTypeDecimal
        addSingleCellSection(cell)
    }

// tax-type
    fun showTaxTypeSelectionViewController1() {
        // Leaves text editing before the selection screen is pushed.
        exitEditModeIfNeeded()
// pop-up selection
        val optionList = ArrayList<KeyValuePair>()
        // The keys here are literals, and the selection callback turns them back into a type
        // through `TaxType.fromInt`.
        optionList.add(KeyValuePair("1", Company.taxTypeText(TaxType.Exclusive)))
        optionList.add(KeyValuePair("2", Company.taxTypeText(TaxType.Inclusive)))
        val vc = KeyValueSelectViewController()
        vc.optionList = optionList
        // Preselects the current type by its numeric value.
        vc.selectedKey = document.taxType1.value.toString()
// title text
        vc.title = TextUtil.textPrefixSelect(Language.companyTaxType)
        vc.subtitle = Company.currentCompany.name
        // Writes to the working copy immediately, and `entityUpdated` then lets the base class
        // re-check for changes.
        vc.keySelectedBlock = { key ->
// update tax-type data
            document.taxType1 = TaxType.fromInt(key.toInt())
            labelTaxType1.text = Company.taxTypeText(document.taxType1)
// check if input value updated
            entityUpdated()
        }
        pushViewController(vc)
    }

    fun showTaxTypeSelectionViewController2() {
        exitEditModeIfNeeded()
// pop-up selection
        val optionList = ArrayList<KeyValuePair>()
        // Unlike the main-tax picker, these keys come from the enum values themselves.
        optionList.add(
            KeyValuePair(
                TaxType.Exclusive.value.toString(), Company.taxTypeText(TaxType.Exclusive)
            )
        )
        optionList.add(
            KeyValuePair(
                TaxType.Inclusive.value.toString(), Company.taxTypeText(TaxType.Inclusive)
            )
        )
        val vc = KeyValueSelectViewController()
        vc.optionList = optionList
        vc.selectedKey = document.taxType2.value.toString()
// title text
        vc.title = TextUtil.textPrefixSelect(Language.companyTaxType)
        vc.subtitle = Company.currentCompany.name
        vc.keySelectedBlock = { key ->
// update tax-type data
            document.taxType2 = TaxType.fromInt(key.toInt())
            labelTaxType2.text = Company.taxTypeText(document.taxType2)
// check if input value updated
            entityUpdated()
        }
        pushViewController(vc)
    }

    /**
     * The flag is read when cells are bound, so `reloadTable` rebinds them with the new heights.
     */
    fun toggleSimplifiedMode(on: Boolean) {
        isSimplifiedMode = on
        reloadTable()
    }

    override fun cellViewBindItem(
        viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int
    ) {
        super.cellViewBindItem(viewHolder, item, section, row)
        val view = viewHolder.view
        if (view is BaseTableCell) {
            // Flagged cells get height 0 in simplified mode, and otherwise 28 for section headers
            // or 46 for other cells. Unflagged cells keep the height set by the base class.
            if (view.hideForSimplified) {
                if (isSimplifiedMode) {
                    view.height(0)
                } else {
                    if (view is CellSection) view.height(28)
                    else view.height(46)
                }
            }
        }
    }


}
