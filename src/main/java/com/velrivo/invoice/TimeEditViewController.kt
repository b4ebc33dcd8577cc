/*
 * An edit screen for one Time entry: prepareData keeps the incoming entry as originalTime and
 * edits a clone, recording its hashText as the saved baseline. The cells built in buildSectionList
 * write summary, note, client and date straight into the clone, while duration and rate are read
 * from their text fields when changes are applied. hasUnsavedChange compares a hash against that
 * baseline, downSyncUpdated swaps in newer stored data, and saveEntity persists the clone, copies
 * it back and reports Created, Updated or Deleted through timeUpdatedBlock.
 */
package com.velrivo.invoice

import java.util.Date

class TimeEditViewController: EntityEditViewController() {
	var timeUpdatedBlock: (((Time, EditType) -> Unit))? = null
	var time = Time()
	var originalTime = Time()
	var hashText: String = stringEmpty

	lateinit var labelViewClient: LabelView
	lateinit var textFieldSummary: TextField
	lateinit var textFieldDuration: TextField
	lateinit var textFieldRate: TextField
	lateinit var labelDate: LabelView

	override val isNewCreated: Boolean
		get() = originalTime.timeId.isEmpty()

	override val entityName: String
		get() = Language.invoiceTime

	override val focusedFieldIfNewCreated: TextField
		get() = textFieldSummary

	override fun prepareData() {
		// originalTime must be set first, because isNewCreated reads its timeId, so defaults are
		// applied only when the incoming entry has an empty id.
		originalTime = time
		time = originalTime.clone
		if (isNewCreated) {
			Time.applyDefaultFields(time)
		}

		// This hash is the baseline that hasUnsavedChange and saveEntity keep in step.
		hashText = time.hashText
	}

