package com.velrivo.invoice

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import yummypets.com.stevia.I
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

class DocumentTemplateOptionViewController : EntityEditViewController() {
    var templateOption = TemplateOption()
    var layoutOption = DocumentLayoutOption()

    // UI
    var autoScrollTabViewBaseTemplate = AutoScrollTabView()

    val cellExpandLabelColor = CellExpandLabelColor()
    private var cellImageBackground = CellExpandLabelImage()
    private var cellImageWatermark = CellExpandLabelImage()
    private var cellImageHeader = CellExpandLabelImage()
    private var cellImageFooter = CellExpandLabelImage()
    private var cellImageLeft = CellExpandLabelImage()
    private var cellImageRight = CellExpandLabelImage()

    /**
     * While this is true, every cell flagged hideForSimplified is collapsed to zero height.
     */
    var isSimplifiedMode = true

    override fun updateSingletonCells() {
        labelName.text = templateOption.name
        labelTemplate.text = templateOption.template.name

        labelPageSize.setText(layoutOption.pageSize)
        switchPageLandscape.setChecked(layoutOption.pageLandscape.toBoolean())
        labelPageMargin.setText(LayoutOptionUtil.pageMarginDisplayText(layoutOption.pageMargin))
        labelTextSize.setText(LayoutOptionUtil.textFontScaleDisplayText(layoutOption.textFontScale))

        switchCompanyLogo.setChecked(layoutOption.companyLogo.toBoolean())
        switchCompanyName.setChecked(layoutOption.companyName.toBoolean())
        switchCompanyAddress.setChecked(layoutOption.companyAddress.toBoolean())
        switchCompanyEin.setChecked(layoutOption.companyEin.toBoolean())
        switchCompanyVat.setChecked(layoutOption.companyVat.toBoolean())
        switchCompanyEmail.setChecked(layoutOption.companyEmail.toBoolean())
        switchCompanyContact.setChecked(layoutOption.companyContact.toBoolean())
        switchCompanyPhone.setChecked(layoutOption.companyPhone.toBoolean())
        switchCompanyMobile.setChecked(layoutOption.companyMobile.toBoolean())
        switchCompanyFax.setChecked(layoutOption.companyFax.toBoolean())
        switchCompanyWebsite.setChecked(layoutOption.companyWebsite.toBoolean())
        switchCompanyExtra.setChecked(layoutOption.companyExtra.toBoolean())

        switchDocumentType.setChecked(layoutOption.documentType.toBoolean())
        switchDocumentPurchaseOrderNumber.setChecked(layoutOption.documentPurchaseOrderNumber.toBoolean())
        switchDocumentPaidImage.setChecked(layoutOption.documentPaidImage.toBoolean())

        switchDue.setChecked(layoutOption.due.toBoolean())
        switchTerms.setChecked(layoutOption.terms.toBoolean())
        switchShipping.setChecked(layoutOption.shipping.toBoolean())
        switchCurrency.setChecked(layoutOption.currency.toBoolean())
        switchTax.setChecked(layoutOption.tax.toBoolean())

        switchStriped.setChecked(layoutOption.striped.toBoolean())
        switchVerticalLine.setChecked(layoutOption.verticalLine.toBoolean())
        switchLine.setChecked(layoutOption.line.toBoolean())
        switchCode.setChecked(layoutOption.code.toBoolean())
        switchQuantity.setChecked(layoutOption.quantity.toBoolean())
        switchDiscount.setChecked(layoutOption.discount.toBoolean())

        cellExpandLabelColor.setColor(TemplateUtil.parseColor(layoutOption.styleColor))
        cellExpandLabelColor.applyViewColor()

        // Each side of contentMargin is shown as a whole number through toInt, which truncates. A
        // top inset of 12.7 is shown as "12".
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        labelContentMargin.setText(layoutOption.contentMargin)
        labelContentMarginHeader.setText(String.format("%d", insets.top.toInt()))
        labelContentMarginFooter.setText(String.format("%d", insets.bottom.toInt()))
        labelContentMarginLeft.setText(String.format("%d", insets.left.toInt()))
        labelContentMarginRight.setText(String.format("%d", insets.right.toInt()))

        // An empty image URL skips updateImageUrl, so the cell keeps the image it already shows.
        if (layoutOption.backgroundImage.isNotEmpty()) cellImageBackground.updateImageUrl(layoutOption.backgroundImage)
        labelImageAlphaBackground.setText(layoutOption.backgroundImageAlpha)

        if (layoutOption.watermarkImage.isNotEmpty()) cellImageWatermark.updateImageUrl(layoutOption.watermarkImage)
        labelImageAlphaWatermark.setText(layoutOption.watermarkImageAlpha)
        labelImageHeightWatermark.setText(layoutOption.watermarkImageHeight)

        if (layoutOption.headerImage.isNotEmpty()) cellImageHeader.updateImageUrl(layoutOption.headerImage)
        labelImageAlphaHeader.setText(layoutOption.headerImageAlpha)
        labelImageHeightHeader.setText(layoutOption.headerImageHeight)
        switchImageInsetMarginHeader.setChecked(layoutOption.headerImageInsetMargin.toBoolean())
        switchImageGradientHeader.setChecked(layoutOption.headerImageGradient.toBoolean())

        if (layoutOption.footerImage.isNotEmpty()) cellImageFooter.updateImageUrl(layoutOption.footerImage)
        labelImageAlphaFooter.setText(layoutOption.footerImageAlpha)
        labelImageHeightFooter.setText(layoutOption.footerImageHeight)
        switchImageInsetMarginFooter.setChecked(layoutOption.footerImageInsetMargin.toBoolean())
        switchImageGradientFooter.setChecked(layoutOption.footerImageGradient.toBoolean())

        if (layoutOption.leftImage.isNotEmpty()) cellImageLeft.updateImageUrl(layoutOption.leftImage)
        labelImageAlphaLeft.setText(layoutOption.leftImageAlpha)
        labelImageWidthLeft.setText(layoutOption.leftImageWidth)
        switchImageInsetMarginLeft.setChecked(layoutOption.leftImageInsetMargin.toBoolean())
        switchImageGradientLeft.setChecked(layoutOption.leftImageGradient.toBoolean())

        if (layoutOption.rightImage.isNotEmpty()) cellImageRight.updateImageUrl(layoutOption.rightImage)
        labelImageAlphaRight.setText(layoutOption.rightImageAlpha)
        labelImageWidthRight.setText(layoutOption.rightImageWidth)
        switchImageInsetMarginRight.setChecked(layoutOption.rightImageInsetMargin.toBoolean())
        switchImageGradientRight.setChecked(layoutOption.rightImageGradient.toBoolean())

        // The preview is re-rendered only after every cell holds the new values.
        updateLayoutRenderView()
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        super.cellViewBindItem(viewHolder, item, section, row)

        // Views that are not a BaseTableCell keep the binding from super untouched.
        val cell = viewHolder.view as? BaseTableCell ?: return
        if (cell.hideForSimplified) {
            // Flagged cells get a height set in both modes. Rebinding after isSimplifiedMode
            // changes can then show a cell again at 46 instead of leaving it at 0. Cells without
            // the flag keep whatever height they have.
            if (isSimplifiedMode) cell.height(0)
            else cell.height(46)
        }
    }

