/*
 * Shows one sent email notification as a read-only table. It has three left/right rows for the
 * recipient, the send date and the open date, and then a cell whose WebView renders the stored
 * HTML body. The caller assigns documentNotification before the view loads. viewDidLoad reads it
 * for the title. buildSectionList creates the cells, keeps references to their right-hand labels
 * and then fills them through updateSingletonCells.
 */
package com.velrivo.invoice

import android.view.View
import android.webkit.WebView
import yummypets.com.stevia.fillHorizontally
import yummypets.com.stevia.subviews

class DocumentEmailContentViewController : TableViewController() {
    var webView: WebView = WebView(ctx)
    var labelEmail: LabelView = UiUtil.labelView
    var labelSendDate: LabelView = UiUtil.labelView
    var labelOpenDate: LabelView = UiUtil.labelView
    /**
     * Read by the navigation title and by updateSingletonCells, so it must be set before
     * viewDidLoad runs.
     */
    var documentNotification: DocumentNotification = DocumentNotification()

    override fun viewDidLoad() {
        super.viewDidLoad()
        updateNavigationTitle()
    }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(
                Language.emailSent,
                documentNotification.document.documentNumber
        )
    }

    override fun buildSectionList() {
        super.buildSectionList()

        CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            labelLeft.text = Language.email
            addSingleCellSection(this)
            // The field now points at this row's visible right label, so later writes in
            // updateSingletonCells show up on screen.
            labelEmail = labelRight
        }

        CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            labelLeft.text = Language.emailSendDate
            addSingleCellSection(this)
            labelSendDate = labelRight
        }

        CellLeftRight().apply {
            alignment = LeftRightAlignment.LongRight
            labelLeft.text = Language.emailOpenDate
            addSingleCellSection(this)
            labelOpenDate = labelRight
        }

        BaseTableAdaptiveCell().apply {
            addSingleCellSection(this)
            val cell = this
            webView.apply {
                settings.setLoadWithOverviewMode(true)
                settings.setUseWideViewPort(true)
                settings.domStorageEnabled = true
                cell.contentView.subviews(this)
                fillHorizontally()
                UiUtil.adaptiveHeight(webView)
            }
        }

        // Runs only after all cells exist, because it writes into the label references captured
        // above.
        updateSingletonCells()

    }

    fun updateSingletonCells() {
        labelEmail.text = documentNotification.email
        labelSendDate.text = Util.abbrDateTimeText(documentNotification.date)
        // An open time is shown only for the Opened status. Any other status, such as Sent, shows
        // the fixed not-opened-yet text.
        labelOpenDate.text = if (documentNotification.status == DocumentNotificationStatus.Opened)
            Util.abbrDateTimeText(documentNotification.notificationDate)
        else Language.emailNotOpenYet
        webView.loadDataWithBaseURL(
                "https://app.example/",
                documentNotification.emailBody,
                "text/html",
                "utf-8",
                null)
    }

    override fun viewForItemInSection(section: TableSection): View? {
        // Each section is built with exactly one cell. first() would throw on an empty section,
        // and the cast fails for anything that is not a BaseTableCell.
        return section.list.first() as BaseTableCell
    }

}
