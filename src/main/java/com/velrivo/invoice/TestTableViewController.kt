/*
 * Builds a table with one cell section labelled with the address text. It then also adds a second
 * CellSection straight into contentView, sized 300 by 300 and centred both ways with the layout
 * helpers.
 */
package com.velrivo.invoice

import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class TestTableViewController : TableViewController() {

    override fun buildSectionList() {
        super.buildSectionList()

        val cellSection: CellSection = CellSection()
        cellSection.label.text = Language.invoiceLabelAddress
        addSingleCellSection(cellSection)

        val cellLabelText = CellSection()
        contentView.subviews(cellLabelText)
        cellLabelText.width(300).height(300)
                .centerVertically().centerHorizontally()

    }
}
