/*
 * Models a notification sent for a document and stores it in the local `documentNotification`
 * SQLite table, which the companion object reads and writes with SQL built from strings. Records
 * move between three forms: instances, dictionaries made by toDictionary and read by
 * fromDictionary (used for JSON, cloning and sync), and SQL rows read by populateList and written
 * by sqlValueText in sqlColumnText order. Local writes that go through execSqlUpdate mark the
 * table as locally updated and start an up-sync, while records from a down sync go through
 * syncUpdateListBatch and skip that step. delete never removes a row; it sets `state` to 2, and
 * find only returns rows whose `state` is 1.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

/**
 * The hooks assignExtra, loadByIdExtra, cascadeDeleteExtra, instanceResetExtra,
 * updateRequiredFieldsExtra, updatePrepare, both updateExtra methods and deleteExtra have empty
 * bodies, so calling them does nothing, and populateExtra returns its input unchanged.
 */
class DocumentNotification {
    
    var userId: String = stringEmpty
    var documentNotificationId: String = stringEmpty
    var documentId: String = stringEmpty
    /**
     * Set by updateRequiredFields and touchMetaUpdated in memory, and by delete on the row;
     * duplicate resets it to 0.
     */
    var timestamp: Double = 0.0
    /**
     * Sort key for every find query; a value of 0.0 is replaced by the timestamp on the next save,
     * so records fall in save order unless their sequences are swapped.
     */
    var sequence: Double = 0.0
    /**
     * 1 marks a live row that find returns; delete writes 2 to the row, which hides it from every
     * find query while leaving it in the table.
     */
    var state: Int = 1
    var created: Date = dateEmpty
    var updated: Date = dateEmpty
    var deviceId: String = stringEmpty
    var email: String = stringEmpty
    var sms: String = stringEmpty
    var message: String = stringEmpty
    var status: DocumentNotificationStatus = DocumentNotificationStatus.Sent
    var method: DocumentNotificationMethod = DocumentNotificationMethod.Email
    var meta: String = stringEmpty
    var content: String = stringEmpty
    var notificationDate: Date = dateEmpty
    var date: Date = dateEmpty

    /**
     * Not part of toDictionary, the SQL columns or assign, so it is carried over only by
     * cloneExtra; emailBody reads its public URL and company logo.
     */
    var document: Document = Document()

    /**
     * Falls back through nonNilText when the status has no entry in the companion's text map.
     */
    val statusText : String
        get() = Companion.documentNotificationStatusText(status)

    /**
     * Builds the email HTML by loading the invoice template asset and replacing placeholders: most
     * values come from the JSON in content, the URL and logo come from document, and the message
     * and id come from this record.
     */
    val emailBody : String
        get() {
            var html = AppUtil.loadJsonFromAsset("email/invoice.tpl")
            // Company name, currency, symbol and balance come from content, not from document, so
            // content must hold JSON with these keys when the body is built.
            val dictionary = Util.jsonDecode(content)

            html = html.replace("{document.company.name}", Util.dictionaryString(dictionary, "document.company.name"))
            // The placeholder names the company, but the value is read from the
            // `document.currency` key; the symbol line below works the same way.
            html = html.replace("{document.company.currency}", Util.dictionaryString(dictionary, "document.currency"))
            html = html.replace("{document.company.currencySymbol}", Util.dictionaryString(dictionary, "document.currencySymbol"))
            // The balance is read as a double and formatted with grouping before it goes into the
            // HTML.
            html = html.replace("{document.balanceDue}", Util.groupingNumberFormat(Util.dictionaryDouble(dictionary, "document.balanceDue")))
            html = html.replace("{document.documentPublicUrl}", document.getDocumentPublicUrl())
            html = html.replace("{document.company.logoImageUrl}", document.company.logoPublicImageUrl)
            html = html.replace("{documentNotification.message}", this.message)
            html = html.replace("{documentNotification.documentNotificationId}", this.documentNotificationId)

            // Remove image tags whose path contains /px/
            html = TextUtil.replaceString(html, "<img.*\\/px\\/.+>", "")

            return html
        }


