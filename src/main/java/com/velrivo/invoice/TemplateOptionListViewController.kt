/*
 * Shows a searchable table of template options, either the regular list or the base-template list
 * chosen by isForTemplate, in one of four layout modes. reloadData fetches the template document
 * and option list, then filterData applies the search text, groups options into rows by column
 * count, renders each option's preview on its own clone of the document and rebuilds the table. A
 * tap either opens the option editor or, when templateOptionSelectedBlock is set and the table is
 * not editing, reports the option and pops. Editing, deleting and reordering are allowed only in
 * the Line and One modes and never for base templates. A "downSyncUpdated" notification triggers a
 * reload; the observer is added in viewDidLoad and removed in viewDidUnload.
 */
package com.velrivo.invoice

import android.view.View

class TemplateOptionListViewController : SearchbarTableViewController() {
    /**
     * Read once in viewDidLoad to decide the footer buttons, so it must be set before the view
     * loads; it also picks the title, option list, actions and toolbar, and blocks editing and
     * moving.
     */
    var isForTemplate = false
    /**
     * When non-null, getSelectionType returns Single, so a tap outside editing passes the option
     * here and pops this screen.
     */
    var templateOptionSelectedBlock: ((TemplateOption) -> Unit)? = null
    /**
     * Called after this list has reloaded, with whatever the pushed editor reported.
     */
    var templateOptionUpdatedBlock: ((TemplateOption, EditType) -> Unit)? = null

    /**
     * Without search text this is the same list object as unfilteredTemplateOptionList, not a
     * copy, so in-place changes such as rowMoved affect both.
     */
    var templateOptionList: MutableList<TemplateOption> = ArrayList()
    /**
     * Table rows: options grouped by getColumnCount, so 7 options in Three mode give rows of 3, 3
     * and 1.
     */
    var templateOptionListList: MutableList<List<TemplateOption>> = ArrayList()
    var unfilteredTemplateOptionList: MutableList<TemplateOption> = ArrayList()
    /**
     * Only its templateOptionId is used, to mark the matching option as selected in each cell.
     */
    var selectedTemplateOption = TemplateOption()
    /**
     * Starts from the stored setting; changeListViewMode writes each new mode back to it.
     */
    var layoutRenderListType: LayoutRenderListType = LayoutRenderListType.fromInt(Setting.instance.templateListViewMode)
    /**
     * Replaced on each reload; previews and the editor work on clones of it.
     */
    var templateDocument = Document()

    /**
     * Replaced with a fresh empty map by buildCellDictionary on load, on each reload and on each
     * mode change.
     */
    var cellDictionaryColumn: MutableMap<String, CellTemplateOptionLineView> = LinkedHashMap()

