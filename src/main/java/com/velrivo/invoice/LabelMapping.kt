/*
 * Holds one editable text label per invoice element, sixty-five string properties in all, and
 * moves them between objects, Klaxon JSON objects and JSON text. toDictionary writes every
 * property under a key spelled like the property, and fromDictionary reads the same keys back
 * through Util.dictionaryString. clone, toJson, hashText, fromJson and the two list helpers are
 * all built on that pair. The companion's defaults map pairs the same keys with values read from
 * Language, and nonDefaultDictionary compares against it to keep only the labels that were
 * changed. Each property is listed by hand in nonDefaultDictionary, assign, toDictionary, defaults
 * and fromDictionary, so a new label needs the identical key string in all five places, or it
 * silently drops out of copies, hashes or the override map.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject

/**
 * Plain mutable holder with no constructor parameters and no checks on the text. Any label can be
 * overwritten at any time by any holder of the reference, so a stable snapshot comes from clone,
 * toJson or toDictionary, not from keeping the instance itself.
 */
class LabelMapping {
    /**
     * Every label starts as stringEmpty, not as its Language default, so a freshly constructed
     * instance is not the same as one carrying the default labels. fromDictionary and assign
     * overwrite all of these properties, so the starting value matters only for instances built
     * directly and never filled.
     */
    var ein: String = stringEmpty
    var vat: String = stringEmpty
    var phone: String = stringEmpty
    var mobile: String = stringEmpty
    var fax: String = stringEmpty
    var email: String = stringEmpty
    var address: String = stringEmpty
    var contact: String = stringEmpty
    var website: String = stringEmpty
    var terms: String = stringEmpty
    var paymentInfo: String = stringEmpty
    var termCondition: String = stringEmpty
    var comment: String = stringEmpty
    var note: String = stringEmpty
    var from: String = stringEmpty
    var billTo: String = stringEmpty
    var details: String = stringEmpty
    var attachments: String = stringEmpty
    /**
     * number and invoiceNumber are two separate labels with their own keys and their own defaults,
     * as are purchaseOrder and purchaseOrderNumber further down; they are stored, compared and
     * copied independently.
     */
    var number: String = stringEmpty
    var document: String = stringEmpty
    var invoice: String = stringEmpty
    var estimate: String = stringEmpty
    var purchaseOrder: String = stringEmpty
    var purchaseOrderNumber: String = stringEmpty
    var creditMemo: String = stringEmpty
    var line: String = stringEmpty
    var code: String = stringEmpty
    var description: String = stringEmpty
    var quantity: String = stringEmpty
    var rate: String = stringEmpty
    var discount: String = stringEmpty
    var credit: String = stringEmpty
    var tax: String = stringEmpty
    var withholding: String = stringEmpty
    var amount: String = stringEmpty
    var date: String = stringEmpty
    var dueDate: String = stringEmpty
    var days: String = stringEmpty
    var count: String = stringEmpty
    var subtotal: String = stringEmpty
    var total: String = stringEmpty
    var paid: String = stringEmpty
    var unpaid: String = stringEmpty
    var partial: String = stringEmpty
    var balanceDue: String = stringEmpty
    var client: String = stringEmpty
    var invoiceNumber: String = stringEmpty
    var currentDue: String = stringEmpty
    var overdue: String = stringEmpty
    /**
     * The overdue labels are held and compared like any other text; nothing in this class computes
     * ages, days or amounts, and each of the four bucket labels has its own key.
     */
    var overdueThirty: String = stringEmpty
    var overdueSixty: String = stringEmpty
    var overdueNinety: String = stringEmpty
    var overdueMore: String = stringEmpty
    var shipping: String = stringEmpty
    var shippingInfo: String = stringEmpty
    var shipTo: String = stringEmpty
    var shipFee: String = stringEmpty
    var shipDate: String = stringEmpty
    var shipVia: String = stringEmpty
    var trackingNumber: String = stringEmpty
    var fob: String = stringEmpty
    var item: String = stringEmpty
    var averageRate: String = stringEmpty
    var name: String = stringEmpty
    /**
     * logo is held as a String like every other label; this class stores and compares only that
     * text.
     */
    var logo: String = stringEmpty

