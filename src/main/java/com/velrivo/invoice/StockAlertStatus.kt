/*
 * Alert states keyed by integer codes; no constant has code 4, so fromInt(4), like any unknown
 * code, yields Ready.
 */
package com.velrivo.invoice

enum class StockAlertStatus(val value: Int) {
    Ready(1),
    Triggered(2),
    NotificationQueued(3),
    UserRemoved(5),
    Failed(99);

    companion object {
        fun fromInt(value: Int): StockAlertStatus = StockAlertStatus.values().find { it.value == value } ?: Ready
    }
}
