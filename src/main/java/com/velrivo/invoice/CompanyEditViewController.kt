/*
 * Edits one company's profile and its invoice defaults within the shared entity-edit screen flow.
 * prepareData splits each record into an original and a working clone and snapshots their hashes.
 * buildSectionList creates the table cells and captures their text fields, updateSingletonCells
 * writes the working copy into them, and applyChangesToEntity copies the trimmed text back. Dirty
 * checks compare hashes of a scratch copy against those snapshots; saveEntity persists the company
 * with its non-default defaults as JSON and reports through companyUpdatedBlock. Picker screens
 * and the logo crop write straight to the working copy, and a simplified mode collapses many cells
 * to zero height.
 */
package com.velrivo.invoice

import android.text.InputType
import java.io.File
import java.util.Date
import yummypets.com.stevia.height

public open class CompanyEditViewController : EntityEditViewController() {
    /**
     * Called by invokeUpdatedBlock with the working company and the kind of edit, after a save, a
     * delete or a logo change.
     */
    public var companyUpdatedBlock: ((Company, EditType) -> Unit)? = null

    /**
     * Working copy the screen edits. prepareData replaces it with a clone of whatever was assigned
     * before presenting, so direct picker writes never touch originalCompany.
     */
    public var company: Company = Company()
    /**
     * The company as handed in or as last synced. Its companyId decides whether the screen is
     * creating or updating.
     */
    public var originalCompany: Company = Company()
    /**
     * Hash baseline for the company. It is taken in prepareData and refreshed after each save or
     * sync; hasUnsavedChange compares against it.
     */
    public var hashText: String = stringEmpty

    /**
     * Working copy of the company's invoice defaults: terms and the payment info, term, client
     * note and internal note lists.
     */
    public var defaultValue: DefaultValue = DefaultValue()
    public var originalDefaultValue: DefaultValue = DefaultValue()
    /**
     * Hash baseline for defaultValue. It works like hashText, so a change to only the defaults
     * still counts as unsaved.
     */
    public var hashTextDefaultValue: String = stringEmpty

    val cellImage: CellImage = CellImage()
    /**
     * These start as UiUtil placeholders. buildSectionList rebinds each one to the field inside
     * its cell, so reads made before that see the placeholders.
     */
    var textFieldName: TextField = UiUtil.textField
    var textFieldEin: TextField = UiUtil.textField
    var textFieldVat: TextField = UiUtil.textField
    var textFieldEmail: TextField = UiUtil.textField
    var textFieldContact: TextField = UiUtil.textField
    var textFieldPhone: TextField = UiUtil.textField
    var textFieldMobile: TextField = UiUtil.textField
    var textFieldFax: TextField = UiUtil.textField
    var textFieldWebsite: TextField = UiUtil.textField
    var textFieldAddress1: TextField = UiUtil.textField
    var textFieldAddress2: TextField = UiUtil.textField
    var textFieldAddress3: TextField = UiUtil.textField
    var textFieldTerms: TextField = UiUtil.textField
    var labelCurrency: LabelView = UiUtil.labelView
    var textFieldTaxLabel1: TextField = UiUtil.textField
    var textFieldTaxRate1: TextField = UiUtil.textField
    var labelTaxType1: LabelView = UiUtil.labelView
    var textFieldTaxLabel2: TextField = UiUtil.textField
    var textFieldTaxRate2: TextField = UiUtil.textField
    var labelTaxType2: LabelView = UiUtil.labelView
    var textFieldWithholdingTaxRate: TextField = UiUtil.textField
    var textFieldTaxYearStart: TextField = UiUtil.textField
    var textFieldNote: TextField = UiUtil.textField
    var labelClientNotes: LabelView = UiUtil.labelView
    var labelInternalNotes: LabelView = UiUtil.labelView
    var labelPaymentInfos: LabelView = UiUtil.labelView
    var labelTermConditions: LabelView = UiUtil.labelView
    var cellTitleTextGreeting: CellTitleTextAdaptiveView = CellTitleTextAdaptiveView()
    var cellTitleTextEmail: CellTitleTextAdaptiveView = CellTitleTextAdaptiveView()
    var cellTitleTextReport: CellTitleTextAdaptiveView = CellTitleTextAdaptiveView()
    var cellTitleTextNote: CellTitleTextAdaptiveView = CellTitleTextAdaptiveView()
    var labelLabels: LabelView = UiUtil.labelView

