package com.velrivo.invoice

/**
 * All strings are read as Language.<name> through the companion object, so no instance is ever
 * needed.
 */
class Language{

    /**
     * Each property is a computed getter, not a stored value, so every read checks
     * useSystemLanguage again and picks its source at that moment. Changing that flag alters the
     * text returned on the next read, with no cache to clear. A caller that saves the returned
     * String in its own field keeps the old text until it reads the property again.
     */
    companion object {

        //region Language String List Properties

        val sentVia: String
            get() = if (useSystemLanguage) resources.getString(R.string.sentVia) else lookupInDictionary("sentVia")

        /**
         * Every entry passes the same identifier twice: once as the R.string resource name and
         * once as the dictionary key. The two sources are paired only by that spelling, so a new
         * or renamed entry needs a matching resource and a matching dictionary key. If either one
         * is misspelled, the string fails in only one of the two language modes.
         */
        val appIsUpToDate: String
            get() = if (useSystemLanguage) resources.getString(R.string.appIsUpToDate) else lookupInDictionary("appIsUpToDate")

        val confirmSaveChange: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmSaveChange) else lookupInDictionary("confirmSaveChange")

        val changeNotSaved: String
            get() = if (useSystemLanguage) resources.getString(R.string.changeNotSaved) else lookupInDictionary("changeNotSaved")

