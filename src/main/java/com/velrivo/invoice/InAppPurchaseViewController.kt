/*
 * Shows a screen that lists the purchasable products and lets the user buy them. viewDidLoad asks
 * InAppPurchaseUtil for store ProductDetails. showProductList pairs each result with the InApp
 * catalogue entry of the same product ID, sorts the matched entries into three lists by type, and
 * rebuilds the table. buildSectionList turns those lists into a premium section, an optional
 * consumable section, explanatory text and a links row. Purchase sections get a fresh
 * CellInAppPurchase bound per item, while the text and links sections carry their finished cell as
 * the section's only item.
 */
package com.velrivo.invoice

import android.view.View

import com.android.billingclient.api.ProductDetails

import yummypets.com.stevia.textColor

open class InAppPurchaseViewController: TableViewController() {

    /**
     * Values serve as section typeIds; fromInt maps an unknown id to PremiumApp.
     */
    enum class SectionType(value: Int) {
        PremiumApp(1),
        PremiumData(2),
        Consumable(3),
        Explanation(4),
        ExchangeRequirement(5),
        Links(6);

        val value: Int;

        init {
            this.value = value
        }

        companion object {
            fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: PremiumApp
        }
    }

    /**
     * Filled only by showProductList, and only with catalogue entries for which the store returned
     * details.
     */
    var nonConsumableInappProductList: MutableList<InappProduct> = mutableListOf()
    var consumableInappProductList: MutableList<InappProduct> = mutableListOf()
    var subscriptionInappProductList: MutableList<InappProduct> = mutableListOf()
    var inAppPurchaseChangedBlock: (()->Unit)? = null

    fun initialize() {
        disableRating =  true
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        setNavigationTitle(Language.upgradeToPremium, Language.stockInAppPurchase)
        // The footer spinner stays until showProductList runs after the product details arrive.
        showLoadingInTableFooter()
        InAppPurchaseUtil.startLoadProductDetailsList { productList ->
            showProductList(productList)
        }
    }

    fun showProductList(productList: List<ProductDetails>) {
        // Fresh lists each time, so a second load does not append duplicates.
        nonConsumableInappProductList = mutableListOf()
        consumableInappProductList = mutableListOf()
        subscriptionInappProductList = mutableListOf()

        val productDetailsMap = productIdProductMapping(productList)

        // Catalogue entries the store did not return are dropped. InApp.inappProductList builds
        // new objects per read, so the attached ProductDetails live only on the entries kept in
        // these lists.
        InApp.inappProductList.forEach { productItem ->
            val productDetails = productDetailsMap.get(productItem.productId)
            if (productDetails != null) {
                productItem.product = productDetails
                when (productItem.productType) {
                    InAppPurchaseType.Consumable -> consumableInappProductList.add(productItem)
                    InAppPurchaseType.NonConsumable -> nonConsumableInappProductList.add(productItem)
                    InAppPurchaseType.Subscription -> subscriptionInappProductList.add(productItem)
                }
            }
        }

        // The table is rebuilt from the new lists before the loading footer is hidden.
        buildReloadTable()
        hideLoadingInTableFooter()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        // Example: with the catalogue flag off and all three products returned, the non-consumable
        // list holds the lifetime product and the subscription list holds monthly then annual.
        // This section then shows lifetime plus monthly only, titled with two payment options.
        if (nonConsumableInappProductList.isNotEmpty()) {
            val nonconsumable = nonConsumableInappProductList[0]
            val title = if (subscriptionInappProductList.isNotEmpty()) {
                "Premium App - 2 payment options"
            } else {
                "Premium App"
            }

            val list = if (subscriptionInappProductList.isNotEmpty()) {
                mutableListOf(nonconsumable, subscriptionInappProductList[0])
            } else {
                mutableListOf(nonconsumable)
            }
            addListSection(SectionType.PremiumApp.value, title, list as MutableList<Any>)
        } else {
            // Without a non-consumable product every subscription is listed; the section is added
            // even when that list is empty.
            addListSection(SectionType.PremiumApp.value, "Premium App", subscriptionInappProductList as MutableList<Any>)
        }

        if (consumableInappProductList.isNotEmpty()) {
            addListSection(SectionType.Consumable.value, "Virtual Trading Fund - consumable", consumableInappProductList as MutableList<Any>)
        }

        // Renewal terms appear whenever the store returned at least one subscription.
        if (subscriptionInappProductList.isNotEmpty()) {
            val label = CellLabel()
            label.preferredHeight = 150
            label.isClickable = false
            label.accessoryViewType = AccessoryViewType.None
            label.label.text = "Auto-renewable subscription:\n• Payment will be charged to Account at confirmation of purchase\n• Subscription automatically renews unless auto-renew is turned off at least 24-hours before the end of the current period\n• Account will be charged for renewal within 24-hours prior to the end of the current period, and identify the cost of the renewal\n• Subscriptions may be managed by the user and auto-renewal may be turned off by going to the user's Account Settings after purchase"
            label.label.setFontSize(11.0)
            label.label.textColor = Color.gray
            addSingleCellSection(SectionType.Explanation.value, label)
        }


        // Shown only for two or more subscriptions; in the example above, monthly and annual make
        // two.
        if (subscriptionInappProductList.size > 1) {
            val label = CellLabel()
            label.preferredHeight = 150
            label.isClickable = false
            label.accessoryViewType = AccessoryViewType.None
            label.label.text = "Realtime Exchange Data subscription requirement:\n\nIf any of the questions below answer Yes, you are not qualified for the Realtime Exchange Data subscription!\n\n\n• Are you a subcontractor or independent contractor? \n• Are you a securities professional? \n• Are you using or planning to use data for any reason other than personal use?"
            label.label.setFontSize(11.0)
            label.label.textColor = Color.gray
            addSingleCellSection(SectionType.ExchangeRequirement.value, label)
        }

        // The links row is always added last, whatever the store returned.
        val action = CellLeftRightAction()
        action.leftRightActionView.labelLeft.setFontSize(12.0)
        action.leftRightActionView.labelLeft.text = "terms of use"
        action.leftRightActionView.labelLeft.textColor = Color.gray
        action.leftRightActionView.setActionLeftClickedBlock {
            showTermsOfUseViewController()
        }
        action.leftRightActionView.labelRight.setFontSize(12.0)
        action.leftRightActionView.labelRight.text = "privacy policy"
        action.leftRightActionView.labelRight.textColor = Color.gray
        action.leftRightActionView.setActionRightClickedBlock {
            showPrivacyPolicyViewController()
        }
        addSingleCellSection(SectionType.Links.value, action)
    }

