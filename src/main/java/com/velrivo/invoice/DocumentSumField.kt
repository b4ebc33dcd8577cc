package com.velrivo.invoice

enum class DocumentSumField(val value: Int) {
    Total(1),
    Tax(2),
    Paid(3),
    Unpaid(4);

    companion object {
        /**
         * Any value with no matching entry falls back to Total rather than failing.
         */
        fun fromInt(value: Int): DocumentSumField {
            for (status in values()) if (status.value == value) return status
            return Total
        }
    }
}
