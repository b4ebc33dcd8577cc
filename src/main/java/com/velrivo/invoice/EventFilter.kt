/*
 * Models saved filters for a document list, stored per user in the SQLite table eventFilter and
 * synced through DatabaseSync. The criteria are kept as JSON text: documentTypes and tags hold
 * arrays, valueRange holds a two-entry array with -1.0 for an open bound, and misc holds an object
 * with the hasTag and hasPhoto flags. Getters decode these fields, setters re-encode them, and
 * getSqlText turns them into a WHERE fragment. The companion caches the saved list (or the asset
 * defaults while nothing is saved), an id map and the current filter, whose id lives in Setting.
 * Writes stamp the fields, save the defaults first, run INSERT OR REPLACE or a soft delete, start
 * an up-sync and then rebuild the caches.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.database.DatabaseUtils
import android.text.SpannableString
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * The id that isDefault checks and createEventFilterDefault assigns.
 */
const val eventFilterIdDefault = "default"

/////////////////////////////////////////////////////////////////
// EventFilter
////////////////////////////////////////////////////////////////
class EventFilter {
    //EventFilter // Attributes
    var timestamp: Double = 0.0
    /**
     * 1 is active and 2 is soft-deleted; find returns only state 1.
     */
    var state = 1
    var sequence: Double = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var userId: String = stringEmpty
    var eventFilterId: String = stringEmpty
    var name: String = stringEmpty
    /**
     * JSON array of document type numbers; an empty value means no type filter.
     */
    var documentTypes: String = stringEmpty
    /**
     * JSON array of tag ids; getSqlText matches each id as a quoted string inside the document's
     * tags text.
     */
    var tags: String = stringEmpty
    /**
     * JSON two-entry array [from, to]; -1.0 in either slot leaves that bound open.
     */
    var valueRange: String = stringEmpty
    var search: String = stringEmpty
    /**
     * JSON object holding the hasTag and hasPhoto flags.
     */
    var misc: String = stringEmpty

