package com.velrivo.invoice

import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

open class Document {

    var userId:String = stringEmpty
    var state:Int = 1
    var timestamp:Double = 0.0
    var sequence:Double = 0.0
    var created:Date = dateEmpty
    var updated:Date = dateEmpty

    var documentId:String = stringEmpty

    // Key
    var documentNumber:String = stringEmpty
    var documentType:DocumentType = DocumentType.Invoice
    var documentStatus:DocumentStatus = DocumentStatus.Issued
    // From
    var currency:String = stringEmpty
    var companyId:String = stringEmpty
    var templateOptionId:String = stringEmpty
    // To
    var clientId:String = stringEmpty
    var util:DocumentUtil = DocumentUtil.None
    var templateId:String = stringEmpty
    // Ship To
    var purchaseOrderNumber:String = stringEmpty
    var signatureId:String = stringEmpty
    var shippingFee:Double = 0.0
    var shippingDate: Date = dateEmpty
    var shippingNumber:String = stringEmpty
    var shippingVia:String = stringEmpty
    var shippingFob:String = stringEmpty
    var shippingAddress1:String = stringEmpty
    var shippingAddress2:String = stringEmpty
    var shippingAddress3:String = stringEmpty
    // Additional
    var discountPercentage:Boolean = true
    var discountAmount:Double = 0.0
    var discountPercent:Double = 0.0
    var credit:Double = 0.0
    var taxLabel1:String = stringEmpty
    var taxRate1:Double = 0.0
    var taxType1:TaxType = TaxType.Exclusive
    var taxLabel2:String = stringEmpty
    var taxRate2:Double = 0.0
    var taxType2:TaxType = TaxType.Exclusive
    var withholdingTaxRate:Double = 0.0

    var data:String = stringEmpty

    // Payment & Term & Condition & Comment
    var date: Date = dateEmpty
    var terms:Int = 0
    var dueDate: Date = dateEmpty
    var tags:String = stringEmpty
    var paymentInfo:String = stringEmpty
    var termCondition:String = stringEmpty
    var comment:String = stringEmpty
    var note:String = stringEmpty

    // Other
    var documentItemList:MutableList<DocumentItem> = mutableListOf()
    var documentAttachmentList:MutableList<DocumentAttachment> = mutableListOf()
    var documentPaymentList:MutableList<DocumentPayment> = mutableListOf()
    var documentNotificationList:MutableList<DocumentNotification> = mutableListOf()

    // Mapping obj
    var company:Company = Company()
    var client:Client = Client()
    var templateOption:TemplateOption = TemplateOption()
    var signature:Signature = Signature()

    // Variable
    var currencySymbol:String = stringEmpty


    // ================== application VM ==================
    fun prepareLocalImages(completionBlock:() -> Unit) {

        // Only non-empty names are collected, so an unset image never reaches LayoutRender.
        var fileNameList = mutableListOf<String>()

        if(company.logoImageUrl.length > 0) {
            fileNameList.add(company.logoImageUrl)
        }

        if(signature.assetImageUrl.length > 0) {
            fileNameList.add(signature.assetImageUrl)
        }

        if(option.firstPageImage.length > 0) {
            fileNameList.add(option.firstPageImage)
        }

        if(option.backgroundImage.length > 0) {
            fileNameList.add(option.backgroundImage)
        }

        if(option.headerImage.length > 0) {
            fileNameList.add(option.headerImage)
        }

        if(option.footerImage.length > 0) {
            fileNameList.add(option.footerImage)
        }

        if(option.leftImage.length > 0) {
            fileNameList.add(option.leftImage)
        }

        if(option.rightImage.length > 0) {
            fileNameList.add(option.rightImage)
        }

        if(option.watermarkImage.length > 0) {
            fileNameList.add(option.watermarkImage)
        }

        // Attachments without an image are skipped.
        if(documentAttachmentList.isNotEmpty()) {
            for(i in 0..(documentAttachmentList.count()-1)) {
                val attachment = documentAttachmentList[i]
                if(attachment.assetImageUrl.length > 0) {
                    fileNameList.add(attachment.assetImageUrl)
                }
            }
        }

        // Both this flag and getShowPaidImage must hold before the stamp image is prepared.
        if(option.documentPaidImage == "true") {
            val fileName = getFirstPageForegroundImage()
            if(fileName != null) {
                fileNameList.add(fileName)
            }
        }

        // The names are handed over with completionBlock; this method returns no status of its
        // own.
        LayoutRender.prepareLocalImages(fileNameList, completionBlock)
    }

