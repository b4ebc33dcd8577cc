/*
 * Enumerates document view modes, each tagged with an integer code; fromInt scans entries
 * linearly, so fromInt(2) yields Preview.
 */
package com.velrivo.invoice

enum class DocumentViewType(val value: Int) {
    View(0),
    Edit(1),
    Preview(2),
    Email(3),
    Payment(4);

    companion object {

        // Unknown values fall back to Edit.
        fun fromInt(value: Int): DocumentViewType {
            return DocumentViewType.values().firstOrNull { it.value == value } ?: DocumentViewType.Edit
        }
    }
}
