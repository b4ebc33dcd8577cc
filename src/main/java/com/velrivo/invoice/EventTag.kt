/*
 * Models a named, colored tag owned by a user, with a soft-delete state, a sort sequence and
 * timestamps, and converts it between JSON dictionaries, SQLite rows and styled display text. The
 * companion object keeps an in-memory cache: eventTagList holds the current user's saved rows or,
 * when there are none, tags loaded from a bundled JSON asset, and eventTagDictionary indexes that
 * list by id. update, updateList, delete and syncUpdateList each end by rebuilding both caches
 * with instanceReset. A successful execSqlUpdate starts an upload sync, and downloaded records
 * come back through syncUpdateList.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

class EventTag {
    /**
     * Set to the current time whenever the tag is saved through updateRequiredFields or touched
     * through touchMetaUpdated. duplicate resets it to 0.0.
     */
    var timestamp: Double = 0.0
    /**
     * 1 marks an active row and 2 a soft-deleted one; find only returns rows whose state is 1.
     */
    var state: Int = 1
    /**
     * Sort key used by find. At save time a value of 0.0 is replaced by the save timestamp.
     */
    var sequence: Double = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var userId: String = stringEmpty
    var eventTagId: String = stringEmpty
    var name: String = stringEmpty
    var color: String = stringEmpty
    /**
     * Stored in SQLite as 1 or 0; populateList reads it back as true only for 1.
     */
    var system: Boolean = true

    /**
     * An empty color string yields 0 without calling Color.parseColor.
     */
    val iconColor: Int get() {
        val icoColor = if (color.isNotEmpty()) {
            Color.parseColor(color)
        } else 0
        return icoColor
    }

    /**
     * Empty hook that assign calls after copying the fields.
     */
    fun assignExtra(eventTag: EventTag) {

    }

    /**
     * Copies this tag's fields onto the given tag, so the argument is the one that changes.
     */
    fun assign(eventTag: EventTag){
        eventTag.userId = userId
        eventTag.state = state
        eventTag.timestamp = timestamp
        eventTag.sequence = sequence
        eventTag.created = created
        eventTag.updated = updated
        eventTag.eventTagId = eventTagId
        eventTag.name = name
        eventTag.color = color
        eventTag.system = system
        assignExtra(eventTag)
    }

    /**
     * Keys match those read by fromDictionary. The id goes under "id", not "eventTagId", and the
     * dates are converted with Util.timestamp.
     */
    fun toDictionary(): JsonObject {
        val dictionary = JsonObject()
        dictionary["userId"] = userId
        dictionary["state"] = state
        dictionary["timestamp"] = timestamp
        dictionary["sequence"] = sequence
        dictionary["created"] = Util.timestamp(created)
        dictionary["updated"] = Util.timestamp(updated)
        dictionary["id"] = eventTagId
        dictionary["name"] = name
        dictionary["color"] = color
        dictionary["system"] = system
        return dictionary
    }

    fun toJson() = Util.jsonEncode(toDictionary())

    fun cloneExtra(eventTag: EventTag) {

    }

    /**
     * Round-trips through toDictionary and fromDictionary, so the result is a separate EventTag
     * instance.
     */
    val clone: EventTag get() {
        val eventTag = EventTag.fromDictionary(toDictionary())
        cloneExtra(eventTag)
        return eventTag
    }

    /**
     * MD5 of the JSON form of every dictionary field, so any change, including to the timestamps,
     * changes the hash.
     */
    val hashText: String get() {
        val jsonText = Util.jsonEncode(toDictionary())
        return TextUtil.md5(jsonText)
    }

    /**
     * Updates this object and then its row directly. It does not call instanceReset, so the cached
     * copies keep their old values.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        EventTag.execSqlUpdate("""UPDATE `${tableName}` SET `updated`=?, `timestamp`=? WHERE `id`=?""", Util.timestampDouble(updated), timestamp, eventTagId)
    }

    /**
     * Always returns the empty string.
     */
    val searchText:String get() {
        var searchText = stringEmpty
        return searchText
    }

    /**
     * The copy gets a new id and a zeroed sequence, so when it is saved, updateRequiredFields
     * gives it sequence = save timestamp. For example, a save at 1700.5 gives sequence 1700.5,
     * which places the copy after older tags.
     */
    fun duplicate(): EventTag {
        val eventTag = EventTag.fromDictionary(toDictionary())
        eventTag.eventTagId = SqliteUtil.newId
        eventTag.timestamp = 0.0
        eventTag.state = 1
        eventTag.sequence = 0.0
        eventTag.created = Date()
        eventTag.updated = Date()
        return eventTag
    }

    companion object {
        /**
         * Built from the asset "json/eventTag.json". Each entry gets the user id that is current
         * when the companion object is initialized.
         */
        val defaultEventTagList: MutableList<EventTag> = buildDefaultEventTagList()

        /**
         * An empty asset list gives an empty result. The entries keep the id, state and other
         * fields the asset supplies.
         */
        fun buildDefaultEventTagList(): MutableList<EventTag> {
            val defaultEventTagList =  mutableListOf<EventTag>()
            var json = AppUtil.loadJsonFromAsset("json/" + tableName + ".json")
            for (dictionary in Util.jsonListDecode(json)) {
                val eventTag = fromDictionary(dictionary)
                eventTag.userId = User.currentUserId
                defaultEventTagList.add(eventTag)
            }
            return defaultEventTagList
        }

        /**
         * Declared after defaultEventTagList and before eventTagDictionary because the companion
         * initializes its properties in order. buildEventTagList may return defaultEventTagList,
         * and buildEventTagDictionary iterates eventTagList.
         */
        var eventTagList = buildEventTagList()

        /**
         * When the user has no saved active rows, this returns the defaultEventTagList object
         * itself rather than a copy.
         */
        fun buildEventTagList(): MutableList<EventTag> {
            val eventTagList = findAll()
            if (eventTagList.isNotEmpty()) {
                return eventTagList
            }
            return defaultEventTagList
        }

        var eventTagDictionary = buildEventTagDictionary()

        /**
         * The linked map keeps list order. If two tags share an id, the later one replaces the
         * earlier.
         */
        fun buildEventTagDictionary(): MutableMap<String, EventTag> {
            val eventTagDictionary = linkedMapOf<String, EventTag>()
            for (eventTag in eventTagList) {
                eventTagDictionary[eventTag.eventTagId] = eventTag
            }
            return eventTagDictionary
        }

        /**
         * The list must be rebuilt before the dictionary, because the dictionary is built from the
         * new list.
         */
        fun instanceReset() {
            eventTagList = buildEventTagList()
            eventTagDictionary = buildEventTagDictionary()
            instanceResetExtra()
        }

        fun instanceResetExtra() {

        }

        val tableName: String get() = "eventTag"

        /**
         * Unknown ids get a new blank EventTag, never null.
         */
        fun eventTagById(eventTagId: String): EventTag {
            return eventTagDictionary[eventTagId] ?: EventTag()
        }

        fun findAll() = findByUserId(User.currentUserId)

        /**
         * Queries the database on each access instead of using the cache.
         */
        val hasSavedEventTag: Boolean get() = findAll().isNotEmpty()

        /**
         * On the first write for a user, this saves whatever the cache holds, which is the default
         * tags, in one multi-row INSERT OR REPLACE. The defaults therefore become real rows before
         * the user's change lands.
         */
        fun ensureDefaultEventTagListSaved() {
            if (!hasSavedEventTag) {
                val eventTagList = eventTagList
                if (eventTagList.isNotEmpty()) {
                    for (eventTag in eventTagList) {
                        updateRequiredFields(eventTag)
                    }
                    execSqlUpdate(sqlUpdate(sqlValueListText(eventTagList)))
                }
            }
        }

        /**
         * Each tag becomes an icon glyph, a space and its name. The glyph (index 0 to 1) gets the
         * icon typeface and the tag color, and the rounded background covers index 1 to the end.
         * For example, "Work" gives text of length 6 with the background over 1 to 6. An empty
         * list returns an empty SpannableString.
         */
        fun tagListAttributedText(eventTagList: List<EventTag>): SpannableString {
            var attributedText = SpannableString(stringEmpty)
            for (eventTag in eventTagList) {
                val text = String.format("%s %s", "\uECB7", eventTag.name)
                val textAttributed = SpannableString(text)

                val icoColor = eventTag.iconColor

                textAttributed.setSpan(RoundedBackgroundSpan(icoColor, -1, UiUtil.toPixelFloat(17)), 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                textAttributed.setSpan(
                    CustomTypefaceSpan(
                        stringEmpty,
                        UiUtil.getTypefaceIcoMoon()
                    ), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                textAttributed.setSpan(
                    ForegroundColorSpan(icoColor),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Two spaces separate tags, but none comes before the first tag.
                attributedText = if (attributedText.isNotEmpty()) {
                    SpannableString(TextUtils.concat(attributedText, "  ", textAttributed))
                } else {
                    SpannableString(TextUtils.concat(attributedText, textAttributed))
                }
            }
            return attributedText
        }

        /**
         * For example, names "A" and "B" give "A, B", and an empty list gives "".
         */
        fun tagListText(eventTagList: MutableList<EventTag>): String {
            val commaSeparateText = eventTagList.map({n -> n.name }).joinToString(", ")
            return commaSeparateText
        }

        /**
         * Matches by id, so a different instance with the same id counts as contained.
         */
        fun tagListContainsTag(eventTagList: MutableList<EventTag>, eventTag: EventTag): Boolean {
            return eventTagList.map({n -> n.eventTagId}).contains(eventTag.eventTagId)
        }

        /**
         * The id and user are set first, then the color.
         */
        fun applyDefaultFields(eventTag: EventTag) {
            applyImplicitFields(eventTag)
            eventTag.color = "#ffb300"
        }

        /**
         * Gives the tag a new id, so calling this on a saved tag makes the next update insert a
         * new row.
         */
        fun applyImplicitFields(eventTag: EventTag) {
            eventTag.eventTagId = SqliteUtil.newId
            eventTag.userId = User.currentUserId
        }

        /**
         * Unlike eventTagById, this reads the database. A missing or soft-deleted id gives a blank
         * EventTag.
         */
        fun loadById(eventTagId: String): EventTag {
            var eventTag = findById(eventTagId)
            if (eventTag != null) {
                loadByIdExtra(eventTag)
                return eventTag
            }
            return EventTag()
        }

        fun loadByIdExtra(eventTag: EventTag) {

        }

        /**
         * Soft-deletes the tag, then runs the empty extra hook.
         */
        fun cascadeDelete(eventTag: EventTag) {
            delete(eventTag)
            cascadeDeleteExtra(eventTag)
        }

        fun cascadeDeleteExtra(eventTag: EventTag) {

        }

        /**
         * Moves rows owned by the "DefaultUserId" placeholder to the signed-in user, whatever
         * their state.
         */
        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        /**
         * The SQL binds the new id first and the old id second, matching the order of the ?
         * placeholders.
         */
        fun changeUserId(userIdFrom: String, userIdTo: String) {
            val sql = String.format(Locale.ROOT, """UPDATE `%s` SET `userId`=? WHERE `userId`=?""", tableName)
            EventTag.execSqlUpdate(sql, userIdTo, userIdFrom)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /**
         * Unlike delete, this removes the rows instead of setting state 2.
         */
        fun deleteUserData(userId: String) {
            EventTag.execSqlUpdate(String.format(Locale.ROOT, """DELETE FROM `%s` WHERE `userId`=?""", tableName), userId)
        }

        /**
         * Reads the same keys that toDictionary writes. Dates come from long timestamps through
         * Util.dateFromTimestamp.
         */
        fun fromDictionary(dictionary: MutableMap<String, Any?>): EventTag {
            val eventTag = EventTag()
            eventTag.userId = Util.dictionaryString(dictionary, "userId")
            eventTag.state = Util.dictionaryInt(dictionary, "state")
            eventTag.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            eventTag.sequence = Util.dictionaryDouble(dictionary, "sequence")
            eventTag.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            eventTag.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            eventTag.eventTagId = Util.dictionaryString(dictionary, "id")
            eventTag.name = Util.dictionaryString(dictionary, "name")
            eventTag.color = Util.dictionaryString(dictionary, "color")
            eventTag.system = Util.dictionaryBoolean(dictionary, "system")
            return eventTag
        }

        fun toDictionaryList(eventTagList: MutableList<EventTag>): JsonArray<JsonObject> {
            val dictionaryList = JsonArray<JsonObject>()
            for (eventTag in eventTagList) {
                dictionaryList.add(eventTag.toDictionary())
            }
            return dictionaryList
        }

        fun fromDictionaryList(eventTagItemList: MutableList<MutableMap<String, Any?>>): MutableList<EventTag> {
            val eventTagList = mutableListOf<EventTag>()
            for (eventTagItem in eventTagItemList) {
                eventTagList.add(fromDictionary(eventTagItem))
            }
            return eventTagList
        }

        fun fromJson(json: String) : EventTag {
            return fromDictionary(Util.jsonDecode(json))
        }

        /**
         * Results are restricted to active rows by find.
         */
        fun findByUserId(userId: String): MutableList<EventTag> {
            // Quotes are doubled so the value stays inside the SQL string literal
            val whereText = String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''"))
            return find(whereText)
        }

        fun findById(eventTagId: String): EventTag? {
            // LIMIT 1 makes the first row in sequence order win if ids repeat.
            val whereText = String.format(Locale.ROOT, "`id`='%s'", eventTagId.replace("'", "''"))
            var resultList = find(whereText, null, false, 1)
            return resultList.firstOrNull()
        }

        fun findByIdList(idList: MutableList<String>): MutableList<EventTag> {
            // For example, ["a", "b"] gives `id` IN ('a', 'b'). An empty list gives IN (''), which
            // only matches an empty id.
            val whereText = String.format(Locale.ROOT, "`id` IN ('%s')", idList.joinToString("', '") { it.replace("'", "''") })
            return find(whereText)
        }

        /**
         * Always filters on `state`=1, and `sequence` is either the sole sort key or the
         * tie-breaker. For example, find("`name`='x'", "`name`", true, 1) gives SELECT * FROM
         * eventTag WHERE `state`=1 AND `name`='x' ORDER BY `name` DESC, `sequence` LIMIT 1.
         */
        fun find(whereText: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): MutableList<EventTag> {
            val eventTag = this
            val sql = String.format(Locale.ROOT, "SELECT * FROM %s", eventTag.tableName)
            val sqlWhere = if(whereText.isNotEmpty()) String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sql, whereText) else String.format(Locale.ROOT, "%s WHERE `state`=1", sql)

            var sqlOrder = if (orderBy != null && orderBy.isNotEmpty()) {
                if (desc) String.format(Locale.ROOT,"%s ORDER BY %s DESC, `sequence`", sqlWhere, orderBy) else String.format(Locale.ROOT,"%s ORDER BY %s, `sequence`", sqlWhere, orderBy)
            } else {
                if (desc) String.format(Locale.ROOT,"%s ORDER BY `sequence` DESC", sqlWhere) else String.format(Locale.ROOT,"%s ORDER BY `sequence`", sqlWhere)
            }

            // A limit of 0 or less adds no LIMIT clause.
            if (limit > 0) {
                sqlOrder = String.format(Locale.ROOT, "%s LIMIT %d", sqlOrder, limit)
            }
            return findSql(sqlOrder)
        }

        /**
         * The SQL is run as is, with no bound arguments.
         */
        fun findSql(sql: String): MutableList<EventTag> {
            val eventTag = this
            var cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val resultList = eventTag.populateList(cursor)
            cursor.close()
            return resultList
        }

        /**
         * getColumnIndex returns -1 for a missing column, so that field keeps its constructor
         * default. This method closes the cursor it receives, so callers must not read it
         * afterward.
         */
        fun populateList(cursor: Cursor): MutableList<EventTag> {
            val objectList = mutableListOf<EventTag>()

            var cursorIndex: Int = 0
            val userIdIndex = cursor.getColumnIndex("userId")
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")
            val idIndex = cursor.getColumnIndex("id")
            val nameIndex = cursor.getColumnIndex("name")
            val colorIndex = cursor.getColumnIndex("color")
            val systemIndex = cursor.getColumnIndex("system")

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {

                    val eventTag = EventTag()
                    cursorIndex = userIdIndex
                    if (cursorIndex >= 0) {
                        val aString = cursor.getString(cursorIndex)
                        // A NULL text column becomes the empty string.
                        eventTag.userId = aString ?: stringEmpty
                    }

                    cursorIndex = stateIndex
                    if (cursorIndex >= 0) {
                        val anInt = cursor.getInt(cursorIndex)
                        eventTag.state = anInt
                    }

                    cursorIndex = timestampIndex
                    if (cursorIndex >= 0) {
                        val aDouble = cursor.getDouble(cursorIndex)
                        eventTag.timestamp = aDouble
                    }

                    cursorIndex = sequenceIndex
                    if (cursorIndex >= 0) {
                        val aDouble = cursor.getDouble(cursorIndex)
                        eventTag.sequence = aDouble
                    }

                    cursorIndex = createdIndex
                    if (cursorIndex >= 0) {
                        val aDate = cursor.getLong(cursorIndex)
                        eventTag.created = Util.dateFromTimestamp(aDate)
                    }

                    cursorIndex = updatedIndex
                    if (cursorIndex >= 0) {
                        val aDate = cursor.getLong(cursorIndex)
                        eventTag.updated = Util.dateFromTimestamp(aDate)
                    }

                    cursorIndex = idIndex
                    if (cursorIndex >= 0) {
                        val aString = cursor.getString(cursorIndex)
                        eventTag.eventTagId = aString ?: stringEmpty
                    }

                    cursorIndex = nameIndex
                    if (cursorIndex >= 0) {
                        val aString = cursor.getString(cursorIndex)
                        eventTag.name = aString ?: stringEmpty
                    }

                    cursorIndex = colorIndex
                    if (cursorIndex >= 0) {
                        val aString = cursor.getString(cursorIndex)
                        eventTag.color = aString ?: stringEmpty
                    }

                    cursorIndex = systemIndex
                    if (cursorIndex >= 0) {
                        val anInt = cursor.getInt(cursorIndex)
                        eventTag.system = anInt == 1
                    }

                    // Each row passes through populateExtra, which currently returns it unchanged.
                    objectList.add(populateExtra(eventTag))

                    cursor.moveToNext()
                }
            }
            cursor.close()
            return objectList
        }

        fun populateExtra(eventTag: EventTag): EventTag {
            return eventTag
        }

        @JvmOverloads
        fun sqlValueListText(eventTagList: MutableList<EventTag>, timestamp: Boolean = true): String {
            val valueList = mutableListOf<String>()
            for (eventTag in eventTagList) {
                valueList.add(sqlValueText(eventTag, timestamp))
            }
            return valueList.joinToString(", ")
        }

        /**
         * Values must follow exactly the column order of sqlColumnText, and both must use the same
         * timestamp flag. Otherwise the values land in the wrong columns.
         */
        fun sqlValueText(eventTag: EventTag, timestamp: Boolean = true): String {
            val valueList = mutableListOf<String>()
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventTag.userId)))
            if (timestamp) {
                valueList.add(Util.doubleValueText(eventTag.timestamp))
            }
            valueList.add(Util.doubleValueText(eventTag.sequence))
            valueList.add(String.format(Locale.ROOT, "%d", eventTag.state))
            // Dates are written as doubles from Util.timestampDouble, while fromDictionary reads
            // them as longs.
            valueList.add(Util.doubleValueText(Util.timestampDouble(eventTag.created)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(eventTag.updated)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventTag.eventTagId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventTag.name)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventTag.color)))
            valueList.add(String.format(Locale.ROOT, "%d", if(eventTag.system) 1 else 0))
            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
        }

        /**
         * With timestamp false, the `timestamp` column is left out of the statement.
         */
        @JvmOverloads
        fun sqlColumnText(timestamp: Boolean = true): String {
            val columnList = mutableListOf<String>()
            columnList.add("`userId`")
            if (timestamp) {
                columnList.add("`timestamp`")
            }
            columnList.add("`sequence`")
            columnList.add("`state`")
            columnList.add("`created`")
            columnList.add("`updated`")
            columnList.add("`id`")
            columnList.add("`name`")
            columnList.add("`color`")
            columnList.add("`system`")
            return columnList.joinToString(", ")
        }

        @JvmOverloads
        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {
            return String.format(Locale.ROOT, """INSERT OR REPLACE INTO `%s` (%s) VALUES %s""", tableName, sqlColumnText(timestamp), valuesText)
        }

        fun updateExtra(eventTag: EventTag) {

        }

        fun updatePrepare(eventTag: EventTag) {

        }

        /**
         * Re-activates the tag (state 1) and stamps timestamp and updated with the current time.
         * created is kept if already set, and sequence only defaults to the new timestamp when it
         * is 0.0.
         */
        fun updateRequiredFields(eventTag: EventTag) {
            eventTag.state = 1
            eventTag.timestamp = Util.timestampDouble()
            if (eventTag.sequence == 0.0) {
                eventTag.sequence = eventTag.timestamp
            }
            if (Util.isDateEmpty(eventTag.created)) {
                eventTag.created = Util.time()
            }
            eventTag.updated = Util.time()
            updateRequiredFieldsExtra(eventTag)
        }

        fun updateRequiredFieldsExtra(eventTag: EventTag) {

        }

        /**
         * Swaps the two sequence values and saves both together. updateList gives both tags new
         * timestamps.
         */
        fun exchangeSequenceWith(eventTag: EventTag, eventTagWith: EventTag) {
            val sequence = eventTag.sequence
            eventTag.sequence = eventTagWith.sequence
            eventTagWith.sequence = sequence
            updateList(arrayListOf(eventTag, eventTagWith))
        }

        /**
         * Required fields are stamped first. Placeholders and default tags are saved next, so the
         * defaults exist as rows before this row is written. The caches are rebuilt last, so they
         * reflect the write.
         */
        fun update(eventTag: EventTag) {
            updateRequiredFields(eventTag)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultEventTagListSaved()
            updatePrepare(eventTag)
            EventTag.execSqlUpdate(sqlUpdate(sqlValueText(eventTag)))
            updateExtra(eventTag)
            instanceReset()
        }

        /**
         * An empty list returns before any database or cache work.
         */
        fun updateList(eventTagList: MutableList<EventTag>) {
            if (eventTagList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultEventTagListSaved()
            for (eventTag in eventTagList) {
                updateRequiredFields(eventTag)
            }
            EventTag.execSqlUpdate(sqlUpdate(sqlValueListText(eventTagList)))
            instanceReset()
            updateExtra()
        }

        fun updateExtra() {

        }

        /**
         * Soft delete, so find no longer returns the row. The timestamp is bumped so that the
         * change counts as a new local update.
         */
        fun delete(eventTag: EventTag) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultEventTagListSaved()
            // Soft delete: state 2 marks the row as removed
            val sql = String.format(Locale.ROOT, """UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?""", tableName)
            EventTag.execSqlUpdate(sql, Util.timestampDouble(), eventTag.eventTagId)
            deleteExtra(eventTag)
            instanceReset()
        }

        fun deleteExtra(eventTag: EventTag) {

        }

        /**
         * Writes in statements of 300 rows. For example, 650 records give batches of 300, 300 and
         * 50.
         */
        fun syncUpdateList(eventTagList: MutableList<EventTag>) {
            if (eventTagList.isEmpty()) {
                return
            }

            val slices = eventTagList.chunked(300)
            for (slice in slices) {
                syncUpdateListBatch(slice.toMutableList())
            }

            updateExtra()
            instanceReset()
        }

        /**
         * Calls execSQL directly, so it skips updateRequiredFields, does not start an upload sync,
         * and leaves the `timestamp` column out of the statement.
         */
        fun syncUpdateListBatch(eventTagList: MutableList<EventTag>) {
            SqliteUtil.sharedSqliteDatabase.execSQL(sqlUpdate(sqlValueListText(eventTagList, false), false))
        }

        /**
         * If there are no args, or the first arg is null, the SQL runs without bindings. Any
         * exception is logged and swallowed, and startUpSync then does not run.
         */
        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }
                startUpSync()
            } catch (exception: Exception) {
                Log.i(" ---------------- ", exception.toString())
            }
        }

        /**
         * Records the local change for this table, then uploads with an empty completion block.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            EventTag.upSync({  })
        }

        /**
         * Downloads first and uploads in the completion block. syncForSignIn uses the reverse
         * order.
         */
        fun sync(completionBlock: () -> Unit) {
            EventTag.downSync({ EventTag.upSync(completionBlock) })
        }

        fun syncForSignIn(completionBlock: () -> Unit) {
            EventTag.upSync({ EventTag.downSync(completionBlock) })
        }

        /**
         * Only non-empty downloads are applied, through syncUpdateList. completionBlock is handed
         * to userDownSync separately from the record handler.
         */
        fun downSync(completionBlock: () -> Unit) {
            DatabaseSync.userDownSync(tableName,
                { recordList ->
                    if (recordList.isNotEmpty()) {
                        var resultList = fromDictionaryList(recordList)
                        syncUpdateList(resultList)
                    }
                },
                completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }
    }
}
