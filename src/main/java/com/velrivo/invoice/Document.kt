/*
 * Models an invoice, estimate, purchase order or credit memo in memory, and turns it into the data
 * a layout template renders. The plain fields mirror the document table's columns. expand() loads
 * the related company, client, template option, signature and child lists for one document, and
 * the companion's expandDocumentList does the same in batches. Totals such as subtotal, discount,
 * tax, total, paid and balanceDue are recomputed from the item and payment lists on every call.
 * The getTable… builders shape those values into rows, and getLayoutDatasource gathers them for
 * layoutRender. The companion reads rows through find → findSql → populateList → populateExtra and
 * writes through update or updateList → execSqlUpdate, which also starts an up-sync.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

// Lookup tables that map column layouts, sum fields, term days, paid states, document types,
// statuses and email states to their display text.
// The companion object holds the batch helpers for Document: building lookup maps
// keyed by id for lists of documents, expanding each document with its related records,
// loading and converting documents, and the finders and user-scoped SQL updates.
// The companion object builds SQL text and runs inserts, updates, deletes and syncs for documents.
open class Document {

    /**
     * Owner id. The user-scoped finders match on it, and changeUserId moves rows between a real
     * user id and "DefaultUserId".
     */
    var userId:String = stringEmpty
    /**
     * 1 marks a live row. delete() and deleteUtilRelatedDocuments set 2, find() returns only rows
     * with state 1, and updateRequiredFields resets it to 1 on every save.
     */
    var state:Int = 1
    /**
     * Refreshed by updateRequiredFields on each save and by touchMetaUpdated. syncUpdateListBatch
     * leaves it out of the written columns.
     */
    var timestamp:Double = 0.0
    /**
     * Ordering key: find() sorts by it after any orderBy. updateRequiredFields seeds it with the
     * save timestamp while it is still 0.0, and exchangeSequenceWith swaps it between two
     * documents.
     */
    var sequence:Double = 0.0
    /**
     * Set to the current time on the first save, while it is still empty by Util.isDateEmpty.
     */
    var created:Date = dateEmpty
    /**
     * Overwritten with the current time on every save and by touchMetaUpdated.
     */
    var updated:Date = dateEmpty

    /**
     * Stored in the `id` column and under the "id" key of toDictionary. Items, attachments,
     * payments and notifications find their document through it.
     */
    var documentId:String = stringEmpty

    // Key
    var documentNumber:String = stringEmpty
    /**
     * Chooses the document number prefix, the type text and color, and whether invoice-only rules
     * (payment status, due summary) apply.
     */
    var documentType:DocumentType = DocumentType.Invoice
    /**
     * Shown through documentStatusText; filteredList can select documents by it.
     */
    var documentStatus:DocumentStatus = DocumentStatus.Issued
    // From
    var currency:String = stringEmpty
    /**
     * expand() and expandDocumentList load company from it, and a new document takes it from the
     * current company in applyImplicitFields.
     */
    var companyId:String = stringEmpty
    /**
     * Id of the template option whose content feeds layoutOption and option.
     */
    var templateOptionId:String = stringEmpty
    // To
    var clientId:String = stringEmpty
    /**
     * None for an ordinary document. Template and Recurrence rows also carry a JSON copy of
     * themselves in data. Queries for ordinary documents filter on util=0, and the template and
     * recurrence lists on util=1 and util=2.
     */
    var util:DocumentUtil = DocumentUtil.None
    /**
     * On a document filled from a template or recurrence, holds that source's documentId.
     * applyToDocument writes it, and findDocumentListByTemplateId and deleteUtilRelatedDocuments
     * select by it.
     */
    var templateId:String = stringEmpty
    // Ship To
    var purchaseOrderNumber:String = stringEmpty
    /**
     * Empty means no signature. tableSignatureCondition depends only on this, and expand() loads
     * signature from it.
     */
    var signatureId:String = stringEmpty
    /**
     * Added to total, and shown in the shipping info and balance tables when it is above zero.
     */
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
    /**
     * Subtracted from total; the balance table shows it when positive.
     */
    var credit:Double = 0.0
    var taxLabel1:String = stringEmpty
    /**
     * Printed beside taxLabel1 in the balance table only. The tax amounts themselves are summed
     * from the items.
     */
    var taxRate1:Double = 0.0
    var taxType1:TaxType = TaxType.Exclusive
    var taxLabel2:String = stringEmpty
    var taxRate2:Double = 0.0
    var taxType2:TaxType = TaxType.Exclusive
    /**
     * Used only as text in the withholding row of tableBalanceData. The withholding amount comes
     * from the items through getWithholding.
     */
    var withholdingTaxRate:Double = 0.0

    /**
     * Holds a JSON copy of the document for Template and Recurrence rows.
     * updateRequiredFieldsExtra writes it, and populateExtra decodes it when the row is loaded.
     */
    var data:String = stringEmpty

    // Payment & Term & Condition & Comment
    var date: Date = dateEmpty
    /**
     * Payment term in days. -1 means no term, with the due date either entered in dueDate or
     * absent. 0 means due on receipt, and a positive n means due n days after date.
     * getPaymentDueDate applies these rules.
     */
    var terms:Int = 0
    /**
     * Read only when terms is -1; otherwise the due date is computed from date and terms.
     */
    var dueDate: Date = dateEmpty
    /**
     * JSON array of event tag ids, or an empty string after toggleIncludedEventTag removes the
     * last tag.
     */
    var tags:String = stringEmpty
    var paymentInfo:String = stringEmpty
    var termCondition:String = stringEmpty
    var comment:String = stringEmpty
    var note:String = stringEmpty

    // Other
    var documentItemList:MutableList<DocumentItem> = mutableListOf()
    /**
     * Filled by expand() or expandDocumentList. expand() replaces the list objects, so references
     * held to the old lists no longer follow the document.
     */
    var documentAttachmentList:MutableList<DocumentAttachment> = mutableListOf()
    var documentPaymentList:MutableList<DocumentPayment> = mutableListOf()
    var documentNotificationList:MutableList<DocumentNotification> = mutableListOf()

    // Mapping obj
    var company:Company = Company()
    /**
     * A default Client until expand() or expandDocumentList loads the one named by clientId.
     */
    var client:Client = Client()
    var templateOption:TemplateOption = TemplateOption()
    /**
     * A default Signature until it is loaded from signatureId; its asset URL decides whether a
     * signature image row is drawn.
     */
    var signature:Signature = Signature()

    // Variable
    var currencySymbol:String = stringEmpty
    /**
     * Cache of parsed layout options, keyed by the md5 of the template option's id and content, so
     * a change to either gives a new key and a fresh parse.
     */
    val layoutOptionDictionary: MutableMap<String, DocumentLayoutOption> = mutableMapOf()
    /**
     * Cache of merged options behind the option property, keyed the same way as
     * layoutOptionDictionary.
     */
    val optinCachedDictionary: MutableMap<String, DocumentLayoutOption> = mutableMapOf()

    /**
     * Starts from the flat column map of toDictionary and nests the related objects and the item,
     * attachment and payment lists as dictionaries before encoding everything to one JSON string.
     */
    fun getDocumentJson(): String {
        val dict = toDictionary()
        dict["company"] = company.toDictionary()
        dict["client"] = client.toDictionary()
        dict["templateOption"] = templateOption.toDictionary()
        dict["signature"] = signature.toDictionary()
        dict["documentItemList"] = DocumentItem.toDictionaryList(documentItemList)
        dict["documentAttachmentList"] = DocumentAttachment.toDictionaryList(documentAttachmentList)
        dict["documentPaymentList"] = DocumentPayment.toDictionaryList(documentPaymentList)

        return Util.jsonEncode(dict)
    }

    fun getDocumentPublicUrl(): String {
        // Appends documentId to a fixed base address exactly as stored, with no encoding.
        return "https://docs.example/i/" + documentId
    }

    /**
     * Builds a new LayoutRender on each read. Dots are removed from documentNumber and spaces
     * become hyphens, so "INV 2.1" gives "INV-21.pdf". The layout JSON is the template content,
     * and the data source holds the document map, the merged option with image URLs, and the
     * company labels.
     */
    val layoutRender: LayoutRender get() {
        val layoutRender = LayoutRender()
        layoutRender.pdfFilename = "${documentNumber.replace(".", "").replace(" ", "-")}.pdf"
        layoutRender.json = templateOption.template.content
        layoutRender.dataSource = mutableMapOf(
            "document" to getLayoutDatasource(),
            "option" to option.toDictionaryWithPopulateImageUrl(),
            "label" to company.label.toDictionary()
        )
        return layoutRender
    }

    /**
     * Delegates to DocumentTypeProperty, so every document of one type shares a color.
     */
    fun getColorOfDocumentType(): Int {
        return DocumentTypeProperty.documentTypePropertyByDocumentType(documentType).color
    }

    /**
     * Non-invoices always get Color.black. For invoices the checks run paid, then overdue, then
     * partially paid, so an invoice that is both overdue and partly paid gets the overdue color.
     */
    fun getColorOfPaymentStatus(): Int {
        if (isInvoice()) {
            return when {
                isPaid() -> -14388204
                isOverdue() -> -5111808
                isPartialPaid() -> -23040
                else -> Color.black
            }
        }
        return Color.black
    }

    /**
     * Uses the same order as getColorOfPaymentStatus but for every document type. A document with
     * no items is neither paid, overdue nor partly paid, so it falls back to the unpaid label.
     */
    fun getPaymentStatusText(): String {
        val label = Company.currentCompany.label
        return when {
            isPaid() -> label.paid
            isOverdue() -> label.overdue
            isPartialPaid() -> label.partial
            else -> label.unpaid
        }
    }

    /**
     * Looks up the fixed English status words in documentStatusTextDictionary.
     */
    fun getStatusText(): String {
        return documentStatusText(documentStatus)
    }

    /**
     * Joins terms with the label's days word through "%d %s", e.g. 30 and "days" give "30 days".
     * Callers show it only for positive terms.
     */
    fun getTermsText(): String {
        val days = Company.currentCompany.label.days
        return String.format(Locale.ROOT, "%d %s", terms, days)
    }

    /**
     * Empty when there is no term and no due date. Gives the due-on-receipt text when terms is 0.
     * Otherwise gives the due date as MM/dd/yyyy followed by the lowercased invoiceDue word.
     */
    val dueDateText: String get() {
        return when {
            isDueNone() -> ""
            isDueOnReceipt() -> Language.invoiceDueOnReceipt
            else -> {
                val dueDate = getPaymentDueDate()
                if (dueDate != null) {
                    val date = dateFormatterByFormat("MM/dd/yyyy").format(dueDate)
                    val due = Language.invoiceDue.lowercase(Locale.ROOT)
                    String.format(Locale.ROOT, "%s %s", date, due)
                } else
                    ""
            }
        }
    }

    fun getSummaryText(): String {
        val dateFormatter = dateFormatterByFormat("MM/dd/yyyy")
        if (isInvoice()) {
            if (isPaid()) {
                val lastPaidDate = getLastPaidDate()
                if (lastPaidDate != null)
                    return String.format(Locale.ROOT, "%s: %s", Language.invoicePaid, dateFormatter.format(lastPaidDate))
            } else {
                if (isDueOnReceipt())
                    return Language.invoiceDueOnReceipt

                if (isDueNone()) {
                    val dueNone = Language.invoiceDueNone.lowercase(Locale.ROOT)
                    return String.format("%s: %s", Language.invoiceDue, dueNone)
                }

                val dueDate = getPaymentDueDate()
                if (dueDate != null)
                    return String.format(Locale.ROOT, "%s: %s", Language.invoiceDue, dateFormatter.format(dueDate))
            }

            return ""
        } else {
            return dateFormatter.format(date)
        }
    }

    /**
     * The type check behind payment-status colors, summaries and export of invoice-only data.
     */
    fun isInvoice(): Boolean {
        return (documentType == DocumentType.Invoice)
    }

    /**
     * -1 is the "no term" value that termTextDictionary labels "None".
     */
    fun isTermsNone(): Boolean {
        return (terms == -1)
    }

    /**
     * True only when terms is -1 and no due date was entered. Terms -1 with a dueDate set means a
     * fixed due date instead.
     */
    fun isDueNone(): Boolean {
        return (isTermsNone() && Util.isDateEmpty(dueDate))
    }

    /**
     * 0 days means due on receipt; such a document never becomes overdue.
     */
    fun isDueOnReceipt(): Boolean {
        return (terms == 0)
    }

    /**
     * Each early return means not overdue: no item subtotal, already paid, no due date, or due on
     * receipt. Otherwise the document is overdue once its due date lies before Util.time(). For
     * example, terms 30 and unpaid makes it overdue from the moment 30 days after date has passed.
     */
    fun isOverdue(): Boolean {
        if (getSubtotal() == 0.0)
            return false

        if (isPaid())
            return false

        if (isDueNone())
            return false

        if (isDueOnReceipt())
            return false

        val paymentDueDate = getPaymentDueDate()
        if (paymentDueDate != null)
            return (!Util.isDateEmpty(paymentDueDate) && (paymentDueDate < Util.time()))

        return false
    }

    /**
     * Terms -1 with a dueDate returns that date as entered. Any other nonzero term, including a
     * negative one other than -1, adds that many days to date through Util.datetimeAddDay.
     */
    fun getPaymentDueDate(): Date? {
        return when {
            isDueNone() -> null
            isDueOnReceipt() -> null
            isTermsNone() -> dueDate
            else -> Util.datetimeAddDay(date, terms)
        }
    }

    /**
     * Whole days from the due date to today through Util.intervalDay; 0 whenever isOverdue is
     * false.
     */
    val overdueDays: Int get() {
        if (!isOverdue()) {
            return 0
        }

        val unwrappedPaymentDueDate = getPaymentDueDate() ?: return 0
        return Util.intervalDay(unwrappedPaymentDueDate, Util.dateToday())
    }

    /**
     * Needs a positive total, so a zero-total document is never paid. balanceDue passes through
     * Util.normalizedInsignificantValue before this exact comparison with 0.0.
     */
    fun isPaid(): Boolean {
        return (
            (total > 0.0) &&
                (balanceDue == 0.0)
            )
    }

    /**
     * Only a positive balance counts. A negative balance from overpayment is neither unpaid nor,
     * by isPaid, paid.
     */
    fun isUnpaid(): Boolean {
        return (balanceDue > 0.0)
    }

    /**
     * Any positive payment below total counts, and withholding is ignored here. Total 100 with
     * withholding 20 and payments 80 is both paid and partly paid, and callers that test isPaid
     * first show it as paid.
     */
    fun isPartialPaid(): Boolean {
        return (
            (total > 0.0) &&
                (paid > 0.0) &&
                (total > paid)
            )
    }

    /**
     * Takes the last entry in list order, which comes from the loading query, not the latest
     * payment date.
     */
    fun getLastPaidDate(): Date? {
        return when (documentPaymentList.isNotEmpty()) {
            true -> documentPaymentList.last().date
            else -> null
        }
    }

    /**
     * Item discounts plus the document-level discount, rounded. Items discounting 5 and 3, with
     * 10% off a 200 subtotal, give 8 + 20 = 28.
     */
    fun getDiscount(): Double {
        return (documentItemList.map { it.discount }.sum() + getDocumentDiscount()).let { discount ->
            Util.round(discount)
        }
    }

    /**
     * Percentage mode takes discountPercent of getSubtotal, e.g. 10% of 250.00 is 25.00. Flat mode
     * returns discountAmount as stored, only rounded.
     */
    fun getDocumentDiscount(): Double {
        var documentDiscount = 0.0
        documentDiscount += when (discountPercentage) {
            true -> getSubtotal() * (discountPercent / 100.0)
            else -> discountAmount
        }

        return Util.round(documentDiscount)
    }

    /**
     * Sum of item subtotals, rounded once after summing. getDocumentDiscount and isOverdue both
     * build on it.
     */
    fun getSubtotal(): Double {
        return documentItemList.map { it.subtotal }.sum().let { subtotal ->
            Util.round(subtotal)
        }
    }

    /**
     * Sum of item taxable amounts; printed as the base in the withholding row of tableBalanceData.
     */
    fun getTaxableAmount(): Double {
        return documentItemList.map { it.taxableAmount }.sum().let { taxableAmount ->
            Util.round(taxableAmount)
        }
    }

    /**
     * getTax1 and getTax2 are each rounded first, then their sum is rounded again.
     */
    val tax: Double get() {
        return (getTax1() + getTax2()).let { tax ->
            Util.round(tax)
        }
    }

    fun getTax1(): Double {
        return documentItemList.map { it.tax1 }.sum().let { tax1 ->
            Util.round(tax1)
        }
    }

    fun getTax2(): Double {
        return documentItemList.map { it.tax2 }.sum().let { tax2 ->
            Util.round(tax2)
        }
    }

    /**
     * Item totals minus the document-level discount, minus credit, plus shipping fee. Item totals
     * 300 with subtotal 300 at 10%, credit 20 and shipping 15 give 300 − 30 − 20 + 15 = 265.
     */
    val total: Double get() {
        return documentItemList.map { it.total }.sum().let { total ->
            var discountTotal = total - getDocumentDiscount()

            if (credit != 0.0) {
                discountTotal -= credit
            }

            if (shippingFee != 0.0) {
                discountTotal += shippingFee
            }

            Util.round(discountTotal)
        }
    }

    /**
     * Sum of item withholding amounts, rounded; balanceDue subtracts it together with the
     * payments.
     */
    fun getWithholding(): Double {
        return documentItemList.map { it.withholding }.sum().let { withholding ->
            Util.round(withholding)
        }
    }

    /**
     * Sum of payment amounts, rounded. It drives the paid rows and the paid and partial checks.
     */
    val paid: Double get() {
        return documentPaymentList.map { it.amount }.sum().let { paid ->
            Util.round(paid)
        }
    }

    /**
     * Total minus withholding minus payments. Total 265, withholding 10 and payments 100 leave
     * 155, and overpayment makes it negative.
     */
    val balanceDue: Double get() {
        return Util.normalizedInsignificantValue(total - getWithholding() - paid)
    }

    /**
     * The type text followed by " #", e.g. "Invoice #" when the invoice label reads "Invoice".
     */
    fun getDocumentNumberText(): String {
        return String.format(
            Locale.ROOT,
            "%s #",
            getDocumentTypeText()
        )
    }

    fun getDocumentTypeText(): String {
        return documentTypeText(this.documentType)
    }

    /**
     * option.currency is a string flag. String.toBoolean() is true only for "true" in any letter
     * case, so empty or other text turns it off and leaves only grouped digits. When on, the
     * amount is formatted for this document's currency code.
     */
    fun currencyText(value: Double): String {
        return when (option.currency.toBoolean()) {
            true -> Currency.currencyText(value, currency)
            else -> Util.groupingNumberFormat(value)
        }
    }

    /**
     * Matches by eventTagId through getEventTagList, so an id stored in tags with no known
     * EventTag is not found.
     */
    fun containsEventTag(eventTag: EventTag): Boolean {
        return getEventTagList().map { it.eventTagId }.contains(eventTag.eventTagId)
    }

    /**
     * Decodes tags as a JSON string list and keeps, in the stored order, the first matching
     * EventTag.eventTagList entry for each id. Unknown ids are dropped, and an id stored twice
     * appears twice.
     */
    fun getEventTagList(): List<EventTag> {
        val list = mutableListOf<EventTag>()

        Util.jsonStringListDecode(tags).forEach { eventTagId ->
            for (eventTag in EventTag.eventTagList) {
                if (eventTag.eventTagId == eventTagId) {
                    list.add(eventTag)
                    break
                }
            }
        }

        return list
    }

    /**
     * Replaces tags with the JSON of the non-empty ids, keeping list order.
     */
    fun setEventTagList(eventTagList: List<EventTag>) {
        tags = Util.listToJson(
            eventTagList.filter { it.eventTagId.isNotEmpty() }.map { it.eventTagId } as MutableList<Any>
        )
    }

    /**
     * Removes the tag's id if present, otherwise appends it; tags without an id are ignored. The
     * list comes from getEventTagList, so ids matching no known tag are dropped on rewrite, and
     * removing the last tag stores stringEmpty.
     */
    fun toggleIncludedEventTag(eventTag: EventTag) {
        if (eventTag.eventTagId.isEmpty()) {
            return
        }

        getEventTagList().map { it.eventTagId }.toMutableList().let { eventTagIdList ->
            when (eventTagIdList.contains(eventTag.eventTagId)) {
                true -> eventTagIdList.remove(eventTag.eventTagId)
                else -> eventTagIdList.add(eventTag.eventTagId)
            }

            tags = when (eventTagIdList.isNotEmpty()) {
                true -> Util.stringListToJson(eventTagIdList.toMutableList())
                else -> stringEmpty
            }
        }
    }

    /**
     * Styled text for the resolved tags, built by EventTag.tagListAttributedText.
     */
    fun getEventTagListAttributedText(): SpannableString {
        return EventTag.tagListAttributedText(getEventTagList())
    }

    /**
     * Tag names joined with ", "; unknown ids are already dropped by getEventTagList.
     */
    fun getEventTagListText(): String {
        return getEventTagList().map<EventTag, String> { eventTag ->
            eventTag.name
        }.joinToString(", ")
    }

    /**
     * Builds the columnIdDictionary key from the optional columns that are on, always in the order
     * line, code, quantity, discount, tax, joined by "-". Line off with code, quantity and tax
     * shown gives "code-quantity-tax". With none on the key is "", which has its own entry.
     */
    fun getTableDetailColumnId(): String {
        return buildList<String> {
            if (option.line.toBoolean()) {
                add("line")
            }

            if (codeCondition) {
                add("code")
            }

            if (option.quantity.toBoolean()) {
                add("quantity")
            }

            if (discountCondition) {
                add("discount")
            }

            if (taxCondition) {
                add("tax")
            }
        }.joinToString("-")
    }

    /**
     * The first row holds the column titles for the same key as getTableDetailColumnId. Then comes
     * one row per item, its cells added in the key's order so they line up with those titles.
     */
    fun getTableDetailData(): List<List<Any>> {
        return buildList {
            add(getTableDetailColumnTitleList())

            for (index: Int in 0..<documentItemList.size) {
                val documentItem = documentItemList.get(index)

                // Inside this inner buildList, add fills the row; the .also call below hands the
                // finished row to the outer list.
                buildList {
                    when (option.line.toBoolean()) {
                        // Line numbers count from 1, e.g. the third item shows "3".
                        true -> add(
                            TextUtil.nonNilText(
                                String.format(Locale.ROOT, "%d", index + 1)
                            )
                        )
                        else -> Unit
                    }

                    when (codeCondition) {
                        true -> {
                            add(TextUtil.nonNilText(documentItem.code))
                        }
                        else -> Unit
                    }

                    // The description cell is always present, matching the description title found
                    // in every entry.
                    add(TextUtil.nonNilText(documentItem.summary))

                    when (option.quantity.toBoolean()) {
                        true -> {
                            // The quantity part of the key brings two titles, quantity and rate,
                            // so it adds two cells here.
                            add(Util.trimmedNumberFormat(documentItem.quantity))
                            add(currencyText(documentItem.rate))
                        }
                        else -> Unit
                    }

                    when (discountCondition) {
                        true -> {
                            add(currencyText(documentItem.discount))
                        }
                        else -> Unit
                    }

                    when (taxCondition) {
                        true -> {
                            add(currencyText(documentItem.tax))
                        }
                        else -> Unit
                    }

                    // The amount column shows the item subtotal, matching the amount title that
                    // closes every entry.
                    add(currencyText(documentItem.subtotal))
                }.also { rowData ->
                    add(rowData)
                }
            }
        }
    }

    /**
     * Looks up the entry for the current column key and returns its "title" list, the header row
     * of the detail table.
     */
    fun getTableDetailColumnTitleList(): List<Any> {
        return Util.dictionaryDictionary(
            columnIdDictionary,
            getTableDetailColumnId()
        ).let { dictionary ->
            Util.dictionaryStringList(
                dictionary,
                "title"
            ) as MutableList<Any>
        }
    }

    /**
     * Column width ratios for the same key, in title order; most entries add up to 1.0.
     */
    fun getTableDetailColumnRatioList(): List<Double> {
        return Util.dictionaryDictionary(
            columnIdDictionary,
            getTableDetailColumnId()
        ).let { dictionary ->
            Util.dictionaryDoubleList(
                dictionary,
                "ratio"
            )
        }
    }

    /**
     * Alignment codes for the same key, in title order, taken from the companion's LEFT and RIGHT
     * values.
     */
    fun getTableDetailColumnAlignList(): List<Int> {
        return Util.dictionaryDictionary(
            columnIdDictionary,
            getTableDetailColumnId()
        ).let { dictionary ->
            Util.dictionaryIntList(
                dictionary,
                "align"
            )
        }
    }

    /**
     * Up to three rows of two cells: logo with an empty cell, company name at 1.8 times size, and
     * type text at 1.5 times size. Each row needs its data and its option flag. An undecodable
     * cached logo becomes a 1x1 ARGB bitmap, so the row keeps its image cell.
     */
    fun getTableCompanyNameData(): List<List<Any>> {
        return buildList {
            company.hasLogo.let { hasLogo ->
                when (hasLogo && option.companyLogo.toBoolean()) {
                    true -> {
                        BitmapFactory.decodeFile(
                            AppUtil.cachedImagePath(company.logoImageUrl)
                        ).let { logoBitmap ->
                            mutableListOf<Any>(
                                logoBitmap ?: Bitmap.createBitmap(
                                    1,
                                    1,
                                    Bitmap.Config.ARGB_8888
                                ),
                                stringEmpty
                            ).also {
                                add(it)
                            }
                        }
                    }
                    else -> Unit
                }
            }

            when (company.name.isNotEmpty() && option.companyName.toBoolean()) {
                true -> {
                    SpannableString(company.name).also { attributedText ->
                        attributedText.setSpan(
                            RelativeSizeSpan(1.8f),
                            0,
                            attributedText.length,
                            0
                        )
                    }.also {
                        add(mutableListOf(it, stringEmpty))
                    }
                }
                else -> Unit
            }

            when (getDocumentTypeText().isNotEmpty() && option.documentType.toBoolean()) {
                true -> {
                    SpannableString(getDocumentTypeText()).also { attributedText ->
                        attributedText.setSpan(
                            RelativeSizeSpan(1.5f),
                            0,
                            attributedText.length,
                            0
                        )
                    }.also {
                        add(mutableListOf(it, stringEmpty))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Chosen from company.hasLogo alone; the companyLogo option is not consulted here.
     */
    fun getTableCompanyNameRatioList(): List<Double> {
        return when (company.hasLogo) {
            true -> mutableListOf(0.6, 0.4)
            else -> mutableListOf(0.8, 0.2)
        }
    }

    /**
     * Wraps each text from getTableCompanyFromTextList in a one-cell row.
     */
    fun getTableCompanyFromData(): List<List<Any>> {
        return getTableCompanyFromTextList().map<String, List<Any>> { text ->
            mutableListOf(
                TextUtil.nonNilText(text)
            )
        }
    }

    /**
     * The "from" label first, then the company name, the non-empty address lines when the address
     * option is on, and the shared info lines.
     */
    fun getTableCompanyFromTextList(): List<String> {
        return buildList {
            add(Company.currentCompany.label.from)

            when (company.name.isNotEmpty()) {
                true -> add(company.name)
                else -> Unit
            }

            when (option.companyAddress.toBoolean()) {
                true -> {
                    when (company.address1.isNotEmpty()) {
                        true -> add(company.address1)
                        else -> Unit
                    }

                    when (company.address2.isNotEmpty()) {
                        true -> add(company.address2)
                        else -> Unit
                    }

                    when (company.address3.isNotEmpty()) {
                        true -> add(company.address3)
                        else -> Unit
                    }
                }
                else -> Unit
            }

            appendCommonCompanyInfoText(this)
        }
    }

    /**
     * Each text from getTableCompanyInfoTextList becomes a one-cell row.
     */
    fun getTableCompanyInfoData(): List<List<Any>> {
        return getTableCompanyInfoTextList().map<String, List<Any>> { text ->
            mutableListOf(
                TextUtil.nonNilText(text)
            )
        }
    }

    /**
     * Same content as getTableCompanyFromTextList without the leading "from" label.
     */
    fun getTableCompanyInfoTextList(): List<String> {
        return buildList {
            when (company.name.isNotEmpty()) {
                true -> add(company.name)
                else -> Unit
            }

            when (option.companyAddress.toBoolean()) {
                true -> {
                    when (company.address1.isNotEmpty()) {
                        true -> add(company.address1)
                        else -> Unit
                    }

                    when (company.address2.isNotEmpty()) {
                        true -> add(company.address2)
                        else -> Unit
                    }

                    when (company.address3.isNotEmpty()) {
                        true -> add(company.address3)
                        else -> Unit
                    }
                }
                else -> Unit
            }

            appendCommonCompanyInfoText(this)
        }
    }

    /**
     * Appends EIN, VAT, phone, mobile and fax as "label: value", then contact, email and website
     * bare, then the extra pairs. Each needs its option flag set to "true" and a non-empty value.
     * Inside with(option), the bare names such as companyEin are option flags, while company.*
     * reads this document's company. The list passed in is changed in place.
     */
    fun appendCommonCompanyInfoText(infoTextList: MutableList<String>) {
        val label = Company.currentCompany.label

        with(option) {
            if (companyEin.toBoolean() && company.ein.isNotEmpty()) {
                infoTextList.add(
                    String.format(
                        Locale.ROOT,
                        "%s: %s",
                        label.ein,
                        company.ein
                    )
                )
            }

            if (companyVat.toBoolean() && company.vat.isNotEmpty()) {
                infoTextList.add(
                    String.format(
                        Locale.ROOT,
                        "%s: %s",
                        label.vat,
                        company.vat
                    )
                )
            }

            if (companyPhone.toBoolean() && company.phone.isNotEmpty()) {
                infoTextList.add(
                    String.format(
                        Locale.ROOT,
                        "%s: %s",
                        label.phone,
                        company.phone
                    )
                )
            }

            if (companyMobile.toBoolean() && company.mobile.isNotEmpty()) {
                infoTextList.add(
                    String.format(
                        Locale.ROOT,
                        "%s: %s",
                        label.mobile,
                        company.mobile
                    )
                )
            }

            if (companyFax.toBoolean() && company.fax.isNotEmpty()) {
                infoTextList.add(
                    String.format(
                        Locale.ROOT,
                        "%s: %s",
                        label.fax,
                        company.fax
                    )
                )
            }

            if (companyContact.toBoolean() && company.contact.isNotEmpty()) {
                infoTextList.add(company.contact)
            }

            if (companyEmail.toBoolean() && company.email.isNotEmpty()) {
                infoTextList.add(company.email)
            }

            if (companyWebsite.toBoolean() && company.website.isNotEmpty()) {
                infoTextList.add(company.website)
            }

            // Extra pairs are added whenever the flag is on, with no check for empty keys or
            // values.
            if (companyExtra.toBoolean()) {
                company.extraKeyValueList().forEach { pair ->
                    infoTextList.add(
                        String.format(
                            Locale.ROOT,
                            "%s: %s",
                            pair.key,
                            pair.value
                        )
                    )
                }
            }
        }
    }

    /**
     * Like getTableCompanyInfoTextList, but the three address lines are joined into one by
     * Company.addressSingleLineText, and an empty result is skipped.
     */
    fun getTableCompanyInfoOneLineAddressData(): List<List<Any>> {
        return buildList<String> {
            when (company.name.isNotEmpty()) {
                true -> add(company.name)
                else -> Unit
            }

            when (option.companyAddress.toBoolean()) {
                true -> {
                    Company.addressSingleLineText(
                        company.address1,
                        company.address2,
                        company.address3
                    ).also { text ->
                        when (text.isNotEmpty()) {
                            true -> add(text)
                            else -> Unit
                        }
                    }
                }
                else -> Unit
            }

            appendCommonCompanyInfoText(this)
        }.map<String, List<Any>> { text ->
            mutableListOf(
                TextUtil.nonNilText(text)
            )
        }
    }

    /**
     * Layout option merged with the template defaults, cached per template option id and content.
     */
    val option: DocumentLayoutOption get() {
        // The md5 of "id-content" is the key, so editing the template option's content creates a
        // new entry. Entries for older content stay in optinCachedDictionary for the life of this
        // Document.
        val key = TextUtil.md5("${templateOption.templateOptionId}-${templateOption.content}")
        optinCachedDictionary[key]?.let { return it }
        val merged = buildMergedOption()
        optinCachedDictionary[key] = merged
        return merged
    }

    // Fills empty string options of the layout option with the template's available defaults.
    fun buildMergedOption(): DocumentLayoutOption {
        // Works on getClone()'s result instead of on layoutOption itself, which
        // layoutOptionDictionary keeps.
        val merged = layoutOption.getClone()
        // Only string properties are considered. A property missing from the option or holding a
        // non-String value is skipped, as is a non-String default. Only an empty value takes the
        // default, so an option value "false" stays while "" becomes the template's "true".
        templateOption.template.availableOptionDictionary.forEach { (prop, defVal) ->
            val docVal = instanceProperty(merged, prop) as? String ?: return@forEach
            val defaultStr = defVal as? String ?: return@forEach
            if (docVal.isEmpty()) instancePropertySet(merged, prop, defaultStr)
        }
        // Image URLs are filled in before the merged option is cached, so every cached copy
        // already has them.
        DocumentLayoutOption.populateImageUrl(merged)
        return merged
    }

    /**
     * True when at least one item carries a positive discount; the document-level discount is not
     * counted.
     */
    fun hasDiscountDocumentItem(): Boolean = documentItemList.any { it.discount > 0 }

    /**
     * Rows of company name, address lines and common company info.
     */
    fun getTableCompanyInfoTwoLineAddressData(): List<List<Any>> {
        // Name, then the address lines from Company.addressMergedLines when the address option is
        // on, then the shared info. Each text becomes a one-cell row.
        val infoList = mutableListOf<String>()
        if (company.name.isNotEmpty()) infoList.add(company.name)
        if (option.companyAddress.toBoolean()) {
            val multiAddressList = Company.addressMergedLines(
                company.address1, company.address2, company.address3
            )
            if (multiAddressList.isNotEmpty()) infoList.addAll(multiAddressList)
        }
        appendCommonCompanyInfoText(infoList)
        return infoList.map { mutableListOf<Any>(TextUtil.nonNilText(it)) }
    }

    /**
     * Bill-to label, client name and the non-empty billing address lines.
     */
    fun getTableBillToTextList(): List<String> {
        // Bill-to label and client name are always present, even when the name is empty. Empty
        // billing address lines are skipped.
        val list = mutableListOf<String>()
        list.add(Company.currentCompany.label.billTo)
        list.add(TextUtil.nonNilText(client.name))
        if (client.billingAddress1.isNotEmpty()) list.add(client.billingAddress1)
        if (client.billingAddress2.isNotEmpty()) list.add(client.billingAddress2)
        if (client.billingAddress3.isNotEmpty()) list.add(client.billingAddress3)
        return list
    }

    fun getTableBillToData(): List<List<Any>> {
        // Each bill-to text becomes a one-cell row.
        return getTableBillToTextList().map { mutableListOf<Any>(TextUtil.nonNilText(it)) }
    }

    /**
     * getTableSummaryData() equals getTableDocumentData.
     */
    fun getTableSummaryData(): List<List<Any>> {
        // Returns exactly the rows of getTableDocumentData, so layouts can use either key.
        return getTableDocumentData()
    }

    /**
     * Label/value rows for the document header.
     */
    fun getTableDocumentData(): List<List<Any>> {
        // Number and date rows are always present. The PO row needs its option and a value, the
        // terms row its option and terms above zero. The due row needs its option and non-empty
        // dueDateText, and the paid row needs only payments.
        val data = mutableListOf<List<Any>>()
        val dueOn = option.due.toBoolean()
        val termsOn = option.terms.toBoolean()
        val purchaseOrderNumberOn = option.documentPurchaseOrderNumber.toBoolean()

        val label = Company.currentCompany.label

        // invoice number
        data.add(mutableListOf<Any>(getDocumentNumberText(), TextUtil.nonNilText(documentNumber)))

        // date
        data.add(mutableListOf<Any>(label.date, TextUtil.nonNilText(dateFormatterByFormat("MM/dd/yyyy").format(date))))

        // purchase order number
        if (purchaseOrderNumberOn && purchaseOrderNumber.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.purchaseOrderNumber, purchaseOrderNumber))
        }

        // terms
        if (termsOn && terms > 0) {
            // Terms 0 (on receipt) and -1 (none) add no terms row; the due row below covers those
            // cases.
            data.add(mutableListOf<Any>(label.terms, getTermsText()))
        }
        // due date
        if (dueOn && dueDateText.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.dueDate, dueDateText))
        }

        // paid amount
        if (paid > 0.0) {
            // The paid row follows the payments alone and has no option flag.
            data.add(mutableListOf<Any>(label.paid, currencyText(paid)))
        }
        return data
    }

    /**
     * Ship-to label, client name and the non-empty shipping address lines.
     */
    fun getTableShippingAddressTextList(): List<String> {
        // Ship-to label and client name are always present. The address lines come from the
        // client's shipping address, not from this document's shippingAddress fields.
        val list = mutableListOf<String>()
        list.add(Company.currentCompany.label.shipTo)
        list.add(TextUtil.nonNilText(client.name))

        if (client.shippingAddress1.isNotEmpty()) list.add(client.shippingAddress1)
        if (client.shippingAddress2.isNotEmpty()) list.add(client.shippingAddress2)
        if (client.shippingAddress3.isNotEmpty()) list.add(client.shippingAddress3)
        return list
    }

    fun getTableShippingAddressData(): List<List<Any>> {
        // Each shipping address text becomes a one-cell row.
        return getTableShippingAddressTextList().map { mutableListOf<Any>(TextUtil.nonNilText(it)) }
    }

    /**
     * Label/value rows for the shipping info.
     */
    fun getTableShippingInfoData(): List<List<Any>> {
        // The title row is always present, followed by one label/value row for each shipping field
        // that has a value.
        val data = mutableListOf<List<Any>>()
        val label = Company.currentCompany.label
        // shipping info title
        data.add(mutableListOf<Any>(label.shippingInfo, stringEmpty))
        // ship date
        if (!Util.isDateEmpty(shippingDate)) {
            // Empty dates are detected with Util.isDateEmpty, so an unset ship date adds no row.
            data.add(mutableListOf<Any>(label.shipDate, dateFormatterByFormat("MM/dd/yyyy").format(shippingDate)))
        }
        // tracking number
        if (shippingNumber.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.trackingNumber, TextUtil.nonNilText(shippingNumber)))
        }

        // ship via
        if (shippingVia.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.shipVia, TextUtil.nonNilText(shippingVia)))
        }

        // fob
        if (shippingFob.isNotEmpty()) {
            data.add(mutableListOf<Any>(label.fob, TextUtil.nonNilText(shippingFob)))
        }

        // shipping fee
        if (shippingFee > 0.0) {
            // A zero or negative fee adds no row.
            data.add(mutableListOf<Any>(label.shipFee, currencyText(shippingFee)))
        }
        return data
    }

    /**
     * Creates a 2D system table for doc sheet total.
     */
    val tableBalanceData: List<List<Any>> get() {
        // Rows appear in a fixed order: subtotal, discount, credit, tax 1, tax 2, withholding,
        // shipping, total, paid, balance. Subtotal, total and balance are always present, and
        // every other row appears only when its value is above zero.
        val data = mutableListOf<List<Any>>()
        val discount = this.getDiscount()
        val credit = this.credit
        val tax1 = this.getTax1()
        val tax2 = this.getTax2()
        val withholding = this.getWithholding()
        val total = this.total
        val paid = this.paid
        val balance = this.balanceDue

        val label = Company.currentCompany.label
        // subtotal
        data.add(arrayListOf<Any>(label.subtotal, currencyText(getSubtotal())))
        // discount
        if (discount > 0.0) {
            data.add(arrayListOf<Any>(label.discount, currencyText(discount)))
        }

        // credit
        if (credit > 0.0) {
            data.add(arrayListOf<Any>(label.credit, currencyText(credit)))
        }

        // tax1
        if (tax1 > 0.0) {
            // A label "VAT" with rate 20 prints as "VAT (20%)", the rate in
            // Util.trimmedNumberFormat's format; "%%" writes a literal percent sign.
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
            // The rate, then "% x", then the taxable amount with two decimals. A 500 base prints
            // as "… x 500.00)".
            val text = String.format(Locale.ROOT, "%s (%s%% x %.2f)", label.withholding, toptTaxRate, getTaxableAmount())
            data.add(arrayListOf<Any>(text, currencyText(withholding)))
        }
        // shipping
        if (shippingFee > 0.0) {
            data.add(arrayListOf<Any>(label.shipping, currencyText(shippingFee)))
        }
        // total
        data.add(arrayListOf<Any>(label.total, currencyText(total)))

        // paid amount
        if (paid > 0.0) {
            data.add(arrayListOf<Any>(label.paid, currencyText(paid)))
        }
        // balance due
        val text = String.format(Locale.ROOT, "%s (%s)", label.balanceDue, currency)
        data.add(arrayListOf<Any>(text, currencyText(balance)))
        return data
    }

    /**
     * Creates a 2D system table for doc sheet signature.
     */
    fun getTableSignatureData(): List<List<Any>> {
        // The image row appears only when the cached signature file decodes. The name and title
        // rows are always added, even when empty.
        val data: MutableList<List<Any>> = mutableListOf()
        // signature
        if (this.signature.assetImageUrl.isNotEmpty()) {
            // signature
            val signatureImage = BitmapFactory.decodeFile(AppUtil.cachedImagePath(this.signature.assetImageUrl))
            if (signatureImage != null) {
                data.add(mutableListOf<Any>(signatureImage))
            }
        }
        val name = TextUtil.nonNilText(signature.name)
        data.add(mutableListOf<Any>(name))
        // signature title
        val title = TextUtil.nonNilText(signature.title)
        data.add(mutableListOf<Any>(title))
        return data
    }

    /**
     * Creates a 2D system table for doc sheet attachment.
     */
    fun getTableAttachmentsData(): List<List<Any>> {
        // Each attachment gives one row. A row holds the decoded image when the attachment has an
        // image URL, then an empty cell, then the text, so rows without an image have one cell
        // fewer.
        val data = mutableListOf<List<Any>>()
        // attachment list
        for (attachmentEntry in documentAttachmentList) {
            var title = attachmentEntry.title
            val summary = attachmentEntry.summary
            // Both title and summary give "title", a blank line, then "summary". A summary alone
            // becomes the text, and a title alone stays as it is.
            if (title.isNotEmpty() && summary.isNotEmpty()) {
                title = String.format(Locale.ROOT, "%s\n\n%s", title, summary)
            } else if (title.isEmpty()) {
                title = summary
            }
            val list = mutableListOf<Any>()
            if (attachmentEntry.assetImageUrl.isNotEmpty()) {
                // attachment image path
                var attachmentImage = BitmapFactory.decodeFile(AppUtil.cachedImagePath(attachmentEntry.assetImageUrl))
                if (attachmentImage == null) {
                    // placeholder when the cached image can't be decoded
                    attachmentImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                }
                list.add(attachmentImage)
            }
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
        // Set when any signature id is stored, whether or not the signature has an image.
        return signatureId.isNotEmpty()
    }

    /**
     * Checks if Table attachments should be displayed.
     */
    val tableAttachmentsCondition: Boolean get() {
        // True whenever at least one attachment is loaded.
        return !documentAttachmentList.isEmpty()
    }

    /**
     * Checks if Table paymentInfo should be displayed.
     */
    val tablePaymentInfoCondition: Boolean get() {
        // True whenever the payment info text is non-empty.
        return !paymentInfo.isEmpty()
    }

    /**
     * Checks if Table termCondition should be displayed.
     */
    val tableTermConditionCondition: Boolean get() {
        // True whenever the terms and conditions text is non-empty.
        return !termCondition.isEmpty()
    }

    /**
     * Checks if Table comment should be displayed.
     */
    val tableCommentCondition: Boolean get() {
        // True whenever the comment text is non-empty.
        return !comment.isEmpty()
    }

    /**
     * Checks if Table note should be displayed.
     */
    val tableNoteCondition: Boolean get() {
        // Needs both the note option and a non-empty note.
        return option.note.toBoolean() && !note.isEmpty()
    }

    /**
     * Checks if Table shippingFee should be displayed.
     */
    val shippingCondition: Boolean get() {
        // The option must be on, and either a positive fee or a first shipping address line must
        // be present.
        return option.shipping.toBoolean() && (shippingFee > 0.0 || !shippingAddress1.isEmpty())
    }

    /**
     * The code column appears only when the option is on and at least one item has a code, so with
     * the option on but no codes the column is left out.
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
        // getDiscount includes the document-level discount, so the column can appear while every
        // item shows a zero discount.
        return option.discount.toBoolean() && getDiscount() > 0.0
    }

    /**
     * Checks if Table taxRate should be displayed.
     */
    val taxCondition: Boolean get() {
        // Uses the rounded sum of both taxes across all items.
        return option.tax.toBoolean() && tax > 0.0
    }

    /**
     * Company logo image URL when the company logo option is on, empty otherwise.
     */
    fun getTableCompanyLogo(): String {
        // The company's logo URL when the companyLogo option is on, otherwise stringEmpty.
        return if (option.companyLogo.toBoolean()) company.logoImageUrl else stringEmpty
    }

    /**
     * Document type text when the document type option is on, empty otherwise.
     */
    fun getTableDocumentTypeText(): String {
        // The document type text when the documentType option is on, otherwise stringEmpty.
        return if (option.documentType.toBoolean()) getDocumentTypeText() else stringEmpty
    }

    val layoutOption: DocumentLayoutOption
        /**
         * Layout option parsed from template option content.
         */
        get() {
            // Same key as option. The template option content is parsed once per key and reused
            // afterwards.
            val optionContentId = TextUtil.md5("${templateOption.templateOptionId}-${templateOption.content}")
            var option = layoutOptionDictionary[optionContentId]
            if (option == null) {
                option = DocumentLayoutOption.jsonToOption(templateOption.content)
                layoutOptionDictionary[optionContentId] = option
            }
            return option
        }

    /**
     * Collects the company logo, the signature asset and each attachment asset, skipping empty
     * ids. Duplicates are kept.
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
        // Covers only attachments; logo and signature URLs are not included.
        val assetUrlList = mutableListOf<String>()
        if (documentAttachmentList.isNotEmpty()) {
            for (attachmentEntry in documentAttachmentList) {
                val url = attachmentEntry.assetImageUrl
                if (url.isNotEmpty()) assetUrlList.add(url)
            }
        }
        return assetUrlList
    }

    // ================== application VM ==================
    fun prepareLocalImages(completionBlock:() -> Unit) {

        // Collects every image the render may need: logo, signature, the option's page,
        // background, header, footer, side and watermark images, attachment images, and the paid
        // stamp when shown. LayoutRender.prepareLocalImages then receives the list and the
        // completion.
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

        if(documentAttachmentList.isNotEmpty()) {
            for(i in 0..(documentAttachmentList.count()-1)) {
                val attachment = documentAttachmentList[i]
                if(attachment.assetImageUrl.length > 0) {
                    fileNameList.add(attachment.assetImageUrl)
                }
            }
        }

        // getFirstPageForegroundImage returns null unless the document is fully paid and the
        // paid-image option is on.
        if(option.documentPaidImage == "true") {
            val fileName = getFirstPageForegroundImage()
            if(fileName != null) {
                fileNameList.add(fileName)
            }
        }

        LayoutRender.prepareLocalImages(fileNameList, completionBlock)
    }

    /**
     * Document number and current company name, e.g. "INV-12 from " followed by that name.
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
        // Holds the current company name, which fills the [CompanyName] placeholder below.
        val subject = TextUtil.nonNilText(Company.currentCompany.name)

        // Placeholders are replaced in this order, so a greeting that itself contains
        // "[ClientName]" or "[InvoiceNumber]" is expanded by the later calls. The greeting stands
        // in the body as the bare word "Greeting", as in the default body.
        return contentFormat.replace("Greeting", greeting).replace("[ClientName]", clientName)
                .replace("[InvoiceNumber]", documentNumber)
                .replace("[CompanyName]", subject)
    }

    /**
     * A single recipient, the client's email, which may be empty.
     */
    fun messageRecipients(): MutableList<String> {
        return mutableListOf(TextUtil.nonNilText(client.email))
    }

    fun getFirstPageForegroundImage(): String? {
        // Follows getShowPaidImage, so the stamp appears only on fully paid documents with the
        // option on.
        if (getShowPaidImage()) {
            // Drawable resource URI of the paid stamp
            return "drawable://2131231734"
        } else {
            return null
        }
    }

    /**
     * The same balance rule as isPaid, plus the documentPaidImage option read through toBoolean.
     */
    fun getShowPaidImage(): Boolean {
        return total > 0 && balanceDue == 0.0
                && option.documentPaidImage.toBoolean()
    }

    /**
     * Starts from the flat column map and adds every table, list and flag the layout templates
     * read. Each call rebuilds all tables, recomputing totals and option lookups.
     */
    fun getLayoutDatasource(): MutableMap<String, Any?> {
        val map = toDictionary()

        map["company"] = company.layoutDatasource
        map["client"] = client.layoutDatasource

        map["tableCompanyNameData"] = getTableCompanyNameData()
        map["tableCompanyFromData"] = getTableCompanyFromData()
        map["tableCompanyInfoData"] = getTableCompanyInfoData()
        map["tableCompanyInfoOneLineAddressData"] = getTableCompanyInfoOneLineAddressData()
        map["tableCompanyInfoTwoLineAddressData"] = getTableCompanyInfoTwoLineAddressData()
        map["tableBillToData"] = getTableBillToData()
        map["tableSummaryData"] = getTableSummaryData()
        map["tableDocumentData"] = getTableDocumentData()
        map["tableShippingAddressData"] = getTableShippingAddressData()
        map["tableShippingInfoData"] = getTableShippingInfoData()
        map["tableBalanceData"] = tableBalanceData
        map["tableSignatureData"] = getTableSignatureData()
        map["tableAttachmentsData"] = getTableAttachmentsData()
        map["tableDetailData"] = getTableDetailData()

        map["tableDetailColumnTitleList"] = getTableDetailColumnTitleList()
        map["tableDetailColumnRatioList"] = getTableDetailColumnRatioList()
        map["tableDetailColumnAlignList"] = getTableDetailColumnAlignList()

        map["tableCompanyNameRatioList"] = getTableCompanyNameRatioList()
        map["tableBillToTextList"] = getTableBillToTextList()
        map["tableShippingAddressTextList"] = getTableShippingAddressTextList()

        // Conditions are stored as the strings "true" and "false" rather than Booleans, matching
        // how option flags are read.
        map["tableSignatureCondition"] = if(tableSignatureCondition) "true" else "false"
        map["tableAttachmentsCondition"] = if(tableAttachmentsCondition) "true" else "false"
        map["tablePaymentInfoCondition"] = if(tablePaymentInfoCondition) "true" else "false"
        map["tableTermConditionCondition"] = if(tableTermConditionCondition) "true" else "false"
        map["tableCommentCondition"] = if(tableCommentCondition) "true" else "false"
        map["tableNoteCondition"] = if(tableNoteCondition) "true" else "false"
        map["shippingCondition"] = if(shippingCondition) "true" else "false"
        map["tableCompanyLogo"] = getTableCompanyLogo()
        map["tableDocumentTypeText"] = getTableDocumentTypeText()

        map["documentTypeText"] = getDocumentTypeText()
        // The firstPageForegroundImage key exists only when the paid stamp shows.
        if(getShowPaidImage()) {
            map["firstPageForegroundImage"] = getFirstPageForegroundImage()
        }

        return map
    }


    /**
     * duplicate() gives the copy a new id and fresh meta. expand() then loads related objects and
     * child lists for that new id. Finally this document's items and attachments are copied in
     * under the copy's id. The type, a new number for that type and today's date are set, but
     * nothing is saved here.
     */
    fun duplicateTo(documentType: DocumentType): Document {
        val toDocument = duplicate()
        toDocument.documentType = documentType
        toDocument.documentNumber = Document.newDocumentNumber(documentType)
        toDocument.date = Util.dateToday()
        toDocument.expand()
        toDocument.documentItemList = mutableListOf()

        val byDocumentItemList = this.documentItemList
        for(item in byDocumentItemList) {
            val new = item.duplicate()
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

        // Payments and e-mail history stay with the source: expand() left the copy's lists empty.
        return toDocument
    }

    /**
     * Reads the base document's items from the database, not its in-memory list, re-homes copies
     * on this document and saves them. Items this document already has are left in place.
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
     * Same as duplicateDocumentItemListOfDocument for attachments.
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
        // Copies the editable content of this source onto document while keeping the target's
        // identity. Id, number, date, currency, util, data, timestamps and sequence are not
        // copied.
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

        // Links the target back to this source; findDocumentListByTemplateId and
        // deleteUtilRelatedDocuments select on it.
        document.templateId = documentId
    }

    /**
     * Assigns references, not copies: afterwards both documents hold the same list objects, so an
     * item added through one shows up in the other.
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
     * Column fields round-trip through toDictionary and fromDictionary, while related objects and
     * lists are shared through cloneExtra. populateExtra is not applied, so the clone is a plain
     * Document.
     */
    open val clone: Document get() {
        val clone = Companion.fromDictionary(toDictionary())
        cloneExtra(clone)

        return clone
    }

    /**
     * Hashes only the column fields. Changes to items, payments or related objects leave it
     * unchanged.
     */
    open val hashText: String get() {
        return TextUtil.md5(Util.jsonEncode(toDictionary()))
    }

    fun getSearchText(): String {
        return stringEmpty
    }

    /**
     * Sets timestamp and updated in memory, then writes both columns for this id. Going through
     * execSqlUpdate also starts an up-sync.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()

        Companion.execSqlUpdate("UPDATE `document` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, documentId)
    }

    /**
     * Only column fields are copied; related objects and child lists keep their defaults. Sequence
     * 0 lets the next save seed it from the save timestamp.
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

    open fun assign(document: Document) {
        // Copies every column field, id and meta included, then runs assignExtra. populateExtra
        // uses it to move a loaded row onto its decoded subclass instance.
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
     * Empty hook run at the end of assign.
     */
    fun assignExtra(document: Document) {

    }

    fun expand() {
        // The symbol is taken from the stored currency first; the company's currency replaces it
        // below when either is empty.
        currencySymbol = Currency.currencySymbolById(currency)

        // Mapping obj
        if(companyId.length > 0 && !company.isPlaceholder) {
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
        // Falls back to TemplateOption.currentTemplateOption whenever the option held has no
        // template id, including when templateOptionId is empty.
        if(templateOption.template.templateId.length == 0) {
            templateOption = TemplateOption.currentTemplateOption
        }
        if(signatureId.length > 0) {
            signature = Signature.loadById(signatureId)
        }

        // Other
        documentItemList = DocumentItem.findByDocumentId(documentId).toMutableList()
        documentAttachmentList = DocumentAttachment.findByDocumentId(documentId).toMutableList()
        documentPaymentList = DocumentPayment.findByDocumentId(documentId).toMutableList()
        documentNotificationList = DocumentNotification.findByDocumentId(documentId).toMutableList()

        // One clone is taken after the lists are filled and given to every child. Through
        // cloneExtra it shares these list objects, but its column fields are a snapshot, so later
        // field edits here do not show through item.document.
        val documentClone = clone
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
     * Flat map of the column fields only. Dates become Util.timestamp values, enums their .value,
     * and documentId goes under "id". fromDictionary reads the same keys back.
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

    /**
     * JSON text of toDictionary. updateRequiredFieldsExtra stores it in data for Template and
     * Recurrence rows.
     */
    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    companion object {
        /**
         * Read once, when the companion is first used. Column titles and the text tables keep the
         * labels of the company current at that moment.
         */
        private val label = Company.currentCompany.label
        /**
         * Alignment codes written into the "align" lists of columnIdDictionary.
         */
        private val LEFT = 2
        private val RIGHT = 3

        private val labels = Company.currentCompany.label


        // Keyed by the enabled optional columns; each entry holds the header titles, width ratios and alignments.
        val columnIdDictionary : MutableMap<String, Any> = mutableMapOf(
            "line-code-quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.33, 0.11, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.4, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-quantity" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.54, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-code-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.40, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line-code-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line-code" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.code, labels.description, labels.amount),
                "ratio" to mutableListOf(0.05, 0.05, 0.7, 0.2),
                "align" to mutableListOf(LEFT, LEFT, LEFT, RIGHT)
            ),
            "line-quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.35, 0.11, 0.11, 0.11, 0.11, 0.11),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "line-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-quantity" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "line-discount" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line-tax" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "line" to mutableMapOf(
                "title" to mutableListOf(labels.line, labels.description, labels.amount),
                "ratio" to mutableListOf(0.10, 0.7, 0.2),
                "align" to mutableListOf(LEFT, LEFT, RIGHT)
            ),
            "code-quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.33, 0.11, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "code-quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.44, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "code-quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "code-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "code-quantity" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.10, 0.4, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "code-discount" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "code-tax" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.10, 0.54, 0.18, 0.18),
                "align" to mutableListOf(LEFT, LEFT, RIGHT, RIGHT)
            ),
            "code" to mutableMapOf(
                "title" to mutableListOf(labels.code, labels.description, labels.amount),
                "ratio" to mutableListOf(0.10, 0.7, 0.2),
                "align" to mutableListOf(LEFT, LEFT, RIGHT)
            ),
            "quantity-discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.43, 0.11, 0.11, 0.11, 0.11, 0.13),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "quantity-discount" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.50, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "quantity-tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.50, 0.11, 0.13, 0.13, 0.13),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT, RIGHT)
            ),
            "quantity" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.quantity, labels.rate, labels.amount),
                "ratio" to mutableListOf(0.50, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "discount-tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.discount, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.50, 0.14, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT, RIGHT)
            ),
            "discount" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.discount, labels.amount),
                "ratio" to mutableListOf(0.64, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT)
            ),
            "tax" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.tax, labels.amount),
                "ratio" to mutableListOf(0.64, 0.18, 0.18),
                "align" to mutableListOf(LEFT, RIGHT, RIGHT)
            ),
            "" to mutableMapOf(
                "title" to mutableListOf(labels.description, labels.amount),
                "ratio" to mutableListOf(0.82, 0.18),
                "align" to mutableListOf(LEFT, RIGHT)
            )
        )


        /**
         * Has no Subtotal entry, so sumFiledText hands null to TextUtil.nonNilText for that field.
         */
        private val sumFieldTextDictionary = mutableMapOf(
            DocumentSumField.Total to label.total,
            DocumentSumField.Tax to label.tax,
            DocumentSumField.Paid to label.paid,
            DocumentSumField.Unpaid to label.unpaid)

        /**
         * The fixed term choices. termText formats any other day count itself.
         */
        val termTextDictionary = mutableMapOf(
            -1 to "None",
            0 to Language.invoiceDueOnReceipt,
            7 to "7 days",
            14 to "14 days",
            21 to "21 days",
            30 to "30 days",
            45 to "45 days",
            60 to "60 days",
            90 to "90 days",
            180 to "180 days")

        val invoicePaidStatusTextDictionary = mutableMapOf(
            InvoicePaidStatus.All to "All",
            InvoicePaidStatus.Outstanding to "Outstanding",
            InvoicePaidStatus.Paid to "Paid")

        /**
         * Labels come from the company captured at companion start.
         */
        val documentTypeTextDictionary = mutableMapOf(
            DocumentType.Invoice to label.invoice,
            DocumentType.Estimate to label.estimate,
            DocumentType.PurchaseOrder to label.purchaseOrder,
            DocumentType.CreditMemo to label.creditMemo)

        /**
         * Plural English names used as list headings.
         */
        val documentTypeListTextDictionary = mutableMapOf(
            DocumentType.Invoice to "Invoices",
            DocumentType.Estimate to "Estimates",
            DocumentType.PurchaseOrder to "Purchase Orders",
            DocumentType.CreditMemo to "Credit Memos")

        private val documentStatusTextDictionary = mutableMapOf(
            DocumentStatus.Issued to "Issued",
            DocumentStatus.Approved to "Approved",
            DocumentStatus.Pending to "Pending",
            DocumentStatus.Withdrawn to "Withdrawn")

        private val emailStatusTextDictionary = mutableMapOf(
            EmailStatus.Unsent to "Unsent",
            EmailStatus.Sent to "Sent")

        /**
         * Built by two queries, with every document fully expanded, when the companion starts.
         * updateExtra(document) and deleteExtra rebuild it after changes to template or recurrence
         * rows.
         */
        var utilDocumentIdTypeMapping: Map<String, DocumentUtil> = buildUtilDocumentIdTypeMapping()
            private set

        /**
         * Templates are read first and recurrences second, so a recurrence overwrites a template
         * entry with the same id.
         */
        fun buildUtilDocumentIdTypeMapping(): MutableMap<String, DocumentUtil> {
            val m = mutableMapOf<String, DocumentUtil>()
            for (d in findDocumentTemplateList()) {
                m[d.documentId] = d.util
            }
            for (d in findDocumentRecurrenceList()) {
                m[d.documentId] = d.util
            }
            return m;
        }

        /**
         * Gets a new id and the current user and company through applyImplicitFields, then a fixed
         * number, note, type and currency. It is not saved.
         */
        fun placeholderDocument(): Document {
            var d: Document = Document()
            applyImplicitFields(d)
            d.documentNumber = "INV-000"
            d.note = "Placeholder Document"
            d.documentType = DocumentType.Invoice
            d.currency = "USD"
            return d
        }

        /// Profit and loss report.
        ///
        /// - Parameters:
        ///   - documentList: Document array
        ///   - expenseList: Expense array
        /// - Returns: ProfitLoss object
        fun profitLoss(documentList: List<Document>, expenseList: List<Expense>): ProfitLoss {
            var  ret: ProfitLoss = ProfitLoss()
            ret.cash = documentListPaid(documentList)
            ret.accrued = documentListTotal(documentList)
            ret.accountsReceivables = documentListTotal(documentList)
            ret.totalExpenses = Expense.expenseListTotal(expenseList)
            ret.cashProfit = ret.cash - ret.totalExpenses
            ret.cash = ret.accrued - ret.totalExpenses
            return ret
        }

        /// Returns the number of unique clients by Document array.
        ///
        /// - Parameter documentList: Document array.
        /// - Returns: Number of unique clients.
        fun clientCountOfDocumentList(documentList: List<Document>): Int {
            // The set skips repeated ids, and empty client ids are never counted.
            var clients = mutableSetOf<String>()
            for (d in documentList) {
                var clientId = d.clientId
                if (clientId.length > 0 && !clients.contains(clientId)) {
                    clients.add(clientId)
                }
            }
            return clients.size
        }

        /// Duplicates the base document into every document of the list.
        ///
        /// - Parameters:
        ///   - documentList: Document array.
        ///   - baseDocument: Base Document object.
        fun duplicateDocumentList(documentList: List<Document>, baseDocument: Document) {
            // Applies duplicateDocument to each target in turn, with the same base.
            for (d in documentList) {
                duplicateDocument(d, baseDocument)
            }
        }

        /**
         * Copies the base's content, saves the target, then copies the base's stored items and
         * attachments onto it. Items the target already had remain.
         */
        fun duplicateDocument(document: Document, baseDocument: Document) {
            baseDocument.applyToDocument(document)
            update(document)
            // Duplicate item and attachments.
            document.duplicateDocumentItemListOfDocument(baseDocument)
            document.duplicateDocumentAttachmentListOfDocument(baseDocument)
        }

        fun deleteUtilRelatedDocuments(document: Document) {
            // Ordinary documents skip this. For a template or recurrence, every row whose
            // templateId is its id is marked state 2 with a fresh timestamp; the source row itself
            // is not changed here.
            if (document.util != DocumentUtil.None) {
                var sql = String.format(Locale.ROOT,"UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `templateId`=?", tableName)
                execSqlUpdate(sql, Util.timestampDouble(), document.documentId)
            }
        }

        // Sales Date Report
        // ReportSalesDate
        fun reportSalesDateData(dateDocumentListList: List<DateDocumentList>, dateType: DateType):MutableMap<String, Any> {
            // Amounts are formatted in the current company's currency, whatever currency each
            // document uses.
            var currency = Company.currentCompany.currency

            var tableData: MutableList<MutableList<String?>> = mutableListOf()
            var t: MutableList<String?> = mutableListOf()

            var label = Company.currentCompany.label

            var dateFormat = dateFormatterByFormat(dateFormatByDateType(dateType))
            // Header row; each data row and the total row below follow the same seven-column
            // order.
            var rowTitle: MutableList<String?> = mutableListOf(label.date, label.count, label.subtotal, label.tax, label.total, label.paid, label.unpaid)
            tableData.add(rowTitle)

            // Sum
            var sumCount:Double = 0.0
            var sumSubtotal:Double = 0.0
            var sumTax:Double = 0.0
            var sumTotal:Double = 0.0
            var sumPaid:Double = 0.0
            var sumUnpaid:Double = 0.0
            for (dss in dateDocumentListList) {
                t = mutableListOf()
                var date = dateFormat.format(dss.date)
                var count = dss.documentCount
                var subtotal = dss.subtotal
                var tax = dss.tax
                var total = dss.total
                var paid = dss.paid
                var unpaid = dss.unpaid

                // Make text
                var countText = Util.trimmedNumberFormat(count.toDouble())
                var subtotalText = Currency.currencyText(subtotal, currency)
                var taxText = Currency.currencyText(tax, currency)
                var totalText = Currency.currencyText(total, currency)
                var paidText = Currency.currencyText(paid, currency)
                var unpaidText = Currency.currencyText(unpaid, currency)

                t.add(date)
                t.add(countText)
                t.add(subtotalText)
                t.add(taxText)
                t.add(totalText)
                t.add(paidText)
                t.add(unpaidText)

                tableData.add(t)

                // Sum total
                sumCount += count.toDouble()
                sumSubtotal += subtotal
                sumTax += tax
                sumTotal += total
                sumPaid += paid
                sumUnpaid += unpaid
            }

            // Pend sum row
            t = mutableListOf()
            var sumCountText = Util.trimmedNumberFormat(sumCount)
            var sumSubtotalText = Currency.currencyText(sumSubtotal, currency)
            var sumTaxText = Currency.currencyText(sumTax, currency)
            var sumTotalText = Currency.currencyText(sumTotal, currency)
            var sumPaidText = Currency.currencyText(sumPaid, currency)
            var sumUnpaidText = Currency.currencyText(sumUnpaid, currency)

            t.add(label.total)
            t.add(sumCountText)
            t.add(sumSubtotalText)
            t.add(sumTaxText)
            t.add(sumTotalText)
            t.add(sumPaidText)
            t.add(sumUnpaidText)
            tableData.add(t)

            // Label/value pairs repeating the totals for the summary block.
            var summaryInfo: MutableList<MutableList<Any>> = mutableListOf()

            summaryInfo.add(mutableListOf(label.count, sumCountText))
            summaryInfo.add(mutableListOf(label.subtotal, sumSubtotalText))
            summaryInfo.add(mutableListOf(label.tax, sumTaxText))
            summaryInfo.add(mutableListOf(label.total, sumTotalText))
            summaryInfo.add(mutableListOf(label.paid, sumPaidText))
            summaryInfo.add(mutableListOf(label.unpaid, sumUnpaidText))

            return mutableMapOf("tableData" to tableData, "summaryInfo" to summaryInfo)
        }

        /**
         * The chart always sums Total; the table and summary come from reportSalesDateData.
         */
        fun layoutRenderReportSalesDate(dateDocumentListList: MutableList<DateDocumentList>, dateType: DateType, dateFrom: Date, dateTo: Date):LayoutRender {
            var layoutRender: LayoutRender = LayoutRender()
            var reportData = Document.reportSalesDateData(dateDocumentListList, dateType)
            var chartDataList = Document.salesReportChartDataList(dateDocumentListList, dateType, dateFrom, dateTo, DocumentSumField.Total)

            var option = TemplateOption.templateOptionByTemplateType(TemplateType.ReportSalesDate)
            // Layout
            layoutRender.json = option.template.content
            // DataSource
            layoutRender.dataSource = mutableMapOf("data" to mutableMapOf(
                "title" to Template.templateTypeName(TemplateType.ReportSalesDate),
                "dateRange" to dateRangeText(dateType, dateFrom, dateTo),
                "companyInfo" to Document.reportCompanyInfo(),
                "summaryInfo" to reportData["summaryInfo"],
                "tableData" to reportData["tableData"],
                "chartData" to chartDataList
            ),
            "option" to option.reportOption.toDictionary())

            return layoutRender
        }

        /// Returns the sales chart data list.
        ///
        /// - Parameters:
        ///   - dateDocumentListList: DateDocumentList array
        ///   - dateType: Day/Month/Quarter/Year
        ///   - dateFrom: Date Range from
        ///   - dateTo: Date Range to
        ///   - sumField: Filed to be summed.
        /// - Returns: Sales list of DocumentSumField filed.
        fun salesReportChartDataList(dateDocumentListList: MutableList<DateDocumentList>, dateType: DateType, dateFrom: Date, dateTo: Date, sumField: DocumentSumField):List<ChartData> {
            // Produces one bar series with an item for every period from dFrom to dateTo, stepping
            // by dateType. Periods without a group keep ChartItem's default value.
            var dateList: MutableList<ChartData> = mutableListOf()
            var dFrom = dateFrom
            // An empty dateTo (an open range) ends the chart at the latest group date.
            val dateTo = if (Util.isDateEmpty(dateTo)) dateDocumentListList.maxOfOrNull { it.date } ?: dateFrom else dateTo

            // An empty dateFrom starts at the earliest group date, and at timestamp 0 when there
            // are no groups.
            if (Util.isDateEmpty(dateFrom)) {
                if (dateDocumentListList.isNotEmpty()) {
                    if (dateDocumentListList.size > 1) {
                        // Sorts the caller's list in place.
                        dateDocumentListList.sortBy { it.date }
                    }
                    dFrom = dateDocumentListList.first().date
                }

                if (Util.isDateEmpty(dFrom)) {
                    dFrom = Util.dateFromTimestamp(0)
                }
            }

            var dateDocDic = mutableMapOf<Date, DateDocumentList>()
            for (docs in dateDocumentListList) {
                // Groups are looked up by exact Date equality, so a period gets a value only when
                // a group's date equals the stepped date.
                dateDocDic[docs.date] = docs
            }

            var chartItemList: MutableList<ChartItem> = mutableListOf()

            var dTo = Util.dateByDateType(dateTo, dateType)
            var date = Util.dateByDateType(dFrom, dateType)
            // Inclusive: the period containing dateTo is charted.
            while (date <= dTo) {
                var chartItem = ChartItem()
                chartItem.date = date
                var dateDocumentList = dateDocDic[date]
                if (dateDocumentList != null) {
                    when(sumField) {
                        DocumentSumField.Total -> chartItem.value = dateDocumentList.total
                        DocumentSumField.Tax -> chartItem.value = dateDocumentList.tax
                        DocumentSumField.Paid -> chartItem.value = dateDocumentList.paid
                        DocumentSumField.Unpaid -> chartItem.value = dateDocumentList.unpaid
                        // No summed value exists for Subtotal, so such items keep their default.
                        DocumentSumField.Subtotal -> {}
                    }
                }
                chartItemList.add(chartItem)
                date = Util.dateAdd(date, 1, dateType)
            }

            // E.g. "<total text> - by <date type text>".
            var name = String.format(Locale.ROOT,"%s - by %s", Document.sumFiledText(sumField), Util.dateTypeText(dateType))
            var chartData = ChartData()
            chartData.name = name
            chartData.chartDrawingType = ChartDrawingType.Bar
            chartData.chartItemList = chartItemList
            chartData.color = Document.colorBySumField(sumField)
            dateList.add(chartData)

            return dateList
        }

        /// Exports the sales date report table.
        ///
        /// - Parameters:
        ///   - dateDocumentListList: DateDocumentList array
        ///   - dateType: DateType
        ///   - filename: Name of the exported file.
        fun exportReportSalesDate(dateDocumentListList: List<DateDocumentList>, dateType: DateType, filename: String) {
            // Writes the same rows as the report table, header and total row included, through
            // exportTableData.
            var map = reportSalesDateData(dateDocumentListList, dateType)
            var tb = map["tableData"] as? MutableList<MutableList<Any?>>
            tb?.let { Document.exportTableData(it, filename = filename) }
        }

        /// Dictionary of date-document.
        ///
        /// - Parameters:
        ///   - documentList: Document array
        ///   - dateType: Day/Month/Quarter/Year
        /// - Returns: Dictionary of DocumentArray.
        fun dateDocumentListDictionary(documentList: List<Document>, dateType: DateType):MutableMap<Date, MutableList<Document>> {
            // Groups documents under the start of their day, month, quarter or year. Any other
            // DateType puts them all under dateEmpty. mutableMapOf keeps first-seen order.
            var dateDic = mutableMapOf<Date, MutableList<Document>>()

            for (doc in documentList) {
                var dt = dateEmpty
                if (dateType == DateType.Day) {
                    dt = Util.dateDay(doc.date)
                } else if (dateType == DateType.Month) {
                    dt = Util.dateMonth(doc.date)
                } else if (dateType == DateType.Quarter) {
                    dt = Util.dateQuarter(doc.date)
                } else if (dateType == DateType.Year) {
                    dt = Util.dateYear(doc.date)
                }
                var l = dateDic[dt]
                if (l == null) {
                    l = mutableListOf()
                    dateDic[dt] = l
                }
                l.add(doc)
            }

            return dateDic
        }

        /// Date document array list.
        ///
        /// - Parameter documentList: Document array.
        /// - Parameter dateType: DateType
        /// - Parameter sortField: Field to sort by.
        /// - Parameter ascending: true - Ascending, false - Descending.
        /// - Returns: DateDocumentList array list.
        fun dateDocumentList(documentList: List<Document>, dateType: DateType, sortField: String, ascending: Boolean):List<DateDocumentList> {
            // Builds one DateDocumentList per group with count, distinct clients and summed
            // amounts, then sorts by the named field through Util.sortList.
            var dateDocRet = mutableListOf<DateDocumentList>()

            var dicRet = dateDocumentListDictionary(documentList, dateType)

            for (entry in dicRet) {
                var key = entry.key
                var value = entry.value

                var d = DateDocumentList()
                d.date = key
                d.documentList = value
                dateDocRet.add(d)
            }

            for (dd in dateDocRet) {
                dd.documentCount = dd.documentList.size
                dd.clientCount = clientCountOfDocumentList(dd.documentList)
                dd.subtotal = documentListSubtotal(dd.documentList)
                dd.tax = documentListTax(dd.documentList)
                dd.total = documentListTotal(dd.documentList)
                dd.paid = documentListPaid(dd.documentList)
                dd.unpaid = documentListBalanceDue(dd.documentList)
            }

            // Sort
            Util.sortList(dateDocRet as MutableList<Any>, sortField, ascending)
            return dateDocRet
        }

        // ReportSalesJournal
        // Sales Journal Report
        fun reportSalesJournalData(documentList: List<Document>):MutableMap<String, Any> {
            var currency = Company.currentCompany.currency
            var tableData: MutableList<List<String?>> = mutableListOf()
            var t: MutableList<String?> = mutableListOf()

            var label = Company.currentCompany.label
            var rowTitle: MutableList<String?> = mutableListOf(label.date, label.invoiceNumber, label.client, label.subtotal, label.tax, label.total, label.paid, label.unpaid)
            tableData.add(rowTitle)

            var sumSubtotal = 0.0
            var sumTax = 0.0
            var sumTotal = 0.0
            var sumPaid = 0.0
            var sumUnpaid = 0.0

            for (doc in documentList) {
                t = mutableListOf()

                var date = dateFormatterByFormat("MMM dd, yyyy").format(doc.date)
                var subtotal = doc.getSubtotal()
                var tax = doc.tax
                var total = doc.total
                var paid = doc.paid
                var unpaid = doc.balanceDue
                var invoiceNumber = TextUtil.nonNilText(doc.documentNumber)
                // The client must already be loaded (expand or expandDocumentList); otherwise the
                // default Client's name is used.
                var clientName = TextUtil.nonNilText(doc.client.name)

                var subtotalText = Currency.currencyText(subtotal, currency)
                var taxText = Currency.currencyText(tax, currency)
                var totalText = Currency.currencyText(total, currency)
                var paidText = Currency.currencyText(paid, currency)
                var unpaidText = Currency.currencyText(unpaid, currency)

                t.add(date)
                t.add(invoiceNumber)
                t.add(clientName)
                t.add(subtotalText)
                t.add(taxText)
                t.add(totalText)
                t.add(paidText)
                t.add(unpaidText)
                tableData.add(t)

                sumSubtotal += subtotal
                sumTax += tax
                sumTotal += total
                sumPaid += paid
                sumUnpaid += unpaid
            }

            // Sum total.
            var t1 = mutableListOf<String?>()
            var sumSubtotalText = Currency.currencyText(sumSubtotal, currency)
            var sumTaxText = Currency.currencyText(sumTax, currency)
            var sumTotalText = Currency.currencyText(sumTotal, currency)
            var sumPaidText = Currency.currencyText(sumPaid, currency)
            var sumUnpaidText = Currency.currencyText(sumUnpaid, currency)

            // The number and client cells of the total row are left empty so the amounts stay
            // under their headers.
            t1.add(label.total)
            t1.add(stringEmpty)
            t1.add(stringEmpty)
            t1.add(sumSubtotalText)
            t1.add(sumTaxText)
            t1.add(sumTotalText)
            t1.add(sumPaidText)
            t1.add(sumUnpaidText)
            tableData.add(t1)

            var summaryInfo1: MutableList<MutableList<Any>> = mutableListOf()

            summaryInfo1.add(mutableListOf(label.subtotal, sumSubtotalText))
            summaryInfo1.add(mutableListOf(label.tax, sumTaxText))
            summaryInfo1.add(mutableListOf(label.total, sumTotalText))
            summaryInfo1.add(mutableListOf(label.paid, sumPaidText))
            summaryInfo1.add(mutableListOf(label.unpaid, sumUnpaidText))

            return mutableMapOf("tableData" to tableData, "summaryInfo" to summaryInfo1)
        }

        /**
         * Date range text uses the Day format, "MMM dd, yyyy".
         */
        fun layoutRenderReportSalesJournal(documentList: List<Document>, dateFrom: Date, dateTo: Date):LayoutRender {
            var layoutRender: LayoutRender = LayoutRender()
            var reportData = reportSalesJournalData(documentList)

            var option = TemplateOption.templateOptionByTemplateType(TemplateType.ReportSalesJournal)
            // Layout
            layoutRender.json = option.template.content
            // DataSource
            layoutRender.dataSource =  mutableMapOf("data" to mutableMapOf(
                "title" to Template.templateTypeName(TemplateType.ReportSalesJournal),
                "dateRange" to dateRangeText(DateType.Day, dateFrom, dateTo),
                "companyInfo" to reportCompanyInfo(),
                "summaryInfo" to reportData["summaryInfo"],
                "tableData" to reportData["tableData"]
            ),
            "option" to option.reportOption.toDictionary())

            return layoutRender
        }

        // text
        fun documentTypeText(documentType : DocumentType) : String {
            // Unknown types yield whatever TextUtil.nonNilText returns for null.
            return TextUtil.nonNilText( documentTypeTextDictionary[documentType] )
        }

        fun exportReportSalesJournal(documentList: List<Document>, filename: String) {
            val result = reportSalesJournalData(documentList)
            // The cast checks the outer type only; anything else returns without writing.
            val tableData = result["tableData"] as? MutableList<List<Any>>

            if (tableData == null) {
                return
            }

            exportTableData(tableData, filename)
        }

        fun reportCompanyInfo() : List<List<Any?>> {
            val tableData = mutableListOf<List<Any?>>()

            var row : MutableList<Any>

            val company = Company.currentCompany
            row = mutableListOf(TextUtil.nonNilText(company.name))
            tableData.add(row)

            val dateFormat = "MMM dd, yyyy h:mm a"
            val dateFormatter = dateFormatterByFormat(dateFormat)
            val dateText = dateFormatter.format(Util.time())
            row = mutableListOf(dateText)
            tableData.add(row)

            row = mutableListOf(TextUtil.nonNilText(company.address1))
            tableData.add(row)

            row = mutableListOf(TextUtil.nonNilText(company.address2))
            tableData.add(row)

            row = mutableListOf(TextUtil.nonNilText(company.address3))
            tableData.add(row)

            return tableData
        }


        // writes the rows as CSV; text cells holding a quote, comma or line break are quoted, other cells are left out
        fun exportTableData(tableData: List<List<Any?>>, filename: String) {

            // Quoted cells double inner quotes: He said "hi" becomes "He said ""hi""", and a,b
            // becomes "a,b". Rows are joined with "\n".
            val rowText = mutableListOf<String>()
            for (row in tableData) {
                val columnText = mutableListOf<Any>()
                for (cell in row) {
                    if (cell is String) {
                        if (cell.contains(",") || cell.contains("\"") || cell.contains("\n")) {
                            val cellText = String.format(Locale.ROOT, "\"%s\"", cell.replace("\"", "\"\""))
                            columnText.add(cellText)
                        } else {
                            columnText.add(cell)
                        }
                    }
                }
                rowText.add(columnText.joinToString(","))
            }

            val tableText = rowText.joinToString("\n")

            // The whole table is written in one call.
            FileUtil.writeTextFile(filename, tableText)
        }

        fun dateDefaultFrom(dateType: DateType) : Date {

            // Steps back so the range spans N periods including the current one: 30 days, 12
            // months, 12 quarters or 10 years. For Month that is the start of the current month
            // minus 11 months.
            val base = dateDefaultTo(dateType)
            var interval = 0
            if (dateType == DateType.Day)
                interval = 30
            else if (dateType == DateType.Month || dateType == DateType.Quarter)
                interval = 12
            else if (dateType == DateType.Year)
                interval = 10

            return Util.dateAdd(base,  1 - interval, dateType)
        }

        /**
         * Start of the current day, month, quarter or year; any other type gets today.
         */
        fun dateDefaultTo(dateType: DateType) : Date {

            return if (dateType == DateType.Day)
                Util.dateToday()
            else if (dateType == DateType.Month)
                Util.dateMonth(Util.time())
            else if (dateType == DateType.Quarter)
                Util.dateQuarter(Util.time())
            else if (dateType == DateType.Year)
                Util.dateYear(Util.time())
            else
                Util.dateToday()
        }

        /**
         * Fixed ARGB ints per field. Unpaid and Total reuse the overdue and paid values of
         * getColorOfPaymentStatus.
         */
        fun colorBySumField(sumField: DocumentSumField) : Int {
            return when (sumField) {
                DocumentSumField.Unpaid -> -5111808
                DocumentSumField.Total -> -14388204
                DocumentSumField.Tax -> -11290891
                DocumentSumField.Paid -> -10984778
            }
        }



        /**
         * Both ends use the format for the date type, e.g. "MMM, yyyy - MMM, yyyy" for months.
         */
        fun dateRangeText(dateType: DateType, dateFrom: Date, dateTo: Date) : String {
            val dateFormat = dateFormatByDateType(dateType)
            val dateFormatter = dateFormatterByFormat(dateFormat)
            val fromText = dateFormatter.format(dateFrom)
            val toText = dateFormatter.format(dateTo)

            return String.format(Locale.ROOT, "%s - %s", fromText, toText)
        }

        /**
         * Quarters share the month format, so a quarter is named by its start month.
         */
        fun dateFormatByDateType(dateType: DateType) : String {
            return when (dateType) {
                DateType.Month         -> "MMM, yyyy"
                DateType.Quarter         -> "MMM, yyyy"
                DateType.Year          -> "yyyy"
                else -> "MMM dd, yyyy"
            }
        }


        /**
         * Looks up sumFieldTextDictionary and passes the result through TextUtil.nonNilText.
         */
        fun sumFiledText(sumField: DocumentSumField) : String {
            return TextUtil.nonNilText(sumFieldTextDictionary[sumField])
        }

        fun invoicePaidStatusText(invoicePaidStatus: InvoicePaidStatus) : String {
            return TextUtil.nonNilText(invoicePaidStatusTextDictionary[invoicePaidStatus])
        }

        fun documentTypeListText(documentType: DocumentType) : String {
            return TextUtil.nonNilText(documentTypeListTextDictionary[documentType])
        }

        fun documentStatusText(documentStatus: DocumentStatus) : String {
            return TextUtil.nonNilText(documentStatusTextDictionary[documentStatus])
        }

        fun emailStatusText(emailStatus: EmailStatus) : String {
            return TextUtil.nonNilText(emailStatusTextDictionary[emailStatus])
        }

        /**
         * Values missing from the table are formatted with "%s" and the Int's digits: 1 gives "1
         * day", 5 gives "5 days".
         */
        fun termText(term: Int) : String {
            val savedTermText = termTextDictionary[term]

            if (savedTermText == null) {
                if (term == 1)
                    return String.format(Locale.ROOT, "%s day", term)
                else
                    return String.format(Locale.ROOT, "%s days", term)
            }

            return savedTermText
        }

        // sort
        fun sortDocumentList(documentList : MutableList<Document>, fieldName : String, ascending : Boolean = true) {
            if (ascending) {
                when (fieldName) {
                    "date" -> documentList.sortBy { it.date }
                    "total" -> documentList.sortBy { it.total }
                    "tax" -> documentList.sortBy { it.tax }
                    "paid" -> documentList.sortBy { it.paid }
                    "unpaid" -> documentList.sortBy { it.balanceDue }
                    "client.name" -> documentList.sortBy { it.client.name }
                    "overdue" -> documentList.sortBy { it.overdueDays }
                    "updated" -> documentList.sortBy { it.updated }
                }
            } else {
                when (fieldName) {
                    "date" -> documentList.sortByDescending { it.date }
                    "total" -> documentList.sortByDescending { it.total }
                    "tax" -> documentList.sortByDescending { it.tax }
                    "paid" -> documentList.sortByDescending { it.paid }
                    "unpaid" -> documentList.sortByDescending { it.balanceDue }
                    "client.name" -> documentList.sortByDescending { it.client.name }
                    "overdue" -> documentList.sortByDescending { it.overdueDays }
                    "updated" -> documentList.sortByDescending { it.updated }
                }
            }

        }

        /**
         * A null type returns the input list itself, not a copy.
         */
        fun filteredList(documentList: List<Document>, documentType : DocumentType? = null) : List<Document> {
            if (documentType != null) {
                val filteredList = mutableListOf<Document>()
                for (document in documentList) {
                    if (document.documentType == documentType) {
                        filteredList.add(document)
                    }
                }
                return filteredList

            } else {
                return documentList
            }
        }

        /**
         * A null status returns the input list itself, not a copy.
         */
        fun filteredList(documentList: List<Document>, documentStatus : DocumentStatus? = null) : List<Document> {
            if (documentStatus != null) {
                val filteredList = mutableListOf<Document>()
                for (document in documentList) {
                    if (document.documentStatus == documentStatus) {
                        filteredList.add(document)
                    }
                }
                return filteredList

            } else {
                return documentList
            }
        }

        /**
         * Keeps documents with a positive payment below their total.
         */
        fun filteredPartialPaidList(documentList: List<Document>) : List<Document> {
            val filteredList = mutableListOf<Document>()
            for (document in documentList) {
                if (document.isPartialPaid()) {
                    filteredList.add(document)
                }
            }

            return filteredList
        }

        /**
         * All returns the input list itself. Outstanding keeps positive balances, Paid keeps
         * isPaid documents, and overpaid documents fall in neither.
         */
        fun filteredList(documentList: List<Document>, invoicePaidStatus: InvoicePaidStatus) : List<Document> {
            val filteredList = mutableListOf<Document>()

            when (invoicePaidStatus) {
                InvoicePaidStatus.All -> {
                    return documentList
                }

                InvoicePaidStatus.Outstanding -> {
                    for (document in documentList) {
                        if (document.isUnpaid()) {
                            filteredList.add(document)
                        }
                    }
                }

                InvoicePaidStatus.Paid -> {
                    for (document in documentList) {
                        if (document.isPaid()) {
                            filteredList.add(document)
                        }
                    }
                }
            }

            return filteredList
        }

        // data

        fun findDocumentByTemplateOption(templateOption: TemplateOption) : Document {
            // Takes the newest live document of the current company using this template option, or
            // a placeholderDocument when there is none, and points it at the given option before
            // expanding.
            val whereItemList = Document.getCurrentCompanyWhereItemList()
            whereItemList.add(String.format(Locale.ROOT, "`templateOptionId`='%s'", templateOption.templateOptionId.toString().replace("'", "''")))
            val whereStatement = Document.whereItemListStatement(whereItemList)
            val sortStatement = "date DESC"
            val documentList = Document.find(whereStatement, sortStatement)
            val document = if (documentList.isNotEmpty()) { documentList.first() } else { Document.placeholderDocument() }
            document.templateOptionId = templateOption.templateOptionId
            document.templateOption = templateOption
            document.expand()
            return document
        }

        /**
         * The latest invoice of the current user, or a placeholderDocument under the current
         * company when there is none.
         */
        val templateViewDocument: Document get() {
            var document = Document.loadRecentDocument()

            if (document.documentId.isEmpty()) {
                document = Document.placeholderDocument()
                document.company = Company.currentCompany
                document.expand()
            }

            return document
        }

        /**
         * One invoice, newest date first, across all dates. An empty Document() with an empty
         * documentId signals that none exists.
         */
        fun loadRecentDocument() : Document {
            val dateType = DateType.Day
            val dateFrom : Date? = null
            val dateTo : Date? = null
            val sortBy = "date"
            val ascending = false
            val itemCount = 1

            val documentList = findDocuments(DocumentType.Invoice, dateFrom, dateTo, dateType, sortBy, ascending, itemCount)

            if (documentList.isNotEmpty()) {
                val document = documentList.first()
                document.expand()
                return document
            } else {
                return Document()
            }

        }


        /**
         * Every type, current company, any user, newest date first.
         */
        fun loadClientDocuments(clientId: String) : List<Document> {
            val orderBy = "date DESC"

            val whereItemList = getCurrentCompanyWhereItemList()
            whereItemList.add(String.format(Locale.ROOT, "`clientId`='%s'", clientId.replace("'", "''")))
            val whereStatement = whereItemListStatement(whereItemList)

            val documentList = find(whereStatement, orderBy)
            expandDocumentList(documentList)

            return documentList
        }

        /**
         * Invoices only, otherwise like loadClientDocuments.
         */
        fun loadClientInvoices(clientId: String) : List<Document> {
            val orderBy = "date DESC"

            val whereItemList = getCurrentCompanyWhereItemList()
            whereItemList.add(String.format(Locale.ROOT, "`documentType`=%d", DocumentType.Invoice.value))
            whereItemList.add(String.format(Locale.ROOT, "`clientId`='%s'", clientId.replace("'", "''")))
            val whereStatement = whereItemListStatement(whereItemList)

            val documentList = find(whereStatement, orderBy)
            expandDocumentList(documentList)

            return documentList
        }

        fun loadClientInvoices(clientId:String, dateFrom:Date?, dateTo:Date,  aggregatedDateType: DateType):List<Document> {

            val whereItemList = getCurrentCompanyWhereItemList()

            // Pushes dateTo to the end of its aggregated period, so the strict "<" below still
            // includes that whole period.
            val dateTo = Util.dateAggregatedEnd(dateTo, aggregatedDateType)

            whereItemList.add(String.format(Locale.ROOT, "`documentType`=%d", DocumentType.Invoice.value))
            whereItemList.add(String.format(Locale.ROOT, "`clientId`='%s'", escapeSqlText(clientId)))
            // A null dateFrom leaves the range open at the start.
            if (dateFrom != null) {
                whereItemList.add(
                    String.format(
                        Locale.ROOT,
                        "`date`>=%f",
                        Util.timestampDouble(dateFrom)
                    )
                )
            }
            whereItemList.add(
                String.format(
                    Locale.ROOT,
                    "`date`<%f",
                    Util.timestampDouble(dateTo)
                )
            )

            val list = Document.find(whereItemListStatement(whereItemList), "date DESC")
            expandDocumentList(list)

            return list
        }

        /**
         * Current user's invoices in the current company, expanded.
         */
        fun loadInvoiceList():List<Document> {

            val list = Document.findDocuments(DocumentType.Invoice)
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocumentList():List<Document> {

            val list = Document.findDocuments(documentType = null)
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocumentList(documentType:DocumentType):List<Document> {

            val list = Document.findDocuments(documentType)
            Document.expandDocumentList(list)

            return list
        }

        fun loadInvoices(dateFrom:Date, dateTo:Date, aggregatedDateType: DateType):List<Document> {

            val list = Document.findDocuments(DocumentType.Invoice, dateFrom, dateTo, aggregatedDateType)
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocuments(documentType: DocumentType, dateFrom:Date, dateTo:Date, aggregatedDateType: DateType):List<Document> {

            val list = Document.findDocuments(documentType, dateFrom, dateTo, aggregatedDateType)
            Document.expandDocumentList(list)

            return list
        }

        fun loadDocuments(documentType: DocumentType, dateFrom: Date, dateTo: Date):List<Document> {

            val list = Document.findDocuments(documentType, dateFrom, dateTo)
            Document.expandDocumentList(list)

            return list
        }

        /**
         * list.first() throws NoSuchElementException when no live row matches.
         */
        fun findOne(where: String): Document {

            val list = find(where, null, false, 1)

            return list.first()
        }

        /**
         * Not limited to the current user, unlike findDocuments. With no match, an unsaved
         * defaultDocument is expanded instead.
         */
        fun latestPreviewInvoice(): Document {
            val wherePart = String.format(Locale.ROOT, "`companyId`='%s' AND util=0 AND `documentType`=%d",
                Company.currentCompany.companyId, DocumentType.Invoice.value)

            val invoiceList = Document.find(where=wherePart, orderBy="date", desc=true, limit=1)
            val invoice = if (invoiceList.size == 1) invoiceList.first() else Document.defaultDocument()

            invoice.expand()

            return invoice
        }

        /**
         * New id plus the current user and company; nothing else is set and nothing is saved.
         */
        fun defaultDocument(): Document {

            val document = Document()

            Document.applyImplicitFields(document)

            return document
        }

        /**
         * One more than the highest stored number of this type, e.g. EST-7 gives "EST-8".
         */
        fun newDocumentNumber(documentType: DocumentType):String {
            return documentNumberByPrefixNumber(documentNumberPrefix(documentType),
                maxExistingDocumentNumber(documentType)+1)
        }

        // Highest numeric suffix among the current user's active documents of the given type
        fun maxExistingDocumentNumber(documentType: DocumentType): Int {

            // Strips "PREFIX-" and casts the rest to INTEGER in SQLite. "INV-12" gives 12, while a
            // number without leading digits after stripping casts to 0. Counts only live, ordinary
            // documents of the current user and company.
            val sql = String.format(Locale.ROOT, "SELECT MAX(CAST(REPLACE(documentNumber, '%s', '') AS INTEGER)) FROM Document WHERE "+
                "`userId`='%s' AND companyId='"+Company.currentCompany.companyId+"' AND util=0 AND `state`=1 AND `documentType`=%d",
                String.format(Locale.ROOT, "%s-", documentNumberPrefix(documentType)),
                User.currentUserId,
                documentType.value)

            return SqliteUtil.intForQuery(sql)
        }

        /**
         * Joins the prefix and number with a hyphen, e.g. "PO" and 3 give "PO-3".
         */
        fun documentNumberByPrefixNumber(prefix: String, number:Int):String {
            return String.format("%s-%d", prefix, number)
        }

        fun documentNumberPrefix(documentType: DocumentType):String {

            return when(documentType) {
                DocumentType.Invoice -> "INV"
                DocumentType.Estimate -> "EST"
                DocumentType.PurchaseOrder -> "PO"
                DocumentType.CreditMemo -> "CM"
            }
        }

        /**
         * The list helpers below add the per-document rounded values without rounding the sum
         * again.
         */
        fun documentListDiscount(documentList:List<Document>):Double {

            var reve = 0.0
            for(item in documentList) {
                reve += item.getDiscount()
            }

            return reve
        }

        fun documentListSubtotal(documentList:List<Document>):Double {

            var subt = 0.0
            for(item in documentList) {
                subt += item.getSubtotal()
            }
            return subt
        }

        fun documentListTax(documentList:List<Document>):Double {

            var tax = 0.0
            for(item in documentList) {
                tax += item.tax
            }
            return tax
        }

        fun documentListTax1(documentList:List<Document>):Double {

            var tax = 0.0
            for(item in documentList) {
                tax += item.getTax1()
            }
            return tax
        }

        fun documentListTax2(documentList:List<Document>):Double {

            var tax = 0.0
            for(item in documentList) {
                tax += item.getTax2()
            }
            return tax
        }

        fun documentListTotal(documentList:List<Document>):Double {

            var total = 0.0
            for(item in documentList) {
                total += item.total
            }

            return total
        }

        fun documentListPaid(documentList:List<Document>):Double {

            var paid = 0.0
            for(item in documentList)
                paid += item.paid
            return paid
        }

        fun documentListBalanceDue(documentList:List<Document>):Double {

            var balanceDue = 0.0
            for(item in documentList)
                balanceDue += item.balanceDue
            return balanceDue
        }

        /**
         * With an empty id, only util=0 remains, which matches ordinary documents of every
         * company.
         */
        fun companyWhere(companyId: String):String {

            if(companyId.length > 0)
                return String.format(Locale.ROOT, "`companyId`='%s' AND util=0",
                    escapeSqlText(companyId))
            return "util=0"
        }

        private fun escapeSqlText(value: String): String {
            return value.replace("'", "''")
        }

        fun getCurrentCompanyWhereItemList(): MutableList<String> {

            return companyWhereItemList(Company.currentCompany.companyId)
        }

        /**
         * companyWhere never returns an empty string, so every list built here starts with a
         * clause that includes util=0.
         */
        fun companyWhereItemList(companyId: String): MutableList<String> {
            val whereItemList = mutableListOf<String>()

            val whereItem = companyWhere(companyId)
            if(whereItem.length > 0)
                whereItemList.add(whereItem)
            return whereItemList
        }

        fun whereItemListStatement(whereItemList: List<String>):String {
            return whereItemList.joinToString(" AND ")
        }

        /**
         * Live invoices of the current user in the current company.
         */
        fun getCurrentInvoiceCount():Int {

            val whereItemList = getCurrentCompanyWhereItemList()

            whereItemList.add(String.format(Locale.ROOT, "`userId`='%s'", User.currentUserId))
            whereItemList.add(String.format(Locale.ROOT, "`documentType`=%d", DocumentType.Invoice.value))
            whereItemList.add("`state`=1")

            return SqliteUtil.intForQuery(String.format(Locale.ROOT, "SELECT COUNT(*) FROM document WHERE %s",
                whereItemListStatement(whereItemList)))
        }

        /**
         * Oldest document date of the current user, or the current time when there are none.
         */
        fun getEarliestDate(): Date {

            val whereItemList = getCurrentCompanyWhereItemList()
            whereItemList.add(String.format(Locale.ROOT, "`userId`='%s'", User.currentUserId))

            val list = Document.find(whereItemListStatement(whereItemList), "date", desc=false, limit=1)

            if (list.isEmpty())
                return Util.time()

            return list[0].date
        }

        /**
         * True as soon as any document's day is earlier than the given day, i.e. the list already
         * reaches past that date.
         */
        fun containsAllDataOfDate(documentList: List<Document>, date: Date): Boolean {

            if (documentList.isNotEmpty()) {

                for (idx in documentList.indices) {

                    val document = documentList[idx]

                    val documentDate = Util.dateDay(document.date)

                    if (documentDate < Util.dateDay(date))
                        return true
                }
            }

            return false
        }

        /**
         * The start is inclusive and the end exclusive; an empty date drops its bound. Newest
         * first.
         */
        fun findByDateRange(dateStart: Date, dateEnd: Date, eventFilter: EventFilter = EventFilter()): List<Document> {
            val whereItemList = getCurrentCompanyWhereItemList()

            if(Util.isDateNotEmpty(dateStart))
                whereItemList.add(String.format(Locale.ROOT, "date>=%d", Util.timestamp(dateStart)))

            if(Util.isDateNotEmpty(dateEnd))
                whereItemList.add(String.format(Locale.ROOT, "date<%d", Util.timestamp(dateEnd)))

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            return Document.find(where=whereItemList.joinToString(" AND "), orderBy="date", desc=true)
        }

        /**
         * A null or empty date drops the bound, and limit 0 adds no LIMIT.
         */
        fun findBeforeDate(date: Date? = null, eventFilter: EventFilter, limit: Int = 0): List<Document> {
            val whereItemList = getCurrentCompanyWhereItemList()

            if (date != null) {
                if(Util.isDateNotEmpty(date))
                    whereItemList.add(String.format(Locale.ROOT, "date<%d", Util.timestamp(date)))
            }

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            return Document.find(where=whereItemList.joinToString(" AND "), orderBy="date", desc=true, limit=limit)
        }

        /**
         * Counts live documents matching the company clause and the filter.
         */
        fun loadCount(eventFilter: EventFilter): Int {

            val whereItemList = getCurrentCompanyWhereItemList()

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            val sql = String.format(Locale.ROOT, "SELECT COUNT(*) FROM `%s` WHERE `state`=1 AND %s",
                Document.tableName,
                whereItemList.joinToString(" AND "))

            return SqliteUtil.intForQuery(sql)
        }

        /**
         * Documents on or after date; when there are none, falls back to every document before it.
         */
        fun findTillDate(date: Date, eventFilter: EventFilter): List<Document> {
            val whereItemList = getCurrentCompanyWhereItemList()

            if(Util.isDateNotEmpty(date)) {
                whereItemList.add(String.format(Locale.ROOT, "date>=%d", Util.timestamp(date)))
            }

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            val list = Document.find(where=whereItemList.joinToString(" AND "), orderBy="date", desc=true)

            if (list.size > 0)
                return list
            return findBeforeDate(date, eventFilter)
        }

        /**
         * Newest date first, with no limit.
         */
        fun findByEventFilter(eventFilter: EventFilter): List<Document> {

            val whereItemList = getCurrentCompanyWhereItemList()

            if(eventFilter.getSqlText().length > 0) {
                whereItemList.add(eventFilter.getSqlText())
            }

            return find(whereItemListStatement(whereItemList), "date", true, 0)
        }

        /**
         * Template rows of the current company for any user. The util=1 clause stands in for
         * companyWhere's util=0.
         */
        fun findDocumentTemplateList(): List<Document> {

            val whereItemList = ArrayList<String>()

            whereItemList.add(String.format(Locale.ROOT, "`companyId`='%s'",
                Company.currentCompany.companyId))
            whereItemList.add("util=1")

            val list = find(whereItemListStatement(whereItemList), "date")
            expandDocumentList(list)

            return list
        }

        /**
         * Recurrence rows (util=2) of the current company, loaded and expanded like the template
         * list.
         */
        fun findDocumentRecurrenceList(): List<Document> {

            val whereItemList = ArrayList<String>()

            whereItemList.add(String.format(Locale.ROOT, "`companyId`='%s'",
                Company.currentCompany.companyId))
            whereItemList.add("util=2")

            val list = find(whereItemListStatement(whereItemList), "date")
            expandDocumentList(list)

            return list
        }

        /**
         * Ordinary documents created from the given template or recurrence, across companies and
         * users.
         */
        fun findDocumentListByTemplateId(recurrenceId: String, desc: Boolean = false): List<Document> {
            val where = String.format(Locale.ROOT, "util=0 and templateId='%s'", recurrenceId.replace("'", "''"))
            val orderBy = "date"
            val descValue = desc
            val documentList = find(where, orderBy, descValue)
            expandDocumentList(documentList)
            return documentList
        }

        fun dayValueByDateRange(
            dateStart: Date,
            dateEnd: Date,
            eventFilter: EventFilter = EventFilter()
        ): List<DateValue> {
            // The date column holds Unix seconds. DATETIME(date,'unixepoch') with 'localtime'
            // turns it into a local day, "%%" becomes "%" after String.format, and days without
            // documents are absent.
            var sql = String.format(
                Locale.ROOT,
                "SELECT STRFTIME('%%Y-%%m-%%d', DATETIME(date, 'unixepoch'), 'localtime') as 'aggregatedDate', COUNT(*) AS count FROM `%s`",
                tableName
            )
            val whereItemList = getCurrentCompanyWhereItemList()
            if (Util.isDateNotEmpty(dateStart)){
                // From the start of the first day, inclusive.
                val timestamp = Util.timestamp(Util.dateDay(dateStart)) // date day time zero.
                val itemSql = String.format(Locale.ROOT,"date>=%d", timestamp)
                whereItemList += itemSql
            }
            if (Util.isDateNotEmpty(dateEnd)){
                val timestamp = Util.timestamp(Util.dateDayLastMinute(dateEnd)) // date day last minute.
                val itemSql = String.format(Locale.ROOT,"date<%d", timestamp)
                whereItemList += itemSql
            }
            if (eventFilter.getSqlText().isNotEmpty()) {
                whereItemList += eventFilter.getSqlText()
            }
            sql += String.format(Locale.ROOT, " WHERE `state`=1 AND %s GROUP BY aggregatedDate ORDER BY aggregatedDate", whereItemList.joinToString(" AND "))
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val result = ArrayList<DateValue>()
            val dateCol = cursor.getColumnIndex("aggregatedDate")
            val countCol = cursor.getColumnIndex("count")
            cursor.getColumnIndex("sum")
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val dateText = cursor.getString(dateCol)
                    // Each group key is read back as a yyyy-MM-dd date with its count as the
                    // value.
                    val date = Util.dateFromString(dateText, "yyyy-MM-dd")
                    val value = cursor.getDouble(countCol)
                    result += DateValue(date, value)
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return result
        }

        /**
         * Not limited to a company or user; the first live match by sequence wins.
         */
        fun findByDocumentNumber(documentNumber: String): Document? {
            // Quotes are doubled so the number stays inside the SQL string literal
            val where = String.format(Locale.ROOT, "`documentNumber`='%s'", documentNumber.replace("'", "''"))
            val orderBy = null
            val desc = false
            val limit = 1
            val list = find(where, orderBy, desc, limit)
            return if (list.isNotEmpty()) list[0] else null
        }

        /**
         * With no arguments, invoices only.
         */
        fun findDocuments(): List<Document> {
            return findDocuments(DocumentType.Invoice)
        }

        /**
         * A null type means every type.
         */
        fun findDocuments(documentType: DocumentType? = null): List<Document> {
            return findDocuments(documentType, null, null, null)
        }

        fun findDocuments(
            documentType: DocumentType? = null,
            dateFrom: Date? = null,
            dateTo: Date? = null,
            aggregatedDateType: DateType? = null,
        ): List<Document> {
            return findDocuments(
                documentType,
                dateFrom,
                dateTo,
                aggregatedDateType,
                null,
                false,
                0
            )
        }

        fun findDocuments(
            documentType: DocumentType? = null,
            dateFrom: Date? = null,
            dateTo: Date? = null,
            aggregatedDateType: DateType? = null,
            sortField: String? = null,
            ascending: Boolean = false,
            limit: Int = 0
        ): List<Document> {
            return findDocuments(
                null,
                documentType,
                dateFrom,
                dateTo,
                aggregatedDateType,
                sortField,
                ascending,
                limit,
            )
        }

        /**
         * Always limited to the current company, util=0 and the current user. Client, type and
         * dates narrow further when given. A null sortField orders by sequence only, and ascending
         * false sorts descending.
         */
        fun findDocuments(
            client: Client? = null,
            documentType: DocumentType? = null,
            dateFrom: Date? = null,
            dateTo: Date? = null,
            aggregatedDateType: DateType? = null,
            sortField: String? = null,
            ascending: Boolean = false,
            limit: Int = 0
        ): List<Document> {
            var dateTo = dateTo
            if (dateTo != null && !Util.isDateEmpty(dateTo) && aggregatedDateType != null) {
                // dateTo for aggregated date type in real time means the last moment of the date at aggregated position
                dateTo = Util.dateAggregatedEnd(dateTo, aggregatedDateType)
            }
            val whereItemList = getCurrentCompanyWhereItemList()
            whereItemList += String.format(
                Locale.ROOT,
                "`userId`='%s'", User.currentUserId)
            if (null != client && client.clientId.isNotEmpty()) {
                whereItemList += String.format(
                    Locale.ROOT,
                    "`clientId`='%s'",
                    client.clientId.replace("'", "''")
                )
            }
            if (null != documentType) {
                // Filter by document type
                whereItemList += String.format(Locale.ROOT, "`documentType`=%d", documentType.value)
            }
            // Filter by date
            if (!Util.isDateEmpty(dateFrom) && !Util.isDateEmpty(dateTo)) {
                // "%f" writes six decimals; the lower bound is inclusive and the upper exclusive.
                whereItemList += String.format(Locale.ROOT, "`date`>=%f", Util.timestampDouble(dateFrom))
                whereItemList += String.format(Locale.ROOT, "`date`<%f", Util.timestampDouble(dateTo))
            } else if (!Util.isDateEmpty(dateFrom)) {
                whereItemList += String.format(Locale.ROOT, "`date`>=%f", Util.timestampDouble(dateFrom))
            } else if (!Util.isDateEmpty(dateTo)) {
                whereItemList += String.format(Locale.ROOT, "`date`<%f", Util.timestampDouble(dateTo))
            }
            val where = whereItemListStatement(whereItemList)
            val list = find(where, sortField, !ascending, limit)
            return list
        }


        fun applyDefaultFields(document: Document) {
            // Starts from applyImplicitFields, then copies the current company's currency, tax and
            // text defaults and the current template option.
            applyImplicitFields(document)

            // Reads document.client, so the client must be set first; a default Client supplies
            // its own terms.
            document.terms = document.client.terms
            document.date = Util.getNow()
            val company = Company.currentCompany
            document.companyId = company.companyId
            document.currency = company.currency
            document.taxLabel1 = company.taxLabel1
            document.taxRate1 = company.taxRate1
            document.taxType1 = company.taxType1
            document.taxLabel2 = company.taxLabel2
            document.taxRate2 = company.taxRate2
            document.taxType2 = company.taxType2
            document.withholdingTaxRate = company.withholdingTaxRate

            document.paymentInfo = company.defaut.paymentInfo
            document.termCondition = company.defaut.termCondition
            document.comment = company.defaut.comment

            document.company = company

            val templateOption = TemplateOption.currentTemplateOption
            document.templateOptionId = templateOption.templateOptionId
            document.templateOption = templateOption
        }

        fun populateExtra(document: Document): Document {
            // Ordinary rows pass through unchanged. A template or recurrence row is decoded from
            // data into its own type.
            if (document.util == DocumentUtil.None) return document
            // Populate extra data
            val data: String = document.data
            val util = document.util
            val derived: Document = when (util) {
                DocumentUtil.Recurrence -> DocumentRecurrence.fromJson(data)
                DocumentUtil.Template -> DocumentTemplate.fromJson(data)
                else -> return document
            }

            // Assign all fields of the derived object to the base document
            document.assign(derived)
            return derived
        }

        fun updateRequiredFieldsExtra(document: Document) {
            if (document.util == DocumentUtil.None) return
            // Runs on each save of a template or recurrence, storing the document's toJson.
            // toDictionary is open, so a subtype's override decides what is kept.
            document.data = document.toJson()
        }

        fun updateExtra(document: Document) {
            if (document.util == DocumentUtil.None) return
            // Rebuilding runs both template queries with full expansion after every template or
            // recurrence save.
            utilDocumentIdTypeMapping = buildUtilDocumentIdTypeMapping()
        }

        fun deleteExtra(document: Document) {
            if (document.util == DocumentUtil.None) return
            utilDocumentIdTypeMapping = buildUtilDocumentIdTypeMapping()
        }

        fun cascadeDeleteExtra(document: Document) {
            // Uses the lists already loaded and queries only when one is empty, then
            // cascade-deletes each child.
            if (document.documentItemList.isEmpty()) {
                document.documentItemList = DocumentItem.findByDocumentId(document.documentId).toMutableList()
            }
            document.documentItemList.forEach { item ->
                DocumentItem.cascadeDelete(item)
            }
            if (document.documentAttachmentList.isEmpty()) {
                document.documentAttachmentList = DocumentAttachment.findByDocumentId(document.documentId).toMutableList()
            }
            document.documentAttachmentList.forEach { attachment ->
                DocumentAttachment.cascadeDelete(attachment)
            }

            if (document.documentPaymentList.isEmpty()) {
                document.documentPaymentList = DocumentPayment.findByDocumentId(document.documentId).toMutableList()
            }
            document.documentPaymentList.forEach{ itemPayment ->
                DocumentPayment.cascadeDelete(itemPayment)
            }

            if (document.documentNotificationList.isEmpty()) {
                document.documentNotificationList = DocumentNotification.findByDocumentId(document.documentId).toMutableList()
            }
            document.documentNotificationList.forEach{ itemNotification ->
                DocumentNotification.cascadeDelete(itemNotification)
            }
        }

        fun filteredList(documentList: List<Document>, filterText: String): List<Document> {
            // Each document is searched through one key joining number, payment info, terms,
            // comment, note and the company and client names with spaces. Related objects must be
            // loaded for the names to take part.
            val keyObjectItemList: MutableList<KeyObjectItem> = mutableListOf()
            documentList.forEach { document ->
                val key = String.format(Locale.ROOT, "%s %s %s %s %s %s %s",
                    document.documentNumber,
                    document.paymentInfo,
                    document.termCondition,
                    document.comment,
                    document.note,
                    document.company.name,
                    document.client.name
                )
                val item = KeyObjectItem.createWithKey(key, document)
                keyObjectItemList += item
            }
            return KeyObjectItem.filteredTextObjectList(keyObjectItemList, filterText) as MutableList<Document>
        }

        fun applyImplicitFields(document: Document) {
            // Each call gives a new id; the user and company come from the current session.
            document.documentId = SqliteUtil.newId
            document.userId = User.currentUserId
            document.companyId = Company.currentCompany.companyId
        }


        fun findByCompanyId(companyId: String): List<Document> {
            // Ordinary documents of that company for every user, expanded.
            val where = String.format(Locale.ROOT, "`companyId`='%s' AND util=0", companyId.replace("'", "''"))
            val result = find(where)
            expandDocumentList(result)
            return result
        }

        /**
         * Collects distinct non-empty ids, loads them in one query, and keys the results by id.
         * LinkedHashMap keeps load order.
         */
        fun companyIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, Company> {
            val result = LinkedHashMap<String, Company>()
            val companyIdList = ArrayList<String>()

            documentList.forEach { item ->
                if (item.companyId.isNotEmpty() && !companyIdList.contains(item.companyId))
                    companyIdList.add(item.companyId)
            }
            val companyList = Company.findByIdList(companyIdList)
            companyList.forEach { comp ->
                if (comp.companyId.isNotEmpty())
                    result[comp.companyId] = comp
            }
            return result
        }

        /**
         * Same pattern as companyIdDictionaryOfDocumentList for clients.
         */
        fun clientIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, Client> {
            val result = LinkedHashMap<String, Client>()
            val clientIdList = ArrayList<String>()

            documentList.forEach { item ->
                if (item.clientId.isNotEmpty() && !clientIdList.contains(item.clientId))
                    clientIdList.add(item.clientId)
            }
            val list: List<Client> = Client.findByIdList(clientIdList)
            list.forEach { client ->
                if (client.clientId.isNotEmpty())
                    result[client.clientId] = client
            }
            return result
        }

        /**
         * Same pattern for template options, through TemplateOption.loadByIdList.
         */
        fun templateOptionIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, TemplateOption> {
            val result = LinkedHashMap<String, TemplateOption>()
            val objIdList = ArrayList<String>()

            documentList.forEach { item ->
                if (item.templateOptionId.isNotEmpty() && !objIdList.contains(item.templateOptionId))
                    objIdList.add(item.templateOptionId)
            }
            val list = TemplateOption.loadByIdList(objIdList)
            list.forEach { templateOption ->
                if (templateOption.templateOptionId.isNotEmpty())
                    result[templateOption.templateOptionId] = templateOption
            }
            return result
        }

        /**
         * Moves rows stored under "DefaultUserId" to the current user, or a user's rows back to
         * that id.
         */
        fun changeToCurrentUserFromLocalUser() { changeUserId("DefaultUserId", User.currentUserId) }
        fun changeToLocalUserFromUser(userId: String) { changeUserId(userId, "DefaultUserId") }
        
        /**
         * Rewrites rows of every state, and execSqlUpdate then starts an up-sync.
         */
        fun changeUserId(userIdFrom: String, userIdTo: String) {
            val format = "UPDATE `%s` SET `userId`=? WHERE `userId`=?"
            val sql = String.format(Locale.ROOT, format, tableName)
            execSqlUpdate(sql, userIdTo, userIdFrom)
        }
        
        fun deleteLocalUserData() { deleteUserData("DefaultUserId") }
        
        /**
         * A hard DELETE of every row of that user, unlike delete()'s state 2.
         */
        fun deleteUserData(userId: String) {
            val format = "DELETE FROM `%s` WHERE `userId`=?"
            val sql = String.format(Locale.ROOT, format, tableName)
            execSqlUpdate(sql, userId)
        }
        
        fun fromDictionary(dictionary: Map<String, Any?>): Document {
            // Reads the keys toDictionary writes; dates come back from long timestamps, and enums
            // through fromInt.
            val instance = Document()
            instance.userId = Util.dictionaryString(dictionary, "userId")
            instance.state = Util.dictionaryInt(dictionary, "state")
            instance.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            instance.sequence = Util.dictionaryDouble(dictionary, "sequence")
            instance.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            instance.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            instance.documentId = Util.dictionaryString(dictionary, "id")
            instance.documentNumber = Util.dictionaryString(dictionary, "documentNumber")
            instance.documentType = DocumentType.fromInt(Util.dictionaryInt(dictionary, "documentType"))
            instance.documentStatus = DocumentStatus.fromInt(Util.dictionaryInt(dictionary, "documentStatus"))
            instance.currency = Util.dictionaryString(dictionary, "currency")
            instance.companyId = Util.dictionaryString(dictionary, "companyId")
            instance.templateOptionId = Util.dictionaryString(dictionary, "templateOptionId")
            instance.clientId = Util.dictionaryString(dictionary, "clientId")
            instance.util = DocumentUtil.fromInt(Util.dictionaryInt(dictionary, "util"))
            instance.templateId = Util.dictionaryString(dictionary, "templateId")
            instance.purchaseOrderNumber = Util.dictionaryString(dictionary, "purchaseOrderNumber")
            instance.signatureId = Util.dictionaryString(dictionary, "signatureId")
            instance.shippingFee = Util.dictionaryDouble(dictionary, "shippingFee")
            instance.shippingDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "shippingDate"))
            instance.shippingNumber = Util.dictionaryString(dictionary, "shippingNumber")
            instance.shippingVia = Util.dictionaryString(dictionary, "shippingVia")
            instance.shippingFob = Util.dictionaryString(dictionary, "shippingFob")
            instance.shippingAddress1 = Util.dictionaryString(dictionary, "shippingAddress1")
            instance.shippingAddress2 = Util.dictionaryString(dictionary, "shippingAddress2")
            instance.shippingAddress3 = Util.dictionaryString(dictionary, "shippingAddress3")
            instance.discountPercentage = Util.dictionaryBoolean(dictionary, "discountPercentage")
            instance.discountAmount = Util.dictionaryDouble(dictionary, "discountAmount")
            instance.discountPercent = Util.dictionaryDouble(dictionary, "discountPercent")
            instance.credit = Util.dictionaryDouble(dictionary, "credit")
            instance.taxLabel1 = Util.dictionaryString(dictionary, "taxLabel1")
            instance.taxRate1 = Util.dictionaryDouble(dictionary, "taxRate1")
            instance.taxType1 = TaxType.fromInt(Util.dictionaryInt(dictionary, "taxType1"))
            instance.taxLabel2 = Util.dictionaryString(dictionary, "taxLabel2")
            instance.taxRate2 = Util.dictionaryDouble(dictionary, "taxRate2")
            instance.taxType2 = TaxType.fromInt(Util.dictionaryInt(dictionary, "taxType2"))
            instance.withholdingTaxRate = Util.dictionaryDouble(dictionary, "withholdingTaxRate")
            instance.data = Util.dictionaryString(dictionary, "data")
            instance.date = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "date"))
            instance.terms = Util.dictionaryInt(dictionary, "terms")
            instance.dueDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "dueDate"))
            instance.tags = Util.dictionaryString(dictionary, "tags")
            instance.paymentInfo = Util.dictionaryString(dictionary, "paymentInfo")
            instance.termCondition = Util.dictionaryString(dictionary, "termCondition")
            instance.comment = Util.dictionaryString(dictionary, "comment")
            instance.note = Util.dictionaryString(dictionary, "note")
            return instance
        }
        
        /**
         * One toDictionary object per document, in list order.
         */
        fun toDictionaryList(documentList: List<Document>): JsonArray<JsonObject> {
            val array = JsonArray<JsonObject>()
            for (instance in documentList) {
                array.add(instance.toDictionary())
            }
            return array
        }
        
        /**
         * Rebuilds plain Documents from dictionaries; populateExtra is not applied.
         */
        fun fromDictionaryList(documentItemList: List<Map<String, Any?>>): List<Document> {
            val array : MutableList<Document> = ArrayList()
            for (dictionary in documentItemList) {
                array.add(fromDictionary(dictionary))
            }
            return array
        }
        
        fun fromJson(json: String): Document {
            // Decodes with Util.jsonDecode, then builds through fromDictionary.
            val dictionary = Util.jsonDecode(json)
            return fromDictionary(dictionary)
        }
        
        /**
         * All live rows of that user, any company, ordered by sequence.
         */
        fun findByUserId(userId: String): List<Document> {
            val format = "`userId`='%s'"
            // Quotes are doubled so the value stays inside the SQL string literal
            val where = String.format(Locale.ROOT, format, userId.replace("'", "''"))
            return find(where)
        }
        
        /**
         * Returns null when no live row has this id.
         */
        fun findById(documentId: String): Document? {
            val format = "`id`='%s'"
            val where = String.format(Locale.ROOT, format, documentId.replace("'", "''"))
            val documentList = find(where, null, false, 1)
            return if (documentList.isNotEmpty()) documentList.first() else null
        }
        
        fun findByIdList(idList: List<String>): List<Document> {
            // Each id gets its quotes doubled before joining into the IN list.
            val listString = idList.joinToString("', '") { it.replace("'", "''") }
            val format = "`id` IN ('%s')"
            val where = String.format(Locale.ROOT, format, listString)
            return find(where)
        }
        
        /**
         * Distinct non-empty signature ids from the documents, loaded in one query and keyed by
         * id.
         */
        fun signatureIdDictionaryOfDocumentList(documentList: List<Document>): Map<String, Signature> {
            val dictionary : MutableMap<String, Signature> = mutableMapOf()
            val signatureIdList : MutableList<String> = mutableListOf()
            for (signature in documentList) {
                if (signature.signatureId.isNotEmpty() && !signatureIdList.contains(signature.signatureId)) {
                    signatureIdList.add(signature.signatureId)
                }
            }
            val signatureList = Signature.findByIdList(signatureIdList)
            for (signature in signatureList) {
                if (signature.signatureId.isNotEmpty()) {
                    dictionary[signature.signatureId] = signature
                }
            }
            return dictionary
        }
        
        /**
         * Groups items by document id in load order. Documents without items have no key, and
         * expandDocumentList gives them empty lists.
         */
        fun documentIdDocumentItemListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentItem>> {
            val dictionary : MutableMap<String, MutableList<DocumentItem>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentItemList = DocumentItem.findByDocumentIdList(documentIdList)
            for (instance in documentItemList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        /**
         * Same grouping for attachments.
         */
        fun documentIdDocumentAttachmentListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentAttachment>> {
            val dictionary : MutableMap<String, MutableList<DocumentAttachment>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentAttachmentList = DocumentAttachment.findByDocumentIdList(documentIdList)
            for (instance in documentAttachmentList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        /**
         * Same grouping for payments.
         */
        fun documentIdDocumentPaymentListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentPayment>> {
            val dictionary : MutableMap<String, MutableList<DocumentPayment>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentPaymentList = DocumentPayment.findByDocumentIdList(documentIdList)
            for (instance in documentPaymentList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        /**
         * Same grouping for notifications.
         */
        fun documentIdDocumentNotificationListDictionaryOfDocumentList(documentList: List<Document>): Map<String, MutableList<DocumentNotification>> {
            val dictionary : MutableMap<String, MutableList<DocumentNotification>> = mutableMapOf()
            val documentIdList : MutableList<String> = mutableListOf()
            for (instance in documentList) {
                if (instance.documentId.isNotEmpty() && !documentIdList.contains(instance.documentId)) {
                    documentIdList.add(instance.documentId)
                }
            }
            val documentNotificationList = DocumentNotification.findByDocumentIdList(documentIdList)
            for (instance in documentNotificationList) {
                if (instance.documentId.isNotEmpty()) {
                    var array = dictionary[instance.documentId]
                    if (array == null) {
                        array = mutableListOf()
                        dictionary[instance.documentId] = array
                    }
                    array.add(instance)
                }
            }
            return dictionary
        }
        
        /**
         * Does for many documents what expand() does for one, with one query per related kind.
         * Missing related records become default instances. Unlike expand(), there is no fallback
         * to the current template option and no isPlaceholder check.
         */
        fun expandDocumentList(documentList: List<Document>) {
            val companyDictionary = companyIdDictionaryOfDocumentList(documentList)
            val clientDictionary = clientIdDictionaryOfDocumentList(documentList)
            val templateOptionDictionary = templateOptionIdDictionaryOfDocumentList(documentList)
            val signatureDictionary = signatureIdDictionaryOfDocumentList(documentList)
            
            val documentItemDictionary = documentIdDocumentItemListDictionaryOfDocumentList(documentList)
            val documentAttachmentDictionary = documentIdDocumentAttachmentListDictionaryOfDocumentList(documentList)
            val documentPaymentDictionary = documentIdDocumentPaymentListDictionaryOfDocumentList(documentList)
            val documentNotificationDictionary = documentIdDocumentNotificationListDictionaryOfDocumentList(documentList)
            
            for (instance in documentList) {
                instance.currencySymbol = Currency.currencySymbolById(instance.currency)
                if (instance.companyId.isNotEmpty()) {
                    var value = companyDictionary[instance.companyId]
                    if (value == null) {
                        value = Company()
                    }
                    instance.company = value
                    // Same currency fallback as expand(): the company's currency replaces an empty
                    // currency or unknown symbol.
                    if (instance.currency.isEmpty() || instance.currencySymbol.isEmpty()) {
                        instance.currency = instance.company.currency
                        instance.currencySymbol = Currency.currencySymbolById(instance.currency)
                    }
                }
                if (instance.clientId.isNotEmpty()) {
                    var value = clientDictionary[instance.clientId]
                    if (value == null) {
                        value = Client()
                    }
                    instance.client = value
                }
                if (instance.templateOptionId.isNotEmpty()) {
                    var value = templateOptionDictionary[instance.templateOptionId]
                    if (value == null) {
                        value = TemplateOption()
                    }
                    instance.templateOption = value
                }
                if (instance.signatureId.isNotEmpty()) {
                    var value = signatureDictionary[instance.signatureId]
                    if (value == null) {
                        value = Signature()
                    }
                    instance.signature = value
                }
                
                // A document with no rows of a child kind gets a new empty list.
                var value = documentItemDictionary[instance.documentId]
                if (value == null) {
                    value = mutableListOf()
                }
                instance.documentItemList = value
                
                var value1 = documentAttachmentDictionary[instance.documentId]
                if (value1 == null) {
                    value1 = mutableListOf()
                }
                instance.documentAttachmentList = value1
                
                var value2 = documentPaymentDictionary[instance.documentId]
                if (value2 == null) {
                    value2 = mutableListOf()
                }
                instance.documentPaymentList = value2
                
                var value3 = documentNotificationDictionary[instance.documentId]
                if (value3 == null) {
                    value3 = mutableListOf()
                }
                instance.documentNotificationList = value3
                
                // Child records point at a copy of the document, not the document itself
                val instanceClone = instance.clone
                
                for (instance1 in instance.documentItemList) {
                    instance1.document = instanceClone
                }
                for (instance1 in instance.documentAttachmentList) {
                    instance1.document = instanceClone
                }
                for (instance1 in instance.documentPaymentList) {
                    instance1.document = instanceClone
                }
                for (instance1 in instance.documentNotificationList) {
                    instance1.document = instanceClone
                }
            }
        }
        
        /**
         * Loads, expands and runs loadByIdExtra. A missing or deleted id returns an empty
         * Document().
         */
        fun loadById(documentId: String): Document {
            val instance = findById(documentId)
            if (instance != null) {
                instance.expand()
                loadByIdExtra(instance)
                return instance
            }
            return Document()
        }
        
        /**
         * Soft-deletes the row first, then removes items, attachments, payments and notifications.
         */
        fun cascadeDelete(document: Document) {
            Document.delete(document)
            cascadeDeleteExtra(document)
        }

        // Only rows with `state`=1 are returned; `sequence` breaks ties in the ordering.
        fun find(
            where: String,
            orderBy: String? = null,
            desc: Boolean = false,
            limit: Int = 0
        ): MutableList<Document> {
            // The where text is inserted as raw SQL, so callers double single quotes in values, as
            // the finders here do.
            var query = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)

            query = if (where.isNotEmpty()) {
                String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", query, where)
            } else {
                String.format(Locale.ROOT, "%s WHERE `state`=1", query)
            }

            // sequence always follows as a tiebreaker, ascending even when orderBy is descending.
            // Without orderBy, sequence alone sets the order.
            query = if (orderBy?.isNotEmpty() == true) {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", query, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", query, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", query)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", query)
                }
            }

            // Limit 0 or below adds no LIMIT clause.
            if (limit > 0) {
                query = String.format(Locale.ROOT, "%s LIMIT %d", query, limit)
            }

            return findSql(query)
        }

        fun findSql(sql: String): MutableList<Document> {
            // Runs the text as-is with no bind arguments.
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val list = populateList(cursor)
            cursor.close()
            return list
        }

        fun populateList(cursor: Cursor): MutableList<Document> {
            val list = mutableListOf<Document>()

            // Column indexes are looked up once. A column missing from the result gives -1, and
            // that field keeps its default.
            val columnUserId = cursor.getColumnIndex("userId")
            val columnState = cursor.getColumnIndex("state")
            val columnTimestamp = cursor.getColumnIndex("timestamp")
            val columnSequence = cursor.getColumnIndex("sequence")
            val columnCreated = cursor.getColumnIndex("created")
            val columnUpdated = cursor.getColumnIndex("updated")
            val columnDocumentId = cursor.getColumnIndex("id")
            val columnDocumentNumber = cursor.getColumnIndex("documentNumber")
            val columnDocumentType = cursor.getColumnIndex("documentType")
            val columnDocumentStatus = cursor.getColumnIndex("documentStatus")
            val columnCurrency = cursor.getColumnIndex("currency")
            val columnCompanyId = cursor.getColumnIndex("companyId")
            val columnTemplateOptionId = cursor.getColumnIndex("templateOptionId")
            val columnClientId = cursor.getColumnIndex("clientId")
            val columnUtil = cursor.getColumnIndex("util")
            val columnTemplateId = cursor.getColumnIndex("templateId")
            val columnPurchaseOrderNumber = cursor.getColumnIndex("purchaseOrderNumber")
            val columnSignatureId = cursor.getColumnIndex("signatureId")
            val columnShippingFee = cursor.getColumnIndex("shippingFee")
            val columnShippingDate = cursor.getColumnIndex("shippingDate")
            val columnShippingNumber = cursor.getColumnIndex("shippingNumber")
            val columnShippingVia = cursor.getColumnIndex("shippingVia")
            val columnShippingFob = cursor.getColumnIndex("shippingFob")
            val columnShippingAddress1 = cursor.getColumnIndex("shippingAddress1")
            val columnShippingAddress2 = cursor.getColumnIndex("shippingAddress2")
            val columnShippingAddress3 = cursor.getColumnIndex("shippingAddress3")
            val columnDiscountPercentage = cursor.getColumnIndex("discountPercentage")
            val columnDiscountAmount = cursor.getColumnIndex("discountAmount")
            val columnDiscountPercent = cursor.getColumnIndex("discountPercent")
            val columnCredit = cursor.getColumnIndex("credit")
            val columnTaxLabel1 = cursor.getColumnIndex("taxLabel1")
            val columnTaxRate1 = cursor.getColumnIndex("taxRate1")
            val columnTaxType1 = cursor.getColumnIndex("taxType1")
            val columnTaxLabel2 = cursor.getColumnIndex("taxLabel2")
            val columnTaxRate2 = cursor.getColumnIndex("taxRate2")
            val columnTaxType2 = cursor.getColumnIndex("taxType2")
            val columnWithholdingTaxRate = cursor.getColumnIndex("withholdingTaxRate")
            val columnData = cursor.getColumnIndex("data")
            val columnDate = cursor.getColumnIndex("date")
            val columnTerms = cursor.getColumnIndex("terms")
            val columnDueDate = cursor.getColumnIndex("dueDate")
            val columnTags = cursor.getColumnIndex("tags")
            val columnPaymentInfo = cursor.getColumnIndex("paymentInfo")
            val columnTermCondition = cursor.getColumnIndex("termCondition")
            val columnComment = cursor.getColumnIndex("comment")
            val columnNote = cursor.getColumnIndex("note")

            // An empty result closes the cursor and returns the empty list.
            if (!cursor.moveToFirst()) {
                cursor.close()
                return list
            }

            while (!cursor.isAfterLast) {
                var document = Document()

                if (columnUserId >= 0) document.userId = cursor.getString(columnUserId) ?: stringEmpty
                if (columnState >= 0) document.state = cursor.getInt(columnState)
                if (columnTimestamp >= 0) document.timestamp = cursor.getDouble(columnTimestamp)
                if (columnSequence >= 0) document.sequence = cursor.getDouble(columnSequence)
                if (columnCreated >= 0) document.created = Util.dateFromTimestamp(cursor.getLong(columnCreated))
                if (columnUpdated >= 0) document.updated = Util.dateFromTimestamp(cursor.getLong(columnUpdated))

                if (columnDocumentId >= 0) document.documentId = cursor.getString(columnDocumentId) ?: stringEmpty
                if (columnDocumentNumber >= 0) document.documentNumber = cursor.getString(columnDocumentNumber) ?: stringEmpty
                if (columnDocumentType >= 0) document.documentType = DocumentType.fromInt(cursor.getInt(columnDocumentType))
                if (columnDocumentStatus >= 0) document.documentStatus = DocumentStatus.fromInt(cursor.getInt(columnDocumentStatus))
                if (columnCurrency >= 0) document.currency = cursor.getString(columnCurrency) ?: stringEmpty
                if (columnCompanyId >= 0) document.companyId = cursor.getString(columnCompanyId) ?: stringEmpty
                if (columnTemplateOptionId >= 0) document.templateOptionId = cursor.getString(columnTemplateOptionId) ?: stringEmpty
                if (columnClientId >= 0) document.clientId = cursor.getString(columnClientId) ?: stringEmpty
                if (columnUtil >= 0) document.util = DocumentUtil.fromInt(cursor.getInt(columnUtil))
                if (columnTemplateId >= 0) document.templateId = cursor.getString(columnTemplateId) ?: stringEmpty
                if (columnPurchaseOrderNumber >= 0) document.purchaseOrderNumber = cursor.getString(columnPurchaseOrderNumber) ?: stringEmpty
                if (columnSignatureId >= 0) document.signatureId = cursor.getString(columnSignatureId) ?: stringEmpty
                if (columnShippingFee >= 0) document.shippingFee = cursor.getDouble(columnShippingFee)
                if (columnShippingDate >= 0) document.shippingDate = Util.dateFromTimestamp(cursor.getLong(columnShippingDate))
                if (columnShippingNumber >= 0) document.shippingNumber = cursor.getString(columnShippingNumber) ?: stringEmpty
                if (columnShippingVia >= 0) document.shippingVia = cursor.getString(columnShippingVia) ?: stringEmpty
                if (columnShippingFob >= 0) document.shippingFob = cursor.getString(columnShippingFob) ?: stringEmpty
                if (columnShippingAddress1 >= 0) document.shippingAddress1 = cursor.getString(columnShippingAddress1) ?: stringEmpty
                if (columnShippingAddress2 >= 0) document.shippingAddress2 = cursor.getString(columnShippingAddress2) ?: stringEmpty
                if (columnShippingAddress3 >= 0) document.shippingAddress3 = cursor.getString(columnShippingAddress3) ?: stringEmpty
                // Stored as 1 or 0; any other value reads as false.
                if (columnDiscountPercentage >= 0) document.discountPercentage = cursor.getInt(columnDiscountPercentage) == 1
                if (columnDiscountAmount >= 0) document.discountAmount = cursor.getDouble(columnDiscountAmount)
                if (columnDiscountPercent >= 0) document.discountPercent = cursor.getDouble(columnDiscountPercent)
                if (columnCredit >= 0) document.credit = cursor.getDouble(columnCredit)
                if (columnTaxLabel1 >= 0) document.taxLabel1 = cursor.getString(columnTaxLabel1) ?: stringEmpty
                if (columnTaxRate1 >= 0) document.taxRate1 = cursor.getDouble(columnTaxRate1)
                if (columnTaxType1 >= 0) document.taxType1 = TaxType.fromInt(cursor.getInt(columnTaxType1))
                if (columnTaxLabel2 >= 0) document.taxLabel2 = cursor.getString(columnTaxLabel2) ?: stringEmpty
                if (columnTaxRate2 >= 0) document.taxRate2 = cursor.getDouble(columnTaxRate2)
                if (columnTaxType2 >= 0) document.taxType2 = TaxType.fromInt(cursor.getInt(columnTaxType2))
                if (columnWithholdingTaxRate >= 0) document.withholdingTaxRate = cursor.getDouble(columnWithholdingTaxRate)
                if (columnData >= 0) document.data = cursor.getString(columnData) ?: stringEmpty
                if (columnDate >= 0) document.date = Util.dateFromTimestamp(cursor.getLong(columnDate))
                if (columnTerms >= 0) document.terms = cursor.getInt(columnTerms)
                if (columnDueDate >= 0) document.dueDate = Util.dateFromTimestamp(cursor.getLong(columnDueDate))
                if (columnTags >= 0) document.tags = cursor.getString(columnTags) ?: stringEmpty
                if (columnPaymentInfo >= 0) document.paymentInfo = cursor.getString(columnPaymentInfo) ?: stringEmpty
                if (columnTermCondition >= 0) document.termCondition = cursor.getString(columnTermCondition) ?: stringEmpty
                if (columnComment >= 0) document.comment = cursor.getString(columnComment) ?: stringEmpty
                if (columnNote >= 0) document.note = cursor.getString(columnNote) ?: stringEmpty

                // May swap in a DocumentRecurrence or DocumentTemplate instance for util rows.
                document = populateExtra(document)
                list.add(document)

                cursor.moveToNext()
            }

            cursor.close()
            return list
        }

        fun sqlValueListText(documentList: List<Document>): String {
            return sqlValueListText(documentList, true)
        }

        /**
         * Joins one "(…)" group per document with ", " for a multi-row INSERT.
         */
        fun sqlValueListText(documentList: List<Document>, timestamp: Boolean): String {
            val list = mutableListOf<String>()
            for (document in documentList) {
                list.add(sqlValueText(document, timestamp))
            }
            return list.joinToString(", ")
        }

        val tableName: String
            get() = "document"

        /**
         * Empty hook.
         */
        fun instanceResetExtra() {

        }

        /**
         * Empty hook run by loadById after expand.
         */
        fun loadByIdExtra(document: Document) {
        }

        /**
         * Empty hook run after updateList and syncUpdateList.
         */
        fun updateExtra() {
        }

        fun sqlValueText(
            document: Document, timestamp: Boolean = true
        ): String {
            // The value order must match sqlColumnText exactly. With timestamp false, both lists
            // drop the timestamp entry.
            val values = ArrayList<String>()

            // Text goes through TextUtil.sqlTextValue, numbers through Util.doubleValueText or
            // "%d", and dates through timestampDouble.
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.userId)))

            if (timestamp) {
                values.add(Util.doubleValueText(document.timestamp))
            }

            values.add(Util.doubleValueText(document.sequence))
            values.add("%d".format(Locale.ROOT, document.state))

            values.add(Util.doubleValueText(Util.timestampDouble(document.created)))

            values.add(Util.doubleValueText(Util.timestampDouble(document.updated)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.documentId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.documentNumber)))
            values.add("%d".format(Locale.ROOT, document.documentType.value))
            values.add("%d".format(Locale.ROOT, document.documentStatus.value))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.currency)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.companyId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.templateOptionId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.clientId)))
            values.add("%d".format(Locale.ROOT, document.util.value))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.templateId)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.purchaseOrderNumber)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.signatureId)))
            values.add(Util.doubleValueText(document.shippingFee))
            values.add(Util.doubleValueText(Util.timestampDouble(document.shippingDate)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingNumber)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingVia)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingFob)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingAddress1)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingAddress2)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.shippingAddress3)))
            values.add("%d".format(Locale.ROOT, if (document.discountPercentage) 1 else 0))
            values.add(Util.doubleValueText(document.discountAmount))
            values.add(Util.doubleValueText(document.discountPercent))
            values.add(Util.doubleValueText(document.credit))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.taxLabel1)))
            values.add(Util.doubleValueText(document.taxRate1))
            values.add("%d".format(Locale.ROOT, document.taxType1.value))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.taxLabel2)))
            values.add(Util.doubleValueText(document.taxRate2))
            values.add("%d".format(Locale.ROOT, document.taxType2.value))
            values.add(Util.doubleValueText(document.withholdingTaxRate))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.data)))
            values.add(Util.doubleValueText(Util.timestampDouble(document.date)))
            values.add("%d".format(Locale.ROOT, document.terms))
            values.add(Util.doubleValueText(Util.timestampDouble(document.dueDate)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.tags)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.paymentInfo)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.termCondition)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.comment)))
            values.add("%s".format(Locale.ROOT, TextUtil.sqlTextValue(document.note)))
            return "(%s)".format(Locale.ROOT, values.joinToString(", "))
        }

        @JvmOverloads
        fun sqlColumnText(
            timestamp: Boolean = true
        ): String {
            // Same column order as the values; the second list only lacks `timestamp`.
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `documentNumber`, `documentType`, `documentStatus`, `currency`, `companyId`, `templateOptionId`, `clientId`, `util`, `templateId`, `purchaseOrderNumber`, `signatureId`, `shippingFee`, `shippingDate`, `shippingNumber`, `shippingVia`, `shippingFob`, `shippingAddress1`, `shippingAddress2`, `shippingAddress3`, `discountPercentage`, `discountAmount`, `discountPercent`, `credit`, `taxLabel1`, `taxRate1`, `taxType1`, `taxLabel2`, `taxRate2`, `taxType2`, `withholdingTaxRate`, `data`, `date`, `terms`, `dueDate`, `tags`, `paymentInfo`, `termCondition`, `comment`, `note`"
            } else {
                return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `documentNumber`, `documentType`, `documentStatus`, `currency`, `companyId`, `templateOptionId`, `clientId`, `util`, `templateId`, `purchaseOrderNumber`, `signatureId`, `shippingFee`, `shippingDate`, `shippingNumber`, `shippingVia`, `shippingFob`, `shippingAddress1`, `shippingAddress2`, `shippingAddress3`, `discountPercentage`, `discountAmount`, `discountPercent`, `credit`, `taxLabel1`, `taxRate1`, `taxType1`, `taxLabel2`, `taxRate2`, `taxType2`, `withholdingTaxRate`, `data`, `date`, `terms`, `dueDate`, `tags`, `paymentInfo`, `termCondition`, `comment`, `note`"
            }
        }

        @JvmOverloads
        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {
            // INSERT OR REPLACE writes new rows and replaces stored rows that collide on the
            // primary key, e.g. INSERT OR REPLACE INTO `document` (…) VALUES (…), (…).
            return "INSERT OR REPLACE INTO `%s` (%s) VALUES %s".format(
                Locale.ROOT,
                tableName,
                Document.Companion.sqlColumnText(timestamp),
                valuesText
            )
        }

        /**
         * Empty hook run by update before the SQL.
         */
        fun updatePrepare(document: Document) {
        }

        fun updateRequiredFields(document: Document) {
            // Forcing state 1 means saving a deleted document makes it live again.
            document.state = 1
            document.timestamp = Util.timestampDouble()
            // A new document's sequence equals its first save time, so it sorts after older ones.
            if (document.sequence == 0.0) {
                document.sequence = document.timestamp
            }
            if (Util.isDateEmpty(document.created)) {
                document.created = Util.time()
            }
            document.updated =  Util.time()
            updateRequiredFieldsExtra(document)
        }

        fun exchangeSequenceWith(
            document: Document,
            documentWith: Document
        ) {
            // Both are saved afterwards. A sequence that was 0 gets reseeded from the save
            // timestamp instead of keeping the swapped 0.
            val sequenceTemp = document.sequence
            document.sequence = documentWith.sequence
            documentWith.sequence = sequenceTemp
            updateList(arrayListOf(document, documentWith))
        }

        fun update(
            document: Document
        ) {
            // Meta first, then ensureMajorPlaceholderSaved, the hook, one-row SQL, and the util
            // map refresh.
            Document.Companion.updateRequiredFields(document)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            Document.Companion.updatePrepare(document)
            Document.Companion.execSqlUpdate(Document.Companion.sqlUpdate(Document.Companion.sqlValueText(document)))
            Document.Companion.updateExtra(document)
        }

        fun updateList(
            documentList: List<Document>
        ) {
            // Writes all rows in one INSERT and calls the no-argument updateExtra hook, not
            // updateExtra(document).
            if (documentList.isEmpty()) return
            DatabaseUtil.ensureMajorPlaceholderSaved()
            for (document in documentList) {
                Document.Companion.updateRequiredFields(document)
            }
            Document.Companion.execSqlUpdate(Document.Companion.sqlUpdate(Document.Companion.sqlValueListText(documentList)))
            Document.Companion.updateExtra()
        }

        fun syncUpdateList(
            documentList: List<Document>
        ) {
            if (documentList.isEmpty()) return
            // Batches of 300 rows per statement: 650 documents give 300, 300 and 50.
            val listList = documentList.chunked(300).map { it.toMutableList() }
            for (list in listList) {
                syncUpdateListBatch(list)
            }
            Document.Companion.updateExtra()
        }

        fun syncUpdateListBatch(
            documentList: List<Document>
        ) {
            // Goes straight to execSQL, so there is no updateRequiredFields and no up-sync, and
            // the timestamp column is not written.
            val sql = sqlUpdate(sqlValueListText(documentList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        fun delete(
            document: Document
        ) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            // Soft delete: the row stays with state 2 and a new timestamp. The Document in memory
            // and its children are not changed.
            val sql =
                "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?".format(Locale.ROOT, tableName)
            Document.Companion.execSqlUpdate(sql, Util.timestampDouble(), document.documentId)
            Document.Companion.deleteExtra(document)
        }

        fun execSqlUpdate(
            sql: String,
            vararg bindArgs: Any?
        ) {
            try {
                // bindArgs are used only when the first is non-null. Errors are caught and logged,
                // so the caller sees nothing and no sync starts.
                when (bindArgs.firstOrNull()) {
                    null -> SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                    else -> SqliteUtil.sharedSqliteDatabase.execSQL(sql, bindArgs)
                }
                Document.Companion.startUpSync()
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }

        fun startUpSync() {
            // Marks the table changed, then pushes with an empty completion.
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {}
        }

        /**
         * Down first, then up; completionBlock runs after the up-sync.
         */
        fun sync(completionBlock: () -> Unit) {
            downSync {
                Document.Companion.upSync(completionBlock)
            }
        }

        /**
         * Up first, then down, so local rows are sent before server rows are merged.
         */
        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync {
                Document.Companion.downSync(completionBlock)
            }
        }

        fun downSync(completionBlock: () -> Unit) {
            // Downloaded rows are written through syncUpdateList, so they do not start another
            // up-sync.
            val syncUpdateBlock: (List<Map<String, Any>>) -> Unit = { syncUpdateList(fromDictionaryList(it)) }
            DatabaseSync.userDownSync(
                tableName,
                syncUpdateBlock,
                completionBlock
            )
        }

        fun upSync(completionBlock: () -> Unit) {
            // DatabaseSync.userUpSync sends this table's changes and then runs completionBlock.
            DatabaseSync.userUpSync(tableName, completionBlock)
        }
    }
}