    ///// Add / Update Name

    fun showUpdateNameAlert() {
        // A rename marks the entity as changed and re-renders the preview in addition to updating
        // the label.
        this.showTextFieldAlertMessage(getStringEmpty(), Language.templateOptionNewName) { text: String ->
            templateOption.name = text
            labelName.setText(templateOption.name)
            entityUpdated()
            updateLayoutRenderView()
        }
    }

    ///// Base Template

    fun createScrollTabViewTemplate(inView: LayoutView) {
        val textList = LayoutOptionUtil.templateTextList()
        val dictionary = LayoutOptionUtil.templateDictionary()
        // indexOf gives -1 when the current template name is not in textList.
        val optionIndex = textList.indexOf(templateOption.template.name)

        // layoutOption is swapped for document.option before updateSingletonCells runs, because
        // that refresh reads every cell value from layoutOption. In the other order the cells
        // would show the values from before the switch. A title with no dictionary entry gives an
        // empty template id.
        autoScrollTabViewBaseTemplate.tabSelectedBlock = { index: Int, _: Int, _: Int ->
            templateOption.templateId = dictionary[textList[index]] ?: getStringEmpty()
            templateOption.template = Template.templateById(templateOption.templateId)
            layoutOption = document.option
            labelTemplate.setText(templateOption.template.name)

            entityUpdated()
            updateSingletonCells()
        }
        autoScrollTabViewBaseTemplate.selectedIndex = optionIndex
        autoScrollTabViewBaseTemplate.tabTitleList = textList

        val imagePlus = FloatCircleImageView()
        imagePlus.imageMargin = 5
        imagePlus.circleView.color = Color.TRANSPARENT
        imagePlus.imageView.setImage(R.drawable.icon_gray_actions)
        imagePlus.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        imagePlus.setOnClickListener { view: View ->
            showBaseTemplateSelectViewController()
        }

        inView.subviews(autoScrollTabViewBaseTemplate, imagePlus)
        // The tab strip and the button share one row, with the tab strip first.
        layout(
            I - autoScrollTabViewBaseTemplate - imagePlus - I
        )
        layout(3, autoScrollTabViewBaseTemplate)
        // The button sits flush with the top and the tab strip sits 3 below it. The button's 50
        // height is taller than the strip's 40.
        layout(*arrayOf<Any>(0, imagePlus))
        autoScrollTabViewBaseTemplate.height(40)
        imagePlus.width(40)
        imagePlus.height(50)
        imagePlus.right(3)
    }

