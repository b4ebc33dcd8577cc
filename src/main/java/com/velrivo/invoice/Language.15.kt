package com.velrivo.invoice

/**
 * Holds no state of its own; every text is read from the companion as Language.name, so callers
 * never create an instance.
 */
class Language {

    /**
     * Each property below follows one rule: the resource id, the property name and the dictionary
     * key string are the same word. Keep all three identical when adding or renaming an entry. The
     * compiler checks the R.string id but not the quoted key, so a mismatch in the quoted key only
     * shows up at run time.
     */
    companion object {

        /**
         * This is a getter rather than a stored value, so the choice of source is made again on
         * every read. After useSystemLanguage changes, the next read follows the new setting, but
         * a String a caller already holds keeps the old text.
         */
        val documentStatusIssued: String
            get() {
                // Exactly one source is consulted per read. There is no fallback from the
                // resources to the dictionary, or the other way, inside this getter.
                return if (useSystemLanguage) {
                    // The R.string id must exist at build time, or the project does not compile.
                    // The resource path therefore cannot fail on a missing name the way the
                    // string-keyed path can.
                    resources.getString(R.string.documentStatusIssued)
                } else {
                    // Whatever lookupInDictionary returns for this key is passed through
                    // unchanged. Any handling of an absent key happens there, not here.
                    Language.lookupInDictionary("documentStatusIssued")
                }
            }

        val documentStatusApproved: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.documentStatusApproved)
                } else {
                    Language.lookupInDictionary("documentStatusApproved")
                }
            }

        val documentStatusPending: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.documentStatusPending)
                } else {
                    Language.lookupInDictionary("documentStatusPending")
                }
            }

        val documentStatusWithdrawn: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.documentStatusWithdrawn)
                } else {
                    Language.lookupInDictionary("documentStatusWithdrawn")
                }
            }


        /**
         * invoicePaid and invoiceOutstanding are separate keys, so each needs its own entry in
         * both the resources and the dictionary.
         */
        val invoicePaid: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoicePaid)
                } else {
                    Language.lookupInDictionary("invoicePaid")
                }
            }

        val invoiceOutstanding: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceOutstanding)
                } else {
                    Language.lookupInDictionary("invoiceOutstanding")
                }
            }


        val invoiceShippingFee: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceShippingFee)
                } else {
                    Language.lookupInDictionary("invoiceShippingFee")
                }
            }

        val invoiceShippingNumber: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceShippingNumber)
                } else {
                    Language.lookupInDictionary("invoiceShippingNumber")
                }
            }

        val invoiceShippingVia: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceShippingVia)
                } else {
                    Language.lookupInDictionary("invoiceShippingVia")
                }
            }

        val invoiceShippingAddress: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceShippingAddress)
                } else {
                    Language.lookupInDictionary("invoiceShippingAddress")
                }
            }

        /**
         * The key is long and easy to mistype. It must match the property name letter for letter,
         * like the others.
         */
        val invoiceShippingSameAsBillingAddress: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceShippingSameAsBillingAddress)
                } else {
                    Language.lookupInDictionary("invoiceShippingSameAsBillingAddress")
                }
            }

        /**
         * This is distinct from invoiceBillingAddress and invoiceShippingAddress. All three are
         * looked up separately and none is built from the others.
         */
        val invoiceBillingAndShippingAddress: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceBillingAndShippingAddress)
                } else {
                    Language.lookupInDictionary("invoiceBillingAndShippingAddress")
                }
            }

        val invoiceBillingAddress: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceBillingAddress)
                } else {
                    Language.lookupInDictionary("invoiceBillingAddress")
                }
            }


        val invoiceClientDocuments: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceClientDocuments)
                } else {
                    Language.lookupInDictionary("invoiceClientDocuments")
                }
            }

        val invoiceClientStatement: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceClientStatement)
                } else {
                    Language.lookupInDictionary("invoiceClientStatement")
                }
            }


        val invoiceChangeLayout: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceChangeLayout)
                } else {
                    Language.lookupInDictionary("invoiceChangeLayout")
                }
            }

        val invoiceDocumentView: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceDocumentView)
                } else {
                    Language.lookupInDictionary("invoiceDocumentView")
                }
            }


        val invoiceDocumentEmails: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceDocumentEmails)
                } else {
                    Language.lookupInDictionary("invoiceDocumentEmails")
                }
            }

        val invoiceEmailHistory: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceEmailHistory)
                } else {
                    Language.lookupInDictionary("invoiceEmailHistory")
                }
            }

        val invoiceEmailHistoryEmpty: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceEmailHistoryEmpty)
                } else {
                    Language.lookupInDictionary("invoiceEmailHistoryEmpty")
                }
            }


        val invoiceEmailMessageOptional: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceEmailMessageOptional)
                } else {
                    Language.lookupInDictionary("invoiceEmailMessageOptional")
                }
            }

        val invoiceEmailEmptyClient: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceEmailEmptyClient)
                } else {
                    Language.lookupInDictionary("invoiceEmailEmptyClient")
                }
            }

        val invoiceEmailEmptyItem: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceEmailEmptyItem)
                } else {
                    Language.lookupInDictionary("invoiceEmailEmptyItem")
                }
            }


        val invoiceMakeInvoice: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceMakeInvoice)
                } else {
                    Language.lookupInDictionary("invoiceMakeInvoice")
                }
            }

        val invoiceApplyDocumentTemplate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceApplyDocumentTemplate)
                } else {
                    Language.lookupInDictionary("invoiceApplyDocumentTemplate")
                }
            }

        val invoiceDuplicateDocument: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceDuplicateDocument)
                } else {
                    Language.lookupInDictionary("invoiceDuplicateDocument")
                }
            }

        /**
         * The lowercase t in Copyto is part of the property name, the resource name and the key
         * string alike. Changing its case in one place only breaks the match with the others.
         */
        val invoiceCopyto: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceCopyto)
                } else {
                    Language.lookupInDictionary("invoiceCopyto")
                }
            }

        val invoiceRelatedDocuments: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceRelatedDocuments)
                } else {
                    Language.lookupInDictionary("invoiceRelatedDocuments")
                }
            }

        val invoiceReplaceWithTemplateData: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReplaceWithTemplateData)
                } else {
                    Language.lookupInDictionary("invoiceReplaceWithTemplateData")
                }
            }


        val invoiceDeleteRelatedRecords: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceDeleteRelatedRecords)
                } else {
                    Language.lookupInDictionary("invoiceDeleteRelatedRecords")
                }
            }


        val companyInfo: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyInfo)
                } else {
                    Language.lookupInDictionary("companyInfo")
                }
            }

        val companyTaxYearStart: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyTaxYearStart)
                } else {
                    Language.lookupInDictionary("companyTaxYearStart")
                }
            }

        val companyTaxLabel: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyTaxLabel)
                } else {
                    Language.lookupInDictionary("companyTaxLabel")
                }
            }

        val companyTaxType: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyTaxType)
                } else {
                    Language.lookupInDictionary("companyTaxType")
                }
            }

        /**
         * Returns only the label text. Nothing here formats or inserts a rate value.
         */
        val companyTaxRatePercent: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyTaxRatePercent)
                } else {
                    Language.lookupInDictionary("companyTaxRatePercent")
                }
            }

        val companyMainTax: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyMainTax)
                } else {
                    Language.lookupInDictionary("companyMainTax")
                }
            }

        val companySecondaryTax: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companySecondaryTax)
                } else {
                    Language.lookupInDictionary("companySecondaryTax")
                }
            }

        val companyWithholdingTax: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyWithholdingTax)
                } else {
                    Language.lookupInDictionary("companyWithholdingTax")
                }
            }


        val companyCustomFields: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.companyCustomFields)
                } else {
                    Language.lookupInDictionary("companyCustomFields")
                }
            }



        /**
         * Singular and plural forms, such as invoiceReportSalesReport and
         * invoiceReportSalesReports, are separate keys. A dictionary that supplies only one of
         * them leaves the other to whatever lookupInDictionary does for an absent key.
         */
        val invoiceReportSalesReport: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportSalesReport)
                } else {
                    Language.lookupInDictionary("invoiceReportSalesReport")
                }
            }

        /**
         * Plural counterpart of invoiceReportSalesReport, looked up under its own key.
         */
        val invoiceReportSalesReports: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportSalesReports)
                } else {
                    Language.lookupInDictionary("invoiceReportSalesReports")
                }
            }

        val invoiceReportSalesByDate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportSalesByDate)
                } else {
                    Language.lookupInDictionary("invoiceReportSalesByDate")
                }
            }

        val invoiceReportSalesByClient: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportSalesByClient)
                } else {
                    Language.lookupInDictionary("invoiceReportSalesByClient")
                }
            }

        val invoiceReportSalesByItem: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportSalesByItem)
                } else {
                    Language.lookupInDictionary("invoiceReportSalesByItem")
                }
            }

        val invoiceReportSalesJournal: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportSalesJournal)
                } else {
                    Language.lookupInDictionary("invoiceReportSalesJournal")
                }
            }

        val invoiceReportPaymentReport: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportPaymentReport)
                } else {
                    Language.lookupInDictionary("invoiceReportPaymentReport")
                }
            }


        /**
         * Plural counterpart of invoiceReportPaymentReport, looked up under its own key.
         */
        val invoiceReportPaymentReports: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportPaymentReports)
                } else {
                    Language.lookupInDictionary("invoiceReportPaymentReports")
                }
            }


        val invoiceReportPaymentByDate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportPaymentByDate)
                } else {
                    Language.lookupInDictionary("invoiceReportPaymentByDate")
                }
            }

        val invoiceReportPaymentByClient: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportPaymentByClient)
                } else {
                    Language.lookupInDictionary("invoiceReportPaymentByClient")
                }
            }

        val invoiceReportPaymentByMethod: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportPaymentByMethod)
                } else {
                    Language.lookupInDictionary("invoiceReportPaymentByMethod")
                }
            }

        val invoiceReportPaymentJournal: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportPaymentJournal)
                } else {
                    Language.lookupInDictionary("invoiceReportPaymentJournal")
                }
            }


        val invoiceReportExpenseReport: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportExpenseReport)
                } else {
                    Language.lookupInDictionary("invoiceReportExpenseReport")
                }
            }

        /**
         * Plural counterpart of invoiceReportExpenseReport, looked up under its own key.
         */
        val invoiceReportExpenseReports: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportExpenseReports)
                } else {
                    Language.lookupInDictionary("invoiceReportExpenseReports")
                }
            }


        val invoiceReportExpenseByDate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportExpenseByDate)
                } else {
                    Language.lookupInDictionary("invoiceReportExpenseByDate")
                }
            }

        val invoiceReportExpenseByCategory: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceReportExpenseByCategory)
                } else {
                    Language.lookupInDictionary("invoiceReportExpenseByCategory")
                }
            }


    }

}
