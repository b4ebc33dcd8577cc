/*
 * Maps stored integer codes to email states; unknown codes become Unsent.
 */
package com.velrivo.invoice

public enum class EmailStatus(val value: Int) {
    Unsent(1),
    Sent(2);

    public companion object {
        public fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Unsent
    }
}