    /**
     * Locale.ROOT keeps the formatting independent of the device locale.
     */
    fun getMessageSubject(): String {
        return String.format(Locale.ROOT, "%s from %s",
                documentNumber,
                TextUtil.nonNilText(Company.currentCompany.name)
        )
    }

    fun getMessageText(): String {
        val greeting = TextUtil.nonNilText(Company.currentCompany.defaut.greeting)
        val contentFormat = TextUtil.nonNilText(Company.currentCompany.defaut.invoiceEmailBody)
        val clientName = TextUtil.nonNilText(client.name)
        val subject = TextUtil.nonNilText(Company.currentCompany.name)

        // Placeholders are replaced in this order, so a greeting that itself contains
        // "[ClientName]" or "[InvoiceNumber]" is expanded by the later calls.
        return contentFormat.replace("[Greeting]", greeting).replace("[ClientName]", clientName)
                .replace("[InvoiceNumber]", documentNumber)
                .replace("[CompanyName]", subject)
    }

    /**
     * Always returns a single entry, which is an empty string when the client has no email.
     */
    fun messageRecipients(): MutableList<String> {
        return mutableListOf(TextUtil.nonNilText(client.email))
    }

    /**
     * Returns null whenever the paid stamp should not be drawn.
     */
    fun getFirstPageForegroundImage(): String? {
        if (getShowPaidImage()) {
            // Drawable resource URI of the paid stamp
            return "drawable://2131231734"
        } else {
            return null
        }
    }

    /**
     * A zero or negative total never shows the stamp, and balanceDue must compare exactly equal to
     * 0.0.
     */
    fun getShowPaidImage(): Boolean {
        return total > 0 && balanceDue == 0.0
                && option.documentPaidImage.toBoolean()
    }

    /**
     * Starts from toDictionary, so every stored field is also in the layout map under its
     * dictionary key.
     */
    fun getLayoutDatasource(): MutableMap<String, Any?> {
        val map = toDictionary()

        map["company"] = company.layoutDatasource
        map["client"] = client.layoutDatasource

        map["tableCompanyNameData"] = tableCompanyNameData
        map["tableCompanyFromData"] = tableCompanyFromData
        map["tableCompanyInfoData"] = tableCompanyInfoData
        map["tableCompanyInfoOneLineAddressData"] = tableCompanyInfoOneLineAddressData
        map["tableCompanyInfoTwoLineAddressData"] = tableCompanyInfoTwoLineAddressData
        map["tableBillToData"] = tableBillToData
        map["tableSummaryData"] = tableSummaryData
        map["tableDocumentData"] = tableDocumentData
        map["tableShippingAddressData"] = tableShippingAddressData
        map["tableShippingInfoData"] = tableShippingInfoData
        map["tableBalanceData"] = tableBalanceData
        map["tableSignatureData"] = tableSignatureData
        map["tableAttachmentsData"] = tableAttachmentsData
        map["tableDetailData"] = tableDetailData

        map["tableDetailColumnTitleList"] = tableDetailColumnTitleList
        map["tableDetailColumnRatioList"] = tableDetailColumnRatioList
        map["tableDetailColumnAlignList"] = tableDetailColumnAlignList

        map["tableCompanyNameRatioList"] = tableCompanyNameRatioList
        map["tableBillToTextList"] = tableBillToTextList
        map["tableShippingAddressTextList"] = tableShippingAddressTextList

        // The layout receives these flags as the strings "true" and "false", not as booleans.
        map["tableSignatureCondition"] = if(tableSignatureCondition) "true" else "false"
        map["tableAttachmentsCondition"] = if(tableAttachmentsCondition) "true" else "false"
        map["tablePaymentInfoCondition"] = if(tablePaymentInfoCondition) "true" else "false"
        map["tableTermConditionCondition"] = if(tableTermConditionCondition) "true" else "false"
        map["tableCommentCondition"] = if(tableCommentCondition) "true" else "false"
        map["tableNoteCondition"] = if(tableNoteCondition) "true" else "false"
        map["shippingCondition"] = if(shippingCondition) "true" else "false"
        map["tableCompanyLogo"] = tableCompanyLogo
        map["tableDocumentTypeText"] = tableDocumentTypeText

        map["documentTypeText"] = documentTypeText
        // The key is left out entirely, rather than set to null, when no stamp is shown.
        if(getShowPaidImage()) {
            map["firstPageForegroundImage"] = getFirstPageForegroundImage()
        }

        return map
    }


