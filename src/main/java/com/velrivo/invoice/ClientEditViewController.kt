/*
 * Runs an edit screen for one client: it builds a table of input cells, fills them from a working
 * Client, checks and copies the edited text back, and saves or deletes through Client's static
 * helpers. prepareData sets `client` to a clone of the client it was given and stores a hash of it
 * as the baseline. hasUnsavedChange and downSyncUpdated compare later hashes against that
 * baseline. The lateinit fields are assigned only in buildSectionList, so the methods that fill or
 * read cells must run after it, or Kotlin throws UninitializedPropertyAccessException. Simplified
 * mode hides every cell or section flagged hideForSimplified by binding it with zero height.
 */
package com.velrivo.invoice

import android.text.InputType
import android.widget.Switch
import yummypets.com.stevia.height

class ClientEditViewController : EntityEditViewController() {
    lateinit var textFieldName: TextField
    lateinit var switchShippingAddressSame: Switch
    lateinit var textFieldBillingAddress1: TextField
    lateinit var textFieldBillingAddress2: TextField
    lateinit var textFieldBillingAddress3: TextField
    lateinit var textFieldShippingAddress1: TextField
    lateinit var textFieldShippingAddress2: TextField
    lateinit var textFieldShippingAddress3: TextField
    lateinit var textFieldEmail: TextField
    lateinit var textFieldContact: TextField
    lateinit var textFieldPhone: TextField
    lateinit var textFieldMobile: TextField
    lateinit var textFieldFax: TextField
    lateinit var textFieldWebsite: TextField
    lateinit var labelTerms: LabelView

    /**
     * Working object the screen edits; a caller assigns the client to edit here before
     * prepareData, which moves that object into originalClient and puts its clone here.
     */
    var client = Client()

    var originalClient = Client()

    /**
     * Baseline hash of the last loaded or saved state; prepareData, applySyncUpdate and saveEntity
     * reset it, and hasUnsavedChange compares against it.
     */
    var hashText = stringEmpty

    /**
     * Called with the working client and the kind of edit after a save or delete; null means
     * nobody is told.
     */
    var clientUpdatedBlock: ((Client, EditType) -> Unit)? = null
    var isSimplifiedMode = true

    /**
     * A client counts as new while the original has no id, which decides the focused field,
     * default fields and the Created/Updated choice.
     */
    override val isNewCreated: Boolean
        get() = originalClient.clientId.isEmpty()

    override val entityName: String
        get() = Language.invoiceClient

    override val focusedFieldIfNewCreated: TextField get() {
        return textFieldName
    }


    override fun prepareData() {
        originalClient = client
        // Edits from here on go to the clone, while originalClient keeps the object the caller
        // passed in.
        client = originalClient.clone
        if (isNewCreated) {
            // Defaults are applied before the baseline hash is taken, so a fresh client with only
            // defaults does not count as an unsaved change.
            Client.applyDefaultFields(client)
        }
        hashText = client.hashText
    }

    override fun downSyncUpdated(notification: Notification) {
        // Only existing clients can be changed by sync; a new one has no stored record to reload.
        if (!isNewCreated) {
            val clientNewest = Client.loadById(client.clientId)
            // Reacts only when the stored record's hash differs from the original the screen
            // started from, so a sync that leaves this client unchanged does nothing.
            if (clientNewest.hashText != originalClient.hashText) {
                if (hasUnsavedValidChange) {
                    // One alert choice does nothing and keeps the user's edits; the other discards
                    // them by applying the synced record.
                    showYesNoAlertMessage(Language.dataSync, Language.dataSyncMessage, {}, {applySyncUpdate(clientNewest)});
                } else {
                    applySyncUpdate(clientNewest)
                }
            }
        }
    }

    /**
     * Takes the synced record as both original and working clone and resets the baseline, so the
     * reloaded values do not count as unsaved, then refreshes the cells.
     */
    fun applySyncUpdate(updatedClient: Client) {
        originalClient = updatedClient
        client = originalClient.clone
        hashText = client.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        clientUpdatedBlock?.invoke(client, editType)
    }

    override fun saveEntity() {
        Client.update(client)
        // The new baseline is taken from the saved state, so hasUnsavedChange is false right after
        // a save.
        hashText = client.hashText
        // The edit type is read before applyChangesToOriginal runs, because isNewCreated depends
        // on originalClient's clientId.
        val editType = if (isNewCreated) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        Client.delete(client)
        invokeUpdatedBlock(EditType.Deleted)
    }

