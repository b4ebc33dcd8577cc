package com.velrivo.invoice

class AppIcon {

    companion object {

        /**
         * The icon-font glyph for a drawable icon. No glyph table is bundled, so this is empty and
         * the drawable itself is shown.
         */
        fun iconTextByImageId(imageId: Int): String {
            return stringEmpty
        }
    }
}
