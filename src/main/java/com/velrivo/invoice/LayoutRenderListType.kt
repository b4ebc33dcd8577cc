/*
 * Maps stored integer codes 1 to 4 to list display modes and their localized labels.
 */
package com.velrivo.invoice

enum class LayoutRenderListType(val value: Int) {
    Line(1),
    One(2),
    Two(3),
    Three(4);

    companion object {
        val textDictionary = mapOf(
            Line to Language.listModeSingleLine,
            One to Language.listModeColumnOne,
            Two to Language.listModeColumnTwo,
            Three to Language.listModeColumnThree
        )

        /**
         * Any code that matches no entry falls back to Line.
         */
        fun fromInt(value: Int): LayoutRenderListType {
            return values().firstOrNull { it.value == value } ?: Line
        }

        /**
         * Yields stringEmpty if a mode has no label.
         */
        fun text(dateType: LayoutRenderListType): String {
            return textDictionary[dateType] ?: stringEmpty
        }
    }
}
