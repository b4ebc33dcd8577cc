/*
 * Sections of an action screen, where fromInt falls back to Profile for unknown codes.
 */
package com.velrivo.invoice

enum class ActionSection(val value: Int) {
    Profile(1),
    Overview(2),
    ActionList(3);

    companion object {
        fun fromInt(value: Int) = ActionSection.values().find { it.value == value } ?: Profile
    }
}
