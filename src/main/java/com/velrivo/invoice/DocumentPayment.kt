/*
 * Models one payment recorded against an invoice document and holds the companion code that
 * stores, queries, groups, reports on and syncs these payments in the local SQLite table
 * `documentPayment`. Reads and writes pass through `find`/`findSql`/`populateList` and through
 * `sqlValueText`/`sqlUpdate`/`execSqlUpdate`; every local write that reaches `execSqlUpdate`
 * without an exception then calls `startUpSync`. Reports start from `loadDocumentPaymentList`,
 * which attaches a cloned `Document` to each payment. The payments are then grouped by period
 * (`dateDocumentPaymentList`) or by method (`methodDocumentPaymentList`), or kept as a flat list
 * for the journal. Each report has a `*Data` builder that both the `layoutRender*` methods and the
 * `export*` methods reuse, so on-screen tables and exported tables have the same rows.
 */
package com.velrivo.invoice

import android.database.Cursor
import android.database.DatabaseUtils
import android.util.Log
import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import java.util.Date
import java.util.Locale

class DocumentPayment {
    /**
     * The related invoice. It is not one of the stored columns, so rows read from the database or
     * from a dictionary start with an empty `Document()` until `loadDocumentPaymentList` or
     * `cloneExtra` fills it in.
     */
    var document                       = Document()
    var userId                         = ""             /// user.id
    /**
     * 1 marks a live row and 2 a soft-deleted one (see `delete`). `find` and the report query
     * return only rows whose state is 1.
     */
    var state                          = 1
    /**
     * Set to `Util.timestampDouble()` on each save or delete and left out of the rows written by
     * `syncUpdateListBatch`.
     */
    var timestamp                      = 0.0
    /**
     * Tie-breaker and default order for queries. It is set to the first save's timestamp when it
     * is still 0.0 and is swapped by `exchangeSequenceWith`.
     */
    var sequence                       = 0.0
    /**
     * `dateEmpty` means "not set yet"; `updateRequiredFields` checks this with `Util.isDateEmpty`
     * before it fills `created`.
     */
    var created                        = dateEmpty
    var updated                        = dateEmpty
    var documentPaymentId              = ""
    var documentId                     = ""
    var amount                         = 0.0
    var paymentMethod                  = DocumentPaymentMethod.Cash
    var note                           = ""
    /**
     * Payment date. Reports group and filter on this value, not on `created`.
     */
    var date                           = dateEmpty

    // Share of the document tax that falls on this payment amount
    val tax : Double get() {
        // Prorates the document's tax by the part of the total paid. For example, amount 50 on a
        // document with tax 20 and total 200 gives 50 × (20 / 200) = 5. A zero document total
        // gives NaN or an infinite value under Double arithmetic, and that value is carried into
        // the report sums.
        return amount * (document.tax / document.total)
    }

