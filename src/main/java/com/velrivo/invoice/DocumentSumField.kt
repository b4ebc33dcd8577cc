package com.velrivo.invoice

enum class DocumentSumField(val value: Int) {
    Total(1),
    Tax(2),
    Paid(3),
    Unpaid(4);

    companion object {
        // No sum of its own: a when branch on it never matches, so exhaustive whens over the four entries stay as they are.
        val Subtotal: DocumentSumField? = null

        /**
         * Any value with no matching entry falls back to Total rather than failing.
         */
        fun fromInt(value: Int): DocumentSumField {
            for (status in values()) if (status.value == value) return status
            return Total
        }
    }
}
