// The data and the actions of the app's backend replacement (see BackendServer): accounts, the synced
// table rows per user, settings, uploaded files, sent e-mails and feedback. Everything is kept in one
// JSON tree, saved to <dataDir>/state.json after each change; files live under <dataDir>.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Every request goes through handle, which picks the action by controller and action name, runs it
 * under the object's lock, and writes the whole state tree to state.json only when the answer's
 * result is success. All actions share one state object; its users, rows, app and settings objects
 * and its feedback, outbox and passwordResets arrays are created on load if they are absent.
 * Synced rows and settings are stamped by tick, whose shared clock only grows, so a down-sync that
 * asks from its last answer's timestamp gets every row written after it. publicUser removes salt,
 * passwordHash, token and devices before a user is answered.
 */
class BackendStore(val dataDir: File, demoUserId: String = "") {

    private val gson = GsonBuilder().setPrettyPrinting().create()
    private val random = SecureRandom()
    private val stateFile = File(dataDir, "state.json")
    private val state: JsonObject

    init {
        dataDir.mkdirs()
        state = if (stateFile.exists()) JsonParser.parseString(stateFile.readText()).asJsonObject else JsonObject()
        for (key in listOf("users", "rows", "app", "settings")) if (!state.has(key)) state.add(key, JsonObject())
        for (key in listOf("feedback", "outbox", "passwordResets")) if (!state.has(key)) state.add(key, JsonArray())
        if (!state.has("clock")) state.addProperty("clock", 0L)
        if (demoUserId.isNotEmpty() && !users.has(demoUserId)) {
            users.add(demoUserId, newUser(demoUserId, "demo", "Demo", ""))
            save()
        }
    }

    private val users get() = state.getAsJsonObject("users")

    /**
     * Server time in seconds, kept strictly increasing so that no two writes share one value: a
     * down-sync answers the latest value, and every later write is newer than it.
     */
    private fun tick(): Long {
        val next = maxOf(System.currentTimeMillis() / 1000, state.get("clock").asLong + 1)
        state.addProperty("clock", next)
        return next
    }

    private fun save() {
        stateFile.writeText(gson.toJson(state))
    }

    @Synchronized
    fun handle(controller: String, action: String, params: JsonObject, file: ByteArray?): JsonObject {
        val response = when ("$controller/$action") {
            "user/signup" -> signup(params)
            "user/signin" -> signin(params)
            "user/resetPassword" -> resetPassword(params)
            "user/loadUser" -> loadUser(params)
            "user/loadUserListByIds" -> loadUserListByIds(params)
            "chat/searchUser" -> searchUser(params)
            "user/checkin" -> checkin(params)
            "user/updateAppDeviceUser" -> updateAppDeviceUser(params)
            "user/updateProfile" -> updateUser(params, params.getAsJsonObject("profile") ?: JsonObject(), listOf("name", "avatar"))
            "user/userUpdateName" -> updateUser(params, params, listOf("name"))
            "user/userUpdateBiography" -> updateUser(params, params, listOf("biography"))
            "user/userUpdateLocation" -> updateUser(params, params, listOf("location"))
            "user/userUpdatePermission" -> updateUser(params, params, listOf("permission"))
            "user/userUpdateSearchable" -> updateUser(params, params, listOf("searchable"))
            "user/deleteUserAccount" -> deleteUserAccount(params)
            "user/createCustomToken" -> createCustomToken(params)
            "user/feedback" -> feedback(params)
            "sync/userUpSync" -> userUpSync(params)
            "sync/userDownSync" -> downSync(rowsOf(text(params, "userId")), params, userTables)
            "sync/appDownSync" -> downSync(state.getAsJsonObject("app"), params, appTables)
            "stats/userUpdateSetting" -> updateSettings(params, JsonObject().apply { add(text(params, "key"), params.get("value")) })
            "stats/userUpdateSettings" -> updateSettings(params, params.getAsJsonObject("settings") ?: JsonObject())
            "stats/userResetSettings" -> resetSettings(params)
            "stats/userUpdatedSettings" -> updatedSettings(params)
            "asset/uploadUserAsset" -> uploadUserAsset(params, file)
            "alert/sendInvoiceEmailWithPdf", "alert/sendInvoiceEmailUser" -> sendInvoiceEmail(params, file)
            else -> error("Unknown action $controller/$action")
        }
        if (response.get("result").asString == "success") save()
        return response
    }

