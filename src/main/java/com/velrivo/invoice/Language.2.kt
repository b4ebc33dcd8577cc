package com.velrivo.invoice

/**
 * Every UI label is reached through a companion property of this class, so callers never hold a
 * Context or touch R.string directly. Adding a label takes three matching names: the property, the
 * R.string resource ID and the dictionary key string.
 */
class Language {

    /**
     * All members live in the companion object, so labels are read as Language.text, Language.sex
     * and so on. No instance of Language is ever needed.
     */
    companion object {
        /**
         * Each label is a getter-only val with no initializer, so it has no backing field. The
         * branch runs again on every read, which means a change to useSystemLanguage shows up on
         * the next access without rebuilding anything. Callers that keep the returned String keep
         * the old language until they read the property again.
         */
        val text: String
            get() {
                // useSystemLanguage picks the source for this single read: Android string
                // resources when true, the in-app dictionary when false. The two sources never mix
                // within one call.
                return if (useSystemLanguage) {
                    // The R.string ID is checked when the app is built, so a label without a
                    // resource entry fails the build. An ID that exists but is missing for the
                    // current locale resolves through Android's normal fallback to the default
                    // resources.
                    resources.getString(R.string.text)
                } else {
                    // The dictionary key is a plain string literal and nothing checks it at build
                    // time. It is spelled exactly like the property and the resource name, so a
                    // rename must touch all three. A typo here only appears once the dictionary
                    // branch is taken.
                    lookupInDictionary("text")
                }
            }


        /**
         * Every getter below repeats the same two-way branch. Only the R.string ID and the key
         * literal change, and both must stay identical to the property name.
         */
        val sex: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.sex)
                } else {
                    lookupInDictionary("sex")
                }
            }


        val recent: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.recent)
                } else {
                    lookupInDictionary("recent")
                }
            }


        val previous: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.previous)
                } else {
                    lookupInDictionary("previous")
                }
            }

        val newCreated: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.newCreated)
                } else {
                    lookupInDictionary("newCreated")
                }
            }


        val birthday: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.birthday)
                } else {
                    lookupInDictionary("birthday")
                }
            }


        val history: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.history)
                } else {
                    lookupInDictionary("history")
                }
            }

        val calendar: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.calendar)
                } else {
                    lookupInDictionary("calendar")
                }
            }

        val tools: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.tools)
                } else {
                    lookupInDictionary("tools")
                }
            }

        val calculator: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.calculator)
                } else {
                    lookupInDictionary("calculator")
                }
            }


        val discussion: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.discussion)
                } else {
                    lookupInDictionary("discussion")
                }
            }


        val dateRange: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.dateRange)
                } else {
                    lookupInDictionary("dateRange")
                }
            }

        /**
         * from and to are two separate entries, so a date-range label in another language may need
         * them combined or reordered by the caller.
         */
        val from: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.from)
                } else {
                    lookupInDictionary("from")
                }
            }

        val to: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.to)
                } else {
                    lookupInDictionary("to")
                }
            }

        /**
         * by is a soft keyword in Kotlin, which is why it can serve as a property name here
         * without backticks.
         */
        val by: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.by)
                } else {
                    lookupInDictionary("by")
                }
            }



        /**
         * left and right are separate keys. Nothing here ties them to layout direction.
         */
        val left: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.left)
                } else {
                    lookupInDictionary("left")
                }
            }

        val right: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.right)
                } else {
                    lookupInDictionary("right")
                }
            }



        val paused: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.paused)
                } else {
                    lookupInDictionary("paused")
                }
            }

        val preview: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.preview)
                } else {
                    lookupInDictionary("preview")
                }
            }


        val back: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.back)
                } else {
                    lookupInDictionary("back")
                }
            }

        val background: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.background)
                } else {
                    lookupInDictionary("background")
                }
            }


        val alert: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.alert)
                } else {
                    lookupInDictionary("alert")
                }
            }


        /**
         * Singular and plural forms such as alert and alerts, setting and settings, or note and
         * notes are independent keys. The right one is chosen by the caller, not by Android
         * quantity strings, so a count-dependent form in other languages needs its own handling.
         */
        val alerts: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.alerts)
                } else {
                    lookupInDictionary("alerts")
                }
            }


        val setting: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.setting)
                } else {
                    lookupInDictionary("setting")
                }
            }


        val settings: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.settings)
                } else {
                    lookupInDictionary("settings")
                }
            }

        val knowledgeCenter: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.knowledgeCenter)
                } else {
                    lookupInDictionary("knowledgeCenter")
                }
            }
        val pdf: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.pdf)
                } else {
                    lookupInDictionary("pdf")
                }
            }

        val report: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.report)
                } else {
                    lookupInDictionary("report")
                }
            }

        val reports: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.reports)
                } else {
                    lookupInDictionary("reports")
                }
            }

        /**
         * The ellipsis named in viewAllWithEllipse and viewDetailWithEllipse belongs to the stored
         * text, not to code here. Callers should not add a second one.
         */
        val viewAllWithEllipse: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.viewAllWithEllipse)
                } else {
                    lookupInDictionary("viewAllWithEllipse")
                }
            }

        val viewDetailWithEllipse: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.viewDetailWithEllipse)
                } else {
                    lookupInDictionary("viewDetailWithEllipse")
                }
            }

        val viewReport: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.viewReport)
                } else {
                    lookupInDictionary("viewReport")
                }
            }


        val exportData: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.exportData)
                } else {
                    lookupInDictionary("exportData")
                }
            }


        val exportCSV: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.exportCSV)
                } else {
                    lookupInDictionary("exportCSV")
                }
            }


        val favoriteActions: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.favoriteActions)
                } else {
                    lookupInDictionary("favoriteActions")
                }
            }

        val favoriteWidgets: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.favoriteWidgets)
                } else {
                    lookupInDictionary("favoriteWidgets")
                }
            }


        val homeWidgetArrange: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.homeWidgetArrange)
                } else {
                    lookupInDictionary("homeWidgetArrange")
                }
            }

        val homeWidgetCustomize: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.homeWidgetCustomize)
                } else {
                    lookupInDictionary("homeWidgetCustomize")
                }
            }


        val homeWidgetsSettings: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.homeWidgetsSettings)
                } else {
                    lookupInDictionary("homeWidgetsSettings")
                }
            }

        val quickActions: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.quickActions)
                } else {
                    lookupInDictionary("quickActions")
                }
            }


        val customize: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.customize)
                } else {
                    lookupInDictionary("customize")
                }
            }


        val customizeActions: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.customizeActions)
                } else {
                    lookupInDictionary("customizeActions")
                }
            }



        val textEditor: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.textEditor)
                } else {
                    lookupInDictionary("textEditor")
                }
            }

        /**
         * miscellaneous and misc are two distinct entries. Each needs its own resource and
         * dictionary key, and changing one leaves the other as it is.
         */
        val miscellaneous: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.miscellaneous)
                } else {
                    lookupInDictionary("miscellaneous")
                }
            }

        /**
         * misc is a separate key from miscellaneous. Translating one leaves the other untouched.
         */
        val misc: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.misc)
                } else {
                    lookupInDictionary("misc")
                }
            }


        val language: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.language)
                } else {
                    lookupInDictionary("language")
                }
            }


        val country: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.country)
                } else {
                    lookupInDictionary("country")
                }
            }

        val feedback: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.feedback)
                } else {
                    lookupInDictionary("feedback")
                }
            }

        val news: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.news)
                } else {
                    lookupInDictionary("news")
                }
            }

        val description: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.description)
                } else {
                    lookupInDictionary("description")
                }
            }

        val cash: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.cash)
                } else {
                    lookupInDictionary("cash")
                }
            }

        val note: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.note)
                } else {
                    lookupInDictionary("note")
                }
            }

        val notes: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.notes)
                } else {
                    lookupInDictionary("notes")
                }
            }

        val comment: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.comment)
                } else {
                    lookupInDictionary("comment")
                }
            }

        val comments: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.comments)
                } else {
                    lookupInDictionary("comments")
                }
            }

        val actions: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.actions)
                } else {
                    lookupInDictionary("actions")
                }
            }
        val action: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.action)
                } else {
                    lookupInDictionary("action")
                }
            }

        val quantity: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.quantity)
                } else {
                    lookupInDictionary("quantity")
                }
            }

        val price: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.price)
                } else {
                    lookupInDictionary("price")
                }
            }


        /**
         * The property, the R.string ID and the dictionary key all start with a capital I. They
         * must keep exactly this spelling to stay in step, so lowercasing only one of them breaks
         * the link.
         */
        val Import: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.Import)
                } else {
                    lookupInDictionary("Import")
                }
            }


        val upgrade: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.upgrade)
                } else {
                    lookupInDictionary("upgrade")
                }
            }

        val languages: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.languages)
                } else {
                    lookupInDictionary("languages")
                }
            }

        val category: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.category)
                } else {
                    lookupInDictionary("category")
                }
            }

        val categories: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.categories)
                } else {
                    lookupInDictionary("categories")
                }
            }

        /**
         * subCategory and subCategories use camel case in the key literal as well. The key must
         * keep the same capitalization as the property.
         */
        val subCategory: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.subCategory)
                } else {
                    lookupInDictionary("subCategory")
                }
            }
        val subCategories: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.subCategories)
                } else {
                    lookupInDictionary("subCategories")
                }
            }

        val necessity: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.necessity)
                } else {
                    lookupInDictionary("necessity")
                }
            }

        val section: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.section)
                } else {
                    lookupInDictionary("section")
                }
            }

        val sections: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.sections)
                } else {
                    lookupInDictionary("sections")
                }
            }


        /**
         * When adding a label after this one, copy the full getter and change all three names
         * together. A property whose key literal differs from its name still compiles and only
         * goes wrong on the dictionary branch.
         */
        val group: String
            get() {
                return if (useSystemLanguage) {
                    resources.getString(R.string.group)
                } else {
                    lookupInDictionary("group")
                }
            }
    }

}
