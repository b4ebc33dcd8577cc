package com.velrivo.invoice

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu

// Drives the app as a user would, for the tests: start MainActivity, find shown texts, tap, type, go back.
object AppDriver {

    fun idle() = ShadowLooper.idleMainLooper()

    // lets the delayed work of the screens (UiUtil.delay) run
    fun idleFor(milliseconds: Long = 1000) = ShadowLooper.idleMainLooper(milliseconds, TimeUnit.MILLISECONDS)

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

    // the first shown text field with this hint, or else the first one after the shown label with this text
    fun field(root: View, name: String): TextView {
        val shown = root.tree().filter { it.isShown }
        shown.firstOrNull { it is EditText && it.hint?.toString() == name }?.let { return it as TextView }
        val label = shown.indexOfFirst { it is TextView && it !is EditText && it.text.toString() == name }
        return shown.drop(label + 1).firstOrNull { label >= 0 && it is EditText } as? TextView
            ?: throw AssertionError("no field \"$name\" shown")
    }

    fun type(root: View, name: String, text: String) = type(field(root, name), text)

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

    // picks the item with this title in the PopupMenu shown last
    fun popupMenuItem(title: String) {
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(item)
        idle()
    }

    // The free plan allows a few invoices a month, and the tests share one database: a test that makes
    // invoices first deletes (state 2) the invoices that earlier tests stored.
    fun deleteStoredInvoices() =
        SqliteUtil.execSQL("UPDATE `document` SET `state`=2 WHERE `documentType`=?", DocumentType.Invoice.value.toString())

    // answers the image picker that a tap opened with a small PNG, as the gallery would
    fun pickImage(activity: MainActivity) {
        val file = File(activity.cacheDir, "picked_" + System.nanoTime() + ".png")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val shadow = shadowOf(activity)
        val started = shadow.nextStartedActivityForResult ?: throw AssertionError("no picker opened")
        shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    fun alertMessage(): String =
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    fun alertButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        idle()
    }
}
