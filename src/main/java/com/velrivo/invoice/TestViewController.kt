/*
 * On load, places a 300 by 300 CellLabelText centred in contentView. The toolbar's refresh item
 * runs reloadData again, so each tap adds another such view on top of the ones already there.
 */
package com.velrivo.invoice

import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class TestViewController : BaseViewController() {

    override fun viewDidLoad() {
        super.viewDidLoad()
        reloadData()
    }

    fun reloadData() {
        testDonutView()
    }

    fun testDonutView() {
        val cellLabelText = CellLabelText()

        contentView.subviews(cellLabelText)
        cellLabelText.width(300).height(300)
                .centerVertically().centerHorizontally()
    }

    override fun initBottomToolbar() {
        val list: MutableList<ToolbarItem> = mutableListOf(
                ToolbarItem(R.drawable.icon_gray_refresh) {
                    reloadData()
                })
        buildBottomToolbar(list)
    }

}
