/*
 * One row of the bottom popup grid that shows two items side by side, picked from a shared item
 * list by the row index. The owner must set popupItemList, row and popupItemClickedBlock before
 * viewDidLoad runs, because the cells are filled and wired only there.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews

class BottomPopupRowView : LayoutView(){
    var popupItemList : MutableList<PopupItem> = ArrayList()
    var row : Int = 0
    var popupItemClickedBlock: (ExecutePopupItemBlock)? = null

    val itemViewLeft = BottomPopupItemView()
    val itemViewRight = BottomPopupItemView()

    override fun viewDidLoad() {
        super.viewDidLoad()
        subviews(itemViewLeft, itemViewRight)
        layout(
            I - itemViewLeft - 0 - itemViewRight - I
        )
        itemViewLeft.fillVertically()
        itemViewRight.fillVertically()
        // Gives the left cell the same layout width parameter as the right cell.
        itemViewLeft.layoutParams.width = itemViewRight.layoutParams.width


        background = DrawableUtil.bottomSeparator(Color.lightGray)
        itemViewRight.background = DrawableUtil.leftSeparator(Color.lightGray)

        // Items are shown two per row
        val count = popupItemList.count() % 2
        // Rounds up: 5 items give 5 / 2 = 2, plus 1 for the remainder, so 3 rows, the last holding
        // only a left item.
        var rowCount = popupItemList.count() / 2
        if (count != 0) {
            rowCount += 1
        }


        // A row index at or beyond rowCount leaves both cells blank; otherwise row 2 starts at
        // item index 4.
        if (row < rowCount) {
            val i = row * 2
            val item = popupItemList[i]
            itemViewLeft.iconLabel.updateByImageId(item.icon)
            itemViewLeft.label.text = item.name
            // Each listener captures its own item, so a click reports that item, or does nothing
            // while the callback is null.
            itemViewLeft.setOnClickListener {
                popupItemClickedBlock?.invoke(item)
            }

            // The right cell stays empty on the last row of an odd-sized list.
            if ((i + 1) < popupItemList.size) {
                val item1 = popupItemList[i + 1]
                itemViewRight.iconLabel.updateByImageId(item1.icon)
                itemViewRight.label.text = item1.name
                itemViewRight.setOnClickListener {
                    popupItemClickedBlock?.invoke(item1)
                }
            }
        }
    }
}
