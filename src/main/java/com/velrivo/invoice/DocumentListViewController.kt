/*
 * Shows a searchable, sortable list of documents of one type, with an optional date-range cell and
 * a status tab strip above the rows. Data moves from reloadData to filterData to buildReloadTable.
 * reloadData fills originalDocumentList from a supplied list or from a query by client, type and
 * date range, and filterData derives filteredDocumentList from it by search text, status and sort
 * order. A date range pick, a search change, resuming the screen or a "downSyncUpdated"
 * notification starts this chain again, and a tab pick reruns only the filtering. Tapping a row or
 * the floating plus button opens DocumentViewController, and its callback either reloads the list
 * or refreshes the tapped cell.
 */
package com.velrivo.invoice

import android.view.View
import android.view.ViewGroup
import java.util.Date
import yummypets.com.stevia.bottom
import yummypets.com.stevia.height
import yummypets.com.stevia.right
import yummypets.com.stevia.subviews
import yummypets.com.stevia.width

open class DocumentListViewController : SearchbarTableViewController() {

    /**
     * Each value is used as a section typeId in buildSectionList and is mapped back from typeId in
     * the view, bind and edit callbacks.
     */
    enum class SectionType(val value: Int) {
        DateRange(1),
        Filter(2),
        List(3);

        companion object {
            /**
             * Unknown values fall back to DateRange, so fromInt(7) gives DateRange and
             * viewForItemInSection would return cellDateRange for it.
             */
            infix fun fromInt(value: Int) = SectionType.values().firstOrNull { it.value == value } ?: DateRange
        }
    }

    // 传入参数/属性定义
    var documentType = DocumentType.Invoice
    var client = Client()
    var documentStatus: DocumentStatus? = null
    var sortField = stringEmpty
    var dateFrom = dateEmpty
    var dateTo = dateEmpty
    /**
     * When not null, reloadData shows this list instead of querying, so date range changes do not
     * change which rows are shown.
     */
    var specifedDocumentList: List<Document>? = null
    var hideCellDateRange = false
    var documentUpdatedBlock: ((document: Document) -> Unit)? = null

    // 数据列表
    var documentList: List<Document> = mutableListOf()
    /**
     * Rows of the List section, also handed to the editor as its switch list.
     */
    var filteredDocumentList: List<Document> = mutableListOf()
    var originalDocumentList: List<Document> = mutableListOf()
    var invoicePaidStatus = InvoicePaidStatus.All
    /**
     * Cell whose row was last tapped, refreshed and cleared when an edit of an existing document
     * comes back.
     */
    var currentEditCell: CellDocument? = null

    // 变量
    val cellDateRange = CellDateRange()
    val dateRangeViewHeight = 38
    val cellAutoScrollTabView = CellAutoScrollTabView()
    val circleSolidImageView = CircleSolidImageView()
    /**
     * Sort field index, resolved to a field name in filterData; an empty name leaves the filtered
     * order unsorted.
     */
    var currentSortFieldId = 0
    var currentSortAsending = false
    /**
     * Nullable so viewDidUnload can drop it after unregistering it.
     */
    var notificationObserver: NotificationObserver? = NotificationObserver { downSyncUpdated(it) }

    override fun updateNavigationTitle() {
        super.updateNavigationTitle()

        // Title precedence is explicit title, then client name when the client has an id, then the
        // plural type name; the subtitle is always the current company name.
        if (title.isNotEmpty()) {
            setNavigationTitle(title, Company.currentCompany.name)
        } else if (client.clientId.isNotEmpty()) {
            setNavigationTitle(client.name, Company.currentCompany.name)
        } else {
            setNavigationTitle(DocumentTypeProperty.textPlural(documentType), Company.currentCompany.name)
        }
    }

    override fun viewDidLoad() {
        super.viewDidLoad()

        // Registered under the same key that viewDidUnload removes.
        NotificationCenter.addObserver("downSyncUpdated", notificationObserver)
        createCircleSolidImageView()
        // Cells are created before reloadData because createCellDateRange sets dateFrom and
        // dateTo, which the first query uses.
        createSingletonCells()
        reloadData()
    }

    override fun viewDidUnload() {
        super.viewDidUnload()

        NotificationCenter.removeObserver("downSyncUpdated", notificationObserver)
        notificationObserver = null
    }

    override fun viewDidResume() {
        super.viewDidResume()
        reloadData()
    }

    fun downSyncUpdated(notification: Notification) {
        reloadData()
    }

    open fun createSingletonCells() {
        createCellAutoScrollTabView()
        createCellDateRange()
    }

    fun createCellDateRange() {
        val dateRangeView = cellDateRange.dateRangeView
        // The date bounds are part of the query, so a new range needs a full reload, not just
        // refiltering.
        dateRangeView.setDateRangeSelectedBlock { dateFromSelected, dateToSelected, _ ->
            this@DocumentListViewController.dateFrom = dateFromSelected
            this@DocumentListViewController.dateTo = dateToSelected
            reloadData()
        }
        // Defaults to ThisYear; after updateView the range view's start and end are copied into
        // dateFrom and dateTo.
        dateRangeView.dateRangeType = DateRangeType.ThisYear
        dateRangeView.updateView()

        dateFrom = dateRangeView.dateStart
        dateTo = dateRangeView.dateEnd
    }

