package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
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
            val getter = Language.Companion::class.java.methods.firstOrNull {
                it.name == "get" + key.replaceFirstChar(Char::uppercaseChar) && it.parameterCount == 0
            } ?: continue
            assertEquals(key, text, getter.invoke(Language))
            checked++
        }
        assertEquals(1083, checked)
    }
}
