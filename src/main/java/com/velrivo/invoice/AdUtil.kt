/*
 * Keeps ad unit and placement ids as fixed strings and builds the AdMob request used to load ads.
 * The request gets a content URL attached when that URL has text.
 */
package com.velrivo.invoice

import com.google.android.gms.ads.AdRequest

class AdUtil {
    companion object {
        fun createAdmobAdRequest(): AdRequest {
            val builder = AdRequest.Builder()

            // setContentUrl is reached only when the URL string is not empty.
            if ("https://app-site.example/".isNotEmpty()) {
                builder.setContentUrl("https://app-site.example/")
            }
            val adRequest = builder.build()
            return adRequest
        }

        val admobBannerAdUintId: String = "ADMOB_BANNER_AD_UNIT_ID"
        /**
         * The footer banner holds the same id string as the plain banner, so both placements load
         * one unit.
         */
        val admobBannerFooterAdUintId: String = "ADMOB_BANNER_AD_UNIT_ID"
        val admobRectangleAdUintId: String = "ADMOB_RECTANGLE_AD_UNIT_ID"
        val admobInterstitialAdUintId: String = "ADMOB_INTERSTITIAL_AD_UNIT_ID"

        val facebookBannerAdUintId: String = "FACEBOOK_BANNER_PLACEMENT_ID"
        val facebookRectangleAdUintId: String = "FACEBOOK_BANNER_PLACEMENT_ID"
        val facebookInterstitialAdUintId: String = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID"
    }
}
