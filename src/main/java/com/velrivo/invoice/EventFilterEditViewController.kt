/*
 * Edits a single event filter in a form screen built on EntityEditViewController. prepareData
 * keeps the incoming filter as the original, edits a clone, and records a hash of the starting
 * state in hashText. buildSectionList creates the cells and keeps their views in the lateinit
 * fields, updateSingletonCells fills them from the working copy, and applyChangesToEntity reads
 * them back. Switches, the document type and tag pickers, and the search box write into the
 * working copy as soon as they change. Saving persists the copy, refreshes hashText and reports
 * Created or Updated through eventFilterUpdatedBlock, while down-sync updates replace both copies.
 */
package com.velrivo.invoice

import android.widget.Switch
import android.widget.TextView
import yummypets.com.stevia.setTextColor

class EventFilterEditViewController : EntityEditViewController() {
    /**
     * Called by invokeUpdatedBlock with the working copy and the kind of edit, after a save or a
     * delete.
     */
    var eventFilterUpdatedBlock: ((filter: EventFilter, editType: EditType) -> Unit)? = null
    /**
     * Working copy bound to the form; after prepareData it is a clone, so the caller's instance is
     * only touched through applyChangesToOriginal.
     */
    var eventFilter = EventFilter()
    /**
     * Starts as the filter passed in; an empty eventFilterId here is what marks the screen as
     * creating a new filter.
     */
    var originalEventFilter = EventFilter()
    /**
     * Hash of the state last loaded or saved, which hasUnsavedChange compares against.
     */
    var hashText: String = stringEmpty

    // MARK: - Cell Views

    lateinit var textFieldName: TextField
    /**
     * These views are assigned in buildSectionList, so they must not be read before it has run.
     */
    lateinit var labelDocumentTypes: LabelView
    lateinit var labelTags: LabelView
    lateinit var textFieldValueFrom: TextField
    lateinit var textFieldValueTo: TextField
    lateinit var switchFieldHasTag: Switch
    lateinit var switchFieldHasPhoto: Switch
    lateinit var textViewSearch: TextView
    lateinit var labelSummary: LabelView

    // MARK: - EntityEditViewController Overrides

    override val isNewCreated: Boolean
        get() = originalEventFilter.eventFilterId.isEmpty()

    override val entityName: String
        get() = Language.filter

    override val focusedFieldIfNewCreated: TextField
        get() = textFieldName

    override fun prepareData() {
        // The order matters: the incoming object becomes the original before eventFilter is
        // replaced by its clone, so edits never reach it directly.
        originalEventFilter = eventFilter
        eventFilter = eventFilter.clone
        if (isNewCreated) {
            // Defaults are applied only to a new filter and before hashing, so defaults alone do
            // not count as an unsaved change.
            EventFilter.applyDefaultFields(eventFilter)
        }
        hashText = eventFilter.getHashText()
    }

