package com.velrivo.invoice

/**
 * Base of every screen that edits one entity. Subclasses keep the entity and a clone: prepareData
 * takes the baseline, buildSectionList builds the form, updateSingletonCells copies the entity
 * into the fields, and saveEntity / deleteEntity write it back and report through
 * invokeUpdatedBlock.
 */
open class EntityEditViewController : TableViewController() {

    /**
     * Registered once per controller for the down sync notification; subclasses react in
     * downSyncUpdated.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver { notification ->
        downSyncUpdated(notification)
    }

    /**
     * Set by entityUpdated, so a screen knows an edit happened since it opened.
     */
    var isEntityUpdated = false

    /**
     * The note row added by addNoteCell. Both start as placeholders until addNoteCell runs.
     */
    var cellNote: CellTitleTextAdaptiveView = CellTitleTextAdaptiveView()
    var textViewNote: TextField = cellNote.textView

    /**
     * Run once when this screen shows again after presentInstance, then cleared.
     */
    var presentCompleteBlock: (() -> Unit)? = null
    var mainItem: Any? = null

    open val isNewCreated: Boolean
        get() = false

    /**
     * Call form of isNewCreated for subclasses that read it as a function.
     */
    @JvmName("isNewCreatedValue")
    fun isNewCreated(): Boolean {
        return isNewCreated
    }

    open val entityName: String
        get() = stringEmpty

    open val focusedFieldIfNewCreated: TextField?
        get() = null

    open val hasUnsavedChange: Boolean
        get() = isEntityUpdated

    /**
     * Leaving the screen saves only changes that also pass validation.
     */
    @get:JvmName("hasUnsavedValidChangeValue")
    val hasUnsavedValidChange: Boolean
        get() = hasUnsavedChange && isInputValid()

    fun getHasUnsavedValidChange(): Boolean {
        return hasUnsavedValidChange
    }

    @get:JvmName("isInputValidValue")
    val isInputValid: Boolean
        get() = isInputValid()

    /**
     * Validates without alerting.
     */
    fun isInputValid(): Boolean {
        return checkInputValid(false)
    }

    override fun viewDidCreate() {
        super.viewDidCreate()
        prepareData()
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        createSingletonCells()
        reloadData()
        createButtonInTableFooterView()
        focusFieldIfNew()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()
        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
    }

    /**
     * A picked image arrives before the screen resumes, so the image cells are refreshed here.
     */
    override fun viewDidResume() {
        super.viewDidResume()
        updateImageCells()
        val block = presentCompleteBlock
        presentCompleteBlock = null
        block?.invoke()
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(entityName, getSubtitleText())
    }

    /**
     * The title of a new entity is marked as new.
     */
    fun setNavigationTitle(title: String, subtitle: String, isNewCreated: Boolean) {
        setNavigationTitle(if (isNewCreated) TextUtil.textPrefixNew(title) else title, subtitle)
    }

    override fun initBottomToolbar() {
        buildBottomToolbar(arrayListOf(ToolbarItem(R.drawable.icon_gray_save) { saveButtonClicked() }))
    }

    /**
     * A stored entity can be deleted from the menu; a new one has nothing to delete.
     */
    override fun buildActionItemList(): List<ActionItem>? {
        if (isNewCreated) {
            return null
        }
        return arrayListOf(ActionItem.create(Language.delete, R.drawable.icon_gray_recycle_bin) { deleteButtonClicked() })
    }

    /**
     * Leaving with unsaved valid changes saves them automatically.
     */
    override fun popViewController() {
        endEditing()
        if (hasUnsavedValidChange) {
            applyChangesToEntity()
            saveEntity()
        }
        super.popViewController()
    }

    open fun prepareData() {
    }

    open fun createSingletonCells() {
    }

    open fun updateSingletonCells() {
    }

    /**
     * Rebuilds the rows first, because updateSingletonCells writes into the fields they create.
     */
    open fun reloadData() {
        buildReloadTable()
        updateSingletonCells()
    }

    open fun downSyncUpdated(notification: Notification) {
    }

