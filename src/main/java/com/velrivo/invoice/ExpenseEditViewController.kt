/*
 * Edit screen for a single expense. prepareData keeps the passed-in expense as originalExpense and
 * has the screen edit a clone, recording a hash of that clone so hasUnsavedChange can detect
 * edits. buildSectionList creates the cells and stores their label and text views in the view
 * fields, and updateSingletonCells then fills those views from the working copy. Saving writes the
 * working copy, refreshes the hash, syncs it with the original and notifies expenseUpdatedBlock. A
 * down-sync notification reloads the stored expense and replaces the working copy, asking first
 * when there are valid unsaved edits.
 */
package com.velrivo.invoice

import android.widget.ImageView
import java.io.File
import java.util.Date

class ExpenseEditViewController : EntityEditViewController() {

    var expense = Expense()
    var originalExpense = Expense()
    /**
     * Hash of the working copy as last loaded or saved; hasUnsavedChange compares against it.
     */
    var hashText = stringEmpty

    /**
     * These start as UiUtil placeholders and are replaced by the real cell views in
     * buildSectionList, so anything written to them before that lands on the placeholders.
     */
    var labelClient: LabelView = UiUtil.labelView
    var labelCategory: LabelView = UiUtil.labelView
    var labelCurrency: LabelView = UiUtil.labelView
    var textFieldTotal: TextField = UiUtil.textField
    var textFieldTax: TextField = UiUtil.textField
    var textFieldTip: TextField = UiUtil.textField
    var textFieldMerchant: TextField = UiUtil.textField
    var textFieldSummary: TextField = UiUtil.textField
    var imageViewAssetId: ImageView = UiUtil.imageView
    var labelTags: LabelView = UiUtil.labelView
    var textFieldNote: TextField = UiUtil.textField
    var labelDate: LabelView = UiUtil.labelView

    /**
     * Receives the working copy and the kind of edit after a save, delete, sync-free image update
     * or similar; when null, nobody is notified.
     */
    var expenseUpdatedBlock: ((Expense, EditType) -> Unit)? = null

    /**
     * A blank id on the original means the record has never been stored; this holds because
     * prepareData sets the original before cloning.
     */
    override val isNewCreated: Boolean
        get() = originalExpense.expenseId.isEmpty()

    override val entityName: String
        get() = Language.invoiceExpense

    override val focusedFieldIfNewCreated: TextField
        get() = textFieldSummary

    /**
     * The original keeps the caller's object and edits go to a clone, so the caller's expense is
     * untouched until a save.
     */
    override fun prepareData() {
        originalExpense = expense
        expense = expense.clone
        // For new records, defaults are applied and the first frequently used category is
        // preselected when that list is non-empty.
        if (isNewCreated) {
            Expense.applyDefaultFields(expense)
            EventCategory.getFrequentlyUsedCategoryList().firstOrNull()?.let { category ->
                expense.categoryId = category.eventCategoryId
                expense.category = EventCategory.eventCategoryById(expense.categoryId)
            }
        }
        // The hash is taken after the defaults are filled in, so the defaults alone do not count
        // as an unsaved change.
        hashText = expense.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        // An unsaved record has nothing in storage to compare with.
        if (isNewCreated) return
        val updatedExpense = Expense.loadById(expense.expenseId)
        // Equal hashes mean the sync did not change this expense, so nothing happens.
        if (updatedExpense.hashText != originalExpense.hashText) {
            if (hasUnsavedValidChange) {
                // One choice is an empty action that keeps the local edits; the other discards
                // them in favour of the synced version.
                showYesNoAlertMessage(
                    Language.dataSync,
                    Language.dataSyncMessage,
                    {},
                    { applySyncUpdate(updatedExpense) }
                )
            } else {
                applySyncUpdate(updatedExpense)
            }
        }
    }

    /**
     * Both the original and the working copy are replaced and the hash reset, so after the reload
     * the screen reports no unsaved change.
     */
    fun applySyncUpdate(updatedExpense: Expense) {
        originalExpense = updatedExpense
        expense = updatedExpense.clone
        hashText = expense.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        expenseUpdatedBlock?.invoke(expense, editType)
    }

    override fun saveEntity() {
        Expense.update(expense)
        hashText = expense.hashText
        // The edit type is computed before applyChangesToOriginal so it reflects whether the
        // record was new when the save started.
        val type = if (isNewCreated) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(type)
    }

