/*
 * SubscriptionProviderType names the channel a subscription was bought through, with an integer
 * code, a display label and a lowercase id for each. The companion maps convert between these
 * forms. Every lookup falls back to None or an empty value when nothing matches.
 */
package com.velrivo.invoice

enum class SubscriptionProviderType(val value: Int) {
    None(0),
    Ios(1),
    Android(2),
    Stripe(3);

    companion object {
        val textDictionary = mutableMapOf<SubscriptionProviderType, String>().apply {
            this[SubscriptionProviderType.None] = "None"
            this[SubscriptionProviderType.Ios] = "Ios"
            this[SubscriptionProviderType.Android] = "Android"
            this[SubscriptionProviderType.Stripe] = "Stripe"
        }

        val subscriptionProviderTypeIdMapping = mutableMapOf<SubscriptionProviderType, String>().apply {
            this[SubscriptionProviderType.None] = "none"
            this[SubscriptionProviderType.Ios] = "ios"
            this[SubscriptionProviderType.Android] = "android"
            this[SubscriptionProviderType.Stripe] = "stripe"
        }

        /**
         * Unlike the forward map, this map has no "none" key. The id "none" therefore reaches None
         * only through the fallback in subscriptionProviderTypeById, just as any unknown id does.
         */
        val subscriptionProviderIdMapping = mutableMapOf<String, SubscriptionProviderType>().apply {
            this["ios"] = SubscriptionProviderType.Ios
            this["android"] = SubscriptionProviderType.Android
            this["stripe"] = SubscriptionProviderType.Stripe
        }

        /**
         * Linear search over the constants. For example, 3 returns Stripe and 9 returns None.
         */
        fun fromInt(value: Int): SubscriptionProviderType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return None // Default to "None" if no match found
        }

        fun text(subscriptionProviderType: SubscriptionProviderType) = textDictionary[subscriptionProviderType] ?: ""

        /**
         * Ids are matched case-sensitively. "ios" gives Ios, but "IOS" or "" give None.
         */
        fun subscriptionProviderTypeById(providerId: String) = subscriptionProviderIdMapping[providerId] ?: None

        /**
         * Uses stringEmpty when a constant has no id entry.
         */
        fun subscriptionProviderTypeId(subscriptionProviderType: SubscriptionProviderType) = subscriptionProviderTypeIdMapping[subscriptionProviderType] ?: stringEmpty
    }
}
