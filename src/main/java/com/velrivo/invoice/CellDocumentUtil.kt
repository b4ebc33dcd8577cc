/*
 * Shows one document as an 88-high cell of four rows: name, then date with a type icon, then
 * client and total, then item count and summary. The init block fixes layout and fonts once.
 * updateView then fills the labels from the document property, so callers assign document first
 * and can call updateView again after changing it.
 */
package com.velrivo.invoice

import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.layout
import yummypets.com.stevia.left
import yummypets.com.stevia.minus
import yummypets.com.stevia.height
import yummypets.com.stevia.width
import yummypets.com.stevia.top
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews

class CellDocumentUtil : BaseTableViewCell() {

    /**
     * Starts as an empty Document; updateView reads whatever is assigned here at call time.
     */
    var document: Document = Document()

    val labelName = UiUtil.labelView
    val labelDate = UiUtil.labelView
    val labelDateAgo = UiUtil.labelView
    val labelSummary = UiUtil.labelView
    val labelClient = UiUtil.labelView
    val labelItemCount = UiUtil.labelView
    val imageViewType = UiUtil.imageView
    val labelTotal = UiUtil.labelView

    init {
        cellHeight = 88
        contentView.subviews(labelName, imageViewType, labelDate, labelDateAgo, labelClient, labelTotal, labelItemCount, labelSummary)
        layout(
            3,
            I - labelName - I,
            I - 28 - labelDate - 0 - labelDateAgo - I
        )
        // The rows start 50 and 70 from the top, and the 18-high last row ends at 88, exactly
        // cellHeight.
        layout(50, I - labelClient - 0 - labelTotal - I)
        layout(70, I - labelItemCount - 0 - labelSummary - I)
        labelName.height(28)
        labelDate.height(18)
        labelDateAgo.height(18)

        labelClient.height(21)
        labelTotal.height(21)
        labelItemCount.height(18)
        labelSummary.height(18)

        // Each left label takes the right label's width setting, so both labels of a row start
        // from the same width value.
        labelDate.layoutParams.width = labelDateAgo.layoutParams.width
        labelClient.layoutParams.width = labelTotal.layoutParams.width
        labelItemCount.layoutParams.width = labelSummary.layoutParams.width

        // The icon sits at top 30 and left 1, 18 square, inside the 28-wide indent before
        // labelDate.
        imageViewType.top(10 + 20)
        imageViewType.left(1)
        imageViewType.width(18)
        imageViewType.height(18)

        labelName.setFontSize(20.0)
        labelName.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelName.gravity = Gravity.CENTER_VERTICAL

        labelDate.setFontSize(16.0)
        labelDate.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelDate.gravity = Gravity.CENTER_VERTICAL

        labelDateAgo.setFontSize(16.0)
        labelDateAgo.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelDateAgo.gravity = Gravity.CENTER_VERTICAL
        labelDateAgo.textColor = Color.gray

        labelClient.setFontSize(20.0)
        labelClient.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelClient.gravity = Gravity.CENTER_VERTICAL
        labelClient.textColor = Color.black

        labelTotal.setFontSize(20.0)
        labelTotal.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelTotal.gravity = Gravity.CENTER_VERTICAL

        labelItemCount.textColor = Color.black
        labelItemCount.setFontSize(16.0)
        labelItemCount.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelItemCount.gravity = Gravity.CENTER_VERTICAL

        labelSummary.setFontSize(16.0)
        labelSummary.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelSummary.gravity = Gravity.CENTER_VERTICAL
    }

    fun updateView() {
        // Copied into a local so the is checks below can smart-cast, which the mutable property
        // cannot.
        val document = this.document
        // Only templates and recurrences set a name; for any other subtype labelName keeps the
        // text it already had.
        if (document is DocumentTemplate) {
            labelName.text = document.name
        } else if (document is DocumentRecurrence) {
            labelName.text = document.name
        }
        val type = DocumentTypeProperty.documentTypePropertyByDocumentType(document.documentType)
        imageViewType.setImage(type.iconId)
        imageViewType.setColorFilter(type.color, PorterDuff.Mode.SRC_IN)
        labelDate.text = Util.smartDateText(document.date)
        labelDateAgo.text = Util.dayAgoText(document.date)

        // An empty client name shows Language.invoiceAnyClient in gray. Setting black in the other
        // branch clears gray left from an earlier call on this cell.
        if (document.client.name.isNotEmpty() ) {
            labelClient.text = document.client.name
            labelClient.textColor = Color.black
        } else {
            labelClient.text = Language.invoiceAnyClient
            labelClient.textColor = Color.gray
        }
        // Gives the Language.invoiceItems text, a colon and the list size, so three items end in
        // ": 3".
        labelItemCount.text = "%s: %s".format(Language.invoiceItems, document.documentItemList.size)
        labelSummary.text = document.getSummaryText()
        labelTotal.text = Currency.currencyText(document.total, document.currency)
    }
}
