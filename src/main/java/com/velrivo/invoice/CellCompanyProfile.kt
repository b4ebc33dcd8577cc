/*
 * Builds a fixed-height table cell that shows the current company: a round logo on the left, and
 * on the right a stack of name, a one-line address and the client and item totals. The constructor
 * creates the view tree, places it with Stevia layout rules and sets the fonts once. updateView
 * must be called afterwards to fill the labels. It reads the static Company.currentCompany and the
 * Client and Item counts.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellCompanyProfile: BaseTableViewCell() {
    val containerLeftView: LayoutView       = UiUtil.getView()
    val containerRightView: LayoutView      = UiUtil.getView()
    val imageViewLogo: ImageCircleView      = ImageCircleView()
    val labelName: LabelView                = UiUtil.getLabelView()
    val labeInfo: LabelView                 = UiUtil.getLabelView()
    val labelClientCount: LabelView         = UiUtil.getLabelView()
    val labelItemCount: LabelView           = UiUtil.getLabelView()

    lateinit var company: Company

    var clientClickedBlock: (() -> Unit)? = null
    var itemClickedBlock: (() -> Unit)? = null

    init {
        // The 60-point height matches the left container's 60-point width, so the 50-point logo
        // centred in it leaves 5 points on every side.
        cellHeight = 60
        accessoryViewType = AccessoryViewType.Disclosure
        contentView.subviews(
                containerLeftView.subviews(imageViewLogo),
                containerRightView.subviews(labelName, labeInfo, labelClientCount, labelItemCount)
        )

        // Both containers are pinned flush to the top and bottom (0) with a 3-point gap between
        // them, so each spans the full 60-point cell height.
        layout(
                0,
                I - containerLeftView - 3 - containerRightView - I,
                0
        )

        // Vertical stack inside the right container: 1 + 20 (name) + 2 + 16 (address) + 1 + 16
        // (counts) = 56 points, leaving 4 points of the 60 free below. The two count labels share
        // the last row side by side.
        layout(
                1,
                I - 8 - labelName - 8 - I,
                2,
                I - 8 - labeInfo - 8 - I,
                1,
                I - 8 - labelClientCount - labelItemCount - 8 - I
        )

        containerLeftView.width(60).fillVertically()
        containerRightView.fillVertically()

        imageViewLogo.width(50).height(50).centerVertically().centerHorizontally()
        labelName.height(20)
        labeInfo.height(16)
        // The fixed 90-point width makes the item count start at the same x in every cell, and the
        // item count takes the remaining row width.
        labelClientCount.height(16).width(90)
        labelItemCount.height(16)

        imageViewLogo.setPlaceholderImageId(R.drawable.icon_gray_government)
        labelName.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelName.setFontSize(15.0)
        labelName.setTextBold(true)

        labeInfo.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labeInfo.setFontSize(14.0)
        labeInfo.setTextColor(Color.gray)

        labelClientCount.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelClientCount.setFontSize(14.0)

        labelItemCount.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelItemCount.setFontSize(14.0)
    }

    fun updateView() {
        // Reads the shared current company rather than the company property, so the cell shows
        // whichever company is current when this runs.
        val company = Company.currentCompany

        imageViewLogo.updateView(company.logoImageUrl)
        labelName.setText(company.name)
        labeInfo.setText(company.singleLineAddress)
        // Each count is formatted as a plain integer and joined to its label by
        // TextUtil.textConcatColonSpace. For example, Client.count 12 yields the client label
        // followed by 12.
        labelClientCount.setText(TextUtil.textConcatColonSpace(Language.invoiceClient, String.format("%d", Client.count)))
        labelItemCount.setText(TextUtil.textConcatColonSpace(Language.invoiceItem, String.format("%d", Item.count)))
    }
}
