/*
 * Edits a single Budget in a form-style screen built from cells, working on a clone so the stored
 * budget stays untouched until save. The base controller is expected to call prepareData before
 * buildSectionList, which wires each cell's field or label into the lateinit properties that
 * updateSingletonCells and the change handlers later read and write. Edits flow from text fields,
 * switches, pickers and pushed selection screens into budget, each followed by entityUpdated.
 * Unsaved changes are detected by comparing budget's hashText with a baseline taken at load, sync
 * or save, and saving or deleting reports back through budgetUpdatedBlock.
 */
package com.velrivo.invoice

import yummypets.com.stevia.height
import java.util.Date

class BudgetEditViewController : EntityEditViewController() {
    lateinit var textFieldName: TextField
    lateinit var labelPeriodType: LabelView
    lateinit var labelDateStart: LabelView
    lateinit var labelDateEnd: LabelView
    lateinit var textFieldAmount: TextField
    lateinit var labelAmountCurrency: LabelView
    lateinit var labelCategories: LabelView
    lateinit var labelTags: LabelView
    lateinit var textFieldAlertCustom: TextField
    lateinit var labelNote: LabelView
    lateinit var cellDateStart: CellLeftRight
    lateinit var cellDateEnd: CellLeftRight

    /**
     * Working copy that every edit handler writes to; replaced by a fresh clone in prepareData and
     * applySyncUpdate.
     */
    var budget = Budget()
    /**
     * Budget as loaded or last synced; an empty budgetId here is what marks the screen as creating
     * a new budget.
     */
    var originalBudget = Budget()
    /**
     * Baseline hash of the working copy, taken at load, after a sync and after each save, against
     * which unsaved changes are measured.
     */
    var hashText: String = stringEmpty
    val cellBudgetGauge = CellBudgetGauge()
    /**
     * Called with the working copy and whether it was created, updated or deleted.
     */
    var budgetUpdatedBlock: ((Budget, EditType) -> Unit)? = null

    override val isNewCreated get() = originalBudget.budgetId.isEmpty()

    override val entityName get() = Language.budget
    override val focusedFieldIfNewCreated get() = textFieldName

    override fun prepareData() {
        // Whatever was assigned to budget before this runs is kept as the original, and all
        // further edits go to a clone of it.
        originalBudget = budget
        budget = originalBudget.clone

        if (isNewCreated()) {
            // Defaults are applied before the baseline hash is taken, so they do not count as
            // unsaved changes.
            Budget.applyDefaultFields(budget)
        }

        hashText = budget.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        // A budget that was never saved has nothing in the store to compare against.
        if (isNewCreated()) {
            return
        }

        val latestBudget = Budget.loadById(budget.budgetId)
        // Only a change to the stored record since this screen loaded it matters; the current
        // edits are not part of this comparison.
        if (latestBudget.hashText != originalBudget.hashText) {
            if (hasUnsavedValidChange) {
                // When the user has valid pending edits, one choice of the alert does nothing and
                // keeps the edits, while the other discards them in favour of the synced budget.
                showYesNoAlertMessage(
                    Language.dataSync,
                    Language.dataSyncMessage,
                    {},
                    { applySyncUpdate(latestBudget) }
                )
            } else {
                // Without valid pending edits the synced version is taken over silently.
                applySyncUpdate(latestBudget)
            }
        }
    }

    /**
     * Replaces both copies and the baseline hash with the synced budget, so the screen no longer
     * shows any unsaved change, then redraws the cells.
     */
    fun applySyncUpdate(updatedBudget: Budget) {
        originalBudget = updatedBudget
        budget = originalBudget.clone
        hashText = budget.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        budgetUpdatedBlock?.invoke(budget, editType)
    }

    override fun saveEntity() {
        Budget.update(budget)
        // The baseline is reset right after storing, so hasUnsavedChange turns false.
        hashText = budget.hashText

        // Decided before applyChangesToOriginal runs, from originalBudget's id, which reflects the
        // state from before this save.
        val type = if (isNewCreated()) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(type)
    }

    override fun deleteEntity() {
        Budget.delete(budget)
        invokeUpdatedBlock(EditType.Deleted)
    }

    /**
     * Round-trips the working copy through a dictionary into a throwaway Budget, applies the
     * current text field values to it and compares its hash with the baseline, so the check itself
     * never changes budget.
     */
    override val hasUnsavedChange: Boolean get() {
        val tempBudget = Budget.fromDictionary(budget.toDictionary())
        applyChangesToEntity(tempBudget)
        return tempBudget.hashText != hashText
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(budget)
    }

