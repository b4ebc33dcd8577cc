/*
 * Defines the budget record: a spending limit over a period, linked by id to categories, companies
 * and tags, with optional alerts at set percentages of the limit. Each budget stores in an SQLite
 * table named by tableName and converts to and from JSON dictionaries. A budget's current spend is
 * the total of the documents in its date range. The spend is cached, and each recalculation checks
 * whether the spend has crossed an alert threshold. The companion keeps the current user's budgets
 * in budgetList and budgetDictionary, falling back to bundled defaults until a budget is saved. It
 * rebuilds both caches after every write, and after each write through execSqlUpdate it starts an
 * up-sync.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.text.SpannableString
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * One instance is one budget row; the companion holds the finders, the SQL writers and the shared
 * caches.
 */
class Budget {
    var userId = stringEmpty
    /**
     * Only rows with state 1 are returned by find; delete sets state to 2 rather than removing the
     * row.
     */
    var state = 1
    var timestamp = 0.0
    /**
     * Sort key for find; updateRequiredFields sets it from the timestamp when it is still 0, so a
     * budget saved later sorts after earlier ones.
     */
    var sequence = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var budgetId = stringEmpty
    var name = stringEmpty
    var period: PeriodType = PeriodType.Monthly
    var dateStart: Date = dateEmpty
    var dateEnd: Date = dateEmpty
    var currency = "USD"
    var amount = 0.0
    /**
     * JSON array of category ids as text; categoryList decodes and encodes it, and the empty
     * string means no categories.
     */
    var categories = stringEmpty
    /**
     * The getter decodes the id list on every read and keeps only categories whose looked-up id
     * matches the stored id, logging the rest. The setter drops categories with empty ids before
     * encoding. For example, stored ["a","b"] where only "a" resolves gives a list of one.
     */
    var categoryList : List<EventCategory>
        get() {
            val list: MutableList<EventCategory> = mutableListOf()
            if (categories.isNotEmpty()) {
                (Util.jsonListDecode(categories) as? MutableList<String> ?: mutableListOf()).forEach { eventCategoryId ->
                    val eventCategory = EventCategory.eventCategoryById(eventCategoryId)
                    // The lookup result is kept only when its id equals the requested one, so an
                    // id with no category behind it is left out of the list.
                    if (eventCategory.eventCategoryId == eventCategoryId) {
                        list.add(eventCategory)
                    } else {
                        Log.i(" ---------------- ", "EventCategory missing: " + eventCategoryId)
                    }
                }
            }
            return list
        }
        set(newValue) {
            val list: MutableList<EventCategory> = mutableListOf()
            newValue.forEach { eventCategory ->
                if (eventCategory.eventCategoryId.isNotEmpty()) {
                    list.add(eventCategory)
                }
            }
            // Stores only ids, so reading the list back builds fresh objects from the lookups.
            categories = Util.listToJson(list.map { eventCategory -> eventCategory.eventCategoryId } as MutableList<Any>)
        }
    var companies = stringEmpty
    var companyList : List<Company>
        get() {
            val list: MutableList<Company> = mutableListOf()
            if (companies.isNotEmpty()) {
                (Util.jsonListDecode(companies) as? MutableList<String> ?: mutableListOf()).forEach { companyId ->
                    val company = Company.findByCompanyId(companyId).firstOrNull() ?: Company()
                    if (company.companyId == companyId) {
                        list.add(company)
                    } else {
                        Log.i(" ---------------- ", "Company missing: " + companyId)
                    }
                }
            }
            return list
        }
        set(newValue) {
            val list: MutableList<Company> = mutableListOf()
            newValue.forEach { company ->
                if (company.companyId.isNotEmpty()) {
                    list.add(company)
                }
            }
            companies = Util.listToJson(list.map { company -> company.companyId } as MutableList<Any>)
        }
    var tags = stringEmpty
    /**
     * Unlike categoryList and companyList, every decoded id is added with whatever eventTagById
     * returns, with no id match check.
     */
    var eventTagList: List<EventTag>
        get() {
            val list: MutableList<EventTag> = mutableListOf()
            if (tags.isNotEmpty()) {
                (Util.jsonListDecode(tags) as? MutableList<String> ?: mutableListOf()).forEach { eventTagId ->
                    list.add(EventTag.eventTagById(eventTagId))
                }
            }
            return list
        }
        set(newValue) {
            val list: MutableList<EventTag> = mutableListOf()
            newValue.forEach { eventTag ->
                if (eventTag.eventTagId.isNotEmpty()) {
                    list.add(eventTag)
                }
            }
            tags = Util.listToJson(list.map { eventTag -> eventTag.eventTagId } as MutableList<Any>)
        }
    val eventTagListText: String
        get() {
            return eventTagList.map { eventTag -> eventTag.name }.joinToString(", ")
        }
    /**
     * Adds the tag's id if absent or removes it if present, working on ids taken from
     * eventTagList. Calling it twice with the same tag leaves the set as it was, though tag order
     * may change.
     */
    fun toggleIncludedEventTag(eventTag: EventTag) {
        if (eventTag.eventTagId.isEmpty()) { return }
        val eventTagIds = eventTagList.map { iEventTag -> iEventTag.eventTagId }.toMutableList()
        if (eventTagIds.contains(eventTag.eventTagId)) {
            eventTagIds.remove(eventTag.eventTagId)
        } else {
            eventTagIds.add(eventTag.eventTagId)
        }
        // An empty set is stored as stringEmpty rather than an encoded empty list, so the
        // isNotEmpty checks in the getters treat it as no tags.
        if (eventTagIds.isNotEmpty()) {
            tags = Util.stringListToJson(eventTagIds)
        } else {
            tags = stringEmpty
        }
    }
    val eventTagListAttributedText: SpannableString
        get() {
            return EventTag.tagListAttributedText(this.eventTagList)
        }
    fun containsEventTag(eventTag: EventTag): Boolean {
        return eventTagList.map { iEventTag -> iEventTag.eventTagId }.contains(eventTag.eventTagId)
    }
    /**
     * Gives a count, not names: 0 categories yields Language.all, 1 yields "1 " plus
     * Language.category, and 3 yields "3 " plus Language.categories.
     */
    val categoryListText: String
        get() {
            if (categoryList.isEmpty()) {
                return Language.all
            } else if (categoryList.size == 1) {
                return String.format("%d " + Language.category, categoryList.size)
            } else {
                return String.format("%d " + Language.categories, categoryList.size)
            }
        }
    val companyListText: String
        get() {
            if (companyList.isEmpty()) {
                return Language.all
            } else if (companyList.size == 1) {
                return String.format("%d " + Language.invoiceCompany, companyList.size)
            } else {
                return String.format("%d " + Language.invoiceCompanies, companyList.size)
            }
        }
    var alert100 = false
    var alert90 = false
    var alert75 = false
    var alertCustom = 0
    var note = stringEmpty
    /**
     * Joins amount, current spend, categories, tags and alert settings with ", ". For example,
     * alert90 on and alertCustom 80 add an alert part reading budgetReach 90%, budgetReach 80%.
     * Reading this computes currentAmount if it is not cached.
     */
    val summaryText: String get() {
        var summeryList = mutableListOf<String>()
        summeryList.add(Language.amount + ": " + Currency.currencyText(amount, currency, true))
        summeryList.add(Language.current + ": " + Currency.currencyText(currentAmount, currency, true))
        if (categoryList.isNotEmpty()) {
            summeryList.add(Language.category + ": " + categoryListText)
        }
        if (eventTagList.isNotEmpty()) {
            summeryList.add(Language.tags + ": " + eventTagListText)
        }
        // The alert part appears only when at least one trigger is set; a custom value of 0 counts
        // as off.
        if (alert100 || alert90 || alert75 || alertCustom > 0) {
            var triggerList = mutableListOf<String>()
            if (alert100) {
                triggerList.add(Language.budgetOverspent)
            }
            if (alert90) {
                triggerList.add(Language.budgetReach + " 90%")
            }
            if (alert75) {
                triggerList.add(Language.budgetReach + " 75%")
            }
            if (alertCustom > 0) {
                triggerList.add(Language.budgetReach + " " + alertCustom + "%")
            }
            summeryList.add(Language.alert + ": " + triggerList.joinToString(", "))
        }
        return summeryList.joinToString(", ")
    }
    /**
     * Strictly greater: spend equal to the amount is not overspent, even though the 100% alert
     * fires when spend reaches the amount exactly.
     */
    val isOverspent: Boolean get() {
        return currentAmount > amount
    }

