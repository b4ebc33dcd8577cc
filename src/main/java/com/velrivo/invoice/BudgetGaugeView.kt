/*
 * Shows one budget as a gauge card: a centered period label, a gauge chart, the target amount and
 * spent percentage on one row, and the budget name at the bottom. The init block lays out and
 * styles the labels and gives the chart five colored segments, from green through gray to red.
 * Callers assign budget, and optionally the two colors, and then call updateView. Until then the
 * labels stay empty. updateView turns the spent ratio into a gauge value, colors the percentage
 * label by band, fills the labels and redraws the chart.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

class BudgetGaugeView : LayoutView() {

    val labelType: LabelView = UiUtil.labelView
    val labelTargetValue: LabelView = UiUtil.labelView
    val labelCurrentPercent: LabelView = UiUtil.labelView
    val labelName: LabelView = UiUtil.labelView
    val gaugeChartView: GaugeChartView = GaugeChartView()

    var title: String = stringEmpty
    /**
     * Text colors for the percentage label in updateView. The defaults equal the colors of the
     * gauge's first and last segments.
     */
    var stockUpColor = 0xFF247414.toInt()
    var stockDownColor = 0xFFB20000.toInt()
    var budget: Budget = Budget()

    init {
        subviews(labelType, gaugeChartView, labelTargetValue, labelCurrentPercent, labelName)
        // Rows run top to bottom, and the bare integers are vertical gaps in the stevia layout
        // DSL. The target label and the percentage label share the fourth row.
        layout(
                0,
                I - labelType - I,
                I - gaugeChartView - I,
                1,
                I - labelTargetValue - labelCurrentPercent - I,
                I - labelName - I
        )
        labelType.height(14)
        labelCurrentPercent.height(15)
        labelTargetValue.height(16)
        labelCurrentPercent.width(60)
        labelName.height(14)
        gaugeChartView.height(55)

        labelType.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        labelType.setFontSize(12.0)
        labelType.textColor = Color.grayColor

        // Five segments in order: solid green, semi-transparent green, gray, semi-transparent red
        // and solid red. The first three carry the good-state text and the last two carry the
        // overspent text.
        var list: MutableList<GaugeChartItem> = mutableListOf()
        run {
            val item = GaugeChartItem()
            item.text = Language.budgetStateGood
            item.color = 0xFF247414.toInt()
            list.add(item)
        }
        run {
            val item = GaugeChartItem()
            item.text = Language.budgetStateGood
            item.color = 0x80247414.toInt()
            list.add(item)
        }
        run {
            val item = GaugeChartItem()
            item.text = Language.budgetStateGood
            item.color = 0xFFCCCCCC.toInt()
            list.add(item)
        }
        run {
            val item = GaugeChartItem()
            item.text = Language.budgetStateOverspent
            item.color = 0x80B20000.toInt()
            list.add(item)
        }
        run {
            val item = GaugeChartItem()
            item.text = Language.budgetStateOverspent
            item.color = 0xFFB20000.toInt()
            list.add(item)
        }

        labelTargetValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelTargetValue.setFontSize(12.0)

        labelCurrentPercent.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
        labelCurrentPercent.setFontSize(12.0)

        labelName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        labelName.setFontSize(12.0)
        labelName.setTextBold(true)
        labelName.textColor = Color.grayColor

        gaugeChartView.chartDrawing.reverseColor = true
        gaugeChartView.gaugeChartItemList = list
    }

    /**
     * Must run after budget is set, and again whenever it changes, because nothing else here reads
     * budget.
     */
    fun updateView() {
        val currentValue: Double = budget.currentAmount
        // Maps the spent ratio (0..1) onto the gauge range (-1..1)
        val gaugeValue: Double = if (budget.amount == 0.0) -1.0 else (currentValue / budget.amount * 2 - 1)

        // Bands by spent ratio: under 40% (gauge below -0.2) is stockUpColor, 40% up to 60% is
        // black, and 60% or more is stockDownColor.
        if (gaugeValue < -0.6) {
            labelCurrentPercent.textColor = stockUpColor
        } else if (gaugeValue < -0.2) {
            labelCurrentPercent.textColor = stockUpColor
        } else if (gaugeValue < 0.2) {
            labelCurrentPercent.textColor = Color.black
        } else if (gaugeValue < 0.6) {
            labelCurrentPercent.textColor = stockDownColor
        } else {
            labelCurrentPercent.textColor = stockDownColor
        }

        labelType.setText(PeriodType.text(budget.period))
        labelTargetValue.setText(Currency.currencyText(budget.amount, budget.currency, true))
        // The percentage is shown only for a positive amount, so 50 of 200 gives 25. A zero or
        // negative amount shows a bare "%".
        labelCurrentPercent.setText(if (budget.amount > 0) Util.percentageText(currentValue / budget.amount * 100) else "%")
        labelName.setText(budget.name)

        // The value is set before loadChart so that the redraw uses the new position.
        gaugeChartView.setValue(gaugeValue)
        gaugeChartView.loadChart()
    }
}
