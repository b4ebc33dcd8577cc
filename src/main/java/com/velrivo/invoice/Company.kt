/*
 * Models a company profile row in the local SQLite `company` table and keeps one process-wide
 * current company for the signed-in user. A company moves between three forms: cursor rows read by
 * populateList, JsonObject dictionaries built by toDictionary and read back by fromDictionary, and
 * SQL value tuples from sqlValueText that feed an INSERT OR REPLACE. Local writes go through
 * execSqlUpdate, which runs the statement and then starts an up-sync, while rows pulled from the
 * server come back through downSync and syncUpdateList, which write without stamping meta fields.
 * The JSON text fields labels, defaults, settings and extras are parsed lazily and cached by the
 * MD5 of their text. When the user has no company, an unsaved placeholder stands in until it is
 * written by ensurePlaceholderSaved or passed to update.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * Every persisted field is listed in toDictionary, fromDictionary, assign, populateList,
 * sqlValueText and sqlColumnText, so a new column must be added to each of them; the last two must
 * also keep the same order, because values are matched to columns by position.
 */
class Company {

    /**
     * Row state: updateRequiredFields sets 1, delete sets 2, and find returns only rows whose
     * state is 1.
     */
    var state = 1
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    /**
     * Set from Util.timestampDouble on every local save, on delete and in touchMetaUpdated.
     */
    var timestamp = 0.0
    /**
     * Sort key: find orders by it, updateRequiredFields fills it once from the first save's
     * timestamp, and exchangeSequenceWith swaps it between two companies.
     */
    var sequence = 0.0

    var userId: String = stringEmpty

    var companyId: String = stringEmpty
    var name: String = stringEmpty
    var logo: String = stringEmpty
    var ein: String = stringEmpty
    var vat: String = stringEmpty
    var email: String = stringEmpty
    var contact: String = stringEmpty
    var phone: String = stringEmpty
    var mobile: String = stringEmpty
    var fax: String = stringEmpty
    var website: String = stringEmpty
    var address1: String = stringEmpty
    var address2: String = stringEmpty
    var address3: String = stringEmpty
    var currency: String = stringEmpty
    var taxLabel1: String = stringEmpty
    var taxRate1 = 0.0
    var taxType1 = TaxType.Exclusive
    var taxLabel2: String = stringEmpty
    var taxRate2 = 0.0
    var taxType2 = TaxType.Exclusive
    var withholdingTaxRate = 0.0
    var taxYearStart: String = stringEmpty
    var note: String = stringEmpty
    var labels: String = stringEmpty
    var extras: String = stringEmpty
    var defaults: String = stringEmpty
    var settings: String = stringEmpty

    /**
     * True only for the unsaved company built by createPlaceholderCompany; it is cleared once that
     * company is written by ensurePlaceholderSaved or update.
     */
    var isPlaceholder = false

    /**
     * Parsed-JSON caches keyed by the MD5 of the source text. Editing a text field makes the next
     * read miss and rebuild, and older entries stay in the maps.
     */
    val cacheDictionaryLabel: MutableMap<String, LabelMapping> = mutableMapOf()
    val cacheDictionaryDefault: MutableMap<String, DefaultValue> = mutableMapOf()
    val cacheDictionarySetting: MutableMap<String, DefaultSetting> = mutableMapOf()
    val cacheDictionaryExtra: MutableMap<String, MutableMap<String, String>> = mutableMapOf()

    /**
     * Matches by id alone, so a separate copy of the current company also counts as current.
     */
    val isCurrent: Boolean
        get() {
            return companyId == currentCompany.companyId
        }

    /**
     * Reloads the shared current company whenever a notification names the company table,
     * whichever instance receives it.
     */
    fun syncUpdated(notification: Notification) {
        if (notification.item == tableName) {
            Companion.reloadCurrentCompany()
        }
    }

    /**
     * Tax year start as the latest past occurrence of the month/day in taxYearStart; see
     * monthDayTextToDate for the rules.
     */
    fun taxYearStartDate(): Date {
        return Companion.monthDayTextToDate(taxYearStart)
    }

    val logoImageUrl: String
        get() {
            return AssetUtil.userAssetUrl(logo)
        }

    /**
     * Joins userId and logo under a fixed storage path instead of going through AssetUtil, as
     * logoImageUrl does.
     */
    val logoPublicImageUrl: String
        get() {
            return "https://storage.example/assets/user/" + userId + "/" + logo
        }

    val hasLogo: Boolean
        get() {
            return logo.isNotEmpty()
        }

    /**
     * Returns the merged label mapping for the current labels text and calls buildMergedLabel only
     * when this text's hash has not been seen before.
     */
    val label: LabelMapping
        get() {
            val hash = TextUtil.md5(labels)
            val item = cacheDictionaryLabel[hash]
            if (item != null) {
                return item
            }

            val newItem = buildMergedLabel()
            cacheDictionaryLabel[hash] = newItem
            return newItem
        }

    /**
     * Starts from the stored labels and fills in each default key whose stored value reads as
     * empty, so stored text wins. Example: defaults {title: Invoice} with stored {title: ""} gives
     * title Invoice, while stored {title: Bill} keeps Bill.
     */
    fun buildMergedLabel(): LabelMapping {
        val defaults = LabelMapping.defaults
        val mutableDictionary = labelMapping().toDictionary()
        defaults.forEach {
            val key = it.key
            val defaultValue = it.value
            val value = Util.dictionaryString(mutableDictionary, key)
            if (value.isEmpty()) {
                mutableDictionary[key] = defaultValue
            }
        }
        return LabelMapping.fromDictionary(mutableDictionary)
    }

    fun labelMapping(): LabelMapping {
        return LabelMapping.fromJson(labels)
    }

    /**
     * Stores only the entries that differ from the defaults, then saves the whole row through
     * update, which also restamps the meta fields.
     */
    fun saveLabelMapping(labelMapping: LabelMapping) {
        val dictionary = labelMapping.nonDefaultDictionary
        labels = Util.jsonEncode(dictionary)
        update(this)
    }

    /**
     * Same hash-cached merge as label, applied to the defaults text.
     */
    val defaut: DefaultValue
        get() {
            val hash = TextUtil.md5(defaults)
            val item = cacheDictionaryDefault[hash]
            if (item != null) {
                return item
            }

            val newItem = buildMergedDefaut()
            cacheDictionaryDefault[hash] = newItem
            return newItem
        }

