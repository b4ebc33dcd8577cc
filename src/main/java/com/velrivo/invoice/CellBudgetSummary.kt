/*
 * Shows one budget as a table row: a 120-wide gauge on the left and, to its right, a container
 * stacking the budget's name above its summary. Layout is built once in init, and updateView fills
 * the labels and gauge for each budget shown.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellBudgetSummary : BaseTableViewCell() {
    val budgetGaugeView: BudgetGaugeView = BudgetGaugeView()
    val containerRight: LayoutView = UiUtil.view
    val labelName: LabelView = UiUtil.labelView
    val labelSummary: LabelView = UiUtil.labelView

    init {
        cellHeight = 80
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(budgetGaugeView, containerRight.subviews(labelName, labelSummary))
        // Gauge and container sit side by side with 8 between them, both spanning the full row
        // height.
        layout(
                0,
                I - budgetGaugeView - 8 - containerRight - I,
                0)

        layout(
                0,
                I - labelName - I,
                3,
                I - labelSummary - I,
                0)

        budgetGaugeView.width(120)
        // Only the gauge drawing is used here, so its target and percent labels stay hidden.
        budgetGaugeView.labelTargetValue.hidden = true
        budgetGaugeView.labelCurrentPercent.hidden = true

        labelName.height(21)
        labelName.fontSize = 18.0
        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.gravity = Gravity.CENTER_VERTICAL

        labelSummary.fontSize = 14.0
        labelSummary.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
    }

    fun updateView(budget: Budget) {
        labelName.text = budget.name
        labelSummary.text = budget.summaryText
        budgetGaugeView.budget = budget
        // The gauge is handed the budget before this call, so it redraws with the new budget's
        // values.
        budgetGaugeView.updateView()
    }
}
