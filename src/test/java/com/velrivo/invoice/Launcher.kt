/*
 * Launches MainActivity under Robolectric with native graphics, prints every visible, non-blank
 * text on the first screen, and writes a PNG of the window. The activity class is loaded by name
 * at run time. A ClassNotFoundException is turned into an AssertionError with a readable message.
 */
package com.velrivo.invoice

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

// Starts the app the way Android would (README: start command): MainActivity under Robolectric,
// prints the texts on the first screen and saves a PNG of it to target/screen.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launcher {
    @Test
    fun start() {
        val activityClass = try {
            Class.forName("com.velrivo.invoice.MainActivity")
        } catch (e: ClassNotFoundException) {
            throw AssertionError("MainActivity does not compile yet (it waits in pending/): nothing to start")
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(activityClass as Class<Activity>).setup().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        println("=== Screen: ${activity.javaClass.simpleName}")
        printTexts(root)
        // Width and height are raised to at least 1 because createBitmap rejects a zero size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist,
        // since the output stream does not create it.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== Saved target/screen.png (${bitmap.width}x${bitmap.height})")
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
