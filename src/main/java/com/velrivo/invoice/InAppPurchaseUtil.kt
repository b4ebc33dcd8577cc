package com.velrivo.invoice

import android.util.Log
import com.android.billingclient.api.ProductDetails

/**
 * The store connection. Play Billing is not available in this build: no product details are
 * found and nothing is ever purchased, so every purchase and subscription check answers false.
 */
class InAppPurchaseUtil {

    companion object {

        fun isProductIdPurchased(productId: String): Boolean {
            return false
        }

        fun isSubscriptionValid(productId: String): Boolean {
            return false
        }

        fun startLoadProductDetailsList(completionBlock: (List<ProductDetails>) -> Unit) {
            completionBlock(listOf())
        }

        /**
         * The purchase cannot be made; the completion still runs so the caller refreshes.
         */
        fun buyInAppPurchase(productDetails: ProductDetails, completionBlock: () -> Unit) {
            Log.i(" ---------------- ", "billing unavailable: " + productDetails.productId)
            completionBlock()
        }
    }
}
