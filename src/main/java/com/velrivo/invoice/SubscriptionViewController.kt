/*
 * SubscriptionViewController shows the subscription page in a WebView, built from an HTML template
 * filled with the user's plan and login state. Links tapped in the page come back through
 * webviewShouldOverrideUrlLoading, which reads a plan and interval from them. If that pair differs
 * from the current subscription, it checks login and purchase eligibility, loads the store's
 * product details and starts the purchase. A finished purchase or the toolbar refresh rebuilds the
 * page.
 */
package com.velrivo.invoice

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.android.billingclient.api.ProductDetails

class SubscriptionViewController : BaseViewController() {

    /**
     * Created with the instance, before viewDidLoad attaches it to contentView.
     */
    val webView = WebView(getCtx())

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        setNavigationTitle("Subscription", "Unleash the full power")
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        contentView.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView.id = View.generateViewId()

        // Enable JavaScript and local storage
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        // Enable local storage
        webView.settings.domStorageEnabled = true

        // Set WebChromeClient to handle JavaScript alerts and confirmations
        webView.webChromeClient = WebChromeClient()

        // Page scripts can call WebAppInterface methods through the global object named Android.
        webView.addJavascriptInterface(WebAppInterface(getCtx()), "Android")

        // The WebView client forwards URL overrides, page-finished and page-started events to the
        // three methods below.
        webView.webViewClient = WebViewNavigation(
            { webviewShouldOverrideUrlLoading(it) },
            { webviewPageLoaded() },
            { webviewStartLoad() }
        )

        reloadWebContent()

    }

    fun reloadWebContent() {

        val html = loadSubscriptionHtml()

        // Load the HTML content scrolled to the top
        webView.scrollTo(0, 0)
        // With an empty base URL the page has no real origin, so the template must carry its
        // resources inline or use absolute paths.
        webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
    }
    fun loadSubscriptionHtml(): String {

        // Reads the subscription.tpl asset as text, which holds the {token} placeholders replaced
        // below.
        var html = AppUtil.loadJsonFromAsset("subscription.tpl")
        val subscription = Subscription.getSubscription()

        val plan: String
        val interval: String
        val provider: String
        val isForMonth : Boolean
        // A user who is not subscribed is shown as free, android and monthly, so the template
        // always gets a full set of values.
        if( subscription.isSubscribed){
            plan = subscription.subscriptionPlanTypeId
            interval = subscription.subscriptionIntervalTypeId
            provider = subscription.provider
            isForMonth = interval == "month"
        }
        else{
            plan = "free"
            provider = "android"
            isForMonth = true
            interval = "month"
        }

        val isLogedIn = if( User.isLogedIn() ) "true" else "false"
        val isForCurrent = if( subscription.isSubscribed ) "true" else "false"
        val monthSelected = if( isForMonth ) "true" else "false"

        // Each replace swaps every occurrence of the literal token, and tokens absent from the
        // template are left unchanged.
        html = html
            .replace("{currentPlan}", subscription.subscriptionPlanTypeText)
            .replace("{displayUserId}", User.currentUser.getDisplayUserId())
            .replace("{userEmail}", User.currentUser.email)
            .replace("{isLogedIn}", isLogedIn)
            .replace("{isForCurrent}", isForCurrent)
            .replace("{monthSelected}", monthSelected)
            .replace("{plan}", plan)
            .replace("{interval}", interval)
            .replace("{provider}", provider)
            .replace("{isIos}", "false")

        return html
    }

    fun webviewPageLoaded(){

    }

    fun webviewStartLoad() {
    }

    /**
     * Returning true stops the WebView from loading the URL itself, and false lets it navigate.
     * For "link:/plus/year", the prefix is removed and the two patterns target plus and year.
     */
    fun webviewShouldOverrideUrlLoading(url: String): Boolean {

        val link = url.replace("link:", "")
        if( link.isEmpty() ){
            return true
        }

        val plan = TextUtil.extractString(link, "^/(.+)/")
        val interval = TextUtil.extractString(link, "^/.*/(.+)")

        // A link that lacks either part is handed back to the WebView to load normally.
        if( plan.isEmpty() || interval.isEmpty() ){
            return false
        }

        val subscription = Subscription.getSubscription()
        // Tapping the plan and interval already held does nothing, though the link is still
        // consumed.
        if( plan != subscription.subscriptionPlanTypeId ||  interval != subscription.subscriptionIntervalTypeId ){
            val productId = Subscription.productIdByPlanInterval(plan, interval)
            loadProduct(productId)
        }

        return true
    }

    fun loadProduct(productId:String){

        // Signed-out users get a yes/no prompt, and only a yes opens sign-in. No product lookup
        // happens in either case.
        if( !User.isLogedIn() ){
            showYesNoAlertMessage(Language.login, Language.messageLoginRequired,
                { showUserSigninViewController() },
                { })

            return
        }

        if( !Subscription.canPurchaseSubscription(productId) ){
            return
        }

        // The product list arrives asynchronously, and the purchase starts from its callback.
        InAppPurchaseUtil.startLoadProductDetailsList { productDetailsList ->

            buyInAppPurchase(productId, productDetailsList)

        }
    }

    fun buyInAppPurchase(productId:String, productDetailsList:List<ProductDetails>){

        // Only the first product whose id matches is bought. If none match, nothing happens.
        for( productDetails in productDetailsList ){

            Log.i(" ---------------- ", productDetails.productId)

            if( productDetails.productId != productId ){
                continue
            }

            InAppPurchaseUtil.buyInAppPurchase(productDetails){
                // Rebuilds the page after the purchase callback so the current plan shown is
                // refreshed.
                reloadWebContent()
            }
            break
        }
    }

    override fun initBottomToolbar() {
        val list = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_refresh) { reloadWebContent() }
        )
        buildBottomToolbar(list)
    }
}
