/*
 * Lets the user edit the captions of the current company's LabelMapping, one labeled text field
 * per caption, and saves them back through Company. prepareData keeps the starting object in
 * originalLabelMapping, puts the result of its clone into labelMapping and records that object's
 * hashText. reloadData rebuilds the table and copies labelMapping into the fields. On save, the
 * trimmed field text is written into labelMapping, Company.currentCompany.saveLabelMapping stores
 * it, the hash baseline is renewed and labelMappingUpdatedBlock is called. hasUnsavedChange
 * compares that baseline with the hash of a throwaway copy carrying the current field text, so
 * checking never alters labelMapping.
 */
package com.velrivo.invoice

import android.text.InputType
import android.view.View
import java.util.Observer

/**
 * Each caption is handled by hand in five parallel places: a lateinit field, a cell in
 * buildSectionList, a line in updateSingletonCells, one in checkInputValid and one in
 * applyChangesToEntity. A new caption needs all five. Without the cell, the first access to its
 * field throws. Without the updateSingletonCells line, its value is never shown. Without the
 * applyChangesToEntity line, its text is never saved.
 */
class LabelMappingEditViewController : EntityEditViewController() {
    /**
     * These fields are lateinit and get their objects only in buildSectionList; reading or writing
     * any of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var textFieldEin : TextField
    lateinit var textFieldVat : TextField
    lateinit var textFieldPhone : TextField
    lateinit var textFieldMobile : TextField
    lateinit var textFieldFax : TextField
    lateinit var textFieldEmail : TextField
    lateinit var textFieldAddress : TextField
    lateinit var textFieldContact : TextField
    lateinit var textFieldWebsite : TextField
    lateinit var textFieldTerms : TextField
    lateinit var textFieldPaymentInfo : TextField
    lateinit var textFieldTermCondition : TextField
    lateinit var textFieldComment : TextField
    lateinit var textFieldNote : TextField
    lateinit var textFieldFrom : TextField
    lateinit var textFieldBillTo : TextField
    lateinit var textFieldDetails : TextField
    lateinit var textFieldAttachments : TextField
    lateinit var textFieldNumber : TextField
    lateinit var textFieldDocument : TextField
    lateinit var textFieldInvoice : TextField
    lateinit var textFieldEstimate : TextField
    lateinit var textFieldPurchaseOrder : TextField
    lateinit var textFieldPurchaseOrderNumber : TextField
    lateinit var textFieldCreditMemo : TextField
    lateinit var textFieldLine : TextField
    lateinit var textFieldCode : TextField
    lateinit var textFieldDescription : TextField
    lateinit var textFieldQuantity : TextField
    lateinit var textFieldRate : TextField
    lateinit var textFieldDiscount : TextField
    lateinit var textFieldCredit : TextField
    lateinit var textFieldTax : TextField
    lateinit var textFieldWithholding : TextField
    lateinit var textFieldAmount : TextField
    lateinit var textFieldDate : TextField
    lateinit var textFieldDueDate : TextField
    lateinit var textFieldDays : TextField
    lateinit var textFieldCount : TextField
    lateinit var textFieldSubtotal : TextField
    lateinit var textFieldTotal : TextField
    lateinit var textFieldPaid : TextField
    lateinit var textFieldUnpaid : TextField
    lateinit var textFieldPartial : TextField
    lateinit var textFieldBalanceDue : TextField
    lateinit var textFieldClient : TextField
    lateinit var textFieldInvoiceNumber : TextField
    lateinit var textFieldCurrentDue : TextField
    lateinit var textFieldOverdue : TextField
    lateinit var textFieldOverdueThirty : TextField
    lateinit var textFieldOverdueSixty : TextField
    lateinit var textFieldOverdueNinety : TextField
    lateinit var textFieldOverdueMore : TextField
    lateinit var textFieldShipping : TextField
    lateinit var textFieldShippingInfo : TextField
    lateinit var textFieldShipTo : TextField
    lateinit var textFieldShipFee : TextField
    lateinit var textFieldShipDate : TextField
    lateinit var textFieldShipVia : TextField
    lateinit var textFieldTrackingNumber : TextField
    lateinit var textFieldFob : TextField
    lateinit var textFieldItem : TextField
    lateinit var textFieldAverageRate : TextField
    lateinit var textFieldName : TextField
    lateinit var textFieldLogo : TextField
    /**
     * Starts as the label object of the company that is current when the controller is
     * constructed. prepareData later swaps it for the object returned by clone, and from then on
     * this working object is the one the fields are filled from and written into.
     */
    var labelMapping : LabelMapping = Company.currentCompany.label
    /**
     * Holds a fresh LabelMapping until prepareData stores the starting object here;
     * saveLabelMapping hands it to applyChangesToOriginal after each save.
     */
    var originalLabelMapping : LabelMapping = LabelMapping()
    /**
     * Optional listener that saveLabelMapping invokes with the working labelMapping after storing
     * it; while it stays null, saving simply skips the notification.
     */
    var labelMappingUpdatedBlock : ((LabelMapping) -> Unit)? = null
    /**
     * Baseline for hasUnsavedChange: the hash of labelMapping at the last prepareData or save. It
     * holds stringEmpty until prepareData runs.
     */
    var hashText : String = stringEmpty

