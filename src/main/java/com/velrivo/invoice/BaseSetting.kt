package com.velrivo.invoice

import java.util.Date

/**
 * Key-value settings kept in the `settings` table. Keys and values are stored encrypted with
 * TextUtil.simpleEncrypt; the dictionary holds them decrypted, keyed by the plain name.
 */
open class BaseSetting {

    val dictionary: MutableMap<String, SettingItem> = linkedMapOf()

    /**
     * Runs while Setting's companion is initialised, so it reads only the table, never Setting's
     * companion.
     */
    fun loadSettingDictionary() {
        val itemList = loadSettingItemList()
        dictionary.clear()
        for (item in itemList) {
            dictionary[item.key] = item
        }
    }

    fun settingItemByKey(key: String): SettingItem? {
        return dictionary[key]
    }

    fun textSettingValue(name: String): String {
        return dictionary[name]?.value ?: stringEmpty
    }

    fun boolSettingValue(name: String): Boolean {
        return textSettingValue(name) == "true"
    }

    fun intSettingValue(name: String): Int {
        return TextUtil.toInt(textSettingValue(name))
    }

    fun floatSettingValue(name: String): Double {
        return TextUtil.toDouble(textSettingValue(name))
    }

    // Dates are stored as a timestamp in seconds; "0" and "" are the empty date.
    fun dateSettingValue(name: String): Date {
        val timestamp = TextUtil.toDouble(textSettingValue(name)).toLong()
        if (timestamp == 0L) {
            return dateEmpty
        }
        return Util.dateFromTimestamp(timestamp)
    }

    fun textSettingItem(name: String, value: String): SettingItem {
        return SettingItem(name, value)
    }

    fun boolSettingItem(name: String, value: Boolean): SettingItem {
        return SettingItem(name, if (value) "true" else "false")
    }

    fun intSettingItem(name: String, value: Int): SettingItem {
        return SettingItem(name, value.toString())
    }

    fun floatSettingItem(name: String, value: Double): SettingItem {
        return SettingItem(name, value.toString())
    }

    fun dateSettingItem(name: String, value: Date): SettingItem {
        return SettingItem(name, Util.timestamp(value).toString())
    }

    companion object {

        /**
         * Saves locally and, for a key kept in the cloud, uploads it for the current user.
         */
        fun saveSetting(settingItem: SettingItem) {
            saveSettingItem(settingItem)
            if (Setting.settingKeyInCloud(settingItem.key)) {
                User.currentUser.updateSettings(listOf(settingItem)) {}
            }
        }

        /**
         * Saves a value that came from the server, so it is not uploaded again.
         */
        fun saveSettingFromSynced(settingItem: SettingItem) {
            saveSettingItem(settingItem)
        }

        /**
         * Reads the stored value from the table, "" when the key has no row.
         */
        fun loadSetting(key: String): String {
            var value = stringEmpty
            val cursor = SqliteUtil.execQuery("SELECT `value` FROM `settings` WHERE `key`=?", TextUtil.simpleEncrypt(key)) ?: return value
            if (cursor.moveToFirst()) {
                value = TextUtil.simpleDecrypt(cursor.getString(0) ?: stringEmpty)
            }
            cursor.close()
            return value
        }

        private fun saveSettingItem(settingItem: SettingItem) {
            SqliteUtil.execSQL(
                "REPLACE INTO `settings` (`key`, `value`, `cloud`) VALUES (?, ?, ?)",
                TextUtil.simpleEncrypt(settingItem.key),
                TextUtil.simpleEncrypt(settingItem.value),
                settingItem.cloud
            )
            Setting.instance.dictionary[settingItem.key] = settingItem
        }

        private fun loadSettingItemList(): List<SettingItem> {
            val itemList = mutableListOf<SettingItem>()
            // A missing table gives a null cursor and so an empty list.
            val cursor = SqliteUtil.execQuery("SELECT `key`, `value`, `cloud` FROM `settings`") ?: return itemList
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val item = SettingItem(
                        TextUtil.simpleDecrypt(cursor.getString(0) ?: stringEmpty),
                        TextUtil.simpleDecrypt(cursor.getString(1) ?: stringEmpty)
                    )
                    item.cloud = cursor.getString(2) ?: stringEmpty
                    itemList.add(item)
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return itemList
        }
    }
}
