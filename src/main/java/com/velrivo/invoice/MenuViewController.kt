/*
 * Drives the side menu: it builds a profile cell, a home entry and a list of feature entries,
 * binds rows to cell views, and opens the chosen screen on tap. viewDidLoad subscribes to user and
 * language notifications. A language change rebuilds every section, while a user change only
 * refreshes the profile cell. Taps go through showViewController, which reuses or replaces the
 * root screen and then closes the drawer.
 */
package com.velrivo.invoice

import android.view.View

class MenuViewController: BaseMenuViewController()
{
    /**
     * One shared instance serves as the profile row; viewForItemInSection returns this same object
     * every time.
     */
    val cellUserProfileMini: CellUserProfileMini = CellUserProfileMini()

    var notificationObserver: NotificationObserver? = NotificationObserver(::userStatusChanged)
    var languageNotificationObserver: NotificationObserver? = NotificationObserver(::languageChanged)

    override fun viewDidLoad()
    {
        super.viewDidLoad()

        // Registration comes before the first refresh, so a user change after this point still
        // reaches the profile cell.
        NotificationCenter.addObserver("userDidChanged", notificationObserver)
        NotificationCenter.addObserver("LanguageChanged", languageNotificationObserver)

        updateCellUserProfileMini()
    }

    fun free()
    {
        // Observers are removed before the fields are nulled, because removal needs the same
        // references that were registered.
        NotificationCenter.removeObserver("userDidChanged", notificationObserver)
        NotificationCenter.removeObserver("LanguageChanged", languageNotificationObserver)
        notificationObserver = null
        languageNotificationObserver = null
    }

    // The rows are built again with the names of the new language.
    fun languageChanged(notification: Notification)
    {
        // Both containers are emptied first, so the rebuilt sections replace the old ones instead
        // of following them.
        sectionList.clear()
        sectionedAdapter.removeAllSections()
        buildSectionList()
        bindDataSource()
        reloadTable()
        updateCellUserProfileMini()
    }

    fun userStatusChanged(notification: Notification)
    {
        updateCellUserProfileMini()
    }

    fun updateCellUserProfileMini()
    {
        // Login state is checked when the cell is tapped, not when the block is set, so a later
        // sign-in changes the tap's target.
        cellUserProfileMini.cellSelectedBlock = {
            if (User.isLogedIn())
            {
                showViewController(UserProfileViewController())
            }
            else
            {
                mainActivity.createSignInIntent()
            }
        }

        cellUserProfileMini.updateView()
    }

    override fun buildSectionList()
    {
        super.buildSectionList()

        addSingleCellSection(ActionSection.Profile.value, cellUserProfileMini)

        val overviewMenuList = mutableListOf<PopupItem>()
        overviewMenuList.add(PopupItem.create("home", Language.homePage))
        addListSection(ActionSection.Overview.value, Language.homePage, overviewMenuList)

        val menuList = mutableListOf<PopupItem>()
        menuList.add(PopupItem.create("timeline", Language.timeline))
        menuList.add(PopupItem.create("clients", Language.invoiceClients))
        menuList.add(PopupItem.create("invoices", Language.invoiceInvoices))
        menuList.add(PopupItem.create("estimates", Language.invoiceEstimates))
        menuList.add(PopupItem.create("templates", Language.invoiceTemplates))
        menuList.add(PopupItem.create("reports", Language.invoiceReports))
        menuList.add(PopupItem.create("featureRequest", Language.featureRequest))
        menuList.add(PopupItem.create("settings", Language.settings))

        addListSection(ActionSection.ActionList.value, Language.favoriteActions, menuList)
    }

    fun showViewController(viewController: BaseViewController)
    {
        // A requested HomeViewController instance is used only when no added HomeViewController is
        // root; otherwise the existing root is kept and just unwound to its first screen.
        if (viewController is HomeViewController)
        {
            val rootViewController = mainActivity.rootViewController as? HomeViewController
            if (rootViewController != null && rootViewController.isAdded)
            {
                if (rootViewController.hasMultipleViewControllerInStack)
                {
                    rootViewController.clearFragmentManagerBackStack()
                }
            }
            else
            {
                mainActivity.setViewController(viewController)
            }
        }
        else
        {
            val rootViewController = mainActivity.rootViewController as? HomeViewController
            if (rootViewController != null && rootViewController.isAdded)
            {
                if (rootViewController.hasMultipleViewControllerInStack)
                {
                    rootViewController.clearFragmentManagerBackStack()
                }
                // The back stack is cleared before pushing, so at most the chosen screen sits
                // above the home root.
                rootViewController.pushViewController(viewController)
            }
            else
            {
                mainActivity.setViewController(viewController)
            }
        }

        // Runs on every branch, so the drawer closes whichever way the screen was shown.
        mainActivity.hideDrawer()
    }

    fun pushViewController(viewController: BaseViewController)
    {
        // Does nothing when no root screen exists yet.
        val rootViewController = mainActivity.rootViewController ?: return
        rootViewController.pushViewController(viewController)
    }

    fun promoApp()
    {
    }

    fun rateAppInAppStore()
    {
    }

    override fun viewForItemInSection(section: TableSection): View
    {
        val sectionEnum = ActionSection.fromInt(section.typeId)
        // Every other section gets a fresh CellImageLabel on each call.
        return if (sectionEnum == ActionSection.Profile) cellUserProfileMini else CellImageLabel()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int)
    {
        val sectionEnum = ActionSection.fromInt(section.typeId)
        // The profile row takes its content from updateCellUserProfileMini, so there is nothing to
        // bind here.
        if (sectionEnum == ActionSection.Profile)
            return

        val menuItem = item as PopupItem
        val cellView: CellImageLabel = viewHolder.view as CellImageLabel
        cellView.label.text = menuItem.name

        // An icon of 0 or less leaves the image view as it is.
        if (menuItem.icon > 0) {
            cellView.imageView.setImage(menuItem.icon)
        }

        // The identifier, such as "clients", is resolved to a screen at tap time and then routed
        // through showViewController.
        cellView.cellSelectedBlock = {
            val viewController = HomeViewController.viewControllerById(menuItem.identifier)
            showViewController(viewController)
        }
    }
}
