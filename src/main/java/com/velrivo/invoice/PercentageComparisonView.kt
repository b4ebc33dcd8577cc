/*
 * Arranges one bar per item into a fixed number of side-by-side columns, then colours and scales
 * every bar against the whole list's largest and smallest values. prepareView must run once, after
 * keyDoubleTypeItemList and column are set, to build the columns and collect the bars that will
 * receive items. updateView then hands item i to nameValueBarViewList[i], in list order.
 */
package com.velrivo.invoice

import android.view.View

class PercentageComparisonView: LayoutView() {
    var keyDoubleTypeItemList = mutableListOf<KeyDoubleTypeItem>()
    val columnContainerViewList = mutableListOf<LayoutView>()
    val nameValueBarViewList = mutableListOf<NameValueBarView>()
    /**
     * Must be at least 1, because prepareView divides the item count by it.
     */
    var column = 1
    var colorUp = 0
    var colorDown = 0

    fun prepareView()
    {
        // round up so that every item gets a bar
        val rowSize = (keyDoubleTypeItemList.size + column - 1)/column
        for (i in 0 until column)
        {
            val container = LayoutView()
            val barList = mutableListOf<NameValueBarView>()
            for (j in 0 until rowSize)
            {
                val nameValueBar = NameValueBarView()
                barList.add(nameValueBar)
                // Items fill each column top to bottom before moving on: with 7 items and 3
                // columns, rowSize is 3 and 9 bars are built, but only indices 0 to 6 are
                // collected here, so the last two bars of the third column stay empty.
                if (i*rowSize + j < keyDoubleTypeItemList.size)
                {
                    nameValueBarViewList.add(nameValueBar)
                }
            }

            UiUtil.tileVerticalViewList(barList as MutableList<View>, container)

            columnContainerViewList.add(container)
        }
        UiUtil.tileHorizontalViewList(columnContainerViewList as MutableList<View>,this,2)
    }

    fun updateView()
    {
        // Both extremes come from the full list, so every bar is scaled on the same range.
        val maxValue = KeyDoubleTypeItem.listMaxValue(keyDoubleTypeItemList)
        val minValue = KeyDoubleTypeItem.listMinValue(keyDoubleTypeItemList)
        for (i in keyDoubleTypeItemList.indices)
        {
            val keyDoubleTypeItem = keyDoubleTypeItemList[i]
            // The item list must not grow after prepareView, because bars are looked up by item
            // position.
            val nameValueBar = nameValueBarViewList[i]

            // Colours are copied on each update, so changes to colorUp or colorDown after
            // prepareView still reach the bars.
            nameValueBar.colorUp = this.colorUp
            nameValueBar.colorDown = this.colorDown

            nameValueBar.updateView(keyDoubleTypeItem,maxValue,minValue)
        }
    }
}
