package com.velrivo.invoice

/**
 * Screen for editing a document template's options. Each run block adds one single-cell section,
 * and sections are added in the order written. Moving a block moves its row, and a row sits under
 * the nearest CellSection header above it.
 */
class DocumentTemplateOptionViewController : EntityEditViewController() {

    /**
     * Starts true, so the toggle is on when the list is first built and the screen opens in basic
     * mode.
     */
    private var isSimplifiedMode = true

    /**
     * The colour cell and the image cells are kept in properties because their button closures
     * pass the cell to toggleCellExpand. Each closure reads the property when it is clicked, so it
     * acts on whichever cell the property holds at that moment.
     */
    var cellExpandLabelColor = CellExpandLabelColor()
    var cellImageFirstPage = CellExpandLabelImage()
    var cellImageBackground = CellExpandLabelImage()
    var cellImageWatermark = CellExpandLabelImage()
    var cellImageHeader = CellExpandLabelImage()
    var cellImageFooter = CellExpandLabelImage()
    var cellImageLeft = CellExpandLabelImage()
    var cellImageRight = CellExpandLabelImage()

    override fun buildSectionList() {
        // The base class builds first, so anything it adds comes before the rows below.
        super.buildSectionList()

        createLayoutRenderView()

        // MARK: Basic Mode Toggle

        run {
            // Section headers and these cells carry no hideForSimplified flag: name, base
            // template, landscape, text size, colour, striped, cell line, background image, email,
            // phone, paid image, due date, terms, line, code and quantity. Every other option row
            // is flagged.
            val cell = CellSectionLabelToggle()
            cell.label.text = Language.templateOptionBasic
            cell.toggleView.isOn = isSimplifiedMode
            // The flag is updated before layoutInflateCellSection runs, so the re-layout sees the
            // new mode. Cells flagged hideForSimplified are the ones tied to this mode.
            cell.toggleSimplifiedChanged = { toggle ->
                isSimplifiedMode = toggle.isOn

                layoutInflateCellSection()
            }

            addSingleCellSection(cell)
        }

        // MARK: General

        run {
            val cell = CellLeftRight()
            cell.accessoryViewType = AccessoryViewType.Disclosure
            cell.labelLeft.text = Language.name
            // Tapping opens the name editor for mainItem, which must be non-null by then or the !!
            // throws. After a save, the refresh is placed in presentCompleteBlock instead of
            // running inside the save handler. Calling super.updateValuesAfterSave skips any
            // override of that method in this class.
            cell.cellSelectedBlock = {
                val vc = DocumentTemplateOptionEditNameViewController()
                vc.setValues(mainItem!!)
                vc.handlerSaved = {
                    presentCompleteBlock = {
                        super.updateValuesAfterSave()
                    }
                }
                presentInstance(vc)
            }

            addSingleCellSection(cell)
            // The right label is filled after the cell is added. Every setLabel and setSwitch call
            // in this method follows its addSingleCellSection.
            setLabelName(cell.labelRight)
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.labelLeft.text = Language.templateOptionBaseTemplate
            // The template picker is built straight into the expanded view. Page size, margin and
            // text size build a view first and attach it with addViewToCell.
            createScrollTabViewTemplate(cell.viewExpanded)

            addSingleCellSection(cell)
            setLabelTemplate(cell.labelRight)
        }

        // MARK: Appearance

        run {
            val cell = CellSection()
            cell.label.text = Language.templateOptionAppearance

            addSingleCellSection(cell)
        }

        run {
            val cell = createCellExpandLeftRight()
            // Page size, page margin and content margin are flagged hideForSimplified. Text size
            // and landscape are not.
            cell.hideForSimplified = true
            cell.labelLeft.text = Language.templateOptionPageSize
            addViewToCell(createScrollTabViewPageSize(), cell)

            addSingleCellSection(cell)
            setLabelPageSize(cell.labelRight)
        }

        run {
            // In each switch row, the closure receives the new switch state and forwards it to the
            // matching change function. The setSwitch call after addSingleCellSection feeds the
            // control for that row. Keep the closure and the setter paired to the same option when
            // adding rows.
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionPageLandscape
            cell.switchFieldChangedBlock = {
                changePageLandscape(it)
            }

            addSingleCellSection(cell)
            setSwitchPageLandscape(cell.switchField)
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.hideForSimplified = true
            cell.labelLeft.text = Language.templateOptionPageMargin
            addViewToCell(createScrollTabViewPageMargin(), cell)

            addSingleCellSection(cell)
            setLabelPageMargin(cell.labelRight)
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.labelLeft.text = Language.templateOptionTextSize
            addViewToCell(createScrollTabViewTextSize(), cell)

            addSingleCellSection(cell)
            setLabelTextSize(cell.labelRight)
        }

        // MARK: Color Settings

        cellExpandLabelColor = CellExpandLabelColor()
        run {
            val cell = cellExpandLabelColor
            cell.buttonClickedBlock = {
                toggleCellExpand(cellExpandLabelColor)
            }
            cell.label.text = Language.templateOptionStyleColor

            createColorSelectionView(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        // MARK: Decoration
        run {
            val cell = CellSection()
            cell.label.text = Language.templateOptionDecoration

            addSingleCellSection(cell)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionStriped
            cell.switchFieldChangedBlock = {
                changeStripedEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchStriped(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCellLine
            cell.switchFieldChangedBlock = {
                changeVerticalLineEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchVerticalLine(cell.switchField)
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.hideForSimplified = true
            cell.labelLeft.text = Language.templateOptionContentMargin
            // Expanded heights differ by panel content. They are 170 for content margin, 176 for
            // the first page and background images, 188 for the watermark, and 252 for the header,
            // footer, left and right images.
            cell.viewTopExpandedHeight = 170
            createContentMarginViewHeader(cell.viewExpanded)

            addSingleCellSection(cell)
            setLabelContentMargin(cell.labelRight)
        }

        // MARK: Images

        cellImageFirstPage = CellExpandLabelImage()
        run {
            val cell = cellImageFirstPage
            cell.hideForSimplified = true
            cell.buttonClickedBlock = { toggleCellExpand(cellImageFirstPage) }
            cell.label.text = Language.templateOptionFirstPageImage
            cell.viewTopExpandedHeight = 176
            createImageHorizontalViewFirstPage(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        // Unlike the other image cells, this one has no hideForSimplified flag.
        cellImageBackground = CellExpandLabelImage()
        run {
            val cell = cellImageBackground
            cell.buttonClickedBlock = { toggleCellExpand(cellImageBackground) }
            cell.label.text = Language.templateOptionBackgroundImage
            cell.viewTopExpandedHeight = 176
            createImageHorizontalViewBackground(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        cellImageWatermark = CellExpandLabelImage()
        run {
            val cell = cellImageWatermark
            cell.hideForSimplified = true
            cell.buttonClickedBlock = { toggleCellExpand(cellImageWatermark) }
            cell.label.text = Language.templateOptionWatermarkImage
            // The watermark panel is 12 taller than the first page and background panels, 188
            // against 176.
            cell.viewTopExpandedHeight = 188
            createImageHorizontalViewWatermark(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        cellImageHeader = CellExpandLabelImage()
        run {
            val cell = cellImageHeader
            cell.hideForSimplified = true
            cell.buttonClickedBlock = { toggleCellExpand(cellImageHeader) }
            cell.label.text = Language.templateOptionHeaderImage
            // Header, footer, left and right images share the largest expanded height, 252.
            cell.viewTopExpandedHeight = 252
            createImageHorizontalViewHeader(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        cellImageFooter = CellExpandLabelImage()
        run {
            val cell = cellImageFooter
            cell.hideForSimplified = true
            cell.buttonClickedBlock = { toggleCellExpand(cellImageFooter) }
            cell.label.text = Language.templateOptionFooterImage
            cell.viewTopExpandedHeight = 252
            createImageHorizontalViewFooter(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        cellImageLeft = CellExpandLabelImage()
        run {
            val cell = cellImageLeft
            cell.hideForSimplified = true
            cell.buttonClickedBlock = { toggleCellExpand(cellImageLeft) }
            cell.label.text = Language.templateOptionLeftImage
            cell.viewTopExpandedHeight = 252
            createImageHorizontalViewLeft(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        cellImageRight = CellExpandLabelImage()
        run {
            val cell = cellImageRight
            cell.hideForSimplified = true
            cell.buttonClickedBlock = { toggleCellExpand(cellImageRight) }
            cell.label.text = Language.templateOptionRightImage
            cell.viewTopExpandedHeight = 252
            createImageHorizontalViewRight(cell.viewExpanded)

            addSingleCellSection(cell)
        }

        // MARK: Data from Company

        run {
            val cell = CellSection()
            cell.label.text = Language.templateOptionCompany

            addSingleCellSection(cell)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyLogo
            cell.switchFieldChangedBlock = {
                changeCompanyLogoEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyLogo(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyName
            cell.switchFieldChangedBlock = {
                changeCompanyNameEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyName(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyAddress
            cell.switchFieldChangedBlock = {
                changeCompanyAddressEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyAddress(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyEIN
            cell.switchFieldChangedBlock = {
                changeCompanyEinEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyEin(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyVAT
            cell.switchFieldChangedBlock = {
                changeCompanyVatEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyVat(cell.switchField)
        }

        // Email and phone are the only company fields without hideForSimplified.
        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCompanyEmail
            cell.switchFieldChangedBlock = {
                changeCompanyEmailEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyEmail(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyContact
            cell.switchFieldChangedBlock = {
                changeCompanyContactEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyContact(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCompanyPhone
            cell.switchFieldChangedBlock = {
                changeCompanyPhoneEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyPhone(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyMobile
            cell.switchFieldChangedBlock = {
                changeCompanyMobileEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyMobile(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyFax
            cell.switchFieldChangedBlock = {
                changeCompanyFaxEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyFax(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyWebsite
            cell.switchFieldChangedBlock = {
                changeCompanyWebsiteEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyWebsite(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyExtra
            cell.switchFieldChangedBlock = {
                changeDocumentExtraEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCompanyExtra(cell.switchField)
        }

        // MARK: Optional Data

        run {
            val cell = CellSection()
            cell.label.text = Language.templateOptionOptions

            addSingleCellSection(cell)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionDocumentType
            cell.switchFieldChangedBlock = {
                changeDocumentTypeEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchDocumentType(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionPurchaseOrderNumber
            cell.switchFieldChangedBlock = {
                changeDocumentPurchaseOrderNumberEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchDocumentPurchaseOrderNumber(cell.switchField)
        }

        // Paid image, due date and terms carry no hideForSimplified flag. Document type, purchase
        // order number, shipping and currency are flagged.
        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionShowImagePaid
            cell.switchFieldChangedBlock = {
                changeDocumentPaidImageEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchDocumentPaidImage(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionDueDate
            cell.switchFieldChangedBlock = {
                changeDueEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchDue(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionTerms
            cell.switchFieldChangedBlock = {
                changeTermsEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchTerms(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionShipping
            cell.switchFieldChangedBlock = {
                changeShippingEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchShipping(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCurrency
            cell.switchFieldChangedBlock = {
                changeCurrencyEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCurrency(cell.switchField)
        }

        // MARK: Columns

        run {
            val cell = CellSection()
            cell.label.text = Language.templateOptionColumns

            addSingleCellSection(cell)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionLine
            cell.switchFieldChangedBlock = {
                changeLineEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchLine(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCode
            cell.switchFieldChangedBlock = {
                changeCodeEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchCode(cell.switchField)
        }

        // One switch drives both quantity and rate through changeQuantityEnabled.
        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionQuantityAndRate
            cell.switchFieldChangedBlock = {
                changeQuantityEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchQuantity(cell.switchField)
        }

        // Discount and tax are the only column switches flagged hideForSimplified.
        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionDiscount
            cell.switchFieldChangedBlock = {
                changeDiscountEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchDiscount(cell.switchField)
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionTax
            cell.switchFieldChangedBlock = {
                changeTaxEnabled(it)
            }

            addSingleCellSection(cell)
            setSwitchTax(cell.switchField)
        }
    }

}