    /**
     * Merges the same way as buildMergedLabel; the stored side comes from the defaultValue getter,
     * which parses defaults on every call.
     */
    fun buildMergedDefaut(): DefaultValue {
        val defaults = DefaultValue.defaults
        val mutableDictionary = defaultValue.toDictionary()
        defaults.forEach {
            val key = it.key
            val defaultValue = it.value
            val value = Util.dictionaryString(mutableDictionary, key)
            if (value.isEmpty()) {
                mutableDictionary[key] = defaultValue
            }
        }
        return DefaultValue.fromDictionary(mutableDictionary)
    }

    /**
     * Parses defaults as stored, without merging in the defaults or caching the result.
     */
    val defaultValue: DefaultValue
        get() {
            return DefaultValue.fromJson(defaults)
        }

    /**
     * Keeps only the non-default entries in defaults, then persists the row through update.
     */
    fun saveDefaultValue(defaultValue: DefaultValue) {
        val dictionary = defaultValue.nonDefaultDictionary
        defaults = Util.jsonEncode(dictionary)
        update(this)
    }

    /**
     * Same hash-cached merge as label, applied to the settings text.
     */
    val setting: DefaultSetting
        get() {
            val hash = TextUtil.md5(settings)
            val item = cacheDictionarySetting[hash]
            if (item != null) {
                return item
            }

            val newItem = buildMergedSetting()
            cacheDictionarySetting[hash] = newItem
            return newItem
        }

    fun buildMergedSetting(): DefaultSetting {
        val defaults = DefaultSetting.defaults
        val mutableDictionary = defaultSetting().toDictionary()
        defaults.forEach {
            val key = it.key
            val defaultValue = it.value
            val value = Util.dictionaryString(mutableDictionary, key)
            if (value.isEmpty()) {
                mutableDictionary[key] = defaultValue
            }
        }
        return DefaultSetting.fromDictionary(mutableDictionary)
    }

    fun defaultSetting(): DefaultSetting {
        return DefaultSetting.fromJson(settings)
    }

    fun saveDefaultSetting(defaultSetting: DefaultSetting) {
        val dictionary = defaultSetting.getNonDefaultDictionary()
        settings = Util.jsonEncode(dictionary)
        update(this)
    }

    /**
     * Decodes extras as a string map and caches it by the MD5 of the text. Callers get the cached
     * map itself, so changes they make to it show up in later calls until the extras text changes.
     */
    fun extra(): MutableMap<String, String> {
        val hash = TextUtil.md5(extras)
        val item = cacheDictionaryExtra[hash]
        if (item != null) {
            return item
        }

        val newItem = Util.jsonDecode(extras) as MutableMap<String, String>
        cacheDictionaryExtra[hash] = newItem
        return newItem
    }

    /**
     * Replaces extras with the encoded map and saves the row, so the next extra() call looks up
     * the hash of the new text.
     */
    fun saveExtra(extra: MutableMap<String, Any>) {
        extras = Util.jsonEncode(extra)
        Company.update(this)
    }

    /**
     * Pairs come out in the decoded map's iteration order.
     */
    fun extraKeyValueList(): MutableList<KeyValuePair> {
        val list: MutableList<KeyValuePair> = mutableListOf()
        extra().forEach {
            val key = it.key
            val value = it.value
            list.add(KeyValuePair(key, value))
        }

        return list
    }

    /**
     * A later pair overwrites an earlier one with the same key, so [(a,1), (a,2)] saves {a: 2}.
     */
    fun saveExtraKeyValueList(keyValueList: MutableList<KeyValuePair>) {
        val dictionary = mutableMapOf<String, Any>()
        keyValueList.forEach {
            dictionary[it.key] = it.value
        }

        saveExtra(dictionary)
    }

    fun address(): String {
        return Companion.addressText(address1, address2, address3)
    }

    /**
     * One-line form built by addressSingleLineText from the three address parts.
     */
    val singleLineAddress: String
    get() {
        return Companion.addressSingleLineText(address1, address2, address3)
    }

    /**
     * Copies through the dictionary form, then gives the copy a new id, clears timestamp and
     * sequence so its first update assigns a fresh sequence, and sets created and updated to now.
     * The copy is not saved, and it carries no caches and no placeholder flag.
     */
    fun duplicate(): Company {
        val item = Company.fromDictionary(toDictionary())
        item.companyId = SqliteUtil.newId
        item.timestamp = 0.0
        item.state = 1
        item.sequence = 0.0
        item.created = Date()
        item.updated = Date()
        return item
    }

    /**
     * Copies this company's persisted fields into the argument, not the other way round; caches
     * and isPlaceholder on the target are left as they are.
     */
    fun assign(company: Company) {
        company.userId = userId
        company.state = state
        company.timestamp = timestamp
        company.sequence = sequence
        company.created = created
        company.updated = updated
        company.companyId = companyId
        company.name = name
        company.logo = logo
        company.ein = ein
        company.vat = vat
        company.email = email
        company.contact = contact
        company.phone = phone
        company.mobile = mobile
        company.fax = fax
        company.website = website
        company.address1 = address1
        company.address2 = address2
        company.address3 = address3
        company.currency = currency
        company.taxLabel1 = taxLabel1
        company.taxRate1 = taxRate1
        company.taxType1 = taxType1
        company.taxLabel2 = taxLabel2
        company.taxRate2 = taxRate2
        company.taxType2 = taxType2
        company.withholdingTaxRate = withholdingTaxRate
        company.taxYearStart = taxYearStart
        company.note = note
        company.labels = labels
        company.extras = extras
        company.defaults = defaults
        company.settings = settings
        assignExtra(company)
    }