    /**
     * Does nothing for a filter not yet saved, or when the stored copy hashes the same as the
     * original.
     */
    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
            val updatedEventFilter = EventFilter.loadById(eventFilter.eventFilterId)
            if (updatedEventFilter.getHashText() != originalEventFilter.getHashText()) {
                if (hasUnsavedValidChange) {
                    // If the user has valid unsaved edits they are asked first; the second
                    // callback reloads from storage, and the first keeps the edits.
                    showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, { }, { applySyncUpdate(updatedEventFilter) })
                } else {
                    applySyncUpdate(updatedEventFilter)
                }
            }
        }
    }

    fun applySyncUpdate(updatedEventFilter: EventFilter) {
        // Both the original and a fresh clone are replaced, and the hash is reset, so the reloaded
        // state counts as unchanged.
        originalEventFilter = updatedEventFilter
        eventFilter = updatedEventFilter.clone
        hashText = eventFilter.getHashText()

        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        eventFilterUpdatedBlock?.invoke(eventFilter, editType)
    }

    override fun saveEntity() {
        EventFilter.update(eventFilter)
        hashText = eventFilter.getHashText()

        // Decided before applyChangesToOriginal, because isNewCreated reads originalEventFilter's
        // id and that call works on the original.
        val editType = if (isNewCreated) { EditType.Created } else { EditType.Updated }

        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        EventFilter.delete(eventFilter)
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean get() {
        // Form values go onto a copy made by a dictionary round trip, so checking for changes
        // never alters the working copy. If input is invalid, the copy keeps only the edits
        // already in eventFilter.
        val filter = EventFilter.fromDictionary(eventFilter.toDictionary())
        applyChangesToEntity(filter)
        return filter.getHashText() != hashText
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(eventFilter)
    }

    /**
     * Returns without writing anything when the name is empty. The entity parameter lets
     * hasUnsavedChange pass a throwaway copy instead of eventFilter.
     */
    fun applyChangesToEntity(entity: EventFilter = eventFilter) {
        if (!isInputValid()) {
            return
        }

        entity.name = Util.trimText(name = textFieldName.getTxt())
        // The range is set only when both bounds are filled. For example, from "10" and to ""
        // clears valueRange completely.
        if (textFieldValueFrom.getTxt().isNotEmpty() && textFieldValueTo.getTxt().isNotEmpty()) {
            entity.setValueFrom(TextUtil.doubleValue(text = Util.trimText(name = textFieldValueFrom.getTxt())))
            entity.setValueTo(TextUtil.doubleValue(text = Util.trimText(name = textFieldValueTo.getTxt())))
        } else {
            entity.valueRange = stringEmpty
        }
        entity.search = Util.trimText(name = textViewSearch.getTxt())
    }

    override fun applyChangesToOriginal() {
        eventFilter.assign(originalEventFilter)
    }

    /**
     * Trims all four text inputs in place, then requires only a non-empty name. With alert set, it
     * focuses the name field and shows a message when input is invalid.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldName.setTxt(Util.trimText(name = textFieldName.getTxt()))
        textFieldValueFrom.setTxt(Util.trimText(name = textFieldValueFrom.getTxt()))
        textFieldValueTo.setTxt(Util.trimText(name = textFieldValueTo.getTxt()))
        textViewSearch.setTxt(Util.trimText(name = textViewSearch.getTxt()))

        val messageInputValidData = Language.messageInputValidData

        var isValid = true
        if (textFieldName.getTxt().isEmpty()) {
            if (alert) {
                textFieldName.showKeyboard()
            }
            isValid = false
        }

        if (alert && !isValid) {
            showSimpleAlertMessage(messageInputValidData)
        }

        return isValid
    }

    override fun updateSingletonCells() {
        textFieldName.setTxt(eventFilter.name)
        labelDocumentTypes.setTxt(eventFilter.documentTypeListText)
        labelTags.setAttributedText(eventFilter.eventTagListAttributedText)
        textFieldValueFrom.setTxt(eventFilter.valueFromText)
        textFieldValueTo.setTxt(eventFilter.valueToText)
        switchFieldHasTag.setChecked(eventFilter.hasTag)
        switchFieldHasPhoto.setChecked(eventFilter.hasPhoto)
        textViewSearch.setTxt(eventFilter.search)

        // The name of a default filter cannot be edited.
        textFieldName.enabled = !eventFilter.isDefault

        // Runs last so the summary reads the value fields that were just filled.
        updateFilterSummary()
    }

    override fun buildSectionList() {
        // The superclass sections come first. Each cell below is added as its own single-cell
        // section, in display order.
        super.buildSectionList()

        val cell = createCellLabelText()
        cell.label.text = Language.titleName
        cell.textField.hint = Language.titleName
        textFieldName = cell.textField
        addSingleCellSection(cell)

        var cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.labelLeft.text = Language.types
        cellLeftRight.cellSelectedBlock = { showDocumentTypeSelectViewController() }
        labelDocumentTypes = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)

        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.labelLeft.text = Language.tags
        cellLeftRight.cellSelectedBlock = { showEventTagListViewController() }
        labelTags = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)

        // Value Range

        val cellValueRange = CellRangeTextField()
        // The range cell is not clickable itself; input comes through its two decimal fields.
        cellValueRange.isClickable = false
        cellValueRange.getLabel().setFontSize(17.0)
        cellValueRange.getLabel().text = Language.valueRange
        textFieldValueFrom = cellValueRange.getTextFieldFrom()
        textFieldValueTo = cellValueRange.getTextFieldTo()
        textFieldValueFrom.inputType = AppUtil.inputTypeDecimal
        textFieldValueTo.inputType = AppUtil.inputTypeDecimal
        addSingleCellSection(cellValueRange)

        // Has Tag

        var cellSwitch = createCellLabelSwitch()
        cellSwitch.label.text = Language.has + " " + Language.tag
        // Each switch writes its flag straight into the working copy through the change handlers
        // below.
        cellSwitch.switchFieldChangedBlock = { switchField: Switch -> changeEventFilterHasTag(switchField) }
        switchFieldHasTag = cellSwitch.switchField
        addSingleCellSection(cellSwitch)

        // Has Photo

        cellSwitch = createCellLabelSwitch()
        cellSwitch.label.text = Language.has + " " + Language.photo
        cellSwitch.switchFieldChangedBlock = { switchField: Switch -> changeEventFilterHasPhoto(switchField) }
        switchFieldHasPhoto = cellSwitch.switchField
        addSingleCellSection(cellSwitch)

        // Search

        val cellSearch = createCellAdaptiveTextView { text: String ->
            eventFilter.search = text
            // The search text goes into the working copy as it is typed, and the summary and
            // changed state are refreshed.
            updateFilterSummary()
            entityUpdated()
        }

        textViewSearch = cellSearch.textView
        addSingleCellSection(cellSearch)

        // Summary

        val cellSummary = CellTitleLabelAdaptiveView()
        cellSummary.isClickable = false
        cellSummary.accessoryViewType = AccessoryViewType.None
        // The summary cell is read-only, so its text is shown in gray with no accessory.
        cellSummary.labelText.setTextColor(Color.gray)
        cellSummary.labelTitle.text = Language.summary
        labelSummary = cellSummary.labelText
        addSingleCellSection(cellSummary)

        // Typing in either bound only refreshes the summary and does not call entityUpdated.
        textFieldValueFrom.setTextViewChanged { textViewDidChange() }
        textFieldValueTo.setTextViewChanged { textViewDidChange() }
    }

    fun updateFilterSummary() {
        // Only a non-empty field is parsed into the working copy. Emptying a field leaves the
        // stored bound as it is until applyChangesToEntity clears the range.
        if (textFieldValueFrom.getTxt().count() > 0) {
            eventFilter.setValueFrom(TextUtil.doubleValue(textFieldValueFrom.getTxt()))
        }
        if (textFieldValueTo.getTxt().count() > 0) {
            eventFilter.setValueTo(TextUtil.doubleValue(textFieldValueTo.getTxt()))
        }
        labelSummary.text = eventFilter.summaryText
    }

    // MARK: - Actions

    fun showDocumentTypeSelectViewController() {
        val optionList = mutableListOf<KeyValuePair>()
        // Option keys are the decimal form of each DocumentType value, such as "%d" applied to
        // DocumentType.Invoice.value. The selection callback turns them back with toInt and
        // DocumentType.fromInt.
        optionList.add(KeyValuePair(key = String.format("%d", DocumentType.Invoice.value), value = Document.documentTypeText(DocumentType.Invoice)))
        optionList.add(KeyValuePair(key = String.format("%d", DocumentType.Estimate.value), value = Document.documentTypeText(DocumentType.Estimate)))
        optionList.add(KeyValuePair(key = String.format("%d", DocumentType.PurchaseOrder.value), value = Document.documentTypeText(DocumentType.PurchaseOrder)))
        optionList.add(KeyValuePair(key = String.format("%d", DocumentType.CreditMemo.value), value = Document.documentTypeText(DocumentType.CreditMemo)))

        val keyValueSelectViewController = KeyValueSelectViewController()
        keyValueSelectViewController.optionList = optionList
        // Several types can be picked; the current list is preselected using the same string keys.
        keyValueSelectViewController.multipleSelection = true
        keyValueSelectViewController.selectedKeyList = eventFilter.documentTypeList.map { it.value.toString() }.toMutableList()
        keyValueSelectViewController.title = Language.type
        keyValueSelectViewController.keyListSelectedBlock = { selectedKeyList: MutableList<String> ->
            eventFilter.setDocumentTypeList(documentTypeList = selectedKeyList.map { DocumentType.fromInt(it.toInt()) }.toMutableList())
            labelDocumentTypes.setTxt(eventFilter.documentTypeListText)

            updateFilterSummary()
            entityUpdated()
        }
        pushViewController(keyValueSelectViewController)
    }

    fun showEventTagListViewController() {
        val eventTagListViewController = EventTagListViewController()
        // The picker starts from the filter's current tags. Its callback stores the new list and
        // redraws the tag label from the working copy.
        eventTagListViewController.selectedEventTagList = eventFilter.tagList
        eventTagListViewController.eventTagListUpdatedBlock = { selectedTagList: MutableList<EventTag> ->
            eventFilter.setTagList(tagList = selectedTagList)
            labelTags.setAttributedText(EventTag.tagListAttributedText(eventTagList = eventFilter.tagList))

            updateFilterSummary()
            entityUpdated()
        }
        pushViewController(eventTagListViewController)
    }

    fun changeEventFilterHasTag(sender: Switch) {
        // The switch state is copied into the working copy right away. entityUpdated then lets the
        // base controller react to the change.
        eventFilter.setHasTag(hasTag = sender.isChecked())
        entityUpdated()
    }

    fun changeEventFilterHasPhoto(sender: Switch) {
        eventFilter.setHasPhoto(hasPhoto = sender.isChecked())
        entityUpdated()
    }

    // MARK: - Text Field Delegate

    fun textViewDidChange() {
        updateFilterSummary()
    }
}
