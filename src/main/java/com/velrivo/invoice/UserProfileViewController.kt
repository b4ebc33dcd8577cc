/*
 * Shows a user's profile as a table of single-cell sections and handles the account actions
 * reached from it. viewDidLoad builds the footer buttons, then fills the profile cell and
 * navigation title from user. Editing pushes an editor whose callback refreshes that same cell and
 * title. Sign-out, sign-out with account deletion and force sync each pass through a confirmation
 * alert before calling User, and a finished sign-out invokes userDidSignoutBlock before returning
 * to the root screen. Demo users see no sync or subscription rows.
 */
package com.velrivo.invoice

import android.view.View

class UserProfileViewController: TableViewController() {
    val cellUserProfile = CellUserProfile()
    /**
     * Starts as the signed-in user; updateNavigationTitle compares it with the current user to
     * pick the title.
     */
    var user = User.currentUser
    /**
     * Optional callback run after a completed sign-out or account deletion, before popping to the
     * root; nothing is called when it is null.
     */
    var userDidSignoutBlock: (()->Unit)? = null

    override fun viewDidLoad() {
        super.viewDidLoad()
        createButtonInTableFooterView()
        updateSingletonCells()
    }

    fun createButtonInTableFooterView() {
        // Both conditions are needed for the single sign-in button; any other case, including a
        // demo user when demo use is not allowed, gets the sign-out and edit pair.
        if (Setting.instance.demoUserAllowed && User.isDemoUser()) {
            tableFooterView.createButton(Language.authSignInToMyAccount) {
                alertSignoutDemoToSignin()
            }
        } else {
            tableFooterView.createLeftRightButton(Language.signOut, {
                alertSignout()
            }, Language.userEditProfile, {
                showUserEditViewController()
            })
        }
    }

    /**
     * Each action calls the same methods as the footer buttons, so sign-out and deletion still go
     * through their confirmation alerts.
     */
    override fun buildActionItemList(): MutableList<ActionItem> {
        val actionItemList = ArrayList<ActionItem>()
        actionItemList.add(ActionItem.create(Language.userEditProfile, R.drawable.icon_gray_update) {
            showUserEditViewController()
        })
        actionItemList.add(ActionItem.create(Language.signout, R.drawable.icon_gray_logout) {
            alertSignout()
        })
        actionItemList.add(ActionItem.create(Language.userSignoutAndDelete, R.drawable.icon_gray_logout) {
            alertSignoutAndDeleteAccount()
        })
        return actionItemList
    }

    fun alertSignout() {
        showConfirmAlertMessage(Language.userConfirmSignOut) {
            signout()
        }
    }

    fun signout() {
        User.signout {
            userDidSignoutBlock?.invoke()
            popToRootViewController()
        }
    }

    override fun updateNavigationTitle() {
        // The title says "my profile" only when the shown user is the signed-in one, and the
        // user's name is passed alongside it.
        val navigationTitle = if (user.isCurrentUser()) Language.myProfile else Language.userProfile
        setNavigationTitle(user.name, navigationTitle)
    }

    fun updateSingletonCells() {
        updateNavigationTitle()
        cellUserProfile.user = user
        cellUserProfile.updateView()
    }

    fun showUserEditViewController() {
        val vc = UserProfileEditViewController()
        // After an edit, this re-reads user into the profile cell and the title; user itself is
        // not reassigned here.
        vc.userUpdatedBlock = {
            updateSingletonCells()
        }
        pushViewController(vc)
    }

    fun alertSignoutAndDeleteAccount() {
        showConfirmAlertMessage(Language.userConfirmSignOutAndDelete) {
            signoutAndDeleteAccount()
        }
    }

    fun signoutAndDeleteAccount() {
        // Read before User.signout runs, so deletion gets the id that was current when the action
        // was confirmed.
        val userId = User.currentUserId
        User.signout {
            // Deletion starts only inside the sign-out callback. On success it ends like
            // signout(); on failure the screen stays and shows an alert with the error text.
            User.deleteUserAccountOnServer(userId) { it: java.lang.Error? ->
                if (it == null) {
                    userDidSignoutBlock?.invoke()
                    popToRootViewController()
                } else {
                    val message = if (it.message != null) it.message ?: stringEmpty else Language.messageErrorTryLater
                    showSimpleAlertMessage(message)
                }
            }
        }
    }

    fun signoutDemoToSignin() {
        User.signout {
        }
        // The sign-in screen is pushed right after sign-out is requested, without waiting for its
        // callback, and is flagged to remove the previous controller.
        val controller = UserSigninViewController()
        controller.shouldRemovePreviousViewController = true
        pushViewController(controller)
    }

    fun alertSignoutDemoToSignin() {
        showConfirmAlertMessage(Language.account, TextUtil.textConfirmQuestionMark(Language.authSignInToMyAccount)) {
            signoutDemoToSignin()
        }
    }

    override fun buildSectionList() {
        super.buildSectionList()

        addSingleCellSection(cellUserProfile)

        if ( !User.isDemoUser() ) {
            val cell = CellLabel()
            cell.label.textAlignment = View.TEXT_ALIGNMENT_CENTER
            cell.label.text = Language.forceSyncWithServer
            cell.cellSelectedBlock = {
                alertForceSyncData()
            }
            addSingleCellSection(cell)

            // The web app and subscription rows appear only when this gate is set; the
            // subscription row shows the plan text read at build time.
            if (Setting.instance.gateUniversalSubscription) {
                val cell = CellLabel()
                cell.accessoryViewType = AccessoryViewType.Disclosure
                cell.label.text = String.format("Web App: %s", "https://webapp.example")
                cell.cellSelectedBlock = {
                    val vc = SiteViewController()
                    pushViewController(vc)
                }
                addSingleCellSection(cell)

                val cellPurchaseInApp = CellLeftRight()
                cellPurchaseInApp.accessoryViewType = AccessoryViewType.Disclosure
                cellPurchaseInApp.alignment = LeftRightAlignment.LongLeft
                cellPurchaseInApp.labelLeft.text = Language.inappSubscription
                cellPurchaseInApp.labelRight.text = Subscription.getSubscription().subscriptionPlanTypeText
                cellPurchaseInApp.cellSelectedBlock = {
                    showInAppPurchaseViewController()
                }
                addSingleCellSection(cellPurchaseInApp)
            }
        }
    }

    override fun viewForItemInSection(section: TableSection): View {
        // Every section added in buildSectionList holds one cell, so its first item is the row's
        // view.
        return section.list.first() as BaseTableCell
    }

    fun alertForceSyncData() {
        showConfirmAlertMessage(Language.dataSync, Language.userConfirmForceSyncData) {
            // The completion alert is shown only from the sync callback.
            User.forceSyncTables {
                showSimpleAlertMessage(Language.userForceSyncDataComplete)
            }
        }
    }
}