    /**
     * The base class updates the title first; then the fixed screen title is set with the current
     * company's name as the second argument.
     */
    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle("Label Mapping", Company.currentCompany.name)
    }

    /**
     * Registers for down-sync notifications, adds the save button and fills the fields from
     * labelMapping before focusFieldIfNew runs.
     */
    override fun viewDidLoad() {
        super.viewDidLoad()
        // viewDidUnload removes this same observer object under the same notification name; if the
        // two names ever differ, the observer stays registered after the screen unloads.
        NotificationCenter.addObserver("downSyncUpdated", (notificationObserver as Observer?))
        // The lambda defers the call, so saveEntity reads the fields when the button is tapped,
        // not when it is created.
        setNavigationButtonRight(R.drawable.icon_gray_save, {
            saveEntity()
        })
        // reloadData writes the model into every field, so anything shown before is replaced by
        // the labelMapping values.
        reloadData()
        focusFieldIfNew()
    }

    /**
     * Detaches from down-sync notifications so downSyncUpdated no longer fires for this
     * controller, then drops the observer reference.
     */
    override fun viewDidUnload() {
        super.viewDidUnload()
        NotificationCenter.removeObserver("downSyncUpdated", (notificationObserver as Observer?))
        notificationObserver = null
    }

    /**
     * Each resume rewrites every field from labelMapping. Text typed but not yet applied through
     * saveEntity or applyChangesToEntity is replaced here.
     */
    override fun viewDidResume() {
        super.viewDidResume()
        reloadData()
    }

    /**
     * prepareData runs from creation only, so the clone and the hash baseline are taken once, not
     * on every reload or resume.
     */
    override fun viewDidCreate() {
        super.viewDidCreate()
        prepareData()
    }

    /**
     * A down-sync only redisplays the working labelMapping. prepareData is not called, so neither
     * the clone nor the hashText baseline is refreshed, and unsaved typing in the fields is
     * overwritten.
     */
    override fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    /**
     * The table is rebuilt first and the model values are written into the text fields afterwards.
     */
    override fun reloadData() {
        buildReloadTable()
        updateSingletonCells()
    }

    /**
     * Example: with the company label object A, originalLabelMapping becomes A, labelMapping
     * becomes A.clone (call it B), and hashText becomes B's hash. Later edits are applied to B
     * while A stays referenced as the original.
     */
    override fun prepareData() {
        // The starting object must be stored before labelMapping is reassigned on the next line,
        // since labelMapping no longer points at it afterwards.
        originalLabelMapping = labelMapping
        labelMapping = originalLabelMapping.clone
        // Taken from the fresh clone before any field text is applied, so the baseline stands for
        // the unedited state.
        hashText = labelMapping.hashText
    }

    /**
     * The ?. makes this a no-op while labelMappingUpdatedBlock is null.
     */
    fun labelMappingUpdated() {
        labelMappingUpdatedBlock?.invoke(labelMapping)
    }

    /**
     * Order matters. The object is stored first. hashText is then renewed from the stored state,
     * so hasUnsavedChange reports false until the next edit. Only after that is the original
     * handled and the listener told.
     */
    fun saveLabelMapping() {
        Company.currentCompany.saveLabelMapping(labelMapping)
        // Example: after saving "Tax ID" as ein, hasUnsavedChange builds a copy with the same
        // field text, gets the same hash as this baseline and returns false.
        hashText = labelMapping.hashText
        // Runs after the hash is taken, so whatever assign changes on labelMapping is not part of
        // the baseline just recorded.
        applyChangesToOriginal()
        // The listener receives the same labelMapping object that was just passed to
        // saveLabelMapping.
        labelMappingUpdated()
    }

    /**
     * The save buttons call this directly, so the typed captions are applied here first.
     */
    override fun saveEntity() {
        applyChangesToEntity()
        // If isInputValid() returned false inside applyChangesToEntity, no field text was copied,
        // and the model's current values are stored as they are.
        saveLabelMapping()
    }

    /**
     * Computed on every read and never writes to labelMapping, so it can be queried any number of
     * times without changing the model or the fields.
     */
    override val hasUnsavedChange : Boolean
        get() {
            // A second LabelMapping is built from labelMapping's dictionary, giving the field text
            // an object to be applied to other than this.labelMapping.
            val labelMapping = LabelMapping.fromDictionary(this.labelMapping.toDictionary())
            // The local val shadows the property, so this call targets the copy. When
            // isInputValid() is false nothing is copied, and the result is true only if
            // labelMapping already differs from the baseline.
            applyChangesToEntity(labelMapping)
            // Example: field text equal to the stored captions gives equal hashes and false.
            // Changing tax from "Tax" to "VAT" changes the copy's hash and gives true, as long as
            // hashText covers that caption.
            return labelMapping.hashText != hashText
        }

    /**
     * The no-argument form passes true for alert.
     */
    override fun checkInputValid() : Boolean {
        return checkInputValid(true)
    }

    /**
     * Writes the result of Util.trimText back into each field, so the on-screen text matches the
     * processed value. Nothing is copied into labelMapping here; that happens only in
     * applyChangesToEntity.
     */
    override fun checkInputValid(alert : Boolean) : Boolean {
        textFieldEin.txt = Util.trimText(textFieldEin.txt)
        textFieldVat.txt = Util.trimText(textFieldVat.txt)
        textFieldPhone.txt = Util.trimText(textFieldPhone.txt)
        textFieldMobile.txt = Util.trimText(textFieldMobile.txt)
        textFieldFax.txt = Util.trimText(textFieldFax.txt)
        textFieldEmail.txt = Util.trimText(textFieldEmail.txt)
        textFieldAddress.txt = Util.trimText(textFieldAddress.txt)
        textFieldContact.txt = Util.trimText(textFieldContact.txt)
        textFieldWebsite.txt = Util.trimText(textFieldWebsite.txt)
        textFieldTerms.txt = Util.trimText(textFieldTerms.txt)
        textFieldPaymentInfo.txt = Util.trimText(textFieldPaymentInfo.txt)
        textFieldTermCondition.txt = Util.trimText(textFieldTermCondition.txt)
        textFieldComment.txt = Util.trimText(textFieldComment.txt)
        textFieldNote.txt = Util.trimText(textFieldNote.txt)
        textFieldFrom.txt = Util.trimText(textFieldFrom.txt)
        textFieldBillTo.txt = Util.trimText(textFieldBillTo.txt)
        textFieldDetails.txt = Util.trimText(textFieldDetails.txt)
        textFieldAttachments.txt = Util.trimText(textFieldAttachments.txt)
        textFieldNumber.txt = Util.trimText(textFieldNumber.txt)
        textFieldDocument.txt = Util.trimText(textFieldDocument.txt)
        textFieldInvoice.txt = Util.trimText(textFieldInvoice.txt)
        textFieldEstimate.txt = Util.trimText(textFieldEstimate.txt)
        textFieldPurchaseOrder.txt = Util.trimText(textFieldPurchaseOrder.txt)
        textFieldPurchaseOrderNumber.txt = Util.trimText(textFieldPurchaseOrderNumber.txt)
        textFieldCreditMemo.txt = Util.trimText(textFieldCreditMemo.txt)
        textFieldLine.txt = Util.trimText(textFieldLine.txt)
        textFieldCode.txt = Util.trimText(textFieldCode.txt)
        textFieldDescription.txt = Util.trimText(textFieldDescription.txt)
        textFieldQuantity.txt = Util.trimText(textFieldQuantity.txt)
        textFieldRate.txt = Util.trimText(textFieldRate.txt)
        textFieldDiscount.txt = Util.trimText(textFieldDiscount.txt)
        textFieldCredit.txt = Util.trimText(textFieldCredit.txt)
        textFieldTax.txt = Util.trimText(textFieldTax.txt)
        textFieldWithholding.txt = Util.trimText(textFieldWithholding.txt)
        textFieldAmount.txt = Util.trimText(textFieldAmount.txt)
        textFieldDate.txt = Util.trimText(textFieldDate.txt)
        textFieldDueDate.txt = Util.trimText(textFieldDueDate.txt)
        textFieldDays.txt = Util.trimText(textFieldDays.txt)
        textFieldCount.txt = Util.trimText(textFieldCount.txt)
        textFieldSubtotal.txt = Util.trimText(textFieldSubtotal.txt)
        textFieldTotal.txt = Util.trimText(textFieldTotal.txt)
        textFieldPaid.txt = Util.trimText(textFieldPaid.txt)
        textFieldUnpaid.txt = Util.trimText(textFieldUnpaid.txt)
        textFieldPartial.txt = Util.trimText(textFieldPartial.txt)
        textFieldBalanceDue.txt = Util.trimText(textFieldBalanceDue.txt)
        textFieldClient.txt = Util.trimText(textFieldClient.txt)
        textFieldInvoiceNumber.txt = Util.trimText(textFieldInvoiceNumber.txt)
        textFieldCurrentDue.txt = Util.trimText(textFieldCurrentDue.txt)
        textFieldOverdue.txt = Util.trimText(textFieldOverdue.txt)
        textFieldOverdueThirty.txt = Util.trimText(textFieldOverdueThirty.txt)
        textFieldOverdueSixty.txt = Util.trimText(textFieldOverdueSixty.txt)
        textFieldOverdueNinety.txt = Util.trimText(textFieldOverdueNinety.txt)
        textFieldOverdueMore.txt = Util.trimText(textFieldOverdueMore.txt)
        textFieldShipping.txt = Util.trimText(textFieldShipping.txt)
        textFieldShippingInfo.txt = Util.trimText(textFieldShippingInfo.txt)
        textFieldShipTo.txt = Util.trimText(textFieldShipTo.txt)
        textFieldShipFee.txt = Util.trimText(textFieldShipFee.txt)
        textFieldShipDate.txt = Util.trimText(textFieldShipDate.txt)
        textFieldShipVia.txt = Util.trimText(textFieldShipVia.txt)
        textFieldTrackingNumber.txt = Util.trimText(textFieldTrackingNumber.txt)
        textFieldFob.txt = Util.trimText(textFieldFob.txt)
        textFieldItem.txt = Util.trimText(textFieldItem.txt)
        textFieldAverageRate.txt = Util.trimText(textFieldAverageRate.txt)
        textFieldName.txt = Util.trimText(textFieldName.txt)
        textFieldLogo.txt = Util.trimText(textFieldLogo.txt)
        // The validation message is read but never shown; every input is accepted.
        Language.messageInputValidData
        return true
    }

    /**
     * A call with no arguments resolves to this override rather than to the overload with a
     * default parameter, because Kotlin prefers the candidate that needs no default values. The
     * override then passes labelMapping explicitly.
     */
    override fun applyChangesToEntity() {
        applyChangesToEntity(labelMapping)
    }

    /**
     * The entity parameter lets hasUnsavedChange apply the fields to a throwaway copy. The method
     * never reads entity; it only overwrites each caption with the processed text of its field.
     */
    fun applyChangesToEntity(entity : LabelMapping = labelMapping) {
        // When isInputValid() is false every caption of entity is left unchanged; there is no
        // partial copy.
        if (isInputValid()) {
            // Util.trimText is applied here as well, so stored values go through it even when
            // checkInputValid has not run first.
            entity.ein = Util.trimText(textFieldEin.txt)
            entity.vat = Util.trimText(textFieldVat.txt)
            entity.phone = Util.trimText(textFieldPhone.txt)
            entity.mobile = Util.trimText(textFieldMobile.txt)
            entity.fax = Util.trimText(textFieldFax.txt)
            entity.email = Util.trimText(textFieldEmail.txt)
            entity.address = Util.trimText(textFieldAddress.txt)
            entity.contact = Util.trimText(textFieldContact.txt)
            entity.website = Util.trimText(textFieldWebsite.txt)
            entity.terms = Util.trimText(textFieldTerms.txt)
            entity.paymentInfo = Util.trimText(textFieldPaymentInfo.txt)
            entity.termCondition = Util.trimText(textFieldTermCondition.txt)
            entity.comment = Util.trimText(textFieldComment.txt)
            entity.note = Util.trimText(textFieldNote.txt)
            entity.from = Util.trimText(textFieldFrom.txt)
            entity.billTo = Util.trimText(textFieldBillTo.txt)
            entity.details = Util.trimText(textFieldDetails.txt)
            entity.attachments = Util.trimText(textFieldAttachments.txt)
            entity.number = Util.trimText(textFieldNumber.txt)
            entity.document = Util.trimText(textFieldDocument.txt)
            entity.invoice = Util.trimText(textFieldInvoice.txt)
            entity.estimate = Util.trimText(textFieldEstimate.txt)
            entity.purchaseOrder = Util.trimText(textFieldPurchaseOrder.txt)
            entity.purchaseOrderNumber = Util.trimText(textFieldPurchaseOrderNumber.txt)
            entity.creditMemo = Util.trimText(textFieldCreditMemo.txt)
            entity.line = Util.trimText(textFieldLine.txt)
            entity.code = Util.trimText(textFieldCode.txt)
            entity.description = Util.trimText(textFieldDescription.txt)
            entity.quantity = Util.trimText(textFieldQuantity.txt)
            entity.rate = Util.trimText(textFieldRate.txt)
            entity.discount = Util.trimText(textFieldDiscount.txt)
            entity.credit = Util.trimText(textFieldCredit.txt)
            entity.tax = Util.trimText(textFieldTax.txt)
            entity.withholding = Util.trimText(textFieldWithholding.txt)
            entity.amount = Util.trimText(textFieldAmount.txt)
            entity.date = Util.trimText(textFieldDate.txt)
            entity.dueDate = Util.trimText(textFieldDueDate.txt)
            entity.days = Util.trimText(textFieldDays.txt)
            entity.count = Util.trimText(textFieldCount.txt)
            entity.subtotal = Util.trimText(textFieldSubtotal.txt)
            entity.total = Util.trimText(textFieldTotal.txt)
            entity.paid = Util.trimText(textFieldPaid.txt)
            entity.unpaid = Util.trimText(textFieldUnpaid.txt)
            entity.partial = Util.trimText(textFieldPartial.txt)
            entity.balanceDue = Util.trimText(textFieldBalanceDue.txt)
            entity.client = Util.trimText(textFieldClient.txt)
            entity.invoiceNumber = Util.trimText(textFieldInvoiceNumber.txt)
            entity.currentDue = Util.trimText(textFieldCurrentDue.txt)
            entity.overdue = Util.trimText(textFieldOverdue.txt)
            entity.overdueThirty = Util.trimText(textFieldOverdueThirty.txt)
            entity.overdueSixty = Util.trimText(textFieldOverdueSixty.txt)
            entity.overdueNinety = Util.trimText(textFieldOverdueNinety.txt)
            entity.overdueMore = Util.trimText(textFieldOverdueMore.txt)
            entity.shipping = Util.trimText(textFieldShipping.txt)
            entity.shippingInfo = Util.trimText(textFieldShippingInfo.txt)
            entity.shipTo = Util.trimText(textFieldShipTo.txt)
            entity.shipFee = Util.trimText(textFieldShipFee.txt)
            entity.shipDate = Util.trimText(textFieldShipDate.txt)
            entity.shipVia = Util.trimText(textFieldShipVia.txt)
            entity.trackingNumber = Util.trimText(textFieldTrackingNumber.txt)
            entity.fob = Util.trimText(textFieldFob.txt)
            entity.item = Util.trimText(textFieldItem.txt)
            entity.averageRate = Util.trimText(textFieldAverageRate.txt)
            entity.name = Util.trimText(textFieldName.txt)
            entity.logo = Util.trimText(textFieldLogo.txt)
        }
    }

    /**
     * Called from saveLabelMapping after the hash baseline is renewed; it passes
     * originalLabelMapping to assign on the working object.
     */
    override fun applyChangesToOriginal() {
        labelMapping.assign(originalLabelMapping)
    }

    /**
     * Copies each caption from labelMapping into its field without processing. This is the reverse
     * of applyChangesToEntity, and the two must name the same field-to-property pairs, or a
     * caption shows one value and saves into another.
     */
    override fun updateSingletonCells() {
        textFieldEin.txt = labelMapping.ein
        textFieldVat.txt = labelMapping.vat
        textFieldPhone.txt = labelMapping.phone
        textFieldMobile.txt = labelMapping.mobile
        textFieldFax.txt = labelMapping.fax
        textFieldEmail.txt = labelMapping.email
        textFieldAddress.txt = labelMapping.address
        textFieldContact.txt = labelMapping.contact
        textFieldWebsite.txt = labelMapping.website
        textFieldTerms.txt = labelMapping.terms
        textFieldPaymentInfo.txt = labelMapping.paymentInfo
        textFieldTermCondition.txt = labelMapping.termCondition
        textFieldComment.txt = labelMapping.comment
        textFieldNote.txt = labelMapping.note
        textFieldFrom.txt = labelMapping.from
        textFieldBillTo.txt = labelMapping.billTo
        textFieldDetails.txt = labelMapping.details
        textFieldAttachments.txt = labelMapping.attachments
        textFieldNumber.txt = labelMapping.number
        textFieldDocument.txt = labelMapping.document
        textFieldInvoice.txt = labelMapping.invoice
        textFieldEstimate.txt = labelMapping.estimate
        textFieldPurchaseOrder.txt = labelMapping.purchaseOrder
        textFieldPurchaseOrderNumber.txt = labelMapping.purchaseOrderNumber
        textFieldCreditMemo.txt = labelMapping.creditMemo
        textFieldLine.txt = labelMapping.line
        textFieldCode.txt = labelMapping.code
        textFieldDescription.txt = labelMapping.description
        textFieldQuantity.txt = labelMapping.quantity
        textFieldRate.txt = labelMapping.rate
        textFieldDiscount.txt = labelMapping.discount
        textFieldCredit.txt = labelMapping.credit
        textFieldTax.txt = labelMapping.tax
        textFieldWithholding.txt = labelMapping.withholding
        textFieldAmount.txt = labelMapping.amount
        textFieldDate.txt = labelMapping.date
        textFieldDueDate.txt = labelMapping.dueDate
        textFieldDays.txt = labelMapping.days
        textFieldCount.txt = labelMapping.count
        textFieldSubtotal.txt = labelMapping.subtotal
        textFieldTotal.txt = labelMapping.total
        textFieldPaid.txt = labelMapping.paid
        textFieldUnpaid.txt = labelMapping.unpaid
        textFieldPartial.txt = labelMapping.partial
        textFieldBalanceDue.txt = labelMapping.balanceDue
        textFieldClient.txt = labelMapping.client
        textFieldInvoiceNumber.txt = labelMapping.invoiceNumber
        textFieldCurrentDue.txt = labelMapping.currentDue
        textFieldOverdue.txt = labelMapping.overdue
        textFieldOverdueThirty.txt = labelMapping.overdueThirty
        textFieldOverdueSixty.txt = labelMapping.overdueSixty
        textFieldOverdueNinety.txt = labelMapping.overdueNinety
        textFieldOverdueMore.txt = labelMapping.overdueMore
        textFieldShipping.txt = labelMapping.shipping
        textFieldShippingInfo.txt = labelMapping.shippingInfo
        textFieldShipTo.txt = labelMapping.shipTo
        textFieldShipFee.txt = labelMapping.shipFee
        textFieldShipDate.txt = labelMapping.shipDate
        textFieldShipVia.txt = labelMapping.shipVia
        textFieldTrackingNumber.txt = labelMapping.trackingNumber
        textFieldFob.txt = labelMapping.fob
        textFieldItem.txt = labelMapping.item
        textFieldAverageRate.txt = labelMapping.averageRate
        textFieldName.txt = labelMapping.name
        textFieldLogo.txt = labelMapping.logo
    }

    /**
     * Builds one section per caption, each holding a single label-plus-text cell, in the same
     * order as the fields are declared, and stores each cell's text field in the matching lateinit
     * property.
     */
    override fun buildSectionList() {
        super.buildSectionList()
        val cellTextEin = createCellLabelText()
        // The same Language string serves as the row label here and as the hint on the next line,
        // so an emptied field still displays the default caption as its hint.
        cellTextEin.label.setText(Language.invoiceLabelEin)
        cellTextEin.textField.setHint(Language.invoiceLabelEin)
        // Assigning the property here is what makes updateSingletonCells, checkInputValid and
        // applyChangesToEntity usable for this caption. Each later caption repeats the same
        // create, label, hint, assign and add steps.
        textFieldEin = cellTextEin.textField
        // Each caption gets its own section, and viewForItemInSection returns the first entry of a
        // section as that section's view.
        addSingleCellSection(cellTextEin)
        val cellTextVat = createCellLabelText()
        cellTextVat.label.setText(Language.invoiceLabelVat)
        cellTextVat.textField.setHint(Language.invoiceLabelVat)
        textFieldVat = cellTextVat.textField
        addSingleCellSection(cellTextVat)
        val cellTextPhone = createCellLabelText()
        cellTextPhone.label.setText(Language.invoiceLabelPhone)
        cellTextPhone.textField.setHint(Language.invoiceLabelPhone)
        textFieldPhone = cellTextPhone.textField
        addSingleCellSection(cellTextPhone)
        val cellTextMobile = createCellLabelText()
        cellTextMobile.label.setText(Language.invoiceLabelMobile)
        cellTextMobile.textField.setHint(Language.invoiceLabelMobile)
        textFieldMobile = cellTextMobile.textField
        addSingleCellSection(cellTextMobile)
        val cellTextFax = createCellLabelText()
        cellTextFax.label.setText(Language.invoiceLabelFax)
        cellTextFax.textField.setHint(Language.invoiceLabelFax)
        textFieldFax = cellTextFax.textField
        addSingleCellSection(cellTextFax)
        val cellTextEmail = createCellLabelText()
        cellTextEmail.label.setText(Language.invoiceLabelEmail)
        cellTextEmail.textField.setHint(Language.invoiceLabelEmail)
        textFieldEmail = cellTextEmail.textField
        addSingleCellSection(cellTextEmail)
        val cellTextAddress = createCellLabelText()
        cellTextAddress.label.setText(Language.invoiceLabelAddress)
        cellTextAddress.textField.setHint(Language.invoiceLabelAddress)
        textFieldAddress = cellTextAddress.textField
        addSingleCellSection(cellTextAddress)
        val cellTextContact = createCellLabelText()
        cellTextContact.label.setText(Language.invoiceLabelContact)
        cellTextContact.textField.setHint(Language.invoiceLabelContact)
        textFieldContact = cellTextContact.textField
        addSingleCellSection(cellTextContact)
        val cellTextWebsite = createCellLabelText()
        cellTextWebsite.label.setText(Language.invoiceLabelWebsite)
        cellTextWebsite.textField.setHint(Language.invoiceLabelWebsite)
        textFieldWebsite = cellTextWebsite.textField
        addSingleCellSection(cellTextWebsite)
        val cellTextTerms = createCellLabelText()
        cellTextTerms.label.setText(Language.invoiceLabelTerms)
        cellTextTerms.textField.setHint(Language.invoiceLabelTerms)
        textFieldTerms = cellTextTerms.textField
        addSingleCellSection(cellTextTerms)
        val cellTextPaymentInfo = createCellLabelText()
        cellTextPaymentInfo.label.setText(Language.invoiceLabelPaymentInfo)
        cellTextPaymentInfo.textField.setHint(Language.invoiceLabelPaymentInfo)
        textFieldPaymentInfo = cellTextPaymentInfo.textField
        addSingleCellSection(cellTextPaymentInfo)
        val cellTextTermCondition = createCellLabelText()
        cellTextTermCondition.label.setText(Language.invoiceLabelTermCondition)
        cellTextTermCondition.textField.setHint(Language.invoiceLabelTermCondition)
        textFieldTermCondition = cellTextTermCondition.textField
        addSingleCellSection(cellTextTermCondition)
        val cellTextComment = createCellLabelText()
        cellTextComment.label.setText(Language.invoiceLabelComment)
        cellTextComment.textField.setHint(Language.invoiceLabelComment)
        textFieldComment = cellTextComment.textField
        addSingleCellSection(cellTextComment)
        val cellTextNote = createCellLabelText()
        cellTextNote.label.setText(Language.invoiceLabelNote)
        cellTextNote.textField.setHint(Language.invoiceLabelNote)
        textFieldNote = cellTextNote.textField
        addSingleCellSection(cellTextNote)
        val cellTextFrom = createCellLabelText()
        cellTextFrom.label.setText(Language.invoiceLabelFrom)
        cellTextFrom.textField.setHint(Language.invoiceLabelFrom)
        textFieldFrom = cellTextFrom.textField
        addSingleCellSection(cellTextFrom)
        val cellTextBillTo = createCellLabelText()
        cellTextBillTo.label.setText(Language.invoiceLabelBillTo)
        cellTextBillTo.textField.setHint(Language.invoiceLabelBillTo)
        textFieldBillTo = cellTextBillTo.textField
        addSingleCellSection(cellTextBillTo)
        val cellTextDetails = createCellLabelText()
        cellTextDetails.label.setText(Language.invoiceLabelDetails)
        cellTextDetails.textField.setHint(Language.invoiceLabelDetails)
        textFieldDetails = cellTextDetails.textField
        addSingleCellSection(cellTextDetails)
        val cellTextAttachments = createCellLabelText()
        cellTextAttachments.label.setText(Language.invoiceLabelAttachments)
        cellTextAttachments.textField.setHint(Language.invoiceLabelAttachments)
        textFieldAttachments = cellTextAttachments.textField
        addSingleCellSection(cellTextAttachments)
        val cellTextNumber = createCellLabelText()
        cellTextNumber.label.setText(Language.invoiceLabelNumber)
        cellTextNumber.textField.setHint(Language.invoiceLabelNumber)
        textFieldNumber = cellTextNumber.textField
        addSingleCellSection(cellTextNumber)
        val cellTextDocument = createCellLabelText()
        cellTextDocument.label.setText(Language.invoiceLabelDocument)
        cellTextDocument.textField.setHint(Language.invoiceLabelDocument)
        textFieldDocument = cellTextDocument.textField
        addSingleCellSection(cellTextDocument)
        val cellTextInvoice = createCellLabelText()
        cellTextInvoice.label.setText(Language.invoiceLabelInvoice)
        cellTextInvoice.textField.setHint(Language.invoiceLabelInvoice)
        textFieldInvoice = cellTextInvoice.textField
        addSingleCellSection(cellTextInvoice)
        val cellTextEstimate = createCellLabelText()
        cellTextEstimate.label.setText(Language.invoiceLabelEstimate)
        cellTextEstimate.textField.setHint(Language.invoiceLabelEstimate)
        textFieldEstimate = cellTextEstimate.textField
        addSingleCellSection(cellTextEstimate)
        val cellTextPurchaseOrder = createCellLabelText()
        cellTextPurchaseOrder.label.setText(Language.invoiceLabelPurchaseOrder)
        cellTextPurchaseOrder.textField.setHint(Language.invoiceLabelPurchaseOrder)
        textFieldPurchaseOrder = cellTextPurchaseOrder.textField
        addSingleCellSection(cellTextPurchaseOrder)
        val cellTextPurchaseOrderNumber = createCellLabelText()
        cellTextPurchaseOrderNumber.label.setText(Language.invoiceLabelPurchaseOrderNumber)
        cellTextPurchaseOrderNumber.textField.setHint(Language.invoiceLabelPurchaseOrderNumber)
        textFieldPurchaseOrderNumber = cellTextPurchaseOrderNumber.textField
        addSingleCellSection(cellTextPurchaseOrderNumber)
        val cellTextCreditMemo = createCellLabelText()
        cellTextCreditMemo.label.setText(Language.invoiceLabelCreditMemo)
        cellTextCreditMemo.textField.setHint(Language.invoiceLabelCreditMemo)
        textFieldCreditMemo = cellTextCreditMemo.textField
        addSingleCellSection(cellTextCreditMemo)
        val cellTextLine = createCellLabelText()
        cellTextLine.label.setText(Language.invoiceLabelLine)
        cellTextLine.textField.setHint(Language.invoiceLabelLine)
        textFieldLine = cellTextLine.textField
        addSingleCellSection(cellTextLine)
        val cellTextCode = createCellLabelText()
        cellTextCode.label.setText(Language.invoiceLabelCode)
        cellTextCode.textField.setHint(Language.invoiceLabelCode)
        textFieldCode = cellTextCode.textField
        addSingleCellSection(cellTextCode)
        val cellTextDescription = createCellLabelText()
        cellTextDescription.label.setText(Language.invoiceLabelDescription)
        cellTextDescription.textField.setHint(Language.invoiceLabelDescription)
        textFieldDescription = cellTextDescription.textField
        addSingleCellSection(cellTextDescription)
        val cellTextQuantity = createCellLabelText()
        cellTextQuantity.label.setText(Language.invoiceLabelQuantity)
        cellTextQuantity.textField.setHint(Language.invoiceLabelQuantity)
        textFieldQuantity = cellTextQuantity.textField
        addSingleCellSection(cellTextQuantity)
        val cellTextRate = createCellLabelText()
        cellTextRate.label.setText(Language.invoiceLabelRate)
        cellTextRate.textField.setHint(Language.invoiceLabelRate)
        textFieldRate = cellTextRate.textField
        addSingleCellSection(cellTextRate)
        val cellTextDiscount = createCellLabelText()
        cellTextDiscount.label.setText(Language.invoiceLabelDiscount)
        cellTextDiscount.textField.setHint(Language.invoiceLabelDiscount)
        textFieldDiscount = cellTextDiscount.textField
        addSingleCellSection(cellTextDiscount)
        val cellTextCredit = createCellLabelText()
        cellTextCredit.label.setText(Language.invoiceLabelCredit)
        cellTextCredit.textField.setHint(Language.invoiceLabelCredit)
        textFieldCredit = cellTextCredit.textField
        addSingleCellSection(cellTextCredit)
        val cellTextTax = createCellLabelText()
        cellTextTax.label.setText(Language.invoiceLabelTax)
        cellTextTax.textField.setHint(Language.invoiceLabelTax)
        textFieldTax = cellTextTax.textField
        addSingleCellSection(cellTextTax)
        val cellTextWithholding = createCellLabelText()
        cellTextWithholding.label.setText(Language.invoiceLabelWithholding)
        cellTextWithholding.textField.setHint(Language.invoiceLabelWithholding)
        textFieldWithholding = cellTextWithholding.textField
        addSingleCellSection(cellTextWithholding)
        val cellTextAmount = createCellLabelText()
        cellTextAmount.label.setText(Language.invoiceLabelAmount)
        cellTextAmount.textField.setHint(Language.invoiceLabelAmount)
        textFieldAmount = cellTextAmount.textField
        addSingleCellSection(cellTextAmount)
        val cellTextDate = createCellLabelText()
        cellTextDate.label.setText(Language.invoiceLabelDate)
        cellTextDate.textField.setHint(Language.invoiceLabelDate)
        textFieldDate = cellTextDate.textField
        addSingleCellSection(cellTextDate)
        val cellTextDueDate = createCellLabelText()
        cellTextDueDate.label.setText(Language.invoiceLabelDueDate)
        cellTextDueDate.textField.setHint(Language.invoiceLabelDueDate)
        textFieldDueDate = cellTextDueDate.textField
        addSingleCellSection(cellTextDueDate)
        val cellTextDays = createCellLabelText()
        cellTextDays.label.setText(Language.invoiceLabelDays)
        cellTextDays.textField.setHint(Language.invoiceLabelDays)
        textFieldDays = cellTextDays.textField
        addSingleCellSection(cellTextDays)
        val cellTextCount = createCellLabelText()
        cellTextCount.label.setText(Language.invoiceLabelCount)
        cellTextCount.textField.setHint(Language.invoiceLabelCount)
        textFieldCount = cellTextCount.textField
        addSingleCellSection(cellTextCount)
        val cellTextSubtotal = createCellLabelText()
        cellTextSubtotal.label.setText(Language.invoiceLabelSubtotal)
        cellTextSubtotal.textField.setHint(Language.invoiceLabelSubtotal)
        textFieldSubtotal = cellTextSubtotal.textField
        addSingleCellSection(cellTextSubtotal)
        val cellTextTotal = createCellLabelText()
        cellTextTotal.label.setText(Language.invoiceLabelTotal)
        cellTextTotal.textField.setHint(Language.invoiceLabelTotal)
        textFieldTotal = cellTextTotal.textField
        addSingleCellSection(cellTextTotal)
        val cellTextPaid = createCellLabelText()
        cellTextPaid.label.setText(Language.invoiceLabelPaid)
        cellTextPaid.textField.setHint(Language.invoiceLabelPaid)
        textFieldPaid = cellTextPaid.textField
        addSingleCellSection(cellTextPaid)
        val cellTextUnpaid = createCellLabelText()
        cellTextUnpaid.label.setText(Language.invoiceLabelUnpaid)
        cellTextUnpaid.textField.setHint(Language.invoiceLabelUnpaid)
        textFieldUnpaid = cellTextUnpaid.textField
        addSingleCellSection(cellTextUnpaid)
        val cellTextPartial = createCellLabelText()
        cellTextPartial.label.setText(Language.invoiceLabelPartial)
        cellTextPartial.textField.setHint(Language.invoiceLabelPartial)
        textFieldPartial = cellTextPartial.textField
        addSingleCellSection(cellTextPartial)
        val cellTextBalanceDue = createCellLabelText()
        cellTextBalanceDue.label.setText(Language.invoiceLabelBalanceDue)
        cellTextBalanceDue.textField.setHint(Language.invoiceLabelBalanceDue)
        textFieldBalanceDue = cellTextBalanceDue.textField
        addSingleCellSection(cellTextBalanceDue)
        val cellTextClient = createCellLabelText()
        cellTextClient.label.setText(Language.invoiceLabelClient)
        cellTextClient.textField.setHint(Language.invoiceLabelClient)
        textFieldClient = cellTextClient.textField
        addSingleCellSection(cellTextClient)
        val cellTextInvoiceNumber = createCellLabelText()
        cellTextInvoiceNumber.label.setText(Language.invoiceLabelInvoiceNumber)
        cellTextInvoiceNumber.textField.setHint(Language.invoiceLabelInvoiceNumber)
        textFieldInvoiceNumber = cellTextInvoiceNumber.textField
        addSingleCellSection(cellTextInvoiceNumber)
        val cellTextCurrentDue = createCellLabelText()
        cellTextCurrentDue.label.setText(Language.invoiceLabelCurrentDue)
        cellTextCurrentDue.textField.setHint(Language.invoiceLabelCurrentDue)
        textFieldCurrentDue = cellTextCurrentDue.textField
        addSingleCellSection(cellTextCurrentDue)
        val cellTextOverdue = createCellLabelText()
        cellTextOverdue.label.setText(Language.invoiceLabelOverdue)
        cellTextOverdue.textField.setHint(Language.invoiceLabelOverdue)
        textFieldOverdue = cellTextOverdue.textField
        addSingleCellSection(cellTextOverdue)
        val cellTextOverdueThirty = createCellLabelText()
        cellTextOverdueThirty.label.setText(Language.invoiceLabelOverdueThirty)
        cellTextOverdueThirty.textField.setHint(Language.invoiceLabelOverdueThirty)
        textFieldOverdueThirty = cellTextOverdueThirty.textField
        addSingleCellSection(cellTextOverdueThirty)
        val cellTextOverdueSixty = createCellLabelText()
        cellTextOverdueSixty.label.setText(Language.invoiceLabelOverdueSixty)
        cellTextOverdueSixty.textField.setHint(Language.invoiceLabelOverdueSixty)
        textFieldOverdueSixty = cellTextOverdueSixty.textField
        addSingleCellSection(cellTextOverdueSixty)
        val cellTextOverdueNinety = createCellLabelText()
        cellTextOverdueNinety.label.setText(Language.invoiceLabelOverdueNinety)
        cellTextOverdueNinety.textField.setHint(Language.invoiceLabelOverdueNinety)
        textFieldOverdueNinety = cellTextOverdueNinety.textField
        addSingleCellSection(cellTextOverdueNinety)
        val cellTextOverdueMore = createCellLabelText()
        cellTextOverdueMore.label.setText(Language.invoiceLabelOverdueMore)
        cellTextOverdueMore.textField.setHint(Language.invoiceLabelOverdueMore)
        textFieldOverdueMore = cellTextOverdueMore.textField
        addSingleCellSection(cellTextOverdueMore)
        val cellTextShipping = createCellLabelText()
        cellTextShipping.label.setText(Language.invoiceLabelShipping)
        cellTextShipping.textField.setHint(Language.invoiceLabelShipping)
        textFieldShipping = cellTextShipping.textField
        addSingleCellSection(cellTextShipping)
        val cellTextShippingInfo = createCellLabelText()
        cellTextShippingInfo.label.setText(Language.invoiceLabelShippingInfo)
        cellTextShippingInfo.textField.setHint(Language.invoiceLabelShippingInfo)
        textFieldShippingInfo = cellTextShippingInfo.textField
        addSingleCellSection(cellTextShippingInfo)
        val cellTextShipTo = createCellLabelText()
        cellTextShipTo.label.setText(Language.invoiceLabelShipTo)
        cellTextShipTo.textField.setHint(Language.invoiceLabelShipTo)
        textFieldShipTo = cellTextShipTo.textField
        addSingleCellSection(cellTextShipTo)
        val cellTextShipFee = createCellLabelText()
        cellTextShipFee.label.setText(Language.invoiceLabelShipFee)
        cellTextShipFee.textField.setHint(Language.invoiceLabelShipFee)
        textFieldShipFee = cellTextShipFee.textField
        addSingleCellSection(cellTextShipFee)
        val cellTextShipDate = createCellLabelText()
        cellTextShipDate.label.setText(Language.invoiceLabelShipDate)
        cellTextShipDate.textField.setHint(Language.invoiceLabelShipDate)
        textFieldShipDate = cellTextShipDate.textField
        addSingleCellSection(cellTextShipDate)
        val cellTextShipVia = createCellLabelText()
        cellTextShipVia.label.setText(Language.invoiceLabelShipVia)
        cellTextShipVia.textField.setHint(Language.invoiceLabelShipVia)
        textFieldShipVia = cellTextShipVia.textField
        addSingleCellSection(cellTextShipVia)
        val cellTextTrackingNumber = createCellLabelText()
        cellTextTrackingNumber.label.setText(Language.invoiceLabelTrackingNumber)
        cellTextTrackingNumber.textField.setHint(Language.invoiceLabelTrackingNumber)
        textFieldTrackingNumber = cellTextTrackingNumber.textField
        addSingleCellSection(cellTextTrackingNumber)
        val cellTextFob = createCellLabelText()
        cellTextFob.label.setText(Language.invoiceLabelFob)
        cellTextFob.textField.setHint(Language.invoiceLabelFob)
        textFieldFob = cellTextFob.textField
        addSingleCellSection(cellTextFob)
        val cellTextItem = createCellLabelText()
        cellTextItem.label.setText(Language.invoiceLabelItem)
        cellTextItem.textField.setHint(Language.invoiceLabelItem)
        textFieldItem = cellTextItem.textField
        addSingleCellSection(cellTextItem)
        val cellTextAverageRate = createCellLabelText()
        cellTextAverageRate.label.setText(Language.invoiceLabelAverageRate)
        cellTextAverageRate.textField.setHint(Language.invoiceLabelAverageRate)
        textFieldAverageRate = cellTextAverageRate.textField
        addSingleCellSection(cellTextAverageRate)
        val cellTextName = createCellLabelText()
        cellTextName.label.setText(Language.invoiceLabelName)
        cellTextName.textField.setHint(Language.invoiceLabelName)
        textFieldName = cellTextName.textField
        addSingleCellSection(cellTextName)
        val cellTextLogo = createCellLabelText()
        cellTextLogo.label.setText(Language.invoiceLabelLogo)
        cellTextLogo.textField.setHint(Language.invoiceLabelLogo)
        textFieldLogo = cellTextLogo.textField
        addSingleCellSection(cellTextLogo)
        // Runs after all cells exist. Only the Email caption field is set to TYPE_CLASS_TEXT, so
        // it takes ordinary caption text; the other fields keep the input type createCellLabelText
        // gave them.
        textFieldEmail.setInputType(InputType.TYPE_CLASS_TEXT)
    }

    /**
     * The bottom toolbar offers the same save icon and action as the navigation button added in
     * viewDidLoad; both go through saveEntity.
     */
    override fun initBottomToolbar() {
        buildBottomToolbar(arrayListOf(ToolbarItem(R.drawable.icon_gray_save, { saveEntity() })))
    }

    override fun viewForItemInSection(section : TableSection) : View? {
        // first() throws NoSuchElementException on an empty section list, and the cast throws
        // ClassCastException for an entry that is not a BaseTableCell.
        val cell : BaseTableCell = section.list.first() as BaseTableCell
        return cell
    }
}
