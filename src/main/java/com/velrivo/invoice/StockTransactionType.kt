/*
 * Transaction kinds coded 1 to 4; fromInt returns Buy for any code outside that set.
 */
package com.velrivo.invoice

enum class StockTransactionType(val value: Int) {
    Buy(1),
    Sell(2),
    BuyToCover(3),
    SellShort(4);

    companion object {
        fun fromInt(value: Int): StockTransactionType = StockTransactionType.values().find { it.value == value } ?: Buy
    }
}
