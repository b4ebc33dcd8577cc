/*
 * Builds clients, invoices with one item line, and payments straight through the model update
 * calls, then reaches report, timeline, Home and Settings screens through the drawer and compares
 * what they show with figures worked out by hand. Each invoice line carries 10 % exclusive tax, so
 * an invoice totals rate times quantity times 1.1. yearReport opens a year's report from the
 * Timeline, and tabs picks a report group and type; money formats expected amounts exactly as the
 * labels do. Tests call AppDriver.start before seeding, and those that change a setting restore it
 * in finally.
 */
package com.velrivo.invoice

import android.graphics.drawable.ColorDrawable
import android.os.Environment
import com.velrivo.invoice.AppDriver.all
import com.velrivo.invoice.AppDriver.find
import com.velrivo.invoice.AppDriver.tap
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Reports, timeline, Home widgets and Settings, reached from MainActivity, on each test's own clients,
// invoices, items and payments (dated in a year of its own, so other records don't mix in).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class ReportFiguresTest {
    private lateinit var activity: MainActivity
    private val top get() = activity.topViewController!!

    /**
     * All fields are cleared and the time is set to 12:00, with the month shifted to Calendar's
     * zero-based months: day(2031, 5, 10) is 10 May 2031 at noon.
     */
    private fun day(year: Int, month: Int, day: Int): Date = Calendar.getInstance().apply { clear(); set(year, month - 1, day, 12, 0) }.time

    /**
     * Uses the current company's currency, so the expected strings match the labels.
     */
    private fun money(value: Double) = Currency.currencyText(value, Company.currentCompany.currency)

    /**
     * Saved at once with a fresh id under the current company and user.
     */
    private fun client(name: String) = Client().apply {
        clientId = SqliteUtil.newId; companyId = Company.currentCompany.companyId; userId = User.currentUserId; this.name = name
    }.also { Client.update(it) }

    // an invoice with one taxable line at 10 % exclusive tax, and its payments (date, amount, method)
    private fun invoice(number: String, client: Client, date: Date, item: String, rate: Double, quantity: Double,
                        vararg payments: Triple<Date, Double, DocumentPaymentMethod>): Document {
        val document = Document.defaultDocument().apply {
            documentNumber = number; clientId = client.clientId; this.date = date; taxRate1 = 10.0; taxType1 = TaxType.Exclusive
        }
        // The document is saved first so that its item and payments point at a stored document id.
        Document.update(document)
        DocumentItem.update(DocumentItem().apply {
            DocumentItem.applyDefaultFields(this); documentId = document.documentId; summary = item; this.rate = rate; this.quantity = quantity
        })
        for ((date, amount, method) in payments) DocumentPayment.update(DocumentPayment().apply {
            DocumentPayment.applyDefaultFields(this); documentId = document.documentId; this.date = date; this.amount = amount; paymentMethod = method
        })
        return document
    }

    // back to Home, then a drawer row
    private fun open(row: String) {
        (activity.rootViewController as BaseViewController).popToRootViewController()
        AppDriver.idle()
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, row)
        AppDriver.idleFor()
    }

    // Timeline by year, then the year's group header: its sales report
    private fun yearReport(year: Int): ReportViewController {
        open(Language.timeline)
        val timeline = top as TimelineViewController
        // The tab index is looked up from DateType.Year in dateAggregateTypeList rather than
        // fixed.
        tap(timeline.cellDateAggregateTypeTab.autoScrollTabView.tabLabelList[timeline.dateAggregateTypeList.indexOf(DateType.Year)])
        // Taps the year's group header, for example "2036", which opens that year's report.
        tap(timeline.rootView, "$year")
        AppDriver.idleFor()
        return top as ReportViewController
    }

    /**
     * As used here, group 0 leads to the sales cells and group 1 to the payment cells; type 0 is
     * by date, 1 by client, 2 by item or payment method.
     */
    private fun ReportViewController.tabs(group: Int, type: Int) {
        tap(reportGroupTab.tabLabelList[group])
        tap(reportTypeTab.tabLabelList[type])
        AppDriver.idleFor()
    }

    /**
     * The ids listed by the drilled-down screen; the cast fails if another screen is on top.
     */
    private fun shownIds() = (top as InvoiceResultListViewController).filteredDocumentList.map { it.documentId }.toSet()

    @Test
    fun timelineGroupHeaderOpensThatPeriodsReport() {
        activity = AppDriver.start()
        val client = client("K5 Client")
        // May holds 100 and 200 before tax, so 110 and 220; the June invoice of 400 must stay out
        // of May's report.
        val may10 = invoice("K5-1", client, day(2031, 5, 10), "K5 item", 100.0, 1.0)
        val may25 = invoice("K5-2", client, day(2031, 5, 25), "K5 item", 200.0, 1.0)
        invoice("K5-3", client, day(2031, 6, 3), "K5 item", 400.0, 1.0)
        open(Language.timeline)
        val timeline = top as TimelineViewController
        tap(timeline.cellDateAggregateTypeTab.autoScrollTabView.tabLabelList[timeline.dateAggregateTypeList.indexOf(DateType.Month)])
        // The month header label for May 2031 opens that month's report.
        tap(timeline.rootView, Util.dateAbbrText(day(2031, 5, 1), DateType.Month))
        AppDriver.idleFor()

        val report = top as ReportViewController
        // The range shown runs from 1 May to 31 May.
        assertEquals(Util.dateTextWithEmpty(day(2031, 5, 1)) + " - " + Util.dateTextWithEmpty(day(2031, 5, 31)), report.dateRangeView.labelDates.text.toString())
        assertEquals(setOf(may10.documentId, may25.documentId), report.documentList.map { it.documentId }.toSet())
        assertEquals(setOf(money(110.0), money(220.0)), report.recyclerView.all<CellDateSales>().map { it.labelSales.text.toString() }.toSet())
    }

    @Test
    fun reportRangeAllShowsEveryPaymentAndBar() {
        activity = AppDriver.start()
        val client = client("L2 Client")
        // The first invoice is 100 × 1 plus tax = 110 and is fully paid; the second is 50 × 2 =
        // 100 plus tax = 110 with 40 paid, so the 2033 sales bar is 220 and the payments bar is
        // 150.
        val first = invoice("L2-1", client, day(2033, 2, 10), "L2 item", 100.0, 1.0, Triple(day(2033, 2, 12), 110.0, DocumentPaymentMethod.Cash))
        val second = invoice("L2-2", client, day(2033, 8, 5), "L2 item", 50.0, 2.0, Triple(day(2033, 9, 1), 40.0, DocumentPaymentMethod.Check))
        open(Language.invoiceReports)
        val report = top as ReportViewController
        tap(report.dateRangeView)
        // The report's range is switched to All from its popup menu.
        AppDriver.popupMenuItem(DateRange.text(DateRangeType.All))
        AppDriver.idleFor()

        // the 2033 bar of a chart by year, inline and full screen
        fun bar(view: ChartDrawingView) = view.chartDrawingList.first().chartDataList.first().chartItemList.single { it.date == Util.dateYear(day(2033, 1, 1)) }.value
        val sales = report.cellSalesReportChartView.salesReportChartView
        // The fourth interval label, which the year lookup in bar relies on.
        tap(sales.tabNavViewInterval.labelList[3])
        assertEquals(220.0, bar(sales.documentSumChartViewSale.chartDrawingView), 0.001)
        // Tapping the inline chart opens it full screen.
        tap(sales.documentSumChartViewSale)
        assertEquals(220.0, bar((top as DataChartViewController).chartDrawingView), 0.001)
        AppDriver.pressBack(activity)

        // Group tab 1 switches the report to payments.
        tap(report.reportGroupTab.tabLabelList[1])
        AppDriver.idleFor()
        assertTrue(report.documentPaymentList.map { it.documentId }.containsAll(listOf(first.documentId, second.documentId)))
        val payments = report.cellPaymentReportChartView.getPaymentReportChartView()
        assertEquals(150.0, bar(payments.documentSumChartViewSale.chartDrawingView), 0.001)
        tap(payments.documentSumChartViewSale)
        assertEquals(150.0, bar((top as DataChartViewController).chartDrawingView), 0.001)
    }

    @Test
    fun paymentsByClientSortByClientName() {
        activity = AppDriver.start()
        invoice("M1-1", client("M1 Alder"), day(2036, 3, 2), "M1 item", 100.0, 1.0, Triple(day(2036, 3, 8), 50.0, DocumentPaymentMethod.Cash))
        invoice("M1-2", client("M1 Birch"), day(2036, 3, 6), "M1 item", 100.0, 1.0, Triple(day(2036, 3, 4), 20.0, DocumentPaymentMethod.Cash))
        val report = yearReport(2036)
        // Sort option 2 is picked before the payments-by-client tab is opened; the list must then
        // come out Birch before Alder.
        report.sortActionMenuClicked(2)
        report.tabs(1, 1)
        assertEquals(listOf("M1 Birch", "M1 Alder"), report.clientDocumentPaymentListList.map { it.client.name })
    }

    @Test
    fun pieTabsShowTheirOwnMeasure() {
        activity = AppDriver.start()
        val alder = client("L5 Alder")
        val birch = client("L5 Birch")
        // Alder: 100 × 2 = 200 plus 20 tax = 220, all paid. Birch: 50 × 3 = 150 plus 15 tax = 165,
        // with 66 paid and 99 unpaid.
        invoice("L5-1", alder, day(2032, 3, 10), "L5 Widget", 100.0, 2.0, Triple(day(2032, 3, 12), 220.0, DocumentPaymentMethod.Cash))
        invoice("L5-2", birch, day(2032, 5, 20), "L5 Gadget", 50.0, 3.0, Triple(day(2032, 6, 1), 66.0, DocumentPaymentMethod.Check))
        val report = yearReport(2032)

        // each tab of a pie: its slices as text to value
        fun pie(cell: CellNavPieChartView) = cell.getTabNavView().labelList.map { tab ->
            tap(tab)
            // Each tab is tapped before its slices are read; values are formatted with Locale.ROOT
            // to two decimals so the expected strings do not depend on the locale.
            tab.text.toString() to cell.getPieChartItemList().associate { it.text to String.format(Locale.ROOT, "%.2f", it.value) }
        }
        val cash = DocumentPayment.documentPaymentMethodText(DocumentPaymentMethod.Cash)
        val check = DocumentPayment.documentPaymentMethodText(DocumentPaymentMethod.Check)
        report.tabs(0, 1)
        // Alder owes nothing, so the unpaid pie has only Birch's slice.
        assertEquals(listOf(Document.sumFiledText(DocumentSumField.Total) to mapOf("L5 Alder" to "220.00", "L5 Birch" to "165.00"),
            Document.sumFiledText(DocumentSumField.Paid) to mapOf("L5 Alder" to "220.00", "L5 Birch" to "66.00"),
            Document.sumFiledText(DocumentSumField.Unpaid) to mapOf("L5 Birch" to "99.00")), pie(report.cellPieChartSalesClient))
        report.tabs(0, 2)
        assertEquals(listOf(DocumentItem.sumFiledText(DocumentItemSumField.Total) to mapOf("L5 Widget" to "220.00", "L5 Gadget" to "165.00"),
            DocumentItem.sumFiledText(DocumentItemSumField.Quantity) to mapOf("L5 Gadget" to "3.00", "L5 Widget" to "2.00")), pie(report.cellPieChartSalesItem))
        // a payment's tax is its share of the invoice tax: 66 of 165 with 15 tax gives 6
        report.tabs(1, 1)
        // Alder's full payment of 220 carries all 20 of its invoice tax.
        assertEquals(listOf(DocumentPayment.sumFiledText(DocumentPaymentSumField.Total) to mapOf("L5 Alder" to "220.00", "L5 Birch" to "66.00"),
            DocumentPayment.sumFiledText(DocumentPaymentSumField.Tax) to mapOf("L5 Alder" to "20.00", "L5 Birch" to "6.00")), pie(report.cellPieChartPaymentClient))
        report.tabs(1, 2)
        // The same payments grouped by method: cash is only Alder's, check only Birch's.
        assertEquals(listOf(DocumentPayment.sumFiledText(DocumentPaymentSumField.Total) to mapOf(cash to "220.00", check to "66.00"),
            DocumentPayment.sumFiledText(DocumentPaymentSumField.Tax) to mapOf(cash to "20.00", check to "6.00")), pie(report.cellPieChartPaymentMethod))
    }

    @Test
    fun drilledRowsOpenTheirOwnDocuments() {
        activity = AppDriver.start()
        val alder = client("L6 Alder")
        val birch = client("L6 Birch")
        // March: 100 plus tax = 110, fully paid. July 20: Birch 220 and Alder 330 on the same
        // date, 550 together.
        val march = invoice("L6-1", alder, day(2034, 3, 10), "L6 item", 100.0, 1.0, Triple(day(2034, 3, 15), 110.0, DocumentPaymentMethod.Cash))
        val julyBirch = invoice("L6-2", birch, day(2034, 7, 20), "L6 item", 200.0, 1.0, Triple(day(2034, 7, 25), 30.0, DocumentPaymentMethod.Cash))
        val julyAlder = invoice("L6-3", alder, day(2034, 7, 20), "L6 item", 300.0, 1.0)
        val report = yearReport(2034)

        // The July date row, 550, lists the two July invoices.
        tap(report.recyclerView.all<CellDateSales>().single { it.labelSales.text.toString() == money(550.0) })
        assertEquals(setOf(julyBirch.documentId, julyAlder.documentId), shownIds())
        AppDriver.pressBack(activity)
        report.tabs(0, 1)
        // Alder's client row lists both of Alder's invoices.
        tap(report.recyclerView.all<CellLeftRight>().single { it.labelLeft.text.toString() == "L6 Alder" })
        assertEquals(setOf(march.documentId, julyAlder.documentId), shownIds())
        AppDriver.pressBack(activity)
        report.tabs(1, 0)
        // The payment row of 110 on 15 March leads only to the March invoice; Birch's 30 has a row
        // of its own.
        tap(report.recyclerView.all<CellDatePayment>().single { it.labelSales.text.toString() == money(110.0) })
        assertEquals(setOf(march.documentId), shownIds())
    }

    @Test
    fun salesByItemCsvHasItemSubtotals() {
        activity = AppDriver.start()
        val client = client("L8 Client")
        invoice("L8-1", client, day(2035, 4, 2), "L8 Widget", 100.0, 2.0)
        invoice("L8-2", client, day(2035, 9, 9), "L8 Gadget", 50.0, 3.0)
        val report = yearReport(2035)
        report.tabs(0, 2)
        // The export lands in the app's external documents folder, named after the template type;
        // any earlier file is deleted so an old export cannot pass the checks.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), Template.templateTypeName(TemplateType.ReportSalesItem) + ".csv")
        file.delete()
        // The last toolbar button opens the actions menu, which holds Export CSV.
        tap(report.bottomToolbar.getChildAt(report.bottomToolbar.childCount - 1))
        tap(report.rootView, Language.exportCSV)
        AppDriver.idleFor()

        // item, quantity, average rate, subtotal, tax, total
        val rows = file.readLines().associate { line ->
            line.split(Regex(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)")).map { it.trim('"') }.let { it[0] to it.drop(3) }
        }
        // Widget: 100 × 2 = 200, 20 tax, 220. Gadget: 150, 15, 165. The total row: 350, 35, 385.
        assertEquals(listOf(money(200.0), money(20.0), money(220.0)), rows["L8 Widget"])
        assertEquals(listOf(money(150.0), money(15.0), money(165.0)), rows["L8 Gadget"])
        assertEquals(listOf(money(350.0), money(35.0), money(385.0)), rows[Company.currentCompany.label.total])
    }

    @Test
    fun homePaidPanelMatchesThePaidList() {
        activity = AppDriver.start()
        val range = Setting.instance.dateRangeTypeHomeStats
        // This Year puts the invoices dated today inside Home's stats range.
        Setting.instance.dateRangeTypeHomeStats = DateRangeType.ThisYear.value
        try {
            val client = client("A3 Client")
            // The first invoice pays all of its 110; the second pays 50 of 110 and must not count
            // as paid.
            val paid = invoice("A3-1", client, Util.getNow(), "A3 item", 100.0, 1.0, Triple(Util.getNow(), 110.0, DocumentPaymentMethod.Cash))
            val partly = invoice("A3-2", client, Util.getNow(), "A3 item", 100.0, 1.0, Triple(Util.getNow(), 50.0, DocumentPaymentMethod.Cash))
            activity = AppDriver.start() // a new start, whose Home reads them
            val panel = (top as HomeViewController).cellUnpaidOverdue.invoiceSummaryView.invoicePaymentStatViewPaid
            val count = panel.labelCount.text.toString()
            val amount = panel.labelAmount.text.toString()
            tap(panel)
            AppDriver.idleFor()

            val list = (top as DocumentListViewController).filteredDocumentList
            assertTrue(list.any { it.documentId == paid.documentId })
            assertFalse(list.any { it.documentId == partly.documentId })
            // The panel's count and amount must match the list it opens, its size and its paid
            // sum.
            assertEquals("${list.size}", count)
            assertEquals(money(Document.documentListPaid(list)), amount)
        } finally {
            Setting.instance.dateRangeTypeHomeStats = range
        }
    }

    @Test
    fun homeFollowsChangedStatsAndChartRangesAtOnce() {
        activity = AppDriver.start()
        val statsRange = Setting.instance.dateRangeTypeHomeStats
        val chartRange = Setting.instance.dateRangeTypeHomeChart
        // Both ranges start at This Year, then are changed in Settings to 7 and 30 days; Home must
        // follow without a new start.
        Setting.instance.dateRangeTypeHomeStats = DateRangeType.ThisYear.value
        Setting.instance.dateRangeTypeHomeChart = DateRangeType.ThisYear.value
        try {
            invoice("R3-1", client("R3 Client"), Util.getNow(), "R3 item", 100.0, 1.0)
            activity = AppDriver.start() // a new start, whose Home reads them
            val home = top as HomeViewController
            open(Language.settings)
            tap(top.rootView, Language.invoiceSettingDateRangeTypeHomeStats)
            tap(top.rootView, DateRange.text(DateRangeType.Last7Days))
            tap(top.rootView, Language.invoiceSettingDateRangeTypeHomeChart)
            tap(top.rootView, DateRange.text(DateRangeType.Last30Days))
            AppDriver.pressBack(activity)

            // Still the same Home instance, so the change reached it in place.
            assertSame(home, top)
            val summary = home.cellUnpaidOverdue.invoiceSummaryView
            val week = DateRange.dateRangeByDateRangeType(DateRangeType.Last7Days)
            assertEquals(DateRange.text(DateRangeType.Last7Days), summary.labelDateRange.text.toString())
            // The sales count must equal the invoices loaded for the 7-day range, grouped by day.
            assertEquals("${Document.loadInvoices(week.dateStart, week.dateEnd, DateType.Day).size}", summary.invoicePaymentStatViewSale.labelCount.text.toString())
            // one bar a day for the last 30 days, today's with this invoice
            val bars = home.cellInvoiceSalesChart.documentSumChartViewSaleView.chartDrawingView.chartDrawingList.single().chartDataList.single().chartItemList
            assertEquals(30, bars.size)
            // Today's bar holds at least this invoice's 100 plus 10 tax; other invoices dated
            // today may add to it.
            assertTrue(bars.last().value >= 110.0)
        } finally {
            Setting.instance.dateRangeTypeHomeStats = statsRange
            Setting.instance.dateRangeTypeHomeChart = chartRange
        }
    }

    @Test
    fun languageSwitchTranslatesAndHomeCellsStillRespond() {
        activity = AppDriver.start()
        val language = Setting.instance.userLanguageCode
        // Captured before the switch, to check later that the text changed and then came back.
        val englishRateRow = Language.rateThisApp
        try {
            val home = top as HomeViewController
            open(Language.settings)
            tap(top.rootView, Language.language)
            // German is picked by its display name.
            tap(top.rootView, AppUtil.userLanguageName("de"))

            // Language strings change in place once the language is switched.
            assertNotEquals(englishRateRow, Language.rateThisApp)
            assertNotNull(find(top.rootView, Language.rateThisApp))
            AppDriver.pressBack(activity)
            tap(home.navigationBar.buttonLeft)
            // The assertion message is the row text, so a missing drawer row is named.
            listOf(Language.homePage, Language.timeline, Language.settings).forEach { assertNotNull(it, find(activity.menuViewController, it)) }
            AppDriver.pressBack(activity)

            // Each of the three Home cells must still push a screen after the switch; Home is
            // popped back to between taps.
            listOf(home.cellCompanyProfile, home.cellUnpaidOverdue.invoiceSummaryView.invoicePaymentStatViewSale, home.cellInvoiceSalesChart).forEach { cell ->
                assertTrue(cell.isShown)
                tap(cell)
                assertFalse(top is HomeViewController)
                home.popToRootViewController()
                AppDriver.idle()
            }

            // back to English, through Settings
            open(Language.settings)
            tap(top.rootView, Language.language)
            tap(top.rootView, AppUtil.userLanguageName("en"))
            assertNotNull(find(top.rootView, englishRateRow))
        } finally {
            // a switch leaves the popup and favourite catalogues empty until the next start rebuilds them
            Setting.instance.userLanguageCode = language
            // The dictionary is reloaded for the restored language before the catalogues are
            // reset.
            Language.reloadLocalizedDictionary()
            PopupItem.instanceReset()
            FavoriteAction.instanceReset()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h4000dp-night")
    fun grayDarkShowsOnEveryScreen() {
        activity = AppDriver.start()
        val background = Setting.instance.darkModeBackground
        try {
            // The top screen's root background must be a ColorDrawable; any other background fails
            // the cast.
            fun color() = (top.rootView.background as ColorDrawable).color
            open(Language.settings)
            // The dark mode row is opened first, then the Gray Dark option in it.
            tap(top.rootView, "Dark Mode Dark")
            tap(top.rootView, "Gray Dark")
            assertEquals(Color.grayDarkColor, color())

            (activity.rootViewController as BaseViewController).popToRootViewController()
            AppDriver.idle()
            assertEquals(Color.grayDarkColor, color())
            // Each drawer destination is opened in turn and checked; the assertion message names
            // the row.
            listOf(Language.timeline, Language.invoiceClients, Language.invoiceInvoices, Language.invoiceReports, Language.settings).forEach {
                open(it)
                assertEquals(it, Color.grayDarkColor, color())
            }
        } finally {
            Setting.instance.darkModeBackground = background
        }
    }
}
