/*
 * Turns plan limits and current usage into one Boolean per resource. Each flag is true when that
 * resource's limit is unlimited or its usage is still below the limit.
 */
package com.velrivo.invoice

class SubscriptionOperation {

    var company: Boolean
    var invoice: Boolean
    var photo: Boolean
    var storage: Boolean

    constructor() {
        company = false
        invoice = false
        photo = false
        storage = false
    }

    companion object {
        // A limit of -1 (or a negative storage limit) means unlimited
        fun buildSubscriptionOperation(limits: SubscriptionLimit,
                               usage: SubscriptionUsage): SubscriptionOperation {

            val subscriptionOperation = SubscriptionOperation()

            // The check is a strict less-than: with a limit of 5, usage 4 gives true and usage 5
            // gives false. A limit of 0 blocks any non-negative usage, and -2 does not count as
            // unlimited.
            subscriptionOperation.company = (limits.company == -1) || (usage.company < limits.company)
            subscriptionOperation.invoice = (limits.invoice == -1) || (usage.invoice < limits.invoice)
            subscriptionOperation.photo = (limits.photo == -1) || (usage.photo < limits.photo)
            // Storage treats every negative limit as unlimited, unlike the integer limits, which
            // treat only exactly -1 that way.
            subscriptionOperation.storage = (limits.storage < 0) || (usage.storage < limits.storage)

            return subscriptionOperation
        }
    }

}
