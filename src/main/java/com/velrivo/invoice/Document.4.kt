package com.velrivo.invoice

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.util.Date
import java.util.Locale

/**
 * Totals are recomputed from the item and payment lists on every call and rounded through
 * Util.round, so nothing cached can go stale.
 */
open class Document {
    private var documentItemList: MutableList<DocumentItem> = mutableListOf()

    private var documentPaymentList: MutableList<DocumentPayment> = mutableListOf()

    private var currency = stringEmpty

    private var company = Company()

    /**
     * Picks the discount mode: true applies discountPercent to the subtotal, false applies
     * discountAmount as is. The other field is ignored.
     */
    private var discountPercentage: Boolean = true

    private var documentType: DocumentType = DocumentType.Invoice

    /**
     * Holds a JSON list of event tag ids, or stringEmpty once toggling removes the last tag.
     */
    var tags: String = stringEmpty

    private var credit: Double = 0.0

    private var discountAmount: Double = 0.0

    /**
     * In percent units, so 10.0 means ten percent.
     */
    private var discountPercent: Double = 0.0

    private var shippingFee: Double = 0.0

    /**
     * Returns zero when not overdue or when no due date is set.
     */
    fun getOverdueDays(): Int {
        if (!isOverdue()) {
            return 0
        }

        val unwrappedPaymentDueDate = paymentDueDate ?: return 0
        return Util.intervalDay(unwrappedPaymentDueDate, Util.dateToday())
    }

    /**
     * A zero-total document is never paid. The balance is compared exactly with 0.0, so it relies
     * on getBalanceDue going through Util.normalizedInsignificantValue.
     */
    fun isPaid(): Boolean {
        return (
            (getTotal() > 0.0) &&
                (getBalanceDue() == 0.0)
            )
    }

    /**
     * A negative balance, from overpayment or a credit larger than the total, counts as neither
     * paid nor unpaid.
     */
    fun isUnpaid(): Boolean {
        return (getBalanceDue() > 0.0)
    }

    /**
     * Compares payments with the total, not the balance, so withholding is not subtracted here.
     */
    fun isPartialPaid(): Boolean {
        return (
            (getTotal() > 0.0) &&
                (getPaid() > 0.0) &&
                (getTotal() > getPaid())
            )
    }

    /**
     * Takes the last payment in list order, not the latest date. Returns null when there are no
     * payments.
     */
    fun getLastPaidDate(): Date? {
        return when (documentPaymentList.isNotEmpty()) {
            true -> documentPaymentList.last().date
            else -> null
        }
    }

    /**
     * Adds the item discounts to the document discount and rounds the sum again.
     */
    fun getDiscount(): Double {
        return (documentItemList.map { it.discount }.sum() + getDocumentDiscount()).let { discount ->
            Util.round(discount)
        }
    }

    /**
     * With subtotal 250.00 and discountPercent 10.0 this gives 25.00.
     */
    fun getDocumentDiscount(): Double {
        var documentDiscount = 0.0
        documentDiscount += when (discountPercentage) {
            true -> getSubtotal() * (discountPercent / 100.0)
            else -> discountAmount
        }

        return Util.round(documentDiscount)
    }

    fun getSubtotal(): Double {
        return documentItemList.map { it.subtotal }.sum().let { subtotal ->
            Util.round(subtotal)
        }
    }

    fun getTaxableAmount(): Double {
        return documentItemList.map { it.taxableAmount }.sum().let { taxableAmount ->
            Util.round(taxableAmount)
        }
    }