    /**
     * Copies only the linked document, as a clone, into the given record; clone calls it after the
     * dictionary round trip, which does not carry document.
     */
    fun cloneExtra(documentNotification: DocumentNotification) {
        documentNotification.document = document.clone
    }

    val clone: DocumentNotification
        get() {
            // Round trip through toDictionary and fromDictionary, so only fields in the dictionary
            // are copied; a field added to the class must be added to both, or clones lose it.
            val clone = Companion.fromDictionary(toDictionary() as Map<String, Any>)
            cloneExtra(clone)
            return clone
        }

    val hashText: String
        get() {
            // Hashes the JSON of toDictionary, so any change to a stored field changes the hash,
            // while document has no effect on it.
            return TextUtil.md5(Util.jsonEncode(toDictionary()))
        }


    val searchText: String
        get() {
            // Always empty; no field of this record is offered for search.
            return stringEmpty
        }

    /**
     * Refreshes timestamp and updated in memory and writes only those two columns for this id,
     * which also starts an up-sync through execSqlUpdate.
     */
    fun touchMetaUpdated() {

        timestamp = Util.timestampDouble()
        updated = Util.time()

        // updated is passed through timestampDouble, so the column gets the same kind of number
        // that sqlValueText writes.
        Companion.execSqlUpdate("UPDATE `documentNotification` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, documentNotificationId)
    }

    /**
     * Copies the stored fields into a new record that will be saved as a separate row; document is
     * not copied and stays a fresh Document.
     */
    fun duplicate(): DocumentNotification {

        val documentNotification = Companion.fromDictionary(toDictionary() as Map<String, Any>)

        // A new id makes the next update insert a new row instead of replacing the source's row.
        documentNotification.documentNotificationId = SqliteUtil.newId
        documentNotification.timestamp = 0.0
        documentNotification.state = 1
        // A sequence of 0.0 lets updateRequiredFields give the copy its own save-time sequence.
        documentNotification.sequence = 0.0
        documentNotification.created = Date()
        documentNotification.updated = Date()

        return documentNotification
    }

    /**
     * Copies this record's stored fields onto the argument, so the target is written and this
     * record is only read; document is not copied.
     */
    fun assign(documentNotification: DocumentNotification) {

        documentNotification.userId = userId
        documentNotification.state = state
        documentNotification.timestamp = timestamp
        documentNotification.sequence = sequence
        documentNotification.created = created
        documentNotification.updated = updated
        documentNotification.documentNotificationId = documentNotificationId
        documentNotification.documentId = documentId
        documentNotification.deviceId = deviceId
        documentNotification.email = email
        documentNotification.sms = sms
        documentNotification.message = message
        documentNotification.status = status
        documentNotification.method = method
        documentNotification.meta = meta
        documentNotification.content = content
        documentNotification.notificationDate = notificationDate
        documentNotification.date = date

        assignExtra(documentNotification)
    }

    /**
     * Keys match the SQL column names, including `id` for documentNotificationId, and
     * fromDictionary reads the same keys back; enums are stored by their value and dates through
     * Util.timestamp.
     */
    fun toDictionary(): JsonObject {

        val dictionary = JsonObject()

        dictionary["userId"] = userId
        dictionary["state"] = state
        dictionary["timestamp"] = timestamp
        dictionary["sequence"] = sequence
        dictionary["created"] = Util.timestamp(created)
        dictionary["updated"] = Util.timestamp(updated)
        dictionary["id"] = documentNotificationId
        dictionary["documentId"] = documentId
        dictionary["deviceId"] = deviceId
        dictionary["email"] = email
        dictionary["sms"] = sms
        dictionary["message"] = message
        dictionary["status"] = status.value
        dictionary["method"] = method.value
        dictionary["meta"] = meta
        dictionary["content"] = content
        dictionary["notificationDate"] = Util.timestamp(notificationDate)
        dictionary["date"] = Util.timestamp(date)

        return dictionary
    }

    /**
     * JSON text of toDictionary; fromJson reads it back.
     */
    fun toJson(): String {
        return Util.jsonEncode(toDictionary())
    }

    fun assignExtra(documentNotification: DocumentNotification) {

    }


    companion object {

        /**
         * Labels for the text methods below; a status or method without an entry gets the
         * nonNilText fallback.
         */
        val documentNotificationStatusTextDictionary = mutableMapOf(
            DocumentNotificationStatus.Sent to "Sent",
            DocumentNotificationStatus.Opened to "Opened"
        )

        /**
         * The Sms method is shown with the label "Message", not "Sms".
         */
        val documentNotificationMethodTextDictionary = mutableMapOf(
            DocumentNotificationMethod.Email to "Email",
            DocumentNotificationMethod.Sms to "Message",
            DocumentNotificationMethod.Web to "Web"
        )


        /**
         * Clones each record in order, so each result carries its own cloned document.
         */
        fun cloneDocumentNotificationList(documentNotificationList: List<DocumentNotification>) : List<DocumentNotification> {
            val cloneList = mutableListOf<DocumentNotification>()
            for (documentNotification in documentNotificationList) {
                cloneList.add(documentNotification.clone)
            }
            return cloneList
        }

        fun documentNotificationStatusText(documentNotificationStatus: DocumentNotificationStatus) : String
        {
            return TextUtil.nonNilText(documentNotificationStatusTextDictionary[documentNotificationStatus])
        }

        fun documentNotificationMethodText(notificationMethod: DocumentNotificationMethod) : String
        {
            return TextUtil.nonNilText(documentNotificationMethodTextDictionary[notificationMethod])
        }

        /**
         * Doubles each single quote before the id goes into the quoted literal, so O'B becomes
         * O''B; find adds the live-state filter.
         */
        fun findByDocumentId(documentId: String) : List<DocumentNotification> {
            return find(String.format("`documentId`='%s'", documentId.replace("'", "''")))
        }

        fun findByDocumentIdList(documentIdList: List<String>) : List<DocumentNotification> {
            // Joins the escaped ids with "', '" inside one pair of quotes, so ["a", "b"] gives
            // `documentId` IN ('a', 'b'); an empty list gives IN ('').
            return find(String.format("`documentId` IN ('%s')", documentIdList.joinToString("', '") { it.replace("'", "''") }))
        }

        fun findByCompanyId(companyId: String) : List<DocumentNotification> {

            // Picks notifications through a subquery on the document table, so only documents with
            // that companyId count; the document rows' state is not checked here.
            return find(String.format("`documentId` IN (SELECT `id` FROM `document` WHERE `companyId`='%s')", companyId.replace("'", "''")))
        }

        /**
         * applyImplicitFields runs first, so a default record gets a new id and the current user
         * as well as the Email method and the current date.
         */
        fun applyDefaultFields(documentNotification: DocumentNotification) {

            applyImplicitFields(documentNotification)

            documentNotification.method = DocumentNotificationMethod.Email
            documentNotification.date = Util.getNow()
        }

        /**
         * Gives the record a new id and the current user, but does not save it.
         */
        fun applyImplicitFields(documentNotification: DocumentNotification) {

            documentNotification.documentNotificationId = SqliteUtil.newId
            documentNotification.userId = User.currentUserId

        }

        /**
         * Returns a new empty record instead of null when no live row has this id, so callers
         * cannot test for null, and loadByIdExtra runs only on a found record.
         */
        fun loadById(documentNotificationId: String) : DocumentNotification {

            val documentNotification = findById(documentNotificationId)

            if (documentNotification == null) {
                return DocumentNotification()
            }

            loadByIdExtra(documentNotification)

            return documentNotification
        }

        fun loadByIdExtra(documentNotification: DocumentNotification) {

        }

        /**
         * delete only sets state to 2; cascadeDeleteExtra runs after it and does nothing.
         */
        fun cascadeDelete(documentNotification : DocumentNotification) {

            delete(documentNotification)

            cascadeDeleteExtra(documentNotification)
        }

        fun cascadeDeleteExtra(documentNotification: DocumentNotification) {

        }

        /**
         * Moves rows owned by "DefaultUserId" to the current user; changeToLocalUserFromUser moves
         * them the other way.
         */
        fun changeToCurrentUserFromLocalUser() {

            changeUserId("DefaultUserId", User.currentUserId)

        }

        fun changeToLocalUserFromUser(userId: String) {

            changeUserId(userId, "DefaultUserId")

        }

        /**
         * The update has no state filter, so deleted rows change owner too, and it goes through
         * execSqlUpdate, which starts an up-sync.
         */
        fun changeUserId(userIdFrom: String, userIdTo: String) {

            execSqlUpdate(String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", this.tableName), userIdTo, userIdFrom)

        }

        fun deleteLocalUserData() {

            deleteUserData("DefaultUserId")

        }

        /**
         * Removes the rows outright, deleted or not, unlike delete, which keeps them with state 2.
         */
        fun deleteUserData(userId: String) {

            execSqlUpdate(String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", this.tableName), userId)

        }

        /**
         * Reads each field back from the keys toDictionary writes; status and method pass through
         * fromInt and dates through dateFromTimestamp, and the Util readers decide what a missing
         * key gives.
         */
        fun fromDictionary(dictionary: Map<String, Any>): DocumentNotification {

            val documentNotification = DocumentNotification()

            documentNotification.userId = Util.dictionaryString(dictionary,"userId")
            documentNotification.state = Util.dictionaryInt(dictionary,"state")
            documentNotification.timestamp = Util.dictionaryDouble(dictionary,"timestamp")
            documentNotification.sequence = Util.dictionaryDouble(dictionary,"sequence")
            documentNotification.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary,"created"))
            documentNotification.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary,"updated"))
            documentNotification.documentNotificationId = Util.dictionaryString(dictionary, "id")
            documentNotification.documentId = Util.dictionaryString(dictionary,"documentId")
            documentNotification.deviceId = Util.dictionaryString(dictionary,"deviceId")
            documentNotification.email = Util.dictionaryString(dictionary,"email")
            documentNotification.sms = Util.dictionaryString(dictionary,"sms")
            documentNotification.message = Util.dictionaryString(dictionary,"message")
            documentNotification.status = DocumentNotificationStatus.fromInt(Util.dictionaryInt(dictionary,"status"))
            documentNotification.method = DocumentNotificationMethod.fromInt(Util.dictionaryInt(dictionary,"method"))
            documentNotification.meta = Util.dictionaryString(dictionary,"meta")
            documentNotification.content = Util.dictionaryString(dictionary,"content")
            documentNotification.notificationDate = Util.dateFromTimestamp(Util.dictionaryLong(dictionary,"notificationDate"))
            documentNotification.date = Util.dateFromTimestamp(Util.dictionaryLong(dictionary,"date"))

            return documentNotification
        }

