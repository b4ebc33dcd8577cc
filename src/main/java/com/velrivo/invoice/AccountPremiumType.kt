/*
 * Premium account tiers with integer codes, where fromInt returns None for any code that matches
 * no tier.
 */
package com.velrivo.invoice

enum class AccountPremiumType(val value: Int) {
    None(1),
    Gold(2),
    Platinum(3),
    Diamond(4);
    companion object {
        fun fromInt(value: Int) = AccountPremiumType.values().find { it.value == value } ?: None
    }
}