    // Only the labels that differ from the language defaults
    val nonDefaultDictionary: Map<String, String>
        get() {
            // A new map is built on every read, so a caller can change the result without touching
            // this object, and each read costs sixty-five comparisons. mutableMapOf keeps
            // insertion order, so the result iterates in the order of the checks below, which
            // follows the property order.
            val result = mutableMapOf<String, String>()
            // The companion map's values were read from Language once, when the companion object
            // was first initialized; if Language later returns different text, these comparisons
            // still use the earlier values.
            val defaults = Companion.defaults
            // Each check compares a String with a nullable map lookup. A label equal to its
            // default is left out; anything else is kept, including a label that differs only in
            // case or trailing spaces. For example, if ein still holds stringEmpty and the
            // Language default for ein differs from it, the key ein is added with stringEmpty as
            // its value. A key missing from defaults would look up null and therefore always be
            // kept.
            if (ein != defaults["ein"]) result["ein"] = ein
            if (vat != defaults["vat"]) result["vat"] = vat
            if (phone != defaults["phone"]) result["phone"] = phone
            if (mobile != defaults["mobile"]) result["mobile"] = mobile
            if (fax != defaults["fax"]) result["fax"] = fax
            if (email != defaults["email"]) result["email"] = email
            if (address != defaults["address"]) result["address"] = address
            if (contact != defaults["contact"]) result["contact"] = contact
            if (website != defaults["website"]) result["website"] = website
            if (terms != defaults["terms"]) result["terms"] = terms
            if (paymentInfo != defaults["paymentInfo"]) result["paymentInfo"] = paymentInfo
            if (termCondition != defaults["termCondition"]) result["termCondition"] = termCondition
            if (comment != defaults["comment"]) result["comment"] = comment
            if (note != defaults["note"]) result["note"] = note
            if (from != defaults["from"]) result["from"] = from
            if (billTo != defaults["billTo"]) result["billTo"] = billTo
            if (details != defaults["details"]) result["details"] = details
            if (attachments != defaults["attachments"]) result["attachments"] = attachments
            if (number != defaults["number"]) result["number"] = number
            if (document != defaults["document"]) result["document"] = document
            if (invoice != defaults["invoice"]) result["invoice"] = invoice
            if (estimate != defaults["estimate"]) result["estimate"] = estimate
            if (purchaseOrder != defaults["purchaseOrder"]) result["purchaseOrder"] = purchaseOrder
            // purchaseOrderNumber is checked against its own default, not against purchaseOrder,
            // so changing one of the two never puts the other in the result.
            if (purchaseOrderNumber != defaults["purchaseOrderNumber"]) result["purchaseOrderNumber"] = purchaseOrderNumber
            if (creditMemo != defaults["creditMemo"]) result["creditMemo"] = creditMemo
            if (line != defaults["line"]) result["line"] = line
            if (code != defaults["code"]) result["code"] = code
            if (description != defaults["description"]) result["description"] = description
            if (quantity != defaults["quantity"]) result["quantity"] = quantity
            if (rate != defaults["rate"]) result["rate"] = rate
            if (discount != defaults["discount"]) result["discount"] = discount
            if (credit != defaults["credit"]) result["credit"] = credit
            if (tax != defaults["tax"]) result["tax"] = tax
            if (withholding != defaults["withholding"]) result["withholding"] = withholding
            if (amount != defaults["amount"]) result["amount"] = amount
            if (date != defaults["date"]) result["date"] = date
            if (dueDate != defaults["dueDate"]) result["dueDate"] = dueDate
            if (days != defaults["days"]) result["days"] = days
            if (count != defaults["count"]) result["count"] = count
            if (subtotal != defaults["subtotal"]) result["subtotal"] = subtotal
            if (total != defaults["total"]) result["total"] = total
            if (paid != defaults["paid"]) result["paid"] = paid
            if (unpaid != defaults["unpaid"]) result["unpaid"] = unpaid
            if (partial != defaults["partial"]) result["partial"] = partial
            if (balanceDue != defaults["balanceDue"]) result["balanceDue"] = balanceDue
            if (client != defaults["client"]) result["client"] = client
            if (invoiceNumber != defaults["invoiceNumber"]) result["invoiceNumber"] = invoiceNumber
            if (currentDue != defaults["currentDue"]) result["currentDue"] = currentDue
            if (overdue != defaults["overdue"]) result["overdue"] = overdue
            if (overdueThirty != defaults["overdueThirty"]) result["overdueThirty"] = overdueThirty
            if (overdueSixty != defaults["overdueSixty"]) result["overdueSixty"] = overdueSixty
            if (overdueNinety != defaults["overdueNinety"]) result["overdueNinety"] = overdueNinety
            if (overdueMore != defaults["overdueMore"]) result["overdueMore"] = overdueMore
            if (shipping != defaults["shipping"]) result["shipping"] = shipping
            if (shippingInfo != defaults["shippingInfo"]) result["shippingInfo"] = shippingInfo
            if (shipTo != defaults["shipTo"]) result["shipTo"] = shipTo
            if (shipFee != defaults["shipFee"]) result["shipFee"] = shipFee
            if (shipDate != defaults["shipDate"]) result["shipDate"] = shipDate
            if (shipVia != defaults["shipVia"]) result["shipVia"] = shipVia
            if (trackingNumber != defaults["trackingNumber"]) result["trackingNumber"] = trackingNumber
            if (fob != defaults["fob"]) result["fob"] = fob
            if (item != defaults["item"]) result["item"] = item
            if (averageRate != defaults["averageRate"]) result["averageRate"] = averageRate
            if (name != defaults["name"]) result["name"] = name
            // This is the last of the sixty-five checks. The result is empty only when every label
            // equals its default, and it holds all sixty-five keys when none does.
            if (logo != defaults["logo"]) result["logo"] = logo
            return result
        }

