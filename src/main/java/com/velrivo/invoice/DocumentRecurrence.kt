/*
 * Keeps a recurring-document template (name, optional start and end dates, period) and builds
 * ordinary documents for the periods that have none yet. Serialization takes the base Document
 * dictionary and adds four keys of its own. Loading parses the base fields first and then reads
 * those keys. generateAllDocumentRecurrenceDocumentsIfNeeded goes through the stored recurrences
 * and calls missingDocumentList on each. That method steps dates out from the template's own date,
 * puts a tolerance window around each one, and creates a document wherever no existing one falls
 * inside. dateAdd memoizes calendar steps in a map that all instances share, under the companion
 * object's lock.
 */
package com.velrivo.invoice

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DocumentRecurrence : Document() {

    var name = stringEmpty
    var dateStart = dateEmpty
    var dateEnd = dateEmpty
    var frequency = PeriodType.Monthly

    companion object {

        /**
         * Memo for dateAdd, keyed by epoch milliseconds, step count and period code; it is read
         * and written only inside dateAdd under the companion lock.
         */
        val dateAddCache: MutableMap<String, Date> = mutableMapOf()

        /**
         * The base fields parsed into a plain Document are copied onto a new recurrence first,
         * then the recurrence keys are read, so the four own fields come from the dictionary.
         */
        fun fromDictionary(dictionary: Map<String, Any?>): DocumentRecurrence {
            val document = DocumentRecurrence()
            val document_partial = Document.fromDictionary(dictionary)
            document_partial.assign(document)
            document.assignFromDictionary(dictionary)
            return document
        }

        fun fromJson(json: String): DocumentRecurrence {
            val dictionary = Util.jsonDecode(json)
            return DocumentRecurrence.fromDictionary(dictionary)
        }

        fun toDictionaryList(recurrenceList: List<DocumentRecurrence>): JsonArray<JsonObject> {
            val dictionaryList = JsonArray<JsonObject>()
            for (item in recurrenceList) {
                dictionaryList.add(item.toDictionary())
            }
            return dictionaryList
        }

        fun fromDictionaryList(recurrenceItemList: List<Map<String, Any?>>): MutableList<DocumentRecurrence> {
            val recurrenceList = mutableListOf<DocumentRecurrence>()
            for (item in recurrenceItemList) {
                recurrenceList.add(DocumentRecurrence.fromDictionary(item))
            }
            return recurrenceList
        }

        /**
         * Entries that are not DocumentRecurrence are skipped. The callback runs on the caller's
         * thread and gets true when at least one recurrence produced documents.
         */
        fun generateAllDocumentRecurrenceDocumentsIfNeeded(completionBlock: (Boolean) -> Unit) {
            val recurrenceList = Document.findDocumentRecurrenceList()
            var updated = false
            for (recurrence in recurrenceList) {
                (recurrence as? DocumentRecurrence)?.let {
                    val documentList = it.missingDocumentList()
                    if (documentList.isNotEmpty()) {
                        Document.duplicateDocumentList(documentList, it)
                        updated = true
                    }
                }
            }
            completionBlock(updated)
        }

        /**
         * Steps backward from referenceDate until a date falls before dateStart, and forward until
         * one falls after dateEnd; referenceDate itself is always included, even outside the
         * range. Each step starts from the previous result, so month clamping carries forward:
         * Monthly from Jan 31 gives Feb 28, then Mar 28. Example: start Jan 10, end Apr 20,
         * reference Mar 5 gives Feb 5, Mar 5, Apr 5.
         */
        fun dateListOfFrequency(periodType: PeriodType, dateStart: Date, dateEnd: Date, referenceDate: Date): List<Date> {
            var dateList = mutableListOf<Date>()
            var datePreviousList = mutableListOf<Date>()
            var dateFollowingList = mutableListOf<Date>()
            var date = referenceDate
            while (true) {
                date = DocumentRecurrence.dateDecrease(date, periodType)
                if (date < dateStart) break
                datePreviousList.add(date)
            }
            date = referenceDate
            while (true) {
                date = DocumentRecurrence.dateIncrease(date, periodType)
                if (date > dateEnd) break
                dateFollowingList.add(date)
            }
            dateList.addAll(datePreviousList)
            dateList.add(referenceDate)
            dateList.addAll(dateFollowingList)
            // The backward dates were collected newest first, so sorting restores ascending order.
            dateList.sort()
            return dateList
        }

        // Each recurrence date gets a tolerance window in which an existing document counts as a match
        fun dateRangeListOfFrequency(periodType: PeriodType, dateStart: Date, dateEnd: Date, referenceDate: Date): MutableList<DateRange> {
            var range: DateRange
            var dateRangeList = mutableListOf<DateRange>()
            val dateList = DocumentRecurrence.dateListOfFrequency(periodType, dateStart, dateEnd, referenceDate)
            for (date in dateList) {
                range = DateRange()
                when (periodType) {
                    PeriodType.Daily -> {
                        range.dateStart = Util.datetimeAddHour(date, -12)
                        range.dateEnd = Util.datetimeAddHour(date, 12)
                    }
                    PeriodType.Weekly -> {
                        range.dateStart = Util.datetimeAddHour(date, -(12 * 7))
                        range.dateEnd = Util.datetimeAddHour(date, 12 * 7)
                    }
                    PeriodType.Biweekly -> {
                        range.dateStart = Util.datetimeAddHour(date, -(12 * 14))
                        range.dateEnd = Util.datetimeAddHour(date, 12 * 14)
                    }
                    PeriodType.Monthly -> {
                        range.dateStart = Util.datetimeAddDay(date, -15)
                        range.dateEnd = Util.datetimeAddDay(date, 15)
                    }
                    PeriodType.Quarterly -> {
                        range.dateStart = Util.datetimeAddDay(date, -15 * 3)
                        range.dateEnd = Util.datetimeAddDay(date, 15 * 3)
                    }
                    PeriodType.Yearly -> {
                        range.dateStart = Util.datetimeAddDay(date, -15 * 12)
                        range.dateEnd = Util.datetimeAddDay(date, 15 * 12)
                    }
                    else -> {}
                }
                // The exact stepped date is kept so a newly built document gets that date, not a
                // window bound.
                range.date = date
                dateRangeList.add(range)
            }
            return dateRangeList
        }

        fun dateIncrease(date: Date, periodType: PeriodType): Date {
            return DocumentRecurrence.dateAdd(date, 1, periodType)
        }

        fun dateDecrease(date: Date, periodType: PeriodType): Date {
            return DocumentRecurrence.dateAdd(date, -1, periodType)
        }

        @Synchronized fun dateAdd(date: Date, count: Int, periodType: PeriodType): Date {
            // Locale.ROOT keeps the formatted digits ASCII whatever the default locale is, so
            // equal inputs give equal keys.
            val cacheKey = "%d-%d-%d".format(Locale.ROOT, date.getTime(), count, periodType.value)
            var result = DocumentRecurrence.dateAddCache[cacheKey]
            // On a hit, the stored Date object is returned without recomputing.
            if (result != null) return result
            var calendar = Util.getCalendar()
            calendar.setTime(date)
            when (periodType) {
                PeriodType.Daily -> {
                    calendar.add(Calendar.DAY_OF_YEAR, count)
                }
                PeriodType.Weekly -> {
                    calendar.add(Calendar.DAY_OF_YEAR, count * 7)
                }
                PeriodType.Biweekly -> {
                    calendar.add(Calendar.DAY_OF_YEAR, count * 14)
                }
                PeriodType.Monthly -> {
                    // Calendar month and year arithmetic clamps the day to the target month's
                    // length, for example Jan 31 plus one month is Feb 28 or 29.
                    calendar.add(Calendar.MONTH, count)
                }
                PeriodType.Quarterly -> {
                    calendar.add(Calendar.MONTH, count * 3)
                }
                PeriodType.Yearly -> {
                    calendar.add(Calendar.YEAR, count)
                }
                else -> {}
            }
            result = calendar.getTime()
            DocumentRecurrence.dateAddCache[cacheKey] = result
            return result
        }
    }

    init {
        // Marks instances with the recurrence kind in the shared util field that the base Document
        // defines.
        util = DocumentUtil.Recurrence
    }

    override val clone: DocumentRecurrence get() {
        val document = DocumentRecurrence()
        assign(document)
        return document
    }

    override val hashText: String get() {
        // The base dictionary JSON is followed by the full dictionary, which repeats the base
        // fields and adds the recurrence keys; the MD5 of the joined text changes when any of
        // these fields changes.
        var text = Util.jsonEncode(super.toDictionary())
        text = text + Util.jsonEncode(this.toDictionary())
        return TextUtil.md5(text)
    }

    override fun toDictionary(): JsonObject {
        var dictionary = (super.toDictionary())
        assignToDictionary(dictionary)
        return dictionary
    }

    fun assignToDictionary(dictionary: MutableMap<String, Any?>) {
        dictionary["name"] = name
        // Dates are stored as timestamps and read back through Util.dateFromTimestamp in
        // assignFromDictionary.
        dictionary["dateStart"] = Util.timestamp(dateStart)
        dictionary["dateEnd"] = Util.timestamp(dateEnd)
        dictionary["frequency"] = frequency.value
    }

    fun assignFromDictionary(dictionary: Map<String, Any?>) {
        this.name = Util.dictionaryString(dictionary, "name")
        this.dateStart = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "dateStart"))
        this.dateEnd = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "dateEnd"))
        this.frequency = PeriodType.fromInt(Util.dictionaryInt(dictionary, "frequency"))
    }

    override fun assign(document: Document) {
        super.assign(document)
        // The target must be a DocumentRecurrence or the cast throws; the four own fields are
        // copied by round-tripping through this object's dictionary.
        val document_ = document as DocumentRecurrence
        document_.assignFromDictionary(this.toDictionary())
    }

    // Builds the documents that are missing for each recurrence period up to now
    fun missingDocumentList(): List<Document> {
        val documentList = mutableListOf<Document>()
        var dateStart = this.dateStart
        var dateEnd = this.dateEnd
        val dateNow = Util.time()
        // With no start date, the search goes back one year from now; the end is clamped to now,
        // so no document is built for a future period.
        dateStart = if (Util.isDateEmpty(dateStart)) Util.datetimeAddYear(dateNow, -1) else dateStart
        dateEnd = if (!Util.isDateEmpty(dateEnd) && (dateEnd <= dateNow)) dateEnd else dateNow
        // Only documents created from this template, looked up by its documentId, count as
        // covering a period.
        val existingList = Document.findDocumentListByTemplateId(this.documentId)
        val recurrenceDateRangeList = DocumentRecurrence.dateRangeListOfFrequency(this.frequency, dateStart, dateEnd, this.date)
        val familyCode = Document.documentNumberPrefix(this.documentType)
        val lastInvoice = Document.maxExistingDocumentNumber(this.documentType)
        var currentInvoice = lastInvoice
        for (recurrenceDateRange in recurrenceDateRangeList) {
            var exists = false
            for (existing in existingList) {
                // Window bounds are inclusive, so a document dated exactly on a shared edge covers
                // both neighbouring periods.
                if ((existing.date < recurrenceDateRange.dateStart) || (existing.date > recurrenceDateRange.dateEnd)) continue
                exists = true
                break
            }
            if (!exists) {
                var document = Document()
                Document.applyDefaultFields(document)
                this.applyToDocument(document)
                // Numbers continue from the highest existing number for this document type and
                // follow the ascending date order; with a maximum of 41 and two uncovered periods,
                // the new documents get 42 and 43.
                currentInvoice += 1
                document.documentNumber = Document.documentNumberByPrefixNumber(familyCode, currentInvoice)
                document.date = recurrenceDateRange.date
                documentList.add(document)
            }
        }
        return documentList
    }

}
