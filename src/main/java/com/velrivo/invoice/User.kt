/*
 * Models an account holder and manages the signed-in account through JSON API requests, Firebase
 * sign-in and locally stored settings. Instance methods read and edit one user's profile,
 * permissions and settings. Each edit builds a controller/action/params map for
 * HttpApp.apiDictionaryRequest and reports back through a completion block. The companion object
 * holds the shared currentUser, which is rebuilt from stored email-login JSON, from the Firebase
 * user, or as an empty User. Sign-in, demo sign-in and sign-out replace currentUser, reset sync
 * timestamps and post "userDidChanged". Parsing goes through fromDictionary, so every request,
 * cache and local copy shares the same field names, taken from the property references.
 */
package com.velrivo.invoice

import android.app.AlertDialog
import android.os.Build
import android.widget.ImageView
import com.beust.klaxon.JsonObject
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.util.Date

/**
 * One profile, either the signed-in account or any other user loaded from the server. Fields start
 * empty or zero and are filled by fromDictionary, fromFirebaseUser or the update methods. A User
 * with an empty userId stands for "nobody signed in", and most methods skip their request in that
 * case.
 */
class User {
    /**
     * Key for every server request; when empty, the update and sync methods call their completion
     * block or return without sending anything.
     */
    var userId: String = ""
    var provider: String = ""
    var providerId: String = ""
    var name: String = ""
    var avatar: String = ""
    var avatarLarge: String = ""
    var email: String = ""
    var biography: String = ""
    var location: String = ""
    var website: String = ""
    var birthday: Date = dateEmpty
    /**
     * Defaults to true for a new User, but fromDictionary sets it true only when the dictionary's
     * "searchable" value is 1. updateSearchable sends it back as 1 or 0.
     */
    var searchable: Boolean = true
    /**
     * JSON object text that maps permission keys to the strings "true" or "false". It is written
     * by setPermission and read by permission(key).
     */
    var permission: String = ""
    var created: Date = dateEmpty
    var friend: Int = 0
    var follower: Int = 0
    var following: Int = 0
    var bullish: Int = 0
    var bearish: Int = 0
    var cash: Double = 0.0
    var accountAmount: Double = 0.0
    var marketAmount: Double = 0.0
    var profit: Double = 0.0
    var profitYtd: Double = 0.0
    var profitDay: Double = 0.0
    var profitWeek: Double = 0.0
    var profitOneMonth: Double = 0.0
    var profitThreeMonth: Double = 0.0
    var profitSixMonth: Double = 0.0
    var profitOneYear: Double = 0.0
    var profitTwoYear: Double = 0.0

    var convertedLatinUsername: String = ""

    var avatarImage: Int = 0

    var userFriendList: List<UserFriend> = mutableListOf()

    var friendList: List<User> = mutableListOf()
    var unacceptedFriendList: List<User> = mutableListOf()
    var pendingFriendList: List<User> = mutableListOf()
    var blockedFriendList: List<User> = mutableListOf()
    var beenBlockedFriendList: List<User> = mutableListOf()

    /**
     * Returns the first eight characters in upper case, but only when the id is longer than eight.
     * For example "abcdef123" (nine characters) gives "ABCDEF12", while an id of exactly eight
     * characters, or a shorter one, gives an empty string.
     */
    fun getDisplayUserId(): String {
        return if (userId.length > 8)
            userId.substring(0, 8).uppercase()
        else
            ""
    }

    /**
     * Compares by userId only, so a clone or a freshly loaded copy of the signed-in account also
     * counts as the current user.
     */
    fun isCurrentUser(): Boolean {
        return this.userId == User.currentUser.userId
    }

    /**
     * Returns an empty string when nobody is signed in, even if this User has an email. An address
     * that contains the relay domain is shown as "apple.com" in place of the relay address. When
     * there is no email, the provider text is shown instead.
     */
    fun getEmailOrProvider(): String {
        return if (User.isLogedIn()) {
            if (email.isNotEmpty()) {
                if (email.contains("@privaterelay.appleid.com"))
                    "apple.com"
                else
                    email
            } else {
                provider
            }
        } else ""
    }

    /**
     * The email check uses the global email-login setting, not this instance's own provider. So
     * for an email-login session every User reports "Email Signin". Otherwise a provider
     * containing "google.com" becomes "Google Signin", and any other provider is returned
     * unchanged.
     */
    fun getProviderName(): String {
        return if (User.isLogedIn()) {
            if (User.isEmailLoginUser()) "Email Signin"
            else {
                if (provider.contains("google.com"))
                    "Google Signin"
                else provider
            }
        } else ""
    }

    /**
     * An empty permission string grants every key, because the check returns true before any
     * decoding. Once the string holds data, a key counts as granted only when its stored value is
     * exactly "true". A missing key, an empty value or "false" returns false.
     */
    fun permission(key: String): Boolean {
        if (this.permission.isEmpty()) return true
        val permissionDictionary = Util.jsonDecode(this.permission)
        val value = Util.dictionaryString(permissionDictionary, key)
        return if (value.isNotEmpty()) {
            value == "true"
        } else false
    }

    /**
     * Decodes the current permission text, sets the one key and re-encodes it, so other keys keep
     * their values. The result is stored locally first and then pushed to the server with an empty
     * completion, so the caller is not told when the upload finishes.
     */
    fun setPermission(key: String, value: Boolean) {
        val permissionDictionary = Util.jsonDecode(this.permission)
        permissionDictionary.put(key, if (value) "true" else "false")
        this.permission = Util.jsonEncode(permissionDictionary)
        updatePermission {}
    }

    /**
     * Picks the best available picture URL. avatarLarge wins if set. Otherwise an avatar starting
     * with "http" is used as is, and any other avatar is treated as an asset name and resolved
     * through AssetUtil.userAssetUrl. With neither set, the result is an empty string.
     */
    fun getAvatarOptimized(): String {
        if (avatarLarge.isNotEmpty()) return avatarLarge
        if (avatar.isNotEmpty()) {
            return if (avatar.startsWith("http"))
                avatar
            else
                AssetUtil.userAssetUrl(avatar)
        }
        return ""
    }