    /**
     * Copy made by a full round trip through toDictionary and fromDictionary rather than by
     * assigning properties one by one. After the copy, setting a label on either object does not
     * affect the other, and a label missing from either of those two methods would come back from
     * fromDictionary as whatever Util.dictionaryString gives for that key.
     */
    val clone: com.velrivo.invoice.LabelMapping
        get() {
            val dictionary = this.toDictionary()
            // fromDictionary accepts the JsonObject directly because Klaxon's JsonObject is a
            // Map<String, Any?>; no conversion step sits between the two calls.
            return fromDictionary(dictionary)
        }

    /**
     * Fingerprint of all labels, taken over the encoded JSON text rather than over the properties
     * themselves. Because of that, any change to the key set or key spelling in toDictionary
     * changes the hash of every mapping, even when no label text changed, and any hash kept from
     * before such a change no longer matches.
     */
    val hashText: String
        get() {
            // Uses the same Util.jsonEncode call on the same toDictionary output as toJson, so
            // hashText is the md5 of the text toJson would return for the same labels.
            val json = Util.jsonEncode(this.toDictionary())
            return com.velrivo.invoice.TextUtil.md5(json)
        }

    /**
     * The text carries all sixty-five keys, including labels that still equal their defaults;
     * nonDefaultDictionary is the member that keeps only the overrides. fromJson is the reader for
     * this text.
     */
    fun toJson(): String {
        return Util.jsonEncode(this.toDictionary())
    }

    // Copies this mapping's labels into labelMapping
    fun assign(labelMapping: com.velrivo.invoice.LabelMapping) {
        // Overwrites every label on the target, not only the ones that differ, so afterwards the
        // target's toDictionary and hashText match this object's. Passing this object itself
        // leaves it unchanged. Strings are immutable, so sharing the references does not tie the
        // two objects together: a later assignment to one is not seen by the other.
        labelMapping.ein = ein
        labelMapping.vat = vat
        labelMapping.phone = phone
        labelMapping.mobile = mobile
        labelMapping.fax = fax
        labelMapping.email = email
        labelMapping.address = address
        labelMapping.contact = contact
        labelMapping.website = website
        labelMapping.terms = terms
        labelMapping.paymentInfo = paymentInfo
        labelMapping.termCondition = termCondition
        labelMapping.comment = comment
        labelMapping.note = note
        labelMapping.from = from
        labelMapping.billTo = billTo
        labelMapping.details = details
        labelMapping.attachments = attachments
        labelMapping.number = number
        labelMapping.document = document
        labelMapping.invoice = invoice
        labelMapping.estimate = estimate
        labelMapping.purchaseOrder = purchaseOrder
        labelMapping.purchaseOrderNumber = purchaseOrderNumber
        labelMapping.creditMemo = creditMemo
        labelMapping.line = line
        labelMapping.code = code
        labelMapping.description = description
        labelMapping.quantity = quantity
        labelMapping.rate = rate
        labelMapping.discount = discount
        labelMapping.credit = credit
        labelMapping.tax = tax
        labelMapping.withholding = withholding
        labelMapping.amount = amount
        labelMapping.date = date
        labelMapping.dueDate = dueDate
        labelMapping.days = days
        labelMapping.count = count
        labelMapping.subtotal = subtotal
        labelMapping.total = total
        labelMapping.paid = paid
        labelMapping.unpaid = unpaid
        labelMapping.partial = partial
        labelMapping.balanceDue = balanceDue
        labelMapping.client = client
        labelMapping.invoiceNumber = invoiceNumber
        labelMapping.currentDue = currentDue
        labelMapping.overdue = overdue
        labelMapping.overdueThirty = overdueThirty
        labelMapping.overdueSixty = overdueSixty
        labelMapping.overdueNinety = overdueNinety
        labelMapping.overdueMore = overdueMore
        labelMapping.shipping = shipping
        labelMapping.shippingInfo = shippingInfo
        labelMapping.shipTo = shipTo
        labelMapping.shipFee = shipFee
        labelMapping.shipDate = shipDate
        labelMapping.shipVia = shipVia
        labelMapping.trackingNumber = trackingNumber
        labelMapping.fob = fob
        labelMapping.item = item
        labelMapping.averageRate = averageRate
        labelMapping.name = name
        labelMapping.logo = logo
    }

