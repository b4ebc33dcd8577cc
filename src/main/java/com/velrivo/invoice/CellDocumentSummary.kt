/*
 * Builds the header cell of a document. It has a top strip with the document type, an edit-company
 * link and a toggle; two bottom columns for due date/date and document number/status; and
 * send-reminder and currency links. The constructor lays out and styles every view once and wires
 * each tap to a nullable callback property. updateView then copies text and colors from the
 * current document field, so callers set document first and then call updateView.
 */
package com.velrivo.invoice

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.subviews
import yummypets.com.stevia.textColor
import yummypets.com.stevia.width

class CellDocumentSummary : BaseTableViewCell() {
    var document: Document = Document()

    val topContainer = UiUtil.view
    val bottomLeft = UiUtil.view
    val bottomRight = UiUtil.view

    val labelType = UiUtil.labelView

    val labelDue = UiUtil.labelView
    val labelDate = UiUtil.labelView
    val labelDocumentNumber = UiUtil.labelView
    val labelStatus = UiUtil.labelView
    val labelEditCompany = UiUtil.labelView
    val toggleView = ToggleView()

    val labelSendReminder = UiUtil.labelView
    val labelCurrency = UiUtil.labelView

    init {
        cellHeight = 100

        val contentView = contentView as ViewGroup

        contentView.subviews(topContainer, bottomLeft, bottomRight, labelSendReminder, labelCurrency)

        topContainer.subviews(labelType, labelEditCompany, toggleView)
        bottomLeft.subviews(labelDue, labelDate)
        bottomRight.subviews(labelDocumentNumber, labelStatus)

        // Both bottom columns hang under topContainer, reach the cell's bottom and sit side by
        // side across the width.
        layout(0, I - topContainer - I, bottomLeft, 0)
        layout(0, I - topContainer - I, bottomRight, 0)
        layout(I - bottomLeft - bottomRight - I)
        layout(0, I - labelEditCompany, 0)
        layout(toggleView - I)
        // The toggle sits at the top strip's trailing edge with an 11-unit gap above and below.
        layout(11, toggleView - I, 11)

        layout(0, I - labelDue - I, 1, I - labelDate - I, 0)
        layout(0, I - labelDocumentNumber - I, 1, I - labelStatus - I, 0)

        layout(I - 50 - labelSendReminder - 50 - I, 30)
        layout(I - 50 - labelCurrency - 50 - I, 5)

        bottomLeft.height(48)
        bottomRight.height(48)
        toggleView.width(70)

        // labelType fills topContainer, so the edit-company label and the toggle are drawn over
        // its ends while the type text stays centered.
        labelType.fill()

        labelEditCompany.width(130)
        labelSendReminder.height(20)
        labelCurrency.height(20)

        accessoryViewType = AccessoryViewType.None
        isClickable = false

        labelType.gravity = Gravity.CENTER_VERTICAL
        labelType.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelType.fontSize = 23.0
        labelType.setTextBold(true)

        labelEditCompany.gravity = Gravity.CENTER_VERTICAL
        labelEditCompany.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelEditCompany.fontSize = ACTION_CELL_TEXT_SIZE
        labelEditCompany.textColor = 0xFF4E94D0.toInt()
        labelEditCompany.hidden = true

        labelSendReminder.gravity = Gravity.CENTER_VERTICAL
        labelSendReminder.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelSendReminder.fontSize = ACTION_CELL_TEXT_SIZE
        labelSendReminder.textColor = 0xFF4E94D0.toInt()
        labelSendReminder.text = Language.invoiceSendReminder
        labelSendReminder.hidden = true

        labelCurrency.gravity = Gravity.CENTER_VERTICAL
        labelCurrency.textAlignment = View.TEXT_ALIGNMENT_CENTER
        labelCurrency.fontSize = ACTION_CELL_TEXT_SIZE
        labelCurrency.textColor = 0xFF4E94D0.toInt()

        labelDue.fontSize = 15.0
        labelDate.fontSize = 15.0

        labelDocumentNumber.gravity = Gravity.CENTER_VERTICAL
        labelDocumentNumber.fontSize = 15.0
        labelDocumentNumber.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        labelStatus.gravity = Gravity.CENTER_VERTICAL
        labelStatus.fontSize = 15.0
        labelStatus.textAlignment = View.TEXT_ALIGNMENT_TEXT_END

        // Copying the layout height makes the upper and lower labels in each column share one
        // height setting.
        labelDue.layoutParams.height = labelDate.layoutParams.height
        labelDocumentNumber.layoutParams.height = labelStatus.layoutParams.height

        labelEditCompany.setOnClickListener {
            editCompanyClicked?.invoke()
        }
        labelSendReminder.setOnClickListener {
            sendReminderClicked?.invoke()
        }
        labelCurrency.setOnClickListener {
            selectCurrencyClicked?.invoke()
        }
        toggleView.setToggleChanged {
            toggleSimplifiedChanged?.invoke(it)
        }
        // Android's setOnClickListener marks the view clickable, so taps on the cell outside its
        // links reach editDocumentClicked.
        setOnClickListener {
            editDocumentClicked?.invoke()
        }
    }

    /**
     * The listeners above read these properties when a tap happens, so assigning them after
     * construction still takes effect. A null callback makes the tap do nothing.
     */
    var editDocumentClicked: (() -> Unit)? = null
    var editCompanyClicked: (() -> Unit)? = null
    var sendReminderClicked: (() -> Unit)? = null
    var selectCurrencyClicked: (() -> Unit)? = null
    var toggleSimplifiedChanged: ((Boolean) -> Unit)? = null

    fun updateView() {
        labelType.text = document.getDocumentTypeText()
        labelDate.text = dateFormatterByFormat("MM/dd/yyyy").format(document.date)
        labelCurrency.text = document.currency
        // Type, date and currency are always refreshed. The other fields are refreshed only when
        // util is DocumentUtil.None; otherwise they keep their earlier text and colors.
        if (document.util == DocumentUtil.None) {
            labelDue.text = document.dueDateText
            labelDocumentNumber.text = document.documentNumber
            labelEditCompany.text = document.company.name
            if (document.isInvoice()) {
                labelStatus.text = document.getPaymentStatusText()

                // Invoices show their payment status and turn the due text to the overdue color
                // when isOverdue is true. Other document types show their general status with a
                // black due date.
                labelDue.textColor = if (document.isOverdue()) {
                    0xFFB20000.toInt()
                } else {
                    Color.black
                }
            } else {
                labelStatus.text = document.getStatusText()
                labelDue.textColor = Color.black
            }
            labelType.textColor = document.getColorOfDocumentType()
            labelStatus.textColor = document.getColorOfPaymentStatus()
        }
    }
}