    /**
     * Keys match those read by fromDictionary: companyId goes under id, the tax types are stored
     * as their int value, and dates go through Util.timestamp.
     */
    fun toDictionary(): JsonObject {
        val dictionary = JsonObject()
        dictionary["userId"] = userId
        dictionary["state"] = state
        dictionary["timestamp"] = timestamp
        dictionary["sequence"] = sequence
        dictionary["created"] = Util.timestamp(created)
        dictionary["updated"] = Util.timestamp(updated)
        dictionary["id"] = companyId
        dictionary["name"] = name
        dictionary["logo"] = logo
        dictionary["ein"] = ein
        dictionary["vat"] = vat
        dictionary["email"] = email
        dictionary["contact"] = contact
        dictionary["phone"] = phone
        dictionary["mobile"] = mobile
        dictionary["fax"] = fax
        dictionary["website"] = website
        dictionary["address1"] = address1
        dictionary["address2"] = address2
        dictionary["address3"] = address3
        dictionary["currency"] = currency
        dictionary["taxLabel1"] = taxLabel1
        dictionary["taxRate1"] = taxRate1
        dictionary["taxType1"] = taxType1.value
        dictionary["taxLabel2"] = taxLabel2
        dictionary["taxRate2"] = taxRate2
        dictionary["taxType2"] = taxType2.value
        dictionary["withholdingTaxRate"] = withholdingTaxRate
        dictionary["taxYearStart"] = taxYearStart
        dictionary["note"] = note
        dictionary["labels"] = labels
        dictionary["extras"] = extras
        dictionary["defaults"] = defaults
        dictionary["settings"] = settings
        return dictionary
    }

    fun toJson(): String {
        val dictionary = toDictionary()
        return Util.jsonEncode(dictionary)
    }

    fun assignExtra(company: Company) {

    }

    fun cloneExtra(company: Company) {

    }

    /**
     * Dictionary form plus logoImageUrl, for use as layout data.
     */
    val layoutDatasource: MutableMap<String, Any?>
        get() {
            val dictionary = toDictionary()
            dictionary["logoImageUrl"] = logoImageUrl
            return dictionary
        }

    /**
     * Each read builds a new instance through a dictionary round trip, so it shares no caches with
     * this one and has isPlaceholder false.
     */
    val clone: Company
    get() {
            val item = Company.fromDictionary(toDictionary())
            cloneExtra(item)
            return item
    }

    /**
     * MD5 of the JSON of all persisted fields, so any field change, meta fields included, gives a
     * different value.
     */
    val hashText: String
        get() {
            val text = Util.jsonEncode(toDictionary())
            return TextUtil.md5(text)
        }

    val searchText: String
        get() {
            return stringEmpty
        }