    /**
     * Builds a fresh Klaxon JsonObject on each call, so a caller may change or keep it without
     * affecting this object. The key strings written here define the stored format:
     * fromDictionary, defaults and nonDefaultDictionary use the same spellings, and a key renamed
     * here alone would no longer be read back by fromDictionary.
     */
    fun toDictionary(): JsonObject {
        val dic = JsonObject()
        dic["ein"] = ein
        dic["vat"] = vat
        dic["phone"] = phone
        dic["mobile"] = mobile
        dic["fax"] = fax
        dic["email"] = email
        dic["address"] = address
        dic["contact"] = contact
        dic["website"] = website
        dic["terms"] = terms
        dic["paymentInfo"] = paymentInfo
        dic["termCondition"] = termCondition
        dic["comment"] = comment
        dic["note"] = note
        dic["from"] = from
        dic["billTo"] = billTo
        dic["details"] = details
        dic["attachments"] = attachments
        dic["number"] = number
        dic["document"] = document
        dic["invoice"] = invoice
        dic["estimate"] = estimate
        dic["purchaseOrder"] = purchaseOrder
        dic["purchaseOrderNumber"] = purchaseOrderNumber
        dic["creditMemo"] = creditMemo
        dic["line"] = line
        dic["code"] = code
        dic["description"] = description
        dic["quantity"] = quantity
        dic["rate"] = rate
        dic["discount"] = discount
        dic["credit"] = credit
        dic["tax"] = tax
        dic["withholding"] = withholding
        dic["amount"] = amount
        dic["date"] = date
        dic["dueDate"] = dueDate
        dic["days"] = days
        dic["count"] = count
        dic["subtotal"] = subtotal
        dic["total"] = total
        dic["paid"] = paid
        dic["unpaid"] = unpaid
        dic["partial"] = partial
        dic["balanceDue"] = balanceDue
        dic["client"] = client
        dic["invoiceNumber"] = invoiceNumber
        dic["currentDue"] = currentDue
        dic["overdue"] = overdue
        dic["overdueThirty"] = overdueThirty
        dic["overdueSixty"] = overdueSixty
        dic["overdueNinety"] = overdueNinety
        dic["overdueMore"] = overdueMore
        dic["shipping"] = shipping
        dic["shippingInfo"] = shippingInfo
        dic["shipTo"] = shipTo
        dic["shipFee"] = shipFee
        dic["shipDate"] = shipDate
        dic["shipVia"] = shipVia
        dic["trackingNumber"] = trackingNumber
        dic["fob"] = fob
        dic["item"] = item
        dic["averageRate"] = averageRate
        dic["name"] = name
        dic["logo"] = logo

        // All sixty-five keys are set unconditionally, so an object from this method is never
        // partial, whatever the label values are.
        return dic
    }

