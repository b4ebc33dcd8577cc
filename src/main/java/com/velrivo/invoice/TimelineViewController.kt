/*
 * Shows a timeline of documents that match the current event filter, loaded in pages of
 * countPerLoad and grouped by the chosen date aggregation, in a table under a filter bar, a week
 * value chart and an aggregation tab. reloadData fetches the first page and the total count, then
 * documentListLoad expands the documents, groups them, rebuilds itemList and the table sections,
 * and refreshes the chart values. Scrolling updates the title and the chart selection from the
 * first visible row. Chart taps and the date picker both go through dateChanged, which may load
 * more rows before scrolling. dateChanged and tableScrolled share disableTableScrollProcessing so
 * the programmatic scroll does not overwrite the date that was picked.
 */
package com.velrivo.invoice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import yummypets.com.stevia.I
import yummypets.com.stevia.bottom
import yummypets.com.stevia.height
import yummypets.com.stevia.layout
import yummypets.com.stevia.minus
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width
import java.util.Date

open class TimelineViewController : TableViewController() {
    /**
     * Count of documents matching eventFilter, from Document.loadCount; hasMoreData compares the
     * loaded list against it.
     */
    var totalCount: Int = 0
    /**
     * Page size passed to Document.findBeforeDate on every load.
     */
    val countPerLoad = 100

    var weekValueViewHeight = 100
    val aggregateTypeHeight = 38
    /**
     * Picks which stored filter the eventFilter getter starts from.
     */
    var filterMode = FilterMode.Simple

    var advancedEventFilter = EventFilter.currentEventFilter
    var documentTypeListEventFilter = EventFilter.eventFilterInvoice

    /**
     * Restored from Setting here, and written back by dateAggregateTypeSelected so the choice
     * survives reopening.
     */
    var documentDateAggregateType = DateType.fromInt(Setting.instance.timelineDateAggregateType)

    var initialDocumentType: DocumentType? = null
    val weekValueView = WeekValueView()

    val eventFilterView = EventFilterView()

    var showDetail = true

    /**
     * The tab order; tab indexes map straight into this list, both for the initial selection and
     * in dateAggregateTypeSelected.
     */
    val dateAggregateTypeList = arrayListOf(DateType.Day, DateType.Week, DateType.Month, DateType.Quarter, DateType.Year)
    val cellDateAggregateTypeTab = CellAutoScrollTabView()

    /**
     * loadMoreData pages from the date of the last element, so each later page extends the tail of
     * this list.
     */
    var documentList: MutableList<Document> = mutableListOf()
    var documentDateGroupList: List<DocumentGroup> = mutableListOf()

    var disableTableScrollProcessing = false
    /**
     * Flattened rows: each group, then its documents when showDetail is on, then stringEmpty as a
     * spacer. tableScrolled and dateChanged index into this list.
     */
    var itemList: List<Any> = mutableListOf()

    /**
     * Maps each group to the header cell that was bound for it most recently.
     */
    val documentGroupCellHeaderMapping = mutableMapOf<DocumentGroup, CellDocumentGroup>()

    /**
     * If totalCount is stale, loadMoreData refreshes it when a page comes back empty.
     */
    val hasMoreData: Boolean
        get() {
            return documentList.size < totalCount
        }

    /**
     * Each read builds a fresh clone, so setting the document type list never changes the shared
     * filter objects. With no type selected in the filter view, an empty list is set.
     */
    val eventFilter: EventFilter
        get() {
            val eventFilter = when (filterMode) {
                FilterMode.Simple -> documentTypeListEventFilter
                FilterMode.Advanced -> advancedEventFilter
            }

            val filter = eventFilter.clone
            filter.setDocumentTypeList(selectedDocumentTypeList ?: mutableListOf())
            return filter
        }

    val circleSolidImageView = CircleSolidImageView()

    /**
     * Registered in viewDidLoad, then removed and cleared in viewDidUnload.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver(::downSyncUpdated)

    var hideWeekValueView: Boolean = false

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()
        setNavigationTitle(Language.timeline, Company.currentCompany.name)
    }

    val filterDocumentType: DocumentType?
        get() = eventFilterView.filterDocumentType

    val showFullDate: Boolean
        get() = documentDateAggregateType != DateType.Day

    /**
     * Wraps the single selected type in a list, or null when none is selected.
     */
    val selectedDocumentTypeList: MutableList<DocumentType>?
        get() = filterDocumentType?.run { listOf(this).toMutableList() }

