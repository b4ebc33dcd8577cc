/*
 * Builds a 48-unit, non-clickable table cell with no accessory that holds a single DateRangeView,
 * inset 1 unit at the leading side and 6 at the trailing side.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class CellDateRange : BaseTableViewCell() {
    val dateRangeView = DateRangeView()
    
    init {
        actionWidth = 1
        accessoryViewType = AccessoryViewType.None
        isClickable = false
        
        cellHeight = 48
        
        contentView.apply {
            subviews(dateRangeView)
            layout(0,
                    I - 1 - dateRangeView - 6 - I,
                    0
            )
        }
        
        dateRangeView.separatorBottom.setHidden(true)
    }

}
