// Stand-in for com.android.billingclient.api.Purchase: billing answers unpaid, so none is ever made.
package com.android.billingclient.api

class Purchase private constructor(val products: List<String>)
