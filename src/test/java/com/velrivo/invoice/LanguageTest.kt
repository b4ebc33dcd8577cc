/*
 * Checks language switching in four ways: from the Settings screen, through the language picker,
 * across the dictionaries, and through the string getters. Two tests drive MainActivity, and two
 * only prepare the database and change Setting.instance.userLanguageCode before reloading
 * Language's dictionary. The language setting outlives a single test, so every test that changes
 * it ends on the system code or the empty code.
 */
package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun settingsScreenSwitchesToAnotherLanguageAndBack() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val settings = SettingViewController()
        activity.topViewController!!.pushViewController(settings)
        ShadowLooper.idleMainLooper()
        val posted = mutableListOf<String>()
        // Each LanguageChanged post records the year word and the Settings title as they read at
        // that moment, showing whether the dictionary and the screen title changed together.
        val observer = NotificationObserver { posted.add(Language.year + ", " + settings.navigationBar.labelTitle.text) }
        NotificationCenter.addObserver("LanguageChanged", observer)

        // Each pass opens the picker from Settings and selects a code through its callback, so
        // "de" then "system" give one post each: German first, then English.
        for (code in listOf("de", "system")) {
            settings.changeUserInterfaceLanguage()
            ShadowLooper.idleMainLooper()
            (activity.topViewController as KeyValueSelectViewController).keySelectedBlock!!(code)
        }
        // Removed so later posts do not add to this test's list.
        NotificationCenter.removeObserver("LanguageChanged", observer)
        assertEquals(listOf("Jahr, die Einstellungen", "Year, Settings"), posted)
    }

    // Settings' rows show the date ranges in the language just picked from its Language row.
    @Test
    @Config(qualifiers = "w411dp-h4000dp")
    fun settingsRowsShowDateRangesInThePickedLanguage() {
        val activity = AppDriver.start()
        AppDriver.tap(activity.topViewController!!.navigationBar.buttonLeft)
        // Opens the drawer and then Settings by their visible labels.
        AppDriver.tap(activity.menuViewController, Language.settings)
        val settings = activity.topViewController!!
        try {
            AppDriver.tap(settings.rootView, Language.language)
            // Picks French by the display name the picker lists for "fr".
            AppDriver.tap(activity.topViewController!!.rootView, AppUtil.userLanguageName("fr"))
            assertNotNull(AppDriver.find(settings.rootView, DateRange.text(DateRangeType.fromInt(Setting.instance.dateRangeTypeHomeStats))))
        } finally {
            // Restores the system language even when an assertion fails, for the tests that
            // follow.
            Setting.instance.userLanguageCode = "system"
            Language.reloadLocalizedDictionary()
            DatabaseUtil.resetLanguageDictionary()
        }
    }

    @Test
    fun everyListedCodeReachesItsOwnDictionary() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
        // Ten codes plus the default dictionary must give 11 distinct maps, so no code may load
        // another code's dictionary or the default one.
        val codes = listOf("es", "fr", "de", "zh-Hans", "zh-Hant", "ja", "ko", "it", "pt", "ru")
        val dictionaries = codes.map {
            Setting.instance.userLanguageCode = it
            Language.reloadLocalizedDictionary()
            // toMap takes a copy, so later reloads do not change the snapshots being compared.
            Language.localizedDictionary.toMap()
        }
        Setting.instance.userLanguageCode = ""
        Language.reloadLocalizedDictionary()
        assertEquals(codes.size + 1, (dictionaries + listOf(Language.defaultDictionary.toMap())).distinct().size)
    }

    @Test
    fun systemLanguageGettersReturnTheEnglishTextOfStringsXml() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
        Setting.instance.userLanguageCode = ""
        Language.reloadLocalizedDictionary()
        assertTrue(Language.useSystemLanguage)

        // Each getter reads R.string.<name>; strings.xml must give back the dictionary's English text,
        // also where it holds %, quotes or line breaks.
        var checked = 0
        for ((key, text) in Language.defaultDictionary) {
            // Looks on the Companion for a no-argument getter named "get" plus the key with its
            // first letter in upper case; keys without such a getter are skipped.
            val getter = Language.Companion::class.java.methods.firstOrNull {
                it.name == "get" + key.replaceFirstChar(Char::uppercaseChar) && it.parameterCount == 0
            } ?: continue
            // The key is the failure message, naming the string whose text differs.
            assertEquals(key, text, getter.invoke(Language))
            checked++
        }
        // Pins the count of matched getters, so a key or getter that stops matching fails here
        // instead of being skipped quietly.
        assertEquals(1083, checked)
    }
}