	override fun downSyncUpdated(notification: Notification) {
		if (!isNewCreated) {
			val updatedTime: Time = Time.loadById(time.timeId)
			// The check uses originalTime rather than the edited clone, so local edits alone never
			// trigger a reload.
			if (updatedTime.hashText != originalTime.hashText) {
				if (hasUnsavedValidChange) {
					// The first callback does nothing and keeps the local edits; only the second
					// applies the synced entry.
					showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, {}, { applySyncUpdate(updatedTime) })
				} else {
					applySyncUpdate(updatedTime)
				}
			}
		}
	}

	fun applySyncUpdate(updatedTime: Time) {
		originalTime = updatedTime
		time = updatedTime.clone
		hashText = time.hashText
		reloadData()
	}
	override fun invokeUpdatedBlock(editType: EditType) {
		timeUpdatedBlock?.invoke(time, editType)
	}
	override fun saveEntity() {
		Time.update(time)
		hashText = time.hashText
		// The type is fixed before applyChangesToOriginal, whose assign may change the timeId that
		// isNewCreated reads.
		val editType: EditType = if (isNewCreated) EditType.Created else EditType.Updated
		applyChangesToOriginal()
		invokeUpdatedBlock(editType)
	}
	override fun deleteEntity() {
		Time.delete(time)
		invokeUpdatedBlock(EditType.Deleted)
	}
	// Applies the form values to a copy and compares its hash with the saved one
	override val hasUnsavedChange: Boolean
		get() {
			// The dictionary round trip gives a separate entity, so checking for changes leaves
			// the clone untouched; for example, a rate field of 12.5 against a saved 10.0 yields a
			// different hash.
			val copyEntity: Time = Time.fromDictionary(time.toDictionary())
			applyChangesToEntity(copyEntity)
			return copyEntity.hashText != hashText
		}

	override fun checkInputValid(alert: Boolean): Boolean {
		textFieldSummary.txt = Util.trimText(textFieldSummary.txt)
		textFieldDuration.txt = Util.trimText(textFieldDuration.txt)
		textFieldRate.txt = Util.trimText(textFieldRate.txt)
		
		val message : String = Language.messageInputValidData
		var valid = true
		
		// Summary is checked before rate, so only the first failing field gets the keyboard;
		// duration is never validated.
		if (textFieldSummary.txt.isEmpty()) {
			valid = false
			if (alert) textFieldSummary.showKeyboard()
		} else if (textFieldRate.txt.isEmpty() || TextUtil.doubleValue(textFieldRate.txt) <= 0) {
			valid = false
			if (alert) textFieldRate.showKeyboard()
		}
		
		if (valid.not() && alert) {
			
			showSimpleAlertMessage(message)
		}
		
		return valid
	}
	override fun applyChangesToEntity() {
		applyChangesToEntity(time)
	}
	fun applyChangesToEntity(entity: Time = time) {
		// With invalid input nothing is applied, so hasUnsavedChange then compares an unchanged
		// copy.
		if (isInputValid) {
			entity.summary = Util.trimText(textFieldSummary.txt)
			entity.duration = TextUtil.intValue(Util.trimText(textFieldDuration.txt))
			entity.rate = TextUtil.doubleValue(Util.trimText(textFieldRate.txt))
		}
	}
	override fun applyChangesToOriginal() {
		time.assign(originalTime)
	}

	override fun updateSingletonCells() {
		labelViewClient.setText(time.client.name)
		textFieldSummary.txt = time.summary
		textFieldDuration.txt = time.duration.toString()
		textFieldRate.txt = time.rate.toString()
		textViewNote.txt = time.note
		updateLabelDate()
	}



	fun updateLabelDate() {
		labelDate.txt = dateFormatterByFormat("MM/dd/yyyy").format(time.date)
	}

	override fun buildSectionList() {
		super.buildSectionList()
		// Each block stores its field in a lateinit property, so this must run before
		// updateSingletonCells or checkInputValid.
		run {
			val cell = createCellAdaptiveTextView { changedText ->
				time.summary = changedText
			}
			cell.labelTitle.setText(Language.summary)
			textFieldSummary = cell.textView
			addSingleCellSection(cell)
		}
		run {
			val cell = CellLeftRight()
			cell.alignment = LeftRightAlignment.LongRight
			cell.accessoryViewType = AccessoryViewType.Disclosure
			cell.labelLeft.setText(Language.invoiceLabelClient)
			cell.cellSelectedBlock = ::showClientSelectionViewController
			labelViewClient = cell.labelRight
			addSingleCellSection(cell)
		}
		run {
			val cell = createCellLabelText()
			cell.label.setText(Language.duration)
			cell.textField.setHint(Language.duration)
			textFieldDuration = cell.textField
			addSingleCellSection(cell)
		}
		run {
			val cell = createCellLabelText()
			cell.label.setText(Language.invoiceLabelRate)
			cell.textField.setHint(Language.invoiceLabelRate)
			textFieldRate = cell.textField
			textFieldRate.inputType = AppUtil.inputTypeDecimal
			addSingleCellSection(cell)
		}
		run {
			val cell = CellLeftRight()
			cell.alignment = LeftRightAlignment.LongRight
			cell.accessoryViewType = AccessoryViewType.Disclosure
			cell.labelLeft.setText(Language.date)
			cell.cellSelectedBlock = ::showDatePicker
			labelDate = cell.labelRight
			addSingleCellSection(cell)
		}

		addNoteCell { changedText ->
			time.note = changedText
		}
	}
	fun showClientSelectionViewController() {
		val cont = ClientListViewController()
		// The chosen client only sets clientId and the label here, then marks the entity as
		// changed.
		cont.clientSelectedBlock = { client ->
			time.clientId = client.clientId
			labelViewClient.setText(client.name)
			entityUpdated()
		}
		pushViewController(cont)
	}

	override fun datetimePickerCurrentDate(): Date {
		return time.date
	}

	/**
	 * The picker writes the date straight into the clone and refreshes the label.
	 */
	override fun datetimePickerDateChanged(date: Date) {
		time.date = date
		updateLabelDate()
		entityUpdated()
	}
}