    //EventFilter // Getters/setters
    fun getSqlText(): String
        {
            // Each active criterion adds one condition, and all are ANDed, each in parentheses.
            // For example, types [1] and a lower bound of 10 give (documentType IN (1)) AND
            // (amount >= 10.0). With no criteria it returns stringEmpty rather than a condition.
            val conditionList: MutableList<String> = mutableListOf()
            if (documentTypeList.size > 0) {
                val documentTypeNumberList: MutableList<Int> = mutableListOf()

                for (documentType in documentTypeList) {
                    documentTypeNumberList.add(documentType.value)
                }

                conditionList.add("documentType IN (" + documentTypeNumberList.joinToString(separator = ", ") + ")")
            }

            if (tagList.size > 0) {
                val tagConditionList: MutableList<String> = mutableListOf()

                for (tag in tagList) {
                    // Each tag id is wrapped in double quotes and % wildcards and escaped as a
                    // whole, so it matches the id as a JSON string inside tags. The tag terms are
                    // ORed, so any one tag is enough.
                    tagConditionList.add("(tags LIKE " + DatabaseUtils.sqlEscapeString("%\"" + tag.eventTagId + "\"%") + ")")
                }

                conditionList.add("(" + tagConditionList.joinToString(separator = " OR ") + ")")
            }

            val valueFrom: Double = this.valueFrom

            val valueTo: Double = this.valueTo

            // -1.0 is the open-bound marker from valueFrom and valueTo. With both bounds open no
            // condition is added, and with one open the test is one-sided.
            if (valueFrom != -1.0 || valueTo != -1.0) {
                val valueCondition: String

                if (valueFrom != -1.0 && valueTo != -1.0) {
                    // The doubles are appended through their Kotlin toString, so 10 becomes 10.0.
                    valueCondition = "amount >= " + valueFrom + " AND amount <= " + valueTo
                } else if (valueFrom != -1.0) {
                    valueCondition = "amount >= " + valueFrom
                } else {
                    valueCondition = "amount <= " + valueTo
                }

                conditionList.add(valueCondition)
            }

            // These flags only require the tags or photo column to be non-empty.
            if (hasTag) {
                conditionList.add("tags <> ''")
            }

            if (hasPhoto) {
                conditionList.add("photo <> ''")
            }

            if (search.count() > 0) {
                val searchText: String = SqliteUtil.sqlEscapeText(search)

                // This string does not go through String.format, so each %% stays two characters,
                // and LIKE treats them the same as one wildcard. The escaped text is searched in
                // both note and search.
                conditionList.add("(note LIKE (\"%%" + searchText + "%%\") OR search LIKE (\"%%" + searchText + "%%\"))")
            }

            if (conditionList.size > 0) {
                return "(" + conditionList.joinToString(separator = ") AND (") + ")"
            }

            return stringEmpty
        }
    val isCurrent: Boolean
        get() {
            // Compares ids with the companion's cached current filter.
            return eventFilterId == currentEventFilter.eventFilterId
        }
    val isDefault: Boolean
        get() {
            return eventFilterId == "default"
        }
    val documentTypeListText: String
        get() {
            // An empty type list means all types and is shown with the Language.all label.
            if (documentTypeList.size == 0) {
                return Language.all
            }

            val textList: MutableList<String> = mutableListOf()

            for (documentType in documentTypeList) {
                textList.add(DocumentTypeProperty.text(documentType))
            }

            return textList.joinToString(separator = ", ")
        }
    val eventTagListAttributedText: SpannableString
        get() {
            if (tagList.size == 0) {
                return SpannableString(Language.all)
            }

            return EventTag.tagListAttributedText(tagList)
        }
    val eventTagListText: String
        get() {
            if (tagList.size == 0) {
                return Language.all
            }

            return EventTag.tagListText(tagList)
        }
    val summaryText: String
        get() {
            // Readable form of the same criteria that getSqlText uses, joined with commas; the
            // hasTag and hasPhoto flags are left out.
            val summaryList: MutableList<String> = mutableListOf()
            if (!documentTypeList.isEmpty()) {
                summaryList.add(Language.type + ": " + documentTypeListText)
            }

            if (tagList.size > 0) {
                summaryList.add(Language.tags + ": " + eventTagListText)
            }

            val valueFrom: Double = this.valueFrom

            val valueTo: Double = this.valueTo

            if (valueFrom != -1.0 || valueTo != -1.0) {
                val valueSummary: String

                if (valueFrom != -1.0 && valueTo != -1.0) {
                    valueSummary = valueFrom.toString() + " <= " + Language.amount + " <= " + valueTo
                } else if (valueFrom != -1.0) {
                    valueSummary = Language.amount + " >= " + valueFrom.toString()
                } else {
                    valueSummary = Language.amount + " <= " + valueTo.toString()
                }

                summaryList.add(valueSummary)
            }

            if (search.count() > 0) {
                summaryList.add(Language.search + ": " + search)
            }

            return summaryList.joinToString(separator = ", ")
        }
    val clone: EventFilter
        get() {
            // Round trip through the dictionary, then cloneExtra, which is empty here.
            val eventFilter: EventFilter = fromDictionary(toDictionary() as Map<String, Any>)

            cloneExtra(eventFilter)

            return eventFilter
        }
    fun getHashText(): String
        {
            return TextUtil.md5(Util.jsonEncode(toDictionary()))
        }
    val searchText: String
        get() {
            return stringEmpty
        }
    val hasTag: Boolean
        get() {
            // Empty misc means the flag is not set; otherwise the flag is read from the decoded
            // object.
            if (this.misc.count() == 0) {
                return false
            }

            val dictionary: Map<String, Any> = Util.jsonDecode(this.misc)

            return Util.dictionaryBoolean(dictionary, "hasTag")
        }
    val hasPhoto: Boolean
        get() {
            if (this.misc.count() == 0) {
                return false
            }

            val dictionary: JsonObject = this.miscDictionary()

            return Util.dictionaryBoolean(dictionary as Map<String, Any>, "hasPhoto")
        }
    val documentTypeList: MutableList<DocumentType>
        get() {
            // Decoded on every access. JSON that is not a list gives an empty list, and each
            // number goes through DocumentType.fromInt.
            val documentTypeList: MutableList<DocumentType> = mutableListOf()
            if (documentTypes.count() > 0) {
                val documentTypeNumberList: MutableList<Int> = Util.jsonListDecode(documentTypes) as? MutableList<Int> ?: mutableListOf()
                for (documentTypeNumber in documentTypeNumberList) {
                    documentTypeList.add(DocumentType.fromInt(documentTypeNumber))
                }
            }
            return documentTypeList
        }
    val tagList: MutableList<EventTag>
        get() {
            val tagList: MutableList<EventTag> = mutableListOf()
            if (tags.count() > 0) {
                val eventTagIdList: MutableList<String> = Util.jsonListDecode(tags) as? MutableList<String> ?: mutableListOf()
                for (eventTagId in eventTagIdList) {
                    // eventTagById returns a tag with a different id when the id is unknown. Such
                    // ids are logged and left out, so only cached tags are returned.
                    val eventTag: EventTag = EventTag.eventTagById(eventTagId)
                    if (eventTag.eventTagId == eventTagId) {
                        tagList.add(eventTag)
                    } else {
                        Log.i(" ---------------- ", "EventTag missing: " + eventTagId)
                    }
                }
            }
            return tagList
        }
    // -1.0 means that no lower bound is set
    val valueFrom: Double
        get() {
            var valueFrom: Double = -1.0
            if (valueRange.count() > 0) {
                // Only an array of exactly two entries counts, and anything else leaves -1.0. For
                // example, [5.0, 20.0] gives 5.0 here and 20.0 in valueTo.
                val valueList: MutableList<Double> = Util.jsonListDecode(valueRange) as? MutableList<Double> ?: mutableListOf()
                if (valueList.count() == 2) {
                    valueFrom = valueList[0]
                }
            }
            return valueFrom
        }
    // -1.0 means that no upper bound is set
    val valueTo: Double
        get() {
            var valueTo: Double = -1.0
            if (valueRange.count() > 0) {
                val valueList: MutableList<Double> = Util.jsonListDecode(valueRange) as? MutableList<Double> ?: mutableListOf()
                if (valueList.count() == 2) {
                    valueTo = valueList[1]
                }
            }
            return valueTo
        }
    val valueFromText: String
        get() {
            // An open bound shows as empty text; otherwise the number is formatted through
            // Util.trimmedNumberFormat.
            if (valueFrom == -1.0) {
                return stringEmpty
            }
            return Util.trimmedNumberFormat(valueFrom)
        }
    val valueToText: String
        get() {
            if (valueTo == -1.0) {
                return stringEmpty
            }
            return Util.trimmedNumberFormat(valueTo)
        }

