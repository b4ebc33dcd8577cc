/*
 * Shows a 222-high budget summary row: a detail strip across the top, a gauge centered below it,
 * and a right-aligned records label. Layout is fixed in init. updateView then pushes a Budget into
 * both child views.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellBudgetGauge : BaseTableViewCell(){

    val budgetDetailView = BudgetDetailView()
    val budgetGaugeView = BudgetGaugeView()
    val labelRecords = UiUtil.getLabelView()

    init{

        setCellHeight(222)
        accessoryViewType = AccessoryViewType.None

        contentView.subviews(budgetDetailView,budgetGaugeView,labelRecords)

        // The 72-high detail view spans the full width at the top, and the gauge is stacked under
        // it; the gauge is 200 wide with a 100-high chart.
        layout(0, I - budgetDetailView - I, budgetGaugeView, 0)
        layout(labelRecords - I, 50)

        budgetDetailView.height(72)
        labelRecords.width(100)
        labelRecords.height(20)

        budgetGaugeView.centerHorizontally()
        budgetGaugeView.width(200)
        budgetGaugeView.gaugeChartView.height(100)

        labelRecords.setFontSize(14.0)
        labelRecords.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
        labelRecords.setGravity(Gravity.CENTER_VERTICAL)
    }

    fun updateView(budget: Budget){

        labelRecords.setText(Language.records)
        budgetDetailView.updateView(budget)
        // The budget has to be assigned before updateView, because the gauge redraws from its own
        // budget property rather than from an argument.
        budgetGaugeView.budget = budget
        budgetGaugeView.updateView()
    }
}
