/*
 * Drives the record edit screens through Home's favourite shortcuts and checks the rows that
 * result, both in SQLite and on the lists. Each test first puts every unused favourite on Home. A
 * finally block then restores the default set, because the favourites stay in memory across tests.
 * addTwo takes one screen through its empty-save refusal, a saved first record and a second record
 * left with back, ending on that list. backHome then returns to Home for the next screen. Stored
 * numbers are read back with SQLite printf, so they compare as short text.
 */
package com.velrivo.invoice

import android.widget.Switch
import com.velrivo.invoice.AppDriver.all
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

// The client, item, expense, time, tag and signature edit screens, reached from Home's favourites:
// a first Save on the empty form is refused, a first record is typed and saved, a second one is
// typed and left with back (the auto-save), and both are stored and listed as typed.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h8000dp")
class EditScreensTest {
    private lateinit var activity: MainActivity
    private val top get() = activity.topViewController!!

    private fun shown(text: String) = AppDriver.find(top.rootView, text) != null

    private fun query(sql: String) = SqliteUtil.stringForQuery(sql)

    // From Home opens the favourite list, adds two records there and stays on the list.
    private fun backHome() {
        // Pops every pushed screen so Home is on top, then lets pending work run before the next
        // addTwo taps Home's favourites.
        top.popToRootViewController()
        AppDriver.idle()
    }

    /**
     * Opens the favourite's list and taps its add row. It checks that Save on the empty form
     * brings the validation alert, then types and saves the first record, and types the second and
     * leaves with back. It ends on the list, so callers can check both rows; the cast fails if
     * Home is not on top.
     */
    private fun addTwo(favorite: String, add: String, first: Map<String, String>, second: Map<String, String>, toggleFirst: Boolean = false) {
        val home = top as HomeViewController
        AppDriver.tap(home.rootView, favorite)
        AppDriver.tap(top.rootView, add)
        AppDriver.tap(top.rootView, Language.save)
        assertEquals(Language.messageInputValidData, AppDriver.alertMessage())
        AppDriver.alertButton()
        first.forEach { (field, text) -> AppDriver.type(top.rootView, field, text) }
        // single() throws unless the form holds exactly one Switch; on the item form the tap
        // clears taxable, which the asserts read as 0 and as Nontaxable.
        if (toggleFirst) top.rootView.all<Switch>().single().performClick()
        AppDriver.tap(top.rootView, Language.save)
        AppDriver.tap(top.rootView, add)
        second.forEach { (field, text) -> AppDriver.type(top.rootView, field, text) }
        // Back without Save stores the second record; the asserts after each call depend on this.
        AppDriver.pressBack(activity)
    }

    // Starts the app with every favourite on Home; the test's finally restores the default ones.
    private fun startWithAllFavorites() {
        activity = AppDriver.start()
        // The unused actions are added to the in-memory list, and Home reloads so their rows show.
        FavoriteAction.instanceAll.addAll(FavoriteAction.unusedFavoriteActionList())
        (top as HomeViewController).reloadData()
        AppDriver.idle()
    }

