/*
 * Keeps a vertical LinearLayout pinned to the top and both sides, and rebuilds its rows from
 * pieChartItemList on every updateView call. Each row is 18 points high and holds an 8-point
 * colour dot 5 points from the name. The name takes the leftover width, and a gray percentage,
 * sized to its text, sits at the right end.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The legend of a pie chart: one row per item with its colour, name and percentage, top to
 * bottom. Rows that do not fit are cut off. Set pieChartItemList, then call updateView.
 */
class PieItemListView : LayoutView() {

    var pieChartItemList: List<PieChartItem> = listOf()
    val rowContainerView = LinearLayout(UiUtil.ctx)

    init {
        rowContainerView.orientation = LinearLayout.VERTICAL
        // Only the top is constrained, and the height wraps the rows, so the container grows
        // downward with them and is not limited to the view's height.
        val layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(rowContainerView, layoutParams)
    }

    fun updateView() {
        // Old rows are removed first, so repeated calls do not duplicate the legend, and an empty
        // list leaves the container empty.
        rowContainerView.removeAllViews()

        val rowHeight = UiUtil.toPixelInt(18)
        val circleSize = UiUtil.toPixelInt(8)
        for (pieChartItem in pieChartItemList) {
            val rowView = LinearLayout(UiUtil.ctx)
            rowView.orientation = LinearLayout.HORIZONTAL
            rowView.gravity = Gravity.CENTER_VERTICAL

            val circleView = CircleColorView()
            circleView.color = pieChartItem.color
            val circleLayoutParams = LinearLayout.LayoutParams(circleSize, circleSize)
            circleLayoutParams.rightMargin = UiUtil.toPixelInt(5)
            rowView.addView(circleView, circleLayoutParams)

            val labelName = UiUtil.labelView
            labelName.text = pieChartItem.text
            labelName.setFontSize(11.0)
            labelName.maxLines = 1
            labelName.setTextColor(Color.black)
            labelName.gravity = Gravity.CENTER_VERTICAL
            // Width 0 with weight 1 gives the name whatever the dot and the percentage leave; a
            // long name is cut to one line instead of pushing the percentage aside.
            rowView.addView(labelName, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))

            val labelPercentage = UiUtil.labelView
            labelPercentage.text = pieChartItem.percentageText
            labelPercentage.setFontSize(11.0)
            labelPercentage.maxLines = 1
            labelPercentage.setTextColor(Color.gray)
            labelPercentage.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            // LinearLayout measures this unweighted label before handing the remaining width to
            // the weighted name, so the percentage keeps its full text width.
            rowView.addView(labelPercentage, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

            rowContainerView.addView(rowView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight))
        }
    }
}
