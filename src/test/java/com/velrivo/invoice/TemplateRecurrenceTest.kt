package com.velrivo.invoice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Document templates and recurrences from Home's favourites: the name typed first survives picking
// the client and the line, an empty name keeps Save from storing, and a template's related
// documents are deleted from its actions; a recurrence without an end date makes its documents up to now.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h8000dp")
class TemplateRecurrenceTest {
    private lateinit var activity: MainActivity
    private val top get() = activity.topViewController!!

    private fun shown(text: String) = AppDriver.find(top.rootView, text) != null

    private fun query(sql: String) = SqliteUtil.stringForQuery(sql)

    private fun tap(text: String) = AppDriver.tap(top.rootView, text)

    // from Home: the favourite's list, a new one named first, then its client and a catalog line, then Save
    private fun addNamed(favorite: String, add: String, name: String) {
        top.popToRootViewController()
        AppDriver.idle()
        tap(favorite)
        tap(add)
        val screen = top
        tap(Language.save)
        assertTrue(top === screen)
        AppDriver.type(top.rootView, Language.name, name)
        tap(Language.invoiceClient)
        tap("Tern Ltd")
        tap("Add Item")
        tap("Tern lamp")
        tap(Language.save)
        assertTrue(top === screen && AppDriver.field(top.rootView, Language.name).text.toString() == name)
        tap(Language.save)
        assertTrue(shown(name))
    }

    @Test
    fun templateAndRecurrenceKeepTheirNamesAndRelatedDocumentsAreDeleted() {
        activity = AppDriver.start()
        AppDriver.deleteStoredInvoices()
        val companyId = Company.currentCompany.companyId
        Client.update(Client().apply { clientId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; name = "Tern Ltd" })
        Item.update(Item().apply { itemId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; summary = "Tern lamp"; rate = 9.0 })
        val home = top as HomeViewController
        FavoriteAction.instanceAll.addAll(FavoriteAction.unusedFavoriteActionList())
        home.reloadData()
        AppDriver.idle()
        try {
            addNamed("Document Templates", TextUtil.textPrefixAdd(Language.invoiceDocumentTemplate), "Monthly service")
            addNamed("Recurrences", TextUtil.textPrefixAdd(Language.invoiceDocumentRecurrence), "Rent every month")
            val templateId = query("SELECT id FROM document WHERE util=1 AND state=1 AND data LIKE '%Monthly service%'")
            assertTrue(templateId.isNotEmpty())
            val recurrenceId = query("SELECT id FROM document WHERE util=2 AND state=1 AND data LIKE '%Rent every month%'")
            assertTrue(recurrenceId.isNotEmpty())
            // the recurrence has no end date: dated two months back, Home makes its documents up to now
            val recurrence = Document.findDocumentRecurrenceList().single { it.documentId == recurrenceId }
            recurrence.date = Util.dateAdd(Util.now, -2, DateType.Month)
            Document.update(recurrence)
            top.popToRootViewController()
            AppDriver.idleFor()
            // e.g. this month's, after the recurrence's own date
            assertTrue(query("SELECT COUNT(*) FROM document WHERE templateId='$recurrenceId' AND util=0 AND state=1 AND date>${Util.timestamp(recurrence.date) + 86400}").toInt() > 0)

            // B33: two documents made from the template, deleted from the template's actions
            repeat(2) { Document.update(Document.defaultDocument().apply { documentNumber = "EST-930$it"; documentType = DocumentType.Estimate; this.templateId = templateId }) }
            top.popToRootViewController()
            AppDriver.idle()
            tap("Document Templates")
            tap("Monthly service")
            // the actions menu, as its button opens it
            top.showPopupMenuView()
            tap(TextUtil.textPrefixDelete(Language.invoiceRelatedDocuments))
            AppDriver.alertButton()
            assertEquals("0", query("SELECT COUNT(*) FROM document WHERE templateId='$templateId' AND state=1"))
            assertEquals("2", query("SELECT COUNT(*) FROM document WHERE templateId='$templateId' AND state=2"))
        } finally {
            FavoriteAction.resetToDefault()
        }
    }
}
