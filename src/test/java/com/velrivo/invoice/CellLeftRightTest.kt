package com.velrivo.invoice

import android.app.Activity
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// xhdpi: 1 dp is 2 px, so a margin read as pixels instead of dp shows.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class CellLeftRightTest {
    @Test
    fun steviaChainPlacesLabelsByItsMarginsInDp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiUtil.ctx = activity
        val cell = CellLeftRight()
        activity.setContentView(FrameLayout(activity).apply { addView(cell) })

        // contentView is inset 15 dp; I - labelLeft - 8 - labelRight - I at half width, 0 above and below.
        layOut(cell)
        assertEquals(listOf(30, 0, 740), listOf(cell.contentView.left, cell.contentView.top, cell.contentView.width))
        assertEquals(listOf(0, 0, 370, 92), box(cell.labelLeft))
        assertEquals(listOf(386, 0, 354, 92), box(cell.labelRight))

        // With an accessory, layoutSubviews runs again: labelRight - 5 - accessory (14 dp at the right edge).
        cell.accessoryViewType = AccessoryViewType.Disclosure
        layOut(cell)
        assertEquals(listOf(712, 28), listOf(cell.accessory.left, cell.accessory.width))
        assertEquals(listOf(386, 0, 316, 92), box(cell.labelRight))
    }

    private fun layOut(cell: CellLeftRight) {
        cell.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(92, MeasureSpec.EXACTLY))
        cell.layout(0, 0, 800, 92)
    }

    private fun box(view: android.view.View) = listOf(view.left, view.top, view.width, view.height)
}
