/*
 * Holds the editable default texts for invoices (terms, greeting, two email bodies and four string
 * lists) and converts them to and from Klaxon JSON objects and JSON text. toDictionary is the one
 * full serialised form: toJson, hashText and clone all go through it, and fromDictionary reads the
 * same keys back, so a new field must be added to both to survive a round trip.
 * nonDefaultDictionary instead emits only scalars that differ from LabelMapping.defaults and lists
 * that are non-empty.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.io.Serializable

class DefaultValue {
	var terms = stringEmpty
	var greeting = stringEmpty
	var invoiceEmailBody = stringEmpty
	var reportEmailBody = stringEmpty
	var paymentInfoList = mutableListOf<String>()
	var termConditionList = mutableListOf<String>()
	var commentList = mutableListOf<String>()
	var noteList = mutableListOf<String>()

	/**
	 * Each single-value accessor returns the first list entry, or the empty string when that list
	 * is empty.
	 */
	val paymentInfo: String get() {
		return paymentInfoList.firstOrNull() ?: stringEmpty
	}

	val termCondition: String get() {
		return termConditionList.firstOrNull() ?: stringEmpty
	}

	val comment: String get() {
		return commentList.firstOrNull() ?: stringEmpty
	}

	val note: String get() {
		return noteList.firstOrNull() ?: stringEmpty
	}

	/**
	 * A scalar is kept when it differs from the matching LabelMapping.defaults entry; a missing
	 * entry reads as null, which never equals a String, so that field is always kept. Lists are
	 * kept whenever non-empty, whatever the defaults hold.
	 */
	val nonDefaultDictionary: JsonObject get() {
		val dict = JsonObject()
		val defaults = LabelMapping.defaults
		if (terms != defaults["terms"]) { dict["terms"] = terms }
		if (greeting != defaults["greeting"]) { dict["greeting"] = greeting }
		if (invoiceEmailBody != defaults["invoiceEmailBody"]) { dict["invoiceEmailBody"] = invoiceEmailBody }
		if (reportEmailBody != defaults["reportEmailBody"]) { dict["reportEmailBody"] = reportEmailBody }
		if (paymentInfoList.isNotEmpty()) { dict["paymentInfoList"] = paymentInfoList }
		if (termConditionList.isNotEmpty()) { dict["termConditionList"] = termConditionList }
		if (commentList.isNotEmpty()) { dict["commentList"] = commentList }
		if (noteList.isNotEmpty()) { dict["noteList"] = noteList }
		return dict
	}



	fun toJson(): String {
		return Util.jsonEncode(toDictionary())
	}

	/**
	 * Copies by round-tripping through toDictionary and fromDictionary; fromDictionary builds new
	 * lists with toMutableList, so the clone does not share list instances with this object. The
	 * cast is unchecked.
	 */
	val clone: DefaultValue get() {
		return DefaultValue.fromDictionary(toDictionary() as Map<String, Any>)
	}

	/**
	 * Digest of the whole dictionary, empty lists included, so a change to any of the eight fields
	 * can change it.
	 */
	val hashText: String get() {
		return TextUtil.md5(Util.jsonEncode(toDictionary()))
	}

	/**
	 * Copies from this object into the argument, not the other way round. Lists are assigned by
	 * reference, so afterwards both objects share and mutate the same list instances.
	 */
	fun assign(defaultValue: DefaultValue) {
		defaultValue.terms = terms
		defaultValue.greeting = greeting
		defaultValue.invoiceEmailBody = invoiceEmailBody
		defaultValue.reportEmailBody = reportEmailBody
		defaultValue.paymentInfoList = paymentInfoList
		defaultValue.termConditionList = termConditionList
		defaultValue.commentList = commentList
		defaultValue.noteList = noteList
	}

	/**
	 * Puts the live list objects into the result, not copies.
	 */
	fun toDictionary(): JsonObject {
		val dict = JsonObject()
		dict["terms"] = terms
		dict["greeting"] = greeting
		dict["invoiceEmailBody"] = invoiceEmailBody
		dict["reportEmailBody"] = reportEmailBody
		dict["paymentInfoList"] = paymentInfoList
		dict["termConditionList"] = termConditionList
		dict["commentList"] = commentList
		dict["noteList"] = noteList
		return dict
	}

	companion object {
		/**
		 * Factory values: terms is the text "30" and commentList has one entry; paymentInfoList,
		 * termConditionList and noteList have no entry here.
		 */
		val defaults: Map<String, Serializable> = mapOf(
			"terms" to "30",
			"greeting" to "Hello",
			"invoiceEmailBody" to "Greeting [ClientName],\n\nThanks for your business.\n\n[InvoiceNumber] attached, please check.\n\nBest Regards,\n[CompanyName]",
			"reportEmailBody" to "Greeting [ContactName],\n\n[ReportName] attached, please check.\n\nBest Regards,\n[CompanyName]",
			"commentList" to arrayListOf("Thanks for your business")
		) as Map<String, Serializable>

		/**
		 * Each list is passed through toMutableList, so the new object gets its own lists.
		 */
		fun fromDictionary(dictionary: Map<String, Any?>): DefaultValue {
			val value = DefaultValue()
			value.terms = Util.dictionaryString(dictionary, "terms")
			value.greeting = Util.dictionaryString(dictionary, "greeting")
			value.invoiceEmailBody = Util.dictionaryString(dictionary, "invoiceEmailBody")
			value.reportEmailBody = Util.dictionaryString(dictionary, "reportEmailBody")
			value.paymentInfoList = Util.dictionaryStringList(dictionary, "paymentInfoList").toMutableList()
			value.termConditionList = Util.dictionaryStringList(dictionary, "termConditionList").toMutableList()
			value.commentList = Util.dictionaryStringList(dictionary, "commentList").toMutableList()
			value.noteList = Util.dictionaryStringList(dictionary, "noteList").toMutableList()
			return value
		}

		fun toDictionaryList(defaultValueList: List<DefaultValue>): JsonArray<JsonObject> {
			val list = JsonArray<JsonObject>()
			for (value in defaultValueList) {
				list.add(value.toDictionary())
			}
			return list
		}

		/**
		 * Keeps input order, producing one object per dictionary.
		 */
		fun fromDictionaryList(defaultValueItemList: List<Map<String, Any>>): List<DefaultValue> {
			val list = mutableListOf<DefaultValue>()
			for (dictionary in defaultValueItemList) {
				list.add(fromDictionary(dictionary))
			}
			return list
		}

		fun fromJson(json: String): DefaultValue {
			return fromDictionary(Util.jsonDecode(json))
		}

	}

}