    /**
     * Field-by-field equality across the profile, counters, money amounts and dates. The friend
     * lists, avatarImage and convertedLatinUsername are not compared, so two users that differ
     * only there count as equal. Doubles are compared with !=, so tiny rounding differences make
     * users unequal.
     */
    fun isEqual(anotherUser: User): Boolean {
        if (this === anotherUser) return true
        if (userId != anotherUser.userId) return false
        if (provider != anotherUser.provider) return false
        if (providerId != anotherUser.providerId) return false
        if (name != anotherUser.name) return false
        if (avatar != anotherUser.avatar) return false
        if (avatarLarge != anotherUser.avatarLarge) return false
        if (email != anotherUser.email) return false
        if (biography != anotherUser.biography) return false
        if (location != anotherUser.location) return false
        if (website != anotherUser.website) return false
        if (birthday != anotherUser.birthday) return false
        if (searchable != anotherUser.searchable) return false
        if (permission != anotherUser.permission) return false
        if (friend != anotherUser.friend) return false
        if (follower != anotherUser.follower) return false
        if (following != anotherUser.following) return false
        if (bullish != anotherUser.bullish) return false
        if (bearish != anotherUser.bearish) return false
        if (cash != anotherUser.cash) return false
        if (accountAmount != anotherUser.accountAmount) return false
        if (marketAmount != anotherUser.marketAmount) return false
        if (profit != anotherUser.profit) return false
        if (profitYtd != anotherUser.profitYtd) return false
        if (profitDay != anotherUser.profitDay) return false
        if (profitWeek != anotherUser.profitWeek) return false
        if (profitOneMonth != anotherUser.profitOneMonth) return false
        if (profitThreeMonth != anotherUser.profitThreeMonth) return false
        if (profitSixMonth != anotherUser.profitSixMonth) return false
        if (profitOneYear != anotherUser.profitOneYear) return false
        if (profitTwoYear != anotherUser.profitTwoYear) return false
        if (created != anotherUser.created) return false
        return true
    }

    /**
     * Stores the current time as the new apistamp. Requests such as checkin, loadUser, signin and
     * the user-list loads send that value, so requests made after a profile change carry different
     * parameters from the ones made before it.
     */
    fun resetApiCache() {
        Setting.instance.apistampUser = Util.time().toString()
    }

    /**
     * Serialises just seven identity fields: id, provider, providerId, email, name, avatar and
     * biography. Keys are the property names, so fromDictionary reads the same keys back. This
     * dictionary is also what is stored as the email-login user and what getHashText hashes.
     */
    fun toDictionary(): JsonObject {
        val userDictionary = JsonObject()
        userDictionary[User::userId.name] = userId
        userDictionary[User::provider.name] = provider
        userDictionary[User::providerId.name] = providerId
        userDictionary[User::email.name] = email
        userDictionary[User::name.name] = name
        userDictionary[User::avatar.name] = avatar
        userDictionary[User::biography.name] = biography
        return userDictionary
    }

    /**
     * Round-trips through toDictionary and fromDictionary. The clone therefore carries only the
     * seven serialised fields, and everything else (counters, amounts, permission, searchable,
     * dates) is back at its defaults.
     */
    fun getClone(): User {
        return fromDictionary(this.toDictionary() as Map<String, Any>)
    }

    /**
     * MD5 of the encoded seven-field dictionary. The hash changes when any of those fields
     * changes, and it ignores all other fields.
     */
    fun getHashText(): String {
        return TextUtil.md5(Util.jsonEncode(toDictionary()))
    }