    // MARK: calculated fields
    var previousAmount: Double = 0.0
    /**
     * Saves the last computed spend as previousAmount, which isAlertTriggered compares against,
     * then clears the cache so the next read of currentAmount recomputes. Reading currentAmount
     * here computes it first if the cache is empty.
     */
    fun resetCurrentAmount() {
        previousAmount = currentAmount
        calculatedCurrentAmount = null
    }
    /**
     * Reading currentAmount after the reset forces the recomputation, and with it the alert
     * checks, right away instead of on the next read.
     */
    fun resetAndCheckCurrentAmount() {
        resetCurrentAmount()
        val cAmount = currentAmount // check all alerts
    }
    /**
     * A null value means not yet computed; resetCurrentAmount sets it back to null.
     */
    var calculatedCurrentAmount: Double? = null
    /**
     * Lazily totals documentList once and caches the result. The cache is assigned before the
     * alert checks run, because isAlertTriggered reads currentAmount again; with the cache unset,
     * that read would recompute without end.
     */
    val currentAmount: Double
        get() {
            if (calculatedCurrentAmount == null) {
                // A budget with amount 0 has an empty documentList, so its spend is the total of
                // an empty list.
                calculatedCurrentAmount = Document.documentListTotal(documentList)
                if (alert100) {
                    isAlertTriggered(1.0) // overspent
                }
                if (alert90) {
                    isAlertTriggered(0.9)
                }
                if (alert75) {
                    isAlertTriggered(0.75)
                }
                if (alertCustom > 0) {
                    isAlertTriggered(alertCustom.toDouble() / 100.0)
                }
            }
            // The fallback only covers the nullable type; the cache is always set by this point.
            return calculatedCurrentAmount ?: 0.0
        }
    /**
     * Reports whether the spend moved from below the threshold to at or above it since the last
     * reset. For example, amount 1000 and percentage 0.9 give 900. A previous spend of 850 and a
     * current spend of 920 give true. A previous spend of 950 gives false, since it was already
     * past the threshold.
     */
    fun isAlertTriggered(percentage: Double): Boolean {
        val cAmount = currentAmount
        val pAmount = previousAmount
        // A zero previousAmount, as on a budget whose spend has never been computed, never counts
        // as a crossing. So the first computation of a newly built budget reports no alerts.
        if (pAmount == 0.0 || cAmount == 0.0) { return false }
        // alertCustom is passed in as a fraction, so a setting of 80 becomes 0.8 and a threshold
        // of 800 on an amount of 1000.
        val amountPercentage = amount * percentage
        return pAmount < amountPercentage && cAmount >=  amountPercentage
    }
    val documentList : List<Document>
        get() {
            // With no limit set, no documents are queried and the spend is 0.
            if (amount == 0.0) { return mutableListOf() }
            val dr = dateRange
            return Document.findByDateRange(dr.dateStart, dr.dateEnd, eventFilter)
        }
    /**
     * Only the tag-id JSON is copied into the filter; the other EventFilter fields keep their
     * defaults.
     */
    val eventFilter: EventFilter
        get() {
            val eventFilter = EventFilter()
            eventFilter.tags = tags
            return eventFilter
        }
    /**
     * Builds the window that documents are totalled over, ending now unless a Range budget has its
     * own end date.
     */
    val dateRange: DateRange
        get() {
            val dateRange = DateRange()
            // The default end; only the Range case may replace it.
            dateRange.dateEnd = Util.now
            when (period) {
                PeriodType.Range -> {
                    dateRange.dateStart = dateStart
                    // An empty dateEnd on a Range budget means the range is open-ended and runs up
                    // to now.
                    if (Util.isDateNotEmpty(dateEnd)) {
                        dateRange.dateEnd = dateEnd
                    }
                }
                PeriodType.Daily -> {
                    dateRange.dateStart = Util.dateDay(Util.now)
                }
                PeriodType.Weekly -> {
                    dateRange.dateStart = Util.dateWeek(Util.now)
                }
                // Steps one day back from this week's dateWeek value and takes dateWeek of that
                // day, so the start falls in the week before the current one.
                PeriodType.Biweekly -> {
                    val dateWeekThisWeek = Util.dateWeek(Util.now)
                    val dateWeekPrevious = Util.datetimeAddDay(dateWeekThisWeek, -1)
                    dateRange.dateStart = Util.dateWeek(dateWeekPrevious)
                }
                PeriodType.Monthly -> {
                    dateRange.dateStart = Util.dateMonth(Util.now)
                }
                PeriodType.Quarterly -> {
                    dateRange.dateStart = Util.dateQuarter(Util.now)
                }
                PeriodType.Yearly -> {
                    dateRange.dateStart = Util.dateYear(Util.now)
                }
                else -> { }
            }
            return dateRange
        }
    fun cloneExtra(budget: Budget) {}
    fun assignExtra(budget: Budget) {}
    /**
     * Round-trips through toDictionary, so the copy keeps the same budgetId and stored fields. It
     * does not carry the cached spend or previousAmount.
     */
    val clone get() : Budget {
        val target = Budget.fromDictionary(this.toDictionary())
        this.cloneExtra(target)
        return target
    }
    /**
     * An MD5 hash of the JSON dictionary; it changes when any serialized field changes, including
     * timestamp and updated.
     */
    val hashText get() : String {
        return TextUtil.md5(Util.jsonEncode(this.toDictionary()))
    }
    val searchText: String
        get() {
            return stringEmpty
        }
    /**
     * Writes only updated and timestamp to the row. It bypasses updateRequiredFields and
     * instanceReset, so the cached budgetList is not rebuilt.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        execSqlUpdate("UPDATE `budget` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, budgetId)
    }
    /**
     * Unlike clone, the copy gets a new id and reset metadata, so saving it adds a new row instead
     * of replacing this one.
     */
    fun duplicate() : Budget {
        val copy = Budget.fromDictionary(toDictionary())
        copy.budgetId = SqliteUtil.newId
        copy.timestamp = 0.0
        copy.state = 1
        copy.sequence = 0.0
        copy.created = Date()
        copy.updated = Date()
        return copy
    }
    /**
     * Copies from this budget into the argument, not the other way round, and leaves the
     * argument's cached spend untouched.
     */
    fun assign(budget: Budget) {
        budget.userId = userId

        budget.state = state
        budget.timestamp = timestamp
        budget.sequence = sequence
        budget.created = created
        budget.updated = updated
        budget.budgetId = budgetId
        budget.name = name
        budget.period = period
        budget.dateStart = dateStart
        budget.dateEnd = dateEnd
        budget.amount = amount
        budget.currency = currency
        budget.categories = categories
        budget.companies = companies
        budget.tags = tags
        budget.alert100 = alert100
        budget.alert90 = alert90
        budget.alert75 = alert75
        budget.alertCustom = alertCustom
        budget.note = note
        assignExtra(budget)
    }
    /**
     * Keys match fromDictionary and the sync records, with "id" holding budgetId. Dates are
     * written through Util.timestamp and period as its numeric value.
     */
    fun toDictionary(): JsonObject {
        val dict = JsonObject()

        dict["userId"] = userId

        dict["state"] = state
        dict["timestamp"] = timestamp
        dict["sequence"] = sequence
        dict["created"] = Util.timestamp(created)
        dict["updated"] = Util.timestamp(updated)
        dict["id"] = budgetId
        dict["name"] = name
        dict["period"] = period.value
        dict["dateStart"] = Util.timestamp(dateStart)
        dict["dateEnd"] = Util.timestamp(dateEnd)
        dict["amount"] = amount
        dict["currency"] = currency
        dict["categories"] = categories
        dict["companies"] = companies
        dict["tags"] = tags
        dict["alert100"] = alert100
        dict["alert90"] = alert90
        dict["alert75"] = alert75
        dict["alertCustom"] = alertCustom
        dict["note"] = note
        return  dict
    }
    fun toJson(): String {
        return Util.jsonEncode(this.toDictionary())
    }
    
