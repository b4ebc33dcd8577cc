// Stand-in for com.facebook.ads.AdListener: no ad ever loads here, so no callback is ever made.
package com.facebook.ads

interface AdListener {
    fun onError(ad: Ad, error: AdError)

    fun onAdLoaded(ad: Ad)

    fun onAdClicked(ad: Ad)

    fun onLoggingImpression(ad: Ad)
}
