/*
 * A table cell that shows one Document as rows of labels plus two 18×18 icons. The init block
 * builds the view tree and the layout once, fixing fonts, alignment and sizes. updateView then
 * copies the current value of the mutable document field into the views, so callers assign
 * document first and call updateView after. The tags and note rows collapse to zero height when
 * they have nothing to show. For invoices, the total and summary colors follow the paid, partially
 * paid and overdue state.
 */
package com.velrivo.invoice

import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import yummypets.com.stevia.I
import yummypets.com.stevia.centerHorizontally
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.left
import yummypets.com.stevia.minus
import yummypets.com.stevia.textColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.top
import yummypets.com.stevia.width

class CellDocument: BaseTableAdaptiveCell() {

    /**
     * Starts as a blank Document; updateView reads only this field, so it must be replaced before
     * each refresh.
     */
    var document = Document()

    val labelTags = UiUtil.getLabelView()
    val labelDate = UiUtil.getLabelView()
    val labelClient = UiUtil.getLabelView()
    val labelNote = UiUtil.getLabelView()
    val labelDateAgo = UiUtil.getLabelView()
    val labelTotal = UiUtil.getLabelView()
    val labelSummary = UiUtil.getLabelView()
    val imageViewUtil = UiUtil.getImageView()
    val imageViewType = UiUtil.getImageView()
    val labelDocumentNumber = UiUtil.getLabelView()
    val labelRecentNotification = UiUtil.getLabelView()

