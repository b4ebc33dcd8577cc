package com.velrivo.invoice

/**
 * Each entry ties together three names that must stay identical: the Kotlin property, the R.string
 * resource id and the string key passed to lookupInDictionary. The resource id is checked when
 * compiling, but the key is only text, so a mistyped key still compiles and only shows up when the
 * dictionary branch runs.
 */
class Language {

    /**
     * Members sit in the companion so callers read them as Language.invoiceDocument with no
     * instance. The class itself keeps no state.
     */
    companion object {

        /**
         * Every property is a get() with no backing field, so useSystemLanguage is tested again on
         * each read and nothing is cached here. Changing that flag affects the next read, but a
         * String a caller already took keeps its old text.
         */
        val invoiceDocumentShipping: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentShipping) else lookupInDictionary("invoiceDocumentShipping")

        /**
         * Singular and plural forms are separate entries read with plain getString, not quantity
         * resources. Choosing which one to show for a count is left to the caller.
         */
        val invoiceDocumentShippings: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentShippings) else lookupInDictionary("invoiceDocumentShippings")

        val invoiceDocumentBilling: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentBilling) else lookupInDictionary("invoiceDocumentBilling")

        val invoiceDocumentTax: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTax) else lookupInDictionary("invoiceDocumentTax")

        val invoiceDocumentTaxes: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTaxes) else lookupInDictionary("invoiceDocumentTaxes")

        val invoiceDocumentTaxInclusive: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTaxInclusive) else lookupInDictionary("invoiceDocumentTaxInclusive")

        val invoiceDocumentTaxExclusive: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTaxExclusive) else lookupInDictionary("invoiceDocumentTaxExclusive")

        val invoiceDocumentTime: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTime) else lookupInDictionary("invoiceDocumentTime")

        val invoiceDocumentTermsSameDay: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTermsSameDay) else lookupInDictionary("invoiceDocumentTermsSameDay")

        val invoiceDocument: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocument) else lookupInDictionary("invoiceDocument")

        val invoiceDocumentUtilTemplate: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentUtilTemplate) else lookupInDictionary("invoiceDocumentUtilTemplate")

        val invoiceDocumentUtilTemplates: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentUtilTemplates) else lookupInDictionary("invoiceDocumentUtilTemplates")

        val invoiceDocumentUtilRecurrence: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentUtilRecurrence) else lookupInDictionary("invoiceDocumentUtilRecurrence")

        val invoiceDocumentUtilRecurrences: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentUtilRecurrences) else lookupInDictionary("invoiceDocumentUtilRecurrences")

        val invoiceDocumentUtilTemplateDetail: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentUtilTemplateDetail) else lookupInDictionary("invoiceDocumentUtilTemplateDetail")

        val invoiceDocumentUtilRecurrenceDetail: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentUtilRecurrenceDetail) else lookupInDictionary("invoiceDocumentUtilRecurrenceDetail")

        val invoiceDocumentModel: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentModel) else lookupInDictionary("invoiceDocumentModel")

        val invoiceDocumentModels: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentModels) else lookupInDictionary("invoiceDocumentModels")

        val invoiceDocumentRecurrence: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentRecurrence) else lookupInDictionary("invoiceDocumentRecurrence")

        val invoiceDocumentRecurrences: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentRecurrences) else lookupInDictionary("invoiceDocumentRecurrences")

        val invoiceDocumentTemplate: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTemplate) else lookupInDictionary("invoiceDocumentTemplate")

        val invoiceDocumentTemplates: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentTemplates) else lookupInDictionary("invoiceDocumentTemplates")

        val invoiceDocumentNone: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentNone) else lookupInDictionary("invoiceDocumentNone")

        val invoiceDocumentItemTaxable: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentItemTaxable) else lookupInDictionary("invoiceDocumentItemTaxable")

        val invoiceDocumentItemNontaxable: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDocumentItemNontaxable) else lookupInDictionary("invoiceDocumentItemNontaxable")

        val invoicePeriod: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePeriod) else lookupInDictionary("invoicePeriod")

        val invoiceDateStart: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDateStart) else lookupInDictionary("invoiceDateStart")

        val invoiceDateEnd: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceDateEnd) else lookupInDictionary("invoiceDateEnd")

        val invoiceInvoiceDate: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceInvoiceDate) else lookupInDictionary("invoiceInvoiceDate")

        val invoicePaymentDate: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePaymentDate) else lookupInDictionary("invoicePaymentDate")

        val invoicePaymentMarkAsPaid: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePaymentMarkAsPaid) else lookupInDictionary("invoicePaymentMarkAsPaid")

        val invoicePaymentMethodCash: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePaymentMethodCash) else lookupInDictionary("invoicePaymentMethodCash")

        val invoicePaymentMethodCheck: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePaymentMethodCheck) else lookupInDictionary("invoicePaymentMethodCheck")

        val invoicePaymentMethodBankTransfer: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePaymentMethodBankTransfer) else lookupInDictionary("invoicePaymentMethodBankTransfer")

        val invoicePaymentMethodCreditCard: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePaymentMethodCreditCard) else lookupInDictionary("invoicePaymentMethodCreditCard")

        val invoicePaymentMethodPaypal: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePaymentMethodPaypal) else lookupInDictionary("invoicePaymentMethodPaypal")

        val invoicePickFromContacts: String get() = if (useSystemLanguage) resources.getString(R.string.invoicePickFromContacts) else lookupInDictionary("invoicePickFromContacts")

        val invoiceClientNotes: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceClientNotes) else lookupInDictionary("invoiceClientNotes")

        val invoiceInternalNotes: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceInternalNotes) else lookupInDictionary("invoiceInternalNotes")

        val invoiceLabelPaymentInfo: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceLabelPaymentInfo) else lookupInDictionary("invoiceLabelPaymentInfo")

        val invoiceLabelTermCondition: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceLabelTermCondition) else lookupInDictionary("invoiceLabelTermCondition")

        val invoiceSendReminder: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceSendReminder) else lookupInDictionary("invoiceSendReminder")

        val listModeSingleLine: String get() = if (useSystemLanguage) resources.getString(R.string.listModeSingleLine) else lookupInDictionary("listModeSingleLine")

        val listModeColumnOne: String get() = if (useSystemLanguage) resources.getString(R.string.listModeColumnOne) else lookupInDictionary("listModeColumnOne")

        val listModeColumnTwo: String get() = if (useSystemLanguage) resources.getString(R.string.listModeColumnTwo) else lookupInDictionary("listModeColumnTwo")

        val listModeColumnThree: String get() = if (useSystemLanguage) resources.getString(R.string.listModeColumnThree) else lookupInDictionary("listModeColumnThree")

        val listModeChange: String get() = if (useSystemLanguage) resources.getString(R.string.listModeChange) else lookupInDictionary("listModeChange")

        val listModeChangedListMode: String get() = if (useSystemLanguage) resources.getString(R.string.listModeChangedListMode) else lookupInDictionary("listModeChangedListMode")

        /**
         * The key follows the property and resource id letter for letter. Respelling any one of
         * the three means changing the property, the R.string entry and this key together, or one
         * branch stops matching.
         */
        val listModeOneColumnRequied: String get() = if (useSystemLanguage) resources.getString(R.string.listModeOneColumnRequied) else lookupInDictionary("listModeOneColumnRequied")

        val navToPreviousDocument: String get() = if (useSystemLanguage) resources.getString(R.string.navToPreviousDocument) else lookupInDictionary("navToPreviousDocument")

        val navToNextDocument: String get() = if (useSystemLanguage) resources.getString(R.string.navToNextDocument) else lookupInDictionary("navToNextDocument")

        val invoiceSettingDateRangeTypeHomeStats: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceSettingDateRangeTypeHomeStats) else lookupInDictionary("invoiceSettingDateRangeTypeHomeStats")

        val invoiceSettingDateRangeTypeHomeChart: String get() = if (useSystemLanguage) resources.getString(R.string.invoiceSettingDateRangeTypeHomeChart) else lookupInDictionary("invoiceSettingDateRangeTypeHomeChart")

        /**
         * New entries follow the same shape: add the string to the resources and to the dictionary
         * under the same name, then add a getter here.
         */
        val documentStatusAll: String get() = if (useSystemLanguage) resources.getString(R.string.documentStatusAll) else lookupInDictionary("documentStatusAll")

    }

}
