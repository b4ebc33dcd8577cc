/*
 * Forwards a Facebook interstitial ad's events to the two callbacks given at construction; clicks,
 * impressions and dismissal are ignored.
 */
package com.velrivo.invoice

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialAdListener(
    val facebookAdLoaded: () -> Unit,
    val facebookAdFailedToLoad: (AdError) -> Unit
    ) : InterstitialAdListener {
    override fun onAdLoaded(ad: Ad) {
        facebookAdLoaded()
    }

    override fun onAdClicked(ad: Ad) {
    }

    override fun onError(ad: Ad, error: AdError) {
        facebookAdFailedToLoad(error)
    }

    override fun onLoggingImpression(ad: Ad) {
    }

    /**
     * Called after interstitial has dismissed.
     */
    override fun onInterstitialDismissed(ad: Ad) {
    }

    /**
     * Called after interstitial is displayed.
     */
    override fun onInterstitialDisplayed(ad: Ad) {
        // facebookAdLoaded also runs here, so the caller gets it once when the ad loads and again
        // when the ad is shown.
        facebookAdLoaded()
    }
}
