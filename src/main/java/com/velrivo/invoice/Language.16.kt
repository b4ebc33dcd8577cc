package com.velrivo.invoice

/**
 * The class holds no state of its own. Every label lives in the companion, so callers read them as
 * Language.invoiceLabelTotal without creating an instance.
 */
class Language {

    companion object {
        //region Invoice labels
        // Each label is read from the string resources when the system language is used,
        // otherwise it is looked up in the loaded dictionary.
        val invoiceReportExpenseJournal: String get() {
            // The flag is read on every access rather than once, and nothing is cached. Switching
            // languages therefore takes effect on the next read of any label. It also means two
            // labels read on either side of a switch can come from different sources within the
            // same output.
            return if (useSystemLanguage) {
                // The R.string id is resolved at compile time, so a label whose resource entry is
                // missing fails the build instead of failing here.
                resources.getString(R.string.invoiceReportExpenseJournal)
            } else {
                // The dictionary key is a plain string and is not checked by the compiler. It must
                // match the property name letter for letter. A mismatch still compiles and only
                // shows up when the dictionary path is taken.
                lookupInDictionary(key = "invoiceReportExpenseJournal")
            }
        }

        /**
         * Every label follows this shape: the resource id and the dictionary key both equal the
         * property name. A new label needs a string resource and a dictionary entry under that
         * same name, or one of the two paths will not have it.
         */
        val invoiceReportItem: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceReportItem)
            } else {
                lookupInDictionary(key = "invoiceReportItem")
            }
        }

        val invoiceReportClient: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceReportClient)
            } else {
                lookupInDictionary(key = "invoiceReportClient")
            }
        }

        val invoiceReportMisc: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceReportMisc)
            } else {
                lookupInDictionary(key = "invoiceReportMisc")
            }
        }

        val invoiceReportPreview: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceReportPreview)
            } else {
                lookupInDictionary(key = "invoiceReportPreview")
            }
        }

        val invoiceReportClientAging: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceReportClientAging)
            } else {
                lookupInDictionary(key = "invoiceReportClientAging")
            }
        }

        /**
         * The property name, resource id and key all share this exact spelling. Changing it in
         * only one place makes the system-language path and the dictionary path look up different
         * names.
         */
        val invoiceReporDetails: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceReporDetails)
            } else {
                lookupInDictionary(key = "invoiceReporDetails")
            }
        }

        /**
         * Like the label above, the spelling here is shared by the property, the resource id and
         * the key, and all three must change together.
         */
        val invoiceReporQuickView: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceReporQuickView)
            } else {
                lookupInDictionary(key = "invoiceReporQuickView")
            }
        }

        val invoiceLabelEin: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelEin)
            } else {
                lookupInDictionary(key = "invoiceLabelEin")
            }
        }

        val invoiceLabelVat: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelVat)
            } else {
                lookupInDictionary(key = "invoiceLabelVat")
            }
        }

        val invoiceLabelPhone: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelPhone)
            } else {
                lookupInDictionary(key = "invoiceLabelPhone")
            }
        }

        val invoiceLabelMobile: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelMobile)
            } else {
                lookupInDictionary(key = "invoiceLabelMobile")
            }
        }

        val invoiceLabelFax: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelFax)
            } else {
                lookupInDictionary(key = "invoiceLabelFax")
            }
        }

        val invoiceLabelEmail: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelEmail)
            } else {
                lookupInDictionary(key = "invoiceLabelEmail")
            }
        }

        val invoiceLabelAddress: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelAddress)
            } else {
                lookupInDictionary(key = "invoiceLabelAddress")
            }
        }

        val invoiceLabelContact: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelContact)
            } else {
                lookupInDictionary(key = "invoiceLabelContact")
            }
        }

        val invoiceLabelWebsite: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelWebsite)
            } else {
                lookupInDictionary(key = "invoiceLabelWebsite")
            }
        }

        val invoiceLabelTerms: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelTerms)
            } else {
                lookupInDictionary(key = "invoiceLabelTerms")
            }
        }

        val invoiceLabelComment: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelComment)
            } else {
                lookupInDictionary(key = "invoiceLabelComment")
            }
        }

        val invoiceLabelGreeting: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelGreeting)
            } else {
                lookupInDictionary(key = "invoiceLabelGreeting")
            }
        }

        val invoiceLabelNote: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelNote)
            } else {
                lookupInDictionary(key = "invoiceLabelNote")
            }
        }

        val invoiceLabelFrom: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelFrom)
            } else {
                lookupInDictionary(key = "invoiceLabelFrom")
            }
        }

        val invoiceLabelBillTo: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelBillTo)
            } else {
                lookupInDictionary(key = "invoiceLabelBillTo")
            }
        }

        val invoiceLabelDetails: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDetails)
            } else {
                lookupInDictionary(key = "invoiceLabelDetails")
            }
        }

        val invoiceLabelTos: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelTos)
            } else {
                lookupInDictionary(key = "invoiceLabelTos")
            }
        }

        val invoiceLabelDeclaration: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDeclaration)
            } else {
                lookupInDictionary(key = "invoiceLabelDeclaration")
            }
        }

        val invoiceLabelDisclaimer: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDisclaimer)
            } else {
                lookupInDictionary(key = "invoiceLabelDisclaimer")
            }
        }

        val invoiceLabelAttachments: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelAttachments)
            } else {
                lookupInDictionary(key = "invoiceLabelAttachments")
            }
        }

        val invoiceLabelNumber: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelNumber)
            } else {
                lookupInDictionary(key = "invoiceLabelNumber")
            }
        }

        val invoiceLabelDocument: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDocument)
            } else {
                lookupInDictionary(key = "invoiceLabelDocument")
            }
        }

        /**
         * The document-type labels (invoice, estimate, purchase order, credit memo) are separate
         * keys. A dictionary that supplies one of them does not cover the others.
         */
        val invoiceLabelInvoice: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelInvoice)
            } else {
                lookupInDictionary(key = "invoiceLabelInvoice")
            }
        }

        val invoiceLabelEstimate: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelEstimate)
            } else {
                lookupInDictionary(key = "invoiceLabelEstimate")
            }
        }

        val invoiceLabelPurchaseOrder: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelPurchaseOrder)
            } else {
                lookupInDictionary(key = "invoiceLabelPurchaseOrder")
            }
        }

        /**
         * This key is distinct from invoiceLabelPurchaseOrder and invoiceLabelNumber, and is not
         * assembled from them. A dictionary needs its own entry for it.
         */
        val invoiceLabelPurchaseOrderNumber: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelPurchaseOrderNumber)
            } else {
                lookupInDictionary(key = "invoiceLabelPurchaseOrderNumber")
            }
        }

        val invoiceLabelCreditMemo: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelCreditMemo)
            } else {
                lookupInDictionary(key = "invoiceLabelCreditMemo")
            }
        }

        val invoiceLabelLine: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelLine)
            } else {
                lookupInDictionary(key = "invoiceLabelLine")
            }
        }

        val invoiceLabelCode: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelCode)
            } else {
                lookupInDictionary(key = "invoiceLabelCode")
            }
        }

        val invoiceLabelDescription: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDescription)
            } else {
                lookupInDictionary(key = "invoiceLabelDescription")
            }
        }

        val invoiceLabelQuantity: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelQuantity)
            } else {
                lookupInDictionary(key = "invoiceLabelQuantity")
            }
        }

        val invoiceLabelRate: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelRate)
            } else {
                lookupInDictionary(key = "invoiceLabelRate")
            }
        }

        val invoiceLabelDiscount: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDiscount)
            } else {
                lookupInDictionary(key = "invoiceLabelDiscount")
            }
        }

        val invoiceLabelCredit: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelCredit)
            } else {
                lookupInDictionary(key = "invoiceLabelCredit")
            }
        }

        val invoiceLabelTax: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelTax)
            } else {
                lookupInDictionary(key = "invoiceLabelTax")
            }
        }

        val invoiceLabelTip: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelTip)
            } else {
                lookupInDictionary(key = "invoiceLabelTip")
            }
        }

        val invoiceLabelWithholding: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelWithholding)
            } else {
                lookupInDictionary(key = "invoiceLabelWithholding")
            }
        }

        val invoiceLabelAmount: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelAmount)
            } else {
                lookupInDictionary(key = "invoiceLabelAmount")
            }
        }

        val invoiceLabelDate: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDate)
            } else {
                lookupInDictionary(key = "invoiceLabelDate")
            }
        }

        val invoiceLabelDueDate: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDueDate)
            } else {
                lookupInDictionary(key = "invoiceLabelDueDate")
            }
        }

        val invoiceLabelDays: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelDays)
            } else {
                lookupInDictionary(key = "invoiceLabelDays")
            }
        }

        val invoiceLabelMethod: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelMethod)
            } else {
                lookupInDictionary(key = "invoiceLabelMethod")
            }
        }

        /**
         * This key is separate from invoiceLabelMethod, so the two can be worded differently. Each
         * needs its own resource and dictionary entry.
         */
        val invoiceLabelPaymentMethod: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelPaymentMethod)
            } else {
                lookupInDictionary(key = "invoiceLabelPaymentMethod")
            }
        }

        val invoiceLabelCount: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelCount)
            } else {
                lookupInDictionary(key = "invoiceLabelCount")
            }
        }

        val invoiceLabelSubtotal: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelSubtotal)
            } else {
                lookupInDictionary(key = "invoiceLabelSubtotal")
            }
        }

        /**
         * Subtotal and total are independent keys. Nothing here derives one label from the other,
         * so both must exist in every dictionary.
         */
        val invoiceLabelTotal: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelTotal)
            } else {
                lookupInDictionary(key = "invoiceLabelTotal")
            }
        }

        val invoiceLabelPaid: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelPaid)
            } else {
                lookupInDictionary(key = "invoiceLabelPaid")
            }
        }

        /**
         * Paid and unpaid are separate keys rather than one label with a negation, which lets each
         * language word them independently.
         */
        val invoiceLabelUnpaid: String get() {
            return if (useSystemLanguage) {
                resources.getString(R.string.invoiceLabelUnpaid)
            } else {
                lookupInDictionary(key = "invoiceLabelUnpaid")
            }
        }
        //endregion
    }
}