    /**
     * Copies the trimmed name, amount and custom alert into the given budget, but only when the
     * input passes validation; otherwise the entity is left as it was.
     */
    fun applyChangesToEntity(entity: Budget = budget) {
        if (isInputValid()) {
            entity.name = Util.trimText(textFieldName.getTxt())
            entity.amount = TextUtil.doubleValue(Util.trimText(textFieldAmount.getTxt()))
            entity.alertCustom = TextUtil.intValue(Util.trimText(textFieldAlertCustom.getTxt()))
        }
    }

    override fun applyChangesToOriginal() {
        budget.assign(originalBudget)
    }

    override fun checkInputValid(alert: Boolean): Boolean {
        // Fields are trimmed in place first, so the emptiness and number checks below see the same
        // text that will be saved.
        textFieldName.setTxt(Util.trimText(textFieldName.getTxt()))
        textFieldAmount.setTxt(Util.trimText(textFieldAmount.getTxt()))
        textFieldAlertCustom.setTxt(Util.trimText(textFieldAlertCustom.getTxt()))

        val message = Language.messageInputValidData
        var valid = true

        // Only the first failing field gets the keyboard, since the amount is checked only when
        // the name is present.
        if (textFieldName.getTxt().isEmpty()) {
            valid = false
            if (alert) {
                textFieldName.showKeyboard()
            }
        } else if (textFieldAmount.getTxt().isEmpty() || !TextUtil.isNumberText(textFieldAmount.getTxt())
            || TextUtil.doubleValue(textFieldAmount.getTxt()) <= 0
        ) {
            valid = false
            if (alert) {
                textFieldAmount.showKeyboard()
            }
        }

        if (!valid && alert) {
            // A single generic message covers any failure, shown only when the caller asks for
            // alerts.
            showSimpleAlertMessage(message)
        }

        return valid
    }

    override fun createSingletonCells() {
        // The gauge cell is created once as a field, so only its tap action is set here.
        cellBudgetGauge.cellSelectedBlock = { showEventListViewController() }
    }

    /**
     * Pushes every field of the working copy into the controls captured by buildSectionList, so it
     * must run after that method.
     */
    override fun updateSingletonCells() {
        updateCellBudgetGauge()
        textFieldName.setTxt(budget.name)
        labelPeriodType.setTxt(PeriodType.text(budget.period))
        labelDateStart.setTxt(Util.dateTextWithEmpty(budget.dateStart))
        labelDateEnd.setTxt(Util.dateTextWithEmpty(budget.dateEnd))
        // Numbers are shown through trimmedNumberFormat rather than as raw double text.
        textFieldAmount.setTxt(Util.trimmedNumberFormat(budget.amount))
        labelAmountCurrency.text = budget.currency
        labelCategories.setTxt(budget.categoryListText)
        labelTags.setAttributedText(budget.eventTagListAttributedText)
        textFieldAlertCustom.setTxt(Util.trimmedNumberFormat(budget.alertCustom))
        textViewNote.setTxt(budget.note)
    }

    /**
     * Cells are added in display order, and each cell's text field or right label is kept in a
     * property so the update and change methods can reach it later.
     */
    override fun buildSectionList() {
        super.buildSectionList()

        addSingleCellSection(cellBudgetGauge)

        var cell = createCellLabelText()
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = Language.titleName
        cell.textField.hint = Language.titleName
        textFieldName = cell.textField
        // Name edits go straight into budget and the gauge on every text change, not only at save.
        textFieldName.setTextViewChanged { textFieldNameChanged() }
        addSingleCellSection(cell)

        val cellBudgetPeriod = CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            accessoryViewType = AccessoryViewType.Disclosure
            labelLeft.text = Language.budgetPeriod
            cellSelectedBlock = { showPeriodTypeSelectViewController() }
        }
        labelPeriodType = cellBudgetPeriod.labelRight
        addSingleCellSection(cellBudgetPeriod)

