/*
 * Shows the document returned by Document.loadRecentDocument as a summary row: a small caption,
 * then the client name beside the total, then the summary beside the document number, with an
 * ellipsis button on the right. The constructor builds the views and constraints and ends by
 * calling updateView, which loads that document and copies its fields into the labels. syncUpdated
 * repeats the load, and taps on the right column are forwarded to moreButtonClickedBlock.
 */
package com.velrivo.invoice

import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.centerVertically
import yummypets.com.stevia.fillVertically
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.top
import yummypets.com.stevia.width

class CellRecentDocument: BaseTableViewCell() {
    val leftContainerView = UiUtil.view
    val rightContainerView = UiUtil.view
    val labelLabel = UiUtil.labelView
    val labelClient = UiUtil.labelView
    val labelTotal = UiUtil.labelView
    val labelSummary = UiUtil.labelView
    val labelDocumentNumber = UiUtil.labelView
    val imageViewMore = UiUtil.imageView
    /**
     * Set by the owner to react to the ellipsis tap; while it is null, the tap does nothing.
     */
    var moreButtonClickedBlock: (() -> Unit)? = null

    /**
     * Holds the document last loaded by the no-argument updateView; the overload that takes a
     * document fills the labels without storing it here.
     */
    var document = Document()

    init {
        accessoryViewType = AccessoryViewType.None
        contentView.subviews(labelLabel, leftContainerView.subviews(labelClient, labelTotal, labelSummary, labelDocumentNumber), rightContainerView.subviews(imageViewMore))
        layout(I - leftContainerView - 8 - rightContainerView - I)
        layout(0, I - labelLabel - I)
        // Two rows share the left container: client and total on top, summary and number below.
        // Each right-hand label is fixed at 150 wide and end-aligned, so the right column lines
        // up.
        layout(0, I - labelClient - 0 - labelTotal - I,I - labelSummary - 0 - labelDocumentNumber - I, 0)
        leftContainerView.fillVertically()
        rightContainerView.fillVertically()
        rightContainerView.width(30)

        labelLabel.height(10)
        labelClient.top(9)
        labelClient.height(20)
        labelTotal.top(9)
        labelTotal.height(20)
        labelTotal.width(150)
        labelDocumentNumber.width(150)
        labelSummary.height(16)
        labelDocumentNumber.height(16)

        imageViewMore.centerVertically()
        imageViewMore.width(20)
        imageViewMore.height(20)

        labelLabel.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelLabel.setFontSize(9.0)
        labelLabel.textColor = Color.grayColor
        labelLabel.text = TextUtil.textConcatSpace(Language.recent, Language.invoiceInvoice)

        labelClient.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelClient.setFontSize(16.8)

        labelTotal.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
        labelTotal.setFontSize(16.8)

        labelSummary.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
        labelSummary.setFontSize(13.0)
        labelSummary.textColor = Color.grayColor

        labelDocumentNumber.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
        labelDocumentNumber.setFontSize(13.0)
        labelDocumentNumber.textColor = Color.grayColor

        imageViewMore.setImage(R.drawable.icon_gray_ellipsis)

        // The whole 30-wide right column is the tap target, not just the 20 by 20 icon inside it.
        rightContainerView.setOnClickListener {
            moreButtonClicked()
        }
        updateView()
    }

    /**
     * The notification's contents are ignored; any sync event triggers a fresh load.
     */
    fun syncUpdated(notification: Notification) {
        updateView()
    }

    fun updateView() {
        document = Document.loadRecentDocument()
        updateView(document)
    }

    fun updateView(document: Document) {
        labelClient.text = document.client.name
        labelTotal.text = Currency.currencyText(document.total, document.currency)
        labelSummary.text = document.getSummaryText()
        labelDocumentNumber.text = document.documentNumber
    }

    fun moreButtonClicked() {
        moreButtonClickedBlock?.invoke()
    }
}
