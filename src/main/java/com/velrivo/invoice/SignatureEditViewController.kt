package com.velrivo.invoice

class SignatureEditViewController : EntityEditViewController() {
	
	lateinit var textFieldName: TextField
	lateinit var textFieldTitle: TextField
	lateinit var textFieldSummary: TextField
	
	var signature: Signature = Signature()  // Maintain copy version of signature.
	var originalSignature: Signature = Signature()  // Maintain original version of signature.
	var hashText = stringEmpty
	var signatureUpdatedBlock: ((Signature, EditType) -> Unit)? = null
	
	val cellImage = CellImage()
	
	override val isNewCreated: Boolean
		get() = originalSignature.signatureId.isEmpty()

	override val focusedFieldIfNewCreated: TextField?
		get() = textFieldName

	override val entityName: String get() {
		return Language.invoiceSignature
	}
	
	override fun prepareData() {
		// Prepare signature data.
		originalSignature = signature
		// Edits go to a clone, so originalSignature keeps the loaded values until a save or sync
		// replaces it.
		signature = originalSignature.clone
		
		if (isNewCreated)
			Signature.applyDefaultFields(signature)
		
		// This hash is the baseline that hasUnsavedChange compares against.
		hashText = signature.hashText
	}
	
	override fun downSyncUpdated(notification: Notification) {
		// A new signature has no id to reload by, so sync updates are ignored.
		if (isNewCreated)
			return
		
		// Load signature again from database to get cached values.
		val signature = Signature.loadById(this.signature.signatureId)
		
		// Detect signature unmodified by same sync notification.
		if (signature.hashText == originalSignature.hashText)
			return
		
		// Ask before applying the update when there are unsaved changes.
		if (hasUnsavedValidChange)
			showYesNoAlertMessage(
				title = Language.dataSync,
				message =  Language.dataSyncMessage,
				onYes = {
					// Do nothing.
				},
				onNo = {
					applySyncUpdate(signature)
				})
		else
			applySyncUpdate(signature)
	}
	
	fun applySyncUpdate(updatedSignature: Signature) {
		originalSignature = updatedSignature
		this.signature = originalSignature.clone
		hashText = this.signature.hashText
		reloadData()
	}
	
	override fun invokeUpdatedBlock(editType: EditType) {
		signatureUpdatedBlock?.invoke(signature, editType)
	}
	
	override fun saveEntity() {
		Signature.update(signature)
		hashText = signature.hashText
		
		// Decided before applyChangesToOriginal, so the result reflects the state before this
		// save.
		val editType = if (isNewCreated) EditType.Created else EditType.Updated
		applyChangesToOriginal()
		invokeUpdatedBlock(editType)  // Notify signature editing process.
	}
	
	override fun deleteEntity() {
		Signature.delete(signature)
		invokeUpdatedBlock(EditType.Deleted)
	}
	
	override val hasUnsavedChange: Boolean
		get() {
			// The dictionary round-trip gives a separate copy, so checking for changes never
			// writes form values into signature.
			val signature = Signature.fromDictionary(this.signature.toDictionary() as Dictionary<String, Any>)
			applyChangesToEntity(signature)
			return signature.hashText != hashText
		}
	
	override fun checkInputValid(alert: Boolean) : Boolean {
		// Remove leading and trailing white spaces.
		textFieldName.txt = Util.trimText(textFieldName.txt)
		textFieldTitle.txt = Util.trimText(textFieldTitle.txt)
		textFieldSummary.txt = Util.trimText(textFieldSummary.txt)
		
		// Prepare message.
		var msg = Language.messageInputValidData
		
		// Check name validation.
		var hasInputValid = textFieldName.txt.isNotEmpty()
		
		if (!hasInputValid) {
			if (alert) textFieldName.showKeyboard()
		}
		
		// Show alert dialog with message.
		if (!hasInputValid && alert)
			showSimpleAlertMessage(msg)
		
		return hasInputValid
	}
	
	override fun applyChangesToEntity() {
		applyChangesToEntity(signature)
	}
	
	fun applyChangesToEntity(entity: Signature = signature) {
		// With invalid input the entity is left unchanged.
		if (isInputValid()) {
			// Update the fields value to signature.
			entity.name = Util.trimText(textFieldName.txt)
			entity.title = Util.trimText(textFieldTitle.txt)
			entity.summary = Util.trimText(textFieldSummary.txt)
		}  // isInputValid()
	}
	
	override fun applyChangesToOriginal() {
		signature.assign(originalSignature)
	}
	
	override fun updateSingletonCells() {
		cellImage.updateView(signature.assetImageUrl)
		textFieldName.txt = signature.name
		textFieldTitle.txt = signature.title
		textFieldSummary.txt = signature.summary
	}
	
	override fun buildSectionList() {
		super.buildSectionList()
		
		// Add cell images.
		cellImage.cellHeight = 180
		
		cellImage.imageView.placeholderImageId = R.drawable.icon_gray_government
		cellImage.setCellSelectedBlock {
			createSignatureAsset { _ ->
				cellImage.updateView(signature.assetImageUrl)
			}
		}
		addSingleCellSection(cellImage)
		
		// Add cell text field for signature name.
		var cell = createCellLabelText()
		cell.label.text = Language.name
		cell.textField.hint = Language.name
		textFieldName = cell.textField
		addSingleCellSection(cell)
		
		// Add cell text field for signature title.
		cell = createCellLabelText()
		cell.label.text = Language.invoiceDocumentSignatureTitle
		cell.textField.hint = Language.invoiceDocumentSignatureTitle
		textFieldTitle = cell.textField
		addSingleCellSection(cell)
		
		// Add text view for signature summary.
		val cellTextView = createCellAdaptiveTextView {
			signature.summary = it
		}
		cellTextView.labelTitle.text = Language.summary
		textFieldSummary = cellTextView.textView
		addSingleCellSection(cellTextView)
	}
	
	fun createSignatureAsset(completionBlock: (Boolean) -> Unit) {
		val controller = SignatureViewController()
		controller.imageUpdatedBlock = {
			// The image is saved and the signature updated right away, without waiting for the
			// Save action.
			val assetId = AssetUtil.getNewPngAssetId()
			val previousAssetId = signature.assetId
			val imageFile = AssetUtil.saveTempImage(it, true)
			signature.assetId = assetId
			Signature.update(signature)
			
			// Ensure to copy asset from temporary location to image folder of current user.
			AssetSync.upSyncAssetFile(imageFile, assetId, previousAssetId)
			AssetUtil.copyToCurrentUserAssetFolder(imageFile, assetId, previousAssetId)
			completionBlock(true)
			
			// Invoke update block.
			signatureUpdatedBlock?.invoke(signature, EditType.Updated)
		}
		pushViewController(controller)
	}
	
}
