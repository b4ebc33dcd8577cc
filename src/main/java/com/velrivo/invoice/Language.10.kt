package com.velrivo.invoice

/**
 * The class declares no instance members, so every string is read through the companion, as in
 * Language.darkMode.
 */
class Language {

    /**
     * Each value is a computed getter with no backing field, so useSystemLanguage and the chosen
     * source are read again on every access. A language change shows on the next read without
     * rebuilding anything. Text already placed on screen keeps the old wording until it is read
     * again.
     */
    companion object {
        // Each getter returns the bundled string resource when the system language is used,
        // otherwise the entry with the same key from the loaded dictionary.
        val appVersion: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.appVersion)
                else -> lookupInDictionary("appVersion")
            }
        /**
         * Each key string repeats the property name exactly as written. Renaming the property
         * without changing both the string and the resource id makes the two sources drift apart.
         */
        val notSignedIn: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.notSignedIn)
                else -> lookupInDictionary("notSignedIn")
            }
        val signinToSyncData: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.signinToSyncData)
                else -> lookupInDictionary("signinToSyncData")
            }
        val dataSyncUsingAccount: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.dataSyncUsingAccount)
                else -> lookupInDictionary("dataSyncUsingAccount")
            }
        val restoreDataFromPreviousVersion: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.restoreDataFromPreviousVersion)
                else -> lookupInDictionary("restoreDataFromPreviousVersion")
            }
        val appPasscode: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.appPasscode)
                else -> lookupInDictionary("appPasscode")
            }
        val languageDefaultSystem: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.languageDefaultSystem)
                else -> lookupInDictionary("languageDefaultSystem")
            }
        val darkMode: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkMode)
                else -> lookupInDictionary("darkMode")
            }
        /**
         * The dark mode option labels are looked up one by one. Adding an option means adding a
         * getter together with its resource and dictionary entry.
         */
        val darkModeSystem: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkModeSystem)
                else -> lookupInDictionary("darkModeSystem")
            }
        val darkModeLight: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkModeLight)
                else -> lookupInDictionary("darkModeLight")
            }
        val darkModeDark: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkModeDark)
                else -> lookupInDictionary("darkModeDark")
            }
        val darkModeDarkness: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkModeDarkness)
                else -> lookupInDictionary("darkModeDarkness")
            }
        val darkModeBlack: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkModeBlack)
                else -> lookupInDictionary("darkModeBlack")
            }
        val darkModeBlackPureDark: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkModeBlackPureDark)
                else -> lookupInDictionary("darkModeBlackPureDark")
            }
        val darkModeBlackGrayDark: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.darkModeBlackGrayDark)
                else -> lookupInDictionary("darkModeBlackGrayDark")
            }
        val backupRestore: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.backupRestore)
                else -> lookupInDictionary("backupRestore")
            }
        val backupRestoringDataFromBackup: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.backupRestoringDataFromBackup)
                else -> lookupInDictionary("backupRestoringDataFromBackup")
            }
        val backupRestoreSuccessful: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.backupRestoreSuccessful)
                else -> lookupInDictionary("backupRestoreSuccessful")
            }
        val backupRestoreEmail: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.backupRestoreEmail)
                else -> lookupInDictionary("backupRestoreEmail")
            }
        val backupMessageRestoreBackup: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.backupMessageRestoreBackup)
                else -> lookupInDictionary("backupMessageRestoreBackup")
            }
        /**
         * getString is called without format arguments, so any placeholder in this text or the
         * body below comes back unfilled. A caller that needs values inserted must format the
         * result itself. The dictionary branch gets no arguments either.
         */
        val backupEmailSubject: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.backupEmailSubject)
                else -> lookupInDictionary("backupEmailSubject")
            }
        val backupEmailBody: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.backupEmailBody)
                else -> lookupInDictionary("backupEmailBody")
            }
        val feedbackAlertTitle: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.feedbackAlertTitle)
                else -> lookupInDictionary("feedbackAlertTitle")
            }
        val dataSync: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.dataSync)
                else -> lookupInDictionary("dataSync")
            }
        val dataSyncMessage: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.dataSyncMessage)
                else -> lookupInDictionary("dataSyncMessage")
            }
        val addFavoriteAction: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.addFavoriteAction)
                else -> lookupInDictionary("addFavoriteAction")
            }
        val editFavoriteActions: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.editFavoriteActions)
                else -> lookupInDictionary("editFavoriteActions")
            }
        val resetToDefault: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.resetToDefault)
                else -> lookupInDictionary("resetToDefault")
            }
        val showMore: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.showMore)
                else -> lookupInDictionary("showMore")
            }
        val showTags: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.showTags)
                else -> lookupInDictionary("showTags")
            }
        val addPhoto: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.addPhoto)
                else -> lookupInDictionary("addPhoto")
            }
        val newsStream: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.newsStream)
                else -> lookupInDictionary("newsStream")
            }
        val menuBackground: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.menuBackground)
                else -> lookupInDictionary("menuBackground")
            }
        val menuBackgroundGray: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.menuBackgroundGray)
                else -> lookupInDictionary("menuBackgroundGray")
            }
        val menuBackgroundColor: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.menuBackgroundColor)
                else -> lookupInDictionary("menuBackgroundColor")
            }
        /**
         * settingOption and settingOptions are two independent keys. No count-based plural
         * selection happens here, so the caller picks the singular or plural form.
         */
        val settingOption: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingOption)
                else -> lookupInDictionary("settingOption")
            }
        val settingOptions: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingOptions)
                else -> lookupInDictionary("settingOptions")
            }
        val settingFAQsDisclaimer: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingFAQsDisclaimer)
                else -> lookupInDictionary("settingFAQsDisclaimer")
            }
        val settingPrivacyTerms: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingPrivacyTerms)
                else -> lookupInDictionary("settingPrivacyTerms")
            }
        val settingAccessibility: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingAccessibility)
                else -> lookupInDictionary("settingAccessibility")
            }
        val settingAppStartupView: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingAppStartupView)
                else -> lookupInDictionary("settingAppStartupView")
            }
        val settingShareWithFriends: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingShareWithFriends)
                else -> lookupInDictionary("settingShareWithFriends")
            }
        /**
         * Like the backup email texts, this message is returned as stored, with no arguments
         * applied.
         */
        val settingShareAppMessage: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingShareAppMessage)
                else -> lookupInDictionary("settingShareAppMessage")
            }
        val settingHapticsEnabled: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingHapticsEnabled)
                else -> lookupInDictionary("settingHapticsEnabled")
            }
        val settingAppIsUpToDate: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingAppIsUpToDate)
                else -> lookupInDictionary("settingAppIsUpToDate")
            }
        val settingLatestVersionReadyToUpdate: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingLatestVersionReadyToUpdate)
                else -> lookupInDictionary("settingLatestVersionReadyToUpdate")
            }
        val settingRateTheApp: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingRateTheApp)
                else -> lookupInDictionary("settingRateTheApp")
            }
        val settingAppSection: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingAppSection)
                else -> lookupInDictionary("settingAppSection")
            }
        val settingDefaultCurrency: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingDefaultCurrency)
                else -> lookupInDictionary("settingDefaultCurrency")
            }
        val settingReportCurrency: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.settingReportCurrency)
                else -> lookupInDictionary("settingReportCurrency")
            }
        val upgradeToPremium: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.upgradeToPremium)
                else -> lookupInDictionary("upgradeToPremium")
            }
        val stockGoPro: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.stockGoPro)
                else -> lookupInDictionary("stockGoPro")
            }
        /**
         * The singular and plural purchase labels are separate entries, with the same caller-side
         * choice as the setting options.
         */
        val stockInAppPurchase: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.stockInAppPurchase)
                else -> lookupInDictionary("stockInAppPurchase")
            }
        val stockInAppPurchases: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.stockInAppPurchases)
                else -> lookupInDictionary("stockInAppPurchases")
            }
        /**
         * This group spells its keys both "inApp" and "inapp". Each key must match its dictionary
         * entry exactly as written here, because nothing in these getters changes the case.
         */
        val inAppPurchaseRestoreIfPurchased: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.inAppPurchaseRestoreIfPurchased)
                else -> lookupInDictionary("inAppPurchaseRestoreIfPurchased")
            }
        val inappPremiumApp: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.inappPremiumApp)
                else -> lookupInDictionary("inappPremiumApp")
            }
        val inappPremiumData: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.inappPremiumData)
                else -> lookupInDictionary("inappPremiumData")
            }
        val inappPaymentOptions: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.inappPaymentOptions)
                else -> lookupInDictionary("inappPaymentOptions")
            }
        val inappGoUnlimited: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.inappGoUnlimited)
                else -> lookupInDictionary("inappGoUnlimited")
            }
        val inappConsumable: String get() = when (useSystemLanguage) {
                true -> resources.getString(R.string.inappConsumable)
                else -> lookupInDictionary("inappConsumable")
            }
    }
}
