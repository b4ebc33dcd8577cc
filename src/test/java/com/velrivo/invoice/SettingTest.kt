/*
 * Writes a text, a boolean, an int and a date setting, reloads them, and checks each comes back
 * unchanged, the text also when read by key through BaseSetting.loadSetting.
 */
package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @Test
    fun writtenValuesSurviveReload() {
        UiUtil.ctx = RuntimeEnvironment.getApplication()
        DatabaseUtil.prepareDatabase()
        // Quotes, an apostrophe, non-ASCII letters and ">" would show any loss in escaping.
        val text = "Zoë's \"€\" ~?>>"
        val date = Date(1700000000000)
        // The negated current value makes the check fail if the write is ignored.
        val haptics = !Setting.instance.hapticsEnabled
        Setting.instance.emailLoginUser = text
        Setting.instance.hapticsEnabled = haptics
        Setting.instance.darkModeBackground = 7
        Setting.instance.lastFreeTryoutDate = date
        Setting.reloadSetting()
        assertEquals(text, Setting.instance.emailLoginUser)
        assertEquals(text, BaseSetting.loadSetting("emailLoginUser"))
        assertEquals(haptics, Setting.instance.hapticsEnabled)
        assertEquals(7, Setting.instance.darkModeBackground)
        assertEquals(date, Setting.instance.lastFreeTryoutDate)
    }
}
