/*
 * Stores `User` records in the `user` SQLite table and loads them back, building every SQL
 * statement as text and running it through SqliteUtil. All reads go through find, then findSql,
 * then populateList, and populate turns each cursor row into a User. On writes, User fields become
 * value tuples or SET clauses whose column order has to match the INSERT column list. The
 * retrieve-if-needed helpers check the local table first and ask User's loaders only for ids not
 * found there. The save helpers first query which userIds already exist, then choose between
 * UPDATE and INSERT; the delta variant also compares whole rows and posts a change notification.
 */
package com.velrivo.invoice

import android.database.Cursor

class UserPersistence {

    companion object {

        /**
         * Table name used by find and spliced into every hand-built statement below.
         */
        const val tableName = "user"

        /**
         * Builds the map from the local table first, then fetches only the missing ids through
         * User.loadUserListByUserIdList and merges the returned users that have a non-empty
         * userId. The completion block runs exactly once on either branch. Ids that the loader
         * does not return are simply absent from the map.
         */
        fun loadUserDictionaryRetrieveIfNeeded(userIdList: List<String>, completionBlock: (MutableMap<String, User>) -> Unit) {
            loadUserDictionary(userIdList) { userDictionary, missingUserIdList ->
                if (missingUserIdList.isNotEmpty()) {
                    User.loadUserListByUserIdList(missingUserIdList) { userList ->
                        userList.forEach {
                            if (it.userId.isNotEmpty()) {
                                userDictionary[it.userId] = it
                            }
                        }
                        completionBlock(userDictionary)
                    }
                } else {
                    completionBlock(userDictionary)
                }
            }
        }

        /**
         * Calls completionBlock directly, before returning. Example: ids [a, b, a] with only a
         * stored gives map {a} and missing [b], because the subtraction works on a set and
         * collapses duplicates. Stored rows with an empty userId never enter the map.
         */
        fun loadUserDictionary(userIdList: List<String>, completionBlock: (MutableMap<String, User>, MutableList<String>) -> Unit) {
            val userList = findByUserIdList(userIdList)
            val userDictionary = mutableMapOf<String, User>()
            userList.forEach {
                if (it.userId.isNotEmpty()) {
                    userDictionary[it.userId] = it
                }
            }
            // Ids that were not found locally are handed on as missing
            completionBlock(userDictionary, userIdList.toMutableSet().subtract(userDictionary.keys.toSet()).toMutableList())
        }

        /**
         * Single-id form of the lookup above. A local hit is passed through unchanged. Otherwise
         * the result of User.loadUser is forwarded as is, and that result may be null.
         */
        fun loadUserRetrieveIfNeeded(userId: String, completionBlock: (User?) -> Unit) {
            val user = findOne(userId)
            if (user == null) {
                User.loadUser(userId) { loadedUser ->
                    completionBlock(loadedUser)
                }
            } else {
                completionBlock(user)
            }
        }

        /**
         * Fills the passed-in object in place from the stored or fetched copy with the same id. A
         * user with an empty userId is left untouched and triggers no lookup.
         */
        fun loadUser(user: User) {
            if (user.userId.isNotEmpty()) {
                loadUserDictionaryRetrieveIfNeeded(arrayListOf(user.userId)) { userDictionary ->
                    userDictionary[user.userId]?.let { anotherUser ->
                        mergeUserIfMatched(user, anotherUser)
                    }
                }
            }
        }

        /**
         * Copies only the profile fields below, and only when the ids match. userId, provider,
         * providerId, name and avatar are kept from the target.
         */
        fun mergeUserIfMatched(user: User, anotherUser: User) {
            if (user.userId == anotherUser.userId) {
                user.avatarLarge = anotherUser.avatarLarge
                user.email = anotherUser.email
                user.biography = anotherUser.biography
                user.location = anotherUser.location
                user.website = anotherUser.website
                user.birthday = anotherUser.birthday
                user.searchable = anotherUser.searchable
                user.permission = anotherUser.permission
                user.friend = anotherUser.friend
                user.follower = anotherUser.follower
                user.following = anotherUser.following
                user.created = anotherUser.created
            }
        }

        /**
         * LIMIT 1 with no ORDER BY, so if several rows share an id, SQLite decides which one comes
         * back.
         */
        fun findOne(userId: String): User? {
            val sql = String.format("`userId`=%s", TextUtil.sqlTextValue(userId))
            val list = find(sql, null, false, 1)
            return if (list.isNotEmpty()) {
                list[0]
            } else {
                null
            }
        }

        /**
         * An empty where string makes find omit the WHERE clause entirely.
         */
        fun findAll(): List<User> {
            return find("")
        }

        fun findByUserIdList(userIdList: List<String>): List<User> {
            // Each id has its single quotes doubled and is joined inside one quoted list. Example:
            // ["a", "o'b"] gives `userId` IN ('a', 'o''b'). An empty list gives IN ('').
            val sql = String.format("`userId` IN ('%s')", userIdList.joinToString("', '") { it.replace("'", "''") })
            return find(sql)
        }

        /**
         * Appends clauses in the order WHERE, ORDER BY, LIMIT. The where and orderBy strings are
         * inserted verbatim. desc has effect only when orderBy is non-empty, and a limit of zero
         * or less adds no LIMIT. Example: find("x", "name", true, 5) gives SELECT * FROM `user`
         * WHERE x ORDER BY name DESC LIMIT 5.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<User> {
            var sql = String.format("SELECT * FROM `%s`", tableName)
            if (where.isNotEmpty()) {
                sql = String.format("%s WHERE %s", sql, where)
            }
            orderBy?.let {
                if (it.isNotEmpty()) {
                    sql = if (desc) {
                        String.format("%s ORDER BY %s DESC", sql, it)
                    } else {
                        String.format("%s ORDER BY %s", sql, it)
                    }
                }
            }
            if (limit > 0) {
                sql = String.format("%s LIMIT %d", sql, limit)
            }
            return findSql(sql)
        }

        fun findSql(sql: String): List<User> {
            // A null cursor from SqliteUtil yields an empty list instead of an error.
            val cursor = SqliteUtil.execQuery(sql) ?: return arrayListOf()
            val list = populateList(cursor)
            cursor.close()
            return list
        }

        /**
         * Walks from the first row until the cursor passes the last one, so an empty result gives
         * an empty list. The cursor is closed here as well, so callers must not read from it
         * afterwards.
         */
        fun populateList(cursor: Cursor): List<User> {
            val list = arrayListOf<User>()
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    list.add(populate(cursor))
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return list
        }

        fun exists(userId: String): Boolean {
            return findOne(userId) != null
        }

        /**
         * Produces a quoted, comma-separated id list for IN clauses, doubling single quotes.
         * Example: [a, b] gives 'a', 'b'. An empty list gives ''.
         */
        fun userListUserIdText(userList: List<User>): String {
            val list = arrayListOf<String>()
            for (item in userList) {
                list.add(item.userId.replace("'", "''"))
            }

            return String.format("'%s'", list.joinToString("', '"))
        }

        /**
         * Joins one parenthesised tuple per user, so a single INSERT can add many rows.
         */
        fun userListSqlValueText(userList: List<User>): String {
            val list = arrayListOf<String>()
            for (item in userList) {
                list.add(userSqlValueText(item))
            }

            return list.joinToString(", ")
        }

        /**
         * Reads each column by name, so the order of the table's columns does not matter here.
         * birthday and created are stored as long timestamps and converted back through
         * Util.dateFromTimestamp. searchable is stored as an integer, and only the value 1 reads
         * as true.
         */
        fun populate(cursor: Cursor): User {
            val user = User()
            user.userId = cursor.getString(cursor.getColumnIndex("userId"))
            user.provider = cursor.getString(cursor.getColumnIndex("provider"))
            user.providerId = cursor.getString(cursor.getColumnIndex("providerId"))
            user.name = cursor.getString(cursor.getColumnIndex("name"))
            user.avatar = cursor.getString(cursor.getColumnIndex("avatar"))
            user.avatarLarge = cursor.getString(cursor.getColumnIndex("avatarLarge"))
            user.email = cursor.getString(cursor.getColumnIndex("email"))
            user.biography = cursor.getString(cursor.getColumnIndex("biography"))
            user.location = cursor.getString(cursor.getColumnIndex("location"))
            user.website = cursor.getString(cursor.getColumnIndex("website"))
            user.birthday = Util.dateFromTimestamp(cursor.getLong(cursor.getColumnIndex("birthday")))
            user.searchable = cursor.getInt(cursor.getColumnIndex("searchable")) == 1
            user.permission = cursor.getString(cursor.getColumnIndex("permission"))
            user.friend = cursor.getInt(cursor.getColumnIndex("friend"))
            user.follower = cursor.getInt(cursor.getColumnIndex("follower"))
            user.following = cursor.getInt(cursor.getColumnIndex("following"))
            user.created = Util.dateFromTimestamp(cursor.getLong(cursor.getColumnIndex("created")))
            return user
        }

        /**
         * Builds the 17 values in the same order as the column list in insert and insertList.
         * Reordering either side alone would put values into the wrong columns. searchable is
         * written as 1 or 0 to match what populate reads back.
         */
        fun userSqlValueText(user: User): String {
            val list = arrayListOf<String>()
            list.add(String.format("%s", TextUtil.sqlTextValue(user.userId)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.provider)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.providerId)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.name)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.avatar)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.avatarLarge)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.email)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.biography)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.location)))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.website)))
            list.add(String.format("%d", Util.timestamp(user.birthday)))
            list.add(String.format("%d", if (user.searchable) { 1 } else { 0 }))
            list.add(String.format("%s", TextUtil.sqlTextValue(user.permission)))
            list.add(String.format("%d", user.friend))
            list.add(String.format("%d", user.follower))
            list.add(String.format("%d", user.following))
            list.add(String.format("%d", Util.timestamp(user.created)))
            return String.format("(%s)", list.joinToString(", "))
        }

        /**
         * Rebuilds every column, userId included, so an update rewrites the whole row.
         */
        fun userSqlSetText(user: User): String {
            val list = arrayListOf<String>()
            list.add(String.format("`userId`=%s", TextUtil.sqlTextValue(user.userId)))
            list.add(String.format("`provider`=%s", TextUtil.sqlTextValue(user.provider)))
            list.add(String.format("`providerId`=%s", TextUtil.sqlTextValue(user.providerId)))
            list.add(String.format("`name`=%s", TextUtil.sqlTextValue(user.name)))
            list.add(String.format("`avatar`=%s", TextUtil.sqlTextValue(user.avatar)))
            list.add(String.format("`avatarLarge`=%s", TextUtil.sqlTextValue(user.avatarLarge)))
            list.add(String.format("`email`=%s", TextUtil.sqlTextValue(user.email)))
            list.add(String.format("`biography`=%s", TextUtil.sqlTextValue(user.biography)))
            list.add(String.format("`location`=%s", TextUtil.sqlTextValue(user.location)))
            list.add(String.format("`website`=%s", TextUtil.sqlTextValue(user.website)))
            list.add(String.format("`birthday`=%d", Util.timestamp(user.birthday)))
            list.add(String.format("`searchable`=%d", if (user.searchable) { 1 } else { 0 }))
            list.add(String.format("`permission`=%s", TextUtil.sqlTextValue(user.permission)))
            list.add(String.format("`friend`=%d", user.friend))
            list.add(String.format("`follower`=%d", user.follower))
            list.add(String.format("`following`=%d", user.following))
            list.add(String.format("`created`=%d", Util.timestamp(user.created)))
            return list.joinToString(", ")
        }

        /**
         * Single-row insert. It does not check whether the id already exists, which save and
         * saveList do first.
         */
        fun insert(user: User) {
            val sql = String.format(
                "INSERT INTO `$tableName` (`userId`, `provider`, `providerId`, `name`, `avatar`, `avatarLarge`, `email`, `biography`, `location`, `website`, `birthday`, `searchable`, `permission`, `friend`, `follower`, `following`, `created`) VALUES %s",
                userSqlValueText(user))
            SqliteUtil.execSQL(sql)
        }

        /**
         * Skipped for an empty list, because VALUES needs at least one tuple.
         */
        fun insertList(userList: List<User>) {
            if (userList.isNotEmpty()) {
                val sql = String.format(
                    "INSERT INTO `$tableName` (`userId`, `provider`, `providerId`, `name`, `avatar`, `avatarLarge`, `email`, `biography`, `location`, `website`, `birthday`, `searchable`, `permission`, `friend`, `follower`, `following`, `created`) VALUES %s",
                    userListSqlValueText(userList))
                SqliteUtil.execSQL(sql)
            }
        }

        fun update(user: User) {
            // Matches the row by userId, with single quotes doubled to keep the literal intact.
            val sql = String.format("UPDATE `$tableName` SET %s WHERE `userId`='%s'", userSqlSetText(user), user.userId.replace("'", "''"))
            SqliteUtil.execSQL(sql)
        }

        /**
         * Runs one UPDATE statement for each user.
         */
        fun upateList(userList: List<User>) {
            for (user in userList) {
                update(user)
            }
        }

        /**
         * The condition is appended verbatim after WHERE.
         */
        fun deleteWhere(where: String) {
            val sql = String.format("DELETE FROM `$tableName` WHERE %s", where)
            SqliteUtil.execSQL(sql)
        }

        fun deleteAll() {
            SqliteUtil.execSQL("DELETE FROM `$tableName`")
        }

        fun delete(user: User) {
            val sql = String.format("DELETE FROM `$tableName` WHERE `userId`='%s'", user.userId.replace("'", "''"))
            SqliteUtil.execSQL(sql)
        }

        fun deleteList(userList: List<User>) {
            // All ids go into one IN clause, so the whole list is removed with a single statement.
            val sql = String.format("DELETE FROM `$tableName` WHERE `userId` IN (%s)", userListUserIdText(userList))
            SqliteUtil.execSQL(sql)
        }

        /**
         * Costs two statements per call: an existence query, then either an update or an insert.
         */
        fun save(user: User) {
            if (exists(user.userId)) {
                update(user)
            } else {
                insert(user)
            }
        }

        /**
         * Starts by treating every user as new, then moves each user whose id the SELECT finds
         * into the update list.
         */
        fun saveList(userList: List<User>) {
            val sql = String.format("SELECT `userId` FROM `$tableName` WHERE `userId` IN (%s)", userListUserIdText(userList))
            val insertUserList = arrayListOf<User>()
            val keyValueUserList = mutableMapOf<String, User>()
            for (item in userList) {
                insertUserList.add(item)
                // Keyed by userId, so when the input repeats an id, only the last entry with that
                // id is the one moved to the update list.
                keyValueUserList[item.userId] = item
            }

            val updateUserList = arrayListOf<User>()

            // If the query returns no cursor, the method returns without writing anything.
            var cursor = SqliteUtil.execQuery(sql) ?: return
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    keyValueUserList[cursor.getString(cursor.getColumnIndex("userId"))]?.let { item ->
                        updateUserList.add(item)
                        insertUserList.remove(item)
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()

            // Updates run before inserts, so rows that already exist are rewritten before new ones
            // are added.
            upateList(updateUserList)

            insertList(insertUserList)
        }

        fun deltaSaveAndNotifyChanged(user: User) {
            deltaSaveListAndNotifyChanged(arrayListOf(user))
        }

        /**
         * An empty list issues no query and posts nothing. The notification goes out only if at
         * least one row was inserted or changed.
         */
        fun deltaSaveListAndNotifyChanged(userList: List<User>) {
            if (userList.isNotEmpty()) {
                deltaSaveList(userList) { newUserList, updatedUserList ->
                    if ((newUserList.isNotEmpty()) || (updatedUserList.isNotEmpty())) {
                        NotificationCenter.postNotification("notification_chat_persistence_changed_user", null)
                    }
                }
            }
        }

        /**
         * Compares each incoming user with its stored row through isEqual. Unchanged users are
         * skipped, changed ones are updated and unknown ids are inserted. Example: a changed, b
         * identical, c new gives update [a] and insert [c], and completionBlock receives ([c],
         * [a]). A null cursor returns early without calling completionBlock.
         */
        fun deltaSaveList(userList: List<User>, completionBlock: ((List<User>, List<User>) -> Unit)) {
            val sql = String.format("SELECT * FROM `$tableName` WHERE `userId` IN (%s)", userListUserIdText(userList))

            val persistenceUserList = arrayListOf<User>()

            var cursor = SqliteUtil.execQuery(sql) ?: return
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    persistenceUserList.add(populate(cursor))
                    cursor.moveToNext()
                }
            }
            cursor.close()

            val persistenceUserDictionary = mutableMapOf<String, User>()
            persistenceUserList.forEach {
                // If stored rows share an id, the later row overwrites the earlier one in this
                // map.
                persistenceUserDictionary[it.userId] = it
            }

            val insertUserList = arrayListOf<User>()
            val updateUserList = arrayListOf<User>()
            userList.forEach { aUser ->
                persistenceUserDictionary[aUser.userId]?.let { persistenceUser ->
                    if (!aUser.isEqual(persistenceUser)) {
                        updateUserList.add(aUser)
                    }
                } ?: run {
                    insertUserList.add(aUser)
                }
            }
            // The lists passed to completionBlock are the same ones written here, so callers see
            // exactly what was saved.
            this.upateList(updateUserList)
            this.insertList(insertUserList)

            completionBlock(insertUserList, updateUserList)
        }

    }

}
