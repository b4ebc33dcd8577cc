/*
 * Models categories as a two-level tree of root categories and subcategories, stored per user in
 * the SQLite table eventCategory and synced through DatabaseSync. The companion keeps three
 * caches. defaultCategoryList is parsed from an asset. categoryList comes from the database when
 * the user has active rows and from the defaults otherwise. categoryDictionary is a flat id map of
 * both levels plus a built-in transfer category. Every write stamps the required fields, saves the
 * defaults first if nothing is saved yet, runs INSERT OR REPLACE or a state update, starts an
 * up-sync and then rebuilds the caches with instanceReset. Deletes are soft and set state to 2,
 * and every query reads only state 1 rows.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.database.DatabaseUtils
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

val eventCategoryEmpty = EventCategory()

class EventCategory {

    var userId: String = stringEmpty
    var timestamp: Double = 0.0
    // Sort key for every query; new rows get their timestamp as sequence, and defaults get
    // consecutive numbers.
    var sequence: Double = 0.0
    // 1 marks an active row and 2 a soft-deleted one; find returns only state 1.
    var state: Int = 1
    var created: Date = dateEmpty
    var updated: Date = dateEmpty

    var eventCategoryId: String = stringEmpty

    var necessity: EventNecessity = EventNecessity.None
    var customizedName: String = stringEmpty
    var icon: String = stringEmpty
    var color: String = stringEmpty

    // Empty for a root; otherwise the id of the parent, resolved through categoryDictionary.
    var parentId: String = stringEmpty

    var system: Boolean = true
    var active: Boolean = true

    // Filled only by the cache builders; it is not read from the database or from dictionaries and
    // is never persisted.
    var subCategoryList: MutableList<EventCategory> = mutableListOf()
    // Transient use count from the frequently used setting, set by getFrequentlyUsedCategoryList.
    var countOfUsed: Int = 0

    val parentCategory: EventCategory get() {
        // An unknown parent id yields a fresh blank category rather than null; a root returns
        // itself.
        return if (parentId.isNotEmpty()){
            categoryDictionary[parentId] ?: EventCategory()
        } else {
            this
        }
    }

    val name: String get() {
        // System categories without a custom name take their name from CategoryUtil by id; any
        // other category shows customizedName, even when it is empty.
        return if (customizedName.isEmpty() && system){
            CategoryUtil.categoryNameById(eventCategoryId)
        } else {
            customizedName
        }
    }

    fun isRoot(): Boolean {
        return parentId.isEmpty()
    }

    fun isCategoryTransfer(): Boolean {
        return eventCategoryId == "transfer"
    }

    val iconText: String get() {
        return CategoryUtil.iconUnicode(icon)
    }

    val iconColor: Int get() {
        // Uses its own color first, then the parent's, else 0. For a root the parent is itself, so
        // an empty color falls through to 0.
        return if (color.isNotEmpty()){
            Color.parseColor(color)
        } else if (parentCategory.color.isNotEmpty()) {
            Color.parseColor(parentCategory.color)
        } else {
            0
        }
    }

    fun cloneExtra(eventCategory: EventCategory) {
        // Shares the same list object rather than copying it, so adding a subcategory to the clone
        // also adds it to the original.
        eventCategory.subCategoryList = subCategoryList
    }

    fun getClone(): EventCategory {
        // toDictionary leaves out subCategoryList and countOfUsed, so the round trip loses them;
        // cloneExtra then puts the list back.
        val item = fromDictionary(toDictionary())
        this.cloneExtra(item)
        return item
    }

    fun getHashText(): String {
        // Hash of the JSON form, so it changes whenever any persisted field changes.
        return TextUtil.md5(Util.jsonEncode(toDictionary()))
    }

    fun getSearchText(): String {
        return stringEmpty
    }

    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        // Writes only the two meta columns of this row. execSqlUpdate also starts an up-sync, but
        // the caches are not rebuilt.
        val sql = "UPDATE `$tableName` SET `updated`=?, `timestamp`=? WHERE `id`=?"
        execSqlUpdate(sql, Util.timestampDouble(updated), timestamp, eventCategoryId)
    }

    fun duplicate(): EventCategory {
        // The copy has no subcategories, a new id, and a zero timestamp and sequence, so
        // updateRequiredFields gives it a fresh sequence on its first save.
        val item = EventCategory.fromDictionary(toDictionary())

        item.eventCategoryId = SqliteUtil.newId
        item.timestamp = 0.0

        item.state = 1

        item.sequence = 0.0
        item.created = Date()
        item.updated = Date()

        return item
    }

    fun assign(eventCategory: EventCategory) {

        // Copies the persisted fields into the target; its subCategoryList and countOfUsed are
        // left as they are.
        eventCategory.userId = userId
        eventCategory.state = state
        eventCategory.timestamp = timestamp
        eventCategory.sequence = sequence
        eventCategory.created = created
        eventCategory.updated = updated
        eventCategory.eventCategoryId = eventCategoryId
        eventCategory.necessity = necessity
        eventCategory.customizedName = customizedName
        eventCategory.icon = icon
        eventCategory.color = color
        eventCategory.parentId = parentId
        eventCategory.system = system
        eventCategory.active = active

        assignExtra(eventCategory)
    }

    open fun assignExtra(eventCategory: EventCategory) {

    }

    open fun toDictionary(): JsonObject {
        val dictionary = JsonObject()

        dictionary["userId"] = userId
        dictionary["state"] = state
        dictionary["timestamp"] = timestamp
        dictionary["sequence"] = sequence
        dictionary["created"] = Util.timestamp(created)
        dictionary["updated"] = Util.timestamp(updated)
        // The key is "id", matching fromDictionary and the table column.
        dictionary["id"] = eventCategoryId
        dictionary["necessity"] = necessity.value
        dictionary["customizedName"] = customizedName
        dictionary["icon"] = icon
        dictionary["color"] = color
        dictionary["parentId"] = parentId
        dictionary["system"] = system
        dictionary["active"] = active

        return dictionary
    }

    open fun toJson(): String {
        return Util.jsonEncode(dictionary = toDictionary())
    }

    companion object {

        /**
         * Declared before categoryDictionary because companion properties initialize in
         * declaration order, and buildCategoryDictionary reads it.
         */
        var categoryTransfer = buildCategoryTransfer()

        fun buildDefaultCategoryList(): List<EventCategory> {
            val eventCategoryList = mutableListOf<EventCategory>()
            val jsonResource = AppUtil.loadJsonFromAsset("json/category.json")
            val dictionaryList = Util.jsonListDecode(jsonResource)
            // Numbers every root and subcategory consecutively in file order, starting from
            // today's timestamp. For example, a root at T with two subcategories gives them T+1
            // and T+2, and the next root gets T+3.
            var sequence = Util.timestampDouble(Util.dateToday())
            for (dictionary in dictionaryList) {
                val eventCategory = fromDictionary(dictionary)
                eventCategory.userId = User.currentUserId
                eventCategory.sequence = sequence
                ++sequence
                eventCategory.active = true
                val colorList = ChartDrawing.defaultChartColorList
                val subCategoryDictionaryList = Util.dictionaryDictionaryList(dictionary, "subCategoryList")
                for ((index, subCategoryDictionary) in subCategoryDictionaryList.withIndex()) {
                    val subCategory = fromDictionary(subCategoryDictionary)
                    subCategory.userId = User.currentUserId
                    // Subcategory colors cycle through the chart palette by position under the
                    // parent; with 8 colors, the 9th subcategory reuses the first.
                    subCategory.color = Color.toColorText(colorList[index % colorList.size])
                    subCategory.sequence = sequence
                    ++sequence
                    subCategory.active = true
                    eventCategory.subCategoryList.add(subCategory)
                }
                eventCategoryList.add(eventCategory)
            }
            return eventCategoryList
        }

        /**
         * Must be initialized before categoryList, whose builder falls back to it.
         */
        var defaultCategoryList: List<EventCategory> = buildDefaultCategoryList()

        fun buildCategoryList(): List<EventCategory> {
            val loadedCategoryList = findAll()
            // Once any active row exists for the user, only database rows are used; the defaults
            // serve only while nothing is saved.
            return if (loadedCategoryList.isNotEmpty()) {
                buildDatabaseCategoryList(loadedCategoryList)
            } else {
                defaultCategoryList
            }
        }

        var categoryList: List<EventCategory> = buildCategoryList()

        fun buildCategoryDictionary(): Map<String, EventCategory> {
            // Insertion-ordered, so iterating the values yields each root followed by its
            // subcategories. The transfer entry goes last and replaces any entry with the same id.
            val dictionary = linkedMapOf<String, EventCategory>()
            for (eventCategory in categoryList) {
                dictionary[eventCategory.eventCategoryId] = eventCategory
                for (subCategory in eventCategory.subCategoryList) {
                    dictionary[subCategory.eventCategoryId] = subCategory
                }
            }
            dictionary[categoryTransfer.eventCategoryId] = categoryTransfer
            return dictionary
        }

        var categoryDictionary: Map<String, EventCategory> = buildCategoryDictionary()

        fun buildCategoryTransfer(): EventCategory {
            return EventCategory().apply {
                eventCategoryId = "transfer"
                necessity = EventNecessity.None
                icon = "account-transfer"
                color = "#888888"
            }
        }

        open fun instanceResetExtra() {

        }

        fun instanceReset() {
            // Rebuilt in dependency order: the defaults, then the list that may fall back to them,
            // then the dictionary built from that list.
            defaultCategoryList = buildDefaultCategoryList()
            categoryList = buildCategoryList()
            categoryDictionary = buildCategoryDictionary()
        }

        fun resetToDefault() {
            // Hard-deletes every row of the current user, including soft-deleted ones, so the
            // rebuilt list falls back to the asset defaults.
            deleteUserData(User.currentUserId)
            instanceReset()
        }

        val hasSavedCategory: Boolean
            get() {
                // Counts only active rows of the current user; the user id is escaped as an SQL
                // literal.
                val sql = String.format(Locale.ROOT,"SELECT COUNT(*) AS count FROM `%s` WHERE `state`=1 AND userId=%s", tableName, DatabaseUtils.sqlEscapeString(User.currentUserId))
                return SqliteUtil.intForQuery(sql) > 0
            }

        fun getIncomeCategory(): EventCategory {
            return eventCategoryById("income")
        }

        fun isNameUsedByOther(category: EventCategory, name: String): Boolean {
            // Compares display names exactly against every cached category, including the transfer
            // category, skipping only entries with the same id.
            for (value in categoryDictionary.values) {
                if (category.eventCategoryId == value.eventCategoryId) {
                    continue
                }
                if (value.name == name) {
                    return true
                }
            }
            return false
        }

        fun getFlatCategoryList(): MutableList<EventCategory> {
            // Roots in cache order, each followed by its direct subcategories; the transfer
            // category is not included.
            val categoryList = mutableListOf<EventCategory>()
            for (eventCategory in EventCategory.categoryList) {
                categoryList.add(eventCategory)
                for (sub in eventCategory.subCategoryList) {
                    categoryList.add(sub)
                }
            }
            return categoryList
        }

        fun getFrequentlyUsedCategory(): EventCategory {
            // Falls back to the first flat category and then to a blank one, so the result is
            // never null.
            val frequentlyUsedCategoryList = getFrequentlyUsedCategoryList()
            if (frequentlyUsedCategoryList.isNotEmpty()) {
                return frequentlyUsedCategoryList.first()
            }
            val flatCategoryList = getFlatCategoryList()
            if (flatCategoryList.isNotEmpty()) {
                return flatCategoryList.first()
            }
            return EventCategory()
        }

        fun getFrequentlyUsedCategoryList(): List<EventCategory> {
            val categoryList = mutableListOf<EventCategory>()
            // The setting holds a JSON object that maps category id to use count.
            val dictionary = Util.jsonDecode(Setting.instance.frequentlyUsedCategoryDictionary)
            for ((key, value) in dictionary) {
                // Entries whose count is not an Int are skipped.
                val count = value as? Int ?: continue
                val category = EventCategory.eventCategoryById(key)
                // eventCategoryById returns the cached instance, so this count is written onto the
                // shared object. Ids not in the cache give a blank category with an empty id,
                // which the next check drops.
                category.countOfUsed = count
                if (category.eventCategoryId.isEmpty()) {
                    continue
                }
                categoryList.add(category)
            }
            if (categoryList.size > 1) {
                // Highest count first; e.g. {"a":3,"b":7} yields b, then a.
                categoryList.sortByDescending { x -> x.countOfUsed }
            }
            if (categoryList.isEmpty()) {
                // With no usable counts, the first root category stands in.
                val category = EventCategory.categoryList.firstOrNull()
                category?.let { categoryList.add(it) }
            }
            // At most 10 entries are returned.
            return categoryList.take(10).toMutableList()
        }

        fun updateFrequentlyUsedCategory(eventCategory: EventCategory) {
            val categoryId = eventCategory.eventCategoryId
            val dictionary = Util.jsonDecode(Setting.instance.frequentlyUsedCategoryDictionary)
            // In an existing map the id's count rises by one, and a missing id starts from 0. An
            // empty map is replaced by a new one that holds only this id with a count of 1.
            if (dictionary.isNotEmpty()) {
                val value = dictionary[categoryId]
                val countOfUsed = (value as? Int) ?: 0
                dictionary[categoryId] = countOfUsed + 1
                Setting.instance.frequentlyUsedCategoryDictionary = Util.jsonEncode(dictionary)
            } else {
                val newDictionary = JsonObject()
                newDictionary[categoryId] = 1
                Setting.instance.frequentlyUsedCategoryDictionary = Util.jsonEncode(newDictionary)
            }
        }

        fun buildDatabaseCategoryList(loadedCategoryList: List<EventCategory>): List<EventCategory> {
            val eventCategoryList = mutableListOf<EventCategory>()
            // The first pass indexes every loaded row by id, so children can find their parents
            // whatever the row order.
            val dictionary = linkedMapOf<String, EventCategory>()
            for (eventCategory in loadedCategoryList) {
                dictionary[eventCategory.eventCategoryId] = eventCategory
            }
            for (eventCategory in loadedCategoryList) {
                // Roots keep the query's sequence order, and so do subcategories under each
                // parent. A row whose parent was not loaded is left out of the tree.
                if (eventCategory.isRoot()) {
                    eventCategoryList.add(eventCategory)
                    continue
                }
                // Sub categories are attached to their parent when it was loaded
                dictionary[eventCategory.parentId]?.subCategoryList?.add(eventCategory)
            }
            return eventCategoryList
        }

        /******************** Database ********************/

        open fun populateExtra(eventCategory: EventCategory): EventCategory {
            return eventCategory
        }

        fun applyDefaultFields(eventCategory: EventCategory) {
            // The only default fields are the implicit ones: a new id and the current user.
            applyImplicitFields(eventCategory)
        }

        fun applyImplicitFields(eventCategory: EventCategory) {
            eventCategory.eventCategoryId = SqliteUtil.newId
            eventCategory.userId = User.currentUserId
        }

        open fun updateRequiredFields(eventCategory: EventCategory) {

            // Saving always reactivates a row, refreshes its timestamp and updated date, and keeps
            // created once it is set.
            eventCategory.state = 1

            eventCategory.timestamp = Util.timestampDouble()

            // A zero sequence means the row was never ordered, so it takes its timestamp and sorts
            // after rows saved earlier.
            if (eventCategory.sequence == 0.0) {
                eventCategory.sequence = eventCategory.timestamp
            }

            if (Util.isDateEmpty(eventCategory.created)) {
                eventCategory.created = Util.time()
            }
            eventCategory.updated = Util.time()

            updateRequiredFieldsExtra(eventCategory)
        }

        open fun updateRequiredFieldsExtra(eventCategory: EventCategory) {

        }

        fun exchangeSequenceWith(eventCategory: EventCategory, eventCategoryWith: EventCategory) {
            // Swaps the two sort keys and saves both rows in one statement.
            val sequence = eventCategory.sequence
            eventCategory.sequence = eventCategoryWith.sequence
            eventCategoryWith.sequence = sequence
            updateList(arrayListOf(eventCategory, eventCategoryWith))
        }

        fun update(eventCategory: EventCategory) {

            updateRequiredFields(eventCategory)

            DatabaseUtil.ensureMajorPlaceholderSaved()

            // The defaults must reach the database before this row does. Otherwise
            // buildCategoryList would find only this one saved row and drop every default from the
            // list.
            ensureDefaultEventCategoryListSaved()

            updatePrepare(eventCategory)

            // INSERT OR REPLACE inserts new rows and overwrites conflicting ones.
            execSqlUpdate(sqlUpdate(sqlValueText(eventCategory)))

            updateExtra(eventCategory)

            // The caches are rebuilt last so that they reflect the written row.
            instanceReset()
        }

        open fun updatePrepare(eventCategory: EventCategory) {

        }

        fun updateList(eventCategoryList: List<EventCategory>) {

            // Empty input would build an INSERT with no VALUES, so it returns early.
            if (eventCategoryList.isEmpty()) {
                return
            }

            DatabaseUtil.ensureMajorPlaceholderSaved()

            ensureDefaultEventCategoryListSaved()

            for (eventCategory in eventCategoryList) {
                updateRequiredFields(eventCategory)
            }

            // All rows go into one multi-row statement.
            execSqlUpdate(sqlUpdate(sqlValueListText(eventCategoryList)))

            instanceReset()

            updateExtra()
        }

        open fun updateExtra() {

        }

        open fun updateExtra(eventCategory: EventCategory) {

        }

        open fun deleteExtra(eventCategory: EventCategory) {

        }

        open fun cascadeDeleteExtra(eventCategory: EventCategory) {

        }

        fun ensureDefaultEventCategoryListSaved() {
            // Runs only when the user has no active rows. At that point the flat cached list is
            // the default tree; each entry gets its required fields and all are written in one
            // statement.
            if (!hasSavedCategory) {
                val flatCategoryList = getFlatCategoryList()
                if (flatCategoryList.isNotEmpty()) {
                    for (eventCategory in flatCategoryList) {
                        updateRequiredFields(eventCategory)
                    }
                    execSqlUpdate(sqlUpdate(sqlValueListText(flatCategoryList)))
                }
            }
        }

        fun delete(eventCategory: EventCategory) {

            DatabaseUtil.ensureMajorPlaceholderSaved()

            ensureDefaultEventCategoryListSaved()

            // Soft delete: state 2 hides the row from find, and the new timestamp lets sync carry
            // the change.
            val sql = String.format(Locale.ROOT,"UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName)
            execSqlUpdate(sql, Util.timestampDouble(), eventCategory.eventCategoryId)

            deleteExtra(eventCategory)

            instanceReset()
        }

        fun cascadeDelete(eventCategory: EventCategory) {
            // The row is soft-deleted and the caches rebuilt before the cascade hook runs.
            delete(eventCategory)
            cascadeDeleteExtra(eventCategory)
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            // Moves rows from one owner to another; the helpers below use "DefaultUserId" as the
            // owner of local data.
            val sql = String.format(Locale.ROOT,"UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName)
            execSqlUpdate(sql, userIdTo, userIdFrom)
        }

        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        fun deleteUserData(userId: String) {
            // Hard delete, unlike delete, which keeps rows with state 2.
            val sql = String.format(Locale.ROOT,"DELETE FROM `%s` WHERE `userId`=?", tableName)
            execSqlUpdate(sql, userId)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        fun fromDictionary(dictionary: Map<String, Any?>): EventCategory {

            val eventCategory = EventCategory()

            eventCategory.userId = Util.dictionaryString(dictionary, "userId")
            eventCategory.state = Util.dictionaryInt(dictionary, "state")
            eventCategory.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            eventCategory.sequence = Util.dictionaryDouble(dictionary, "sequence")
            // Dates are stored as timestamps and come back through Util.dateFromTimestamp.
            eventCategory.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            eventCategory.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            eventCategory.eventCategoryId = Util.dictionaryString(dictionary, "id")
            // Necessity is stored as its integer value.
            eventCategory.necessity = EventNecessity.fromInt(Util.dictionaryInt(dictionary, "necessity"))
            eventCategory.customizedName = Util.dictionaryString(dictionary, "customizedName")
            eventCategory.icon = Util.dictionaryString(dictionary, "icon")
            eventCategory.color = Util.dictionaryString(dictionary, "color")
            eventCategory.parentId = Util.dictionaryString(dictionary, "parentId")
            eventCategory.system = Util.dictionaryBoolean(dictionary, "system")
            eventCategory.active = Util.dictionaryBoolean(dictionary, "active")

            return eventCategory
        }

        fun toDictionaryList(eventCategoryList: List<EventCategory>): JsonArray<JsonObject> {
            val dictionaryList = JsonArray<JsonObject>()
            for (eventCategory in eventCategoryList) {
                dictionaryList.add(eventCategory.toDictionary())
            }
            return dictionaryList
        }

        fun fromDictionaryList(eventCategoryItemList: List<Map<String, Any?>>): List<EventCategory> {
            val eventCategoryList = mutableListOf<EventCategory>()
            for (item in eventCategoryItemList) {
                eventCategoryList.add(fromDictionary(item))
            }
            return eventCategoryList
        }

        fun fromJson(json: String): EventCategory {
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findAll(): List<EventCategory> {
            return findByUserId(User.currentUserId)
        }

        fun findByUserId(userId: String): List<EventCategory> {
            // The user id is escaped with sqlEscapeString before it goes into the WHERE text.
            val sql = String.format(Locale.ROOT,"`userId`=%s", DatabaseUtils.sqlEscapeString(userId))
            return find(sql)
        }

        fun eventCategoryById(eventCategoryId: String): EventCategory {
            // Looks only in the in-memory cache; unknown ids yield a blank category with an empty
            // id.
            return categoryDictionary[eventCategoryId] ?: EventCategory()
        }

        fun findById(eventCategoryId: String): EventCategory? {
            val sql = String.format(Locale.ROOT,"`id`=%s", DatabaseUtils.sqlEscapeString(eventCategoryId))
            // Reads the database directly, so it also finds active rows that are not in the
            // caches.
            val dataList = find(sql, null, false, 1)
            return if (dataList.isNotEmpty()) dataList.first() else null
        }

        fun loadById(eventCategoryId: String): EventCategory {
            val eventCategory = findById(eventCategoryId) ?: return EventCategory()
            loadByIdExtra(eventCategory)
            return eventCategory
        }

        open fun loadByIdExtra(eventCategory: EventCategory) {

        }

        fun findByIdList(idList: List<String>): List<EventCategory> {
            // An empty list still yields valid SQL, with one escaped literal instead of an empty
            // IN ().
            val idListText = if (idList.isEmpty()) {
                DatabaseUtils.sqlEscapeString(stringEmpty)
            } else {
                idList.joinToString(", ") { DatabaseUtils.sqlEscapeString(it) }
            }
            val sql = String.format(Locale.ROOT,"`id` IN (%s)", idListText)
            return find(sql)
        }

        /**
         * where and orderBy go into the SQL as given, so callers must pass text that is already
         * escaped. For example, find("`userId`='u'", "name", true, 5) builds SELECT * FROM
         * eventCategory WHERE `state`=1 AND `userId`='u' ORDER BY name DESC, `sequence` LIMIT 5.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<EventCategory> {

            var sql = String.format(Locale.ROOT,"SELECT * FROM %s", tableName)

            sql = if (where.isNotEmpty()) {
                String.format(Locale.ROOT,"%s WHERE `state`=1 AND %s", sql, where)
            } else {
                String.format(Locale.ROOT,"%s WHERE `state`=1", sql)
            }
            // sequence is always the last sort key, so ties keep a stable order.
            if (!orderBy.isNullOrEmpty()) {
                sql = if (desc) {
                    String.format(Locale.ROOT,"%s ORDER BY %s DESC, `sequence`", sql, orderBy)
                } else {
                    String.format(Locale.ROOT,"%s ORDER BY %s, `sequence`", sql, orderBy)
                }
            } else if (desc) {
                sql = String.format(Locale.ROOT,"%s ORDER BY `sequence` DESC", sql)
            } else {
                sql = String.format(Locale.ROOT,"%s ORDER BY `sequence`", sql)
            }
            // A limit of 0 or less adds no LIMIT clause.
            if (limit > 0) {
                sql = String.format(Locale.ROOT,"%s LIMIT %d", sql, limit)
            }
            return findSql(sql)
        }

        fun findSql(sql: String): List<EventCategory> {
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val eventCategoryList = populateList(cursor)
            cursor.close()
            return eventCategoryList
        }

        fun populateList(cursor: Cursor): List<EventCategory> {

            val eventCategoryList = mutableListOf<EventCategory>()

            // Column indexes are resolved once. A column absent from the result gives -1, and its
            // field keeps the default.
            val userIdIndex = cursor.getColumnIndex("userId")
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")
            val eventCategoryIdIndex = cursor.getColumnIndex("id")
            val necessityIndex = cursor.getColumnIndex("necessity")
            val customizedNameIndex = cursor.getColumnIndex("customizedName")
            val iconIndex = cursor.getColumnIndex("icon")
            val colorIndex = cursor.getColumnIndex("color")
            val parentIdIndex = cursor.getColumnIndex("parentId")
            val systemIndex = cursor.getColumnIndex("system")
            val activeIndex = cursor.getColumnIndex("active")

            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast == false) {

                    val eventCategory = EventCategory()

                    if (userIdIndex >= 0) {
                        // NULL text columns become stringEmpty.
                        eventCategory.userId = cursor.getString(userIdIndex) ?: stringEmpty
                    }
                    if (stateIndex >= 0) {
                        eventCategory.state = cursor.getInt(stateIndex)
                    }
                    if (timestampIndex >= 0) {
                        eventCategory.timestamp = cursor.getDouble(timestampIndex)
                    }
                    if (sequenceIndex >= 0) {
                        eventCategory.sequence = cursor.getDouble(sequenceIndex)
                    }
                    if (createdIndex >= 0) {
                        eventCategory.created = Util.dateFromTimestamp(cursor.getLong(createdIndex))
                    }
                    if (updatedIndex >= 0) {
                        eventCategory.updated = Util.dateFromTimestamp(cursor.getLong(updatedIndex))
                    }
                    if (eventCategoryIdIndex >= 0) {
                        eventCategory.eventCategoryId = cursor.getString(eventCategoryIdIndex) ?: stringEmpty
                    }
                    if (necessityIndex >= 0) {
                        eventCategory.necessity = EventNecessity.fromInt(cursor.getInt(necessityIndex))
                    }
                    if (customizedNameIndex >= 0) {
                        eventCategory.customizedName = cursor.getString(customizedNameIndex) ?: stringEmpty
                    }
                    if (iconIndex >= 0) {
                        eventCategory.icon = cursor.getString(iconIndex) ?: stringEmpty
                    }
                    if (colorIndex >= 0) {
                        eventCategory.color = cursor.getString(colorIndex) ?: stringEmpty
                    }
                    if (parentIdIndex >= 0) {
                        eventCategory.parentId = cursor.getString(parentIdIndex) ?: stringEmpty
                    }
                    if (systemIndex >= 0) {
                        // Booleans are stored as integers, and only 1 counts as true.
                        eventCategory.system = cursor.getInt(systemIndex) == 1
                    }
                    if (activeIndex >= 0) {
                        eventCategory.active = cursor.getInt(activeIndex) == 1
                    }

                    // populateExtra may replace or enrich each row before it is added.
                    eventCategoryList.add(populateExtra(eventCategory))

                    cursor.moveToNext()
                }
            }

            cursor.close()

            return eventCategoryList
        }

        /******************** Sync ********************/

        fun sync(completionBlock: () -> Unit) {
            // Pulls server changes first, then pushes local ones; syncForSignIn runs the steps in
            // the opposite order.
            downSync {
                upSync(completionBlock)
            }
        }

        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync {
                downSync(completionBlock)
            }
        }

        fun startUpSync() {
            // Records a local change for this table, then pushes without a completion action.
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {
            }
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName = tableName, completionBlock = completionBlock)
        }

        fun downSync(completionBlock: () -> Unit) {
            DatabaseSync.userDownSync(tableName = tableName, syncCallbackBlock = { recordList: List<Map<String, Any?>>
                ->
                if (recordList.size > 0) {
                    // The received records are decoded and written through syncUpdateList.
                    val eventCategoryList = EventCategory.fromDictionaryList(recordList)
                    EventCategory.syncUpdateList(eventCategoryList = eventCategoryList)
                }
            }, completionBlock = completionBlock)
        }

        fun syncUpdateList(eventCategoryList: List<EventCategory>) {

            if (eventCategoryList.isEmpty()) {
                return
            }

            // Writes batches of 300 rows per statement; 650 records give batches of 300, 300 and
            // 50.
            val pages = eventCategoryList.chunked(300).map { it.toMutableList() }.toMutableList()

            for (page in pages) {
                syncUpdateListBatch(page)
            }

            // The caches are rebuilt once, after all batches.
            updateExtra()

            instanceReset()
        }

        fun syncUpdateListBatch(eventCategoryList: List<EventCategory>) {
            // Leaves out the timestamp column and calls execSQL directly, so it starts no up-sync
            // and an SQL error is not caught here.
            val sql = sqlUpdate(sqlValueListText(eventCategoryList, includingTimestamp = false), includingTimestamp = false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
                // Only the first argument decides: with no arguments, or a null first one, the SQL
                // runs unbound; otherwise all arguments are bound to the ? placeholders.
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }
                // Every successful write marks the table as changed and starts an up-sync. An
                // exception is only logged, so callers carry on and rebuild the caches.
                startUpSync()
            } catch (exception: Exception) {
                Log.i(" ---------------- ", exception.toString())
            }
        }

        val tableName: String
            get() = "eventCategory"

        /**
         * The column order must match the value order in sqlValueText; the false form drops
         * `timestamp`.
         */
        @JvmOverloads
        fun sqlColumnText(includingTimestamp: Boolean = true): String {
            return if (includingTimestamp) {
                "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `necessity`, `customizedName`, `icon`, `color`, `parentId`, `system`, `active`"
            } else {
                "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `necessity`, `customizedName`, `icon`, `color`, `parentId`, `system`, `active`"
            }
        }

        @JvmOverloads
        fun sqlValueListText(eventCategoryList: List<EventCategory>, includingTimestamp: Boolean = true): String {

            val itemList = mutableListOf<String>()

            for (eventCategory in eventCategoryList) {

                itemList.add(sqlValueText(eventCategory, includingTimestamp))
            }

            return itemList.joinToString(", ")
        }

        /**
         * Builds one parenthesized tuple: text goes through TextUtil.sqlTextValue, dates become
         * timestamp doubles and booleans become 1 or 0.
         */
        open fun sqlValueText(eventCategory: EventCategory, includingTimestamp: Boolean = true): String {
            val itemList = mutableListOf<String>()

            itemList.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(eventCategory.userId)))
            if (includingTimestamp) {
                itemList.add(Util.doubleValueText(eventCategory.timestamp))
            }
            itemList.add(Util.doubleValueText(eventCategory.sequence))
            itemList.add(String.format(Locale.ROOT,"%d", eventCategory.state))
            itemList.add(Util.doubleValueText(Util.timestampDouble(eventCategory.created)))
            itemList.add(Util.doubleValueText(Util.timestampDouble(eventCategory.updated)))
            itemList.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(eventCategory.eventCategoryId)))
            itemList.add(String.format(Locale.ROOT,"%d", eventCategory.necessity.value))
            itemList.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(eventCategory.customizedName)))
            itemList.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(eventCategory.icon)))
            itemList.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(eventCategory.color)))
            itemList.add(String.format(Locale.ROOT,"%s", TextUtil.sqlTextValue(eventCategory.parentId)))
            val system = if (eventCategory.system) 1 else 0
            itemList.add(String.format(Locale.ROOT,"%d", system))
            val active = if (eventCategory.active) 1 else 0
            itemList.add(String.format(Locale.ROOT,"%d", active))

            return String.format(Locale.ROOT,"(%s)", itemList.joinToString(", "))
        }

        /**
         * One INSERT OR REPLACE statement both creates and overwrites rows.
         */
        @JvmOverloads
        open fun sqlUpdate(valuesText: String, includingTimestamp: Boolean = true): String {

            return String.format(Locale.ROOT,
                "INSERT OR REPLACE INTO `%s` (%s) VALUES %s",
                tableName,
                sqlColumnText(includingTimestamp = includingTimestamp),
                valuesText
            )
        }
    }
}
