/*
 * Payment methods with stored Int codes; an unknown code such as fromInt(9) falls back to Cash.
 */
package com.velrivo.invoice

enum class DocumentPaymentMethod(val value: Int) {
    Cash(1), Check(2), BankTransfer(3), CreditCard(4), Paypal(5);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: DocumentPaymentMethod.Cash
    }
}
