/*
 * Holds one setting, lastTemplateOptionId, and converts it to and from Klaxon JSON objects, plain
 * maps and JSON text. getNonDefaultDictionary compares the field with the shared defaults map so
 * only changed values are reported. getHashText hashes the JSON text, so two instances with the
 * same value hash alike.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject

class DefaultSetting {
    var lastTemplateOptionId: String = stringEmpty

    companion object {
        fun fromDictionary(dictionary: Map<String, Any?>): DefaultSetting {
            val defaultSetting = DefaultSetting()
            // The value is read through Util.dictionaryString, so absent or non-string entries are
            // handled there.
            defaultSetting.lastTemplateOptionId = Util.dictionaryString(dictionary, "lastTemplateOptionId")
            return defaultSetting
        }

        fun toDictionaryList(defaultSettingList: List<DefaultSetting>): JsonArray<JsonObject> {
            return JsonArray(defaultSettingList.map{defaultSetting -> defaultSetting.toDictionary()})
        }

        fun fromDictionaryList(defaultSettingItemList: List<Map<String, Any>>): List<DefaultSetting> {
            return defaultSettingItemList.map {defaultSettingItem -> fromDictionary(defaultSettingItem)}
        }

        /**
         * This is one shared mutable map; changing it alters what getNonDefaultDictionary treats
         * as default for every instance.
         */
        val defaults = mutableMapOf(
        "lastTemplateOptionId" to ""
        )

        fun fromJson(json: String): DefaultSetting {
            return fromDictionary(Util.jsonDecode(json))
        }
    }

    /**
     * Returns an empty map when lastTemplateOptionId is "", otherwise a single entry under the
     * same key toDictionary uses.
     */
    fun getNonDefaultDictionary() : MutableMap<String, String> {
        val nonDefaults = mutableMapOf<String, String>()
        if (lastTemplateOptionId != (defaults["lastTemplateOptionId"])) {
            nonDefaults["lastTemplateOptionId"] = lastTemplateOptionId
        }
        return nonDefaults
    }

    fun toJson() : String {
        return Util.jsonEncode(toDictionary())
    }

    /**
     * The MD5 of toJson output changes exactly when the serialised value changes.
     */
    fun getHashText() : String {
        return TextUtil.md5(toJson())
    }

    fun toDictionary() : JsonObject {
        val json = JsonObject()
        json["lastTemplateOptionId"] = lastTemplateOptionId
        return json
    }
}
