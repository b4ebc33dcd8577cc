package com.velrivo.invoice

/**
 * A screen that carries a banner under its content when shouldShowAd() allows it. Ads are a
 * stand-in here: the banner slot stays empty.
 */
open class AdViewController : BaseViewController() {

    override fun viewDidLoad() {
        super.viewDidLoad()
        updateAdView()
    }
}
