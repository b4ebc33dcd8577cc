// Stand-in for com.facebook.ads.InterstitialAdListener: no ad ever loads here, so no callback is ever made.
package com.facebook.ads

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)

    fun onInterstitialDismissed(ad: Ad)
}
