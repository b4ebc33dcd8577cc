/*
 * Coordinates the app's local SQLite store and its server sync across all entity types, through
 * static helpers in one companion object. The sync entry points start each entity's sync at once
 * and count them with a DispatchGroup, calling the caller's block once every entity callback has
 * left the group. Account switches, deletes and timestamp resets send the same call to each entity
 * in a fixed order. prepareDatabase runs the startup sequence: default data, setting rows, missing
 * tables, built-in template and app setting rows, first-run migration, then per-version update
 * steps and column changes. The remaining helpers restore, export and reset settings and read
 * aggregate sync dates.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date

/**
 * Holds no instance state; every member lives in the companion object, so callers use
 * DatabaseUtil's members directly without an instance.
 */
class DatabaseUtil {

    //-------------------------------------------------------------------------//
    // DatabaseUtil - Server Sync
    //-------------------------------------------------------------------------//

    companion object {

        /**
         * Pulls server data into local tables. With no user logged in, only AppSetting and
         * Template are pulled; otherwise twenty entities are. The group count starts at one
         * through apply, and each later enter comes before the next downSync starts, so each
         * started sync is counted. A table added here needs both its enter and its leave in the
         * callback, or the count never balances for notify. A null completionBlock means nothing
         * is called back.
         */
        fun downSyncTables(completionBlock: (() -> Unit)?) {
            if (!User.isLogedIn()) {
                // Data sync for user not log in
                val group0 = DispatchGroup().apply { enter() }
                AppSetting.downSync { group0.leave() }
                group0.enter()
                Template.downSync { group0.leave() }
                group0.notify { completionBlock?.invoke() }
                return
            }

            // The logged-in path covers AppSetting first and Template last, with the eighteen
            // user-owned entities in between.
            val group = DispatchGroup().apply { enter() }
            AppSetting.downSync { group.leave() }
            group.enter()
            Company.downSync { group.leave() }
            group.enter()
            Client.downSync { group.leave() }
            group.enter()
            Item.downSync { group.leave() }
            group.enter()
            Signature.downSync { group.leave() }
            group.enter()
            TemplateOption.downSync { group.leave() }
            group.enter()
            Expense.downSync { group.leave() }
            group.enter()
            EventCategory.downSync { group.leave() }
            group.enter()
            Time.downSync { group.leave() }
            group.enter()
            Document.downSync { group.leave() }
            group.enter()
            DocumentItem.downSync { group.leave() }
            group.enter()
            DocumentAttachment.downSync { group.leave() }
            group.enter()
            DocumentPayment.downSync { group.leave() }
            group.enter()
            DocumentNotification.downSync { group.leave() }
            group.enter()
            EventTag.downSync { group.leave() }
            group.enter()
            EventFilter.downSync { group.leave() }
            group.enter()
            Currency.downSync { group.leave() }
            group.enter()
            Budget.downSync { group.leave() }
            group.enter()
            Subscription.downSync { group.leave() }
            group.enter()
            Template.downSync { group.leave() }
            group.notify { completionBlock?.invoke() }
        }

        /**
         * Pushes local changes for eighteen entities, using the same enter/leave counting as
         * downSyncTables. There is no login check here, and AppSetting and Template are not in
         * this list, so within this file only the downSync and sync paths move those two.
         */
        fun upSyncTables(completionBlock: (() -> Unit)?) {
            val group = DispatchGroup().apply { enter() }
            Company.upSync { group.leave() }
            group.enter()
            Client.upSync { group.leave() }
            group.enter()
            Item.upSync { group.leave() }
            group.enter()
            Signature.upSync { group.leave() }
            group.enter()
            TemplateOption.upSync { group.leave() }
            group.enter()
            Expense.upSync { group.leave() }
            group.enter()
            EventCategory.upSync { group.leave() }
            group.enter()
            Time.upSync { group.leave() }
            group.enter()
            Document.upSync { group.leave() }
            group.enter()
            DocumentItem.upSync { group.leave() }
            group.enter()
            DocumentAttachment.upSync { group.leave() }
            group.enter()
            DocumentPayment.upSync { group.leave() }
            group.enter()
            DocumentNotification.upSync { group.leave() }
            group.enter()
            EventTag.upSync { group.leave() }
            group.enter()
            EventFilter.upSync { group.leave() }
            group.enter()
            Currency.upSync { group.leave() }
            group.enter()
            Budget.upSync { group.leave() }
            group.enter()
            Subscription.upSync { group.leave() }
            group.notify { completionBlock?.invoke() }
        }

        /**
         * Runs a two-way sync of the same twenty entities as downSyncTables when a user is logged
         * in. A logged-out user gets the same AppSetting and Template download as in
         * downSyncTables, and the method returns early.
         */
        fun syncTables(completionBlock: (() -> Unit)?) {
            if (!User.isLogedIn()) {
                val group0 = DispatchGroup().apply { enter() }
                AppSetting.downSync { group0.leave() }
                group0.enter()
                Template.downSync { group0.leave() }
                group0.notify { completionBlock?.invoke() }
                return
            }

            val group = DispatchGroup().apply { enter() }

            AppSetting.sync { group.leave() }
            group.enter()
            Company.sync { group.leave() }
            group.enter()
            Client.sync { group.leave() }
            group.enter()
            Item.sync { group.leave() }
            group.enter()
            Signature.sync { group.leave() }
            group.enter()
            TemplateOption.sync { group.leave() }
            group.enter()
            Expense.sync { group.leave() }
            group.enter()
            EventCategory.sync { group.leave() }
            group.enter()
            Time.sync { group.leave() }
            group.enter()
            Document.sync { group.leave() }
            group.enter()
            DocumentItem.sync { group.leave() }
            group.enter()
            DocumentAttachment.sync { group.leave() }
            group.enter()
            DocumentPayment.sync { group.leave() }
            group.enter()
            DocumentNotification.sync { group.leave() }
            group.enter()
            EventTag.sync { group.leave() }
            group.enter()
            EventFilter.sync { group.leave() }
            group.enter()
            Currency.sync { group.leave() }
            group.enter()
            Budget.sync { group.leave() }
            group.enter()
            Subscription.sync { group.leave() }
            group.enter()
            Template.sync { group.leave() }
            // Called right after the last sync is started and outside the group. It does not wait
            // for the table callbacks, so it runs while they are still in progress rather than
            // after them.
            User.currentUser.syncCompleteSettings()
            group.notify { completionBlock?.invoke() }
        }

        /**
         * Sync run at sign-in. AppSetting uses its ordinary sync, while the other nineteen
         * entities use syncForSignIn. It makes no login check of its own and calls
         * syncCompleteSettings on User.currentUser before the group finishes. completionBlock
         * fires once all twenty callbacks have left the group.
         */
        fun signinSyncTables(completionBlock: (() -> Unit)?) {

            val group = DispatchGroup().apply { enter() }

            AppSetting.sync { group.leave() }
            group.enter()
            Company.syncForSignIn { group.leave() }
            group.enter()
            Client.syncForSignIn { group.leave() }
            group.enter()
            Item.syncForSignIn { group.leave() }
            group.enter()
            Signature.syncForSignIn { group.leave() }
            group.enter()
            TemplateOption.syncForSignIn { group.leave() }
            group.enter()
            Expense.syncForSignIn { group.leave() }
            group.enter()
            EventCategory.syncForSignIn { group.leave() }
            group.enter()
            Time.syncForSignIn { group.leave() }
            group.enter()
            Document.syncForSignIn { group.leave() }
            group.enter()
            DocumentItem.syncForSignIn { group.leave() }
            group.enter()
            DocumentAttachment.syncForSignIn { group.leave() }
            group.enter()
            DocumentPayment.syncForSignIn { group.leave() }
            group.enter()
            DocumentNotification.syncForSignIn { group.leave() }
            group.enter()
            EventTag.syncForSignIn { group.leave() }
            group.enter()
            EventFilter.syncForSignIn { group.leave() }
            group.enter()
            Currency.syncForSignIn { group.leave() }
            group.enter()
            Budget.syncForSignIn { group.leave() }
            group.enter()
            Subscription.syncForSignIn { group.leave() }
            group.enter()
            Template.syncForSignIn { group.leave() }
            User.currentUser.syncCompleteSettings()
            group.notify { completionBlock?.invoke() }
        }

        /**
         * Refreshes one table by its name; for example, "budget" starts Budget.downSync. A name
         * not listed in the when does nothing, and so does any call while logged out. The
         * callbacks are empty, so the caller gets no signal when the download ends.
         */
        fun downSyncTable(tableName: String) {
            if (!User.isLogedIn()) return

            when (tableName) {
                "documentPayment" -> DocumentPayment.downSync {}
                "eventCategory" -> EventCategory.downSync {}
                "templateOption" -> TemplateOption.downSync {}
                "documentItem" -> DocumentItem.downSync {}
                "budget" -> Budget.downSync {}
                "client" -> Client.downSync {}
                "template" -> Template.downSync {}
                "expense" -> Expense.downSync {}
                "appSetting" -> AppSetting.downSync {}
                "eventFilter" -> EventFilter.downSync {}
                "item" -> Item.downSync {}
                "time" -> Time.downSync {}
                "eventTag" -> EventTag.downSync {}
                "subscription" -> Subscription.downSync {}
                "documentAttachment" -> DocumentAttachment.downSync {}
                "currency" -> Currency.downSync {}
                "document" -> Document.downSync {}
                "company" -> Company.downSync {}
                "signature" -> Signature.downSync {}
                "documentNotification" -> DocumentNotification.downSync {}
            }
        }

        /**
         * reloadMajorEntity runs inside the completion block, so the current company is reloaded
         * only after the whole sync group finishes, not when syncTables returns.
         */
        fun syncAndReload() {
            syncTables { reloadMajorEntity() }
        }

        /**
         * Moves each entity's rows from the signed-out owner to the current user, in the order
         * listed. AssetSync is included here, while Template and AppSetting are not.
         */
        fun changeToCurrentUserFromLocalUser() {
            Company.changeToCurrentUserFromLocalUser()
            Client.changeToCurrentUserFromLocalUser()
            Item.changeToCurrentUserFromLocalUser()
            Signature.changeToCurrentUserFromLocalUser()
            TemplateOption.changeToCurrentUserFromLocalUser()
            Expense.changeToCurrentUserFromLocalUser()
            EventCategory.changeToCurrentUserFromLocalUser()
            Time.changeToCurrentUserFromLocalUser()
            Document.changeToCurrentUserFromLocalUser()
            DocumentItem.changeToCurrentUserFromLocalUser()
            DocumentAttachment.changeToCurrentUserFromLocalUser()
            DocumentPayment.changeToCurrentUserFromLocalUser()
            DocumentNotification.changeToCurrentUserFromLocalUser()
            EventTag.changeToCurrentUserFromLocalUser()
            EventFilter.changeToCurrentUserFromLocalUser()
            Currency.changeToCurrentUserFromLocalUser()
            Budget.changeToCurrentUserFromLocalUser()
            Subscription.changeToCurrentUserFromLocalUser()
            AssetSync.changeToCurrentUserFromLocalUser()
        }

        /**
         * Counterpart of changeToCurrentUserFromLocalUser for the given userId, over the same
         * eighteen entities. AssetSync is not in this list.
         */
        fun changeToLocalUserFromUser(userId: String) {
            Company.changeToLocalUserFromUser(userId)
            Client.changeToLocalUserFromUser(userId)
            Item.changeToLocalUserFromUser(userId)
            Signature.changeToLocalUserFromUser(userId)
            TemplateOption.changeToLocalUserFromUser(userId)
            Expense.changeToLocalUserFromUser(userId)
            EventCategory.changeToLocalUserFromUser(userId)
            Time.changeToLocalUserFromUser(userId)
            Document.changeToLocalUserFromUser(userId)
            DocumentItem.changeToLocalUserFromUser(userId)
            DocumentAttachment.changeToLocalUserFromUser(userId)
            DocumentPayment.changeToLocalUserFromUser(userId)
            DocumentNotification.changeToLocalUserFromUser(userId)
            EventTag.changeToLocalUserFromUser(userId)
            EventFilter.changeToLocalUserFromUser(userId)
            Currency.changeToLocalUserFromUser(userId)
            Budget.changeToLocalUserFromUser(userId)
            Subscription.changeToLocalUserFromUser(userId)
        }

        /**
         * For each of eighteen tables, hands DatabaseSync the table name, userId and the literal
         * "DefaultUserId", so the per-table local update stamps carry across between those two
         * owners. The same literal is the owner id that clearLocalUserCompanyData deletes by.
         * Template is not included.
         */
        fun updateUserLastLocalUpdateFromLocalUser(userId: String) {

            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Company.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Client.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Item.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Signature.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(TemplateOption.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Expense.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(EventCategory.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Time.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Document.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(DocumentItem.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(DocumentAttachment.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(DocumentPayment.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(DocumentNotification.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(EventTag.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(EventFilter.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Currency.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Budget.tableName, userId, "DefaultUserId")
            DatabaseSync.updateUserLastLocalUpdateFromAnotherUser(Subscription.tableName, userId, "DefaultUserId")
        }

        /**
         * Clears the stored last-sync timestamp of nineteen tables, Template included. The
         * "setting-sync" key read by the latest*Date properties is not reset here.
         */
        fun resetLastSyncTimestamp() {
            DatabaseSync.resetLastSyncTimestamp(Company.tableName)
            DatabaseSync.resetLastSyncTimestamp(Client.tableName)
            DatabaseSync.resetLastSyncTimestamp(Item.tableName)
            DatabaseSync.resetLastSyncTimestamp(Signature.tableName)
            DatabaseSync.resetLastSyncTimestamp(TemplateOption.tableName)
            DatabaseSync.resetLastSyncTimestamp(Expense.tableName)
            DatabaseSync.resetLastSyncTimestamp(EventCategory.tableName)
            DatabaseSync.resetLastSyncTimestamp(Time.tableName)
            DatabaseSync.resetLastSyncTimestamp(Document.tableName)
            DatabaseSync.resetLastSyncTimestamp(DocumentItem.tableName)
            DatabaseSync.resetLastSyncTimestamp(DocumentAttachment.tableName)
            DatabaseSync.resetLastSyncTimestamp(DocumentPayment.tableName)
            DatabaseSync.resetLastSyncTimestamp(DocumentNotification.tableName)
            DatabaseSync.resetLastSyncTimestamp(EventTag.tableName)
            DatabaseSync.resetLastSyncTimestamp(EventFilter.tableName)
            DatabaseSync.resetLastSyncTimestamp(Currency.tableName)
            DatabaseSync.resetLastSyncTimestamp(Budget.tableName)
            DatabaseSync.resetLastSyncTimestamp(Subscription.tableName)
            DatabaseSync.resetLastSyncTimestamp(Template.tableName)
        }

        /**
         * Deletes the signed-out user's rows from eighteen entities and from AssetSync. Template
         * and AppSetting rows are left in place.
         */
        fun deleteLocalUserData() {
            Company.deleteLocalUserData()
            Client.deleteLocalUserData()
            Item.deleteLocalUserData()
            Signature.deleteLocalUserData()
            TemplateOption.deleteLocalUserData()
            Expense.deleteLocalUserData()
            EventCategory.deleteLocalUserData()
            Time.deleteLocalUserData()
            Document.deleteLocalUserData()
            DocumentItem.deleteLocalUserData()
            DocumentAttachment.deleteLocalUserData()
            DocumentPayment.deleteLocalUserData()
            DocumentNotification.deleteLocalUserData()
            EventTag.deleteLocalUserData()
            EventFilter.deleteLocalUserData()
            Currency.deleteLocalUserData()
            Budget.deleteLocalUserData()
            Subscription.deleteLocalUserData()
            AssetSync.deleteLocalUserData()
        }

        /**
         * Deletes one user's rows from the same entities plus AssetSync, then calls
         * resetSyncedSetting as the final step, after all table deletes.
         */
        fun deleteUserData(userId: String) {

            Company.deleteUserData(userId)
            Client.deleteUserData(userId)
            Item.deleteUserData(userId)
            Signature.deleteUserData(userId)
            TemplateOption.deleteUserData(userId)
            Expense.deleteUserData(userId)
            EventCategory.deleteUserData(userId)
            Time.deleteUserData(userId)
            Document.deleteUserData(userId)
            DocumentItem.deleteUserData(userId)
            DocumentAttachment.deleteUserData(userId)
            DocumentPayment.deleteUserData(userId)
            DocumentNotification.deleteUserData(userId)
            EventTag.deleteUserData(userId)
            EventFilter.deleteUserData(userId)
            Currency.deleteUserData(userId)
            Budget.deleteUserData(userId)
            Subscription.deleteUserData(userId)
            AssetSync.deleteUserData(userId)
            resetSyncedSetting()
        }

        //-------------------------------------------------------------------------//
        // DatabaseUtil - Last Sync Date Helper
        //-------------------------------------------------------------------------//

        val latestDownSyncDate: Date
            get() {
                // Takes the newest down-sync stamp among nineteen tables plus the "setting-sync"
                // key. The list always has twenty entries, so max has a value to return. For
                // example, if every stamp is 0 except Client at 500, then 500 goes to
                // dateFromTimestamp.
                val timestamp = arrayListOf(
                    DatabaseSync.lastDownSync(Company.tableName),
                    DatabaseSync.lastDownSync(Client.tableName),
                    DatabaseSync.lastDownSync(Item.tableName),
                    DatabaseSync.lastDownSync(Signature.tableName),
                    DatabaseSync.lastDownSync(TemplateOption.tableName),
                    DatabaseSync.lastDownSync(Expense.tableName),
                    DatabaseSync.lastDownSync(EventCategory.tableName),
                    DatabaseSync.lastDownSync(Time.tableName),
                    DatabaseSync.lastDownSync(Document.tableName),
                    DatabaseSync.lastDownSync(DocumentItem.tableName),
                    DatabaseSync.lastDownSync(DocumentAttachment.tableName),
                    DatabaseSync.lastDownSync(DocumentPayment.tableName),
                    DatabaseSync.lastDownSync(DocumentNotification.tableName),
                    DatabaseSync.lastDownSync(EventTag.tableName),
                    DatabaseSync.lastDownSync(EventFilter.tableName),
                    DatabaseSync.lastDownSync(Currency.tableName),
                    DatabaseSync.lastDownSync(Budget.tableName),
                    DatabaseSync.lastDownSync(Subscription.tableName),
                    DatabaseSync.lastDownSync(Template.tableName),
                    DatabaseSync.lastDownSync("setting-sync")
                ).max()
                return Util.dateFromTimestamp(timestamp)
            }

        val latestUpSyncDate: Date
            get() {
                // Takes the same maximum over up-sync stamps. Template is not in this list, which
                // matches upSyncTables, where no Template push is started.
                val timestamp = arrayListOf(
                    DatabaseSync.lastUpSync(Company.tableName),
                    DatabaseSync.lastUpSync(Client.tableName),
                    DatabaseSync.lastUpSync(Item.tableName),
                    DatabaseSync.lastUpSync(Signature.tableName),
                    DatabaseSync.lastUpSync(TemplateOption.tableName),
                    DatabaseSync.lastUpSync(Expense.tableName),
                    DatabaseSync.lastUpSync(EventCategory.tableName),
                    DatabaseSync.lastUpSync(Time.tableName),
                    DatabaseSync.lastUpSync(Document.tableName),
                    DatabaseSync.lastUpSync(DocumentItem.tableName),
                    DatabaseSync.lastUpSync(DocumentAttachment.tableName),
                    DatabaseSync.lastUpSync(DocumentPayment.tableName),
                    DatabaseSync.lastUpSync(DocumentNotification.tableName),
                    DatabaseSync.lastUpSync(EventTag.tableName),
                    DatabaseSync.lastUpSync(EventFilter.tableName),
                    DatabaseSync.lastUpSync(Currency.tableName),
                    DatabaseSync.lastUpSync(Budget.tableName),
                    DatabaseSync.lastUpSync(Subscription.tableName),

                    DatabaseSync.lastUpSync("setting-sync")
                ).max()
                return Util.dateFromTimestamp(timestamp)
            }

        val latestLocalUpdateDate: Date
            get() {
                // Takes the newest local edit stamp across eighteen tables and "setting-sync";
                // Template is not included.
                val timestamp = arrayListOf(
                    DatabaseSync.lastLocalUpdate(Company.tableName),
                    DatabaseSync.lastLocalUpdate(Client.tableName),
                    DatabaseSync.lastLocalUpdate(Item.tableName),
                    DatabaseSync.lastLocalUpdate(Signature.tableName),
                    DatabaseSync.lastLocalUpdate(TemplateOption.tableName),
                    DatabaseSync.lastLocalUpdate(Expense.tableName),
                    DatabaseSync.lastLocalUpdate(EventCategory.tableName),
                    DatabaseSync.lastLocalUpdate(Time.tableName),
                    DatabaseSync.lastLocalUpdate(Document.tableName),
                    DatabaseSync.lastLocalUpdate(DocumentItem.tableName),
                    DatabaseSync.lastLocalUpdate(DocumentAttachment.tableName),
                    DatabaseSync.lastLocalUpdate(DocumentPayment.tableName),
                    DatabaseSync.lastLocalUpdate(DocumentNotification.tableName),
                    DatabaseSync.lastLocalUpdate(EventTag.tableName),
                    DatabaseSync.lastLocalUpdate(EventFilter.tableName),
                    DatabaseSync.lastLocalUpdate(Currency.tableName),
                    DatabaseSync.lastLocalUpdate(Budget.tableName),
                    DatabaseSync.lastLocalUpdate(Subscription.tableName),

                    DatabaseSync.lastLocalUpdate("setting-sync")
                ).max()
                return Util.dateFromTimestamp(timestamp)
            }

        //-------------------------------------------------------------------------//
        // DatabaseUtil - Major Entity Operation
        //-------------------------------------------------------------------------//

        val isDataPlaceholder: Boolean
            get() = Company.currentCompany.isPlaceholder

        /**
         * The helpers in this section forward to Company, so the current company stands for the
         * major entity everywhere this class refers to it.
         */
        fun ensureMajorPlaceholderSaved() {
            Company.ensurePlaceholderSaved()
        }

        /**
         * Reads the name from Company.currentCompany each time it is accessed; no copy is kept
         * here.
         */
        val currentMajorEntityName: String
            get() = Company.currentCompany.name

        fun appSettingSynced() {
            TemplateOption.instanceReset()
        }

        /**
         * Deletes all rows one company owns under the "DefaultUserId" owner. Each statement binds
         * two arguments in the same order: the owner id, then companyId. The documentItem,
         * documentAttachment and documentPayment rows are found through a subquery on the document
         * table, so they must be deleted before document itself. If document rows went first,
         * those subqueries would match nothing and the child rows would stay behind.
         */
        fun clearLocalUserCompanyData(companyId: String) {

            val sqlList = arrayListOf<String>()

            // documentItem
            sqlList += "DELETE FROM documentItem WHERE documentItem.userId=? AND documentItem.documentId IN (SELECT documentId FROM document WHERE companyId=?)"

            // documentAttachment
            sqlList += "DELETE FROM documentAttachment WHERE documentAttachment.userId=? AND documentAttachment.documentId IN (SELECT documentId FROM document WHERE companyId=?)"

            // documentPayment
            sqlList += "DELETE FROM documentPayment WHERE documentPayment.userId=? AND documentPayment.documentId IN (SELECT documentId FROM document WHERE companyId=?)"

            // For the company table, the second argument matches the company's own id column
            // rather than a companyId column.
            sqlList += "DELETE FROM `company` WHERE `userId`=? AND `id`=?"

            sqlList += "DELETE FROM `client` WHERE `userId`=? AND `companyId`=?"

            sqlList += "DELETE FROM `item` WHERE `userId`=? AND `companyId`=?"

            sqlList += "DELETE FROM `signature` WHERE `userId`=? AND `companyId`=?"

            sqlList += "DELETE FROM `templateOption` WHERE `userId`=? AND `companyId`=?"

            sqlList += "DELETE FROM `expense` WHERE `userId`=? AND `companyId`=?"

            sqlList += "DELETE FROM `expenseCategory` WHERE `userId`=? AND `companyId`=?"

            sqlList += "DELETE FROM `time` WHERE `userId`=? AND `companyId`=?"

            sqlList += "DELETE FROM `document` WHERE `userId`=? AND `companyId`=?"

            // execSQL runs a single statement, so each delete is run on its own
            val database = SqliteUtil.sharedSqliteDatabase
            // execSQL runs one statement per call, so each delete runs separately with the same
            // two-value argument array.
            for (sql in sqlList) {
                database.execSQL(sql, arrayOf("DefaultUserId", companyId))
            }
        }

        /**
         * Returns a new list that keeps the input order and drops every user whose isCurrentUser
         * is true. The caller's list is not changed, and an empty input gives an empty result.
         */
        fun excludeCurrentUserFromUserList(userList: List<User>): List<User> {

            val result = arrayListOf<User>()
            for (user in userList) {
                if (!user.isCurrentUser()) {
                    result.add(user)
                }
            }
            return result
        }

        /**
         * Lists the asset names that one user's live rows still refer to. Only rows with state 1
         * count. The four SELECTs are joined with UNION, which also drops duplicate rows across
         * them. The company logo is aliased to assetId so the whole result has a single column
         * name. Each of the four ? placeholders gets the same userId.
         */
        fun userAssetNameListFromDatabase(userId: String): List<String> {

            var sql = ""

            // company logo
            sql += "SELECT logo AS assetId FROM `company` WHERE `state`=1 AND `userId`=? AND logo IS NOT NULL"

            sql += " UNION "

            // signature assetId
            sql += "SELECT assetId FROM `signature` WHERE `state`=1 AND `userId`=? AND assetId IS NOT NULL"

            sql += " UNION "

            // expense assetId
            sql += "SELECT assetId FROM `expense` WHERE `state`=1 AND `userId`=? AND assetId IS NOT NULL"

            sql += " UNION "

            // document attachment
            sql += "SELECT assetId FROM `documentAttachment` WHERE `state`=1 AND `userId`=? AND assetId IS NOT NULL"

            val result = arrayListOf<String>()
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, arrayOf(userId, userId, userId, userId))
            val columnIndex = cursor.getColumnIndex("assetId")

            // A value starting with "{" is decoded as JSON, and each entry of its photoList is
            // added. Any other non-empty value is added as it is. Names inside photoList are not
            // checked against the rest of the result, so a name can appear more than once.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val assetIdString = cursor.getString(columnIndex)
                    if (assetIdString.isNotEmpty()) {
                        // a JSON value holds several assets in its photoList
                        if (assetIdString.startsWith("{")) {
                            val assetIdDictionary = Util.jsonDecode(assetIdString)
                            result.addAll(Util.dictionaryStringList(assetIdDictionary, "photoList"))
                        } else {
                            result.add(assetIdString)
                        }
                    }
                    cursor.moveToNext()
                }
            }

            cursor.close()
            return result
        }

        /**
         * Resets the PopupItem and FavoriteAction instances and rebuilds the DateRangeType
         * dictionary, so each is built again on its next use.
         */
        fun resetLanguageDictionary() {
            PopupItem.instanceReset()
            FavoriteAction.instanceReset()
            DateRangeType.reloadDictionary()
        }

        /**
         * Resets the tag and filter instances, then reloads the current company, which is the same
         * step reloadMajorEntity performs.
         */
        fun dataInstanceReset() {
            EventTag.instanceReset()
            EventFilter.instanceReset()
            Company.reloadCurrentCompany()
        }

        fun reloadMajorEntity() {
            Company.reloadCurrentCompany()
        }

        fun reloadCurrentIfNeeded() {
            Company.reloadCurrentCompanyIfNeeded()
        }

        //-------------------------------------------------------------------------//
        // DatabaseUtil - Column/Table Update Helper
        //-------------------------------------------------------------------------//

        // bundle version to "|"-separated tables that are dropped and recreated on update
        fun needRebuildTableDictionary(): Map<String, String> = mapOf(
                "3.70" to "user",
        )

        //-------------------------------------------------------------------------//
        // DatabaseUtil - Database Setup Procedure
        //-------------------------------------------------------------------------//

        fun prepareDatabase() {
            // Order matters here. runTaskForFreshInstallOrAppUpdate fills an empty stored version
            // with "6.92" before checkForAppUpdate compares it. A fresh install therefore skips
            // the update block and is never flagged as updated. An install with an older stored
            // version keeps that version and runs the update steps. Tables and their default rows
            // come before migration, and the column changes in checkForAppUpdate come after both.
            runTaskForFreshInstallOrAppUpdate()
            ensureSettingItemsInSqlite()
            ensureTablesInSqlite()
            ensureAppSyncTableData()
            ensureAppSettingTableData()
            checkForDatabaseMigration()
            checkForAppUpdate()
            CurrencyUtil.initCurrencySettingIfNeeded()
        }

        /**
         * Looks up the stored bundle version in needRebuildTableDictionary and drops each
         * "|"-separated table named there; an entry "a|b" drops a, then b. A version with no
         * matching key gives null, and nothing is dropped. checkForAppUpdate calls this after
         * storing the new version and before ensureTablesInSqlite, which recreates each dropped
         * table, empty, from its creation SQL. DROP TABLE is issued without IF EXISTS.
         */
        fun removeNeedRebuildTableIfNeeded() {
            val table = needRebuildTableDictionary()[Setting.instance.currentBundleVersion]
            if (table != null && table.isNotEmpty()) {
                var tableList = table.split("|")
                if (tableList.isNotEmpty()) {
                    for (tableName in tableList) {
                        SqliteUtil.sharedSqliteDatabase.execSQL("DROP TABLE `$tableName`")
                    }
                }
            }
        }

        /**
         * When the stored version differs from "6.92", this runs one-time update steps, then
         * checks columns on every call. isUpdatedVersion is set only when some earlier version was
         * stored, so a blank version is updated without that flag. The new version is stored
         * before the backup, rebuild and table steps, so the lookup in
         * removeNeedRebuildTableIfNeeded uses "6.92".
         */
        fun checkForAppUpdate() {
            // if bundle version changed, run update process
            if (Setting.instance.currentBundleVersion != "6.92") {
                if (Setting.instance.currentBundleVersion.isNotEmpty()) {
                    Setting.instance.isUpdatedVersion = true
                }

                // update current bundle version
                Setting.instance.currentBundleVersion = "6.92"

                // backup to local file
                backupToLocalFile()

                // run rebuild table if defined in the version dictionary
                removeNeedRebuildTableIfNeeded()

                // recreate table in sqlite - add new field
                ensureTablesInSqlite()

                // rate - on version update remind again
                Setting.instance.madeRating = false
                // Sets the last reminder date to now, minus dailyRatingRemindDays days, plus 10
                // minutes. With 7 days, for example, the stored date is seven days ago plus ten
                // minutes.
                Setting.instance.lastDailyRatingRemindDate = Util.dateAdd(Util.dateAdd(Util.now, -Setting.instance.dailyRatingRemindDays, DateType.Day), 10, DateType.Minute)

            }

            // column updates run on every call
            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "document",
                    "tags"
                )
            ) {
                // Each change is guarded by a column check, and any exception is caught and
                // ignored. Once a column exists, later calls skip it, and a failed ALTER leaves
                // the table as it was, so repeated runs make no further change.
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `document` ADD COLUMN `tags` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            // add currency to expense table
            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "expense",
                    "currency"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `expense` ADD COLUMN `currency` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "eventFilter",
                    "categories"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `eventFilter` ADD COLUMN `categories` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "eventFilter",
                    "currencies"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `eventFilter` ADD COLUMN `currencies` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            // rename column
            if (doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "expense",
                    "expenseCategoryId"
                )
            ) {
                try {
                    // SQLite accepts RENAME COLUMN only from version 3.25. On an older engine the
                    // statement throws, the catch hides the error, and expenseCategoryId keeps its
                    // name, so the same check tries again on every later call.
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `expense` RENAME COLUMN `expenseCategoryId` TO `categoryId`;")
                } catch (e: Exception) {
                }
            }

            // add content to DocumentNotification
            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "documentNotification",
                    "content"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `documentNotification` ADD COLUMN `content` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "expense",
                    "tags"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `expense` ADD COLUMN `tags` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "document",
                    "paymentInfo"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `document` ADD COLUMN `paymentInfo` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "document",
                    "termCondition"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `document` ADD COLUMN `termCondition` VARCHAR;")
                } catch (e: Exception) {
                }
            }

            if (!doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "document",
                    "currency"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `document` ADD COLUMN `currency` VARCHAR;")
                } catch (e: Exception) {
                }
            }
            // DROP COLUMN needs SQLite 3.35 or later. Where it throws, the catch leaves the column
            // in place, and the same four company checks repeat on each call.
            if (doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "company",
                    "paymentInfo"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `company` DROP COLUMN `paymentInfo`;")
                } catch (e: Exception) {}
            }

