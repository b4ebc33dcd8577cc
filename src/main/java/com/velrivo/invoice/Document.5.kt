package com.velrivo.invoice

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.Date
import java.util.Locale

// This file shows part of the class Document. This part holds the table and condition builders
// for the invoice layout, plus the option lookups and the asset lists. Members used here but
// declared in other parts:
//   val termsText: String
//   val dueDateText: String
//   val discount: Double
//   val subtotal: Double
//   val taxableAmount: Double
//   val tax: Double
//   val tax1: Double
//   val tax2: Double
//   val total: Double
//   val withholding: Double
//   val paid: Double
//   val balanceDue: Double
//   val documentNumberText: String
//   val documentTypeText: String
//   fun currencyText(value: Double): String
//   fun appendCommonCompanyInfoText(infoTextList: MutableList<String>)
class Document {
    private var documentItemList: MutableList<DocumentItem> = mutableListOf()
    private var documentAttachmentList: MutableList<DocumentAttachment> = mutableListOf()
    private var documentNumber: String = stringEmpty
    private var purchaseOrderNumber: String = stringEmpty
    private var signatureId: String = stringEmpty
    private var terms: Int = 0
    private var shippingDate: Date = dateEmpty
    private var shippingNumber: String = stringEmpty
    private var shippingVia: String = stringEmpty
    private var shippingFob: String = stringEmpty
    private var shippingFee: Double = 0.0
    private var shippingAddress1: String = stringEmpty
    private var taxRate1: Double = 0.0
    private var taxLabel1: String = stringEmpty
    private var taxRate2: Double = 0.0
    private var taxLabel2: String = stringEmpty
    private var sequence: Double = 0.0
    private var date: Date = dateEmpty
    private var paymentInfo: String = stringEmpty
    private var termCondition: String = stringEmpty
    private var comment: String = stringEmpty
    private var note: String = stringEmpty
    private var credit: Double = 0.0
    private var company: Company = Company()
    private var client: Client = Client()
    private var templateOption: TemplateOption = TemplateOption()
    private var signature: Signature = Signature()
    private var withholdingTaxRate: Double = 0.0
    val layoutOptionDictionary: MutableMap<String, DocumentLayoutOption> = mutableMapOf()
    val optinCachedDictionary: MutableMap<String, DocumentLayoutOption> = mutableMapOf()

    /**
     * Layout option merged with the template defaults, cached per template option id and content.
     */
    val option: DocumentLayoutOption get() {
        // The key hashes both the template option id and its content, so editing the content
        // yields a new key and a fresh merge, while the earlier entry stays in the map.
        val key = TextUtil.md5("${templateOption.templateOptionId}-${templateOption.content}")
        // Callers get the cached instance itself, so changes made to a returned option show up in
        // later reads until the content changes.
        optinCachedDictionary[key]?.let { return it }
        val merged = buildMergedOption()
        optinCachedDictionary[key] = merged
        return merged
    }

    // Fills empty string options of the layout option with the template's available defaults.
    fun buildMergedOption(): DocumentLayoutOption {
        // layoutOption is itself cached per content key, and this merges into its clone rather
        // than into that instance.
        val merged = layoutOption.clone
        templateOption.getTemplate().getAvailableOptionDictionary().forEach { (prop, defVal) ->
            val docVal = instanceProperty(merged, prop) as? String ?: return@forEach
            val defaultStr = defVal as? String ?: return@forEach
            // A default applies only where the document value is empty, so any non-empty value set
            // on the layout option wins over the template.
            if (docVal.isEmpty()) instancePropertySet(merged, prop, defaultStr)
        }
        // This runs after the defaults are filled, so it sees the merged values.
        DocumentLayoutOption.populateImageUrl(merged)
        return merged
    }

    fun hasDiscountDocumentItem(): Boolean = documentItemList.any { it.discount > 0 }

    /**
     * Rows of company name, address lines and common company info.
     */
    fun getTableCompanyInfoTwoLineAddressData(): List<List<Any>> {
        val infoList = mutableListOf<String>()
        if (company.name.isNotEmpty()) infoList.add(company.name)
        if (option.companyAddress.toBoolean()) {
            val multiAddressList = Company.addressMergedLines(
                company.address1, company.address2, company.address3
            )
            if (multiAddressList.isNotEmpty()) infoList.addAll(multiAddressList)
        }
        appendCommonCompanyInfoText(infoList)
        // Each text becomes a one-cell row of the table.
        return infoList.map { mutableListOf<Any>(TextUtil.nonNilText(it)) }
    }

