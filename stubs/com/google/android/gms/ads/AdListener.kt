// Stand-in for com.google.android.gms.ads.AdListener: no ad ever loads here, so no callback is ever made.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {
    }

    open fun onAdFailedToLoad(error: LoadAdError) {
    }
}
