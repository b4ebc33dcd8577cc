/*
 * Draws one rounded, semi-transparent grey panel per document group. It shows a date heading with
 * a fixed chart label to its right and a summary text below. The heading combines a prefix and an
 * abbreviated date, both chosen by dateType. Callers set documentGroup and dateType before calling
 * updateView, which only copies text into the labels.
 */
package com.velrivo.invoice

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellDocumentGroup : BaseTableAdaptiveCell() {
    val containerView = UiUtil.view
    val labelDate = UiUtil.labelView
    val labelChart = UiUtil.labelView
    val labelSummary = UiUtil.labelView

    var documentGroup: DocumentGroup = DocumentGroup()

    var dateType: DateType = DateType.Day

    init {
        contentView.subviews(containerView.subviews(labelDate, labelChart, labelSummary))

        layout(4, I - containerView - I, 4)
        // Two rows inside 3 of padding: the date and the chart label share the top row, and the
        // summary spans the row below.
        layout(3, I - 3 - labelDate - labelChart - 3 - I, I - 3 - labelSummary - 3 - I, 3)

        labelDate.height(20)
        labelChart.height(20)
        labelChart.width(80)
        bottomGapView.height(3)
        // WRAP_CONTENT on the container and the summary lets a multi-line summary make the panel
        // taller instead of being clipped to a fixed height.
        containerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        labelSummary.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        labelDate.setFontSize(16.0)
        labelDate.setTextBold(true)
        labelDate.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDate.gravity = Gravity.CENTER_VERTICAL
        labelDate.setTextColor(TableViewCellDefault.sectionTextColor)
        labelChart.setFontSize(16.0)
        labelChart.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelChart.gravity = Gravity.CENTER_VERTICAL
        labelChart.setTextColor(Color.gray)
        labelChart.text = Language.chart
        labelSummary.setFontSize(16.0)
        labelSummary.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelSummary.gravity = Gravity.CENTER_VERTICAL
        labelSummary.setTextColor(TableViewCellDefault.sectionTextColor)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = UiUtil.toPixelFloat(5)
        // Fill and stroke use the same colour with partial alpha, so the border blends into the
        // fill; the stroke width of 1 is in raw pixels, while the corner radius is converted.
        gradientDrawable.setColor(0x88E8E8E8.toInt())
        gradientDrawable.setStroke(1, 0x88E8E8E8.toInt())
        containerView.background = gradientDrawable
    }

    fun updateView() {
        // The "%s%s" format joins the prefix and the date text with no separator between them.
        labelDate.text = String.format("%s%s", Util.dateTypePrefix(dateType), Util.dateAbbrText(documentGroup.date, dateType))
        labelSummary.text = documentGroup.summaryAttributedText
    }
}