    /**
     * Holds the shared default table and the functions that build instances from decoded data;
     * none of them keep state between calls.
     */
    companion object {
        /**
         * Evaluated once, on the first use of the companion object, so each value is whatever
         * Language held at that moment and is not refreshed afterwards. Its keys are the same
         * sixty-five strings written by toDictionary and looked up in nonDefaultDictionary;
         * nothing here uses it to fill a new instance.
         */
        val defaults: Map<String, String> = mapOf(
            "ein" to com.velrivo.invoice.Language.invoiceLabelEin,
            "vat" to com.velrivo.invoice.Language.invoiceLabelVat,
            "phone" to com.velrivo.invoice.Language.invoiceLabelPhone,
            "mobile" to com.velrivo.invoice.Language.invoiceLabelMobile,
            "fax" to com.velrivo.invoice.Language.invoiceLabelFax,
            "email" to com.velrivo.invoice.Language.invoiceLabelEmail,
            "address" to com.velrivo.invoice.Language.invoiceLabelAddress,
            "contact" to com.velrivo.invoice.Language.invoiceLabelContact,
            "website" to com.velrivo.invoice.Language.invoiceLabelWebsite,
            "terms" to com.velrivo.invoice.Language.invoiceLabelTerms,
            "paymentInfo" to com.velrivo.invoice.Language.invoiceLabelPaymentInfo,
            "termCondition" to com.velrivo.invoice.Language.invoiceLabelTermCondition,
            "comment" to com.velrivo.invoice.Language.invoiceLabelComment,
            "note" to com.velrivo.invoice.Language.invoiceLabelNote,
            "from" to com.velrivo.invoice.Language.invoiceLabelFrom,
            "billTo" to com.velrivo.invoice.Language.invoiceLabelBillTo,
            "details" to com.velrivo.invoice.Language.invoiceLabelDetails,
            "attachments" to com.velrivo.invoice.Language.invoiceLabelAttachments,
            "number" to com.velrivo.invoice.Language.invoiceLabelNumber,
            "document" to com.velrivo.invoice.Language.invoiceLabelDocument,
            "invoice" to com.velrivo.invoice.Language.invoiceLabelInvoice,
            "estimate" to com.velrivo.invoice.Language.invoiceLabelEstimate,
            "purchaseOrder" to com.velrivo.invoice.Language.invoiceLabelPurchaseOrder,
            "purchaseOrderNumber" to com.velrivo.invoice.Language.invoiceLabelPurchaseOrderNumber,
            "creditMemo" to com.velrivo.invoice.Language.invoiceLabelCreditMemo,
            "line" to com.velrivo.invoice.Language.invoiceLabelLine,
            "code" to com.velrivo.invoice.Language.invoiceLabelCode,
            "description" to com.velrivo.invoice.Language.invoiceLabelDescription,
            "quantity" to com.velrivo.invoice.Language.invoiceLabelQuantity,
            "rate" to com.velrivo.invoice.Language.invoiceLabelRate,
            "discount" to com.velrivo.invoice.Language.invoiceLabelDiscount,
            "credit" to com.velrivo.invoice.Language.invoiceLabelCredit,
            "tax" to com.velrivo.invoice.Language.invoiceLabelTax,
            "withholding" to com.velrivo.invoice.Language.invoiceLabelWithholding,
            "amount" to com.velrivo.invoice.Language.invoiceLabelAmount,
            "date" to com.velrivo.invoice.Language.invoiceLabelDate,
            "dueDate" to com.velrivo.invoice.Language.invoiceLabelDueDate,
            "days" to com.velrivo.invoice.Language.invoiceLabelDays,
            "count" to com.velrivo.invoice.Language.invoiceLabelCount,
            "subtotal" to com.velrivo.invoice.Language.invoiceLabelSubtotal,
            "total" to com.velrivo.invoice.Language.invoiceLabelTotal,
            "paid" to com.velrivo.invoice.Language.invoiceLabelPaid,
            "unpaid" to com.velrivo.invoice.Language.invoiceLabelUnpaid,
            "partial" to com.velrivo.invoice.Language.invoiceLabelPartial,
            "balanceDue" to com.velrivo.invoice.Language.invoiceLabelBalanceDue,
            "client" to com.velrivo.invoice.Language.invoiceLabelClient,
            "invoiceNumber" to com.velrivo.invoice.Language.invoiceLabelInvoiceNumber,
            "currentDue" to com.velrivo.invoice.Language.invoiceLabelCurrentDue,
            "overdue" to com.velrivo.invoice.Language.invoiceLabelOverdue,
            "overdueThirty" to com.velrivo.invoice.Language.invoiceLabelOverdueThirty,
            "overdueSixty" to com.velrivo.invoice.Language.invoiceLabelOverdueSixty,
            "overdueNinety" to com.velrivo.invoice.Language.invoiceLabelOverdueNinety,
            "overdueMore" to com.velrivo.invoice.Language.invoiceLabelOverdueMore,
            "shipping" to com.velrivo.invoice.Language.invoiceLabelShipping,
            "shippingInfo" to com.velrivo.invoice.Language.invoiceLabelShippingInfo,
            "shipTo" to com.velrivo.invoice.Language.invoiceLabelShipTo,
            "shipFee" to com.velrivo.invoice.Language.invoiceLabelShipFee,
            "shipDate" to com.velrivo.invoice.Language.invoiceLabelShipDate,
            "shipVia" to com.velrivo.invoice.Language.invoiceLabelShipVia,
            "trackingNumber" to com.velrivo.invoice.Language.invoiceLabelTrackingNumber,
            "fob" to com.velrivo.invoice.Language.invoiceLabelFob,
            "item" to com.velrivo.invoice.Language.invoiceLabelItem,
            "averageRate" to com.velrivo.invoice.Language.invoiceLabelAverageRate,
            "name" to com.velrivo.invoice.Language.invoiceLabelName,
            "logo" to com.velrivo.invoice.Language.invoiceLabelLogo
        )

        /**
         * Builds a new instance and assigns every label from the map, so the result never keeps a
         * constructor value. The input map is only read, and keys in it that are not listed below
         * are ignored. How a missing key, a null or a non-string value becomes text is left
         * entirely to Util.dictionaryString. Because the parameter is Map<String, Any?>, both a
         * JsonObject from toDictionary and the result of Util.jsonDecode can be passed, which is
         * how clone and fromJson use it.
         */
        fun fromDictionary(dictionary: Map<String, Any?>): LabelMapping {
            val labelMapping = com.velrivo.invoice.LabelMapping()
            labelMapping.ein = Util.dictionaryString(dictionary, "ein")
            labelMapping.vat = Util.dictionaryString(dictionary, "vat")
            labelMapping.phone = Util.dictionaryString(dictionary, "phone")
            labelMapping.mobile = Util.dictionaryString(dictionary, "mobile")
            labelMapping.fax = Util.dictionaryString(dictionary, "fax")
            labelMapping.email = Util.dictionaryString(dictionary, "email")
            labelMapping.address = Util.dictionaryString(dictionary, "address")
            labelMapping.contact = Util.dictionaryString(dictionary, "contact")
            labelMapping.website = Util.dictionaryString(dictionary, "website")
            labelMapping.terms = Util.dictionaryString(dictionary, "terms")
            labelMapping.paymentInfo = Util.dictionaryString(dictionary, "paymentInfo")
            labelMapping.termCondition = Util.dictionaryString(dictionary, "termCondition")
            labelMapping.comment = Util.dictionaryString(dictionary, "comment")
            labelMapping.note = Util.dictionaryString(dictionary, "note")
            labelMapping.from = Util.dictionaryString(dictionary, "from")
            labelMapping.billTo = Util.dictionaryString(dictionary, "billTo")
            labelMapping.details = Util.dictionaryString(dictionary, "details")
            labelMapping.attachments = Util.dictionaryString(dictionary, "attachments")
            labelMapping.number = Util.dictionaryString(dictionary, "number")
            labelMapping.document = Util.dictionaryString(dictionary, "document")
            labelMapping.invoice = Util.dictionaryString(dictionary, "invoice")
            labelMapping.estimate = Util.dictionaryString(dictionary, "estimate")
            labelMapping.purchaseOrder = Util.dictionaryString(dictionary, "purchaseOrder")
            labelMapping.purchaseOrderNumber = Util.dictionaryString(dictionary, "purchaseOrderNumber")
            labelMapping.creditMemo = Util.dictionaryString(dictionary, "creditMemo")
            labelMapping.line = Util.dictionaryString(dictionary, "line")
            labelMapping.code = Util.dictionaryString(dictionary, "code")
            labelMapping.description = Util.dictionaryString(dictionary, "description")
            labelMapping.quantity = Util.dictionaryString(dictionary, "quantity")
            labelMapping.rate = Util.dictionaryString(dictionary, "rate")
            labelMapping.discount = Util.dictionaryString(dictionary, "discount")
            labelMapping.credit = Util.dictionaryString(dictionary, "credit")
            labelMapping.tax = Util.dictionaryString(dictionary, "tax")
            labelMapping.withholding = Util.dictionaryString(dictionary, "withholding")
            labelMapping.amount = Util.dictionaryString(dictionary, "amount")
            labelMapping.date = Util.dictionaryString(dictionary, "date")
            labelMapping.dueDate = Util.dictionaryString(dictionary, "dueDate")
            labelMapping.days = Util.dictionaryString(dictionary, "days")
            labelMapping.count = Util.dictionaryString(dictionary, "count")
            labelMapping.subtotal = Util.dictionaryString(dictionary, "subtotal")
            labelMapping.total = Util.dictionaryString(dictionary, "total")
            labelMapping.paid = Util.dictionaryString(dictionary, "paid")
            labelMapping.unpaid = Util.dictionaryString(dictionary, "unpaid")
            labelMapping.partial = Util.dictionaryString(dictionary, "partial")
            labelMapping.balanceDue = Util.dictionaryString(dictionary, "balanceDue")
            labelMapping.client = Util.dictionaryString(dictionary, "client")
            labelMapping.invoiceNumber = Util.dictionaryString(dictionary, "invoiceNumber")
            labelMapping.currentDue = Util.dictionaryString(dictionary, "currentDue")
            labelMapping.overdue = Util.dictionaryString(dictionary, "overdue")
            labelMapping.overdueThirty = Util.dictionaryString(dictionary, "overdueThirty")
            labelMapping.overdueSixty = Util.dictionaryString(dictionary, "overdueSixty")
            labelMapping.overdueNinety = Util.dictionaryString(dictionary, "overdueNinety")
            labelMapping.overdueMore = Util.dictionaryString(dictionary, "overdueMore")
            labelMapping.shipping = Util.dictionaryString(dictionary, "shipping")
            labelMapping.shippingInfo = Util.dictionaryString(dictionary, "shippingInfo")
            labelMapping.shipTo = Util.dictionaryString(dictionary, "shipTo")
            labelMapping.shipFee = Util.dictionaryString(dictionary, "shipFee")
            labelMapping.shipDate = Util.dictionaryString(dictionary, "shipDate")
            labelMapping.shipVia = Util.dictionaryString(dictionary, "shipVia")
            labelMapping.trackingNumber = Util.dictionaryString(dictionary, "trackingNumber")
            labelMapping.fob = Util.dictionaryString(dictionary, "fob")
            labelMapping.item = Util.dictionaryString(dictionary, "item")
            labelMapping.averageRate = Util.dictionaryString(dictionary, "averageRate")
            labelMapping.name = Util.dictionaryString(dictionary, "name")
            labelMapping.logo = Util.dictionaryString(dictionary, "logo")

            return labelMapping
        }

        /**
         * Converts each mapping with toDictionary, keeping list order; an empty list gives an
         * empty JsonArray. The source mappings are only read.
         */
        fun toDictionaryList(labelMappingList: List<LabelMapping>): JsonArray<JsonObject> {
            val result = JsonArray<JsonObject>()
            for (labelMapping in labelMappingList) {
                // toDictionary is called per element, so each array entry is its own JsonObject;
                // changing one entry does not affect another entry or its source mapping.
                result.add(labelMapping.toDictionary())
            }
            return result
        }

        /**
         * Mirror of toDictionaryList: each map becomes a new LabelMapping through fromDictionary,
         * in the same order, and an empty input list gives an empty result. Feeding it the output
         * of toDictionaryList yields mappings with the same labels as the originals, as separate
         * instances.
         */
        fun fromDictionaryList(labelMappingItemList: List<Map<String, Any?>>): List<com.velrivo.invoice.LabelMapping> {
            val result = mutableListOf<com.velrivo.invoice.LabelMapping>()
            for (labelMappingItem in labelMappingItemList) {
                result.add(fromDictionary(labelMappingItem))
            }
            return result
        }

        /**
         * Decodes the text with Util.jsonDecode and passes the result to fromDictionary. Nothing
         * here catches errors, so behaviour on malformed text is whatever Util.jsonDecode does.
         * Text from toJson or the encoded toDictionary output carries every key, so all sixty-five
         * labels are read from it.
         */
        fun fromJson(json: String): com.velrivo.invoice.LabelMapping {
            val dic = Util.jsonDecode(json)
            return fromDictionary(dic)
        }
    }
}
