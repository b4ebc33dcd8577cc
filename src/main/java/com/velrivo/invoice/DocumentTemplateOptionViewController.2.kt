package com.velrivo.invoice

import android.widget.Switch

/**
 * Holds the image, label and switch views of the document template options, and the cells
 * for the left and right images.
 */
class DocumentTemplateOptionViewController : EntityEditViewController() {

    /**
     * Both image cells are created with the controller, so unlike the lateinit views below they
     * can be read before any view is assigned.
     */
    var cellImageLeft = CellExpandLabelImage()
    var cellImageRight = CellExpandLabelImage()

    /**
     * Reading any lateinit view before it is assigned throws UninitializedPropertyAccessException.
     * The footer image has a height label, while the left and right images have width labels.
     */
    lateinit var labelImageHeightFooter: LabelView
    lateinit var labelImageWidthLeft: LabelView
    lateinit var labelImageAlphaLeft: LabelView
    lateinit var labelImageAlphaFooter: LabelView
    lateinit var labelImageAlphaRight: LabelView
    lateinit var labelImageWidthRight: LabelView

    lateinit var switchImageGradientLeft: Switch
    lateinit var switchImageInsetMarginLeft: Switch
    lateinit var switchImageGradientFooter: Switch
    lateinit var switchImageInsetMarginFooter: Switch
    lateinit var switchImageGradientRight: Switch
    lateinit var switchImageInsetMarginRight: Switch

    /**
     * Only the left and right images have an image view and a cell here.
     */
    lateinit var imageHorizontalViewLeft: ImageHorizontalView
    lateinit var imageHorizontalViewRight: ImageHorizontalView

    lateinit var switchCompanyAddress: Switch
    lateinit var switchCompanyContact: Switch
    lateinit var switchCompanyExtra: Switch
    lateinit var switchCompanyLogo: Switch
    lateinit var switchCompanyName: Switch

    lateinit var switchCompanyPhone: Switch
    lateinit var switchCompanyMobile: Switch
    lateinit var switchCompanyFax: Switch
    lateinit var switchCompanyEmail: Switch
    lateinit var switchCompanyWebsite: Switch
    lateinit var switchCompanyEin: Switch
    lateinit var switchCompanyVat: Switch

    lateinit var switchCurrency: Switch
    lateinit var switchDue: Switch
    lateinit var switchTerms: Switch
    lateinit var switchLine: Switch
    lateinit var switchVerticalLine: Switch
    lateinit var switchShipping: Switch
    lateinit var switchStriped: Switch
    lateinit var switchTax: Switch
    lateinit var switchCode: Switch
    lateinit var switchDocumentPurchaseOrderNumber: Switch
    lateinit var switchDocumentType: Switch
    lateinit var switchDocumentPaidImage: Switch
}
