/*
 * Lets the user email the document as a PDF attachment. The screen has an editable recipient field
 * prefilled with the client's address and an optional multi-line message. The navigation button
 * and a floating circular button both call sendEmail. sendEmail validates the input, builds a new
 * DocumentNotification and passes it to sendEmailWithPdf. That method chains asynchronous steps:
 * image preparation, PDF rendering, sending, then a notification down-sync. Only when the whole
 * chain completes is the loading view hidden, emailSentBlock invoked and the screen popped.
 */
package com.velrivo.invoice

import android.text.InputType
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import yummypets.com.stevia.height
import yummypets.com.stevia.right
import yummypets.com.stevia.bottom
import yummypets.com.stevia.width
import yummypets.com.stevia.subviews

class DocumentEmailCreateViewController : EntityEditViewController() {

    /**
     * Receives the new notification record once sending and down-sync have finished, just before
     * this screen is popped.
     */
    var emailSentBlock: ((documentNotification: DocumentNotification) -> Unit)? = null
    lateinit var textFieldEmail: TextField
    lateinit var textViewMessage: TextField
    var document: Document = Document()
    override fun entityUpdated() {
    }

    override fun shouldShowAd(): Boolean {
        return false
    }

    override fun viewDidLoad() {
        super.viewDidLoad()
        updateNavigationTitle()
        createCircleSolidImageView()
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(TextUtil.textConcatSpace(Language.email, Language.invoiceInvoice), document.documentNumber)
        setNavigationButtonRight(R.drawable.icon_gray_plane) { sendEmail() }
    }

    override fun buildSectionList() {
        super.buildSectionList()

        createCellLabelText().apply {
            alignment = LeftRightAlignment.LongRight
            label.text = Language.email
            addSingleCellSection(this)
            // Keeps the cell's field so validation and sendEmail can read what the user typed.
            textFieldEmail = textField
        }

        createCellTextField().apply {
            height(200)
            addSingleCellSection(this)
            textViewMessage = this.textField
        }

        textViewMessage.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            gravity = Gravity.TOP
            overScrollMode = View.OVER_SCROLL_ALWAYS
            scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
            isVerticalScrollBarEnabled = true
            isVerticalFadingEdgeEnabled = true
            setSingleLine(false)
            // While focused, keep the parent list from taking the touch so the message can scroll
            setOnTouchListener { v, event ->
                if (textViewMessage.hasFocus()) {
                    // While the message has focus, the parent is told not to intercept, so drags
                    // move the text. A scroll action re-allows interception and is consumed here.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_SCROLL) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
                // Returning false leaves normal handling, such as cursor placement, to the field
                // itself.
                false
            }
        }


        textFieldEmail.hint = Language.email
        textViewMessage.hint = Language.invoiceEmailMessageOptional
        // Prefilled from the document's client; the user may edit or clear it.
        textFieldEmail.txt = document.client.email
        textFieldEmail.inputType = InputType.TYPE_CLASS_TEXT

    }

    override fun checkInputValid(alert: Boolean): Boolean {
        // The trimmed value is written back into the field, so sendEmail later reads the same
        // trimmed text that was checked.
        textFieldEmail.txt = Util.trimText(textFieldEmail.txt)
        var ok = true
        var message = Language.messageInputValidData
        // An empty address is accepted. For example, "   " trims to "" and passes, and sendEmail
        // then falls back to the client's email.
        if (textFieldEmail.txt.length > 0 && !TextUtil.isEmailAddress(textFieldEmail.txt)) {
            message = Language.featureEnterValidEmailAddress
            ok = false
        }
        if (!ok) {
            if (alert) {
                showSimpleAlertMessage(message)
            }
        }
        return ok
    }


    val circleSolidImageView: CircleSolidImageView = CircleSolidImageView()

    fun createCircleSolidImageView() {
        // The button sits 128 from the bottom when InApp.shouldShowAd is true, otherwise 60.
        val bottomMargin = if (InApp.shouldShowAd) 128 else 60
        contentView.subviews(circleSolidImageView)
        circleSolidImageView.run {
            right(30)
            bottom(bottomMargin)
            width(40)
            height(40)
            imageView.setImage(R.drawable.icon_gray_plane)
            setOnClickListener {
                sendEmail()
            }
        }
    }

    fun sendEmail() {
        // Invalid input stops the send before any record is built or the loading view appears.
        if (!checkInputValid()) {
            return
        }

        val documentNotification = DocumentNotification().apply {
            // Every send creates a new notification record with a fresh id, for this screen's document.
            documentNotificationId = SqliteUtil.newId
            document = this@DocumentEmailCreateViewController.document
            userId = User.currentUserId
            documentId = document.documentId
            deviceId = AppUtil.deviceUuid
            method = DocumentNotificationMethod.Email
            status = DocumentNotificationStatus.Sent
            // Stores a JSON snapshot of the document with the notification.
            meta = DocumentNotificationMeta.jsonOfDocument(document)
            date = Util.time()
            // A typed address wins; an empty field uses document.client.email.
            email = if (textFieldEmail.txt.length > 0) textFieldEmail.txt else document.client.email
            message = textViewMessage.txt
        }

        sendEmailWithPdf(documentNotification)
    }


    fun sendEmailWithPdf(documentNotification: DocumentNotification) {
        showLoadingView()
        // Each step starts inside the previous one's callback: rendering begins only after
        // prepareLocalImages completes.
        document.prepareLocalImages {
            document.layoutRender.renderPdfBytes { pdfBytes ->
                val imageInfo = ImageInfo.createByFilename("${document.documentNumber}.pdf", pdfBytes)
                EmailUtil.sendInvoiceEmailWithPdf(documentNotification, imageInfo) {
                    // The down-sync starts only after the send callback fires. Hiding the loader,
                    // the callback and the pop all happen in its completion.
                    DocumentNotification.downSync {
                        hideLoadingView()
                        emailSentBlock?.invoke(documentNotification)
                        popViewController()
                    }
                }
            }
        }

    }

    override fun viewForItemInSection(section: TableSection): View? {
        return section.list.first() as BaseTableCell
    }

}