    /**
     * Order matters: buildDateAggregateTypeTab's layout chain references eventFilterView and
     * weekValueView, so both must be added before it runs. reloadData runs last, once every view
     * exists.
     */
    override fun viewDidLoad() {
        super.viewDidLoad()

        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        buildEventFilterView()
        buildWeekValueView()
        buildDateAggregateTypeTab()
        bringTableViewToFront()
        createCircleSolidImageView()

        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    /**
     * Runs on every resume, so changes made on other screens appear, but any extra pages loaded
     * earlier are dropped back to the first page.
     */
    override fun viewDidResume() {
        super.viewDidResume()

        reloadData()
    }

    @Suppress("UNUSED_PARAMETER")
    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    /**
     * Within the first 100 px of scroll the plain title is shown. Further down, the date of the
     * first visible row is shown instead. A spacer row matches no branch, so date stays dateEmpty
     * and nothing changes.
     */
    override fun tableScrolled(scrollY: Int, dx: Int, dy: Int) {
        if (!disableTableScrollProcessing) {
            if (scrollY >= 100) {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                var firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // Guards against a negative position from the layout manager, and against an index
                // left over after itemList shrank.
                if (firstVisibleItemPosition in 0 until itemList.size) {
                    var date = dateEmpty
                    if (showDetail) {
                        when (val item = itemList[firstVisibleItemPosition]) {
                            is Document -> date = item.date!!
                            is DocumentGroup -> {
                                // Scanning forward from a header finds the group's top document,
                                // whose date is then shown.
                                for (i in firstVisibleItemPosition until itemList.size) {
                                    val itemInner = itemList[i]
                                    if (itemInner is Document) {
                                        date = itemInner.date!!
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        val item = itemList[firstVisibleItemPosition]
                        if (item is DocumentGroup) {
                            date = item.date!!
                        }
                    }

                    if (date != dateEmpty) {
                        navigationBar.labelTitle.text = Util.dateAbbrText(date)
                        weekValueView.updateSelectedDate(date)
                    }
                }
            } else {
                navigationBar.labelTitle.text = Language.timeline
            }
        }
    }

    /**
     * Example: group A with a1 and a2, and group B with b1, gives [A, a1, a2, "", B, b1, ""] with
     * details on, or [A, "", B, ""] with details off.
     */
    fun buildItemList(): List<Any> {
        val objectList = mutableListOf<Any>()

        for (dateGroup in documentDateGroupList) {
            objectList.add(dateGroup)
            if (showDetail) {
                objectList.addAll(dateGroup.documentList!!)
            }
            objectList.add(stringEmpty)
        }

        return objectList
    }

    /**
     * A null beforeDate starts paging again from the beginning and replaces everything loaded so
     * far. The count is reloaded so hasMoreData matches the current filter.
     */
    fun reloadData() {
        documentList = loadBeforeData(null)
        loadTotalCount()
        documentListLoad()
        updateWeekValueViewByLatestDocument()
    }

    fun loadTotalCount() {
        totalCount = Document.loadCount(eventFilter)
    }

    /**
     * The bottom margin is larger when an ad is shown. Tapping opens the document editor with no
     * document set.
     */
    fun createCircleSolidImageView() {
        val bottomMargin = if (InApp.shouldShowAd) {
            128
        } else {
            60
        }
        contentView.subviews(circleSolidImageView)
        circleSolidImageView.right(30).bottom(bottomMargin).width(40).height(40)

        circleSolidImageView.imageView.setImage(R.drawable.icon_gray_plus_thin)

        circleSolidImageView.setOnClickListener {
            showDocumentViewController()
        }
    }

    fun updateWeekValueViewByLatestDocument() {
        if (documentList.isNotEmpty()) {
            val date = documentList.first().date!!
            weekValueView.updateSelectedDate(date)
        }
    }

    /**
     * Pages from the date of the last loaded document. If a page comes back empty even though
     * hasMoreData was true, only the count is refreshed. Once the count matches the list,
     * hasMoreData turns false and further calls do nothing.
     */
    fun loadMoreData() {
        if (hasMoreData) {
            documentList.lastOrNull()?.date?.let { date ->
                showLoadingInTableFooter()
                val documentListNew = loadBeforeData(date)
                if (documentListNew.size == 0) {
                    loadTotalCount()
                } else {
                    documentList.addAll(documentListNew)
                }
                documentListLoad()
                hideLoadingInTableFooter()
            }
        }
    }

    /**
     * Open so a subclass can change which documents the timeline pages through.
     */
    open fun loadBeforeData(beforeDate: Date?): MutableList<Document> {
        return Document.findBeforeDate(beforeDate, eventFilter, countPerLoad).toMutableList()
    }

    /**
     * Replaces the list with everything up to the given date, so dateChanged can scroll to rows
     * that were not loaded yet.
     */
    fun loadDataTillDate(date: Date) {
        documentList = Document.findTillDate(date, eventFilter).toMutableList()
        documentListLoad()
    }

    /**
     * Must run before the table is rebuilt, because buildReloadTable and buildItemList both read
     * documentDateGroupList.
     */
    fun documentListLoad() {
        Document.expandDocumentList(documentList)

        documentDateGroupList = DocumentGroup.dateGroupList(documentList, documentDateAggregateType)
        itemList = buildItemList()
        buildReloadTable()
        updateWeekValueView()
    }

    fun buildWeekValueView() {
        contentView.subviews(weekValueView)
        weekValueView.height(weekValueViewHeight)
        weekValueView.addBottomSeparator()

        // The chart does not move its own selection on a tap; dateChanged sets it through
        // calculateSelectedDate.
        weekValueView.noUpdateSelectionWhenClick = true
        weekValueView.dateValueSelectedBlock = { dateValue ->
            dateChanged(dateValue.date)
        }

        updateWeekValueViewWithDateRange()
    }

    /**
     * The range ends now and covers at least 365 days. It reaches back further when an earlier
     * document exists. Example: an earliest document 500 days ago makes that the start, while one
     * 30 days ago leaves the start at 365 days back. An empty earliest date is ignored.
     */
    fun updateWeekValueViewWithDateRange() {
        val dateEnd = Util.time()
        val documentEarliestDate = Document.getEarliestDate()
        var dateStart = Util.datetimeAddDay(dateEnd, -365)
        if (!Util.isDateEmpty(documentEarliestDate) && documentEarliestDate <= dateStart) {
            dateStart = documentEarliestDate
        }
        weekValueView.dateStart = dateStart
        weekValueView.dateEnd = dateEnd
        weekValueView.updateView()
    }

    /**
     * Reads the chart's current dateStart and dateEnd, so those must already be set by
     * updateWeekValueViewWithDateRange. It uses the same filter as the table.
     */
    fun updateWeekValueView() {
        val valueList = Document.dayValueByDateRange(weekValueView.dateStart, weekValueView.dateEnd, eventFilter)
        weekValueView.dateValueList = valueList
        weekValueView.updateView()
    }

    fun buildEventFilterView() {
        eventFilterView.textOfSummary = Language.all
        eventFilterView.hideSubFilter = true
        eventFilterView.initialDocumentType = initialDocumentType
        contentView.subviews(eventFilterView)
        eventFilterView.height(eventFilterView.getViewHeight())
        // The filter view's height can change with the filter, so it is recomputed before the full
        // reload.
        eventFilterView.filterChanged = {
            eventFilterView.height(eventFilterView.getViewHeight())
            reloadData()
        }
    }

    fun buildDateAggregateTypeTab() {
        contentView.subviews(cellDateAggregateTypeTab)
        // Stacks the filter bar, the chart (inset 2 on each side), the tab and the table from the
        // top edge, each spanning the width.
        layout(
                0,
            I - eventFilterView - I,
            I - 2 - weekValueView - 2 - I,
            I - cellDateAggregateTypeTab - I,
            I - recyclerView - I
        )

        cellDateAggregateTypeTab.height(aggregateTypeHeight)

        val tabTitleList = dateAggregateTypeList.map { DateType.text(it) }.toMutableList()
        cellDateAggregateTypeTab.autoScrollTabView.tabTitleList = tabTitleList
        cellDateAggregateTypeTab.autoScrollTabView.selectedIndex = dateAggregateTypeList.indexOf(documentDateAggregateType)
        cellDateAggregateTypeTab.autoScrollTabView.tabSelectedBlock = ::dateAggregateTypeSelected

        cellDateAggregateTypeTab.label.text = Language.aggregateBy

        cellDateAggregateTypeTab.autoScrollTabView.reloadView()
    }

    @Suppress("UNUSED_PARAMETER")
    fun dateAggregateTypeSelected(selectedIndex: Int, previousIndex: Int, tag: Int) {
        documentDateAggregateType = dateAggregateTypeList[selectedIndex]
        Setting.instance.timelineDateAggregateType = documentDateAggregateType.value
        documentListLoad()
        buildReloadTable()
    }

    /**
     * The whole loaded list is handed over as the switch list. Any update made in the editor
     * triggers a full reload.
     */
    fun showDocumentViewController(document: Document? = null) {
        val documentViewController = DocumentViewController()
        documentViewController.documentSwitchList = documentList
        if (document != null) {
            documentViewController.document = document
        }
        documentViewController.documentUpdatedBlock = { _, _ ->
            reloadData()
        }
        pushReplaceViewController(documentViewController)
    }

    /**
     * Each group becomes a section with the group as its header item. Its rows are the group's
     * documents in detail mode, or none otherwise.
     */
    override fun buildSectionList() {
        super.buildSectionList()

        if (showDetail) {
            documentDateGroupList.forEach { dateGroup ->
                addListSection(dateGroup, dateGroup.documentList as MutableList<Any>)
            }
        } else {
            documentDateGroupList.forEach { dateGroup ->
                addListSection(dateGroup, mutableListOf())
            }
        }
    }

    override fun buildActionItemList(): List<ActionItem> {
        return arrayListOf<ActionItem>(
                ActionItem.create("Edit list", R.drawable.icon_gray_remove) {
                    toggleTableEditing()
                },
                ActionItem.create("Show / hide details", R.drawable.icon_gray_expand) {
                    toggleDocumentDetail()
                },
                ActionItem.create("Jump to date", R.drawable.icon_gray_expand) {
                    showDatePicker()
                },
        )
    }

    override fun initBottomToolbar() {
        val items = arrayListOf<ToolbarItem>(
                ToolbarItem(
                        iconResId = R.drawable.icon_gray_remove,
                ) { toggleTableEditing() },
                ToolbarItem(
                        iconResId = R.drawable.icon_gray_calendar,
                ) { showDatePicker() },
                )

        buildBottomToolbar(items)
    }

    override fun datetimePickerDateChanged(year: Int, month: Int, day: Int) {
        val date = Util.buildDate(year, month, day)
        dateChanged(date)
    }

    fun dateChanged(date: Date) {
        // Loading stops 10 days before the date so that the target day and the days around it are
        // in itemList before searching.
        if (hasMoreData) {
            val containsAllDataOfDate = Document.containsAllDataOfDate(documentList, date)
            if (!containsAllDataOfDate) {
                // 查询之前 10 天的数据
                loadDataTillDate(Util.datetimeAddDay(date, -10))
            }
        }

        // The search takes the first row dated no later than one day after the target. Example:
        // for a target of the 10th at 00:00 the limit is the 11th, so a document from the 10th at
        // 15:00 matches while one from the 12th is skipped.
        val datePlus1 = Util.datetimeAddDay(date, 1)
        var position = 0
        var realDate = date
        var dateFound = false
        for (item in itemList) {
            var itemDate = dateEmpty

            if (showDetail) {
                if (item is Document) {
                    itemDate = item.date!!
                }
            } else {
                if (item is DocumentGroup) {
                    itemDate = item.date!!
                }
            }

            // Rows with no date (headers in detail mode, spacers, and documents in summary mode)
            // only advance the position.
            if (Util.isDateEmpty(itemDate) || itemDate > datePlus1) {
                ++position
                continue
            }

            // Steps back one row, so when the matched document opens its group the header stays
            // visible above it.
            if (item is Document && position > 0) {
                position -= 1
            }

            // The matched day, truncated to the day, is passed to calculateSelectedDate.
            realDate = Util.dateDay(itemDate)
            dateFound = true
            break
        }

        if (!dateFound) {
            position = 0
        }

        if (!dateFound && itemList.size > 1) {
            // The last element is always the spacer, so size - 2 is the last real row. Example:
            // with 7 rows the scroll goes to row 5 (b1). With one row or none, position stays 0
            // and realDate stays the requested date.
            position = itemList.size - 2    // 如果没有找到，就滚动至最后一条数据
            val itemLast = itemList[position]
            realDate = if (itemLast is Document) {
                itemLast.date!!
            } else if (itemLast is DocumentGroup) {
                itemLast.date!!
            } else {
                date
            }
        }

        // Set before scrolling so tableScrolled ignores the scroll events this causes.
        disableTableScrollProcessing = true
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(position, 0)

        // The chart and the title both show the date worked out from the requested date and the
        // found date.
        val selectedDate = weekValueView.calculateSelectedDate(date, realDate)
        weekValueView.updateSelectedDate(selectedDate)
        navigationBar.labelTitle.text = Util.dateAbbrText(selectedDate)

        // 需要延迟处理，要不然 tableScrolled() 回调函数中立即 UI 处理
        UiUtil.delay(200L) {
            disableTableScrollProcessing = false
        }
    }

    /**
     * Rebuilds from the first page, because buildItemList and buildSectionList both depend on
     * showDetail.
     */
    fun toggleDocumentDetail() {
        showDetail = !showDetail
        reloadData()
    }

    fun showReportViewController(documentGroup: DocumentGroup) {
        val reportViewController = ReportViewController()
        reportViewController.reportGroupType = ReportGroupType.Sales
        reportViewController.reportType = ReportType.SalesDate
        // The range runs from the group's first day to its last day, the period of the aggregation.
        reportViewController.dateRangeType = Util.dateTypeToDateRangeType(documentDateAggregateType)
        reportViewController.dateFrom = documentGroup.date!!
        reportViewController.dateTo = Util.datetimeAddDay(Util.dateAggregatedEnd(documentGroup.date!!, documentDateAggregateType), -1)
        pushViewController(reportViewController)
    }

    /**
     * A new header cell is built for each section, using the current aggregate type so its labels
     * match the grouping.
     */
    override fun viewForHeaderInSection(section: TableSection): View {
        val documentGroup = section.item as DocumentGroup
        val cellDocumentGroup = CellDocumentGroup()
        cellDocumentGroup.documentGroup = documentGroup
        cellDocumentGroup.dateType = documentDateAggregateType
        cellDocumentGroup.updateView()
        return cellDocumentGroup
    }

    override fun headerViewBindItem(viewHolder: HeaderViewHolder, section: TableSection) {
        super.headerViewBindItem(viewHolder, section)

        val documentGroup = section.item as DocumentGroup
        val cellDocumentGroup = viewHolder.view as CellDocumentGroup
        // Header holders are reused, so the tap action is rebound to this section's group on every
        // bind.
        cellDocumentGroup.cellSelectedBlock = {
            showReportViewController(documentGroup)
        }

        documentGroupCellHeaderMapping[documentGroup] = cellDocumentGroup
    }

    override fun viewForItemInSection(section: TableSection): View {
        return CellDocument()
    }

    override fun canDrag(): Boolean {
        return false
    }

    /**
     * The row is read from section.list rather than the item parameter. When the last rows of the
     * last group are bound, loadMoreData is queued after 100 ms, so it runs after this bind
     * returns. Example: in a group of 5, only row 4 passes row > 3.
     */
    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val item = section.list[row]
        if (item is Document) {
            val cellDocument = viewHolder.view as CellDocument
            cellDocument.document = item
            cellDocument.updateView(showFullDate)
            cellDocument.cellSelectedBlock = {
                val documentGroup = section.item as DocumentGroup
                showDocumentViewController(item)
            }
            setupCellEdit(cellDocument, viewHolder, section, row)

            // Sections whose item is not a DocumentGroup stop here, after the cell is set up.
            val documentDateGroup = section.item as? DocumentGroup ?: return

            val documentDateGroupLast = documentDateGroupList.lastOrNull() ?: return
            if (showDetail) {
                if (documentDateGroup == documentDateGroupLast && row > documentDateGroupLast.documentList!!.size - 2) {
                    UiUtil.delay(100L) {
                        loadMoreData()
                    }
                }
            } else {
                if (documentDateGroup == documentDateGroupLast) {
                    UiUtil.delay(100L) {
                        loadMoreData()
                    }
                }
            }
        }
    }

    /**
     * Every row can be deleted.
     */
    override fun canEditRow(section: TableSection, row: Int): Boolean {
        return true
    }

    /**
     * Only Document rows are deleted from storage, after which "documentUpdated" is posted.
     */
    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        if (item is Document) {
            Document.delete(item)
            NotificationCenter.postNotification("documentUpdated")
        }
    }
}