    /**
     * Set to null in viewDidUnload after removal.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(this::downSyncUpdated)

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        // Uses the base-template title when isForTemplate is set, with the current company's name
        // as the second part.
        setNavigationTitle(if (isForTemplate) Language.invoiceBaseTemplates else Language.invoiceTemplates, Company.currentCompany.name)
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        // Every "downSyncUpdated" notification reaches downSyncUpdated, which reloads the list.
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        createButtonInTableFooterView()
        buildCellDictionary()
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()

        // Reloads on every resume, so the list is rebuilt after returning from a pushed editor.
        reloadData()
    }

    fun reloadData() {
        buildCellDictionary()

        // The document and list are fetched before filterData, because filterData clones
        // templateDocument for each preview.
        templateDocument = Document.templateViewDocument
        unfilteredTemplateOptionList = if (isForTemplate) TemplateOption.templateTemplateOptionList else TemplateOption.templateOptionList
        // Runs on the full list before filterData reads it.
        TemplateOption.expandTemplateOptionList(unfilteredTemplateOptionList)

        filterData()
    }

    fun filterData() {
        templateOptionList = unfilteredTemplateOptionList
        apply {
            if (filterText.isNotEmpty()) {
                templateOptionList = TemplateOption.filteredList(templateOptionList, filterText)
            }
        }
        // Each chunk is copied into its own mutable list; in Line and One modes every row holds
        // exactly one option, in the same order as templateOptionList.
        templateOptionListList = templateOptionList.chunked(getColumnCount()).map { it.toMutableList() }.toMutableList()

        // each option renders its preview on its own clone of the template document
        templateOptionList.forEach {
            // The option's template supplies the preview subtitle.
            val template = Template.templateById(it.templateId)
            // The option is set on a clone, so templateDocument itself is not changed, and the
            // clone's layoutRender becomes the option's preview.
            it.layoutRender = templateDocument.clone.let { doc ->
                doc.templateOption = it
                doc.layoutRender
            }
            it.layoutRender.title = it.name
            // The Line mode cell shows this subtitle below the option name.
            it.layoutRender.subtitle = template.name
        }

        buildReloadTable()
    }

    fun buildCellDictionary() {
        cellDictionaryColumn = LinkedHashMap()
    }

    fun getColumnCount(): Int {
        // Line and One both give one column; they differ only in the cell view used.
        return when (layoutRenderListType) {
            LayoutRenderListType.Line -> 1
            LayoutRenderListType.One -> 1
            LayoutRenderListType.Two -> 2
            LayoutRenderListType.Three -> 3
        }
    }

    /**
     * The notification's content is ignored; any down-sync update rebuilds the whole list.
     */
    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    fun createButtonInTableFooterView() {
        // Only the regular list gets footer buttons: one toggles editing, the other opens the
        // editor for a new option.
        if (!isForTemplate) {
            tableFooterView.createLeftRightButton(
                TextUtil.textPrefixEdit(Language.invoiceTemplate), this::toggleTableEditing,
                TextUtil.textPrefixAdd(Language.invoiceTemplate), this::showDocumentTemplateOptionViewController
            )
        }
    }

    fun showDocumentTemplateOptionViewController() {
        val viewController = DocumentTemplateOptionViewController()
        // The editor starts without a document here; its result reloads this list before being
        // forwarded.
        viewController.templateOptionUpdatedBlock = { templateOption, editType ->
            reloadData()
            templateOptionUpdatedBlock?.invoke(templateOption, editType)
        }
        pushViewController(viewController)
    }

    fun showDocumentTemplateOptionViewController(templateOption: TemplateOption) {
        // The editor receives a clone of templateDocument carrying the tapped option, not the
        // option itself.
        val templateOption = templateDocument.clone.let { doc ->
            doc.templateOption = templateOption
            doc
        }
        val viewController = DocumentTemplateOptionViewController()
        viewController.document = templateOption
        viewController.templateOptionUpdatedBlock = { templateOption, editType ->
            reloadData()
            templateOptionUpdatedBlock?.invoke(templateOption, editType)
        }
        pushViewController(viewController)
    }

    fun getSelectionType(): ListViewSelectionType {
        // Single only when a selection callback is set; otherwise taps open the editor.
        return if (templateOptionSelectedBlock != null) ListViewSelectionType.Single else ListViewSelectionType.None
    }

    override fun buildSectionList() {
        super.buildSectionList()

        // One section whose items are the rows of templateOptionListList, each a
        // List<TemplateOption>.
        buildSingleSection(templateOptionListList as MutableList<Any>)
    }

    override fun buildActionItemList(): List<ActionItem> {
        // Base templates offer only the mode change; regular templates also offer add and edit.
        return if (isForTemplate) {
            arrayListOf(
                ActionItem.create(TextUtil.textPrefixEdit(Language.listModeChange), R.drawable.icon_gray_column, this::changeListViewMode)
            )
        } else {
            arrayListOf(
                ActionItem.create(TextUtil.textPrefixAdd(Language.invoiceTemplate), R.drawable.icon_gray_add, this::showDocumentTemplateOptionViewController),
                ActionItem.create(TextUtil.textPrefixEdit(Language.invoiceTemplate), R.drawable.icon_gray_remove, this::toggleTableEditing),
                ActionItem.create(TextUtil.textPrefixEdit(Language.listModeChange), R.drawable.icon_gray_column, this::changeListViewMode)
            )
        }
    }

