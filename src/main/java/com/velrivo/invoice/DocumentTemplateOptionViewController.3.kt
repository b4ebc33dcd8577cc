package com.velrivo.invoice

import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import yummypets.com.stevia.I
import yummypets.com.stevia.backgroundColor
import yummypets.com.stevia.height
import yummypets.com.stevia.subviews
import yummypets.com.stevia.minus
import yummypets.com.stevia.layout

class DocumentTemplateOptionViewController : EntityEditViewController() {
    var document: Document = Document()
    private var templateOption: TemplateOption = TemplateOption()
    private var originalTemplateOption: TemplateOption = TemplateOption()
    var hashText: String = stringEmpty
        private set
    private var layoutOption: DocumentLayoutOption = DocumentLayoutOption()
    val layoutRenderView = LayoutRenderView()
    var templateOptionUpdatedBlock: ((templateOption: TemplateOption, editType: EditType) -> Unit)? = null

    override val isNewCreated: Boolean
        get() = originalTemplateOption.templateOptionId.isEmpty()

    override val entityName: String
        get() = Language.invoiceTemplate

    override fun prepareData() {
        if (document.documentId.isEmpty()) {
            // With no saved document, the preview sample document is used and templateOption keeps
            // its default empty id, so the screen opens as a new template.
            document = Document.tempalteViewDocument
        }
        else {
            templateOption = document.templateOption
        }

        templateOption.template = Template.templateById(templateOption.templateId)

        // Edits go to a clone while the original stays untouched, so a sync update can be compared
        // against it and unsaved edits can be discarded.
        originalTemplateOption = templateOption
        templateOption = originalTemplateOption.clone

        if (isNewCreated) {
            templateOption.applyDefaultFields()
            templateOption.name = Language.templateOptionNewTemplate
            // The document is pointed at the template option being created so the preview renders
            // with it.
            document.templateOptionId = templateOption.templateOptionId
        }

        // The document holds the working clone, so the preview shows unsaved edits.
        document.templateOption = templateOption

        // Baseline for getHasUnsavedChange; it is refreshed after each save or sync update.
        hashText = templateOption.hashText

        layoutOption = document.option
    }

    override fun downSyncUpdated(notification: Notification) {
        if (!isNewCreated) {
           val updatedTemplateOption = TemplateOption.loadById(templateOption.templateOptionId)
           // Only a server-side change to the original matters; local edits are not part of this
           // comparison.
           if (updatedTemplateOption.hashText != originalTemplateOption.hashText) {
               if (hasUnsavedValidChange) {
                   // Choosing no keeps the local edits, and choosing yes replaces them with the
                   // synced version.
                   showYesNoAlertMessage(
                       Language.dataSync,
                       Language.dataSyncMessage,
                       {},
                       {
                           applySyncUpdate(updatedTemplateOption)
                       }
                   )
               } else {
                   applySyncUpdate(updatedTemplateOption)
               }
           }
        }
    }

    fun applySyncUpdate(updatedTemplateOption: TemplateOption) {
        originalTemplateOption = updatedTemplateOption
        templateOption = originalTemplateOption.clone

        hashText = templateOption.hashText
        reloadData()
    }

    override fun invokeUpdatedBlock(editType: EditType) {
        templateOptionUpdatedBlock?.invoke(templateOption ,editType)
    }

    override fun saveEntity() {
        templateOption.content = DocumentLayoutOption.optionToJson(layoutOption, templateOption.template.availableOptionDictionary)
        TemplateOption.update(templateOption)
        // Re-baselined after saving so the screen no longer reports unsaved changes.
        hashText = templateOption.hashText

        // Decided before applyChangesToOriginal, because isNewCreated reads the original's id.
        val editType = if (isNewCreated) { EditType.Created } else { EditType.Updated }
        applyChangesToOriginal()
        invokeUpdatedBlock(editType)
    }

    override fun deleteEntity() {
        TemplateOption.delete(templateOption)
        invokeUpdatedBlock(EditType.Deleted)
    }

    override fun getHasUnsavedChange() : Boolean {
        // The dictionary round trip gives a separate copy, so pending layout edits are measured
        // without touching the working option.
        val copy = TemplateOption.fromDictionary(templateOption.toDictionary())
        applyChangesToEntity(copy)
        return copy.hashText != hashText
    }

    override fun applyChangesToEntity() {
        applyChangesToEntity(templateOption)
    }

    fun applyChangesToEntity(entity: TemplateOption = templateOption) {
        // With invalid input the entity's content is left unchanged.
        if (isInputValid) {
            entity.content = DocumentLayoutOption.optionToJson(layoutOption, templateOption.template.availableOptionDictionary)
        }
    }

