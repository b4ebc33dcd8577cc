/*
 * Maps integer codes 1 and 2 to Gain or Loss; any other code falls back to Gain.
 */
package com.velrivo.invoice

enum class RelativeStrengthType(val value: Int) {
    Gain(1),
    Loss(2);

    companion object {

        fun fromInt(value: Int): RelativeStrengthType? {
            return values().find { it.value == value } ?: Gain
        }
    }
}
