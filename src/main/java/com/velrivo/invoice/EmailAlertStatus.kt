/*
 * Maps stored integer codes to alert states; unknown codes fall back to Queued.
 */
package com.velrivo.invoice

enum class EmailAlertStatus(val value: Int) {
    Queued(1),
    Sent(2),
    Failed(99);

    public companion object {
        public fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Queued
    }
}