    companion object {
        /**
         * The label strings are read once, when the companion object is first initialized, so both
         * maps keep the `Language` values from that moment.
         */
        val sumFieldTextDictionary = mutableMapOf(
            Pair(DocumentPaymentSumField.Total, Language.invoiceLabelTotal),
            Pair(DocumentPaymentSumField.Tax, Language.invoiceLabelTax)
        )
        val documentPaymentMethodTextDictionary = mapOf(
            Pair(DocumentPaymentMethod.Cash, Language.invoicePaymentMethodCash),
            Pair(DocumentPaymentMethod.Check, Language.invoicePaymentMethodCheck),
            Pair(DocumentPaymentMethod.BankTransfer, Language.invoicePaymentMethodBankTransfer),
            Pair(DocumentPaymentMethod.CreditCard, Language.invoicePaymentMethodCreditCard),
            Pair(DocumentPaymentMethod.Paypal, Language.invoicePaymentMethodPaypal)
        )

        /**
         * Builds a new list of copies made by `getClone`, so each copy also gets its own clone of
         * the attached document.
         */
        fun cloneDocumentPaymentList(documentPaymentList : List<DocumentPayment>) : MutableList<DocumentPayment> {
            val list = mutableListOf<DocumentPayment>()
            for (documentPayment in documentPaymentList) {
                list.add(documentPayment.getClone())
            }
            return list
        }

        /**
         * Collects the attached documents, skipping payments whose document has an empty id (not
         * loaded). A document shared by several payments appears once per payment.
         */
        fun documentListOfDocumentPaymentList(documentPaymentList : List<DocumentPayment>) : MutableList<Document> {
            val list = mutableListOf<Document>()
            for (documentPayment in documentPaymentList) {
                if (documentPayment.document.documentId.length > 0) {
                    list.add(documentPayment.document)
                }
            }
            return list
        }

        /**
         * Fills the payment-by-date report template. The table and summary come from
         * `reportPaymentDateData`, and a single bar series of totals per period comes from
         * `paymentReportChartDataList`. The template content becomes `json`, and `dataSource`
         * holds a "data" map for the placeholders and an "option" map from the template's report
         * options.
         */
        fun layoutRenderReportPaymentDate(dateDocumentPaymentListList : MutableList<DateDocumentPaymentList>, dateType : DateType, dateFrom : Date, dateTo : Date) : LayoutRender {
            val layoutRender = LayoutRender()
            val tableDataPair            = reportPaymentDateData(dateDocumentPaymentListList, dateType)
            val chartDataList            = paymentReportChartDataList(dateDocumentPaymentListList, dateType, dateFrom, dateTo, DocumentPaymentSumField.Total)
            val templateOption           = TemplateOption.templateOptionByTemplateType(TemplateType.ReportPaymentDate)
            layoutRender.json            = templateOption.template.content
            layoutRender.dataSource      = mutableMapOf(
                Pair("data", mutableMapOf(
                Pair("title",         Template.templateTypeName(TemplateType.ReportPaymentDate)),
                Pair("dateRange",     Document.dateRangeText(dateType, dateFrom, dateTo)),
                Pair("companyInfo",   Document.reportCompanyInfo()),
                Pair("summaryInfo",   tableDataPair.get("summaryInfo")),
                Pair("tableData",     tableDataPair.get("tableData")),
                Pair("chartData",     chartDataList)
            )),
                Pair("option", templateOption.reportOption.toDictionary())
            )
            
            return layoutRender
        }

        /**
         * Returns "tableData" (a header row, one row per period as date, count, total and tax,
         * then a totals row) and "summaryInfo" (three label/value pairs for count, total and tax).
         * The period dates are formatted as "MMM dd, yyyy" whatever the date type. An empty input
         * still gives the header, a zero totals row and the zero summary.
         */
        fun reportPaymentDateData(dateDocumentPaymentListList: List<DateDocumentPaymentList>, dateType: DateType) : MutableMap<String, Any?> {
            val currency                  = Company.currentCompany.currency
            val label                     = Company.currentCompany.label
            val tableData                 = mutableListOf<List<String?>>(mutableListOf(label.date, label.count, label.total, label.tax))
            val summaryInfo               = mutableListOf<MutableList<String?>>()
            
            var totalDocumentCount        = 0.0
            var totalTotal                = 0.0
            var totalTax                  = 0.0
            for (dateDocumentPaymentList in dateDocumentPaymentListList) {
                val format                = dateFormatterByFormat("MMM dd, yyyy")
                val dateText            = format.format(dateDocumentPaymentList.date)
                val count = dateDocumentPaymentList.documentPaymentList.size
                val total = dateDocumentPaymentList.total
                val tax                   = dateDocumentPaymentList.tax
                val countText             = Util.trimmedNumberFormat(count)
                val totalText             = Currency.currencyText(total, currency)
                val taxText               = Currency.currencyText(tax, currency)
                tableData.add(mutableListOf(dateText, countText, totalText, taxText))

                // The Int count is added into a Double. For example, periods with 3 and 2 payments
                // and totals 100 and 50 give a totals row with count 5 and total 150.
                totalDocumentCount       += count
                totalTotal               += total
                totalTax                 += tax
            }
            
            val summaryTotalCountText = Util.trimmedNumberFormat(totalDocumentCount)
            val summaryTotalText      = Currency.currencyText(totalTotal, currency)
            val summaryTotalTaxText   = Currency.currencyText(totalTax, currency)
            
            // Uses the same four-column layout as the period rows so that the totals line up under
            // their headers.
            tableData.add(mutableListOf(label.total, summaryTotalCountText, summaryTotalText, summaryTotalTaxText))
            
            summaryInfo.add(mutableListOf(label.count, summaryTotalCountText))
            summaryInfo.add(mutableListOf(label.total, summaryTotalText))
            summaryInfo.add(mutableListOf(label.tax, summaryTotalTaxText))

            return mutableMapOf(
                Pair("tableData", tableData),
                Pair("summaryInfo", summaryInfo)
            )
        }

        /**
         * Exports the same table that the layout shows. If the "tableData" entry is missing or is
         * not a list, the method returns without exporting anything.
         */
        fun exportReportPaymentDate(dateDocumentPaymentListList: List<DateDocumentPaymentList>, dateType: DateType, filename : String) {
            val tableData = reportPaymentDateData(dateDocumentPaymentListList, dateType)["tableData"] as? List<List<Any?>> ?: return
            Document.exportTableData(tableData, filename)
        }

        /**
         * Builds one bar series with a bar for every period between the two dates, including
         * periods that have no payments. An empty `dateFrom` starts at the earliest period in the
         * list. An empty `dateTo` ends at the latest one.
         */
        fun paymentReportChartDataList(dateDocumentPaymentListList: MutableList<DateDocumentPaymentList>, dateType : DateType, dateFrom : Date, dateTo : Date, sumField : DocumentPaymentSumField) : MutableList<ChartData> {
            val chartDataList : MutableList<ChartData> = mutableListOf()
            var fromDate                 = dateFrom
            // An empty dateTo (an open range) ends the chart at the latest period with payments.
            val dateTo                   = if (Util.isDateEmpty(dateTo)) dateDocumentPaymentListList.maxOfOrNull { it.date } ?: dateFrom else dateTo
            if (Util.isDateEmpty(fromDate)) {
                if (dateDocumentPaymentListList.size > 1) {
                    // This sorts the caller's list in place, so the caller sees its order change
                    // whenever `dateFrom` is empty.
                    dateDocumentPaymentListList.sortBy { it.date }
                }
                // With no periods in the list, the chart starts at dateTo.
                val initialDocumentPaymentList = dateDocumentPaymentListList.firstOrNull()
                fromDate = initialDocumentPaymentList?.date ?: dateTo
                if (Util.isDateEmpty(fromDate)) {
                    // Used when no period exists and `dateTo` is also empty: the chart then starts
                    // at timestamp 0.
                    fromDate = Util.dateFromTimestamp(0)
                }
            }
            // Index the periods by date for the walk below. If two entries share a date, the later
            // one wins.
            val dateDocumentPaymentListDictionary = mutableMapOf<Date, DateDocumentPaymentList>()
            for (dateDocumentPaymentList in dateDocumentPaymentListList) {
                dateDocumentPaymentListDictionary[dateDocumentPaymentList.date] = dateDocumentPaymentList
            }
            val chartItemList                     = mutableListOf<ChartItem>()
            // Both ends are normalized by dateByDateType, and the loop steps one period at a time
            // up to and including the final period. For example, Month from Jan 15 to Mar 3 visits
            // Jan, Feb and Mar. A period with no payments gets a zero bar.
            val finalDate                         = Util.dateByDateType(dateTo, dateType)
            var date                              = Util.dateByDateType(fromDate, dateType)
            while (date.compareTo(finalDate) <= 0) {
                val chartItem                     = ChartItem()
                chartItem.date                    = date
                // The lookup needs an exact `Date` match between the stepped date and the period's
                // stored date. Any step with no match keeps the `ChartItem`'s default value.
                val dateDocumentPaymentList         = dateDocumentPaymentListDictionary[date]
                if (dateDocumentPaymentList != null) {
                    when (sumField) {
                        DocumentPaymentSumField.Total -> {
                            chartItem.value       = dateDocumentPaymentList.total
                        }
                        DocumentPaymentSumField.Tax -> {
                            chartItem.value       = dateDocumentPaymentList.tax
                        }
                    }
                }
                chartItemList.add(chartItem)
                // Moves forward one `dateType` unit. The loop ends once `date` passes `finalDate`,
                // so `finalDate` itself is included.
                date              = Util.dateAdd(date, 1, dateType)
            }
            // The series name has the form "<sum field label> - by <date type text>".
            val name           = String.format("%s - by %s", sumFiledText(sumField), Util.dateTypeText(dateType))
            val chartData : ChartData = ChartData()
            chartData.name = name
            chartData.chartDrawingType = ChartDrawingType.Bar
            chartData.chartItemList = chartItemList
            chartData.color = colorBySumField(sumField)
            chartDataList.add(chartData)
            return chartDataList
        }

        /**
         * Fills the payment-by-method report template in the same way as the date report. The bar
         * chart is replaced by pie slices of the method totals from
         * `paymentMethodPieChartItemList`, using the default limit of 0, so every method with a
         * positive total gets its own slice.
         */
        fun layoutRenderReportPaymentMethod(methodDocumentPaymentListList : List<MethodDocumentPaymentList>, dateType : DateType, dateFrom : Date, dateTo : Date) : LayoutRender {
            val layoutRender              = LayoutRender()
            val tableDataPair             = reportPaymentMethodData(methodDocumentPaymentListList, dateType)
            val pieChartItemList          = paymentMethodPieChartItemList(methodDocumentPaymentListList, DocumentPaymentSumField.Total)
            val templateOption            = TemplateOption.templateOptionByTemplateType(TemplateType.ReportPaymentMethod)
            layoutRender.json             = templateOption.template.content
            layoutRender.dataSource       = mutableMapOf(
                Pair("data", mutableMapOf(
                    Pair("title"                    , Template.templateTypeName(TemplateType.ReportPaymentMethod)),
                    Pair("dateRange"                , Document.dateRangeText(dateType, dateFrom, dateTo)),
                    Pair("companyInfo"              , Document.reportCompanyInfo()),
                    Pair("summaryInfo"              , tableDataPair.get("summaryInfo")),
                    Pair("tableData"                , tableDataPair.get("tableData")),
                    Pair("pieChartData"             , pieChartItemList)
                )),
                Pair("option"                       , templateOption.reportOption.toDictionary())
            )
            return layoutRender
        }

        /**
         * Builds the same "tableData"/"summaryInfo" shape as `reportPaymentDateData`, with the
         * method name in the first column. The `dateType` argument is not read here.
         */
        fun reportPaymentMethodData(methodDocumentPaymentListList: List<MethodDocumentPaymentList>, dateType : DateType) : MutableMap<String, Any?> {
            val currency : String = Company.currentCompany.currency
            val tableData : MutableList<MutableList<String?>> = mutableListOf(mutableListOf(Language.invoiceLabelMethod, Language.invoiceLabelCount, Language.invoiceLabelTotal, Language.invoiceLabelTax))
            val summaryInfo : MutableList<MutableList<String?>> = mutableListOf()
            
            var totalDocumentCount : Int           = 0
            var totalTotal : Double                = 0.0
            var totalTax   : Double                = 0.0
            for (methodDocumentPaymentList in methodDocumentPaymentListList) {
                // Maps the method to its label through `documentPaymentMethodTextDictionary`.
                val paymentMethodText         = documentPaymentMethodText(methodDocumentPaymentList.paymentMethod)
                val count : Int               = methodDocumentPaymentList.documentPaymentList.size
                val total : Double            = methodDocumentPaymentList.total
                val tax : Double              = methodDocumentPaymentList.tax
                val countText : String?       = Util.trimmedNumberFormat(count)
                val totalText : String?       = Currency.currencyText(total, currency)
                val taxText   : String?       = Currency.currencyText(tax, currency)
                tableData.add(mutableListOf(paymentMethodText, countText, totalText, taxText))
                totalDocumentCount           += count
                totalTotal                   += total
                totalTax                     += tax
            }
            
            val summaryTotalCountText : String? = Util.trimmedNumberFormat(totalDocumentCount)
            val summaryTotalText      : String? = Currency.currencyText(totalTotal, currency)
            val summaryTotalTaxText   : String? = Currency.currencyText(totalTax, currency)
            // The totals row sums the per-method rows, so its count is the number of payments
            // across all methods.
            tableData.add(mutableListOf(Language.invoiceLabelTotal, summaryTotalCountText, summaryTotalText, summaryTotalTaxText))
            summaryInfo.add(mutableListOf(Language.invoiceLabelCount, summaryTotalCountText))
            summaryInfo.add(mutableListOf(Language.invoiceLabelTotal, summaryTotalText))
            summaryInfo.add(mutableListOf(Language.invoiceLabelTax, summaryTotalTaxText))
            return mutableMapOf(
                Pair("tableData", tableData),
                Pair("summaryInfo", summaryInfo)
            )
        }

        fun exportMethodReport(methodDocumentPaymentListList: List<MethodDocumentPaymentList>, dateType: DateType, filename : String) {
            val tableData = reportPaymentMethodData(methodDocumentPaymentListList, dateType)["tableData"] as? List<List<Any?>> ?: return
            Document.exportTableData(tableData, filename)
        }

        /**
         * Turns method totals (or taxes) into pie slices ordered from largest to smallest value,
         * each with its value, percentage of the overall sum and a color. When `limit` is
         * non-zero, slices after the first `limit - 1` are merged into one `Language.other` slice.
         */
        fun paymentMethodPieChartItemList(methodDocumentPaymentListList : List<MethodDocumentPaymentList>, sumField: DocumentPaymentSumField, limit: Int = 0) : MutableList<PieChartItem> {
            val pieChartItemList : MutableList<PieChartItem>  = mutableListOf()
            val chartColorList            = ChartDrawing.defaultChartColorList
            var totalSum             = 0.0
            val list                      = mutableListOf<KeyDoubleItem>()
            for (methodDocumentPaymentList in methodDocumentPaymentListList) {
                val keyDoubleItem : KeyDoubleItem         = KeyDoubleItem()
                var value                   = 0.0
                when (sumField) {
                    DocumentPaymentSumField.Total -> {
                        value = methodDocumentPaymentList.total
                    }
                    DocumentPaymentSumField.Tax -> {
                        value = methodDocumentPaymentList.tax
                    }
                }
                // The overall sum includes every method, including those with zero or negative
                // values that get no slice. The percentages below are taken from this sum.
                totalSum                    += value
                keyDoubleItem.key            = documentPaymentMethodText(methodDocumentPaymentList.paymentMethod)
                keyDoubleItem.value          = value
                list.add(keyDoubleItem)
            }
            // Descending order makes the merged slice cover the smallest values.
            if (list.size > 1) {
                list.sortByDescending { it.value }
            }
            var sumItemRest        = 0.0
            var sumPercentageItem  = 0.0
            for (i in 0..list.size-1) {
                val keyDoubleItem    = list[i]
                if (keyDoubleItem.value > 0.0) {
                    // For example, with limit 3 and sorted values 50, 30, 15 and 5 (sum 100),
                    // slices 50 and 30 are kept. At i = 2 the remainder becomes one slice of 100 −
                    // 80 = 20, with 100 − 80 = 20 percent, and the loop stops.
                    if (limit != 0 && i >= limit - 1) {
                        val pieChartItem    : PieChartItem = PieChartItem()
                        pieChartItem.text                  = Language.other
                        pieChartItem.value                 = totalSum - sumItemRest
                        pieChartItem.percentage            = 100 - sumPercentageItem
                        // Colors are picked by list position modulo 8. Skipped non-positive items
                        // still use up their index, so the colors follow the sorted position
                        // rather than the slice count.
                        pieChartItem.color                 = chartColorList[i % 8]
                        pieChartItemList.add(pieChartItem)
                        break
                    } else {
                        val pieChartItem                   = PieChartItem()
                        pieChartItem.text                  = keyDoubleItem.key
                        pieChartItem.value                 = keyDoubleItem.value
                        // For example, a value of 30 out of a total of 100 gives 30 percent. The
                        // running sums feed the merged slice above.
                        pieChartItem.percentage            = keyDoubleItem.value / totalSum * 100
                        pieChartItem.color                 = chartColorList[i % 8]
                        pieChartItemList.add(pieChartItem)
                        sumItemRest                       += pieChartItem.value
                        sumPercentageItem                 += pieChartItem.percentage
                    }

                }
            }
            return pieChartItemList
        }

        /**
         * Fills the payment journal template with one row per payment and no chart. The date range
         * text is always formatted by day.
         */
        fun layoutRenderReportPaymentJournal(documentPaymentList: List<DocumentPayment>, dateFrom: Date, dateTo: Date) : LayoutRender {
            val layoutRender              = LayoutRender()
            val tableDataPair             = reportPaymentJournalData(documentPaymentList)
            val templateOption            = TemplateOption.templateOptionByTemplateType(TemplateType.ReportPaymentJournal)
            layoutRender.json             = templateOption.template.content
            layoutRender.dataSource       = mutableMapOf(
                Pair("data", mutableMapOf(
                    Pair("title"                    , Template.templateTypeName(TemplateType.ReportPaymentJournal)),
                    Pair("dateRange"                , Document.dateRangeText(DateType.Day, dateFrom, dateTo)),
                    Pair("companyInfo"              , Document.reportCompanyInfo()),
                    Pair("summaryInfo"              , tableDataPair.get("summaryInfo")),
                    Pair("tableData"                , tableDataPair.get("tableData"))
                )),
                Pair("option"                       , templateOption.reportOption.toDictionary())
            )
            return layoutRender
        }

        /**
         * Returns "tableData" with a seven-column header, one row per payment and a totals row,
         * and "summaryInfo" with the total and the tax. Each amount is the payment amount, and
         * each tax is that payment's prorated `tax`.
         */
        fun reportPaymentJournalData(documentPaymentList: List<DocumentPayment>) : MutableMap<String, MutableList<MutableList<Any?>>> {
            val currency : String           = Company.currentCompany.currency
            val tableData : MutableList<MutableList<Any?>> = mutableListOf(mutableListOf(Language.invoicePaymentDate, Language.invoiceInvoiceDate, Language.invoiceLabelInvoiceNumber, Language.invoiceLabelClient, Language.invoiceLabelTotal, Language.invoiceLabelTax, Language.invoiceLabelMethod))
            val summaryInfo : MutableList<MutableList<Any?>> = mutableListOf()
            // One formatter serves both the payment date and the invoice date of every row.
            val format                    = dateFormatterByFormat("MMM dd, yyyy")
            
            var totalTotal : Double       = 0.0
            var totalTax   : Double       = 0.0
            for (documentPayment in documentPaymentList) {
                val paymentDateText : String? = format.format(documentPayment.date)
                // The invoice date, number and client name come from the attached document, so
                // they are empty or default values unless `loadDocumentPaymentList` has filled in
                // the document.
                val invoiceDateText         = TextUtil.nonNilText(format.format(documentPayment.document.date))
                val invoiceNumberText       = TextUtil.nonNilText(documentPayment.document.documentNumber)
                val clientNameText        = TextUtil.nonNilText(documentPayment.document.client.name)
                val methodText            = documentPaymentMethodText(documentPayment.paymentMethod)
                val total : Double        = documentPayment.amount
                val tax   : Double        = documentPayment.tax
                val totalText : String?   = Currency.currencyText(total, currency)
                val taxText   : String?   = Currency.currencyText(tax, currency)
                tableData.add(mutableListOf(paymentDateText, invoiceDateText, invoiceNumberText, clientNameText, totalText, taxText, methodText))
                totalTotal         += total
                totalTax           += tax
            }
            
            val summaryTotalText : String? = Currency.currencyText(totalTotal, currency)
            val summaryTotalTaxText : String? = Currency.currencyText(totalTax, currency)
            // The empty strings keep the totals row at seven cells, so its sums stay under the
            // total and tax columns.
            tableData.add(mutableListOf(Language.invoiceLabelTotal, "", "", "", summaryTotalText, summaryTotalTaxText, ""))
            summaryInfo.add(mutableListOf(Language.invoiceLabelTotal, summaryTotalText))
            summaryInfo.add(mutableListOf(Language.invoiceLabelTax, summaryTotalTaxText))
            
            return mutableMapOf(
                Pair("tableData", tableData),
                Pair("summaryInfo", summaryInfo)
            )
        }

        /**
         * The map's value type is already a list of rows, so no cast is needed. The method returns
         * early only if "tableData" is absent.
         */
        fun exportReportPaymentJournal(documentPaymentList: List<DocumentPayment>, filename : String) {
            val tableData = reportPaymentJournalData(documentPaymentList)["tableData"] ?: return
            Document.exportTableData(tableData, filename)
        }

        /**
         * Groups payments by the start of their period (day, month, quarter or year), keyed by the
         * normalized `Date`. Any other `DateType` leaves the key at `dateEmpty`, so all such
         * payments share one bucket.
         */
        fun dateDocumentPaymentListDictionary(documentPaymentList: List<DocumentPayment>, dateType: DateType) : MutableMap<Date, MutableList<DocumentPayment>> {
            var documentPaymentListDictionary  = mutableMapOf<Date, MutableList<DocumentPayment>>()
            for (documentPayment in documentPaymentList) {
                var date = dateEmpty
                if (dateType == DateType.Day) {
                    date           = Util.dateDay(documentPayment.date)
                } else if (dateType == DateType.Month) {
                    date           = Util.dateMonth(documentPayment.date)
                } else if (dateType == DateType.Quarter) {
                    date           = Util.dateQuarter(documentPayment.date)
                } else if (dateType == DateType.Year) {
                    date           = Util.dateYear(documentPayment.date)
                }
                // Creates the bucket the first time a period is seen and then appends to it, so
                // payment order inside a bucket follows the input order.
                var documentPaymentArray = documentPaymentListDictionary[date]
                if (documentPaymentArray == null) {
                    documentPaymentArray = mutableListOf<DocumentPayment>()
                    documentPaymentListDictionary[date] = documentPaymentArray
                }
                documentPaymentArray.add(documentPayment)
            }
            return documentPaymentListDictionary
        }

        /**
         * Wraps each period bucket in a `DateDocumentPaymentList` with its payment count,
         * distinct-client count, total and tax, then sorts the result by the named field.
         */
        fun dateDocumentPaymentList(documentPaymentList: List<DocumentPayment>, dateType: DateType, sortField: String, ascending: Boolean) : MutableList<DateDocumentPaymentList> {
            val dateDocumentPaymentList : MutableList<DateDocumentPaymentList>  = mutableListOf()
            val dateDocumentPaymentListDictionary = dateDocumentPaymentListDictionary(documentPaymentList, dateType)

            // `mutableMapOf` keeps insertion order, so before sorting the periods appear in the
            // order in which they first occur in the input.
            for ((date, documentPaymentList) in dateDocumentPaymentListDictionary) {
                val dateDocumentPaymentList1       = DateDocumentPaymentList()
                dateDocumentPaymentList1.date      = date
                dateDocumentPaymentList1.documentPaymentList = documentPaymentList
                dateDocumentPaymentList.add(dateDocumentPaymentList1)
            }
            
            for (dateDocumentPaymentList2 in dateDocumentPaymentList) {
                // The client count is the number of groups that
                // `Client.clientGroupDocumentPaymentList` returns for this bucket.
                val clientDocumentPaymentList : List<ClientDocumentPaymentList> = Client.clientGroupDocumentPaymentList(dateDocumentPaymentList2.documentPaymentList)
                dateDocumentPaymentList2.documentPaymentCount = dateDocumentPaymentList2.documentPaymentList.size
                dateDocumentPaymentList2.clientCount   = clientDocumentPaymentList.size
                dateDocumentPaymentList2.total         = documentPaymentListTotal(dateDocumentPaymentList2.documentPaymentList)
                dateDocumentPaymentList2.tax           = documentPaymentListTax(dateDocumentPaymentList2.documentPaymentList)
            }
            // Sorting happens after the aggregates are filled in, so `sortField` can name total,
            // tax or one of the counts.
            Util.sortList(dateDocumentPaymentList, sortField, ascending)
            return dateDocumentPaymentList
        }

        /**
         * Groups payments by payment method, and the buckets keep the input order.
         */
        fun methodDocumentPaymentListDictionary(documentPaymentList: List<DocumentPayment>) : MutableMap<DocumentPaymentMethod, MutableList<DocumentPayment>> {
            var methodDocumentPaymentListDictionary  = mutableMapOf<DocumentPaymentMethod, MutableList<DocumentPayment>>()
            for (documentPayment in documentPaymentList) {
                val paymentMethod = documentPayment.paymentMethod
                var documentPaymentArray = methodDocumentPaymentListDictionary[paymentMethod]
                if (documentPaymentArray == null) {
                    documentPaymentArray = mutableListOf<DocumentPayment>()
                    methodDocumentPaymentListDictionary[paymentMethod] = documentPaymentArray
                }
                documentPaymentArray.add(documentPayment)
            }
            return methodDocumentPaymentListDictionary
        }

        /**
         * Builds the same aggregates as `dateDocumentPaymentList`, one entry per payment method
         * present in the input. Methods with no payments get no entry.
         */
        fun methodDocumentPaymentList(documentPaymentList: List<DocumentPayment>, sortField: String, ascending: Boolean) : MutableList<MethodDocumentPaymentList> {
            val methodDocumentPaymentList : MutableList<MethodDocumentPaymentList>  = mutableListOf()
            val dateDocumentPaymentListDictionary = methodDocumentPaymentListDictionary(documentPaymentList)

            for ((paymentMethod, documentPaymentList) in dateDocumentPaymentListDictionary) {
                val methodDocumentPaymentList1     = MethodDocumentPaymentList()
                methodDocumentPaymentList1.paymentMethod     = paymentMethod
                methodDocumentPaymentList1.documentPaymentList = documentPaymentList
                methodDocumentPaymentList.add(methodDocumentPaymentList1)
            }
            for (methodDocumentPaymentList2 in methodDocumentPaymentList) {
                val clientClientDocumentPaymentList = Client.clientGroupDocumentPaymentList(methodDocumentPaymentList2.documentPaymentList)
                methodDocumentPaymentList2.documentPaymentCount = methodDocumentPaymentList2.documentPaymentList.size
                methodDocumentPaymentList2.clientCount = clientClientDocumentPaymentList.size
                methodDocumentPaymentList2.total         = documentPaymentListTotal(methodDocumentPaymentList2.documentPaymentList)
                methodDocumentPaymentList2.tax           = documentPaymentListTax(methodDocumentPaymentList2.documentPaymentList)
            }
            Util.sortList(methodDocumentPaymentList, sortField, ascending)
            return methodDocumentPaymentList
        }

        /**
         * Sum of `amount` over the list, or 0.0 when the list is empty.
         */
        fun documentPaymentListTotal(documentPaymentList : List<DocumentPayment>) : Double {
            var total : Double = 0.0
            for (documentPayment in documentPaymentList) {
                total += documentPayment.amount
            }
            return total
        }

        /**
         * Sum of the prorated `tax` of each payment, so every payment needs its document attached
         * for a meaningful value.
         */
        fun documentPaymentListTax(documentPaymentList : List<DocumentPayment>) : Double {
            var tax : Double = 0.0
            for (documentPayment in documentPaymentList) {
                tax += documentPayment.tax
            }
            return tax
        }

        /**
         * Returns the label from `sumFieldTextDictionary`, passed through `TextUtil.nonNilText` in
         * case the field has no entry.
         */
        fun sumFiledText(sumField : DocumentPaymentSumField) : String {
            return TextUtil.nonNilText(sumFieldTextDictionary[sumField])
        }

        /**
         * Loads the payments in the date range, then fetches all their documents in one query and
         * expands them. Each payment gets a clone of its document. A payment whose document is not
         * found keeps its empty `Document()`.
         */
        fun loadDocumentPaymentList(dateFrom : Date, dateTo : Date, aggregatedDateType : DateType) : List<DocumentPayment> {
            val documentPaymentList           = findDocumentPaymentList(dateFrom, dateTo, aggregatedDateType)
            val documentIdList             = mutableListOf<String>()
            for (documentPayment in documentPaymentList) {
                documentIdList.add(documentPayment.documentId)
            }
            // A document id appears once per payment, so duplicates are possible here.
            val documentList               = Document.findByIdList(documentIdList)
            Document.expandDocumentList(documentList)
            val documentDictionary         = mutableMapOf<String, Document>()
            for (document in documentList) {
                // Documents with an empty id are left out of the lookup.
                if (document.documentId.length > 0) {
                    documentDictionary[document.documentId] = document
                }
            }
            for (documentPayment in documentPaymentList) {
                // Each payment gets its own clone, so changes to one payment's document do not
                // reach other payments of the same invoice.
                val document = documentDictionary[documentPayment.documentId] ?: continue
                documentPayment.document = document.clone
            }
            return documentPaymentList
        }

        /**
         * Widens `dateTo` to the period end for the aggregated date type and then runs the range
         * query.
         */
        fun findDocumentPaymentList(dateFrom: Date, dateTo: Date, aggregatedDateType: DateType) : MutableList<DocumentPayment> {
            // Moves dateTo to the end of its aggregated period. The query treats that end as
            // exclusive, so the last period is included whole. An empty dateTo leaves the end open.
            val toDate                    = if (Util.isDateEmpty(dateTo)) Date(Long.MAX_VALUE) else Util.dateAggregatedEnd(dateTo, aggregatedDateType)
            return findDocumentPaymentList(dateFrom, toDate)
        }

        /**
         * Returns live payments of the current user whose invoice belongs to the current company,
         * newest payment date first and then by sequence. The lower bound is inclusive and the
         * upper bound exclusive. A null `dateFrom` leaves the range open at the start.
         */
        fun findDocumentPaymentList(dateFrom: Date?, dateTo : Date) : MutableList<DocumentPayment> {
            var sql                       = ""
            if (dateFrom != null) {
                // `Locale.ROOT` keeps a dot as the decimal separator in `%f`, so the number is
                // valid in SQL whatever the device locale.
                sql                       = String.format(Locale.ROOT, "documentPayment.date>=%f AND documentPayment.date<%f", Util.timestampDouble(dateFrom), Util.timestampDouble(dateTo))
            } else {
                sql                       = String.format(Locale.ROOT, "documentPayment.date<%f", Util.timestampDouble(dateTo))
            }
            // The join to `document` filters by company. The user id and company id are quoted
            // with `DatabaseUtils.sqlEscapeString`.
            sql                           = String.format("SELECT documentPayment.* FROM documentPayment INNER JOIN document ON documentPayment.documentId= document.id WHERE documentPayment.state=1 AND documentPayment.userId=%s AND document.companyId=%s AND %s ORDER BY documentPayment.date DESC, documentPayment.sequence", DatabaseUtils.sqlEscapeString(User.currentUserId), DatabaseUtils.sqlEscapeString(Company.currentCompany.companyId), sql)
            return findSql(sql)
        }

        /**
         * Returns a fixed integer color for each sum field, which is used as the chart series
         * color.
         */
        fun colorBySumField(sumField : DocumentPaymentSumField) : Int {
            return when (sumField) {
                DocumentPaymentSumField.Total -> {
                    -14388204
                }
                DocumentPaymentSumField.Tax -> {
                    -5111808
                }
            }
        }

        /**
         * Returns the display label of a method, passed through `TextUtil.nonNilText` in case the
         * method has no entry.
         */
        fun documentPaymentMethodText(paymentMethod: DocumentPaymentMethod) : String {
            return TextUtil.nonNilText(documentPaymentMethodTextDictionary[paymentMethod])
        }
    
        fun instanceResetExtra() { }
        /**
         * All live payments of one document, in sequence order.
         */
        fun findByDocumentId(documentId : String) : List<DocumentPayment> {
            val sql = String.format("`documentId`=%s", DatabaseUtils.sqlEscapeString(documentId))
            return find(sql)
        }
    
        fun findByDocumentIdList(documentIdList : List<String>) : List<DocumentPayment> {
            val sql = String.format("`documentId` IN (%s)", sqlQuotedList(documentIdList))
            return find(sql)
        }
    
        /**
         * Selects payments whose document belongs to the company. The subquery does not check the
         * document's state.
         */
        fun findByCompanyId(companyId : String) : List<DocumentPayment> {
            val sql = String.format("`documentId` IN (SELECT `id` FROM `document` WHERE `companyId`=%s)", DatabaseUtils.sqlEscapeString(companyId))
            return find(sql)
        }

        /**
         * Quotes each id and joins them with commas. An empty list becomes `''`, which keeps `IN
         * (...)` valid SQL; it then matches only rows whose value is the empty string.
         */
        private fun sqlQuotedList(valueList : List<String>) : String {
            if (valueList.isEmpty()) {
                return "''"
            }
            return valueList.joinToString(", ") { DatabaseUtils.sqlEscapeString(it) }
        }
    
        /**
         * Sets the defaults for a new payment: a fresh id and the current user, then cash as the
         * method and the current time as the payment date.
         */
        fun applyDefaultFields(documentPayment : DocumentPayment) {
            applyImplicitFields(documentPayment)
            documentPayment.paymentMethod                 = DocumentPaymentMethod.Cash
            documentPayment.date                          = Util.now
        }
    
        /**
         * Gives the payment a new id from `SqliteUtil.newId` and assigns it to the current user.
         */
        fun applyImplicitFields(documentPayment : DocumentPayment) {
            documentPayment.documentPaymentId             = SqliteUtil.newId
            documentPayment.userId                        = User.currentUserId
        }
    
        /**
         * Never returns null: a missing id yields a blank `DocumentPayment()`, whose
         * `documentPaymentId` is empty.
         */
        fun loadById(documentPaymentId : String): DocumentPayment {
            val documentPayment : DocumentPayment = findById(documentPaymentId) ?: return DocumentPayment()
            loadByIdExtra(documentPayment)
    
            return documentPayment
        }

        fun loadByIdExtra(documentPayment : DocumentPayment) { }
    
        /**
         * Soft-deletes the row first, then runs the extra hook.
         */
        fun cascadeDelete(documentPayment: DocumentPayment) {
            delete(documentPayment)
            cascadeDeleteExtra(documentPayment)
        }
    
        /**
         * Moves the rows stored under the "DefaultUserId" placeholder user to the signed-in user.
         */
        fun changeToCurrentUserFromLocalUser() {
            changeUserId("DefaultUserId", User.currentUserId)
        }
    
        fun changeToLocalUserFromUser(userId: String) {
            changeUserId(userId, "DefaultUserId")
        }
    
        /**
         * The bind arguments follow the order of the `?` marks: the new id for SET, then the old
         * id for WHERE. Every row of the table with the old id changes, whatever its state.
         */
        fun changeUserId(userIdFrom: String, userIdTo: String) {
            val sql = String.format(Locale.ROOT, "UPDATE `%s` SET `userId`=? WHERE `userId`=?", tableName)
            execSqlUpdate(sql, userIdTo, userIdFrom)
        }
    
        fun deleteLocalUserData() {
            deleteUserData("DefaultUserId")
        }
    
        /**
         * Removes the user's rows from the table, including soft-deleted ones.
         */
        fun deleteUserData(userId : String) {
            val sql       = String.format(Locale.ROOT, "DELETE FROM `%s` WHERE `userId`=?", tableName)
            execSqlUpdate(sql, userId)
        }
    
        /**
         * Builds a payment from a dictionary that uses the same keys as `toDictionary` ("id" holds
         * `documentPaymentId`). Dates are read as long timestamps. The attached document is not
         * part of the dictionary and stays empty.
         */
        fun fromDictionary(dictionary: MutableMap<String, Any?>): DocumentPayment {
            val documentPayment = DocumentPayment()
            documentPayment.userId                        = Util.dictionaryString(dictionary, "userId")
            documentPayment.state                         = Util.dictionaryInt(dictionary, "state")
            documentPayment.timestamp                     = Util.dictionaryDouble(dictionary, "timestamp")
            documentPayment.sequence                      = Util.dictionaryDouble(dictionary, "sequence")
            documentPayment.created                       = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "created"))
            documentPayment.updated                       = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "updated"))
            documentPayment.documentPaymentId             = Util.dictionaryString(dictionary, "id")
            documentPayment.documentId                    = Util.dictionaryString(dictionary, "documentId")
            documentPayment.amount                        = Util.dictionaryDouble(dictionary, "amount")
            // The stored integer is turned back into a `DocumentPaymentMethod` by `fromInt`.
            documentPayment.paymentMethod                 = DocumentPaymentMethod.fromInt(Util.dictionaryInt(dictionary, "paymentMethod"))
            documentPayment.note                          = Util.dictionaryString(dictionary, "note")
            documentPayment.date                          = Util.dateFromTimestamp(Util.dictionaryLong(dictionary, "date"))
            return documentPayment
        }
    
        /**
         * Converts each payment with `toDictionary`, keeping the order.
         */
        fun toDictionaryList(documentPaymentList : List<DocumentPayment>): JsonArray<JsonObject> {
            val documentPaymentItemList = JsonArray<JsonObject>()
            for (documentPayment in documentPaymentList) {
                documentPaymentItemList.add(documentPayment.toDictionary())
            }
            return documentPaymentItemList
        }
    
        /**
         * Reverse of `toDictionaryList`. Each entry goes through `fromDictionary`.
         */
        fun fromDictionaryList(documentPaymentItemList: List<MutableMap<String, Any?>>): MutableList<DocumentPayment> {
            val documentPaymentList = mutableListOf<DocumentPayment>()
            for (documentPaymentItem in documentPaymentItemList) {
                documentPaymentList.add(fromDictionary(documentPaymentItem))
            }
            return documentPaymentList
        }
    
        /**
         * Decodes the JSON text into a dictionary and builds the payment with `fromDictionary`.
         */
        fun fromJson(json : String) : DocumentPayment {
            return DocumentPayment.fromDictionary(Util.jsonDecode(json))
        }
    
        fun findByUserId(userId : String) : List<DocumentPayment> {
            val sql = String.format(Locale.ROOT, "`userId`=%s", DatabaseUtils.sqlEscapeString(userId))
            return find(sql)
        }
    
        /**
         * Returns the first live row with this id, or null if there is none.
         */
        fun findById(documentPaymentId : String) : DocumentPayment? {
            val sql = String.format(Locale.ROOT, "`id`=%s", DatabaseUtils.sqlEscapeString(documentPaymentId))
            val list = find(sql, limit = 1)
            return if (list.isNotEmpty()) list.first() else null
        }
    
        fun findByIdList(idList : List<String>) : List<DocumentPayment> {
            val sql : String = String.format(Locale.ROOT, "`id` IN (%s)", sqlQuotedList(idList))
            return find(sql)
        }
    
        /**
         * Every query here is limited to live rows (`state`=1), and the caller's `where` text is
         * appended after that condition as given. `sequence` is always the last sort key, and
         * `limit` 0 means no limit.
         */
        fun find(where: String, orderBy: String? = null, desc: Boolean = false, limit: Int = 0): MutableList<DocumentPayment> {
            var sql  = String.format(Locale.ROOT, "SELECT * FROM %s", tableName)
            sql       = if (where.isNotEmpty()) {
                String.format(Locale.ROOT, "%s WHERE `state`=1 AND %s", sql, where)
            } else {
                String.format(Locale.ROOT, "%s WHERE `state`=1", sql)
            }
            // With an `orderBy` column, `desc` applies only to that column and `sequence` stays
            // ascending as the tie-breaker. Without one, `desc` reverses the order by `sequence`.
            sql       = if (orderBy != null && orderBy.isNotEmpty()) {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY %s DESC, `sequence`", sql, orderBy)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY %s, `sequence`", sql, orderBy)
                }
            } else {
                if (desc) {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence` DESC", sql)
                } else {
                    String.format(Locale.ROOT, "%s ORDER BY `sequence`", sql)
                }
            }
            if (limit > 0) {
                sql = String.format(Locale.ROOT, "%s LIMIT %d", sql, limit)
            }
    
            return findSql(sql)
        }
    
        /**
         * Runs the raw query on the shared database and converts every row with `populateList`.
         */
        fun findSql(sql : String): MutableList<DocumentPayment> {
            val cursor: Cursor = SqliteUtil.sharedSqliteDatabase.rawQuery(sql, null)
            val list = populateList(cursor)
            cursor.close()
            return list
        }
    
        /**
         * Converts every row of the cursor into a payment. The column indexes are looked up once,
         * and a column missing from the result set (index −1) leaves that field at its default, so
         * partial SELECTs still work.
         */
        fun populateList(cursor: Cursor): MutableList<DocumentPayment> {
            val list = mutableListOf<DocumentPayment>()
            val userIdColumnIndex                             = cursor.getColumnIndex("userId")
            val stateColumnIndex                              = cursor.getColumnIndex("state")
            val timestampColumnIndex                          = cursor.getColumnIndex("timestamp")
            val sequenceColumnIndex                           = cursor.getColumnIndex("sequence")
            val createdColumnIndex                            = cursor.getColumnIndex("created")
            val updatedColumnIndex                            = cursor.getColumnIndex("updated")
            val documentPaymentIdColumnIndex                  = cursor.getColumnIndex("id")
            val documentIdColumnIndex                         = cursor.getColumnIndex("documentId")
            val amountColumnIndex                             = cursor.getColumnIndex("amount")
            val paymentMethodColumnIndex                      = cursor.getColumnIndex("paymentMethod")
            val noteColumnIndex                               = cursor.getColumnIndex("note")
            val dateColumnIndex                               = cursor.getColumnIndex("date")
    
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    val documentPayment : DocumentPayment     = DocumentPayment()
    
                    // Null text columns become empty strings, keeping the non-null String fields
                    // non-null.
                    if (userIdColumnIndex >= 0)               { documentPayment.userId = cursor.getString(userIdColumnIndex) ?: "" }
                    if (stateColumnIndex >= 0)                { documentPayment.state = cursor.getInt(stateColumnIndex) }
                    if (timestampColumnIndex >= 0)            { documentPayment.timestamp = cursor.getDouble(timestampColumnIndex) }
                    if (sequenceColumnIndex >= 0)             { documentPayment.sequence = cursor.getDouble(sequenceColumnIndex) }
                    if (createdColumnIndex >= 0)              { documentPayment.created = Util.dateFromTimestamp(cursor.getLong(createdColumnIndex)) }
                    if (updatedColumnIndex >= 0)              { documentPayment.updated = Util.dateFromTimestamp(cursor.getLong(updatedColumnIndex)) }
                    if (documentPaymentIdColumnIndex >= 0)    { documentPayment.documentPaymentId = cursor.getString(documentPaymentIdColumnIndex) ?: "" }
                    if (documentIdColumnIndex >= 0)           { documentPayment.documentId = cursor.getString(documentIdColumnIndex) ?: "" }
                    if (amountColumnIndex >= 0)               { documentPayment.amount = cursor.getDouble(amountColumnIndex) }
                    if (paymentMethodColumnIndex >= 0)        { documentPayment.paymentMethod = DocumentPaymentMethod.fromInt(cursor.getInt(paymentMethodColumnIndex)) }
                    if (noteColumnIndex >= 0)                 { documentPayment.note = cursor.getString(noteColumnIndex) ?: "" }
                    // Dates are read as long timestamps and converted with
                    // `Util.dateFromTimestamp`, the same way as in `fromDictionary`.
                    if (dateColumnIndex >= 0)                 { documentPayment.date = Util.dateFromTimestamp(cursor.getLong(dateColumnIndex)) }
    
                    // Each row passes through `populateExtra` before it is added.
                    list.add(populateExtra(documentPayment))
                    cursor.moveToNext()
                }
            }
            cursor.close()
            return list
        }
    
        fun populateExtra(documentPayment: DocumentPayment) : DocumentPayment {
            return documentPayment
        }
    
        /**
         * The column list must stay in the same order as the values written by `sqlValueText`. The
         * `timestamp` = false form drops only the `timestamp` column, for the sync writes.
         */
        @JvmOverloads
        fun sqlColumnText(timestamp : Boolean = true) : String {
            if (timestamp) {
                return "`userId`, `timestamp`, `sequence`, `state`, `created`, `updated`, `id`, `documentId`, `amount`, `paymentMethod`, `note`, `date`"
            } else {
                return "`userId`, `sequence`, `state`, `created`, `updated`, `id`, `documentId`, `amount`, `paymentMethod`, `note`, `date`"
            }
        }
    
        /**
         * Joins the `(...)` tuples of several payments with commas, so that `sqlUpdate` can write
         * them all in one multi-row statement.
         */
        @JvmOverloads
        fun sqlValueListText(documentPaymentList: List<DocumentPayment>, timestamp : Boolean = true) : String {
            val valueList : MutableList<String> = mutableListOf()
            for (documentPayment in documentPaymentList) {
                valueList.add(sqlValueText(documentPayment, timestamp))
            }
            return valueList.joinToString(", ")
        }
    
        /**
         * Builds one `(...)` value tuple in the order of `sqlColumnText`. Dates are written as
         * double timestamps, and the method is written as its integer value. Text values go
         * through `TextUtil.sqlTextValue`.
         */
        fun sqlValueText(documentPayment: DocumentPayment, timestamp : Boolean = true): String {
            val values : MutableList<String>  = mutableListOf()
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentPayment.userId)))
            // Kept in step with `sqlColumnText`: leaving out the value without leaving out the
            // column would misalign every column after it.
            if (timestamp) {
                values.add(Util.doubleValueText(documentPayment.timestamp))
            }
            values.add(Util.doubleValueText(documentPayment.sequence))
            values.add(String.format(Locale.ROOT, "%d", documentPayment.state))
            values.add(Util.doubleValueText(Util.timestampDouble(documentPayment.created)))
            values.add(Util.doubleValueText(Util.timestampDouble(documentPayment.updated)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentPayment.documentPaymentId)))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentPayment.documentId)))
            values.add(Util.doubleValueText(documentPayment.amount))
            values.add(String.format(Locale.ROOT, "%d", documentPayment.paymentMethod.value))
            values.add(String.format(Locale.ROOT, "%s", TextUtil.sqlTextValue(documentPayment.note)))
            values.add(Util.doubleValueText(Util.timestampDouble(documentPayment.date)))
            return String.format(Locale.ROOT, "(%s)", values.joinToString(", "))
        }
    
        /**
         * `INSERT OR REPLACE` acts as an upsert. A row whose key already exists is replaced by the
         * new values.
         */
        @JvmOverloads
        fun sqlUpdate(valuesText : String, timestamp: Boolean = true): String {
            val sql        = "INSERT OR REPLACE INTO `%s` (%s) VALUES %s"
            return String.format(Locale.ROOT, sql, tableName, sqlColumnText(timestamp), valuesText)
        }
    
        /**
         * Prepares a payment for saving: it is marked live, and the timestamp is set to now.
         */
        fun updateRequiredFields(documentPayment : DocumentPayment) {
            documentPayment.state                         = 1
            documentPayment.timestamp                     = Util.timestampDouble()
            // A payment that has never been ordered gets its first save time as its sequence, so
            // new payments sort after older ones.
            if (documentPayment.sequence == 0.0) {
                documentPayment.sequence                  = documentPayment.timestamp
            }
            // `created` is set only once; `updated` is set again on every save.
            if (Util.isDateEmpty(documentPayment.created)) {
                documentPayment.created                   = Util.time()
            }
            documentPayment.updated                       = Util.time()
            updateRequiredFieldsExtra(documentPayment)
        }
    
        fun updateRequiredFieldsExtra(documentPayment: DocumentPayment) { }

        /**
         * Swaps the sort positions of two payments and saves both in one statement. `updateList`
         * keeps any non-zero sequence, but a swapped-in 0.0 is replaced by the current timestamp.
         */
        fun exchangeSequenceWith(documentPayment : DocumentPayment, documentPaymentWith: DocumentPayment) {
            val sequenceOld                               = documentPayment.sequence
            documentPayment.sequence                      = documentPaymentWith.sequence
            documentPaymentWith.sequence                  = sequenceOld
            updateList(arrayListOf(documentPayment, documentPaymentWith))
        }

        /**
         * The required fields are set before the SQL is built, so the new state, timestamp and
         * dates are the ones written. `DatabaseUtil.ensureMajorPlaceholderSaved` runs before the
         * write.
         */
        fun update(documentPayment : DocumentPayment) {
            updateRequiredFields(documentPayment)
            DatabaseUtil.ensureMajorPlaceholderSaved()
            updatePrepare(documentPayment)
            val sql = sqlUpdate(sqlValueText(documentPayment))
            execSqlUpdate(sql)
            updateExtra(documentPayment)
        }
    
        fun updatePrepare(documentPayment : DocumentPayment) { }

        /**
         * An empty list returns early, which avoids building an `INSERT` with no values. Otherwise
         * all payments are saved in a single `INSERT OR REPLACE`, and the hook without arguments
         * runs once.
         */
        fun updateList(documentPaymentList : List<DocumentPayment>) {
            if (documentPaymentList.isEmpty()) {
                return
            }
            DatabaseUtil.ensureMajorPlaceholderSaved()
            for (documentPayment in documentPaymentList) {
                updateRequiredFields(documentPayment)
            }
            val sql = sqlUpdate(sqlValueListText(documentPaymentList))
            execSqlUpdate(sql)
            updateExtra()
        }

        /**
         * Soft delete: the row stays in the table with state 2 and a new timestamp, so `find` no
         * longer returns it. The write still goes through `execSqlUpdate`, which then triggers an
         * upload.
         */
        fun delete(documentPayment : DocumentPayment) {
            DatabaseUtil.ensureMajorPlaceholderSaved()
            val sql = String.format(Locale.ROOT, "UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `id`=?", tableName)
            execSqlUpdate(sql, Util.timestampDouble(), documentPayment.documentPaymentId)
            deleteExtra(documentPayment)
        }
    
        fun deleteExtra(documentPayment : DocumentPayment) { }

        fun updateExtra(documentPayment : DocumentPayment) { }
    
        fun updateExtra() { }
    
        fun cascadeDeleteExtra(documentPayment : DocumentPayment) { }
    
        /**
         * Writes downloaded payments in batches of 300 rows per statement. The write path skips
         * `updateRequiredFields`, so the values are stored as received.
         */
        fun syncUpdateList(documentPaymentList: List<DocumentPayment>) {
            if (documentPaymentList.isEmpty()) {
                return
            }
            val documentPaymentListBatchList = documentPaymentList.chunked(300).map { it.toMutableList() }
            for (documentPaymentListBatch in documentPaymentListBatchList) {
                syncUpdateListBatch(documentPaymentListBatch)
            }
            updateExtra()
        }

        /**
         * Calls `execSQL` directly instead of `execSqlUpdate`, so applying downloaded rows does
         * not call `startUpSync`. An exception here reaches the caller instead of being logged.
         * The `timestamp` column is not in the column list.
         */
        fun syncUpdateListBatch(documentPaymentList: MutableList<DocumentPayment>) {
            val sql = sqlUpdate(sqlValueListText(documentPaymentList, timestamp = false), false)
    
            SqliteUtil.sharedSqliteDatabase.execSQL(sql)
        }

        /**
         * Runs a write and, if it succeeds, records the local change and starts an upload. Any
         * exception is caught and only logged, so callers are not told about failures.
         */
        fun execSqlUpdate(sql: String, vararg args: Any?) {
            try {
                // With no bind arguments, or a null first argument, the SQL runs without bindings.
                // Otherwise the arguments are bound to the `?` marks in order.
                if (args.firstOrNull() == null) {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql)
                } else {
                    SqliteUtil.sharedSqliteDatabase.execSQL(sql, args)
                }
    
                startUpSync()
            } catch (e: Exception) {
                Log.i(" ---------------- ", e.toString())
            }
        }
    
        /**
         * Records the table's last local update with `DatabaseSync` and starts an upload with an
         * empty completion block.
         */
        fun startUpSync() {
            DatabaseSync.updateLastLocalUpdate(tableName)
            upSync { }
        }
    
        /**
         * Downloads, then uploads. syncForSignIn below uploads first.
         */
        fun sync(completionBlock : () -> Unit) {
            // The completion block is passed on to `upSync`, so it runs after both directions are
            // finished.
            downSync { upSync(completionBlock) }
        }
    
        fun syncForSignIn(completionBlock: () -> Unit) {
            upSync { downSync(completionBlock) }
        }
    
        /**
         * The download callback turns each received dictionary into a payment and stores the batch
         * with `syncUpdateList`. `DatabaseSync.userDownSync` receives the table name, this
         * callback and the completion block.
         */
        fun downSync(completionBlock : () -> Unit) {
            val syncUpdateBlock : (MutableList<MutableMap<String, Any?>>) -> Unit = { objectDataList ->
                val objectList : MutableList<DocumentPayment>  = mutableListOf()
                for (objectData in objectDataList) {
                    objectList.add(fromDictionary(objectData))
                }
                syncUpdateList(objectList)
            }
            DatabaseSync.userDownSync(tableName, syncUpdateBlock, completionBlock)
        }
    
        /**
         * Passes the table name and completion block to `DatabaseSync.userUpSync`.
         */
        fun upSync(completionBlock : () -> Unit) {
            DatabaseSync.userUpSync(tableName, completionBlock)
        }
    
        /**
         * Table name used by the generic SQL and sync calls. `findDocumentPaymentList` writes the
         * same name directly in its join.
         */
        val tableName : String
            get() {
                return "documentPayment"
            }
    
    }
    
    /**
     * Copies the stored fields through a dictionary round trip, then `cloneExtra` adds a clone of
     * the attached document.
     */
    fun getClone() : DocumentPayment {
        val documentPayment = DocumentPayment.fromDictionary(toDictionary())
        cloneExtra(documentPayment)
        return documentPayment
    }
    
    /**
     * Gives the copy its own document clone, so edits to one copy's document do not affect the
     * other's.
     */
    fun cloneExtra(documentPayment: DocumentPayment) {
        documentPayment.document               = document.clone
    }
    
    /**
     * Makes a new unsaved copy: a new id, a cleared timestamp and sequence, live state, and
     * created/updated set to now. The attached document is not copied, so the result starts with
     * an empty `Document()`.
     */
    fun duplicate() : DocumentPayment {
        val documentPayment : DocumentPayment = DocumentPayment.fromDictionary(this.toDictionary())
        documentPayment.documentPaymentId                   = SqliteUtil.newId
        documentPayment.timestamp                   = 0.0
        documentPayment.state                       = 1
        documentPayment.sequence                    = 0.0
        documentPayment.created                     = Date()
        documentPayment.updated                     = Date()
        return documentPayment
    }
    
    /**
     * Copies every stored field from this payment into the argument, which is the reverse of what
     * the name might suggest. The attached document is not copied.
     */
    fun assign(documentPayment: DocumentPayment) {
        documentPayment.userId                = userId
        documentPayment.state                 = state
        documentPayment.timestamp             = timestamp
        documentPayment.sequence              = sequence
        documentPayment.created               = created
        documentPayment.updated               = updated
        documentPayment.documentPaymentId     = documentPaymentId
        documentPayment.documentId            = documentId
        documentPayment.amount                = amount
        documentPayment.paymentMethod         = paymentMethod
        documentPayment.note                  = note
        documentPayment.date                  = date
        assignExtra(documentPayment)
    }
    
    fun assignExtra(documentPayment: DocumentPayment) { }
    
    /**
     * Uses the same keys that `fromDictionary` reads. Dates become timestamps, and the method
     * becomes its integer value. The attached document is not included.
     */
    fun toDictionary() : JsonObject {
        val json : JsonObject = JsonObject()
    
        json["userId"]             = userId
        json["state"]              = state
        json["timestamp"]          = timestamp
        json["sequence"]           = sequence
        json["created"]            = Util.timestamp(created)
        json["updated"]            = Util.timestamp(updated)
        json["id"]                 = documentPaymentId
        json["documentId"]         = documentId
        json["amount"]             = amount
        json["paymentMethod"]      = paymentMethod.value
        json["note"]               = note
        json["date"]               = Util.timestamp(date)
    
        return json
    }
    
    fun toJson() : String {
        return Util.jsonEncode(toDictionary())
    }
    
    /**
     * MD5 of the JSON encoding of `toDictionary`, so the hash changes when any stored field
     * changes but not when only the attached document changes.
     */
    fun getHashText() : String {
        val json                 = Util.jsonEncode(toDictionary())
        return TextUtil.md5(json)
    }
    
    val searchText : String get() {
        return ""
    }
    
    /**
     * Updates `updated` and `timestamp` in memory and in the row, binding updated, timestamp and
     * id in the order of the `?` marks. Other columns are left as they are, and the write starts
     * an upload through `execSqlUpdate`.
     */
    fun touchMetaUpdated() {
        timestamp                      = Util.timestampDouble()
        updated                        = Util.time()
        val sql                        = String.format("UPDATE `%s` SET `updated`=?, `timestamp`=? WHERE `id`=?", tableName)
        execSqlUpdate(sql, Util.timestampDouble(updated), timestamp, documentPaymentId)
    }

}
