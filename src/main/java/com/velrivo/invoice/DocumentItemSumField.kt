/*
 * Maps integer codes to sum fields; unknown codes give Total, and 2 gives Tax, the first declared
 * match.
 */
package com.velrivo.invoice

enum class DocumentItemSumField(val value: Int) {
    Total(1),
    Tax(2),
    Quantity(2),
    AverageRate(2);

    companion object {
        fun fromInt(value: Int) =
            DocumentItemSumField.values().firstOrNull { it.value == value } ?: Total
    }
}
