/*
 * Models an attachment row linked to a document and maps it between the `documentAttachment`
 * SQLite table, JSON dictionaries and the sync layer. Reads go through find, which builds a SELECT
 * limited to rows with state 1 and passes the cursor to populateList. Local writes go through
 * update, updateList or delete, which stamp the row, run SQL via execSqlUpdate and then start an
 * upload sync. Rows arriving from the server take the syncUpdateList path instead, which writes in
 * batches without the timestamp column and without starting an upload. The column order in
 * sqlColumnText and the value order in sqlValueText must stay in step, since both feed one INSERT
 * OR REPLACE.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

@Suppress("unused")
class DocumentAttachment
{
    var userId: String = stringEmpty
    // Rows saved through updateRequiredFields get 1 and delete sets 2 in the table; find only
    // returns rows whose state is 1.
    var state: Int = 1
    // Time of the last local write, set by updateRequiredFields, touchMetaUpdated and delete; the
    // sync batch path leaves this column out of what it writes.
    var timestamp: Double = 0.0
    // Ordering key used by find after any requested column; a value of 0.0 is replaced by the save
    // timestamp in updateRequiredFields, and exchangeSequenceWith swaps it between two rows.
    var sequence: Double = 0.0
    var created: Date = dateEmpty
    var updated: Date = dateEmpty

    var documentAttachmentId: String = stringEmpty
    var documentId: String = stringEmpty
    var assetId: String = stringEmpty
    var title: String = stringEmpty
    var summary: String = stringEmpty

    // Derived from assetId on every read, so it follows any change to assetId and is neither
    // stored nor put in the dictionary.
    val assetImageUrl: String get() = AssetUtil.userAssetUrl(assetId)

    @Suppress("UNUSED_PARAMETER")
    open fun assignExtra(documentAttachment: DocumentAttachment)
    {
    }

    // Copies the attached document too, because it is not part of toDictionary and would otherwise
    // be lost in clone's dictionary round trip.
    open fun cloneExtra(documentAttachment: DocumentAttachment)
    {
        documentAttachment.document = document.clone
    }

    // Copy built by round-tripping through toDictionary and fromDictionary, so it keeps the same
    // id; cloneExtra then adds a copy of the document.
    val clone: DocumentAttachment get()
    {
        val documentAttachment = fromDictionary(toDictionary())

        cloneExtra(documentAttachment)

        return documentAttachment
    }

    // MD5 of the JSON form, so two objects with equal dictionary fields give the same hash; the
    // document field and assetImageUrl take no part.
    val hashText: String
        get()
        {
            val itemText = Util.jsonEncode(toDictionary())

            return TextUtil.md5(itemText)
        }

    open val searchText: String get()
    {
        return ""
    }

    // Writes only the updated and timestamp columns of the stored row with this id, leaving its
    // other columns as they are; because it goes through execSqlUpdate it also starts an upload
    // sync.
    fun touchMetaUpdated()
    {
        timestamp = Util.timestampDouble()
        updated = Util.time()

        execSqlUpdate("UPDATE `documentAttachment` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(updated), timestamp, documentAttachmentId)
    }

    // Unlike clone, the copy gets a fresh id and reset metadata, so saving it inserts a new row;
    // cloneExtra is not called, so the copy holds a default-constructed Document.
    fun duplicate(): DocumentAttachment
    {
        val clone = fromDictionary(toDictionary())

        clone.documentAttachmentId = SqliteUtil.newId
        clone.timestamp = 0.0
        clone.state = 1
        clone.sequence = 0.0
        clone.created = Date()
        clone.updated = Date()

        return clone
    }

    // Copies this object's fields onto the argument, not the other way round, then lets
    // assignExtra copy anything further.
    fun assign(documentAttachment: DocumentAttachment)
    {
        documentAttachment.userId = userId
        documentAttachment.state = state
        documentAttachment.timestamp = timestamp
        documentAttachment.sequence = sequence
        documentAttachment.created = created
        documentAttachment.updated = updated
        documentAttachment.documentAttachmentId = documentAttachmentId
        documentAttachment.documentId = documentId
        documentAttachment.assetId = assetId
        documentAttachment.title = title
        documentAttachment.summary = summary

        assignExtra(documentAttachment)
    }

    // Keys mirror the table columns, with the id stored under "id" and dates converted by
    // Util.timestamp; fromDictionary reads the same keys back.
    open fun toDictionary(): JsonObject
    {
        val dictionary = JsonObject()

        dictionary["userId"] = userId
        dictionary["state"] = state
        dictionary["timestamp"] = timestamp
        dictionary["sequence"] = sequence
        dictionary["created"] = Util.timestamp(created)
        dictionary["updated"] = Util.timestamp(updated)

        dictionary["id"] = documentAttachmentId
        dictionary["documentId"] = documentId
        dictionary["assetId"] = assetId
        dictionary["title"] = title
        dictionary["summary"] = summary

        return dictionary
    }

    fun toJson(): String
    {
        val dictionary = toDictionary()

        return Util.jsonEncode(dictionary)
    }

    // Held only in memory: it is neither read from nor written to the table or the dictionary by
    // this class.
    var document: Document = Document()

    companion object
    {
        open val tableName: String get() {
            return "documentAttachment"
        }

        fun instanceResetExtra()
        {
        }

        @Suppress("UNUSED_PARAMETER")
        fun populateExtra(documentAttachment: DocumentAttachment): DocumentAttachment
        {
            return documentAttachment
        }

        // Single quotes in the argument are doubled so the value stays inside the SQL string
        // literal; a'b becomes 'a''b'.
        fun findByDocumentId(documentId: String): List<DocumentAttachment>
        {
            val whereClause = String.format("`documentId`='%s'", documentId.replace("'", "''"))

            return find(whereClause)
        }

        // Each id is quote-doubled and the list is joined so that ["a", "b"] yields `documentId`
        // IN ('a', 'b').
        fun findByDocumentIdList(documentIdList: List<String>): List<DocumentAttachment>
        {
            val documentIdListText = documentIdList.joinToString("', '") { it.replace("'", "''") }

            val whereClause = String.format("`documentId` IN ('%s')", documentIdListText)

            return find(whereClause)
        }

        // Matches attachments through a subquery on the document table, selecting those whose
        // document has the given companyId.
        fun findByCompanyId(companyId: String): List<DocumentAttachment>
        {
            val whereClause = String.format("`documentId` IN (SELECT `id` FROM `document` WHERE `companyId`='%s')", companyId.replace("'", "''"))

            return find(whereClause)
        }

        fun applyDefaultFields(documentAttachment: DocumentAttachment)
        {
            applyImplicitFields(documentAttachment)
        }

        // Gives the object a new id and the current user's id; these two fields are all that
        // applyDefaultFields sets.
        fun applyImplicitFields(documentAttachment: DocumentAttachment)
        {
            documentAttachment.documentAttachmentId = SqliteUtil.newId
            documentAttachment.userId = User.currentUserId
        }

        @Suppress("UNUSED_PARAMETER")
        fun loadByIdExtra(documentAttachment: DocumentAttachment)
        {
        }

        // Returns a new default DocumentAttachment instead of null when no active row has the id,
        // so a miss cannot be told apart by the return type.
        fun loadById(documentAttachmentId: String): DocumentAttachment
        {
            val documentAttachment = findById(documentAttachmentId) ?: return DocumentAttachment()

            loadByIdExtra(documentAttachment)

            return documentAttachment
        }

        @Suppress("UNUSED_PARAMETER")
        fun cascadeDeleteExtra(documentAttachment: DocumentAttachment)
        {
        }

        // Soft-deletes the row first, then runs the hook meant for dependent records.
        fun cascadeDelete(documentAttachment: DocumentAttachment)
        {
            delete(documentAttachment)

            cascadeDeleteExtra(documentAttachment)
        }

        // Moves rows owned by the fixed local user id to the signed-in user;
        // changeToLocalUserFromUser performs the reverse move.
        fun changeToCurrentUserFromLocalUser()
        {
            val userIdLocal = "DefaultUserId"
            val userId = User.currentUserId
            changeUserId(userIdLocal, userId)
        }

        fun changeToLocalUserFromUser(userId: String)
        {
            val userIdLocal = "DefaultUserId"
            changeUserId(userId, userIdLocal)
        }

        // The update has no state condition, so soft-deleted rows are reassigned as well; it runs
        // through execSqlUpdate and therefore starts an upload sync.
        fun changeUserId(userIdFrom: String, userIdTo: String)
        {
            val updateSql = String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName)

            execSqlUpdate(updateSql, userIdTo, userIdFrom)
        }

        fun deleteLocalUserData()
        {
            val userIdLocal = "DefaultUserId"

            deleteUserData(userIdLocal)
        }

        // Unlike delete, removes the rows physically instead of setting state 2.
        fun deleteUserData(userId: String)
        {
            val updateSql = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName)

            execSqlUpdate(updateSql, userId)
        }

        // Builds a fresh object from the keys written by toDictionary; created and updated are
        // read as long values and converted back to dates.
        fun fromDictionary(dictionary: Map<String, Any?>): DocumentAttachment
        {
            val documentAttachment = DocumentAttachment()

            documentAttachment.userId = Util.dictionaryString(dictionary, "userId")
            documentAttachment.state = Util.dictionaryInt(dictionary, "state")
            documentAttachment.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
            documentAttachment.sequence = Util.dictionaryDouble(dictionary, "sequence")

            documentAttachment.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            documentAttachment.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))

            documentAttachment.documentAttachmentId = Util.dictionaryString(dictionary, "id")
            documentAttachment.documentId = Util.dictionaryString(dictionary, "documentId")
            documentAttachment.assetId = Util.dictionaryString(dictionary, "assetId")
            documentAttachment.title = Util.dictionaryString(dictionary, "title")
            documentAttachment.summary = Util.dictionaryString(dictionary, "summary")

            return documentAttachment
        }

        fun toDictionaryList(documentAttachmentList: List<DocumentAttachment>): JsonArray<JsonObject>
        {
            val dictionaryList = JsonArray<JsonObject>()

            documentAttachmentList.forEach { item ->

                val itemDictionary = item.toDictionary()

                dictionaryList.add(itemDictionary)
            }

            return dictionaryList
        }

        fun fromDictionaryList(documentAttachmentItemList: List<Map<String, Any?>>): List<DocumentAttachment>
        {
            val documentAttachmentList = mutableListOf<DocumentAttachment>()

            documentAttachmentItemList.forEach { item ->

                val documentAttachment = fromDictionary(item)

                documentAttachmentList.add(documentAttachment)
            }

            return documentAttachmentList
        }

        fun fromJson(json: String): DocumentAttachment
        {
            val dictionary = Util.jsonDecode(json)

            return fromDictionary(dictionary)
        }

        fun findByUserId(userId: String): List<DocumentAttachment>
        {
            val whereClause = String.format(Locale.ROOT, "`userId`='%s'", userId.replace("'", "''"))

            return find(whereClause)
        }

        // Limits the query to one row; as with every find call, rows whose state is not 1 are not
        // found.
        fun findById(documentAttachmentId: String): DocumentAttachment?
        {
            val whereClause = String.format(Locale.ROOT, "`id`='%s'", documentAttachmentId.replace("'", "''"))

            val list = find(whereClause, null, false, 1)

            if (list.isNotEmpty()) {
                return list.first()
            }

            return null
        }

        fun findByIdList(idList: List<String>): List<DocumentAttachment>
        {
            val idListText = idList.joinToString("', '") { it.replace("'", "''") }

            val whereClause = String.format(Locale.ROOT, "`id` IN ('%s')", idListText)

            return find(whereClause)
        }

        // The query is restricted to state 1, then ordered by orderBy when given, with sequence as
        // tie-break; desc applies to orderBy when given and otherwise to sequence. For example
        // where "`title`='x'", orderBy "`title`", desc true and limit 5 give SELECT * FROM
        // documentAttachment WHERE `state`=1 AND `title`='x' ORDER BY `title` DESC, `sequence`
        // LIMIT 5.
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<DocumentAttachment>
        {
            val selectSql = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)

            var querySql = when {
                where.isNotEmpty() -> String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", selectSql, where)
                else -> String.format(Locale.ROOT, "%s WHERE `state`=1", selectSql)
            }

            querySql = when {
                orderBy != null && orderBy.isNotEmpty() -> when (desc) {
                    true -> String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", querySql, orderBy)
                    else -> String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", querySql, orderBy)
                }
                else -> when (desc) {
                    true -> String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", querySql)
                    else -> String.format(Locale.ROOT, "%s ORDER BY `sequence`", querySql)
                }
            }

            // A limit of zero or less adds no LIMIT clause, so all matching rows are returned.
            if (limit > 0) {
                querySql = String.format(Locale.ROOT, "%s LIMIT %d", querySql, limit)
            }

            return findSql(querySql)
        }

        // Runs the given SQL on the shared database as is; unlike find, no state condition is
        // added here.
        fun findSql(sql: String): List<DocumentAttachment>
        {
            val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)

            val documentAttachmentList = populateList(cursor)

            cursor.close()

            return documentAttachmentList
        }

        // Column indexes are looked up once before the loop; a column missing from the result
        // gives index -1, and that field keeps its default value.
        fun populateList(cursor: Cursor): List<DocumentAttachment>
        {
            val documentAttachmentList = mutableListOf<DocumentAttachment>()
            
            val userIdIndex = cursor.getColumnIndex("userId")
            val stateIndex = cursor.getColumnIndex("state")
            val timestampIndex = cursor.getColumnIndex("timestamp")
            val sequenceIndex = cursor.getColumnIndex("sequence")
            val createdIndex = cursor.getColumnIndex("created")
            val updatedIndex = cursor.getColumnIndex("updated")

            val documentAttachmentIdIndex = cursor.getColumnIndex("id")
            val documentIdIndex = cursor.getColumnIndex("documentId")
            val assetIdIndex = cursor.getColumnIndex("assetId")
            val titleIndex = cursor.getColumnIndex("title")
            val summaryIndex = cursor.getColumnIndex("summary")

            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs and an empty list is returned.
            cursor.moveToFirst()

            while (!cursor.isAfterLast)
            {
                val documentAttachment = DocumentAttachment()

                if (userIdIndex >= 0) {
                    // Null text columns become empty strings, so the String fields never hold
                    // null.
                    documentAttachment.userId = cursor.getString(userIdIndex) ?: ""
                }

                if (stateIndex >= 0) {
                    documentAttachment.state = cursor.getInt(stateIndex)
                }

                if (timestampIndex >= 0) {
                    documentAttachment.timestamp = cursor.getDouble(timestampIndex)
                }

                if (sequenceIndex >= 0) {
                    documentAttachment.sequence = cursor.getDouble(sequenceIndex)
                }

                if (createdIndex >= 0) {
                    documentAttachment.created = Util.dateFromTimestamp(cursor.getLong(createdIndex))
                }

                if (updatedIndex >= 0) {
                    documentAttachment.updated = Util.dateFromTimestamp(cursor.getLong(updatedIndex))
                }

                if (documentAttachmentIdIndex >= 0) {
                    documentAttachment.documentAttachmentId = cursor.getString(documentAttachmentIdIndex) ?: ""
                }

                if (documentIdIndex >= 0) {
                    documentAttachment.documentId = cursor.getString(documentIdIndex) ?: ""
                }

                if (assetIdIndex >= 0) {
                    documentAttachment.assetId = cursor.getString(assetIdIndex) ?: ""
                }

                if (titleIndex >= 0) {
                    documentAttachment.title = cursor.getString(titleIndex) ?: ""
                }

                if (summaryIndex >= 0) {
                    documentAttachment.summary = cursor.getString(summaryIndex) ?: ""
                }

                // Each row passes through populateExtra, and the object it returns is the one
                // added to the list.
                val documentAttachmentPopulated = populateExtra(documentAttachment)

                documentAttachmentList.add(documentAttachmentPopulated)

                cursor.moveToNext()
            }

            // The cursor is closed here, so a caller must not read from it after this method
            // returns.
            cursor.close()

            return documentAttachmentList
        }

        fun sqlValueListText(documentAttachmentList: List<DocumentAttachment>): String
        {
            return sqlValueListText(documentAttachmentList, true)
        }

        // Produces one parenthesised tuple per object joined by commas, forming the VALUES part of
        // a multi-row insert; the timestamp flag must match the one given to sqlColumnText.
        fun sqlValueListText(documentAttachmentList: List<DocumentAttachment>, timestamp: Boolean): String
        {
            val itemList = mutableListOf<String>()

            documentAttachmentList.forEach { documentAttachment ->

                val item = sqlValueText(documentAttachment, timestamp)

                itemList.add(item)
            }

            return itemList.joinToString(", ")
        }

        // Values are emitted in the order of sqlColumnText: userId, optional timestamp, sequence,
        // state, created, updated, id, documentId, assetId, title, summary. Text goes through
        // TextUtil.sqlTextValue and dates through Util.timestampDouble.
        fun sqlValueText(documentAttachment: DocumentAttachment, timestamp: Boolean = true): String
        {
            val valueList = mutableListOf<String>()

            val userId = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentAttachment.userId))
            valueList.add(userId)

            if (timestamp) {
                valueList.add(Util.doubleValueText(documentAttachment.timestamp))
            }

            valueList.add(Util.doubleValueText(documentAttachment.sequence))

            val state = String.format(Locale.ROOT, "%d", documentAttachment.state)
            valueList.add(state)

            valueList.add(Util.doubleValueText(Util.timestampDouble(documentAttachment.created)))
            valueList.add(Util.doubleValueText(Util.timestampDouble(documentAttachment.updated)))

            val documentAttachmentId = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentAttachment.documentAttachmentId))
            valueList.add(documentAttachmentId)

            val documentId = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentAttachment.documentId))
            valueList.add(documentId)

            val assetId = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentAttachment.assetId))
            valueList.add(assetId)

            val title = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentAttachment.title))
            valueList.add(title)

            val summary = String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentAttachment.summary))
            valueList.add(summary)

            val valueListText = valueList.joinToString(", ")

            return String.format(Locale.ROOT, "(%s)", valueListText)
        }

        fun sqlColumnText(): String
        {
            return sqlColumnText(true)
        }

        // With timestamp false the timestamp column is dropped, matching sqlValueText called with
        // the same flag.
        fun sqlColumnText(timestamp: Boolean): String
        {
            val col =  when (timestamp) {
                true -> "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, "
                else -> "`userId`, `sequence`, `state`, `created`, `updated`, "
            }

            return col + "`id`, `documentId`, `assetId`, `title`, `summary`"
        }

        fun sqlUpdate(valuesText: String): String
        {
            return sqlUpdate(valuesText, true)
        }

        // INSERT OR REPLACE makes this an upsert: a row whose key conflicts with a stored one
        // replaces it.
        fun sqlUpdate(valuesText: String, timestamp: Boolean): String
        {
            return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, sqlColumnText(timestamp), valuesText)
        }

        @Suppress("UNUSED_PARAMETER")
        fun updatePrepare(documentAttachment: DocumentAttachment)
        {
        }

        @Suppress("UNUSED_PARAMETER")
        fun updateRequiredFieldsExtra(documentAttachment: DocumentAttachment)
        {
        }

        // Marks the object active and stamps it with the current time. Sequence is set only when
        // it is 0.0, so a new row saved at timestamp 1700.5 also gets sequence 1700.5, while a
        // sequence of 42.0 is kept; created is set only when empty.
        fun updateRequiredFields(documentAttachment: DocumentAttachment)
        {
            documentAttachment.state = 1
            documentAttachment.timestamp = Util.timestampDouble()

            if (documentAttachment.sequence == 0.0) {
                documentAttachment.sequence = documentAttachment.timestamp
            }

            if (Util.isDateEmpty(documentAttachment.created)) {
                documentAttachment.created = Util.time()
            }

            documentAttachment.updated = Util.time()

            updateRequiredFieldsExtra(documentAttachment)
        }

        // Swaps the two sequence values, so with 10.0 and 20.0 the first gets 20.0 and the second
        // 10.0, then saves both in one statement through updateList.
        fun exchangeSequenceWith(documentAttachment: DocumentAttachment, documentAttachmentWith: DocumentAttachment)
        {
            val sequence = documentAttachment.sequence

            documentAttachment.sequence = documentAttachmentWith.sequence
            documentAttachmentWith.sequence = sequence

            val updateList = mutableListOf(documentAttachment, documentAttachmentWith)

            updateList(updateList)
        }

        // Fields are stamped before the values text is built, so the written row carries the new
        // state, timestamp and dates; updateExtra runs only after the statement.
        fun update(documentAttachment: DocumentAttachment)
        {
            updateRequiredFields(documentAttachment)

            DatabaseUtil.ensureMajorPlaceholderSaved()

            updatePrepare(documentAttachment)

            val valuesText = sqlValueText(documentAttachment)

            val updateSql = sqlUpdate(valuesText)

            execSqlUpdate(updateSql)

            updateExtra(documentAttachment)
        }

        @Suppress("UNUSED_PARAMETER")
        fun updateExtra(documentAttachment: DocumentAttachment)
        {
        }

        fun updateExtra()
        {
        }

        // Returns early on an empty list, which would otherwise give an INSERT with no VALUES.
        // Every item is stamped, then all rows are written in one statement and updateExtra runs
        // once.
        fun updateList(documentAttachmentList: List<DocumentAttachment>)
        {
            if (documentAttachmentList.isEmpty()) {
                return
            }

            DatabaseUtil.ensureMajorPlaceholderSaved()

            documentAttachmentList.forEach { documentAttachment ->

                updateRequiredFields(documentAttachment)
            }

            val valuesText = sqlValueListText(documentAttachmentList)

            val updateSql = sqlUpdate(valuesText)

            execSqlUpdate(updateSql)

            updateExtra()
        }

        @Suppress("UNUSED_PARAMETER")
        fun deleteExtra(documentAttachment: DocumentAttachment)
        {
        }

        // Soft delete: the row stays in the table with state 2 and a new timestamp, which keeps it
        // out of find results.
        fun delete(documentAttachment: DocumentAttachment)
        {
            DatabaseUtil.ensureMajorPlaceholderSaved()

            val deleteSql = String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName)

            execSqlUpdate(deleteSql, Util.timestampDouble(), documentAttachment.documentAttachmentId)

            deleteExtra(documentAttachment)
        }

        // Writes server rows in batches of 300, one statement each; 650 rows become batches of
        // 300, 300 and 50, followed by a single updateExtra call.
        fun syncUpdateList(documentAttachmentList: List<DocumentAttachment>)
        {
            if (documentAttachmentList.isEmpty()) {
                return
            }

            val batchSize = 300

            val chunks = documentAttachmentList.chunked(batchSize).map { it.toMutableList() }

            chunks.forEach { batch ->

                syncUpdateListBatch(batch)
            }

            updateExtra()
        }

        // Omits the timestamp column and calls execSQL directly, so batch writes neither start an
        // upload sync nor have their exceptions caught here.
        fun syncUpdateListBatch(documentAttachmentList: List<DocumentAttachment>)
        {
            val valuesText = sqlValueListText(documentAttachmentList, false)

            val updateSql = sqlUpdate(valuesText, false)

            SqliteUtil.sharedSqliteDatabase.execSQL(updateSql)
        }

        // Chooses binding by the first argument only: when it is non-null all args are bound,
        // otherwise the SQL runs without arguments. A successful statement starts an upload sync;
        // an exception is logged and not rethrown, so callers get no sign of failure.
        fun execSqlUpdate(sql: String, vararg args: Any?)
        {
            try {
                args.firstOrNull()?.also {

                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                } ?: SqliteUtil.sharedSqliteDatabase.execSQL(sql)

                startUpSync()
            }
            catch (exception: Exception) {

                Log.i(" ---------------- ", exception.toString())
            }
        }

        // Records the local change for this table, then starts an upload with an empty completion
        // block.
        fun startUpSync()
        {
            DatabaseSync.updateLastLocalUpdate(tableName)

            upSync()
            {
            }
        }

        // Downloads first and uploads afterwards, passing completionBlock to the upload.
        fun sync(completionBlock: () -> Unit)
        {
            downSync()
            {
                upSync(completionBlock)
            }
        }

        // Reverses the order used by sync: local changes are uploaded before server records are
        // downloaded.
        fun syncForSignIn(completionBlock: () -> Unit)
        {
            upSync()
            {
                downSync(completionBlock)
            }
        }

        // Downloaded records are turned into objects and written through syncUpdateList; an empty
        // record list skips the write.
        fun downSync(completionBlock: () -> Unit)
        {
            val syncUpdateBlock = { recordList: List<Map<String, Any?>> ->

                if (recordList.isNotEmpty()) {

                    val tableList = fromDictionaryList(recordList)

                    syncUpdateList(tableList)
                }
            }

            DatabaseSync.userDownSync(tableName, syncUpdateBlock, completionBlock)
        }

        fun upSync(completionBlock: () -> Unit)
        {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }
    }
}