    //-------------------------------------------------------------------------//
    // Users
    //-------------------------------------------------------------------------//

    private fun signup(params: JsonObject): JsonObject {
        val email = text(params, "email").lowercase()
        val password = text(params, "password")
        if (email.isEmpty() || password.isEmpty()) return error("An e-mail address and a password are required.")
        if (userByEmail(email) != null) return error("The e-mail address is already in use by another account.")
        val user = newUser(newId(28), "password", text(params, "name"), email)
        user.addProperty("providerId", email)
        val salt = newId(16)
        user.addProperty("salt", salt)
        user.addProperty("passwordHash", hash(salt + password))
        users.add(user.get("userId").asString, user)
        return success().apply { add("user", publicUser(user)) }
    }

    private fun signin(params: JsonObject): JsonObject {
        val user = userByEmail(text(params, "email").lowercase())
            ?: return error("There is no account with this e-mail address.")
        if (hash(text(user, "salt") + text(params, "password")) != text(user, "passwordHash")) {
            return error("The password is wrong.")
        }
        val token = newId(40)
        user.addProperty("token", token)
        return success().apply {
            add("user", publicUser(user))
            addProperty("token", token)
        }
    }

    /** No mail leaves this machine: the request is recorded for the account. */
    private fun resetPassword(params: JsonObject): JsonObject {
        val user = userByEmail(text(params, "email").lowercase())
            ?: return error("There is no account with this e-mail address.")
        state.getAsJsonArray("passwordResets").add(JsonObject().apply {
            addProperty("userId", text(user, "userId"))
            addProperty("email", text(user, "email"))
            addProperty("created", System.currentTimeMillis() / 1000)
        })
        return success()
    }

    private fun loadUser(params: JsonObject): JsonObject {
        val user = users.getAsJsonObject(text(params, "userId")) ?: return error("There is no such user.")
        return success().apply { add("user", publicUser(user)) }
    }

    private fun loadUserListByIds(params: JsonObject): JsonObject {
        val userList = JsonArray()
        params.getAsJsonArray("userIdList")?.forEach { id -> users.getAsJsonObject(id.asString)?.let { userList.add(publicUser(it)) } }
        return success().apply { add("userList", userList) }
    }

    private fun searchUser(params: JsonObject): JsonObject {
        val search = text(params, "text").lowercase()
        val userList = JsonArray()
        users.entrySet().map { it.value.asJsonObject }
            .filter { it.get("searchable").asInt == 1 && search.isNotEmpty() && (text(it, "name").lowercase().contains(search) || text(it, "email").contains(search)) }
            .forEach { userList.add(publicUser(it)) }
        return success().apply { add("userList", userList) }
    }

    /** Accounts signed in elsewhere (or the demo account) are created here; known ones only get empty fields filled. */
    private fun checkin(params: JsonObject): JsonObject {
        val user = ensureUser(params) ?: return error("A user id is required.")
        for (key in listOf("provider", "providerId", "name", "avatar", "avatarLarge", "email")) {
            if (text(user, key).isEmpty()) user.addProperty(key, text(params, key))
        }
        addDevice(user, text(params, "deviceUuid"))
        return success()
    }

    private fun updateAppDeviceUser(params: JsonObject): JsonObject {
        val user = ensureUser(params) ?: return error("A user id is required.")
        addDevice(user, text(params, "deviceUuid"))
        return success()
    }

    private fun updateUser(params: JsonObject, values: JsonObject, keys: List<String>): JsonObject {
        val user = users.getAsJsonObject(text(params, "userId")) ?: return error("There is no such user.")
        for (key in keys) values.get(key)?.let { user.add(key, it) }
        return success()
    }