        /**
         * Converts each record with toDictionary, keeping list order.
         */
        fun toDictionaryList(documentNotificationList: List<DocumentNotification>): JsonArray<JsonObject> {

            val array : JsonArray<JsonObject> = JsonArray()
            for (documentNotification in documentNotificationList) {
                array.add(documentNotification.toDictionary())
            }
            return array
        }

        /**
         * Builds one record per dictionary in order; document on each stays a fresh Document.
         */
        fun fromDictionaryList(documentNotificationItemList: List<Map<String, Any>>): List<DocumentNotification> {

            val documentNotificationList : MutableList<DocumentNotification> = mutableListOf()

            for (documentNotificationItem in documentNotificationItemList) {
                documentNotificationList.add(fromDictionary(documentNotificationItem))
            }

            return documentNotificationList
        }

        fun fromJson(json: String): DocumentNotification {
            return fromDictionary(Util.jsonDecode(json))
        }

        /**
         * Table name used in each SQL statement here and passed to DatabaseSync to name the table.
         */
        val tableName: String
            get() {
                return "documentNotification"
            }

        fun instanceResetExtra() {

        }

        /**
         * As in the other finders, the value is escaped by doubling single quotes and passed to
         * find, which adds the live-state filter.
         */
        fun findByUserId(userId: String) : List<DocumentNotification> {
            return find(String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''")))
        }

        fun findById(documentNotificationId: String) : DocumentNotification? {
            // With a limit of 1, if several live rows share an id, the one with the lowest
            // sequence is returned.
            val list = find(String.format(Locale.ROOT, "`id`='%s'", documentNotificationId.replace("'", "''")), null, false, 1)

            if (list.isNotEmpty()) {
                return list.first()
            }

            return null
        }

        fun findByIdList(idList: List<String>) : List<DocumentNotification> {
            return find(String.format(Locale.ROOT, "`id` IN ('%s')", idList.joinToString("', '") { it.replace("'", "''") }))
        }

        /**
         * Builds a SELECT that always filters to `state`=1 and always orders by `sequence`, either
         * as the only key or as a tiebreaker after orderBy. For example, where `documentId`='x',
         * orderBy `date`, desc true and limit 5 give SELECT * FROM documentNotification WHERE
         * `state`=1 AND `documentId`='x' ORDER BY `date` DESC, `sequence` LIMIT 5. The where and
         * orderBy texts go into the SQL as given, so callers must escape any values inside them.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0) : List<DocumentNotification> {

            var sql = String.format(Locale.ROOT, "SELECT * FROM %s", this.tableName)

            if (where.isNotEmpty()) {
                sql = String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sql, where)
            }
            else {
                sql = String.format(Locale.ROOT, "%s WHERE `state`=1", sql)
            }

            if (orderBy != null && orderBy.isNotEmpty()) {

                if (desc) {
                    // DESC applies only to orderBy; the sequence tiebreaker stays ascending.
                    sql = String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", sql, orderBy)
                }
                else {
                    sql = String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", sql, orderBy)
                }
            }
            else {
                if (desc) {
                    sql = String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sql)
                }
                else {
                    sql = String.format(Locale.ROOT, "%s ORDER BY `sequence`", sql)
                }
            }

            // A limit of 0 or less adds no LIMIT clause.
            if (limit > 0) {
                sql = String.format(Locale.ROOT, "%s LIMIT %d", sql, limit)
            }

            return findSql(sql)
        }

        /**
         * Runs the raw query with no bound arguments on the shared database and maps the rows
         * through populateList.
         */
        fun findSql(sql: String) : List<DocumentNotification> {

            val db = SqliteUtil.sharedSqliteDatabase
            val cursor = db.rawQuery(sql, null)
            val documentNotificationList = populateList(cursor)

            cursor.close()

            return documentNotificationList
        }

        /**
         * Column indexes are looked up once, before the loop; getColumnIndex gives -1 for a column
         * the query lacks, and the matching field then keeps its default.
         */
        fun populateList(cursor: Cursor): List<DocumentNotification> {
            val documentNotifications : MutableList<DocumentNotification> = mutableListOf()

            val userIdColumnIndex = cursor.getColumnIndex("userId")

            val stateColumnIndex = cursor.getColumnIndex("state")
            val timestampColumnIndex = cursor.getColumnIndex("timestamp")
            val sequenceColumnIndex = cursor.getColumnIndex("sequence")
            val createdColumnIndex = cursor.getColumnIndex("created")
            val updatedColumnIndex = cursor.getColumnIndex("updated")
            val documentNotificationIdColumnIndex = cursor.getColumnIndex("id")
            val documentIdColumnIndex = cursor.getColumnIndex("documentId")
            val deviceIdColumnIndex = cursor.getColumnIndex("deviceId")
            val emailColumnIndex = cursor.getColumnIndex("email")
            val smsColumnIndex = cursor.getColumnIndex("sms")
            val messageColumnIndex = cursor.getColumnIndex("message")
            val statusColumnIndex = cursor.getColumnIndex("status")
            val methodColumnIndex = cursor.getColumnIndex("method")
            val metaColumnIndex = cursor.getColumnIndex("meta")
            val contentColumnIndex = cursor.getColumnIndex("content")
            val notificationDateColumnIndex = cursor.getColumnIndex("notificationDate")
            val dateColumnIndex = cursor.getColumnIndex("date")

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val documentNotification = DocumentNotification()

                    if (userIdColumnIndex >= 0) {
                        // A null text column becomes stringEmpty; the numeric columns below are
                        // read without a null check.
                        documentNotification.userId = cursor.getString(userIdColumnIndex) ?: stringEmpty
                    }

                    if (stateColumnIndex >= 0) {
                        documentNotification.state = cursor.getInt(stateColumnIndex)
                    }
                    if (timestampColumnIndex >= 0) {
                        documentNotification.timestamp = cursor.getDouble(timestampColumnIndex)
                    }
                    if (sequenceColumnIndex >= 0) {
                        documentNotification.sequence = cursor.getDouble(sequenceColumnIndex)
                    }
                    if (createdColumnIndex >= 0) {
                        // Dates are read as long values and converted by dateFromTimestamp, while
                        // sqlValueText writes them through timestampDouble.
                        documentNotification.created = Util.dateFromTimestamp(cursor.getLong(createdColumnIndex))
                    }
                    if (updatedColumnIndex >= 0) {
                        documentNotification.updated = Util.dateFromTimestamp(cursor.getLong(updatedColumnIndex))
                    }
                    if (documentNotificationIdColumnIndex >= 0) {
                        documentNotification.documentNotificationId = cursor.getString(documentNotificationIdColumnIndex) ?: stringEmpty
                    }
                    if (documentIdColumnIndex >= 0) {
                        documentNotification.documentId = cursor.getString(documentIdColumnIndex) ?: stringEmpty
                    }
                    if (deviceIdColumnIndex >= 0) {
                        documentNotification.deviceId = cursor.getString(deviceIdColumnIndex) ?: stringEmpty
                    }
                    if (emailColumnIndex >= 0) {
                        documentNotification.email = cursor.getString(emailColumnIndex) ?: stringEmpty
                    }
                    if (smsColumnIndex >= 0) {
                        documentNotification.sms = cursor.getString(smsColumnIndex) ?: stringEmpty
                    }
                    if (messageColumnIndex >= 0) {
                        documentNotification.message = cursor.getString(messageColumnIndex) ?: stringEmpty
                    }
                    if (statusColumnIndex >= 0) {
                        documentNotification.status = DocumentNotificationStatus.fromInt(cursor.getInt(statusColumnIndex))
                    }
                    if (methodColumnIndex >= 0) {
                        documentNotification.method = DocumentNotificationMethod.fromInt(cursor.getInt(methodColumnIndex))
                    }
                    if (metaColumnIndex >= 0) {
                        documentNotification.meta = cursor.getString(metaColumnIndex) ?: stringEmpty
                    }
                    if (contentColumnIndex >= 0) {
                        documentNotification.content = cursor.getString(contentColumnIndex) ?: stringEmpty
                    }
                    if (notificationDateColumnIndex >= 0) {
                        documentNotification.notificationDate = Util.dateFromTimestamp(cursor.getLong(notificationDateColumnIndex))
                    }
                    if (dateColumnIndex >= 0) {
                        documentNotification.date = Util.dateFromTimestamp(cursor.getLong(dateColumnIndex))
                    }

                    // populateExtra returns the same record, so each row adds exactly one record,
                    // in cursor order.
                    documentNotifications.add(populateExtra(documentNotification))

                    cursor.moveToNext()
                }
            }

