// Stand-in for com.google.android.gms.ads.AdRequest: a request that nothing ever loads.
package com.google.android.gms.ads

class AdRequest private constructor(private val contentUrl: String?) {

    class Builder {
        private var contentUrl: String? = null

        fun setContentUrl(contentUrl: String): Builder {
            this.contentUrl = contentUrl
            return this
        }

        /** Each call builds a new request. */
        fun build(): AdRequest = AdRequest(contentUrl)
    }
}
