/*
 * Boots MainActivity under Robolectric, passes the first-run company setup and checks how the
 * drawer, the navigation bar's left button and the back key move between screens. Every test first
 * calls startAtHome; top and drawerOpen are re-read on each use. Views are found by their exact
 * shown text and tapped through the nearest ancestor with a click listener, and the main looper is
 * idled after each tap or key so pushes and drawer changes have finished before the next
 * assertion.
 */
package com.velrivo.invoice

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// MainActivity → first-run company setup → Home, then the drawer, the back button and the back key.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NavigationTest {
    private lateinit var activity: MainActivity

    private val top get() = activity.topViewController!!
    /**
     * The drawer is the one at the start edge.
     */
    private val drawerOpen get() = activity.drawerLayout.isDrawerOpen(GravityCompat.START)

    // Starts the app; on the first run of the database (static, so once per JVM) Home pushes the
    // company setup, which the user leaves with "Ready, start using app".
    private fun startAtHome() {
        // setup() takes the activity through create, start and resume before it is read.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        if (top is CompanySetupViewController) tap(top.rootView, Language.authReadyStartUsingApp)
        // Home must be both the top screen and the root controller.
        assertTrue(top is HomeViewController && top === activity.rootViewController)
    }

    // the last shown view with this text (a drawer row comes after its section header)
    private fun find(view: View, text: String): View? {
        // Children are searched from last to first, so the match returned is the last one in
        // layout order.
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) find(view.getChildAt(i), text)?.let { return it }
        // Only TextViews that are shown and carry exactly this text match.
        return if (view is TextView && view.isShown && view.text.toString() == text) view else null
    }

    private fun tap(view: View?) {
        // Parents are climbed until one handles clicks; a null view fails at the !!, and reaching
        // the root without a listener ends in a failed cast.
        var v = view!!
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun tap(root: View, text: String) = tap(find(root, text))

    // Home opens the drawer with its menu button, a pushed screen through the quick actions
    private fun tapMenu(text: String) {
        if (top is HomeViewController) {
            tap(top.navigationBar.buttonLeft)
        } else {
            // Off Home, the toolbar child third from the end opens a BottomPopupView, which must
            // be the only one on the root view; its sixth circle image opens the drawer.
            tap(top.bottomToolbar.getChildAt(top.bottomToolbar.childCount - 3))
            val popup = (0 until top.rootView.childCount).map { top.rootView.getChildAt(it) }.filterIsInstance<BottomPopupView>().single()
            tap(popup.horizontalCircleImageView.getChildAt(5))
        }
        assertTrue(drawerOpen)
        tap(activity.menuViewController, text)
        assertFalse(drawerOpen)
    }

    private fun pressBack() {
        // Both the down and the up event are sent, as a real key press would send them.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun drawerGoesToSettingsAndBackButtonReturnsHome() {
        startAtHome()
        tapMenu(Language.settings)
        assertTrue(top is SettingViewController)
        // On Settings the left navigation button leads back to Home.
        tap(top.navigationBar.buttonLeft)
        assertTrue(top is HomeViewController)
    }

    @Test
    fun backKeyClosesDrawerFirstThenPopsAndNeverPopsHome() {
        startAtHome()
        val home = top
        tap(home.navigationBar.buttonLeft)
        pressBack()
        assertFalse(drawerOpen)
        assertTrue(top === home && !activity.isFinishing)
        tapMenu(Language.settings)
        pressBack()
        assertTrue(top === home && !activity.isFinishing)
        pressBack()
        // Home stays on top and visible while the activity finishes.
        assertTrue(top === home && home.isVisible && activity.isFinishing)
    }

    @Test
    fun drawerRowsStartFromHome() {
        startAtHome()
        val home = top
        tapMenu(Language.settings)
        // A drawer row chosen on a pushed screen starts from Home: back from Clients returns Home,
        // not Settings.
        tapMenu(Language.invoiceClients)
        pressBack()
        assertTrue(top === home)
        tapMenu(Language.settings)
        tapMenu(Language.homePage)
        assertTrue(top === home)
        // After the Home row only one back stack entry is left.
        assertEquals(1, activity.fragmentManager!!.backStackEntryCount)
    }
}
