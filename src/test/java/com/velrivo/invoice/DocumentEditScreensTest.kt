package com.velrivo.invoice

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

        // B4: a catalog line with its quantity typed
        tap("Add Item")
        tap("Copper pipe")
        type("Quantity", "4")
        tap(Language.save)
        assertTrue(shown("4 x $6.50"))
        // B5: a line by hand; an empty summary is refused first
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

        // B8: number and PO number, from the summary
        tap("INV-7201")
        type("Invoice #", "INV-7299")
        type("Purchase Order #", "PO-55")
        AppDriver.pressBack(activity)
        // B9 - B12: credit, discount, shipping and tax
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

        // B19: a photo attachment with its title
        tap("Add Photo")
        AppDriver.tap(top.rootView.all<CellImage>().first())
        AppDriver.pickImage(activity)
        type("Title", "Site photo")
        tap(Language.save)
        assertEquals("Site photo", query("SELECT title FROM documentAttachment WHERE documentId='$id' AND assetId<>'' AND state=1"))

        // D1, D3: a payment added, then its amount changed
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
}