    fun updateCellDateRange() {
        cellDateRange.dateRangeView.updateView()
    }

    fun createCellAutoScrollTabView() {
        // Invoices get three tabs and other types get five; setFillWidth below is true only for
        // the three-tab case.
        val btnTitleList = if (documentType == DocumentType.Invoice) mutableListOf(Language.documentStatusAll, Language.invoiceOutstanding, Language.invoicePaid)
        else mutableListOf(Language.documentStatusAll, Language.documentStatusIssued, Language.documentStatusApproved, Language.documentStatusPending, Language.documentStatusWithdrawn)

        if (documentType == DocumentType.Invoice) {
            val documentStatusList = listOf(InvoicePaidStatus.All, InvoicePaidStatus.Outstanding, InvoicePaidStatus.Paid)
            // Preselects the tab matching invoicePaidStatus, so a status set before the cells are
            // built shows as selected.
            val index = documentStatusList.indexOf(invoicePaidStatus)
            cellAutoScrollTabView.autoScrollTabView.setSelectedIndex(index)
        }

        cellAutoScrollTabView.autoScrollTabView.setTabTitleList(btnTitleList)
        cellAutoScrollTabView.autoScrollTabView.setFillWidth(btnTitleList.size == 3)
        cellAutoScrollTabView.autoScrollTabView.setTabSelectedBlock { index, _, _ ->
            if (documentType == DocumentType.Invoice) {
                // Tab indexes are offset by one: tab 0 gives InvoicePaidStatus.fromInt(1). For
                // other types tab 0 clears the status filter and tab 2 gives
                // DocumentStatus.fromInt(2).
                invoicePaidStatus = InvoicePaidStatus.fromInt(index + 1)
            } else {
                documentStatus = if (index == 0) null else DocumentStatus.fromInt(index)
            }
            // Status is applied in memory, so after the 300 ms delay only filterData runs, with no
            // new query.
            UiUtil.delay(300L) { filterData() }
        }
    }

    fun createCircleSolidImageView() {
        // The plus button sits 128 from the bottom when ads are shown, otherwise 60.
        val marginBottom = if (InApp.shouldShowAd) 128 else 60
        subviews(getContentView() as ViewGroup, circleSolidImageView)
        right(circleSolidImageView, 30)
        bottom(circleSolidImageView, marginBottom)
        width(circleSolidImageView, 40)
        height(circleSolidImageView, 40)
        circleSolidImageView.imageView.setImage(R.drawable.icon_gray_plus_thin)

        circleSolidImageView.setOnClickListener { showDocumentViewController() }
    }

    fun reloadData() {
        specifedDocumentList?.also {
            originalDocumentList = it
        } ?: run {
            originalDocumentList = Document.findDocuments(client, documentType, dateFrom, dateTo, DateType.Day)
        }
        // Runs on every reload, before any filtering.
        Document.expandDocumentList(originalDocumentList)
        filterData()
    }

    override fun searchTextChanged() {
        filterData()
    }

    fun filterData() {
        updateNavigationTitle()

        // Order is search text, then status, then sort. toMutableList copies the list, so sorting
        // never reorders originalDocumentList.
        filteredDocumentList = originalDocumentList
        if (filterText.isNotEmpty()) {
            filteredDocumentList = Document.filteredList(filteredDocumentList, filterText)
        }
        if (documentType == DocumentType.Invoice) {
            filteredDocumentList = Document.filteredList(filteredDocumentList, invoicePaidStatus)
        } else {
            filteredDocumentList = Document.filteredList(filteredDocumentList, documentStatus)
        }
        sortField = SortingDocument.instance.sortField(currentSortFieldId)
        if (sortField.isNotEmpty()) {
            filteredDocumentList = filteredDocumentList.toMutableList().also { Document.sortDocumentList(it, sortField, currentSortAsending) }
        }
        buildReloadTable()
    }

    override fun buildSectionList() {
        super.buildSectionList()

        // hideCellDateRange drops only the date section; the filter and list sections are always
        // added, the list last.
        if (!hideCellDateRange) {
            addSingleCellSection(SectionType.DateRange.value, cellDateRange)
        }
        addSingleCellSection(SectionType.Filter.value, cellAutoScrollTabView)
        addListSection(SectionType.List.value, filteredDocumentList as MutableList<Any>)
    }