            // The cursor is closed here, after the last row.
            cursor.close()

            return documentNotifications
        }

        fun populateExtra(documentNotification: DocumentNotification) : DocumentNotification {
            return documentNotification
        }

        /**
         * Joins one parenthesized tuple per record with ", " to make the multi-row VALUES list for
         * sqlUpdate, such as (...), (...); the timestamp flag must match the one given to
         * sqlColumnText.
         */
        @JvmOverloads
        fun sqlValueListText(documentNotificationList: List<DocumentNotification>, timestamp: Boolean = true) : String {
            val valueTextList = mutableListOf<String>()

            for (documentNotification in documentNotificationList) {
                valueTextList.add(sqlValueText(documentNotification, timestamp))
            }

            return valueTextList.joinToString(", ")
        }

        /**
         * Values are written in the exact order of sqlColumnText, with timestamp left out when the
         * flag is false; changing one order without the other shifts each later value into the
         * wrong column.
         */
        fun sqlValueText(documentNotification: DocumentNotification, timestamp: Boolean = true) : String {

            val valueList = mutableListOf<String>()

            // Text goes through sqlTextValue into the SQL, and integers are formatted with
            // Locale.ROOT, so the digits do not depend on the device locale.
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.userId)))

            if (timestamp) {
                valueList.add(Util.doubleValueText(documentNotification.timestamp))
            }

            valueList.add(Util.doubleValueText(documentNotification.sequence))

            valueList.add(String.format(Locale.ROOT, "%d", documentNotification.state))
            valueList.add(Util.doubleValueText(Util.timestampDouble(documentNotification.created)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(documentNotification.updated)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.documentNotificationId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.documentId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.deviceId)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.email)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.sms)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.message)))
            valueList.add(String.format(Locale.ROOT, "%d", documentNotification.status.value))
            valueList.add(String.format(Locale.ROOT, "%d", documentNotification.method.value))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.meta)))
            valueList.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentNotification.content)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(documentNotification.notificationDate)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(documentNotification.date)))

            return String.format(Locale.ROOT, "(%s)", valueList.joinToString(", "))
        }

        /**
         * Column lists for sqlUpdate; the second only leaves out `timestamp` and is the one the
         * sync path uses.
         */
        @JvmOverloads
        fun sqlColumnText(timestamp: Boolean = true) : String {

            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `documentId`, `deviceId`, `email`, `sms`, `message`, `status`, `method`, `meta`, `content`, `notificationDate`, `date`"
            }

            return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `documentId`, `deviceId`, `email`, `sms`, `message`, `status`, `method`, `meta`, `content`, `notificationDate`, `date`"
        }

        /**
         * INSERT OR REPLACE with the given VALUES text, so a conflicting row is replaced rather
         * than causing an error; with timestamp false the statement names 17 columns instead of
         * 18.
         */
        @JvmOverloads
        fun sqlUpdate(valuesText: String, timestamp: Boolean = true): String {

            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", this.tableName, sqlColumnText(timestamp), valuesText)
        }

        /**
         * Prepares a record for saving: it is forced live, stamped with the current time, and
         * given created only once. For example, a new record saved at timestamp 1000.5 with
         * sequence 0.0 gets sequence 1000.5, while a record with sequence 20.0 keeps it.
         */
        fun updateRequiredFields(documentNotification: DocumentNotification) {

            documentNotification.state = 1
            documentNotification.timestamp = Util.timestampDouble()

            if (documentNotification.sequence == 0.0) {
                documentNotification.sequence = documentNotification.timestamp
            }
            // created is set only when empty, so saving a record again keeps its creation date.
            if (Util.isDateEmpty(documentNotification.created)) {
                documentNotification.created = Util.time()
            }

            documentNotification.updated = Util.time()

            updateRequiredFieldsExtra(documentNotification)
        }

        fun updateRequiredFieldsExtra(documentNotification: DocumentNotification) {

        }

        /**
         * Swaps the two sequences in memory and saves both in one statement; for example, 10.0 and
         * 20.0 become 20.0 and 10.0. If one sequence is 0.0, the record that receives it gets a
         * fresh timestamp as its sequence in updateList.
         */
        fun exchangeSequenceWith(documentNotification: DocumentNotification, documentNotificationWith: DocumentNotification) {

            val tempSequence = documentNotification.sequence

            documentNotification.sequence = documentNotificationWith.sequence
            documentNotificationWith.sequence = tempSequence

            updateList(arrayListOf(documentNotification, documentNotificationWith))
        }

        /**
         * Order matters: required fields are filled before sqlValueText reads them, so the new
         * timestamp and updated are what get written. The write goes through execSqlUpdate, which
         * starts an up-sync.
         */
        fun update(documentNotification: DocumentNotification) {

            updateRequiredFields(documentNotification)

            // Called before each local write in update, updateList and delete.
            DatabaseUtil.ensureMajorPlaceholderSaved()

            updatePrepare(documentNotification)

            execSqlUpdate(sqlUpdate(sqlValueText(documentNotification)))

            updateExtra(documentNotification)

        }

        fun updatePrepare(documentNotification: DocumentNotification) {

        }

        fun updateExtra(documentNotification: DocumentNotification) {

        }

        /**
         * Saves many records with one INSERT OR REPLACE; an empty list returns early, before
         * ensureMajorPlaceholderSaved or any SQL, so no statement is built with an empty VALUES
         * list.
         */
        fun updateList(documentNotificationList: List<DocumentNotification>) {

            if (documentNotificationList.isEmpty()) {
                return
            }

            DatabaseUtil.ensureMajorPlaceholderSaved()

            for (documentNotification in documentNotificationList) {
                updateRequiredFields(documentNotification)
            }

            execSqlUpdate(sqlUpdate(sqlValueListText(documentNotificationList)))

            // Calls the no-argument updateExtra, not the per-record hook used by update.
            updateExtra()
        }

        fun updateExtra() {

        }

        /**
         * Soft delete: the row stays with state 2 and a fresh timestamp, so find no longer returns
         * it; the write also starts an up-sync.
         */
        fun delete(documentNotification: DocumentNotification) {

            DatabaseUtil.ensureMajorPlaceholderSaved()

            execSqlUpdate(String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", this.tableName), Util.timestampDouble(), documentNotification.documentNotificationId)

            deleteExtra(documentNotification)
        }

        fun deleteExtra(documentNotification: DocumentNotification) {

        }

        /**
         * Writes records from the down sync in chunks of up to 300, so 650 records go as 300, 300
         * and 50; an empty list returns before updateExtra.
         */
        fun syncUpdateList(documentNotificationList: List<DocumentNotification>) {
            // Write the records in batches
            val batchSize = 300

            if (documentNotificationList.isEmpty()) {
                return
            }

            for (batch in documentNotificationList.chunked(batchSize)) {
                syncUpdateListBatch(batch)
            }

            updateExtra()
        }

        /**
         * Writes straight to the shared database with the timestamp column left out and bypasses
         * execSqlUpdate, so these rows do not mark the table as locally updated, do not start an
         * up-sync and do not go through updateRequiredFields. Exceptions are not caught here.
         */
        fun syncUpdateListBatch(documentNotificationList: List<DocumentNotification>) {

            val sql = sqlUpdate(sqlValueListText(documentNotificationList, false), false)

            SqliteUtil.sharedSqliteDatabase.execSQL(sql)

        }

        /**
         * Shared write path for local changes: after the statement runs, startUpSync records the
         * change and starts sending it. Any exception is logged at info level and not rethrown, so
         * callers get no error, and no up-sync starts for a failed write.
         */
        fun execSqlUpdate(sql: String, vararg args: Any?) {

            try {

                // With no arguments the statement runs without binding; otherwise the varargs
                // array is bound to the ? placeholders in order.
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }

                startUpSync()
            }
            catch (ex : Exception) {
                Log.i(" ---------------- ", ex.toString())

            }
        }


        /**
         * Notes a local update for this table and starts an up-sync with an empty completion
         * block, so nothing runs when it finishes.
         */
        fun startUpSync() {

            DatabaseSync.updateLastLocalUpdate(this.tableName)

            upSync() {

            }

        }

        /**
         * Runs the down sync first and hands the completion block to the up-sync, so it is passed
         * on only after the down step calls back.
         */
        fun sync(completionBlock: () -> Unit) {

            downSync() {

                upSync(completionBlock)

            }
        }

        /**
         * Reverse order of sync: local changes go up first, then remote records come down, and the
         * completion block is given to the down step.
         */
        fun syncForSignIn(completionBlock: () -> Unit) {

            upSync() {

                downSync(completionBlock)

            }
        }


        /**
         * Records received from DatabaseSync are turned into instances and written in batches; an
         * empty list writes nothing, and completionBlock is passed to userDownSync.
         */
        fun downSync(completionBlock: () -> Unit) {

            DatabaseSync.userDownSync(this.tableName, { recordList: List<Map<String, Any>> ->

                if (recordList.isNotEmpty()) {

                    val documentNotificationList = DocumentNotification.fromDictionaryList(recordList)

                    DocumentNotification.syncUpdateList(documentNotificationList)

                }

            }, completionBlock)

        }

        /**
         * Passes the table name and completion block to the up-sync in DatabaseSync.
         */
        fun upSync(completionBlock: () -> Unit) {

            DatabaseSync.userUpSync(this.tableName, completionBlock)

        }
    }
}
