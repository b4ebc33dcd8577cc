/*
 * SubscriptionPlanType pairs each plan level with an integer code, a display label and a lowercase
 * id. The companion maps translate between these forms, and every lookup falls back to a default
 * instead of failing. A code or id that matches no plan resolves to Free.
 */
package com.velrivo.invoice

enum class SubscriptionPlanType(val value: Int) {
    Free(0),
    Basic(1),
    Plus(2),
    Premium(3);

    companion object {
        /**
         * Free is labelled "None" rather than "Free", so screens that show this text never show
         * the word Free.
         */
        val textDictionary = mutableMapOf<SubscriptionPlanType, String>().apply {
            this[SubscriptionPlanType.Free] = "None"
            this[SubscriptionPlanType.Basic] = "Basic"
            this[SubscriptionPlanType.Plus] = "Plus"
            this[SubscriptionPlanType.Premium] = "Premium"
        }

        val subscriptionPlanTypeIdMapping = mutableMapOf<SubscriptionPlanType, String>().apply {
            this[SubscriptionPlanType.Free] = "free"
            this[SubscriptionPlanType.Basic] = "basic"
            this[SubscriptionPlanType.Plus] = "plus"
            this[SubscriptionPlanType.Premium] = "premium"
        }



        /**
         * This is the reverse of subscriptionPlanTypeIdMapping and must be kept in step with it.
         * Lookups are case-sensitive, so "Plus" does not match "plus".
         */
        val subscriptionPlanIdMapping = mutableMapOf<String, SubscriptionPlanType>().apply {
            this["free"] = SubscriptionPlanType.Free
            this["basic"] = SubscriptionPlanType.Basic
            this["plus"] = SubscriptionPlanType.Plus
            this["premium"] = SubscriptionPlanType.Premium
        }

        /**
         * Scans every constant for a matching code. For example, 2 returns Plus, while 7 or -1
         * fall through to Free.
         */
        fun fromInt(value: Int): SubscriptionPlanType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return Free // Default to "Free" if no match found
        }

        fun text(subscriptionPlanType: SubscriptionPlanType) = textDictionary[subscriptionPlanType] ?: ""

        /**
         * An unknown or empty id such as "gold" yields Free, so a bad stored id reads as the
         * lowest plan.
         */
        fun subscriptionPlanTypeById(planTypeId: String) = subscriptionPlanIdMapping[planTypeId] ?: Free

        /**
         * Falls back to stringEmpty if a constant has no entry in the id map.
         */
        fun subscriptionPlanTypeId(subscriptionPlanType: SubscriptionPlanType) = subscriptionPlanTypeIdMapping[subscriptionPlanType] ?: stringEmpty
    }
}
