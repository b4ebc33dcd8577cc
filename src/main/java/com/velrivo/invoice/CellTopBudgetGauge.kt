/*
 * Shows a grey title above a row of up to three budget gauges, filled from the first three entries
 * of budgetList. Callers set title and budgetList, then call updateView. updateView decides how
 * many gauges are visible and pushes a Budget into each one. The layout and the 118 height are
 * fixed in the constructor.
 */
package com.velrivo.invoice

import android.graphics.Color
import android.view.ViewGroup

import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.height

class CellTopBudgetGauge : BaseTableViewCell() {
    var title: String = stringEmpty
    var budgetList = mutableListOf<Budget>()
    val labelTitle = UiUtil.labelView
    val budgetGaugeView1 = BudgetGaugeView()
    val budgetGaugeView2 = BudgetGaugeView()
    val budgetGaugeView3 = BudgetGaugeView()

    init {
        cellHeight = 118
        accessoryViewType = AccessoryViewType.None
        (contentView as ViewGroup).subviews(labelTitle, budgetGaugeView1, budgetGaugeView2, budgetGaugeView3)
        layout(
                0,
                labelTitle,
                I - 2 - budgetGaugeView1 - 4 - budgetGaugeView2 - 4 - budgetGaugeView3 - 2 - I,
                0)
        labelTitle height 13
        labelTitle.setFontSize(11.0)
        labelTitle.setTextColor(Color.GRAY)

        // Gauges 2 and 3 copy gauge 1's layout width as it is at this point in the constructor.
        budgetGaugeView2.layoutParams.width = budgetGaugeView1.layoutParams.width
        budgetGaugeView3.layoutParams.width = budgetGaugeView1.layoutParams.width
    }

    fun updateView() {
        labelTitle.text = title
        val b1: Budget
        val b2: Budget
        val b3: Budget
        // Visible gauges follow the list size. With 5 entries, gauges 1 to 3 show entries 0 to 2
        // and the rest are ignored. With 2 entries, gauges 1 and 2 show and gauge 3 is hidden. An
        // empty list hides all three.
        when {
            budgetList.size > 2 -> {
                b1 =  budgetList[0]
                b2 = budgetList[1]
                b3 = budgetList[2]
                budgetGaugeView1 setHidden false
                budgetGaugeView2 setHidden false
                budgetGaugeView3 setHidden false

            }
            budgetList.size > 1 -> {
                b1 =  budgetList[0]
                b2 = budgetList[1]
                b3 = Budget()
                budgetGaugeView1 setHidden false
                budgetGaugeView2 setHidden false
                budgetGaugeView3 setHidden true
            }
            budgetList.size == 1 -> {
                b1 =  budgetList[0]
                b2 = Budget()
                b3 = Budget()
                budgetGaugeView1 setHidden false
                budgetGaugeView2 setHidden true
                budgetGaugeView3 setHidden true
            }
            else -> {
                b1 = Budget()
                b2 = Budget()
                b3 = Budget()
                budgetGaugeView1 setHidden true
                budgetGaugeView2 setHidden true
                budgetGaugeView3 setHidden true
            }
        }
        // Hidden gauges still get a fresh Budget() and an update, so none of them keeps values
        // from an earlier call.
        budgetGaugeView1.budget = b1
        budgetGaugeView1.updateView()
        budgetGaugeView2.budget = b2
        budgetGaugeView2.updateView()
        budgetGaugeView3.budget = b3
        budgetGaugeView3.updateView()
    }
}
