package com.velrivo.invoice

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

// Drives the app as a user would, for the tests: start MainActivity, find shown texts, tap, type, go back.
object AppDriver {

    fun idle() = ShadowLooper.idleMainLooper()

    // Starts MainActivity; on the first run of the database Home pushes the company setup, which is left
    // with "Ready, start using app", so Home is on top.
    fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val top = activity.topViewController
        if (top is CompanySetupViewController) tap(top.rootView, Language.authReadyStartUsingApp)
        return activity
    }

    fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    // the last shown view with this text
    fun find(root: View, text: String): View? =
        root.tree().lastOrNull { it is TextView && it.isShown && it.text.toString() == text }

    // taps the view, or the nearest parent that takes taps
    fun tap(view: View?) {
        var v = view ?: throw AssertionError("nothing to tap")
        while (!v.hasOnClickListeners()) v = v.parent as? View ?: throw AssertionError("nothing takes the tap")
        v.performClick()
        idle()
    }

    fun tap(root: View, text: String) = tap(find(root, text) ?: throw AssertionError("no \"$text\" shown"))

    fun type(field: TextView, text: String) {
        field.requestFocus()
        field.text = text
        idle()
    }

    fun pressBack(activity: MainActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
    }

    // Runs the main looper until the condition holds; background work (a server's answers) posts to it.
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    // Runs the main looper until nothing has arrived on it for a while, so background requests are done.
    fun settle() {
        val end = System.currentTimeMillis() + 20000
        var quiet = 0
        while (quiet < 15 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            if (shadowOf(Looper.getMainLooper()).isIdle) quiet++ else { idle(); quiet = 0 }
        }
    }

    fun alertButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }
}
