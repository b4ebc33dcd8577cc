package com.velrivo.invoice

/**
 * Holds no instance state. Every string is reached through the companion, e.g.
 * Language.invoiceDue, so all callers share one language setting and one loaded dictionary.
 */
class Language {
    companion object {
        // Each property returns the string from the app resources when the system
        // language is used, otherwise the entry from the loaded dictionary.

        val templateOptionCompanyEmail: String
            get() {
                // This is a computed getter with no backing field, so the flag is read on every
                // access. After useSystemLanguage changes or a new dictionary is loaded, the next
                // read returns the new text. Values already copied into views or strings are not
                // refreshed.
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCompanyEmail)
                } else {
                    // The key literal must match the resource name exactly. The compiler checks
                    // R.string.templateOptionCompanyEmail but not this string. Renaming one
                    // without the other makes the two language paths return different entries.
                    lookupInDictionary("templateOptionCompanyEmail")
                }
            }

        val templateOptionCompanyContact: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCompanyContact)
                } else {
                    lookupInDictionary("templateOptionCompanyContact")
                }
            }

        val templateOptionCompanyPhone: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCompanyPhone)
                } else {
                    lookupInDictionary("templateOptionCompanyPhone")
                }
            }

        val templateOptionCompanyMobile: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCompanyMobile)
                } else {
                    lookupInDictionary("templateOptionCompanyMobile")
                }
            }

        val templateOptionCompanyFax: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCompanyFax)
                } else {
                    lookupInDictionary("templateOptionCompanyFax")
                }
            }

        val templateOptionCompanyWebsite: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCompanyWebsite)
                } else {
                    lookupInDictionary("templateOptionCompanyWebsite")
                }
            }

        val templateOptionCompanyExtra: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCompanyExtra)
                } else {
                    lookupInDictionary("templateOptionCompanyExtra")
                }
            }

        val templateOptionOptions: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionOptions)
                } else {
                    lookupInDictionary("templateOptionOptions")
                }
            }

        val templateOptionShowChart: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionShowChart)
                } else {
                    lookupInDictionary("templateOptionShowChart")
                }
            }

        val templateOptionDocumentType: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionDocumentType)
                } else {
                    lookupInDictionary("templateOptionDocumentType")
                }
            }

        /**
         * The key is the full name "templateOptionPurchaseOrderNumber", with no abbreviation. Each
         * dictionary must use that exact spelling.
         */
        val templateOptionPurchaseOrderNumber: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionPurchaseOrderNumber)
                } else {
                    lookupInDictionary("templateOptionPurchaseOrderNumber")
                }
            }

        val templateOptionShowImagePaid: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionShowImagePaid)
                } else {
                    lookupInDictionary("templateOptionShowImagePaid")
                }
            }

        val templateOptionDueDate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionDueDate)
                } else {
                    lookupInDictionary("templateOptionDueDate")
                }
            }

        val templateOptionTerms: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionTerms)
                } else {
                    lookupInDictionary("templateOptionTerms")
                }
            }

        val templateOptionShipping: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionShipping)
                } else {
                    lookupInDictionary("templateOptionShipping")
                }
            }

        val templateOptionCurrency: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCurrency)
                } else {
                    lookupInDictionary("templateOptionCurrency")
                }
            }

        val templateOptionColumns: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionColumns)
                } else {
                    lookupInDictionary("templateOptionColumns")
                }
            }

        val templateOptionStriped: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionStriped)
                } else {
                    lookupInDictionary("templateOptionStriped")
                }
            }

        val templateOptionCellLine: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCellLine)
                } else {
                    lookupInDictionary("templateOptionCellLine")
                }
            }

        val templateOptionLine: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionLine)
                } else {
                    lookupInDictionary("templateOptionLine")
                }
            }

        val templateOptionCode: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCode)
                } else {
                    lookupInDictionary("templateOptionCode")
                }
            }

        /**
         * One key covers both quantity and rate, so a dictionary supplies a single combined label
         * for them.
         */
        val templateOptionQuantityAndRate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionQuantityAndRate)
                } else {
                    lookupInDictionary("templateOptionQuantityAndRate")
                }
            }

        val templateOptionDiscount: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionDiscount)
                } else {
                    lookupInDictionary("templateOptionDiscount")
                }
            }

        val templateOptionTax: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionTax)
                } else {
                    lookupInDictionary("templateOptionTax")
                }
            }

        val templateOptionFields: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionFields)
                } else {
                    lookupInDictionary("templateOptionFields")
                }
            }

        val templateOptionPaymentInfo: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionPaymentInfo)
                } else {
                    lookupInDictionary("templateOptionPaymentInfo")
                }
            }

        val templateOptionComments: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionComments)
                } else {
                    lookupInDictionary("templateOptionComments")
                }
            }

        val templateOptionNotes: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionNotes)
                } else {
                    lookupInDictionary("templateOptionNotes")
                }
            }

        /**
         * This key is separate from templateOptionTerms above. Dictionaries need both entries, and
         * they may hold different text.
         */
        val templateOptionTermsOfService: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionTermsOfService)
                } else {
                    lookupInDictionary("templateOptionTermsOfService")
                }
            }

        val templateOptionDeclaration: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionDeclaration)
                } else {
                    lookupInDictionary("templateOptionDeclaration")
                }
            }

        val templateOptionDisclaimers: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionDisclaimers)
                } else {
                    lookupInDictionary("templateOptionDisclaimers")
                }
            }

        val templateOptionNewName: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionNewName)
                } else {
                    lookupInDictionary("templateOptionNewName")
                }
            }

        val templateOptionNewTemplate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionNewTemplate)
                } else {
                    lookupInDictionary("templateOptionNewTemplate")
                }
            }

        val templateOptionCustomizeLayout: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.templateOptionCustomizeLayout)
                } else {
                    lookupInDictionary("templateOptionCustomizeLayout")
                }
            }

        /**
         * From here the names drop the templateOption prefix. The same rule still holds: each
         * dictionary key equals the property name and the R.string name.
         */
        val invoiceDue: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceDue)
                } else {
                    lookupInDictionary("invoiceDue")
                }
            }

        /**
         * This key is distinct from invoiceDue and invoiceDueOnReceipt. A dictionary that supplies
         * only invoiceDue does not cover the other two.
         */
        val invoiceDueNone: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceDueNone)
                } else {
                    lookupInDictionary("invoiceDueNone")
                }
            }

        val invoiceDueOnReceipt: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceDueOnReceipt)
                } else {
                    lookupInDictionary("invoiceDueOnReceipt")
                }
            }

        val invoiceSales: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceSales)
                } else {
                    lookupInDictionary("invoiceSales")
                }
            }

        val invoiceSalesByDay: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceSalesByDay)
                } else {
                    lookupInDictionary("invoiceSalesByDay")
                }
            }

        val invoiceSearchDocumentsClientsItems: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceSearchDocumentsClientsItems)
                } else {
                    lookupInDictionary("invoiceSearchDocumentsClientsItems")
                }
            }

        /**
         * The returned text is passed through unchanged. Any formatting is applied by the caller,
         * not here.
         */
        val invoiceMessageTemplate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceMessageTemplate)
                } else {
                    lookupInDictionary("invoiceMessageTemplate")
                }
            }

        /**
         * Email strings use their own prefix but follow the same system-or-dictionary switch as
         * the template options.
         */
        val emailBodyReport: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.emailBodyReport)
                } else {
                    lookupInDictionary("emailBodyReport")
                }
            }

        val emailSendDate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.emailSendDate)
                } else {
                    lookupInDictionary("emailSendDate")
                }
            }

        val emailOpenDate: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.emailOpenDate)
                } else {
                    lookupInDictionary("emailOpenDate")
                }
            }

        val emailNotOpenYet: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.emailNotOpenYet)
                } else {
                    lookupInDictionary("emailNotOpenYet")
                }
            }

        val emailSent: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.emailSent)
                } else {
                    lookupInDictionary("emailSent")
                }
            }

        /**
         * This key differs from invoiceTemplateOptionInUse only in its suffix. Keep the two
         * distinct in every dictionary so the lookups do not collide.
         */
        val invoiceTemplateOptionIsCurrent: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceTemplateOptionIsCurrent)
                } else {
                    lookupInDictionary("invoiceTemplateOptionIsCurrent")
                }
            }

        /**
         * This is the last entry in the list. A new string needs three matching names: the
         * property, the R.string resource and the dictionary key.
         */
        val invoiceTemplateOptionInUse: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.invoiceTemplateOptionInUse)
                } else {
                    lookupInDictionary("invoiceTemplateOptionInUse")
                }
            }

        // Default dictionary for fallback
        val defaultDictionary: Map<String, String> = buildDefaultDictionary()

        /**
         * Replaces the shared dictionary with the entries for languageCode. Codes are matched
         * exactly and case-sensitively against the listed strings. "en-US", "EN" or a bare "zh"
         * all fall through to defaultDictionary. Chinese is only recognised with its script
         * suffix, "zh-Hans" or "zh-Hant". defaultDictionary is built once, when the companion is
         * initialised, so every unknown code gets the same map. Calling this again with the same
         * code leaves the same entries in place.
         */
        fun loadLocalizedDictionary(languageCode: String) {
            // Each language has its own map; unknown codes fall back to the default dictionary.
            val dict = when (languageCode) {
                "en" -> getLocalizedDictionary_en()
                "es" -> getLocalizedDictionary_es()
                "fr" -> getLocalizedDictionary_fr()
                "de" -> getLocalizedDictionary_de()
                "zh-Hans" -> getLocalizedDictionary_zhHans()
                "zh-Hant" -> getLocalizedDictionary_zhHant()
                "ja" -> getLocalizedDictionary_ja()
                "ko" -> getLocalizedDictionary_ko()
                "it" -> getLocalizedDictionary_it()
                "pt" -> getLocalizedDictionary_pt()
                "ru" -> getLocalizedDictionary_ru()
                else -> defaultDictionary
            }
            // Clearing first keeps keys from the previous language from lingering when the new map
            // lacks them. Say the old map had "invoiceDue" and the new one does not. The old text
            // would otherwise still be returned. The order matters: clearing after putAll would
            // leave the dictionary empty.
            localizedDictionary.clear()
            // putAll copies the entries into localizedDictionary, which is changed in place and
            // not reassigned. Anyone holding a reference to it sees the new language. Later edits
            // to localizedDictionary do not write back into defaultDictionary or the per-language
            // maps.
            localizedDictionary.putAll(dict)
        }
    }
}
