/*
 * Runs a settings screen that edits a document's template option and shows a live preview of the
 * rendered page. prepareData splits the loaded option into a baseline and a working clone,
 * attaches the clone to the document and reads layoutOption through the document. The control
 * handlers write single string fields of layoutOption, call entityUpdated and redraw the preview.
 * buildSectionList fills the lateinit label and switch fields, and it must run before
 * updateSingletonCells, which copies layoutOption back into those controls. Saving serializes
 * layoutOption into the clone's content, and unsaved edits are found by comparing hashes with
 * hashText.
 */
package com.velrivo.invoice

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.SeekBar
import android.widget.Switch
import com.azeesoft.lib.colorpicker.ColorPickerDialog
import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.setTextColor
import yummypets.com.stevia.subviews
import yummypets.com.stevia.top
import yummypets.com.stevia.width

// Holds the document and template option state, the expanded cell tracking, and the view and
// cell properties used to edit a document template's layout, images, margins and switches.
class DocumentTemplateOptionViewController : EntityEditViewController() {

    /**
     * Document whose template option is being edited. When its documentId is empty, prepareData
     * swaps in Document.templateViewDocument. After that its templateOption field points at the
     * working clone, so document.option and document.layoutRender are read through the object
     * being edited.
     */
    var document = Document()
    /**
     * Working copy that every edit goes to. After prepareData or applySyncUpdate it is a clone of
     * originalTemplateOption and is the same object as document.templateOption. saveEntity,
     * deleteEntity and the updated callback all use this object, not the baseline.
     */
    var templateOption = TemplateOption()
    /**
     * Baseline as loaded or as last synced. An empty templateOptionId here is what makes
     * isNewCreated true. That value decides Created versus Updated on save, and whether
     * downSyncUpdated looks at incoming changes at all.
     */
    var originalTemplateOption = TemplateOption()

    /**
     * The expandable cell that is open now, or null. toggleCellExpand compares the tapped cell
     * with this field to choose between closing that cell and opening a new one.
     */
    var expandedCell: CellExpandBase? = null
    /**
     * Cell that was open before the latest expansion. It is collapsed right after expandedCell
     * moves on, and both fields are cleared when the open cell is tapped again.
     */
    var previousExpandedCell: CellExpandBase? = null

    /**
     * Caller's callback. invokeUpdatedBlock passes it the working templateOption with Created or
     * Updated after a save and with Deleted after a delete; when it is null nothing is called.
     */
    var templateOptionUpdatedBlock: ((templateOption: TemplateOption, editType: EditType) -> Unit)? = null

    /**
     * One preview view shared by all expandable cells. addLayoutRenderViewToCell moves it into
     * whichever cell opens, and a tap on it renders the document as a PDF and opens it.
     */
    val layoutRenderView = LayoutRenderView()
    /**
     * While true, cellViewBindItem gives every row flagged hideForSimplified a height of 0. The
     * Basic toggle and toggleSimplifiedMode change the flag before they reload the table.
     */
    var isSimplifiedMode = true

    /**
     * These label and switch fields are assigned while buildSectionList and the create* helpers
     * build the rows. updateSingletonCells reads all of them, so calling it before the sections
     * exist throws UninitializedPropertyAccessException.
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

    /**
     * Parsed layout settings, held as strings and edited in place by the handlers. saveEntity and
     * applyChangesToEntity turn it back into JSON for templateOption.content. It is read again
     * from document.option after a template change, a sync and a reset to default.
     */
    var layoutOption = DocumentLayoutOption()
    /**
     * Hash of templateOption taken at load, at sync and after each save. hasUnsavedChange compares
     * a freshly built copy's hash with this value.
     */
    var hashText = stringEmpty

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

    /**
     * Tab strip of base template names. It is a field so that showBaseTemplateSelectViewController
     * can move its selection after a pick from the full list.
     */
    var autoScrollTabViewBaseTemplate = AutoScrollTabView()

    /**
     * Style colour row. buildSectionList replaces it with a fresh instance, and
     * updateSingletonCells and both colour handlers repaint its swatch from
     * layoutOption.styleColor.
     */
    var cellExpandLabelColor = CellExpandLabelColor()

    /**
     * Image rows kept as fields so that the picker callbacks and updateSingletonCells can show the
     * chosen image in them. buildSectionList creates a fresh instance of each one before it
     * configures that row.
     */
    var cellImageFirstPage = CellExpandLabelImage()
    var cellImageBackground = CellExpandLabelImage()
    var cellImageWatermark = CellExpandLabelImage()
    var cellImageHeader = CellExpandLabelImage()
    var cellImageFooter = CellExpandLabelImage()
    var cellImageLeft = CellExpandLabelImage()
    var cellImageRight = CellExpandLabelImage()

    /**
     * Read from the baseline, not from the working clone, so changes made to the clone in
     * prepareData do not alter the answer.
     */
    override val isNewCreated: Boolean
        get() = originalTemplateOption.templateOptionId.isEmpty()

    override val entityName: String
        get() = Language.invoiceTemplate

    /**
     * Builds the baseline and the working clone. A document without an id is swapped for
     * Document.templateViewDocument and keeps the templateOption this controller already holds;
     * otherwise the document's own option is used.
     */
    override fun prepareData() {
        if (document.documentId.isEmpty()) {
            document = Document.templateViewDocument
        }
        else {
            templateOption = document.templateOption
        }

        // The template is resolved from its id before the clone is made, so the baseline already
        // carries it when it is cloned.
        templateOption.template = Template.templateById(templateOption.templateId)

        // The loaded object becomes the baseline and the clone becomes the object that is edited.
        // isNewCreated and the sync hash check both read the baseline.
        originalTemplateOption = templateOption
        templateOption = originalTemplateOption.clone

        // For a new option the clone gets default fields and a placeholder name, and the document
        // takes the clone's templateOptionId.
        if (isNewCreated) {
            templateOption.applyDefaultFields()
            templateOption.name = Language.templateOptionNewTemplate
            document.templateOptionId = templateOption.templateOptionId
        }

        // From here on document.templateOption and templateOption are the same object.
        // resetToDefault clears content through the document and expects it to reach this clone.
        document.templateOption = templateOption

        // The hash is taken after defaults and the placeholder name are applied, so a new option
        // the user has not touched does not count as changed.
        hashText = templateOption.hashText

        // This must come after document.templateOption is set, because layoutOption is read
        // through the document.
        layoutOption = document.option
    }

