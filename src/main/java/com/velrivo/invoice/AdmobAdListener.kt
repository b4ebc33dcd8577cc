package com.velrivo.invoice

import com.google.android.gms.ads.AdListener

class AdmobAdListener(val admobAdLoaded: ()->Unit, val admobAdFailedToLoad: ()->Unit): AdListener()
{
    /**
     * A finished load is passed to admobAdLoaded after the base handler runs.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        admobAdLoaded()
    }
}
