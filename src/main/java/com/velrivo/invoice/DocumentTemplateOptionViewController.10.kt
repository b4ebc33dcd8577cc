package com.velrivo.invoice

import android.widget.SeekBar
import android.widget.Switch

// Handlers for the document template options: image selection and alpha/width changes, the
// layout switches, deleting the template option, PDF preview, and resetting to defaults.
// Members used here that are declared elsewhere in the class:
//   fun getTemplateOption(): TemplateOption
//   fun getCellImageRight(): CellExpandLabelImage
//   fun getImageHorizontalViewRight(): ImageHorizontalView
//   fun getLabelImageAlphaRight(): LabelView
//   fun getLabelImageWidthRight(): LabelView
//   fun invokeUpdatedBlock(editType: EditType)
//   fun saveEntity()
//   fun updateLayoutRenderView()
//
class DocumentTemplateOptionViewController : EntityEditViewController() {


    var document = Document()

    var layoutOption = DocumentLayoutOption()



    fun showRightImageSelectViewController() {
        // The picker opens with the current right image preselected.
        val imageSelectViewController = ImageSelectViewController()
        imageSelectViewController.imageUrlList = LayoutOptionUtil.rightImageUrlList
        imageSelectViewController.selectedImageUrl = layoutOption.rightImage
        imageSelectViewController.imageSelectedBlock = {

            layoutOption.rightImage = LayoutOptionUtil.assetFileNameByAssetId(it)
            cellImageRight.updateImageUrl(layoutOption.rightImage)

            val imageInPopularList = LayoutOptionUtil.popularRightImageUrlList.indexOf(it)
            if (imageInPopularList != -1) {
                imageHorizontalViewRight.changeTabToIndex(imageInPopularList)
            }

            entityUpdated()
            updateLayoutRenderView()

        }
        pushViewController(imageSelectViewController)
    }


    /**
     * Each handler follows the same order: write the option, mark the entity updated, then redraw
     * the preview.
     */
    fun rightImageAlphaChanged(sender: SeekBar) {
        // The seek bar's 0–100 progress becomes an opacity string with two decimals: progress 75
        // is stored as "0.75", 5 as "0.05", 100 as "1.00". The label shows that same string.
        layoutOption.rightImageAlpha = String.format("%.2f", sender.progress/100.0)
        labelImageAlphaRight.setText(layoutOption.rightImageAlpha)
        entityUpdated()
        updateLayoutRenderView()
    }



    fun rightImageWidthChanged(sender: SeekBar) {
        // The width is the raw progress as a whole number: progress 120 is stored as "120".
        layoutOption.rightImageWidth = String.format("%d", sender.progress)
        labelImageWidthRight.setText(layoutOption.rightImageWidth)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeRightImageGradientEnabled(sender: Switch) {
        layoutOption.rightImageGradient = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }



    fun changeRightImageInsetMarginEnabled(sender: Switch) {
        layoutOption.rightImageInsetMargin = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changePageLandscape(sender: Switch) {
        layoutOption.pageLandscape = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()

        // reload table after a short delay
        UiUtil.delay(100L) {
            reloadTable()
        }
    }

    fun changeCompanyLogoEnabled(sender: Switch) {
        layoutOption.companyLogo = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyNameEnabled(sender: Switch) {
        layoutOption.companyName = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyAddressEnabled(sender: Switch) {
        layoutOption.companyAddress = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyEinEnabled(sender: Switch) {
        layoutOption.companyEin = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyVatEnabled(sender: Switch) {
        layoutOption.companyVat = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyEmailEnabled(sender: Switch) {
        layoutOption.companyEmail = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyContactEnabled(sender: Switch) {
        layoutOption.companyContact = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyPhoneEnabled(sender: Switch) {
        layoutOption.companyPhone = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyMobileEnabled(sender: Switch) {
        layoutOption.companyMobile = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyFaxEnabled(sender: Switch) {
        layoutOption.companyFax = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCompanyWebsiteEnabled(sender: Switch) {
        layoutOption.companyWebsite = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeDocumentTypeEnabled(sender: Switch) {
        layoutOption.documentType = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeDocumentPurchaseOrderNumberEnabled(sender: Switch) {
        layoutOption.documentPurchaseOrderNumber = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeDocumentPaidImageEnabled(sender: Switch) {
        layoutOption.documentPaidImage = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeDocumentExtraEnabled(sender: Switch) {
        layoutOption.companyExtra = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeDueEnabled(sender: Switch) {
        layoutOption.due = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeTermsEnabled(sender: Switch) {
        layoutOption.terms = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeShippingEnabled(sender: Switch) {
        layoutOption.shipping = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCurrencyEnabled(sender: Switch) {
        layoutOption.currency = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeTaxEnabled(sender: Switch) {
        layoutOption.tax = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeStripedEnabled(sender: Switch) {
        layoutOption.striped = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeVerticalLineEnabled(sender: Switch) {
        layoutOption.verticalLine = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeLineEnabled(sender: Switch) {
        layoutOption.line = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeCodeEnabled(sender: Switch) {
        layoutOption.code = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeQuantityEnabled(sender: Switch) {
        layoutOption.quantity = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }



    fun changeDiscountEnabled(sender: Switch) {
        layoutOption.discount = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeNoteEnabled(sender: Switch) {
        layoutOption.note = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }


    fun alertDeleteTemplateOption() {
        showConfirmAlertMessage(Language.delete, Language.confirmDeleteRecord) {

            // This only runs after the user confirms. Listeners are told of the deletion while
            // this screen is still on the stack, and only then is it popped.
            TemplateOption.delete(templateOption)

            invokeUpdatedBlock(EditType.Deleted)
            popViewController()
        }
    }

    /**
     * Every value on this screen comes from pickers, sliders or switches, so there is nothing to
     * reject. The result is true whatever alert is.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        return true
    }


    /**
     * Left empty, so no save button is added to the table footer.
     */
    override fun createSaveButtonInTableFooterViewIfNeeded() {

    }


    fun showQuickLookPreviewController() {

        showLoadingView()

        // The loading view is hidden only inside the callback, so it stays up until the PDF bytes
        // arrive.
        generatePdfBytes { bytes ->

            hideLoadingView()

            val pdfViewController = PdfViewController()
            pdfViewController.byteArray = bytes
            pdfViewController.title = document.documentNumber
            pdfViewController.subtitle = document.documentTypeText
            pushViewController(pdfViewController)
        }
    }


    fun generatePdfBytes(completionBlock: (ByteArray) -> Unit) {

        // Local images are prepared first so the renderer has them when it draws the PDF.
        this.document.prepareLocalImages {

            this.document.layoutRender.renderPdfBytes(completionBlock)
        }
    }

    fun resetToDefaultAlert() {
        showConfirmAlertMessage(Language.confirmResetToDefault) {
            resetToDefault()
        }
    }

    fun resetToDefault() {

        // Clearing the stored content drops all customisations. The layout option then becomes
        // document.option, so later handlers edit that object before saving.
        document.templateOption.content = stringEmpty
        layoutOption = document.option

        saveEntity()
    }

    /**
     * Every switch option is stored as the text "true" or "false", not as a Boolean. All the
     * switch handlers write through this helper so the stored spelling stays the same.
     */
    fun boolText(value: Boolean) = if (value) "true" else "false"

}
