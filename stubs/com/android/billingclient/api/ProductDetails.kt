// Stand-in for com.android.billingclient.api.ProductDetails: billing answers unpaid, so none is ever made.
package com.android.billingclient.api

class ProductDetails private constructor(val productId: String)
