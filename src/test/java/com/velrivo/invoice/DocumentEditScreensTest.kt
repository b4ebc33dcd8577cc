package com.velrivo.invoice

import android.widget.Switch
import com.velrivo.invoice.AppDriver.all
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The edit screens of a stored invoice, opened from Home's invoice list: lines from the catalog and
// by hand, number and PO number, credit, discount, shipping, tax, payments and a photo attachment.
// Pictures are decoded with native graphics, as on the app's start.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h8000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentEditScreensTest {
    private lateinit var activity: MainActivity
    private val top get() = activity.topViewController!!

    private fun shown(text: String) = AppDriver.find(top.rootView, text) != null

    private fun query(sql: String) = SqliteUtil.stringForQuery(sql)

    private fun tap(text: String) = AppDriver.tap(top.rootView, text)

    private fun type(field: String, text: String) = AppDriver.type(top.rootView, field, text)

    private fun count(sql: String) = SqliteUtil.intForQuery(sql)

    // a stored invoice with a client and one line, made last month (outside this month's free invoices)
    private fun storedInvoice(number: String, setup: Document.() -> Unit = {}): Document {
        val client = Client().apply { clientId = SqliteUtil.newId; companyId = Company.currentCompany.companyId; userId = User.currentUserId; name = "Wren Co" }
        Client.update(client)
        val invoice = Document.defaultDocument().apply {
            documentNumber = number; clientId = client.clientId; date = Util.time(); created = Date(System.currentTimeMillis() - 40L * 86_400_000)
        }
        invoice.setup()
        Document.update(invoice)
        DocumentItem.update(DocumentItem().apply { DocumentItem.applyDefaultFields(this); documentId = invoice.documentId; summary = "Brass tap"; rate = 60.0; quantity = 2.0 })
        return invoice
    }

    // the balance box is as tall as its rows (Subtotal ... Balance Due) need
    private fun assertBalanceBoxShowsAllRows(document: DocumentViewController) {
        AppDriver.idleFor(500)
        val cell = document.cellDocumentBalance
        assertEquals(cell.documentBalanceView.calculateHeight() + 12, UiUtil.toPoint(cell.height))
    }

    @Test
    fun invoiceScreensStoreWhatIsTyped() {
        activity = AppDriver.start()
        val companyId = Company.currentCompany.companyId
        val client = Client().apply { clientId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; name = "Quill Ltd" }
        Client.update(client)
        Item.update(Item().apply { itemId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; summary = "Copper pipe"; rate = 6.5 })
        // made last month, so it leaves this month's free invoices to the tests that create one
        val invoice = Document.defaultDocument().apply {
            documentNumber = "INV-7201"; clientId = client.clientId; date = Util.time(); created = Date(System.currentTimeMillis() - 40L * 86_400_000)
        }
        Document.update(invoice)
        val id = invoice.documentId
        tap("Invoices")
        tap("INV-7201")
        val document = top as DocumentViewController

        // a catalog line with its quantity typed
        tap("Add Item")
        tap("Copper pipe")
        type("Quantity", "4")
        tap(Language.save)
        assertTrue(shown("4 x $6.50"))
        // a line by hand; an empty summary is refused first
        tap(Language.add)
        tap("Add Item")
        tap(Language.save)
        assertEquals(Language.messageInputValidData, AppDriver.alertMessage())
        AppDriver.alertButton()
        type("Summary", "Fitting labour")
        type("Unit Cost", "30")
        type("Quantity", "2")
        type("Discount Amount", "5")
        tap(Language.save)
        assertTrue(top === document && shown("Copper pipe") && shown("Fitting labour"))
        assertEquals("6.5|4", query("SELECT printf('%g|%g', rate, quantity) FROM documentItem WHERE documentId='$id' AND summary='Copper pipe' AND state=1"))
        assertEquals("30|2|5", query("SELECT printf('%g|%g|%g', rate, quantity, discountAmount) FROM documentItem WHERE documentId='$id' AND summary='Fitting labour' AND state=1"))
        // the line made by hand also joins the catalog
        assertEquals("30", query("SELECT printf('%g', rate) FROM item WHERE summary='Fitting labour' AND state=1"))

        // number and PO number, from the summary
        tap("INV-7201")
        type("Invoice #", "INV-7299")
        type("Purchase Order #", "PO-55")
        AppDriver.pressBack(activity)
        // credit, discount, shipping and tax
        tap("Credit")
        type("Credit", "12")
        tap(Language.save)
        tap("Discount")
        type("Percentage", "10")
        tap(Language.save)
        tap("Shipping")
        type("Fee", "7.5")
        type("Via", "Courier")
        AppDriver.pressBack(activity)
        tap("Tax")
        type("Tax Rate %", "8")
        type("Tax Label", "GST")
        tap(Language.save)
        assertTrue(top === document && shown("INV-7299"))
        assertEquals("INV-7299|PO-55|12|10|7.5|Courier|8|GST", query("SELECT printf('%s|%s|%g|%g|%g|%s|%g|%s', documentNumber, purchaseOrderNumber, " +
            "credit, discountPercent, shippingFee, shippingVia, taxRate1, taxLabel1) FROM document WHERE id='$id'"))

        // a photo attachment with its title
        tap("Add Photo")
        AppDriver.tap(top.rootView.all<CellImage>().first())
        AppDriver.pickImage(activity)
        type("Title", "Site photo")
        tap(Language.save)
        assertEquals("Site photo", query("SELECT title FROM documentAttachment WHERE documentId='$id' AND assetId<>'' AND state=1"))

        // a payment added, then its amount changed
        tap("Payment")
        tap(TextUtil.textPrefixAdd(Language.invoiceDocumentPayment))
        type("Amount", "50")
        tap(Language.save)
        tap("$50.00")
        type("Amount", "45.5")
        AppDriver.pressBack(activity)
        assertTrue(top === document && shown("$45.50"))
        assertEquals("45.5", query("SELECT printf('%g', amount) FROM documentPayment WHERE documentId='$id' AND state=1"))
    }

    @Test
    fun discountIsStoredInItsModeAndShippingDeleteKeepsTheCredit() {
        activity = AppDriver.start()
        val id = storedInvoice("INV-7202") { credit = 12.0; shippingFee = 7.5 }.documentId
        tap("Invoices")
        tap("INV-7202")
        // the switch turns the percentage into an amount, then back
        tap("Discount")
        AppDriver.tap(top.rootView.all<Switch>().single())
        type(Language.invoiceDiscountTypeAmount, "5")
        AppDriver.pressBack(activity)
        assertEquals("0|5", query("SELECT printf('%d|%g', discountPercentage, discountAmount) FROM document WHERE id='$id'"))
        tap("Discount")
        AppDriver.tap(top.rootView.all<Switch>().single())
        type(Language.invoiceDiscountTypePercentage, "10")
        AppDriver.pressBack(activity)
        assertEquals("1|10", query("SELECT printf('%d|%g', discountPercentage, discountPercent) FROM document WHERE id='$id'"))
        tap("Discount")
        assertEquals("10.0", AppDriver.field(top.rootView, Language.invoiceDiscountTypePercentage).text.toString())
        AppDriver.pressBack(activity)
        // Delete on the Shipping screen clears the fee only
        tap("Shipping")
        AppDriver.tap(top.bottomToolbar.getChildAt(top.bottomToolbar.childCount - 1))
        tap(Language.delete)
        AppDriver.alertButton()
        assertEquals("0|12", query("SELECT printf('%g|%g', shippingFee, credit) FROM document WHERE id='$id'"))
    }

    @Test
    fun balanceBoxKeepsAllRowsAfterPaymentsChange() {
        activity = AppDriver.start()
        storedInvoice("INV-7203")
        tap("Invoices")
        tap("INV-7203")
        val document = top as DocumentViewController
        // a payment added and edited, then the rest marked as paid
        tap("Payment")
        tap(TextUtil.textPrefixAdd(Language.invoiceDocumentPayment))
        type("Amount", "50")
        tap(Language.save)
        assertBalanceBoxShowsAllRows(document)
        tap("$50.00")
        type("Amount", "40")
        AppDriver.pressBack(activity)
        assertBalanceBoxShowsAllRows(document)
        tap(Language.invoicePaymentMarkAsPaid)
        assertTrue(shown("$80.00"))
        assertBalanceBoxShowsAllRows(document)
    }

    @Test
    fun subFormsOfANewInvoiceStoreNothingPastItsSaveAndTheGate() {
        activity = AppDriver.start()
        AppDriver.deleteStoredInvoices()
        for (number in listOf("INV-7211", "INV-7212", "INV-7213")) storedInvoice(number) { created = Util.time() }
        val invoices = "SELECT COUNT(*) FROM document WHERE documentType=${DocumentType.Invoice.value} AND state=1"
        assertEquals(3, count(invoices))
        // with this month's free invoices used: each sub-form hands its change to the new invoice
        AppDriver.tap((top as HomeViewController).circleSolidImageView)
        val document = top as DocumentViewController
        tap(document.document.documentNumber)
        type("Invoice #", "INV-7214")
        AppDriver.pressBack(activity)
        for ((form, field) in listOf("Credit" to "Credit", "Discount" to "Percentage", "Shipping" to "Fee", "Tax" to "Tax Rate %")) {
            tap(form)
            type(field, "3")
            AppDriver.pressBack(activity)
        }
        // a signature picked, then removed (in the full edit mode)
        Signature.update(Signature().apply { Signature.applyDefaultFields(this); name = "Wren sign" })
        AppDriver.tap(document.cellDocumentSummary.toggleView.toggle)
        tap(Language.invoiceDocumentSignature)
        tap("Wren sign")
        assertTrue(top === document && shown("Wren sign"))
        tap(Language.remove)
        assertTrue(top === document && shown("INV-7214") && !shown("Wren sign"))
        assertEquals("INV-7214|3.0|3.0|3.0|3.0", document.document.run { "$documentNumber|$credit|$discountPercent|$shippingFee|$taxRate1" })
        assertEquals(3, count(invoices))
        // the invoice's own Save asks for the upgrade, and nothing is stored
        tap(Language.save)
        assertEquals(Language.upgradeToPremiumVersion, AppDriver.alertMessage())
        assertEquals(3, count(invoices))
    }
}
