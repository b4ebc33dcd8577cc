/*
 * Seeds one record in each of several tables straight into SQLite, then drives the app under
 * Robolectric from Home into each list's edit mode and removes that row through its cell's
 * accessory, checking the stored state. removeFrom pops to Home, opens the list through its Home
 * favourite, switches the layout list to line mode when needed, and enters edit mode from the
 * footer or the actions menu. It then hands the row text to remove. Every screen read goes through
 * top, which is re-read after each tap and idle, so the steps must run in order. Home's favourites
 * are widened at the start and reset in finally.
 */
package com.velrivo.invoice

import android.view.View
import com.velrivo.invoice.AppDriver.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

// "Edit <list>" in the client, item, expense, time, tag, signature, company, layout and timeline
// lists: each row gets its remove button, which deletes that record (soft, state 2); tags reorder.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h8000dp")
class ListEditingTest {
    /**
     * Assigned by AppDriver.start at the start of the test method; reading top before that throws.
     */
    private lateinit var activity: MainActivity
    /**
     * Re-evaluated on each access, so after a push or pop it names the screen now on top; the !!
     * fails when no controller is on top.
     */
    private val top get() = activity.topViewController!!

    /**
     * True when AppDriver.find locates a view carrying exactly this text under the current top
     * screen's root.
     */
    private fun shown(text: String) = AppDriver.find(top.rootView, text) != null

    /**
     * Table name and id are spliced into the SQL, and the state is read back as a string, so
     * callers compare it with "2".
     */
    private fun state(table: String, id: String) = SqliteUtil.stringForQuery("SELECT state FROM `$table` WHERE id='$id'")

