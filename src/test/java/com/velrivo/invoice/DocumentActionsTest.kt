/*
 * Opens stored estimates and a stored layout through the app's own screens and checks what the
 * items of their actions menu do to the screen stack and to SQLite. Each test stores its data
 * first with storedDocument or TemplateOption.update, so the list it then opens already holds the
 * row. The helpers open, menu and tapLayout hold the tap sequences. assertNewCopy checks a copy on
 * screen and assertStoredCopy what was saved for it. After a delete the row stays in its table,
 * and the tests read state 2 for it.
 */
package com.velrivo.invoice

import android.content.Intent
import com.velrivo.invoice.AppDriver.alertButton
import com.velrivo.invoice.AppDriver.find
import com.velrivo.invoice.AppDriver.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The actions menu of a document just opened from its list, and of a layout just opened from the layouts.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class DocumentActionsTest {
    private lateinit var activity: MainActivity
    private val top get() = activity.topViewController!!

    /**
     * Holds the list mode read before the test, so resetListMode can put it back after tapLayout
     * has switched it.
     */
    private var listMode = 0

    @Before
    fun start() {
        activity = AppDriver.start()
        listMode = Setting.instance.templateListViewMode
    }

    // the layouts' list mode is a stored setting
    @After
    fun resetListMode() {
        Setting.instance.templateListViewMode = listMode
    }

    // A stored document with its own client, one line, one attachment, one payment and one sent e-mail.
    private fun storedDocument(type: DocumentType, number: String, clientName: String): Document {
        val companyId = Company.currentCompany.companyId
        // Each document gets a client of its own with a fresh id, so the client documents list can
        // tell two documents apart.
        val client = Client().apply { clientId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; name = clientName }
        Client.update(client)
        val document = Document.defaultDocument().apply { documentType = type; documentNumber = number; clientId = client.clientId; date = Util.getNow() }
        Document.update(document)
        // The line summary and the attachment title carry the number, so the asserts can tell this
        // source's rows from those of other documents.
        DocumentItem.update(DocumentItem().apply { DocumentItem.applyDefaultFields(this); documentId = document.documentId; summary = "Oak desk $number"; rate = 40.0; quantity = 2.0 })
        DocumentAttachment.update(DocumentAttachment().apply { DocumentAttachment.applyDefaultFields(this); documentId = document.documentId; title = "Plan $number" })
        DocumentPayment.update(DocumentPayment().apply { DocumentPayment.applyDefaultFields(this); documentId = document.documentId; amount = 80.0 })
        DocumentNotification.update(DocumentNotification().apply { DocumentNotification.applyDefaultFields(this); documentId = document.documentId })
        return document
    }

    // Home → drawer → the list → the document's row
    private fun open(list: String, number: String): DocumentViewController {
        // The left button opens the drawer, and the list is picked in activity.menuViewController,
        // not in the top screen.
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, list)
        tap(top.rootView, number)
        // The cast throws ClassCastException if tapping the row did not put a document screen on
        // top.
        return top as DocumentViewController
    }

    // the navigation bar's menu button, then the action
    private fun menu(action: String) {
        tap(top.navigationBar.buttonRight)
        tap(top.rootView, action)
    }

    // The layouts list names its layouts in Line mode: "Edit List Mode" from its actions until the name shows.
    private fun tapLayout(name: String) {
        // At most four rounds of list-mode switching; the final tap runs even if the name never
        // showed.
        for (i in 0 until 4) {
            if (find(top.rootView, name) != null) break
            // The last child of the bottom toolbar is the button that opens the list's actions.
            tap(top.bottomToolbar.getChildAt(top.bottomToolbar.childCount - 1))
            tap(top.rootView, TextUtil.textPrefixEdit(Language.listModeChange))
        }
        tap(top.rootView, name)
    }

    /**
     * The table and the id are put straight into the SQL text, and the backticks quote the table
     * name.
     */
    private fun stateOf(table: String, id: String) = SqliteUtil.intForQuery("SELECT state FROM `$table` WHERE id='$id'")

    // The copy opens as a new document with the source's line, attachment and client, without its payments and e-mails.
    private fun assertNewCopy(copy: DocumentViewController, type: DocumentType, source: Document) {
        // A copy's title is the new-prefix form of its own number, which marks it as a new
        // document rather than the source.
        assertEquals(TextUtil.textPrefixNew(copy.document.documentNumber), copy.navigationBar.labelTitle.text.toString())
        assertEquals(type, copy.document.documentType)
        assertNotNull(find(copy.rootView, "Oak desk ${source.documentNumber}"))
        assertNotNull(find(copy.rootView, "Plan ${source.documentNumber}"))
        assertTrue(copy.document.documentPaymentList.isEmpty() && copy.document.documentNotificationList.isEmpty())
    }

    // What SQLite holds for the saved copy: one line, one attachment, no payment, no e-mail.
    private fun assertStoredCopy(copy: Document, type: DocumentType, source: Document) {
        val stored = Document.loadById(copy.documentId)
        assertEquals(type, stored.documentType)
        assertEquals(source.clientId, stored.clientId)
        // The one-element lists require exactly one line and one attachment on the copy, so
        // nothing is copied twice.
        assertEquals(listOf("Oak desk ${source.documentNumber}"), DocumentItem.findByDocumentId(copy.documentId).map { it.summary })
        assertEquals(listOf("Plan ${source.documentNumber}"), DocumentAttachment.findByDocumentId(copy.documentId).map { it.title })
        assertTrue(DocumentPayment.findByDocumentId(copy.documentId).isEmpty() && DocumentNotification.findByDocumentId(copy.documentId).isEmpty())
    }

    @Test
    fun deleteFromMenu() {
        val document = storedDocument(DocumentType.Estimate, "EST-9401", "Birch Co")
        open(Language.invoiceEstimates, "EST-9401")
        menu(Language.delete)
        // alertButton with no argument answers the delete confirmation.
        alertButton()
        assertTrue(top is HomeViewController)
        tap(top.navigationBar.buttonLeft)
        // The list is opened again from the drawer, so the check runs on a freshly built list.
        tap(activity.menuViewController, Language.invoiceEstimates)
        assertNull(find(top.rootView, "EST-9401"))
        // The row is still in the table, with state 2, rather than removed.
        assertEquals(2, stateOf("document", document.documentId))
    }

    @Test
    fun duplicateToPurchaseOrderIsSavedAsNewCopyWithoutPaymentsOrEmails() {
        val source = storedDocument(DocumentType.Estimate, "EST-9402", "Cedar Ltd")
        open(Language.invoiceEstimates, "EST-9402")
        menu(Language.duplicate)
        // The duplicate choices are labelled with the copy-to text joined by a space to the target
        // type's name.
        tap(top.rootView, TextUtil.textConcatSpace(Language.invoiceCopyto, Language.invoicePurchaseOrder))
        val copy = top as DocumentViewController
        assertNewCopy(copy, DocumentType.PurchaseOrder, source)
        tap(copy.rootView, Language.save)
        assertTrue(top is HomeViewController)
        assertStoredCopy(copy.document, DocumentType.PurchaseOrder, source)
        // The source keeps its own payment; only the copy goes without one.
        assertEquals(1, DocumentPayment.findByDocumentId(source.documentId).size)
    }

    @Test
    fun makeInvoiceFromEstimateIsSavedOnBack() {
        // Clears stored invoices first, so earlier invoices cannot use up the free plan's monthly
        // invoices when the copy is saved.
        AppDriver.deleteStoredInvoices()
        val source = storedDocument(DocumentType.Estimate, "EST-9403", "Maple Bros")
        open(Language.invoiceEstimates, "EST-9403")
        menu(Language.invoiceMakeInvoice)
        val copy = top as DocumentViewController
        assertNewCopy(copy, DocumentType.Invoice, source)
        // Leaving with back stores the copy, just as Save does in the duplicate test.
        AppDriver.pressBack(activity)
        assertTrue(top is HomeViewController)
        assertStoredCopy(copy.document, DocumentType.Invoice, source)
    }

    @Test
    fun menuReachesPrintShareAndPreviewAndMessageSendsTheDocument() {
        storedDocument(DocumentType.Estimate, "EST-9404", "Pine Works")
        open(Language.invoiceEstimates, "EST-9404")
        tap(top.navigationBar.buttonRight)
        // Print, Share and Preview are only checked to be in the menu, not tapped.
        for (action in listOf(Language.print, Language.share, Language.preview)) assertNotNull(find(top.rootView, action))
        tap(top.rootView, Language.message)
        // Message starts a chooser, and the intent wrapped under EXTRA_INTENT carries the subject.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("EST-9404 from ${Company.currentCompany.name}", sent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun changeLayoutPicksTheLayoutStoredWithTheDocument() {
        val document = storedDocument(DocumentType.Estimate, "EST-9405", "Spruce Inc")
        val layout = TemplateOption().apply { applyDefaultFields(); name = "Slate 9405" }
        TemplateOption.update(layout)
        open(Language.invoiceEstimates, "EST-9405")
        menu(Language.invoiceChangeLayout)
        // The layout picker is the layouts list, so tapLayout may switch its list mode until the
        // name shows.
        tapLayout("Slate 9405")
        tap(top.rootView, Language.save)
        // Reading the document back from SQLite shows that Save stored the picked layout's id on
        // it.
        assertEquals(layout.templateOptionId, Document.loadById(document.documentId).templateOptionId)
    }

    @Test
    fun clientDocumentsListsOnlyThisClientsDocuments() {
        storedDocument(DocumentType.Estimate, "EST-9406", "Elm Co")
        storedDocument(DocumentType.Estimate, "EST-9407", "Ash Co")
        open(Language.invoiceEstimates, "EST-9406")
        menu(Language.invoiceClientDocuments)
        // Client documents opens a document list limited to the client of the open document, Elm
        // Co.
        assertTrue(top is DocumentListViewController)
        assertNotNull(find(top.rootView, "EST-9406"))
        // EST-9407 belongs to Ash Co, so it must not be listed.
        assertNull(find(top.rootView, "EST-9407"))
    }

    @Test
    fun deleteTemplateFromMenuOfLayoutJustOpened() {
        val layout = TemplateOption().apply { applyDefaultFields(); name = "Slate 9408" }
        TemplateOption.update(layout)
        // This test reaches its layout from the drawer's Templates list, not from a document.
        tap(top.navigationBar.buttonLeft)
        tap(activity.menuViewController, Language.invoiceTemplates)
        tapLayout("Slate 9408")
        assertTrue(top is DocumentTemplateOptionViewController)
        menu(TextUtil.textPrefixDelete(Language.invoiceTemplate))
        alertButton()
        assertEquals(2, stateOf("templateOption", layout.templateOptionId))
        // After the delete, the layout's row must also be gone from the list on screen.
        assertNull(find(top.rootView, "Slate 9408"))
    }
}
