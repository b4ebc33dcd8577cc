package com.velrivo.invoice

/**
 * This class is only a namespace for the companion object. Every string is read as Language.name,
 * with no instance needed.
 */
class Language {
    /**
     * Every property follows the same pattern. With useSystemLanguage set, the text comes from
     * Android string resources; otherwise it comes from lookupInDictionary. The dictionary key is
     * the property name spelled exactly, so R.string.x and "x" must stay identical when a new
     * entry is added or renamed.
     */
    companion object {
        /**
         * Each getter is evaluated on every read and nothing is cached, so a change to
         * useSystemLanguage takes effect on the next access. A caller that stores the returned
         * String keeps the text of whichever source was active when it read it.
         */
        val chartConfigCannotApplyToSystemChart: String get() = if (useSystemLanguage) resources.getString(R.string.chartConfigCannotApplyToSystemChart) else lookupInDictionary("chartConfigCannotApplyToSystemChart")
        val chartConfigAdvancedChartNotavailable: String get() = if (useSystemLanguage) resources.getString(R.string.chartConfigAdvancedChartNotavailable) else lookupInDictionary("chartConfigAdvancedChartNotavailable")
        val chartConfigAdvancedChartForPremiumUser: String get() = if (useSystemLanguage) resources.getString(R.string.chartConfigAdvancedChartForPremiumUser) else lookupInDictionary("chartConfigAdvancedChartForPremiumUser")
        val chartReplayChart: String get() = if (useSystemLanguage) resources.getString(R.string.chartReplayChart) else lookupInDictionary("chartReplayChart")
        val chartDrawShape: String get() = if (useSystemLanguage) resources.getString(R.string.chartDrawShape) else lookupInDictionary("chartDrawShape")
        val chartViewChartImage: String get() = if (useSystemLanguage) resources.getString(R.string.chartViewChartImage) else lookupInDictionary("chartViewChartImage")
        val chartZoomChart: String get() = if (useSystemLanguage) resources.getString(R.string.chartZoomChart) else lookupInDictionary("chartZoomChart")
        val chartApplyUserChart: String get() = if (useSystemLanguage) resources.getString(R.string.chartApplyUserChart) else lookupInDictionary("chartApplyUserChart")
        val chartAdvancedChart: String get() = if (useSystemLanguage) resources.getString(R.string.chartAdvancedChart) else lookupInDictionary("chartAdvancedChart")
        val chartRotateChart: String get() = if (useSystemLanguage) resources.getString(R.string.chartRotateChart) else lookupInDictionary("chartRotateChart")
        val chartSettings: String get() = if (useSystemLanguage) resources.getString(R.string.chartSettings) else lookupInDictionary("chartSettings")

        /**
         * These auth properties use the same key rule as the chart group. A typo in the quoted key
         * only shows up on the dictionary path, because the resource path is checked at compile
         * time through R.string.
         */
        val authSignIn: String get() = if (useSystemLanguage) resources.getString(R.string.authSignIn) else lookupInDictionary("authSignIn")
        val authSignUp: String get() = if (useSystemLanguage) resources.getString(R.string.authSignUp) else lookupInDictionary("authSignUp")
        val authResetPassword: String get() = if (useSystemLanguage) resources.getString(R.string.authResetPassword) else lookupInDictionary("authResetPassword")
        val authEmailSignIn: String get() = if (useSystemLanguage) resources.getString(R.string.authEmailSignIn) else lookupInDictionary("authEmailSignIn")
        val authSignInWith: String get() = if (useSystemLanguage) resources.getString(R.string.authSignInWith) else lookupInDictionary("authSignInWith")
        val authSocialSignIn: String get() = if (useSystemLanguage) resources.getString(R.string.authSocialSignIn) else lookupInDictionary("authSocialSignIn")
        val authGoogleSignIn: String get() = if (useSystemLanguage) resources.getString(R.string.authGoogleSignIn) else lookupInDictionary("authGoogleSignIn")
        val authPasswordConfirm: String get() = if (useSystemLanguage) resources.getString(R.string.authPasswordConfirm) else lookupInDictionary("authPasswordConfirm")
        val authSignInToMyAccount: String get() = if (useSystemLanguage) resources.getString(R.string.authSignInToMyAccount) else lookupInDictionary("authSignInToMyAccount")
        val authTryDemoAccount: String get() = if (useSystemLanguage) resources.getString(R.string.authTryDemoAccount) else lookupInDictionary("authTryDemoAccount")

        /**
         * The error, confirmation and hint texts are kept separate from the action labels above
         * them. Each still needs a matching R.string entry and a dictionary key of the same name.
         */
        val authSignInError: String get() = if (useSystemLanguage) resources.getString(R.string.authSignInError) else lookupInDictionary("authSignInError")
        val authSignUpError: String get() = if (useSystemLanguage) resources.getString(R.string.authSignUpError) else lookupInDictionary("authSignUpError")
        val authPasswordResetError: String get() = if (useSystemLanguage) resources.getString(R.string.authPasswordResetError) else lookupInDictionary("authPasswordResetError")
        val authPasswordResetEmailSent: String get() = if (useSystemLanguage) resources.getString(R.string.authPasswordResetEmailSent) else lookupInDictionary("authPasswordResetEmailSent")
        val authLoginWithGoogle: String get() = if (useSystemLanguage) resources.getString(R.string.authLoginWithGoogle) else lookupInDictionary("authLoginWithGoogle")
        /**
         * This differs from authSignInToMyAccount only in the case of "in". The two are separate
         * resource ids and separate dictionary keys, so merging or renaming either one changes
         * which entry existing callers get.
         */
        val authSigninToMyAccount: String get() = if (useSystemLanguage) resources.getString(R.string.authSigninToMyAccount) else lookupInDictionary("authSigninToMyAccount")
        val authHintSigninToMyAccount: String get() = if (useSystemLanguage) resources.getString(R.string.authHintSigninToMyAccount) else lookupInDictionary("authHintSigninToMyAccount")
        val authReadyStartUsingApp: String get() = if (useSystemLanguage) resources.getString(R.string.authReadyStartUsingApp) else lookupInDictionary("authReadyStartUsingApp")
        val authHintTryDemoAccount: String get() = if (useSystemLanguage) resources.getString(R.string.authHintTryDemoAccount) else lookupInDictionary("authHintTryDemoAccount")
        val authHintSignIn: String get() = if (useSystemLanguage) resources.getString(R.string.authHintSignIn) else lookupInDictionary("authHintSignIn")
        val authHintSignUp: String get() = if (useSystemLanguage) resources.getString(R.string.authHintSignUp) else lookupInDictionary("authHintSignUp")
        val authHintForgetPassword: String get() = if (useSystemLanguage) resources.getString(R.string.authHintForgetPassword) else lookupInDictionary("authHintForgetPassword")
        val authInvalidPasswordConfirm: String get() = if (useSystemLanguage) resources.getString(R.string.authInvalidPasswordConfirm) else lookupInDictionary("authInvalidPasswordConfirm")

        val syncing: String get() = if (useSystemLanguage) resources.getString(R.string.syncing) else lookupInDictionary("syncing")
        val forceSyncWithServer: String get() = if (useSystemLanguage) resources.getString(R.string.forceSyncWithServer) else lookupInDictionary("forceSyncWithServer")
        /**
         * syncNoDataSyncForDemoUser and featureNotAvailableForDemoUser are both read through the
         * same two-way switch as every other entry. Neither one has a fallback of its own.
         */
        val syncNoDataSyncForDemoUser: String get() = if (useSystemLanguage) resources.getString(R.string.syncNoDataSyncForDemoUser) else lookupInDictionary("syncNoDataSyncForDemoUser")
        val featureNotAvailableForDemoUser: String get() = if (useSystemLanguage) resources.getString(R.string.featureNotAvailableForDemoUser) else lookupInDictionary("featureNotAvailableForDemoUser")

        /**
         * These are only label texts for sync statistics. Any date values shown next to them are
         * supplied elsewhere.
         */
        val syncStatLastDownSyncDate: String get() = if (useSystemLanguage) resources.getString(R.string.syncStatLastDownSyncDate) else lookupInDictionary("syncStatLastDownSyncDate")
        val syncStatLastSyncDate: String get() = if (useSystemLanguage) resources.getString(R.string.syncStatLastSyncDate) else lookupInDictionary("syncStatLastSyncDate")
        val syncStatLastLocalUpdateDate: String get() = if (useSystemLanguage) resources.getString(R.string.syncStatLastLocalUpdateDate) else lookupInDictionary("syncStatLastLocalUpdateDate")

        val userEditProfile: String get() = if (useSystemLanguage) resources.getString(R.string.userEditProfile) else lookupInDictionary("userEditProfile")
        val userSignoutAndDelete: String get() = if (useSystemLanguage) resources.getString(R.string.userSignoutAndDelete) else lookupInDictionary("userSignoutAndDelete")
        val userForceSyncData: String get() = if (useSystemLanguage) resources.getString(R.string.userForceSyncData) else lookupInDictionary("userForceSyncData")
        val userForceSyncDataComplete: String get() = if (useSystemLanguage) resources.getString(R.string.userForceSyncDataComplete) else lookupInDictionary("userForceSyncDataComplete")
        val userConfirmForceSyncData: String get() = if (useSystemLanguage) resources.getString(R.string.userConfirmForceSyncData) else lookupInDictionary("userConfirmForceSyncData")
        val userSimulateLoginAs: String get() = if (useSystemLanguage) resources.getString(R.string.userSimulateLoginAs) else lookupInDictionary("userSimulateLoginAs")
        val userConfirmSignOut: String get() = if (useSystemLanguage) resources.getString(R.string.userConfirmSignOut) else lookupInDictionary("userConfirmSignOut")
        val userConfirmSignOutAndDelete: String get() = if (useSystemLanguage) resources.getString(R.string.userConfirmSignOutAndDelete) else lookupInDictionary("userConfirmSignOutAndDelete")

        /**
         * These generic sorting and selection labels have no group prefix, so their keys must not
         * collide with another dictionary entry of the same name.
         */
        val sort: String get() = if (useSystemLanguage) resources.getString(R.string.sort) else lookupInDictionary("sort")
        val noSort: String get() = if (useSystemLanguage) resources.getString(R.string.noSort) else lookupInDictionary("noSort")
        val orderBy: String get() = if (useSystemLanguage) resources.getString(R.string.orderBy) else lookupInDictionary("orderBy")
        val groupBy: String get() = if (useSystemLanguage) resources.getString(R.string.groupBy) else lookupInDictionary("groupBy")
        val byName: String get() = if (useSystemLanguage) resources.getString(R.string.byName) else lookupInDictionary("byName")
        val byCount: String get() = if (useSystemLanguage) resources.getString(R.string.byCount) else lookupInDictionary("byCount")
        val byDate: String get() = if (useSystemLanguage) resources.getString(R.string.byDate) else lookupInDictionary("byDate")
        val byAuthor: String get() = if (useSystemLanguage) resources.getString(R.string.byAuthor) else lookupInDictionary("byAuthor")
        val clearAll: String get() = if (useSystemLanguage) resources.getString(R.string.clearAll) else lookupInDictionary("clearAll")
        val selectAll: String get() = if (useSystemLanguage) resources.getString(R.string.selectAll) else lookupInDictionary("selectAll")
    }
}