    override fun applyChangesToOriginal() {
        templateOption.assign(originalTemplateOption)
    }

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

    override fun initBottomToolbar() {
        buildBottomToolbar(arrayListOf(
            ToolbarItem(R.drawable.icon_gray_reset, { resetToDefaultAlert() }),
            ToolbarItem(R.drawable.icon_gray_confirm, { saveButtonClicked() }),
        ), false)
    }

    override fun createButtonInTableFooterView() {
        tableFooterView.createLeftRightButton(
            Language.resetToDefault, {
                resetToDefaultAlert()
            },
            TextUtil.textPrefixAdd(Language.save), {
                footerSaveAction()
            }
        )
    }

    fun createLayoutRenderView () {
        layoutRenderView.backgroundColor = Color.lightGrayColor
        layoutRenderView.elevation = 8.0f
        layoutRenderView.setOnClickListener {
            showQuickLookPreviewController()
        }
    }

    fun updateLayoutRenderView() {
        // A render view that is detached or zero width cannot give a page height, so it is drawn
        // only once it is attached and measured.
        if (layoutRenderView.parent != null && layoutRenderView.width != 0) {
            document.prepareLocalImages {
                val layoutRender = document.layoutRender
                // Height follows the page aspect ratio, for example a 600 px wide view with a 600
                // x 800 page gets 800 px, which is then converted to points.
                layoutRenderView.height(UiUtil.toPoint(layoutRenderView.width * layoutRender.pageSize.height / layoutRender.pageSize.width))
                layoutRenderView.layoutRender = layoutRender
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

    private var expandedCell: CellExpandBase? = null
    private var previousExpandedCell: CellExpandBase? = null

    fun toggleCellExpand(selectedCell: CellExpandBase) {
        // Only one cell stays expanded, and tapping it again collapses it.
        if (selectedCell == expandedCell) { // Selected cell is expanding, so try close it.
            previousExpandedCell = null
            expandedCell = null
        }
        else { // Selected cell is collapsed, open it.
            previousExpandedCell = expandedCell
            expandedCell = selectedCell
            previousExpandedCell?.toggleExpandCell(false)

            // Reuses the render view's current height; zero means it has never been sized.
            var expandHeight = UiUtil.toPoint(layoutRenderView.height)
            addLayoutRenderViewToCell(selectedCell)

            if (expandHeight == 0) {
                val layoutRender = document.layoutRender
                // Estimates from cell width less 32 points at page ratio, for example a 352 point
                // cell and a 600 x 800 page give 320 * 800 / 600 = 426.
                expandHeight =  ((UiUtil.toPoint(selectedCell.width) - 32) * layoutRender.pageSize.height / layoutRender.pageSize.width ).toInt()
            }
            selectedCell.viewExpandedHeight = 8 + selectedCell.viewTopExpandedHeight + expandHeight
        }
        // Passes true only when the selected cell is now the expanded one.
        selectedCell.toggleExpandCell(selectedCell == expandedCell)
    }

    fun addLayoutRenderViewToCell(selectedCell: CellExpandBase) {
        // An Android view can have only one parent, so it is detached before being added to the
        // new cell.
        layoutRenderView.removeFromParent()
        selectedCell.viewExpanded.subviews(layoutRenderView)
        layout(
            cellExtraControlHeight(selectedCell),
            I - 8 - layoutRenderView - 8 - I
        )
        updateLayoutRenderView()
    }

    /**
     * Top offset of the render view inside the cell's expanded area, which depends on the cell
     * type.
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

    fun addViewToCell(view: LayoutView, selectedCell: CellExpandBase) {
        view.removeFromParent()

        selectedCell.viewExpanded.subviews(view)
        layout(
            4,
            I - view - I
        )
        view.height(30)
    }

    fun createCellExpandLeftRight(): CellExpandLeftRight {
        val cellExpandLeftRight = CellExpandLeftRight()
        cellExpandLeftRight.buttonClickedBlock = {
            toggleCellExpand(cellExpandLeftRight)
        }
        return cellExpandLeftRight
    }

    fun createCellExpandLabelSwitch(): CellExpandLabelSwitch {
        val cellExpandLabelSwitch = CellExpandLabelSwitch()
        cellExpandLabelSwitch.buttonClickedBlock = {
            toggleCellExpand(cellExpandLabelSwitch)
        }
        return cellExpandLabelSwitch
    }

    fun toggleSimplifiedMode(on: Boolean) {
        // The table is reloaded so the rows match the new mode.
        isSimplifiedMode = on
        reloadTable()
    }

    private var isSimplifiedMode = true
    lateinit var switchQuantity: Switch
    lateinit var switchDiscount: Switch
}
