package com.velrivo.invoice

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdmobAdListener(val admobAdLoaded: ()->Unit, val admobAdFailedToLoad: ()->Unit): AdListener()
{
    /**
     * A finished load is passed to admobAdLoaded after the base handler runs.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        admobAdLoaded()
    }

    /**
     * A failed load is passed to admobAdFailedToLoad after the base handler runs.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        admobAdFailedToLoad()
    }
}