    /**
     * Stamps timestamp and updated in memory and writes only those two columns for this id, so
     * other edited fields are not saved. The statement goes through execSqlUpdate, so an up-sync
     * follows.
     */
    fun touchMetaUpdated() {
        timestamp = Util.timestampDouble()
        updated = Util.time()
        Company.execSqlUpdate("UPDATE `company` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, companyId)
    }

    companion object {

        /**
         * Table name used in every SQL statement here and as the sync key; syncUpdated compares
         * notifications against it.
         */
        val tableName: String
            get() {
                return "company"
            }

        fun instanceResetExtra() {

        }

        // Must be initialized before currentCompany, which may create the placeholder company
        val placeholderCompanyId = SqliteUtil.newId

        /**
         * Loaded when the companion is first used, so that first access queries the database and
         * may create the placeholder.
         */
        var currentCompany: Company = loadCurrentCompany()

        /**
         * Looks among the user's companies, which come ordered by sequence, for the one whose id
         * matches the stored current id. If none matches, the first company is chosen and its id
         * stored; with no companies, an unsaved placeholder is returned. Example: stored id B with
         * list [A, B] returns B, while stored id C returns A and stores A.
         */
        fun loadCurrentCompany(): Company {
            if (Setting.instance.currentCompanyId.isNotEmpty()) {
                val list = findByUserId(User.currentUserId)
                if (list.isNotEmpty()) {
                    list.forEach {
                        if (it.companyId == Setting.instance.currentCompanyId) {
                            return it
                        }
                    }
                    val firstItem = list.first()
                    Setting.instance.currentCompanyId = firstItem.companyId
                    return firstItem
                }
                else {
                    return createPlaceholderCompany()
                }
            }
            else {
                val list = findByUserId(User.currentUserId)
                if (list.isNotEmpty()) {
                    val firstItem = list.first()
                    Setting.instance.currentCompanyId = firstItem.companyId
                    return firstItem
                }
                else {
                    return createPlaceholderCompany()
                }
            }
        }

        /**
         * If the id is not among the user's companies, loadCurrentCompany falls back to the first
         * one and overwrites the stored id.
         */
        fun setAsCurrentCompany(company: Company) {
            Setting.instance.currentCompanyId = company.companyId
            currentCompany = loadCurrentCompany()
        }

        fun reloadCurrentCompany() {
            currentCompany = loadCurrentCompany()
        }

        /**
         * Loads once to compare ids and loads again only when the id changed. With the same id,
         * the existing instance is kept even if its row has changed.
         */
        fun reloadCurrentCompanyIfNeeded() {
            val loadedCompany = loadCurrentCompany()
            if (currentCompany.companyId != loadedCompany.companyId) {
                reloadCurrentCompany()
            }
        }

        /**
         * The placeholder is not written to the database. Its id comes from placeholderCompanyId,
         * so every call in a process gives the same id, and that id is stored as current so
         * loadCurrentCompany picks the placeholder once it has been saved.
         */
        fun createPlaceholderCompany(): Company {
            val item = Company()
            item.userId = User.currentUserId
            item.companyId = placeholderCompanyId
            item.name = defaultCompanyName
            item.email = defaultCompanyEmail
            item.contact = defaultCompanyContact
            item.phone = defaultCompanyPhone
            item.website = defaultCompanyWebsite
            item.address1 = defaultCompanyAddress1
            item.address2 = defaultCompanyAddress2
            item.currency = defaultCompanyCurrency
            item.taxLabel1 = defaultCompanyTaxLabel1
            item.taxRate1 = defaultCompanyTaxRate1
            item.taxType1 = defaultCompanyTaxType1
            item.taxLabel2 = defaultCompanyTaxLabel2
            item.taxRate2 = defaultCompanyTaxRate2
            item.taxType2 = defaultCompanyTaxType2
            item.taxYearStart = defaultCompanyTaxYearStart
            item.isPlaceholder = true
            Setting.instance.currentCompanyId = item.companyId
            return item
        }

        /**
         * Stamps the required fields and writes the current placeholder directly with INSERT OR
         * REPLACE, skipping update's extra steps. It then clears the flag, so a second call does
         * nothing.
         */
        fun ensurePlaceholderSaved() {
            val item = currentCompany

            if (item.isPlaceholder) {
                updateRequiredFields(item)
                execSqlUpdate(sqlUpdate(sqlValueText(item)))
                item.isPlaceholder = false
            }
        }

        /**
         * After saving, copies the saved fields into the currentCompany instance so that holders
         * of that reference see them. update may already have replaced currentCompany by reloading
         * it, in which case the new instance receives the copy.
         */
        fun updateAndApplyCurrentCompany(company: Company) {
            Company.update(company)

            if (company.companyId == currentCompany.companyId) {
                company.assign(currentCompany)
            }
        }

        /**
         * This property and the three below it each run a fresh query.
         */
        val hasCompany: Boolean
        get() {
            return findByUserId(User.currentUserId).isNotEmpty()
        }

        val hasMultipleCompany: Boolean
            get() {
                return findByUserId(User.currentUserId).size > 1
            }

        /**
         * Counts the companies under the fixed local user id rather than under the signed-in user.
         */
        val localUserHasMultipleCompany: Boolean
            get() {
                return findByUserId("DefaultUserId").size > 1
            }

        val localUserCompany: Company?
            get() {
                return findByUserId("DefaultUserId").firstOrNull()
            }

        /**
         * Cache of parsed month/day text. Nothing in this class removes entries, so each text
         * keeps the date computed on its first call.
         */
        val monthDayTextToDateDictionary = mutableMapOf<String, Date>()

        /**
         * Parses "M/D" into that month and day at midnight in the current year, moved back one
         * year if that moment is still in the future. Example on 15 March: "4/1" becomes 1 April
         * of last year and "1/1" becomes 1 January this year. Text that does not split into
         * exactly two parts returns Util.dateYear of now, uncached, and non-numeric parts throw
         * from toInt.
         */
        @Synchronized fun monthDayTextToDate(text: String): Date {
            monthDayTextToDateDictionary[text]?.let {
                return it
            }

            val list = text.split("/")
            if (list.size == 2) {
                // Calendar months count from zero, so "4" becomes 3.
                val month = list[0].toInt() - 1
                val day = list[1].toInt()

                val year = Util.dateYearNumber(Util.time())
                val calendar = Util.calendar
                calendar.set(year, month, day, 0, 0, 0)
                var date = calendar.time

                // Only a date strictly later than now moves back a year; a date equal to now stays
                // in the current year.
                if (date > Util.time()) {
                    calendar.set(year - 1, month, day, 0, 0, 0)
                    date = calendar.time
                }

                monthDayTextToDateDictionary[text] = date
                return date
            }

            return Util.dateYear(Util.time())
        }

        /**
         * Only Exclusive maps to the exclusive text; every other TaxType gets the inclusive text.
         */
        fun taxTypeText(taxType: TaxType): String {
            return when (taxType) {
                TaxType.Exclusive -> Language.invoiceDocumentTaxExclusive
                else -> Language.invoiceDocumentTaxInclusive
            }
        }

        /**
         * Drops the empty parts and joins the rest with newlines: ("A", "", "C") gives "A\nC", and
         * all empty gives an empty string.
         */
        fun addressText(address1: String, address2: String, address3: String): String {
            val list = mutableListOf<String>()
            if (address1.isNotEmpty()) {
                list.add(address1)
            }
            if (address2.isNotEmpty()) {
                list.add(address2)
            }
            if (address3.isNotEmpty()) {
                list.add(address3)
            }

            if (list.size > 0) {
                return list.joinToString("\n")
            }
            else {
                return ""
            }
        }

        /**
         * Returns the first pattern that matches. All three parts give "A B, C", with only a space
         * between the first two; any two give "X, Y"; a single part is returned alone; none give
         * an empty string.
         */
        fun addressSingleLineText(address1: String, address2: String, address3: String): String {
            if (address1.isNotEmpty() && address2.isNotEmpty() && address3.isNotEmpty()) {
                return String.format("%s %s, %s", address1, address2, address3)
            }

            if (address1.isNotEmpty() && address2.isNotEmpty()) {
                return String.format("%s, %s", address1, address2)
            }

            if (address1.isNotEmpty() && address3.isNotEmpty()) {
                return String.format("%s, %s", address1, address3)
            }

            if (address2.isNotEmpty() && address3.isNotEmpty()) {
                return String.format("%s, %s", address2, address3)
            }

            if (address1.isNotEmpty()) {
                return address1
            }

            if (address2.isNotEmpty()) {
                return address2
            }

            if (address3.isNotEmpty()) {
                return address3
            }

            return ""
        }

        /**
         * Covers the same cases as addressSingleLineText but returns lines. All three give ["A B",
         * "C"], any two give both as separate lines, and none give an empty list.
         */
        fun addressMergedLines(address1: String, address2: String, address3: String): MutableList<String> {
            if (address1.isNotEmpty() && address2.isNotEmpty() && address3.isNotEmpty()) {
                return mutableListOf(String.format("%s %s", address1, address2), address3)
            }

            if (address1.isNotEmpty() && address2.isNotEmpty()) {
                return mutableListOf(address1, address2)
            }

            if (address1.isNotEmpty() && address3.isNotEmpty()) {
                return mutableListOf(address1, address3)
            }

            if (address2.isNotEmpty() && address3.isNotEmpty()) {
                return mutableListOf(address2, address3)
            }

            if (address1.isNotEmpty()) {
                return mutableListOf(address1)
            }

            if (address2.isNotEmpty()) {
                return mutableListOf(address2)
            }

            if (address3.isNotEmpty()) {
                return mutableListOf(address3)
            }

            return mutableListOf()
        }

        /**
         * Single quotes are doubled before the id is placed in the SQL literal, and the result
         * holds only rows with state 1.
         */
        fun findByCompanyId(companyId: String): MutableList<Company> {
            val where = String.format("`id`='%s'", companyId.replace("'", "''"))
            return find(where)
        }

        /**
         * Membership is decided by companyId, and removal drops every entry with that companyId.
         */
        fun toggleCompanySelectionInList(company: Company, companyList: MutableList<Company>) {
            val idList = companyList.map { it.companyId }

            if (idList.contains(company.companyId)) {
                companyList.removeAll { it.companyId == company.companyId }
            }
            else {
                companyList.add(company)
            }
        }

        /**
         * Gives the company a new id and the current user, then resets the currency, both tax
         * settings and the tax year start. Name, contact and address fields are left unchanged.
         */
        fun applyDefaultFields(company: Company) {
            applyImplicitFields(company)
            company.currency = defaultCompanyCurrency
            company.taxLabel1 = defaultCompanyTaxLabel1
            company.taxRate1 = defaultCompanyTaxRate1
            company.taxType1 = defaultCompanyTaxType1
            company.taxLabel2 = defaultCompanyTaxLabel2
            company.taxRate2 = defaultCompanyTaxRate2
            company.taxType2 = defaultCompanyTaxType2
            company.taxYearStart = defaultCompanyTaxYearStart
        }

        /**
         * Used after list writes and sync, where no single company is known, so it reloads
         * unconditionally.
         */
        fun updateExtra() {
            reloadCurrentCompany()
        }

        /**
         * Runs after a single-company save. A saved placeholder stops being one, and saving the
         * current company, or any copy with its id, replaces currentCompany with a fresh load.
         */
        fun updateExtra(company: Company) {
            if (company.isPlaceholder) {
                company.isPlaceholder = false
            }

            if (company.isCurrent) {
                reloadCurrentCompany()
            }
        }

        fun deleteExtra(company: Company) {
            if (company.isCurrent) {
                reloadCurrentCompany()
            }
        }

        /**
         * Filters by name only: each company is wrapped with its name as the key, and the filtered
         * result is cast back to a company list.
         */
        fun filteredList(companyList: List<Company>, filterText: String): MutableList<Company> {
            val filterItemList = mutableListOf<KeyObjectItem>()
            for (item in companyList) {
                val key = String.format(Locale.ROOT, "%s", item.name)
                filterItemList += KeyObjectItem.createWithKey(key, item)
            }

            val filteredItemList = KeyObjectItem.filteredTextObjectList(filterItemList, filterText)
            return filteredItemList as MutableList<Company>
        }

        /**
         * Always assigns a new id, so applying it to an existing company makes its next save write
         * a new row.
         */
        fun applyImplicitFields(company: Company) {
            company.companyId = SqliteUtil.newId
            company.userId = User.currentUserId
        }

        /**
         * Never returns null: a missing or soft-deleted id yields a fresh default Company.
         */
        fun loadById(companyId: String): Company {
            val item = findById(companyId)
            if (item != null) {
                loadByIdExtra(item)
                return item
            }

            return Company()
        }

        fun loadByIdExtra(company: Company) {

        }

        fun cascadeDeleteExtra(company: Company) {

        }

        /**
         * Soft-deletes the row through delete, then runs the cascade hook.
         */
        fun cascadeDelete(company: Company) {

            delete(company)
            cascadeDeleteExtra(company)

        }

        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        /**
         * Rewrites userId on every row that has the old value, with no state filter, so
         * soft-deleted rows move too.
         */
        fun changeUserId(userIdFrom: String, userIdTo: String) {
            var sql = String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName)
            execSqlUpdate(sql, userIdTo, userIdFrom)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        /**
         * A physical DELETE, unlike delete, which only sets state 2; this user's soft-deleted rows
         * are removed as well.
         */
        fun deleteUserData(userId: String) {
            var sql = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName)
            execSqlUpdate(sql, userId)
        }

        /**
         * Reverse of toDictionary: companyId is read from the id key and the tax types through
         * TaxType.fromInt.
         */
        fun fromDictionary(dictionary: MutableMap<String, Any?>): Company {
            val item = Company()
            item.userId = Util.dictionaryString(dictionary, "userId")
            item.state = Util.dictionaryInt(dictionary, "state")
            item.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            item.sequence = Util.dictionaryDouble(dictionary, "sequence")
            item.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            item.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            item.companyId = Util.dictionaryString(dictionary, "id")
            item.name = Util.dictionaryString(dictionary, "name")
            item.logo = Util.dictionaryString(dictionary, "logo")
            item.ein = Util.dictionaryString(dictionary, "ein")
            item.vat = Util.dictionaryString(dictionary, "vat")
            item.email = Util.dictionaryString(dictionary, "email")
            item.contact = Util.dictionaryString(dictionary, "contact")
            item.phone = Util.dictionaryString(dictionary, "phone")
            item.mobile = Util.dictionaryString(dictionary, "mobile")
            item.fax = Util.dictionaryString(dictionary, "fax")
            item.website = Util.dictionaryString(dictionary, "website")
            item.address1 = Util.dictionaryString(dictionary, "address1")
            item.address2 = Util.dictionaryString(dictionary, "address2")
            item.address3 = Util.dictionaryString(dictionary, "address3")
            item.currency = Util.dictionaryString(dictionary, "currency")
            item.taxLabel1 = Util.dictionaryString(dictionary, "taxLabel1")
            item.taxRate1 = Util.dictionaryDouble(dictionary, "taxRate1")
            item.taxType1 = TaxType.fromInt(Util.dictionaryInt(dictionary, "taxType1"))
            item.taxLabel2 = Util.dictionaryString(dictionary, "taxLabel2")
            item.taxRate2 = Util.dictionaryDouble(dictionary, "taxRate2")
            item.taxType2 = TaxType.fromInt(Util.dictionaryInt(dictionary, "taxType2"))
            item.withholdingTaxRate = Util.dictionaryDouble(dictionary, "withholdingTaxRate")
            item.taxYearStart = Util.dictionaryString(dictionary, "taxYearStart")
            item.note = Util.dictionaryString(dictionary, "note")
            item.labels = Util.dictionaryString(dictionary, "labels")
            item.extras = Util.dictionaryString(dictionary, "extras")
            item.defaults = Util.dictionaryString(dictionary, "defaults")
            item.settings = Util.dictionaryString(dictionary, "settings")
            return item
        }

        fun toDictionaryList(companyList: List<Company>): JsonArray<JsonObject> {
            val result = JsonArray<JsonObject>()
            companyList.forEach {
                result.add(it.toDictionary())
            }
            return result
        }

        /**
         * Converts the records one by one, keeping their order; downSync uses it for server
         * records.
         */
        fun fromDictionaryList(companyItemList: List<MutableMap<String, Any?>>): List<Company> {
            val result = mutableListOf<Company>()
            companyItemList.forEach {
                val item = Company.fromDictionary(it)
                result.add(item)
            }
            return result
        }

        fun fromJson(json: String): Company {
            val dictionary = Util.jsonDecode(json)
            return Company.fromDictionary(dictionary)
        }

        /**
         * Quotes in the user id are doubled before it is placed in the SQL literal.
         */
        fun findByUserId(userId: String): MutableList<Company> {
            var where = String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''"))
            return find(where)
        }

        /**
         * Goes through find with a limit of 1, so only an active row can be returned.
         */
        fun findById(companyId: String): Company? {
            var where = String.format(Locale.ROOT, "`id`='%s'", companyId.replace("'", "''"))
            val list = find(where, null, false, 1)
            if (list.isNotEmpty()) {
                return list.first()
            }
            return null
        }

        fun findByIdList(idList: List<String>): MutableList<Company> {
            // Each id is quote-escaped and the list is joined into one IN clause: [a, b'c] gives
            // `id` IN ('a', 'b''c').
            var where = String.format(Locale.ROOT, "`id` IN ('%s')", idList.joinToString("', '") { it.replace("'", "''") })
            return find(where)
        }

        /**
         * Builds the SELECT in steps. Rows are always restricted to state 1, sequence is added as
         * the ascending tie-breaker even when desc applies to orderBy, and a limit of 0 means no
         * LIMIT. Example: where "`userId`='u'", orderBy "`name`", desc true and limit 5 give …
         * WHERE `state`=1 AND `userId`='u' ORDER BY `name` DESC, `sequence` LIMIT 5.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): MutableList<Company> {
            val sqlPart1 = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
            val sqlPart2 = if (where.isNotEmpty()) {
                String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sqlPart1, where)
            } else {
                String.format(Locale.ROOT, "%s WHERE `state`=1", sqlPart1)
            }

            var sqlPart3 = if (orderBy?.isNotEmpty() == true) {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", sqlPart2, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", sqlPart2, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sqlPart2)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", sqlPart2)
                }
            }

            if (limit > 0) {
                sqlPart3 = String.format(Locale.ROOT, "%s LIMIT %d", sqlPart3, limit)
            }

            return findSql(sqlPart3)
        }

        /**
         * Runs the SQL text as given on the shared database and maps every row it returns.
         */
        fun findSql(sql: String): MutableList<Company> {
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val list = populateList(cursor)
            cursor.close()
            return list
        }

        /**
         * Column indexes are looked up once. A column missing from the result has an index below
         * zero and leaves that field at its default, and NULL text columns become stringEmpty.
         */
        fun populateList(cursor: Cursor): MutableList<Company> {
            val list = mutableListOf<Company>()

            val userIdIndex = cursor.getColumnIndex("userId")
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")
            val companyIdIndex = cursor.getColumnIndex("id")
            val nameIndex = cursor.getColumnIndex("name")
            val logoIndex = cursor.getColumnIndex("logo")
            val einIndex = cursor.getColumnIndex("ein")
            val vatIndex = cursor.getColumnIndex("vat")
            val emailIndex = cursor.getColumnIndex("email")
            val contactIndex = cursor.getColumnIndex("contact")
            val phoneIndex = cursor.getColumnIndex("phone")
            val mobileIndex = cursor.getColumnIndex("mobile")
            val faxIndex = cursor.getColumnIndex("fax")
            val websiteIndex = cursor.getColumnIndex("website")
            val address1Index = cursor.getColumnIndex("address1")
            val address2Index = cursor.getColumnIndex("address2")
            val address3Index = cursor.getColumnIndex("address3")
            val currencyIndex = cursor.getColumnIndex("currency")
            val taxLabel1Index = cursor.getColumnIndex("taxLabel1")
            val taxRate1Index = cursor.getColumnIndex("taxRate1")
            val taxType1Index = cursor.getColumnIndex("taxType1")
            val taxLabel2Index = cursor.getColumnIndex("taxLabel2")
            val taxRate2Index = cursor.getColumnIndex("taxRate2")
            val taxType2Index = cursor.getColumnIndex("taxType2")
            val withholdingTaxRateIndex = cursor.getColumnIndex("withholdingTaxRate")
            val taxYearStartIndex = cursor.getColumnIndex("taxYearStart")
            val noteIndex = cursor.getColumnIndex("note")
            val labelsIndex = cursor.getColumnIndex("labels")
            val extrasIndex = cursor.getColumnIndex("extras")
            val defaultsIndex = cursor.getColumnIndex("defaults")
            val settingsIndex = cursor.getColumnIndex("settings")

            // Walks the rows from first to last; an empty result gives an empty list.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = Company()

                    if (userIdIndex >= 0) {
                        item.userId = cursor.getString(userIdIndex) ?: stringEmpty
                    }
                    if (stateIndex >= 0) {
                        item.state = cursor.getInt(stateIndex)
                    }
                    if (timestampIndex >= 0) {
                        item.timestamp = cursor.getDouble(timestampIndex)
                    }
                    if (sequenceIndex >= 0) {
                        item.sequence = cursor.getDouble(sequenceIndex)
                    }
                    if (createdIndex >= 0) {
                        item.created = Util.dateFromTimestamp(cursor.getLong(createdIndex))
                    }
                    if (updatedIndex >= 0) {
                        item.updated = Util.dateFromTimestamp(cursor.getLong(updatedIndex))
                    }
                    if (companyIdIndex >= 0) {
                        item.companyId = cursor.getString(companyIdIndex) ?: stringEmpty
                    }
                    if (nameIndex >= 0) {
                        item.name = cursor.getString(nameIndex) ?: stringEmpty
                    }
                    if (logoIndex >= 0) {
                        item.logo = cursor.getString(logoIndex) ?: stringEmpty
                    }
                    if (einIndex >= 0) {
                        item.ein = cursor.getString(einIndex) ?: stringEmpty
                    }
                    if (vatIndex >= 0) {
                        item.vat = cursor.getString(vatIndex) ?: stringEmpty
                    }
                    if (emailIndex >= 0) {
                        item.email = cursor.getString(emailIndex) ?: stringEmpty
                    }
                    if (contactIndex >= 0) {
                        item.contact = cursor.getString(contactIndex) ?: stringEmpty
                    }
                    if (phoneIndex >= 0) {
                        item.phone = cursor.getString(phoneIndex) ?: stringEmpty
                    }
                    if (mobileIndex >= 0) {
                        item.mobile = cursor.getString(mobileIndex) ?: stringEmpty
                    }
                    if (faxIndex >= 0) {
                        item.fax = cursor.getString(faxIndex) ?: stringEmpty
                    }
                    if (websiteIndex >= 0) {
                        item.website = cursor.getString(websiteIndex) ?: stringEmpty
                    }
                    if (address1Index >= 0) {
                        item.address1 = cursor.getString(address1Index) ?: stringEmpty
                    }
                    if (address2Index >= 0) {
                        item.address2 = cursor.getString(address2Index) ?: stringEmpty
                    }
                    if (address3Index >= 0) {
                        item.address3 = cursor.getString(address3Index) ?: stringEmpty
                    }
                    if (currencyIndex >= 0) {
                        item.currency = cursor.getString(currencyIndex) ?: stringEmpty
                    }
                    if (taxLabel1Index >= 0) {
                        item.taxLabel1 = cursor.getString(taxLabel1Index) ?: stringEmpty
                    }
                    if (taxRate1Index >= 0) {
                        item.taxRate1 = cursor.getDouble(taxRate1Index)
                    }
                    if (taxType1Index >= 0) {
                        item.taxType1 = TaxType.fromInt(cursor.getInt(taxType1Index))
                    }
                    if (taxLabel2Index >= 0) {
                        item.taxLabel2 = cursor.getString(taxLabel2Index) ?: stringEmpty
                    }
                    if (taxRate2Index >= 0) {
                        item.taxRate2 = cursor.getDouble(taxRate2Index)
                    }
                    if (taxType2Index >= 0) {
                        item.taxType2 = TaxType.fromInt(cursor.getInt(taxType2Index))
                    }
                    if (withholdingTaxRateIndex >= 0) {
                        item.withholdingTaxRate = cursor.getDouble(withholdingTaxRateIndex)
                    }
                    if (taxYearStartIndex >= 0) {
                        item.taxYearStart = cursor.getString(taxYearStartIndex) ?: stringEmpty
                    }
                    if (noteIndex >= 0) {
                        item.note = cursor.getString(noteIndex) ?: stringEmpty
                    }
                    if (labelsIndex >= 0) {
                        item.labels = cursor.getString(labelsIndex) ?: stringEmpty
                    }
                    if (extrasIndex >= 0) {
                        item.extras = cursor.getString(extrasIndex) ?: stringEmpty
                    }
                    if (defaultsIndex >= 0) {
                        item.defaults = cursor.getString(defaultsIndex) ?: stringEmpty
                    }
                    if (settingsIndex >= 0) {
                        item.settings = cursor.getString(settingsIndex) ?: stringEmpty
                    }

                    list.add(populateExtra(item))

                    cursor.moveToNext()
                }
            }
            cursor.close()