    override fun initBottomToolbar() {
        // The base-template toolbar has add and mode buttons; the regular one adds the edit
        // toggle.
        buildBottomToolbar(
            if (isForTemplate) {
                arrayListOf(
                    ToolbarItem(R.drawable.icon_gray_add, this::showDocumentTemplateOptionViewController),
                    ToolbarItem(R.drawable.icon_gray_column, this::changeListViewMode)
                )
            } else {
                arrayListOf(
                    ToolbarItem(R.drawable.icon_gray_remove, this::toggleTableEditing),
                    ToolbarItem(R.drawable.icon_gray_add, this::showDocumentTemplateOptionViewController),
                    ToolbarItem(R.drawable.icon_gray_column, this::changeListViewMode)
                )
            }
        )
    }

    override fun toggleTableEditing() {
        // Editing is allowed only in one-column modes; in Two or Three a message names the current
        // mode and nothing changes.
        if (layoutRenderListType == LayoutRenderListType.Line || layoutRenderListType == LayoutRenderListType.One) {
            super.toggleTableEditing()
        } else {
            showAnimatedMessage(TextUtil.textConcatColonSpace(Language.listModeOneColumnRequied, LayoutRenderListType.text(layoutRenderListType)))
            return
        }
    }

    fun changeListViewMode() {
        // Editing is ended first because the next mode may be Two or Three, where rows cannot be
        // edited.
        if (isTableEditing()) {
            exitEditMode()
        }

        buildCellDictionary()

        layoutRenderListType = nextTemplateListViewMode(layoutRenderListType)
        Setting.instance.templateListViewMode = layoutRenderListType.value

        reloadData()
        // The mode message is shown 100 ms after the reload has been started.
        UiUtil.delay(100) {
            showAnimatedMessage(TextUtil.textConcatColonSpace(Language.listModeChangedListMode, LayoutRenderListType.text(layoutRenderListType)))
        }
    }

    fun nextTemplateListViewMode(layoutRenderListType: LayoutRenderListType): LayoutRenderListType {
        // Three wraps back to Line; any other mode moves to whatever fromInt returns for its value
        // plus one.
        if (layoutRenderListType == LayoutRenderListType.Three) {
            return LayoutRenderListType.Line
        }

        return LayoutRenderListType.fromInt(layoutRenderListType.value + 1)
    }

    fun templateOptionClicked(templateOption: TemplateOption) {
        // None opens the editor; Single opens the editor while editing and otherwise reports the
        // option and pops; any other type does nothing.
        when (getSelectionType()) {
            ListViewSelectionType.None -> {
                showDocumentTemplateOptionViewController(templateOption)
                return
            }

            ListViewSelectionType.Single -> {
                if (isTableEditing()) {
                    showDocumentTemplateOptionViewController(templateOption)
                } else {
                    templateOptionSelectedBlock?.invoke(templateOption)
                    popViewController()
                }
                return
            }

            else -> {
                return
            }
        }
    }