    init {

        contentView.subviews(
            imageViewType, imageViewUtil,
            labelDate, labelDateAgo,
            labelClient, labelTotal,
            labelDocumentNumber, labelRecentNotification,
            labelTags, labelSummary, labelNote)

        // Stacks five rows top to bottom, and the bare numbers are the gaps between them. The date
        // row starts 28 in from the left, leaving room for imageViewType, which sits at left 1
        // with width 18.
        layout(
            3,
            I - 28 - labelDate - 0 - labelDateAgo - I,
            1,
            I - labelClient-0-labelTotal-I,
            1,
            I-labelTags-I,
            1,
            I - labelDocumentNumber - 0 - labelSummary - I,
            2,
            I - labelNote - I,
            3)

        // places the notification label right above the note
        layout(
            I - labelRecentNotification - I,
            2,
            I - labelNote - I, 3)

        // Each label gets adaptive height, so a row's height comes from its content rather than a
        // fixed value.
        UiUtil.adaptiveHeight(labelDate)
        UiUtil.adaptiveHeight(labelDateAgo)
        UiUtil.adaptiveHeight(labelClient)
        UiUtil.adaptiveHeight(labelTotal)
        UiUtil.adaptiveHeight(labelDocumentNumber)
        UiUtil.adaptiveHeight(labelRecentNotification)
        UiUtil.adaptiveHeight(labelSummary)
        UiUtil.adaptiveHeight(labelTags)
        UiUtil.adaptiveHeight(labelNote)

        // Each pair of labels sharing a row is given the same layout width value, so neither side
        // of the row takes over the other's space.
        labelDate.layoutParams.width = labelDateAgo.layoutParams.width
        labelClient.layoutParams.width = labelTotal.layoutParams.width
        labelDocumentNumber.layoutParams.width = labelSummary.layoutParams.width

        imageViewType.top(2)
        imageViewType.left(1)
        imageViewType.width(18)
        imageViewType.height(18)

        imageViewUtil.top(5)
        imageViewUtil.centerHorizontally()
        imageViewUtil.width(18)
        imageViewUtil.height(18)

        // The util icon always gets this one fixed tint, whereas imageViewType is tinted per
        // document in updateView.
        imageViewUtil.setColorFilter(0xFF4E94D0.toInt(), PorterDuff.Mode.SRC_IN)

        labelDate.apply {
            setFontSize(15.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            gravity = Gravity.CENTER_VERTICAL
            textColor = Color.gray
        }

        labelDateAgo.apply {
            setFontSize(15.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            gravity = Gravity.CENTER_VERTICAL
            textColor = Color.gray
        }

        labelClient.apply {
            setFontSize(20.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            gravity = Gravity.CENTER_VERTICAL
            textColor = Color.black
        }

        labelTotal.apply {
            setFontSize(20.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            gravity = Gravity.CENTER_VERTICAL
            textColor = Color.black
        }

        labelDocumentNumber.apply {
            setFontSize(15.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            gravity = Gravity.CENTER_VERTICAL
        }

        labelRecentNotification.apply {
            setFontSize(15.0)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER_VERTICAL
        }

        labelTags.apply {
            setFontSize(16.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            gravity = Gravity.CENTER_VERTICAL
            setTextBold(true)
        }

        labelSummary.apply {
            setFontSize(15.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            gravity = Gravity.CENTER_VERTICAL
        }

        labelNote.apply {
            setFontSize(16.0)
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            textColor = Color.gray
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    /**
     * showFullDate picks the date text: true gives the abbreviated date and time, false gives only
     * the time. The relative "ago" text is set in both cases.
     */
    fun updateView(showFullDate: Boolean = true) {

        // The document type decides both the type icon and its tint.
        val dtp = DocumentTypeProperty.documentTypePropertyByDocumentType(document.documentType)
        imageViewType.setImage(dtp.iconId)
        imageViewType.setColorFilter(dtp.color, PorterDuff.Mode.SRC_IN)

        val m = Document.utilDocumentIdTypeMapping

        // An empty templateId clears the util icon with resource 0. Otherwise the id is looked up
        // in the mapping, and only Template and Recurrence set an image.
        if (document.templateId.isEmpty()) {
            imageViewUtil.setImageResource(0)
        } else {
            val docUtil = m[document.templateId]
            if (docUtil == DocumentUtil.Template) {
                imageViewUtil.setImage(R.drawable.icon_gray_donut)
            }
            else if (docUtil == DocumentUtil.Recurrence) {
                imageViewUtil.setImage(R.drawable.icon_gray_rotation)
            }
        }

        if (showFullDate) {
            labelDate.text = Util.abbrDateTimeText(document.date)
        } else {
            labelDate.text = Util.timeText(document.date)
        }

        labelDateAgo.text = Util.dayAgoText(document.date)
        labelClient.text = document.client.name
        labelDocumentNumber.text = document.documentNumber
        labelTags.setAttributedText(document.getEventTagListAttributedText())
        labelSummary.text = document.getSummaryText()
        labelTotal.text = Currency.currencyText(document.total, document.currency)
        labelNote.text = document.note

        // Only the last entry of documentNotificationList is shown. An empty list sets the label
        // to stringEmpty, clearing any text left from an earlier call.
        when {
            document.documentNotificationList.isNotEmpty() -> {
                val last = document.documentNotificationList.last()
                labelRecentNotification.text = last.statusText
            }
            else -> {
                labelRecentNotification.text = stringEmpty
            }
        }

        when {
            // The empty check sets a height of 0 to hide the row, and the other branch restores
            // WRAP_CONTENT. Both branches are needed because the same cell can be updated with
            // documents that have tags and documents that have none.
            document.getEventTagListAttributedText().isEmpty() -> {
                labelTags.height(0)
            }
            else -> {
                labelTags.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
        }

        when {
            // Same collapse and restore as the tags row, driven by whether note is empty.
            document.note.isEmpty() -> {
                labelNote.height(0)
            }
            else -> {
                labelNote.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
        }

        if (document.isInvoice()) {

            when {
                // Checks run in order paid, partially paid, overdue. So a document that is both
                // partially paid and overdue gets the partial-paid color on the total, while the
                // summary below still gets the overdue color.
                document.isPaid() -> labelTotal.textColor = 0xFF247414.toInt()
                document.isPartialPaid() -> labelTotal.textColor = 0xFFFFA600.toInt()
                document.isOverdue() -> labelTotal.textColor = 0xFFB20000.toInt()
                else -> labelTotal.textColor = Color.black
            }

            when {
                document.isOverdue() -> labelSummary.textColor = 0xFFB20000.toInt()
                else -> labelSummary.textColor = Color.black
            }

        }
        else {
            // Non-invoices reset both colors to black, undoing any invoice color set by an earlier
            // update.
            labelTotal.textColor = Color.black
            labelSummary.textColor = Color.black
        }
    }

}

/**
 * These are top-level package values, not members of CellDocument.
 */
val ACTION_CELL_PREFERRED_HEIGHT = 36.0
val ACTION_CELL_TEXT_SIZE = 15.0