    override val hasUnsavedChange: Boolean get() {
        // Builds a separate Client through a dictionary round trip and applies the cell values to
        // it, so this check leaves `client` itself untouched. Example: if the baseline name is
        // "Acme" and the field holds "Acme ", trimming gives "Acme" again, the hashes match and no
        // change is reported.
        val clientCopy = Client.fromDictionary(client.toDictionary() as Map<String, Any>)
        applyChangesToEntity(clientCopy)
        return clientCopy.hashText != hashText
    }

    override fun checkInputValid(alert: Boolean): Boolean {
        var validData: Boolean

        // Every field is trimmed in place first, so the checks below and the visible text both use
        // trimmed values.
        textFieldName.setTxt(Util.trimText(textFieldName.getTxt()))
        textFieldBillingAddress1.setTxt(Util.trimText(textFieldBillingAddress1.getTxt()))
        textFieldBillingAddress2.setTxt(Util.trimText(textFieldBillingAddress2.getTxt()))
        textFieldBillingAddress3.setTxt(Util.trimText(textFieldBillingAddress3.getTxt()))
        textFieldShippingAddress1.setTxt(Util.trimText(textFieldShippingAddress1.getTxt()))
        textFieldShippingAddress2.setTxt(Util.trimText(textFieldShippingAddress2.getTxt()))
        textFieldShippingAddress3.setTxt(Util.trimText(textFieldShippingAddress3.getTxt()))
        textFieldEmail.setTxt(Util.trimText(textFieldEmail.getTxt()))
        textFieldContact.setTxt(Util.trimText(textFieldContact.getTxt()))
        textFieldPhone.setTxt(Util.trimText(textFieldPhone.getTxt()))
        textFieldMobile.setTxt(Util.trimText(textFieldMobile.getTxt()))
        textFieldFax.setTxt(Util.trimText(textFieldFax.getTxt()))
        textFieldWebsite.setTxt(Util.trimText(textFieldWebsite.getTxt()))

        textViewNote.setTxt(Util.trimText(textViewNote.getTxt()))

        validData = true
        val message = Language.messageInputValidData

        // The name is required: a name made only of spaces is empty after trimming and fails.
        if (textFieldName.getTxt().isEmpty()) {
            // The keyboard is shown for an empty name only when alerting, as in the email check
            // below.
            if (alert) {
                textFieldName.showKeyboard()
            }
            validData = false
        }

        // Email is optional, but a non-empty value must pass TextUtil.isEmailAddress.
        if (textFieldEmail.getTxt().isNotEmpty() && !TextUtil.isEmailAddress(textFieldEmail.getTxt())) {
            if (alert) {
                textFieldEmail.showKeyboard()
            }
            validData = false
        }

        // Both checks always run, and at most one shared message is shown for any number of
        // failures.
        if (!validData && alert) {
            showSimpleAlertMessage(message)
        }
        return validData
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(client)
    }

    /**
     * The default argument lets hasUnsavedChange pass a throwaway copy. Fields are written only
     * when isInputValid holds, so invalid input leaves the entity as it was.
     */
    fun applyChangesToEntity(entity: Client = client) {
        if (isInputValid) {
            entity.name = Util.trimText(textFieldName.getTxt())
            // The switch also writes client.shippingAddressSame directly in
            // changeShippingAddressSame; this line copies the switch state into any entity passed
            // in.
            entity.shippingAddressSame = switchShippingAddressSame.isChecked
            entity.billingAddress1 = Util.trimText(textFieldBillingAddress1.getTxt())
            entity.billingAddress2 = Util.trimText(textFieldBillingAddress2.getTxt())
            entity.billingAddress3 = Util.trimText(textFieldBillingAddress3.getTxt())
            entity.shippingAddress1 = Util.trimText(textFieldShippingAddress1.getTxt())
            entity.shippingAddress2 = Util.trimText(textFieldShippingAddress2.getTxt())
            entity.shippingAddress3 = Util.trimText(textFieldShippingAddress3.getTxt())
            entity.email = Util.trimText(textFieldEmail.getTxt())
            entity.contact = Util.trimText(textFieldContact.getTxt())
            entity.phone = Util.trimText(textFieldPhone.getTxt())
            entity.mobile = Util.trimText(textFieldMobile.getTxt())
            entity.fax = Util.trimText(textFieldFax.getTxt())
            entity.website = Util.trimText(textFieldWebsite.getTxt())
            entity.note = Util.trimText(textViewNote.getTxt())
        }
    }

