package com.velrivo.invoice

import java.util.Date
import java.util.Locale

// This file holds one part of the Document class: its stored fields with their
// accessors, and the code that builds JSON and layout data, formats dates and
// status texts, and works out due and overdue state. The members below are
// declared in the other parts and are used here:
//   fun isPaid(): Boolean
//   fun isPartialPaid(): Boolean
//   fun getLastPaidDate(): Date?
//   fun getSubtotal(): Double
//   fun getOption(): DocumentLayoutOption
//   fun getLayoutDatasource(): Map<String, Any>
//   fun toDictionary(): JsonObject
open class Document {

    var timestamp: Double = 0.0
    var sequence: Double = 0.0
    var terms: Int = 0
    var shippingFee: Double = 0.0
    var discountAmount: Double = 0.0
    var discountPercent: Double = 0.0
    var taxRate1: Double = 0.0
    var taxRate2: Double = 0.0
    var withholdingTaxRate: Double = 0.0
    var credit: Double = 0.0
    var documentItemList: List<DocumentItem> = ArrayList()
    var documentAttachmentList: List<DocumentAttachment> = ArrayList()
    var documentPaymentList: List<DocumentPayment> = ArrayList()
    var documentNotificationList: List<DocumentNotification> = ArrayList()
    var currencySymbol = ""
    var state = 1
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var userId = ""
    var documentId = ""
    var documentNumber = ""
    var documentType = DocumentType.Invoice
    var documentStatus = DocumentStatus.Issued
    var currency = ""
    var companyId = ""
    var templateOptionId = ""
    var clientId = ""
    var util = DocumentUtil.None
    var templateId = ""
    var purchaseOrderNumber = ""
    var signatureId = ""
    var shippingDate: Date = dateEmpty
    var shippingNumber = ""
    var shippingVia = ""
    var shippingFob = ""
    var shippingAddress1 = ""
    var shippingAddress2 = ""
    var shippingAddress3 = ""
    var discountPercentage = true
    var taxLabel1 = ""
    var taxType1 = TaxType.Exclusive
    var taxLabel2 = ""
    var taxType2 = TaxType.Exclusive
    var data = ""
    var date: Date = dateEmpty
    var dueDate: Date = dateEmpty
    var tags = ""
    var paymentInfo = ""
    var termCondition = ""
    var comment = ""
    var note = ""
    var company = Company()
    var client = Client()
    var templateOption = TemplateOption()
    var signature = Signature()

    /**
     * These nested entries are added after toDictionary() and replace any value it stored under
     * the same keys.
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
        return "https://docs.example/i/" + documentId
    }

    fun getLayoutRender(): LayoutRender {
        val layoutRender = LayoutRender()
        // Dots are removed and then spaces become dashes, so "INV 1.2" gives "INV-12.pdf".
        layoutRender.pdfFilename = "${documentNumber.replace(".", "").replace(" ", "-")}.pdf"
        layoutRender.json = templateOption.template.content
        layoutRender.dataSource = mutableMapOf(
            "document" to getLayoutDatasource(),
            "option" to getOption().toDictionaryWithPopulateImageUrl(),
            "label" to company.label.toDictionary()
        )
        return layoutRender
    }

    fun getColorOfDocumentType(): Int {
        return DocumentTypeProperty.documentTypePropertyByDocumentType(documentType).color
    }

    /**
     * Paid is checked before overdue and overdue before partial, so an overdue, partly paid
     * invoice gets the overdue colour. Other document types always get black.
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

    fun getPaymentStatusText(): String {
        val label = Company.currentCompany.label
        return when {
            isPaid() -> label.paid
            isOverdue() -> label.overdue
            isPartialPaid() -> label.partial
            else -> label.unpaid
        }
    }

    fun getStatusText(): String {
        return documentStatusText(documentStatus)
    }

    fun getTermsText(): String {
        val days = Company.currentCompany.label.days
        return String.format(Locale.ROOT, "%d %s", terms, days)
    }

    /**
     * Due on receipt gives the label text, and no due date gives an empty text.
     */
    fun getDueDateText(): String {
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
            // A paid invoice without a last paid date falls through to an empty text.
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
            // Documents that are not invoices show only their own date.
            return dateFormatter.format(date)
        }
    }

    fun isInvoice(): Boolean {
        return (documentType == DocumentType.Invoice)
    }

    fun isTermsNone(): Boolean {
        return (terms == -1)
    }

    /**
     * This needs both no terms and an empty dueDate; terms of -1 with a dueDate set still has a
     * due date.
     */
    fun isDueNone(): Boolean {
        return (isTermsNone() && Util.isDateEmpty(dueDate))
    }

    fun isDueOnReceipt(): Boolean {
        return (terms == 0)
    }

    /**
     * Checks run in this order so that a zero subtotal, a paid document, no due date or
     * due-on-receipt terms are never overdue, whatever the dates say.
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
            // Overdue only once the computed due date is non-empty and strictly before the current
            // time.
            return (!Util.isDateEmpty(paymentDueDate) && (paymentDueDate < Util.time()))

        return false
    }

    /**
     * Terms of -1 mean no terms, 0 means due on receipt, and any other value counts days from the
     * document date. For example, with terms of 30, a date plus 30 days is returned. Terms of -1
     * with a dueDate set give that dueDate as stored.
     */
    fun getPaymentDueDate(): Date? {
        return when {
            isDueNone() -> null
            isDueOnReceipt() -> null
            isTermsNone() -> dueDate
            else -> Util.datetimeAddDay(date, terms)
        }
    }
}
