/*
 * Holds a plan's limits: counts for companies, invoices and photos, plus a Double storage amount.
 * subscriptionPlanLimits builds one from a string-keyed map, and SubscriptionOperation compares
 * these limits against usage.
 */
package com.velrivo.invoice

class SubscriptionLimit {

    var company: Int
    var invoice: Int
    var photo: Int
    var storage: Double

    constructor() {
        company = 0
        invoice = 0
        photo = 0
        storage = 0.0
    }

    companion object {
        fun subscriptionPlanLimits(dictionarySubscriptionLimit: Map<String, Any?>): SubscriptionLimit {
            // Starts from the zero defaults set in the constructor, then overwrites each field
            // with the value that the Util helper reads for that field's key.
            val subscriptionLimit = SubscriptionLimit()

            subscriptionLimit.company = Util.dictionaryInt(dictionarySubscriptionLimit, "company")
            subscriptionLimit.invoice = Util.dictionaryInt(dictionarySubscriptionLimit, "invoice")
            subscriptionLimit.photo = Util.dictionaryInt(dictionarySubscriptionLimit, "photo")
            subscriptionLimit.storage = Util.dictionaryDouble(dictionarySubscriptionLimit, "storage")

            return subscriptionLimit
        }
    }
}
