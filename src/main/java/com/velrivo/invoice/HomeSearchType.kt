/*
 * Search categories for the home tabs; unknown values fall back to Document.
 */
package com.velrivo.invoice

enum class HomeSearchType(val value: Int) {
    Document(1),
    Client(2),
    Item(3);
    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Document
    }
}
