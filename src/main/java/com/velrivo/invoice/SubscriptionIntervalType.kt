/*
 * Billing intervals with integer codes and string ids. The companion keeps three lookup maps,
 * which turn a type into display text or an id, and an id back into a type. Lookups that miss fall
 * back to a default: fromInt and subscriptionIntervalTypeById both return Month.
 */
package com.velrivo.invoice

enum class SubscriptionIntervalType(val value: Int) {
    Month(1),
    Year(2);

    companion object {
        fun fromInt(value: Int): SubscriptionIntervalType = SubscriptionIntervalType.values().find { it.value == value } ?: Month

        /**
         * Uses the same strings as subscriptionIntervalTypeIdMapping, so a constant's display text
         * and its id are the same word.
         */
        val textDictionary: MutableMap<SubscriptionIntervalType, String> = mutableMapOf(
            Pair(Month, "month"),
            Pair(Year, "year"),
        )

        fun text(subscriptionIntervalType: SubscriptionIntervalType): String {
            return textDictionary.get(subscriptionIntervalType) ?: "";
        }

        /**
         * This map and subscriptionIntervalIdMapping must stay inverse. As written,
         * subscriptionIntervalTypeById(subscriptionIntervalTypeId(Year)) returns Year, and a new
         * constant needs an entry in both maps.
         */
        val subscriptionIntervalTypeIdMapping: MutableMap<SubscriptionIntervalType, String> = mutableMapOf(
            Pair(Month, "month"),
            Pair(Year, "year"),
        );

        val subscriptionIntervalIdMapping: MutableMap<String, SubscriptionIntervalType> = mutableMapOf(
            Pair("month", Month),
            Pair("year", Year),
        );

        /**
         * An unmatched id such as "week" yields Month, so the result cannot be told apart from a
         * real "month".
         */
        fun subscriptionIntervalTypeById(planTypeId: String): SubscriptionIntervalType {
            val subscriptionIntervalType = subscriptionIntervalIdMapping.get(planTypeId) ?: Month;
            return subscriptionIntervalType;
        }

        fun subscriptionIntervalTypeId(subscriptionIntervalType: SubscriptionIntervalType): String {
            val planTypeId = subscriptionIntervalTypeIdMapping.get(subscriptionIntervalType) ?: stringEmpty;
            return planTypeId;
        }
    }
}