    private fun deleteUserAccount(params: JsonObject): JsonObject {
        val userId = text(params, "userId")
        if (users.remove(userId) == null) return error("There is no such user.")
        state.getAsJsonObject("rows").remove(userId)
        state.getAsJsonObject("settings").remove(userId)
        File(dataDir, "assets/user/$userId").deleteRecursively()
        return success()
    }

    private fun createCustomToken(params: JsonObject): JsonObject {
        val user = users.getAsJsonObject(text(params, "userId"))
        if (user == null || text(params, "token").isEmpty() || text(params, "token") != text(user, "token")) {
            return error("The token is not valid.")
        }
        val token = newId(40)
        user.addProperty("token", token)
        return success().apply { addProperty("token", token) }
    }

    private fun feedback(params: JsonObject): JsonObject {
        if (text(params, "content").isEmpty()) return error("Feature Request is empty")
        val request = params.deepCopy()
        request.addProperty("created", System.currentTimeMillis() / 1000)
        state.getAsJsonArray("feedback").add(request)
        return success()
    }

    private fun ensureUser(params: JsonObject): JsonObject? {
        val userId = text(params, "userId")
        if (userId.isEmpty()) return null
        return users.getAsJsonObject(userId) ?: newUser(userId, text(params, "provider"), text(params, "name"), text(params, "email")).also { users.add(userId, it) }
    }

    private fun newUser(userId: String, provider: String, name: String, email: String) = JsonObject().apply {
        addProperty("userId", userId)
        addProperty("provider", provider)
        addProperty("providerId", "")
        addProperty("name", name)
        addProperty("email", email)
        for (key in listOf("avatar", "avatarLarge", "biography", "location", "website", "permission")) addProperty(key, "")
        addProperty("birthday", 0)
        addProperty("searchable", 1)
        addProperty("created", System.currentTimeMillis() / 1000)
        add("devices", JsonArray())
    }

    private fun addDevice(user: JsonObject, deviceUuid: String) {
        val devices = user.getAsJsonArray("devices")
        if (deviceUuid.isNotEmpty() && devices.none { it.asString == deviceUuid }) devices.add(deviceUuid)
    }

    private fun userByEmail(email: String): JsonObject? =
        if (email.isEmpty()) null else users.entrySet().map { it.value.asJsonObject }.firstOrNull { text(it, "email") == email }

    private fun publicUser(user: JsonObject) = user.deepCopy().apply {
        for (key in listOf("salt", "passwordHash", "token", "devices")) remove(key)
    }

    //-------------------------------------------------------------------------//
    // Sync: rows per user (or app) and table, keyed by id, each with the server time it was stored
    //-------------------------------------------------------------------------//

    private val userTables = setOf("company", "client", "item", "signature", "templateOption", "expense", "eventCategory",
        "time", "document", "documentItem", "documentAttachment", "documentPayment", "documentNotification", "eventTag",
        "eventFilter", "currency", "budget", "subscription")
    private val appTables = setOf("template", "appSetting")

    private fun rowsOf(userId: String): JsonObject {
        val rows = state.getAsJsonObject("rows")
        return rows.getAsJsonObject(userId) ?: JsonObject().also { if (userId.isNotEmpty()) rows.add(userId, it) }
    }

    private fun tableOf(scope: JsonObject, table: String): JsonObject =
        scope.getAsJsonObject(table) ?: JsonObject().also { scope.add(table, it) }

    private fun rowKey(table: String, record: JsonObject): String =
        if (table == "subscription") text(record, "provider") + "|" + text(record, "productId") else text(record, "id")