    override fun deleteEntity() {
        Expense.delete(expense)
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean
        get() {
            // A dictionary round trip gives a separate object, so the field text can be applied
            // for comparison without touching the working copy.
            val editObj = Expense.fromDictionary(expense.toDictionary())
            // applyChangesToEntity does nothing while the input is invalid; for example with the
            // total field at "0", typed text changes are not applied to the copy here.
            applyChangesToEntity(editObj)
            return editObj.hashText != hashText
        }

    override fun applyChangesToEntity() {
        applyChangesToEntity(expense)
    }

    /**
     * Copies trimmed field text into the given entity, parsing total, tax and tip with
     * TextUtil.doubleValue; it runs only when isInputValid holds.
     */
    fun applyChangesToEntity(entity: Expense = expense) {
        if (isInputValid) {
            entity.total = TextUtil.doubleValue(Util.trimText(textFieldTotal.txt))
            entity.tax = TextUtil.doubleValue(Util.trimText(textFieldTax.txt))
            entity.tip = TextUtil.doubleValue(Util.trimText(textFieldTip.txt))
            entity.merchant = Util.trimText(textFieldMerchant.txt)
            entity.summary = Util.trimText(textFieldSummary.txt)
            entity.note = Util.trimText(textFieldNote.txt)
        }
    }

    override fun applyChangesToOriginal() {
        expense.assign(originalExpense)
    }

    /**
     * Trims every field back into its view, then checks only the total; for example "  0.00 "
     * becomes "0.00", parses to 0, which is not above zero, so the result is false.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldTotal.txt = Util.trimText(textFieldTotal.txt)
        textFieldTax.txt = Util.trimText(textFieldTax.txt)
        textFieldTip.txt = Util.trimText(textFieldTip.txt)
        textFieldMerchant.txt = Util.trimText(textFieldMerchant.txt)
        textFieldSummary.txt = Util.trimText(textFieldSummary.txt)
        textFieldNote.txt = Util.trimText(textFieldNote.txt)
        val messageInputValidData = Language.messageInputValidData
        var valid = true
        if (textFieldTotal.txt.isEmpty() || TextUtil.doubleValue(textFieldTotal.txt) <= 0) {
            // With alert set, focus moves to the total field and one message is shown after all
            // checks.
            if (alert) textFieldTotal.showKeyboard()
            valid = false
        }
        if (!valid && alert) {
            showSimpleAlertMessage(messageInputValidData)
        }
        return valid
    }

    /**
     * Numbers are shown with Double.toString, so a total of 12.5 appears as "12.5" and zero as
     * "0.0".
     */
    override fun updateSingletonCells() {
        labelClient.text = expense.client.name
        labelCategory.text = expense.category.name
        labelCurrency.text = expense.currency
        textFieldTotal.txt = expense.total.toString()
        textFieldTax.txt = expense.tax.toString()
        textFieldTip.txt = expense.tip.toString()
        textFieldMerchant.txt = expense.merchant
        textFieldSummary.txt = expense.summary
        labelTags.setAttributedText(expense.eventTagListAttributedText)
        textFieldNote.txt = expense.note
        updateimageViewAttachment()
        updateLabelDate()
    }

    /**
     * The tag cell has no accessory and rebinds labelTags to its text label.
     */
    fun addEventTagCell() {
        val cell = CellTitleLabelView()
        cell.accessoryViewType = AccessoryViewType.None
        cell.cellSelectedBlock = { showEventTagListViewController() }
        cell.labelTitle.text = Language.tags
        labelTags = cell.labelText
        addSingleCellSection(cell)
    }

    fun showEventTagListViewController() {
        val viewController = EventTagListViewController()
        // The picker gets its own mutable copy of the current tags; the callback writes the
        // selection back, refreshes the label and marks the entity as changed.
        viewController.selectedEventTagList = expense.eventTagList.toMutableList()
        viewController.eventTagListUpdatedBlock = { selectedTagList ->
            expense.setEventTagList(selectedTagList)
            labelTags.setAttributedText(EventTag.tagListAttributedText(expense.eventTagList))
            entityUpdated()
        }
        pushViewController(viewController)
    }

    fun updateLabelDate() {
        // Shows the expense date as month/day/four-digit year.
        labelDate.txt = dateFormatterByFormat("MM/dd/yyyy").format(expense.date)
    }

    fun updateimageViewAttachment() {
        imageViewAssetId.loadImage(expense.assetImageUrl)
    }

    override fun updateImageCells() {
        updateimageViewAttachment()
    }

    /**
     * The order of these blocks is the on-screen order; each creates one cell in its own section
     * and rebinds the matching view field.
     */
    override fun buildSectionList() {
        super.buildSectionList()

        run {
            // Summary text is written into the working copy as it is typed, not only on save.
            val cell = createCellAdaptiveTextView { changedText -> expense.summary = changedText }
            cell.labelTitle.text = Language.summary
            textFieldSummary = cell.textView
            addSingleCellSection(cell)
        }

        run {
            val cell = CellLeftRight()
            cell.alignment = LeftRightAlignment.LongRight
            cell.accessoryViewType = AccessoryViewType.Disclosure
            cell.labelLeft.text = Language.invoiceClient
            cell.cellSelectedBlock = { showClientSelectionViewController() }
            labelClient = cell.labelRight
            addSingleCellSection(cell)
        }

        run {
            val cell = CellLeftRight()
            cell.alignment = LeftRightAlignment.LongRight
            cell.accessoryViewType = AccessoryViewType.Disclosure
            cell.labelLeft.text = Language.category
            cell.cellSelectedBlock = { showCategorySelectionViewController() }
            labelCategory = cell.labelRight
            addSingleCellSection(cell)
        }

        run {
            val cell = CellLeftRight()
            cell.alignment = LeftRightAlignment.LongRight
            cell.accessoryViewType = AccessoryViewType.Disclosure
            cell.labelLeft.text = Language.currency
            cell.cellSelectedBlock = { showCurrencyListViewController() }
            labelCurrency = cell.labelRight
            addSingleCellSection(cell)
        }

        run {
            val cell = createCellLabelText()
            cell.label.text = Language.invoiceLabelTotal
            cell.textField.hint = Language.invoiceLabelTotal
            textFieldTotal = cell.textField
            textFieldTotal.inputType = AppUtil.inputTypeDecimal
            addSingleCellSection(cell)
        }

        run {
            val cell = createCellLabelText()
            cell.label.text = Language.invoiceDocumentTax
            cell.textField.hint = Language.invoiceDocumentTax
            textFieldTax = cell.textField
            textFieldTax.inputType = AppUtil.inputTypeDecimal
            addSingleCellSection(cell)
        }

        run {
            val cell = createCellLabelText()
            cell.label.text = Language.invoiceLabelTip
            cell.textField.hint = Language.invoiceLabelTip
            textFieldTip = cell.textField
            textFieldTip.inputType = AppUtil.inputTypeDecimal
            addSingleCellSection(cell)
        }

        run {
            val cell = createCellLabelText()
            cell.label.text = Language.invoiceExpenseMerchant
            cell.textField.hint = Language.invoiceExpenseMerchant
            textFieldMerchant = cell.textField
            addSingleCellSection(cell)
        }

        addEventTagCell()

        run {
            val cell = CellLabelImage()
            cell.label.text = Language.invoiceDocumentAttachment
            cell.cellSelectedBlock = { showImagePickerViewController() }
            imageViewAssetId = cell.imageView
            addSingleCellSection(cell)
        }

        run {
            val cell = CellLeftRight()
            cell.alignment = LeftRightAlignment.LongRight
            cell.accessoryViewType = AccessoryViewType.Disclosure
            cell.labelLeft.text = Language.date
            cell.cellSelectedBlock = { showDatePicker() }
            labelDate = cell.labelRight
            addSingleCellSection(cell)
        }

        run {
            // Note text is likewise written into the working copy on every change.
            val cell = createCellAdaptiveTextView { changedText -> expense.note = changedText }
            cell.labelTitle.text = Language.note
            textFieldNote = cell.textView
            addSingleCellSection(cell)
        }
    }

    /**
     * A chosen client sets the client id and label and marks the entity as changed.
     */
    fun showClientSelectionViewController() {
        val viewController = ClientListViewController().apply {
            clientSelectedBlock = { client ->
                expense.clientId = client.clientId
                labelClient.text = client.name
                entityUpdated()
            }
        }
        pushViewController(viewController)
    }

    /**
     * A chosen category sets the category id and label and marks the entity as changed.
     */
    fun showCategorySelectionViewController() {
        val viewController = CategoryListViewController().apply {
            eventCategorySelectedBlock = { eventCategory ->
                expense.categoryId = eventCategory.eventCategoryId
                labelCategory.text = eventCategory.name
                entityUpdated()
            }
        }
        pushViewController(viewController)
    }

    fun showCurrencyListViewController() {
        val viewController = CurrencyListViewController().apply {
            // The picker opens with the expense's current currency preselected.
            selectedCurrency = Currency.currencyById(expense.currency)
            currencySelectedBlock = { selectedCurrency ->
                expense.currency = selectedCurrency.currencyId
                labelCurrency.text = selectedCurrency.currencyId
                entityUpdated()
            }
        }
        pushViewController(viewController)
    }

    override fun datetimePickerCurrentDate(): Date {
        return expense.date
    }

    /**
     * A picked date is stored, shown and marked as a change.
     */
    override fun datetimePickerDateChanged(date: Date) {
        expense.date = date
        updateLabelDate()
        entityUpdated()
    }

    /**
     * The asset id is derived from the cropped file's name, and the previous id is kept so the
     * upload and the local copy can be given both.
     */
    override fun processCroppedImage(file: File) {
        val assetId = AssetUtil.assetIdWithUrl(file.name)
        val originalAssetId = expense.assetId
        expense.assetId = assetId
        // The expense is stored straight away here, independent of the save action, and listeners
        // are told it was updated.
        Expense.update(expense)
        AssetSync.upSyncAssetFile(file, assetId, originalAssetId)
        AssetUtil.copyToCurrentUserAssetFolder(file, assetId, originalAssetId)
        updateimageViewAttachment()
        invokeUpdatedBlock(EditType.Updated)
    }
}
