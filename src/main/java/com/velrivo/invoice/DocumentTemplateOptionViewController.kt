package com.velrivo.invoice

import android.widget.Switch

// Holds the document and template option state, the expanded cell tracking, and the view and
// cell properties used to edit a document template's layout, images, margins and switches.
class DocumentTemplateOptionViewController : EntityEditViewController() {

    var document = Document()
    var templateOption = TemplateOption()
    /**
     * Built as an object separate from templateOption, so edits to templateOption never reach it
     * unless one is reassigned to the other.
     */
    var originalTemplateOption = TemplateOption()

    /**
     * Null when no cell is tracked as expanded.
     */
    var expandedCell: CellExpandBase? = null
    var previousExpandedCell: CellExpandBase? = null

    /**
     * Stays null until assigned, so a safe call on it does nothing before then. When invoked, it
     * receives the edited option together with the kind of edit.
     */
    private var templateOptionUpdatedBlock: ((templateOption: TemplateOption, editType: EditType) -> Unit)? = null

    /**
     * A val, so this controller renders into one view for its whole lifetime.
     */
    val layoutRenderView = LayoutRenderView()
    /**
     * Starts in simplified mode.
     */
    var isSimplifiedMode = true

    /**
     * These lateinit views must be assigned before first read. Reading one earlier throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    lateinit var labelTemplate: LabelView
    lateinit var labelName: LabelView
    lateinit var labelPageSize: LabelView
    lateinit var labelImageAlphaWatermark: LabelView
    lateinit var labelImageHeightWatermark: LabelView
    lateinit var imageHorizontalViewWatermark: ImageHorizontalView
    lateinit var labelPageMargin: LabelView
    lateinit var labelContentMargin: LabelView
    lateinit var labelTextSize: LabelView
    lateinit var labelContentMarginHeader: LabelView
    lateinit var labelImageAlphaHeader: LabelView
    lateinit var labelContentMarginFooter: LabelView
    lateinit var labelImageAlphaFirstPage: LabelView
    lateinit var labelImageAlphaFooter: LabelView
    lateinit var labelImageHeightHeader: LabelView
    lateinit var labelImageHeightFooter: LabelView
    lateinit var labelContentMarginLeft: LabelView
    lateinit var labelContentMarginRight: LabelView
    lateinit var labelImageAlphaLeft: LabelView
    lateinit var labelImageAlphaRight: LabelView
    lateinit var labelImageWidthLeft: LabelView
    lateinit var labelImageWidthRight: LabelView
    lateinit var imageHorizontalViewFirstPage: ImageHorizontalView
    lateinit var imageHorizontalViewBackground: ImageHorizontalView
    lateinit var labelImageAlphaBackground: LabelView
    lateinit var imageHorizontalViewHeader: ImageHorizontalView
    lateinit var imageHorizontalViewFooter: ImageHorizontalView
    lateinit var imageHorizontalViewLeft: ImageHorizontalView
    lateinit var imageHorizontalViewRight: ImageHorizontalView

    var layoutOption = DocumentLayoutOption()
    var hashText = stringEmpty

    /**
     * The same lateinit rule holds for every switch below.
     */
    lateinit var switchPageLandscape: Switch
    lateinit var switchImageGradientHeader: Switch
    lateinit var switchImageGradientFooter: Switch
    lateinit var switchImageGradientLeft: Switch
    lateinit var switchImageGradientRight: Switch
    lateinit var switchImageInsetMarginHeader: Switch
    lateinit var switchImageInsetMarginFooter: Switch
    lateinit var switchImageInsetMarginLeft: Switch
    lateinit var switchImageInsetMarginRight: Switch
    lateinit var switchCompanyName: Switch
    lateinit var switchCompanyContact: Switch
    lateinit var switchCompanyAddress: Switch
    lateinit var switchCompanyWebsite: Switch
    lateinit var switchCompanyPhone: Switch
    lateinit var switchCompanyFax: Switch
    lateinit var switchCompanyMobile: Switch
    lateinit var switchCompanyEmail: Switch
    lateinit var switchCompanyVat: Switch
    lateinit var switchCompanyEin: Switch
    lateinit var switchCompanyLogo: Switch
    lateinit var switchCompanyExtra: Switch
    lateinit var switchDocumentType: Switch
    lateinit var switchDocumentPaidImage: Switch
    lateinit var switchDocumentPurchaseOrderNumber: Switch
    lateinit var switchCurrency: Switch
    lateinit var switchTerms: Switch
    lateinit var switchDue: Switch
    lateinit var switchTax: Switch
    lateinit var switchDiscount: Switch
    lateinit var switchShipping: Switch
    lateinit var switchQuantity: Switch
    lateinit var switchStriped: Switch
    lateinit var switchLine: Switch
    lateinit var switchVerticalLine: Switch
    lateinit var switchCode: Switch

    var autoScrollTabViewBaseTemplate = AutoScrollTabView()

    var cellExpandLabelColor = CellExpandLabelColor()

    /**
     * Each image cell is its own instance, so state set on one never shows in another.
     */
    var cellImageFirstPage = CellExpandLabelImage()
    var cellImageBackground = CellExpandLabelImage()
    var cellImageWatermark = CellExpandLabelImage()
    var cellImageHeader = CellExpandLabelImage()
    var cellImageFooter = CellExpandLabelImage()
    var cellImageLeft = CellExpandLabelImage()
    var cellImageRight = CellExpandLabelImage()

}
