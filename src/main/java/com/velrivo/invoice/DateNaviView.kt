/*
 * Draws a one-row date navigator: a "<" label, a centre label showing the date as friendly text, a
 * ">" label, and a gray separator of height 1 below them. Tapping an arrow moves date by one day,
 * rewrites the centre text, then passes the new date to dateChangedBlock. Tapping the centre only
 * runs currentClickedBlock. Because layoutSubviews refreshes the text, the first layout shows the
 * starting date.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width
import java.util.Date

class DateNaviView : LayoutView() {
    val labelPrevieous = UiUtil.getLabelView()
    val labelCurrent = UiUtil.getLabelView()
    val labelNext = UiUtil.getLabelView()
    val separatorBottom = UiUtil.getView()
    /**
     * Starts at today. Assigning it directly does not change the label until updateView or the
     * next layout runs.
     */
    var date = Util.dateToday()
    var dateChangedBlock: ((Date) -> Unit)? = null
    var currentClickedBlock: (() -> Unit)? = null

    init {

        subviews(labelPrevieous, labelCurrent, labelNext, separatorBottom)
        layout(
            I - labelPrevieous - 0 - labelCurrent - 0 - labelNext - I,
            I - separatorBottom.height(1) - I,
            0
        )

        labelPrevieous.fillVertically()
        labelCurrent.fillVertically()
        labelNext.fillVertically()

        // Only the side labels get fixed widths, so the centre label takes whatever width the row
        // has left.
        labelPrevieous.width(50)
        labelNext.width(50)

        separatorBottom.backgroundColor = Color.lightGray

        labelPrevieous.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelPrevieous.gravity = Gravity.CENTER_VERTICAL
        labelPrevieous.fontSize = 17.0
        labelPrevieous.textColor = -11627312
        labelPrevieous.textBold = true
        labelPrevieous.setOnClickListener { v -> previousClicked() }

        labelCurrent.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelCurrent.gravity = Gravity.CENTER_VERTICAL
        labelCurrent.fontSize = 17.0
        labelCurrent.textColor = -11627312
        labelCurrent.textBold = true
        labelCurrent.setOnClickListener { v -> currentClicked() }

        labelNext.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelNext.gravity = Gravity.CENTER_VERTICAL
        labelNext.fontSize = 17.0
        labelNext.textColor = -11627312
        labelNext.textBold = true
        labelNext.setOnClickListener { v -> nextClicked() }

        labelPrevieous.text = "<"
        labelNext.text = ">"
    }

    override fun layoutSubviews() {
        super.layoutSubviews()
        updateView()
    }

    fun previousClicked() {
        // The label is refreshed before the callback runs, so a listener already sees the view
        // showing the new date.
        date = Util.datetimeAddDay(date, -1)
        updateView()
        dateChangedBlock?.invoke(date)
    }

    fun currentClicked() {
        currentClickedBlock?.invoke()
    }

    fun nextClicked() {
        date = Util.datetimeAddDay(date, 1)
        updateView()
        dateChangedBlock?.invoke(date)
    }

    fun updateView() {
        labelCurrent.text = Util.dateFriendlyText(date)
    }
}
