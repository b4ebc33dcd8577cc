/*
 * Maps stored integer codes to text-case options; fromInt falls back to Uppercase for any code
 * that matches no constant.
 */
package com.velrivo.invoice

enum class TextCaseType (val value: Int) {
    Uppercase(1),
    Lowercase(2),
    CapFirst(3),
    CapSentense(4);

    companion object {
        fun fromInt(value: Int): TextCaseType {
            return values().firstOrNull { it.value == value }
                    ?: Uppercase
        }
    }
}
