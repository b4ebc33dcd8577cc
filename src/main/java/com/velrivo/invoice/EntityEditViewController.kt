package com.velrivo.invoice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.io.FileOutputStream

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

    /**
     * The activity-result API needs the launcher registered before the controller is created.
     */
    val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                imagePicked(uri)
            }
        }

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

    override fun viewDidResume() {
        super.viewDidResume()
        val block = presentCompleteBlock
        presentCompleteBlock = null
        block?.invoke()
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(entityName, getSubtitleText())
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
        contentView.findFocus()?.clearFocus()
        val inputMethodManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(contentView.windowToken, 0)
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

    // MARK: Image picking

    open fun updateImageCells() {
    }

    open fun processCroppedImage(file: File) {
    }

    open fun showImagePickerViewController() {
        endEditing()
        imagePickerLauncher.launch("image/*")
    }

    /**
     * The picked image is scaled to at most 1024 points on its long side and written as a JPEG
     * before it is handed to processCroppedImage.
     */
    fun imagePicked(uri: Uri) {
        val bitmap = ctx.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val longSide = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longSide > 1024) {
            val scale = 1024.0 / longSide
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        val file = File(ctx.cacheDir, "image_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        processCroppedImage(file)
        updateImageCells()
    }
}
