/*
 * Maps stored integer codes to document kinds; unknown codes such as 0 become Invoice.
 */
package com.velrivo.invoice

enum class DocumentType(val value: Int) {
    Invoice(1),
    Estimate(2),
    PurchaseOrder(3),
    CreditMemo(4);

    companion object {
        fun fromInt(value: Int): DocumentType =
            values().firstOrNull { it.value == value } ?: Invoice
    }
}
