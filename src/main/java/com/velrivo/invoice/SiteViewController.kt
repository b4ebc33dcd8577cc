/*
 * Loads the portal's invoices page in the WebView, signing the user in first when a user token is
 * stored. The token is exchanged for a custom token, and customLogin turns that into a session
 * cookie. The page loads only after the cookie is set; an empty token at either step loads the
 * page without it.
 */
package com.velrivo.invoice

import android.webkit.CookieManager
import android.webkit.WebViewClient

class SiteViewController : WebViewController() {

    override fun loadUrl() {
        title = "https://web-portal.example"
        subtitle = "Web app"
        updateNavigationTitle()
        url = String.format("%s/%s", "https://web-portal.example", "invoices")
        if (Setting.instance.currentUserToken.length > 0) {
            User.loadFirebaseCustomToken(Setting.instance.currentUserToken) { error, token ->
                if (token.length > 0) {
                    User.customLogin(token) { text, cookie ->
                        val cookieManager = CookieManager.getInstance()
                        cookieManager.acceptCookie()
                        webView.setWebViewClient(WebViewClient())
                        // The cookie is set before loadUrl below so that the first request already
                        // carries the session.
                        cookieManager.setCookie("https://web-portal.example", "express.sid=" + cookie)
                        cookieManager.setAcceptThirdPartyCookies(webView, true)
                        webView.loadUrl(url)
                    }
                } else {
                    webView.loadUrl(url)
                }
            }
        } else {
            webView.loadUrl(url)
        }
    }

}