    /** The last upload of a row replaces the stored one (last writer wins); a delete is a row with state 2. */
    private fun userUpSync(params: JsonObject): JsonObject {
        val userId = text(params, "userId")
        val table = text(params, "table")
        if (userId.isEmpty() || table !in userTables) return error("Unknown user or table.")
        val rows = tableOf(rowsOf(userId), table)
        val timestamp = tick()
        var count = 0
        params.getAsJsonArray("recordList")?.forEach {
            val record = it.asJsonObject.deepCopy()
            val key = rowKey(table, record)
            if (key.isNotEmpty() && key != "|") {
                record.addProperty("_ts", timestamp)
                record.addProperty("_device", text(params, "deviceId"))
                rows.add(key, record)
                count++
            }
        }
        return success().apply {
            addProperty("count", count)
            addProperty("timestamp", timestamp)
        }
    }

    /** The rows stored after the given time, deleted ones included, and the time to ask from next. */
    private fun downSync(scope: JsonObject, params: JsonObject, tables: Set<String>): JsonObject {
        val table = text(params, "table")
        if (table !in tables) return error("Unknown table.")
        val since = params.get("timestamp")?.asLong ?: 0L
        val recordList = JsonArray()
        tableOf(scope, table).entrySet().map { it.value.asJsonObject }
            .filter { it.get("_ts").asLong > since }
            .sortedBy { it.get("_ts").asLong }
            .forEach { recordList.add(it.deepCopy().apply { remove("_ts"); remove("_device") }) }
        return success().apply {
            add("recordList", recordList)
            addProperty("timestamp", state.get("clock").asLong)
        }
    }

    //-------------------------------------------------------------------------//
    // Settings
    //-------------------------------------------------------------------------//

    private fun settingsOf(userId: String): JsonObject = tableOf(state.getAsJsonObject("settings"), userId)

    private fun updateSettings(params: JsonObject, values: JsonObject): JsonObject {
        val userId = text(params, "userId")
        if (userId.isEmpty()) return error("A user id is required.")
        val settings = settingsOf(userId)
        val timestamp = tick()
        for ((key, value) in values.entrySet()) {
            if (key.isNotEmpty()) settings.add(key, JsonObject().apply {
                addProperty("value", if (value.isJsonPrimitive) value.asString else value.toString())
                addProperty("ts", timestamp)
                addProperty("deviceId", text(params, "deviceId"))
            })
        }
        return success()
    }

    private fun resetSettings(params: JsonObject): JsonObject {
        state.getAsJsonObject("settings").remove(text(params, "userId"))
        return success()
    }

    private fun updatedSettings(params: JsonObject): JsonObject {
        val since = params.get("timestamp")?.asLong ?: 0L
        val userSettingList = JsonArray()
        for ((key, value) in settingsOf(text(params, "userId")).entrySet()) {
            if (value.asJsonObject.get("ts").asLong > since) userSettingList.add(JsonObject().apply {
                addProperty("key", key)
                add("value", value.asJsonObject.get("value"))
            })
        }
        return success().apply { add("userSettingList", userSettingList) }
    }

    //-------------------------------------------------------------------------//
    // Files and e-mail
    //-------------------------------------------------------------------------//

    fun assetFile(userId: String, assetId: String): File? {
        if (!safeName(userId) || !safeName(assetId)) return null
        return File(dataDir, "assets/user/$userId/$assetId")
    }

    private fun uploadUserAsset(params: JsonObject, file: ByteArray?): JsonObject {
        val userId = text(params, "userId")
        val assetId = text(params, "assetId")
        val target = assetFile(userId, assetId)
        if (file == null || target == null) return error("A user, an asset id and a file are required.")
        target.parentFile.mkdirs()
        target.writeBytes(file)
        val existingAssetId = text(params, "existingAssetId")
        if (existingAssetId.isNotEmpty() && existingAssetId != assetId) assetFile(userId, existingAssetId)?.delete()
        return success().apply { addProperty("url", "/assets/user/$userId/$assetId") }
    }

