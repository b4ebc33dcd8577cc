/*
 * Renders one time entry as a two-row cell, with the summary and duration on top and the date and
 * client below in smaller gray text. The init block stacks the rows and sets fonts. layoutSubviews
 * adds the horizontal chains and splits the width using alignment and leftRightRatio. updateView
 * fills the labels from a Time.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor

class CellTime : BaseTableViewCell() {
    val labelSummary = UiUtil.labelView
    val labelDuration = UiUtil.labelView
    val labelDate = UiUtil.labelView
    val labelClient = UiUtil.labelView
    var alignment = LeftRightAlignment.Even // left & right
    /**
     * Fraction of the row width given to the left labels. 0 means derive it from alignment at the
     * next layout. The default 0 lets alignment decide the ratio.
     */
    var leftRightRatio = 0.0

    init {
        contentView.subviews(
                labelSummary,
                labelDuration,
                labelDate,
                labelClient)

        // Stacks the summary row above the date row, flush with the top and bottom of the content
        // view; the next call places the right-hand labels in the same two rows.
        layout(
                0,
                I - labelSummary - I,
                I - labelDate - I,
                0)

        layout(
                0,
                I - labelDuration - I,
                I - labelClient - I,
                0)

        labelDate.height(13)
        labelClient.height(13)

        labelSummary.apply {
            gravity = Gravity.CENTER_VERTICAL
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 17.0
            maxLines = 1
        }

        labelDuration.apply {
            gravity = Gravity.CENTER_VERTICAL
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            fontSize = 17.0
            maxLines = 2
        }

        labelDate.apply {
            gravity = Gravity.CENTER_VERTICAL
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            fontSize = 11.0
            textColor = Color.grayColor
        }

        labelClient.apply {
            gravity = Gravity.CENTER_VERTICAL
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            fontSize = 11.0
            textColor = Color.grayColor
        }
    }

    override fun layoutSubviews() {
        super.layoutSubviews()

        // Each row chains its left label and then its right label; with an accessory, a 4-point
        // gap before it keeps the right labels clear of it.
        if (accessoryViewType == AccessoryViewType.None) {
            layout(I - labelSummary - labelDuration - I)
            layout(I - labelDate - labelClient - I)
        } else {
            layout(I - labelSummary - labelDuration - 4 - (accessory) - I)
            layout(I - labelDate - labelClient - 4 - (accessory) - I)
        }

        // A ratio of 0 means it is derived from the alignment
        if (leftRightRatio == 0.0) {
            // The derived value is stored back, so once it is set, changing alignment has no
            // effect until leftRightRatio is reset to 0. For example, LongLeft gives 5/7, about
            // 0.71, so the summary and date take about 71% of the width and the right labels get
            // the rest.
            when (alignment) {
                LeftRightAlignment.Even -> leftRightRatio = 0.5
                LeftRightAlignment.LongLeft -> leftRightRatio = 5.0 / 7.0
                LeftRightAlignment.LongRight -> leftRightRatio = 2.0 / 7.0
            }
        }
        labelSummary.percentWidth(leftRightRatio.toFloat())
        labelDate.percentWidth(leftRightRatio.toFloat())
    }

    fun updateView(time: Time) {
        labelSummary.text = time.summary
        // The duration text is the trimmed number and the hour word, separated by one space.
        labelDuration.text = String.format("%s %s", Util.trimmedNumberFormat(time.duration), Language.hour)
        labelDate.text = dateFormatterByFormat("MM/dd/yyyy").format(time.date)
        // Only a client with a non-empty id shows its name; otherwise the label is set to
        // stringEmpty so it does not keep text from an earlier call.
        if (time.client.clientId.isNotEmpty()) {
            labelClient.text = time.client.name
        } else {
            labelClient.text = stringEmpty
        }
    }
}
