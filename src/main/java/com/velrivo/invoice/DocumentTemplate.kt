/*
 * Adds a template name to the shared document model and keeps the name in step through dictionary
 * conversion, copying and hashing. Every path (toDictionary, assign, fromDictionary) handles the
 * base Document fields first. It then adds the name through assignToDictionary or
 * assignFromDictionary.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject

class DocumentTemplate: Document() {
    var name = stringEmpty

    init {
        util = DocumentUtil.Template
    }

    override val clone get(): DocumentTemplate {
        val ret = DocumentTemplate()
        assign(ret)
        return ret
    }

    /**
     * The hashed text is the base dictionary's JSON followed by the full dictionary's JSON. The
     * full dictionary repeats the base fields and adds name, so renaming a template changes the
     * hash.
     */
    override val hashText: String get() {
        return TextUtil.md5(
            Util.jsonEncode(super.toDictionary()) +
                    Util.jsonEncode(toDictionary())
        )
    }

    override fun toDictionary(): JsonObject {
        val dictionary = super.toDictionary()
        assignToDictionary(dictionary as MutableMap<String,Any>)
        return dictionary
    }

    fun assignToDictionary(dictionary:MutableMap<String,Any>) {
        dictionary["name"] = name
    }

    fun assignFromDictionary(dictionary: MutableMap<String,Any>) {
        name = Util.dictionaryString(dictionary,"name")
    }

    // Copies the template-specific fields onto the target as well
    override fun assign(document: Document) {
        // The target must be a DocumentTemplate, or the cast below throws. The name is carried
        // over through this template's own dictionary.
        super.assign(document)
        (document as DocumentTemplate).assignFromDictionary(toDictionary() as MutableMap<String,Any>)
    }

    companion object {
        fun fromDictionary(dictionary: MutableMap<String,Any>):DocumentTemplate =
            DocumentTemplate().apply {
                // A plain Document parsed from the same dictionary copies its base fields onto
                // this new template before the name is read.
                Document.fromDictionary(dictionary).assign(this)
                assignFromDictionary(dictionary)
            }

        fun fromJson(json: String):DocumentTemplate
        =  fromDictionary(Util.jsonDecode(json))

        fun toDictionaryList(documentDocumentTemplateList:List<DocumentTemplate>):JsonArray<JsonObject> {
            val ret = JsonArray<JsonObject>()
            documentDocumentTemplateList.forEach {
                val document = it.toDictionary()
                ret.add(document)
            }

            return ret
        }

        fun fromDictionaryList(documentDocumentTemplateItemList:List<MutableMap<String,Any>>):List<DocumentTemplate>
        = documentDocumentTemplateItemList.map { fromDictionary(it)}
    }
}
