/*
 * Order states coded 0 to 4; fromInt maps an unmatched code, such as 5, to Cancelled, which is
 * code 0.
 */
package com.velrivo.invoice

enum class StockOrderStatus(val value: Int) {
    Cancelled(0),
    Submitted(1),
    Triggered(2),
    Filled(3),
    Expired(4);

    companion object {
        fun fromInt(value: Int): StockOrderStatus = StockOrderStatus.values().find { it.value == value } ?: Cancelled
    }
}
