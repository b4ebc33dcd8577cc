/*
 * Maps document states to the stored integer codes 1 to 4 and back.
 */
package com.velrivo.invoice

enum class DocumentStatus(val value: Int) {
    Issued(1),
    Approved(2),
    Pending(3),
    Withdrawn(4);
    companion object {
        fun fromInt(value: Int): DocumentStatus {
            // Any unmatched code, such as 0 or 7, gives Issued.
            return DocumentStatus.values().firstOrNull { it.value == value } ?: DocumentStatus.Issued
        }
    }
}
