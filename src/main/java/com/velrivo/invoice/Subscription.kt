/*
 * Stores subscription records in a local SQLite table and works out which one gives the current
 * user their effective plan. Rows are read through find, findSql and populateList. loadByUserId
 * then fills in the plan, interval and provider fields from JSON tables loaded from app assets.
 * validSubscription picks the highest-ranked unexpired row, or falls back to a shared free
 * instance. Local writes stamp the required fields, write with INSERT OR REPLACE or a state
 * change, and then start an upload sync. Downloaded rows are written through syncUpdateList, which
 * does not start an upload. The shared maps are built once when the companion initializes, in
 * declaration order.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

class Subscription {
    companion object {
        /**
         * Parsed from a bundled asset and keyed by provider name such as "android". Each section
         * maps a product id to a plan id, as productIdByPlanInterval and subscriptionPlanType read
         * it.
         */
        val sharedSubscriptionPlan: Map<String, Any?> = buildSharedSubscriptionPlan()

        /**
         * Has the same provider-keyed shape as the plan map, but each section maps a product id to
         * an interval id.
         */
        val sharedSubscriptionInterval: Map<String, Any?> = buildSharedSubscriptionInterval()

        /**
         * Keyed by plan type id. Each value must be the limit dictionary that
         * subscriptionOperation casts and passes to SubscriptionLimit.
         */
        val sharedSubscriptionLimit: Map<String, Any?> = buildSharedSubscriptionLimit()

        /**
         * Must stay below sharedSubscriptionPlan, because companion properties initialize in
         * declaration order and this builder reads that map.
         */
        val sharedPlatformSubscriptionIdList: List<String> = buildSharedPlatformSubscriptionIdList()

        /**
         * One shared instance is returned whenever no unexpired row exists. getSubscription writes
         * operation onto its result, so every caller that gets the free fallback shares and
         * updates this same object.
         */
        val subscriptionFree: Subscription = buildSubscriptionFree()

        /**
         * Each call reloads rows from the database, derives their type fields, picks the best one
         * and rebuilds its operation from this month's usage, so the result is never cached.
         */
        fun getSubscription(): Subscription {
            val results: List<Subscription> = loadByUserId(User.currentUserId)
            val result: Subscription = validSubscription(results)
            result.operation = subscriptionOperation(result)
            return result
        }

        fun canPurchaseSubscription(productId: String): Boolean {
            //如果是免费用户，允许购买
            //如果是付费用户，允许购买和当前方案不一样的项目
            return if (getSubscription().isSubscribed) {
                // A subscribed user may buy any product except the one their best current
                // subscription uses. Holding product A, asking for A gives false and asking for B
                // gives true. This line calls getSubscription a second time, so the load and usage
                // work run again.
                getSubscription().productId != productId
            } else {
                true
            }
        }

        /**
         * Reverse lookup in the "android" sections. It walks product ids in the plan map's key
         * order and returns the first id whose plan equals planId and whose interval equals
         * intervalId. If no product matches both, it returns the empty string.
         */
        fun productIdByPlanInterval(planId: String, intervalId: String): String {
            var result: String = stringEmpty
            val dictionaryPlan: Map<String, Any?> = Util.dictionaryDictionary(sharedSubscriptionPlan, "android")
            val dictionaryInterval: Map<String, Any?> = Util.dictionaryDictionary(sharedSubscriptionInterval, "android")
            for (productId in dictionaryPlan.keys) {
                val plan: Any? = dictionaryPlan[productId]
                // The raw map value is compared with ==, so a match needs the JSON value to be a
                // string equal to planId.
                if (plan == planId) {
                    val interval = Util.dictionaryString(dictionaryInterval, productId)
                    if (interval == intervalId) {
                        result = productId
                        break
                    }
                }
            }
            return result
        }

        /**
         * Looks up the record's product id in the plan section named by its provider. A record
         * with an empty provider is Free without any lookup.
         */
        fun subscriptionPlanType(subscription: Subscription): SubscriptionPlanType {
            return if (subscription.provider.isNotEmpty() && subscription.provider.isNotEmpty()) {

                val dictionaryPlan: Map<String, Any?> =
                    Util.dictionaryDictionary(sharedSubscriptionPlan, subscription.provider)
                val planId = Util.dictionaryString(dictionaryPlan, subscription.productId)
                SubscriptionPlanType.subscriptionPlanTypeById(planId)
            } else {
                SubscriptionPlanType.Free
            }
        }

        /**
         * Reads the already stored subscriptionPlanType, so it is only meaningful after
         * loadByUserId has set that field.
         */
        fun isSubscribed(subscription: Subscription): Boolean {
            return subscription.subscriptionPlanType != SubscriptionPlanType.Free
        }

        fun subscriptionPlanTypeId(subscription: Subscription): String {
            return SubscriptionPlanType.subscriptionPlanTypeId(subscription.subscriptionPlanType)
        }

        fun subscriptionPlanTypeText(subscription: Subscription): String {
            return SubscriptionPlanType.text(subscription.subscriptionPlanType)
        }

        /**
         * Unlike subscriptionPlanType there is no empty-provider guard here; the interval section
         * is looked up by whatever provider the record holds.
         */
        fun subscriptionIntervalType(subscription: Subscription): SubscriptionIntervalType {
            val dictionaryInterval: Map<String, Any?> =
                Util.dictionaryDictionary(sharedSubscriptionInterval, subscription.provider)
            val interval: String = Util.dictionaryString(dictionaryInterval, subscription.productId)
            return SubscriptionIntervalType.subscriptionIntervalTypeById(interval)
        }

        fun subscriptionIntervalTypeId(subscription: Subscription): String {
            return SubscriptionIntervalType.subscriptionIntervalTypeId(subscription.subscriptionIntervalType)
        }

        fun subscriptionIntervalTypeText(subscription: Subscription): String {
            return SubscriptionIntervalType.text(subscription.subscriptionIntervalType)
        }

        fun subscriptionProviderType(subscription: Subscription): SubscriptionProviderType {
            return SubscriptionProviderType.subscriptionProviderTypeById(subscription.provider)
        }

        fun subscriptionProviderTypeId(subscription: Subscription): String {
            return SubscriptionProviderType.subscriptionProviderTypeId(subscription.subscriptionProviderType)
        }

        fun subscriptionProviderTypeText(subscription: Subscription): String {
            return SubscriptionProviderType.text(subscription.subscriptionProviderType)
        }

        /**
         * Works like subscriptionIntervalType but always uses the "android" section and takes a
         * bare product id, for products that are not yet attached to a record.
         */
        fun subscriptionIntervalTypeByProductId(productId: String): SubscriptionIntervalType {
            val dictionaryInterval: Map<String, Any?> =
                Util.dictionaryDictionary(sharedSubscriptionInterval, "android")
            val interval = Util.dictionaryString(dictionaryInterval, productId)
            return SubscriptionIntervalType.subscriptionIntervalTypeById(interval)
        }

        /**
         * The order of assignments matters. isSubscribed reads subscriptionPlanType, and each Id
         * and Text helper reads the type field set just before it, so reordering these lines would
         * derive values from defaults.
         */
        fun loadByUserId(userId: String): List<Subscription> {
            val results: List<Subscription> = findByUserId(userId)
            for (item in results) {
                item.subscriptionPlanType = subscriptionPlanType(item)
                item.subscriptionPlanTypeId = subscriptionPlanTypeId(item)
                item.subscriptionPlanTypeText = subscriptionPlanTypeText(item)
                item.isSubscribed = isSubscribed(item)
                item.subscriptionIntervalType = subscriptionIntervalType(item)
                item.subscriptionIntervalTypeId = subscriptionIntervalTypeId(item)
                item.subscriptionIntervalTypeText = subscriptionIntervalTypeText(item)
                item.subscriptionProviderType = subscriptionProviderType(item)
                item.subscriptionProviderTypeId = subscriptionProviderTypeId(item)
                item.subscriptionProviderTypeText = subscriptionProviderTypeText(item)
            }
            return results
        }

        /**
         * Looks up the limits for the plan type id and combines them with the month's usage. The
         * cast requires the limit JSON to hold a map for every plan type id: a missing entry
         * yields null and the cast throws.
         */
        fun subscriptionOperation(subscription: Subscription): SubscriptionOperation {
            val subscriptionPlanTypeDict =
                sharedSubscriptionLimit[SubscriptionPlanType.subscriptionPlanTypeId(subscription.subscriptionPlanType)]
                        as MutableMap<String, Any?>
            val subscriptionPlanLimitList: SubscriptionLimit =
                SubscriptionLimit.subscriptionPlanLimits(subscriptionPlanTypeDict)
            // Usage is loaded for User.currentUserId, not for the userId stored on the
            // subscription passed in.
            val manyToOneList: SubscriptionUsage =
                SubscriptionUsage.loadUserUsageCurrentMonth(User.currentUserId)

            return SubscriptionOperation.buildSubscriptionOperation(
                subscriptionPlanLimitList,
                manyToOneList
            )
        }

        fun buildSubscriptionFree(): Subscription {
            val subscription: Subscription = Subscription()
            subscription.subscriptionPlanType = SubscriptionPlanType.Free
            return subscription
        }

        /**
         * Keeps rows whose expireDate is after now and tracks the highest plan type among them by
         * compareTo, starting from Free. It then returns the first kept row with that type. For
         * example, an expired Pro row, an unexpired Basic row and an unexpired Pro row give the
         * unexpired Pro row. With no unexpired rows it returns subscriptionFree.
         */
        fun validSubscription(subscriptionList: List<Subscription>): Subscription {
            val now = Util.getNow()
            val validSubscriptionList: MutableList<Subscription> = mutableListOf()
            var validSubscriptionPlanType = SubscriptionPlanType.Free

            for (subscription in subscriptionList) {
                if (subscription.expireDate.compareTo(now) > 0) {
                    validSubscriptionList.add(subscription)
                    val subscriptionType = subscription.subscriptionPlanType
                    // Only a strictly greater type replaces the tracked one, so when two kept rows
                    // share the top type, the earlier one in list order wins in the search below.
                    if (subscriptionType.compareTo(validSubscriptionPlanType) > 0) {
                        validSubscriptionPlanType = subscriptionType
                    }
                }
            }

            return if (validSubscriptionList.isEmpty()) {
                subscriptionFree
            } else if (validSubscriptionList.size == 1) {
                // A single kept row is returned as is, even when its plan type is Free.
                validSubscriptionList.first()
            } else {
                var validSubscription: Subscription? = null
                for (subscription in validSubscriptionList) {
                    if (subscription.subscriptionPlanType == validSubscriptionPlanType) {
                        validSubscription = subscription
                        break
                    }
                }
                // This happens only when no kept row has the tracked type, that is, when every
                // kept row's type compares below Free.
                if (validSubscription == null) {
                    subscriptionFree
                } else {
                    validSubscription
                }
            }
        }

        /**
         * Saves a purchase as an "android" row for the current user. Two checks must pass: the
         * account and product pair must not be tied to another user in preferences, and the
         * product must be in the platform list. When either check fails, the call returns without
         * saving or reporting anything.
         */
        fun saveVerifiedSubscription(
            productId: String,
            orderId: String,
            accountId: String,
            receipt: String,
            subscriptionDate: Date,
            expireDate: Date
        ) {
            val userIdAssociatedWith: String =
                AppUtil.readPreferenceString("userIdAssociatedWithSubscription-$accountId-$productId")
            // An empty preference means this account and product pair has never been claimed, so
            // the first signed-in user to save it becomes its owner.
            if (userIdAssociatedWith.isEmpty() || userIdAssociatedWith == User.currentUserId) { //没有或等于当前用户

                val isPurchasable = isPlatformSubscriptionId(productId)
                if (isPurchasable) {

                    val subscription = Subscription()
                    subscription.userId = User.currentUserId
                    subscription.provider = "android"
                    subscription.productId = productId
                    subscription.subscriptionId = orderId
                    subscription.email = accountId
                    subscription.receipt = receipt
                    subscription.subscriptionDate = subscriptionDate
                    subscription.expireDate = expireDate
                    // update fills in state, timestamp, sequence, created and updated before
                    // writing. It also starts an upload sync.
                    update(subscription)

                    // The owner is recorded only after the row is written. A later call for the
                    // same pair from a different user then fails the check above.
                    AppUtil.writePreferenceString("userIdAssociatedWithSubscription-$accountId-$productId", User.currentUserId)
                    //将订阅属于当前用户
                }
            }

        }

        /**
         * Checks membership against the product-id keys of the "android" plan section.
         */
        fun isPlatformSubscriptionId(productId: String): Boolean {
            var result = false
            result = sharedPlatformSubscriptionIdList.indexOf(productId) != -1
            return result
        }

        fun buildSharedSubscriptionPlan(): Map<String, Any?> {
            // Each of these builders runs once during companion initialization and reads its JSON
            // from the app's assets.
            val json = AppUtil.loadJsonFromAsset("json/subscriptionPlan.json")
            val result = Util.jsonDecode(json)
            return result
        }

        fun buildSharedSubscriptionInterval(): Map<String, Any?> {
            val json = AppUtil.loadJsonFromAsset("json/subscriptionInterval.json")
            val result = Util.jsonDecode(json)
            return result
        }

        fun buildSharedSubscriptionLimit(): Map<String, Any?> {
            val json = AppUtil.loadJsonFromAsset("json/subscriptionLimit.json")
            val result = Util.jsonDecode(json)
            return result
        }


        fun buildSharedPlatformSubscriptionIdList(): List<String> {
            val dictionaryPlan = Util.dictionaryDictionary(sharedSubscriptionPlan, "android")
            // The list keeps the map's key order. It holds only products configured for the
            // "android" provider.
            return dictionaryPlan.keys.toList()
        }

        fun applyImplicitFields(subscription: Subscription) {
            subscription.userId = User.currentUserId
        }

        /**
         * A miss returns a blank new Subscription rather than null, so callers can tell a miss
         * only by its empty fields.
         */
        fun loadById(subscriptionId: String): Subscription {
            var record: Subscription? = findById(subscriptionId)
            if (record == null) {
                record = Subscription()
            } else {
                loadByIdExtra(record)
            }
            return record
        }

        fun cascadeDelete(subscription: Subscription) {
            delete(subscription)
            cascadeDeleteExtra(subscription)
        }

        fun changeToCurrentUserFromLocalUser() {
            // Rows owned by "DefaultUserId" belong to the signed-out local user. Moving them to
            // the signed-in user goes through execSqlUpdate, so an upload sync follows.
            changeUserId("DefaultUserId", User.currentUserId)
        }

        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }

        fun changeUserId(userIdFrom: String, userIdTo: String) {
            // There is no state filter, so soft-deleted rows change owner too.
            val sql = "UPDATE `$tableName` SET `userId`=? WHERE `userId`=?"
            execSqlUpdate(sql, userIdTo, userIdFrom)
        }

        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }

        fun deleteUserData(userId: String) {
            // Removes the rows physically, whatever their state, unlike delete, which only marks a
            // row with state 2.
            val sql = "DELETE FROM `$tableName` WHERE `userId`=?"
            execSqlUpdate(sql, userId)
        }

        /**
         * Only stored columns are read. The derived plan, interval, provider and operation fields
         * keep their defaults. The id is read from the "subscriptionId" key, which toDictionary
         * also writes.
         */
        fun fromDictionary(dictionary:  Map<String, Any?>): Subscription {
            val result = Subscription()
            result.userId = Util.dictionaryString(dictionary, "userId")
            result.state = Util.dictionaryInt(dictionary, "state")
            result.timestamp =  Util.dictionaryDouble(dictionary, "timestamp")
            result.sequence = Util.dictionaryDouble(dictionary, "sequence")
            result.created = Util.dateFromTimestamp( Util.dictionaryLong(dictionary, "created"))
            result.updated = Util.dateFromTimestamp( Util.dictionaryLong(dictionary, "updated"))
            result.provider = Util.dictionaryString(dictionary, "provider")
            result.email = Util.dictionaryString(dictionary, "email")
            result.productId = Util.dictionaryString(dictionary, "productId")
            result.priceId = Util.dictionaryString(dictionary, "priceId")
            result.subscriptionId = Util.dictionaryString(dictionary, "subscriptionId")
            result.receipt = Util.dictionaryString(dictionary, "receipt")
            result.subscriptionDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "subscriptionDate"))
            result.expireDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "expireDate"))
            result.validateDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "validateDate"))
            return result
        }

        fun toDictionaryList(subscriptionList: List<Subscription>): JsonArray<JsonObject> {
            val result: JsonArray<JsonObject> = JsonArray()
            for (record in subscriptionList) {
                result.add(record.toDictionary())
            }
            return result
        }

        fun fromDictionaryList(subscriptionItemList:  List<Map<String, Any?>>): List<Subscription> {
            val recordList: MutableList<Subscription> = mutableListOf()
            for (item in subscriptionItemList) {
                 recordList.add(fromDictionary(item))
            }
            return recordList
        }


        fun fromJson(json: String): Subscription {
            return fromDictionary(Util.jsonDecode(json))
        }

        fun findByUserId(userId: String): List<Subscription> {
            // Single quotes are doubled inside the quoted literal, as SQL string escaping
            // requires. A userId of O'Neil becomes `userId`='O''Neil'.
            val whereCondition: String = "`userId`='%s'".format(userId.replace("'", "''"))
            return find(whereCondition)
        }

        fun findById(subscriptionId: String): Subscription? {
            val whereCondition = "`id`='%s'".format(subscriptionId.replace("'", "''"))
            val result = find(whereCondition, null, false, 1)
                .firstOrNull()
            return result
        }

        fun findByIdList(idList: List<String>): List<Subscription> {
            // Each id is escaped, then the ids are joined with "', '". A list holding a and b
            // becomes `id` IN ('a', 'b').
            val text = idList.joinToString("', '") { it.replace("'", "''") }
            val whereCondition = "`id` IN ('%s')".format(text)
            val results = find(whereCondition)
            return results
        }

        /**
         * Every query is limited to state 1, so rows soft-deleted by delete never come back. The
         * order always ends with `sequence`, either as a tie-breaker or as the only key. For
         * example, find("`userId`='u'", "expireDate", true, 1) builds SELECT * FROM subscription
         * WHERE `state`=1 AND `userId`='u' ORDER BY expireDate DESC, `sequence` LIMIT 1. The where
         * and orderBy texts are inserted verbatim.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<Subscription> {
            var sql: String = "SELECT * FROM %s".format(tableName)
            if (where.isNotEmpty()) {
                sql = "%s WHERE `state`=1 AND %s".format(sql, where)
            } else {
                sql = "%s WHERE `state`=1".format(sql)
            }
            if (orderBy != null && orderBy.isNotEmpty()) {
                if (desc) {
                    sql = "%s ORDER BY %s DESC, `sequence`".format(sql, orderBy)
                } else {
                    sql = "%s ORDER BY %s, `sequence`".format(sql, orderBy)
                }
            } else {
                if (desc) {
                    sql = "%s ORDER BY `sequence` DESC".format(sql)
                } else {
                    sql = "%s ORDER BY `sequence`".format(sql)
                }
            }
            if (limit > 0) {
                // Locale.ROOT keeps the limit in ASCII digits whatever the device locale is.
                sql = "%s LIMIT %d".format(Locale.ROOT, sql, limit)
            }
            return findSql(sql)
        }

        fun findSql(sql: String): List<Subscription> {
            // rawQuery is called with no bind arguments, so the SQL must already contain every
            // value as literal text.
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val result: List<Subscription> = populateList(cursor)
            cursor.close()
            return result
        }

        /**
         * Column indices are looked up once by name. A column absent from the result gives -1 and
         * leaves that field at its default on every row.
         */
        fun populateList(cursor: Cursor): List<Subscription> {
            val result: MutableList<Subscription> = mutableListOf()

            val userIdIndex = cursor.getColumnIndex("userId")
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")
            val providerIndex = cursor.getColumnIndex("provider")
            val emailIndex = cursor.getColumnIndex("email")
            val productIdIndex = cursor.getColumnIndex("productId")
            val priceIdIndex = cursor.getColumnIndex("priceId")
            val subscriptionIdIndex = cursor.getColumnIndex("subscriptionId")
            val receiptIndex = cursor.getColumnIndex("receipt")
            val subscriptionDateIndex = cursor.getColumnIndex("subscriptionDate")
            val expireDateIndex = cursor.getColumnIndex("expireDate")
            val validateDateIndex = cursor.getColumnIndex("validateDate")

            // On an empty result moveToFirst returns false and the method returns an empty list.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = Subscription()

                    if (userIdIndex >= 0) {
                        // A NULL text column is stored as the empty string, so String fields never
                        // hold null.
                        item.userId = cursor.getString(userIdIndex) ?: stringEmpty
                    }
                    if (stateIndex >= 0) {
                        item.state = cursor.getInt( stateIndex)
                    }
                    if (timestampIndex >= 0) {
                        item.timestamp = cursor.getDouble( timestampIndex)
                    }
                    if (sequenceIndex >= 0) {
                        item.sequence =  cursor.getDouble(sequenceIndex)
                    }
                    if (createdIndex >= 0) {
                        item.created =  Util.dateFromTimestamp(cursor.getInt( createdIndex))
                    }
                    if (updatedIndex >= 0) {
                        item.updated =  Util.dateFromTimestamp(cursor.getInt( updatedIndex))
                    }

                    if (providerIndex >= 0) {
                        item.provider = cursor.getString(providerIndex) ?: stringEmpty
                    }
                    if (emailIndex >= 0) {
                        item.email = cursor.getString(emailIndex) ?: stringEmpty
                    }
                    if (productIdIndex >= 0) {
                        item.productId = cursor.getString(productIdIndex) ?: stringEmpty
                    }
                    if (priceIdIndex >= 0) {
                        item.priceId = cursor.getString(priceIdIndex) ?: stringEmpty
                    }
                    if (subscriptionIdIndex >= 0) {
                        item.subscriptionId = cursor.getString(subscriptionIdIndex) ?: stringEmpty
                    }
                    if (receiptIndex >= 0) {
                        item.receipt = cursor.getString(receiptIndex) ?: stringEmpty
                    }
                    if (subscriptionDateIndex >= 0) {
                        item.subscriptionDate =  Util.dateFromTimestamp(cursor.getLong( subscriptionDateIndex))
                    }
                    if (expireDateIndex >= 0) {
                        item.expireDate =  Util.dateFromTimestamp(cursor.getLong( expireDateIndex))
                    }
                    if (validateDateIndex >= 0) {
                        item.validateDate =  Util.dateFromTimestamp(cursor.getLong( validateDateIndex))
                    }

                    // populateExtra returns the item unchanged and its return value is ignored, so
                    // the same object is added.
                    populateExtra(item)
                    result.add(item)
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return result
        }


        /**
         * Joins one parenthesized group per record with commas, forming the VALUES part of a
         * multi-row insert.
         */
        fun sqlValueListText(subscriptionList: List<Subscription>, timestamp: Boolean = true): String {
            val result: MutableList<String> = mutableListOf()
            for (record in subscriptionList) {
                result.add(sqlValueText(record, timestamp))
            }
            return result.joinToString(", ")
        }

        /**
         * Values must come in exactly the order of sqlColumnText with the same timestamp flag.
         * When the flag is false, the timestamp value is left out, just as the column is. Text
         * goes through TextUtil.sqlTextValue and dates are written as timestampDouble numbers.
         */
        fun sqlValueText(subscription: Subscription, timestamp: Boolean = true): String {
            val result: MutableList<String> = mutableListOf()
            result.add("%s".format(TextUtil.sqlTextValue(subscription.userId)))
            if (timestamp) {
                result.add(Util.doubleValueText(subscription.timestamp))
            }

            result.add(Util.doubleValueText(subscription.sequence))
            // Locale.ROOT keeps the state digits in ASCII whatever the device locale is.
            result.add("%d".format(Locale.ROOT, subscription.state))
            result.add(Util.doubleValueText(Util.timestampDouble( subscription.created)))
            result.add(Util.doubleValueText(Util.timestampDouble( subscription.updated)))
            result.add("%s".format(TextUtil.sqlTextValue(subscription.provider)))
            result.add("%s".format(TextUtil.sqlTextValue(subscription.email)))
            result.add("%s".format(TextUtil.sqlTextValue(subscription.productId)))
            result.add("%s".format(TextUtil.sqlTextValue(subscription.priceId)))
            result.add("%s".format(TextUtil.sqlTextValue(subscription.subscriptionId)))
            result.add("%s".format(TextUtil.sqlTextValue(subscription.receipt)))
            result.add(Util.doubleValueText(Util.timestampDouble( subscription.subscriptionDate)))
            result.add(Util.doubleValueText(Util.timestampDouble( subscription.expireDate)))
            result.add(Util.doubleValueText(Util.timestampDouble( subscription.validateDate)))
            return "(%s)".format(result.joinToString(", "))
        }

        fun sqlColumnText(timestamp: Boolean = true): String {
            // The two column lists differ only in `timestamp`, which sync writes leave out.
            return if (timestamp) "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `provider`, `email`, `productId`, `priceId`, `subscriptionId`, `receipt`, `subscriptionDate`, `expireDate`, `validateDate`" else "`userId`, `sequence`, `state`, `created`, `updated`, `provider`, `email`, `productId`, `priceId`, `subscriptionId`, `receipt`, `subscriptionDate`, `expireDate`, `validateDate`"
        }

        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {
            // With SQLite's INSERT OR REPLACE, a row that conflicts on a unique key is deleted and
            // the new row is inserted in its place.
            return "INSERT OR REPLACE INTO `%s` (%s) VALUES %s".format(tableName, sqlColumnText(timestamp), valuesText)
        }

        /**
         * Every save makes the row active again, so saving undoes a soft delete. It also takes a
         * fresh timestamp T. sequence becomes T only while it is still 0.0, so rows keep their
         * first-save order. created is set once and updated on every save.
         */
        fun updateRequiredFields(subscription: Subscription) {
            subscription.state = 1
            subscription.timestamp =  Util.timestampDouble()
            if (subscription.sequence == 0.0) {
                subscription.sequence = subscription.timestamp
            }
            if (Util.isDateEmpty(subscription.created)) {
                subscription.created =  Util.time()
            }
            subscription.updated =  Util.time()
            updateRequiredFieldsExtra(subscription)
        }

        /**
         * Swaps the two sequences and saves both rows in one statement. updateRequiredFields keeps
         * any nonzero sequence, so sequences 10.0 and 20.0 become 20.0 and 10.0. If one side was
         * 0.0, the record that receives it gets the new timestamp instead.
         */
        fun exchangeSequenceWith(subscription: Subscription, subscriptionWith: Subscription) {
            val sequence1 = subscription.sequence
            val sequence2 = subscriptionWith.sequence

            subscription.sequence = sequence2
            subscriptionWith.sequence = sequence1

            val recordList: MutableList<Subscription> = mutableListOf()
            recordList.add(subscription)
            recordList.add(subscriptionWith)
            updateList(recordList)
        }

        /**
         * The record is stamped before its value text is built so the written row carries the new
         * fields, and the placeholder is ensured before the write.
         */
        fun update(subscription: Subscription) {
            updateRequiredFields(subscription)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            updatePrepare(subscription)
            execSqlUpdate(sqlUpdate(sqlValueText(subscription)))
            updateExtra(subscription)
        }

        /**
         * An empty list returns before any placeholder or SQL work. All records go into one INSERT
         * statement. Only the no-argument updateExtra runs, not updatePrepare or the per-record
         * hooks.
         */
        fun updateList(subscriptionList: List<Subscription>) {
            if (subscriptionList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            for (record in subscriptionList) {
                updateRequiredFields(record)
            }
            execSqlUpdate(sqlUpdate(sqlValueListText(subscriptionList)))
            updateExtra()
        }

        /**
         * Soft delete: state 2 hides the row from find. The row is matched on `id` using
         * subscriptionId, and the new timestamp lets sync pick up the change.
         */
        fun delete(subscription: Subscription) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            val sql: String = "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?".format(tableName)
            execSqlUpdate(sql, Util.timestampDouble(), subscription.subscriptionId)
            deleteExtra(subscription)
        }

        fun syncUpdateList(subscriptionList: List<Subscription>) {
            if (subscriptionList.isEmpty()) {
                return
            }
            // Writes at most 300 rows per statement, which bounds the size of each INSERT.
            val pageList = subscriptionList.chunked(300)
            for (page in pageList) {
                syncUpdateListBatch(page)
            }
            updateExtra()
        }

        fun syncUpdateListBatch(subscriptionList: List<Subscription>) {
            val valueListText: String = sqlValueListText(subscriptionList, false)
            val sql = sqlUpdate(valueListText, false)
            // Calls execSQL directly instead of execSqlUpdate. Applying downloaded rows therefore
            // neither marks a local update nor starts an upload, and errors are not caught here.
            // updateRequiredFields is also skipped, so state, sequence and dates are kept as
            // received.
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        /**
         * Arguments are bound only when the first one is non-null. Upload sync starts only after
         * the statement succeeds. Any exception is logged and swallowed, so callers cannot see
         * that a write failed.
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

        val tableName: String
            get() = "subscription"

        /**
         * This hook and the other Extra and prepare hooks below have empty bodies. They are the
         * points where load, update, delete, assign and clone call out, and populateExtra simply
         * returns its argument.
         */
        fun populateExtra(subscription: Subscription): Subscription {
            return subscription
        }

        fun cascadeDeleteExtra(subscription: Subscription) {
        }

        fun updateRequiredFieldsExtra(subscription: Subscription) {
        }

        fun loadByIdExtra(subscription: Subscription) {
        }

        fun updatePrepare(subscription: Subscription) {
        }

        fun updateExtra(subscription: Subscription) {
        }

        fun updateExtra() {
        }

        fun deleteExtra(subscription: Subscription) {
        }

        /**
         * Marks this table as changed locally, then uploads with an empty completion, so nothing
         * waits for the upload to finish.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync {
            }
        }

        /**
         * A normal sync downloads first and then uploads, and completionBlock runs only after the
         * upload.
         */
        fun sync(completionBlock: ()->Unit) {
            downSync {
                upSync(completionBlock)
            }
        }

        /**
         * At sign-in the order is reversed: local rows are uploaded before the download, and the
         * download then runs the completion.
         */
        fun syncForSignIn(completionBlock: ()->Unit) {
            upSync {
                downSync(completionBlock)
            }
        }

        /**
         * Downloaded maps are converted and written with syncUpdateList. An empty batch writes
         * nothing, and the completion is handed to DatabaseSync.
         */
        fun downSync(completionBlock: ()->Unit) {
            DatabaseSync.userDownSync(tableName, {recordItemList: List<Map<String, Any?>> ->

                if (recordItemList.isNotEmpty()) {
                    val recordList: List<Subscription> = fromDictionaryList(recordItemList)
                    val mutableRecordList = recordList.toMutableList()
                    syncUpdateList(mutableRecordList)
                }
            }, completionBlock)
        }

        fun upSync(completionBlock: ()->Unit) {
            // Uploading is left to DatabaseSync, which receives the table name and the completion.
            DatabaseSync.userUpSync(tableName, completionBlock)
        }

    }

    /**
     * Copies through a toDictionary and fromDictionary round trip, so only stored fields carry
     * over. Derived type fields and operation return to their defaults.
     */
    fun getClone(): Subscription {
        val result = fromDictionary(toDictionary())
        cloneExtra(result)
        return result
    }

    /**
     * Copies from this object into the argument, overwriting the argument's stored fields. The
     * derived fields are not copied.
     */
    fun assign(subscription: Subscription) {
        subscription.userId = userId
        subscription.state = state
        subscription.timestamp = timestamp
        subscription.sequence = sequence
        subscription.created = created
        subscription.updated = updated
        subscription.subscriptionId = subscriptionId
        subscription.provider = provider
        subscription.email = email
        subscription.productId = productId
        subscription.priceId = priceId
        subscription.subscriptionId = subscriptionId
        subscription.receipt = receipt
        subscription.subscriptionDate = subscriptionDate
        subscription.expireDate = expireDate
        subscription.validateDate = validateDate
        assignExtra(subscription)
    }

    fun assignExtra(subscription: Subscription) {
    }

    fun cloneExtra(subscription: Subscription) {
    }

    /**
     * Both "id" and "subscriptionId" carry subscriptionId, and dates are converted with
     * Util.timestamp. The derived fields and operation are not written.
     */
    fun toDictionary(): JsonObject {
        val map : JsonObject = JsonObject()
        map.put("userId", userId)
        map.put("state", state)
        map.put("timestamp", timestamp)
        map.put("sequence", sequence)
        map.put("created",  Util.timestamp( created))
        map.put("updated",  Util.timestamp( updated))
        map.put("id", subscriptionId)

        map.put("provider", provider)
        map.put("email", email)
        map.put("productId", productId)
        map.put("priceId", priceId)
        map.put("subscriptionId", subscriptionId)
        map.put("receipt", receipt)
        map.put("subscriptionDate",  Util.timestamp( subscriptionDate))
        map.put("expireDate",  Util.timestamp( expireDate))
        map.put("validateDate",  Util.timestamp( validateDate))
        return map
    }

    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    fun getSearchText(): String {
        return stringEmpty
    }

    /**
     * Hashes the JSON of the stored fields, so a change to any of them changes the text, while
     * derived fields have no effect.
     */
    fun getHashText(): String {
        return TextUtil.md5(toJson())
    }

    /**
     * Refreshes timestamp and updated both in memory and on the row matched by subscriptionId. It
     * goes through execSqlUpdate, so an upload sync follows.
     */
    fun touchMetaUpdated() {
        timestamp =  Util.timestampDouble()
        updated =  Util.time()
        execSqlUpdate(
            "UPDATE `subscription` SET `updated`=?, `timestamp`=? WHERE `id`=?",
            Util.timestampDouble( updated),
            timestamp,
            subscriptionId
        )
    }

    /**
     * Produces an unsaved copy with a new id from SqliteUtil.newId. sequence is reset to 0.0 so
     * the next update gives the copy a fresh one.
     */
    fun duplicate(): Subscription {
        val result = fromDictionary(toDictionary())
        result.subscriptionId = SqliteUtil.newId
        result.timestamp = 0.0
        result.state = 1
        result.sequence = 0.0
        result.created = Date()
        result.updated = Date()
        return result
    }

    //Subscription
    var userId: String = stringEmpty
    /**
     * 1 marks an active row. delete sets 2, and find returns only rows with state 1.
     */
    var state: Int = 1
    var timestamp: Double = 0.0
    /**
     * Sort key used by find. 0.0 means unassigned until updateRequiredFields fills it in.
     */
    var sequence: Double = 0.0
    var created: Date =  dateEmpty
    var updated: Date = dateEmpty

    var provider: String = stringEmpty
    var email: String = stringEmpty
    var productId: String = stringEmpty
    var priceId: String = stringEmpty
    /**
     * Acts as the row id. delete, touchMetaUpdated and findById match it against the `id` column.
     */
    var subscriptionId: String = stringEmpty
    var receipt: String = stringEmpty
    var subscriptionDate: Date = dateEmpty
    /**
     * validSubscription counts a row only while this date is after now.
     */
    var expireDate: Date = dateEmpty
    var validateDate: Date = dateEmpty

    /**
     * Derived and never stored: loadByUserId sets this and the type fields below from the asset
     * maps.
     */
    var isSubscribed: Boolean = false
    /**
     * Set only by getSubscription, from the plan's limits and this month's usage.
     */
    var operation: SubscriptionOperation = SubscriptionOperation()

    var subscriptionPlanType: SubscriptionPlanType = SubscriptionPlanType.Free
    var subscriptionPlanTypeId: String = stringEmpty
    var subscriptionPlanTypeText: String = stringEmpty

    var subscriptionIntervalType: SubscriptionIntervalType = SubscriptionIntervalType.Month
    var subscriptionIntervalTypeId: String = stringEmpty
    var subscriptionIntervalTypeText: String = stringEmpty

    var subscriptionProviderType: SubscriptionProviderType = SubscriptionProviderType.None
    var subscriptionProviderTypeId: String = stringEmpty
    var subscriptionProviderTypeText: String = stringEmpty

    constructor()

}
