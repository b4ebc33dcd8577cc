/*
 * Groups documents into buckets by date or by document type, and builds coloured multi-line
 * summary text for a group. The companion's date grouping fills a LinkedHashMap keyed by the
 * bucketed date and keeps each document once per bucket. It then wraps each bucket in a
 * DocumentGroup and sorts the groups by date. On a group, summaryAttributedText calls
 * typeGroupList to split the documents by type. Each non-empty type group becomes one line from
 * documentListSummaryText, coloured by appendSpannedString.
 */
package com.velrivo.invoice

import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class DocumentGroup {
    var date: Date = dateEmpty
    var documentType: DocumentType = DocumentType.Invoice

    var documentList: List<Document> = ArrayList()

    // One colored summary line per document type that has documents
    val summaryAttributedText: SpannedString
        get() {
            // The newline check reads the accumulated length, so only lines after the first get a
            // leading newline.
            var string = SpannedString(stringEmpty)
            val list = typeGroupList()
            for (i in 0 until list.size) {
                val group = list[i]
                val shouldAppendNewLine = string.length > 0
                // Types with no documents are skipped, so a group holding only invoices and credit
                // memos yields exactly two lines.
                if (group.documentList.size > 0) {
                    val color = DocumentTypeProperty.color(group.documentType)
                    string = appendSpannedString(
                        string,
                        documentListSummaryText(group.documentList, group.documentType),
                        color,
                        shouldAppendNewLine
                    )
                }
            }
            return string
        }

    /**
     * Works like appendSpannedString on plain text, with no span; the newline goes before the
     * text.
     */
    fun appendString(text: String, shouldAppendNewLine: Boolean): String {
        return if (shouldAppendNewLine) "\n" + text else text
    }

    fun appendSpannedString(
        spannedString: SpannedString,
        text: String,
        color: Int,
        shouldAppendNewLine: Boolean
    ): SpannedString {
        val string = if (shouldAppendNewLine) {
            // The newline sits inside the coloured range, so the span covers it as well.
            SpannableString("\n" + text)
        } else {
            SpannableString(text)
        }
        // 33 = SPAN_EXCLUSIVE_EXCLUSIVE
        string.setSpan(ForegroundColorSpan(color), 0, string.length, 33)
        // TextUtils.concat keeps the spans of both parts, so earlier lines keep their own colours.
        return TextUtils.concat(spannedString, string) as SpannedString
    }

    /**
     * Returns a new list in the original order; it is empty when no document has that type.
     */
    fun documentListByDocumentType(documentType: DocumentType): List<Document> {
        val list: MutableList<Document> = ArrayList()
        for (document in documentList) {
            if (document.documentType == documentType) {
                list.add(document)
            }
        }
        return list
    }

    // Splits the documents into one group per document type, from 1 up to CreditMemo
    fun typeGroupList(): List<DocumentGroup> {
        val list: MutableList<DocumentGroup> = ArrayList()
        // Groups come out in ascending type value, which fixes the line order of the summary.
        // Every type in the range gets a group, even one with an empty list.
        for (i in 1..DocumentType.CreditMemo.value) {
            val type = DocumentType.fromInt(i)
            val group = DocumentGroup()
            group.documentType = type
            group.documentList = documentListByDocumentType(type)
            list.add(group)
        }
        return list
    }

    companion object {

        fun groupByDateDay(documentList: List<Document>): Map<Date, List<Document>> {
            val groupMap = LinkedHashMap<Date, MutableList<Document>>()

            // The LinkedHashMap keeps buckets in the order their first document appears.
            documentList.forEach { document ->
                val dateValue = Util.dateDay(document.date)
                val list = groupMap.getOrPut(dateValue) {
                    mutableListOf()
                }
                // indexOf compares with equals, so a document that occurs twice lands in its
                // bucket only once.
                if (list.indexOf(document) == -1) {
                    list.add(document)
                }
            }

            return groupMap
        }

        fun dateGroupList(documentList: List<Document>): List<DocumentGroup> {
            val groupList = ArrayList<DocumentGroup>()

            groupByDateDay(documentList).forEach { (key, value) ->
                val group = DocumentGroup()
                group.date = key
                group.documentList = value
                groupList.add(group)
            }

            Util.sortList(groupList as MutableList<Any>, "date", false)

            return groupList
        }

        /**
         * Same bucketing as groupByDateDay, but the key comes from Util.dateByDateType, so one
         * bucket can span a longer period than a day.
         */
        fun groupItemListByDateType(
            documentList: List<Document>,
            dateType: DateType = DateType.Day
        ): Map<Date, List<Document>> {
            val groupMap = LinkedHashMap<Date, MutableList<Document>>()

            documentList.forEach { document ->
                val dateValue = Util.dateByDateType(document.date, dateType)
                val list = groupMap.getOrPut(dateValue) {
                    mutableListOf()
                }
                if (list.indexOf(document) == -1) {
                    list.add(document)
                }
            }

            return groupMap
        }

        fun dateGroupList(
            documentList: List<Document>,
            dateType: DateType = DateType.Day
        ): List<DocumentGroup> {
            val groupList = ArrayList<DocumentGroup>()

            val documentMap = groupItemListByDateType(documentList, dateType)
            documentMap.forEach { (key, value) ->
                val group = DocumentGroup()
                group.date = key
                group.documentList = value
                groupList.add(group)
            }

            // Sorts groups newest first; a list of zero or one group is left as it is.
            if (groupList.size > 1) {
                groupList.sortByDescending { group ->
                    group.date
                }
            }

            return groupList
        }

        // Count, type name and the summed amounts; paid and unpaid only for invoices
        fun documentListSummaryText(documentList: List<Document>, documentType: DocumentType): String {
            val typeText = Document.documentTypeText(documentType)
            // The currency of the last document wins; "USD" stays only when the list is empty.
            var currency = "USD"
            var total = 0.0
            var paid = 0.0
            var balanceDue = 0.0
            for (document in documentList) {
                total += document.total
                paid += document.paid
                balanceDue += document.balanceDue
                currency = document.currency
            }
            val totalText = Currency.currencyText(total, currency)
            val paidText = Currency.currencyText(paid, currency)
            val balanceDueText = Currency.currencyText(balanceDue, currency)

            var text = String.format(Locale.ROOT, "%d %s", documentList.size, typeText)
            // Zero or negative sums are left out. For example, two invoices with totals 100 and
            // 50, paid 100 and balances 0 and 50 give the count and type, then total 150, paid 100
            // and unpaid 50.
            if (total > 0.0) {
                text += String.format(Locale.ROOT, ", total: %s", totalText)
            }
            if (documentType == DocumentType.Invoice) {
                if (paid > 0.0) {
                    text += String.format(Locale.ROOT, ", paid: %s", paidText)
                }
                if (balanceDue > 0.0) {
                    text += String.format(Locale.ROOT, ", unpaid: %s", balanceDueText)
                }
            }
            return text
        }
    }
}
