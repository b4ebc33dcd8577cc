/*
 * Edits a Template on top of EntityEditViewController. The screen works on a clone, keeps
 * originalTemplate as the baseline, and keeps hashText as a snapshot of the last loaded, synced or
 * saved state. buildSectionList creates the text cells and binds the lateinit fields that the
 * load, apply and focus code reads. A change counts as unsaved when applying the fields to a copy
 * gives a hash that differs from the snapshot. Saves and deletes go out through
 * templateUpdatedBlock. A background sync replaces the working copy, after asking first if valid
 * edits would be lost.
 */
package com.velrivo.invoice

import android.view.View

class TemplateEditViewController : EntityEditViewController() {
    lateinit var textFieldName: TextField
    lateinit var textFieldType: TextField
    lateinit var textFieldContent: TextField
    lateinit var textFieldActive: TextField
    
    var template = Template()
    var originalTemplate = Template()
    var templateUpdatedBlock: ((Template, EditType)->Unit)? = null

    var hashText = stringEmpty

    /**
     * A template counts as new while its baseline still has an empty id, that is, before it has
     * ever been stored.
     */
    override val isNewCreated: Boolean
        get() = originalTemplate.templateId.isEmpty()

    override val entityName: String
        get() = Language.invoiceTemplate

    override val focusedFieldIfNewCreated: TextField?
        get() = textFieldName

    override fun prepareData() {
        // The template passed in becomes the baseline, and edits go to a clone, so the baseline
        // stays unchanged until a save.
        originalTemplate = template
        template = originalTemplate.clone

        if (isNewCreated) {
            Template.applyDefaultFields(template)
        }

        // The snapshot is taken after the defaults are applied, so a new template holding only its
        // defaults does not count as changed.
        hashText = template.hashText

    }

    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
            val template = Template.loadById(this.template.templateId)
            // Only a stored version whose hash differs from the baseline triggers an update. With
            // valid local edits, one answer keeps them and the other takes the synced version.
            if (template.hashText != originalTemplate.hashText) {
                if (hasUnsavedValidChange) {
                    showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage,
                    {
                    }, {
                        applySyncUpdate(template)
                    })
                } else {
                    applySyncUpdate(template)
                }
            }
        }
    }

    /**
     * The baseline, the clone and the snapshot are reset together, so the synced data is not
     * counted as an unsaved change.
     */
    fun applySyncUpdate(updatedTemplate : Template) {
        originalTemplate = updatedTemplate
        template = originalTemplate.clone
        hashText = template.hashText

        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        templateUpdatedBlock?.invoke(this.template, editType)
    }

    override fun saveEntity() {
        Template.update(template)
        // Refreshing the snapshot right after storing makes hasUnsavedChange false until the next
        // edit.
        hashText = template.hashText

        // isNewCreated reads the baseline's id, so this check relies on the baseline still being
        // the one from before the save.
        val editType = if (isNewCreated) {
            EditType.Created
        } else {
            EditType.Updated
        }

        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        Template.delete(template)
        this.invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean
        get() {
            // A round trip through the dictionary gives a separate copy, so checking for changes
            // never alters the template being edited.
            val tmpTemplate = Template.fromDictionary(template.toDictionary())
            applyChangesToEntity(tmpTemplate)

            // Example: loaded name "A" and typed "B" give differing hashes, so the result is true;
            // typing "A" again makes it false.
            return tmpTemplate.hashText != hashText
        }

    override fun checkInputValid(alert: Boolean): Boolean {
        // The fields are trimmed in place, so the shown text loses its surrounding spaces; the
        // result is true for any input.
        textFieldName.txt = Util.trimText(textFieldName.txt)
        textFieldType.txt = Util.trimText(textFieldType.txt)
        textFieldContent.txt = Util.trimText(textFieldContent.txt)

        Language.messageInputValidData
        return true
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(this.template)
    }

    fun applyChangesToEntity(entity: Template = this.template) {
        // The field text is copied only when isInputValid passes; otherwise the entity keeps its
        // earlier values.
        if (isInputValid()) {
            entity.name = Util.trimText(textFieldName.txt)
            entity.type = Util.trimText(textFieldType.txt)
            entity.content = Util.trimText(textFieldContent.txt)
        }
    }

    override fun applyChangesToOriginal() {
        template.assign(originalTemplate)
    }

    override fun updateSingletonCells() {
        textFieldName.txt = template.name
        textFieldType.txt = template.type
        textFieldContent.txt = template.content
    }

    override fun buildSectionList() {
        // After the base sections come four one-cell sections in the order Name, Type, Content,
        // Active, and each binds its text field for later reads.
        super.buildSectionList()

        var textFieldCell = createCellLabelText()
        textFieldCell.label.setText("Name")
        textFieldCell.textField.setHint("Name")
        textFieldName = textFieldCell.textField
        addSingleCellSection(textFieldCell)

        var cell = createCellLabelText()
        cell.label.setText("Type")
        cell.textField.setHint("Type")
        textFieldType = cell.textField
        addSingleCellSection(cell)

        var contentCell = createCellLabelText()
        contentCell.label.setText("Content")
        contentCell.textField.setHint("Content")
        textFieldContent = contentCell.textField
        addSingleCellSection(contentCell)

        var activeCell = createCellLabelText()
        activeCell.label.setText("Active")
        activeCell.textField.setHint("Active")
        textFieldActive = activeCell.textField
        addSingleCellSection(activeCell)
    }

    override fun initBottomToolbar() {
        // The toolbar holds only a save button.
        var toolbarItems = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_save, { saveButtonClicked() })
        )

        buildBottomToolbar(toolbarItems)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        var cells = section.list
        // Each section here holds exactly one cell, so its first cell is the section's view; an
        // empty list makes first() throw.
        return cells.first() as BaseTableCell as View
    }
}
