/*
 * Forwards a Facebook rectangle ad's load and error events to the two constructor callbacks; as in
 * the banner listener, clicks and impressions are ignored.
 */
package com.velrivo.invoice

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener

class FacebookRectangleAdListener(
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
