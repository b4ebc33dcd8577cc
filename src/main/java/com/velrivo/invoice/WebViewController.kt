/*
 * Shows url in a WebView that fills the content view, with scripts and DOM storage enabled.
 * viewDidLoad sends navigation events to WebViewNavigation through method references and then
 * loads url, so url must be set before viewDidLoad runs. The share and browser actions read the
 * same url.
 */
package com.velrivo.invoice

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.webkit.WebView

open class WebViewController(): AdViewController() {
    val webView : WebView = WebView(ctx)
    var url = stringEmpty

    override fun viewDidLoad() {
        super.viewDidLoad()
        // webView
        contentView.addView( webView , ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT) )
        webView.id = View.generateViewId()
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        // With overview mode, pages that have a wide viewport load zoomed out to fit the screen
        // width.
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient()
        // Page scripts reach WebAppInterface under the global name Android.
        webView.addJavascriptInterface(WebAppInterface(ctx), "Android")
        webView.webViewClient = WebViewNavigation(
            ::webviewShouldOverrideUrlLoading,
            ::webviewPageLoaded,
            ::webviewStartLoad
        )

        // Loading happens after the client is attached, so the start and finish callbacks also
        // fire for this first page.
        loadUrl()
    }
    open fun loadUrl() {
        webView.loadUrl(url)
    }

    override fun shouldShowAd(): Boolean {
        return false
    }

    override fun buildActionItemList(): List<ActionItem> {
        return arrayListOf(
            ActionItem.create("Share the Link", R.drawable.icon_gray_share,::shareUrlLink),
            ActionItem.create("View in Browser",R.drawable.icon_gray_edit,::viewInExtenalBrowser),
        )
    }

    override fun initBottomToolbar() {
        val list = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_share,::shareUrlLink),
            ToolbarItem(R.drawable.icon_gray_edit,::viewInExtenalBrowser)
        )
        buildBottomToolbar(list)
    }

    fun shareUrlLink() {
        AppUtil.shareUrl(url)
    }
    fun viewInExtenalBrowser(){
        // Only URLs starting with http, which includes https, go to an outside app; any other URL
        // does nothing.
        if( url.startsWith("http") ) {
            AppUtil.openUrlInIntent(url)
        }
    }

    fun webviewStartLoad() {

    }
    fun webviewPageLoaded() {

    }
    /**
     * Returning false lets the WebView load every URL itself; the URL is only logged.
     */
    fun webviewShouldOverrideUrlLoading(url:String): Boolean {
        Log.i(" ---------------- " , url)
        return false
    }
}