    /**
     * Starts on, so a first build shows the short form. The info cell's toggle is seeded from it.
     */
    var isSimplifiedMode: Boolean = true

    /**
     * An original without an id has never been stored, so the next save reports Created.
     */
    override val isNewCreated: Boolean get() {
        return originalCompany.companyId.isEmpty()
    }

    override fun isEntityPlaceholder(): Boolean {
        return originalCompany.isPlaceholder
    }

    override val entityName: String get() {
        return Language.invoiceCompany
    }

    override fun getSubtitleText(): String {
        return Language.settings
    }

    /**
     * Only the name field is focused for a new company, since it is the one required input.
     */
    override val focusedFieldIfNewCreated: TextField? get() {
        return textFieldName
    }

    /**
     * The caller assigns company before this runs. It becomes the original and is cloned, and the
     * defaults are taken from the same record.
     */
    override fun prepareData() {
        originalCompany = company
        company = originalCompany.clone
        originalDefaultValue = company.defaut
        defaultValue = originalDefaultValue
        defaultValue = originalDefaultValue.clone
        // Defaults for a new company are applied before the hashes are taken, so a fresh,
        // untouched company does not count as changed.
        if (isNewCreated()) {
            Company.applyDefaultFields(company)
        }
        // Hashes are snapshotted last, after cloning and defaulting, so they describe exactly what
        // the fields will first show.
        hashText = company.hashText
        hashTextDefaultValue = defaultValue.hashText
    }

