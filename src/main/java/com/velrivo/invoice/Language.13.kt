package com.velrivo.invoice

/**
 * Language holds no state of its own. Callers reach every string through the companion, e.g.
 * Language.getInvoiceClient(), so no instance is ever needed.
 */
class Language {

    companion object {

        /**
         * Every getter here follows one pattern. The R.string resource name and the dictionary key
         * are the same identifier, written once as a generated constant and once as a string
         * literal. If you rename one without the other, the two language modes silently show
         * different entries. Only the R.string side is checked at build time, so a typo in the
         * literal shows up only when the app runs with useSystemLanguage false.
         */
        fun getInvoiceEstimates(): String
        {
            // useSystemLanguage is read on every call and nothing is cached. Changing it takes
            // effect on the next getter call without reloading anything here. In the system branch
            // the text comes from Android resources for the current configuration, so it follows
            // the resource qualifiers in use.
            return if (useSystemLanguage) resources.getString(R.string.invoiceEstimates) else lookupInDictionary("invoiceEstimates")
        }

        fun getInvoicePurchaseOrder(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoicePurchaseOrder) else lookupInDictionary("invoicePurchaseOrder")
        }

        fun getInvoicePurchaseOrders(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoicePurchaseOrders) else lookupInDictionary("invoicePurchaseOrders")
        }

        fun getInvoiceCreditMemo(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceCreditMemo) else lookupInDictionary("invoiceCreditMemo")
        }

        fun getInvoiceCreditMemos(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceCreditMemos) else lookupInDictionary("invoiceCreditMemos")
        }

        fun getInvoiceClient(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceClient) else lookupInDictionary("invoiceClient")
        }

        /**
         * Singular and plural forms are fixed strings under separate keys, not quantity-based
         * plurals. A count never picks between them, so the caller must choose getInvoiceClient or
         * getInvoiceClients itself.
         */
        fun getInvoiceClients(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceClients) else lookupInDictionary("invoiceClients")
        }

        fun getInvoiceAnyClient(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceAnyClient) else lookupInDictionary("invoiceAnyClient")
        }

        fun getInvoiceTapToAddClient(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceTapToAddClient) else lookupInDictionary("invoiceTapToAddClient")
        }

        fun getInvoiceTapToAddItem(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceTapToAddItem) else lookupInDictionary("invoiceTapToAddItem")
        }

        fun getInvoiceExpense(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceExpense) else lookupInDictionary("invoiceExpense")
        }

        fun getInvoiceExpenses(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceExpenses) else lookupInDictionary("invoiceExpenses")
        }

        fun getInvoiceExpenseCategory(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceExpenseCategory) else lookupInDictionary("invoiceExpenseCategory")
        }

        fun getInvoiceExpenseCategories(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceExpenseCategories) else lookupInDictionary("invoiceExpenseCategories")
        }

        fun getInvoiceExpenseMerchant(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceExpenseMerchant) else lookupInDictionary("invoiceExpenseMerchant")
        }

        fun getInvoiceItem(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceItem) else lookupInDictionary("invoiceItem")
        }

        fun getInvoiceItems(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceItems) else lookupInDictionary("invoiceItems")
        }

        fun getInvoiceItemUnitCost(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceItemUnitCost) else lookupInDictionary("invoiceItemUnitCost")
        }

        fun getInvoiceSignature(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceSignature) else lookupInDictionary("invoiceSignature")
        }

        fun getInvoiceSignatures(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceSignatures) else lookupInDictionary("invoiceSignatures")
        }

        fun getInvoiceTime(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceTime) else lookupInDictionary("invoiceTime")
        }

        fun getInvoiceTimes(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceTimes) else lookupInDictionary("invoiceTimes")
        }

        fun getInvoiceTemplate(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceTemplate) else lookupInDictionary("invoiceTemplate")
        }

        fun getInvoiceTemplates(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceTemplates) else lookupInDictionary("invoiceTemplates")
        }

        fun getInvoiceBaseTemplate(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceBaseTemplate) else lookupInDictionary("invoiceBaseTemplate")
        }

        fun getInvoiceBaseTemplates(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceBaseTemplates) else lookupInDictionary("invoiceBaseTemplates")
        }

        fun getInvoiceReport(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceReport) else lookupInDictionary("invoiceReport")
        }

        fun getInvoiceReports(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceReports) else lookupInDictionary("invoiceReports")
        }

        fun getInvoiceLabel(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceLabel) else lookupInDictionary("invoiceLabel")
        }

        /**
         * This sits between the Label and Labels pair but has its own key. It has no singular
         * counterpart here, so it cannot be derived from either neighbour.
         */
        fun getInvoiceCustomLabels(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceCustomLabels) else lookupInDictionary("invoiceCustomLabels")
        }

        fun getInvoiceLabels(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceLabels) else lookupInDictionary("invoiceLabels")
        }

        fun getInvoiceDefault(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDefault) else lookupInDictionary("invoiceDefault")
        }

        fun getInvoiceDefaults(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDefaults) else lookupInDictionary("invoiceDefaults")
        }

        /**
         * DefaultValue, DefaultValues and DefaultOptions are each looked up independently of
         * getInvoiceDefault. Editing the base word in one language does not update the compound
         * entries.
         */
        fun getInvoiceDefaultValue(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDefaultValue) else lookupInDictionary("invoiceDefaultValue")
        }

        fun getInvoiceDefaultValues(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDefaultValues) else lookupInDictionary("invoiceDefaultValues")
        }

        fun getInvoiceDefaultOptions(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDefaultOptions) else lookupInDictionary("invoiceDefaultOptions")
        }

        fun getInvoiceDiscountOnSubtotal(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDiscountOnSubtotal) else lookupInDictionary("invoiceDiscountOnSubtotal")
        }

        fun getInvoiceDocumentAttachment(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentAttachment) else lookupInDictionary("invoiceDocumentAttachment")
        }

        fun getInvoiceDocumentAttachments(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentAttachments) else lookupInDictionary("invoiceDocumentAttachments")
        }

        fun getInvoiceDocumentPayment(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentPayment) else lookupInDictionary("invoiceDocumentPayment")
        }

        fun getInvoiceDocumentPayments(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentPayments) else lookupInDictionary("invoiceDocumentPayments")
        }

        fun getInvoiceDocumentItem(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentItem) else lookupInDictionary("invoiceDocumentItem")
        }

        fun getInvoiceDocumentItems(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentItems) else lookupInDictionary("invoiceDocumentItems")
        }

        fun getInvoiceDocumentSignature(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentSignature) else lookupInDictionary("invoiceDocumentSignature")
        }

        fun getInvoiceDocumentSignatures(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentSignatures) else lookupInDictionary("invoiceDocumentSignatures")
        }

        fun getInvoiceDocumentSignatureTitle(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentSignatureTitle) else lookupInDictionary("invoiceDocumentSignatureTitle")
        }

        fun getInvoiceDocumentCredit(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentCredit) else lookupInDictionary("invoiceDocumentCredit")
        }

        fun getInvoiceDocumentCredits(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentCredits) else lookupInDictionary("invoiceDocumentCredits")
        }

        fun getInvoiceDocumentDiscount(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentDiscount) else lookupInDictionary("invoiceDocumentDiscount")
        }

        fun getInvoiceDocumentDiscounts(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDocumentDiscounts) else lookupInDictionary("invoiceDocumentDiscounts")
        }

        fun getInvoiceDiscountPercentage(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDiscountPercentage) else lookupInDictionary("invoiceDiscountPercentage")
        }

        /**
         * Percentage and Percent are distinct keys with distinct entries. Swapping one getter for
         * the other changes the shown text even when both read similarly in one language.
         */
        fun getInvoiceDiscountPercent(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDiscountPercent) else lookupInDictionary("invoiceDiscountPercent")
        }

        fun getInvoiceDiscountAmount(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDiscountAmount) else lookupInDictionary("invoiceDiscountAmount")
        }

        /**
         * The type labels are separate entries from the discount field labels above.
         * getInvoiceDiscountTypePercentage and getInvoiceDiscountPercentage do not share a key.
         */
        fun getInvoiceDiscountTypePercentage(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDiscountTypePercentage) else lookupInDictionary("invoiceDiscountTypePercentage")
        }

        fun getInvoiceDiscountTypeAmount(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDiscountTypeAmount) else lookupInDictionary("invoiceDiscountTypeAmount")
        }

        /**
         * This has its own key rather than being built by joining the percentage and amount
         * labels. Changing either of those two entries does not change this one.
         */
        fun getInvoiceDiscountTypeAmountPercentage(): String
        {
            return if (useSystemLanguage) resources.getString(R.string.invoiceDiscountTypeAmountPercentage) else lookupInDictionary("invoiceDiscountTypeAmountPercentage")
        }


    }
}
