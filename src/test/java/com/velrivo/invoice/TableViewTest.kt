/*
 * Builds an anonymous TableView with two list sections, lays it out by hand, and reads back what
 * sits at each adapter position. It then swipes two positions and checks the section, row and item
 * passed to rowDeleted and the smaller item count.
 */
package com.velrivo.invoice

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TableViewTest {
    @Test
    fun headersRowsAndFootersLandAtTheirAdapterPositions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiUtil.ctx = activity
        val deleted = mutableListOf<Any>()
        val table = object : TableView() {
            override fun buildSectionList() {
                // super runs first, then section "A" with no type id given and section "B" with
                // type id 7.
                super.buildSectionList()
                addListSection("A", mutableListOf<Any>("a1", "a2"))
                addListSection(7, "B", mutableListOf<Any>("b1"))
            }
            // Rows are plain TextViews, so the position scan tells them apart from CellSection
            // headers.
            override fun viewForItemInSection(section: TableSection): View = TextView(UiUtil.ctx)
            override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
                (viewHolder.view as TextView).text = "${section.title}$row:$item"
            }
            override fun rowDeleted(section: TableSection, row: Int, item: Any) {
                deleted.addAll(listOf(section.typeId, row, item))
            }
        }
        table.buildReloadTable()
        activity.setContentView(table)
        // A fixed 400 by 2000 size leaves room for all seven positions, so each gets a view holder
        // to find.
        table.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        table.layout(0, 0, 400, 2000)

        val shown = (0 until table.sectionedAdapter.itemCount).map { position ->
            when (val view = table.recyclerView.findViewHolderForAdapterPosition(position)?.itemView) {
                is CellSection -> "[${view.label.text}]"
                is TextView -> view.text.toString()
                else -> "-"
            }
        }
        // Each section is a header, its rows, then one position that is neither a CellSection nor
        // a TextView: [A]=0, a1=1, a2=2, "-"=3, [B]=4, b1=5, "-"=6.
        assertEquals(listOf("[A]", "A0:a1", "A1:a2", "-", "[B]", "B0:b1", "-"), shown)

        // A swipe removes the row under the swiped position and reports its section and row.
        table.sectionedAdapter.onItemSwiped(2)
        table.sectionedAdapter.onItemSwiped(4)
        assertEquals(listOf(0, 1, "a2", 7, 0, "b1"), deleted)
        assertEquals(5, table.sectionedAdapter.itemCount)
    }
}
