/*
 * Table cell wrapping a horizontal category selection view that fills the 90-high row, with no
 * accessory shown.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellCategoryHorizontalScrollSelection : BaseTableViewCell() {
    val categoryHorizontalScrollSelectionView = CategoryHorizontalScrollSelectionView()

    init {
        accessoryViewType = AccessoryViewType.None
        cellHeight = 90

        contentView.subviews(categoryHorizontalScrollSelectionView)
        // Pinned to both side edges with zero top and bottom margins.
        layout(
                0,
                I - categoryHorizontalScrollSelectionView - I,
                0)
    }
}
