/*
 * Text sits in viewContainer, left of a 90×32 purchase button. The tick label shares the right
 * edge 20 in, and updateView toggles the two so only one shows. Callers set inappProduct and then
 * call updateView, which takes the title from it and the subtitle as an argument. A tap on the
 * button runs buttonPurchaseClickedBlock.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

/**
 * One store product: title and subtitle on the left, a purchase button on the right. A purchased
 * product shows a tick instead of the button.
 */
class CellInAppPurchase : BaseTableViewCell() {
    /**
     * Set this before updateView, which reads only its title. Until then it is an empty
     * InappProduct.
     */
    var inappProduct = InappProduct()

    val viewContainer = UiUtil.view
    val labelTitle = UiUtil.labelView
    val labelSubtitle = UiUtil.labelView
    val buttonPurchase: BorderButton = BorderButton()
    val labelIconPurchased = UiUtil.iconLabelView

    /**
     * Read at tap time; with no block set, a tap does nothing.
     */
    var buttonPurchaseClickedBlock: (() -> Unit)? = null

    init {
        cellHeight = 64
        // The row does not react to taps; only the button does.
        isClickable = false
        accessoryViewType = AccessoryViewType.None

        contentView.subviews(
                viewContainer.subviews(labelTitle, labelSubtitle),
                buttonPurchase,
                labelIconPurchased)

        layout(I - viewContainer - 8 - buttonPurchase - I)
        layout(labelIconPurchased - 20 - I)
        // The container is inset 6 at top and bottom, so in a 64 row it is 52 high. The 26 title
        // and 2 gap leave 24 for the subtitle's up to two lines.
        layout(6, viewContainer, 6)
        layout(
                0,
                I - labelTitle - I,
                2,
                I - labelSubtitle - I,
                0)

        buttonPurchase.width(90)
        buttonPurchase.height(32)
        buttonPurchase.centerVertically()
        labelIconPurchased.width(30)
        labelIconPurchased.height(30)
        labelIconPurchased.centerVertically()

        labelTitle.height(26)
        labelTitle.setFontSize(17.0)
        labelTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelTitle.gravity = Gravity.CENTER_VERTICAL
        labelSubtitle.setFontSize(12.0)
        labelSubtitle.textColor = Color.gray
        labelSubtitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelSubtitle.maxLines = 2

        labelIconPurchased.setTextColor(Color.parseColor("#64DD17"))
        // icon font glyph for the purchased state
        labelIconPurchased.text = "\uED72"

        buttonPurchase.text = Language.purchase
        buttonPurchase.setOnClickListener {
            buttonPurchaseClickedBlock?.invoke()
        }
    }

    /**
     * Without the JvmName, this method and the property's generated setter would share one JVM
     * signature. Kotlin callers still use the declared name.
     */
    @JvmName("setButtonPurchaseClickedBlockValue")
    fun setButtonPurchaseClickedBlock(block: () -> Unit) {
        buttonPurchaseClickedBlock = block
    }

    /**
     * isPurchased true hides the button and shows the tick; false does the reverse.
     */
    fun updateView(isPurchased: Boolean, subtitle: String) {
        labelTitle.text = inappProduct.title
        labelSubtitle.text = subtitle
        buttonPurchase.isHidden = isPurchased
        labelIconPurchased.isHidden = !isPurchased
    }
}