    override fun buildActionItemList(): MutableList<ActionItem> {
        return mutableListOf(
            ActionItem.create(TextUtil.textPrefixEdit(DocumentTypeProperty.text(documentType)), R.drawable.icon_gray_remove) {
                toggleTableEditing()
            },
            ActionItem.create(TextUtil.textPrefixAdd(DocumentTypeProperty.text(documentType)), R.drawable.icon_gray_add) {
                showDocumentViewController()
            },
            ActionItem.create(Language.search + " " + DocumentTypeProperty.text(documentType), R.drawable.icon_gray_search) {
                toggleShowSearchBar()
            },
            ActionItem.create(Language.jumpToDate, R.drawable.icon_gray_calendar) {
                showDatePicker()
            }
        )
    }

    /**
     * Mirrors the four action items with the same actions.
     */
    override fun initBottomToolbar() {
        val items = arrayListOf(
            ToolbarItem(R.drawable.icon_gray_remove) { toggleTableEditing() },
            ToolbarItem(R.drawable.icon_gray_add) { showDocumentViewController() },
            ToolbarItem(R.drawable.icon_gray_search) { toggleShowSearchBar() },
            ToolbarItem(R.drawable.icon_gray_calendar) { showDatePicker() },
        )
        buildBottomToolbar(items)
    }

    override fun datetimePickerDateChanged(year: Int, month: Int, day: Int) {
        val date = Util.buildDate(year, month, day)
        dateChanged(date)
    }

    fun dateChanged(date: Date) {
        // Only dates up to today, compared by day, scroll the list; future picks do nothing.
        if (Util.dateDay(date) <= Util.dateDay(Util.time())) {
            Document.containsAllDataOfDate(filteredDocumentList, date)
            val position = cellPositionOfDate(date)
            // The row index is converted through the last section, which is the List section
            // because buildSectionList adds it last.
            recyclerView.scrollToPosition(sectionedAdapter.getPositionInAdapter(sectionList.last(), position))
        }
    }

    /**
     * Returns the index of the first shown document dated on or before the given day, or the list
     * size if none is. For example, dates [10th, 8th, 5th] and the 7th give 2, the 8th gives 1.
     * This only matches the date's place when the list is ordered newest first.
     */
    fun cellPositionOfDate(date: Date): Int {
        var position = 0
        for (document in filteredDocumentList) {
            if (Util.dateDay(document.date) <= date) return position
            position++
        }
        return position
    }

    fun showDocumentViewController(document: Document? = null) {
        val viewController = DocumentViewController()
        viewController.documentType = documentType
        // The editor receives the current filtered and sorted rows, not the full original list.
        viewController.documentSwitchList = filteredDocumentList
        document?.also {
            viewController.document = it
        }
        // A created document must be picked up by a new query, so it triggers a full reload; any
        // other edit only refreshes the tapped cell. The outer documentUpdatedBlock runs in both
        // cases.
        viewController.documentUpdatedBlock = { updatedDocument, editType ->
            if (editType == EditType.Created) {
                reloadData()
            } else {
                updateCurrentEditSectionCell()
            }
            documentUpdatedBlock?.invoke(updatedDocument)
        }
        pushReplaceViewController(viewController)
    }

    fun updateCurrentEditSectionCell() {
        currentEditCell?.updateView()
        currentEditCell = null
    }

    /**
     * Date range and filter sections reuse the single cells built at load; each list row gets a
     * new CellDocument.
     */
    override fun viewForItemInSection(section: TableSection): View {
        val sectionType = SectionType.fromInt(section.typeId)
        return when (sectionType) {
            SectionType.DateRange -> cellDateRange
            SectionType.Filter -> cellAutoScrollTabView
            else -> CellDocument()
        }
    }

    override fun cellViewBindItem(viewHolder: ItemViewHolder, item: Any, section: TableSection, row: Int) {
        val sectionType = SectionType.fromInt(section.typeId)
        when (sectionType) {
            SectionType.List -> {
                // Items that are not documents are left unbound.
                val document = section.list[row] as? Document ?: return
                val cell = viewHolder.view as CellDocument
                cell.document = document
                cell.updateView()
                cell.setCellSelectedBlock {
                    showDocumentViewController(document)
                    // Set when the row is tapped so the editor's callback can refresh this cell
                    // later.
                    currentEditCell = cell
                }
            }

            else -> {}
        }
    }

    /**
     * Only document rows can be edited, which makes them the only deletable rows.
     */
    override fun canEditRow(section: TableSection, row: Int): Boolean {
        val sectionType = SectionType.fromInt(section.typeId)
        return sectionType == SectionType.List
    }

    override fun rowDeleted(section: TableSection, row: Int, item: Any) {
        val sectionType = SectionType.fromInt(section.typeId)
        when (sectionType) {
            SectionType.List -> {
                val document = item as? Document ?: return
                Document.delete(document)
                // Removed by identity, so a later filterData leaves it out without querying again;
                // filteredDocumentList is not recomputed here.
                originalDocumentList = originalDocumentList.filter { it !== document }
                NotificationCenter.postNotification("documentUpdated")
            }

            else -> {}
        }
    }

    /**
     * Row dragging is turned off for this list.
     */
    override fun canDrag(): Boolean {
        return false
    }
}