    override fun applyChangesToOriginal() {
        client.assign(originalClient)
    }

    /**
     * Pushes the working client's values into the cells, the reverse of applyChangesToEntity.
     * Terms appear as text from Document.termText, not as the stored number.
     */
    override fun updateSingletonCells() {
        textFieldName.setTxt(client.name)
        switchShippingAddressSame.isChecked = client.shippingAddressSame
        textFieldBillingAddress1.setTxt(client.billingAddress1)
        textFieldBillingAddress2.setTxt(client.billingAddress2)
        textFieldBillingAddress3.setTxt(client.billingAddress3)
        textFieldShippingAddress1.setTxt(client.shippingAddress1)
        textFieldShippingAddress2.setTxt(client.shippingAddress2)
        textFieldShippingAddress3.setTxt(client.shippingAddress3)
        textFieldEmail.setTxt(client.email)
        textFieldContact.setTxt(client.contact)
        textFieldPhone.setTxt(client.phone)
        textFieldMobile.setTxt(client.mobile)
        textFieldFax.setTxt(client.fax)
        textFieldWebsite.setTxt(client.website)
        labelTerms.text = Document.termText(client.terms)
        textViewNote.setTxt(client.note)
    }

    override fun buildSectionList() {
        // Cells are added in the order built here, which is the order they appear on screen.
        super.buildSectionList()

        val company = Company.currentCompany

        val label = company.label

        var section: CellSection
        val cellSectionLabelToggle = CellSectionLabelToggle()
        cellSectionLabelToggle.label.text = Language.info
        // The toggle starts from the current mode and reports changes to toggleSimplifiedMode.
        cellSectionLabelToggle.toggleView.setOn(isSimplifiedMode)
        cellSectionLabelToggle.toggleSimplifiedChanged = this::toggleSimplifiedMode
        addSingleCellSection(cellSectionLabelToggle)

        var cell: CellLabelText
        cell = createCellLabelText()
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = label.name
        cell.textField.setHint(label.name)
        textFieldName = cell.textField
        addSingleCellSection(cell)

        cell = createCellLabelText()
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = label.email
        cell.textField.setHint(label.email)
        textFieldEmail = cell.textField
        addSingleCellSection(cell)

        cell = createCellLabelText()
        // Cells with this flag are collapsed in simplified mode by cellViewBindItem; name, email,
        // phone and terms have no flag and stay visible.
        cell.hideForSimplified = true
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = label.contact
        cell.textField.setHint(label.contact)
        textFieldContact = cell.textField
        addSingleCellSection(cell)

        cell = createCellLabelText()
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = label.phone
        cell.textField.setHint(label.phone)
        textFieldPhone = cell.textField
        addSingleCellSection(cell)

        cell = createCellLabelText()
        cell.hideForSimplified = true
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = label.mobile
        cell.textField.setHint(label.mobile)
        textFieldMobile = cell.textField
        addSingleCellSection(cell)

        cell = createCellLabelText()
        cell.hideForSimplified = true
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = label.fax
        cell.textField.setHint(label.fax)
        textFieldFax = cell.textField
        addSingleCellSection(cell)

        cell = createCellLabelText()
        cell.hideForSimplified = true
        cell.alignment = LeftRightAlignment.LongRight
        cell.label.text = label.website
        cell.textField.setHint(label.website)
        textFieldWebsite = cell.textField
        addSingleCellSection(cell)

        val cellLabelLabel = CellLeftRight()
        cellLabelLabel.alignment = LeftRightAlignment.LongRight
        cellLabelLabel.accessoryViewType = AccessoryViewType.Disclosure
        cellLabelLabel.labelLeft.text = label.terms
        // The terms row has no text field; tapping it opens a selection screen, and the right-hand
        // label shows the result.
        cellLabelLabel.cellSelectedBlock = this::showTermsSelectionViewController
        labelTerms = cellLabelLabel.labelRight
        addSingleCellSection(cellLabelLabel)

        section = CellSection()
        section.hideForSimplified = true
        section.label.text = TextUtil.textConcatSpace(Language.invoiceDocumentBilling, Language.invoiceLabelAddress)
        addSingleCellSection(section)

        var cellText: CellTextField
        cellText = createCellTextField()
        cellText.hideForSimplified = true
        cellText.textField.setHint(TextUtil.textConcatSpace(Language.invoiceDocumentBilling, Language.address1))
        textFieldBillingAddress1 = cellText.textField
        addSingleCellSection(cellText)

        cellText = createCellTextField()
        cellText.hideForSimplified = true
        cellText.textField.setHint(TextUtil.textConcatSpace(Language.invoiceDocumentBilling, Language.address2))
        textFieldBillingAddress2 = cellText.textField
        addSingleCellSection(cellText)

        cellText = createCellTextField()
        cellText.hideForSimplified = true
        cellText.textField.setHint(TextUtil.textConcatSpace(Language.invoiceDocumentBilling, Language.address3))
        textFieldBillingAddress3 = cellText.textField
        addSingleCellSection(cellText)

        section = CellSection()
        section.hideForSimplified = true
        section.label.text = Language.invoiceShippingAddress
        addSingleCellSection(section)

        val cellSwitch = createCellLabelSwitch()
        cellSwitch.hideForSimplified = true
        cellSwitch.label.text = Language.invoiceShippingSameAsBillingAddress
        // A switch change is written to the working client at once and reported through
        // entityUpdated, not held until save.
        cellSwitch.switchFieldChangedBlock = { switchField: Switch -> this.changeShippingAddressSame(switchField) }
        switchShippingAddressSame = cellSwitch.switchField
        addSingleCellSection(cellSwitch)

        cellText = createCellTextField()
        cellText.hideForSimplified = true
        cellText.textField.setHint(TextUtil.textConcatSpace(Language.invoiceDocumentShipping, Language.address1))
        textFieldShippingAddress1 = cellText.textField
        addSingleCellSection(cellText)

        cellText = createCellTextField()
        cellText.hideForSimplified = true
        cellText.textField.setHint(TextUtil.textConcatSpace(Language.invoiceDocumentShipping, Language.address2))
        textFieldShippingAddress2 = cellText.textField
        addSingleCellSection(cellText)

        cellText = createCellTextField()
        cellText.hideForSimplified = true
        cellText.textField.setHint(TextUtil.textConcatSpace(Language.invoiceDocumentShipping, Language.address3))
        textFieldShippingAddress3 = cellText.textField
        addSingleCellSection(cellText)

        // Note edits go straight to client.note as the text changes, besides the copy
        // applyChangesToEntity makes from textViewNote.
        addNoteCell { changedText: String -> client.note = changedText }
        cellNote.hideForSimplified = true

        // Email and website fields are set to the plain text input class after all cells exist.
        textFieldEmail.inputType = InputType.TYPE_CLASS_TEXT
        textFieldWebsite.inputType = InputType.TYPE_CLASS_TEXT
    }