    /**
     * Runs when a down sync lands. New options are skipped, and nothing happens unless the stored
     * copy's hash differs from the baseline's hash.
     */
    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
           // The stored copy is loaded by the working clone's id and compared with the baseline,
           // so local edits alone never trigger the update.
           val updatedTemplateOption = TemplateOption.loadById(templateOption.templateOptionId)
           if (updatedTemplateOption.hashText != originalTemplateOption.hashText) {
               // With valid unsaved edits the user chooses: the first block does nothing and keeps
               // the local edits, the second replaces them with the synced copy.
               if (hasUnsavedValidChange) {
                   showYesNoAlertMessage(
                       Language.dataSync,
                       Language.dataSyncMessage,
                       {},
                       {
                           applySyncUpdate(updatedTemplateOption)
                       }
                   )
               } else {
                   // There are no local edits to lose, so the synced copy replaces the current
                   // state straight away.
                   applySyncUpdate(updatedTemplateOption)
               }
           }
        }
    }

    /**
     * Installs a synced option in the same steps as prepareData: resolve its template, make it the
     * baseline, edit a clone of it, attach the clone to the document, then read layoutOption and
     * the hash again.
     */
    fun applySyncUpdate(updatedTemplateOption: TemplateOption) {
        updatedTemplateOption.template = Template.templateById(updatedTemplateOption.templateId)
        originalTemplateOption = updatedTemplateOption
        templateOption = originalTemplateOption.clone
        document.templateOption = templateOption
        // layoutOption must be read again after the clone is attached to the document; otherwise
        // the controls would keep editing the settings of the replaced option.
        layoutOption = document.option

        hashText = templateOption.hashText
        // The screen is redrawn only after every field that held the old option has been replaced.
        reloadData()
    }

    /**
     * The caller receives the working clone together with the edit type.
     */
    override fun invokeUpdatedBlock(editType: EditType) {
        templateOptionUpdatedBlock?.invoke(templateOption ,editType)
    }

    override fun saveEntity() {
        // Serializes layoutOption into content, passing the current template's
        // availableOptionDictionary to optionToJson.
        templateOption.content = DocumentLayoutOption.optionToJson(layoutOption, templateOption.template.availableOptionDictionary)
        // After TemplateOption.update the new hash becomes the baseline, so hasUnsavedChange is
        // false straight after a save.
        TemplateOption.update(templateOption)
        hashText = templateOption.hashText

        // The edit type is chosen before applyChangesToOriginal, so it reflects the baseline as it
        // was before this save. The callback runs last and sees the finished state.
        val editType = if (isNewCreated) { EditType.Created } else { EditType.Updated }
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    /**
     * Passes the working clone to TemplateOption.delete and reports Deleted. Unlike
     * alertDeleteTemplateOption, it asks for no confirmation and does not leave the screen.
     */
    override fun deleteEntity() {
        TemplateOption.delete(templateOption)
        invokeUpdatedBlock(EditType.Deleted)
    }

    /**
     * Checks for edits without touching the working clone. It copies the clone through a
     * toDictionary and fromDictionary round trip, writes the current layoutOption into the copy
     * and compares the copy's hash with hashText.
     */
    override val hasUnsavedChange: Boolean get() {
        val copy = TemplateOption.fromDictionary(templateOption.toDictionary())
        // When the input is invalid the copy keeps its old content, so only edits that pass
        // isInputValid can show up as changes.
        applyChangesToEntity(copy)
        return copy.hashText != hashText
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(templateOption)
    }

    /**
     * Writes the JSON of layoutOption into the given entity's content and does nothing while the
     * input is invalid. The option list always comes from the working clone's template, even when
     * entity is a copy.
     */
    fun applyChangesToEntity(entity: TemplateOption = templateOption) {
        if (isInputValid) {
            entity.content = DocumentLayoutOption.optionToJson(layoutOption, templateOption.template.availableOptionDictionary)
        }
    }

    /**
     * Calls templateOption.assign with the baseline. saveEntity runs it after the edit type has
     * been chosen and before the callback.
     */
    override fun applyChangesToOriginal() {
        templateOption.assign(originalTemplateOption)
    }

    /**
     * Menu entries in this order: reset to default, which asks for confirmation first, then save,
     * then delete.
     */
    override fun buildActionItemList(): List<ActionItem> {
        val actionItemList: MutableList<ActionItem> = mutableListOf()

        actionItemList.add(
            ActionItem.create(
                Language.resetToDefault,
                R.drawable.icon_gray_reset,
                { resetToDefaultAlert() }
        ))

        actionItemList.add(
            ActionItem.create(
                TextUtil.textPrefixSave(Language.invoiceTemplate),
                R.drawable.icon_gray_confirm,
                { saveButtonClicked() }
            ))

        actionItemList.add(
            ActionItem.create(
                TextUtil.textPrefixDelete(Language.invoiceTemplate),
                R.drawable.icon_gray_delete,
                { deleteButtonClicked() },
            ))
        return actionItemList
    }

    /**
     * The bottom toolbar offers only reset and save; delete is reached through the action menu.
     */
    override fun initBottomToolbar() {
        buildBottomToolbar(arrayListOf(
            ToolbarItem(R.drawable.icon_gray_reset, { resetToDefaultAlert() }),
            ToolbarItem(R.drawable.icon_gray_confirm, { saveButtonClicked() }),
        ), false)
    }

    /**
     * Footer row with reset on the left and save on the right.
     */
    override fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton(
            Language.resetToDefault, {
                resetToDefaultAlert()
            },
            TextUtil.textPrefixAdd(Language.save), {
                // Builds a FooterSaveAction for this controller and invokes it straight away.
                FooterSaveAction(this)()
            }
        )
    }

    /**
     * Styles the shared preview with a gray background and an elevation before it has any content.
     */
    fun createLayoutRenderView () {
        layoutRenderView.backgroundColor = com.velrivo.invoice.Color.lightGrayColor
        layoutRenderView.elevation = 8.0f
        // A tap renders the whole document as a PDF and pushes a viewer for it.
        layoutRenderView.setOnClickListener {
            showQuickLookPreviewController()
        }
    }

    /**
     * Resizes the preview to the page's aspect ratio and redraws it. It needs a parent and a
     * measured width, so while either is missing it calls itself again every 100 ms until the view
     * has been attached and laid out.
     */
    fun updateLayoutRenderView() {
        if (layoutRenderView.parent != null && layoutRenderView.width != 0) {
            // Local images are prepared first, and the sizing and drawing run inside the
            // completion block that prepareLocalImages calls.
            document.prepareLocalImages {
                val layoutRender = document.layoutRender
                // Height is width × page height ÷ page width, converted to points. For example, a
                // 1000 px wide view and a 595 × 842 page give 1000 × 842 / 595, about 1415 px,
                // before UiUtil.toPoint.
                layoutRenderView.height(UiUtil.toPoint(layoutRenderView.width * layoutRender.pageSize.height / layoutRender.pageSize.width))
                layoutRenderView.layoutRender = layoutRender
                // The gray placeholder from createLayoutRenderView gives way to white once a
                // render is attached.
                layoutRenderView.backgroundColor = android.graphics.Color.WHITE
                layoutRenderView.invalidate()
            }
        }
        else {
            // Not laid out yet, retry shortly.
            UiUtil.delay(100L) {
                updateLayoutRenderView()
            }
        }
    }
    /**
     * Opens or closes the tapped cell so that expandedCell is the only open cell. Opening
     * collapses the previous cell, moves the shared preview into the new one and works out the new
     * cell's expanded height.
     */
    fun toggleCellExpand(selectedCell: CellExpandBase) {
        // A second tap on the open cell closes it, and both tracking fields are cleared.
        if (selectedCell == expandedCell) { // Selected cell is expanding, so try close it.
            previousExpandedCell = null
            expandedCell = null
        }
        else { // Selected cell is collapsed, open it.
            // The previous cell is remembered and collapsed before the preview is taken out of it.
            previousExpandedCell = expandedCell
            expandedCell = selectedCell
            previousExpandedCell?.toggleExpandCell(false)

            // The preview height is read before the view is moved, while it still has the size
            // from its last placement. A value of 0 means it has not been sized yet.
            var expandHeight = UiUtil.toPoint(layoutRenderView.height)
            // Moving the preview also starts an asynchronous resize through
            // updateLayoutRenderView, so the height read above is the only value available for
            // this expansion.
            addLayoutRenderViewToCell(selectedCell)

            if (expandHeight == 0) {
                val layoutRender = document.layoutRender
                // Fallback height from the cell width less 32 pt, scaled by the page ratio. A 375
                // pt cell and a 595 × 842 page give (375 − 32) × 842 / 595, about 485.
                expandHeight =  ((UiUtil.toPoint(selectedCell.width) - 32) * layoutRender.pageSize.height / layoutRender.pageSize.width ).toInt()
            }
            // Expanded height = 8 pt + the cell's top control area + the preview height. For a
            // first page image cell with a top area of 176 and a 485 pt preview, that is 8 + 176 +
            // 485 = 669.
            selectedCell.viewExpandedHeight = 8 + selectedCell.viewTopExpandedHeight + expandHeight
        }
        // Passes true only when this call just opened the cell; a tap on the open cell passes
        // false and collapses it.
        selectedCell.toggleExpandCell(selectedCell == expandedCell)
    }

    /**
     * Takes the shared preview out of its current cell and places it under the new cell's
     * controls, offset by cellExtraControlHeight and inset 8 pt on each side.
     */
    fun addLayoutRenderViewToCell(selectedCell: CellExpandBase) {
        layoutRenderView.removeFromParent()
        selectedCell.viewExpanded.subviews(layoutRenderView)
        layout(
            cellExtraControlHeight(selectedCell),
            I - 8 - layoutRenderView - 8 - I
        )
        // The preview has no height of its own until updateLayoutRenderView sizes it in its new
        // place.
        updateLayoutRenderView()
    }

    /**
     * Top offset of the preview inside an expanded cell: 10 for switch cells, the full top area
     * for left-right cells and for any other type, and the top area less 46 for image cells. The
     * header image cell, for example, gets 252 − 46 = 206.
     */
    fun cellExtraControlHeight(cell: CellExpandBase) = when (cell) {
        is CellExpandLabelSwitch -> {
            10
        }
        is CellExpandLeftRight -> {
            cell.viewTopExpandedHeight
        }
        is CellExpandLabelImage -> {
            cell.viewTopExpandedHeight - 46
        }
        else -> {
            cell.viewTopExpandedHeight
        }
    }

    /**
     * Moves a control view to the top of a cell's expanded area, 4 pt down, full width and 30 pt
     * high. removeFromParent comes first, so the same view can be moved again.
     */
    fun addViewToCell(view: LayoutView, selectedCell: CellExpandBase) {
        view.removeFromParent()

        selectedCell.viewExpanded.subviews(view)
        layout(
            4,
            I - view - I
        )
        view.height(30)
    }

    /**
     * Builds an expandable left-right row whose tap toggles that row through toggleCellExpand.
     */
    fun createCellExpandLeftRight(): CellExpandLeftRight {
        val cellExpandLeftRight = CellExpandLeftRight()
        cellExpandLeftRight.buttonClickedBlock = {
            toggleCellExpand(cellExpandLeftRight)
        }
        return cellExpandLeftRight
    }

    /**
     * Builds an expandable switch row whose tap toggles that row through toggleCellExpand.
     */
    fun createCellExpandLabelSwitch(): CellExpandLabelSwitch {
        val cellExpandLabelSwitch = CellExpandLabelSwitch()
        cellExpandLabelSwitch.buttonClickedBlock = {
            toggleCellExpand(cellExpandLabelSwitch)
        }
        return cellExpandLabelSwitch
    }

    /**
     * Has the same effect as the Basic toggle: the flag changes before reloadTable, so the rebind
     * uses the new row heights.
     */
    fun toggleSimplifiedMode(on: Boolean) {
        isSimplifiedMode = on
        reloadTable()
    }

    /**
     * Builds all rows in order and fills the lateinit label and switch fields along the way. The
     * parent's sections come first, and the preview is styled before any cell can expand.
     */
    override fun buildSectionList() {
        super.buildSectionList()

        createLayoutRenderView()

        // MARK: Basic Mode Toggle

        run {
            val cell = CellSectionLabelToggle()
            cell.label.text = Language.templateOptionBasic
            // The toggle starts from the current mode, so after a rebuild it matches the row
            // heights.
            cell.toggleView.isOn = isSimplifiedMode
            // The flag is updated before reloadTable runs, so the re-layout sees the
            // new mode. Cells flagged hideForSimplified are the ones tied to this mode.
            cell.toggleSimplifiedChanged = { on ->
                isSimplifiedMode = on

                reloadTable()
            }

            addSingleCellSection(cell)
        }

        // MARK: General

        run {
            // The name row is a plain disclosure row; it does not expand and never hosts the
            // preview.
            val cell = CellLeftRight()
            cell.accessoryViewType = AccessoryViewType.Disclosure
            cell.labelLeft.text = Language.name
            // Tapping asks for the new name (showUpdateNameAlert), which updates the label, marks
            // the option as changed and re-renders the preview.
            cell.cellSelectedBlock = UpdateNameAlertAction(this)

            addSingleCellSection(cell)
            // Only the right label is kept; updateSingletonCells and showUpdateNameAlert write the
            // option name into it.
            labelName = cell.labelRight
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.labelLeft.text = Language.templateOptionBaseTemplate
            // The template strip goes straight into the expanded area, not through addViewToCell,
            // so it keeps its own 40 pt height and its button.
            createScrollTabViewTemplate(cell.viewExpanded)

            addSingleCellSection(cell)
            // The right label shows the current template name and is rewritten after every
            // template pick.
            labelTemplate = cell.labelRight
        }

        // MARK: Appearance

        run {
            val cell = CellSection()
            cell.label.text = Language.templateOptionAppearance

            addSingleCellSection(cell)
        }

        run {
            val cell = createCellExpandLeftRight()
            // hideForSimplified collapses this row to 0 height in simplified mode; rows without
            // the flag always stay visible.
            cell.hideForSimplified = true
            cell.labelLeft.text = Language.templateOptionPageSize
            // The page size strip sits at the top of the expanded area, and the preview goes below
            // it at the cell's top height.
            addViewToCell(createScrollTabViewPageSize(), cell)

            addSingleCellSection(cell)
            labelPageSize = cell.labelRight
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionPageLandscape
            // The block receives the row's switch, which changePageLandscape reads for its checked
            // state.
            cell.switchFieldChangedBlock = {
                changePageLandscape(it)
            }

            addSingleCellSection(cell)
            // Kept so that updateSingletonCells can set the switch from
            // layoutOption.pageLandscape.
            switchPageLandscape = cell.switchField
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.hideForSimplified = true
            cell.labelLeft.text = Language.templateOptionPageMargin
            addViewToCell(createScrollTabViewPageMargin(), cell)

            addSingleCellSection(cell)
            labelPageMargin = cell.labelRight
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.labelLeft.text = Language.templateOptionTextSize
            addViewToCell(createScrollTabViewTextSize(), cell)

            addSingleCellSection(cell)
            labelTextSize = cell.labelRight
        }

        // MARK: Color Settings

        cellExpandLabelColor = CellExpandLabelColor()
        run {
            val cell = cellExpandLabelColor
            // The block reads the cellExpandLabelColor field when tapped, and that field holds
            // this new instance because it was assigned just above.
            cell.buttonClickedBlock = {
                toggleCellExpand(cellExpandLabelColor)
            }
            cell.label.text = Language.templateOptionStyleColor

            // Adds the colour strip and the picker button to the expanded area.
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
            switchStriped = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCellLine
            cell.switchFieldChangedBlock = {
                changeVerticalLineEnabled(it)
            }

            addSingleCellSection(cell)
            switchVerticalLine = cell.switchField
        }

        run {
            val cell = createCellExpandLeftRight()
            cell.hideForSimplified = true
            cell.labelLeft.text = Language.templateOptionContentMargin
            // A 170 pt top area leaves room for the four 40 pt margin slider rows, and
            // toggleCellExpand adds it to the preview height.
            cell.viewTopExpandedHeight = 170
            // Building the margin sliders also assigns labelContentMarginHeader, Footer, Left and
            // Right, which updateSingletonCells reads.
            createContentMarginViewHeader(cell.viewExpanded)

            addSingleCellSection(cell)
            labelContentMargin = cell.labelRight
        }

        // MARK: Images

        cellImageFirstPage = CellExpandLabelImage()
        run {
            val cell = cellImageFirstPage
            cell.hideForSimplified = true
            // Each image row's tap toggles that same row, read from its field when the tap
            // happens.
            cell.buttonClickedBlock = { toggleCellExpand(cellImageFirstPage) }
            cell.label.text = Language.templateOptionFirstPageImage
            // The 176 pt top area covers the caption, carousel and alpha slider, and
            // cellExtraControlHeight subtracts 46 from it to place the preview.
            cell.viewTopExpandedHeight = 176
            createImageHorizontalViewFirstPage(cell.viewExpanded)

            addSingleCellSection(cell)
        }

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
            // The watermark row adds a height slider, hence 188 instead of 176.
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
            // A 252 pt top area for the header, footer, left and right rows covers the caption,
            // carousel, two sliders and two switches.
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
            // Each switch field is kept so that updateSingletonCells can set it from the matching
            // layoutOption flag.
            switchCompanyLogo = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyName
            cell.switchFieldChangedBlock = {
                changeCompanyNameEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyName = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyAddress
            cell.switchFieldChangedBlock = {
                changeCompanyAddressEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyAddress = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyEIN
            cell.switchFieldChangedBlock = {
                changeCompanyEinEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyEin = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyVAT
            cell.switchFieldChangedBlock = {
                changeCompanyVatEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyVat = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCompanyEmail
            cell.switchFieldChangedBlock = {
                changeCompanyEmailEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyEmail = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyContact
            cell.switchFieldChangedBlock = {
                changeCompanyContactEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyContact = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCompanyPhone
            cell.switchFieldChangedBlock = {
                changeCompanyPhoneEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyPhone = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyMobile
            cell.switchFieldChangedBlock = {
                changeCompanyMobileEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyMobile = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyFax
            cell.switchFieldChangedBlock = {
                changeCompanyFaxEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyFax = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyWebsite
            cell.switchFieldChangedBlock = {
                changeCompanyWebsiteEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyWebsite = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCompanyExtra
            // The Extra row's handler, changeDocumentExtraEnabled, writes
            // layoutOption.companyExtra.
            cell.switchFieldChangedBlock = {
                changeDocumentExtraEnabled(it)
            }

            addSingleCellSection(cell)
            switchCompanyExtra = cell.switchField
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
            switchDocumentType = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionPurchaseOrderNumber
            cell.switchFieldChangedBlock = {
                changeDocumentPurchaseOrderNumberEnabled(it)
            }

            addSingleCellSection(cell)
            switchDocumentPurchaseOrderNumber = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionShowImagePaid
            cell.switchFieldChangedBlock = {
                changeDocumentPaidImageEnabled(it)
            }

            addSingleCellSection(cell)
            switchDocumentPaidImage = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionDueDate
            cell.switchFieldChangedBlock = {
                changeDueEnabled(it)
            }

            addSingleCellSection(cell)
            switchDue = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionTerms
            cell.switchFieldChangedBlock = {
                changeTermsEnabled(it)
            }

            addSingleCellSection(cell)
            switchTerms = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionShipping
            cell.switchFieldChangedBlock = {
                changeShippingEnabled(it)
            }

            addSingleCellSection(cell)
            switchShipping = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionCurrency
            cell.switchFieldChangedBlock = {
                changeCurrencyEnabled(it)
            }

            addSingleCellSection(cell)
            switchCurrency = cell.switchField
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
            switchLine = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionCode
            cell.switchFieldChangedBlock = {
                changeCodeEnabled(it)
            }

            addSingleCellSection(cell)
            switchCode = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.label.text = Language.templateOptionQuantityAndRate
            cell.switchFieldChangedBlock = {
                changeQuantityEnabled(it)
            }

            addSingleCellSection(cell)
            switchQuantity = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionDiscount
            cell.switchFieldChangedBlock = {
                changeDiscountEnabled(it)
            }

            addSingleCellSection(cell)
            switchDiscount = cell.switchField
        }

        run {
            val cell = createCellExpandLabelSwitch()
            cell.hideForSimplified = true
            cell.label.text = Language.templateOptionTax
            cell.switchFieldChangedBlock = {
                changeTaxEnabled(it)
            }

            addSingleCellSection(cell)
            switchTax = cell.switchField
        }
    }

    /**
     * Copies the option name and layoutOption into every kept control, then renders. Flags are
     * stored as strings, so a switch is checked only when toBoolean reads the string as true, as
     * it does with the "true" that boolText writes.
     */
    override fun updateSingletonCells() {
        labelName.text = templateOption.name
        labelTemplate.text = templateOption.template.name

        // Page size and margin are shown as text; the margin and text size go through their
        // display-text helpers.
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

        // The colour is stored as text and parsed back for the swatch.
        cellExpandLabelColor.color = TemplateUtil.parseColor(layoutOption.styleColor)
        cellExpandLabelColor.applyViewColor()

        // The margins are one text value. Each side label shows its side as a whole number through
        // toInt, so 12.7 shows as 12.
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        labelContentMargin.setText(layoutOption.contentMargin)
        labelContentMarginHeader.setText(String.format("%d", insets.top.toInt()))
        labelContentMarginFooter.setText(String.format("%d", insets.bottom.toInt()))
        labelContentMarginLeft.setText(String.format("%d", insets.left.toInt()))
        labelContentMarginRight.setText(String.format("%d", insets.right.toInt()))

        // An empty image name leaves the row's current image as it is.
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

        // The preview is rendered last, after every control shows the current values.
        updateLayoutRenderView()
    }

    /**
     * After the parent binds a row, rows flagged hideForSimplified get 0 height in simplified mode
     * and 46 pt otherwise; other rows keep their height.
     */
    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        super.cellViewBindItem(viewHolder, item, section, row)

        // Views that are not table cells are left alone.
        val cell = viewHolder.view as? BaseTableCell ?: return
        if (cell.hideForSimplified) {
            if (isSimplifiedMode) cell.height(0)
            else cell.height(46)
        }
    }

    ///// Add / Update Name

    fun showUpdateNameAlert() {
        // Prompts for a name. The callback stores it in the working clone, updates the name label,
        // calls entityUpdated and renders.
        this.showTextFieldAlertMessage(getStringEmpty(), Language.templateOptionNewName) { text: String ->
            templateOption.name = text
            labelName.setText(templateOption.name)
            entityUpdated()
            updateLayoutRenderView()
        }
    }

    ///// Base Template

    fun createScrollTabViewTemplate(inView: LayoutView) {
        // The tab titles are template names, and the dictionary maps each name to its template id.
        val textList = LayoutOptionUtil.templateTextList()
        val dictionary = LayoutOptionUtil.templateDictionary()
        // optionIndex is -1 when the current template's name is not among the titles.
        val optionIndex = textList.indexOf(templateOption.template.name)

        // A tab pick stores the mapped id, or an empty string if the name has no entry. It then
        // resolves the template, reads layoutOption again from the document and refreshes every
        // control through updateSingletonCells, which also renders.
        autoScrollTabViewBaseTemplate.tabSelectedBlock = { index: Int, _: Int, _: Int ->
            templateOption.templateId = dictionary[textList[index]] ?: getStringEmpty()
            templateOption.template = Template.templateById(templateOption.templateId)
            layoutOption = document.option
            labelTemplate.setText(templateOption.template.name)

            entityUpdated()
            updateSingletonCells()
        }
        // The selection is set before the titles.
        autoScrollTabViewBaseTemplate.selectedIndex = optionIndex
        autoScrollTabViewBaseTemplate.tabTitleList = textList

        // The button beside the strip opens the full template list.
        val imagePlus = FloatCircleImageView()
        imagePlus.imageMargin = 5
        imagePlus.circleView.color = Color.TRANSPARENT
        imagePlus.imageView.setImage(R.drawable.icon_gray_actions)
        imagePlus.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        imagePlus.setOnClickListener { view: View ->
            showBaseTemplateSelectViewController()
        }

        // Strip and button share one row. The strip is 3 pt from the top and 40 high; the button
        // is at the top, 40 × 50 and 3 pt from the right.
        inView.subviews(autoScrollTabViewBaseTemplate, imagePlus)
        layout(
            I - autoScrollTabViewBaseTemplate - imagePlus - I
        )
        layout(3, autoScrollTabViewBaseTemplate)
        // The array is spread into layout's vararg, pinning the button at a top offset of 0.
        layout(*arrayOf<Any>(0, imagePlus))
        autoScrollTabViewBaseTemplate.height(40)
        imagePlus.width(40)
        imagePlus.height(50)
        imagePlus.right(3)
    }

    fun showBaseTemplateSelectViewController() {
        var viewController = TemplateOptionListViewController()
        viewController.isForTemplate = true
        // Only the picked option's templateId is copied. The strip then moves to that template's
        // tab, found by name, and is given -1 when the name is not listed.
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
        // The list screen is pushed over this one, and its block runs when the user picks an
        // option.
        pushViewController(viewController)
    }

    ///// Page Size

    fun createScrollTabViewPageSize(): AutoScrollTabView {
        // Page sizes are stored by their display text, so the title of the picked tab goes
        // straight into layoutOption.pageSize.
        val textList = LayoutOptionUtil.pageSizeTextList()
        // The index is -1 when the stored size is not among the titles.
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
        // Page margins are shown as text and stored as values: the dictionary maps text to value,
        // and pageMarginDisplayText maps a value back to text. A text missing from the dictionary
        // stores an empty string.
        val dictionary = LayoutOptionUtil.pageMarginDisplayDictionary()
        val textList = LayoutOptionUtil.pageMarginDisplayTextList()
        val optionIndex = textList.indexOf(LayoutOptionUtil.pageMarginDisplayText(layoutOption.pageMargin))

        return AutoScrollTabView().apply {
            // After storing the value, the label is rebuilt from it rather than copied from the
            // tab title.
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

/*
 * Builds the text size, colour, content margin and first page image controls of the template
 * options and handles their changes.
 * Members of this class used here and declared elsewhere:
 *   val labelTextSize: LabelView
 *   val labelContentMargin: LabelView
 *   var labelContentMarginHeader: LabelView
 *   var labelContentMarginFooter: LabelView
 *   var labelContentMarginLeft: LabelView
 *   var labelContentMarginRight: LabelView
 *   val cellImageFirstPage: CellExpandLabelImage
 *   var imageHorizontalViewFirstPage: ImageHorizontalView
 *   var labelImageAlphaFirstPage: LabelView
 *   fun updateLayoutRenderView()
 *   fun showFirstPageImageSelectViewController()
 *   fun firstPageImageAlphaChanged(sender: SeekBar)
 *   fun createImageLeftRightLabel(): LeftRightLabel
 *   fun createImageImageHorizontalView(): ImageHorizontalView
 */
    fun createScrollTabViewTextSize(): AutoScrollTabView {
        val textSizeDictionary = LayoutOptionUtil.textFontScaleDisplayDictionary()
        val textSizeList = LayoutOptionUtil.textFontScaleDisplayTextList()
        val selectedText = LayoutOptionUtil.textFontScaleDisplayText(layoutOption.textFontScale)
        // Text size works like page margin: the strip shows display text, the dictionary gives the
        // stored scale, and a missing entry stores an empty string.
        val selectedIndex = textSizeList.indexOf(selectedText)

        return AutoScrollTabView().apply {
            // The handler stores the scale, shows its display text, calls entityUpdated and
            // renders.
            tabSelectedBlock = { tabIndex, _, _ ->
                val theTextSize = textSizeDictionary[textSizeList[tabIndex]]
                layoutOption.textFontScale = theTextSize ?: stringEmpty
                labelTextSize.text = LayoutOptionUtil.textFontScaleDisplayText(layoutOption.textFontScale)

                entityUpdated()
                updateLayoutRenderView()
            }
            setSelectedIndex(selectedIndex)
            tabTitleList = textSizeList
        }
    }

    /**
     * Builds the colour row: a strip of preset swatches and a button that opens a free colour
     * picker.
     */
    fun createColorSelectionView(inView : LayoutView) {
        val colorList = LayoutOptionUtil.styleColorList()

        val selectedColor = TemplateUtil.parseColor(layoutOption.styleColor)
        // Colours are compared in their colorToString form, so the stored style colour selects a
        // swatch when its text form matches; indexOfFirst gives -1 when none does.
        val selectedIndex = colorList.indexOfFirst {
            colorToString(it) == colorToString(selectedColor)
        }

        val colorSelection = ColorSelectionView().apply {
            setSelectedIndex(selectedIndex)
            // A pick stores the colour as text and repaints the swatch by parsing that stored text
            // back, so the swatch shows the value that will be saved.
            tabSelectedBlock = { tabIndex, _, _ ->
                layoutOption.styleColor = colorToString(colorList[tabIndex])
                cellExpandLabelColor.color = TemplateUtil.parseColor(layoutOption.styleColor)
                cellExpandLabelColor.applyViewColor()
                entityUpdated()
                updateLayoutRenderView()
            }
            setColorList(colorList)
        }
        val buttonColorPicker = FloatCircleImageView().apply {
            imageMargin = 5
            circleView.color = 0x00000000
            imageView.setImage(R.drawable.icon_gray_actions)
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            setOnClickListener {
                showColorPickerView()
            }
        }

        inView.subviews(colorSelection, buttonColorPicker)
        layout(
            I - colorSelection - buttonColorPicker - I
        )
        // The strip is 36 pt high and the button 40 × 40, both 2 pt from the top.
        colorSelection.top(2) height 36
        buttonColorPicker.top(2) width 40 height 40 right 3
    }

    /**
     * Opens a ColorPickerDialog. A picked colour is stored and shown the same way as a swatch
     * pick; the hex value passed to the listener is not used.
     */
    fun showColorPickerView() {
        val colorPicker = ColorPickerDialog.createColorPickerDialog(ctx)
        colorPicker.setOnColorPickedListener { color, hexVal ->
            layoutOption.styleColor = colorToString(color)
            cellExpandLabelColor.color = TemplateUtil.parseColor(layoutOption.styleColor)
            cellExpandLabelColor.applyViewColor()
            entityUpdated()
            updateLayoutRenderView()
        }
        colorPicker.setHexaDecimalTextColor(TemplateUtil.parseColor(layoutOption.styleColor))
        colorPicker.show()
    }

    /**
     * Four sliders, one per side, each running from 0 to 200 and starting at the parsed inset.
     * Each one writes only its own side back.
     */
    fun createContentMarginViewHeader(inView : LayoutView) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)

        val labelHeader = LeftRightSlider().apply {
            labelLeft.text = Language.marginHeader
            slider.max = 200
            // The progress is set before the listener is attached, so the starting value does not
            // run contentMarginHeaderChanged or call entityUpdated.
            slider.progress = insets.top.toInt()
            // The slider's own value label becomes labelContentMarginHeader, which the handler and
            // updateSingletonCells update.
            labelContentMarginHeader = labelRight
            // Later progress changes, whether from the user or from code, run the handler.
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginHeaderChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }
        val labelFooter = LeftRightSlider().apply {
            labelLeft.text = Language.marginFooter
            slider.max = 200
            slider.progress = insets.bottom.toInt()
            labelContentMarginFooter = labelRight
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginFooterChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }
        val labelMarginLeft = LeftRightSlider().apply {
            labelLeft.text = Language.marginLeft
            slider.max = 200
            slider.progress = insets.left.toInt()
            labelContentMarginLeft = labelRight
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginLeftChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }
        val labelMarginRight = LeftRightSlider().apply {
            labelLeft.text = Language.marginRight
            slider.max = 200
            slider.progress = insets.right.toInt()
            labelContentMarginRight = labelRight
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    contentMarginRightChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }

        // The rows are stacked 3 pt from the top, at full width and 40 pt each.
        inView.subviews(labelHeader, labelFooter, labelMarginLeft, labelMarginRight)
        layout(
            3,
            I - labelHeader - I,
            I - labelFooter - I,
            I - labelMarginLeft - I,
            I - labelMarginRight - I
        )
        labelHeader height 40
        labelFooter height 40
        labelMarginLeft height 40
        labelMarginRight height 40
    }

    /**
     * Parses the stored margin text again, replaces only the top side and writes the text back, so
     * the other three sides keep their values.
     */
    fun contentMarginHeaderChanged(sender: SeekBar) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        // For example, with the top side at 20 and the slider moved to 35, insets.top becomes 35.0
        // and the header label shows 35.
        insets.top = sender.progress.toDouble()
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        // The summary label shows the full stored text, and the side label shows only this side.
        labelContentMargin.text = layoutOption.contentMargin
        labelContentMarginHeader.text = String.format("%d", insets.top.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * The footer slider changes the bottom inset in the same way.
     */
    fun contentMarginFooterChanged(sender: SeekBar) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        insets.bottom = sender.progress.toDouble()
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        labelContentMargin.text = layoutOption.contentMargin
        labelContentMarginFooter.text = String.format("%d", insets.bottom.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * The left slider changes the left inset in the same way.
     */
    fun contentMarginLeftChanged(sender: SeekBar) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        insets.left = sender.progress.toDouble()
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        labelContentMargin.text = layoutOption.contentMargin
        labelContentMarginLeft.text = String.format("%d", insets.left.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * The right slider changes the right inset in the same way.
     */
    fun contentMarginRightChanged(sender: SeekBar) {
        val insets = TemplateUtil.parseEdgeInset(layoutOption.contentMargin)
        insets.right = sender.progress.toDouble()
        layoutOption.contentMargin = LayoutOptionUtil.insetToText(insets)
        labelContentMargin.text = layoutOption.contentMargin
        labelContentMarginRight.text = String.format("%d", insets.right.toInt())

        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Builds the first page image editor: a caption row, a carousel of popular images with a
     * button to the full list, and an alpha slider.
     */
    fun createImageHorizontalViewFirstPage(inView : LayoutView) {
        val imageListFirstPage = LayoutOptionUtil.popularFirstPageImageUrlList
        // An image not in the list selects the first entry
        val selectedIndex = imageListFirstPage.indexOf(layoutOption.firstPageImage).takeIf { it != -1 } ?: 0

        val leftLabel = createImageLeftRightLabel()
        val imageHorizontalView = createImageImageHorizontalView().apply {
            setSelectedIndex(selectedIndex)
            // A carousel pick stores the popular image as it is, shows it in the row and renders.
            tabSelectedBlock = { tabIndex, _, _ ->
                layoutOption.firstPageImage = imageListFirstPage[tabIndex]
                cellImageFirstPage.updateImageUrl(layoutOption.firstPageImage)
                entityUpdated()
                updateLayoutRenderView()
            }
            imageUrlList = imageListFirstPage
        }
        // Kept so that the full-list picker can move this carousel.
        imageHorizontalViewFirstPage = imageHorizontalView

        val buttonImagePicker = FloatCircleImageView().apply {
            imageMargin = 5
            circleView.color = 0x00000000
            imageView.setImage(R.drawable.icon_gray_actions)
            imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            setOnClickListener {
                showFirstPageImageSelectViewController()
            }
        }
        val imageAlpha = LeftRightSlider().apply {
            labelLeft.text = Language.templateOptionImageAlpha
            slider.max = 100
            // Alpha is stored as text from 0 to 1 and shown on a slider from 0 to 100, so "0.35"
            // becomes 35.
            slider.progress = (TextUtil.doubleValue(layoutOption.firstPageImageAlpha) * 100).toInt()
            // The slider's value label becomes labelImageAlphaFirstPage for the alpha handler.
            labelImageAlphaFirstPage = labelRight
            slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    firstPageImageAlphaChanged(seekbar)
                }

                override fun onStartTrackingTouch(seek: SeekBar) {}
                override fun onStopTrackingTouch(seek: SeekBar) {}
            })
        }

        inView.subviews(leftLabel, imageHorizontalView, buttonImagePicker, imageAlpha)
        // The caption is inset 13 pt on the left and 21 pt on the right, the carousel and button
        // share a row, and the slider sits below.
        layout(
            3,
            I - 13 - leftLabel - 21 - I,
            I - imageHorizontalView - buttonImagePicker - I,
            I - imageAlpha - I
        )

        leftLabel height 15
        imageHorizontalView height 50
        buttonImagePicker width 40 height 50 right 3
        imageAlpha height 38
    }

    /**
     * Opens the full list of first page images. A pick is stored as the asset file name derived
     * from the returned id.
     */
    fun showFirstPageImageSelectViewController() {
        val vc = ImageSelectViewController()
        vc.imageUrlList = LayoutOptionUtil.firstPageImageUrlList
        vc.selectedImageUrl = layoutOption.firstPageImage
        vc.setImageSelectedBlock { ppimageUrl ->
            layoutOption.firstPageImage = LayoutOptionUtil.assetFileNameByAssetId(ppimageUrl)
            cellImageFirstPage.updateImageUrl(layoutOption.firstPageImage)
            // The carousel is matched against the value the picker returned, not the converted
            // name, and it moves only when that value is among the popular images.
            var flayoutIndex = LayoutOptionUtil.popularFirstPageImageUrlList.indexOf(ppimageUrl)
            if (flayoutIndex != -1) {
                imageHorizontalViewFirstPage.changeTabToIndex(flayoutIndex)
            }

            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(vc)
    }

    fun firstPageImageAlphaChanged(sender: SeekBar) {
        // Progress is turned back into text with two decimals: 35 becomes "0.35" and 100 becomes
        // "1.00".
        layoutOption.firstPageImageAlpha = "%.2f".format(sender.progress / 100.0)
        labelImageAlphaFirstPage.text = layoutOption.firstPageImageAlpha

        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Background image editor, laid out like the first page one but built inside inView.apply.
     */
    fun createImageHorizontalViewBackground(inView: LayoutView) {
        inView.apply {

            val layoutPopularBackgroundUrlList = LayoutOptionUtil.popularBackgroundImageUrlList
            // A background that is not among the popular images selects the first carousel entry.
            var flayoutPopularBackgroundIndex = layoutPopularBackgroundUrlList.indexOf(layoutOption.backgroundImage)
            if (flayoutPopularBackgroundIndex == -1) {
                flayoutPopularBackgroundIndex = 0
            }

            val titleLabel = createImageLeftRightLabel()
            val imageCarousel = createImageImageHorizontalView().apply {
                setSelectedIndex(flayoutPopularBackgroundIndex)
                setTabSelectedBlock { index, _, _ ->
                    layoutOption.backgroundImage = layoutPopularBackgroundUrlList[index]
                    cellImageBackground.updateImageUrl(layoutOption.backgroundImage)

                    entityUpdated()
                    updateLayoutRenderView()
                }

                setImageUrlList(layoutPopularBackgroundUrlList)
                // Kept so that showBackgroundImageSelectViewController can move this carousel.
                imageHorizontalViewBackground = this
            }

            val browseButton = FloatCircleImageView().apply {
                setImageMargin(5)
                circleView.color = 0
                imageView.setImage(R.drawable.icon_gray_actions)
                imageView.setColorFilter(-0x777778, PorterDuff.Mode.SRC_IN)
                this.setOnClickListener {
                    showBackgroundImageSelectViewController()
                }
            }

            val alphaControl = LeftRightSlider().apply {
                labelLeft.text = Language.templateOptionImageAlpha
                slider.max = 100
                // The stored alpha text × 100 gives the starting position, so "0.5" becomes 50.
                slider.progress = (TextUtil.doubleValue(layoutOption.backgroundImageAlpha) * 100).toInt()
                labelImageAlphaBackground = this.labelRight
                slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) { backgroundImageAlphaChanged(seekbar) }

                    override fun onStartTrackingTouch(seek: SeekBar) {}

                    override fun onStopTrackingTouch(seek: SeekBar) {}

                })
            }

            subviews(
                titleLabel,
                imageCarousel,
                browseButton,
                alphaControl,
            )
            layout(
                3,
                I - 13 - titleLabel - 21 - I,
                I - imageCarousel - browseButton - I,
                I - alphaControl - I
            )
            titleLabel.height(15)
            imageCarousel.height(50)
            browseButton.width(40)
            browseButton.height(50)
            browseButton.right(3)
            alphaControl.height(38)
        }
    }

    /**
     * Full list of background images, handled the same way as the first page picker.
     */
    fun showBackgroundImageSelectViewController() {
        val vc = ImageSelectViewController()
        vc.imageUrlList = LayoutOptionUtil.backgroundImageUrlList
        vc.selectedImageUrl = layoutOption.backgroundImage
        // The id returned by the picker is converted to a file name before it is stored and shown.
        vc.setImageSelectedBlock { ppimageUrl ->
            layoutOption.backgroundImage = LayoutOptionUtil.assetFileNameByAssetId(ppimageUrl)
            cellImageBackground.updateImageUrl(layoutOption.backgroundImage)
            var flayoutIndex = LayoutOptionUtil.popularBackgroundImageUrlList.indexOf(ppimageUrl)
            if (flayoutIndex != -1) {
                imageHorizontalViewBackground.changeTabToIndex(flayoutIndex)
            }

            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(vc)
    }

    /**
     * Progress from 0 to 100 goes back to text with two decimals.
     */
    fun backgroundImageAlphaChanged(sender: SeekBar) {
        layoutOption.backgroundImageAlpha = "%.2f".format(sender.progress / 100.0)
        labelImageAlphaBackground.text = layoutOption.backgroundImageAlpha

        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Caption row above each image carousel in small gray text, the left label aligned to the
     * start and the right label to the end.
     */
    fun createImageLeftRightLabel() = LeftRightLabel().apply {
        setFontSize(this.labelLeft, 11.0)
        setFontSize(this.labelRight, 11.0)
        labelLeft.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        labelRight.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
        this.labelLeft.setTextColor(com.velrivo.invoice.Color.gray)
        this.labelRight.setTextColor(com.velrivo.invoice.Color.gray)
        labelLeft.text = Language.popular
        labelRight.text = Language.all
    }

    /**
     * Carousel with 60 × 32 items and 5 pt padding, used by every image editor.
     */
    fun createImageImageHorizontalView() = ImageHorizontalView().apply {
        itemWidth = 60
        itemHeight = 32
        itemPadding = 5
    }
    /**
     * Watermark image editor: like the background one, plus a height slider from 0 to 200.
     */
    fun createImageHorizontalViewWatermark(inView: LayoutView) {
        inView.apply {
            val layoutPopularWatermarkUrlList = LayoutOptionUtil.popularWatermarkImageUrlList
            val flayoutPopularWatermarkIndex = layoutPopularWatermarkUrlList.indexOf(layoutOption.watermarkImage).let { if (it == -1) 0 else it }
            val titleLabel = createImageLeftRightLabel()
            val imageCarousel = createImageImageHorizontalView().apply {
                setSelectedIndex(flayoutPopularWatermarkIndex)
                setTabSelectedBlock { index, _, _ ->
                    layoutOption.watermarkImage = layoutPopularWatermarkUrlList[index]
                    cellImageWatermark.updateImageUrl(layoutOption.watermarkImage)

                    entityUpdated()
                    updateLayoutRenderView()
                }

                setImageUrlList(layoutPopularWatermarkUrlList)
                imageHorizontalViewWatermark = this
            }

            val browseButton = FloatCircleImageView().apply {
                setImageMargin(5)
                circleView.color = 0
                imageView.setImage(R.drawable.icon_gray_actions)
                imageView.setColorFilter(-0x777778, PorterDuff.Mode.SRC_IN)
                this.setOnClickListener { showWatermarkImageSelectViewController() }
            }

            val alphaControl = LeftRightSlider().apply {
                labelLeft.text = Language.templateOptionImageAlpha
                slider.max = 100
                slider.progress = (TextUtil.doubleValue(layoutOption.watermarkImageAlpha) * 100).toInt()
                labelImageAlphaWatermark = this.labelRight
                slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) { watermarkImageAlphaChanged(seekbar) }

                    override fun onStartTrackingTouch(seek: SeekBar) {}

                    override fun onStopTrackingTouch(seek: SeekBar) {}

                })
            }

            val heightControl = LeftRightSlider().apply {
                labelLeft.text = Language.templateOptionImageHeight
                slider.max = 200
                // The height is stored as integer text and read back with TextUtil.intValue.
                slider.progress = TextUtil.intValue(layoutOption.watermarkImageHeight)
                labelImageHeightWatermark = this.labelRight
                slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) { watermarkImageHeightChanged(seekbar) }

                    override fun onStartTrackingTouch(seek: SeekBar) {}

                    override fun onStopTrackingTouch(seek: SeekBar) {}

                })
            }

            subviews(
                titleLabel,
                imageCarousel,
                browseButton,
                alphaControl,
                heightControl,
            )
            layout(
                3,
                I - 13 - titleLabel - 21 - I,
                I - imageCarousel - browseButton - I,
                I - alphaControl - I,
                I - heightControl - I
            )
            titleLabel.height(15)
            imageCarousel.height(50)
            browseButton.width(40)
            browseButton.height(50)
            browseButton.right(3)
            alphaControl.height(38)
            heightControl.height(38)
        }
    }

    /**
     * Full list of watermark images, handled the same way as the other pickers.
     */
    fun showWatermarkImageSelectViewController() {
        val vc = ImageSelectViewController()
        vc.imageUrlList = LayoutOptionUtil.watermarkImageUrlList
        vc.selectedImageUrl = layoutOption.watermarkImage
        vc.setImageSelectedBlock { ppimageUrl ->
            layoutOption.watermarkImage = LayoutOptionUtil.assetFileNameByAssetId(ppimageUrl)
            cellImageWatermark.updateImageUrl(layoutOption.watermarkImage)
            var flayoutIndex = LayoutOptionUtil.popularWatermarkImageUrlList.indexOf(ppimageUrl)
            if (flayoutIndex != -1) {
                imageHorizontalViewWatermark.changeTabToIndex(flayoutIndex)
            }

            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(vc)
    }

    /**
     * Alpha progress goes back to text with two decimals, as in the other editors.
     */
    fun watermarkImageAlphaChanged(sender: SeekBar) {
        layoutOption.watermarkImageAlpha = "%.2f".format(sender.progress / 100.0)
        labelImageAlphaWatermark.text = layoutOption.watermarkImageAlpha

        entityUpdated()
        updateLayoutRenderView()
    }

    fun watermarkImageHeightChanged(sender: SeekBar) {
        // Height progress is stored as whole-number text, so 120 becomes "120".
        layoutOption.watermarkImageHeight = "%d".format(sender.progress)
        labelImageHeightWatermark.text = layoutOption.watermarkImageHeight

        entityUpdated()
        updateLayoutRenderView()
    }

// Builds the header and footer image rows of the template options, wires their controls and
// changes the layout option when the user edits them.
//
// Members of the class used here but declared in its other parts:
//   val cellImageHeader: CellExpandLabelImage
//   var imageHorizontalViewHeader: ImageHorizontalView
//   var labelImageAlphaHeader: LabelView
//   var labelImageHeightHeader: LabelView
//   var switchImageGradientHeader: Switch
//   var switchImageInsetMarginHeader: Switch
//   val cellImageFooter: CellExpandLabelImage
//   var imageHorizontalViewFooter: ImageHorizontalView
//   var labelImageAlphaFooter: LabelView
//   var labelImageHeightFooter: LabelView
//   var switchImageGradientFooter: Switch
//   var switchImageInsetMarginFooter: Switch
//   fun updateLayoutRenderView()
//   fun createImageLeftRightLabel(): LeftRightLabel
//   fun createImageImageHorizontalView(): ImageHorizontalView
//   fun boolText(value: Boolean): String
    fun createImageHorizontalViewHeader(inView: LayoutView) {
        // Header image editor. It adds height, gradient and inset margin controls to the carousel
        // and alpha slider.
        val popularHeaderImageUrlList = LayoutOptionUtil.getPopularHeaderImageUrlList()
        // A header image that is not among the popular ones selects the first carousel entry.
        var selectedIndex = popularHeaderImageUrlList.indexOf(layoutOption.headerImage)
        if (selectedIndex == -1) {
            selectedIndex = 0
        }

        val labelView = createImageLeftRightLabel()

        imageHorizontalViewHeader = createImageImageHorizontalView()
        imageHorizontalViewHeader.setSelectedIndex(selectedIndex)
        // A carousel pick stores the popular header image, shows it in the row and renders.
        imageHorizontalViewHeader.tabSelectedBlock = {index, sectionIndex, sectionItemIndex ->
            layoutOption.headerImage = popularHeaderImageUrlList[index]
            cellImageHeader.updateImageUrl(layoutOption.headerImage)
            entityUpdated()
            updateLayoutRenderView()
        }
        imageHorizontalViewHeader.setImageUrlList(popularHeaderImageUrlList)


        val seeMoreButton = FloatCircleImageView()
        seeMoreButton.setImageMargin(5)
        seeMoreButton.circleView.setColor(Color.TRANSPARENT)
        seeMoreButton.imageView.setImage(R.drawable.icon_gray_actions)
        seeMoreButton.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        seeMoreButton.setOnClickListener {
            showHeaderImageSelectViewController()
        }

        val imageAlphaSlider = LeftRightSlider()
        imageAlphaSlider.labelLeft.text = Language.templateOptionImageAlpha
        imageAlphaSlider.slider.setMax(100)
        // The slider starts at the stored alpha × 100, and its listener is attached afterwards.
        imageAlphaSlider.slider.setProgress((TextUtil.doubleValue(layoutOption.headerImageAlpha) * 100).toInt())
        labelImageAlphaHeader = imageAlphaSlider.labelRight
        imageAlphaSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                headerImageAlphaChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageHeightSlider = LeftRightSlider()
        imageHeightSlider.labelLeft.text = Language.templateOptionImageHeight
        imageHeightSlider.slider.setMax(200)
        // The height slider runs from 0 to 200 and starts at the stored height read as an integer.
        imageHeightSlider.slider.setProgress(TextUtil.intValue(layoutOption.headerImageHeight))
        labelImageHeightHeader = imageHeightSlider.labelRight
        imageHeightSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                headerImageHeightChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageGradientItem = LabelSwitchField()
        imageGradientItem.label.text = Language.templateOptionImageGradient
        switchImageGradientHeader = imageGradientItem.switchField
        // These are click listeners, not check-change listeners, so setChecked in
        // updateSingletonCells does not write back into layoutOption.
        switchImageGradientHeader.setOnClickListener {
            changeHeaderImageGradientEnabled(switchImageGradientHeader)
        }

        val imageInsetMarginItem = LabelSwitchField()
        imageInsetMarginItem.label.text = Language.templateOptionImageInsetMargin
        switchImageInsetMarginHeader = imageInsetMarginItem.switchField
        switchImageInsetMarginHeader.setOnClickListener {
            changeHeaderImageInsetMarginEnabled(switchImageInsetMarginHeader)
        }

        // Seven rows stacked 3 pt from the top, with heights 15, 50, 38, 38, 30 and 30 and the 40
        // × 50 button beside the carousel.
        inView.subviews(labelView, imageHorizontalViewHeader, seeMoreButton, imageAlphaSlider, imageHeightSlider, imageGradientItem, imageInsetMarginItem)
        layout(
            3,
            I - 13 - labelView - 21 - I,
            I - imageHorizontalViewHeader - seeMoreButton - I,
            I - imageAlphaSlider - I,
            I - imageHeightSlider - I,
            I - imageGradientItem - I,
            I - imageInsetMarginItem - I
        )

        labelView.height(15)
        imageHorizontalViewHeader.height(50)
        seeMoreButton.width(40)
        seeMoreButton.height(50)
        seeMoreButton.right(3)
        imageAlphaSlider.height(38)
        imageHeightSlider.height(38)
        imageGradientItem.height(30)
        imageInsetMarginItem.height(30)
    }

    /**
     * Full list of header images. The stored value is the converted file name, and the carousel
     * follows only when the returned value is a popular one.
     */
    fun showHeaderImageSelectViewController() {
        val imageSelectViewController = ImageSelectViewController()
        imageSelectViewController.setImageUrlList(LayoutOptionUtil.getHeaderImageUrlList())
        imageSelectViewController.setSelectedImageUrl(layoutOption.headerImage)
        imageSelectViewController.setImageSelectedBlock { imageUrl ->
            layoutOption.headerImage = LayoutOptionUtil.assetFileNameByAssetId(imageUrl)
            cellImageHeader.updateImageUrl(layoutOption.headerImage)
            val popularIndex = LayoutOptionUtil.getPopularHeaderImageUrlList().indexOf(imageUrl)
            if (popularIndex != -1) {
                imageHorizontalViewHeader.changeTabToIndex(popularIndex)
            }
            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(imageSelectViewController)
    }

    fun headerImageAlphaChanged(sender: SeekBar) {
        // Alpha progress is stored as text with two decimals.
        layoutOption.headerImageAlpha = String.format("%.2f", sender.progress / 100.0)
        labelImageAlphaHeader.text = layoutOption.headerImageAlpha
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Height progress is stored as whole-number text.
     */
    fun headerImageHeightChanged(sender: SeekBar) {
        layoutOption.headerImageHeight = String.format("%d", sender.progress)
        labelImageHeightHeader.text = layoutOption.headerImageHeight
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * The switch state is stored as "true" or "false" through boolText.
     */
    fun changeHeaderImageGradientEnabled(sender: Switch) {
        layoutOption.headerImageGradient = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    fun changeHeaderImageInsetMarginEnabled(sender: Switch) {
        layoutOption.headerImageInsetMargin = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Footer image editor, built the same way as the header one but with the footer fields.
     */
    fun createImageHorizontalViewFooter(inView: LayoutView) {
        val popularFooterImageUrlList = LayoutOptionUtil.getPopularFooterImageUrlList()
        var selectedIndex = popularFooterImageUrlList.indexOf(layoutOption.footerImage)
        if (selectedIndex == -1) {
            selectedIndex = 0
        }

        val labelView = createImageLeftRightLabel()

        imageHorizontalViewFooter = createImageImageHorizontalView()
        imageHorizontalViewFooter.setSelectedIndex(selectedIndex)
        imageHorizontalViewFooter.tabSelectedBlock = {index, sectionIndex, sectionItemIndex ->
            layoutOption.footerImage = popularFooterImageUrlList[index]
            cellImageFooter.updateImageUrl(layoutOption.footerImage)
            entityUpdated()
            updateLayoutRenderView()
        }
        imageHorizontalViewFooter.setImageUrlList(popularFooterImageUrlList)


        val seeMoreButton = FloatCircleImageView()
        seeMoreButton.setImageMargin(5)
        seeMoreButton.circleView.setColor(Color.TRANSPARENT)
        seeMoreButton.imageView.setImage(R.drawable.icon_gray_actions)
        seeMoreButton.imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
        seeMoreButton.setOnClickListener {
            showFooterImageSelectViewController()
        }

        val imageAlphaSlider = LeftRightSlider()
        imageAlphaSlider.labelLeft.text = Language.templateOptionImageAlpha
        imageAlphaSlider.slider.setMax(100)
        imageAlphaSlider.slider.setProgress((TextUtil.doubleValue(layoutOption.footerImageAlpha) * 100).toInt())
        labelImageAlphaFooter = imageAlphaSlider.labelRight
        imageAlphaSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                footerImageAlphaChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageHeightSlider = LeftRightSlider()
        imageHeightSlider.labelLeft.text = Language.templateOptionImageHeight
        imageHeightSlider.slider.setMax(200)
        imageHeightSlider.slider.setProgress(TextUtil.intValue(layoutOption.footerImageHeight))
        labelImageHeightFooter = imageHeightSlider.labelRight
        imageHeightSlider.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, isFromUser: Boolean) {
                footerImageHeightChanged(seekbar)
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })

        val imageGradientItem = LabelSwitchField()
        imageGradientItem.label.text = Language.templateOptionImageGradient
        switchImageGradientFooter = imageGradientItem.switchField
        // A click listener, as on the header switches.
        switchImageGradientFooter.setOnClickListener {
            changeFooterImageGradientEnabled(switchImageGradientFooter)
        }

        val imageInsetMarginItem = LabelSwitchField()
        imageInsetMarginItem.label.text = Language.templateOptionImageInsetMargin
        switchImageInsetMarginFooter = imageInsetMarginItem.switchField
        switchImageInsetMarginFooter.setOnClickListener {
            changeFooterImageInsetMarginEnabled(switchImageInsetMarginFooter)
        }

        inView.subviews(labelView, imageHorizontalViewFooter, seeMoreButton, imageAlphaSlider, imageHeightSlider, imageGradientItem, imageInsetMarginItem)
        layout(
            3,
            I - 13 - labelView - 21 - I,
            I - imageHorizontalViewFooter - seeMoreButton - I,
            I - imageAlphaSlider - I,
            I - imageHeightSlider - I,
            I - imageGradientItem - I,
            I - imageInsetMarginItem - I
        )

        labelView.height(15)
        imageHorizontalViewFooter.height(50)
        seeMoreButton.width(40)
        seeMoreButton.height(50)
        seeMoreButton.right(3)
        imageAlphaSlider.height(38)
        imageHeightSlider.height(38)
        imageGradientItem.height(30)
        imageInsetMarginItem.height(30)
    }

    /**
     * Full list of footer images, handled the same way as the header picker.
     */
    fun showFooterImageSelectViewController() {
        val imageSelectViewController = ImageSelectViewController()
        imageSelectViewController.setImageUrlList(LayoutOptionUtil.getFooterImageUrlList())
        imageSelectViewController.setSelectedImageUrl(layoutOption.footerImage)
        imageSelectViewController.setImageSelectedBlock { imageUrl ->
            layoutOption.footerImage = LayoutOptionUtil.assetFileNameByAssetId(imageUrl)
            cellImageFooter.updateImageUrl(layoutOption.footerImage)
            val popularIndex = LayoutOptionUtil.getPopularFooterImageUrlList().indexOf(imageUrl)
            if (popularIndex != -1) {
                imageHorizontalViewFooter.changeTabToIndex(popularIndex)
            }
            entityUpdated()
            updateLayoutRenderView()
        }
        pushViewController(imageSelectViewController)
    }

	/**
	 * Footer alpha progress is stored as text with two decimals.
	 */
	fun footerImageAlphaChanged(sender: SeekBar) {
		layoutOption.footerImageAlpha = String.format("%.2f", (sender.progress / 100.0))
		labelImageAlphaFooter.setText(layoutOption.footerImageAlpha)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Footer height progress is stored as whole-number text.
	 */
	fun footerImageHeightChanged(sender: SeekBar) {
		layoutOption.footerImageHeight = String.format("%d", (sender.progress))
		labelImageHeightFooter.setText(layoutOption.footerImageHeight)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Footer gradient switch state is stored through boolText.
	 */
	fun changeFooterImageGradientEnabled(sender: Switch) {
		layoutOption.footerImageGradient = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Footer inset margin switch state is stored through boolText.
	 */
	fun changeFooterImageInsetMarginEnabled(sender: Switch) {
		layoutOption.footerImageInsetMargin = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Left image editor: a carousel, a full-list button, an alpha slider, a slider from 0 to 200
	 * for leftImageWidth and the two switches.
	 */
	fun createImageHorizontalViewLeft(inView: LayoutView) {
		val imageUrlList = LayoutOptionUtil.popularLeftImageUrlList
		// Select the first popular image when the current one is not among them
		var selectedIndex = imageUrlList.indexOf(layoutOption.leftImage)
		if (selectedIndex == -1) {
			selectedIndex = 0
		}
		
		val imageLabel = createImageLeftRightLabel()
		val horizontalView = createImageImageHorizontalView().apply {
			setSelectedIndex(selectedIndex)
			setTabSelectedBlock { index, indexRight, style ->
				layoutOption.leftImage = imageUrlList[index]
				cellImageLeft.updateImageUrl(layoutOption.leftImage)
				
				entityUpdated()
				updateLayoutRenderView()
			}
			setImageUrlList(imageUrlList)
			
			// Kept so that showLeftImageSelectViewController can move this carousel.
			imageHorizontalViewLeft = this
		}
		
		val actionView = FloatCircleImageView().apply {
			setImageMargin(5)
			circleView.setColor(Color.TRANSPARENT)
			imageView.setImage(R.drawable.icon_gray_actions)
			imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
			setOnClickListener {
				showLeftImageSelectViewController()
			}
		}
		
		val alphaSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageAlpha)
			slider.setMax(100)
			slider.setProgress((TextUtil.doubleValue(layoutOption.leftImageAlpha) * 100.0).toInt())
			labelImageAlphaLeft = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					leftImageAlphaChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		val widthSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageHeight)
			slider.setMax(200)
			// This slider writes leftImageWidth, and it starts at the stored width read as an
			// integer.
			slider.setProgress(TextUtil.intValue(layoutOption.leftImageWidth))
			labelImageWidthLeft = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					leftImageWidthChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		val gradientField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageGradient)
			switchImageGradientLeft = switchField
			// A click listener, so setting the switch from code does not run the handler.
			switchImageGradientLeft.setOnClickListener { view ->
				changeLeftImageGradientEnabled(switchImageGradientLeft)
			}
		}
		
		val insetMarginField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageInsetMargin)
			switchImageInsetMarginLeft = switchField
			switchImageInsetMarginLeft.setOnClickListener { view ->
				changeLeftImageInsetMarginEnabled(switchImageInsetMarginLeft)
			}
		}
		
		inView.subviews(imageLabel, horizontalView, actionView, alphaSlider, widthSlider, gradientField, insetMarginField)
		layout(
			3,
			I - 13 - imageLabel - 21 - I,
			I - horizontalView - actionView - I,
			I - alphaSlider - I,
			I - widthSlider - I,
			I - gradientField - I,
			I - insetMarginField - I
		)
		imageLabel.height(15)
		horizontalView.height(50)
		actionView.width(40)
		actionView.height(50)
		actionView.right(3)
		alphaSlider.height(38)
		widthSlider.height(38)
		gradientField.height(30)
		insetMarginField.height(30)
	}
	
	/**
	 * Builds, configures and pushes the full left image picker in one chain; a pick is handled the
	 * same way as in the other pickers.
	 */
	fun showLeftImageSelectViewController() {
		ImageSelectViewController().apply {
			setImageUrlList(LayoutOptionUtil.leftImageUrlList)
			setSelectedImageUrl(layoutOption.leftImage)
			setImageSelectedBlock { imageUrl ->
				layoutOption.leftImage = LayoutOptionUtil.assetFileNameByAssetId(imageUrl)
				cellImageLeft.updateImageUrl(layoutOption.leftImage)
				
				val imageUrlList = LayoutOptionUtil.popularLeftImageUrlList
				// Matched against the value the picker returned; -1 leaves the carousel where it
				// is.
				val index = imageUrlList.indexOf(imageUrl)
				if (index != -1) {
					imageHorizontalViewLeft.changeTabToIndex(index)
				}
				
				entityUpdated()
				updateLayoutRenderView()
			}
		}.also {
			pushViewController(it)
		}
	}
	
	/**
	 * Left alpha progress is stored as text with two decimals.
	 */
	fun leftImageAlphaChanged(sender: SeekBar) {
		layoutOption.leftImageAlpha = String.format("%.2f", (sender.progress / 100.0))
		labelImageAlphaLeft.setText(layoutOption.leftImageAlpha)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Left width progress is stored as whole-number text.
	 */
	fun leftImageWidthChanged(sender: SeekBar) {
		layoutOption.leftImageWidth = String.format("%d", (sender.progress))
		labelImageWidthLeft.setText(layoutOption.leftImageWidth)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Left gradient switch state is stored through boolText.
	 */
	fun changeLeftImageGradientEnabled(sender: Switch) {
		layoutOption.leftImageGradient = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Left inset margin switch state is stored through boolText.
	 */
	fun changeLeftImageInsetMarginEnabled(sender: Switch) {
		layoutOption.leftImageInsetMargin = boolText(sender.isChecked)
		entityUpdated()
		updateLayoutRenderView()
	}
	
	/**
	 * Right image editor, built the same way as the left one but with the right-side fields.
	 */
	fun createImageHorizontalViewRight(inView: LayoutView) {
		val imageUrlList = LayoutOptionUtil.popularRightImageUrlList
		// Select the first popular image when the current one is not among them
		var selectedIndex = imageUrlList.indexOf(layoutOption.rightImage)
		if (selectedIndex == -1) {
			selectedIndex = 0
		}
		
		val imageLabel = createImageLeftRightLabel()
		val horizontalView = createImageImageHorizontalView().apply {
			setSelectedIndex(selectedIndex)
			setTabSelectedBlock { index, indexRight, style ->
				layoutOption.rightImage = imageUrlList[index]
				cellImageRight.updateImageUrl(layoutOption.rightImage)
				
				entityUpdated()
				updateLayoutRenderView()
			}
			setImageUrlList(imageUrlList)
			imageHorizontalViewRight = this
		}
		
		val actionView = FloatCircleImageView().apply {
			setImageMargin(5)
			circleView.setColor(Color.TRANSPARENT)
			imageView.setImage(R.drawable.icon_gray_actions)
			imageView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
			setOnClickListener {
				showRightImageSelectViewController()
			}
		}
		
		val alphaSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageAlpha)
			slider.setMax(100)
			slider.setProgress((TextUtil.doubleValue(layoutOption.rightImageAlpha) * 100.0).toInt())
			labelImageAlphaRight = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					rightImageAlphaChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		// This slider writes rightImageWidth and runs from 0 to 200.
		val widthSlider = LeftRightSlider().apply {
			labelLeft.setText(Language.templateOptionImageHeight)
			slider.setMax(200)
			slider.setProgress(TextUtil.intValue(layoutOption.rightImageWidth))
			labelImageWidthRight = labelRight
			slider.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
					rightImageWidthChanged(seekbar)
				}
				override fun onStartTrackingTouch( seek: SeekBar ) {}
				override fun onStopTrackingTouch( seek: SeekBar ) {}
			})
		}
		
		val gradientField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageGradient)
			switchImageGradientRight = switchField
			switchImageGradientRight.setOnClickListener { view ->
				changeRightImageGradientEnabled(switchImageGradientRight)
			}
		}
		
		val insetMarginField = LabelSwitchField().apply {
			label.setText(Language.templateOptionImageInsetMargin)
			switchImageInsetMarginRight = switchField
			switchImageInsetMarginRight.setOnClickListener { view ->
				changeRightImageInsetMarginEnabled(switchImageInsetMarginRight)
			}
		}
		
		inView.subviews(imageLabel, horizontalView, actionView, alphaSlider, widthSlider, gradientField, insetMarginField)
		layout(
			3,
			I - 13 - imageLabel - 21 - I,
			I - horizontalView - actionView - I,
			I - alphaSlider - I,
			I - widthSlider - I,
			I - gradientField - I,
			I - insetMarginField - I
		)
		imageLabel.height(15)
		horizontalView.height(50)
		actionView.width(40)
		actionView.height(50)
		actionView.right(3)
		alphaSlider.height(38)
		widthSlider.height(38)
		gradientField.height(30)
		insetMarginField.height(30)
	}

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
    fun showRightImageSelectViewController() {
        // Full list of right images. The returned id becomes the stored file name, and the
        // carousel follows when the id is a popular one.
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
     * Right alpha progress is stored as text with two decimals.
     */
    fun rightImageAlphaChanged(sender: SeekBar) {
        layoutOption.rightImageAlpha = String.format("%.2f", sender.progress/100.0)
        labelImageAlphaRight.setText(layoutOption.rightImageAlpha)
        entityUpdated()
        updateLayoutRenderView()
    }



    /**
     * Right width progress is stored as whole-number text.
     */
    fun rightImageWidthChanged(sender: SeekBar) {
        layoutOption.rightImageWidth = String.format("%d", sender.progress)
        labelImageWidthRight.setText(layoutOption.rightImageWidth)
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Right gradient switch state is stored through boolText.
     */
    fun changeRightImageGradientEnabled(sender: Switch) {
        layoutOption.rightImageGradient = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }



    /**
     * Right inset margin switch state is stored through boolText.
     */
    fun changeRightImageInsetMarginEnabled(sender: Switch) {
        layoutOption.rightImageInsetMargin = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }

    /**
     * Besides storing the flag and rendering, this handler rebuilds the table 100 ms later,
     * outside the switch callback.
     */
    fun changePageLandscape(sender: Switch) {
        layoutOption.pageLandscape = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()

        // reload table after a short delay
        UiUtil.delay(100L) {
            reloadTable()
        }
    }

    /**
     * Each switch handler from here on stores one flag as "true" or "false", calls entityUpdated
     * and renders the preview.
     */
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

    /**
     * Writes companyExtra; the Extra row in the company section is wired to this handler.
     */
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

    /**
     * Stores layoutOption.note in the same way as the other flags.
     */
    fun changeNoteEnabled(sender: Switch) {
        layoutOption.note = boolText(sender.isChecked)
        entityUpdated()
        updateLayoutRenderView()
    }


    /**
     * Asks for confirmation, then deletes the working clone, reports Deleted and leaves the
     * screen.
     */
    fun alertDeleteTemplateOption() {
        showConfirmAlertMessage(Language.delete, Language.confirmDeleteRecord) {

            TemplateOption.delete(templateOption)

            invokeUpdatedBlock(EditType.Deleted)
            // The screen is popped only after the caller has been told about the delete.
            popViewController()
        }
    }

    /**
     * This screen's check accepts every input, and the alert flag is not used.
     */
    override fun checkInputValid(alert: Boolean): Boolean {
        return true
    }


    /**
     * Overridden with an empty body, so this step adds nothing; the footer gets its buttons from
     * createButtonInTableFooterView.
     */
    override fun createSaveButtonInTableFooterViewIfNeeded() {

    }


    /**
     * Shows a loading view, renders the document to PDF bytes and pushes a viewer titled with the
     * document number and subtitled with its type. The loading view is hidden when the bytes
     * arrive.
     */
    fun showQuickLookPreviewController() {

        showLoadingView()

        generatePdfBytes { bytes ->

            hideLoadingView()

            val pdfViewController = PdfViewController()
            pdfViewController.byteArray = bytes
            pdfViewController.title = document.documentNumber
            pdfViewController.subtitle = document.getDocumentTypeText()
            pushViewController(pdfViewController)
        }
    }


    /**
     * Local images are prepared before rendering, and completionBlock receives the bytes from
     * renderPdfBytes.
     */
    fun generatePdfBytes(completionBlock: (ByteArray) -> Unit) {

        this.document.prepareLocalImages {

            this.document.layoutRender.renderPdfBytes(completionBlock)
        }
    }

    /**
     * Asks first, and resetToDefault runs only after a confirmation.
     */
    fun resetToDefaultAlert() {
        showConfirmAlertMessage(Language.confirmResetToDefault) {
            resetToDefault()
        }
    }

    /**
     * Clears the stored content, reads layoutOption again from the document, saves at once and
     * refreshes every control. This depends on document.templateOption being the working clone.
     */
    fun resetToDefault() {

        document.templateOption.content = stringEmpty
        layoutOption = document.option

        // saveEntity serializes the newly read layoutOption back into content and calls the
        // updated callback, so a reset is stored without pressing save.
        saveEntity()
        // The open screen shows the default options again.
        updateSingletonCells()
    }

    /**
     * Writes the text form that updateSingletonCells reads back with toBoolean.
     */
    fun boolText(value: Boolean) = if (value) "true" else "false"

}
