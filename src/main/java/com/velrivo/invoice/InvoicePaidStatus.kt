/*
 * Invoice paid-status filter with stored integer codes. fromInt maps any unknown code, such as 0,
 * to All.
 */
package com.velrivo.invoice

enum class InvoicePaidStatus(val value: Int) {
    All (1),
    Outstanding (2),
    Paid (3);

    companion object {
        fun fromInt(value: Int) = InvoicePaidStatus.values().firstOrNull { it.value == value } ?: All
    }
}
