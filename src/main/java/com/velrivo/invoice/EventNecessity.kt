/*
 * Defines four necessity levels with stored integer codes and display labels, and converts
 * integers to levels and levels to labels.
 */
package com.velrivo.invoice

enum class EventNecessity(val value: Int) {
    None(0),
    Must(1),
    Need(2),
    Want(3);

    companion object {
        fun fromInt(value: Int): EventNecessity {
            // An unrecognized code, such as 7, falls back to None rather than failing.
            return values().firstOrNull { it.value == value } ?: None
        }

        val textDictionary: Map<EventNecessity, String> = mutableMapOf(
            None to "None",
            Must to "Must",
            Need to "Need",
            Want to "Want"
        )

        fun text(eventNecessity: EventNecessity): String {
            return textDictionary[eventNecessity] ?: stringEmpty
        }
    }
}
