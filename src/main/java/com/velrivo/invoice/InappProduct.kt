/*
 * Holds one in-app purchase offering: its product id, purchase type, display title and subtitle,
 * and an annual flag, plus a ProductDetails slot that starts null. Each create factory builds a
 * fresh instance and sets only the fields it takes, leaving the rest at their defaults.
 */
package com.velrivo.invoice

import com.android.billingclient.api.ProductDetails

class InappProduct {
    var productId = getStringEmpty()
    var productType = InAppPurchaseType.Consumable
    var product: ProductDetails? = null
    var title = getStringEmpty()
    var subtitle = getStringEmpty()
    var isAnnual = false

    companion object {
        fun create(productId: String, productType: InAppPurchaseType): InappProduct {
            val product = InappProduct()
            product.productId = productId
            product.productType = productType

            return product
        }

        /**
         * When isAnnual is omitted it stays false, the same as the field default.
         */
        fun create(productId: String, title: String, subtitle: String, productType: InAppPurchaseType
            , isAnnual: Boolean = false): InappProduct {
            val product = InappProduct()
            product.productId = productId
            product.productType = productType
            product.title = title
            product.subtitle = subtitle
            product.isAnnual = isAnnual

            return product
        }
    }
}
