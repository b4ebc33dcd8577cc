/*
 * A 50-high table cell showing one DocumentAttachment: an image on the left, with a title and a
 * summary stacked to its right. The init block fixes the layout and text sizes once. updateView
 * fills both labels and loads the image from a url passed in separately from the attachment.
 */
package com.velrivo.invoice

import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class CellDocumentAttachment: BaseTableViewCell() {

    val labelTitle = UiUtil.getLabelView()
    val labelSummary = UiUtil.getLabelView()
    val imageView = UiUtil.getImageView()

    init {
        cellHeight = 50

        accessoryViewType = AccessoryViewType.None

        (contentView).subviews(
            labelTitle,
            labelSummary,
            imageView)

        // Title and summary are stacked with no top or bottom margin. The image sits at the left
        // edge with a margin of 2 above and below.
        layout(0, labelTitle, labelSummary, 0)

        layout(2, I-imageView, 2)

        if (accessoryViewType == AccessoryViewType.None) {
            layout(I-imageView-12-labelTitle-I)
            layout(I-imageView-12-labelSummary-I)
        } else {
            layout(I-imageView-12-labelTitle-0-accessory-I)
            layout(imageView-12-labelSummary-0-accessory-I)
        }

        labelTitle.height(20)
        // The image has a fixed width of 60. The title is 20 high, yet both labels allow up to two
        // lines.
        imageView.width(60)
        labelTitle.setFontSize(17.0)
        labelTitle.maxLines = 2
        labelSummary.setFontSize(12.0)
        labelSummary.maxLines = 2
    }

    fun updateView(documentAttachment: DocumentAttachment, url: String) {
        labelTitle.text = documentAttachment.title
        labelSummary.text = documentAttachment.summary
        imageView.loadImage(url, 3.0)
    }
}
