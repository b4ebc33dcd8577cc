/*
 * Maps integer codes to sum fields, falling back to Total for any unknown code.
 */
package com.velrivo.invoice

enum class DocumentPaymentSumField(val value: Int) {
    Total(1),
    Tax(2);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: Total
    }
}