    open fun isEntityPlaceholder(): Boolean {
        return false
    }

    open fun getSubtitleText(): String {
        return Company.currentCompany.name
    }

    open fun entityUpdated() {
        isEntityUpdated = true
        createSaveButtonInTableFooterViewIfNeeded()
    }

    open fun checkInputValid(alert: Boolean): Boolean {
        return true
    }

    open fun checkInputValid(): Boolean {
        return checkInputValid(true)
    }

    open fun saveEntity() {
    }

    open fun deleteEntity() {
    }

    open fun applyChangesToEntity() {
    }

    open fun applyChangesToOriginal() {
    }

    open fun invokeUpdatedBlock(editType: EditType) {
    }

    open fun updateValuesAfterSave() {
    }

    open fun saveButtonClicked() {
        if (!checkInputValid(true)) {
            return
        }
        endEditing()
        applyChangesToEntity()
        saveEntity()
        updateValuesAfterSave()
        popViewController()
    }

    /**
     * After the delete the screen is popped past the auto-save in popViewController, so the
     * deleted entity is not written again.
     */
    open fun deleteButtonClicked() {
        showConfirmAlertMessage(Language.delete, Language.confirmDeleteRecord) {
            endEditing()
            deleteEntity()
            super.popViewController()
        }
    }

    /**
     * A new entity (or a placeholder) gets its save button at once; others get it on the first
     * edit.
     */
    open fun createButtonInTableFooterView() {
        if (isNewCreated || isEntityPlaceholder()) {
            createSaveButtonInTableFooterViewIfNeeded()
        }
    }

    open fun createSaveButtonInTableFooterViewIfNeeded() {
        if (tableFooterView.button.parent == null) {
            tableFooterView.createButton(Language.save) { saveButtonClicked() }
        }
    }

    open fun focusFieldIfNew() {
        if (!isNewCreated) {
            return
        }
        val field = focusedFieldIfNewCreated ?: return
        // The field must be attached before it can take focus.
        UiUtil.delay(300) {
            field.showKeyboard()
        }
    }

    fun presentInstance(viewController: BaseViewController) {
        pushViewController(viewController)
    }

    fun exitEditModeIfNeeded() {
        if (isTableEditing) {
            toggleTableEditing()
        }
        endEditing()
    }

    fun endEditing() {
        hideKeyboard()
    }

    // MARK: Cell factories. Typing into a field marks the entity as updated; text set in code
    // (updateSingletonCells) does not, because the field has no focus then.

    fun textFieldEdited(textField: TextField) {
        if (textField.hasFocus()) {
            entityUpdated()
        }
    }

    fun createCellLabelText(): CellLabelText {
        val cell = CellLabelText()
        cell.textField.setTextViewChanged { textFieldEdited(cell.textField) }
        return cell
    }

    fun createCellTextField(): CellTextField {
        val cell = CellTextField()
        cell.textField.setTextViewChanged { textFieldEdited(cell.textField) }
        return cell
    }

    fun createCellLabelSwitch(): CellLabelSwitch {
        return CellLabelSwitch()
    }

    fun createCellAdaptiveTextView(changed: (String) -> Unit): CellTitleTextAdaptiveView {
        val cell = CellTitleTextAdaptiveView()
        cell.textChangedBlock = { text ->
            changed(text)
            textFieldEdited(cell.textView)
        }
        return cell
    }

    fun createCellAdaptiveTextSelection(changed: (String) -> Unit): CellTitleAdaptiveTextSelection {
        val cell = CellTitleAdaptiveTextSelection()
        cell.textChangedBlock = { text ->
            changed(text)
            textFieldEdited(cell.textView)
        }
        return cell
    }

    fun addNoteCell(changed: (String) -> Unit) {
        cellNote = createCellAdaptiveTextView(changed)
        cellNote.labelTitle.text = Language.note
        textViewNote = cellNote.textView
        addSingleCellSection(cellNote)
    }

    // MARK: Image cells. Picking and scaling is done by the base controller, which hands the file to
    // processCroppedImage.

    open fun updateImageCells() {
    }
}
