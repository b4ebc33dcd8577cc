package com.velrivo.invoice

import android.content.res.Resources

class Language {
    companion object {
        /**
         * This is read once, on first access to any Language member. UiUtil.ctx must already be
         * set by then, or the companion fails to initialise.
         */
        val resources: Resources = UiUtil.ctx.resources

        /**
         * This map is filled by reloadLocalizedDictionary. Entries here take precedence over
         * defaultDictionary in lookupInDictionary.
         */
        val localizedDictionary = mutableMapOf<String, String>()
        /**
         * This is the second lookup tier, used for any key the localized dictionary lacks.
         */
        val defaultDictionary = buildDefaultDictionary()

        /**
         * Companion properties initialise in source order, so this block must stay below
         * localizedDictionary and defaultDictionary. Moved above them, the reload would write into
         * a map that is still null.
         */
        init {
            reloadLocalizedDictionary()
        }

        // An empty or "system" language code means the Android string resources are used
        val useSystemLanguage: Boolean
            get() {
                // The setting is read on every call, so a change switches between resources and
                // dictionaries on the next getter read. The comparison with "system" is
                // case-sensitive. "System" counts as a dictionary language code.
                return Setting.instance.userLanguageCode.isEmpty() || Setting.instance.userLanguageCode == "system"
            }

        /**
         * Call this after changing Setting.instance.userLanguageCode. The getters reread the code
         * on every access, but the dictionary branch serves whatever this last loaded.
         */
        fun reloadLocalizedDictionary() {
            loadLocalizedDictionary(Setting.instance.userLanguageCode)
        }

        // Falls back to the default dictionary, then to an empty string
        fun lookupInDictionary(key: String): String {
            // The fallback only applies when a key is absent, because the elvis operator tests for
            // null. If the localized dictionary holds "year" -> "", the result is "" even when the
            // default dictionary has a value. A key missing from both dictionaries also yields "",
            // so a typo in a key shows as blank text rather than failing.
            return localizedDictionary[key]
                ?: defaultDictionary[key]
                ?: ""
        }

        /**
         * Every getter below follows this pattern. The R.string name and the lookup key are both
         * the property name. When adding a string, the entry must exist in the string resources
         * and under the same key in the dictionaries. Otherwise the build fails, or the dictionary
         * path returns "".
         */
        val removeAd: String
            get() {
                // The branch is evaluated on each read and nothing is cached. Holding the returned
                // String keeps the text from the moment it was read.
                return if (useSystemLanguage) {
                    resources.getString(R.string.removeAd)
                } else {
                    lookupInDictionary("removeAd")
                }
            }

        val year: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.year)
                } else {
                    lookupInDictionary("year")
                }
            }

        val years: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.years)
                } else {
                    lookupInDictionary("years")
                }
            }

        val quarter: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.quarter)
                } else {
                    lookupInDictionary("quarter")
                }
            }

        val quarters: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.quarters)
                } else {
                    lookupInDictionary("quarters")
                }
            }

        val month: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.month)
                } else {
                    lookupInDictionary("month")
                }
            }

        val months: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.months)
                } else {
                    lookupInDictionary("months")
                }
            }

        val day: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.day)
                } else {
                    lookupInDictionary("day")
                }
            }

        val days: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.days)
                } else {
                    lookupInDictionary("days")
                }
            }

        val hour: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.hour)
                } else {
                    lookupInDictionary("hour")
                }
            }

        val hours: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.hours)
                } else {
                    lookupInDictionary("hours")
                }
            }

        val minute: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.minute)
                } else {
                    lookupInDictionary("minute")
                }
            }

        val minutes: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.minutes)
                } else {
                    lookupInDictionary("minutes")
                }
            }

        val second: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.second)
                } else {
                    lookupInDictionary("second")
                }
            }

        val seconds: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.seconds)
                } else {
                    lookupInDictionary("seconds")
                }
            }

        /**
         * The age* keys are separate from year/years and similar keys. Each is looked up on its
         * own, so the two sets can carry different text for the same unit.
         */
        val ageYear: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.ageYear)
                } else {
                    lookupInDictionary("ageYear")
                }
            }

        /**
         * durationMinute and durationMinutes are separate keys from minute and minutes. Changing
         * one set does not affect the other.
         */
        val durationMinute: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.durationMinute)
                } else {
                    lookupInDictionary("durationMinute")
                }
            }

        val durationMinutes: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.durationMinutes)
                } else {
                    lookupInDictionary("durationMinutes")
                }
            }

        val ageYears: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.ageYears)
                } else {
                    lookupInDictionary("ageYears")
                }
            }

        val ageMonth: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.ageMonth)
                } else {
                    lookupInDictionary("ageMonth")
                }
            }

        val ageMonths: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.ageMonths)
                } else {
                    lookupInDictionary("ageMonths")
                }
            }

        val ageDay: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.ageDay)
                } else {
                    lookupInDictionary("ageDay")
                }
            }

        val ageDays: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.ageDays)
                } else {
                    lookupInDictionary("ageDays")
                }
            }

        val color: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.color)
                } else {
                    lookupInDictionary("color")
                }
            }

        val info: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.info)
                } else {
                    lookupInDictionary("info")
                }
            }

        val week: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.week)
                } else {
                    lookupInDictionary("week")
                }
            }

        val weeks: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.weeks)
                } else {
                    lookupInDictionary("weeks")
                }
            }

        val today: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.today)
                } else {
                    lookupInDictionary("today")
                }
            }

        val tomorrow: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.tomorrow)
                } else {
                    lookupInDictionary("tomorrow")
                }
            }

        val yesterday: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.yesterday)
                } else {
                    lookupInDictionary("yesterday")
                }
            }

        val now: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.now)
                } else {
                    lookupInDictionary("now")
                }
            }

        val ago: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.ago)
                } else {
                    lookupInDictionary("ago")
                }
            }

        val colorWhite: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorWhite)
                } else {
                    lookupInDictionary("colorWhite")
                }
            }

        val colorBlack: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorBlack)
                } else {
                    lookupInDictionary("colorBlack")
                }
            }

        val colorRed: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorRed)
                } else {
                    lookupInDictionary("colorRed")
                }
            }

        val colorOrange: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorOrange)
                } else {
                    lookupInDictionary("colorOrange")
                }
            }

        val colorYellow: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorYellow)
                } else {
                    lookupInDictionary("colorYellow")
                }
            }

        val colorGreen: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorGreen)
                } else {
                    lookupInDictionary("colorGreen")
                }
            }

        val colorBlue: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorBlue)
                } else {
                    lookupInDictionary("colorBlue")
                }
            }

        val colorPurple: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorPurple)
                } else {
                    lookupInDictionary("colorPurple")
                }
            }

        val colorVermilion: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorVermilion)
                } else {
                    lookupInDictionary("colorVermilion")
                }
            }

        val colorAmber: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorAmber)
                } else {
                    lookupInDictionary("colorAmber")
                }
            }

        val colorChartreuse: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorChartreuse)
                } else {
                    lookupInDictionary("colorChartreuse")
                }
            }

        val colorTeal: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorTeal)
                } else {
                    lookupInDictionary("colorTeal")
                }
            }

        val colorViolet: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorViolet)
                } else {
                    lookupInDictionary("colorViolet")
                }
            }

        val colorMagenta: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorMagenta)
                } else {
                    lookupInDictionary("colorMagenta")
                }
            }

        val colorIndigo: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorIndigo)
                } else {
                    lookupInDictionary("colorIndigo")
                }
            }

        val colorPink: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.colorPink)
                } else {
                    lookupInDictionary("colorPink")
                }
            }

        val scrollToTop: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.scrollToTop)
                } else {
                    lookupInDictionary("scrollToTop")
                }
            }

        val scrollToBottom: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.scrollToBottom)
                } else {
                    lookupInDictionary("scrollToBottom")
                }
            }

        val customerService: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.customerService)
                } else {
                    lookupInDictionary("customerService")
                }
            }

        val customerContactUs: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.customerContactUs)
                } else {
                    lookupInDictionary("customerContactUs")
                }
            }

        val customerServiceStillHaveQuestion: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.customerServiceStillHaveQuestion)
                } else {
                    lookupInDictionary("customerServiceStillHaveQuestion")
                }
            }

        val customerServiceHaveQuestion: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.customerServiceHaveQuestion)
                } else {
                    lookupInDictionary("customerServiceHaveQuestion")
                }
            }

        val customerServiceSupport: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.customerServiceSupport)
                } else {
                    lookupInDictionary("customerServiceSupport")
                }
            }

        val dataSyncSyncingData: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.dataSyncSyncingData)
                } else {
                    lookupInDictionary("dataSyncSyncingData")
                }
            }

        val dataSyncSyncingDone: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.dataSyncSyncingDone)
                } else {
                    lookupInDictionary("dataSyncSyncingDone")
                }
            }

        val dataSyncSynced: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.dataSyncSynced)
                } else {
                    lookupInDictionary("dataSyncSynced")
                }
            }

        val homePage: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.homePage)
                } else {
                    lookupInDictionary("homePage")
                }
            }

        val homeWidgets: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.homeWidgets)
                } else {
                    lookupInDictionary("homeWidgets")
                }
            }

        val titleName: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.titleName)
                } else {
                    lookupInDictionary("titleName")
                }
            }

        /**
         * The key "name" is an ordinary dictionary entry like the others. It is resolved through
         * the same two-tier fallback.
         */
        val name: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.name)
                } else {
                    lookupInDictionary("name")
                }
            }

        val avatar: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.avatar)
                } else {
                    lookupInDictionary("avatar")
                }
            }

    }
}