        val cellDateStart = CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            accessoryViewType = AccessoryViewType.Disclosure
            labelLeft.text = Language.budgetDateStart
            cellSelectedBlock = { showDateStartDatePicker() }
        }
        this.cellDateStart = cellDateStart
        labelDateStart = cellDateStart.labelRight
        addSingleCellSection(cellDateStart)

        val cellDateEnd = CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            accessoryViewType = AccessoryViewType.Disclosure
            labelLeft.text = Language.budgetDateEnd
            cellSelectedBlock = { showDateEndDatePicker() }
        }
        this.cellDateEnd = cellDateEnd
        labelDateEnd = cellDateEnd.labelRight
        addSingleCellSection(cellDateEnd)

        val cellAmount = CellAmountUnit().apply {
            label.text = Language.amount
            textField.hint = Language.amount
            labelUnitClickedBlock = { showAmountCurrencySelectMenu() }
        }
        textFieldAmount = cellAmount.textField
        labelAmountCurrency = cellAmount.labelUnit
        textFieldAmount.setInputType(AppUtil.inputTypeDecimal)
        // Each text change parses the amount into budget at once; the stricter positivity check
        // happens only in checkInputValid.
        textFieldAmount.setTextViewChanged { textFieldAmountChanged() }
        addSingleCellSection(cellAmount)

        val cellCategories = CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            accessoryViewType = AccessoryViewType.Disclosure
            alignment = LeftRightAlignment.LongRight
            labelLeft.text = Language.categories
            cellSelectedBlock = { showCategorySelectViewController() }
        }
        labelCategories = cellCategories.labelRight
        addSingleCellSection(cellCategories)

        val cellTags = CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            alignment = LeftRightAlignment.LongRight
            accessoryViewType = AccessoryViewType.Disclosure
            labelLeft.text = Language.tags
            cellSelectedBlock = { showEventTagListViewController() }
        }
        labelTags = cellTags.labelRight
        addSingleCellSection(cellTags)

        val cellAlertOverspent = createCellLabelSwitch().apply {
            label.text = Language.budgetAlertOverspent
            // The switches take their initial state from budget when the cells are built, and
            // updateSingletonCells does not touch them, while each toggle writes straight back
            // into budget.
            switchField.isChecked = budget.alert100
            switchFieldChangedBlock = { changedSwitch ->
                budget.alert100 = changedSwitch.isChecked
                entityUpdated()
            }
        }
        addSingleCellSection(cellAlertOverspent)

        val cellAlert90 = createCellLabelSwitch().apply {
            label.text = Language.budgetAlert90
            switchField.isChecked = budget.alert90
            switchFieldChangedBlock = { changedSwitch ->
                budget.alert90 = changedSwitch.isChecked
                entityUpdated()
            }
        }
        addSingleCellSection(cellAlert90)

        val cellAlert75 = createCellLabelSwitch().apply {
            label.text = Language.budgetAlert75
            switchField.isChecked = budget.alert75
            switchFieldChangedBlock = { changedSwitch ->
                budget.alert75 = changedSwitch.isChecked
                entityUpdated()
            }
        }
        addSingleCellSection(cellAlert75)

        cell = createCellLabelText()
        cell.alignment = LeftRightAlignment.LongLeft
        cell.label.text = Language.budgetAlertCustom
        cell.textField.hint = "%"
        textFieldAlertCustom = cell.textField
        // Unlike name and amount, this field has no change handler; its value reaches budget only
        // through applyChangesToEntity.
        textFieldAlertCustom.setInputType(AppUtil.inputTypeDecimal)
        addSingleCellSection(cell)

        // The note cell reports its text through this closure, which writes it into the working
        // copy.
        addNoteCell { message -> budget.note = message }

        // Called last so the date cells already exist and start with the right height for the
        // loaded period.
        updateCellVisibility()
    }

    fun updateCellBudgetGauge() {
        // Redrawn after any edit that can change what the gauge shows: name, amount, period,
        // categories, tags or currency.
        cellBudgetGauge.updateView(budget)
    }

    fun textFieldNameChanged() {
        budget.name = textFieldName.getTxt()
        updateCellBudgetGauge()
        entityUpdated()
    }

    fun textFieldAmountChanged() {
        budget.amount = TextUtil.doubleValue(textFieldAmount.getTxt())
        updateCellBudgetGauge()
        entityUpdated()
    }

    // The start and end date cells are only visible for a custom date range.
    fun updateCellVisibility() {
        if (budget.period == PeriodType.Range) {
            // A height of 0 hides a cell while keeping it in its section, so it shows again at 46
            // once the period switches to Range.
            cellDateStart.height(46)
            cellDateEnd.height(46)
        } else {
            cellDateStart.height(0)
            cellDateEnd.height(0)
        }
    }

    fun showDateStartDatePicker() {
        // Tag 1 selects the start date and tag 2 the end date in the picker callbacks below.
        showDatePicker(1)
    }

    fun showDateEndDatePicker() {
        showDatePicker(2)
    }

    override fun datetimePickerCurrentDate(tag: Int): Date {
        // Any tag other than 1 is treated as the end date; an empty date opens the picker at the
        // current time instead.
        return if (tag == 1) {
            if (Util.isDateEmpty(budget.dateStart)) Util.getNow() else budget.dateStart
        } else {
            if (Util.isDateEmpty(budget.dateEnd)) Util.getNow() else budget.dateEnd
        }
    }

    override fun datetimePickerDateChanged(date: Date, tag: Int) {
        if (tag == 1) {
            // Only the changed label is refreshed, not the whole form.
            budget.dateStart = date
            labelDateStart.setTxt(Util.dateTextWithEmpty(budget.dateStart))
        } else {
            budget.dateEnd = date
            labelDateEnd.setTxt(Util.dateTextWithEmpty(budget.dateEnd))
        }
        entityUpdated()
    }

    fun showPeriodTypeSelectViewController() {
        // Keys are each period's numeric value written as a decimal string, and the selection
        // handler parses the chosen key back with intValue and fromInt.
        val optionList = arrayListOf(
            KeyValuePair(String.format("%d", PeriodType.Range.value), PeriodType.text(PeriodType.Range)),
            KeyValuePair(String.format("%d", PeriodType.Daily.value), PeriodType.text(PeriodType.Daily)),
            KeyValuePair(String.format("%d", PeriodType.Weekly.value), PeriodType.text(PeriodType.Weekly)),
            KeyValuePair(String.format("%d", PeriodType.Biweekly.value), PeriodType.text(PeriodType.Biweekly)),
            KeyValuePair(String.format("%d", PeriodType.Monthly.value), PeriodType.text(PeriodType.Monthly)),
            KeyValuePair(String.format("%d", PeriodType.Quarterly.value), PeriodType.text(PeriodType.Quarterly)),
            KeyValuePair(String.format("%d", PeriodType.Yearly.value), PeriodType.text(PeriodType.Yearly)),
        )

        val controller = KeyValueSelectViewController()
        controller.optionList = optionList
        // Built the same way as the option keys, so the current period shows as selected.
        controller.selectedKey = String.format("%d", budget.period.value)
        controller.title = Language.budgetPeriod
        controller.keySelectedBlock = { key ->
            budget.period = PeriodType.fromInt(TextUtil.intValue(key))
            labelPeriodType.text = PeriodType.text(budget.period)
            updateCellVisibility()
            updateCellBudgetGauge()
            entityUpdated()
        }
        pushViewController(controller)
    }

    fun showCategorySelectViewController() {
        val controller = CategorySelectViewController()
        // The selection screen gets its own mutable copy, so budget changes only when the callback
        // delivers the new list.
        controller.selectedCategoryList = budget.categoryList.toMutableList()
        controller.categorySelectionUpdatedBlock = { categoryList ->
            budget.categoryList = categoryList
            labelCategories.setTxt(budget.categoryListText)
            updateCellBudgetGauge()
            entityUpdated()
        }
        pushViewController(controller)
    }

    fun showEventTagListViewController() {
        val controller = EventTagListViewController()
        // As with categories, the tag screen works on a copy and budget is updated only through
        // the callback.
        controller.selectedEventTagList = budget.eventTagList.toMutableList()
        controller.eventTagListUpdatedBlock = { tagList ->
            budget.eventTagList = tagList
            labelTags.setAttributedText(EventTag.tagListAttributedText(budget.eventTagList))
            updateCellBudgetGauge()
            entityUpdated()
        }
        pushViewController(controller)
    }

    fun showAmountCurrencySelectMenu() {
        val controller = CurrencyListViewController()
        // The budget stores only a currency id, so it is resolved to a currency object for the
        // list and written back as currencyId.
        controller.selectedCurrency = Currency.currencyById(budget.currency)
        controller.currencySelectedBlock = { currency ->
            budget.currency = currency.currencyId
            labelAmountCurrency.text = currency.currencyId
            updateCellBudgetGauge()
            entityUpdated()
        }
        pushViewController(controller)
    }

    fun showEventListViewController() {
    }
}