    fun getTax(): Double {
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
     * Unrounded item totals, minus the document discount and credit, plus shipping, rounded once
     * at the end. Items 110.00, discount 10.00, credit 5.00 and shipping 7.50 give 102.50. The
     * result can go negative.
     */
    fun getTotal(): Double {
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

    fun getWithholding(): Double {
        return documentItemList.map { it.withholding }.sum().let { withholding ->
            Util.round(withholding)
        }
    }

    fun getPaid(): Double {
        return documentPaymentList.map { it.amount }.sum().let { paid ->
            Util.round(paid)
        }
    }

    /**
     * Total 102.50, withholding 2.50 and paid 50.00 leave 50.00. Overpayment makes it negative.
     */
    fun getBalanceDue(): Double {
        return Util.normalizedInsignificantValue(getTotal() - getWithholding() - getPaid())
    }

    /**
     * Locale.ROOT keeps the output independent of the device locale. A type text T gives "T #".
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
     * The option is a string. Only "true", in any case, shows the currency. Anything else gives a
     * plain grouped number.
     */
    fun currencyText(value: Double): String {
        return when (option.currency.toBoolean()) {
            true -> Currency.currencyText(value, currency)
            else -> Util.groupingNumberFormat(value)
        }
    }

    fun containsEventTag(eventTag: EventTag): Boolean {
        return getEventTagList().map { it.eventTagId }.contains(eventTag.eventTagId)
    }

    /**
     * Follows the order of ids in tags. The first matching tag wins, and ids with no known tag are
     * dropped.
     */
    fun getEventTagList(): List<EventTag> {
        val list = mutableListOf<EventTag>()

        Util.jsonStringListDecode(tags).forEach { eventTagId ->
            for (eventTag in EventTag.getEventTagList()) {
                if (eventTag.eventTagId == eventTagId) {
                    list.add(eventTag)
                    break
                }
            }
        }

        return list
    }

    /**
     * Empty ids are dropped. An empty list is still encoded by listToJson rather than stored as
     * stringEmpty.
     */
    fun setEventTagList(eventTagList: List<EventTag>) {
        tags = Util.listToJson(
            eventTagList.filter { it.eventTagId.isNotEmpty() }.map { it.eventTagId } as MutableList<Any>
        )
    }

    /**
     * Rebuilds from resolved tags, so any toggle also removes stored ids that no longer match a
     * known tag.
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

    fun getEventTagListAttributedText(): SpannableString {
        return EventTag.tagListAttributedText(getEventTagList())
    }

    fun getEventTagListText(): String {
        return getEventTagList().map<EventTag, String> { eventTag ->
            eventTag.name
        }.joinToString(", ")
    }

    /**
     * This key selects an entry in columnIdDictionary, so the order line, code, quantity,
     * discount, tax must match its keys. For example, "line-quantity-tax". It is empty when no
     * optional column is on.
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
     * Row zero holds the titles. Each item row must build its cells in the same order as
     * getTableDetailColumnId so they line up with the titles, ratios and aligns.
     */
    fun getTableDetailData(): List<List<Any>> {
        return buildList {
            add(getTableDetailColumnTitleList())

            for (index: Int in 0..<documentItemList.size) {
                val documentItem = documentItemList.get(index)

                buildList {
                    // One-based row number.
                    when (option.line.toBoolean()) {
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

                    add(TextUtil.nonNilText(documentItem.summary))

                    // The quantity column adds two cells: quantity and rate.
                    when (option.quantity.toBoolean()) {
                        true -> {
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

                    add(currencyText(documentItem.subtotal))
                }.also { rowData ->
                    add(rowData)
                }
            }
        }
    }

    /**
     * The titles, ratios and aligns are all looked up with the same column key, so they stay
     * parallel.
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
     * Every row has two cells, with the second left empty. Row order is logo, name, then type.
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
     * Depends only on hasLogo, not on the companyLogo option.
     */
    fun getTableCompanyNameRatioList(): List<Double> {
        return when (company.hasLogo) {
            true -> mutableListOf(0.6, 0.4)
            else -> mutableListOf(0.8, 0.2)
        }
    }

    fun getTableCompanyFromData(): List<List<Any>> {
        return getTableCompanyFromTextList().map<String, List<Any>> { text ->
            mutableListOf(
                TextUtil.nonNilText(text)
            )
        }
    }

    /**
     * The first line is always the "from" label, even when nothing else follows.
     */
    fun getTableCompanyFromTextList(): List<String> {
        return buildList {
            add(Company.getCurrentCompany().label.from)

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

    fun getTableCompanyInfoData(): List<List<Any>> {
        return getTableCompanyInfoTextList().map<String, List<Any>> { text ->
            mutableListOf(
                TextUtil.nonNilText(text)
            )
        }
    }

    /**
     * Same as the "from" list but without the leading label.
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
     * Appends to the caller's list in a fixed order: EIN, VAT, phone, mobile, fax, contact, email,
     * website, extras. Labels come from the current company, not from this document's company.
     */
    fun appendCommonCompanyInfoText(infoTextList: MutableList<String>) {
        val label = Company.getCurrentCompany().label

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

            // Contact, email and website are added without a label.
            if (companyContact.toBoolean() && company.contact.isNotEmpty()) {
                infoTextList.add(company.contact)
            }

            if (companyEmail.toBoolean() && company.email.isNotEmpty()) {
                infoTextList.add(company.email)
            }

            if (companyWebsite.toBoolean() && company.website.isNotEmpty()) {
                infoTextList.add(company.website)
            }

            // Extra pairs are added without an emptiness check.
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

    fun getTableCompanyInfoOneLineAddressData(): List<List<Any>> {
        return buildList<String> {
            when (company.name.isNotEmpty()) {
                true -> add(company.name)
                else -> Unit
            }

            // Joins the three address lines into one, and adds it only when the result is
            // non-empty.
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
}
