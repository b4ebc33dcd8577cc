/*
 * Turns WebViewClient callbacks into calls to three functions from the owner, so a controller can
 * react to navigation without subclassing WebViewClient.
 */
package com.velrivo.invoice

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewNavigation(
    val shouldOverrideUrlLoading : (String) -> Boolean ,
    val pageLoaded : () -> Unit ,
    val pageStartLoad : () -> Unit ,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Without a URL the navigation is cancelled
        if( url ==null ) {
            return true
        } else {
            // If the callback returns true, this WebView does not load the page; false lets
            // loading go on.
            return shouldOverrideUrlLoading.invoke(url)
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageLoaded()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStartLoad()
    }
}