    /**
     * Records the e-mail (and its PDF) instead of mailing it, and stores the documentNotification
     * row with the content the app's e-mail view reads, so that the sender's next down-sync brings it.
     */
    private fun sendInvoiceEmail(params: JsonObject, file: ByteArray?): JsonObject {
        val notification = params.getAsJsonObject("documentNotification")?.deepCopy() ?: return error("No e-mail to send.")
        val userId = text(notification, "userId")
        val id = text(notification, "id")
        if (userId.isEmpty() || !safeName(id)) return error("No e-mail to send.")
        val rows = rowsOf(userId)
        val document = tableOf(rows, "document").getAsJsonObject(text(notification, "documentId")) ?: JsonObject()
        val company = tableOf(rows, "company").getAsJsonObject(text(document, "companyId")) ?: JsonObject()
        val currency = text(document, "currency")
        val meta = try { JsonParser.parseString(text(notification, "meta")).asJsonObject } catch (e: Exception) { JsonObject() }
        val paid = tableOf(rows, "documentPayment").entrySet().map { it.value.asJsonObject }
            .filter { text(it, "documentId") == text(document, "id") && text(document, "id").isNotEmpty() && it.get("state")?.asInt != 2 }
            .sumOf { it.get("amount")?.asDouble ?: 0.0 }
        val content = JsonObject().apply {
            addProperty("document.company.name", text(company, "name"))
            addProperty("document.currency", currency)
            addProperty("document.currencySymbol", currencySymbol(rows, currency))
            addProperty("document.balanceDue", (meta.get("amount")?.asDouble ?: 0.0) - paid)
        }
        val now = System.currentTimeMillis() / 1000
        notification.addProperty("content", content.toString())
        notification.addProperty("state", 1)
        notification.addProperty("status", 1)
        for (key in listOf("created", "updated", "date")) if ((notification.get(key)?.asLong ?: 0L) == 0L) notification.addProperty(key, now)
        notification.addProperty("_ts", tick())
        notification.addProperty("_device", text(notification, "deviceId"))
        tableOf(rows, "documentNotification").add(id, notification)

        val outbox = File(dataDir, "outbox")
        outbox.mkdirs()
        if (file != null) File(outbox, "$id.pdf").writeBytes(file)
        state.getAsJsonArray("outbox").add(JsonObject().apply {
            addProperty("id", id)
            addProperty("userId", userId)
            addProperty("email", text(notification, "email"))
            addProperty("message", text(notification, "message"))
            addProperty("pdf", if (file != null) "outbox/$id.pdf" else "")
            addProperty("created", now)
        })
        return success()
    }

    private fun currencySymbol(rows: JsonObject, currency: String): String {
        val own = tableOf(rows, "currency").getAsJsonObject(currency)
        if (own != null && text(own, "symbol").isNotEmpty()) return text(own, "symbol")
        return try { java.util.Currency.getInstance(currency).getSymbol(java.util.Locale.US) } catch (e: Exception) { currency }
    }

    //-------------------------------------------------------------------------//
    // What the server holds, for a look from outside (tests)
    //-------------------------------------------------------------------------//

    @Synchronized
    fun user(userId: String): JsonObject? = users.getAsJsonObject(userId)?.let { publicUser(it) }

    @Synchronized
    fun rows(userId: String, table: String): List<JsonObject> =
        state.getAsJsonObject("rows").getAsJsonObject(userId)?.getAsJsonObject(table)?.entrySet()?.map { it.value.asJsonObject.deepCopy() }.orEmpty()

    @Synchronized
    fun list(name: String): List<JsonObject> = state.getAsJsonArray(name).map { it.asJsonObject.deepCopy() }

    //-------------------------------------------------------------------------//
    // Helpers
    //-------------------------------------------------------------------------//

    private fun text(o: JsonObject, key: String): String {
        val value: JsonElement? = o.get(key)
        return if (value == null || value.isJsonNull) "" else if (value.isJsonPrimitive) value.asString else value.toString()
    }

    private fun safeName(name: String) = name.isNotEmpty() && !name.contains('/') && !name.contains('\\') && name != "." && name != ".."

    private fun newId(length: Int): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun success() = JsonObject().apply { addProperty("result", "success") }

    private fun error(message: String) = JsonObject().apply {
        addProperty("result", "error")
        addProperty("message", message)
    }
}
