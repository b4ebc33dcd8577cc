/*
 * A section header with a 120-wide, end-aligned, tappable label, 6 from the right edge, showing
 * Language.showMore. create sets the header label's text and the tap block in one call.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * A section header with a "more" action at its right end.
 */
class CellSectionMore : CellSection() {
    val labelMore = UiUtil.labelView

    /**
     * Read at tap time; with no block set, a tap does nothing.
     */
    var moreClickedBlock: (() -> Unit)? = null

    init {
        contentView.subviews(labelMore)
        layout(labelMore - 6 - I)
        labelMore.fillVertically()
        labelMore.width(120)

        labelMore.setFontSize(15.0)
        labelMore.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelMore.gravity = Gravity.CENTER_VERTICAL
        labelMore.setTextColor(-11627312)
        labelMore.text = Language.showMore
        labelMore.setOnClickListener {
            moreClickedBlock?.invoke()
        }
    }

    companion object {
        /**
         * moreClickedBlock is a var, so the block given here can still be replaced afterwards.
         */
        fun create(title: String, moreClicked: () -> Unit): CellSectionMore {
            val cellSectionMore = CellSectionMore()
            cellSectionMore.label.text = title
            cellSectionMore.moreClickedBlock = moreClicked
            return cellSectionMore
        }
    }
}
