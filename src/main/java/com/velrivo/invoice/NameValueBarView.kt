package com.velrivo.invoice

import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * One row of a comparison: the name, a bar whose length is the value's share of the largest
 * magnitude in the list, and the value. Positive values use colorUp, negative ones colorDown.
 */
class NameValueBarView : LayoutView() {

    val labelName = UiUtil.labelView
    val barView = UiUtil.view
    val labelValue = UiUtil.labelView

    var colorUp = 0
    var colorDown = 0
    private var barRatio = 0.0
    private var barColor = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false)

        subviews(labelName, barView, labelValue)
        layout(
            I - 5 - labelName - 5 - barView - 5 - labelValue - 5 - I
        )
        labelName.fillVertically()
        barView.fillVertically()
        labelValue.fillVertically()

        labelName.width(70)
        labelValue.width(60)

        labelName.setFontSize(11.0)
        labelName.maxLines = 1
        labelName.gravity = Gravity.CENTER_VERTICAL
        labelName.setTextColor(Color.black)

        labelValue.setFontSize(11.0)
        labelValue.maxLines = 1
        labelValue.gravity = Gravity.CENTER_VERTICAL
        labelValue.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelValue.setTextColor(Color.black)
    }

    fun updateView(item: KeyDoubleTypeItem, max: Double, min: Double) {
        labelName.text = item.key
        labelValue.text = Util.abbrTextOfFloat(item.value)

        val magnitude = Math.max(Math.abs(max), Math.abs(min))
        barRatio = if (magnitude > 0) Math.abs(item.value) / magnitude else 0.0
        barColor = if (item.value >= 0) colorUp else colorDown
        invalidate()
    }

    /**
     * The bar is drawn here, inside barView's frame, at a third of the row's height.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barHeight = height / 3f
        val top = (height - barHeight) / 2
        paint.style = Paint.Style.FILL
        paint.color = barColor
        canvas.drawRect(barView.left.toFloat(), top, (barView.left + barView.width * barRatio).toFloat(), top + barHeight, paint)
    }
}
