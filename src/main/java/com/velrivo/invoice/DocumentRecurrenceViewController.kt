/*
 * Edit screen for a recurring-document record, a DocumentRecurrence with a name, a frequency and
 * start and end dates. buildEditTableViewCellSectionList creates the cells and binds the lateinit
 * fields. updateSingletonCells copies the recurrence into those cells, so it must run after the
 * cells are built. The text-change handler, the frequency picker and the date pickers write
 * straight into recurrence and call entityUpdated. The name is copied again in
 * applyChangesToEntity when input is valid. hasUnsavedChange repeats that copy on a clone and
 * compares hash texts.
 */
package com.velrivo.invoice

import java.util.Date

class DocumentRecurrenceViewController : DocumentViewController() {
    /**
     * These four fields are assigned only while the cells are built. Reading one earlier, for
     * example from updateSingletonCells or focusedFieldIfNewCreated, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textFieldName: TextField
    lateinit var labelPeriodType: LabelView
    lateinit var labelDateStart: LabelView
    lateinit var labelDateEnd: LabelView

    init {
        // Starting with an empty DocumentRecurrence lets the recurrence cast succeed before any
        // record is assigned.
        this.document = DocumentRecurrence()
    }

    /**
     * Typed view of the inherited document. The getter uses a hard cast, so a document of another
     * type makes every use of recurrence throw ClassCastException.
     */
    var recurrence: DocumentRecurrence
        get() = this.document as DocumentRecurrence
        set(value) {
            this.document = value
        }

    override val entityName: String
        get() = Language.invoiceDocumentUtilRecurrence

    override fun saveEntity() {
        // The trimmed name is written to the entity before the base save runs, so the saved copy
        // carries the field's current text.
        applyChangesToEntity()
        super.saveEntity()
    }

    override val focusedFieldIfNewCreated: TextField
        get() = this.textFieldName

    override val hasUnsavedChange: Boolean
        get() {
            // Edits go onto a clone, so this check leaves the edited recurrence unchanged. Any
            // difference between the clone's hashText and the controller's hashText counts as an
            // unsaved change.
            val clone = this.recurrence.clone
            this.applyChangesToEntity(clone)
            return clone.hashText != this.hashText
        }

    override fun applyChangesToEntity(entity: Document) {
        super.applyChangesToEntity(entity)
        // When the name is empty, the entity keeps its previous name.
        if (isInputValid) {
            (entity as? DocumentRecurrence)?.name = Util.trimText(this.textFieldName.txt)
        }
    }

    override fun checkInputValid(alert: Boolean): Boolean {
        var valid = true
        // Only a zero-length name is rejected, so a name made only of spaces passes. With alert
        // set, the sole feedback is the keyboard opening on the name field.
        if (this.textFieldName.txt.length == 0) {
            if (alert) this.textFieldName.showKeyboard()
            valid = false
        }
        return valid
    }

    override fun updateSingletonCells() {
        super.updateSingletonCells()
        this.textFieldName.txt = this.recurrence.name
        this.labelPeriodType.setText(PeriodType.text(this.recurrence.frequency))
        this.labelDateStart.setText(Util.dateTextWithEmpty(this.recurrence.dateStart))
        this.labelDateEnd.setText(Util.dateTextWithEmpty(this.recurrence.dateEnd))
    }

