/*
 * Singleton callback that calls Company.reloadCurrentCompanyIfNeeded(), then
 * AssetSync.startUpSyncCurrentUserNonSyncAssets with the do-nothing
 * DatabaseUtilCompanionSyncAndReload11 as its callback.
 */
package com.velrivo.invoice

object DatabaseUtilCompanionSyncAndReload1 : () -> Unit {
    override fun invoke() {
        Company.reloadCurrentCompanyIfNeeded()
        AssetSync.startUpSyncCurrentUserNonSyncAssets(DatabaseUtilCompanionSyncAndReload11)
    }
}