    override fun viewForItemInSection(section: TableSection): View? {
        return when (layoutRenderListType) {
            // Line mode uses a two-line text cell; the other modes draw preview rows of options.
            LayoutRenderListType.Line -> CellTopBottomSelection()
            LayoutRenderListType.One -> CellTemplateOptionLineView()
            LayoutRenderListType.Two -> CellTemplateOptionLineView()
            LayoutRenderListType.Three -> CellTemplateOptionLineView()
        }
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        when (layoutRenderListType) {
            LayoutRenderListType.Line -> {
                // Indexing templateOptionList by row is valid here because in Line mode each row
                // holds one option in the same order.
                val templateOption = templateOptionList[row]
                val textview = viewHolder.view as CellTopBottomSelection

                // The third argument marks the row as selected when its id matches
                // selectedTemplateOption.
                textview.updateView(templateOption.name, templateOption.layoutRender.subtitle, templateOption.templateOptionId == selectedTemplateOption.templateOptionId)
                textview.cellSelectedBlock = {
                    templateOptionClicked(templateOption)
                }
                setupCellEdit(textview, viewHolder, section, row)
            }

            LayoutRenderListType.One, LayoutRenderListType.Two, LayoutRenderListType.Three -> {
                val templateOptionList = templateOptionListList[row]

                val cellTemplate = viewHolder.view as CellTemplateOptionLineView
                cellTemplate.templateOptionList = templateOptionList
                cellTemplate.selectedTemplateOption = selectedTemplateOption
                // Matches getColumnCount; the else branch is not reached because the outer branch
                // covers only these three modes.
                cellTemplate.countPerLine = when (layoutRenderListType) {
                    LayoutRenderListType.One -> 1
                    LayoutRenderListType.Two -> 2
                    LayoutRenderListType.Three -> 3
                    else -> 1
                }
                cellTemplate.gap = 4
                // Taps on any preview in the row go through templateOptionClicked, like Line mode
                // taps.
                cellTemplate.templateOptionClickedBlock = { templateOption ->
                    templateOptionClicked(templateOption)
                }
                cellTemplate.updateView()
                setupCellEdit(cellTemplate, viewHolder, section, row)
            }
        }
    }

    override fun canEditRow(section: TableSection, row: Int): Boolean {
        // The same rule applies to editing, moving and move targets: never for base templates,
        // only in Line and One modes.
        if (isForTemplate) {
            return false
        }

        return when (layoutRenderListType) {
            LayoutRenderListType.Line -> true
            LayoutRenderListType.One -> true
            LayoutRenderListType.Two -> false
            LayoutRenderListType.Three -> false
        }
    }

    override fun canMoveRow(section: TableSection, row: Int): Boolean {
        if (isForTemplate) {
            return false
        }

        return when (layoutRenderListType) {
            LayoutRenderListType.Line -> true
            LayoutRenderListType.One -> true
            LayoutRenderListType.Two -> false
            LayoutRenderListType.Three -> false
        }
    }

    override fun canMoveRowTo(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int): Boolean {
        if (isForTemplate) {
            return false
        }

        return when (layoutRenderListType) {
            LayoutRenderListType.Line -> true
            LayoutRenderListType.One -> true
            LayoutRenderListType.Two -> false
            LayoutRenderListType.Three -> false
        }
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        // Deletion happens only in one-column modes, so the row holds one option; a non-list or
        // empty item leaves everything unchanged.
        val templateOptionList = item as? List<TemplateOption> ?: return
        val templateOption = templateOptionList.firstOrNull() ?: return

        templateOptionListList.remove(templateOptionList)
        // Options are removed by identity, and both lists are replaced with new filtered copies,
        // so they no longer share one object.
        this.templateOptionList = this.templateOptionList.filterNot { it === templateOption }.toMutableList()
        unfilteredTemplateOptionList = unfilteredTemplateOptionList.filterNot { it === templateOption }.toMutableList()
        // The stored option is deleted after the local lists no longer hold it.
        TemplateOption.delete(templateOption)
    }

    override fun rowDeleteMessage(section: TableSection, row: Int): String {
        // Same confirmation text for every row.
        return Language.confirmRemoveRecord
    }

    override fun rowMoved(sectionFrom: TableSection, rowFrom: Int, sectionTo: TableSection, rowTo: Int) {
        // Row indexes are used directly on templateOptionList, which matches the table only in
        // one-column modes; canMoveRow refuses moves in Two and Three modes. The table moved the
        // row in templateOptionListList, so templateOptionList is moved the same way first.
        templateOptionList.add(rowTo, templateOptionList.removeAt(rowFrom))
        // The from and to indexes then go to exchangeMovedSequence, which is given
        // TemplateOption.exchangeSequenceWith to apply to pairs of options.
        templateOptionList.exchangeMovedSequence(rowFrom, rowTo) { templateOptionFrom, templateOptionTo -> TemplateOption.exchangeSequenceWith(templateOptionFrom, templateOptionTo) }
    }
}