    // taps the remove button of the row showing this text, and confirms when asked; the row stays gone
    private fun remove(text: String) {
        // Fails with the missing text in the message instead of a null pointer further down.
        var cell: View = AppDriver.find(top.rootView, text) ?: throw AssertionError("no \"$text\" shown")
        // The found view is a label inside the row, so parents are climbed until the
        // BaseTableViewCell that owns the remove accessory; a label outside any cell ends in a
        // failed cast at the root.
        while (cell !is BaseTableViewCell) cell = cell.parent as View
        // Remembered so that a dialog left over from an earlier removal is not confirmed a second
        // time.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        AppDriver.tap(cell.accessory)
        // Only a dialog that appeared with this tap and is showing gets its button pressed; lists
        // that remove without asking skip this step.
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it !== before && it.isShowing }?.let { AppDriver.alertButton() }
        assertFalse(shown(text))
        // nor does a search typed afterwards bring it back
        (top as? SearchbarTableViewController)?.searchBar?.searchView?.setQuery(text.take(4), false)
        // The query is the first four characters, for example "Gone" for "Gone Client", so it
        // would match the removed row if it were still listed; idle lets the filter run before the
        // second check.
        AppDriver.idle()
        assertFalse(shown(text))
    }

    // the actions menu, from the toolbar's last button
    private fun menu(text: String) {
        // The bottom toolbar's last child opens the actions menu, and the row with the given text
        // is then tapped in it.
        AppDriver.tap(top.bottomToolbar.getChildAt(top.bottomToolbar.childCount - 1))
        AppDriver.tap(top.rootView, text)
    }

    // from Home: the favourite, then "Edit" from the footer or the actions menu, then one row removed
    private fun removeFrom(favorite: String, edit: String, text: String) {
        // Every removal starts from Home, whatever screen the previous removal left on top.
        top.popToRootViewController()
        AppDriver.idle()
        AppDriver.tap(top.rootView, favorite)
        AppDriver.idleFor()
        // layouts are edited one a line: the list mode is changed until it is
        while (top is TemplateOptionListViewController && Setting.instance.templateListViewMode != LayoutRenderListType.Line.value) {
            menu(TextUtil.textPrefixEdit(Language.listModeChange))
        }
        // Some lists show the edit entry on screen and others only inside the actions menu; the
        // find decides which path is taken.
        if (AppDriver.find(top.rootView, edit) == null) menu(edit) else AppDriver.tap(top.rootView, edit)
        remove(text)
    }

    /**
     * The nine ids map by index: 0 client, 1 item, 2 expense, 3 time, 4 tag, 5 signature, 6
     * company, 7 layout, 8 timeline document; the later state checks rely on this order.
     */
    @Test
    fun editListsRemoveRowsAndTagsMove() {
        activity = AppDriver.start()
        val companyId = Company.currentCompany.companyId
        val userId = User.currentUserId
        val ids = List(9) { SqliteUtil.newId }
        Client.update(Client().apply { clientId = ids[0]; this.companyId = companyId; this.userId = userId; name = "Gone Client" })
        Item.update(Item().apply { itemId = ids[1]; this.companyId = companyId; this.userId = userId; summary = "Gone Item"; rate = 3.0 })
        Expense.update(Expense().apply { expenseId = ids[2]; this.companyId = companyId; this.userId = userId; summary = "Gone Expense"; total = 8.0; date = Util.time() })
        Time.update(Time().apply { timeId = ids[3]; this.companyId = companyId; this.userId = userId; summary = "Gone Time"; rate = 5.0; date = Util.time() })
        EventTag.update(EventTag().apply { eventTagId = ids[4]; this.userId = userId; name = "Gone Tag" })
        Signature.update(Signature().apply { signatureId = ids[5]; this.companyId = companyId; this.userId = userId; name = "Gone Signature" })
        Company.update(Company().apply { this.companyId = ids[6]; this.userId = userId; name = "Gone Company" })
        // A layout needs a template id, so this takes the first template in Template.templateList,
        // which must not be empty.
        TemplateOption.update(TemplateOption().apply { templateOptionId = ids[7]; this.userId = userId; name = "Gone Layout"; templateId = Template.templateList.first().templateId })
        // The timeline row is later found by its document number, EST-8801.
        Document.update(Document.defaultDocument().apply { documentId = ids[8]; documentType = DocumentType.Estimate; documentNumber = "EST-8801"; date = Util.time() })
        val home = top as HomeViewController
        // Adds every unused favourite to Home so each list can be reached as a Home favourite;
        // reloadData shows them, and finally undoes it.
        FavoriteAction.instanceAll.addAll(FavoriteAction.unusedFavoriteActionList())
        home.reloadData()
        AppDriver.idle()
        try {
            removeFrom(Language.invoiceClients, "Edit Client", "Gone Client")
            removeFrom("Items", "Edit Item", "Gone Item")
            removeFrom("Expenses", "Edit Expense", "Gone Expense")
            removeFrom("Time", "Edit Time", "Gone Time")
            removeFrom("Signatures", "Edit Signature", "Gone Signature")
            removeFrom("Templates", "Edit Template", "Gone Layout")
            removeFrom("Timeline", "Edit list", "EST-8801")
            // Pairs each table with its index into ids, for example "signature" with 5 reads
            // ids[5]; the tag (4) and company (6) are checked after their own removals below.
            listOf("client", "item", "expense", "time", "signature", "templateOption", "document").zip(listOf(0, 1, 2, 3, 5, 7, 8))
                .forEach { (table, i) -> assertEquals(table, "2", state(table, ids[i])) }

            // companies: reached from Home's company cell; the current company keeps no remove button
            top.popToRootViewController()
            AppDriver.idle()
            // Companies have no favourite here; the list is reached from Home's company profile
            // cell.
            AppDriver.tap(home.cellCompanyProfile)
            menu("Edit Company")
            // The seeded company is not the current one, so its row carries a remove button.
            remove("Gone Company")
            assertEquals("2", state("company", ids[6]))

            // tags: the new one is dragged one row up, above its neighbour, then removed
            top.popToRootViewController()
            AppDriver.idle()
            AppDriver.tap(top.rootView, "Tagged")
            AppDriver.tap(top.rootView, "Edit Tag")
            // The cast fails if "Edit Tag" did not leave the tag list on top.
            val tags = top as EventTagListViewController
            val rv = tags.recyclerView
            // Names of the tag cells currently attached to the recycler view, taken as their
            // on-screen order.
            fun names() = rv.all<CellEventTag>().map { it.label.text.toString() }
            // single fails if the seeded tag is not shown or is shown twice.
            val from = rv.getChildAdapterPosition(rv.all<CellEventTag>().single { it.label.text.toString() == "Gone Tag" })
            // The tag just above the seeded one; the seeded tag must not be the first shown, or
            // the index becomes -1 and this throws.
            val neighbour = names()[names().indexOf("Gone Tag") - 1]
            // Confirms the adapter accepts a move to the row above before the drag is simulated.
            assertTrue(tags.sectionedAdapter.canMoveTo(from, from - 1))
            // The drag callbacks are called directly on the adapter with the two view holders, in
            // place of a touch gesture.
            tags.sectionedAdapter.onItemMoved(rv, rv.findViewHolderForAdapterPosition(from)!!, from, rv.findViewHolderForAdapterPosition(from - 1)!!, from - 1, 0, 0)
            tags.sectionedAdapter.onItemMoveComplete()
            AppDriver.idle()
            // After the move the seeded tag sits directly above its old neighbour: with the
            // neighbour now at 3, the tag must be at 2.
            assertEquals(names().indexOf(neighbour) - 1, names().indexOf("Gone Tag"))
            // Among live tags (state 1) with the two names, the lowest sequence must belong to the
            // seeded tag, so the new order was also stored; the neighbour's name is spliced into
            // the SQL.
            assertEquals("Gone Tag", SqliteUtil.stringForQuery("SELECT name FROM eventTag WHERE state=1 AND name IN ('Gone Tag', '$neighbour') ORDER BY sequence LIMIT 1"))
            remove("Gone Tag")
            assertEquals("2", state("eventTag", ids[4]))
        } finally {
            // Runs even when an assertion fails, so the widened favourite set does not leak into
            // other tests.
            FavoriteAction.resetToDefault()
        }
    }
}
