package com.velrivo.invoice

// The companion's localized label properties. Each one reads its text from the system string
// resources when the system language is used, and otherwise from the dictionary lookup.
class Language {

    /**
     * Each label is a getter with no backing field, so useSystemLanguage is read again on every
     * access. A change to it shows on the next read. A String a caller already holds keeps the old
     * text.
     */
    companion object {

        /**
         * Every label follows this pattern: the R.string name and the dictionary key are the same
         * identifier. To add a label, declare both under that one name. R.string ids are checked
         * when compiling, but the dictionary key is a plain string, so a mismatch there shows only
         * at run time, and only when the system language is not used.
         */
        val photo: String
            get() {
                // The branch is taken per read, so one screen can mix texts from both sources if
                // useSystemLanguage changes while it is being built.
                return if (useSystemLanguage) resources.getString(R.string.photo) else
                    lookupInDictionary("photo")
            }
        val icon: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.icon) else
                    lookupInDictionary("icon")
            }
        /**
         * Singular and plural forms such as photo and photos are separate keys rather than one
         * quantity-aware resource. The caller chooses which one to read for a given count.
         */
        val photos: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.photos) else
                    lookupInDictionary("photos")
            }
        val takePhoto: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.takePhoto) else
                    lookupInDictionary("takePhoto")
            }
        val choosePhoto: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.choosePhoto) else
                    lookupInDictionary("choosePhoto")
            }

        /**
         * This identifier is spelled the same way in the resource name, the dictionary key and the
         * property. Changing the spelling in one place only leaves that source without a match for
         * this label.
         */
        val remvoePhoto: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.remvoePhoto) else
                    lookupInDictionary("remvoePhoto")
            }

        val photoLibrary: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.photoLibrary) else
                    lookupInDictionary("photoLibrary")
            }

        val alpha: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.alpha) else
                    lookupInDictionary("alpha")
            }

        val photoAlpha: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.photoAlpha) else
                    lookupInDictionary("photoAlpha")
            }
        val shadow: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.shadow) else
                    lookupInDictionary("shadow")
            }

        val transparency: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.transparency) else
                    lookupInDictionary("transparency")
            }

        val list: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.list) else
                    lookupInDictionary("list")
            }

        val lists: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.lists) else
                    lookupInDictionary("lists")
            }

        val relevance: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.relevance) else
                    lookupInDictionary("relevance")
            }

        val result: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.result) else
                    lookupInDictionary("result")
            }

        /**
         * result and results are the same kind of fixed pair as photo and photos. getString
         * returns fixed text here, with no count argument.
         */
        val results: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.results) else
                    lookupInDictionary("results")
            }

        val error: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.error) else
                    lookupInDictionary("error")
            }

        val mask: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.mask) else
                    lookupInDictionary("mask")
            }

        val all: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.all) else
                    lookupInDictionary("all")
            }

        val none: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.none) else
                    lookupInDictionary("none")
            }

        val simple: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.simple) else
                    lookupInDictionary("simple")
            }

        val date: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.date) else
                    lookupInDictionary("date")
            }

        val time: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.time) else
                    lookupInDictionary("time")
            }

        val timer: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.timer) else
                    lookupInDictionary("timer")
            }

        val running: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.running) else
                    lookupInDictionary("running")
            }

        val size: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.size) else
                    lookupInDictionary("size")
            }

        val countTime: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.countTime) else
                    lookupInDictionary("countTime")
            }

        /**
         * countTime and countTimes are the singular and plural of one label, read as two
         * independent entries in both sources.
         */
        val countTimes: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.countTimes) else
                    lookupInDictionary("countTimes")
            }

        val count: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.count) else
                    lookupInDictionary("count")
            }

        val duration: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.duration) else
                    lookupInDictionary("duration")
            }

        val amount: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.amount) else
                    lookupInDictionary("amount")
            }

        val summary: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.summary) else
                    lookupInDictionary("summary")
            }

        val tax: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.tax) else
                    lookupInDictionary("tax")
            }

        val paid: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.paid) else
                    lookupInDictionary("paid")
            }

        val unpaid: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.unpaid) else
                    lookupInDictionary("unpaid")
            }

        val general: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.general) else
                    lookupInDictionary("general")
            }

        val timeline: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.timeline) else
                    lookupInDictionary("timeline")
            }

        val references: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.references) else
                    lookupInDictionary("references")
            }

        val total: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.total) else
                    lookupInDictionary("total")
            }

        val average: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.average) else
                    lookupInDictionary("average")
            }

        /**
         * min and max are fixed labels. Any number shown beside them is formatted by the caller,
         * not here.
         */
        val min: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.min) else
                    lookupInDictionary("min")
            }

        val max: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.max) else
                    lookupInDictionary("max")
            }

        val sum: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.sum) else
                    lookupInDictionary("sum")
            }

        val aggregateBy: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.aggregateBy) else
                    lookupInDictionary("aggregateBy")
            }

        val top: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.top) else
                    lookupInDictionary("top")
            }

        val popular: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.popular) else
                    lookupInDictionary("popular")
            }

        val key: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.key) else
                    lookupInDictionary("key")
            }

        val value: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.value) else
                    lookupInDictionary("value")
            }

        val others: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.others) else
                    lookupInDictionary("others")
            }

        val showHide: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.showHide) else
                    lookupInDictionary("showHide")
            }

        val jumpToDate: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.jumpToDate) else
                    lookupInDictionary("jumpToDate")
            }
        val length: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.length) else
                    lookupInDictionary("length")
            }
        val volume: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.volume) else
                    lookupInDictionary("volume")
            }
        val temperature: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.temperature) else
                    lookupInDictionary("temperature")
            }
        val weight: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.weight) else
                    lookupInDictionary("weight")
            }
        /**
         * weightFood is a separate entry from weight, so the two texts can differ per language.
         * They are not derived from each other.
         */
        val weightFood: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.weightFood) else
                    lookupInDictionary("weightFood")
            }
        val measureUnit: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.measureUnit) else
                    lookupInDictionary("measureUnit")
            }
        val pattern: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.pattern) else
                    lookupInDictionary("pattern")
            }
        val charts: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.charts) else
                    lookupInDictionary("charts")
            }
        val large: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.large) else
                    lookupInDictionary("large")
            }
        val small: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.small) else
                    lookupInDictionary("small")
            }
        val medium: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.medium) else
                    lookupInDictionary("medium")
            }
        val brightness: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.brightness) else
                    lookupInDictionary("brightness")
            }
        /**
         * The color labels colorLight, colorBright, colorDark and colorGray are independent keys.
         * None of them falls back to another when missing.
         */
        val colorLight: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.colorLight) else
                    lookupInDictionary("colorLight")
            }
        val colorBright: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.colorBright) else
                    lookupInDictionary("colorBright")
            }
        val colorDark: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.colorDark) else
                    lookupInDictionary("colorDark")
            }
        val colorGray: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.colorGray) else
                    lookupInDictionary("colorGray")
            }
        val landscape: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.landscape) else
                    lookupInDictionary("landscape")
            }
        val portrait: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.portrait) else
                    lookupInDictionary("portrait")
            }
        val selected: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.selected) else
                    lookupInDictionary("selected")
            }
        val featured: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.featured) else
                    lookupInDictionary("featured")
            }
        val deposit: String
            get() {
                return if (useSystemLanguage) resources.getString(R.string.deposit) else
                    lookupInDictionary("deposit")
            }
    }
}
