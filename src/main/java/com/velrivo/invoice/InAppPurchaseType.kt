/*
 * Classifies products as consumable, non-consumable or subscription by integer code; fromInt falls
 * back to Consumable for unknown codes.
 */
package com.velrivo.invoice

enum class InAppPurchaseType(value: Int) {
    Consumable(1),
    NonConsumable(2),
    Subscription(3);

    val value: Int;

    init {
        this.value = value
    }

    companion object {
        fun fromInt(value: Int) = InAppPurchaseType.values().firstOrNull { it.value == value } ?: Consumable
    }
}
