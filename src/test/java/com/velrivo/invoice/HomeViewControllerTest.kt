/*
 * Drives the Home screen of MainActivity under Robolectric and checks what it shows and where its
 * taps lead. Each test calls start(), which leaves Home on top, then finds views by walking the
 * view tree with tree() and all(). The very tall screen qualifier keeps every row laid out, so
 * RecyclerView rows can be read as its children. The favourite actions are shared in-memory state.
 * Tests that change them restore them through resetToDefault, through the reset dialog, or through
 * instanceReset plus Setting.reloadSetting before a restart.
 */
package com.velrivo.invoice

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

// Home, its drawer, its search and its favourite actions, reached from MainActivity as a user would.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class HomeViewControllerTest {

    /**
     * Runs every task queued on the main looper, so posted clicks, pushes and reloads have taken
     * effect before the next assertion.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    // Starts the app and leaves the first-run company setup, so Home is on top.
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Presses back at most once, and only when Home is not already the top controller.
     */
    private fun start(): MainActivity {
        // Kept in a field so a test can later pause, stop and destroy this activity before
        // starting a new one.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        if (activity.topViewController !is HomeViewController) {
            activity.onBackPressed()
            idle()
        }
        return activity
    }

    /**
     * Pre-order, depth-first list of this view and all its descendants; a view that is not a
     * ViewGroup yields just itself.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    /**
     * Labels of the favourite rows in screen order, read from the laid-out CellIconLabel rows
     * rather than from the stored list.
     */
    private fun HomeViewController.favoriteNames() = recyclerView.all<CellIconLabel>().map { it.label.text.toString() }

    @Test
    fun homeShowsCompanyProfileEnabledWidgetsAndFavorites() {
        val home = start().topViewController as HomeViewController
        // Only attached children are taken, which is why the tall screen qualifier matters: a row
        // scrolled off screen would not be among them.
        val rows = (0 until home.recyclerView.childCount).map { home.recyclerView.getChildAt(it) }
        val widgetCells = mapOf(
            HomeWidgetType.TimelineChart to home.cellWeekValueView,
            HomeWidgetType.SalesChart to home.cellInvoiceSalesChart,
            HomeWidgetType.SalesStat to home.cellUnpaidOverdue,
            HomeWidgetType.RecentDocument to home.cellRecentDocument
        )
        // getValue throws for a widget type with no cell in the map, which fails the test.
        val enabled = HomeWidget.getSharedEnabledHomeWidgetList().map { widgetCells.getValue(it.type) }
        assertTrue(enabled.isNotEmpty())
        // With icon rows and section headers left out, the remaining table cells must be exactly
        // the company profile followed by the enabled widgets, in that order.
        assertEquals(listOf<View>(home.cellCompanyProfile) + enabled, rows.filter { it is BaseTableViewCell && it !is CellIconLabel && it !is CellSection })
        assertTrue(home.cellCompanyProfile.all<TextView>().any { it.text.toString() == Company.currentCompany.name })
        // On a fresh start the favourite rows match the default list, in order.
        assertEquals(FavoriteAction.defaultFavoriteActionList.map { it.name }, home.favoriteNames())
    }

    @Test
    fun everyFavoriteAndDrawerItemOpensItsScreen() {
        val activity = start()
        val home = activity.topViewController as HomeViewController
        // Adds every unused action, so the walk below covers all actions.
        FavoriteAction.instanceAll.addAll(FavoriteAction.unusedFavoriteActionList())
        home.reloadData()
        idle()
        // Clicks each cell in turn, checks the pushed screen's class against viewControllerById
        // for that id, then pops back to Home; the cell list is fetched again on each pass rather
        // than held across pops.
        fun walk(ids: List<String>, cells: () -> List<CellImageLabel>) {
            assertEquals(ids.size, cells().size)
            ids.forEachIndexed { i, id ->
                cells()[i].performClick()
                idle()
                // The id is the failure message, naming the action that opened the wrong screen.
                assertEquals(id, HomeViewController.viewControllerById(id).javaClass, activity.topViewController?.javaClass)
                home.popToRootViewController()
                idle()
            }
        }
        try {
            walk(FavoriteAction.instanceAll.map { it.identifier }) { home.recyclerView.all<CellIconLabel>() }
            // The drawer's CellImageLabel rows are expected in exactly this order and number.
            walk(listOf("home", "timeline", "clients", "invoices", "estimates", "templates", "reports", "featureRequest", "settings")) {
                activity.menuViewController.all<CellImageLabel>()
            }
        } finally {
            // the favourites live in memory beyond this test
            FavoriteAction.resetToDefault()
        }
    }

    @Test
    fun searchFindsDocumentClientAndItemByName() {
        val activity = start()
        val home = activity.topViewController as HomeViewController
        val companyId = Company.currentCompany.companyId
        // Seeds one client, one item and one document under the current company and user, with
        // names the search can match exactly.
        Client.update(Client().apply { clientId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; name = "Zephyr Ltd" })
        Item.update(Item().apply { itemId = SqliteUtil.newId; this.companyId = companyId; userId = User.currentUserId; summary = "Quartz lamp" })
        Document.update(Document.defaultDocument().apply { documentNumber = "INV-9301" })
        val results = home.searchTableView as HomeSearchResultTableView
        listOf("INV-9301" to DocumentViewController::class.java, "Zephyr Ltd" to ClientViewController::class.java,
            "Quartz lamp" to ItemEditViewController::class.java).forEachIndexed { tab, (name, screen) ->
            home.searchBar.searchView.setQuery(name, false)
            idle()
            // The loop index doubles as the results tab, so the pairs must follow the tab order:
            // document, client, item.
            results.cellAutoScrollTabView.autoScrollTabView.tabLabelList[tab].performClick()
            idle()
            // single() fails unless exactly one row is listed in the chosen tab.
            val row = results.all<CellLeftRight>().single()
            assertEquals(name, row.labelLeft.text.toString())
            row.performClick()
            idle()
            assertEquals(screen, activity.topViewController!!.javaClass)
            home.popToRootViewController()
            idle()
        }
    }

    @Test
    fun favoritesAddMoveDeleteSurviveRestartAndReset() {
        var home = start().topViewController as HomeViewController
        val defaults = FavoriteAction.defaultFavoriteActionList.map { it.name }

        // add: "Customize Home", then the first unused action
        home.tableFooterView.buttonRight.performClick()
        idle()
        val select = controller.get().topViewController as HomeSelectViewController
        // Read before the click, while the action is still in the unused list.
        val added = FavoriteAction.unusedFavoriteActionList().first().name
        select.recyclerView.all<CellIconLabel>().first().performClick()
        idle()
        assertEquals(defaults + added, home.favoriteNames())

        // move the added row to the top, as a drag does
        val rv = home.recyclerView
        val cells = rv.all<CellIconLabel>()
        // Adapter positions of the last favourite row (the added one) and the first, found from
        // their views.
        val from = rv.getChildAdapterPosition(cells.last())
        val to = rv.getChildAdapterPosition(cells.first())
        assertTrue(home.sectionedAdapter.canMoveTo(from, to))
        // A favourite may not be moved onto the company profile row.
        assertFalse(home.sectionedAdapter.canMoveTo(from, rv.getChildAdapterPosition(home.cellCompanyProfile)))
        // Calls onItemMoved and then onItemMoveComplete directly with zero offsets, in place of a
        // real drag.
        home.sectionedAdapter.onItemMoved(rv, rv.findViewHolderForAdapterPosition(from)!!, from, rv.findViewHolderForAdapterPosition(to)!!, to, 0, 0)
        home.sectionedAdapter.onItemMoveComplete()
        idle()

        // delete the second row: "Arrange Home", then its remove button
        home.tableFooterView.buttonLeft.performClick()
        idle()
        // With defaults [A, B, C] and added D, the move gives [D, A, B, C] and removing index 1
        // gives [D, B, C], which is the expected list below.
        home.recyclerView.all<CellIconLabel>()[1].accessory.performClick()
        idle()
        val edited = listOf(added) + defaults.drop(1)
        assertEquals(edited, home.favoriteNames())

        // restart: the stored settings are read again by a new activity
        controller.pause().stop().destroy()
        Setting.reloadSetting()
        FavoriteAction.instanceReset()
        val activity = start()
        home = activity.topViewController as HomeViewController
        assertEquals(edited, home.favoriteNames())

        // Accepting the reset dialog empties the stored favourite list, and Home shows the
        // defaults again.
        home.resetToDefaultAlert()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("", Setting.instance.favoriteActionList)
        assertEquals(defaults, home.favoriteNames())
    }
}
