/*
 * Groups the app's color lookups in Color's companion object. The first group returns fixed
 * constants. Most later ones are getters that check isDarkMode on every read, and the background
 * values also read Setting.instance.darkModeBackground. A caller therefore gets the current mode's
 * color only if it reads the property again instead of keeping an old value. Helper functions
 * convert between color text and ints and can override the app's night mode from the saved
 * setting.
 */
package com.velrivo.invoice

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

class Color {

    companion object {
        val blackColor get() = colorBlack
        val whiteColor get() = colorWhite
        val darkGrayColor get() = colorDarkGray
        val grayColor get() = colorGray
        val lightGrayColor get() = colorLightGray
        val ultraLightGrayColor get() = -0x141415
        val grayDarkColor get() = -13619152
        val pureDarkColor get() = -0x1000000

        /**
         * Swapped in dark mode: black returns colorWhite and white returns colorBlack.
         */
        val black get() = if (isDarkMode()) colorWhite else colorBlack
        val white get() = if (isDarkMode()) colorBlack else colorWhite
        val gray get() = if (isDarkMode()) colorDarkModeGray else colorGray
        val lightGray get() = if (isDarkMode()) colorDarkModeLightGray else colorLightGray
        val ultraLightGray get() = if (isDarkMode()) -0xbbbbbc else colorUltraLightGray
        val darkGray get() = if (isDarkMode()) colorDarkModeDarkGray else colorDarkGray

        val navTitle get() = if (isDarkMode()) colorWhite else colorNavTitle
        val cellHeader get() = if (isDarkMode()) colorDarkGray else colorHeader
        val cellHeaderText get() = if (isDarkMode()) colorDarkModeCellText else colorSection

        val search get() = if (isDarkMode()) colorBlack else -0x101010
        /**
         * Dark mode uses colorBlack when darkModeBackground is 1 and grayDarkColor for any other
         * value; light mode always uses colorWhite.
         */
        val background get() = if (isDarkMode()) (if (Setting.instance.darkModeBackground == 1) colorBlack else grayDarkColor) else colorWhite
        /**
         * Makes the same choice as background but skips the dark-mode check.
         */
        val backgroundDarkColor get() = if (Setting.instance.darkModeBackground == 1) colorBlack else grayDarkColor

        /**
         * A null anywhere in the resources chain makes uiMode null, which fails the comparison, so
         * the result is light mode.
         */
        fun isDarkMode(): Boolean {
            val uiMode = UiUtil.ctx.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            return uiMode == Configuration.UI_MODE_NIGHT_YES
        }

        fun forceLightDarkModeIfNeeded() {
            val uiMode = UiUtil.ctx.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            // Acts only when the current mode is the opposite of what darkModeType 2 or 3 asks
            // for; other types, and an undefined mode, leave the night mode unchanged.
            if (uiMode == Configuration.UI_MODE_NIGHT_YES && Setting.instance.darkModeType == 2) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            else if (uiMode == Configuration.UI_MODE_NIGHT_NO && Setting.instance.darkModeType == 3) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        fun parseColor(colorText: String): Int {
            // Empty text returns 0 instead of reaching the platform parser, which throws on text
            // it cannot parse.
            return if (colorText.length > 0) android.graphics.Color.parseColor(colorText) else 0
        }

        fun colorWithAlpha(color: Int, alpha: Double): Int {
            return UiUtil.colorWithAlpha(color, alpha)
        }

        fun toColorText(color: Int): String {
            // Masks off the top byte and prints six hex digits, so colorWhite (-1) gives #FFFFFF.
            return "#%06X".format(0xFFFFFF and color)
        }
    }
}