            if (doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "company",
                    "tos"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `company` DROP COLUMN `tos`;")
                } catch (e: Exception) {}
            }

            if (doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "company",
                    "declaration"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `company` DROP COLUMN `declaration`;")
                } catch (e: Exception) {}
            }

            if (doesColumnExistInTable(
                    SqliteUtil.sharedSqliteDatabase,
                    "company",
                    "disclaimer"
                )
            ) {
                try {
                    SqliteUtil.sharedSqliteDatabase.execSQL("ALTER TABLE `company` DROP COLUMN `disclaimer`;")
                } catch (e: Exception) {}
            }
        }

        /**
         * Reads a table's column names by selecting zero rows, so no data is fetched, and use
         * closes the cursor. A missing table or any other query error yields false. In that case
         * the add-column callers go on to an ALTER that throws and is caught, while the rename and
         * drop callers skip. tableName is placed into the SQL text directly rather than bound as
         * an argument.
         */
        fun doesColumnExistInTable(
            db: SQLiteDatabase,
            tableName: String,
            columnToCheck: String
        ): Boolean {
            return try {
                val cursor: Cursor =
                    db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null)

                // Returns -1 if the column doesn't exist
                cursor.use { cursor.getColumnIndex(columnToCheck) != -1 }
            } catch (e: Exception) {
                return false
            }
        }

        // ensure system template records exist in the template table
        fun ensureAppSyncTableData() {

            // document template
            createTemplateRecordIfNotExists("basic", "Basic", "document", 1.0)
            // Document templates get sequence 1.0 up to 14.0 in the order listed. The ids "001" to
            // "012" also serve as their display names and as their asset file names under
            // json/Document.
            createTemplateRecordIfNotExists("classic", "Classic", "document", 2.0)
            createTemplateRecordIfNotExists(
                "001",
                "001",
                "document",
                3.0
            )
            createTemplateRecordIfNotExists(
                "002",
                "002",
                "document",
                4.0
            )
            createTemplateRecordIfNotExists(
                "003",
                "003",
                "document",
                5.0
            )
            createTemplateRecordIfNotExists(
                "004",
                "004",
                "document",
                6.0
            )
            createTemplateRecordIfNotExists(
                "005",
                "005",
                "document",
                7.0
            )
            createTemplateRecordIfNotExists(
                "006",
                "006",
                "document",
                8.0
            )
            createTemplateRecordIfNotExists(
                "007",
                "007",
                "document",
                9.0
            )
            createTemplateRecordIfNotExists(
                "008",
                "008",
                "document",
                10.0
            )
            createTemplateRecordIfNotExists(
                "009",
                "009",
                "document",
                11.0
            )
            createTemplateRecordIfNotExists(
                "010",
                "010",
                "document",
                12.0
            )
            createTemplateRecordIfNotExists(
                "011",
                "011",
                "document",
                13.0
            )
            createTemplateRecordIfNotExists(
                "012",
                "012",
                "document",
                14.0
            )

            // report template
            createTemplateRecordIfNotExists(
                "clientAging",
                "Client Aging",
                "clientAging"
            )
            // Report templates use the default sequence of 0.0. Each report's id is also its type,
            // and any type other than "document" selects json/Report/<id>.json.
            createTemplateRecordIfNotExists(
                "clientStatement",
                "Client Statement",
                "clientStatement"
            )
            createTemplateRecordIfNotExists(
                "expenseCategory",
                "Expense Category",
                "expenseCategory"
            )
            createTemplateRecordIfNotExists(
                "expenseDate",
                "Expense Date",
                "expenseDate"
            )
            createTemplateRecordIfNotExists(
                "expenseJournal",
                "Expense Journal",
                "expenseJournal"
            )
            // paymentClient and salesClient share the display name "Client Report"; they differ
            // only by id and type.
            createTemplateRecordIfNotExists(
                "paymentClient",
                "Client Report",
                "paymentClient"
            )
            createTemplateRecordIfNotExists(
                "paymentDate",
                "Payment Report",
                "paymentDate"
            )
            createTemplateRecordIfNotExists(
                "paymentJournal",
                "Payment Journal",
                "paymentJournal"
            )
            createTemplateRecordIfNotExists(
                "paymentMethod",
                "Payment Method",
                "paymentMethod"
            )
            createTemplateRecordIfNotExists(
                "salesClient",
                "Client Report",
                "salesClient"
            )
            createTemplateRecordIfNotExists(
                "salesDate",
                "Sales Report",
                "salesDate"
            )
            createTemplateRecordIfNotExists(
                "salesItem",
                "Item Report",
                "salesItem"
            )
            createTemplateRecordIfNotExists(
                "salesJournal",
                "Sales Journal",
                "salesJournal"
            )
        }

        /**
         * Inserts a built-in template row only when no row with this id exists. An existing row,
         * even one with different content, is never overwritten here. Editing an asset JSON
         * therefore does not reach installs that already have the row;
         * forceUseTemplateJsonFromAsset writes without this check.
         */
        fun createTemplateRecordIfNotExists(
            templateId: String,
            templateName: String,
            type: String,
            sequence: Double = 0.0
        ) {

            var hasRecord = false

            // check for existing record
            val record = SqliteUtil.sharedSqliteDatabase.rawQuery(
                "SELECT id FROM template WHERE id=?",
                arrayOf(templateId)
            )
            // A freshly returned cursor sits before its first row. isAfterLast is true there only
            // when the query matched nothing, so false means the id already exists.
            if (!record.isAfterLast) {
                hasRecord = true
            }
            record.close()
            // The cursor is closed before the insert, so only the boolean carries over from the
            // lookup.
            if (!hasRecord) {
                // create record if none exist
                val template = Template()

                template.templateId = templateId

                template.name = templateName
                template.type = type
                template.state = 1
                template.sequence = sequence
                template.active = true
            
                // A "document" type reads json/Document/<id>.json; every other type reads from
                // json/Report. For example, "salesItem" loads json/Report/salesItem.json.
                template.content = if (type == "document") {
                    AppUtil.loadJsonFromAsset("json/Document/${templateId}.json")
                } else {
                    AppUtil.loadJsonFromAsset("json/Report/${templateId}.json")
                }

                // New rows are written with state 1 and active set to true. The sequence is
                // whatever the caller passed, or 0.0 if none.
                Template.update(template)
            }
        }

        /**
         * Writes the asset JSON for a document template through Template.update with no existence
         * check. It sets id, name, type and content, but not state, sequence or active, unlike
         * createTemplateRecordIfNotExists. The name is the templateId itself.
         */
        fun forceUseTemplateJsonFromAsset(templateId: String) {
            val template = Template()
            template.templateId = templateId
            template.name = templateId
            template.type = "document"
            template.content = AppUtil.loadJsonFromAsset("json/Document/${templateId}.json")
            Template.update(template)
        }

        // ensure system data exists in sqlite
        fun ensureAppSettingTableData() {
            // Seeds nine app setting rows whose content is JSON text holding option lists. Each
            // row is written only when absent, so changing a literal here affects only installs
            // that lack that row.
            var updated = false

            val headerImageUrlList =
                "[\"001\", \"002\", \"003\", \"004\", \"005\", \"006\", \"007\", \"008\", \"009\"]"
            val styleColorList = "[\"white\", \"0.98|0.84|0.37|1.0\", \"black\", \"darkGray\", \"lightGray\", \"gray\", \"red\", \"green\", \"blue\", \"cyan\", \"yellow\", \"magenta\", \"orange\", \"purple\", \"brown\"]"
            var watermarkImageUrlList =
                "[\"001\", \"002\", \"003\", \"004\", \"005\", \"006\", \"007\", \"008\", \"009\", \"010\", \"011\", \"012\", \"013\", \"014\", \"015\", \"016\", \"017\", \"018\", \"019\", \"020\", \"021\", \"022\", \"023\", \"024\", \"025\", \"026\", \"027\", \"028\", \"029\", \"030\", \"031\", \"032\", \"033\", \"034\", \"035\", \"036\", \"037\", \"038\", \"039\", \"040\", \"041\", \"042\", \"043\", \"044\", \"045\", \"046\", \"047\", \"048\", \"049\", \"050\", \"051\", \"052\", \"053\", \"054\", \"055\", \"056\", \"057\", \"058\", \"059\", \"060\", \"061\"]"
            // Each entry maps a stored value to its display label; for example, "1.0" maps to
            // "Default" and "1.2" to "+20%". The height and margin lists below follow the same
            // pattern.
            val fontScaleTextList = "[{\"0.8\": \"-20%\"}, {\"0.85\": \"-15%\"}, {\"0.9\": \"-10%\"}, {\"0.95\": \"-5%\"}, {\"1.0\": \"Default\"}, {\"1.05\": \"+5%\"}, {\"1.1\": \"+10%\"}, {\"1.15\": \"+15%\"}, {\"1.2\": \"+20%\"} ]"
            val headerImageHeightTextList = "[{\"5\": \"-25%\"}, {\"10\": \"-20%\"}, {\"20\": \"-15%\"}, {\"30\": \"-10%\"}, {\"40\": \"-5%\"}, {\"50\": \"Default\"}, {\"60\": \"+5%\"}, {\"70\": \"+10%\"}, {\"80\": \"+15%\"}, {\"90\": \"+20%\"}, {\"100\": \"+25%\"} ]"
            // Each key holds four comma-separated margin numbers for one option; for example, "40,
            // 40, 45, 40" is the Default entry.
            val pageMarginTextList = "[{\"15, 15, 20, 15\": \"-25%\"}, {\"20, 20, 25, 20\": \"-20%\"}, {\"25, 25, 30, 25\": \"-15%\"}, {\"30, 30, 35, 30\": \"-10%\"}, {\"35, 35, 40, 35\": \"-5%\"}, {\"40, 40, 45, 40\": \"Default\"}, {\"45, 45, 50, 45\": \"+5%\"}, {\"50, 50, 55, 50\": \"+10%\"}, {\"55, 55, 60, 55\": \"+15%\"}, {\"60, 60, 65, 60\": \"+20%\"}, {\"65, 65, 70, 65\": \"+25%\"} ]"
            val pageSizeTextList = "[{\"US Letter\": \"US Letter\"}, {\"A4\": \"A4\"}, {\"A5\": \"A5\"} ]"
            val templateTextList = "[{\"basic\": \"Basic\"}, {\"001\": \"001\"}, {\"002\": \"002\"} ]"
            val watermarkImageHeightTextList = "[{\"150\": \"-25%\"}, {\"200\": \"-20%\"}, {\"250\": \"-15%\"}, {\"300\": \"-10%\"}, {\"350\": \"-5%\"}, {\"400\": \"Default\"}, {\"450\": \"+5%\"}, {\"500\": \"+10%\"}, {\"550\": \"+15%\"}, {\"600\": \"+20%\"}, {\"650\": \"+25%\"}]"

            val systemAppSettingList = mapOf(
                "headerImageUrlList" to headerImageUrlList, // header photo option
                "styleColorList" to styleColorList, // text color
                "watermarkImageUrlList" to watermarkImageUrlList, // watermark photo option
                "fontScaleTextList" to fontScaleTextList,
                "headerImageHeightTextList" to headerImageHeightTextList,
                "pageMarginTextList" to pageMarginTextList,
                "pageSizeTextList" to pageSizeTextList,
                "templateTextList" to templateTextList,
                "watermarkImageHeightTextList" to watermarkImageHeightTextList
            )

            // Every key is checked, even after an insert, so one call fills all missing rows
            // rather than stopping at the first.
            for ((settingKey, settingValue) in systemAppSettingList) {
                if (createAppSettingRecordIfNotExists(settingKey, settingValue)) {
                    updated = true
                }
            }

            // AppSetting's instance is reset only when at least one row was inserted, so a call
            // that adds nothing leaves the current instance as it is.
            if (updated) {
                AppSetting.instanceReset()
            }

        }

        /**
         * Returns true when it inserted a row and false when the id already existed. It uses the
         * same before-first-row cursor check as createTemplateRecordIfNotExists.
         */
        fun createAppSettingRecordIfNotExists(
            appSettingId: String,
            content: String
        ): Boolean {

            var hasRecord = false

            // check for existing record
            val record = SqliteUtil.sharedSqliteDatabase.rawQuery(
                "SELECT id FROM appSetting WHERE id=?",
                arrayOf(appSettingId)
            )
            if (!record.isAfterLast) {
                hasRecord = true
            }
            record.close()
            if (!hasRecord) {
                // create record if none exist
                val appSetting = AppSetting()

                appSetting.appSettingId = appSettingId

                appSetting.content = content
                appSetting.state = 1

                AppSetting.update(appSetting)
            }

            return !hasRecord
        }

        /**
         * Runs until databaseMigrated is set. Server sync is switched off while initDefaultData
         * writes defaults and switched back on afterwards. The install date is set only when
         * empty, so an earlier value survives. The flag is stored before syncCompleteSettings is
         * called.
         */
        fun checkForDatabaseMigration() {
            // for database migration in new version app
            if (!Setting.instance.databaseMigrated) {

                Setting.instance.serverSyncEnabled = false

                initDefaultData()

                Setting.instance.serverSyncEnabled = true

                // app install date
                if (Util.isDateEmpty(Setting.instance.appInstallDate)) {
                    Setting.instance.appInstallDate = Util.time()
                }

                // mark database migration completed
                Setting.instance.databaseMigrated = true

                if (Setting.instance.serverSyncEnabled) {
                    User.currentUser.syncCompleteSettings()
                }
            }
        }

        /**
         * Calls initDefaultData when the stored version is not "6.92" or migration has not run. On
         * a first launch both conditions hold, and prepareDatabase then reaches
         * checkForDatabaseMigration, which calls initDefaultData a second time.
         */
        fun runTaskForFreshInstallOrAppUpdate() {
            if (Setting.instance.currentBundleVersion != "6.92" || !Setting.instance.databaseMigrated) {
                initDefaultData()
            }
        }

        /**
         * Collects the names of all tables listed in sqlite_master, including SQLite's own
         * internal tables when present.
         */
        fun currentTablesInSqlite(): List<String> {

            val tables = arrayListOf<String>()

            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(
                "SELECT `name` FROM `sqlite_master` WHERE `type`='table'",
                null
            )

            // If the name column cannot be found, its index is negative and no rows are added; a
            // null name is stored as "".
            val nameColumnIndex = cursor.getColumnIndex("name")

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    if (nameColumnIndex >= 0) {
                        tables.add(cursor.getString(nameColumnIndex) ?: "")
                    }
                    cursor.moveToNext()
                }
            }

            cursor.close()
            return tables
        }

        /**
         * Runs the creation SQL for each key of Setting.sqliteTableSqlDictionary that has no
         * matching table. Keys are compared with table names exactly, so a key that differs from
         * the name its SQL creates would run again on every call.
         */
        fun ensureTablesInSqlite() {
            val sqliteTableSqlDictionary = Setting.sqliteTableSqlDictionary
            val missingKeys = sqliteTableSqlDictionary.keys - currentTablesInSqlite().toSet()
            if (missingKeys.isNotEmpty()) {
                for (key in missingKeys) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(
                        sqliteTableSqlDictionary[key]
                    )
                }
            }
        }

        /**
         * Inserts each initial setting whose key is missing from the loaded setting dictionary. It
         * then reloads settings so the new rows appear in Setting.instance, and passes each new
         * item to SettingObserver.
         */
        fun ensureSettingItemsInSqlite() {
            val initialSettingKeySqlDictionary = Setting.initialSettingKeySqlDictionary
            val missingKeys =
                initialSettingKeySqlDictionary.keys - Setting.instance.dictionary.keys
            if (missingKeys.isNotEmpty()) {
                for (key in missingKeys) {
                    // init setting in sqlite
                    SqliteUtil.sharedSqliteDatabase.execSQL(
                        initialSettingKeySqlDictionary[key]
                    )
                }
                // The reload must come before the second loop, because settingItemByKey reads the
                // reloaded instance. A key still not found after the reload gives null and is
                // skipped.
                Setting.reloadSetting()

                for (key in missingKeys) {
                    val settingItem = Setting.instance.settingItemByKey(key)
                    if (settingItem != null) {
                        SettingObserver.saveAppGroupUserDefaultValueIfNeeded(settingItem)
                    }
                }
            }
        }

        /**
         * With server sync enabled, the server-aware reset runs; otherwise only the local database
         * is reset. In the code shown, both branches call completionBlock before returning.
         */
        fun resetAllData(completionBlock: () -> Unit) {

            if (Setting.instance.serverSyncEnabled) {
                resetSqliteAndServerData {
                    completionBlock()
                }
            } else {
                resetSqliteDatabase()

                completionBlock.invoke()
            }
        }

        /**
         * Sync is off while the local database is rebuilt and turned back on before
         * User.currentUser.resetSettings runs. The callback follows at once.
         */
        fun resetSqliteAndServerData(completionBlock: () -> Unit) {

            // reset Sqlite - sqlite data delete and sqlite recreate with default setting
            Setting.instance.serverSyncEnabled = false
            resetSqliteDatabase()

            Setting.instance.serverSyncEnabled = true

            User.currentUser.resetSettings()

            completionBlock.invoke()
        }

        /**
         * SqliteUtil.resetDatabase clears the store, so the install date is read first and written
         * back afterwards. databaseMigrated is set so checkForDatabaseMigration does not rerun
         * initDefaultData. The final reload makes Setting.instance match the rebuilt store.
         */
        fun resetSqliteDatabase() {
            val installDate = Setting.instance.appInstallDate
            SqliteUtil.resetDatabase()
            initDefaultData()
            Setting.instance.databaseMigrated = true
            Setting.instance.appInstallDate = installDate
            Setting.reloadSetting()
        }

        // init default setting
        fun initDefaultData() {
            // A fresh install already counts as up to date; an existing install keeps its stored
            // version, so checkForAppUpdate still runs its update steps.
            if (Setting.instance.currentBundleVersion.isEmpty()) {
                Setting.instance.currentBundleVersion = "6.92"
            }
            // Rating state is cleared and the reminder date set to now on every call, including
            // the calls made from the update and migration paths.
            Setting.instance.madeRating = false
            Setting.instance.lastDailyRatingRemindDate = Util.now
            initLocaleSpecificSettings()
        }

        /**
         * Decrypts a backup with Util.simpleDecrypt and restores its key/value list. Empty input,
         * or a decoded list with no entries, returns without calling completionBlock, so a caller
         * waiting on it gets no callback in those cases.
         */
        fun restoreDatabaseSetting(encryptedText: String, completionBlock: () -> Unit) {

            if (encryptedText.isNotEmpty()) {
                val jsonString = Util.simpleDecrypt(encryptedText)
                val keyValueList = Util.jsonListDecode(jsonString)
                if (keyValueList.count() > 0) {
                    restoreFromKeyValueList(keyValueList, completionBlock)
                }
            }
        }

        // restore method
        fun restoreFromKeyValueList(keyValueList: List<Map<String, Any>>, completionBlock: () -> Unit) {

            for (dictionary in keyValueList) {

                val appSettingKey = Util.dictionaryString(dictionary, "key")
                val appSettingValue = Util.dictionaryString(dictionary, "value")

                // Only values that differ from the stored one are written. For example, a key
                // already holding "1" with an incoming "1" is skipped.
                if (appSettingValue != BaseSetting.loadSetting(appSettingKey)) {
                    // if new value is different from current value, update current value
                    val settingItem = SettingItem(appSettingKey, appSettingValue)
                    BaseSetting.saveSetting(settingItem)
                    BaseSetting.saveSettingFromSynced(settingItem)
                }
            }

            // reload settings - force reload from local
            Setting.reloadSetting()

            // command after reload
            completionBlock.invoke()
        }

        fun deviceLanguageCode(): String {
            return ""
        }

        /**
         * Builds the backup form of the current settings: a JSON array with one {key, value}
         * object per setting item.
         */
        fun settingToBackupDictionaryList(): JsonArray<JsonObject> {
            return settingDictionaryToBackupDictionaryList(Setting.instance.dictionary)
        }

        fun settingDictionaryToBackupDictionaryList(dictionary: Map<String, SettingItem>): JsonArray<JsonObject> {
            val result = JsonArray<JsonObject>()
            // Map keys are ignored; key and value come from each SettingItem, in the dictionary's
            // iteration order.
            for ((_, settingItem) in dictionary) {
                val jsonObject = JsonObject()
                jsonObject.put("key", settingItem.key)
                jsonObject.put("value", settingItem.value)
                result.add(jsonObject)
            }
            return result
        }


        /**
         * Like the backup list, but as plain maps, and each entry also carries the item's cloud
         * flag.
         */
        fun settingToDictionaryList(): List<Map<String, Any>> {

            val keyValueList = Util.emptyDictionaryList()

            for ((_, settingItem) in Setting.instance.dictionary) {
                val dictionary = Util.emptyDictionary()
                dictionary["key"] = settingItem.key
                dictionary["value"] = settingItem.value
                dictionary["cloud"] = settingItem.cloud
                keyValueList.add(dictionary)
            }
            return keyValueList
        }

        //-------------------------------------------------------------------------//
        // DatabaseUtil - User Limitation Operation
        //-------------------------------------------------------------------------//
        val invoiceLimit: Int
            get() = Int.MAX_VALUE

        /**
         * Both limits are Int.MAX_VALUE, so any Int count compared against them stays at or under
         * the limit.
         */
        val clientLimit: Int
            get() = Int.MAX_VALUE

        //-------------------------------------------------------------------------//
        // DatabaseUtil - Debug
        //-------------------------------------------------------------------------//


        fun dumpSettings() {}

        fun localBackupfilename(): String {
            return ""
        }

        fun initLocaleSpecificSettings() {}

        fun resetSyncedSetting() {}

        fun backupToLocalFile() {}
    }

}
