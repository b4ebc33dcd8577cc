/*
 * Draws a section header 28 tall that cannot be clicked: one label spanning the row between the
 * side margins, on the header background color with the shared section text color.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews

open class CellSection: BaseTableViewCell() {
    val label = UiUtil.labelView

    init {
        cellHeight = 28
        actionWidth = 6
        isClickable = false

        contentView.subviews(label)

        layout(0, I - label - I, 0)

        backgroundColor = Color.cellHeader
        label.setFontSize(16.8)
        label.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        label.setGravity(Gravity.CENTER_VERTICAL)
        label.textColor = TableViewCellDefault.sectionTextColor
    }

    companion object {
        /**
         * Builds a header with its label text already set, so callers don't need to reach into
         * label.
         */
        fun create(text: String): CellSection {
            val cellSection = CellSection()
            cellSection.label.text = text
            return cellSection
        }
    }
}