    fun duplicateTo(documentType: DocumentType): Document {
        val toDocument = duplicate()
        toDocument.documentType = documentType
        // A duplicate gets its own number for the target type and today's date instead of the
        // source's.
        toDocument.documentNumber = Document.newDocumentNumber(documentType)
        toDocument.date = Util.dateToday()
        // expand() reloads the item, attachment, payment and notification lists from storage for
        // the fresh id, so the lists below must be rebuilt after it; reversing the order would let
        // expand() overwrite the copies.
        toDocument.expand()
        toDocument.documentItemList = mutableListOf()

        val byDocumentItemList = this.documentItemList
        for(item in byDocumentItemList) {
            val new = item.duplicate()
            // Each child copy is re-parented to the new document's id so it does not stay attached
            // to the source.
            new.documentId = toDocument.documentId
            toDocument.documentItemList.add(new)
        }

        toDocument.documentAttachmentList = mutableListOf()
        val byDocumentAttachmentList = this.documentAttachmentList
        for(item in byDocumentAttachmentList) {
            val new = item.duplicate()
            new.documentId = toDocument.documentId
            toDocument.documentAttachmentList.add(new)
        }

        // Payments are copied as well, so the new document starts with the same payments as the
        // source.
        toDocument.documentPaymentList = mutableListOf()
        val byDocumentPaymentList = this.documentPaymentList
        for(item in byDocumentPaymentList) {
            val new = item.duplicate()
            new.documentId = toDocument.documentId
            toDocument.documentPaymentList.add(new)
        }

        toDocument.documentNotificationList = mutableListOf()
        val byDocumentNotificationList = this.documentNotificationList
        for(item in byDocumentNotificationList) {
            val new = item.duplicate()
            new.documentId = toDocument.documentId
            toDocument.documentNotificationList.add(new)
        }

        return toDocument
    }

    /**
     * Works on stored rows, not on the in-memory lists. Each row of the base document is copied
     * under this document's id and written with updateList, and documentItemList here is left
     * untouched.
     */
    fun duplicateDocumentItemListOfDocument(baseDocument: Document) {
        val listFromDb = DocumentItem.findByDocumentId(baseDocument.documentId)
        var list = mutableListOf<DocumentItem>()
        for(item in listFromDb) {
            val newItem = item.duplicate()
            newItem.documentId = documentId
            list.add(newItem)
        }
        DocumentItem.updateList(list)
    }

    /**
     * Same as the item copy: the base document's stored attachments are re-saved under this
     * document's id without touching documentAttachmentList.
     */
    fun duplicateDocumentAttachmentListOfDocument(baseDocument: Document) {
        val listFromDb = DocumentAttachment.findByDocumentId(baseDocument.documentId)
        var list = mutableListOf<DocumentAttachment>()
        for(item in listFromDb) {
            val newAttachment = item.duplicate()
            newAttachment.documentId = documentId
            list.add(newAttachment)
        }
        DocumentAttachment.updateList(list)
    }


    // ================== data ==================
    open fun applyToDocument(document: Document) {
        document.userId = userId

        document.state = state

        // Key
        document.documentType = documentType
        document.documentStatus = documentStatus

        // From
        document.companyId = companyId
        document.templateOptionId = templateOptionId

        // To
        document.clientId = clientId

        // Ship To
        document.purchaseOrderNumber = purchaseOrderNumber
        document.signatureId = signatureId
        document.shippingFee = shippingFee
        document.shippingDate = shippingDate
        document.shippingNumber = shippingNumber
        document.shippingVia = shippingVia
        document.shippingFob = shippingFob
        document.shippingAddress1 = shippingAddress1
        document.shippingAddress2 = shippingAddress2
        document.shippingAddress3 = shippingAddress3

        // Additional
        document.discountPercentage = discountPercentage
        document.discountAmount = discountAmount
        document.discountPercent = discountPercent

        document.credit = credit

        document.taxLabel1 = taxLabel1
        document.taxRate1 = taxRate1
        document.taxType1 = taxType1
        document.taxLabel2 = taxLabel2
        document.taxRate2 = taxRate2
        document.taxType2 = taxType2

        document.withholdingTaxRate = withholdingTaxRate

        // Payment & Term & Condition & Comment
        document.terms = terms
        document.dueDate = dueDate
        document.tags = tags
        document.paymentInfo = paymentInfo
        document.termCondition = termCondition
        document.comment = comment
        document.note = note

        document.templateId = documentId
    }