    fun miscDictionary(): JsonObject {
        val dictionary: JsonObject = JsonObject()
        // Rebuilds misc as an object holding only the two flags, so any other key in misc is
        // dropped when a setter writes it back.
        val miscDictionary: Map<String, Any> = Util.jsonDecode(misc)
        dictionary["hasTag"] = Util.dictionaryBoolean(miscDictionary, "hasTag")
        dictionary["hasPhoto"] = Util.dictionaryBoolean(miscDictionary, "hasPhoto")
        return dictionary
    }
    fun setHasTag(hasTag: Boolean) {
        val dictionary: JsonObject = miscDictionary()
        dictionary["hasTag"] = hasTag
        misc = Util.jsonEncode(dictionary)
    }
    fun setHasPhoto(hasPhoto: Boolean) {
        val dictionary: JsonObject = miscDictionary()
        dictionary["hasPhoto"] = hasPhoto
        misc = Util.jsonEncode(dictionary)
    }
    fun setDocumentTypeList(documentTypeList: List<DocumentType>) {
        // Types with a value of 0 or less are dropped before encoding.
        val documentTypeNumberList = documentTypeList.filter { it.value > 0 }.map { it.value }
        documentTypes = Util.listToJson(documentTypeNumberList as MutableList<Any>)
    }
    fun setTagList(tagList: List<EventTag>) {
        // Tags with an empty id are dropped before encoding.
        val eventTagIdList = tagList.filter { it.eventTagId.count() > 0 }.map { it.eventTagId }
        tags = Util.listToJson(eventTagIdList as MutableList<Any>)
    }
    fun setValueFrom(valueFrom: Double) {
        // Reads the current upper bound before rewriting the pair, so that bound is kept. On an
        // empty valueRange, setValueFrom(10.0) encodes [10.0, -1.0].
        val valueList = arrayListOf(valueFrom, valueTo)
        valueRange = Util.listToJson(valueList as MutableList<Any>)
    }
    fun setValueTo(valueTo: Double) {
        // Likewise keeps the current lower bound, which is -1.0 if none is set.
        val valueList = arrayListOf(valueFrom, valueTo)
        valueRange = Util.listToJson(valueList as MutableList<Any>)
    }

    //EventFilter // Dynamic methods
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()

        updated = Util.time()

        // Writes only the two meta columns of this row and starts an up-sync; the caches are not
        // rebuilt.
        execSqlUpdate("UPDATE `" +
                EventFilter.tableName + "` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, eventFilterId)
    }

