package com.velrivo.invoice

/**
 * Translated UI labels, each taken from the system resources or from the dictionary.
 */
class Language {
    /**
     * Every label is a companion property, so callers read it as Language.name with no instance.
     * Each one is a getter with no backing field, so nothing here is cached and the language
     * choice is applied again on every read.
     */
    companion object {
        /**
         * Each label follows the same pattern. The resource id and the dictionary key are both
         * spelled exactly like the property name. Renaming a label means changing all three
         * together, or one branch will look up a different entry than the other.
         */
        val keepTransparency: String
            get() {
                // useSystemLanguage is checked at read time. Changing it takes effect on the next
                // access to any label. A string already copied into a view or field keeps the
                // language it was read in until it is read again.
                return if(useSystemLanguage) {
                    resources.getString(R.string.keepTransparency)
                } else {
                    // The key is a plain string literal, so the compiler does not check that it
                    // matches the property name or the resource name.
                    lookupInDictionary("keepTransparency")
                }
            }

        val displayOption: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.displayOption)
                } else {
                    lookupInDictionary("displayOption")
                }
            }

        val miscOption: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.miscOption)
                } else {
                    lookupInDictionary("miscOption")
                }
            }

        val languageOption: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.languageOption)
                } else {
                    lookupInDictionary("languageOption")
                }
            }

        val articleHistory: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.articleHistory)
                } else {
                    lookupInDictionary("articleHistory")
                }
            }

        val clearArticleHistory: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.clearArticleHistory)
                } else {
                    lookupInDictionary("clearArticleHistory")
                }
            }

        val purchase: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.purchase)
                } else {
                    lookupInDictionary("purchase")
                }
            }

        val inAppPurchase: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.inAppPurchase)
                } else {
                    lookupInDictionary("inAppPurchase")
                }
            }

        val timeout: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.timeout)
                } else {
                    lookupInDictionary("timeout")
                }
            }

        val loading: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.loading)
                } else {
                    lookupInDictionary("loading")
                }
            }

        val login: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.login)
                } else {
                    lookupInDictionary("login")
                }
            }

        val signout: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.signout)
                } else {
                    lookupInDictionary("signout")
                }
            }

        val loadingData: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.loadingData)
                } else {
                    lookupInDictionary("loadingData")
                }
            }

        val loadingEllipsis: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.loadingEllipsis)
                } else {
                    lookupInDictionary("loadingEllipsis")
                }
            }

        val buy: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.buy)
                } else {
                    lookupInDictionary("buy")
                }
            }

        val sell: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.sell)
                } else {
                    lookupInDictionary("sell")
                }
            }

        val restore: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.restore)
                } else {
                    lookupInDictionary("restore")
                }
            }

        val clearArticleHistoryMessage: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.clearArticleHistoryMessage)
                } else {
                    lookupInDictionary("clearArticleHistoryMessage")
                }
            }

        /**
         * The unit labels come in pairs, one customary and one metric, for length, volume, light
         * weight, weight and temperature. A new unit kind should add both names so each side of
         * the choice has a label.
         */
        val lengthUnitNameInch: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.lengthUnitNameInch)
                } else {
                    lookupInDictionary("lengthUnitNameInch")
                }
            }

        val lengthUnitNameCentimeter: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.lengthUnitNameCentimeter)
                } else {
                    lookupInDictionary("lengthUnitNameCentimeter")
                }
            }

        /**
         * The key must match volumeUnitNameFluidOunce exactly. The other volume label uses
         * volumeUnitNameMilliliter.
         */
        val volumeUnitNameFluidOunce: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.volumeUnitNameFluidOunce)
                } else {
                    lookupInDictionary("volumeUnitNameFluidOunce")
                }
            }

        val volumeUnitNameMilliliter: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.volumeUnitNameMilliliter)
                } else {
                    lookupInDictionary("volumeUnitNameMilliliter")
                }
            }

        /**
         * The light weight and weight labels keep the spelling "Weigh" in the property, resource
         * and key alike. Correcting one spelling alone would break that match.
         */
        val lightWeighUnitNameOunce: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.lightWeighUnitNameOunce)
                } else {
                    lookupInDictionary("lightWeighUnitNameOunce")
                }
            }

        val lightWeighUnitNameGram: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.lightWeighUnitNameGram)
                } else {
                    lookupInDictionary("lightWeighUnitNameGram")
                }
            }

        val weighUnitNamePound: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.weighUnitNamePound)
                } else {
                    lookupInDictionary("weighUnitNamePound")
                }
            }

        val weighUnitNameKilogram: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.weighUnitNameKilogram)
                } else {
                    lookupInDictionary("weighUnitNameKilogram")
                }
            }

        val temperatureUnitNameFahrenheit: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.temperatureUnitNameFahrenheit)
                } else {
                    lookupInDictionary("temperatureUnitNameFahrenheit")
                }
            }

        val temperatureUnitNameCelsius: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.temperatureUnitNameCelsius)
                } else {
                    lookupInDictionary("temperatureUnitNameCelsius")
                }
            }

        /**
         * dailySummary is a label of its own and is not part of the dateRangeType group that
         * follows.
         */
        val dailySummary: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dailySummary)
                } else {
                    lookupInDictionary("dailySummary")
                }
            }

        /**
         * The dateRangeType labels name the date range choices, from fixed periods to rolling and
         * custom ranges. Their keys share the dateRangeType prefix, so a new range should keep
         * that prefix in the property, resource and key.
         */
        val dateRangeTypeAll: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeAll)
                } else {
                    lookupInDictionary("dateRangeTypeAll")
                }
            }

        val dateRangeTypeYearly: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeYearly)
                } else {
                    lookupInDictionary("dateRangeTypeYearly")
                }
            }

        val dateRangeTypeQuarterly: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeQuarterly)
                } else {
                    lookupInDictionary("dateRangeTypeQuarterly")
                }
            }

        val dateRangeTypeMonthly: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeMonthly)
                } else {
                    lookupInDictionary("dateRangeTypeMonthly")
                }
            }

        val dateRangeTypeWeekly: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeWeekly)
                } else {
                    lookupInDictionary("dateRangeTypeWeekly")
                }
            }

        val dateRangeTypeBiweekly: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeBiweekly)
                } else {
                    lookupInDictionary("dateRangeTypeBiweekly")
                }
            }

        val dateRangeTypeDaily: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeDaily)
                } else {
                    lookupInDictionary("dateRangeTypeDaily")
                }
            }

        val dateRangeTypeRange: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeRange)
                } else {
                    lookupInDictionary("dateRangeTypeRange")
                }
            }

        /**
         * The day count is part of the name. A different window length needs its own property,
         * resource and key rather than a changed text under this name.
         */
        val dateRangeTypeLast90Days: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeLast90Days)
                } else {
                    lookupInDictionary("dateRangeTypeLast90Days")
                }
            }

        val dateRangeTypeLast30Days: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeLast30Days)
                } else {
                    lookupInDictionary("dateRangeTypeLast30Days")
                }
            }

        val dateRangeTypeLast7Days: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeLast7Days)
                } else {
                    lookupInDictionary("dateRangeTypeLast7Days")
                }
            }

        /**
         * The This and Last pairs for month, quarter and year are separate entries. Each one needs
         * its own text in both the resources and the dictionary.
         */
        val dateRangeTypeThisMonth: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeThisMonth)
                } else {
                    lookupInDictionary("dateRangeTypeThisMonth")
                }
            }

        val dateRangeTypeLastMonth: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeLastMonth)
                } else {
                    lookupInDictionary("dateRangeTypeLastMonth")
                }
            }

        val dateRangeTypeThisQuarter: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeThisQuarter)
                } else {
                    lookupInDictionary("dateRangeTypeThisQuarter")
                }
            }

        val dateRangeTypeLastQuarter: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeLastQuarter)
                } else {
                    lookupInDictionary("dateRangeTypeLastQuarter")
                }
            }

        val dateRangeTypeThisYear: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeThisYear)
                } else {
                    lookupInDictionary("dateRangeTypeThisYear")
                }
            }

        val dateRangeTypeLastYear: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeLastYear)
                } else {
                    lookupInDictionary("dateRangeTypeLastYear")
                }
            }

        val dateRangeTypeCustom: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.dateRangeTypeCustom)
                } else {
                    lookupInDictionary("dateRangeTypeCustom")
                }
            }

        /**
         * The feature prefix groups the labels for the request and report form. Some names repeat
         * the word, as in featureFeatureRequestEmpty, and the key and resource must repeat it the
         * same way.
         */
        val featureRequestBugReport: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureRequestBugReport)
                } else {
                    lookupInDictionary("featureRequestBugReport")
                }
            }

        /**
         * The doubled word stays in the resource id and the dictionary key as well as the
         * property.
         */
        val featureFeatureRequestEmpty: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureFeatureRequestEmpty)
                } else {
                    lookupInDictionary("featureFeatureRequestEmpty")
                }
            }

        val featureEnterValidEmailAddress: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureEnterValidEmailAddress)
                } else {
                    lookupInDictionary("featureEnterValidEmailAddress")
                }
            }

        /**
         * This label pairs with featureEnterValidEmailAddress. Each has its own key, so adding
         * text for one does not cover the other.
         */
        val featureEnterValidSmsAddress: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureEnterValidSmsAddress)
                } else {
                    lookupInDictionary("featureEnterValidSmsAddress")
                }
            }

        val featureSendingFeatureRequest: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureSendingFeatureRequest)
                } else {
                    lookupInDictionary("featureSendingFeatureRequest")
                }
            }

        val featureFeatureRequestSent: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureFeatureRequestSent)
                } else {
                    lookupInDictionary("featureFeatureRequestSent")
                }
            }

        val featureYourName: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureYourName)
                } else {
                    lookupInDictionary("featureYourName")
                }
            }

        /**
         * featureOptional is a separate entry from featureYourName, so the two can be translated
         * and placed apart.
         */
        val featureOptional: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureOptional)
                } else {
                    lookupInDictionary("featureOptional")
                }
            }

        val featureMessageTip: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.featureMessageTip)
                } else {
                    lookupInDictionary("featureMessageTip")
                }
            }

        val feature: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.feature)
                } else {
                    lookupInDictionary("feature")
                }
            }

        /**
         * This is only the translated label text. Nothing in this getter reads or formats a
         * version value.
         */
        val version: String
            get() {
                return if(useSystemLanguage) {
                    resources.getString(R.string.version)
                } else {
                    lookupInDictionary("version")
                }
            }
    }
}