        val chartDataNotAvailable: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartDataNotAvailable) else lookupInDictionary("chartDataNotAvailable")

        val changeSaveMessage: String
            get() = if (useSystemLanguage) resources.getString(R.string.changeSaveMessage) else lookupInDictionary("changeSaveMessage")

        val confirmDeleteRecord: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmDeleteRecord) else lookupInDictionary("confirmDeleteRecord")

        val confirmDeleteAllRecords: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmDeleteAllRecords) else lookupInDictionary("confirmDeleteAllRecords")

        val confirmRemoveRecord: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmRemoveRecord) else lookupInDictionary("confirmRemoveRecord")

        val confirmResetToDefault: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmResetToDefault) else lookupInDictionary("confirmResetToDefault")

        val confirmRemovePhoto: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmRemovePhoto) else lookupInDictionary("confirmRemovePhoto")

        val confirmReplacePhoto: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmReplacePhoto) else lookupInDictionary("confirmReplacePhoto")

        val confirmRemoveAllPhotos: String
            get() = if (useSystemLanguage) resources.getString(R.string.confirmRemoveAllPhotos) else lookupInDictionary("confirmRemoveAllPhotos")

        val useStockAppForThisFeature: String
            get() = if (useSystemLanguage) resources.getString(R.string.useStockAppForThisFeature) else lookupInDictionary("useStockAppForThisFeature")

        val errorCannotDeleteCurrentRecord: String
            get() = if (useSystemLanguage) resources.getString(R.string.errorCannotDeleteCurrentRecord) else lookupInDictionary("errorCannotDeleteCurrentRecord")

        val upgradeToPremiumVersion: String
            get() = if (useSystemLanguage) resources.getString(R.string.upgradeToPremiumVersion) else lookupInDictionary("upgradeToPremiumVersion")

        val upgradeToPremiumRewarded: String
            get() = if (useSystemLanguage) resources.getString(R.string.upgradeToPremiumRewarded) else lookupInDictionary("upgradeToPremiumRewarded")

        val endUserLicenseAgreement: String
            get() = if (useSystemLanguage) resources.getString(R.string.endUserLicenseAgreement) else lookupInDictionary("endUserLicenseAgreement")

        val connectionFailedTitle: String
            get() = if (useSystemLanguage) resources.getString(R.string.connectionFailedTitle) else lookupInDictionary("connectionFailedTitle")

        val messageCurrentlyBeingUsed: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageCurrentlyBeingUsed) else lookupInDictionary("messageCurrentlyBeingUsed")

        val messageEmailEmpty: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageEmailEmpty) else lookupInDictionary("messageEmailEmpty")

        val messageNameEmpty: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageNameEmpty) else lookupInDictionary("messageNameEmpty")

        val messageNameUsed: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageNameUsed) else lookupInDictionary("messageNameUsed")

        val messageErrorOccurred: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageErrorOccurred) else lookupInDictionary("messageErrorOccurred")

        val messageNetworkError: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageNetworkError) else lookupInDictionary("messageNetworkError")

        val messageErrorTryLater: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageErrorTryLater) else lookupInDictionary("messageErrorTryLater")

        val messageInputTextTooShort: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageInputTextTooShort) else lookupInDictionary("messageInputTextTooShort")

        val messageInputValidData: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageInputValidData) else lookupInDictionary("messageInputValidData")

        val messageRecordIdentifierNotUnique: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageRecordIdentifierNotUnique) else lookupInDictionary("messageRecordIdentifierNotUnique")

        val messageRemoveAllRecords: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageRemoveAllRecords) else lookupInDictionary("messageRemoveAllRecords")

        val messageEmailNotSet: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageEmailNotSet) else lookupInDictionary("messageEmailNotSet")

        val messageSigninToAccount: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageSigninToAccount) else lookupInDictionary("messageSigninToAccount")

        val messageNotificationNotEnabled: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageNotificationNotEnabled) else lookupInDictionary("messageNotificationNotEnabled")

        val messageNotificationEnabledInSetting: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageNotificationEnabledInSetting) else lookupInDictionary("messageNotificationEnabledInSetting")

        /**
         * This string is chosen by the same useSystemLanguage check as all the others. It
         * therefore follows the setting in force at the moment it is read, not the one in force
         * when the app started.
         */
        val messageRestartAppToReflectLanguageChanges: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageRestartAppToReflectLanguageChanges) else lookupInDictionary("messageRestartAppToReflectLanguageChanges")

        val messageLoginRequired: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageLoginRequired) else lookupInDictionary("messageLoginRequired")

        val messageContentRequired: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageContentRequired) else lookupInDictionary("messageContentRequired")

        val messageInvalidUsernamePassword: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageInvalidUsernamePassword) else lookupInDictionary("messageInvalidUsernamePassword")

        val messageRateApp: String
            get() = if (useSystemLanguage) resources.getString(R.string.messageRateApp) else lookupInDictionary("messageRateApp")

        val myFavorite: String
            get() = if (useSystemLanguage) resources.getString(R.string.myFavorite) else lookupInDictionary("myFavorite")

        val sendEmail: String
            get() = if (useSystemLanguage) resources.getString(R.string.sendEmail) else lookupInDictionary("sendEmail")

        val addToFavorites: String
            get() = if (useSystemLanguage) resources.getString(R.string.addToFavorites) else lookupInDictionary("addToFavorites")

        val rateThisApp: String
            get() = if (useSystemLanguage) resources.getString(R.string.rateThisApp) else lookupInDictionary("rateThisApp")

        val selectColor: String
            get() = if (useSystemLanguage) resources.getString(R.string.selectColor) else lookupInDictionary("selectColor")

        val editText: String
            get() = if (useSystemLanguage) resources.getString(R.string.editText) else lookupInDictionary("editText")

        val chartNoZoom: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartNoZoom) else lookupInDictionary("chartNoZoom")

        val chartAutoZoom: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartAutoZoom) else lookupInDictionary("chartAutoZoom")

        val chartDraw: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartDraw) else lookupInDictionary("chartDraw")

        val chartLayout: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartLayout) else lookupInDictionary("chartLayout")

        val chartZoomLocationTopLeft: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartZoomLocationTopLeft) else lookupInDictionary("chartZoomLocationTopLeft")

        val chartZoomLocationMiddleLeft: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartZoomLocationMiddleLeft) else lookupInDictionary("chartZoomLocationMiddleLeft")

        val chartZoomLocationBottomLeft: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartZoomLocationBottomLeft) else lookupInDictionary("chartZoomLocationBottomLeft")

        val chartZoomLocationTopRight: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartZoomLocationTopRight) else lookupInDictionary("chartZoomLocationTopRight")

        val chartZoomLocationMiddleRight: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartZoomLocationMiddleRight) else lookupInDictionary("chartZoomLocationMiddleRight")

        val chartZoomLocationBottomRight: String
            get() = if (useSystemLanguage) resources.getString(R.string.chartZoomLocationBottomRight) else lookupInDictionary("chartZoomLocationBottomRight")

        val releaseNoteWhatIsNew: String
            get() = if (useSystemLanguage) resources.getString(R.string.releaseNoteWhatIsNew) else lookupInDictionary("releaseNoteWhatIsNew")

        val emailSentFrom: String
            get() = if (useSystemLanguage) resources.getString(R.string.emailSentFrom) else lookupInDictionary("emailSentFrom")

        //endregion

    }

}
