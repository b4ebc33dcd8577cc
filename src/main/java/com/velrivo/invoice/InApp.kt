/*
 * Describes the app's purchasable catalogue and decides premium status from it. The catalogue
 * depends on Setting.instance.gateUniversalSubscription. When it is set, the catalogue lists six
 * tiered subscriptions plus the lifetime premium product, with no titles. Otherwise it lists the
 * lifetime product and two diamond subscriptions, with titles and subtitles. The other members
 * derive lookups from inappProductList, which builds new InappProduct objects on every read, so
 * state set on objects from one read is not seen on the next.
 */
package com.velrivo.invoice

import com.android.billingclient.api.Purchase

class InApp {

    companion object {

        /**
         * Owning the lifetime premium product counts in both modes; with the flag set,
         * subscription status comes from Subscription instead of checking the diamond product IDs.
         */
        fun isPremiumApp():Boolean {
            if (Setting.instance.gateUniversalSubscription) {
                return Subscription.getSubscription().isSubscribed || InAppPurchaseUtil.isProductIdPurchased("com.velrivo.invoice.premium")
            }
            return hasValidPremiumAppSubscription || InAppPurchaseUtil.isProductIdPurchased("com.velrivo.invoice.premium")
        }
        val shouldShowAd: Boolean
            get() = false

        /**
         * True if either the monthly or the annual diamond subscription is valid according to
         * InAppPurchaseUtil.
         */
        val hasValidPremiumAppSubscription: Boolean
            get() =
                InAppPurchaseUtil.isSubscriptionValid("com.velrivo.invoice.subscription.diamond.month")
                || InAppPurchaseUtil.isSubscriptionValid("com.velrivo.invoice.subscription.diamond.annual")

        val premiumType: AccountPremiumType
            get() = AccountPremiumType.Diamond

        /**
         * Keeps catalogue order, so with the flag off this yields the monthly diamond ID and then
         * the annual one.
         */
        val subscriptionIdList: List<String>
            get() {
                return inappProductList.filter {
                    it.productType == InAppPurchaseType.Subscription
                }.map {
                    it.productId
                }
            }

        /**
         * Returns the first catalogue entry, in list order, whose ID is among the purchase's
         * products, or null when none matches.
         */
        fun inappProductByPurchase(purchase: Purchase): InappProduct? {
            return inappProductList.firstOrNull { purchase.products.contains(it.productId) }
        }

        val productIdInappProductMapping: Map<String, InappProduct>
            get() {
                val productMap = mutableMapOf<String, InappProduct>()
                // Entries with an empty ID are skipped, and a repeated ID keeps the later entry.
                inappProductList.forEach { product ->
                    if (product.productId.length > 0) {
                        productMap[product.productId] = product;
                    }
                }
                return productMap
            }

        val inappProductList: List<InappProduct>
            get() {
                if (Setting.instance.gateUniversalSubscription) {
                    return arrayListOf(
                        InappProduct.create("com.velrivo.invoice.subscription.gold.month", InAppPurchaseType.Subscription),
                        InappProduct.create("com.velrivo.invoice.subscription.gold.annual", InAppPurchaseType.Subscription),
                        InappProduct.create("com.velrivo.invoice.subscription.platinum.month", InAppPurchaseType.Subscription),
                        InappProduct.create("com.velrivo.invoice.subscription.platinum.annual", InAppPurchaseType.Subscription),
                        InappProduct.create("com.velrivo.invoice.subscription.diamond.month", InAppPurchaseType.Subscription),
                        InappProduct.create("com.velrivo.invoice.subscription.diamond.annual", InAppPurchaseType.Subscription),
                        InappProduct.create("com.velrivo.invoice.premium", InAppPurchaseType.NonConsumable),
                    )
                }
                return arrayListOf(
                    InappProduct.create("com.velrivo.invoice.premium","Lifetime payment","no ads, no restrictions", InAppPurchaseType.NonConsumable),
                    InappProduct.create("com.velrivo.invoice.subscription.diamond.month","Monthly payment","• No Ads  • Unlimited Invoices / Clients / Template", InAppPurchaseType.Subscription),
                    InappProduct.create("com.velrivo.invoice.subscription.diamond.annual","Annually payment","• No Ads  • Unlimited Invoices / Clients / Template", InAppPurchaseType.Subscription),
                );
            }
        }
}
