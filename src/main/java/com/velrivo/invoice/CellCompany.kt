/*
 * Shows a company as a fixed 80-high row with its logo, name and address, a tappable edit area and
 * a small dot marking the current company. The init block nests the name and address inside a left
 * container, pins everything and styles it. updateView then fills the logo, text and dot from a
 * Company. Taps on the right-hand edit strip invoke editClickedBlock when it has been set.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

/**
 * shows company logo, name and address
 */

class CellCompany : BaseTableViewCell() {

    val imageViewLogo = ImagePlaceholderView()
    val viewContainerLeft = UiUtil.view
    val labelName = UiUtil.labelView
    val labelAddress = UiUtil.labelView
    val imageViewEdit = UiUtil.imageView
    val viewEdit = UiUtil.view
    val viewCurrent = UiUtil.view

    var editClickedBlock: (() -> Unit)? = null

    /**
     * to adjust the layout for cell after initialising views
     */
    init {
        setCellHeight(80)
        setAccessoryViewType(AccessoryViewType.None)

        contentView.subviews(
            imageViewLogo,
            viewContainerLeft.subviews(labelName, labelAddress),
            imageViewEdit,
            viewEdit,
            viewCurrent
        )

        // The 55 units on the right keep the text clear of the 50-wide edit strip, the edit icon
        // and the dot.
        layout(
            I - imageViewLogo - 5 - viewContainerLeft - 55 - I
        )

        layout(
            2,
            imageViewLogo,
            2
        )

        layout(
            2,
            viewContainerLeft,
            2
        )

        // labelName is fixed at 21 high, so labelAddress fills the rest of the container down to
        // its bottom edge.
        layout(
            1,
            I - labelName - I,
            2,
            I - labelAddress - I,
            0
        )

        // viewEdit runs the full cell height at the right edge and acts as the tap target.
        layout(
            0,
            viewEdit - I,
            0
        )

        // Places the dot 8 from the top and 12 from the right.
        layout(
            8,
            viewCurrent - 12 - I
        )

        // Puts the 16-square icon 8 from the right and bottom, inside viewEdit's 50-wide strip.
        // Because viewEdit is added after the icon, it lies on top and receives taps there.
        layout(
            imageViewEdit - 8 - I,
            8
        )

        imageViewLogo.width(80)
        viewContainerLeft.fillVertically()
        labelName.height(21)
        viewEdit.width(50)
        imageViewEdit.width(16)
        imageViewEdit.height(16)
        imageViewEdit.setImage(R.drawable.icon_gray_customize)
        imageViewEdit.alpha = 0.7F
        viewCurrent.width(8)
        viewCurrent.height(8)
        viewCurrent.background = DrawableUtil.roundBackground(-14388204, 4)
        imageViewLogo.placeholderImageId = R.drawable.icon_gray_government

        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.setTextColor(Color.black)
        labelName.setFontSize(18.0)

        labelAddress.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelAddress.setTextColor(Color.black)
        labelAddress.setFontSize(13.0)
        labelAddress.setTextColor(Color.gray)

        viewEdit.setOnClickListener {
            editClickedBlock?.invoke()
        }
    }

    fun updateView(company: Company) {
        imageViewLogo.updateView(company.logoImageUrl)
        labelName.text = company.name
        labelAddress.text = company.address()
        // The dot is visible only for the company whose isCurrent is true.
        viewCurrent.setHidden(!company.isCurrent)
    }
}
