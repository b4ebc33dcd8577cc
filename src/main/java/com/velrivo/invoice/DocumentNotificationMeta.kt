/*
 * Holds the summary of a document that goes with a notification, and moves it to and from
 * string-keyed maps. jsonOfDocument fills it from a Document and JSON-encodes the JsonObject built
 * by toDictionary. fromDictionary reads back the same seven keys that toDictionary writes, so a
 * key renamed in one must be renamed in the other.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonObject

class DocumentNotificationMeta {
    var documentType: String = StringEmpty
    var documentNumber: String = StringEmpty
    var clientName: String = StringEmpty
    var email: String = StringEmpty
    var sms: String = StringEmpty
    var amount = 0.0
    var currency: String = StringEmpty

    companion object {

//  MARK: Public Functions
        fun jsonOfDocument(document: Document): String {
            // Only five fields are copied from the document, so email and sms keep their
            // StringEmpty defaults in the encoded JSON.
            val meta = DocumentNotificationMeta()
            meta.documentType = document.getDocumentTypeText()
            meta.documentNumber = document.documentNumber
            meta.clientName = document.client.name
            meta.amount = document.total
            meta.currency = document.currency

            return Util.jsonEncode(meta.toDictionary())
        }

//  MARK: Class Functions & Helpers
        fun fromDictionary(dictionary: Map<String, Any>): DocumentNotificationMeta {
            val meta = DocumentNotificationMeta()

            meta.documentType = Util.dictionaryString(dictionary, "documentType")
            meta.documentNumber = Util.dictionaryString(dictionary,"documentNumber")
            meta.clientName = Util.dictionaryString(dictionary,"clientName")
            meta.email = Util.dictionaryString(dictionary,"email")
            meta.sms = Util.dictionaryString(dictionary,"sms")
            // amount is the only numeric field, read through Util.dictionaryDouble while every
            // other key goes through Util.dictionaryString.
            meta.amount = Util.dictionaryDouble(dictionary,"amount")
            meta.currency = Util.dictionaryString(dictionary,"currency")

            return meta
        }
    }

    //  MARK: Class Functions & Helpers
    fun toDictionary(): JsonObject {
        val dictionary = JsonObject()

        dictionary["documentType"] = documentType
        dictionary["documentNumber"] = documentNumber
        dictionary["clientName"] = clientName
        dictionary["email"] = email
        dictionary["sms"] = sms
        dictionary["amount"] = amount
        dictionary["currency"] = currency

        return dictionary
    }
}
