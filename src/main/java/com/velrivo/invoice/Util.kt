/*
 * Static helpers used across the app. They read loosely typed dictionaries, decode JSON with the
 * Klaxon parser, encode JSON by hand, and truncate, step and format dates with Calendar. They also
 * round and abbreviate numbers, sort lists by reflection, and make random values. Everything lives
 * in the companion object and keeps no state. Each date helper works on a fresh Calendar in the
 * default time zone and locale. Decoding copies parser objects into plain LinkedHashMap and
 * ArrayList trees, and encoding walks maps, iterables and arrays recursively. The dictionary
 * readers and JSON decoders turn missing or mismatched input into empty or zero values instead of
 * throwing.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.random.Random

class Util {
    companion object {

        /**
         * Missing or null gives "", any other value its text.
         */
        fun dictionaryString(dictionary: Map<String, Any?>, key: String): String {
            // A nested map or list is not encoded as JSON; it becomes its toString text.
            val value = dictionary[key] ?: return stringEmpty
            return value as? String ?: value.toString()
        }

        fun dictionaryDouble(dictionary: Map<String, Any?>, key: String): Double {
            // Text is trimmed first, so " 3.5 " gives 3.5. Unparsable text, a missing key, null or
            // any other type gives 0.0, and true counts as 1.0.
            return when (val value = dictionary[key]) {
                is Number -> value.toDouble()
                is String -> value.trim().toDoubleOrNull() ?: 0.0
                is Boolean -> if (value) 1.0 else 0.0
                else -> 0.0
            }
        }

        fun dictionaryLong(dictionary: Map<String, Any?>, key: String): Long {
            // Text tries a whole-number parse first, then a decimal parse truncated toward zero,
            // so "12.9" gives 12 and "-3.7" gives -3. A Number such as 12.9 is truncated the same
            // way by toLong.
            return when (val value = dictionary[key]) {
                is Number -> value.toLong()
                is String -> value.trim().toLongOrNull() ?: value.trim().toDoubleOrNull()?.toLong() ?: 0L
                is Boolean -> if (value) 1L else 0L
                else -> 0L
            }
        }

        fun dictionaryInt(dictionary: Map<String, Any?>, key: String): Int {
            // Follows the order of dictionaryLong. A Number goes through toInt, so a Long keeps
            // only its low 32 bits. Decimal text goes through Double.toInt, which truncates toward
            // zero.
            return when (val value = dictionary[key]) {
                is Number -> value.toInt()
                is String -> value.trim().toIntOrNull() ?: value.trim().toDoubleOrNull()?.toInt() ?: 0
                is Boolean -> if (value) 1 else 0
                else -> 0
            }
        }

        /**
         * true for a true Boolean, a non-zero number, or the text "true" or "1".
         */
        fun dictionaryBoolean(dictionary: Map<String, Any?>, key: String): Boolean {
            // Any other text, such as "yes" or "0", gives false, as do a missing key and null.
            // "TRUE " matches because the text is trimmed and case is ignored.
            return when (val value = dictionary[key]) {
                is Boolean -> value
                is Number -> value.toDouble() != 0.0
                is String -> value.trim().equals("true", ignoreCase = true) || value.trim() == "1"
                else -> false
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun dictionaryDictionary(dictionary: Map<String, Any?>, key: String): Map<String, Any> {
            // Only the fact that the value is a Map is checked, not its key or value types. A list
            // or a number under the key gives a new empty map.
            return dictionary[key] as? Map<String, Any> ?: emptyDictionary()
        }

        @Suppress("UNCHECKED_CAST")
        fun dictionaryDictionaryList(dictionary: Map<String, Any?>, key: String): List<Map<String, Any>> {
            // Items that are not maps are dropped, so a list holding one map and the number 5
            // gives a one-map list.
            val list = dictionary[key] as? List<*> ?: return mutableListOf()
            return list.filterIsInstance<Map<*, *>>().map { it as Map<String, Any> }
        }

        fun dictionaryStringList(dictionary: Map<String, Any?>, key: String): List<String> {
            val list = dictionary[key] as? List<*> ?: return mutableListOf()
            // Null items are dropped and other non-strings use toString, so the items 1, null and
            // "a" give "1" and "a".
            return list.filterNotNull().map { it as? String ?: it.toString() }
        }

        fun dictionaryDoubleList(dictionary: Map<String, Any?>, key: String): List<Double> {
            val list = dictionary[key] as? List<*> ?: return mutableListOf()
            // Unlike the string list, every item keeps its position. Null or unparsable entries
            // become 0.0, so 1 and "x" give 1.0 and 0.0.
            return list.map {
                when (it) {
                    is Number -> it.toDouble()
                    is String -> it.trim().toDoubleOrNull() ?: 0.0
                    else -> 0.0
                }
            }
        }

        fun dictionaryIntList(dictionary: Map<String, Any?>, key: String): List<Int> {
            val list = dictionary[key] as? List<*> ?: return mutableListOf()
            return list.map {
                when (it) {
                    is Number -> it.toInt()
                    is String -> it.trim().toIntOrNull() ?: 0
                    else -> 0
                }
            }
        }

        fun emptyDictionary(): MutableMap<String, Any> {
            // Each call returns a new mutable map, so callers can fill it without affecting anyone
            // else.
            return mutableMapOf()
        }

        fun emptyDictionaryList(): MutableList<MutableMap<String, Any>> {
            return mutableListOf()
        }

        /**
         * A JSON object as a dictionary; empty, malformed or non-object text gives an empty one.
         */
        fun jsonDecode(json: String) = JsonDictionary.dictionary(jsonObjectDecode(json))

        /**
         * A JSON array as a list; empty, malformed or non-array text gives an empty one.
         */
        fun jsonListDecode(json: String) = JsonDictionary.dictionaryList(jsonArrayDecode(json))

        fun jsonStringListDecode(json: String): List<String> {
            // Null items are dropped and parsed numbers become their text, so the array [1,"a"]
            // gives "1" and "a".
            return jsonArrayDecode(json).filterNotNull().map { it as? String ?: it.toString() }
        }

        fun jsonEncode(dictionary: Any?): String {
            val sb = StringBuilder()
            // Keys are written in the map's own iteration order. appendJson decides how each kind
            // of value is written.
            appendJson(sb, dictionary, false)
            return sb.toString()
        }

        /**
         * Keys in sorted order at every level, so the same content always gives the same text.
         */
        fun jsonEncodeFieldNameSorted(obj: JsonObject): String {
            val sb = StringBuilder()
            // The flag makes appendJson sort keys by their text at every nested map level. List
            // order is kept as it is.
            appendJson(sb, obj, true)
            return sb.toString()
        }

        fun dictionaryToJsonObject(dictionary: Map<String, Any?>): JsonObject {
            // Nested maps, lists and arrays become Klaxon JsonObject and JsonArray through
            // toJsonValue. Other values are stored as they are.
            val map = LinkedHashMap<String, Any?>()
            for ((key, value) in dictionary) {
                map[key] = toJsonValue(value)
            }
            return JsonObject(map)
        }

        fun dictionaryToJson(dictionary: Map<String, Any?>): String {
            // This and the two list variants below only call jsonEncode; their parameter types
            // just narrow what callers may pass.
            return jsonEncode(dictionary)
        }

        fun listToJson(list: List<Any?>): String {
            return jsonEncode(list)
        }

        fun stringListToJson(list: List<String>): String {
            return jsonEncode(list)
        }

        /**
         * Objects come back as LinkedHashMap and arrays as ArrayList; numbers as Int, Long or Double.
         */
        private fun jsonParse(json: String): Any? {
            // Blank text skips the parser. Any exception the parser throws also gives null, which
            // the decoders below turn into an empty map or list.
            if (json.isBlank()) return null
            return try {
                plainValue(Parser.default().parse(StringBuilder(json)))
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Recurses so that nested parser objects and arrays also become LinkedHashMap and
         * ArrayList. Keys are turned into strings through toString.
         */
        private fun plainValue(value: Any?): Any? {
            return when (value) {
                is Map<*, *> -> {
                    val map = LinkedHashMap<String, Any?>()
                    for ((key, item) in value) {
                        map[key.toString()] = plainValue(item)
                    }
                    map
                }
                is List<*> -> value.mapTo(ArrayList()) { plainValue(it) }
                else -> value
            }
        }

        /**
         * A top-level array or scalar fails the safe cast, so "[1]" or "5" gives a new empty map.
         */
        private fun jsonObjectDecode(json: String): MutableMap<String, Any?> {
            @Suppress("UNCHECKED_CAST")
            return jsonParse(json) as? MutableMap<String, Any?> ?: LinkedHashMap()
        }

        /**
         * Likewise a top-level object fails this cast, so "{}" gives a new empty list.
         */
        private fun jsonArrayDecode(json: String): MutableList<Any?> {
            @Suppress("UNCHECKED_CAST")
            return jsonParse(json) as? MutableList<Any?> ?: ArrayList()
        }

        /**
         * Existing Klaxon values pass through unchanged. Other maps get string keys, and each
         * Iterable or Array becomes a JsonArray with every element converted recursively.
         */
        private fun toJsonValue(value: Any?): Any? {
            return when (value) {
                is JsonObject, is JsonArray<*> -> value
                is Map<*, *> -> {
                    val map = LinkedHashMap<String, Any?>()
                    for ((key, item) in value) {
                        map[key.toString()] = toJsonValue(item)
                    }
                    JsonObject(map)
                }
                is Iterable<*> -> JsonArray(value.map { toJsonValue(it) })
                is Array<*> -> JsonArray(value.map { toJsonValue(it) })
                else -> value
            }
        }

        private fun appendJson(sb: StringBuilder, value: Any?, sorted: Boolean) {
            // Double and Float are checked before Number so that NaN and infinities are written as
            // null, since JSON has no literal for them.
            when (value) {
                null -> sb.append("null")
                is String -> appendJsonString(sb, value)
                is Boolean -> sb.append(value)
                is Double -> sb.append(if (value.isNaN() || value.isInfinite()) "null" else value.toString())
                is Float -> sb.append(if (value.isNaN() || value.isInfinite()) "null" else value.toString())
                is Number -> sb.append(value.toString())
                is Map<*, *> -> {
                    // Keys are turned into text before sorting, so "10" sorts before "9".
                    val keyList = value.keys.map { it.toString() }
                    sb.append('{')
                    var first = true
                    for (key in if (sorted) keyList.sorted() else keyList) {
                        // first stops a comma from being written before the first entry, giving
                        // {"a":1,"b":2}.
                        if (!first) sb.append(',')
                        first = false
                        appendJsonString(sb, key)
                        sb.append(':')
                        appendJson(sb, value[key], sorted)
                    }
                    sb.append('}')
                }
                is Iterable<*> -> {
                    sb.append('[')
                    var first = true
                    for (item in value) {
                        if (!first) sb.append(',')
                        first = false
                        appendJson(sb, item, sorted)
                    }
                    sb.append(']')
                }
                is Array<*> -> appendJson(sb, value.asList(), sorted)
                is Enum<*> -> appendJsonString(sb, value.name)
                else -> appendJsonString(sb, value.toString())
            }
        }

        private fun appendJsonString(sb: StringBuilder, text: String) {
            sb.append('"')
            for (ch in text) {
                when (ch) {
                    '"' -> sb.append("\\\"")
                    '\\' -> sb.append("\\\\")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '\t' -> sb.append("\\t")
                    '\b' -> sb.append("\\b")
                    '\u000C' -> sb.append("\\f")
                    else -> if (ch < ' ') sb.append(String.format(Locale.ROOT, "\\u%04x", ch.code)) else sb.append(ch)
                }
            }
            sb.append('"')
        }

        // Date and time. Timestamps are seconds since 1970.

        fun time(): Date {
            // time, now and getNow each return a new Date for the current moment.
            return Date()
        }

        val now: Date
            /**
             * Without the rename, this getter would have the same JVM signature as the getNow
             * function below.
             */
            @JvmName("nowValue")
            get() = Date()

        fun getNow(): Date {
            return Date()
        }

        /**
         * A new Calendar on every read, since callers change the one they get.
         */
        val calendar: Calendar
            /**
             * Renamed for the same reason as now, since getCalendar below has the getter's JVM
             * signature.
             */
            @JvmName("calendarValue")
            get() = Calendar.getInstance()

        fun getCalendar(): Calendar {
            return Calendar.getInstance()
        }

        fun timestamp(): Long {
            return timestamp(Date())
        }

        fun timestamp(date: Date): Long {
            // floorDiv rounds toward negative infinity, so -500 ms (half a second before 1970)
            // gives -1, not 0.
            return Math.floorDiv(date.time, 1000L)
        }

        fun timestampDouble(date: Date = Date()): Double {
            // Milliseconds are kept as a fraction, so 1500 ms gives 1.5.
            return date.time / 1000.0
        }

        fun dateFromTimestamp(timestamp: Long): Date {
            // Seconds are scaled to the milliseconds Date expects, so 1 gives one second after
            // 1970 UTC.
            return Date(timestamp * 1000L)
        }

        fun dateFromTimestamp(timestamp: Int): Date {
            // The Int is widened to Long before the multiplication by 1000, so the product cannot
            // overflow Int.
            return dateFromTimestamp(timestamp.toLong())
        }

        fun timestampToDate(timestamp: Int): Date {
            return dateFromTimestamp(timestamp)
        }

        /**
         * null or the timestamp-0 date. When it answers false, the compiler knows date is not null.
         */
        @OptIn(ExperimentalContracts::class)
        fun isDateEmpty(date: Date?): Boolean {
            contract {
                returns(false) implies (date != null)
            }
            // Timestamp 0 counts as empty, so the moment of 1970 UTC itself reads as empty too.
            return date == null || date.time == 0L
        }

        @OptIn(ExperimentalContracts::class)
        fun isDateNotEmpty(date: Date?): Boolean {
            contract {
                returns(true) implies (date != null)
            }
            // The exact negation of isDateEmpty. A true answer lets the compiler treat date as
            // non-null.
            return date != null && date.time != 0L
        }

        fun dateToday(): Date {
            return dateDay(Date())
        }

        fun dateDay(date: Date): Date {
            // Works in the default time zone, so the same instant can fall on different days on
            // devices in different zones.
            val c = calendarOf(date)
            clearTime(c)
            return c.time
        }

        fun dateDayLastMinute(date: Date): Date {
            val c = calendarOf(date)
            // Keeps the local day and sets 23:59:59.000, so 10:15 gives 23:59:59 on that same day.
            c.set(Calendar.HOUR_OF_DAY, 23)
            c.set(Calendar.MINUTE, 59)
            c.set(Calendar.SECOND, 59)
            c.set(Calendar.MILLISECOND, 0)
            return c.time
        }

        fun dateHour(date: Date): Date {
            return dateHourStep(date, 1)
        }

        fun dateTwoHour(date: Date): Date {
            return dateHourStep(date, 2)
        }

        fun dateWeek(date: Date): Date {
            val c = calendarOf(date)
            clearTime(c)
            // Steps back one day at a time until the locale's first weekday, taking at most six
            // steps. With Sunday first, a Wednesday gives the Sunday before it.
            while (c.get(Calendar.DAY_OF_WEEK) != c.firstDayOfWeek) {
                c.add(Calendar.DAY_OF_MONTH, -1)
            }
            return c.time
        }

        fun dateMonth(date: Date): Date {
            val c = calendarOf(date)
            clearTime(c)
            c.set(Calendar.DAY_OF_MONTH, 1)
            return c.time
        }

        fun dateQuarter(date: Date): Date {
            val c = calendarOf(date)
            clearTime(c)
            c.set(Calendar.DAY_OF_MONTH, 1)
            // Integer division maps months 0 to 11 onto 0, 3, 6 or 9, so May (4) gives April (3).
            // Day 1 is set first, so the new month never overflows its length.
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3)
            return c.time
        }

        fun dateYear(date: Date): Date {
            return dateYearStep(date, 1)
        }

        fun dateFiveYear(date: Date): Date {
            return dateYearStep(date, 5)
        }

        fun dateTenYear(date: Date): Date {
            return dateYearStep(date, 10)
        }

        fun dateYearNumber(date: Date): Int {
            return calendarOf(date).get(Calendar.YEAR)
        }

        fun yearOfDate(date: Date): Int {
            return dateYearNumber(date)
        }

        /**
         * The start of the period of dateType that holds date.
         */
        fun dateByDateType(date: Date, dateType: DateType): Date {
            // Minute only clears seconds and milliseconds. Every other type uses its truncation
            // helper, and FourHour calls dateHourStep directly.
            return when (dateType) {
                DateType.Minute -> {
                    val c = calendarOf(date)
                    c.set(Calendar.SECOND, 0)
                    c.set(Calendar.MILLISECOND, 0)
                    c.time
                }
                DateType.Hour -> dateHour(date)
                DateType.TwoHour -> dateTwoHour(date)
                DateType.FourHour -> dateHourStep(date, 4)
                DateType.Day -> dateDay(date)
                DateType.Week -> dateWeek(date)
                DateType.Month -> dateMonth(date)
                DateType.Quarter -> dateQuarter(date)
                DateType.Year -> dateYear(date)
                DateType.FiveYear -> dateFiveYear(date)
                DateType.TenYear -> dateTenYear(date)
            }
        }

        /**
         * count periods of dateType later (earlier when negative).
         */
        fun dateAdd(date: Date, count: Int, dateType: DateType): Date {
            val c = calendarOf(date)
            // Calendar.add carries into larger fields and clamps the day, so one Month added to
            // January 31 gives the last day of February, not a day in March. The time of day is
            // kept.
            when (dateType) {
                DateType.Minute -> c.add(Calendar.MINUTE, count)
                DateType.Hour -> c.add(Calendar.HOUR_OF_DAY, count)
                DateType.TwoHour -> c.add(Calendar.HOUR_OF_DAY, count * 2)
                DateType.FourHour -> c.add(Calendar.HOUR_OF_DAY, count * 4)
                DateType.Day -> c.add(Calendar.DAY_OF_MONTH, count)
                DateType.Week -> c.add(Calendar.DAY_OF_MONTH, count * 7)
                DateType.Month -> c.add(Calendar.MONTH, count)
                DateType.Quarter -> c.add(Calendar.MONTH, count * 3)
                DateType.Year -> c.add(Calendar.YEAR, count)
                DateType.FiveYear -> c.add(Calendar.YEAR, count * 5)
                DateType.TenYear -> c.add(Calendar.YEAR, count * 10)
            }
            return c.time
        }

        /**
         * The start of the period after the one of dateType that holds date, for an exclusive
         * upper bound.
         */
        fun dateAggregatedEnd(date: Date, dateType: DateType): Date {
            // The date is truncated first, so for Month, any day in March gives April 1 at
            // midnight.
            return dateAdd(dateByDateType(date, dateType), 1, dateType)
        }

        fun datetimeAddSecond(date: Date, count: Int): Date {
            return datetimeAdd(date, Calendar.SECOND, count)
        }

        fun datetimeAddMinute(date: Date, count: Int): Date {
            return datetimeAdd(date, Calendar.MINUTE, count)
        }

        fun datetimeAddHour(date: Date, count: Int): Date {
            return datetimeAdd(date, Calendar.HOUR_OF_DAY, count)
        }

        fun datetimeAddDay(date: Date, count: Int): Date {
            return datetimeAdd(date, Calendar.DAY_OF_MONTH, count)
        }

        fun datetimeAddMonth(date: Date, count: Int): Date {
            return datetimeAdd(date, Calendar.MONTH, count)
        }

        fun datetimeAddYear(date: Date, count: Int): Date {
            return datetimeAdd(date, Calendar.YEAR, count)
        }

        /**
         * Whole calendar days from one date to the other; negative when to is earlier.
         */
        fun intervalDay(from: Date, to: Date): Int {
            // Both ends are truncated to local midnight first.
            val difference = dateDay(to).time - dateDay(from).time
            // Rounding instead of truncating absorbs a 23- or 25-hour day at a daylight-saving
            // change, so neighboring days still differ by exactly 1.
            return Math.round(difference / 86400000.0).toInt()
        }

        /**
         * month counts from 0, as the date picker gives it.
         */
        fun buildDate(year: Int, month: Int, day: Int): Date {
            val c = Calendar.getInstance()
            // clear() drops the current time, so the result is midnight of that day. Fields are
            // lenient by default, so day 32 of month 0 rolls over to February 1.
            c.clear()
            c.set(year, month, day)
            return c.time
        }

        /**
         * Text that does not match the format gives dateEmpty.
         */
        fun dateFromString(text: String, format: String): Date {
            return try {
                TextUtil.extractDate(text, format)
            } catch (e: Exception) {
                dateEmpty
            }
        }

        /**
         * null or an empty date gives "".
         */
        fun dateFormat(date: Date?, format: String): String {
            if (date == null || isDateEmpty(date)) return stringEmpty
            return dateFormatterByFormat(format).format(date)
        }

        fun dateTextWithEmpty(date: Date): String {
            return dateFormat(date, "MM/dd/yyyy")
        }

        fun timeText(date: Date): String {
            return dateFormat(date, "h:mm a")
        }

        fun abbrDateTimeText(date: Date): String {
            return dateFormat(date, "MM/dd/yyyy h:mm a")
        }

        /**
         * The time for today, month and day within this year, else the full date.
         */
        fun smartDateText(date: Date): String {
            // Today is checked first, so a time earlier today shows as the time alone, even though
            // it also matches this year.
            if (dateDay(date) == dateToday()) {
                return timeText(date)
            }
            if (dateYearNumber(date) == dateYearNumber(Date())) {
                return dateFormat(date, "MMM d")
            }
            return dateFormat(date, "MMM d, yyyy")
        }

        fun dayAgoText(date: Date): String {
            // Counts from date to today, so a past date is positive. A date 3 days back gives "3"
            // with the days and ago words, and one 3 days ahead gives "3" with the days word.
            val days = intervalDay(date, dateToday())
            return when {
                days == 0 -> Language.today
                days == 1 -> Language.yesterday
                days == -1 -> Language.tomorrow
                days > 1 -> String.format("%d %s %s", days, Language.days, Language.ago)
                else -> String.format("%d %s", -days, Language.days)
            }
        }

        fun dateFriendlyText(date: Date): String {
            // Same sign as dayAgoText: 1 is yesterday and -1 is tomorrow. Any other distance shows
            // the full date.
            return when (intervalDay(date, dateToday())) {
                0 -> Language.today
                1 -> Language.yesterday
                -1 -> Language.tomorrow
                else -> dateFormat(date, "MMM d, yyyy")
            }
        }

        fun dateAbbrText(date: Date, dateType: DateType = DateType.Day): String {
            return when (dateType) {
                DateType.Minute, DateType.Hour, DateType.TwoHour, DateType.FourHour -> dateFormat(date, "MMM d, h:mm a")
                DateType.Day, DateType.Week -> dateFormat(date, "MMM d, yyyy")
                DateType.Month -> dateFormat(date, "MMM yyyy")
                // The quarter number is month / 3 + 1, so August (month 7) gives Q3.
                DateType.Quarter -> String.format("Q%d %d", calendarOf(date).get(Calendar.MONTH) / 3 + 1, dateYearNumber(date))
                DateType.Year, DateType.FiveYear, DateType.TenYear -> dateFormat(date, "yyyy")
            }
        }

        fun dateTypePrefix(dateType: DateType): String {
            // Only Week gets a prefix, the week word followed by a space; every other type gets
            // stringEmpty.
            return if (dateType == DateType.Week) Language.week + " " else stringEmpty
        }

        fun dateTypeText(dateType: DateType): String {
            return DateType.text(dateType)
        }

        /**
         * The range type whose period is as long as the aggregation.
         */
        fun dateTypeToDateRangeType(dateType: DateType): DateRangeType {
            // Every sub-day aggregation maps to Daily, and Year, FiveYear and TenYear all map to
            // Yearly.
            return when (dateType) {
                DateType.Minute, DateType.Hour, DateType.TwoHour, DateType.FourHour, DateType.Day -> DateRangeType.Daily
                DateType.Week -> DateRangeType.Weekly
                DateType.Month -> DateRangeType.Monthly
                DateType.Quarter -> DateRangeType.Quarterly
                DateType.Year, DateType.FiveYear, DateType.TenYear -> DateRangeType.Yearly
            }
        }

        /**
         * A new Calendar per call, so the helpers can set fields freely without touching shared
         * state.
         */
        private fun calendarOf(date: Date): Calendar {
            val c = Calendar.getInstance()
            c.time = date
            return c
        }

        private fun clearTime(c: Calendar) {
            // HOUR_OF_DAY is used rather than HOUR, so afternoon times go to midnight instead of
            // noon.
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
        }

        private fun dateHourStep(date: Date, hours: Int): Date {
            val c = calendarOf(date)
            // Floors the hour to a multiple of hours. With 2, 15:40 gives 14:00, and with 4 it
            // gives 12:00. The day is kept.
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) / hours * hours)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            return c.time
        }

        private fun dateYearStep(date: Date, years: Int): Date {
            val c = calendarOf(date)
            clearTime(c)
            // Floors the year to a multiple of years. With 5, year 2023 gives 2020; with 10, 2023
            // gives 2020 and 2030 stays 2030. The result is January 1 at midnight.
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) / years * years)
            c.set(Calendar.MONTH, Calendar.JANUARY)
            c.set(Calendar.DAY_OF_MONTH, 1)
            return c.time
        }

        private fun datetimeAdd(date: Date, field: Int, count: Int): Date {
            val c = calendarOf(date)
            // Shared by the datetimeAdd helpers. The time of day is kept, and a negative count
            // moves back in time.
            c.add(field, count)
            return c.time
        }

        // Numbers and text

        fun trimText(name: String): String {
            // Trims whitespace, as Char.isWhitespace defines it, at both ends only.
            return name.trim()
        }

        /**
         * A number for SQL text: '.' as decimal point, no grouping, no exponent.
         */
        fun doubleValueText(value: Double): String {
            // SQL has no literal for NaN or infinity, so both become "0".
            if (value.isNaN() || value.isInfinite()) return "0"
            // valueOf goes through Double.toString, so 0.1 gives "0.1" rather than its long binary
            // expansion. toPlainString writes 1e20 in full digits.
            return BigDecimal.valueOf(value).toPlainString()
        }

        fun trimmedNumberFormat(value: Int): String {
            return value.toString()
        }

        /**
         * No trailing zeros: 7.25 gives "7.25", 10.0 gives "10".
         */
        fun trimmedNumberFormat(value: Double): String {
            if (value.isNaN() || value.isInfinite()) return "0"
            // Ten decimals first remove binary noise, so 0.30000000000000004 gives "0.3".
            // stripTrailingZeros would leave 100 as 1E+2, and toPlainString prints it as "100".
            val text = BigDecimal.valueOf(value).setScale(10, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            return if (text == "-0") "0" else text
        }

        /**
         * Half away from zero to the given decimals: 2.345 gives 2.35.
         */
        fun round(value: Double, decimals: Int = 2): Double {
            // BigDecimal cannot hold NaN or infinity, so both are returned unchanged.
            if (value.isNaN() || value.isInfinite()) return value
            // valueOf uses the shortest decimal text, so 2.345 is taken as exactly 2.345 and
            // rounds up. Its binary value, slightly below 2.345, would round down.
            return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
        }

        /**
         * Values under half a cent are left-overs of rounded sums and count as 0.
         */
        fun normalizedInsignificantValue(value: Double): Double {
            // The check uses the absolute value, so -0.004 also becomes 0.0, while 0.005 is kept.
            return if (abs(value) < 0.005) 0.0 else value
        }

        /**
         * Values of 1 or more are rounded to decimals; smaller ones keep that many significant
         * digits, so 0.000123 stays 0.00012 instead of 0.0.
         */
        fun smartRound(value: Double, decimals: Int = 2): Double {
            if (value.isNaN() || value.isInfinite() || value == 0.0) return value
            // The boundary is the absolute value, so -1.234 rounds to -1.23, just like its
            // positive.
            if (abs(value) >= 1) return round(value, decimals)
            // MathContext counts significant digits rather than decimals, so decimals of 3 turns
            // 0.00012345 into 0.000123.
            return BigDecimal.valueOf(value).round(MathContext(decimals, RoundingMode.HALF_UP)).toDouble()
        }

        /**
         * Grouped, with 2 decimals: 1234.5 gives "1,234.50".
         */
        fun groupingNumberFormat(value: Double): String {
            // A new DecimalFormat is made in the default locale on each call, so separators follow
            // the device. It rounds half-even, so 0.125 gives "0.12".
            return DecimalFormat("#,##0.00").format(value)
        }

        /**
         * K, M, B or T for thousands and up: 1234.0 gives "1.23K"; trailing zeros are dropped.
         */
        fun abbrTextOfFloat(value: Double, decimals: Int = 2): String {
            val absValue = abs(value)
            // Thresholds are tried largest first on the absolute value, so negatives get the same
            // suffix: -2500.0 gives "-2.5K".
            val (unit, suffix) = when {
                absValue >= 1e12 -> Pair(1e12, "T")
                absValue >= 1e9 -> Pair(1e9, "B")
                absValue >= 1e6 -> Pair(1e6, "M")
                absValue >= 1e3 -> Pair(1e3, "K")
                else -> Pair(1.0, stringEmpty)
            }
            // The value is divided, rounded to decimals, then trimmed: 1500000.0 becomes 1.5, then
            // "1.5M".
            return trimmedNumberFormat(round(value / unit, decimals)) + suffix
        }

        /**
         * The grid step in the unit abbrTextOfFloat uses for the larger end. Negative when such a
         * step would need more than 2 decimals, so the caller shows full values instead.
         */
        fun abbrStepValue(min: Double, max: Double, count: Int): Double {
            // A count of zero or less gives -1 at once, so the division below never divides by
            // zero.
            if (count <= 0) return -1.0
            val step = (max - min) / count
            // The unit follows the end with the larger magnitude, using the same thresholds as
            // abbrTextOfFloat.
            val absValue = maxOf(abs(min), abs(max))
            val unit = when {
                absValue >= 1e12 -> 1e12
                absValue >= 1e9 -> 1e9
                absValue >= 1e6 -> 1e6
                absValue >= 1e3 -> 1e3
                else -> 1.0
            }
            // Below 1000 the nice step is returned in plain units, with no check on its decimals.
            if (unit == 1.0) return niceStep(step)
            val abbrStep = niceStep(step / unit)
            // With min 0, max 5000 and count 4, the step is 1250 and the unit 1000; 1.25 becomes 2
            // in niceStep, giving 2.0. For 1000 to 1001 over 10 steps, the scaled step is about
            // 0.0001, below 0.01, so the result is -1.
            return if (abbrStep < 0.01) -1.0 else abbrStep
        }

        private fun niceStep(step: Double): Double {
            // Zero, negative, NaN and infinite steps have no usable logarithm, so they are
            // returned unchanged.
            if (step <= 0 || step.isNaN() || step.isInfinite()) return step
            val magnitude = 10.0.pow(floor(log10(step)))
            val fraction = step / magnitude
            // Rounds the step up to 1, 2 or 5 times a power of ten. For 1250, the magnitude is
            // 1000 and the fraction 1.25, giving 2000. For 0.03, the magnitude is 0.01 and the
            // fraction 3, giving 0.05.
            val niceFraction = when {
                fraction <= 1 -> 1.0
                fraction <= 2 -> 2.0
                fraction <= 5 -> 5.0
                else -> 10.0
            }
            return niceFraction * magnitude
        }

        fun percentageText(value: Double): String {
            // The value is already in percent and is formatted in the default locale, so 12.5
            // gives "12.50%".
            return String.format("%.2f%%", value)
        }

        fun simpleEncrypt(text: String): String {
            return TextUtil.simpleEncrypt(text)
        }

        fun simpleDecrypt(text: String): String {
            return TextUtil.simpleDecrypt(text)
        }

        // Lists

        /**
         * The first limit items, as a new list.
         */
        fun <T> limitList(list: MutableList<T>, limit: Int): MutableList<T> {
            // A negative limit counts as 0, and a limit past the size copies the whole list. The
            // source list is not changed.
            return list.take(maxOf(limit, 0)).toMutableList()
        }

        fun insertList(target: MutableList<Any>, source: List<Any>, index: Int) {
            // Inserts all of source before index and shifts later items back. index must be from 0
            // to target's size, and the size itself appends.
            target.addAll(index, source)
        }

        /**
         * Sorts in place by a property name; a dotted name such as "client.name" follows the path.
         * Numbers compare by value, texts without case, dates by time; missing values come first.
         */
        fun <T : Any> sortList(list: MutableList<T>, sortField: String, ascending: Boolean) {
            // Values are read through reflection anew in each comparison. reversed() flips the
            // whole order, so in a descending sort missing values come last.
            val comparator = Comparator<T> { a, b -> compareSortValue(sortValue(a, sortField), sortValue(b, sortField)) }
            // sortWith is stable, so items with equal keys keep their current order.
            list.sortWith(if (ascending) comparator else comparator.reversed())
        }

        private fun sortValue(obj: Any, sortField: String): Any? {
            var value: Any? = obj
            // Each dotted segment is read from the previous result. A null part way stops with
            // null, so "client.name" with no client gives null.
            for (name in sortField.split(".")) {
                val current = value ?: return null
                value = sortFieldValue(current, name)
            }
            return value
        }

        private fun sortFieldValue(obj: Any, name: String): Any? {
            if (name.isEmpty()) return null
            // Tries getName, then isName, then a method called exactly name, taking the first
            // public zero-argument match. If none exists, instanceProperty is used.
            val capitalized = name.substring(0, 1).uppercase() + name.substring(1)
            val methodNameList = listOf("get$capitalized", "is$capitalized", name)
            for (methodName in methodNameList) {
                val method = obj.javaClass.methods.firstOrNull { it.name == methodName && it.parameterCount == 0 }
                if (method != null) {
                    return method.invoke(obj)
                }
            }
            return instanceProperty(obj, name)
        }

        private fun compareSortValue(a: Any?, b: Any?): Int {
            if (a == null || b == null) {
                // Null sorts before any value, so null against 5 gives -1.
                return if (a == null && b == null) 0 else if (a == null) -1 else 1
            }
            // Values of different kinds, such as a number and a text, fall through to comparing
            // their toString text without case.
            return when {
                // Mixed number types are compared as Double, so Int 2 and Long 10 order by value.
                a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
                a is String && b is String -> a.compareTo(b, ignoreCase = true)
                a is Date && b is Date -> a.compareTo(b)
                a is Boolean && b is Boolean -> a.compareTo(b)
                else -> a.toString().compareTo(b.toString(), ignoreCase = true)
            }
        }

        // Random values for sample data

        fun getRandomIndex(n: Int): Int {
            // Gives an index from 0 to n-1. An n of 0 or less gives 0, where nextInt would throw.
            return if (n <= 0) 0 else Random.nextInt(n)
        }

        fun getRandomCount(n: Int): Int {
            // Shifted by one to give 1 to n. An n of 0 or less gives 0.
            return if (n <= 0) 0 else Random.nextInt(n) + 1
        }

        /**
         * A whole number from 1 to n, as Double (used for quantities).
         */
        fun getRandomInt(n: Int): Double {
            return getRandomCount(n).toDouble()
        }

        fun getRandomFloat(): Float {
            // Returns a value from 0.0 inclusive up to 1.0 exclusive.
            return Random.nextFloat()
        }
    }
}
