/*
 * Represents one signature record, keeps it in the SQLite table named by tableName, and converts
 * it to and from JSON-style dictionaries for cloning and sync. Reads go through find, which builds
 * a SELECT restricted to state 1, then findSql and populateList turn cursor rows into objects.
 * Local writes pass through updateRequiredFields and sqlValueText into an INSERT OR REPLACE run by
 * execSqlUpdate, which starts an upload after each successful statement. Deletion is soft: state 2
 * hides a row from find. Records arriving from DatabaseSync are written in batches by
 * syncUpdateList, which skips the timestamp column and does not trigger an upload.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

class Signature {
  /**
   * Sort key used by every find ordering; updateRequiredFields replaces a zero value with the save
   * timestamp.
   */
  var sequence: Double = 0.0
  var timestamp: Double = 0.0
  /**
   * 1 marks an active record and 2 a soft-deleted one; find only returns rows with state 1.
   */
  var state: Int
  /**
   * Stays dateEmpty until updateRequiredFields sets it on the first save; later saves keep it.
   */
  var created: Date = dateEmpty
  var updated: Date = dateEmpty
  var userId: String
  var signatureId: String
  var companyId: String
  var name: String
  var title: String
  var assetId: String
  var summary: String

  constructor() {
    this.state = 1

    this.userId = stringEmpty
    this.signatureId = stringEmpty
    this.companyId = stringEmpty
    this.name = stringEmpty
    this.title = stringEmpty
    this.assetId = stringEmpty
    this.summary = stringEmpty
  }

  /**
   * Recomputed from assetId on every access, so it follows any change to assetId.
   */
  val assetImageUrl: String get() {
    return AssetUtil.userAssetUrl(assetId)
  }
  /**
   * Empty hook called last in assign, after all columns are copied.
   */
  fun assignExtra(signature: Signature) {

  }
  fun cloneExtra(signature: Signature) {

  }

  /**
   * Round-trips through toDictionary and fromDictionary, so the copy keeps the same id, timestamp
   * and sequence as this record.
   */
  val clone: Signature get() {
    val clone = Signature.fromDictionary(this.toDictionary())
    this.cloneExtra(clone)
    return clone
  }
  /**
   * MD5 of the JSON form, so any change to a serialized field changes the hash.
   */
  val hashText: String get() {
    return TextUtil.md5(Util.jsonEncode(this.toDictionary()))
  }

  fun getSearchText(): String {
    return stringEmpty
  }
  /**
   * Updates the in-memory fields, then writes only `updated` and `timestamp` for the row with this
   * id; if no row has that id, the UPDATE changes nothing. The write goes through execSqlUpdate,
   * so it also starts an upload.
   */
  fun touchMetaUpdated() {
    this.timestamp = Util.timestampDouble()
    this.updated = Util.time()
    execSqlUpdate("UPDATE `${tableName}` SET `updated`=?, `timestamp`=? WHERE `id`=?", Util.timestampDouble(this.updated), this.timestamp, this.signatureId)
  }

  /**
   * Builds an unsaved copy with a new id. Zeroing sequence makes updateRequiredFields give it the
   * save timestamp as sequence on first update, so the copy sorts after existing records.
   */
  fun duplicate(): Signature {
    val clone = Signature.fromDictionary(this.toDictionary())
    clone.signatureId = SqliteUtil.newId
    clone.timestamp = 0.0
    clone.state = 1
    clone.sequence = 0.0
    clone.created = Date()
    clone.updated = Date()
    return clone
  }
  /**
   * Copies from this record onto the argument, including the id, so the target then refers to the
   * same row.
   */
  fun assign(signature: Signature) {
    signature.userId = this.userId
    signature.state = this.state
    signature.timestamp = this.timestamp
    signature.sequence = this.sequence
    signature.created = this.created
    signature.updated = this.updated
    signature.signatureId = this.signatureId
    signature.companyId = this.companyId
    signature.name = this.name
    signature.title = this.title
    signature.assetId = this.assetId
    signature.summary = this.summary
    this.assignExtra(signature)
  }
  /**
   * The id is stored under the key "id", matching the column name used by fromDictionary and
   * populateList.
   */
  fun toDictionary(): JsonObject {
    val dictionary = JsonObject()
    dictionary.put("userId", this.userId)
    dictionary.put("state", this.state)
    dictionary.put("timestamp", this.timestamp)
    dictionary.put("sequence", this.sequence)
    dictionary.put("created", Util.timestamp(this.created))
    dictionary.put("updated", Util.timestamp(this.updated))
    dictionary.put("id", this.signatureId)
    dictionary.put("companyId", this.companyId)
    dictionary.put("name", this.name)
    dictionary.put("title", this.title)
    dictionary.put("assetId", this.assetId)
    dictionary.put("summary", this.summary)
    return dictionary
  }
  fun toJson(): String {
    return Util.jsonEncode(this.toDictionary())
  }

  companion object {
    /**
     * Delegates entirely to applyImplicitFields.
     */
    fun applyDefaultFields(signature: Signature): Unit {
      Signature.applyImplicitFields(signature)
    }
    /**
     * Overwrites the id with a new one, and the owner fields with the current user and company, so
     * calling it on an existing record makes the next save write under a different id.
     */
    fun applyImplicitFields(signature: Signature): Unit {
      signature.signatureId = SqliteUtil.newId
      signature.userId = User.currentUserId
      signature.companyId = Company.currentCompany.companyId
    }
    fun findByCompanyId(companyId: String): List<Signature> {
      // Single quotes are doubled before quoting, e.g. O'Neil becomes 'O''Neil' inside the WHERE
      // clause.
      val where = String.format(Locale.ROOT, "`companyId`='%s'",companyId.replace("'", "''"))
      return Signature.find(where)
    }
    /**
     * Returns a new empty Signature instead of null when no active row matches. Callers can tell a
     * miss by its empty signatureId.
     */
    fun loadById(signatureId: String): Signature {
      val signature = findById(signatureId)
      if (signature != null) {
        loadByIdExtra(signature)
        return signature
      }
      return Signature()
    }
    /**
     * Soft-deletes first, then runs the cascade hook with the same object.
     */
    fun cascadeDelete(signature: Signature): Unit {
      Signature.delete(signature)
      Signature.cascadeDeleteExtra(signature)
    }

    fun changeToCurrentUserFromLocalUser() {
      // Reassigns every row owned by the placeholder "DefaultUserId" to the signed-in user,
      // deleted rows included, since no state filter is applied.
      changeUserId("DefaultUserId", User.currentUserId)
    }
    fun changeToLocalUserFromUser(userId: String) {
      changeUserId(userId, "DefaultUserId")
    }

    /**
     * The bound values follow placeholder order: userIdTo fills SET and userIdFrom fills WHERE.
     */
    fun changeUserId(userIdFrom: String, userIdTo: String) {
      val sql = String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName)
      execSqlUpdate(sql, userIdTo, userIdFrom)
    }

    fun deleteLocalUserData() {
      deleteUserData("DefaultUserId")
    }

    /**
     * Physically removes every row of this user in any state, unlike delete, which only marks
     * rows.
     */
    fun deleteUserData(userId: String) {
      val sql = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName)
      execSqlUpdate(sql, userId)
    }

    /**
     * Starts from the constructor defaults, then overwrites every field from the dictionary,
     * including state.
     */
    fun fromDictionary(dictionary: Map<String, Any?>): Signature {
      val signature = Signature()
      signature.userId = Util.dictionaryString(dictionary, "userId")
      signature.state = Util.dictionaryInt(dictionary, "state")
      signature.timestamp = Util.dictionaryDouble(dictionary, "timestamp")
      signature.sequence = Util.dictionaryDouble(dictionary, "sequence")
      signature.created = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
      signature.updated = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
      signature.signatureId = Util.dictionaryString(dictionary, "id")
      signature.companyId = Util.dictionaryString(dictionary, "companyId")
      signature.name = Util.dictionaryString(dictionary, "name")
      signature.title = Util.dictionaryString(dictionary, "title")
      signature.assetId = Util.dictionaryString(dictionary, "assetId")
      signature.summary = Util.dictionaryString(dictionary, "summary")
      return signature
    }
    fun toDictionaryList(signatureList: List<Signature>): JsonArray<JsonObject> {
      val list = JsonArray<JsonObject>()
      signatureList.forEach { entity ->
        list.add(entity.toDictionary())
      }
      return list
    }

    fun fromDictionaryList(signatureItemList: List<Map<String,Any?>>): List<Signature> {
      val list = mutableListOf<Signature>()
      signatureItemList.forEach { dictionary ->
        list.add( 
          fromDictionary(dictionary)
        )
      }
      return list
    }
    fun fromJson(json: String): Signature {
      return Signature.fromDictionary(Util.jsonDecode(json))
    }
    fun findByUserId(userId: String): List<Signature> {
      val where = String.format(Locale.ROOT, "`userId`='%s'",userId.replace("'", "''"))
      return Signature.find(where)
    }
    /**
     * Asks find for at most one row; soft-deleted records are never returned.
     */
    fun findById(signatureId: String): Signature? {
      val where = String.format(Locale.ROOT, "`id`='%s'",signatureId.replace("'", "''"))
      val items = Signature.find(where, null, false, 1)
      return if (items.isNotEmpty()) items.first() else null
    }
    fun findByIdList(idList: List<String>): List<Signature> {
      // Each id is escaped and the ids are joined into one quoted list, e.g. [a, b] gives `id` IN
      // ('a', 'b').
      val where = String.format(Locale.ROOT, "`id` IN ('%s')",idList.joinToString("', '") { it.replace("'", "''") })
      return Signature.find(where)
    }
    /**
     * where and orderBy are inserted as raw SQL text. For example, find("`name`='x'", "`title`",
     * true, 5) yields SELECT * FROM signature WHERE `state`=1 AND `name`='x' ORDER BY `title`
     * DESC, `sequence` LIMIT 5. The sequence tiebreaker stays ascending even when desc is set.
     */
    fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): List<Signature> {
      var query = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
      // only active records (state 1) are returned
      query = if (where.isNotEmpty()) {
        String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", query, where)
      } else {
        String.format(Locale.ROOT, "%s WHERE `state`=1", query)
      }
      query = if (orderBy != null && orderBy.isNotEmpty()) {
        if (desc) {
          String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", query, orderBy)
        } else {
          String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", query, orderBy)
        }
      } else {
        if (desc) {
          String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", query)
        } else {
          String.format(Locale.ROOT, "%s ORDER BY `sequence`", query)
        }
      }
      if (limit > 0) {
        query = String.format(Locale.ROOT, "%s LIMIT %d", query, limit)
      }
      return Signature.findSql(query)
    }
    fun findSql(sql: String): List<Signature> {
      // Runs with no bind arguments, so any values must already be escaped inside sql.
      val cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
      val list = Signature.populateList(cursor)
      cursor.close()
      return list
    }
    /**
     * Column indexes are looked up once per cursor. A column missing from the SELECT gives -1 and
     * leaves that field at its constructor default, and a NULL text column becomes stringEmpty.
     */
    fun populateList(cursor: Cursor): List<Signature> {
      val list = mutableListOf<Signature>()
      val fUserId = cursor.getColumnIndex("userId")
      val fState = cursor.getColumnIndex("state")
      val fTimestamp = cursor.getColumnIndex("timestamp")
      val fSequence = cursor.getColumnIndex("sequence")
      val fCreated = cursor.getColumnIndex("created")
      val fUpdated = cursor.getColumnIndex("updated")
      val fSignatureId = cursor.getColumnIndex("id")
      val fCompanyId = cursor.getColumnIndex("companyId")
      val fName = cursor.getColumnIndex("name")
      val fTitle = cursor.getColumnIndex("title")
      val fAssetId = cursor.getColumnIndex("assetId")
      val fSummary = cursor.getColumnIndex("summary")
      if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast) {
          val entity = Signature()
          if (fUserId >= 0) { entity.userId = cursor.getString(fUserId) ?: stringEmpty }
          if (fState >= 0) { entity.state = cursor.getInt(fState) }
          if (fTimestamp >= 0) { entity.timestamp = cursor.getDouble(fTimestamp) }
          if (fSequence >= 0) { entity.sequence = cursor.getDouble(fSequence) }
          if (fCreated >= 0) { entity.created = Util.dateFromTimestamp(cursor.getLong(fCreated)) }
          if (fUpdated >= 0) { entity.updated = Util.dateFromTimestamp(cursor.getLong(fUpdated)) }
          if (fSignatureId >= 0) { entity.signatureId = cursor.getString(fSignatureId) ?: stringEmpty }
          if (fCompanyId >= 0) { entity.companyId = cursor.getString(fCompanyId) ?: stringEmpty }
          if (fName >= 0) { entity.name = cursor.getString(fName) ?: stringEmpty }
          if (fTitle >= 0) { entity.title = cursor.getString(fTitle) ?: stringEmpty }
          if (fAssetId >= 0) { entity.assetId = cursor.getString(fAssetId) ?: stringEmpty }
          if (fSummary >= 0) { entity.summary = cursor.getString(fSummary) ?: stringEmpty }
          // The hook may return a different object, and that object is the one added to the list.
          val retEntity = populateExtra(entity)
          list.add(retEntity)
          cursor.moveToNext()
        }
      }
      cursor.close()
      return list
    }
    fun populateExtra(signature: Signature): Signature {
      return signature
    }

    fun sqlValueListText(signatureList: List<Signature>): String {
      return sqlValueListText(signatureList, true)
    }
    fun sqlValueListText(signatureList: List<Signature>, timestamp: Boolean): String {
      val list = mutableListOf<String>()
      signatureList.forEach { entity ->
        list.add(sqlValueText(entity, timestamp))
      }
      return list.joinToString(", ")
    }
    /**
     * Values must follow the same order as sqlColumnText(timestamp): userId, then timestamp when
     * requested, then sequence, state, created, updated, id, companyId, name, title, assetId and
     * summary. Dates are written as timestampDouble values.
     */
    fun sqlValueText(signature: Signature, timestamp: Boolean = true): String {
      val list = mutableListOf<String>()
      list.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(signature.userId)))
      if (timestamp) {
        list.add(Util.doubleValueText(signature.timestamp))
      }
      list.add(Util.doubleValueText(signature.sequence))
      list.add(String.format(Locale.ROOT, "%d", signature.state))
      list.add(Util.doubleValueText(Util.timestampDouble(signature.created)))
      list.add(Util.doubleValueText(Util.timestampDouble(signature.updated)))
      list.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(signature.signatureId)))
      list.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(signature.companyId)))
      list.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(signature.name)))
      list.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(signature.title)))
      list.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(signature.assetId)))
      list.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(signature.summary)))
      return String.format(Locale.ROOT, "(%s)", list.joinToString(", "))
    }
    fun sqlColumnText(): String {
      return sqlColumnText(true)
    }
    fun sqlColumnText(timestamp: Boolean): String {
      return if (timestamp) "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `name`, `title`, `assetId`, `summary`"
      else "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `companyId`, `name`, `title`, `assetId`, `summary`"
    }
    fun sqlUpdate(valuesText: String): String {
      return sqlUpdate(valuesText, true)
    }
    /**
     * valuesText may hold several parenthesised tuples joined by ", ", so one statement can write
     * a whole list.
     */
    fun sqlUpdate(valuesText: String, timestamp: Boolean): String {
      return String.format(Locale.ROOT, "INSERT OR REPLACE INTO `%s` (%s) VALUES %s", tableName, Signature.sqlColumnText(timestamp), valuesText)
    }
    /**
     * Reassigning state to 1 means saving a soft-deleted object makes it active again. For a new
     * record with sequence 0 saved at timestamp T, sequence becomes T, so newer records sort after
     * older ones in ascending order.
     */
    fun updateRequiredFields(signature: Signature): Unit {
      signature.timestamp = Util.timestampDouble()
      signature.state = 1
      if (signature.sequence == 0.0) {
        signature.sequence = signature.timestamp
      }
      if (Util.isDateEmpty(signature.created)) {
        signature.created = Util.time()
      }
      signature.updated = Util.time()
      updateRequiredFieldsExtra(signature)
    }

    /**
     * For example, sequences 5 and 9 become 9 and 5. Both records are then saved together, which
     * also refreshes their timestamps.
     */
    fun exchangeSequenceWith(signature: Signature, signatureWith: Signature): Unit {
      val sequence = signature.sequence
      signature.sequence = signatureWith.sequence
      signatureWith.sequence = sequence
      Signature.updateList(arrayListOf(signature, signatureWith))
    }

    /**
     * Required fields are stamped before the values are serialized, so the written row carries the
     * new timestamp. updatePrepare runs before the write and updateExtra after it.
     */
    fun update(signature: Signature): Unit {
      Signature.updateRequiredFields(signature)
      DatabaseUtil.ensureMajorPlaceholderSaved()
      updatePrepare(signature)
      execSqlUpdate(sqlUpdate(sqlValueText(signature)))
      Signature.updateExtra(signature)
    }

    fun updateList(signatureList: List<Signature>): Unit {
      // Returns before touching the database, so an empty list never reaches the INSERT builder.
      if (signatureList.isEmpty()) return
      DatabaseUtil.ensureMajorPlaceholderSaved()
      signatureList.forEach { signature ->
        Signature.updateRequiredFields(signature)
      }
      // All records go out in a single INSERT OR REPLACE statement.
      execSqlUpdate(sqlUpdate(sqlValueListText(signatureList)))
      Signature.updateExtra()
    }
    /**
     * Only the stored row changes to state 2 with a fresh timestamp; the passed object keeps its
     * in-memory state.
     */
    fun delete(signature: Signature): Unit {
      DatabaseUtil.ensureMajorPlaceholderSaved()
      // soft delete: state 2 marks the record as deleted
      val sql = String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName)
      execSqlUpdate(sql, Util.timestampDouble(), signature.signatureId)
      deleteExtra(signature)
    }

    /**
     * Splits the list into batches of at most 300, e.g. 650 records give batches of 300, 300 and
     * 50, each written as one statement.
     */
    fun syncUpdateList(signatureList: List<Signature>): Unit {
      if (signatureList.isEmpty()) return
      signatureList.chunked(300).forEach { list ->
        syncUpdateListBatch(list.toMutableList())
      }
      Signature.updateExtra()
    }
    fun syncUpdateListBatch(signatureList: List<Signature>): Unit {
      // Writes without the timestamp column and calls execSQL directly, so no upload is started
      // and exceptions are not caught here.
      val sql = sqlUpdate(sqlValueListText(signatureList, false), false)
      SqliteUtil.sharedSqliteDatabase.execSQL(sql)
    }

    /**
     * When no arguments are given, execSQL runs without bindings. Otherwise the arguments bind to
     * the ? placeholders in order.
     */
    fun execSqlUpdate(sql: String, vararg args: Any?): Unit {
      try {
        if (args.firstOrNull() == null) {
          SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        } else {
          SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
        }
        // Reached only when the statement succeeds; a failure skips the upload.
        Signature.startUpSync()
      } catch (e: Exception) {
        // Exceptions are logged and swallowed, so callers get no error signal.
        Log.i(" ---------------- ", e.toString())
      }
    }
    fun instanceResetExtra(): Unit {

    }
    /**
     * Records the local change time for this table before asking DatabaseSync to upload, with an
     * empty completion.
     */
    fun startUpSync(): Unit {
      DatabaseSync.updateLastLocalUpdate(tableName)
      Signature.upSync {

      }
    }
    /**
     * Downloads first, then uploads; completionBlock runs at the end of the upload.
     */
    fun sync(completionBlock: () -> Unit): Unit {
      downSync {
        upSync(completionBlock)
      }
    }
    /**
     * Reverses the order used by sync: uploads first, then downloads.
     */
    fun syncForSignIn(completionBlock: () -> Unit): Unit {
      upSync {
        downSync(completionBlock)
      }
    }
    fun downSync(completionBlock: () -> Unit): Unit {
      // Empty batches from DatabaseSync are skipped; non-empty ones are parsed and saved through
      // syncUpdateList.
      val syncUpdateBlock: (List<Map<String,Any?>>) -> Unit = { recordList ->
        if (recordList.isNotEmpty()) {
          val entityList = Signature.fromDictionaryList(recordList)
          Signature.syncUpdateList(entityList)
        }
      }
      DatabaseSync.userDownSync(tableName, syncUpdateBlock, completionBlock)
    }
    fun upSync(completionBlock: () -> Unit): Unit {
      DatabaseSync.userUpSync(tableName, completionBlock)
    }
    /**
     * Table name used by every SQL statement built in this class.
     */
    val tableName: String
      get() {
        return "signature"
      }

    /**
     * Empty hook run after the soft-delete UPDATE in delete.
     */
    fun deleteExtra(signature: Signature): Unit {

    }

    fun loadByIdExtra(signature: Signature): Unit {

    }

    /**
     * Empty hook run after updateRequiredFields and before the INSERT in update.
     */
    fun updatePrepare(signature: Signature): Unit {

    }
    fun updateExtra(signature: Signature): Unit {

    }
    fun updateExtra(): Unit {

    }
    /**
     * Empty hook run at the end of updateRequiredFields, after all stamps are set.
     */
    fun updateRequiredFieldsExtra(signature: Signature): Unit {

    }
    fun cascadeDeleteExtra(signature: Signature): Unit {

    }
  }
}