    /**
     * The mapped objects and lists are assigned by reference, not copied, so adding to or removing
     * from a list on the target changes the source's list too.
     */
    fun cloneExtra(document: Document) {
        document.company = company
        document.client = client
        document.templateOption = templateOption
        document.signature = signature
        document.documentItemList = documentItemList
        document.documentAttachmentList = documentAttachmentList
        document.documentPaymentList = documentPaymentList
        document.documentNotificationList = documentNotificationList
        document.currencySymbol = currencySymbol
    }

    /**
     * Scalar fields round-trip through toDictionary, so only the keys written there survive;
     * object and list fields are then shared with this instance rather than copied.
     */
    open fun getClone(): Document {
        val clone = Companion.fromDictionary(toDictionary())
        cloneExtra(clone)

        return clone
    }

    /**
     * The hash covers only the toDictionary fields. Edits to items, attachments, payments or the
     * mapped objects leave it unchanged.
     */
    open fun getHashText(): String {
        return TextUtil.md5(Util.jsonEncode(toDictionary()))
    }

    fun getSearchText(): String {
        return stringEmpty
    }

    /**
     * Only updated and timestamp are written. The stored updated value is the same instant turned
     * into a double, while timestamp comes from a separate clock read, so the two may differ
     * slightly.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()

        Companion.execSqlUpdate("UPDATE `document` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, documentId)
    }

    /**
     * The number, type and dates are kept; callers such as duplicateTo replace them. State goes
     * back to 1 and timestamp and sequence to 0.0, with created and updated set to now.
     */
    fun duplicate(): Document {
        val clone = Companion.fromDictionary(toDictionary())

        clone.documentId = SqliteUtil.newId
        clone.timestamp = 0.0
        clone.state = 1

        clone.sequence = 0.0
        clone.created = Date()
        clone.updated = Date()

        return clone
    }

    /**
     * Copies every field that toDictionary writes, including the id. The mapped objects and child
     * lists are not copied.
     */
    open fun assign(document: Document) {
        document.userId = userId

        document.state = state
        document.timestamp = timestamp
        document.sequence = sequence
        document.created = created
        document.updated = updated

        document.documentId = documentId

        // Key
        document.documentNumber = documentNumber
        document.documentType = documentType
        document.documentStatus = documentStatus

        // From
        document.currency = currency
        document.companyId = companyId
        document.templateOptionId = templateOptionId

        // To
        document.clientId = clientId
        document.util = util
        document.templateId = templateId

        // Ship To
        document.purchaseOrderNumber = purchaseOrderNumber
        document.signatureId = signatureId
        document.shippingFee = shippingFee
        document.shippingDate = shippingDate
        document.shippingNumber = shippingNumber
        document.shippingVia = shippingVia
        document.shippingFob = shippingFob
        document.shippingAddress1 = shippingAddress1
        document.shippingAddress2 = shippingAddress2
        document.shippingAddress3 = shippingAddress3

        // Additional
        document.discountPercentage = discountPercentage
        document.discountAmount = discountAmount
        document.discountPercent = discountPercent

        document.credit = credit

        document.taxLabel1 = taxLabel1
        document.taxRate1 = taxRate1
        document.taxType1 = taxType1
        document.taxLabel2 = taxLabel2
        document.taxRate2 = taxRate2
        document.taxType2 = taxType2

        document.withholdingTaxRate = withholdingTaxRate

        // Extra
        document.data = data

        // Payment & Term & Condition & Comment
        document.date = date
        document.terms = terms
        document.dueDate = dueDate
        document.tags = tags
        document.paymentInfo = paymentInfo
        document.termCondition = termCondition
        document.comment = comment
        document.note = note

        assignExtra(document)
    }