    /**
     * Reacts to a background sync only for stored companies; a new one has no id to reload.
     */
    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated()) {
            val company: Company = Company.loadById(company.companyId)
            // The reloaded record is compared with the original, not the working copy, so only a
            // remote change (not a local edit) triggers anything.
            if (company.hashText != originalCompany.hashText) {

                // When valid local edits would be lost, the user is asked. One choice keeps the
                // edits and the other replaces them with the synced record.
                if (hasUnsavedValidChange) {
                    showYesNoAlertMessage(
                        Language.dataSync,
                        Language.dataSyncMessage,
                        {},
                        { applySyncUpdate(company) },
                    )
                } else {
                    applySyncUpdate(company)
                }
            }
        }
    }

    /**
     * Makes the synced record the new original and working copy and resets the company hash, so
     * the screen is clean again. The default-value copy and its hash are left as they were.
     */
    fun applySyncUpdate(updatedCompany: Company) {
        originalCompany = updatedCompany
        this.company = originalCompany.clone
        hashText = this.company.hashText
        // Reloads the table so the fields show the synced values instead of the stale ones.
        reloadData()
    }

    override fun saveButtonClicked() {
        // With subscription gating on, creating a company needs the subscription's company
        // operation. Editing an existing company is never gated.
        if (Setting.instance.gateUniversalSubscription) {
            if (isNewCreated() && !Subscription.getSubscription().operation.company) {
                // One action opens the purchase screen; the other pops the back stack, so the new
                // company is not saved.
                showConfirmAlertMessage(title, Language.upgradeToPremiumVersion, { showInAppPurchaseViewController() }, { parentFragmentManager.popBackStack() })
            } else {
                super.saveButtonClicked()
            }
        } else {
            super.saveButtonClicked()
        }
    }

    /**
     * Leaving the screen saves valid changes without asking, under the same subscription gate as
     * the save button.
     */
    override fun popViewController() {
        if (hasUnsavedValidChange) {
            if (Setting.instance.gateUniversalSubscription) {
                if (isNewCreated() && !Subscription.getSubscription().operation.company) {
                    showConfirmAlertMessage(title, Language.upgradeToPremiumVersion, { showInAppPurchaseViewController() }, { parentFragmentManager.popBackStack() })
                } else {
                    // Field text is copied into company and defaultValue before saveEntity, since
                    // saveEntity reads only those objects.
                    applyChangesToEntity()
                    saveEntity()
                    super.popViewController()
                }
            } else {
                applyChangesToEntity()
                saveEntity()
                super.popViewController()
            }
        } else {
            super.popViewController()
        }
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        companyUpdatedBlock?.invoke(company, editType)
    }

    /**
     * Persists the working company together with the defaults, resets both hash baselines and
     * notifies the caller.
     */
    override fun saveEntity() {
        // Only values that differ from their defaults are kept. They are JSON-encoded into
        // company.defaults before the update, so they are stored in the same write.
        val nonDefault = defaultValue.nonDefaultDictionary
        company.defaults = Util.jsonEncode(nonDefault)
        hashTextDefaultValue = defaultValue.hashText
        Company.update(company)
        // The company hash is taken after the update, so whatever the update sets on company is
        // part of the new baseline.
        hashText = company.hashText
        // Decided from originalCompany's id before applyChangesToOriginal runs, so the first save
        // of a new company reports Created.
        val editType: EditType = if (isNewCreated()) EditType.Created else EditType.Updated
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        Company.delete(company)
        invokeUpdatedBlock(EditType.Deleted)
    }

    /**
     * Copies the company and defaults through a dictionary round trip and applies the current
     * field text to the copies. The live objects stay unchanged while a dirty check runs.
     */
    override val hasUnsavedChange: Boolean
        get() {
            val companyClone: Company = Company.fromDictionary(company.toDictionary())
            applyChangesToEntity(companyClone)
            val cloneHash: String = companyClone.hashText

            val defaultValueClone: DefaultValue = DefaultValue.fromDictionary(defaultValue.toDictionary())
            applyDefaultValueChangesToEntity(defaultValueClone)
            val cloneHashTextDefaultValue: String = defaultValueClone.hashText

            // Either hash differing from its baseline means unsaved work. For example, editing
            // only the terms leaves the company hash equal but changes the defaults hash.
            return cloneHash != hashText || cloneHashTextDefaultValue != hashTextDefaultValue
        }

    /**
     * First writes trimmed text back into every field, so the user sees exactly what would be
     * saved. Then it checks the rules in order; the first failure wins and only that field gets
     * the keyboard.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        textFieldName.txt = Util.trimText(textFieldName.txt)
        textFieldEin.txt = Util.trimText(textFieldEin.txt)
        textFieldVat.txt = Util.trimText(textFieldVat.txt)
        textFieldEmail.txt = Util.trimText(textFieldEmail.txt)
        textFieldContact.txt = Util.trimText(textFieldContact.txt)
        textFieldPhone.txt = Util.trimText(textFieldPhone.txt)
        textFieldMobile.txt = Util.trimText(textFieldMobile.txt)
        textFieldFax.txt = Util.trimText(textFieldFax.txt)
        textFieldWebsite.txt = Util.trimText(textFieldWebsite.txt)
        textFieldAddress1.txt = Util.trimText(textFieldAddress1.txt)
        textFieldAddress2.txt = Util.trimText(textFieldAddress2.txt)
        textFieldAddress3.txt = Util.trimText(textFieldAddress3.txt)

        textFieldTaxLabel1.txt = Util.trimText(textFieldTaxLabel1.txt)
        textFieldTaxRate1.txt = Util.trimText(textFieldTaxRate1.txt)
        textFieldTaxLabel2.txt = Util.trimText(textFieldTaxLabel2.txt)
        textFieldTaxRate2.txt = Util.trimText(textFieldTaxRate2.txt)
        textFieldWithholdingTaxRate.txt = Util.trimText(textFieldWithholdingTaxRate.txt)
        textFieldTaxYearStart.txt = Util.trimText(textFieldTaxYearStart.txt)

        textFieldNote.txt = Util.trimText(textFieldNote.txt)
        textFieldTerms.txt = Util.trimText(textFieldTerms.txt)

        var inputValid: Boolean = true
        var message: String = Language.messageInputValidData
        // The name is the one mandatory field. An empty name keeps the generic message.
        if (textFieldName.txt.isEmpty()) {
            if (alert) textFieldName.showKeyboard()
            inputValid = false
        } else if (textFieldEmail.txt.isNotEmpty() && !TextUtil.isEmailAddress(textFieldEmail.txt)) {
            message = Language.featureEnterValidEmailAddress
            if (alert) textFieldEmail.showKeyboard()
            inputValid = false
        } else if (TextUtil.doubleValue(textFieldTaxRate1.txt) < 0.0) {
            if (alert) textFieldTaxRate1.showKeyboard()
            inputValid = false
        } else if (TextUtil.doubleValue(textFieldTaxRate1.txt) > 0.0 && textFieldTaxLabel1.txt.isEmpty()) {
            if (alert) textFieldTaxLabel1.showKeyboard()
            inputValid = false
        } else if (TextUtil.doubleValue(textFieldTaxRate2.txt) < 0.0) {
            if (alert) textFieldTaxRate2.showKeyboard()
            inputValid = false
        } else if (TextUtil.doubleValue(textFieldTaxRate2.txt) > 0.0 && textFieldTaxLabel2.txt.isEmpty()) {
            if (alert) textFieldTaxLabel2.showKeyboard()
            inputValid = false
        }
        // Only the email failure changes the message; every other failure shows the generic
        // valid-data text.
        if (!inputValid) {
            // --- show alert
            if (alert) showSimpleAlertMessage(message)
        }
        return inputValid
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(company)
        applyDefaultValueChangesToEntity(defaultValue)
    }

    /**
     * Copies the field text into the given company, which defaults to the working copy.
     * hasUnsavedChange passes a scratch copy instead. Nothing is copied unless isInputValid holds,
     * so invalid input leaves the entity as it was.
     */
    fun applyChangesToEntity(entity: Company = company) {
        if (isInputValid) {
            entity.name = Util.trimText(textFieldName.txt)
            entity.ein = Util.trimText(textFieldEin.txt)
            entity.vat = Util.trimText(textFieldVat.txt)
            entity.email = Util.trimText(textFieldEmail.txt)
            entity.contact = Util.trimText(textFieldContact.txt)
            entity.phone = Util.trimText(textFieldPhone.txt)
            entity.mobile = Util.trimText(textFieldMobile.txt)
            entity.fax = Util.trimText(textFieldFax.txt)
            entity.website = Util.trimText(textFieldWebsite.txt)
            entity.address1 = Util.trimText(textFieldAddress1.txt)
            entity.address2 = Util.trimText(textFieldAddress2.txt)
            entity.address3 = Util.trimText(textFieldAddress3.txt)

            // The tax-year start is parsed and reformatted with the same M/d pattern, so what is
            // stored is in that pattern rather than the raw typed text.
            val d: Date? = Util.dateFromString(Util.trimText(textFieldTaxYearStart.txt), "M/d")
            entity.taxYearStart = Util.dateFormat(d, "M/d")
            entity.taxLabel1 = Util.trimText(textFieldTaxLabel1.txt)
            // Rates are stored as doubles parsed from the trimmed text. updateSingletonCells turns
            // them back into text with trimmedNumberFormat.
            entity.taxRate1 = TextUtil.doubleValue(Util.trimText(textFieldTaxRate1.txt))
            entity.taxLabel2 = Util.trimText(textFieldTaxLabel2.txt)
            entity.taxRate2 = TextUtil.doubleValue(Util.trimText(textFieldTaxRate2.txt))
            entity.withholdingTaxRate = TextUtil.doubleValue(Util.trimText(textFieldWithholdingTaxRate.txt))

            // The note cell also writes company.note directly on each edit; this line sets it
            // again from the field.
            entity.note = Util.trimText(textFieldNote.txt)
        }
    }

    override fun applyChangesToOriginal() {
        company.assign(originalCompany)
    }

    /**
     * Copies only the terms into the defaults, under the same isInputValid gate. The lists are
     * changed directly by their own screens.
     */
    fun applyDefaultValueChangesToEntity(entity: DefaultValue = defaultValue) {
        if (isInputValid) {
            entity.terms = Util.trimText(textFieldTerms.txt)
        }
    }

    fun applyDefaultValueChangesToOriginal() {
        defaultValue.assign(originalDefaultValue)
    }

    /**
     * Fills every captured field and label from the working copy. The terms come from defaultValue
     * rather than the company.
     */
    override fun updateSingletonCells() {
        cellImage.updateViewImageFill(company.logoImageUrl)
        textFieldName.txt = company.name
        textFieldEin.txt = company.ein
        textFieldVat.txt = company.vat
        textFieldEmail.txt = company.email
        textFieldContact.txt = company.contact
        textFieldPhone.txt = company.phone
        textFieldMobile.txt = company.mobile
        textFieldFax.txt = company.fax
        textFieldWebsite.txt = company.website
        textFieldAddress1.txt = company.address1
        textFieldAddress2.txt = company.address2
        textFieldAddress3.txt = company.address3
        labelCurrency.setText(company.currency)
        textFieldTaxLabel1.txt = company.taxLabel1
        // Rates are shown through trimmedNumberFormat, not raw double text.
        textFieldTaxRate1.txt = Util.trimmedNumberFormat(company.taxRate1)
        labelTaxType1.setText(Company.taxTypeText(company.taxType1))
        textFieldTaxLabel2.txt = company.taxLabel2
        textFieldTaxRate2.txt = Util.trimmedNumberFormat(company.taxRate2)
        labelTaxType2.setText(Company.taxTypeText(company.taxType2))
        textFieldWithholdingTaxRate.txt = Util.trimmedNumberFormat(company.withholdingTaxRate)
        textFieldTaxYearStart.txt = company.taxYearStart
        textFieldNote.txt = company.note
        textFieldTerms.txt = defaultValue.terms
    }

    override fun updateImageCells() {
        cellImage.updateViewImageFill(company.logoImageUrl)
    }

    /**
     * Builds the table top to bottom. Each step creates a cell, sets its label and hint, stores
     * its text field or right label in the matching property, and adds it as its own section.
     */
    override fun buildSectionList() {
        super.buildSectionList()
        // Labels and hints use the current company's label mapping, not the one being edited.
        val label: LabelMapping = Company.currentCompany.label

        cellImage.cellHeight = 120
        cellImage.imageView.placeholderImageId = R.drawable.icon_gray_government
        // Tapping the logo cell opens the image picker.
        cellImage.cellSelectedBlock = {
            showImagePickerViewController()
        }
        addSingleCellSection(cellImage)
        // ---
        val cellInfo: CellSectionLabelToggle = CellSectionLabelToggle()
        cellInfo.label.setText(Language.info)
        // The toggle mirrors isSimplifiedMode, and its callback reruns the hide logic.
        cellInfo.toggleView.on = isSimplifiedMode
        cellInfo.toggleSimplifiedChanged = { value ->
            toggleSimplifiedMode(value)
        }
        addSingleCellSection(cellInfo)
        // ---
        var cellLabelText: CellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.label.setText(label.name)
        cellLabelText.textField.setHint(label.name)
        textFieldName = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        // Cells flagged hideForSimplified collapse to zero height in simplified mode; see
        // cellViewBindItem.
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(label.ein)
        cellLabelText.textField.setHint(label.ein)
        textFieldEin = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(label.vat)
        cellLabelText.textField.setHint(label.vat)
        textFieldVat = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.label.setText(label.email)
        cellLabelText.textField.setHint(label.email)
        textFieldEmail = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(label.contact)
        cellLabelText.textField.setHint(label.contact)
        textFieldContact = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.label.setText(label.phone)
        cellLabelText.textField.setHint(label.phone)
        textFieldPhone = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(label.mobile)
        cellLabelText.textField.setHint(label.mobile)
        textFieldMobile = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(label.fax)
        cellLabelText.textField.setHint(label.fax)
        textFieldFax = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(label.website)
        cellLabelText.textField.setHint(label.website)
        textFieldWebsite = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // --- Currency
        var cellLeftRight: CellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.currency)
        cellLeftRight.cellSelectedBlock = {
            showCurrencySelectViewController()
        }
        // The currency is not a text field. The row shows it in this label and changes only
        // through the currency picker.
        labelCurrency = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)
        // --- Tax Year Start
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongLeft
        cellLabelText.label.setText(Language.companyTaxYearStart)
        cellLabelText.textField.setHint(Language.companyTaxYearStart)
        textFieldTaxYearStart = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        var cellSection: CellSection = CellSection()
        cellSection.label.setText(Language.invoiceLabelAddress)
        addSingleCellSection(cellSection)
        // ---
        var cellTextField: CellTextField = createCellTextField()
        cellTextField.textField.setHint(Language.address1)
        textFieldAddress1 = cellTextField.textField
        addSingleCellSection(cellTextField)
        // ---
        cellTextField = createCellTextField()
        cellTextField.textField.setHint(Language.address2)
        textFieldAddress2 = cellTextField.textField
        addSingleCellSection(cellTextField)
        // ---
        cellTextField = createCellTextField()
        cellTextField.textField.setHint(Language.address3)
        textFieldAddress3 = cellTextField.textField
        addSingleCellSection(cellTextField)
        // --- Main Tax
        cellSection = CellSection()
        cellSection.hideForSimplified = true
        cellSection.label.setText(Language.companyMainTax)
        addSingleCellSection(cellSection)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.label.setText(Language.companyTaxRatePercent)
        cellLabelText.textField.setHint(Language.companyTaxRatePercent)
        textFieldTaxRate1 = cellLabelText.textField
        // Rate fields take decimal input, because applyChangesToEntity parses their text as
        // doubles.
        textFieldTaxRate1.setInputType(AppUtil.inputTypeDecimal)
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(Language.companyTaxLabel)
        cellLabelText.textField.setHint(Language.companyTaxLabel)
        textFieldTaxLabel1 = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.hideForSimplified = true
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.companyTaxType)
        cellLeftRight.cellSelectedBlock = {
            showTaxTypeSelectionViewController1()
        }
        labelTaxType1 = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)
        // --- Secondary Tax
        cellSection = CellSection()
        cellSection.hideForSimplified = true
        cellSection.label.setText(Language.companySecondaryTax)
        addSingleCellSection(cellSection)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(Language.companyTaxRatePercent)
        cellLabelText.textField.setHint(Language.companyTaxRatePercent)
        textFieldTaxRate2 = cellLabelText.textField
        textFieldTaxRate2.setInputType(AppUtil.inputTypeDecimal)
        addSingleCellSection(cellLabelText)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(Language.companyTaxLabel)
        cellLabelText.textField.setHint(Language.companyTaxLabel)
        textFieldTaxLabel2 = cellLabelText.textField
        addSingleCellSection(cellLabelText)
        // ---
        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.hideForSimplified = true
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.companyTaxType)
        cellLeftRight.cellSelectedBlock = {
            showTaxTypeSelectionViewController2()
        }
        labelTaxType2 = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)
        // --- Withholding Tax
        cellSection = CellSection()
        cellSection.hideForSimplified = true
        cellSection.label.setText(Language.companyWithholdingTax)
        addSingleCellSection(cellSection)
        // ---
        cellLabelText = createCellLabelText()
        cellLabelText.alignment = LeftRightAlignment.LongRight
        cellLabelText.hideForSimplified = true
        cellLabelText.label.setText(Language.companyTaxRatePercent)
        cellLabelText.textField.setHint(Language.companyTaxRatePercent)
        textFieldWithholdingTaxRate = cellLabelText.textField
        textFieldWithholdingTaxRate.setInputType(AppUtil.inputTypeDecimal)
        addSingleCellSection(cellLabelText)
        // ---

        cellSection = CellSection()
        cellSection.hideForSimplified = true
        cellSection.label.setText(Language.invoiceDefaultOptions)
        addSingleCellSection(cellSection)
        // ---
        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongLeft
        cellLeftRight.hideForSimplified = true
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.invoiceLabelPaymentInfo)
        cellLeftRight.cellSelectedBlock = {
            showPaymentInfoListViewController()
        }
        labelPaymentInfos = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)
        // ---
        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongLeft
        cellLeftRight.hideForSimplified = true
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.invoiceLabelTermCondition)
        cellLeftRight.cellSelectedBlock = {
            showTermConditionListViewController()
        }
        labelTermConditions = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)
        // ---
        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongLeft
        cellLeftRight.hideForSimplified = true
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.invoiceClientNotes)
        cellLeftRight.cellSelectedBlock = {
            showClientNoteListViewController()
        }
        labelClientNotes = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)
        // ---
        cellLeftRight = CellLeftRight()
        cellLeftRight.alignment = LeftRightAlignment.LongLeft
        cellLeftRight.hideForSimplified = true
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.invoiceInternalNotes)
        cellLeftRight.cellSelectedBlock = {
            showInternalNoteListViewController()
        }
        labelInternalNotes = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)
        // ---
        cellSection = CellSection()
        cellSection.hideForSimplified = true
        cellSection.label.setText(Language.notes)
        addSingleCellSection(cellSection)
        // ---
        cellTitleTextNote = createCellAdaptiveTextView {newText ->
            company.note = newText
        }
        cellTitleTextNote.labelTitle.setText(label.note)
        textFieldNote = cellTitleTextNote.textView
        addSingleCellSection(cellTitleTextNote)
        // ---
        cellSection = CellSection()
        cellSection.hideForSimplified = true
        cellSection.label.setText(Language.invoiceCustomLabels)
        addSingleCellSection(cellSection)
        // ---
        cellLeftRight = CellLeftRight()
        cellLeftRight.hideForSimplified = true
        cellLeftRight.alignment = LeftRightAlignment.LongRight
        cellLeftRight.accessoryViewType = AccessoryViewType.Disclosure
        cellLeftRight.labelLeft.setText(Language.invoiceLabels)
        cellLeftRight.cellSelectedBlock = {
            showLabelViewController()
        }
        labelLabels = cellLeftRight.labelRight
        addSingleCellSection(cellLeftRight)

        // --- Email/Website
        textFieldEmail.setInputType(InputType.TYPE_CLASS_TEXT)
        textFieldWebsite.setInputType(InputType.TYPE_CLASS_TEXT)

        // Applies the current mode to the adaptive text cells once the table is built.
        updateSingleCellHeight()
    }

    /**
     * The current currency is preselected. The picked id is written directly into the working
     * company and its label, bypassing applyChangesToEntity. entityUpdated then lets the base
     * screen react to the change.
     */
    fun showCurrencySelectViewController() {
        // Ends any in-progress field editing before another screen is pushed.
        exitEditModeIfNeeded()
        val viewController = CurrencyListViewController()
        viewController.selectedCurrency = Currency.currencyById(company.currency)
        viewController.currencySelectedBlock = { currency ->
            company.currency = currency.currencyId
            labelCurrency.setText(currency.currencyId)
            entityUpdated()
        }

        pushViewController(viewController)
    }

    /**
     * Edits the payment info list of the working defaults. The returned list replaces it as a
     * mutable list, which changes the defaults hash that hasUnsavedChange checks. The next three
     * screens work the same way on the other lists.
     */
    fun showPaymentInfoListViewController() {
        val viewController = TextListViewController()
        viewController.textList = defaultValue.paymentInfoList
        viewController.title = Language.invoiceLabelPaymentInfo
        viewController.subtitle = company.name
        viewController.textListUpdatedBlock = { arrayList: List<String> ->
            defaultValue.paymentInfoList = arrayList.toMutableList()
            entityUpdated()
        }
        pushViewController(viewController)
    }

    fun showTermConditionListViewController() {
        val viewController = TextListViewController()
        viewController.textList = defaultValue.termConditionList
        viewController.title = Language.invoiceLabelTermCondition
        viewController.subtitle = company.name
        viewController.textListUpdatedBlock = { arrayList: List<String> ->
            defaultValue.termConditionList = arrayList.toMutableList()
            entityUpdated()
        }
        pushViewController(viewController)
    }

    fun showClientNoteListViewController() {
        val viewController = TextListViewController()
        viewController.textList = defaultValue.commentList
        viewController.title = Language.invoiceClientNotes
        viewController.subtitle = company.name
        viewController.textListUpdatedBlock = { arrayList: List<String> ->
            defaultValue.commentList = arrayList.toMutableList()
            entityUpdated()
        }
        pushViewController(viewController)
    }

    fun showInternalNoteListViewController() {
        val viewController = TextListViewController()
        viewController.textList = defaultValue.noteList
        viewController.title = Language.invoiceInternalNotes
        viewController.subtitle = company.name
        viewController.textListUpdatedBlock = { arrayList: List<String> ->
            defaultValue.noteList = arrayList.toMutableList()
            entityUpdated()
        }
        pushViewController(viewController)
    }

    fun showLabelViewController() {
        exitEditModeIfNeeded()
        val viewController = LabelMappingEditViewController()
        // The labels are saved on the current company; this screen's own save must not put the
        // old ones back.
        viewController.labelMappingUpdatedBlock = {
            if (company.companyId == Company.currentCompany.companyId) company.labels = Company.currentCompany.labels
        }
        pushViewController(viewController)
    }

    fun showTaxTypeSelectionViewController1() {
        exitEditModeIfNeeded()
        // Both options are keyed by the decimal text of TaxType.value. The preselected key uses
        // the same text, so the current type is highlighted, and key.toInt() reverses it when a
        // key comes back.
        val optionList: ArrayList<KeyValuePair> = arrayListOf(
            KeyValuePair(value = Company.taxTypeText(TaxType.Exclusive), key = "%d".format(TaxType.Exclusive.value)),
            KeyValuePair(value = Company.taxTypeText(TaxType.Inclusive), key = "%d".format(TaxType.Inclusive.value)),
        )
        val viewController = KeyValueSelectViewController()
        viewController.optionList = optionList
        viewController.selectedKey = company.taxType1.value.toString()
        viewController.title = TextUtil.textPrefixSelect(Language.companyTaxType)
        // The subtitle shows the current company's name, not the name of the company being edited.
        viewController.subtitle = Company.currentCompany.name
        viewController.keySelectedBlock = { key ->
            company.taxType1 = TaxType.fromInt(key.toInt())
            labelTaxType1.setText(Company.taxTypeText(company.taxType1))
            entityUpdated()
        }

        pushViewController(viewController)
    }

    /**
     * Same as the first tax type picker, but it reads and writes taxType2 and labelTaxType2.
     */
    fun showTaxTypeSelectionViewController2() {
        exitEditModeIfNeeded()
        val optionList: ArrayList<KeyValuePair> = arrayListOf(
            KeyValuePair(value = Company.taxTypeText(TaxType.Exclusive), key = "%d".format(TaxType.Exclusive.value)),
            KeyValuePair(value = Company.taxTypeText(TaxType.Inclusive), key = "%d".format(TaxType.Inclusive.value)),
        )
        val viewController = KeyValueSelectViewController()
        viewController.optionList = optionList
        viewController.selectedKey = company.taxType2.value.toString()
        viewController.title = TextUtil.textPrefixSelect(Language.companyTaxType)
        viewController.subtitle = Company.currentCompany.name
        viewController.keySelectedBlock = { key ->
            company.taxType2 = TaxType.fromInt(key.toInt())
            labelTaxType2.setText(Company.taxTypeText(company.taxType2))
            entityUpdated()
        }

        pushViewController(viewController)
    }

    /**
     * Derives a new asset id from the cropped file's name and keeps the old one, so the upload and
     * the local copy can replace the old logo.
     */
    override fun processCroppedImage(file: File) {
        val assetId: String = AssetUtil.assetIdWithUrl(file.name)
        val oldAssetId: String = company.logo
        company.logo = assetId
        // The working company is stored and applied as current right away, outside saveEntity, so
        // the logo change persists even if the form is later discarded.
        Company.updateAndApplyCurrentCompany(company)
        AssetSync.upSyncAssetFile(file, assetId, oldAssetId)
        AssetUtil.copyToCurrentUserAssetFolder(file, assetId, oldAssetId)
        cellImage.updateView(company.logoImageUrl)
        // Reports Updated to the caller because the record was already written by the line above.
        invokeUpdatedBlock(EditType.Updated)
    }

    /**
     * The adaptive text cells are sized separately, so each is told the mode explicitly instead of
     * going through cellViewBindItem.
     */
    fun updateSingleCellHeight() {
        cellTitleTextGreeting.toggleCellShowHide(isSimplifiedMode)
        cellTitleTextEmail.toggleCellShowHide(isSimplifiedMode)
        cellTitleTextReport.toggleCellShowHide(isSimplifiedMode)
        cellTitleTextNote.toggleCellShowHide(isSimplifiedMode)
    }

    /**
     * The table is reloaded first so every row is rebound with the new mode; the adaptive cells
     * are updated after that.
     */
    fun toggleSimplifiedMode(on: Boolean) {
        isSimplifiedMode = on
        reloadTable()
        updateSingleCellHeight()
    }

    /**
     * Runs the base binding first, then overrides height only for cells flagged hideForSimplified.
     * Views that are not table cells are skipped.
     */
    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        super.cellViewBindItem(viewHolder, item, section, row)
        val cell: BaseTableCell = viewHolder.view as? BaseTableCell ?: return

        if (cell.hideForSimplified) {
            if (isSimplifiedMode) {
                // In simplified mode a flagged cell is collapsed to 0. Otherwise section headers
                // get 28 and other flagged rows get 46, which sets their height again when the
                // mode is turned off.
                cell.height(0)
            } else if (cell is CellSection) {
                cell.height(28)
            } else {
                cell.height(46)
            }
        }
    }
}
