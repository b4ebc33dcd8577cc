/*
 * Maps stored stock alert comparison codes; an unknown code such as 0 becomes Below.
 */
package com.velrivo.invoice

enum class StockAlertCompareType(val value: Int) {
    Below(1), // 库存少于警告
    Above(2); // 库存多与警告

    companion object {
        fun fromInt(value: Int) = StockAlertCompareType.values().firstOrNull { it.value == value } ?: Below
    }
}
