/*
 * Forwards a Facebook banner ad's load and error events to the two callbacks given at
 * construction; clicks and impressions are ignored.
 */
package com.velrivo.invoice

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class FacebookBannerAdListener(
    val facebookAdLoaded: () -> Unit,
    val facebookAdFailedToLoad: (AdError) -> Unit
    ) : AdListener {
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
}
