/*
 * Adapts a sectioned RecyclerView adapter so that flat adapter positions map to a TableSection and
 * a row, and drag and swipe gestures change each section's list and are reported through
 * callbacks. During a drag, onItemMoved runs once per step: it keeps the first origin, overwrites
 * the latest target, and reorders only within a single section. onItemMoveComplete then reports
 * the whole move through rowMovedBlock and clears the four moving fields, ready for the next drag.
 * Swipes remove the row and report it through rowDeletedBlock, while canMoveTo leaves the drag
 * rule to canMoveToBlock.
 */
package com.velrivo.invoice

import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class TableViewAdapter : SectionedRecyclerViewAdapter() {
    var rowDeletedBlock: ((TableSection, Int, Any) -> Unit)? = null
    var rowMovedBlock: ((TableSection, Int, TableSection, Int) -> Unit)? = null
    var canMoveToBlock: ((TableSection, Int, TableSection, Int) -> Boolean)? = null
    var movingFromSection: TableSection? = null
    var movingFromRow: Int? = null
    var movingToSection: TableSection? = null
    var movingToRow: Int? = null
    var isMoving = false

    fun canMoveTo(fromPosition: Int, toPosition: Int) : Boolean {
        var fromSection = sectionAtPosition(fromPosition)
        val fromRow = rowAtPosition(fromPosition)
        val toSection = sectionAtPosition(toPosition)
        val toRow = rowAtPosition(toPosition)

        // With no canMoveToBlock set this returns false, so every move is refused by default.
        return canMoveToBlock?.invoke(fromSection, fromRow, toSection, toRow) ?: false
    }

    fun onItemMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPosition: Int,
                    target: RecyclerView.ViewHolder, toPosition: Int, x: Int, y: Int) {
        isMoving = true

        var fromSection = sectionAtPosition(fromPosition)
        var fromRow = rowAtPosition(fromPosition)
        var toSection = sectionAtPosition(toPosition)
        var toRow = rowAtPosition(toPosition)

        // Only the first step of a drag records its origin, because later steps get positions that
        // already moved; onItemMoveComplete clears these fields.
        if (movingFromSection == null && movingFromRow == null) {
            movingFromSection = fromSection
            movingFromRow = fromRow
        }

        movingToSection = toSection
        movingToRow = toRow

        // A move into another section is only recorded as the target; the list and the view are
        // left unchanged.
        if (fromSection != toSection) {
            return
        }

        var sectionCells = fromSection.list

        // Rows outside the section's list, such as a header position, stop the move here.
        if (fromRow < 0 || fromRow >= sectionCells.size || toRow < 0 || toRow >= sectionCells.size) {
            return
        }

        // Bubble the moved cell step by step to its new row
        if (fromRow < toRow) {
            for (i in fromRow until toRow) {
                val fromCell = sectionCells[i]
                val nextCell = sectionCells[i + 1]
                sectionCells.swap(fromCell, nextCell)
            }
        } else {
            for (i in fromRow downTo (toRow + 1)) {
                val fromCell = sectionCells[i]
                val nextCell = sectionCells[i - 1]
                sectionCells.swap(fromCell, nextCell)
            }
        }

        notifyItemMoved(fromPosition, toPosition)
    }

    fun onItemMoveComplete() {
        var fromSection = movingFromSection
        var fromRow = movingFromRow
        var toSection = movingToSection
        var toRow = movingToRow

        if (fromSection != null && fromRow != null && toSection != null && toRow != null) {
            rowMovedBlock?.invoke(fromSection, fromRow, toSection, toRow)
        }

        movingFromSection = null
        movingFromRow = null
        movingToSection = null
        movingToRow = null
    }

    fun onItemSwiped(position: Int) {
        val section = sectionAtPosition(position)
        val row = rowAtPosition(position)

        // The item leaves the list before the callback, so rowDeletedBlock sees the list without
        // it; the full refresh follows because every later position shifts.
        val item = section.list.removeAt(row)

        rowDeletedBlock?.invoke(section, row, item)

        notifyDataSetChanged()
    }

    fun sectionAtPosition(position: Int) : TableSection {
        // Every section in this adapter is expected to be a TableSection; any other section type
        // makes this cast throw.
        return getSectionForPosition(position) as TableSection
    }

    fun rowAtPosition(position: Int) : Int {
        return getPositionInSection(position)
    }
}
