/*
 * Chooses which expense sum a chart plots; fromInt maps any unknown code to Total.
 */
package com.velrivo.invoice

enum class ExpenseSumField(val value: Int) {
    Total(1),
    Tax(2),
    Tip(3);

    companion object {
        fun fromInt(value: Int) = ExpenseSumField.values().firstOrNull { it.value == value } ?: Total
    }
}
