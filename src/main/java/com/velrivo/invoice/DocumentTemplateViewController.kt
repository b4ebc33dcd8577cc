/*
 * Extends the document editor for named templates: it keeps a DocumentTemplate as the edited
 * document, puts a name field ahead of the inherited sections, and needs that name before changes
 * apply. Typing in the field writes the trimmed name onto the template and marks it updated.
 * Saving and the unsaved-change check both run applyChangesToEntity, the check on a clone so the
 * live template stays unchanged.
 */
package com.velrivo.invoice

class DocumentTemplateViewController : DocumentViewController() {
    lateinit var textFieldName: TextField

    init {
        // Makes document a DocumentTemplate so the documentTemplate getter's cast holds; any value
        // later assigned through document must also be one.
        document = DocumentTemplate()
    }

    var documentTemplate: DocumentTemplate
        get() = document as DocumentTemplate
        set(value) {
            document = value
        }

    override val entityName: String
        get() = Language.invoiceDocumentUtilTemplate

    override val focusedFieldIfNewCreated: TextField
        get() = textFieldName

    override fun saveEntity() {
        applyChangesToEntity()
        super.saveEntity()
    }

    override val hasUnsavedChange: Boolean
        get() {
            // Edits go onto a clone whose hash text is compared with hashText, so the check never
            // alters the template being edited.
            val documentTemplate = this.documentTemplate.clone
            applyChangesToEntity(documentTemplate)
            return documentTemplate.hashText != hashText
        }

    override fun applyChangesToEntity(entity: Document) {
        super.applyChangesToEntity(entity)
        // super has already copied the inherited fields; the trimmed name is copied only when
        // isInputValid passes.
        if (isInputValid()) {
            (entity as? DocumentTemplate)?.name = Util.trimText(textFieldName.txt)
        }
    }

    override fun checkInputValid(alert: Boolean): Boolean {
        if (textFieldName.txt.isEmpty()) {
            // With alert set, the keyboard is opened on the name field to prompt for the missing
            // name.
            if (alert) textFieldName.showKeyboard()
            return false
        }
        return true
    }

    override fun updateSingletonCells() {
        super.updateSingletonCells()
        textFieldName.txt = documentTemplate.name
    }

    override fun buildEditTableViewCellSectionList() {
        super.buildEditTableViewCellSectionList()

        val newSectionList = mutableListOf<TableSection>()

        run {
            val cellSection = CellSection()
            cellSection.label.text = Language.invoiceDocumentUtilTemplate
            newSectionList.add(TableSection.create(arrayListOf(cellSection) as MutableList<Any>, ctx, sectionParameters))
        }

        run {
            val cellLabelText = createCellLabelText()
            cellLabelText.alignment = LeftRightAlignment.LongRight
            cellLabelText.label.text = Language.name
            textFieldName = cellLabelText.textField
            textFieldName.hint = Language.name
            // Every keystroke keeps the name on the template and marks the entity as updated, so
            // rebuilt cells (after a client or an item is picked) show it again.
            textFieldName.setTextViewChanged {
                documentTemplate.name = Util.trimText(cellLabelText.textField.txt)
                entityUpdated()
            }
            newSectionList.add(TableSection.create(arrayListOf(cellLabelText) as MutableList<Any>, ctx, sectionParameters))
        }

        run {
            val cellSection = CellSection()
            cellSection.label.text = Language.invoiceDocumentUtilTemplateDetail
            newSectionList.add(TableSection.create(arrayListOf(cellSection) as MutableList<Any>, ctx, sectionParameters))
        }

        // Places the title, name and detail-heading sections at index 0, ahead of the sections
        // super built.
        Util.insertList(sectionList as MutableList<Any>, newSectionList, 0)
    }
}
