/*
 * Shows a donut chart beside its item list, or a centred label while loading or when there is no
 * data. Callers set pieChartItemList and then call updateView. updateView redraws only when an MD5
 * hash of each item's colour, name, abbreviated amount and percentage differs from the hash stored
 * in hashText, so repeated calls with unchanged data do nothing. A tap anywhere on the view runs
 * pieChartClickedBlock.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

class PieChartDetailView : LayoutView() {
    val labelLoading = UiUtil.labelView
    val pieChartView = PieChartView()
    val pieItemListView = PieItemListView()
    var pieChartClickedBlock: (() -> Unit)? = null
    var pieChartItemList = listOf<PieChartItem>()
    var hashText = stringEmpty

    /**
     * Builds the "colour-name-amount-percentage" text for each item and then hashes the joined
     * result. Only these text forms enter the hash, so a value change that leaves them unchanged,
     * such as a percentage moving from 12.31 to 12.34 (both "12.3%"), triggers no redraw.
     */
    fun generateHashText(): String {
        var hash = stringEmpty
        pieChartItemList.forEach { pieChartItem ->
            val colorString = pieChartItem.color.toString()
            val name = pieChartItem.text
            val amount = Util.abbrTextOfFloat(pieChartItem.value, 1)
            val percentage = String.format("%.1f%%", pieChartItem.percentage)
            if (colorString.length > 0 && colorString.isNotEmpty() && amount.isNotEmpty() && percentage.isNotEmpty())
                hash += String.format("%s-%s-%s-%s", colorString, name, amount, percentage)
        }
        return TextUtil.md5(hash)
    }

    init {
        subviews(labelLoading, pieChartView, pieItemListView)
        // The label spans the full width, and the chart and list sit in one row with a 4-unit gap
        // between them.
        layout(I - labelLoading - I)
        layout(I - pieChartView - 4 - pieItemListView - I)

        labelLoading.height(20)
        labelLoading.centerVertically()

        pieChartView.fillVertically()

        pieItemListView.fillVertically()

        // The chart has a fixed width of 116 and the list takes the remaining width.
        pieChartView.width(116)

        labelLoading.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelLoading.gravity = Gravity.CENTER_VERTICAL;
        labelLoading.textColor = Color.gray
        labelLoading.fontSize = 10.0
        labelLoading.text = Language.loadingData

        this.setOnClickListener {
            pieChartClickedBlock?.invoke()
        }
    }

    fun updateView() {
        if (hashText == generateHashText()) return
        // With no items, the chart and list are hidden but keep their space (INVISIBLE). Storing
        // the hash here makes later calls with the same empty list return at the first check.
        if (pieChartItemList.isEmpty()) {
            labelLoading.text = "no data"
            labelLoading.isHidden = false
            pieChartView.visibility = View.INVISIBLE
            pieItemListView.visibility = View.INVISIBLE
            hashText = generateHashText()
            return
        }

        val newHashText = generateHashText()
        if (hashText == newHashText) return
        if (pieChartItemList.isEmpty()) {
            labelLoading.text = "no data"
            return
        }

        // The label is hidden, and both children receive the same list before the hash is stored,
        // so the hash is saved only after both have been refreshed.
        labelLoading.isHidden = true
        pieChartView.visibility = View.VISIBLE
        pieItemListView.visibility = View.VISIBLE
        pieChartView.pieChartItemList = pieChartItemList
        pieChartView.loadChart()
        pieItemListView.pieChartItemList = pieChartItemList
        pieItemListView.updateView()
        hashText = newHashText
    }
}
