/*
 * Edits one event tag's name and color on top of the generic entity editor. prepareData keeps the
 * passed tag as originalEventTag, edits a clone of it, and records hashText as the baseline.
 * Unsaved changes are found by comparing a hash against that baseline. Saving writes the tag,
 * resets the baseline and reports Created or Updated through eventTagUpdatedBlock. A down-sync
 * replaces the tag with the stored copy, asking first when valid edits would be lost.
 */
package com.velrivo.invoice

class EventTagEditViewController : EntityEditViewController() {

    lateinit var textFieldName: TextField
    val cellLabelColor = CellLabelColor()

    var eventTag: EventTag = EventTag()
    var originalEventTag: EventTag = EventTag()

    var hashText: String = stringEmpty

    var eventTagUpdatedBlock: ((EventTag, EditType) -> Unit)? = null

    /**
     * An empty id means the tag has not yet been stored.
     */
    override val isNewCreated: Boolean
        get() = originalEventTag.eventTagId.isEmpty()

    override val entityName: String get() = Language.tag

    override val focusedFieldIfNewCreated: TextField? get() = textFieldName

    override fun prepareData() {
        originalEventTag = eventTag
        // Edits go to the clone, so the caller's object stays as it was until the save step.
        eventTag = originalEventTag.clone

        if (isNewCreated) {
            EventTag.applyDefaultFields(eventTag)
        }

        // Baseline hash for hasUnsavedChange and for the next save.
        hashText = eventTag.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        // Only react when the stored tag changed since this editor was opened
        if (!isNewCreated) {
            val eventTagInDb = EventTag.loadById(eventTag.eventTagId)

            // The stored copy is compared with the original as it was opened, not with the working
            // copy.
            if (eventTagInDb.hashText != originalEventTag.hashText) {
                if (hasUnsavedValidChange) {
                    showYesNoAlertMessage(
                        Language.dataSync,
                        Language.dataSyncMessage,
                        onNo = { },
                        onYes = {
                            applySyncUpdate(eventTagInDb)
                        }
                    )
                } else {
                    applySyncUpdate(eventTagInDb)
                }
            }
        }
    }

    fun applySyncUpdate(updatedEventTag: EventTag) {
        // Both copies and the baseline are replaced, so any pending edits in the fields are
        // discarded on reload.
        originalEventTag = updatedEventTag
        eventTag = updatedEventTag.clone
        hashText = eventTag.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        eventTagUpdatedBlock?.invoke(eventTag, editType)
    }

    override fun saveEntity() {
        EventTag.update(eventTag)
        hashText = eventTag.hashText
        // Computed before applyChangesToOriginal, which may change originalEventTag and therefore
        // isNewCreated.
        val editType = if (isNewCreated) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        EventTag.delete(eventTag)
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean get() {
        // Rebuilds a separate tag from the working tag's dictionary, so applying the field text
        // here leaves eventTag untouched.
        val newEventTag = EventTag.fromDictionary(eventTag.toDictionary())
        applyChangesToEntity(newEventTag)
        return newEventTag.hashText != hashText
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(eventTag)
    }

    fun applyChangesToEntity(entity: EventTag = eventTag) {
        // Invalid input leaves the entity's name as it was, so an invalid edit never counts as a
        // change.
        if (isInputValid()) {
            entity.name = Util.trimText(textFieldName.getTxt())
        }
    }

    override fun applyChangesToOriginal() {
        eventTag.assign(originalEventTag)
    }

    override fun checkInputValid(showAlert: Boolean): Boolean {
        // The field is trimmed in place first, so a name of only spaces becomes empty and fails.
        textFieldName.setTxt(Util.trimText(textFieldName.getTxt()))
        val tipText = Language.messageInputValidData

        var valid = true

        if (textFieldName.getTxt().isEmpty()) {
            valid = false
            if (showAlert) {
                textFieldName.showKeyboard()
            }
        }

        if (!valid && showAlert) {
            showSimpleAlertMessage(tipText)
        }

        return valid
    }

    override fun updateSingletonCells() {
        textFieldName.setTxt(eventTag.name)
        cellLabelColor.color = eventTag.iconColor
    }

    override fun buildSectionList() {
        super.buildSectionList()

        var cellView = createCellLabelText()
        cellView.alignment = LeftRightAlignment.LongRight
        cellView.label.text = Language.titleName
        cellView.textField.hint = Language.titleName
        textFieldName = cellView.textField
        addSingleCellSection(cellView)

        cellLabelColor.accessoryViewType = AccessoryViewType.Disclosure
        cellLabelColor.label.text = Language.color
        cellLabelColor.cellSelectedBlock = ::showColorSelectViewController
        addSingleCellSection(cellLabelColor)
    }

    fun showColorSelectViewController() {
        val colorSelectViewController = ColorSelectViewController()
        // The chosen key is stored at once, and entityUpdated signals the change.
        colorSelectViewController.colorSelectedBlock = { key ->
            eventTag.color = key
            cellLabelColor.updateView(eventTag.name, eventTag.iconColor)
            entityUpdated()
        }
        pushViewController(colorSelectViewController)
    }
}
