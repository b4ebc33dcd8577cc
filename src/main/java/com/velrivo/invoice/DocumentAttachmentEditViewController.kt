/*
 * Drives an edit screen for one document attachment with a title, a summary and an image.
 * prepareData makes a cloned working copy next to the original and records its hash as the
 * baseline. The text fields are written into an entity, and comparing that entity's hash to the
 * baseline tells whether anything is unsaved. Saving, deleting and image changes are each
 * persisted through DocumentAttachment and reported to documentAttachmentUpdatedBlock with an
 * EditType. buildSectionList must run before anything reads the two lateinit text fields.
 */
package com.velrivo.invoice

import java.io.File

class DocumentAttachmentEditViewController : EntityEditViewController() {
  /**
   * Receives the working copy and the kind of change after a save, a delete or an image update;
   * nothing is reported while it is unset.
   */
  var documentAttachmentUpdatedBlock: ((DocumentAttachment, EditType) -> Unit)? = null

  var document: Document = Document()

  lateinit var textFieldTitle: TextField

  lateinit var textFieldSummary: TextField

  val cellImage: CellImage = CellImage()

  var documentAttachment: DocumentAttachment = DocumentAttachment()

  /**
   * Snapshot the edit started from; an empty documentAttachmentId marks a not-yet-saved
   * attachment, which is exactly what isNewCreated tests.
   */
  var originalDocumentAttachment: DocumentAttachment = DocumentAttachment()

  /**
   * Hash of the working copy taken at load, sync or save; hasUnsavedChange compares against this
   * value.
   */
  var hashText: String = stringEmpty

  override val isNewCreated: Boolean
    get() = originalDocumentAttachment.documentAttachmentId.isEmpty()

  override val entityName: String
    get() = Language.Companion.invoiceDocumentAttachment

  override val focusedFieldIfNewCreated: TextField?
    get() = textFieldTitle

  /**
   * Works on a clone so field edits leave the caller's object alone until saved; a new attachment
   * gets default fields and is tied to the parent document's id before the baseline hash is taken.
   */
  override fun prepareData() {
    originalDocumentAttachment = documentAttachment
    documentAttachment = originalDocumentAttachment.clone
    if (isNewCreated) {
        DocumentAttachment.applyDefaultFields(this.documentAttachment)
        this.documentAttachment.documentId = document.documentId
    }
    hashText = this.documentAttachment.hashText
  }

  override fun downSyncUpdated(notification: Notification) {
    if (!isNewCreated) {
        val documentAttachment = DocumentAttachment.loadById(this.documentAttachment.documentAttachmentId)
        // Acts only when the stored record differs from what the screen started with; with unsaved
        // valid edits the user is asked first, and one of the two alert callbacks does nothing,
        // which keeps the local edits.
        if (documentAttachment.hashText != originalDocumentAttachment.hashText) {
            if (hasUnsavedValidChange) {
                showYesNoAlertMessage(Language.Companion.dataSync, Language.Companion.dataSyncMessage, {}, {
                    applySyncUpdate(documentAttachment)
                })
            } else {
              applySyncUpdate(documentAttachment)
            }
        }
    }
  }

  fun applySyncUpdate(updatedDocumentAttachment: DocumentAttachment) {
    originalDocumentAttachment = updatedDocumentAttachment
    documentAttachment = updatedDocumentAttachment.clone
    // Resetting the baseline makes the freshly synced state count as unchanged.
    hashText = documentAttachment.hashText
    reloadData()
  }

  override fun invokeUpdatedBlock(editType: EditType) {
    documentAttachmentUpdatedBlock?.invoke(this.documentAttachment, editType)
  }

  override fun saveEntity() {
    var editType: EditType
    DocumentAttachment.update(documentAttachment)
    hashText = documentAttachment.hashText
    editType = if (isNewCreated) {
      EditType.Created
    } else EditType.Updated
    applyChangesToOriginal()
    invokeUpdatedBlock(editType)
  }

  override fun deleteEntity() {
    DocumentAttachment.delete(documentAttachment)
    invokeUpdatedBlock(EditType.Deleted)
  }

  override val hasUnsavedChange: Boolean
    get() {
        // Round-trips through a dictionary to get a separate copy, so applying the field text
        // never touches the working copy; for example, saved title A and field now B give
        // differing hashes, so the result is true.
        val documentAttachment = DocumentAttachment.fromDictionary(documentAttachment.toDictionary())
        applyChangesToEntity(documentAttachment)
        return documentAttachment.hashText != hashText
    }

  override fun checkInputValid(alert: Boolean): Boolean {
    textFieldTitle.txt = Util.trimText(textFieldTitle.txt)
    textFieldSummary.txt = Util.trimText(textFieldSummary.txt)
    Language.Companion.messageInputValidData
    return true
  }

  override fun applyChangesToEntity() {
    applyChangesToEntity(documentAttachment)
  }

  fun applyChangesToEntity(entity: DocumentAttachment = documentAttachment) {
    // Fields are written only when the input is valid; otherwise the entity keeps its current
    // values.
    if (isInputValid()) {
        entity.title = Util.trimText(textFieldTitle.txt)
        entity.summary = Util.trimText(textFieldSummary.txt)
    }
  }

  override fun applyChangesToOriginal() {
    documentAttachment.assign(originalDocumentAttachment)
  }

  override fun updateSingletonCells() {
    cellImage.updateView(documentAttachment.assetImageUrl)
    textFieldTitle.txt = documentAttachment.title
    textFieldSummary.txt = documentAttachment.summary
  }

  override fun updateImageCells() {
    cellImage.updateView(documentAttachment.assetImageUrl)
  }

  override fun buildSectionList() {
    run {
      super.buildSectionList()
      cellImage.cellHeight = 180
      cellImage.imageView.placeholderImageId = R.drawable.icon_gray_government
      cellImage.cellSelectedBlock = {
        showImagePickerViewController()
      }
      // Sections are added in the order image, title, summary; the two lateinit text fields are
      // first assigned in the blocks below.
      addSingleCellSection(cellImage)
      run {
        val cellLabelTextField = createCellLabelText()
        cellLabelTextField.label.text = Language.Companion.title
        cellLabelTextField.textField.hint = Language.Companion.title
        textFieldTitle = cellLabelTextField.textField
        addSingleCellSection(cellLabelTextField)
      }
      run {
        val cellLabelTextField = createCellLabelText()
        cellLabelTextField.label.text = Language.Companion.summary
        cellLabelTextField.textField.hint = Language.Companion.summary
        textFieldSummary = cellLabelTextField.textField
        addSingleCellSection(cellLabelTextField)
      }
    }
  }

  override fun processCroppedImage(file: File) {
    // The old asset id is kept and passed to both the upload and the copy; the attachment is
    // stored immediately, outside saveEntity, and then listeners get Updated.
    val newAssetId = AssetUtil.assetIdWithUrl(file.name)
    val curAssetId = documentAttachment.assetId
    documentAttachment.assetId = newAssetId
    DocumentAttachment.update(documentAttachment)
    AssetSync.upSyncAssetFile(file, newAssetId, curAssetId)
    AssetUtil.copyToCurrentUserAssetFolder(file, newAssetId, curAssetId)
    cellImage.updateView(documentAttachment.assetImageUrl)
    invokeUpdatedBlock(EditType.Updated)
  }
}