    /**
     * Needs both a userId and a non-empty name; otherwise the completion runs at once with no
     * request. The profile payload carries only name and avatar, together with the device UUID.
     */
    fun updateProfile(completionBlock: () -> Unit) {
        if (userId.isNotEmpty() && name.isNotEmpty()) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "updateProfile",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "deviceId" to AppUtil.deviceUuid,
                    "profile" to mutableMapOf<String, Any?>(
                        User::name.name to name,
                        User::avatar.name to avatar
                    )
                )
            )
            // The completion is called from the response callback, and its result is ignored.
            // resetApiCache below runs right after the request is issued, without waiting for the
            // reply.
            HttpApp.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
            resetApiCache()
        } else {
            completionBlock()
        }
    }

    /**
     * Sends the whole encoded permission string, not just the changed key. It is skipped while
     * permission is still empty, and the completion then runs immediately.
     */
    fun updatePermission(completionBlock: () -> Unit) {
        if (userId.isNotEmpty() && permission.isNotEmpty()) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "userUpdatePermission",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "permission" to permission
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
            resetApiCache()
        } else {
            completionBlock()
        }
    }

    /**
     * Sends searchable as 1 or 0, which matches how fromDictionary reads the value back (only 1
     * means true).
     */
    fun updateSearchable(completionBlock: () -> Unit) {
        if (userId.isNotEmpty()) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "userUpdateSearchable",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "searchable" to if (searchable) 1 else 0
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
            resetApiCache()
        } else {
            completionBlock()
        }
    }

    /**
     * The local name is only overwritten inside the response callback. Until that callback runs,
     * this User keeps the old name. An empty new name skips the request, so this method cannot
     * clear a name.
     */
    fun updateName(name: String, completionBlock: () -> Unit) {
        if (userId.isNotEmpty() && name.isNotEmpty()) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "userUpdateName",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    User::name.name to name
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                this.name = name
                completionBlock()
            }
            resetApiCache()
        } else {
            completionBlock()
        }
    }

    /**
     * Same flow as updateName: the local biography changes only in the response callback, and an
     * empty text is never sent.
     */
    fun updateBiography(biography: String, completionBlock: () -> Unit) {
        if (userId.isNotEmpty() && biography.isNotEmpty()) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "userUpdateBiography",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    User::biography.name to biography
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                this.biography = biography
                completionBlock()
            }
            resetApiCache()
        } else {
            completionBlock()
        }
    }

    /**
     * Same flow as updateName for location: it is assigned locally on response, and an empty value
     * is never sent.
     */
    fun updateLocation(location: String, completionBlock: () -> Unit) {
        if (userId.isNotEmpty() && location.isNotEmpty()) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "userUpdateLocation",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    User::location.name to location
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                this.location = location
                completionBlock()
            }
            resetApiCache()
        } else {
            completionBlock()
        }
    }

    /**
     * Convenience overload with an empty completion, for callers that do not wait for the upload.
     */
    fun updateSetting(key: String, value: String) {
        updateSetting(key, value, {})
    }

    /**
     * Writes one key/value setting under the "stats" controller.
     */
    fun updateSetting(key: String, value: String, completionBlock: () -> Unit) {
        // The "setting-sync" local-update mark is recorded before the userId/key check, so it is
        // updated even when no request is sent.
        DatabaseSync.updateLastLocalUpdate("setting-sync")
        if (userId.isNotEmpty() && key.isNotEmpty()) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "stats",
                "action" to "userUpdateSetting",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "deviceId" to AppUtil.deviceUuid,
                    "key" to key,
                    "value" to value
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
        } else {
            completionBlock()
        }
    }

    /**
     * Batch form of updateSetting, sent as one "settings" dictionary.
     */
    fun updateSettings(settingItemList: List<SettingItem>, completionBlock: () -> Unit) {
        DatabaseSync.updateLastLocalUpdate("setting-sync")
        if (userId.isNotEmpty() && settingItemList.isNotEmpty()) {
            val settingDictionary: MutableMap<String, Any> = mutableMapOf()
            // Items are keyed by item.key, so if two items share a key the later one's value is
            // the one sent.
            for (item in settingItemList) {
                settingDictionary[item.key] = item.value
            }
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "stats",
                "action" to "userUpdateSettings",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "deviceId" to AppUtil.deviceUuid,
                    "settings" to settingDictionary
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
        } else {
            completionBlock()
        }
    }

    /**
     * Asks the server to reset this user's settings for this device. It sends nothing when signed
     * out and ignores the response.
     */
    fun resetSettings() {
        if (userId.isEmpty()) return
        val httpRequest = mutableMapOf<String, Any?>(
            "controller" to "stats",
            "action" to "userResetSettings",
            "params" to mutableMapOf<String, Any?>(
                User::userId.name to userId,
                "deviceId" to AppUtil.deviceUuid
            )
        )
        HttpApp.apiDictionaryRequest(httpRequest) {}
    }

    /**
     * Requests settings changed since the last server sync date. The response is ignored here, so
     * nothing is applied locally by this call.
     */
    fun syncIncrementalSettings() {
        if (userId.isEmpty()) return
        val httpRequest = mutableMapOf<String, Any?>(
            "controller" to "stats",
            "action" to "userUpdatedSettings",
            "params" to mutableMapOf<String, Any?>(
                User::userId.name to userId,
                "timestamp" to Util.timestamp(Setting.instance.serverSyncLastDate)
            )
        )
        HttpApp.apiDictionaryRequest(httpRequest) {}
    }

    /**
     * Full settings download. A timestamp of 0 asks the same "userUpdatedSettings" action for
     * everything. On success, server values are applied to local setting items, and local-only
     * cloud keys are uploaded.
     */
    fun syncCompleteSettings() {
        if (userId.isEmpty()) return
        val httpRequest = mutableMapOf<String, Any?>(
            "controller" to "stats",
            "action" to "userUpdatedSettings",
            "params" to mutableMapOf<String, Any?>(
                User::userId.name to userId,
                "timestamp" to 0
            )
        )
        HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
            val result = Util.dictionaryString(responseDictionary, "result")
            if (result == "success") {
                val syncedSettingDictionaryList =
                    Util.dictionaryDictionaryList(responseDictionary, "userSettingList")
                val cloudSettingKeyList = mutableListOf<String>()
                // Only keys that exist locally are applied, and only when the value differs, which
                // avoids needless saves. Each returned key is recorded even if unknown locally, so
                // it is not treated as missing below.
                for (dictionary in syncedSettingDictionaryList) {
                    val key = Util.dictionaryString(dictionary, "key")
                    val settingItem = Setting.instance.settingItemByKey(key)
                    if (null != settingItem) {
                        val value = Util.dictionaryString(dictionary, "value")
                        if (value != settingItem.value) {
                            settingItem.value = value
                            BaseSetting.saveSettingFromSynced(settingItem)
                        }
                    }
                    cloudSettingKeyList.add(key)
                }
                // Upload local values of cloud keys the server does not have yet
                val missingCloudSettingList: MutableList<SettingItem> = mutableListOf()
                // Example: the server returns keys A and B, settingKeysInCloud lists A, B and C,
                // and local C holds "x". Then C is uploaded through updateSettings. A local C with
                // an empty value is not uploaded.
                Setting.settingKeysInCloud.forEach { cloudSettingKey ->
                    if (-1 == cloudSettingKeyList.indexOf(cloudSettingKey)) {
                        val item = Setting.instance.settingItemByKey(cloudSettingKey)
                        if (null != item) {
                            if (item.value.isNotEmpty()) {
                                missingCloudSettingList.add(item)
                            }
                        }
                    }
                }
                if (missingCloudSettingList.isNotEmpty()) {
                    updateSettings(missingCloudSettingList) {}
                }
                // The sync date is stamped only on a "success" result. A failed full sync leaves
                // the previous date for the next incremental sync.
                Setting.instance.serverSyncLastDate = Util.time()
                DatabaseSync.updateLastDownSync(
                    "setting-sync",
                    Util.timestamp(Setting.instance.serverSyncLastDate)
                )
            }
        }
    }

    /**
     * Registers the session with the server: provider data, avatar, email and device UUID. Without
     * a userId the completion runs and nothing is sent.
     */
    fun checkin(completionBlock: () -> Unit) {
        if (userId.isEmpty()) {
            completionBlock()
            return
        }
        // For email-login sessions the provider fields are overwritten on this instance before
        // sending: provider becomes "password" and providerId becomes the email.
        if (User.isEmailLoginUser()) {
            this.provider = "password"
            this.providerId = this.email
        }
        val httpRequest = mutableMapOf<String, Any?>(
            "controller" to "user",
            "action" to "checkin",
            "params" to mutableMapOf<String, Any?>(
                User::userId.name to userId,
                User::provider.name to provider,
                User::providerId.name to providerId,
                User::name.name to name,
                User::avatar.name to avatar,
                User::avatarLarge.name to avatarLarge,
                User::email.name to email,
                "deviceUuid" to AppUtil.deviceUuid,
                "apistamp" to Setting.instance.apistampUser
            )
        )
        HttpApp.apiDictionaryRequest(httpRequest) {
            completionBlock()
        }
    }


    /// class methos

    companion object {
        /**
         * Initialised by buildCurrentUser the first time the companion is touched. That can
         * already start the realtime subscription and the profile load. Every later sign-in or
         * sign-out replaces this reference through reloadCurrentUser.
         */
        var currentUser = buildCurrentUser()

        /**
         * Replaces currentUser directly, bypassing stored login state, subscriptions and
         * notifications.
         */
        fun debugSetCurrentUser(user: User) {
            currentUser = user
        }

        /**
         * Chooses the source of the current user in a fixed order. First comes the stored
         * email-login JSON, then the Firebase signed-in user, otherwise an empty User. The profile
         * fields are refreshed from the server afterwards, asynchronously.
         */
        fun buildCurrentUser(): User {
            UiUtil.delay(100) {}
            if (Setting.instance.emailLoginUser.isNotEmpty()) {
                // The stored JSON is the seven-field toDictionary output, so the rebuilt user
                // starts with only those fields. applyUserProfileChangeFromServer fills in more of
                // them later.
                val user = fromDictionary(Util.jsonDecode(Setting.instance.emailLoginUser))
                subscribeToUserRealtimeTopic(user.userId)
                applyUserProfileChangeFromServer(user)
                return user
            } else {
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                // With no Firebase user, an empty User is returned. Its profile refresh ends
                // straight away, because loadUser answers null for an empty id.
                if (null == firebaseUser) {
                    val user = User()
                    applyUserProfileChangeFromServer(user)
                    return user
                }
                val user = fromFirebaseUser(firebaseUser)
                subscribeToUserRealtimeTopic(user.userId)
                applyUserProfileChangeFromServer(user)
                // getIdToken(true) forces the Firebase ID token to refresh. The success listener
                // is empty, so the new token is not read here.
                firebaseUser.getIdToken(true).addOnSuccessListener { }
                return user
            }
        }

        /**
         * Copies name, avatar, avatarLarge, biography, location, permission and searchable from
         * the server copy onto the same object that was passed in. Because the object is mutated
         * in place, a User already returned by buildCurrentUser updates itself once the reply
         * arrives. A null reply leaves it unchanged.
         */
        fun applyUserProfileChangeFromServer(user: User) {
            User.loadUser(user.userId) { serverUser ->
                if (null != serverUser) {
                    user.name = serverUser.name
                    user.avatar = serverUser.avatar
                    user.avatarLarge = serverUser.avatarLarge
                    user.biography = serverUser.biography
                    user.location = serverUser.location
                    user.permission = serverUser.permission
                    user.searchable = serverUser.searchable
                }
            }
        }

        /**
         * Never empty: when nobody is signed in, a fixed placeholder id is returned, so storage
         * keyed by user id still has a key.
         */
        val currentUserId: String get() {
            return if (currentUser.userId.isEmpty()) "DefaultUserId"
            else currentUser.userId
        }

        /**
         * Signed in means currentUser has a non-empty userId, whichever path built it.
         */
        fun isLogedIn(): Boolean {
            return currentUser.userId.isNotEmpty()
        }

        /**
         * True whenever the email-login JSON setting is non-empty. That includes the demo account,
         * which signInAsDemoAccount stores there.
         */
        fun isEmailLoginUser(): Boolean {
            return Setting.instance.emailLoginUser.isNotEmpty()
        }

        /**
         * Uses currentUserId, so when signed out it compares the placeholder id with the demo id.
         */
        fun isDemoUser(): Boolean {
            return this.currentUserId == Setting.instance.demoUserId
        }

        /**
         * Subscribes to the user's chat topic once the MQTT client instance for the realtime host
         * is available.
         */
        fun subscribeToUserRealtimeTopic(userId: String) {
            MqttUtil.instance("s1.realtime.example", 80) { mqttUtil ->
                mqttUtil.subscribe(AppUtil.getUserChatTopic(userId))
            }
        }

        /**
         * Mirror of subscribeToUserRealtimeTopic. signout calls it with the id captured before the
         * user is reset.
         */
        fun unsubscribeToUserRealtimeTopic(userId: String) {
            MqttUtil.instance("s1.realtime.example", 80) { mqttUtil ->
                mqttUtil.unsubscribe(AppUtil.getUserChatTopic(userId))
            }
        }

        /**
         * Launches the FirebaseUI sign-in screen with the app's configured providers. resourceId
         * is used as the request code, so the activity receives the result in onActivityResult
         * under that code. The cast throws if UiUtil.ctx is not a MainActivity.
         */
        fun createSignInIntent(resourceId: Int) {
            val activity: MainActivity = UiUtil.ctx as MainActivity
            val signInProviders = AppUtil.authProviders()
            val signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(signInProviders)
                .setLogo(R.drawable.app_splash)
                .build()
            activity.startActivityForResult(
                signInIntent,
                resourceId
            )
        }

        /**
         * Variant with a plain completion that ignores the server result. The overload below
         * reports failures as an Error.
         */
        fun deleteUserAccountOnServer(userId: String, completionBlock: () -> Unit) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "deleteUserAccount",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
        }

        /**
         * Creates an email/password account. The completion gets null on a "success" result,
         * otherwise an Error carrying the server's "message". It does not sign the user in.
         */
        fun signup(
            email: String,
            password: String,
            name: String,
            completionBlock: ((java.lang.Error?) -> Unit)
        ) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "signup",
                "params" to mutableMapOf<String, Any?>(
                    User::email.name to TextUtil.nonNilText(email),
                    "password" to TextUtil.nonNilText(password),
                    User::name.name to TextUtil.nonNilText(name),
                    "apistamp" to Setting.instance.apistampUser
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                if (Util.dictionaryString(responseDictionary, "result") == "success") {
                    completionBlock(null)
                } else {
                    completionBlock(java.lang.Error(Util.dictionaryString(responseDictionary, "message")))
                }
            }
        }

        /**
         * Email/password sign-in. On success it stores the session token, makes the returned user
         * the current email-login user, and runs the post-sign-in steps before calling the
         * completion.
         */
        fun signin(
            email: String,
            password: String,
            completionBlock: ((java.lang.Error?) -> Unit)
        ) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "signin",
                "params" to mutableMapOf<String, Any?>(
                    User::email.name to TextUtil.nonNilText(email),
                    "password" to TextUtil.nonNilText(password),
                    "apistamp" to Setting.instance.apistampUser
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                if (Util.dictionaryString(responseDictionary, "result") == "success") {
                    Setting.instance.currentUserToken = Util.dictionaryString(responseDictionary, "token")
                    // resetCurrentUserWithEmailLoginUser already rebuilds currentUser.
                    // userDidSignin then rebuilds it again from the same stored JSON.
                    resetCurrentUserWithEmailLoginUser(fromDictionary(Util.dictionaryDictionary(responseDictionary, "user")))
                    userDidSignin()
                    completionBlock(null)
                } else {
                    completionBlock(java.lang.Error(Util.dictionaryString(responseDictionary, "message")))
                }
            }
        }

        /**
         * Asks the server to start a password reset. Success or the server's message is passed
         * back in the same way as signup.
         */
        fun resetPassword(email: String, completionBlock: ((java.lang.Error?) -> Unit)) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "resetPassword",
                "params" to mutableMapOf<String, Any?>(
                    User::email.name to TextUtil.nonNilText(email),
                    "apistamp" to Setting.instance.apistampUser
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                if (Util.dictionaryString(responseDictionary, "result") == "success") {
                    completionBlock(null)
                } else {
                    completionBlock(java.lang.Error(Util.dictionaryString(responseDictionary, "message")))
                }
            }
        }

        /**
         * Same request as the other deleteUserAccountOnServer, but the completion receives null on
         * "success" or an Error with the server's message.
         */
        fun deleteUserAccountOnServer(userId: String, completionBlock: ((java.lang.Error?) -> Unit)) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "deleteUserAccount",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                if (Util.dictionaryString(responseDictionary, "result") == "success") {
                    completionBlock(null)
                } else {
                    completionBlock(java.lang.Error(Util.dictionaryString(responseDictionary, "message")))
                }
            }
        }

        /**
         * Exchanges a token for a Firebase custom token for currentUserId. On failure the
         * completion gets an Error and an empty token string.
         */
        fun loadFirebaseCustomToken(token: String, completionBlock: (java.lang.Error?, String) -> Unit) {
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "createCustomToken",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to User.currentUserId,
                    "token" to token,
                    "apistamp" to Setting.instance.apistampUser
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                if (Util.dictionaryString(responseDictionary, "result") == "success") {
                    completionBlock(null, Util.dictionaryString(responseDictionary, "token"))
                } else {
                    completionBlock(
                        java.lang.Error(Util.dictionaryString(responseDictionary, "message")),
                        ""
                    )
                }
            }
        }

        /**
         * Skipped when nobody is signed in: the completion gets two empty strings. Otherwise it
         * posts the token to the site's app endpoint and lets HttpUtil pull the "express.sid"
         * cookie from the reply into the completion.
         */
        fun customLogin(token: String, completionBlock: (String, String) -> Unit) {
            if (!isLogedIn()) {
                completionBlock("", "")
                return
            }
            val sessionUrl = String.format("%s/app", "https://www.app-site.example")
            val postParams: MutableMap<String, Any> = mutableMapOf()
            postParams["token"] = token
            val headers: MutableMap<String, Any> = mutableMapOf()
            HttpUtil.httpPostRequestExtractCookie(
                sessionUrl,
                postParams,
                headers,
                "express.sid",
                completionBlock
            )
        }

        /**
         * Shared follow-up after any sign-in. The order matters: currentUser is rebuilt first, so
         * every later step uses the new id. Sync timestamps are reset before the table sync
         * starts.
         */
        fun userDidSignin() {
            reloadCurrentUser()
            DatabaseUtil.updateUserLastLocalUpdateFromLocalUser(User.currentUserId)
            DatabaseUtil.resetLastSyncTimestamp()
            currentUser.checkin {}
            updateAppDeviceUserIfNeeded(currentUser.userId) {}
            // Called with the default forceMerge = true, so local data is merged into the account
            // without asking.
            migrateLocalUserToCurrentUserIfNeeded {}
            NotificationCenter.postNotification("userDidChanged", true)
            NotificationCenter.postNotification("tableAllSyncStarted")
            DatabaseUtil.signinSyncTables {
                NotificationCenter.postNotification("tableAllSyncCompleted")
            }
        }

        /**
         * Signs in as the demo account by storing a User that has only the demo id as the
         * email-login JSON. This makes isEmailLoginUser true and lets buildCurrentUser pick it up.
         * Unlike userDidSignin, it does no checkin and no local-data migration, and the completion
         * waits for the table sync.
         */
        fun signInAsDemoAccount(completionBlock: () -> Unit) {
            val user = User()
            user.userId = Setting.instance.demoUserId
            Setting.instance.emailLoginUser = Util.jsonEncode(user.toDictionary())
            reloadCurrentUser()
            DatabaseUtil.resetLastSyncTimestamp()
            updateAppDeviceUserIfNeeded(currentUser.userId) {}
            NotificationCenter.postNotification("userDidChanged", true)
            NotificationCenter.postNotification("tableAllSyncStarted")
            DatabaseUtil.signinSyncTables {
                NotificationCenter.postNotification("tableAllSyncCompleted")
                completionBlock()
            }
        }

        /**
         * When forceMerge is true, it merges at once. Otherwise it asks through a dialog, but only
         * when local data is more than a placeholder. Every branch calls the completion exactly
         * once, whether the user merges, declines or there is nothing to merge.
         */
        fun migrateLocalUserToCurrentUserIfNeeded(forceMerge: Boolean = true, completionBlock: () -> Unit) {
            if (forceMerge) {
                migrateLocalUserToCurrentUser()
                completionBlock()
            } else {
                if (!DatabaseUtil.isDataPlaceholder) {
                    val builder = AlertDialog.Builder(UiUtil.ctx)
                    builder.setTitle("Account Data")
                    builder.setMessage("You have existing data, would you like to merge your local data to the account?")
                    builder.setPositiveButton(Language.yes) { di, i ->
                        migrateLocalUserToCurrentUser()
                        completionBlock()
                    }
                    builder.setNegativeButton(Language.no) { di, i ->
                        completionBlock()
                    }
                    builder.show()
                } else {
                    completionBlock()
                }
            }
        }

        /**
         * Moves local database rows and the asset folder to the current user, then starts
         * uploading that user's assets that are not yet synced.
         */
        fun migrateLocalUserToCurrentUser() {
            DatabaseUtil.changeToCurrentUserFromLocalUser()
            AssetUtil.syncCurrentUserAndLocalUserAssetFolder()
            AssetSync.startUpSyncCurrentUserNonSyncAssets {}
        }

        /**
         * Resets the sync timestamps so the following syncTables call runs as a full sync.
         */
        fun forceSyncTables(completionBlock: (() -> Unit)?) {
            if (!isLogedIn()) return
            DatabaseUtil.resetLastSyncTimestamp()
            DatabaseUtil.syncTables(completionBlock)
        }

        /**
         * Rebuilds currentUser from the present stored login state. Callers must change that state
         * first, because this reads it rather than taking a user.
         */
        fun reloadCurrentUser() {
            currentUser = buildCurrentUser()
        }

        /**
         * The id is captured first because userDidSignout replaces currentUser. Local data and the
         * realtime subscription are removed for the old id.
         */
        fun signout(completionBlock: () -> Unit) {
            val userId = currentUser.userId
            DatabaseUtil.deleteUserData(userId)
            DatabaseUtil.resetLastSyncTimestamp()
            unsubscribeToUserRealtimeTopic(userId)
            // An email login is cleared synchronously before userDidSignout, so the rebuild no
            // longer finds the stored user. A Firebase login waits for AuthUI.signOut to complete,
            // so the rebuild sees no Firebase user and yields an empty User.
            if (isEmailLoginUser()) {
                Setting.instance.emailLoginUser = ""
                userDidSignout()
                completionBlock()
            } else {
                AuthUI.getInstance().signOut(UiUtil.ctx).addOnCompleteListener {
                    userDidSignout()
                    completionBlock()
                }
            }
        }

        /**
         * Clears the token before rebuilding. With the login state already cleared by signout,
         * reloadCurrentUser produces the empty User, and listeners get "userDidChanged" with
         * false.
         */
        fun userDidSignout() {
            Setting.instance.currentUserToken = ""
            reloadCurrentUser()
            DatabaseUtil.dataInstanceReset()
            NotificationCenter.postNotification("userDidChanged", false)
        }

        /**
         * Builds a User from the Firebase account. Values taken directly from FirebaseUser are
         * used first. Empty ones are filled from the last provider entry, then from the first.
         */
        fun fromFirebaseUser(firebaseUser: FirebaseUser): User {
            val user = User()
            user.userId = firebaseUser.uid
            user.name = firebaseUser.displayName ?: ""
            user.avatar = firebaseUser.photoUrl?.toString() ?: ""
            user.email = firebaseUser.email ?: ""
            if (firebaseUser.providerData.isNotEmpty()) {
                val firstProvider = firebaseUser.providerData.firstOrNull()
                val lastProvider = firebaseUser.providerData.lastOrNull()
                // providerId always comes from the last provider entry, and lastProvider is
                // non-null here because providerData was checked as non-empty.
                user.providerId = lastProvider!!.uid
                user.provider = firebaseUser.providerId
                // Example: if the account-level providerId is "firebase" and the last provider
                // entry is "google.com", the provider becomes "google.com". The first entry is
                // tried only if the last one is also empty or "firebase".
                if (user.provider.isEmpty() || user.provider == "firebase") {
                    user.provider = lastProvider.providerId
                    if ((user.provider.isEmpty() || user.provider == "firebase") && null != firstProvider) {
                        user.provider = firstProvider.providerId
                    }
                }
                if (user.name.isEmpty()) {
                    user.name = lastProvider.displayName ?: ""
                    if (user.name.isEmpty() && null != firstProvider) {
                        user.name = firstProvider.displayName ?: ""
                    }
                }
                // The avatar fallback runs only when the last provider has a photoUrl. If that
                // entry has none, the first provider's photo is not consulted.
                if (user.avatar.isEmpty() && null != lastProvider.photoUrl) {
                    user.avatar = lastProvider.photoUrl?.toString() ?: ""
                    if (user.avatar.isEmpty() && null != firstProvider && null != firstProvider.photoUrl) {
                        user.avatar = firstProvider.photoUrl?.toString() ?: ""
                    }
                }
                if (user.email.isEmpty()) {
                    user.email = lastProvider.email ?: ""
                    if (user.email.isEmpty() && null != firstProvider) {
                        user.email = firstProvider.email ?: ""
                    }
                }
            }
            return user
        }

        /**
         * Parses a Firebase user dictionary. Without a non-empty "uid" it returns null. Provider
         * id, display name and photo are taken only from the first "providerData" entry, using the
         * "photoURL" key.
         */
        fun fromFirebaseUserDicionary(firebaseUserDicionary: MutableMap<String, Any>): User? {
            val userIdFromItem = Util.dictionaryString(firebaseUserDicionary, "uid")
            if (userIdFromItem.isNotEmpty()) {
                val user = User()
                user.userId = userIdFromItem
                user.email = Util.dictionaryString(firebaseUserDicionary, "email")
                val providerDictionaryList =
                    Util.dictionaryDictionaryList(firebaseUserDicionary, "providerData")
                if (providerDictionaryList.size > 0) {
                    val providerDictionary = providerDictionaryList.first()
                    user.providerId = Util.dictionaryString(providerDictionary, "providerId")
                    user.name = Util.dictionaryString(providerDictionary, "displayName")
                    user.avatar = Util.dictionaryString(providerDictionary, "photoURL")
                }
                return user
            }
            return null
        }

        /**
         * Persists the user's seven-field dictionary as the email-login JSON and rebuilds
         * currentUser from it. It then starts a down-sync of tables with an empty completion.
         */
        fun resetCurrentUserWithEmailLoginUser(user: User) {
            Setting.instance.emailLoginUser = Util.jsonEncode(user.toDictionary())
            currentUser = buildCurrentUser()
            DatabaseUtil.downSyncTables {}
        }

        /**
         * Inverse of toDictionary plus every other scalar field, keyed by the property names.
         * searchable is true only for the value 1. birthday and created are converted from numeric
         * timestamps. The friend lists, avatarImage and convertedLatinUsername are not filled.
         */
        fun fromDictionary(userDictionary: Map<String, Any>): User {
            val user = User()
            user.userId = Util.dictionaryString(userDictionary, User::userId.name)
            user.provider = Util.dictionaryString(userDictionary, User::provider.name)
            user.providerId = Util.dictionaryString(userDictionary, User::providerId.name)
            user.name = Util.dictionaryString(userDictionary, User::name.name)
            user.avatar = Util.dictionaryString(userDictionary, User::avatar.name)
            user.avatarLarge = Util.dictionaryString(userDictionary, User::avatarLarge.name)
            user.email = Util.dictionaryString(userDictionary, User::email.name)
            user.searchable = Util.dictionaryInt(userDictionary, "searchable") == 1
            user.biography = Util.dictionaryString(userDictionary, User::biography.name)
            user.location = Util.dictionaryString(userDictionary, User::location.name)
            user.website = Util.dictionaryString(userDictionary, "website")
            user.birthday = Util.dateFromTimestamp(Util.dictionaryLong(userDictionary, "birthday"))
            user.permission = Util.dictionaryString(userDictionary, "permission")
            user.friend = Util.dictionaryInt(userDictionary, User::friend.name)
            user.follower = Util.dictionaryInt(userDictionary, User::follower.name)
            user.following = Util.dictionaryInt(userDictionary, User::following.name)
            user.bullish = Util.dictionaryInt(userDictionary, User::bullish.name)
            user.bearish = Util.dictionaryInt(userDictionary, User::bearish.name)
            user.cash = Util.dictionaryDouble(userDictionary, User::cash.name)
            user.accountAmount =
                Util.dictionaryDouble(userDictionary, User::accountAmount.name)
            user.marketAmount =
                Util.dictionaryDouble(userDictionary, User::marketAmount.name)
            user.profit = Util.dictionaryDouble(userDictionary, User::profit.name)
            user.profitYtd = Util.dictionaryDouble(userDictionary, User::profitYtd.name)
            user.profitDay = Util.dictionaryDouble(userDictionary, User::profitDay.name)
            user.profitWeek = Util.dictionaryDouble(userDictionary, User::profitWeek.name)
            user.profitOneMonth =
                Util.dictionaryDouble(userDictionary, User::profitOneMonth.name)
            user.profitThreeMonth =
                Util.dictionaryDouble(userDictionary, User::profitThreeMonth.name)
            user.profitSixMonth =
                Util.dictionaryDouble(userDictionary, User::profitSixMonth.name)
            user.profitOneYear =
                Util.dictionaryDouble(userDictionary, User::profitOneYear.name)
            user.profitTwoYear =
                Util.dictionaryDouble(userDictionary, User::profitTwoYear.name)
            user.created =
                Util.dateFromTimestamp(Util.dictionaryLong(userDictionary, User::created.name))
            return user
        }

        /**
         * One User per dictionary, in input order; an empty input gives an empty list.
         */
        fun fromDictionaryList(itemList: List<Map<String, Any>>): List<User> {
            val userList: MutableList<User> = mutableListOf()
            for (dictionary in itemList) {
                userList.add(fromDictionary(dictionary))
            }
            return userList
        }

        /**
         * The hash of "deviceUuid-userId" is saved before the request is made. Each device and
         * user pair is therefore sent once, until the stored hash changes to a different pair.
         */
        fun updateAppDeviceUserIfNeeded(userId: String, completionBlock: () -> Unit) {
            val key = String.format("%s-%s", AppUtil.deviceUuid, userId)
            val deviceUserHash = TextUtil.md5(key)
            if (deviceUserHash != Setting.instance.deviceUserHash) {
                Setting.instance.deviceUserHash = deviceUserHash
                updateAppDeviceUser(AppUtil.deviceUuid, userId, completionBlock)
            }
        }

        /**
         * Links this device UUID to the user on the server. An empty UUID skips the request and
         * calls the completion.
         */
        fun updateAppDeviceUser(deviceUuid: String, userId: String, completionBlock: () -> Unit) {
            if (deviceUuid.isEmpty()) {
                completionBlock()
                return
            }
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "updateAppDeviceUser",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "deviceUuid" to deviceUuid
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
        }

        /**
         * Loads the URL into the view at size 44 with the gray user icon as placeholder. An empty
         * URL shows that icon directly.
         */
        fun updateAvatarImageView(imageView: ImageView, imageUrl: String) {
            if (imageUrl.isNotEmpty()) {
                imageView.loadImage(imageUrl, 44.0, true, R.drawable.icon_gray_user)
            } else {
                imageView.setImage(R.drawable.icon_gray_user, 44.0)
            }
        }

        /**
         * Deletes the Firebase account through AuthUI. Once that completes, it rebuilds
         * currentUser and announces the change with false.
         */
        fun deleteFirebaseUser() {
            AuthUI.getInstance().delete(UiUtil.ctx).addOnCompleteListener {
                reloadCurrentUser()
                NotificationCenter.postNotification("userDidChanged", false)
            }
        }

        /**
         * Refreshes only the name and avatar of currentUser from the server. It does nothing when
         * signed out or when the load returns null.
         */
        fun loadCurrentUserNameAvatar() {
            if (!isLogedIn()) return
            User.loadUser(currentUser.userId) { user ->
                if (null != user) {
                    currentUser.name = user.name
                    currentUser.avatar = user.avatar
                }
            }
        }

        /**
         * Fetches one user. An empty id returns null without a request, and any non-"success"
         * result also gives null.
         */
        fun loadUser(
            userId: String, completionBlock: (
                user: User?
            ) -> Unit
        ) {
            if (userId.isEmpty()) {
                completionBlock(null)
                return
            }
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "loadUser",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "apistamp" to Setting.instance.apistampUser
                )
            )
            val processingBlock: (Map<String, Any>) -> Unit = {}
            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                if (Util.dictionaryString(responseDictionary, "result") == "success") {
                    completionBlock(fromDictionary(Util.dictionaryDictionary(responseDictionary, "user")))
                } else {
                    completionBlock(null)
                }
            }
        }

        /**
         * Extracts ids in list order, keeping duplicates.
         */
        fun userListUserIdList(userList: List<User>): List<String> {
            val userIdList: MutableList<String> = mutableListOf()
            userList.forEach { user ->
                userIdList.add(user.userId)
            }
            return userIdList
        }

        /**
         * Convenience wrapper that reloads the given users by their ids, for example to refresh
         * stale copies.
         */
        fun loadUserList(
            userList: List<User>, completionBlock: (
                userList: List<User>
            ) -> Unit
        ) {
            this.loadUserListByUserIdList(this.userListUserIdList(userList), completionBlock)
        }

        /**
         * Batch load by ids. An empty id list answers with an empty list and sends no request. The
         * request, together with the in-memory and SQLite three-minute caches, goes to
         * CacheUtil.cachedApiResponseProcess, which hands a response dictionary to
         * processingBlock.
         */
        fun loadUserListByUserIdList(
            userIdList: List<String>, completionBlock: (
                userList: List<User>
            ) -> Unit
        ) {
            if (userIdList.isEmpty()) {
                completionBlock(mutableListOf())
                return
            }

            val cm = CacheManager.getAppCacheThreeMinute()
            val scm = SqliteCacheManager.appCacheThreeMinute

            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "loadUserListByIds",
                "params" to mutableMapOf<String, Any?>(
                    "userIdList" to userIdList,
                    "apistamp" to Setting.instance.apistampUser
                )
            )
            // Turns the response's "userList" entries into Users and passes them on.
            val processingBlock: (Map<String, Any>) -> Unit = { responseDictionary ->
                completionBlock(
                    fromDictionaryList(Util.dictionaryDictionaryList(responseDictionary, "userList"))
                )
            }
            CacheUtil.cachedApiResponseProcess(
                httpRequest,
                cm, scm,
                processingBlock
            )
        }

        /**
         * Searches users by text through the "chat" controller. Empty text gives an empty list
         * without a request. No apistamp is sent, unlike the cached loads.
         */
        fun searchUser(
            text: String, completionBlock: (
                userList: List<User>
            ) -> Unit
        ) {
            if (text.isEmpty()) {
                completionBlock(mutableListOf())
                return
            }
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "chat",
                "action" to "searchUser",
                "params" to mutableMapOf<String, Any?>(
                    "text" to text
                )
            )
            HttpApp.apiDictionaryRequest(httpRequest) { responseDictionary ->
                completionBlock(
                    fromDictionaryList(Util.dictionaryDictionaryList(responseDictionary, "userList"))
                )
            }
        }

        /**
         * Loads one page of a user list of the given type for a user, through the same
         * three-minute caches as loadUserListByUserIdList. An empty userId gives an empty list.
         */
        fun loadUserListByType(
            userListType: UserListType,
            userId: String,
            page: Int,
            completionBlock: (userList: List<User>) -> Unit
        ) {
            if (userId.isEmpty()) {
                completionBlock(mutableListOf())
                return
            }
            val cm = CacheManager.getAppCacheThreeMinute()
            val scm = SqliteCacheManager.appCacheThreeMinute
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "loadUserListByType",
                "params" to mutableMapOf<String, Any?>(
                    User::userId.name to userId,
                    "userListType" to userListType,
                    "page" to page,
                    "apistamp" to Setting.instance.apistampUser
                )
            )
            val processingBlock: (Map<String, Any>) -> Unit = { responseDictionary ->
                completionBlock(
                    fromDictionaryList(Util.dictionaryDictionaryList(responseDictionary, "userList"))
                )
            }
            CacheUtil.cachedApiResponseProcess(
                httpRequest,
                cm, scm,
                processingBlock
            )
        }

        /**
         * Reports an opened URL together with device details: Android id, device name,
         * "maker:model" string, OS version, premium flag (1 or 0) and the current user id, which
         * is empty when signed out. It goes through HttpStock rather than HttpApp, and the
         * completion runs from its response callback.
         */
        fun recordUrlOpenOnServer(
            url: String,
            completionBlock: () -> Unit
        ) {
            val deviceId = NotificationUtil.getAndroidId()
            val deviceName: String = NotificationUtil.getUserDeviceName()
            val deviceModel = String.format("%s:%s", Build.MANUFACTURER, Build.MODEL)
            val deviceVersion: String = AppUtil.osVersion
            val pp = mutableMapOf<String, Any?>(
                "deviceId" to deviceId,
                "platform" to "android",
                "appName" to "com.velrivo.invoice",
                "appVersion" to "6.92",
                "userId" to currentUser.userId,
                "url" to url,
                "premium" to if (InApp.isPremiumApp()) 1 else 0,
                "deviceName" to deviceName,
                "deviceModel" to deviceModel,
                "deviceVersion" to deviceVersion
            )
            val httpRequest = mutableMapOf<String, Any?>(
                "controller" to "user",
                "action" to "urlOpen",
                "params" to pp
            )
            HttpStock.apiDictionaryRequest(httpRequest) {
                completionBlock()
            }
        }
    }
}
