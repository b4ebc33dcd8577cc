/*
 * Shows a fixed text in a single label cell and sizes that cell to the text's measured height.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.height

class TextViewController : TableViewController() {


    var text: String = stringEmpty
    val cellLabel = CellLabel()

    override fun buildSectionList() {
        super.buildSectionList()

        cellLabel.separatorBottom.isHidden = true
        addSingleCellSection(cellLabel)

        cellLabel.label.txt = text

    }

    override fun viewForItemInSection(section: TableSection): View? {
        // The single section holds the cell object itself, so that cell is returned as the row
        // view.
        return section.list.first() as BaseTableCell
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val textHeight = UiUtil.labelTextHeight(cellLabel.label, UiUtil.toPixelInt(UiUtil.width - 8))
        // Height is the label's text height at screen width minus 8, converted to points, plus 18.
        cellLabel.height(UiUtil.toPoint(textHeight) + 18)
    }

}