    companion object {
        /**
         * Rebuilds the list and then the dictionary, in that order, because buildBudgetDictionary
         * reads budgetList. It then recomputes each budget's spend, which runs the alert checks.
         */
        fun instanceReset() {
            budgetList = buildBudgetList()
            budgetDictionary = buildBudgetDictionary()
            this.instanceResetExtra()
        }
        fun instanceResetExtra() {
            Budget.checkAllBudgetList()
        }
        /**
         * Declared before budgetList on purpose: companion properties initialize in declaration
         * order, and buildBudgetList reads defaultBudgetList.
         */
        val defaultBudgetList: List<Budget> = buildDefaultBudgetList()

        /**
         * Holds the current user's saved budgets, or the bundled defaults when none are saved;
         * write operations refresh it through instanceReset.
         */
        var budgetList: List<Budget> = buildBudgetList()
        var budgetDictionary: Map<String, Budget> = buildBudgetDictionary()
        fun buildDefaultBudgetList(): List<Budget> {
            val list: MutableList<Budget> = mutableListOf()
            val json = AppUtil.loadJsonFromAsset("json/budget.json")
            Util.jsonListDecode(json).forEach {
                val budget = fromDictionary(it)
                budget.userId = User.currentUserId
                list.add(budget)
            }
            return list
        }
        /**
         * Once any budget is saved for the user, the defaults stop appearing, even those that were
         * never saved.
         */
        fun buildBudgetList() = findAll().ifEmpty { defaultBudgetList }
        fun buildBudgetDictionary() = budgetList.associateBy({it.budgetId}, {it})
        // MARK: finders
        fun budgetById(budgetId: String) = budgetDictionary[budgetId] ?: Budget()
        fun findAll() = findByUserId(User.currentUserId)
        val hasSavedBudget: Boolean
            get() = findAll().isNotEmpty()
        /**
         * Before the first save, budgetList holds the bundled defaults. Saving them all first
         * keeps them: without this, saving one budget would make findAll non-empty, and the next
         * instanceReset would drop the unsaved defaults.
         */
        fun ensureDefaultBudgetListSaved() {
            if (hasSavedBudget) { return }
            if (budgetList.isEmpty()) { return }
            // Gives each default a state, timestamp, sequence and dates so the rows pass the state
            // filter in find.
            budgetList.forEach { budget -> updateRequiredFields(budget) }
            execSqlUpdate(sqlUpdate(sqlValueListText(budgetList)))
        }
        /**
         * Called on each instanceReset, so every write re-evaluates spend and alerts for all
         * cached budgets.
         */
        fun checkAllBudgetList() {
            budgetList.forEach { budget -> budget.resetAndCheckCurrentAmount() }
        }

        /**
         * Sets up a new budget with a new id, the current user, a monthly period and the current
         * company's currency.
         */
        fun applyDefaultFields(budget: Budget) {
            applyImplicitFields(budget)
            budget.period = PeriodType.Monthly
            budget.currency = Company.currentCompany.currency
        }
        fun applyImplicitFields(budget: Budget) {
            budget.budgetId = SqliteUtil.newId
            budget.userId = User.currentUserId
        }
        /**
         * A missing or deleted id yields a fresh empty Budget instead of null.
         */
        fun loadById(budgetId: String): Budget {
            val item = findById(budgetId) ?: return Budget()
            loadByIdExtra(item)
            return item
        }
        /**
         * Deletion is the soft delete below; the extra hook runs after the state change.
         */
        fun cascadeDelete(budget: Budget) {
            delete(budget)
            cascadeDeleteExtra(budget)
        }

        // MARK:  User
        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }
        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }
        /**
         * Moves every row, including deleted ones, from one user id to another. The local user is
         * stored as "DefaultUserId".
         */
        fun changeUserId(userIdFrom: String, userIdTo: String) {
            execSqlUpdate(String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName), userIdTo, userIdFrom)
        }
        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }
        fun deleteUserData(userId: String) {
            execSqlUpdate(String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName), userId)
        }

        // MARK:  Convert
        fun fromDictionary(dictionary: Map<String, Any?>): Budget {
            // Reads each field through the Util dictionary helpers, with the same keys
            // toDictionary writes. Period goes through PeriodType.fromInt.
            val item = Budget()

            item.userId = Util.dictionaryString(dictionary, "userId")

            item.state = Util.dictionaryInt(dictionary, "state")
            item.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            item.sequence = Util.dictionaryDouble(dictionary, "sequence")
            item.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            item.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            item.budgetId = Util.dictionaryString(dictionary, "id")
            item.name = Util.dictionaryString(dictionary, "name")
            item.period = PeriodType.fromInt(Util.dictionaryInt(dictionary, "period"))
            item.dateStart = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "dateStart"))
            item.dateEnd = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "dateEnd"))
            item.amount = Util.dictionaryDouble(dictionary, "amount")
            item.currency = Util.dictionaryString(dictionary, "currency")
            item.categories = Util.dictionaryString(dictionary, "categories")
            item.companies = Util.dictionaryString(dictionary, "companies")
            item.tags = Util.dictionaryString(dictionary, "tags")
            item.alert100 = Util.dictionaryBoolean(dictionary, "alert100")
            item.alert90 = Util.dictionaryBoolean(dictionary, "alert90")
            item.alert75 = Util.dictionaryBoolean(dictionary, "alert75")
            item.alertCustom = Util.dictionaryInt(dictionary, "alertCustom")
            item.note = Util.dictionaryString(dictionary, "note")
            return item
        }

        /**
         * Serializes each budget in order, for use alongside fromDictionaryList when records are
         * exchanged.
         */
        fun toDictionaryList(budgetList: List<Budget>): JsonArray<JsonObject> {
            val array = JsonArray<JsonObject>()
            budgetList.forEach { record -> array.add(record.toDictionary()) }
            return array
        }
        fun fromDictionaryList(budgetItemList: List<Map<String, Any>>): MutableList<Budget> {
            val result: MutableList<Budget> = mutableListOf()
            budgetItemList.forEach {
                result.add(fromDictionary(it))
            }
            return result
        }
        fun fromJson(json: String): Budget {
            val dict = Util.jsonDecode(json)
            return fromDictionary(dict)
        }
        fun loadByIdExtra(budget: Budget) {}
        fun findByUserId(userId: String): List<Budget> {
            // Single quotes in the id are doubled so the value stays inside the quoted SQL
            // literal.
            return find(String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''")))
        }
        fun findById(budgetId: String): Budget? {
            // Asks for one row; the default sequence order decides which row is returned if
            // several share the id.
            val list = find(String.format(Locale.ROOT, "`id`='%s'", budgetId.replace("'", "''")), null, false, 1)
            if (list.isNotEmpty()) {
                return list[0]
            } else {
                return null
            }
        }
        fun findByIdList(idList: List<String>): List<Budget> {
            // Builds a quoted, comma-separated IN list. For example, ["a","b"] becomes `id` IN
            // ('a', 'b').
            return find(String.format(Locale.ROOT, "`id` IN ('%s')", idList.joinToString("', '") { it.replace("'", "''") }))
        }
        /**
         * Composes a SELECT that always filters on state 1 and always orders by sequence, either
         * as the only key or as the tie-breaker. For example, where "`userId`='u1'" with the
         * defaults gives SELECT * FROM budget WHERE `state`=1 AND `userId`='u1' ORDER BY
         * `sequence`.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<Budget> {
            var sql = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
            if (where.isNotEmpty()) {
                // The where text is inserted as is, so callers must quote and escape their own
                // values, as the finders above do.
                sql = String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sql, where)
            } else {
                sql = String.format(Locale.ROOT, "%s WHERE `state`=1", sql)
            }
            // With orderBy set, desc applies only to that column and sequence stays ascending;
            // without it, desc reverses sequence.
            sql = if (!orderBy.isNullOrEmpty()) {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", sql, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", sql, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sql)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", sql)
                }
            }
            // A limit of 0 or less means no LIMIT clause.
            if (limit > 0) {
                sql = String.format(Locale.ROOT, "%s LIMIT %d", sql, limit)
            }
            return findSql(sql)
        }
        /**
         * Runs the raw query on the shared database and maps every returned row to a Budget.
         */
        fun findSql(sql: String): List<Budget> {
            val sqliteDatabase = SqliteUtil.sharedSqliteDatabase
            val cursor = sqliteDatabase.rawQuery(sql, null)
            val list = populateList(cursor)
            cursor.close()
            return list
        }
        /**
         * Column positions are looked up once per cursor. A column missing from the result (index
         * -1) leaves that field at its Budget default.
         */
        fun populateList(cursor: Cursor): MutableList<Budget> {
            val list: MutableList<Budget> = ArrayList()
            val columnIndexUserId = cursor.getColumnIndex("userId")
            val columnIndexState = cursor.getColumnIndex("state")
            val columnIndexTimestamp = cursor.getColumnIndex("timestamp")
            val columnIndexSequence = cursor.getColumnIndex("sequence")
            val columnIndexCreated = cursor.getColumnIndex("created")
            val columnIndexUpdated = cursor.getColumnIndex("updated")
            val columnIndexBudgetId = cursor.getColumnIndex("id")
            val columnIndexName = cursor.getColumnIndex("name")
            val columnIndexPeriod = cursor.getColumnIndex("period")
            val columnIndexDateStart = cursor.getColumnIndex("dateStart")
            val columnIndexDateEnd = cursor.getColumnIndex("dateEnd")
            val columnIndexAmount = cursor.getColumnIndex("amount")
            val columnIndexCurrency = cursor.getColumnIndex("currency")
            val columnIndexCategories = cursor.getColumnIndex("categories")
            val columnIndexCompanies = cursor.getColumnIndex("companies")
            val columnIndexTags = cursor.getColumnIndex("tags")
            val columnIndexAlert100 = cursor.getColumnIndex("alert100")
            val columnIndexAlert90 = cursor.getColumnIndex("alert90")
            val columnIndexAlert75 = cursor.getColumnIndex("alert75")
            val columnIndexAlertCustom = cursor.getColumnIndex("alertCustom")
            val columnIndexNote = cursor.getColumnIndex("note")
            // moveToFirst is false on an empty result, which returns an empty list.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = Budget()
                    // A NULL text column becomes stringEmpty rather than null.
                    if (columnIndexUserId >= 0) {
                        item.userId = cursor.getString(columnIndexUserId) ?: stringEmpty
                    }
                    if (columnIndexState >= 0) {
                        item.state = cursor.getInt(columnIndexState)
                    }
                    if (columnIndexTimestamp >= 0) {
                        item.timestamp = cursor.getDouble(columnIndexTimestamp)
                    }
                    if (columnIndexSequence >= 0) {
                        item.sequence = cursor.getDouble(columnIndexSequence)
                    }
                    if (columnIndexCreated >= 0) {
                        item.created = Util.dateFromTimestamp(cursor.getLong(columnIndexCreated))
                    }
                    if (columnIndexUpdated >= 0) {
                        item.updated = Util.dateFromTimestamp(cursor.getLong(columnIndexUpdated))
                    }
                    if (columnIndexBudgetId >= 0) {
                        item.budgetId = cursor.getString(columnIndexBudgetId) ?: stringEmpty
                    }
                    if (columnIndexName >= 0) {
                        item.name = cursor.getString(columnIndexName) ?: stringEmpty
                    }
                    if (columnIndexPeriod >= 0) {
                        item.period = PeriodType.fromInt(cursor.getInt(columnIndexPeriod))
                    }
                    if (columnIndexDateStart >= 0) {
                        item.dateStart = Util.dateFromTimestamp(cursor.getLong(columnIndexDateStart))
                    }
                    if (columnIndexDateEnd >= 0) {
                        item.dateEnd = Util.dateFromTimestamp(cursor.getLong(columnIndexDateEnd))
                    }
                    if (columnIndexAmount >= 0) {
                        item.amount = cursor.getDouble(columnIndexAmount)
                    }
                    if (columnIndexCurrency >= 0) {
                        item.currency = cursor.getString(columnIndexCurrency) ?: stringEmpty
                    }
                    if (columnIndexCategories >= 0) {
                        item.categories = cursor.getString(columnIndexCategories) ?: stringEmpty
                    }
                    if (columnIndexCompanies >= 0) {
                        item.companies = cursor.getString(columnIndexCompanies) ?: stringEmpty
                    }
                    if (columnIndexTags >= 0) {
                        item.tags = cursor.getString(columnIndexTags) ?: stringEmpty
                    }
                    if (columnIndexAlert100 >= 0) {
                        // Booleans are stored as integers; only 1 reads as true, which matches the
                        // 1 or 0 that sqlValueText writes.
                        item.alert100 = cursor.getInt(columnIndexAlert100) == 1
                    }
                    if (columnIndexAlert90 >= 0) {
                        item.alert90 = cursor.getInt(columnIndexAlert90) == 1
                    }
                    if (columnIndexAlert75 >= 0) {
                        item.alert75 = cursor.getInt(columnIndexAlert75) == 1
                    }
                    if (columnIndexAlertCustom >= 0) {
                        item.alertCustom = cursor.getInt(columnIndexAlertCustom)
                    }
                    if (columnIndexNote >= 0) {
                        item.note = cursor.getString(columnIndexNote) ?: stringEmpty
                    }
                    // Each row passes through populateExtra before it is added.
                    list.add(populateExtra(item))
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return list
        }
        fun populateExtra(budget: Budget): Budget {
            return budget
        }
        fun sqlValueListText(budgetList: List<Budget>): String {
            return sqlValueListText(budgetList, true)
        }
        /**
         * Joins one parenthesized tuple per budget, as a multi-row VALUES list. For example, two
         * budgets give (…), (…).
         */
        fun sqlValueListText(budgetList: List<Budget>, timestamp: Boolean): String {
            val valueList: MutableList<String> = mutableListOf()
            budgetList.forEach { budget -> valueList.add(sqlValueText(budget, timestamp)) }
            return valueList.joinToString(", ")
        }
        /**
         * Values must follow the column order of sqlColumnText for the same timestamp flag:
         * userId, timestamp, sequence, state, created, updated, id, and so on. This is not the
         * order toDictionary uses.
         */
        fun sqlValueText(budget: Budget, timestamp: Boolean = true): String {
            val valueList: MutableList<String> = mutableListOf()

            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.userId)))

            // Leaving out the timestamp value here must pair with leaving out the timestamp
            // column, as sqlUpdate does by passing the same flag to both.
            if (timestamp) {
                valueList.add(Util.doubleValueText(budget.timestamp))
            }
            valueList.add(Util.doubleValueText(budget.sequence))
            valueList.add(String.format(Locale.ROOT, "%d", budget.state))
            valueList.add(Util.doubleValueText(Util.timestampDouble(budget.created)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(budget.updated)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.budgetId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.name)))
            valueList.add(String.format(Locale.ROOT, "%d", budget.period.value))
            valueList.add(Util.doubleValueText(Util.timestampDouble(budget.dateStart)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(budget.dateEnd)))
            valueList.add(Util.doubleValueText(budget.amount))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.currency)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.categories)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.companies)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.tags)))
            valueList.add(String.format(Locale.ROOT, "%d", if (budget.alert100) 1 else 0))
            valueList.add(String.format(Locale.ROOT, "%d", if (budget.alert90) 1 else 0))
            valueList.add(String.format(Locale.ROOT, "%d", if (budget.alert75) 1 else 0))
            valueList.add(String.format(Locale.ROOT, "%d", budget.alertCustom))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(budget.note)))

            // Locale.ROOT keeps %d output free of locale-specific digits and separators.
            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
        }
        fun sqlColumnText(): String {
            return sqlColumnText(true)
        }
        /**
         * The two lists differ only by the timestamp column. Changing either one means changing
         * sqlValueText to match.
         */
        fun sqlColumnText(timestamp: Boolean): String {
            return if (timestamp) {
                "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `name`, `period`, `dateStart`, `dateEnd`, `amount`, `currency`, `categories`, `companies`, `tags`, `alert100`, `alert90`, `alert75`, `alertCustom`, `note`"
            } else {
                "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `name`, `period`, `dateStart`, `dateEnd`, `amount`, `currency`, `categories`, `companies`, `tags`, `alert100`, `alert90`, `alert75`, `alertCustom`, `note`"
            }
        }
        fun sqlUpdate(valuesText: String): String {
            return sqlUpdate(valuesText, true)
        }
        /**
         * INSERT OR REPLACE writes new rows and overwrites rows whose key already exists, so one
         * statement serves both create and edit.
         */
        fun sqlUpdate(valuesText: String, timestamp: Boolean): String {
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s",
                tableName, sqlColumnText(timestamp), valuesText)
        }

        // MARK: SQL Update
        fun updateRequiredFields(budget: Budget) {
            // Every save makes the row active again and stamps timestamp and updated with the
            // current time. created is set only when it is still empty.
            budget.state = 1
            budget.timestamp = Util.timestampDouble()
            // Only a zero sequence is replaced. In exchangeSequenceWith, a budget that receives 0
            // from its partner gets the current timestamp instead.
            if (budget.sequence == 0.0) {
                budget.sequence = budget.timestamp
            }
            if (Util.isDateEmpty(budget.created)) {
                budget.created = Util.time()
            }
            budget.updated = Util.time()
            updateRequiredFieldsExtra(budget)
        }
        fun updateRequiredFieldsExtra(budget: Budget) {
        }
        /**
         * Swaps the two sequence values and saves both in one statement. For example, sequences 10
         * and 20 become 20 and 10.
         */
        fun exchangeSequenceWith(budget: Budget, budgetWith: Budget) {
            val itemSequence = budget.sequence
            budget.sequence = budgetWith.sequence
            budgetWith.sequence = itemSequence
            updateList(listOf(budget, budgetWith))
        }
        /**
         * The order matters: required fields first, then the placeholder and default rows, then
         * the write, the hooks and the cache rebuild. instanceReset re-checks all budgets.
         */
        fun update(budget: Budget) {
            updateRequiredFields(budget)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultBudgetListSaved()
            updatePrepare(budget)
            execSqlUpdate(sqlUpdate(sqlValueText(budget)))
            updateExtra(budget)
            instanceReset()
        }
        fun updatePrepare(budget: Budget) {
        }
        /**
         * An empty list returns before any write or cache rebuild. Otherwise all items go into a
         * single INSERT OR REPLACE.
         */
        fun updateList(budgetList: List<Budget>) {
            if (budgetList.isEmpty()) { return }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultBudgetListSaved()
            budgetList.forEach { item -> updateRequiredFields(item) }
            execSqlUpdate(sqlUpdate(sqlValueListText(budgetList)))
            instanceReset()
            updateExtra()
        }
        fun updateExtra() {
        }
        fun updateExtra(budget: Budget) {
        }
        /**
         * Soft delete: state 2 hides the row from find, and the new timestamp marks the change for
         * up-sync.
         */
        fun delete(budget: Budget) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            ensureDefaultBudgetListSaved()
            // Uses bound arguments, so execSqlUpdate takes its execSQL path with bind values.
            execSqlUpdate(String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName), Util.timestampDouble(), budget.budgetId)
            deleteExtra(budget)
            instanceReset()
        }
        fun deleteExtra(budget: Budget) {
        }
        fun cascadeDeleteExtra(budget: Budget) {
        }
        /**
         * Writes downloaded records in batches of up to 300 rows per statement. For example, 650
         * records give batches of 300, 300 and 50. Caches are rebuilt once at the end.
         */
        fun syncUpdateList(budgetList: List<Budget>) {
            if (budgetList.isEmpty()) { return }
            // Each batch becomes one INSERT OR REPLACE statement.
            budgetList.chunked(300).map { it.toMutableList() }.forEach { sublist ->
                syncUpdateListBatch(sublist)
            }
            updateExtra()
            instanceReset()
        }
        /**
         * Goes straight to execSQL and leaves out the timestamp column. It does not call
         * execSqlUpdate, so writing downloaded records starts no up-sync, and an exception here is
         * not caught.
         */
        fun syncUpdateListBatch(budgetList: List<Budget>) {
            val sql = sqlUpdate(sqlValueListText(budgetList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }
        /**
         * Runs a write on the shared database and, only if it succeeds, records the local change
         * and starts an up-sync. An exception is logged and not rethrown, so callers continue as
         * if the write had run.
         */
        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
                // With no arguments, or a null first argument, the statement runs without bind
                // values.
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }
                startUpSync()
            } catch (err: Exception) {
                Log.i(" ---------------- ", err.toString())
            }
        }
        /**
         * Marks this table as changed locally before pushing, then runs upSync with an empty
         * completion.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync() { }
        }

        // MARK: Sync
        val tableName: String
            get() = "budget"
        /**
         * Downloads first and uploads when the download completes. completionBlock runs after the
         * upload.
         */
        fun sync(completionBlock: (() -> Unit)) {
            downSync {
                upSync(completionBlock)
            }
        }
        /**
         * Reverse of sync: local changes are pushed before the download, which then runs
         * completionBlock.
         */
        fun syncForSignIn(completionBlock: (() -> Unit)) {
            upSync() {
                downSync(completionBlock)
            }
        }
        /**
         * Received records are written through syncUpdateList only when there are any.
         * completionBlock is handed to DatabaseSync to call.
         */
        fun downSync(completionBlock: (() -> Unit)) {
            DatabaseSync.userDownSync(tableName, { recordList ->
                if (recordList.isNotEmpty()) {
                    syncUpdateList(fromDictionaryList(recordList))
                }
            }, completionBlock)
        }
        /**
         * Pushes this table's local changes for the current user through DatabaseSync.
         */
        fun upSync(completionBlock: (() -> Unit)) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }
    }
}