            return list
        }

        fun populateExtra(company: Company): Company {
            return company
        }

        fun sqlValueListText(companyList: List<Company>): String {
            return sqlValueListText(companyList, true)
        }

        /**
         * Joins one parenthesised tuple per company with commas, forming the multi-row VALUES list
         * that sqlUpdate expects.
         */
        fun sqlValueListText(companyList: List<Company>, timestamp: Boolean): String {
            val valueList = mutableListOf<String>()
            companyList.forEach {
                valueList.add(sqlValueText(it, timestamp))
            }
            return valueList.joinToString(", ")
        }

        /**
         * Values are emitted in exactly the order of sqlColumnText, and the timestamp flag must
         * match the one passed there, since both drop the same second column. Text goes through
         * TextUtil.sqlTextValue, numbers through Util.doubleValueText or %d, and dates are written
         * as timestamp doubles.
         */
        fun sqlValueText(company: Company, timestamp: Boolean = true): String {
            val values = mutableListOf<String>()
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.userId)))
            if (timestamp) {
                values.add(Util.doubleValueText(company.timestamp))
            }
            values.add(Util.doubleValueText(company.sequence))
            values.add(String.format(Locale.ROOT, "%d", company.state))
            values.add(Util.doubleValueText(Util.timestampDouble(company.created)))
            values.add(Util.doubleValueText(Util.timestampDouble(company.updated)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.companyId)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.name)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.logo)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.ein)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.vat)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.email)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.contact)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.phone)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.mobile)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.fax)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.website)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.address1)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.address2)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.address3)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.currency)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.taxLabel1)))
            values.add(Util.doubleValueText(company.taxRate1))
            values.add(String.format(Locale.ROOT, "%d", company.taxType1.value))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.taxLabel2)))
            values.add(Util.doubleValueText(company.taxRate2))
            values.add(String.format(Locale.ROOT, "%d", company.taxType2.value))
            values.add(Util.doubleValueText(company.withholdingTaxRate))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.taxYearStart)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.note)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.labels)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.extras)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.defaults)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(company.settings)))
            return String.format(Locale.ROOT, "(%s)", values.joinToString(", "))
        }

        fun sqlColumnText(): String {
            return sqlColumnText(true)
        }

        /**
         * The column order is the positional contract with sqlValueText; the false form leaves out
         * only `timestamp`.
         */
        fun sqlColumnText(timestamp: Boolean): String {
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `name`, `logo`, `ein`, `vat`, `email`, `contact`, `phone`, `mobile`, `fax`, `website`, `address1`, `address2`, `address3`, `currency`, `taxLabel1`, `taxRate1`, `taxType1`, `taxLabel2`, `taxRate2`, `taxType2`, `withholdingTaxRate`, `taxYearStart`, `note`, `labels`, `extras`, `defaults`, `settings`"
            }
            else {
                return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `name`, `logo`, `ein`, `vat`, `email`, `contact`, `phone`, `mobile`, `fax`, `website`, `address1`, `address2`, `address3`, `currency`, `taxLabel1`, `taxRate1`, `taxType1`, `taxLabel2`, `taxRate2`, `taxType2`, `withholdingTaxRate`, `taxYearStart`, `note`, `labels`, `extras`, `defaults`, `settings`"
            }
        }

        fun sqlUpdate(valuesText: String): String {
            return sqlUpdate(valuesText, true)
        }

        /**
         * INSERT OR REPLACE makes the write an upsert: a row that conflicts on a unique key is
         * replaced rather than rejected.
         */
        fun sqlUpdate(valuesText: String, timestamp: Boolean): String {
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, sqlColumnText(timestamp), valuesText)
        }

        fun updatePrepare(company: Company) {

        }

        /**
         * Stamps the meta fields before any local write. State becomes 1, so saving a soft-deleted
         * company restores it; timestamp and updated are set to now; sequence and created are set
         * only while still zero or empty, so they keep their first-save values. Example: a new
         * company first saved at t gets sequence t and keeps it on later saves.
         */
        fun updateRequiredFields(company: Company) {
            company.state = 1
            company.timestamp = Util.timestampDouble()
            if (company.sequence == 0.0) {
                company.sequence = company.timestamp
            }
            if (Util.isDateEmpty(company.created)) {
                company.created = Util.time()
            }
            company.updated = Util.time()
            updateRequiredFieldsExtra(company)
        }

        fun updateRequiredFieldsExtra(company: Company) {

        }

        /**
         * Swaps the sort keys and saves both companies in one statement. If one sequence was 0.0,
         * updateRequiredFields renumbers that side to the current timestamp during the save.
         */
        fun exchangeSequenceWith(company: Company, companyWith: Company) {
            val temp = company.sequence
            company.sequence = companyWith.sequence
            companyWith.sequence = temp
            updateList(arrayListOf(company, companyWith))
        }

        /**
         * The order matters: fields are stamped before the SQL text is built, the major
         * placeholder is saved before this row is written, and updateExtra runs after the write so
         * that a reload of currentCompany reads the new row.
         */
        fun update(company: Company) {
            updateRequiredFields(company)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            updatePrepare(company)
            val sql = sqlUpdate(sqlValueText(company))
            execSqlUpdate(sql)
            updateExtra(company)
        }

        /**
         * An empty list returns at once, so no statement with an empty VALUES list is built.
         * Otherwise all rows go in one INSERT OR REPLACE, after which the current company is
         * reloaded.
         */
        fun updateList(companyList: List<Company>) {
            if (companyList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            companyList.forEach { updateRequiredFields(it) }
            var sql = sqlUpdate(sqlValueListText(companyList))
            execSqlUpdate(sql)
            updateExtra()
        }

        /**
         * Soft delete: the row stays, with state 2 and a new timestamp, so find no longer returns
         * it.
         */
        fun delete(company: Company) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            var sql = String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName)
            execSqlUpdate(sql, Util.timestampDouble(), company.companyId)
            deleteExtra(company)
        }

        /**
         * Writes incoming records in pages of 300 rows per statement, so 650 records run as 300,
         * 300 and 50. No fields are stamped, so the server's state, sequence and dates are kept,
         * and the current company is reloaded once at the end.
         */
        fun syncUpdateList(companyList: List<Company>) {
            if (companyList.isEmpty()) {
                return
            }

            var pageIndex = 0
            var pageSize = 300
            var isEnd = false

            while (!isEnd) {
                var start = pageSize * pageIndex
                if (start < companyList.count()) {
                    var subList = companyList.subList(start, Math.min(start + pageSize, companyList.count()))
                    syncUpdateListBatch(subList)
                    // start moves past this page, and the loop ends once it reaches the list size.
                    start += subList.count()
                    pageIndex += 1
                    isEnd = start >= companyList.count()
                }
                else {
                    isEnd = true
                }
            }
            updateExtra()
        }

        /**
         * Leaves out the timestamp column and calls execSQL directly, so no up-sync is started and
         * errors are not caught here.
         */
        fun syncUpdateListBatch(companyList: List<Company>) {
            val sql = sqlUpdate(sqlValueListText(companyList, false), false)
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        /**
         * With no arguments the SQL runs as given; otherwise the arguments are bound to its ?
         * placeholders. An up-sync starts only after the statement succeeds, and any exception is
         * logged and not rethrown.
         */
        fun execSqlUpdate(sql: String, vararg args: Any) {
            try {
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                }
                else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }
                startUpSync()
            }
            catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }

        /**
         * Records a local change for this table, then pushes it with a completion that does
         * nothing.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {}
        }

        /**
         * Pulls server rows first, then pushes local ones.
         */
        fun sync(completionBlock: () -> Unit) {
            downSync {
                upSync(completionBlock)
            }
        }

        /**
         * Runs in the opposite order to sync: local rows are pushed before server rows are pulled.
         */
        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync {
                downSync(completionBlock)
            }
        }

        /**
         * Records received from DatabaseSync are converted and then written through
         * syncUpdateList.
         */
        fun downSync(completionBlock: () -> Unit) {
            val syncUpdateBlock: (List<MutableMap<String, Any?>>) -> Unit = {
                syncUpdateList(fromDictionaryList(it))
            }
            DatabaseSync.userDownSync(tableName, syncUpdateBlock, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }
    }

}

// ─── Default values ───────────────────────────────────────────────────────────
val defaultCompanyName         = "My Company"
/**
 * These values fill in the placeholder company; applyDefaultFields uses only the currency, tax and
 * tax year ones.
 */
val defaultCompanyAddress1     = ""
val defaultCompanyAddress2     = ""
val defaultCompanyContact      = ""
val defaultCompanyPhone        = ""
val defaultCompanyEmail        = ""
val defaultCompanyWebsite      = ""
val defaultCompanyCurrency     = "USD"
val defaultCompanyTaxRate1     = 7.25
val defaultCompanyTaxRate2     = 0.0
val defaultCompanyTaxLabel1    = "Tax"
val defaultCompanyTaxLabel2    = ""
val defaultCompanyTaxType1     = TaxType.Exclusive
val defaultCompanyTaxType2     = TaxType.Exclusive
/**
 * monthDayTextToDate reads this as month 1, day 1.
 */
val defaultCompanyTaxYearStart = "1/1"
