/*
 * Starts MainActivity through AppDriver and walks the drawer to layouts, reports, clients and
 * invoices, checking what the layout editor stores, which template each report renders, a client
 * statement's date range and the text of shared messages. No tables are cleared here, so rows get
 * names made from System.nanoTime and the settings, contents and contact it changes are put back
 * in finally blocks.
 */
package com.velrivo.invoice

import android.content.Intent
import android.widget.EditText
import com.velrivo.invoice.AppDriver.all
import com.velrivo.invoice.AppDriver.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

// Layouts, report templates, the client statement and the message texts,
// reached from MainActivity as a user would.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class TemplateEditorTest {
    /**
     * Set at the start of each test by AppDriver.start.
     */
    private lateinit var activity: MainActivity
    private val top get() = activity.topViewController!!

    /**
     * Runs the main looper for 500 ms of scheduled work.
     */
    private fun settle() = ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

    /**
     * Pops to the root so the left button opens the menu, taps the entry, then settles.
     */
    private fun drawer(text: String) {
        top.popToRootViewController()
        AppDriver.idle()
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, text)
        settle()
    }

    /**
     * The share goes through a chooser, whose EXTRA_INTENT holds the real intent with the text;
     * reading it takes the next started activity each time.
     */
    private fun sentText(): String {
        val chooser = shadowOf(activity.application).nextStartedActivity
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    private fun newClient(name: String) = Client().apply {
        // Ids are set by hand from the current company and user.
        clientId = SqliteUtil.newId; companyId = Company.currentCompany.companyId; userId = User.currentUserId
        this.name = name
        Client.update(this)
    }

    private fun newInvoice(number: String, client: Client, date: String? = null) = Document.defaultDocument().apply {
        documentNumber = number; documentType = DocumentType.Invoice; clientId = client.clientId
        // A given date is parsed as yyyy-MM-dd in Locale.ROOT; none means today.
        this.date = if (date == null) Util.dateToday() else SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date)!!
        Document.update(this)
    }

    /**
     * single fails if no option, or more than one, carries the name.
     */
    private fun storedOption(name: String) = TemplateOption.find("").single { it.name == name }

    @Test
    fun layoutEditorOpensSavesRenamesAndResets() {
        activity = AppDriver.start()
        // Kept and restored, so other tests see the original list mode.
        val listViewMode = Setting.instance.templateListViewMode
        Setting.instance.templateListViewMode = LayoutRenderListType.Line.value
        try {
            editLayout("Layout ${System.nanoTime()}")
        } finally {
            Setting.instance.templateListViewMode = listViewMode
        }
    }

    private fun editLayout(name: String) {

        // a new layout, named through the name row's alert
        drawer(Language.invoiceTemplates)
        tap(top.rootView, TextUtil.textPrefixAdd(Language.invoiceTemplate))
        var editor = top as DocumentTemplateOptionViewController
        tap(editor.rootView, Language.name)
        // The name alert's only text field.
        AppDriver.type(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView.all<EditText>().single(), name)
        AppDriver.alertButton()
        assertEquals(name, editor.labelName.text.toString())
        tap(editor.rootView, TextUtil.textPrefixAdd(Language.save))
        // Saving returns to the layout list.
        assertTrue(top is TemplateOptionListViewController)

        // opened again from the list: the palette's "0.98|0.84|0.37|1.0" and a switch, saved
        tap(top.rootView, name)
        editor = top as DocumentTemplateOptionViewController
        assertEquals(name, editor.labelName.text.toString())
        // Swatch 1 is the palette color the comment names; it is stored as the hex string checked
        // below.
        editor.rootView.all<ColorSelectionView>().single().swatchList[1].performClick()
        // Read before the click, so the stored value is expected to be its negation, written as
        // "true" or "false".
        val einDefault = editor.switchCompanyEin.isChecked
        editor.switchCompanyEin.performClick()
        tap(editor.rootView, TextUtil.textPrefixAdd(Language.save))
        val saved = Util.jsonDecode(storedOption(name).content)
        assertEquals("#FAD65E", saved["styleColor"])
        assertEquals((!einDefault).toString(), saved["companyEin"])

        // reset: the stored option is empty and the open screen shows the defaults again
        tap(top.rootView, name)
        editor = top as DocumentTemplateOptionViewController
        assertEquals(!einDefault, editor.switchCompanyEin.isChecked)
        tap(editor.rootView, Language.resetToDefault)
        AppDriver.alertButton()
        // Reset leaves the stored content an empty JSON object.
        assertEquals("{}", storedOption(name).content)
        assertEquals(einDefault, editor.switchCompanyEin.isChecked)
    }

    @Test
    fun customizeFromAnInvoiceOpensItsLayout() {
        activity = AppDriver.start()
        // The remainder keeps the number to at most five digits.
        val number = "INV-C${System.nanoTime() % 100000}"
        newInvoice(number, newClient("Customize Client"))
        drawer(Language.invoiceInvoices)
        tap(top.rootView, number)
        settle()
        val documentViewController = top as DocumentViewController
        tap(documentViewController.rootView, Language.preview)
        // From the preview, the template entry opens the layout this invoice uses.
        tap(documentViewController.rootView, Language.invoiceTemplate)
        val editor = top as DocumentTemplateOptionViewController
        assertEquals(documentViewController.document.templateOption.templateOptionId, editor.templateOption.templateOptionId)
        assertEquals(editor.templateOption.name, editor.labelName.text.toString())
    }

    @Test
    fun everyReportFindsItsTemplate() {
        activity = AppDriver.start()
        // each report template holds a content of its own for the test, restored after
        val templateList = Template.find("`type`<>'document'")
        val contentList = templateList.map { it.content }
        try {
            // Each content names its own templateId, so a render shows which template it loaded.
            templateList.forEach { it.content = "{\"name\": \"${it.templateId}\"}"; Template.update(it) }
            drawer(Language.invoiceReports)
            val report = top as ReportViewController
            // The index of each group is its tab's position.
            listOf(ReportGroupType.Sales, ReportGroupType.Payment, ReportGroupType.Expense, ReportGroupType.Misc).forEachIndexed { group, groupType ->
                report.reportGroupTab.tabLabelList[group].performClick()
                ReportGroupType.reportTypeList(groupType).indices.forEach { type ->
                    report.reportTypeTab.tabLabelList[type].performClick()
                    settle()
                    val typeText = Template.templateTypeText(report.templateType)
                    // Passes only if the loaded template's id equals the text of the report's
                    // template type.
                    assertEquals("{\"name\": \"$typeText\"}", report.layoutRender.json)
                }
            }
        } finally {
            // Restored by index, since contentList was taken in the same order.
            templateList.forEachIndexed { i, template -> template.content = contentList[i]; Template.update(template) }
        }
    }

    @Test
    fun clientStatementSpansTheClientsInvoices() {
        activity = AppDriver.start()
        val name = "Statement Client ${System.nanoTime()}"
        val client = newClient(name)
        // The earliest of the client's invoices; the statement range runs from it to today.
        newInvoice("INV-S1${System.nanoTime() % 10000}", client, "2023-03-05")
        newInvoice("INV-S2${System.nanoTime() % 10000}", client, "2024-01-10")
        drawer(Language.invoiceClients)
        tap(top.rootView, name)
        settle()
        val statement = top.rootView.all<CellLayoutRenderView>().single().layoutRenderView.layoutRender
        // Today formatted as the statement shows it, in the default locale.
        val today = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Util.dateToday())
        assertEquals("Mar 05, 2023 - $today", (statement.dataSource["data"] as Map<*, *>)["dateRange"])
    }

    @Test
    fun invoiceMessageAndReportEmailFillTheirNames() {
        activity = AppDriver.start()
        val company = Company.currentCompany
        val clientName = "Northwind Traders ${System.nanoTime()}"
        val client = newClient(clientName)
        val number = "INV-M${System.nanoTime() % 100000}"
        newInvoice(number, client)
        // Dated 2024-06-01, so it is older than the invoice dated today.
        newInvoice("$number-0", client, "2024-06-01")
        // the client's older invoice, then "previous" to the newer one, whose menu holds "Message"
        drawer(Language.invoiceClients)
        tap(top.rootView, clientName)
        settle()
        tap(top.rootView, "$number-0")
        settle()
        // The second toolbar button moves to the newer invoice, as the next assertion checks.
        tap(top.bottomToolbar.getChildAt(1))
        assertEquals(number, (top as DocumentViewController).document.documentNumber)
        tap(top.navigationBar.buttonRight)
        tap(top.rootView, Language.message)
        // The message is filled with the client's name, the invoice number and the company's name.
        assertEquals("Hello $clientName,\n\nThanks for your business.\n\n$number attached, please check.\n\nBest Regards,\n${company.name}", sentText())

        val contact = company.contact
        try {
            // The report e-mail greets the company contact, so a known name is set for the check.
            company.contact = "Dana Reyes"
            drawer(Language.invoiceReports)
            val report = top as ReportViewController
            report.reportGroupTab.tabLabelList[0].performClick()
            report.reportTypeTab.tabLabelList[0].performClick()
            settle()
            // The last toolbar button opens the menu holding "Message".
            tap(top.bottomToolbar.getChildAt(top.bottomToolbar.childCount - 1))
            tap(top.rootView, Language.message)
            assertEquals("Hello Dana Reyes,\n\nSales Report - by Date attached, please check.\n\nBest Regards,\n${company.name}", sentText())
        } finally {
            // Put back even if an assertion above fails.
            company.contact = contact
        }
    }
}