    /**
     * Non-purchase sections return the cell stored as their first item, so those sections must
     * hold a BaseTableViewCell as that item.
     */
    override fun viewForItemInSection(section: TableSection): View {
        when (SectionType.fromInt(section.typeId)) {
            SectionType.PremiumApp,
            SectionType.PremiumData,
            SectionType.Consumable -> {
                return CellInAppPurchase()
            }
            else -> {}
        }
        return section.list.first() as BaseTableViewCell
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        when (SectionType.fromInt(section.typeId)) {
            SectionType.PremiumApp,
            SectionType.PremiumData,
            SectionType.Consumable -> {
                // Items that are not an InappProduct leave the cell unbound.
                val productItem = item as? InappProduct ?: return
                (viewHolder.view as CellInAppPurchase).let {
                    it.inappProduct = productItem
                    it.setButtonPurchaseClickedBlock {
                        // Tapping does nothing while the entry has no store details; once the
                        // purchase call completes, the table is reloaded.
                        val productDetails = productItem.product ?: return@setButtonPurchaseClickedBlock
                        InAppPurchaseUtil.buyInAppPurchase(productDetails) {
                            reloadTable()
                        }
                    }
                    // Lifetime and consumable products are checked as purchased IDs, and
                    // subscriptions by their validity.
                    when(productItem.productType) {
                        InAppPurchaseType.NonConsumable,
                        InAppPurchaseType.Consumable -> {
                            val isPurchased = InAppPurchaseUtil.isProductIdPurchased(productItem.productId)
                            it.updateView(isPurchased, productItem.subtitle)
                        }
                        InAppPurchaseType.Subscription -> {
                            val isPurchased = InAppPurchaseUtil.isSubscriptionValid(productItem.productId)
                            it.updateView(isPurchased, productItem.subtitle)
                        }
                    }
                }
                return
            }
            else -> {}
        }
    }

    /**
     * Keys store details by product ID; if an ID repeats, the later entry wins.
     */
    fun productIdProductMapping(products: List<ProductDetails>): Map<String, ProductDetails> {
        val productMap = mutableMapOf<String,ProductDetails>()
        products.forEach { product ->
            productMap.put(product.productId, product)
        }
        return productMap
    }

    override fun shouldShowAd() = false

    /**
     * Both link handlers push a WebViewController with a fixed page address and title.
     */
    fun showTermsOfUseViewController() {
        val webViewController = WebViewController()
        webViewController.url = "https://docs.invoiceapp.example/terms.html"
        webViewController.title = "Terms of Use"
        pushViewController(webViewController)
    }

    fun showPrivacyPolicyViewController() {
        val webViewController = WebViewController()
        webViewController.url = "https://docs.invoiceapp.example/privacy.html"
        webViewController.title = "Privacy Policy"
        pushViewController(webViewController)
    }
}