    fun changeShippingAddressSame(sender: Switch) {
        client.shippingAddressSame = sender.isChecked
        this.entityUpdated()
    }

    fun showTermsSelectionViewController() {
        val viewController = TermsSelectionViewController()
        // Selected keys must be decimal integer strings: Integer.parseInt throws
        // NumberFormatException for any other key. The chosen terms go straight into the working
        // client.
        viewController.keySelectedBlock = {
            selectedKey: String -> client.terms = Integer.parseInt(selectedKey)
            entityUpdated()
        }

        pushViewController(viewController)
    }

    fun updateSingleCellHeight() {
        // The note cell is shown or hidden by its own toggle call, separate from the zero-height
        // binding used for the other flagged cells.
        cellNote.toggleCellShowHide(isSimplifiedMode)
    }

    fun toggleSimplifiedMode(on: Boolean) {
        isSimplifiedMode = on
        // The table is reloaded first so that bound cells pick up the new mode, and the note cell
        // is updated after that.
        reloadTable()
        updateSingleCellHeight()
    }

    override fun cellViewBindItem(viewHolder: BaseViewController.ItemViewHolder, item: Any, section: TableSection, row: Int) {
        super.cellViewBindItem(viewHolder, item, section, row)

        // Views that are not BaseTableCell, and cells without the flag, keep the height set by the
        // base binding.
        val cell = viewHolder.view as? BaseTableCell ?: return
        if (!cell.hideForSimplified) return

        // Cells marked for simplified mode collapse to zero height while it is on
        if (isSimplifiedMode) {
            // Rows are reused by the table, so each bind must set the height in both modes and not
            // only when hiding.
            cell.height(0)
        }
        else {
            // With simplified mode off, a flagged section header returns to 28 and any other
            // flagged cell, such as a shipping address field, returns to 46.
            if (cell is CellSection)
                cell.height(28)
            else
                cell.height(46)
        }
    }
}
