package com.velrivo.invoice

import android.view.View

/**
 * Data sync: the account the data syncs with, and a row that forces a full sync with the server.
 * Signed-out users are sent to sign in instead.
 */
class UserDataSyncViewController : TableViewController() {

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.dataSync, Language.settings)
    }

    override fun viewDidResume() {
        super.viewDidResume()

        // Sign-in may have happened on a screen opened from here.
        buildReloadTable()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        addCellSection(Language.dataSync)

        val cellAccount = CellLeftRight()
        cellAccount.accessoryViewType = AccessoryViewType.None
        cellAccount.alignment = LeftRightAlignment.LongRight
        cellAccount.isClickable = false
        cellAccount.labelLeft.text = Language.dataSyncUsingAccount
        cellAccount.labelRight.text = if (User.isLogedIn()) User.currentUser.email else ""
        addSingleCellSection(cellAccount)

        val cellSync = CellLabel()
        cellSync.label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        cellSync.label.text = if (User.isLogedIn()) Language.forceSyncWithServer else Language.authSignInToMyAccount
        cellSync.cellSelectedBlock = {
            if (User.isLogedIn()) {
                alertForceSyncData()
            } else {
                showUserSigninViewController()
            }
        }
        addSingleCellSection(cellSync)
    }

    fun alertForceSyncData() {
        showConfirmAlertMessage(Language.dataSync, Language.userConfirmForceSyncData) {
            User.forceSyncTables {
                showSimpleAlertMessage(Language.userForceSyncDataComplete)
            }
        }
    }
}
