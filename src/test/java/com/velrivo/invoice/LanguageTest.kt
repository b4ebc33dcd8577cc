package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Before
    fun prepareDatabase() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
    }

    private fun changeLanguage(code: String) {
        Setting.instance.userLanguageCode = code
        Language.reloadLocalizedDictionary()
    }

    @Test
    fun switchesToAnotherLanguageAndBack() {
        changeLanguage("en-US")
        assertEquals("Year", Language.year)
        changeLanguage("de")
        assertEquals("Jahr", Language.year)
        changeLanguage("en-US")
        assertEquals("Year", Language.year)
    }

    @Test
    fun everyListedCodeReachesItsOwnDictionary() {
        val codes = listOf("es", "fr", "de", "zh-Hans", "zh-Hant", "ja", "ko", "it", "pt", "ru")
        val dictionaries = codes.map { changeLanguage(it); Language.localizedDictionary.toMap() }
        assertEquals(codes.size + 1, (dictionaries + listOf(Language.defaultDictionary.toMap())).distinct().size)
    }
}
