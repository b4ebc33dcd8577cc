/*
 * A table cell with two labels and a trailing 23×23 image in one row. layoutSubviews attaches the
 * image to the trailing edge or the accessory, then sizes the left label by a width ratio. The
 * right label takes whatever room is left before the image.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.percentWidth
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellLeftRightImage : BaseTableViewCell() {

    private val labelLeft = UiUtil.getLabelView()
    private val labelRight = UiUtil.getLabelView()
    private val imageView = UiUtil.getImageView()

    /**
     * 0.0 means no ratio has been set. Once layoutSubviews derives a ratio it is stored, so a
     * later alignment change has no effect unless the ratio is set back to 0.0.
     */
    private var leftRightRatio = 0.0
    private var alignment = LeftRightAlignment.Even

    init {
        getContentView().subviews(labelLeft, labelRight, imageView)

        // The labels touch with no gap, and the image sits 4 after the right label.
        layout(
            I - labelLeft - 0 - labelRight - 4 - imageView
        )
        imageView.width(23)
        imageView.height(23)

        labelLeft.fillVertically()
        labelRight.fillVertically()
        imageView.centerVertically()

        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelLeft.gravity = Gravity.CENTER_VERTICAL
        labelLeft.setFontSize(17.0)
        // Two lines allow long text to wrap instead of widening the label past its share.
        labelLeft.maxLines = 2

        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelRight.gravity = Gravity.CENTER_VERTICAL
        labelRight.setFontSize(17.0)
        labelRight.maxLines = 2
    }

    fun getLabelLeft() = labelLeft
    fun getLabelRight() = labelRight
    fun getImageView() = imageView

    fun getAlignment() = alignment;
    fun setAlignment(value: LeftRightAlignment) { alignment = value }

    fun getLeftRightRatio() = leftRightRatio;
    fun setLeftRightRatio(value: Double) { leftRightRatio = value }

    override fun layoutSubviews() {
        super.layoutSubviews()

        when {
            // The image's trailing edge is chosen on each pass: flush with the edge, or 4 before
            // the accessory.
            getAccessoryViewType() == AccessoryViewType.None -> {
                layout(imageView- I)
            }
            else -> {
                layout(imageView - 4 - getAccessory())
            }
        }

        // No explicit ratio set: derive it from the alignment
        if (leftRightRatio == 0.0) {
            when (alignment) {
                LeftRightAlignment.Even -> {
                    leftRightRatio = 0.5
                }
                LeftRightAlignment.LongLeft -> {
                    // LongLeft example: 10/14 ≈ 0.714, so the left label gets about 71% of the
                    // width.
                    leftRightRatio = 10.0 / 14.0
                }
                LeftRightAlignment.LongRight -> {
                    leftRightRatio = 4.0 / 14.0
                }
            }
        }

        // Only the left label's width is fixed, as a fraction; the right label fills the
        // remainder.
        labelLeft.percentWidth(leftRightRatio.toFloat())
    }
}
