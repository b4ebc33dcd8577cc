/*
 * A single-line label whose look is set once at construction: font size 13, bold, the Helvetica
 * typeface from UiUtil, the navTitle colour and centred gravity.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.widget.TextView
import yummypets.com.stevia.setTextColor

class StockQuoteLabel : LabelView() {

    var previousText: String
    var previousPriceText: String

    init {
        previousText = stringEmpty
        previousPriceText = stringEmpty

        val label: StockQuoteLabel = this

        label.setMaxLines(1)
        // The cast requires LabelView to be a TextView subclass; if it is not, constructing a
        // StockQuoteLabel throws ClassCastException.
        val labelAsTextView = label as TextView
        labelAsTextView.setFontSize(13.0)
        labelAsTextView.setTextBold(true)
        labelAsTextView.setTypeface(UiUtil.typefaceHelveticaRegular)
        labelAsTextView.setTextColor(Color.navTitle)
        labelAsTextView.setTextAlignment(4)
        labelAsTextView.setGravity(Gravity.CENTER)
    }

}
