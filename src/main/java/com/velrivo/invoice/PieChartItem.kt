/*
 * Holds one pie slice's value, percentage, colour and label, with helpers that turn slice lists
 * into VisualItem groups. Each VisualItem keeps a reference back to its slice.
 */
package com.velrivo.invoice

class PieChartItem {
    var value = 0.0
    var percentage = 0.0
    var color = 0
    var text = stringEmpty
    var count = 0
    var summary = stringEmpty
    var isCash = false

    var item: Any? = null

    var symbolList = listOf<String>()

    val percentageText: String
        get() {
            // A percentage outside 0 to 100 is shown as "N/A"; otherwise 12.5 becomes "12.50%".
            if (percentage < 0 || percentage > 100) return "N/A";

            return String.format("%.2f%%", percentage)
        }

    val valueText: String
        get() {
            // Unlike the hash text in the detail view, this abbreviation is called without an
            // explicit digit count.
            return Util.abbrTextOfFloat(value)
        }

    companion object {
        fun pieChartItemListToVisualItemGroup(pieChartItemList: List<PieChartItem>): VisualItemGroup {
            val g = VisualItemGroup()
            g.visualItemList = pieChartItemStockListToVisualItemList(pieChartItemList)
            return g
        }

        fun pieChartItemStockListToVisualItemList(pieChartItemStockList: List<PieChartItem>): List<VisualItem> {
            return pieChartItemStockList.map { toVisualItem(it) }
        }

        fun toVisualItem(pieChartItem: PieChartItem): VisualItem {
            val i = VisualItem()
            i.text = pieChartItem.text
            val value = pieChartItem.value
            i.percentage = pieChartItem.percentage
            // The magnitude is always non-negative, so a value of -40 gives a valueVisual of 40.
            // The signed value stays reachable through item.
            i.valueVisual = Math.abs(value)
            i.item = pieChartItem
            return i
        }
    }
}