    fun duplicate(): EventFilter {
        // The copy gets a new id, state 1, and a zero timestamp and sequence, so its first save
        // gives it a fresh sequence.
        val eventFilter: EventFilter = fromDictionary(toDictionary() as Map<String, Any>)

        eventFilter.eventFilterId = SqliteUtil.newId

        eventFilter.timestamp = 0.0

        eventFilter.state = 1

        eventFilter.sequence = 0.0

        eventFilter.created = Date()

        eventFilter.updated = Date()

        return eventFilter
    }
    fun assign(eventFilter: EventFilter) {
        // Copies every persisted field into the target, then calls the empty assignExtra hook.
        eventFilter.userId = userId
        eventFilter.state = state
        eventFilter.timestamp = timestamp
        eventFilter.sequence = sequence
        eventFilter.created = created
        eventFilter.updated = updated
        eventFilter.eventFilterId = eventFilterId
        eventFilter.name = name
        eventFilter.documentTypes = documentTypes
        eventFilter.tags = tags
        eventFilter.valueRange = valueRange
        eventFilter.search = search
        eventFilter.misc = misc
        assignExtra(eventFilter)
    }
    fun toDictionary(): JsonObject {
        val dictionary: JsonObject = JsonObject()
        dictionary["userId"] = userId
        dictionary["state"] = state
        dictionary["timestamp"] = timestamp
        dictionary["sequence"] = sequence
        dictionary["created"] = Util.timestamp(created)
        dictionary["updated"] = Util.timestamp(updated)
        // Stored under "id", as fromDictionary and the table column expect.
        dictionary["id"] = eventFilterId
        dictionary["name"] = name
        dictionary["documentTypes"] = documentTypes
        dictionary["tags"] = tags
        dictionary["valueRange"] = valueRange
        dictionary["search"] = search
        dictionary["misc"] = misc
        return dictionary
    }
    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }
    fun assignExtra(eventFilter: EventFilter) {
    }
    fun cloneExtra(eventFilter: EventFilter) {
    }

    //EventFilter // Static attributes
    companion object {
        /**
         * Companion properties initialize in this order: the asset defaults first, then the list
         * that may fall back to them, then the id map over that list, then the current filter
         * chosen from it.
         */
        val defaultEventFilterList: MutableList<EventFilter> = buildDefaultEventFilterList()
        var eventFilterList: MutableList<EventFilter> = buildEventFilterList()
        var eventFilterDictionary: MutableMap<String, EventFilter> = buildEventFilterDictionary()
        var currentEventFilter: EventFilter = loadCurrentEventFilter()
        val tableName: String
            get() = "eventFilter"
        //EventFilter // Static getters/setters
        val hasSavedEventFilter: Boolean
            get() {
                // True once the user has at least one active row.
                if (EventFilter.findAll().size > 0) {
                    return true
                }

                return false
            }
        val eventFilterInvoice: EventFilter
            get() {
                // Built fresh on each access and never saved or cached; documentTypes holds the
                // type numbers directly as JSON text.
                val eventFilter: EventFilter = EventFilter()

                eventFilter.documentTypes = "[1]"

                return eventFilter
            }
        val eventFilterCashflow: EventFilter
            get() {
                val eventFilter: EventFilter = EventFilter()

                eventFilter.documentTypes = "[1, 2]"

                return eventFilter
            }
        //EventFilter // Static reset
        fun instanceReset() {
            // Rebuilds the list, the map and the current filter. defaultEventFilterList is a val,
            // so it keeps the user id that was current when the companion was first initialized.
            eventFilterList = EventFilter.buildEventFilterList()
            eventFilterDictionary = EventFilter.buildEventFilterDictionary()

            instanceResetExtra()
        }
        fun instanceResetExtra() {
            currentEventFilter = EventFilter.loadCurrentEventFilter()
        }
        //EventFilter // Static populate
        fun buildDefaultEventFilterList(): MutableList<EventFilter> {
            val eventFilterList: MutableList<EventFilter> = mutableListOf()
            val json: String = AppUtil.loadJsonFromAsset("json/eventFilter.json")
            // Each asset entry gets the current user id; nothing is written to the database here.
            val dictionaryList: List<Map<String, Any>> = Util.jsonListDecode(json)

            for (dictionary in dictionaryList) {
                val eventFilter: EventFilter = EventFilter.fromDictionary(dictionary)
                eventFilter.userId = User.currentUserId
                eventFilterList.add(eventFilter)
            }

            return eventFilterList
        }
        fun buildEventFilterList(): MutableList<EventFilter> {
            val eventFilterList: MutableList<EventFilter> = findAll()
            // With no active rows, the same default list instance is returned, so a change made
            // through eventFilterList also changes the defaults.
            if (eventFilterList.count() > 0) {
                return eventFilterList
            }
            return defaultEventFilterList
        }
        fun buildEventFilterDictionary(): MutableMap<String, EventFilter> {
            val eventFilterDictionary: MutableMap<String, EventFilter> = mutableMapOf()

            for (eventFilter in eventFilterList) {
                eventFilterDictionary[eventFilter.eventFilterId] = eventFilter
            }

            return eventFilterDictionary
        }
        fun eventFilterById(eventFilterId: String): EventFilter {
            // Unknown ids give a blank filter with an empty id rather than null.
            val eventFilter: EventFilter? = eventFilterDictionary.get(eventFilterId)

            if (eventFilter == null) {
                return EventFilter()
            }

            return eventFilter!!
        }
        //EventFilter // Static find
        fun findAll(): MutableList<EventFilter> {
            return findByUserId(User.currentUserId)
        }
        fun ensureDefaultEventFilterListSaved() {
            // Runs only when nothing active is saved; the cached list, which is then the defaults,
            // is stamped and written in one statement. This matters because once any row exists,
            // buildEventFilterList shows only saved rows.
            if (!hasSavedEventFilter) {
                if (eventFilterList.count() > 0) {
                    for (eventFilter in eventFilterList) {
                        EventFilter.updateRequiredFields(eventFilter)
                    }

                    EventFilter.execSqlUpdate(EventFilter.sqlUpdate(EventFilter.sqlValueListText(EventFilter.eventFilterList)))
                }
            }
        }
        fun setAsCurrentEventFilter(eventFilter: EventFilter) {
            // The setting stores the id, and loadCurrentEventFilter then resolves it from the
            // cache. If that filter is not cached, the first cached filter replaces both the
            // current filter and the stored id.
            Setting.instance.currentEventFilterId = eventFilter.eventFilterId

            currentEventFilter = EventFilter.loadCurrentEventFilter()
        }

        //EventFilter // Static create
        fun createEventFilterDefault(): EventFilter {
            val eventFilter: EventFilter = EventFilter()
            // Uses the same id that isDefault checks.
            eventFilter.eventFilterId = "default"
            eventFilter.userId = User.currentUserId
            eventFilter.name = "Default"
            return eventFilter
        }
        fun loadCurrentEventFilter(): EventFilter {
            // Matches the stored id first. Otherwise the first cached filter becomes current and
            // its id is saved; with no cached filters, a fresh default is returned without being
            // saved or cached.
            for (eventFilter in eventFilterList) {
                if (eventFilter.eventFilterId == Setting.instance.currentEventFilterId) {
                    return eventFilter
                }
            }

            if (eventFilterList.count() > 0) {
                val eventFilter: EventFilter = eventFilterList[0]

                Setting.instance.currentEventFilterId = eventFilter.eventFilterId

                return eventFilter
            }

            return EventFilter.createEventFilterDefault()
        }
        fun applyDefaultFields(eventFilter: EventFilter) {
            EventFilter.applyImplicitFields(eventFilter)
        }
        fun applyImplicitFields(eventFilter: EventFilter) {
            // A new id and the current user are all that applyDefaultFields sets.
            eventFilter.eventFilterId = SqliteUtil.newId
            eventFilter.userId = User.currentUserId
        }
        fun loadById(eventFilterId: String): EventFilter {
            // Reads the database, not the cache, and returns a blank filter when no active row
            // matches.
            val eventFilter: EventFilter? = EventFilter.findById(eventFilterId)

            if (eventFilter == null) {
                return EventFilter()
            }

            EventFilter.loadByIdExtra(eventFilter)

            return eventFilter
        }
        fun cascadeDelete(eventFilter: EventFilter) {
            // Soft-deletes the row and rebuilds the caches before the cascade hook runs.
            EventFilter.delete(eventFilter)
            EventFilter.cascadeDeleteExtra(eventFilter)
        }

        fun changeToCurrentUserFromLocalUser() {
            // Moves rows between the local owner "DefaultUserId" and the current user.
            EventFilter.changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            EventFilter.changeUserId(userId, "DefaultUserId")
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            val sqlUpdate = String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", EventFilter.tableName)
            EventFilter.execSqlUpdate(sqlUpdate, userIdTo, userIdFrom)
        }

        fun deleteLocalUserData() {
            EventFilter.deleteUserData("DefaultUserId")
        }

        fun deleteUserData(userId: String) {
            // Hard-deletes every row of that user, including soft-deleted ones.
            val sqlDelete = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", EventFilter.tableName)
            EventFilter.execSqlUpdate(sqlDelete, userId)
        }

        //EventFilter // Static methods
        fun fromDictionary(dictionary: Map<String, Any?>): EventFilter {
            val eventFilter: EventFilter = EventFilter()
            eventFilter.userId = Util.dictionaryString(dictionary, "userId")
            eventFilter.state = Util.dictionaryInt(dictionary, "state")
            eventFilter.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            eventFilter.sequence = Util.dictionaryDouble(dictionary, "sequence")
            // Dates are read as timestamps and converted with Util.dateFromTimestamp.
            eventFilter.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            eventFilter.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            eventFilter.eventFilterId = Util.dictionaryString(dictionary, "id")
            eventFilter.name = Util.dictionaryString(dictionary, "name")
            eventFilter.documentTypes = Util.dictionaryString(dictionary, "documentTypes")
            eventFilter.tags = Util.dictionaryString(dictionary, "tags")
            eventFilter.valueRange = Util.dictionaryString(dictionary, "valueRange")
            eventFilter.search = Util.dictionaryString(dictionary, "search")
            eventFilter.misc = Util.dictionaryString(dictionary, "misc")
            return eventFilter
        }
        fun toDictionaryList(eventFilterList: List<EventFilter>): JsonArray<JsonObject> {
            val dictionaryList: JsonArray<JsonObject> = JsonArray<JsonObject>()
            for (eventFilter in eventFilterList) {
                dictionaryList.add(eventFilter.toDictionary())
            }
            return dictionaryList
        }
        fun fromDictionaryList(eventFilterItemList: List<Map<String, Any>>): MutableList<EventFilter> {
            val eventFilterList: MutableList<EventFilter> = mutableListOf()
            for (dictionary in eventFilterItemList) {
                eventFilterList.add(EventFilter.fromDictionary(dictionary))
            }
            return eventFilterList
        }
        fun fromJson(json: String): EventFilter {
            return EventFilter.fromDictionary(Util.jsonDecode(json))
        }
        fun findByUserId(userId: String): MutableList<EventFilter> {
            // The user id is escaped as an SQL literal.
            val whereText = String.format(Locale.ROOT, "`userId`=%s", DatabaseUtils.sqlEscapeString(userId))
            return EventFilter.find(whereText)
        }
        fun findById(eventFilterId: String): EventFilter? {
            val whereText = String.format(Locale.ROOT, "`id`=%s", DatabaseUtils.sqlEscapeString(eventFilterId))
            val eventFilterList: MutableList<EventFilter> = EventFilter.find(whereText, limit = 1)
            if (eventFilterList.count() > 0) {
                return eventFilterList.first()
            }
            return null
        }
        fun findByIdList(idList: List<String>): MutableList<EventFilter> {
            // An empty list yields IN ('') so that the SQL stays valid.
            val idListText = if (idList.isEmpty()) "''" else idList.joinToString(", ") { DatabaseUtils.sqlEscapeString(it) }
            val whereText = String.format(Locale.ROOT, "`id` IN (%s)", idListText)
            return EventFilter.find(whereText)
        }
        /**
         * where and orderBy are inserted as given, so they must already be valid, escaped SQL.
         * Every query keeps only state 1 rows and falls back to sequence for order.
         */
        fun find(
            where: String,
            orderBy: String? = null,
            desc: Boolean = false,
            limit: Int = 0
        ): MutableList<EventFilter> {

            // SQL select
            val sqlSelect = String.format(Locale.ROOT, "SELECT * FROM %s", EventFilter.tableName)
            val sqlWhere: String
            if (where.count() > 0) {
                sqlWhere = String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sqlSelect, where)
            } else {
                sqlWhere = String.format(Locale.ROOT, "%s WHERE `state`=1", sqlSelect)
            }
            // SQL order
            var sqlOrder: String
            if (orderBy != null && orderBy.count() > 0) {
                if (desc) {
                    sqlOrder = String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", sqlWhere, orderBy)
                } else {
                    sqlOrder = String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", sqlWhere, orderBy)
                }
            } else {
                if (desc) {
                    sqlOrder = String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sqlWhere)
                } else {
                    sqlOrder = String.format(Locale.ROOT, "%s ORDER BY `sequence`", sqlWhere)
                }
            }

            var sqlLimit: String
            // A limit of 0 or less adds no LIMIT clause.
            if (limit > 0) {
                sqlLimit = String.format(Locale.ROOT, "%s LIMIT %d", sqlOrder, limit)
            } else {
                sqlLimit = sqlOrder
            }
            return EventFilter.findSql(sqlLimit)
        }
        fun findSql(sql: String): MutableList<EventFilter> {
            val cursor: Cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val eventFilterList: MutableList<EventFilter> = EventFilter.populateList(cursor)
            cursor.close()
            return eventFilterList
        }
        fun populateList(cursor: Cursor): MutableList<EventFilter> {
            val eventFilterList: MutableList<EventFilter> = mutableListOf()

            // Index to retrieve column
            val userIdIndex = cursor.getColumnIndex("userId")
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")
            val idIndex = cursor.getColumnIndex("id")
            val nameIndex = cursor.getColumnIndex("name")
            val documentTypesIndex = cursor.getColumnIndex("documentTypes")
            val tagsIndex = cursor.getColumnIndex("tags")
            val valueRangeIndex = cursor.getColumnIndex("valueRange")
            val searchIndex = cursor.getColumnIndex("search")
            val miscIndex = cursor.getColumnIndex("misc")

            // Each row becomes one filter; missing columns (index -1) keep their defaults, and
            // NULL text becomes stringEmpty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val eventFilter: EventFilter = EventFilter()

                    if (userIdIndex >= 0) {
                        eventFilter.userId = cursor.getString(userIdIndex) ?: stringEmpty
                    }

                    if (stateIndex >= 0) {
                        eventFilter.state = cursor.getInt(stateIndex)
                    }

                    if (timestampIndex >= 0) {
                        eventFilter.timestamp = cursor.getDouble(timestampIndex)
                    }

                    if (sequenceIndex >= 0) {
                        eventFilter.sequence = cursor.getDouble(sequenceIndex)
                    }

                    if (createdIndex >= 0) {
                        eventFilter.created = Util.dateFromTimestamp(cursor.getLong(createdIndex))
                    }

                    if (updatedIndex >= 0) {
                        eventFilter.updated = Util.dateFromTimestamp(cursor.getLong(updatedIndex))
                    }

                    if (idIndex >= 0) {
                        eventFilter.eventFilterId = cursor.getString(idIndex) ?: stringEmpty
                    }

                    if (nameIndex >= 0) {
                        eventFilter.name = cursor.getString(nameIndex) ?: stringEmpty
                    }

                    if (documentTypesIndex >= 0) {
                        eventFilter.documentTypes = cursor.getString(documentTypesIndex) ?: stringEmpty
                    }

                    if (tagsIndex >= 0) {
                        eventFilter.tags = cursor.getString(tagsIndex) ?: stringEmpty
                    }

                    if (valueRangeIndex >= 0) {
                        eventFilter.valueRange = cursor.getString(valueRangeIndex) ?: stringEmpty
                    }

                    if (searchIndex >= 0) {
                        eventFilter.search = cursor.getString(searchIndex) ?: stringEmpty
                    }

                    if (miscIndex >= 0) {
                        eventFilter.misc = cursor.getString(miscIndex) ?: stringEmpty
                    }

                    // populateExtra is an empty hook here, so rows are added as they are read.
                    eventFilterList.add(EventFilter.populateExtra(eventFilter))

                    cursor.moveToNext()
                }
            }

            cursor.close()
            return eventFilterList
        }
        /**
         * Column list that includes timestamp; its order must match sqlValueText.
         */
        fun sqlColumnText(): String {
            return EventFilter.sqlColumnText(true)
        }
        fun sqlValueListText(eventFilterList: List<EventFilter>): String {
            return EventFilter.sqlValueListText(eventFilterList, true)
        }
        /**
         * The flag decides whether each tuple carries the timestamp; sync writes pass false to
         * match sqlColumnText(false).
         */
        fun sqlValueListText(eventFilterList: List<EventFilter>, timestamp: Boolean): String {
            val valuesList: MutableList<String> = mutableListOf()
            for (eventFilter in eventFilterList) {
                valuesList.add(EventFilter.sqlValueText(eventFilter, timestamp))
            }
            return valuesList.joinToString(separator = ", ")
        }
        /**
         * Builds one parenthesized tuple in the sqlColumnText order: text goes through
         * TextUtil.sqlTextValue and dates become timestamp doubles.
         */
        fun sqlValueText(eventFilter: EventFilter, timestamp: Boolean = true): String {
            val valueList: MutableList<String> = mutableListOf()

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.userId)))

            if (timestamp) {
                valueList.add(Util.doubleValueText(eventFilter.timestamp))
            }

            valueList.add(Util.doubleValueText(eventFilter.sequence))

            valueList.add(String.format(Locale.ROOT, "%d", eventFilter.state))

            valueList.add(Util.doubleValueText(Util.timestampDouble(eventFilter.created)))

            valueList.add(Util.doubleValueText(Util.timestampDouble(eventFilter.updated)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.eventFilterId)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.name)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.documentTypes)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.tags)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.valueRange)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.search)))

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(eventFilter.misc)))

            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(separator = ", "))
        }
        fun sqlColumnText(timestamp: Boolean): String {
            val columnString: String
            if (timestamp) {
                columnString = "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `name`, `documentTypes`, `tags`, `valueRange`, `search`, `misc`"
            } else {
                columnString = "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `name`, `documentTypes`, `tags`, `valueRange`, `search`, `misc`"
            }

            return columnString
        }
        fun sqlUpdate(valuesText: String): String {
            return EventFilter.sqlUpdate(valuesText, true)
        }
        fun sqlUpdate(valuesText: String, timestamp: Boolean): String {
            // One INSERT OR REPLACE statement creates new rows and overwrites conflicting ones.
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", EventFilter.tableName, EventFilter.sqlColumnText(timestamp), valuesText)
        }
        fun updateRequiredFields(eventFilter: EventFilter) {
            // Saving reactivates the row, refreshes timestamp and updated, and keeps created once
            // it is set. A row that was never ordered gets its timestamp as sequence, so it sorts
            // after earlier rows.
            eventFilter.state = 1
            eventFilter.timestamp = Util.timestampDouble()
            if (eventFilter.sequence == 0.0) {
                eventFilter.sequence = eventFilter.timestamp
            }

            if (Util.isDateEmpty(eventFilter.created)) {
                eventFilter.created = Util.time()
            }

            eventFilter.updated = Util.time()

            EventFilter.updateRequiredFieldsExtra(eventFilter)
        }

        // Public update
        fun exchangeSequenceWith(eventFilter: EventFilter, eventFilterWith: EventFilter) {
            // Swaps the two sort keys and saves both rows in one statement.
            val sequenceWith = eventFilterWith.sequence
            eventFilterWith.sequence = eventFilter.sequence
            eventFilter.sequence = sequenceWith
            EventFilter.updateList(arrayListOf(eventFilter, eventFilterWith))
        }

        // Public update
        fun update(eventFilter: EventFilter) {
            EventFilter.updateRequiredFields(eventFilter)

            DatabaseUtil.ensureMajorPlaceholderSaved()

            // The defaults are saved before this row, because once any row exists the cache shows
            // only saved rows.
            EventFilter.ensureDefaultEventFilterListSaved()

            EventFilter.updatePrepare(eventFilter)

            EventFilter.execSqlUpdate(EventFilter.sqlUpdate(EventFilter.sqlValueText(eventFilter)))

            EventFilter.updateExtra(eventFilter)

            // The caches are rebuilt after the write so that the map and currentEventFilter
            // reflect it.
            EventFilter.instanceReset()
        }

        // Public update
        fun updateList(eventFilterList: List<EventFilter>) {
            // Empty input returns early, since it would build an INSERT with no values.
            if (eventFilterList.count() == 0) {
                return
            }

            DatabaseUtil.ensureMajorPlaceholderSaved()

            EventFilter.ensureDefaultEventFilterListSaved()

            for (eventFilter in eventFilterList) {
                EventFilter.updateRequiredFields(eventFilter)
            }

            EventFilter.execSqlUpdate(EventFilter.sqlUpdate(EventFilter.sqlValueListText(eventFilterList)))

            EventFilter.instanceReset()

            EventFilter.updateExtra()
        }

        // Public delete
        fun delete(eventFilter: EventFilter) {
            DatabaseUtil.ensureMajorPlaceholderSaved()

            EventFilter.ensureDefaultEventFilterListSaved()

            // Soft delete: state 2 hides the row from find, and the new timestamp lets sync carry
            // the change.
            val sqlUpdate = String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", EventFilter.tableName)

            EventFilter.execSqlUpdate(sqlUpdate, Util.timestampDouble(), eventFilter.eventFilterId)

            EventFilter.deleteExtra(eventFilter)

            EventFilter.instanceReset()
        }

        fun syncForSignIn(completionBlock: () -> Unit) {
            // Pushes local rows before pulling, the reverse of sync.
            EventFilter.upSync {
                EventFilter.downSync(completionBlock = completionBlock)
            }
        }

        fun sync(completionBlock: () -> Unit) {
            EventFilter.downSync {
                EventFilter.upSync(completionBlock = completionBlock)
            }
        }

        fun syncUpdateList(eventFilterList: List<EventFilter>) {
            if (eventFilterList.count() == 0) {
                return
            }

            // Batches of 300 rows per statement; 650 records give batches of 300, 300 and 50.
            val batchList: List<MutableList<EventFilter>> = eventFilterList.chunked(300).map { it.toMutableList() }

            for (batch in batchList) {
                EventFilter.syncUpdateListBatch(batch)
            }

            EventFilter.updateExtra()

            EventFilter.instanceReset()
        }

        fun syncUpdateListBatch(eventFilterList: List<EventFilter>) {
            // Omits the timestamp and bypasses execSqlUpdate, so it starts no up-sync and SQL
            // errors are not caught here.
            val sql: String = EventFilter.sqlUpdate(EventFilter.sqlValueListText(eventFilterList, false), false)

            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        fun startUpSync() {
            // Marks the table as changed locally, then pushes without a completion action.
            DatabaseSync.updateLastLocalUpdate(EventFilter.tableName)

            EventFilter.upSync { }
        }

        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
                // A non-null first argument binds all arguments to the ? placeholders; with no
                // arguments, or a null first one, the SQL runs unbound.
                args.firstOrNull()?. let {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                } ?: run {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                }

                // Each successful write starts an up-sync. An exception is only logged, so the
                // caller carries on.
                EventFilter.startUpSync()
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }

        fun downSync(completionBlock: () -> Unit) {
            // Decodes the received records and writes them through syncUpdateList, which also
            // rebuilds the caches.
            val syncUpdateBlock: (List<Map<String, Any>>) -> Unit = { recordList: List<Map<String, Any>> ->
                if (recordList.count() > 0) {
                    val eventFilterList: MutableList<EventFilter> = EventFilter.fromDictionaryList(recordList)
                    EventFilter.syncUpdateList(eventFilterList)
                }
            }
            DatabaseSync.userDownSync(EventFilter.tableName, syncUpdateBlock, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(EventFilter.tableName, completionBlock)
        }

        //EventFilter // Extension hooks
        fun cascadeDeleteExtra(eventFilter: EventFilter) {
        }
        fun deleteExtra(eventFilter: EventFilter) {
        }
        fun loadByIdExtra(eventFilter: EventFilter) {
        }
        /**
         * The hooks here are empty, and populateExtra returns its argument unchanged.
         */
        fun populateExtra(eventFilter: EventFilter): EventFilter {
            return eventFilter
        }
        fun updateExtra() {
        }
        fun updateExtra(eventFilter: EventFilter) {
        }
        fun updatePrepare(eventFilter: EventFilter) {
        }
        fun updateRequiredFieldsExtra(eventFilter: EventFilter) {
        }
    }
}
