/*
 * Drives MainActivity under Robolectric to check screens whose result is a shown or stored value:
 * home search, the invoice list's range and date jump, client terms, yearly recurrences, the
 * payment chart, drag reordering, and signature and currency edits. Each test starts the activity
 * and writes its own records, named with a per-run tag. It then taps through views via AppDriver
 * and compares what the screen shows with what the database holds. After each test,
 * removeOwnRecords deletes every row in the listed tables created since `started`.
 */
package com.velrivo.invoice

import android.app.DatePickerDialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrivo.invoice.AppDriver.all
import com.velrivo.invoice.AppDriver.find
import com.velrivo.invoice.AppDriver.idle
import com.velrivo.invoice.AppDriver.pressBack
import com.velrivo.invoice.AppDriver.tap
import com.velrivo.invoice.AppDriver.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

// Jobs that ran but gave a wrong result, run from MainActivity on records of the test's own.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class WrongResultsTest {
    private lateinit var activity: MainActivity
    /**
     * The top screen of the navigation stack. Reading it before a test has assigned the lateinit
     * activity throws.
     */
    private val top get() = activity.topViewController!!
    /**
     * The last seven digits of the nanosecond clock, put into numbers and names so that searches
     * and lookups match only this run's records. The invoice-list test also parses it as an Int.
     */
    private val tag = System.nanoTime().toString().takeLast(7)
    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * One second before the test began, as a timestamp. Rows whose created value is at or after
     * this are removed after the test, so the margin also covers rows stored in the test's first
     * second.
     */
    private val started = Util.timestampDouble(Util.time()) - 1

    // The database outlives the test: what it stored goes, so later tests stay within the free plan's invoices.
    @After
    fun removeOwnRecords() {
        // The table name is quoted into the SQL while the cutoff is bound as a parameter. Rows
        // created before the test began are left in place.
        for (table in listOf("document", "documentItem", "documentAttachment", "documentPayment", "documentNotification", "client", "signature"))
            SqliteUtil.sharedSqliteDatabase.execSQL("DELETE FROM `$table` WHERE `created`>=?", arrayOf<Any>(started))
    }

    /**
     * Opens the side menu with the navigation bar's left button, then taps the entry with this
     * text inside the menu view.
     */
    private fun drawer(text: String) {
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, text)
    }

    /**
     * Treats the bottom toolbar's last child as the actions button, then looks for the text
     * anywhere under the top screen's root.
     */
    private fun action(text: String) {
        tap(top.bottomToolbar.getChildAt(top.bottomToolbar.childCount - 1))
        tap(top.rootView, text)
    }

    /**
     * Starts from the default fields and sets type and number. The build block can then override
     * anything, such as the date, before the document is stored, so its changes reach the
     * database.
     */
    private fun document(type: DocumentType, number: String, build: Document.() -> Unit = {}) = Document().apply {
        Document.applyDefaultFields(this)
        documentType = type
        documentNumber = number
        build()
        Document.update(this)
    }

    /**
     * Gives the client a new id plus the current company and user, and stores it at once; terms
     * default to 0.
     */
    private fun client(name: String, terms: Int = 0) = Client().apply {
        clientId = SqliteUtil.newId; companyId = Company.currentCompany.companyId; userId = User.currentUserId
        this.name = name; this.terms = terms
        Client.update(this)
    }

    /**
     * Reads the year in the default calendar and time zone.
     */
    private fun year(date: Date) = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)

    // the texts of rows that show one of these texts, top to bottom as the screen shows them
    private fun shownOrder(list: RecyclerView, texts: List<String>): List<String> {
        // Forces a measure and layout pass at the list's current size, so the children reflect the
        // adapter's latest order before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        // Sorting children by their top edge gives the order on screen. A row showing none of the
        // texts is dropped; a row showing several keeps the first matching TextView text.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
            .mapNotNull { row -> row.all<TextView>().map { it.text.toString() }.firstOrNull { it in texts } }
    }

    // drags the row showing text down over three rows, one row a step, as ItemTouchHelper reports a drag
    private fun dragOverThreeRows(table: TableViewController, text: String) {
        val list = table.recyclerView
        // single fails unless exactly one laid-out row shows the text; its adapter position is the
        // drag's start.
        var at = list.getChildAdapterPosition((0 until list.childCount).map { list.getChildAt(it) }
            .single { row -> row.all<TextView>().any { it.text.toString() == text } })
        // Each step checks canMoveTo, then moves the row one place down, as a drag would. After
        // three steps the first of four rows is last, giving the order 1, 2, 3, 0 that the tests
        // expect.
        repeat(3) {
            assertTrue(table.sectionedAdapter.canMoveTo(at, at + 1))
            // Both view holders must be laid out, or the !! throws.
            table.sectionedAdapter.onItemMoved(list, list.findViewHolderForAdapterPosition(at)!!, at,
                list.findViewHolderForAdapterPosition(at + 1)!!, at + 1, 0, 0)
            at++
        }
        // Called once, after all steps, as at the end of a drag. The tests then compare the
        // database with the new order.
        table.sectionedAdapter.onItemMoveComplete()
        idle()
    }

    @Test
    fun homeSearchFindsEveryDocumentType() {
        activity = AppDriver.start()
        // zip pairs the four prefixes with DocumentType.values() in declaration order and stops at
        // the shorter list, so one document is made for each of the first four types. The prefix
        // only names the number and does not choose the type.
        val numbers = listOf("INV", "EST", "PO", "CM").zip(DocumentType.values())
            .map { (prefix, type) -> document(type, "$prefix-$tag").documentNumber }
        val home = top as HomeViewController
        home.searchBar.searchView.setQuery(tag, false)
        idle()
        val results = home.searchTableView as HomeSearchResultTableView
        // The results are compared as sets, so their order does not matter, but a missing or extra
        // number fails.
        assertEquals(numbers.toSet(), results.all<CellLeftRight>().map { it.labelLeft.text.toString() }.toSet())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun invoiceListShowsMailStatusListsAllAndJumpsToDate() {
        activity = AppDriver.start()
        // With these twelve extra invoices and this test's shorter screen, the old invoice is
        // expected off screen under All and on screen after the jump.
        repeat(12) { document(DocumentType.Invoice, "INV-F$it-$tag") }
        val mailed = document(DocumentType.Invoice, "INV-M$tag")
        DocumentNotification().apply {
            DocumentNotification.applyDefaultFields(this)
            // An opened notification for this invoice; its row must show the Opened status text.
            documentId = mailed.documentId; status = DocumentNotificationStatus.Opened
            DocumentNotification.update(this)
        }
        // Three years back, less 0 to 299 days taken from the tag, so the date differs between
        // runs. For example, tag 0001234 gives 1234 % 300 = 34 days before the date three years
        // ago.
        val oldDate = Util.datetimeAddDay(Util.datetimeAddYear(Util.time(), -3), -(tag.toInt() % 300))
        document(DocumentType.Invoice, "INV-O$tag") { date = oldDate }

        drawer(Language.invoiceInvoices)
        val list = top as DocumentListViewController
        val row = list.recyclerView.all<CellDocument>().single { it.labelDocumentNumber.text.toString() == mailed.documentNumber }
        assertEquals(DocumentNotification.documentNotificationStatusText(DocumentNotificationStatus.Opened), row.labelRecentNotification.text.toString())

        // "All" lists every invoice, also the one from three years back
        tap(list.cellDateRange.dateRangeView)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The first item of the range popup must be All. It is clicked through the shadow's
        // listener rather than by touch.
        assertEquals(DateRange.text(DateRangeType.All), menu.menu.getItem(0).title)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        idle()
        // The filtered list must hold as many documents as findDocuments returns for invoices with
        // its other arguments null.
        assertEquals(Document.findDocuments(null, DocumentType.Invoice, null, null).size, list.filteredDocumentList.size)
        // Listed, but not among the rows laid out on screen yet.
        assertNull(find(list.rootView, "INV-O$tag"))

        // "Jump to Date" scrolls to the old invoice
        action(Language.jumpToDate)
        val day = Calendar.getInstance().apply { time = oldDate }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        AppDriver.alertButton()
        // Lays the list out again at the jumped position before searching its rows.
        list.recyclerView.run { layout(left, top, right, bottom) }
        assertNotNull(find(list.rootView, "INV-O$tag"))
    }

    @Test
    fun documentFromClientPageTakesClientTerms() {
        activity = AppDriver.start()
        client("Terms $tag", terms = 30)
        drawer(Language.invoiceClients)
        tap(top.rootView, "Terms $tag")
        tap(top.rootView, Language.create)
        tap(top.rootView, TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoiceInvoice))
        val screen = top as DocumentViewController
        assertEquals(30, screen.document.terms)
        // The due date is the document date plus the client's 30 days, in MM/dd/yyyy. startsWith
        // lets the label carry more text after the date.
        val due = SimpleDateFormat("MM/dd/yyyy").format(Util.datetimeAddDay(screen.document.date, 30))
        assertTrue(screen.cellDocumentSummary.labelDue.text.startsWith(due))
    }

    @Test
    fun yearlyRecurrenceStartedTwoYearsBackMakesOneDocumentAYear() {
        activity = AppDriver.start()
        // Two years and one day back, so this year's anniversary passed yesterday. For example, a
        // start of 9 June 2023 seen on 10 June 2025 expects documents for 2023, 2024 and 2025.
        val start = Util.datetimeAddDay(Util.datetimeAddYear(Util.time(), -2), -1)
        val recurrence = DocumentRecurrence().apply {
            Document.applyDefaultFields(this)
            name = "Yearly $tag"; frequency = PeriodType.Yearly; date = start; dateStart = start
            // The end lies five years ahead, so no year up to now is cut off.
            dateEnd = Util.datetimeAddYear(Util.time(), 5)
            Document.update(this)
        }
        // the first year's invoice, made when the recurrence began
        document(DocumentType.Invoice, "INV-Y$tag") { date = start; templateId = recurrence.documentId }

        // A second start, now that the recurrence and its first invoice are stored. The looper
        // then runs a second of delayed tasks before the documents are read.
        activity = AppDriver.start()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val years = Document.findDocumentListByTemplateId(recurrence.documentId).map { year(it.date) }
        // Exactly one document per year, in this order; a second copy for the first year would
        // fail.
        assertEquals(listOf(thisYear - 2, thisYear - 1, thisYear), years)
    }

    @Test
    fun paymentChartHasZeroBarForEachEmptyMonth() {
        activity = AppDriver.start()
        // A January invoice from last year with payments on 10 February and 10 November, leaving
        // ten months without payments.
        val invoice = document(DocumentType.Invoice, "INV-P$tag") { date = Util.buildDate(thisYear - 1, Calendar.JANUARY, 5) }
        listOf(Calendar.FEBRUARY, Calendar.NOVEMBER).forEach { month ->
            DocumentPayment().apply {
                DocumentPayment.applyDefaultFields(this)
                documentId = invoice.documentId; amount = 10.0; date = Util.buildDate(thisYear - 1, month, 10)
                DocumentPayment.update(this)
            }
        }
        // The report's saved range is changed by the menu and set back at the end of this test.
        val rangeBefore = Setting.instance.dateRangeTypeReport
        drawer(Language.invoiceReports)
        val report = top as ReportViewController
        tap(report.dateRangeView)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // single fails if the menu lacks a Last Year item or has more than one.
        val lastYear = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.single { it.title == DateRange.text(DateRangeType.LastYear) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(lastYear)
        idle()
        tap(report.reportGroupTab, ReportGroupType.text(ReportGroupType.Payment))
        tap(report.rootView, Language.month)
        val chart = report.recyclerView.all<DocumentPaymentSumChartView>().first()
        val bars = chart.chartDrawingView.chartDrawingList.single().chartDataList.single().chartItemList
        // Twelve bars dated the 1st of each month of last year, including the empty months.
        // Util.buildDate takes months 0 to 11 here.
        assertEquals((0..11).map { Util.buildDate(thisYear - 1, it, 1) }, bars.map { it.date })
        // Index 1 is February and index 10 is November; >= allows other stored payments in those
        // months.
        assertTrue(bars[1].value >= 10.0 && bars[10].value >= 10.0)
        Setting.instance.dateRangeTypeReport = rangeBefore
    }

    @Test
    fun dragOverThreeRowsStoresTheShownOrder() {
        activity = AppDriver.start()
        val items = (1..4).map { "Item$it $tag" }
        val photos = (1..4).map { "Photo$it $tag" }
        val texts = (1..4).map { "Pay$it $tag" }
        val names = (1..4).map { "Client$it $tag" }
        // The original indices, in the order they should appear after the first row is dragged
        // down three rows.
        val moved = listOf(1, 2, 3, 0)
        val invoice = document(DocumentType.Invoice, "INV-R$tag")
        (0..3).forEach { i ->
            DocumentItem().apply {
                DocumentItem.applyDefaultFields(this)
                // Sequences 1 to 4 set the starting order, which the drag must change.
                documentId = invoice.documentId; summary = items[i]; rate = 1.0; quantity = 1.0; sequence = i + 1.0
                DocumentItem.update(this)
            }
            DocumentAttachment().apply {
                DocumentAttachment.applyDefaultFields(this)
                documentId = invoice.documentId; title = photos[i]; sequence = i + 1.0
                DocumentAttachment.update(this)
            }
            client(names[i]).apply { sequence = i + 1.0; Client.update(this) }
        }
        val company = Company.currentCompany
        // The four texts become the company's saved payment-info list, which the text-list screen
        // reorders.
        company.saveDefaultValue(company.defaut.apply { paymentInfoList = texts.toMutableList() })

        drawer(Language.invoiceInvoices)
        tap(top.rootView, invoice.documentNumber)
        val screen = top as DocumentViewController
        tap(screen.viewTypeTab, Language.edit)
        // The same button is tapped again after the drag, before the attachments' button.
        tap(screen.buttonEditItem)
        dragOverThreeRows(screen, items[0])
        assertEquals(moved.map { items[it] }, shownOrder(screen.recyclerView, items))
        assertEquals(moved.map { items[it] }, DocumentItem.findByDocumentId(invoice.documentId).map { it.summary })
        tap(screen.buttonEditItem)
        tap(screen.buttonEditAttachment)
        dragOverThreeRows(screen, photos[0])
        assertEquals(moved.map { photos[it] }, shownOrder(screen.recyclerView, photos))
        assertEquals(moved.map { photos[it] }, DocumentAttachment.findByDocumentId(invoice.documentId).map { it.title })
        tap(screen.buttonEditAttachment)

        // the saved payment-info texts
        tap(screen.cellPaymentInfo.viewSelection)
        val textList = top as TextListViewController
        tap(textList.rootView, TextUtil.textPrefixEdit(textList.title))
        dragOverThreeRows(textList, texts[0])
        assertEquals(moved.map { texts[it] }, shownOrder(textList.recyclerView, texts))
        // Reloaded by id, so the order checked is the stored one.
        assertEquals(moved.map { texts[it] }, Company.loadById(company.companyId).defaut.paymentInfoList)
        pressBack(activity)
        pressBack(activity)

        // the clients, found by their search text
        drawer(Language.invoiceClients)
        val clients = top as ClientListViewController
        // The tag limits the list to this test's four clients, so the drag stays among them.
        clients.searchBar.searchView.setQuery(tag, false)
        idle()
        action("Edit Client")
        dragOverThreeRows(clients, names[0])
        assertEquals(moved.map { names[it] }, shownOrder(clients.recyclerView, names))
        // The filter drops the company's other clients; the rest must come back in the dragged
        // order.
        assertEquals(moved.map { names[it] }, Client.findByCompanyId(company.companyId).map { it.name }.filter { it in names })
    }

    @Test
    fun documentKeepsEditedSignatureAndShowsBalanceInItsCurrency() {
        activity = AppDriver.start()
        val signature = Signature().apply { Signature.applyDefaultFields(this); name = "Sign $tag"; Signature.update(this) }
        val invoice = document(DocumentType.Invoice, "INV-S$tag") {
            clientId = client("Signed $tag").clientId; signatureId = signature.signatureId; currency = "USD"
        }
        DocumentItem().apply {
            DocumentItem.applyDefaultFields(this)
            documentId = invoice.documentId; summary = "Lamp"; rate = 5.0; quantity = 1.0
            DocumentItem.update(this)
        }
        drawer(Language.invoiceInvoices)
        tap(top.rootView, invoice.documentNumber)
        val screen = top as DocumentViewController
        tap(screen.viewTypeTab, Language.edit)

        tap(screen.cellSignatureAction.buttonEdit)
        // Backing out of the signature editor must store the typed summary, as the next line
        // checks.
        type((top as SignatureEditViewController).textFieldSummary, "Signed by $tag")
        pressBack(activity)
        assertEquals("Signed by $tag", Signature.loadById(signature.signatureId).summary)

        tap(screen.labelCurrency)
        (top as CurrencyListViewController).searchBar.searchView.setQuery("EUR", false)
        idle()
        tap(top.rootView, TextUtil.textConcatSpace("EUR", Currency.currencyById("EUR").symbol))
        // the last row of the table the balance view draws
        val balanceRow = screen.cellDocumentBalance.documentBalanceView.document.tableBalanceData.last()
        // The last row of the balance table labels the balance due with the chosen currency code.
        assertEquals("${Company.currentCompany.label.balanceDue} (EUR)", balanceRow[0])
        pressBack(activity)
        val stored = Document.findById(invoice.documentId)!!
        // Compared as a pair, so one assertion covers both the signature and the currency.
        assertEquals(signature.signatureId to "EUR", stored.signatureId to stored.currency)
    }
}
