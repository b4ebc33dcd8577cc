package com.velrivo.invoice

import java.util.Locale

class CategoryUtil {

    companion object {

        /**
         * The localized name of a system category, from the "categoryName_<id>" entries.
         */
        fun categoryNameById(categoryId: String): String {
            return Language.lookupInDictionary("categoryName_$categoryId")
        }

        /**
         * The glyph shown for a category icon name such as "account-transfer". No glyph table for
         * the icon font is bundled, so the first letter of the name stands in for the glyph.
         */
        fun iconUnicode(iconName: String): String {
            return iconName.take(1).uppercase(Locale.ROOT)
        }
    }
}