    override fun buildEditTableViewCellSectionList() {
        super.buildEditTableViewCellSectionList()
        // This local list is separate from the inherited this.sectionList. It collects six
        // one-cell sections, which are merged in at the end.
        val sectionList = ArrayList<Any>()

        run {
            val cellSection = CellSection()
            cellSection.label.setText(Language.invoiceDocumentUtilRecurrence)
            sectionList.add(TableSection.create(arrayListOf(cellSection) as MutableList<Any>, this.ctx, this.sectionParameters))
        }

        run {
            val cellLabelText = createCellLabelText()
            cellLabelText.alignment = LeftRightAlignment.LongRight
            cellLabelText.label.setText(Language.name)
            this.textFieldName = cellLabelText.textField
            this.textFieldName.setHint(Language.name)
            // The name is kept on the recurrence as it is typed, so rebuilt cells (after a client or
            // an item is picked) show it again.
            this.textFieldName.setTextViewChanged {
                this.recurrence.name = Util.trimText(cellLabelText.textField.txt)
                this.entityUpdated()
            }
            sectionList.add(TableSection.create(arrayListOf(cellLabelText) as MutableList<Any>, this.ctx, this.sectionParameters))
        }

        run {
            val cellLeftRight = CellLeftRight()
            cellLeftRight.alignment = LeftRightAlignment.LongRight
            cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
            cellLeftRight.labelLeft.setText(Language.frequency)
            cellLeftRight.cellSelectedBlock = { this.showPeriodTypeSelectViewController() }
            this.labelPeriodType = cellLeftRight.labelRight
            sectionList.add(TableSection.create(arrayListOf(cellLeftRight) as MutableList<Any>, this.ctx, this.sectionParameters))
        }

        run {
            val cellLeftRight = CellLeftRight()
            cellLeftRight.alignment = LeftRightAlignment.LongRight
            cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
            cellLeftRight.labelLeft.setText(Language.invoiceDateStart)
            cellLeftRight.cellSelectedBlock = { this.showDateStartDatePicker() }
            this.labelDateStart = cellLeftRight.labelRight
            sectionList.add(TableSection.create(arrayListOf(cellLeftRight) as MutableList<Any>, this.ctx, this.sectionParameters))
        }

        run {
            val cellLeftRight = CellLeftRight()
            cellLeftRight.alignment = LeftRightAlignment.LongRight
            cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
            cellLeftRight.labelLeft.setText(Language.invoiceDateEnd)
            cellLeftRight.cellSelectedBlock = { this.showDateEndDatePicker() }
            this.labelDateEnd = cellLeftRight.labelRight
            sectionList.add(TableSection.create(arrayListOf(cellLeftRight) as MutableList<Any>, this.ctx, this.sectionParameters))
        }

        run {
            val cellSection = CellSection()
            cellSection.label.setText(Language.invoiceDocumentUtilRecurrenceDetail)
            sectionList.add(TableSection.create(arrayListOf(cellSection) as MutableList<Any>, this.ctx, this.sectionParameters))
        }
        // Inserting at index 0 puts the recurrence sections ahead of any sections the base call
        // added.
        Util.insertList(this.sectionList as MutableList<Any>, sectionList, 0)
    }

    // Picker tag 3 is the start date, tag 4 the end date
    fun showDateStartDatePicker() {
        this.showDatePicker(3)
    }

    fun showDateEndDatePicker() {
        this.showDatePicker(4)
    }

    /**
     * An unset date opens the picker at the current time, not at an empty value. Tags other than 3
     * and 4 go to the base class.
     */
    override fun datetimePickerCurrentDate(tag: Int): Date? {
        return when (tag) {
            3 -> {
                return if (Util.isDateEmpty(this.recurrence.dateStart)) Util.time() else this.recurrence.dateStart
            }
            4 -> {
                return if (Util.isDateEmpty(this.recurrence.dateEnd)) Util.time() else this.recurrence.dateEnd
            }
            else -> super.datetimePickerCurrentDate(tag)
        }
    }

    override fun datetimePickerDateChanged(date: Date, tag: Int) {
        when (tag) {
            3 -> {
                this.recurrence.dateStart = date
                this.labelDateStart.setText(Util.dateTextWithEmpty(this.recurrence.dateStart))
            }
            4 -> {
                this.recurrence.dateEnd = date
                this.labelDateEnd.setText(Util.dateTextWithEmpty(this.recurrence.dateEnd))
            }
            else -> super.datetimePickerDateChanged(date, tag)
        }
        // This call runs for every tag, including those handled by the base class.
        this.entityUpdated()
    }

    fun showPeriodTypeSelectViewController() {
        val options = ArrayList<KeyValuePair>()
        // Each key is the frequency's integer value written as a decimal string.
        options.add(KeyValuePair(String.format("%d", PeriodType.Daily.value), PeriodType.text(PeriodType.Daily)))
        options.add(KeyValuePair(String.format("%d", PeriodType.Weekly.value), PeriodType.text(PeriodType.Weekly)))
        options.add(KeyValuePair(String.format("%d", PeriodType.Biweekly.value), PeriodType.text(PeriodType.Biweekly)))
        options.add(KeyValuePair(String.format("%d", PeriodType.Monthly.value), PeriodType.text(PeriodType.Monthly)))
        options.add(KeyValuePair(String.format("%d", PeriodType.Quarterly.value), PeriodType.text(PeriodType.Quarterly)))
        options.add(KeyValuePair(String.format("%d", PeriodType.Yearly.value), PeriodType.text(PeriodType.Yearly)))
        val viewController = KeyValueSelectViewController()
        viewController.optionList = options
        // The selected key is formatted the same way, so an exact string match marks the current
        // frequency. The chosen key is parsed back through TextUtil.intValue and
        // PeriodType.fromInt.
        viewController.selectedKey = String.format("%d", this.recurrence.frequency.value)
        viewController.title = Language.frequency
        viewController.keySelectedBlock = {
            this.recurrence.frequency = PeriodType.fromInt(TextUtil.intValue(it))
            this@DocumentRecurrenceViewController.labelPeriodType.setText(PeriodType.text(this@DocumentRecurrenceViewController.recurrence.frequency))
            this@DocumentRecurrenceViewController.entityUpdated()
        }
        // The picker writes the chosen frequency into recurrence and refreshes the label from its
        // callback, so nothing is read back after the push.
        this.pushViewController(viewController)
    }
}