    /**
     * Hook called at the end of assign; it does nothing here.
     */
    fun assignExtra(document: Document) {

    }

    fun expand() {
        currencySymbol = Currency.currencySymbolById(currency)

        // Mapping obj
        if(companyId.length > 0 && !company.isPlaceholder()) {
            company = Company.loadById(companyId)
            if(currency.isEmpty() || currencySymbol.isEmpty()) {
                currency = company.currency
                currencySymbol = Currency.currencySymbolById(currency)
            }
        }
        if(clientId.length > 0) {
            client = Client.loadById(clientId)
        }
        if(templateOptionId.length > 0) {
            templateOption = TemplateOption.loadById(templateOptionId)
        }
        // This also covers an empty templateOptionId: the default TemplateOption is replaced by
        // the current one when its template id is empty.
        if(templateOption.template.templateId.length == 0) {
            templateOption = TemplateOption.currentTemplateOption
        }
        if(signatureId.length > 0) {
            signature = Signature.loadById(signatureId)
        }

        // Other
        documentItemList = DocumentItem.findByDocumentId(documentId)
        documentAttachmentList = DocumentAttachment.findByDocumentId(documentId)
        documentPaymentList = DocumentPayment.findByDocumentId(documentId)
        documentNotificationList = DocumentNotification.findByDocumentId(documentId)

        // The children point at a snapshot, not at this instance. Scalar changes made here later
        // are not seen through item.document, but the snapshot shares these same list objects
        // through cloneExtra.
        val documentClone = getClone()
        for(item in documentItemList) {
            item.document = documentClone
        }
        for(item in documentAttachmentList) {
            item.document = documentClone
        }
        for(item in documentPaymentList) {
            item.document = documentClone
        }
        for(item in documentNotificationList) {
            item.document = documentClone
        }
    }

    /**
     * Dates are stored through Util.timestamp and enums by their value, and the document id goes
     * under the key "id".
     */
    open fun toDictionary(): JsonObject {
        val map = JsonObject()

        map["userId"] = userId

        map["state"] = state
        map["timestamp"] = timestamp
        map["sequence"] = sequence
        map["created"] = Util.timestamp(created)
        map["updated"] = Util.timestamp(updated)

        map["id"] = documentId

        map["documentNumber"] = documentNumber
        map["documentType"] = documentType.value
        map["documentStatus"] = documentStatus.value

        map["currency"] = currency
        map["companyId"] = companyId
        map["templateOptionId"] = templateOptionId

        map["clientId"] = clientId
        map["util"] = util.value
        map["templateId"] = templateId

        map["purchaseOrderNumber"] = purchaseOrderNumber
        map["signatureId"] = signatureId
        map["shippingFee"] = shippingFee
        map["shippingDate"] = Util.timestamp(shippingDate)
        map["shippingNumber"] = shippingNumber
        map["shippingVia"] = shippingVia
        map["shippingFob"] = shippingFob
        map["shippingAddress1"] = shippingAddress1
        map["shippingAddress2"] = shippingAddress2
        map["shippingAddress3"] = shippingAddress3

        map["discountPercentage"] = discountPercentage
        map["discountAmount"] = discountAmount
        map["discountPercent"] = discountPercent

        map["credit"] = credit

        map["taxLabel1"] = taxLabel1
        map["taxRate1"] = taxRate1
        map["taxType1"] = taxType1.value
        map["taxLabel2"] = taxLabel2
        map["taxRate2"] = taxRate2
        map["taxType2"] = taxType2.value

        map["withholdingTaxRate"] = withholdingTaxRate

        // Extra
        map["data"] = data

        // Payment & Term & Condition & Comment
        map["date"] = Util.timestamp(date)
        map["terms"] = terms
        map["dueDate"] = Util.timestamp(dueDate)
        map["tags"] = tags
        map["paymentInfo"] = paymentInfo
        map["termCondition"] = termCondition
        map["comment"] = comment
        map["note"] = note

        return map
    }

    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    companion object {
        /**
         * Read once when the companion is first initialized; a later change of
         * Company.currentCompany does not update it.
         */
        val label: LabelMapping = Company.currentCompany.label

        var utilDocumentIdTypeMapping: Map<String, DocumentUtil> = buildUtilDocumentIdTypeMapping()
            private set
    }

}