    /**
     * Bill-to label, client name and the non-empty billing address lines.
     */
    fun getTableBillToTextList(): List<String> {
        val list = mutableListOf<String>()
        list.add(Company.getCurrentCompany().getLabel().getBillTo())
        list.add(TextUtil.nonNilText(client.name))
        if (client.billingAddress1.isNotEmpty()) list.add(client.billingAddress1)
        if (client.billingAddress2.isNotEmpty()) list.add(client.billingAddress2)
        if (client.billingAddress3.isNotEmpty()) list.add(client.billingAddress3)
        return list
    }

    fun getTableBillToData(): List<List<Any>> {
        return getTableBillToTextList().map { mutableListOf<Any>(TextUtil.nonNilText(it)) }
    }

    /**
     * getTableSummaryData() equals getTableDocumentData.
     */
    fun getTableSummaryData(): List<List<Any>> {
        return getTableDocumentData()
    }

    /**
     * Label/value rows for the document header.
     */
    fun getTableDocumentData(): List<List<Any>> {
        val data = mutableListOf<List<Any>>()
        // The flags are read with toBoolean, so for string values anything other than "true" (in
        // any case) counts as off, including an empty value.
        val dueOn = option.due.toBoolean()
        val termsOn = option.terms.toBoolean()
        val purchaseOrderNumberOn = option.documentPurchaseOrderNumber.toBoolean()

        val label = Company.getCurrentCompany().getLabel()

        // invoice number
        data.add(mutableListOf<Any>(documentNumberText, TextUtil.nonNilText(documentNumber)))

        // date
        data.add(mutableListOf<Any>(label.getDate(), TextUtil.nonNilText(dateFormatterByFormat("MM/dd/yyyy").format(date))))

        // purchase order number
        if (purchaseOrderNumberOn && purchaseOrderNumber.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.getPurchaseOrderNumber(), purchaseOrderNumber))
        }

        // terms
        if (termsOn && terms > 0) {
            data.add(mutableListOf<Any>(label.getTerms(), termsText))
        }
        // due date
        if (dueOn && dueDateText.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.getDueDate(), dueDateText))
        }

        // paid amount
        if (paid > 0.0) {
            data.add(mutableListOf<Any>(label.getPaid(), currencyText(paid)))
        }
        return data
    }

    /**
     * Ship-to label, client name and the non-empty shipping address lines.
     */
    fun getTableShippingAddressTextList(): List<String> {
        val list = mutableListOf<String>()
        list.add(Company.getCurrentCompany().getLabel().getShipTo())
        list.add(TextUtil.nonNilText(client.name))

        if (client.shippingAddress1.isNotEmpty()) list.add(client.shippingAddress1)
        if (client.shippingAddress2.isNotEmpty()) list.add(client.shippingAddress2)
        if (client.shippingAddress3.isNotEmpty()) list.add(client.shippingAddress3)
        return list
    }

    fun getTableShippingAddressData(): List<List<Any>> {
        return getTableShippingAddressTextList().map { mutableListOf<Any>(TextUtil.nonNilText(it)) }
    }

    /**
     * Label/value rows for the shipping info.
     */
    fun getTableShippingInfoData(): List<List<Any>> {
        val data = mutableListOf<List<Any>>()
        val label = Company.getCurrentCompany().getLabel()
        // shipping info title
        data.add(mutableListOf<Any>(label.getShippingInfo(), stringEmpty))
        // ship date
        if (!Util.isDateEmpty(shippingDate)) {
            data.add(mutableListOf<Any>(label.getShipDate(), dateFormatterByFormat("MM/dd/yyyy").format(shippingDate)))
        }
        // tracking number
        if (shippingNumber.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.getTrackingNumber(), TextUtil.nonNilText(shippingNumber)))
        }

        // ship via
        if (shippingVia.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.getShipVia(), TextUtil.nonNilText(shippingVia)))
        }

        // fob
        if (shippingFob.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.getFob(), TextUtil.nonNilText(shippingFob)))
        }

        // shipping fee
        if (shippingFee > 0.0) {
            data.add(mutableListOf<Any>(label.getShipFee(), currencyText(shippingFee)))
        }
        return data
    }

    /**
     * Creates a 2D system table for doc sheet total.
     */
    fun getTableBalanceData(): List<List<Any>> {
        val data = mutableListOf<List<Any>>()
        val discount = this.discount
        val credit = this.credit
        val tax1 = this.tax1
        val tax2 = this.tax2
        val withholding = this.withholding
        val total = this.total
        val paid = this.paid
        // Each total is read once into a local, so every row below uses the same snapshot of the
        // computed values.
        val balance = this.balanceDue

        val label = Company.getCurrentCompany().getLabel()
        // subtotal
        data.add(arrayListOf<Any>(label.getSubtotal(), currencyText(subtotal)))
        // discount
        if (discount > 0.0) {
            data.add(arrayListOf<Any>(label.getDiscount(), currencyText(discount)))
        }

        // credit
        if (credit > 0.0) {
            data.add(arrayListOf<Any>(label.getCredit(), currencyText(credit)))
        }

        // tax1
        if (tax1 > 0.0) {
            // The doubled percent sign prints a literal "%" after the rate; Locale.ROOT keeps the
            // number text independent of the device locale.
            val taxInfo = String.format(Locale.ROOT, "%s (%s%%)", taxLabel1, Util.trimmedNumberFormat(taxRate1))
            data.add(arrayListOf<Any>(TextUtil.nonNilText(taxInfo), currencyText(tax1)))
        }
        // tax2
        if (tax2 > 0.0) {
            val taxInfo = String.format(Locale.ROOT, "%s (%s%%)", taxLabel2, Util.trimmedNumberFormat(taxRate2))
            data.add(arrayListOf<Any>(TextUtil.nonNilText(taxInfo), currencyText(tax2)))
        }
        // withholding
        if (withholding > 0.0) {
            val toptTaxRate = Util.trimmedNumberFormat(withholdingTaxRate)
            // Locale.ROOT keeps a dot as the decimal mark, so a taxable amount of 1234.5 prints as
            // "1234.50".
            val text = String.format(Locale.ROOT, "%s (%s%% x %.2f)", label.getWithholding(), toptTaxRate, taxableAmount)
            data.add(arrayListOf<Any>(text, currencyText(withholding)))
        }
        // shipping
        if (shippingFee > 0.0) {
            data.add(arrayListOf<Any>(label.getShipping(), currencyText(shippingFee)))
        }
        // total
        data.add(arrayListOf<Any>(label.getTotal(), currencyText(total)))

        // paid amount
        if (paid > 0.0) {
            data.add(arrayListOf<Any>(label.getPaid(), currencyText(paid)))
        }
        // balance due
        val text = String.format(Locale.ROOT, "%s (%s)", label.getBalanceDue(), company.currency)
        data.add(arrayListOf<Any>(text, currencyText(balance)))
        return data
    }

    /**
     * Creates a 2D system table for doc sheet signature.
     */
    fun getTableSignatureData(): List<List<Any>> {
        val data: MutableList<List<Any>> = mutableListOf()
        // signature
        if (this.signature.assetImageUrl.isNotEmpty()) {
            // signature
            val signatureImage = BitmapFactory.decodeFile(AppUtil.cachedImagePath(this.signature.assetImageUrl))
            // decodeFile returns null when the cached file is absent or can't be decoded; then the
            // image row is dropped, and the name and title rows are still added even when empty.
            if (signatureImage != null) {
                data.add(mutableListOf<Any>(signatureImage))
            }
        }
        val name = TextUtil.nonNilText(signature.getName())
        data.add(mutableListOf<Any>(name))
        // signature title
        val title = TextUtil.nonNilText(signature.getTitle())
        data.add(mutableListOf<Any>(title))
        return data
    }

    /**
     * Creates a 2D system table for doc sheet attachment.
     */
    fun getTableAttachmentsData(): List<List<Any>> {
        val data = mutableListOf<List<Any>>()
        // attachment list
        for (attachmentEntry in documentAttachmentList) {
            var title = attachmentEntry.getTitle()
            val summary = attachmentEntry.getSummary()
            // Title and summary are joined by a blank line when both exist; an empty title falls
            // back to the summary, and an empty summary leaves the title alone.
            if (title.isNotEmpty() && summary.isNotEmpty()) {
                title = String.format(Locale.ROOT, "%s\n\n%s", title, summary)
            } else if (title.isEmpty()) {
                title = summary
            }
            val list = mutableListOf<Any>()
            if (attachmentEntry.assetImageUrl.isNotEmpty()) {
                // attachment image path
                var attachmentImage = BitmapFactory.decodeFile(AppUtil.cachedImagePath(attachmentEntry.assetImageUrl))
                // The placeholder keeps an image cell in the row when the asset is set but the
                // file can't be decoded.
                if (attachmentImage == null) {
                    // placeholder when the cached image can't be decoded
                    attachmentImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                list.add(attachmentImage)
            }
            // Rows are [image, "", title] when an asset URL is set and ["", title] otherwise, so
            // row lengths can differ.
            list.add(stringEmpty)
            list.add(TextUtil.nonNilText(title))
            data.add(list)
        }
        return data
    }

    /**
     * Checks if Table signature should be displayed.
     */
    val tableSignatureCondition: Boolean get() {
        // This depends only on signatureId; whether a signature image exists is not checked.
        return signatureId.isNotEmpty()
    }

    /**
     * Checks if Table attachments should be displayed.
     */
    val tableAttachmentsCondition: Boolean get() {
        return !documentAttachmentList.isEmpty()
    }

    /**
     * Checks if Table paymentInfo should be displayed.
     */
    val tablePaymentInfoCondition: Boolean get() {
        return !paymentInfo.isEmpty()
    }

    /**
     * Checks if Table termCondition should be displayed.
     */
    val tableTermConditionCondition: Boolean get() {
        return !termCondition.isEmpty()
    }

    /**
     * Checks if Table comment should be displayed.
     */
    val tableCommentCondition: Boolean get() {
        return !comment.isEmpty()
    }

    /**
     * Checks if Table note should be displayed.
     */
    val tableNoteCondition: Boolean get() {
        return option.note.toBoolean() && !note.isEmpty()
    }

    /**
     * Checks if Table shippingFee should be displayed.
     */
    val shippingCondition: Boolean get() {
        return option.shipping.toBoolean() && (shippingFee > 0.0 || !shippingAddress1.isEmpty())
    }

    /**
     * True only when the code option is on and at least one item has a non-empty code; an empty
     * item list gives false.
     */
    val codeCondition: Boolean get() {
        if (option.code.toBoolean()) {
            for (entryItem in documentItemList) {
                if (entryItem.code.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks if Table discountRate should be displayed.
     */
    val discountCondition: Boolean get() {
        // This uses the document-level discount total, not the per-item discounts checked by
        // hasDiscountDocumentItem.
        return option.discount.toBoolean() && discount > 0.0
    }

    /**
     * Checks if Table taxRate should be displayed.
     */
    val taxCondition: Boolean get() {
        return option.tax.toBoolean() && tax > 0.0
    }

    /**
     * Company logo image URL when the company logo option is on, empty otherwise.
     */
    fun getTableCompanyLogo(): String {
        return if (option.companyLogo.toBoolean()) company.logoImageUrl else stringEmpty
    }

    /**
     * Document type text when the document type option is on, empty otherwise.
     */
    fun getTableDocumentTypeText(): String {
        return if (option.documentType.toBoolean()) documentTypeText else stringEmpty
    }

    val layoutOption: DocumentLayoutOption
        /**
         * Layout option parsed from template option content.
         */
        get() {
            val optionContentId = TextUtil.md5("${templateOption.templateOptionId}-${templateOption.content}")
            // Parsing happens once per id and content pair; later reads return the stored
            // instance.
            var option = layoutOptionDictionary[optionContentId]
            if (option == null) {
                option = DocumentLayoutOption.jsonToOption(templateOption.content)
                layoutOptionDictionary[optionContentId] = option
            }
            return option
        }

    /**
     * Order is logo, signature, then attachments; duplicate ids are kept.
     */
    fun assetIdList(): MutableList<String> {
        val assetIdList: MutableList<String> = mutableListOf()
        if (this.company.logo.isNotEmpty()) assetIdList.add(this.company.logo)

        // signature
        if (signature.assetId.isNotEmpty()) assetIdList.add(signature.assetId)

        // attachment
        if (documentAttachmentList.isNotEmpty()) {
            val tmpList: MutableList<String> = mutableListOf()
            for (attachmentEntry in documentAttachmentList) {
                if (attachmentEntry.assetId.isNotEmpty()) tmpList.add(attachmentEntry.assetId)
            }
            if (tmpList.isNotEmpty()) assetIdList.addAll(tmpList)
        }
        return assetIdList
    }

    /**
     * Image URLs of the attachment assets.
     */
    fun relatedAssetUrlList(): MutableList<String> {
        val assetUrlList = mutableListOf<String>()
        if (documentAttachmentList.isNotEmpty()) {
            for (attachmentEntry in documentAttachmentList) {
                val url = attachmentEntry.assetImageUrl
                if (url.isNotEmpty()) assetUrlList.add(url)
            }
        }
        return assetUrlList
    }
}
