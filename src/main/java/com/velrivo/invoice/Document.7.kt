package com.velrivo.invoice

import java.util.Date
import java.util.Locale

open class Document {

    private var clientId: String = stringEmpty

    companion object {

        /**
         * Built once, when the companion is first used. Templates and recurrences added later are
         * absent until this is rebuilt.
         */
        var utilDocumentIdTypeMapping = buildUtilDocumentIdTypeMapping()

        fun buildUtilDocumentIdTypeMapping(): MutableMap<String, DocumentUtil> {
            val m = mutableMapOf<String, DocumentUtil>()
            for (d in findDocumentTemplateList()) {
                m[d.documentId] = d.util
            }
            // Recurrences are written after templates, so on a shared documentId the recurrence's
            // util wins.
            for (d in findDocumentRecurrenceList()) {
                m[d.documentId] = d.util
            }
            return m;
        }

        fun placeholderDocument(): Document {
            var d: Document = Document()
            // Implicit fields are applied first, so the explicit values below override any
            // defaults they set.
            applyImplicitFields(d)
            d.documentNumber = "INV-000"
            d.note = "Placeholder Document"
            d.documentType = DocumentType.Invoice
            d.currency = "USD"
            return d
        }

        /// Profit and loss report.
        ///
        /// - Parameters:
        ///   - documentList: Document array
        ///   - expenseList: Expense array
        /// - Returns: ProfitLoss object
        fun profitLoss(documentList: List<Document>, expenseList: List<Expense>): ProfitLoss {
            var  ret: ProfitLoss = ProfitLoss()
            ret.cash = documentListPaid(documentList)
            ret.accrued = documentListTotal(documentList)
            ret.accountsReceivables = documentListTotal(documentList)
            ret.totalExpenses = Expense.expenseListTotal(expenseList)
            // cashProfit is built from the paid amount, so it must be computed before cash is
            // reassigned on the next line.
            ret.cashProfit = ret.cash - ret.totalExpenses
            ret.cash = ret.accrued - ret.totalExpenses
            return ret
        }

        /// Returns the number of unique clients by Document array.
        ///
        /// - Parameter documentList: Document array.
        /// - Returns: Number of unique clients.
        fun clientCountOfDocumentList(documentList: List<Document>): Int {
            // A set counts each clientId once. Empty ids are skipped, so ids "a", "a", "b" and ""
            // give 2.
            var clients = mutableSetOf<String>()
            for (d in documentList) {
                var clientId = d.clientId
                if (clientId.length > 0 && !clients.contains(clientId)) {
                    clients.add(clientId)
                }
            }
            return clients.size
        }

        /// Duplicates the base document into every document of the list.
        ///
        /// - Parameters:
        ///   - documentList: Document array.
        ///   - baseDocument: Base Document object.
        fun duplicateDocumentList(documentList: List<Document>, baseDocument: Document) {
            for (d in documentList) {
                duplicateDocument(d, baseDocument)
            }
        }

        /**
         * The base fields are applied and the document is saved before its items and attachments
         * are copied from baseDocument.
         */
        fun duplicateDocument(document: Document, baseDocument: Document) {
            baseDocument.applyToDocument(document)
            update(document)
            // Duplicate item and attachments.
            document.duplicateDocumentItemListOfDocument(baseDocument)
            document.duplicateDocumentAttachmentListOfDocument(baseDocument)
        }

        fun deleteUtilRelatedDocuments(document: Document) {
            // Only documents with a util other than None trigger the update.
            if (document.util != DocumentUtil.None) {
                var sql = String.format(Locale.ROOT,"UPDATE `%s` SET `state`=2, `timestamp`=? WHERE `templateId`=?", tableName)
                execSqlUpdate(sql)
            }
        }

        // Sales Date Report
        // ReportSalesDate
        fun reportSalesDateData(dateDocumentListList: List<DateDocumentList>, dateType: DateType):MutableMap<String, Any> {
            var currency = Company.currentCompany.currency

            var tableData: MutableList<MutableList<String?>> = mutableListOf()
            var t: MutableList<String?> = mutableListOf()

            var label = Company.currentCompany.label

            var dateFormat = dateFormatterByFormat(dateFormatByDateType(dateType))
            var rowTitle: MutableList<String?> = mutableListOf(label.date, label.count, label.subtotal, label.tax, label.total, label.paid, label.unpaid)
            tableData.add(rowTitle)

            // Sum
            var sumCount:Double = 0.0
            var sumSubtotal:Double = 0.0
            var sumTax:Double = 0.0
            var sumTotal:Double = 0.0
            var sumPaid:Double = 0.0
            var sumUnpaid:Double = 0.0
            for (dss in dateDocumentListList) {
                t = mutableListOf()
                var date = dateFormat.format(dss.date)
                var count = dss.documentCount
                var subtotal = dss.subtotal
                var tax = dss.tax
                var total = dss.total
                var paid = dss.paid
                var unpaid = dss.unpaid

                // Make text
                var countText = Util.trimmedNumberFormat(count.toDouble())
                var subtotalText = Currency.currencyText(subtotal, currency)
                var taxText = Currency.currencyText(tax, currency)
                var totalText = Currency.currencyText(total, currency)
                var paidText = Currency.currencyText(paid, currency)
                var unpaidText = Currency.currencyText(unpaid, currency)

                t.add(date)
                t.add(countText)
                t.add(subtotalText)
                t.add(taxText)
                t.add(totalText)
                t.add(paidText)
                t.add(unpaidText)

                tableData.add(t)

                // Sum total
                sumCount += count.toDouble()
                sumSubtotal += subtotal
                sumTax += tax
                sumTotal += total
                sumPaid += paid
                sumUnpaid += unpaid
            }

            // Pend sum row
            t = mutableListOf()
            var sumCountText = Util.trimmedNumberFormat(sumCount)
            var sumSubtotalText = Currency.currencyText(sumSubtotal, currency)
            var sumTaxText = Currency.currencyText(sumTax, currency)
            var sumTotalText = Currency.currencyText(sumTotal, currency)
            var sumPaidText = Currency.currencyText(sumPaid, currency)
            var sumUnpaidText = Currency.currencyText(sumUnpaid, currency)

            // The first cell holds the total label in place of a date, so the column order matches
            // rowTitle.
            t.add(label.total)
            t.add(sumCountText)
            t.add(sumSubtotalText)
            t.add(sumTaxText)
            t.add(sumTotalText)
            t.add(sumPaidText)
            t.add(sumUnpaidText)
            tableData.add(t)

            var summaryInfo: MutableList<MutableList<Any>> = mutableListOf()

            // Summary values reuse the already formatted sum texts, so table and summary always
            // show identical figures.
            summaryInfo.add(mutableListOf(label.count, sumCountText))
            summaryInfo.add(mutableListOf(label.subtotal, sumSubtotalText))
            summaryInfo.add(mutableListOf(label.tax, sumTaxText))
            summaryInfo.add(mutableListOf(label.total, sumTotalText))
            summaryInfo.add(mutableListOf(label.paid, sumPaidText))
            summaryInfo.add(mutableListOf(label.unpaid, sumUnpaidText))

            return mutableMapOf("tableData" to tableData, "summaryInfo" to summaryInfo)
        }

        fun layoutRenderReportSalesDate(dateDocumentListList: MutableList<DateDocumentList>, dateType: DateType, dateFrom: Date, dateTo: Date):LayoutRender {
            var layoutRender: LayoutRender = LayoutRender()
            var reportData = Document.reportSalesDateData(dateDocumentListList, dateType)
            // The report chart always sums the Total field, whatever sort or columns the table
            // uses.
            var chartDataList = Document.salesReportChartDataList(dateDocumentListList, dateType, dateFrom, dateTo, DocumentSumField.Total)

            var option = TemplateOption.templateOptionByTemplateType(TemplateType.ReportSalesDate)
            // Layout
            layoutRender.json = option.template.content
            // DataSource
            layoutRender.dataSource = mutableMapOf("data" to mutableMapOf(
                "title" to Template.templateTypeName(TemplateType.ReportSalesDate),
                "dateRange" to dateRangeText(dateType, dateFrom, dateTo),
                "companyInfo" to Document.reportCompanyInfo(),
                "summaryInfo" to reportData["summaryInfo"],
                "tableData" to reportData["tableData"],
                "chartData" to chartDataList
            ),
            "option" to option.reportOption.toDictionary())

            return layoutRender
        }

        /// Returns the sales chart data list.
        ///
        /// - Parameters:
        ///   - dateDocumentListList: DateDocumentList array
        ///   - dateType: Day/Month/Quarter/Year
        ///   - dateFrom: Date Range from
        ///   - dateTo: Date Range to
        ///   - sumField: Filed to be summed.
        /// - Returns: Sales list of DocumentSumField filed.
        fun salesReportChartDataList(dateDocumentListList: MutableList<DateDocumentList>, dateType: DateType, dateFrom: Date, dateTo: Date, sumField: DocumentSumField):List<ChartData> {
            var dateList: MutableList<ChartData> = mutableListOf()
            var dFrom = dateFrom

            // When dateFrom is empty, the chart starts at the earliest group date. sortBy reorders
            // the caller's list in place. If the list is also empty, the start falls back to
            // timestamp 0.
            if (Util.isDateEmpty(dateFrom)) {
                if (dateDocumentListList.isNotEmpty()) {
                    if (dateDocumentListList.size > 1) {
                        dateDocumentListList.sortBy { it.date }
                    }
                    dFrom = dateDocumentListList.first().date
                }

                if (Util.isDateEmpty(dFrom)) {
                    dFrom = Util.dateFromTimestamp(0)
                }
            }

            // Keyed by group date. If two entries share a date, the later one wins.
            var dateDocDic = mutableMapOf<Date, DateDocumentList>()
            for (docs in dateDocumentListList) {
                dateDocDic[docs.date] = docs
            }

            var chartItemList: MutableList<ChartItem> = mutableListOf()

            // Both ends are reduced with dateByDateType so each step lands on the same kind of
            // date as the group keys. The lookup below needs exact Date equality, and periods with
            // no data still get a ChartItem with its default value.
            var dTo = Util.dateByDateType(dateTo, dateType)
            var date = Util.dateByDateType(dFrom, dateType)
            while (date <= dTo) {
                var chartItem = ChartItem()
                chartItem.date = date
                var dateDocumentList = dateDocDic[date]
                if (dateDocumentList != null) {
                    when(sumField) {
                        DocumentSumField.Total -> chartItem.value = dateDocumentList.total
                        DocumentSumField.Tax -> chartItem.value = dateDocumentList.tax
                        DocumentSumField.Paid -> chartItem.value = dateDocumentList.paid
                        DocumentSumField.Unpaid -> chartItem.value = dateDocumentList.unpaid
                        DocumentSumField.Subtotal -> {}
                    }
                }
                chartItemList.add(chartItem)
                date = Util.dateAdd(date, 1, dateType)
            }

            var name = String.format(Locale.ROOT,"%s - by %s", Document.sumFiledText(sumField), Util.dateTypeText(dateType))
            var chartData = ChartData()
            chartData.name = name
            chartData.chartDrawingType = ChartDrawingType.Bar
            chartData.chartItemList = chartItemList
            chartData.color = Document.colorBySumField(sumField)
            dateList.add(chartData)

            return dateList
        }

        /// Exports the sales date report table.
        ///
        /// - Parameters:
        ///   - dateDocumentListList: DateDocumentList array
        ///   - dateType: DateType
        ///   - filename: Name of the exported file.
        fun exportReportSalesDate(dateDocumentListList: List<DateDocumentList>, dateType: DateType, filename: String) {
            var map = reportSalesDateData(dateDocumentListList, dateType)
            // as? only checks for a MutableList, not its element types. If the value is not a
            // list, the export is skipped with no error.
            var tb = map["tableData"] as? MutableList<MutableList<Any?>>
            tb?.let { Document.exportTableData(it, filename = filename) }
        }

        /// Dictionary of date-document.
        ///
        /// - Parameters:
        ///   - documentList: Document array
        ///   - dateType: Day/Month/Quarter/Year
        /// - Returns: Dictionary of DocumentArray.
        fun dateDocumentListDictionary(documentList: List<Document>, dateType: DateType):MutableMap<Date, MutableList<Document>> {
            var dateDic = mutableMapOf<Date, MutableList<Document>>()

            for (doc in documentList) {
                // If dateType matches none of the four branches, every document is grouped under
                // dateEmpty.
                var dt = dateEmpty
                if (dateType == DateType.Day) {
                    dt = Util.dateDay(doc.date)
                } else if (dateType == DateType.Month) {
                    dt = Util.dateMonth(doc.date)
                } else if (dateType == DateType.Quarter) {
                    dt = Util.dateQuarter(doc.date)
                } else if (dateType == DateType.Year) {
                    dt = Util.dateYear(doc.date)
                }
                var l = dateDic[dt]
                if (l == null) {
                    l = mutableListOf()
                    dateDic[dt] = l
                }
                l.add(doc)
            }

            return dateDic
        }

        /// Date document array list.
        ///
        /// - Parameter documentList: Document array.
        /// - Parameter dateType: DateType
        /// - Parameter sortField: Field to sort by.
        /// - Parameter ascending: true - Ascending, false - Descending.
        /// - Returns: DateDocumentList array list.
        fun dateDocumentList(documentList: List<Document>, dateType: DateType, sortField: String, ascending: Boolean):List<DateDocumentList> {
            var dateDocRet = mutableListOf<DateDocumentList>()

            var dicRet = dateDocumentListDictionary(documentList, dateType)

            // mutableMapOf keeps insertion order, so groups follow each date's first appearance in
            // documentList until sortList reorders them.
            for (entry in dicRet) {
                var key = entry.key
                var value = entry.value

                var d = DateDocumentList()
                d.date = key
                d.documentList = value
                dateDocRet.add(d)
            }

            // Per-group totals are computed only after grouping is complete, so each group's
            // figures cover all of its documents.
            for (dd in dateDocRet) {
                dd.documentCount = dd.documentList.size
                dd.clientCount = clientCountOfDocumentList(dd.documentList)
                dd.subtotal = documentListSubtotal(dd.documentList)
                dd.tax = documentListTax(dd.documentList)
                dd.total = documentListTotal(dd.documentList)
                dd.paid = documentListPaid(dd.documentList)
                dd.unpaid = documentListBalanceDue(dd.documentList)
            }

            // Sort
            Util.sortList(dateDocRet as MutableList<Any>, sortField, ascending)
            return dateDocRet
        }

        // ReportSalesJournal
        // Sales Journal Report
        fun reportSalesJournalData(documentList: List<Document>):MutableMap<String, Any> {
            var currency = Company.currentCompany.currency
            var tableData: MutableList<List<String?>> = mutableListOf()
            var t: MutableList<String?> = mutableListOf()

            var label = Company.currentCompany.label
            // Eight columns. Each document row and the total row must follow this order.
            var rowTitle: MutableList<String?> = mutableListOf(label.date, label.invoiceNumber, label.client, label.subtotal, label.tax, label.total, label.paid, label.unpaid)
            tableData.add(rowTitle)

            var sumSubtotal = 0.0
            var sumTax = 0.0
            var sumTotal = 0.0
            var sumPaid = 0.0
            var sumUnpaid = 0.0

            for (doc in documentList) {
                t = mutableListOf()

                // The journal always uses this fixed day pattern, since its rows are single
                // documents rather than date groups.
                var date = dateFormatterByFormat("MMM dd, yyyy").format(doc.date)
                var subtotal = doc.subtotal
                var tax = doc.tax
                var total = doc.total
                var paid = doc.paid
                var unpaid = doc.balanceDue
                // nonNilText keeps the number and client cells non-null, so every row has eight
                // filled cells.
                var invoiceNumber = TextUtil.nonNilText(doc.documentNumber)
                var clientName = TextUtil.nonNilText(doc.client.name)

                var subtotalText = Currency.currencyText(subtotal, currency)
                var taxText = Currency.currencyText(tax, currency)
                var totalText = Currency.currencyText(total, currency)
                var paidText = Currency.currencyText(paid, currency)
                var unpaidText = Currency.currencyText(unpaid, currency)

                t.add(date)
                t.add(invoiceNumber)
                t.add(clientName)
                t.add(subtotalText)
                t.add(taxText)
                t.add(totalText)
                t.add(paidText)
                t.add(unpaidText)
                tableData.add(t)

                sumSubtotal += subtotal
                sumTax += tax
                sumTotal += total
                sumPaid += paid
                sumUnpaid += unpaid
            }

            // Sum total.
            var t1 = mutableListOf<String?>()
            var sumSubtotalText = Currency.currencyText(sumSubtotal, currency)
            var sumTaxText = Currency.currencyText(sumTax, currency)
            var sumTotalText = Currency.currencyText(sumTotal, currency)
            var sumPaidText = Currency.currencyText(sumPaid, currency)
            var sumUnpaidText = Currency.currencyText(sumUnpaid, currency)

            // The invoice-number and client cells are left empty so the sums stay under their own
            // headers.
            t1.add(label.total)
            t1.add(stringEmpty)
            t1.add(stringEmpty)
            t1.add(sumSubtotalText)
            t1.add(sumTaxText)
            t1.add(sumTotalText)
            t1.add(sumPaidText)
            t1.add(sumUnpaidText)
            tableData.add(t1)

            // Unlike the sales-date report, the journal summary has no count entry.
            var summaryInfo1: MutableList<MutableList<Any>> = mutableListOf()

            summaryInfo1.add(mutableListOf(label.subtotal, sumSubtotalText))
            summaryInfo1.add(mutableListOf(label.tax, sumTaxText))
            summaryInfo1.add(mutableListOf(label.total, sumTotalText))
            summaryInfo1.add(mutableListOf(label.paid, sumPaidText))
            summaryInfo1.add(mutableListOf(label.unpaid, sumUnpaidText))

            return mutableMapOf("tableData" to tableData, "summaryInfo" to summaryInfo1)
        }

        fun layoutRenderReportSalesJournal(documentList: List<Document>, dateFrom: Date, dateTo: Date):LayoutRender {
            var layoutRender: LayoutRender = LayoutRender()
            var reportData = reportSalesJournalData(documentList)

            var option = TemplateOption.templateOptionByTemplateType(TemplateType.ReportSalesJournal)
            // Layout
            layoutRender.json = option.template.content
            // DataSource
            layoutRender.dataSource =  mutableMapOf("data" to mutableMapOf(
                "title" to Template.templateTypeName(TemplateType.ReportSalesJournal),
                "dateRange" to dateRangeText(DateType.Day, dateFrom, dateTo),
                "companyInfo" to reportCompanyInfo(),
                "summaryInfo" to reportData["summaryInfo"],
                "tableData" to reportData["tableData"]
            ),
            "option" to option.reportOption.toDictionary())

            return layoutRender
        }

    }

}
