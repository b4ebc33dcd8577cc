package com.velrivo.invoice

// The companion's string lookups. Each property returns a localized label from the system
// resources or, when system language is off, from the dictionary.
@Suppress("unused")
class Language {
    /**
     * Every property here is a computed getter with no backing field. Each read checks
     * useSystemLanguage again and fetches the string anew, so flipping the setting changes what
     * the next read returns, but text already shown stays as it was.
     */
    companion object {
        /**
         * Each line follows one rule: the property name, the R.string id and the dictionary key
         * are the same identifier. A wrong R.string id fails to compile, but a wrong dictionary
         * key is a plain string, so the mismatch shows up only when system language is off.
         */
        val groups: String get () = if (useSystemLanguage) resources.getString(R.string.groups) else lookupInDictionary("groups")
        val tag: String get () = if (useSystemLanguage) resources.getString(R.string.tag) else lookupInDictionary("tag")
        /**
         * Singular and plural are separate entries read with getString, not quantity strings, so
         * the caller picks tag or tags itself. A count of 0, 1 or 5 gets no grammar help here.
         */
        val tags: String get () = if (useSystemLanguage) resources.getString(R.string.tags) else lookupInDictionary("tags")
        val tagged: String get () = if (useSystemLanguage) resources.getString(R.string.tagged) else lookupInDictionary("tagged")
        val filter: String get () = if (useSystemLanguage) resources.getString(R.string.filter) else lookupInDictionary("filter")
        val filters: String get () = if (useSystemLanguage) resources.getString(R.string.filters) else lookupInDictionary("filters")
        val record: String get () = if (useSystemLanguage) resources.getString(R.string.record) else lookupInDictionary("record")
        val records: String get () = if (useSystemLanguage) resources.getString(R.string.records) else lookupInDictionary("records")
        /**
         * Keys keep their camelCase spelling in the dictionary too, e.g. "recordType", not a
         * lowercased or spaced form.
         */
        val recordType: String get() = if (useSystemLanguage) resources.getString(R.string.recordType) else lookupInDictionary("recordType")
        val type: String get() = if (useSystemLanguage) resources.getString(R.string.type) else lookupInDictionary("type")
        val types: String get() = if (useSystemLanguage) resources.getString(R.string.types) else lookupInDictionary("types")
        val valueRange: String get() = if (useSystemLanguage) resources.getString(R.string.valueRange) else lookupInDictionary("valueRange")
        val clear: String get() = if (useSystemLanguage) resources.getString(R.string.clear) else lookupInDictionary("clear")
        val offset: String get() = if (useSystemLanguage) resources.getString(R.string.offset) else lookupInDictionary("offset")
        val word: String get() = if (useSystemLanguage) resources.getString(R.string.word) else lookupInDictionary("word")
        val words: String get() = if (useSystemLanguage) resources.getString(R.string.words) else lookupInDictionary("words")
        val article: String get() = if (useSystemLanguage) resources.getString(R.string.article) else lookupInDictionary("article")
        val articles: String get() = if (useSystemLanguage) resources.getString(R.string.articles) else lookupInDictionary("articles")
        val tip: String get() = if (useSystemLanguage) resources.getString(R.string.tip) else lookupInDictionary("tip")
        val tips: String get() = if (useSystemLanguage) resources.getString(R.string.tips) else lookupInDictionary("tips")
        val title: String get() = if (useSystemLanguage) resources.getString(R.string.title) else lookupInDictionary("title")
        val notification: String get() = if (useSystemLanguage) resources.getString(R.string.notification) else lookupInDictionary("notification")
        val detail: String get() = if (useSystemLanguage) resources.getString(R.string.detail) else lookupInDictionary("detail")
        val details: String get() = if (useSystemLanguage) resources.getString(R.string.details) else lookupInDictionary("details")
        val location: String get() = if (useSystemLanguage) resources.getString(R.string.location) else lookupInDictionary("location")
        val favorite: String get() = if (useSystemLanguage) resources.getString(R.string.favorite) else lookupInDictionary("favorite")
        val favorites: String get() = if (useSystemLanguage) resources.getString(R.string.favorites) else lookupInDictionary("favorites")
        val page: String get() = if (useSystemLanguage) resources.getString(R.string.page) else lookupInDictionary("page")
        val pages: String get() = if (useSystemLanguage) resources.getString(R.string.pages) else lookupInDictionary("pages")
        /**
         * A new label needs an entry in both the string resources and the dictionary. The compiler
         * checks only the first, through the R.string reference.
         */
        val marginTop: String get() = if (useSystemLanguage) resources.getString(R.string.marginTop) else lookupInDictionary("marginTop")
        val marginBottom: String get() = if (useSystemLanguage) resources.getString(R.string.marginBottom) else lookupInDictionary("marginBottom")
        val marginLeft: String get() = if (useSystemLanguage) resources.getString(R.string.marginLeft) else lookupInDictionary("marginLeft")
        val marginRight: String get() = if (useSystemLanguage) resources.getString(R.string.marginRight) else lookupInDictionary("marginRight")
        val marginHeader: String get() = if (useSystemLanguage) resources.getString(R.string.marginHeader) else lookupInDictionary("marginHeader")
        val marginFooter: String get() = if (useSystemLanguage) resources.getString(R.string.marginFooter) else lookupInDictionary("marginFooter")
        val friend: String get() = if (useSystemLanguage) resources.getString(R.string.friend) else lookupInDictionary("friend")
        val friends: String get() = if (useSystemLanguage) resources.getString(R.string.friends) else lookupInDictionary("friends")
        val follow: String get() = if (useSystemLanguage) resources.getString(R.string.follow) else lookupInDictionary("follow")
        /**
         * following, followed, followers and followings differ only by their endings. When a line
         * is copied, the name, the id and the key must all be changed together, or one mode shows
         * a neighbour's text.
         */
        val following: String get() = if (useSystemLanguage) resources.getString(R.string.following) else lookupInDictionary("following")
        val followed: String get() = if (useSystemLanguage) resources.getString(R.string.followed) else lookupInDictionary("followed")
        val followers: String get() = if (useSystemLanguage) resources.getString(R.string.followers) else lookupInDictionary("followers")
        val followings: String get() = if (useSystemLanguage) resources.getString(R.string.followings) else lookupInDictionary("followings")
        val email: String get() = if (useSystemLanguage) resources.getString(R.string.email) else lookupInDictionary("email")
        val sms: String get() = if (useSystemLanguage) resources.getString(R.string.sms) else lookupInDictionary("sms")
        val actionCopy: String get() = if (useSystemLanguage) resources.getString(R.string.actionCopy) else lookupInDictionary("actionCopy")
        val message: String get() = if (useSystemLanguage) resources.getString(R.string.message) else lookupInDictionary("message")
        val messages: String get() = if (useSystemLanguage) resources.getString(R.string.messages) else lookupInDictionary("messages")
        val account: String get() = if (useSystemLanguage) resources.getString(R.string.account) else lookupInDictionary("account")
        val accounts: String get() = if (useSystemLanguage) resources.getString(R.string.accounts) else lookupInDictionary("accounts")
        val currency: String get() = if (useSystemLanguage) resources.getString(R.string.currency) else lookupInDictionary("currency")
        val currencies: String get() = if (useSystemLanguage) resources.getString(R.string.currencies) else lookupInDictionary("currencies")
        val currencySymbol: String get() = if (useSystemLanguage) resources.getString(R.string.currencySymbol) else lookupInDictionary("currencySymbol")
        val customization: String get() = if (useSystemLanguage) resources.getString(R.string.customization) else lookupInDictionary("customization")
        val customizations: String get() = if (useSystemLanguage) resources.getString(R.string.customizations) else lookupInDictionary("customizations")
        val sound: String get() = if (useSystemLanguage) resources.getString(R.string.sound) else lookupInDictionary("sound")
        val manage: String get() = if (useSystemLanguage) resources.getString(R.string.manage) else lookupInDictionary("manage")
        val status: String get() = if (useSystemLanguage) resources.getString(R.string.status) else lookupInDictionary("status")
        val chart: String get() = if (useSystemLanguage) resources.getString(R.string.chart) else lookupInDictionary("chart")
        val music: String get() = if (useSystemLanguage) resources.getString(R.string.music) else lookupInDictionary("music")
        val username: String get() = if (useSystemLanguage) resources.getString(R.string.username) else lookupInDictionary("username")
        val user: String get() = if (useSystemLanguage) resources.getString(R.string.user) else lookupInDictionary("user")
        val profile: String get() = if (useSystemLanguage) resources.getString(R.string.profile) else lookupInDictionary("profile")
        val userProfile: String get() = if (useSystemLanguage) resources.getString(R.string.userProfile) else lookupInDictionary("userProfile")
        val currentAccount: String get() = if (useSystemLanguage) resources.getString(R.string.currentAccount) else lookupInDictionary("currentAccount")
        val myProfile: String get() = if (useSystemLanguage) resources.getString(R.string.myProfile) else lookupInDictionary("myProfile")
        val password: String get() = if (useSystemLanguage) resources.getString(R.string.password) else lookupInDictionary("password")
        val map: String get() = if (useSystemLanguage) resources.getString(R.string.map) else lookupInDictionary("map")
        val template: String get() = if (useSystemLanguage) resources.getString(R.string.template) else lookupInDictionary("template")
        val place: String get() = if (useSystemLanguage) resources.getString(R.string.place) else lookupInDictionary("place")
        val places: String get() = if (useSystemLanguage) resources.getString(R.string.places) else lookupInDictionary("places")
        val ratio: String get() = if (useSystemLanguage) resources.getString(R.string.ratio) else lookupInDictionary("ratio")
        val reference: String get() = if (useSystemLanguage) resources.getString(R.string.reference) else lookupInDictionary("reference")
    }
}