    fun showBaseTemplateSelectViewController() {
        var viewController = TemplateOptionListViewController()
        viewController.forTemplate = true
        // This does the same work as the tab selection. It also moves the tab strip with
        // changeTabToIndex to the tab matching the chosen template's name, so the list and the
        // strip stay in step.
        viewController.templateOptionSelectedBlock = { selectedTemplateOption: TemplateOption ->
            templateOption.templateId = selectedTemplateOption.templateId
            templateOption.template = Template.templateById(templateOption.templateId)
            layoutOption = document.option
            labelTemplate.setText(templateOption.template.name)

            val textList: List<String> = LayoutOptionUtil.templateTextList()
            val optionIndex = textList.indexOf(templateOption.template.name)
            autoScrollTabViewBaseTemplate.changeTabToIndex(optionIndex)

            entityUpdated()
            updateSingletonCells()
        }
        pushViewController(viewController)
    }

    ///// Page Size

    fun createScrollTabViewPageSize(): AutoScrollTabView {
        val textList = LayoutOptionUtil.pageSizeTextList()
        // optionIndex is -1 when pageSize is not one of the listed sizes.
        val optionIndex = textList.indexOf(layoutOption.pageSize)

        return AutoScrollTabView().apply {
            tabSelectedBlock = { index: Int, _: Int, _: Int ->
                layoutOption.pageSize = textList[index]
                labelPageSize.setText(layoutOption.pageSize)
                entityUpdated()

                this@DocumentTemplateOptionViewController.updateLayoutRenderView()
            }
            selectedIndex = optionIndex
            tabTitleList = textList
        }
    }

    ///// Page Margin

    fun createScrollTabViewPageMargin(): AutoScrollTabView {
        // The stored pageMargin value and its display text differ. The dictionary maps display
        // text to stored value, and the current index is found by turning the stored value into
        // display text first. A missing entry stores an empty string.
        val dictionary = LayoutOptionUtil.pageMarginDisplayDictionary()
        val textList = LayoutOptionUtil.pageMarginDisplayTextList()
        val optionIndex = textList.indexOf(LayoutOptionUtil.pageMarginDisplayText(layoutOption.pageMargin))

        return AutoScrollTabView().apply {
            tabSelectedBlock = { index: Int, _: Int, _: Int ->
                layoutOption.pageMargin = dictionary[textList[index]] ?: getStringEmpty()
                labelPageMargin.setText(LayoutOptionUtil.pageMarginDisplayText(layoutOption.pageMargin))
                entityUpdated()

                this@DocumentTemplateOptionViewController.updateLayoutRenderView()
            }
            selectedIndex = optionIndex
            tabTitleList = textList
        }
    }
}