    @Test
    fun clientItemExpenseTimeTagAndSignatureStoreWhatIsTyped() {
        startWithAllFavorites()
        // The try ensures the favourites are reset even when an assert fails.
        try {
            addTwo(Language.invoiceClients, TextUtil.textPrefixAdd(Language.invoiceClient),
                mapOf("Name" to "Orchid Ltd", "Email" to "ann@orchid.test", "Phone" to "555-0101"),
                mapOf("Name" to "Pine & Co", "Billing Address1" to "7 Elm Road"))
            assertTrue(shown("Orchid Ltd") && shown("Pine & Co"))
            assertEquals("ann@orchid.test|555-0101", query("SELECT email || '|' || phone FROM client WHERE name='Orchid Ltd' AND state=1"))
            assertEquals("7 Elm Road", query("SELECT billingAddress1 FROM client WHERE name='Pine & Co' AND state=1"))
            backHome()

            addTwo("Items", "Add Item", mapOf("Summary" to "Brass hinge", "Unit Cost" to "12.5", "Code" to "BH-1"),
                mapOf("Summary" to "Oak shelf", "Unit Cost" to "80"), toggleFirst = true)
            // The list shows rates with two decimals, 12.50 and 80.00, while SQLite's %g reads
            // them back as 12.5 and 80.
            assertTrue(shown("Brass hinge") && shown("12.50") && shown("Nontaxable") && shown("Oak shelf") && shown("80.00"))
            assertEquals("12.5|BH-1|0", query("SELECT printf('%g|%s|%d', rate, code, taxable) FROM item WHERE summary='Brass hinge' AND state=1"))
            assertEquals("80", query("SELECT printf('%g', rate) FROM item WHERE summary='Oak shelf' AND state=1"))
            backHome()

            addTwo("Expenses", "Add Expense", mapOf("Summary" to "Train ticket", "Total" to "42.3", "Merchant" to "Rail Co"),
                mapOf("Summary" to "Printer ink", "Total" to "19"))
            assertTrue(shown("Train ticket") && shown("Printer ink"))
            // each row keeps room for its amount on the right
            assertTrue(top.rootView.all<CellExpense>().all { it.labelAmount.width > 0 })
            assertEquals("42.3|Rail Co", query("SELECT printf('%g|%s', total, merchant) FROM expense WHERE summary='Train ticket' AND state=1"))
            assertEquals("19", query("SELECT printf('%g', total) FROM expense WHERE summary='Printer ink' AND state=1"))
            backHome()

            addTwo("Time", "Add Time", mapOf("Summary" to "Site survey", "Duration" to "90", "Rate" to "60"),
                mapOf("Summary" to "Drafting", "Duration" to "30", "Rate" to "45"))
            assertTrue(shown("Site survey") && shown("Drafting"))
            assertTrue(top.rootView.all<CellTime>().all { it.labelDuration.width > 0 })
            assertEquals("90|60", query("SELECT printf('%d|%g', duration, rate) FROM time WHERE summary='Site survey' AND state=1"))
            assertEquals("30|45", query("SELECT printf('%d|%g', duration, rate) FROM time WHERE summary='Drafting' AND state=1"))
            backHome()

            addTwo("Tagged", "Add Tag", mapOf("Name" to "Urgent work"), mapOf("Name" to "Warranty"))
            assertTrue(shown("Urgent work") && shown("Warranty"))
            // Tags have no other typed field, so only the two names are counted.
            assertEquals("2", query("SELECT COUNT(*) FROM eventTag WHERE name IN ('Urgent work', 'Warranty') AND state=1"))
            backHome()

            addTwo("Signatures", "Add Signature", mapOf("Name" to "Ann Lee", "Title" to "Director", "Summary" to "Signed for the firm"),
                mapOf("Name" to "Bo Chen", "Title" to "Clerk"))
            assertTrue(shown("Ann Lee") && shown("Bo Chen"))
            assertEquals("Director|Signed for the firm", query("SELECT title || '|' || summary FROM signature WHERE name='Ann Lee' AND state=1"))
            assertEquals("Clerk", query("SELECT title FROM signature WHERE name='Bo Chen' AND state=1"))
        } finally {
            // the favourites live in memory beyond this test
            FavoriteAction.resetToDefault()
        }
    }

    // The category picked from the bundled list shows again when the saved expense is reopened.
    @Test
    fun reopenedExpenseShowsItsPickedCategory() {
        startWithAllFavorites()
        try {
            AppDriver.tap(top.rootView, "Expenses")
            AppDriver.tap(top.rootView, "Add Expense")
            AppDriver.tap(top.rootView, Language.category)
            // The category is picked in two steps, the parent and then a sub-category, and the
            // reopened form must show the sub-category's name.
            AppDriver.tap(top.rootView, Language.categoryName_food_drinks)
            AppDriver.tap(top.rootView, Language.categoryName_restaurant_fast_food)
            AppDriver.type(top.rootView, "Summary", "Team lunch")
            AppDriver.type(top.rootView, "Total", "36")
            AppDriver.tap(top.rootView, Language.save)
            AppDriver.tap(top.rootView, "Team lunch")
            assertTrue(shown(Language.categoryName_restaurant_fast_food))
        } finally {
            FavoriteAction.resetToDefault()
        }
    }

    // A new time entry that is given no date is dated today.
    @Test
    fun newTimeEntryStartsAtToday() {
        startWithAllFavorites()
        try {
            AppDriver.tap(top.rootView, "Time")
            AppDriver.tap(top.rootView, "Add Time")
            AppDriver.type(top.rootView, "Summary", "Client call")
            AppDriver.type(top.rootView, "Rate", "50")
            AppDriver.tap(top.rootView, Language.save)
            AppDriver.tap(top.rootView, "Client call")
            // The expected text is today in MM/dd/yyyy with the default locale, so the reopened
            // entry must show its date in that form.
            assertTrue(shown(SimpleDateFormat("MM/dd/yyyy").format(Date())))
        } finally {
            FavoriteAction.resetToDefault()
        }
    }
}
